/*
 * Gives typed access to the dummy_dashboard_optimize layout. Both inflate overloads build the view
 * tree and pass it to bind, which rejects a null root and casts it; bind can also wrap a tree that
 * was inflated elsewhere.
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

public final class DummyDashboardOptimizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dummyOptimizeCard;

  private DummyDashboardOptimizeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dummyOptimizeCard) {
    this.rootView = rootView;
    this.dummyOptimizeCard = dummyOptimizeCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyDashboardOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyDashboardOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters and the view is not added.
    // The view joins parent through addView below only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.dummy_dashboard_optimize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyDashboardOptimizeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is done: this field reuses the root, so it and getRoot return the same
    // LinearLayout. A root of another class throws ClassCastException here.
    LinearLayout dummyOptimizeCard = (LinearLayout) rootView;

    return new DummyDashboardOptimizeBinding((LinearLayout) rootView, dummyOptimizeCard);
  }
}
