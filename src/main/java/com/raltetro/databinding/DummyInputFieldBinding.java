/*
 * Gives typed access to the dummy_input_field layout. inflate builds the tree and hands it to
 * bind, which null-checks the root and casts it; bind also works on an already inflated tree.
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

public final class DummyInputFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstRowValue;

  private DummyInputFieldBinding(@NonNull LinearLayout rootView,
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
  public static DummyInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters because attachToRoot is false. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dummy_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyInputFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This field is the root itself, not a searched child, so firstRowValue and getRoot return the
    // same LinearLayout. A root of another type throws ClassCastException.
    LinearLayout firstRowValue = (LinearLayout) rootView;

    return new DummyInputFieldBinding((LinearLayout) rootView, firstRowValue);
  }
}
