/*
 * Wraps one billing_history_cards card in one object of typed references: a CardView with a month
 * heading, payment label, amount and date, receipt number with its title, and a details button
 * row. The inflate overloads end in bind, which looks up the eight children by id in a fixed order
 * and fails naming the first one missing. No separate field aliases the root; it is reached only
 * through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class BillingHistoryCardsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout billDetailsBtn;

  @NonNull
  public final TextView billingMonth;

  @NonNull
  public final TextView cardBtnText;

  @NonNull
  public final TextView paymentDateValue;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final TextView paymentValue;

  @NonNull
  public final TextView receiptNoTitle;

  @NonNull
  public final TextView receiptNoValue;

  private BillingHistoryCardsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout billDetailsBtn, @NonNull TextView billingMonth,
      @NonNull TextView cardBtnText, @NonNull TextView paymentDateValue,
      @NonNull TextView paymentLabel, @NonNull TextView paymentValue,
      @NonNull TextView receiptNoTitle, @NonNull TextView receiptNoValue) {
    this.rootView = rootView;
    this.billDetailsBtn = billDetailsBtn;
    this.billingMonth = billingMonth;
    this.cardBtnText = cardBtnText;
    this.paymentDateValue = paymentDateValue;
    this.paymentLabel = paymentLabel;
    this.paymentValue = paymentValue;
    this.receiptNoTitle = receiptNoTitle;
    this.receiptNoValue = receiptNoValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingHistoryCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingHistoryCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build fitting layout params without attaching.
    // addView below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.billing_history_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingHistoryCardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.bill_details_btn;
      // The found view is cast to the local's type, so a view with this id but of another class
      // throws ClassCastException rather than the missing-view error.
      LinearLayout billDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (billDetailsBtn == null) {
        break missingId;
      }

      id = R.id.billing_month;
      TextView billingMonth = ViewBindings.findChildViewById(rootView, id);
      if (billingMonth == null) {
        break missingId;
      }

      id = R.id.card_btn_text;
      TextView cardBtnText = ViewBindings.findChildViewById(rootView, id);
      if (cardBtnText == null) {
        break missingId;
      }

      id = R.id.payment_date_value;
      TextView paymentDateValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentDateValue == null) {
        break missingId;
      }

      id = R.id.payment_label;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.payment_value;
      TextView paymentValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentValue == null) {
        break missingId;
      }

      id = R.id.receipt_no_title;
      TextView receiptNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiptNoTitle == null) {
        break missingId;
      }

      id = R.id.receipt_no_value;
      TextView receiptNoValue = ViewBindings.findChildViewById(rootView, id);
      if (receiptNoValue == null) {
        break missingId;
      }

      // The root is cast to CardView only after all eight lookups succeed, so a wrong root type
      // surfaces last. A root that is not a ViewGroup fails the first lookup instead.
      return new BillingHistoryCardsBinding((CardView) rootView, billDetailsBtn, billingMonth,
          cardBtnText, paymentDateValue, paymentLabel, paymentValue, receiptNoTitle,
          receiptNoValue);
    }
    // Only the first missing child is reported: if payment_label and receipt_no_value are both
    // gone, the message names payment_label as a full resource name ending in id/payment_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
