/*
 * Binds a card layout made of a title text, a value text and a view-details button, with the
 * CardView itself as root. Both inflate overloads inflate the layout and hand its root to bind,
 * which checks the three children in order and throws a NullPointerException naming the first one
 * missing. A returned instance therefore always has all three views set.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class FragmentParkedAmountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnViewDetails;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardValue;

  private FragmentParkedAmountBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnViewDetails, @NonNull TextView cardTitle,
      @NonNull TextView cardValue) {
    this.rootView = rootView;
    this.btnViewDetails = btnViewDetails;
    this.cardTitle = cardTitle;
    this.cardValue = cardValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Typed as CardView, so callers can change card properties on the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentParkedAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkedAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, because letting the inflater attach would return
    // the parent instead of the card root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parked_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkedAmountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error below can name it.
    int id;
    missingId: {
      // The button is checked first, so if it and card_title are both absent, only
      // btn_view_details is reported.
      id = R.id.btn_view_details;
      MaterialButton btnViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetails == null) {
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

      // Reached only when all three lookups found a view; the cast to CardView fails with
      // ClassCastException if the root has another type.
      return new FragmentParkedAmountBinding((CardView) rootView, btnViewDetails, cardTitle,
          cardValue);
    }
    // id still holds the ID whose lookup failed, so a missing value text is reported with a name
    // ending in "id/card_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
