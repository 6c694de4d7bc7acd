/*
 * Binds the dummy_optimus layout, whose root is a ShimmerFrameLayout and which exposes no child
 * views. inflate creates the tree and passes its root to bind, which null-checks and casts it.
 * getRoot returns that root.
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

public final class DummyOptimusBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyOptimusBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyOptimusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyOptimusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true, the root is added through addView
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dummy_optimus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyOptimusBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the message "rootView", because the annotation alone does
    // not stop it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException unless the view is a ShimmerFrameLayout.
    return new DummyOptimusBinding((ShimmerFrameLayout) rootView);
  }
}
