/*
 * Binds terms_conditions_optimus: a ConstraintLayout root, reused as the constraintLayout field,
 * with two checkboxes, a heading text and a RecyclerView. bind casts the root, then requires
 * terms_conditions_checkbox, terms_conditions_checkbox_less, terms_conditions_heading and
 * terms_recycler_view in that order. It returns the binding or throws a NullPointerException that
 * names the first id not found. Both inflate overloads only create the tree and forward it to
 * bind.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class TermsConditionsOptimusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CheckBox termsConditionsCheckbox;

  @NonNull
  public final CheckBox termsConditionsCheckboxLess;

  @NonNull
  public final TextView termsConditionsHeading;

  @NonNull
  public final RecyclerView termsRecyclerView;

  private TermsConditionsOptimusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CheckBox termsConditionsCheckbox,
      @NonNull CheckBox termsConditionsCheckboxLess, @NonNull TextView termsConditionsHeading,
      @NonNull RecyclerView termsRecyclerView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.termsConditionsCheckbox = termsConditionsCheckbox;
    this.termsConditionsCheckboxLess = termsConditionsCheckboxLess;
    this.termsConditionsHeading = termsConditionsHeading;
    this.termsRecyclerView = termsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsConditionsOptimusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsConditionsOptimusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params; attachment happens only in the
    // branch below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.terms_conditions_optimus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsConditionsOptimusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Each id is stored before its lookup so that a break leaves it pointing at the failing
      // child; for instance, if only the heading is missing, both checkboxes are found and the
      // message names the resource for R.id.terms_conditions_heading.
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
      // The found view is assigned to a RecyclerView variable, so a child with this id but of
      // another type fails with ClassCastException rather than the missing-view message.
      RecyclerView termsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (termsRecyclerView == null) {
        break missingId;
      }

      return new TermsConditionsOptimusBinding((ConstraintLayout) rootView, constraintLayout,
          termsConditionsCheckbox, termsConditionsCheckboxLess, termsConditionsHeading,
          termsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
