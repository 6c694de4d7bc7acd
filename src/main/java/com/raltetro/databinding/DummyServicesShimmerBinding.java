/*
 * Binds the dummy_services_shimmer layout, whose root is a plain LinearLayout and whose children
 * are not referenced. inflate builds the view and passes it to bind, which checks for null and
 * casts the root to LinearLayout.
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

public final class DummyServicesShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummyServicesShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyServicesShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyServicesShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning parent in place of the new root; attaching
    // then happens here only when asked, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.dummy_services_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyServicesShimmerBinding bind(@NonNull View rootView) {
    // No child lookups follow, so a non-null root is enough; if its class is not LinearLayout, the
    // cast below throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyServicesShimmerBinding((LinearLayout) rootView);
  }
}
