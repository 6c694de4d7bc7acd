/*
 * Gives typed, final references to the views of the fragment_mobile_offer_summary layout, whose
 * root is a ScrollView. It requires the same child IDs and field types as
 * FragmentMobileOfferCdrBinding but inflates a different layout, so the two classes are not
 * interchangeable. Both inflate methods end in bind, which finds eight children in alphabetical
 * order of their IDs and wraps the no-data child in a NoDataBinding. It builds the instance only
 * when all are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentMobileOfferSummaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerateHistory;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final Spinner mobileNumbersSpinner;

  /**
   * Nested binding over the no-data view, not the View itself.
   */
  @NonNull
  public final NoDataBinding noDataLayout;

  @NonNull
  public final CardView rangeSelector;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * Found by the selection_shimmer ID, separate from shimmer_layout, so both must exist for
   * binding to succeed.
   */
  @NonNull
  public final ShimmerFrameLayout selectionShimmer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentMobileOfferSummaryBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerateHistory, @NonNull TextView cardTitle,
      @NonNull Spinner mobileNumbersSpinner, @NonNull NoDataBinding noDataLayout,
      @NonNull CardView rangeSelector, @NonNull RecyclerView recyclerView2,
      @NonNull ShimmerFrameLayout selectionShimmer, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.btnGenerateHistory = btnGenerateHistory;
    this.cardTitle = cardTitle;
    this.mobileNumbersSpinner = mobileNumbersSpinner;
    this.noDataLayout = noDataLayout;
    this.rangeSelector = rangeSelector;
    this.recyclerView2 = recyclerView2;
    this.selectionShimmer = selectionShimmer;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileOfferSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileOfferSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false builds the root's layout params for it without
    // attaching; a true attachToParent then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_mobile_offer_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileOfferSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Example: with only shimmer_layout missing, all seven earlier lookups and the nested binding
    // complete, then the last check breaks and the message names shimmer_layout.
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

      // Requires the root itself to be a ScrollView, or a ClassCastException is thrown here.
      return new FragmentMobileOfferSummaryBinding((ScrollView) rootView, btnGenerateHistory,
          cardTitle, mobileNumbersSpinner, binding_noDataLayout, rangeSelector, recyclerView2,
          selectionShimmer, shimmerLayout);
    }
    // id still holds the ID of the lookup that broke out, rendered in package:type/entry form by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
