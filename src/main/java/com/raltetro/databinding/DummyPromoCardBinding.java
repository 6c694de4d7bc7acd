/*
 * Binds the dummy_promo_card layout, whose root is a CardView holding two bound children: the
 * LinearLayout btn_submit and the TextView card_btn_text. inflate builds the tree and passes its
 * root to bind, which looks the children up in that order and hands them to the private
 * constructor. A missing child ends bind with a NullPointerException naming it.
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

public final class DummyPromoCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnSubmit;

  @NonNull
  public final TextView cardBtnText;

  /**
   * Private, so instances come only from bind after both children have been found.
   */
  private DummyPromoCardBinding(@NonNull CardView rootView, @NonNull LinearLayout btnSubmit,
      @NonNull TextView cardBtnText) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardBtnText = cardBtnText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyPromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes the parent's LayoutParams.
    // addView attaches it only when asked, and a null parent would then throw.
    View root = inflater.inflate(R.layout.dummy_promo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyPromoCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor, and id then holds the id
    // that was not found.
    missingId: {
      id = R.id.btn_submit;
      LinearLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_btn_text;
      TextView cardBtnText = ViewBindings.findChildViewById(rootView, id);
      if (cardBtnText == null) {
        break missingId;
      }

      // Reached only when both children exist. The cast throws a ClassCastException if the root is
      // not a CardView.
      return new DummyPromoCardBinding((CardView) rootView, btnSubmit, cardBtnText);
    }
    // For example, if btn_submit is missing, card_btn_text is never looked up, and the message
    // reads "Missing required view with ID: package:id/btn_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
