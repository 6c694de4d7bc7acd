/*
 * Binds the fragment_overpaid_amount layout, a CardView holding a title, a value and one
 * MaterialButton, into typed final fields. inflate builds the tree and hands its root to bind,
 * which resolves the three children by id and throws a NullPointerException naming the first
 * missing one instead of returning a partial binding.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class FragmentOverpaidAmountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnActivateAutobonus;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardValue;

  /**
   * Private, so instances are created only by bind, after all three lookups have succeeded.
   */
  private FragmentOverpaidAmountBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnActivateAutobonus, @NonNull TextView cardTitle,
      @NonNull TextView cardValue) {
    this.rootView = rootView;
    this.btnActivateAutobonus = btnActivateAutobonus;
    this.cardTitle = cardTitle;
    this.cardValue = cardValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverpaidAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverpaidAmountBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the CardView itself, then attaches by hand; a
    // null parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_overpaid_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverpaidAmountBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run button, then title, then value, so with several views missing, the button's
      // id is the one reported.
      id = R.id.btn_activate_autobonus;
      MaterialButton btnActivateAutobonus = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateAutobonus == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_value;
      TextView cardValue = ViewBindings.findChildViewById(rootView, id);
      if (cardValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView, even when all
      // three children were found.
      return new FragmentOverpaidAmountBinding((CardView) rootView, btnActivateAutobonus, cardTitle,
          cardValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
