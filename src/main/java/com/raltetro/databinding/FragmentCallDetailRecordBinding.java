/*
 * Holds typed references to the views of the fragment_call_detail_record layout, whose root is a
 * LinearLayout. Both inflate methods inflate that layout and pass the root to bind. bind looks up
 * each required child by id in a fixed order. It builds the holder only when all of them exist,
 * and otherwise throws with the name of the first id it could not find. The no_data_layout child
 * is wrapped through NoDataBinding.bind, so that field holds a nested binding rather than a raw
 * view. Every field is final, so a holder never changes which views it refers to.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

import lecho.lib.hellocharts.view.LineChartView;

public final class FragmentCallDetailRecordBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGenerateHistory;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LineChartView chart;

  @NonNull
  public final TextInputEditText inputEndDate;

  @NonNull
  public final TextInputEditText inputStartDate;

  @NonNull
  public final Spinner mobileNumbersSpinner;

  /**
   * Holds the binding returned by NoDataBinding.bind for the no_data_layout child, not the child
   * view itself.
   */
  @NonNull
  public final NoDataBinding noDataLayout;

  @NonNull
  public final CardView rangeSelector;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout selectionShimmer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling it.
   */
  private FragmentCallDetailRecordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGenerateHistory, @NonNull TextView cardTitle,
      @NonNull LineChartView chart, @NonNull TextInputEditText inputEndDate,
      @NonNull TextInputEditText inputStartDate, @NonNull Spinner mobileNumbersSpinner,
      @NonNull NoDataBinding noDataLayout, @NonNull CardView rangeSelector,
      @NonNull RecyclerView recyclerView2, @NonNull NestedScrollView scrollView,
      @NonNull ShimmerFrameLayout selectionShimmer, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.btnGenerateHistory = btnGenerateHistory;
    this.cardTitle = cardTitle;
    this.chart = chart;
    this.inputEndDate = inputEndDate;
    this.inputStartDate = inputStartDate;
    this.mobileNumbersSpinner = mobileNumbersSpinner;
    this.noDataLayout = noDataLayout;
    this.rangeSelector = rangeSelector;
    this.recyclerView2 = recyclerView2;
    this.scrollView = scrollView;
    this.selectionShimmer = selectionShimmer;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the inflater has no parent from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root, and always passes
    // false for attachment. Attaching is done by the explicit addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_call_detail_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallDetailRecordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. The
    // checks run in this order and stop at the first missing view, so that view is the one
    // reported even when later ones are also absent.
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

      id = R.id.chart;
      LineChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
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

      id = R.id.mobile_numbers_spinner;
      Spinner mobileNumbersSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumbersSpinner == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Reached only after no_data_layout has been found. The found child goes to
      // NoDataBinding.bind, and the holder keeps the returned binding.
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

      id = R.id.selection_shimmer;
      ShimmerFrameLayout selectionShimmer = ViewBindings.findChildViewById(rootView, id);
      if (selectionShimmer == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // findChildViewById does not match the root view itself, so the root is taken by casting.
      // The cast throws ClassCastException if the layout's root is not a LinearLayout, and that
      // happens only after all twelve lookups have passed.
      return new FragmentCallDetailRecordBinding((LinearLayout) rootView, btnGenerateHistory,
          cardTitle, chart, inputEndDate, inputStartDate, mobileNumbersSpinner, binding_noDataLayout,
          rangeSelector, recyclerView2, scrollView, selectionShimmer, shimmerLayout);
    }
    // Reached only through a break. For example, if chart is absent, id still holds R.id.chart,
    // getResourceName returns its full name ending in id/chart, and the exception message carries
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
