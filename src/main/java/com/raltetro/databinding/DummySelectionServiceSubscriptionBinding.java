/*
 * Binds the dummy_selection_service_subscription layout, whose root is the app's
 * ShimmerFrameLayout; no child views are referenced. Both inflate overloads end in bind, which
 * only null-checks and casts the root, so getRoot is the only way to reach the inflated view.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class DummySelectionServiceSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummySelectionServiceSubscriptionBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummySelectionServiceSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummySelectionServiceSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, reaches bind; parent only
    // supplies layout params, and attachToParent set to true needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.dummy_selection_service_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummySelectionServiceSubscriptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ShimmerFrameLayout, which is the
    // type getRoot promises.
    return new DummySelectionServiceSubscriptionBinding((ShimmerFrameLayout) rootView);
  }
}
