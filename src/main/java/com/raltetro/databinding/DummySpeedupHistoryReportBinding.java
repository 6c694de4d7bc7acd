/*
 * Provides the ShimmerFrameLayout root of dummy_speedup_history_report; no child views are bound.
 * Both inflate overloads produce the view and route it through bind, which rejects a null root and
 * casts it.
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

public final class DummySpeedupHistoryReportBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummySpeedupHistoryReportBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummySpeedupHistoryReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummySpeedupHistoryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, which bind needs; the
    // optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.dummy_speedup_history_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummySpeedupHistoryReportBinding bind(@NonNull View rootView) {
    // Because no children are looked up, the null check is the only validation; a root that is not
    // a ShimmerFrameLayout throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummySpeedupHistoryReportBinding((ShimmerFrameLayout) rootView);
  }
}
