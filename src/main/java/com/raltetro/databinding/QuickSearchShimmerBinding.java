/*
 * Wraps the quick_search_shimmer layout, whose LinearLayout root is the only view the binding
 * exposes. inflate builds the tree, and bind only null-checks and casts the root, since no
 * children are looked up by id.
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

public final class QuickSearchShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private QuickSearchShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSearchShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSearchShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_search_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSearchShimmerBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null would pass the cast and be stored
    // as the root; the message names the parameter rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new QuickSearchShimmerBinding((LinearLayout) rootView);
  }
}
