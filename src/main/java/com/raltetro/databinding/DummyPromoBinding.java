/*
 * Binds the dummy_promo layout, a ShimmerFrameLayout root with no child views exposed. inflate
 * creates the tree and hands its root to bind, which null-checks, casts and wraps it. getRoot
 * returns that same root.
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

public final class DummyPromoBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyPromoBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the addView call below decides attachment, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyPromoBinding bind(@NonNull View rootView) {
    // Rejects a null view with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with a ClassCastException.
    return new DummyPromoBinding((ShimmerFrameLayout) rootView);
  }
}
