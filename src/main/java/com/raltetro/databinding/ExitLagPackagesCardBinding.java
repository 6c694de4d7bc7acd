/*
 * Binds the exit_lag_packages_card layout, exposing a ConstraintLayout root and six TextViews for
 * a plan's name, description, price and labels. Each inflate call ends in bind, which checks
 * children one by one in a fixed order and throws a NullPointerException naming the first absent
 * id. The card field is the root view itself rather than a looked-up child, so card and getRoot
 * refer to the same object.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class ExitLagPackagesCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView rsLabel;

  private ExitLagPackagesCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull TextView description, @NonNull TextView label,
      @NonNull TextView planName, @NonNull TextView price, @NonNull TextView priceLabel,
      @NonNull TextView rsLabel) {
    this.rootView = rootView;
    this.card = card;
    this.description = description;
    this.label = label;
    this.planName = planName;
    this.price = price;
    this.priceLabel = priceLabel;
    this.rsLabel = rsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitLagPackagesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitLagPackagesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent is used for layout params and the view is
    // added afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.exit_lag_packages_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitLagPackagesCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before a
      // missing child could be reported; id is still unassigned here, which compiles because no
      // break can occur before the first assignment.
      ConstraintLayout card = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      // rs_label is the last lookup; when it and any earlier view are both missing, the earlier
      // one is reported, because the first failing check breaks out.
      id = R.id.rs_label;
      TextView rsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rsLabel == null) {
        break missingId;
      }

      return new ExitLagPackagesCardBinding((ConstraintLayout) rootView, card, description, label,
          planName, price, priceLabel, rsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
