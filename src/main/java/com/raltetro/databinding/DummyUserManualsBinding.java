/*
 * Holds the ShimmerFrameLayout root of the dummy_user_manuals layout and nothing else; no children
 * are resolved. inflate forwards to bind, and bind throws NullPointerException with the message
 * rootView on a null view.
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

public final class DummyUserManualsBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyUserManualsBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyUserManualsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyUserManualsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false defers attachment to the explicit addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dummy_user_manuals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyUserManualsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout root is not a ShimmerFrameLayout.
    return new DummyUserManualsBinding((ShimmerFrameLayout) rootView);
  }
}
