/*
 * Binds terms_layout, a CardView root reused as checkBoxCard, with four children: two checkboxes,
 * a heading and a RecyclerView. bind casts the root, looks the children up in a fixed order and
 * returns the binding only when all four are present; otherwise it throws with the resource name
 * of the first one absent. The inflate overloads build the tree and defer to bind.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class TermsLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView checkBoxCard;

  @NonNull
  public final CheckBox termsConditionsCheckbox;

  @NonNull
  public final CheckBox termsConditionsCheckboxLess;

  @NonNull
  public final TextView termsConditionsHeading;

  @NonNull
  public final RecyclerView termsRecyclerView;

  private TermsLayoutBinding(@NonNull CardView rootView, @NonNull CardView checkBoxCard,
      @NonNull CheckBox termsConditionsCheckbox, @NonNull CheckBox termsConditionsCheckboxLess,
      @NonNull TextView termsConditionsHeading, @NonNull RecyclerView termsRecyclerView) {
    this.rootView = rootView;
    this.checkBoxCard = checkBoxCard;
    this.termsConditionsCheckbox = termsConditionsCheckbox;
    this.termsConditionsCheckboxLess = termsConditionsCheckboxLess;
    this.termsConditionsHeading = termsConditionsHeading;
    this.termsRecyclerView = termsRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false only gives the root layout params from it; addView
    // below runs when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.terms_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Casting the root first means a root that is not a CardView fails with ClassCastException
      // before any child is checked.
      CardView checkBoxCard = (CardView) rootView;

      // Order matters for the error: with both checkboxes missing, id still holds
      // R.id.terms_conditions_checkbox at the break, so that is the name reported.
      id = R.id.terms_conditions_checkbox;
      CheckBox termsConditionsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_conditions_checkbox_less;
      CheckBox termsConditionsCheckboxLess = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsCheckboxLess == null) {
        break missingId;
      }

      id = R.id.terms_conditions_heading;
      TextView termsConditionsHeading = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsHeading == null) {
        break missingId;
      }

      id = R.id.terms_recycler_view;
      RecyclerView termsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (termsRecyclerView == null) {
        break missingId;
      }

      // rootView and checkBoxCard are the same CardView, reachable through getRoot and the public
      // field alike.
      return new TermsLayoutBinding((CardView) rootView, checkBoxCard, termsConditionsCheckbox,
          termsConditionsCheckboxLess, termsConditionsHeading, termsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
