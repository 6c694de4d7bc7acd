/*
 * Binds quick_search_shimmer_layout, whose root is a ShimmerFrameLayout. bind makes no id lookups.
 * It null-checks the view it is given, casts it, and stores that same object both as the private
 * root and as the public shimmerQuickSearchLayout field.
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

public final class QuickSearchShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Same object as getRoot(); both references come from the single cast in bind.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerQuickSearchLayout;

  private QuickSearchShimmerLayoutBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerQuickSearchLayout) {
    this.rootView = rootView;
    this.shimmerQuickSearchLayout = shimmerQuickSearchLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSearchShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSearchShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_search_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSearchShimmerLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is the only thing that rejects a null
    // root before it is stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ShimmerFrameLayout.
    ShimmerFrameLayout shimmerQuickSearchLayout = (ShimmerFrameLayout) rootView;

    return new QuickSearchShimmerLayoutBinding((ShimmerFrameLayout) rootView,
        shimmerQuickSearchLayout);
  }
}
