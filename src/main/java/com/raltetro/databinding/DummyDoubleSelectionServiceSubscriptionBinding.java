/*
 * Gives typed access to the root of the dummy_double_selection_service_subscription layout, which
 * has no child fields. inflate builds the tree and passes it to bind, which checks the root for
 * null and casts it to ShimmerFrameLayout.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class DummyDoubleSelectionServiceSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyDoubleSelectionServiceSubscriptionBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyDoubleSelectionServiceSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyDoubleSelectionServiceSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches the view itself. The explicit addView
    // below does that, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dummy_double_selection_service_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyDoubleSelectionServiceSubscriptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the layout root is any other class.
    return new DummyDoubleSelectionServiceSubscriptionBinding((ShimmerFrameLayout) rootView);
  }
}
