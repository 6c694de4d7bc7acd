/*
 * Gives typed access to the root of the dummy_volume_usage layout, a ShimmerFrameLayout, with no
 * child fields. The one-argument inflate uses no parent; the three-argument form inflates,
 * optionally attaches, and passes the view to bind, which checks for null and casts.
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

public final class DummyVolumeUsageBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyVolumeUsageBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyVolumeUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyVolumeUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays detached until the addView below, which
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_volume_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyVolumeUsageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyVolumeUsageBinding((ShimmerFrameLayout) rootView);
  }
}
