/*
 * Binds the reports fragment layout, whose root is a ConstraintLayout holding a card list, a
 * shimmer placeholder and an included no-data section. bind looks up the three children in a fixed
 * order and wraps the included one in its own NoDataBinding. It then either returns a filled
 * instance or throws a NullPointerException naming the first missing id.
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

public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView reportCards;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoDataBinding noDataLayout, @NonNull RecyclerView reportCards,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.reportCards = reportCards;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_data_layout;
      // The id is recorded before each lookup so that, on a null result, the code after the
      // labeled block can name exactly the view that was absent.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The included layout is bound right away, so a child missing inside it surfaces from
      // NoDataBinding.bind before report_cards or shimmer_layout are checked.
      NoDataBinding binding_noDataLayout = NoDataBinding.bind(noDataLayout);

      id = R.id.report_cards;
      RecyclerView reportCards = ViewBindings.findChildViewById(rootView, id);
      if (reportCards == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeed, which is what lets every field
      // carry @NonNull.
      return new FragmentReportsBinding((ConstraintLayout) rootView, binding_noDataLayout,
          reportCards, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
