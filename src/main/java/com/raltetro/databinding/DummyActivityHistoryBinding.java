/*
 * Holds the inflated dummy_activity_history layout, a ShimmerFrameLayout root with no child views
 * bound. The single-argument inflate passes a null parent and no attaching, both paths reach bind,
 * and getRoot hands back the stored root.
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

public final class DummyActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyActivityHistoryBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, because attachToRoot is false. Adding the view is
    // left to the branch below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyActivityHistoryBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException naming rootView. The cast that follows requires the
    // root to really be a ShimmerFrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyActivityHistoryBinding((ShimmerFrameLayout) rootView);
  }
}
