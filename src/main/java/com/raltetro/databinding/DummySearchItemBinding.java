/*
 * Wraps the dummy_search_item layout, whose root is a LinearLayout, and exposes no child views, so
 * the binding carries only that root. Both inflate overloads create the view and hand it to bind,
 * which checks it and casts it.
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

public final class DummySearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummySearchItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummySearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummySearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind gets the layout root rather than parent;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dummy_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummySearchItemBinding bind(@NonNull View rootView) {
    // A null check on the root is all that is needed because no children are looked up; a root
    // that is not a LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummySearchItemBinding((LinearLayout) rootView);
  }
}
