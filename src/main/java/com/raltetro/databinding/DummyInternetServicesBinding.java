/*
 * Wraps the dummy_internet_services layout, whose root is the only view it exposes. inflate
 * creates the tree and passes it to bind, which null-checks the root and casts it to
 * ShimmerFrameLayout.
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

public final class DummyInternetServicesBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyInternetServicesBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyInternetServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyInternetServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the view detached while still using parent for layout parameters.
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_internet_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyInternetServicesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new DummyInternetServicesBinding((ShimmerFrameLayout) rootView);
  }
}
