/*
 * Holds typed references to the views of the payment_section layout: a CardView root whose
 * children are a pay button, title and date labels, net payable and payment status text, two
 * guidelines and a barrier. Callers either inflate the layout through one of the inflate methods
 * or pass an existing view to bind. Both routes end in bind, which looks up each child by id and
 * hands them all to the private constructor. The fields are final and set once, so the binding
 * stays valid for as long as its view tree does.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class PaymentSectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnPayBill;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView dueDateValue;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView netPayableLabel;

  @NonNull
  public final TextView netPayableValue;

  @NonNull
  public final TextView paymentStatusValue;

  private PaymentSectionBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnPayBill, @NonNull TextView cardTitle,
      @NonNull TextView dateTitle, @NonNull TextView dueDateValue, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull TextView netPayableLabel,
      @NonNull TextView netPayableValue, @NonNull TextView paymentStatusValue) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnPayBill = btnPayBill;
    this.cardTitle = cardTitle;
    this.dateTitle = dateTitle;
    this.dueDateValue = dueDateValue;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.netPayableLabel = netPayableLabel;
    this.netPayableValue = netPayableValue;
    this.paymentStatusValue = paymentStatusValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout is built without parent layout params and is left unattached,
    // so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, and
    // that root is the view bind needs; parent still supplies layout params. Attaching is done by
    // the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id in id before looking it up, so when a lookup returns null the break
    // leaves id naming exactly the missing view. Lookups run in a fixed order and stop at the
    // first miss: if both due_date_value and guideline1 are absent, only due_date_value is
    // reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_pay_bill;
      MaterialButton btnPayBill = ViewBindings.findChildViewById(rootView, id);
      if (btnPayBill == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.due_date_value;
      TextView dueDateValue = ViewBindings.findChildViewById(rootView, id);
      if (dueDateValue == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.net_payable_label;
      TextView netPayableLabel = ViewBindings.findChildViewById(rootView, id);
      if (netPayableLabel == null) {
        break missingId;
      }

      id = R.id.net_payable_value;
      TextView netPayableValue = ViewBindings.findChildViewById(rootView, id);
      if (netPayableValue == null) {
        break missingId;
      }

      id = R.id.payment_status_value;
      TextView paymentStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusValue == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the cast throws ClassCastException if the
      // layout's root is not a CardView.
      return new PaymentSectionBinding((CardView) rootView, barrier, btnPayBill, cardTitle,
          dateTitle, dueDateValue, guideline1, guideline2, netPayableLabel, netPayableValue,
          paymentStatusValue);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
