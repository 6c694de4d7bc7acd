/*
 * Gives typed, final references to the views of the fragment_monthly_bill layout, whose root is a
 * ScrollView. Both inflate methods inflate that layout and pass the root to bind, which can also
 * take a root inflated elsewhere. bind requires eleven children, looked up in alphabetical order
 * of their IDs, and calls the private constructor only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing ID. Unlike the other binding classes alongside it,
 * it wraps no child in a nested binding.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class FragmentMonthlyBillBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The four FrameLayout fields are bound as plain FrameLayouts; this class keeps no reference to
   * anything placed inside them.
   */
  @NonNull
  public final FrameLayout autobonusFragment;

  @NonNull
  public final MaterialButton btnPayBill;

  @NonNull
  public final MaterialButton btnSeeDetails;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView forgotUserid;

  @NonNull
  public final TextView netPayableValue;

  @NonNull
  public final FrameLayout overpaidAmountFragment;

  @NonNull
  public final FrameLayout parkedAmountFragment;

  @NonNull
  public final FrameLayout paymentOptionsFragment;

  @NonNull
  public final TextView paymentStatusValue;

  /**
   * Called only from bind once all eleven lookups have succeeded; it stores the references without
   * further checks.
   */
  private FragmentMonthlyBillBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout autobonusFragment, @NonNull MaterialButton btnPayBill,
      @NonNull MaterialButton btnSeeDetails, @NonNull TextView cardTitle, @NonNull TextView dueDate,
      @NonNull TextView forgotUserid, @NonNull TextView netPayableValue,
      @NonNull FrameLayout overpaidAmountFragment, @NonNull FrameLayout parkedAmountFragment,
      @NonNull FrameLayout paymentOptionsFragment, @NonNull TextView paymentStatusValue) {
    this.rootView = rootView;
    this.autobonusFragment = autobonusFragment;
    this.btnPayBill = btnPayBill;
    this.btnSeeDetails = btnSeeDetails;
    this.cardTitle = cardTitle;
    this.dueDate = dueDate;
    this.forgotUserid = forgotUserid;
    this.netPayableValue = netPayableValue;
    this.overpaidAmountFragment = overpaidAmountFragment;
    this.parkedAmountFragment = parkedAmountFragment;
    this.paymentOptionsFragment = paymentOptionsFragment;
    this.paymentStatusValue = paymentStatusValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthlyBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthlyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches and the parent only shapes layout
    // params; attaching happens next only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_monthly_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthlyBillBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Example: if btn_see_details and payment_status_value are both absent, the checks break at
    // btn_see_details, the third lookup, and payment_status_value is never searched for.
    missingId: {
      id = R.id.autobonus_fragment;
      FrameLayout autobonusFragment = ViewBindings.findChildViewById(rootView, id);
      if (autobonusFragment == null) {
        break missingId;
      }

      id = R.id.btn_pay_bill;
      MaterialButton btnPayBill = ViewBindings.findChildViewById(rootView, id);
      if (btnPayBill == null) {
        break missingId;
      }

      id = R.id.btn_see_details;
      MaterialButton btnSeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeDetails == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.due_date;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.forgot_userid;
      TextView forgotUserid = ViewBindings.findChildViewById(rootView, id);
      if (forgotUserid == null) {
        break missingId;
      }

      id = R.id.net_payable_value;
      TextView netPayableValue = ViewBindings.findChildViewById(rootView, id);
      if (netPayableValue == null) {
        break missingId;
      }

      id = R.id.overpaid_amount_fragment;
      FrameLayout overpaidAmountFragment = ViewBindings.findChildViewById(rootView, id);
      if (overpaidAmountFragment == null) {
        break missingId;
      }

      id = R.id.parked_amount_fragment;
      FrameLayout parkedAmountFragment = ViewBindings.findChildViewById(rootView, id);
      if (parkedAmountFragment == null) {
        break missingId;
      }

      id = R.id.payment_options_fragment;
      FrameLayout paymentOptionsFragment = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsFragment == null) {
        break missingId;
      }

      id = R.id.payment_status_value;
      TextView paymentStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusValue == null) {
        break missingId;
      }

      // The root itself must be a ScrollView; another type fails with a ClassCastException here
      // even when all eleven children exist.
      return new FragmentMonthlyBillBinding((ScrollView) rootView, autobonusFragment, btnPayBill,
          btnSeeDetails, cardTitle, dueDate, forgotUserid, netPayableValue, overpaidAmountFragment,
          parkedAmountFragment, paymentOptionsFragment, paymentStatusValue);
    }
    // After a break, id holds the ID of the missing view; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
