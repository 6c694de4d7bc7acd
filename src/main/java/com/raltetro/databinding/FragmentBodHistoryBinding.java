/*
 * Gives typed access to the fragment_bod_history layout, whose root is a ConstraintLayout. bind
 * finds btn_cancel_rec, no_data_layout, recycler_view2 and shimmer_layout in that order and throws
 * a NullPointerException naming the first missing id. The no_data_layout view is not stored
 * directly but wrapped by NoDataBinding.bind, so that field holds a nested binding. The inflate
 * overloads inflate the layout and route through bind.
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

import com.google.android.material.button.MaterialButton;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentBodHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancelRec;

  /**
   * A nested binding rather than a View, so callers reach the included layout through this object
   * instead of through a raw view.
   */
  @NonNull
  public final NoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentBodHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancelRec, @NonNull NoDataBinding noDataLayout,
      @NonNull RecyclerView recyclerView2, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.btnCancelRec = btnCancelRec;
    this.noDataLayout = noDataLayout;
    this.recyclerView2 = recyclerView2;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBodHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBodHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root comes back for bind; attaching is done
    // afterwards by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bod_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBodHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel_rec;
      MaterialButton btnCancelRec = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRec == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Runs as soon as no_data_layout is found and before the remaining lookups. Nothing here
      // catches its exceptions, so any exception from NoDataBinding.bind leaves this method ahead
      // of the checks for recycler_view2 and shimmer_layout.
      NoDataBinding binding_noDataLayout = NoDataBinding.bind(noDataLayout);

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw no_data_layout view, to the constructor; the cast
      // requires a ConstraintLayout root.
      return new FragmentBodHistoryBinding((ConstraintLayout) rootView, btnCancelRec,
          binding_noDataLayout, recyclerView2, shimmerLayout);
    }
    // Reached only after a break, with id still holding the lookup that failed, so the message
    // names it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
