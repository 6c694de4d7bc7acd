/*
 * Binds the default_shimmer layout, whose only view is a ShimmerFrameLayout root; no children are
 * looked up. inflate creates the view and bind wraps the root, exposing it both through getRoot
 * and as defaultShimmer.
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

public final class DefaultShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The same object as rootView; there is no child lookup, so bind cannot fail on a missing id.
   */
  @NonNull
  public final ShimmerFrameLayout defaultShimmer;

  private DefaultShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout defaultShimmer) {
    this.rootView = rootView;
    this.defaultShimmer = defaultShimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes the inflater return the ShimmerFrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.default_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultShimmerBinding bind(@NonNull View rootView) {
    // Throws with the parameter name as its message when rootView is null; a root of another type
    // instead makes the cast below throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout defaultShimmer = (ShimmerFrameLayout) rootView;

    return new DefaultShimmerBinding((ShimmerFrameLayout) rootView, defaultShimmer);
  }
}
