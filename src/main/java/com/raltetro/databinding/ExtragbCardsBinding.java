/*
 * Binds the extragb_cards layout, a CardView root with one TextView named plans. bind casts the
 * root, finds plans by id and throws a NullPointerException naming the id when it is absent; both
 * inflate overloads end there.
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

import com.raltetro.R;

public final class ExtragbCardsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView planCards;

  @NonNull
  public final TextView plans;

  private ExtragbCardsBinding(@NonNull CardView rootView, @NonNull CardView planCards,
      @NonNull TextView plans) {
    this.rootView = rootView;
    this.planCards = planCards;
    this.plans = plans;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtragbCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtragbCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured after inflation by an explicit addView, so true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.extragb_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtragbCardsBinding bind(@NonNull View rootView) {
    // planCards is the root itself, so it and getRoot return one object; the cast runs first, so a
    // non-CardView root throws ClassCastException before plans is looked up.
    CardView planCards = (CardView) rootView;

    int id = R.id.plans;
    TextView plans = ViewBindings.findChildViewById(rootView, id);
    if (plans == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ExtragbCardsBinding((CardView) rootView, planCards, plans);
  }
}
