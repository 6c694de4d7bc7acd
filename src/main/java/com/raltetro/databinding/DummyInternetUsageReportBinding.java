/*
 * Wraps the dummy_internet_usage_report layout and exposes only its root. inflate builds the tree
 * and hands it to bind, which rejects a null root and casts it to ShimmerFrameLayout.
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

public final class DummyInternetUsageReportBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyInternetUsageReportBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyInternetUsageReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyInternetUsageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout parameters. Attaching is left
    // to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dummy_internet_usage_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyInternetUsageReportBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException when the layout root is not a ShimmerFrameLayout.
    return new DummyInternetUsageReportBinding((ShimmerFrameLayout) rootView);
  }
}
