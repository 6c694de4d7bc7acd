/*
 * Binds the dummy_standard_service_subscription layout, whose root is a ShimmerFrameLayout, with
 * no child views referenced. The inflate overloads create the view and pass it to bind, which
 * checks it for null and casts it, so getRoot is the only access to the layout.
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

public final class DummyStandardServiceSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyStandardServiceSubscriptionBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyStandardServiceSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyStandardServiceSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than parent, keeping bind's
    // input correct; parent then only provides layout params unless attachToParent asks for it to
    // be added, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dummy_standard_service_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyStandardServiceSubscriptionBinding bind(@NonNull View rootView) {
    // The root is the only thing validated here; if it is some other view class, the cast below
    // throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyStandardServiceSubscriptionBinding((ShimmerFrameLayout) rootView);
  }
}
