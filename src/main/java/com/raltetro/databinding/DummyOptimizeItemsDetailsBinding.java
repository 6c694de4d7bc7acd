/*
 * Binds the dummy_optimize_items_details layout, a LinearLayout root with no children exposed as
 * fields. inflate creates the tree and hands its root to bind, which checks it and wraps it.
 * getRoot gives back the same LinearLayout instance.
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

public final class DummyOptimizeItemsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummyOptimizeItemsDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyOptimizeItemsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyOptimizeItemsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dummy_optimize_items_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyOptimizeItemsDetailsBinding bind(@NonNull View rootView) {
    // Runs in place of any id lookups, since nothing below the root is bound. A null view fails
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException when a view of another type is passed in.
    return new DummyOptimizeItemsDetailsBinding((LinearLayout) rootView);
  }
}
