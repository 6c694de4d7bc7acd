/*
 * Exposes the ShimmerFrameLayout root of the dummy_speed_up layout and nothing else, since no
 * child views are bound. Each inflate overload creates the view and delegates to bind, which
 * null-checks the root and casts it.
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

public final class DummySpeedUpBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummySpeedUpBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummySpeedUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummySpeedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflater from attaching so the view handed to bind is the layout root and not
    // parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_speed_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummySpeedUpBinding bind(@NonNull View rootView) {
    // With no child lookups, a non-null root is the only requirement; the cast below throws
    // ClassCastException if the root is not a ShimmerFrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummySpeedUpBinding((ShimmerFrameLayout) rootView);
  }
}
