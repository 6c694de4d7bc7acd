/*
 * Gives typed, final references to the views of the fragment_internet_usage_history layout so
 * callers avoid repeated ID lookups. Both inflate methods inflate that layout and pass the root to
 * bind, which can also take a root inflated elsewhere. bind finds each required child in
 * alphabetical order of its ID and wraps the no-data child in a NoDataBinding. Only then does it
 * call the private constructor, so no instance exists with an unset field. If any view is absent,
 * binding stops with a NullPointerException naming that view's resource ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

import lecho.lib.hellocharts.view.LineChartView;

public final class FragmentInternetUsageHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGenerateHistory;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LineChartView chart;

  @NonNull
  public final LinearLayout chartLabels;

  @NonNull
  public final TextInputEditText inputEndDate;

  @NonNull
  public final TextInputEditText inputStartDate;

  /**
   * Holds a nested binding over the no-data view, not the View itself; that view's children are
   * reached through this object.
   */
  @NonNull
  public final NoDataBinding noDataLayout;

  @NonNull
  public final CardView rangeSelector;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentInternetUsageHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGenerateHistory, @NonNull TextView cardTitle,
      @NonNull LineChartView chart, @NonNull LinearLayout chartLabels,
      @NonNull TextInputEditText inputEndDate, @NonNull TextInputEditText inputStartDate,
      @NonNull NoDataBinding noDataLayout, @NonNull CardView rangeSelector,
      @NonNull RecyclerView recyclerView2, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.btnGenerateHistory = btnGenerateHistory;
    this.cardTitle = cardTitle;
    this.chart = chart;
    this.chartLabels = chartLabels;
    this.inputEndDate = inputEndDate;
    this.inputStartDate = inputStartDate;
    this.noDataLayout = noDataLayout;
    this.rangeSelector = rangeSelector;
    this.recyclerView2 = recyclerView2;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInternetUsageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container; use the
    // three-argument form when the root's eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInternetUsageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so the root's layout params are
    // built for that parent while attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_internet_usage_history, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInternetUsageHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Worked case: with chart and shimmer_layout both absent, the checks stop at chart, so the
    // message names only chart and the views after it are never looked up.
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

      id = R.id.chart_labels;
      LinearLayout chartLabels = ViewBindings.findChildViewById(rootView, id);
      if (chartLabels == null) {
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

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as the no-data view is found, before range_selector
      // and the views after it are checked.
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

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; another root type fails here with
      // a ClassCastException even when every child was found.
      return new FragmentInternetUsageHistoryBinding((LinearLayout) rootView, btnGenerateHistory,
          cardTitle, chart, chartLabels, inputEndDate, inputStartDate, binding_noDataLayout,
          rangeSelector, recyclerView2, shimmerLayout);
    }
    // Reached only through a break, so id still holds the ID of the view that was not found;
    // getResourceName renders it in package:type/entry form, such as one ending in id/chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
