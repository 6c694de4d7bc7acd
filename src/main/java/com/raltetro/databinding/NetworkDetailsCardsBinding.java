/*
 * Wraps the network_details_cards layout so callers reach its views through typed fields instead
 * of repeated lookups. Either inflate method builds the view tree and passes it to bind, or a
 * caller hands an existing tree straight to bind. bind looks up each required child by id in a
 * fixed order and casts the root itself for constraintLayout. It builds the object only after
 * every lookup succeeds; otherwise it throws, naming the first id that was missing.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class NetworkDetailsCardsBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout as constraintLayout, because bind passes the one cast root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as RecyclerView, so the view found under error_description must be a RecyclerView or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView errorDescription;

  @NonNull
  public final ImageView propLogo;

  @NonNull
  public final TextView propName;

  @NonNull
  public final ImageView stateLogo;

  @NonNull
  public final TextView stateText;

  private NetworkDetailsCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull Barrier barrier,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView errorDescription,
      @NonNull ImageView propLogo, @NonNull TextView propName, @NonNull ImageView stateLogo,
      @NonNull TextView stateText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.barrier = barrier;
    this.constraintLayout = constraintLayout;
    this.errorDescription = errorDescription;
    this.propLogo = propLogo;
    this.propName = propName;
    this.stateLogo = stateLogo;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkDetailsCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, so
    // whoever adds the view must supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkDetailsCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view, which happens below only on request; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.network_details_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkDetailsCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. For example,
    // if prop_logo is absent, the lookups for prop_Name, state_logo and state_text never run, and
    // the error names prop_logo.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.error_description;
      RecyclerView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.prop_logo;
      ImageView propLogo = ViewBindings.findChildViewById(rootView, id);
      if (propLogo == null) {
        break missingId;
      }

      id = R.id.prop_Name;
      TextView propName = ViewBindings.findChildViewById(rootView, id);
      if (propName == null) {
        break missingId;
      }

      id = R.id.state_logo;
      ImageView stateLogo = ViewBindings.findChildViewById(rootView, id);
      if (stateLogo == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      return new NetworkDetailsCardsBinding((ConstraintLayout) rootView, actionButton, barrier,
          constraintLayout, errorDescription, propLogo, propName, stateLogo, stateText);
    }
    // getResourceName returns the package:type/entry form, for example one ending in id/barrier,
    // which ties the message to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
