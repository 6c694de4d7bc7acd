/*
 * Wraps the dummy_network_management layout, whose root is the only view exposed. inflate builds
 * the tree and hands it to bind, which rejects a null root and casts it to ShimmerFrameLayout.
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

public final class DummyNetworkManagementBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyNetworkManagementBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyNetworkManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyNetworkManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent serves only for layout parameters. The explicit addView
    // below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dummy_network_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyNetworkManagementBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShimmerFrameLayout throws ClassCastException here.
    return new DummyNetworkManagementBinding((ShimmerFrameLayout) rootView);
  }
}
