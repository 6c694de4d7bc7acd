/*
 * Binds the dummy_bill_history_cards layout: a CardView root with a LinearLayout and six
 * TextViews. bind looks up each child by id in a fixed order and builds the binding only when all
 * seven are found, so every public field is non-null. On the first missing view, control leaves
 * the labelled block and the exception names that view's resource.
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

public final class DummyBillHistoryCardsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The only child typed as LinearLayout, and its lookup runs first.
   */
  @NonNull
  public final LinearLayout billDetailsBtn;

  @NonNull
  public final TextView billingMonth;

  @NonNull
  public final TextView forgotUserid;

  @NonNull
  public final TextView paymentDateValue;

  @NonNull
  public final TextView paymentValue;

  @NonNull
  public final TextView receiptNoTitle;

  @NonNull
  public final TextView receiptNoValue;

  private DummyBillHistoryCardsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout billDetailsBtn, @NonNull TextView billingMonth,
      @NonNull TextView forgotUserid, @NonNull TextView paymentDateValue,
      @NonNull TextView paymentValue, @NonNull TextView receiptNoTitle,
      @NonNull TextView receiptNoValue) {
    this.rootView = rootView;
    this.billDetailsBtn = billDetailsBtn;
    this.billingMonth = billingMonth;
    this.forgotUserid = forgotUserid;
    this.paymentDateValue = paymentDateValue;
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
  public static DummyBillHistoryCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyBillHistoryCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent supplies layout params only. An attaching call
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dummy_bill_history_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyBillHistoryCardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break exits this block with id set to the lookup that just failed, and the later checks
    // are skipped.
    missingId: {
      id = R.id.bill_details_btn;
      // A child whose actual class differs from the declared field type throws ClassCastException
      // on assignment, not the missing-view exception.
      LinearLayout billDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (billDetailsBtn == null) {
        break missingId;
      }

      id = R.id.billing_month;
      TextView billingMonth = ViewBindings.findChildViewById(rootView, id);
      if (billingMonth == null) {
        break missingId;
      }

      id = R.id.forgot_userid;
      TextView forgotUserid = ViewBindings.findChildViewById(rootView, id);
      if (forgotUserid == null) {
        break missingId;
      }

      id = R.id.payment_date_value;
      TextView paymentDateValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentDateValue == null) {
        break missingId;
      }

      // The order matters only for which id is reported. For example, if both payment_value and
      // receipt_no_title are absent, payment_value is checked first, so it is the one named.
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

      // This point is reached only after all seven lookups returned non-null, and the root is cast
      // to CardView here.
      return new DummyBillHistoryCardsBinding((CardView) rootView, billDetailsBtn, billingMonth,
          forgotUserid, paymentDateValue, paymentValue, receiptNoTitle, receiptNoValue);
    }
    // Continuing the example, the exception text is "Missing required view with ID: " followed by
    // the full resource name ending in id/payment_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
