/*
 * Binds the dummy_profile_section layout, exposing only its ShimmerFrameLayout root. inflate
 * builds the tree and passes its root to bind, which null-checks and casts it. The single instance
 * then returns that root from getRoot.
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

public final class DummyProfileSectionBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyProfileSectionBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyProfileSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyProfileSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives parent's LayoutParams without being attached. addView below attaches it
    // when attachToParent is true, and it throws if parent is null.
    View root = inflater.inflate(R.layout.dummy_profile_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyProfileSectionBinding bind(@NonNull View rootView) {
    // Fails fast on null with the message "rootView", since no child lookups follow that would
    // otherwise catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException for any root that is not a ShimmerFrameLayout.
    return new DummyProfileSectionBinding((ShimmerFrameLayout) rootView);
  }
}
