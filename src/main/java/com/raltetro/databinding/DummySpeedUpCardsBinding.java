/*
 * Binds dummy_speed_up_cards, a MaterialCardView root with a card body, a title row, a selection
 * container and an included sub-layout. bind resolves the three layouts and the included root in
 * order, then wraps that root in a DummyInputFieldDarkBinding, so the included views are reached
 * through selectionText. If any of the four lookups returns null, the method throws with the
 * missing id's resource name instead of building a partial binding.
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

public final class DummySpeedUpCardsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout cardBody;

  @NonNull
  public final LinearLayout cardTitle;

  @NonNull
  public final LinearLayout selectionCards;

  /**
   * Holds a nested binding rather than a view; the included layout's root is reached through its
   * own getRoot.
   */
  @NonNull
  public final DummyInputFieldDarkBinding selectionText;

  private DummySpeedUpCardsBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout cardBody, @NonNull LinearLayout cardTitle,
      @NonNull LinearLayout selectionCards, @NonNull DummyInputFieldDarkBinding selectionText) {
    this.rootView = rootView;
    this.cardBody = cardBody;
    this.cardTitle = cardTitle;
    this.selectionCards = selectionCards;
    this.selectionText = selectionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DummySpeedUpCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummySpeedUpCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the card itself; when attachToParent is
    // true it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dummy_speed_up_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummySpeedUpCardsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Any null lookup breaks out with id naming that view; for example, a missing card_title
    // leaves id at R.id.card_title, and selection_cards and selection_text are never checked.
    missingId: {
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

      id = R.id.selection_cards;
      LinearLayout selectionCards = ViewBindings.findChildViewById(rootView, id);
      if (selectionCards == null) {
        break missingId;
      }

      id = R.id.selection_text;
      // Looked up as a plain View because it is the root of an included layout, whose concrete
      // type is left to the nested binding.
      View selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view, and
      // whatever it does with the included layout happens before this binding is created.
      DummyInputFieldDarkBinding binding_selectionText = DummyInputFieldDarkBinding.bind(selectionText);

      // Reached only after every lookup succeeded, so none of the four children passed here is
      // null.
      return new DummySpeedUpCardsBinding((MaterialCardView) rootView, cardBody, cardTitle,
          selectionCards, binding_selectionText);
    }
    // Turns the id of the failed lookup into its resource name, so the message identifies which
    // child of the card is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
