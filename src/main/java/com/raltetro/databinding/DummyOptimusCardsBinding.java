/*
 * Binds the dummy_optimus_cards layout, whose root is a MaterialCardView. inflate builds the tree
 * and hands its root to bind, which looks up eight child views in a fixed order. Three of these
 * are kept as plain layouts. The other five are wrapped, each by DummyInputFieldDarkBinding.bind,
 * into its own binding object. The views and bindings go to the private constructor and are
 * exposed as public final fields. A missing child stops bind with a NullPointerException that
 * names it.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.raltetro.R;

public final class DummyOptimusCardsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final DummyInputFieldDarkBinding btn2;

  @NonNull
  public final RelativeLayout cardBody;

  @NonNull
  public final LinearLayout cardTitle;

  @NonNull
  public final DummyInputFieldDarkBinding pingChecker;

  @NonNull
  public final LinearLayout selectionCards;

  @NonNull
  public final DummyInputFieldDarkBinding selectionText;

  @NonNull
  public final DummyInputFieldDarkBinding selectionText1;

  @NonNull
  public final DummyInputFieldDarkBinding termsConditions;

  /**
   * Private, so each instance is built by bind after all eight children have been found and the
   * five included ones wrapped.
   */
  private DummyOptimusCardsBinding(@NonNull MaterialCardView rootView,
      @NonNull DummyInputFieldDarkBinding btn2, @NonNull RelativeLayout cardBody,
      @NonNull LinearLayout cardTitle, @NonNull DummyInputFieldDarkBinding pingChecker,
      @NonNull LinearLayout selectionCards, @NonNull DummyInputFieldDarkBinding selectionText,
      @NonNull DummyInputFieldDarkBinding selectionText1,
      @NonNull DummyInputFieldDarkBinding termsConditions) {
    this.rootView = rootView;
    this.btn2 = btn2;
    this.cardBody = cardBody;
    this.cardTitle = cardTitle;
    this.pingChecker = pingChecker;
    this.selectionCards = selectionCards;
    this.selectionText = selectionText;
    this.selectionText1 = selectionText1;
    this.termsConditions = termsConditions;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyOptimusCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyOptimusCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root picks up the parent's LayoutParams.
    // When attachToParent is true, addView attaches it, and a null parent would then throw.
    View root = inflater.inflate(R.layout.dummy_optimus_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyOptimusCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error code after it, with id holding the
    // id that was not found.
    missingId: {
      id = R.id.btn2;
      // Typed as View because it is only handed to DummyInputFieldDarkBinding.bind, never stored
      // directly.
      View btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }
      // The nested bind runs immediately after its lookup, before the next id is checked. An
      // exception it raises therefore propagates before any later missing child could be reported.
      DummyInputFieldDarkBinding binding_btn2 = DummyInputFieldDarkBinding.bind(btn2);

      id = R.id.card_body;
      RelativeLayout cardBody = ViewBindings.findChildViewById(rootView, id);
      if (cardBody == null) {
        break missingId;
      }

      id = R.id.card_title;
      LinearLayout cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.ping_checker;
      // Same pattern as btn2: the view is found first and then wrapped into its own binding below.
      View pingChecker = ViewBindings.findChildViewById(rootView, id);
      if (pingChecker == null) {
        break missingId;
      }
      DummyInputFieldDarkBinding binding_pingChecker = DummyInputFieldDarkBinding.bind(pingChecker);

      id = R.id.selection_cards;
      LinearLayout selectionCards = ViewBindings.findChildViewById(rootView, id);
      if (selectionCards == null) {
        break missingId;
      }

      id = R.id.selection_text;
      View selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }
      DummyInputFieldDarkBinding binding_selectionText = DummyInputFieldDarkBinding.bind(selectionText);

      id = R.id.selection_text1;
      View selectionText1 = ViewBindings.findChildViewById(rootView, id);
      if (selectionText1 == null) {
        break missingId;
      }
      DummyInputFieldDarkBinding binding_selectionText1 = DummyInputFieldDarkBinding.bind(selectionText1);

      id = R.id.terms_conditions;
      View termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }
      DummyInputFieldDarkBinding binding_termsConditions = DummyInputFieldDarkBinding.bind(termsConditions);

      // Reached only when every lookup succeeded. The cast throws a ClassCastException if the root
      // is not a MaterialCardView.
      return new DummyOptimusCardsBinding((MaterialCardView) rootView, binding_btn2, cardBody,
          cardTitle, binding_pingChecker, selectionCards, binding_selectionText,
          binding_selectionText1, binding_termsConditions);
    }
    // For example, if btn2, card_body and card_title are found but ping_checker is not, id holds
    // R.id.ping_checker and the message ends with package:id/ping_checker. The binding already
    // made for btn2 is simply dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
