/*
 * Binds fragment_audiocon_report_active: a ConstraintLayout root holding an included
 * no_data_layout, a RecyclerView and two separate ShimmerFrameLayouts. bind checks no_data_layout
 * first and wraps it in a nested NoDataBinding, then resolves the list and both shimmer views. All
 * of them go to the private constructor. A missing id stops binding with an exception that names
 * it.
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

public final class FragmentAudioconReportActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the included no_data_layout view, not the raw View.
   */
  @NonNull
  public final NoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * A second, distinct shimmer view. The layout must supply both shimmer_layout and
   * shimmer_layout_active.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayoutActive;

  private FragmentAudioconReportActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoDataBinding noDataLayout, @NonNull RecyclerView recyclerView2,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ShimmerFrameLayout shimmerLayoutActive) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.recyclerView2 = recyclerView2;
    this.shimmerLayout = shimmerLayout;
    this.shimmerLayoutActive = shimmerLayoutActive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioconReportActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioconReportActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params; addView below attaches the root only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_audiocon_report_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioconReportActiveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // NoDataBinding.bind is reached only once the included view is known to exist.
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

      // A layout that has shimmer_layout but lacks shimmer_layout_active fails here, and the
      // message names shimmer_layout_active.
      id = R.id.shimmer_layout_active;
      ShimmerFrameLayout shimmerLayoutActive = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutActive == null) {
        break missingId;
      }

      return new FragmentAudioconReportActiveBinding((ConstraintLayout) rootView,
          binding_noDataLayout, recyclerView2, shimmerLayout, shimmerLayoutActive);
    }
    // id holds whichever lookup failed first; getResourceName turns it into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
