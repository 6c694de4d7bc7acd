/*
 * Gives typed access to the detailed session report layout. Its LinearLayout root holds start and
 * end date inputs, a generate button, a card title, a RecyclerView, a NestedScrollView, two
 * shimmer containers, total bandwidth, downlink and uplink labels, and an included no-data
 * section. inflate delegates to bind, which looks up thirteen ids in alphabetical order. The
 * no-data section is wrapped in its own NoDataBinding right after its container is found. The
 * first absent id ends binding with a NullPointerException naming it.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentDetailSessionReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGenerateHistory;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextInputEditText inputEndDate;

  @NonNull
  public final TextInputEditText inputStartDate;

  /**
   * This is a nested binding, not a view, built by NoDataBinding.bind from the no_data_layout
   * container.
   */
  @NonNull
  public final NoDataBinding noDataLayout;

  /**
   * Unlike in the customer volume usage binding, rangeSelector here is a child found by id, so its
   * absence is reported as a missing view.
   */
  @NonNull
  public final CardView rangeSelector;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * This is a scroll container below the root, so getRoot() and scrollView are different objects.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * This has its own id, separate from shimmerLayout, and each one must be present for binding to
   * succeed.
   */
  @NonNull
  public final ShimmerFrameLayout summaryShimmer;

  @NonNull
  public final TextView totalBandwidth;

  @NonNull
  public final TextView totalDownlink;

  @NonNull
  public final TextView totalUplink;

  private FragmentDetailSessionReportBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGenerateHistory, @NonNull TextView cardTitle,
      @NonNull TextInputEditText inputEndDate, @NonNull TextInputEditText inputStartDate,
      @NonNull NoDataBinding noDataLayout, @NonNull CardView rangeSelector,
      @NonNull RecyclerView recyclerView2, @NonNull NestedScrollView scrollView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ShimmerFrameLayout summaryShimmer,
      @NonNull TextView totalBandwidth, @NonNull TextView totalDownlink,
      @NonNull TextView totalUplink) {
    this.rootView = rootView;
    this.btnGenerateHistory = btnGenerateHistory;
    this.cardTitle = cardTitle;
    this.inputEndDate = inputEndDate;
    this.inputStartDate = inputStartDate;
    this.noDataLayout = noDataLayout;
    this.rangeSelector = rangeSelector;
    this.recyclerView2 = recyclerView2;
    this.scrollView = scrollView;
    this.shimmerLayout = shimmerLayout;
    this.summaryShimmer = summaryShimmer;
    this.totalBandwidth = totalBandwidth;
    this.totalDownlink = totalDownlink;
    this.totalUplink = totalUplink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailSessionReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only. A true attachToParent needs a non-null parent,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentDetailSessionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_session_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All thirteen lookups and the nested bind must succeed before the root is cast to LinearLayout.
   * A root of another ViewGroup type with every child present fails with a ClassCastException.
   */
  @NonNull
  public static FragmentDetailSessionReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_generate_history;
      MaterialButton btnGenerateHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateHistory == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.input_end_date;
      TextInputEditText inputEndDate = ViewBindings.findChildViewById(rootView, id);
      if (inputEndDate == null) {
        break missingId;
      }

      id = R.id.input_start_date;
      TextInputEditText inputStartDate = ViewBindings.findChildViewById(rootView, id);
      if (inputStartDate == null) {
        break missingId;
      }

      // The container is looked up as a plain View, because its concrete type matters only to
      // NoDataBinding.bind.
      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // This runs before range_selector and the later ids are checked. Anything NoDataBinding.bind
      // throws propagates directly, bypassing the message built from id.
      NoDataBinding binding_noDataLayout = NoDataBinding.bind(noDataLayout);

      id = R.id.range_selector;
      CardView rangeSelector = ViewBindings.findChildViewById(rootView, id);
      if (rangeSelector == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.summary_shimmer;
      ShimmerFrameLayout summaryShimmer = ViewBindings.findChildViewById(rootView, id);
      if (summaryShimmer == null) {
        break missingId;
      }

      id = R.id.total_bandwidth;
      TextView totalBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (totalBandwidth == null) {
        break missingId;
      }

      id = R.id.total_downlink;
      TextView totalDownlink = ViewBindings.findChildViewById(rootView, id);
      if (totalDownlink == null) {
        break missingId;
      }

      id = R.id.total_uplink;
      TextView totalUplink = ViewBindings.findChildViewById(rootView, id);
      if (totalUplink == null) {
        break missingId;
      }

      // binding_noDataLayout goes in the noDataLayout position, so the field receives the nested
      // binding rather than the container view.
      return new FragmentDetailSessionReportBinding((LinearLayout) rootView, btnGenerateHistory,
          cardTitle, inputEndDate, inputStartDate, binding_noDataLayout, rangeSelector,
          recyclerView2, scrollView, shimmerLayout, summaryShimmer, totalBandwidth, totalDownlink,
          totalUplink);
    }
    // id holds the last id assigned before the break. For example, if only total_uplink is
    // missing, all twelve earlier lookups pass and total_uplink's id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
