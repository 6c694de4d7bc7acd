/*
 * Binds fragment_activity_log: a ConstraintLayout root with a date TextView, a filter button, a
 * RecyclerView, a ShimmerFrameLayout and an included no_data_layout. bind resolves the five
 * children in order. For the included layout it builds a nested NoDataBinding from the found view,
 * so callers reach that layout's children through noDataLayout rather than through a raw View. Any
 * missing id ends binding with an exception that names it.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentActivityLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialButton filter;

  @NonNull
  public final RecyclerView logsRecyclerView;

  /**
   * A nested binding, not a View; it wraps the view found under no_data_layout.
   */
  @NonNull
  public final NoDataBinding noDataLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentActivityLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull MaterialButton filter, @NonNull RecyclerView logsRecyclerView,
      @NonNull NoDataBinding noDataLayout, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.date = date;
    this.filter = filter;
    this.logsRecyclerView = logsRecyclerView;
    this.noDataLayout = noDataLayout;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root is attached by addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityLogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The included layout is checked fourth, so a missing no_data_layout is reported before
    // shimmer_layout is ever looked up.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.filter;
      MaterialButton filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.logsRecyclerView;
      RecyclerView logsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (logsRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so NoDataBinding.bind always receives a non-null view.
      // Anything that call throws leaves this method uncaught.
      NoDataBinding binding_noDataLayout = NoDataBinding.bind(noDataLayout);

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new FragmentActivityLogBinding((ConstraintLayout) rootView, date, filter,
          logsRecyclerView, binding_noDataLayout, shimmerLayout);
    }
    // For example, if only logsRecyclerView is absent, id is R.id.logsRecyclerView, and the
    // message names that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
