/*
 * Gives typed access to the installment_history_cards layout, a CardView holding an inner
 * ConstraintLayout and five text views. inflate builds the tree and delegates to bind. bind finds
 * the six children by id in a fixed order and throws a NullPointerException naming the first one
 * missing. getRoot returns the card itself.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class InstallmentHistoryCardsBinding implements ViewBinding {
  /**
   * The card is the top view. bind casts the root to CardView, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amountLabel;

  /**
   * Found by id among the card's descendants, so it is a different view from the root, unlike the
   * ConstraintLayout fields in some other bindings.
   */
  @NonNull
  public final ConstraintLayout installmentLayout;

  @NonNull
  public final TextView installmentQuantity;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView paymentValue;

  @NonNull
  public final TextView remainingInstallmentsLabel;

  private InstallmentHistoryCardsBinding(@NonNull CardView rootView,
      @NonNull TextView amountLabel, @NonNull ConstraintLayout installmentLayout,
      @NonNull TextView installmentQuantity, @NonNull TextView itemName,
      @NonNull TextView paymentValue, @NonNull TextView remainingInstallmentsLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.installmentLayout = installmentLayout;
    this.installmentQuantity = installmentQuantity;
    this.itemName = itemName;
    this.paymentValue = paymentValue;
    this.remainingInstallmentsLabel = remainingInstallmentsLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallmentHistoryCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallmentHistoryCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the manual addView below. A null parent with attachToParent
    // true throws NullPointerException there.
    View root = inflater.inflate(R.layout.installment_history_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallmentHistoryCardsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups follow the order of the fields, and id always names the one that failed. If
    // amount_label and installment_layout exist but installment_quantity does not, the third break
    // reports installment_quantity.
    missingId: {
      id = R.id.amount_label;
      // Only descendants of the card are searched. The call yields null when rootView is not a
      // ViewGroup, which sends control to the error below.
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.installment_layout;
      ConstraintLayout installmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (installmentLayout == null) {
        break missingId;
      }

      id = R.id.installment_quantity;
      TextView installmentQuantity = ViewBindings.findChildViewById(rootView, id);
      if (installmentQuantity == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.payment_value;
      TextView paymentValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentValue == null) {
        break missingId;
      }

      id = R.id.remaining_installments_label;
      TextView remainingInstallmentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingInstallmentsLabel == null) {
        break missingId;
      }

      // All six views were found; the CardView cast is the last step that can throw.
      return new InstallmentHistoryCardsBinding((CardView) rootView, amountLabel, installmentLayout,
          installmentQuantity, itemName, paymentValue, remainingInstallmentsLabel);
    }
    // The failing id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
