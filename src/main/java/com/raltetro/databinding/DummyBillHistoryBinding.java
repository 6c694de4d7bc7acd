/*
 * Wraps the dummy_bill_history layout, a LinearLayout root with no children bound. inflate
 * delegates to bind, which casts the root and stores it, and getRoot returns that stored root.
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

public final class DummyBillHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummyBillHistoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyBillHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyBillHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's role to layout params. When attachToParent is
    // true, the parent must be non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.dummy_bill_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyBillHistoryBinding bind(@NonNull View rootView) {
    // Throws NullPointerException("rootView") on null. Any root that is not a LinearLayout fails
    // at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyBillHistoryBinding((LinearLayout) rootView);
  }
}
