/*
 * Gives typed access to the views of the fragment_value_added_services layout: a list, a
 * ShimmerFrameLayout, a nested no-data layout and the ConstraintLayout root. bind takes the root
 * as coordinatorCont, then resolves the three children by ID and throws for the first one absent.
 * The inflate overloads build the tree and call bind.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentValueAddedServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coordinatorCont;

  /**
   * Holds what NoDataBinding.bind returned for the child with ID no_data_layout, giving access to
   * that included layout's own views.
   */
  @NonNull
  public final NoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerServices;

  private FragmentValueAddedServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorCont, @NonNull NoDataBinding noDataLayout,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerServices) {
    this.rootView = rootView;
    this.coordinatorCont = coordinatorCont;
    this.noDataLayout = noDataLayout;
    this.recyclerView = recyclerView;
    this.shimmerServices = shimmerServices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValueAddedServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValueAddedServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_value_added_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValueAddedServicesBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException ahead of any missing-view error; coordinatorCont and getRoot then refer
    // to the same object.
    ConstraintLayout coordinatorCont = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so NoDataBinding.bind always receives a found view; any
      // exception it raises is not caught here.
      NoDataBinding binding_noDataLayout = NoDataBinding.bind(noDataLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_services;
      ShimmerFrameLayout shimmerServices = ViewBindings.findChildViewById(rootView, id);
      if (shimmerServices == null) {
        break missingId;
      }

      return new FragmentValueAddedServicesBinding((ConstraintLayout) rootView, coordinatorCont,
          binding_noDataLayout, recyclerView, shimmerServices);
    }
    // Reached through a break only; for a layout missing the recycler view, id is
    // R.id.recycler_view here because no_data_layout was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
