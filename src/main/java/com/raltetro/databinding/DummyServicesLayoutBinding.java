/*
 * Gives typed access to the root of the dummy_services_layout layout, a ShimmerFrameLayout with no
 * child views referenced. inflate creates the view, optionally adds it to parent, and passes it to
 * bind, which rejects null and casts the root.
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

public final class DummyServicesLayoutBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyServicesLayoutBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyServicesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyServicesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned view is the layout root; when attachToParent
    // is true, parent must be non-null, because it is added to parent directly.
    View root = inflater.inflate(R.layout.dummy_services_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyServicesLayoutBinding bind(@NonNull View rootView) {
    // Only the root is checked, as this binding looks up no children; a root of another type fails
    // on the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyServicesLayoutBinding((ShimmerFrameLayout) rootView);
  }
}
