/*
 * Wraps the dummy_billing_main_page layout, a ShimmerFrameLayout root with no child fields. Both
 * inflate overloads reach bind, which casts the root, and getRoot returns that same object.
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

public final class DummyBillingMainPageBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyBillingMainPageBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyBillingMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyBillingMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params without being attached to, because attachToRoot is
    // false. addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_billing_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyBillingMainPageBinding bind(@NonNull View rootView) {
    // Null roots throw with the message rootView. Roots that are not a ShimmerFrameLayout throw
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyBillingMainPageBinding((ShimmerFrameLayout) rootView);
  }
}
