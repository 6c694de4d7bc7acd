/*
 * Wraps the dummy_customer_shifting layout, whose root is a ShimmerFrameLayout, and exposes only
 * that root with no child views. The inflate overloads inflate the layout and pass the result to
 * bind, which checks for null and casts.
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

public final class DummyCustomerShiftingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyCustomerShiftingBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyCustomerShiftingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyCustomerShiftingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, a non-null parent only supplies layout params; attaching happens through
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_customer_shifting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyCustomerShiftingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than ShimmerFrameLayout throws ClassCastException at this cast.
    return new DummyCustomerShiftingBinding((ShimmerFrameLayout) rootView);
  }
}
