/*
 * Binds the dummy_phone_request layout, whose root is a ShimmerFrameLayout and which has no child
 * fields. inflate creates the tree and hands its root to bind. bind rejects null, casts the root
 * and wraps it for getRoot.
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

public final class DummyPhoneRequestBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyPhoneRequestBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyPhoneRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyPhoneRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and, when asked, attaches through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dummy_phone_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyPhoneRequestBinding bind(@NonNull View rootView) {
    // Because @NonNull is only an annotation, a null view is caught here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException unless the view is a ShimmerFrameLayout.
    return new DummyPhoneRequestBinding((ShimmerFrameLayout) rootView);
  }
}
