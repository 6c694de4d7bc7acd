/*
 * Wraps the dummy_account_password_change layout, whose root is a ShimmerFrameLayout and which
 * exposes no child views. Both inflate overloads end in bind, which casts the root and stores it,
 * and getRoot returns that same instance.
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

public final class DummyAccountPasswordChangeBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyAccountPasswordChangeBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyAccountPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyAccountPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view, so attaching happens separately below. When attachToParent is true, parent must be
    // non-null or the addView call throws.
    View root = inflater.inflate(R.layout.dummy_account_password_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyAccountPasswordChangeBinding bind(@NonNull View rootView) {
    // The null check fails with the parameter name as its message. A root of any type other than
    // ShimmerFrameLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyAccountPasswordChangeBinding((ShimmerFrameLayout) rootView);
  }
}
