/*
 * Binds the dummy_parental_locking_report layout, whose LinearLayout root is the only view it
 * exposes. inflate builds the tree and passes its root to bind. bind checks the root for null,
 * casts it and wraps it for getRoot.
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

public final class DummyParentalLockingReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummyParentalLockingReportBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyParentalLockingReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyParentalLockingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that LayoutParams come from parent while adding is left to addView. A
    // true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dummy_parental_locking_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyParentalLockingReportBinding bind(@NonNull View rootView) {
    // No children are looked up, so this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view is not a LinearLayout.
    return new DummyParentalLockingReportBinding((LinearLayout) rootView);
  }
}
