/*
 * Binds eight views of the dummy_dashboard layout, which is always inflated straight into a
 * caller-supplied parent. The binding's root is that parent itself, so it can have any View type.
 * bind searches beneath the root for each id in a fixed order. It builds the instance only when
 * every view is present, and otherwise throws naming the first missing id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class DummyDashboardBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever view was passed to bind; through inflate this is
   * the parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout btnPayBill;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView dueDateValue;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView netPayableValue;

  @NonNull
  public final TextView paymentStatusValue;

  @NonNull
  public final TextView serviceType;

  private DummyDashboardBinding(@NonNull View rootView, @NonNull LinearLayout btnPayBill,
      @NonNull TextView cardTitle, @NonNull TextView dateTitle, @NonNull TextView dueDateValue,
      @NonNull TextView forgotPassword, @NonNull TextView netPayableValue,
      @NonNull TextView paymentStatusValue, @NonNull TextView serviceType) {
    this.rootView = rootView;
    this.btnPayBill = btnPayBill;
    this.cardTitle = cardTitle;
    this.dateTitle = dateTitle;
    this.dueDateValue = dueDateValue;
    this.forgotPassword = forgotPassword;
    this.netPayableValue = netPayableValue;
    this.paymentStatusValue = paymentStatusValue;
    this.serviceType = serviceType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings there is no overload without a parent and no attach flag: the parent
   * is required and the layout always ends up inside it.
   */
  @NonNull
  public static DummyDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated content to parent, so nothing is added by hand
    // and the return value is not needed.
    inflater.inflate(R.layout.dummy_dashboard, parent);
    // bind receives the parent, so the lookups below search the parent's descendants, including
    // any views it held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static DummyDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss; for example, if btn_pay_bill, card_title and date_title are
    // found but due_date_value is absent, id holds R.id.due_date_value, the last four views are
    // never searched, and the exception names that entry.
    missingId: {
      id = R.id.btn_pay_bill;
      LinearLayout btnPayBill = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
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

      id = R.id.service_type;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so any root type is accepted
      // as long as all eight views are found beneath it.
      return new DummyDashboardBinding(rootView, btnPayBill, cardTitle, dateTitle, dueDateValue,
          forgotPassword, netPayableValue, paymentStatusValue, serviceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
