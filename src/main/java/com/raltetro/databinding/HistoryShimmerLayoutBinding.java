/*
 * Wraps the history_shimmer_layout tree, whose root LinearLayout is also exposed as
 * shimmerHistoryLayout. bind needs no child lookups, so it can fail only on a null or
 * non-LinearLayout root.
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

public final class HistoryShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken straight from the root with no id lookup.
   */
  @NonNull
  public final LinearLayout shimmerHistoryLayout;

  private HistoryShimmerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shimmerHistoryLayout) {
    this.rootView = rootView;
    this.shimmerHistoryLayout = shimmerHistoryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves layout parameters unresolved until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.history_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryShimmerLayoutBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and produce a binding with null
    // fields, because no lookup would dereference it. The check makes that case fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting a root of another type throws ClassCastException, and that is the only other way
    // bind can fail.
    LinearLayout shimmerHistoryLayout = (LinearLayout) rootView;

    return new HistoryShimmerLayoutBinding((LinearLayout) rootView, shimmerHistoryLayout);
  }
}
