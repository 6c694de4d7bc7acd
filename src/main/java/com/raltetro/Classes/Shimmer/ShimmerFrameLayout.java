/*
 * Subclasses the Facebook Shimmer frame layout without adding any behaviour, giving layouts a
 * class name in the app's package to inflate.
 */
package com.raltetro.Classes.Shimmer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's shimmer container, used by the layouts and bindings under this name. All behaviour
 * (startShimmer, stopShimmer, showShimmer, hideShimmer) comes from Facebook Shimmer.
 */
public class ShimmerFrameLayout extends com.facebook.shimmer.ShimmerFrameLayout {

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    /**
     * Used by XML inflation, which passes the layout's attributes so shimmer settings written in
     * the layout are applied.
     */
    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
