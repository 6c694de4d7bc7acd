/*
 * Binds the dummy_blue_button layout, whose LinearLayout root is also exposed as firstRowValue.
 * bind does no child lookups and only checks for null and casts, so both fields refer to the
 * single root view.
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

public final class DummyBlueButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because the root itself carries this id.
   */
  @NonNull
  public final LinearLayout firstRowValue;

  private DummyBlueButtonBinding(@NonNull LinearLayout rootView,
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
  public static DummyBlueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyBlueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false limits the parent to supplying layout params. When attachToParent is
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dummy_blue_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyBlueButtonBinding bind(@NonNull View rootView) {
    // Null input throws a NullPointerException named rootView, before either cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused rather than searched for, so firstRowValue and getRoot() return the same
    // LinearLayout.
    LinearLayout firstRowValue = (LinearLayout) rootView;

    return new DummyBlueButtonBinding((LinearLayout) rootView, firstRowValue);
  }
}
