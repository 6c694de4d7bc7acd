/*
 * Binds the views of the fragment_video_vas_bill_details layout, rooted at a ConstraintLayout, to
 * final typed fields. inflate creates the tree from the layout resource and passes its root to
 * bind. bind looks up twenty required ids in a fixed order, wraps the one included layout in
 * NoDataBinding, and passes the results to the private constructor. The first id not found stops
 * the lookups and ends in an exception naming it, so an instance exists only when every view is
 * present.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

/**
 * Holds twenty references under a ConstraintLayout root, nineteen of them views and one a nested
 * binding. Instances come only through bind, because the constructor is private.
 */
public final class FragmentVideoVasBillDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like dividerLine, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View billDetailsContainer;

  @NonNull
  public final TextView billingDetailsLabel;

  @NonNull
  public final RecyclerView breakdownRecyclerView;

  @NonNull
  public final ShimmerFrameLayout breakdownShimmer;

  @NonNull
  public final CardView checkBoxCard;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView icon;

  /**
   * installmentsLabel and oneTimeLabel are Chip views found by their own ids, apart from the
   * ChipGroup paymentTypeSelection. This binding makes no link between them.
   */
  @NonNull
  public final Chip installmentsLabel;

  @NonNull
  public final MaterialButton launchComplaintButton;

  /**
   * Nested binding for the view with id no_data_layout, holding that include's own views.
   */
  @NonNull
  public final NoDataBinding noDataLayout;

  @NonNull
  public final Chip oneTimeLabel;

  @NonNull
  public final TextView paymentOptionLabel;

  @NonNull
  public final ChipGroup paymentTypeSelection;

  @NonNull
  public final ScrollView scrollView;

  /**
   * One of two independent CheckBox fields, along with termsConditionsCheckboxLess; bind requires
   * both ids to exist.
   */
  @NonNull
  public final CheckBox termsConditionsCheckbox;

  @NonNull
  public final CheckBox termsConditionsCheckboxLess;

  @NonNull
  public final TextView termsConditionsHeading;

  @NonNull
  public final RecyclerView termsRecyclerView;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalValue;

  /**
   * Stores the twenty-one arguments, the root plus twenty views or bindings. bind is its only
   * caller, so parameter order must match that call.
   */
  private FragmentVideoVasBillDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View billDetailsContainer, @NonNull TextView billingDetailsLabel,
      @NonNull RecyclerView breakdownRecyclerView, @NonNull ShimmerFrameLayout breakdownShimmer,
      @NonNull CardView checkBoxCard, @NonNull View dividerLine, @NonNull ImageView icon,
      @NonNull Chip installmentsLabel, @NonNull MaterialButton launchComplaintButton,
      @NonNull NoDataBinding noDataLayout, @NonNull Chip oneTimeLabel,
      @NonNull TextView paymentOptionLabel, @NonNull ChipGroup paymentTypeSelection,
      @NonNull ScrollView scrollView, @NonNull CheckBox termsConditionsCheckbox,
      @NonNull CheckBox termsConditionsCheckboxLess, @NonNull TextView termsConditionsHeading,
      @NonNull RecyclerView termsRecyclerView, @NonNull TextView totalLabel,
      @NonNull TextView totalValue) {
    this.rootView = rootView;
    this.billDetailsContainer = billDetailsContainer;
    this.billingDetailsLabel = billingDetailsLabel;
    this.breakdownRecyclerView = breakdownRecyclerView;
    this.breakdownShimmer = breakdownShimmer;
    this.checkBoxCard = checkBoxCard;
    this.dividerLine = dividerLine;
    this.icon = icon;
    this.installmentsLabel = installmentsLabel;
    this.launchComplaintButton = launchComplaintButton;
    this.noDataLayout = noDataLayout;
    this.oneTimeLabel = oneTimeLabel;
    this.paymentOptionLabel = paymentOptionLabel;
    this.paymentTypeSelection = paymentTypeSelection;
    this.scrollView = scrollView;
    this.termsConditionsCheckbox = termsConditionsCheckbox;
    this.termsConditionsCheckboxLess = termsConditionsCheckboxLess;
    this.termsConditionsHeading = termsConditionsHeading;
    this.termsRecyclerView = termsRecyclerView;
    this.totalLabel = totalLabel;
    this.totalValue = totalValue;
  }

  /**
   * Covariant override that returns ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoVasBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stands alone until a caller
    // places it.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentVideoVasBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params, leaving attaching to the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_video_vas_bill_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root may already sit in
    // parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, since the final constructor call casts it, and
   * every one of the twenty ids must resolve.
   */
  @NonNull
  public static FragmentVideoVasBillDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked from bill_details_container down to total_value. If everything before
    // total_value is found and total_value is not, the break leaves id equal to R.id.total_value,
    // and the message names it.
    missingId: {
      id = R.id.bill_details_container;
      // Looked up as plain View, matching the field type, so a view of any class with this id
      // passes.
      View billDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (billDetailsContainer == null) {
        break missingId;
      }

      id = R.id.billing_details_label;
      TextView billingDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailsLabel == null) {
        break missingId;
      }

      id = R.id.breakdown_recycler_view;
      RecyclerView breakdownRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (breakdownRecyclerView == null) {
        break missingId;
      }

      id = R.id.breakdown_shimmer;
      ShimmerFrameLayout breakdownShimmer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownShimmer == null) {
        break missingId;
      }

      id = R.id.check_box_card;
      CardView checkBoxCard = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCard == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // Also taken as plain View, so only its presence under this id is checked.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.installments_label;
      Chip installmentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (installmentsLabel == null) {
        break missingId;
      }

      id = R.id.launch_complaint_button;
      MaterialButton launchComplaintButton = ViewBindings.findChildViewById(rootView, id);
      if (launchComplaintButton == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // The included layout is found as plain View first and is wrapped only after the null check.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // NoDataBinding.bind runs immediately, so the nested binding is built before one_time_label
      // and the later ids are searched.
      NoDataBinding binding_noDataLayout = NoDataBinding.bind(noDataLayout);

      id = R.id.one_time_label;
      Chip oneTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeLabel == null) {
        break missingId;
      }

      id = R.id.payment_option_label;
      TextView paymentOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionLabel == null) {
        break missingId;
      }

      id = R.id.payment_type_selection;
      ChipGroup paymentTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeSelection == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms_conditions_checkbox;
      CheckBox termsConditionsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_conditions_checkbox_less;
      CheckBox termsConditionsCheckboxLess = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsCheckboxLess == null) {
        break missingId;
      }

      id = R.id.terms_conditions_heading;
      TextView termsConditionsHeading = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsHeading == null) {
        break missingId;
      }

      id = R.id.terms_recycler_view;
      RecyclerView termsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (termsRecyclerView == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The include is passed as its binding
      // object, in the constructor's parameter order.
      return new FragmentVideoVasBillDetailsBinding((ConstraintLayout) rootView, billDetailsContainer,
          billingDetailsLabel, breakdownRecyclerView, breakdownShimmer, checkBoxCard, dividerLine,
          icon, installmentsLabel, launchComplaintButton, binding_noDataLayout, oneTimeLabel,
          paymentOptionLabel, paymentTypeSelection, scrollView, termsConditionsCheckbox,
          termsConditionsCheckboxLess, termsConditionsHeading, termsRecyclerView, totalLabel,
          totalValue);
    }
    // getResourceName gives the failed id's full name in package:type/entry form, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so no binding is returned with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
