/*
 * Binds the dummy_reccommended_layout layout, a LinearLayout root with no child views exposed.
 * inflate builds the tree and hands its root to bind, which null-checks and wraps it. getRoot
 * returns the same LinearLayout.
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

public final class DummyReccommendedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummyReccommendedLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyReccommendedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyReccommendedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the root gets parent's LayoutParams only. Attaching is done by addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dummy_reccommended_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyReccommendedLayoutBinding bind(@NonNull View rootView) {
    // Catches a null view with the message "rootView", since the annotation is not enforced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the given view is not a LinearLayout.
    return new DummyReccommendedLayoutBinding((LinearLayout) rootView);
  }
}
