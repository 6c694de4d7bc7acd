/*
 * Wraps the dummy_connected_devices layout, whose root is a LinearLayout, and exposes only that
 * root with no child views. The inflate overloads inflate the layout and pass it to bind, which
 * only checks for null and casts.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltetro.R;

public final class DummyConnectedDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummyConnectedDevicesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyConnectedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyConnectedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent only supplies layout params; addView below attaches, which
    // needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_connected_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyConnectedDevicesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new DummyConnectedDevicesBinding((LinearLayout) rootView);
  }
}
