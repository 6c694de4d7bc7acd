/*
 * Wraps the dummy_settings layout, whose root is a ShimmerFrameLayout; no child views are bound.
 * inflate creates the view and forwards it to bind, which null-checks the root and casts it to
 * that type.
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

public final class DummySettingsBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummySettingsBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, and adding it to parent by
    // hand keeps that true; attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dummy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummySettingsBinding bind(@NonNull View rootView) {
    // Only the root needs checking since no children are resolved; a root of another type fails at
    // the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummySettingsBinding((ShimmerFrameLayout) rootView);
  }
}
