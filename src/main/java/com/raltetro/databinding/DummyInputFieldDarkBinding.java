/*
 * Gives typed access to the dummy_input_field_dark layout. Both inflate overloads build the tree
 * and pass it to bind, which rejects a null root and casts it; bind can also wrap a tree that
 * already exists.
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

public final class DummyInputFieldDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstRowValue;

  private DummyInputFieldDarkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstRowValue) {
    this.rootView = rootView;
    this.firstRowValue = firstRowValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyInputFieldDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyInputFieldDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; parent serves only for layout parameters. The view is
    // added below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dummy_input_field_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyInputFieldDarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the root fills this field too, so firstRowValue and getRoot name the same
    // LinearLayout. Any other root class throws ClassCastException.
    LinearLayout firstRowValue = (LinearLayout) rootView;

    return new DummyInputFieldDarkBinding((LinearLayout) rootView, firstRowValue);
  }
}
