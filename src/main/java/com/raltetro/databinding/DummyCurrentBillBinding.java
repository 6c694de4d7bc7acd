/*
 * Wraps the dummy_current_bill layout, whose root is a ShimmerFrameLayout, and exposes only that
 * root with no child views. The inflate overloads inflate the layout and hand it to bind, which
 * checks for null and casts.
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

public final class DummyCurrentBillBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyCurrentBillBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyCurrentBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyCurrentBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps a non-null parent for layout params only; the addView below attaches, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_current_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyCurrentBillBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ShimmerFrameLayout fails here with ClassCastException.
    return new DummyCurrentBillBinding((ShimmerFrameLayout) rootView);
  }
}
