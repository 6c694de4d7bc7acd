/*
 * Wraps the billing_bottom_sheet layout, a LinearLayout with text views for the invoice and the
 * receipt, in one object of typed references. The inflate overloads end in bind, which checks
 * viewInvoice before viewReceipt and fails naming the first one missing.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class BillingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind stores the root under both names.
   */
  @NonNull
  public final LinearLayout relLayout;

  @NonNull
  public final TextView viewInvoice;

  @NonNull
  public final TextView viewReceipt;

  private BillingBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout relLayout, @NonNull TextView viewInvoice,
      @NonNull TextView viewReceipt) {
    this.rootView = rootView;
    this.relLayout = relLayout;
    this.viewInvoice = viewInvoice;
    this.viewReceipt = viewReceipt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.billing_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The root is cast before the lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout relLayout = (LinearLayout) rootView;

      id = R.id.viewInvoice;
      TextView viewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (viewInvoice == null) {
        break missingId;
      }

      id = R.id.viewReceipt;
      TextView viewReceipt = ViewBindings.findChildViewById(rootView, id);
      if (viewReceipt == null) {
        break missingId;
      }

      return new BillingBottomSheetBinding((LinearLayout) rootView, relLayout, viewInvoice,
          viewReceipt);
    }
    // If only viewReceipt is absent, the first lookup passes and the message names the full
    // resource ending in id/viewReceipt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
