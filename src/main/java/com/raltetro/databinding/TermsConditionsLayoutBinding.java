/*
 * Binds one terms_conditions_layout row: a LinearLayout root, exposed again as the public root
 * field, holding number and term TextViews. bind checks number, casts the root, then checks term,
 * and throws naming the first absent id.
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

public final class TermsConditionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView number;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView term;

  private TermsConditionsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView number,
      @NonNull LinearLayout root, @NonNull TextView term) {
    this.rootView = rootView;
    this.number = number;
    this.root = root;
    this.term = term;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsConditionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsConditionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching is done below when attachToParent is true.
    View root = inflater.inflate(R.layout.terms_conditions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsConditionsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a missing number is reported before a wrong
      // root type, while a wrong root type is reported before a missing term.
      LinearLayout root = (LinearLayout) rootView;

      // Reassigning id before each lookup keeps the thrown message on the child that failed: if
      // number was found and term was not, the name is that of R.id.term.
      id = R.id.term;
      TextView term = ViewBindings.findChildViewById(rootView, id);
      if (term == null) {
        break missingId;
      }

      return new TermsConditionsLayoutBinding((LinearLayout) rootView, number, root, term);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
