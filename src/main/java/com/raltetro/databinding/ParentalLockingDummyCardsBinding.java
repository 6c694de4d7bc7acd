/*
 * Binds the parental_locking_dummy_cards layout, a CardView with an activate view and four package
 * texts, to typed fields. The inflate methods delegate to bind, which checks five children in
 * order. bind returns a binding only when all five exist and otherwise throws naming the first
 * missing id. No field aliases the root; it is reachable only through getRoot.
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

public final class ParentalLockingDummyCardsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Kept as a plain View, so any view type under btn_activate satisfies bind; callers must cast it
   * themselves to use type-specific methods.
   */
  @NonNull
  public final View btnActivate;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packagePrice;

  @NonNull
  public final TextView packageSpeed;

  @NonNull
  public final TextView packageVolume;

  @NonNull
  public final TextView viewDetails;

  private ParentalLockingDummyCardsBinding(@NonNull CardView rootView, @NonNull View btnActivate,
      @NonNull TextView packageName, @NonNull TextView packagePrice, @NonNull TextView packageSpeed,
      @NonNull TextView packageVolume, @NonNull TextView viewDetails) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
    this.packageSpeed = packageSpeed;
    this.packageVolume = packageVolume;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentalLockingDummyCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentalLockingDummyCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches only through addView below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.parental_locking_dummy_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentalLockingDummyCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The order decides which id is reported: if both btn_activate and view_details are missing,
    // only btn_activate is named, because the first break skips the rest.
    missingId: {
      id = R.id.btn_activate;
      View btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_price;
      TextView packagePrice = ViewBindings.findChildViewById(rootView, id);
      if (packagePrice == null) {
        break missingId;
      }

      id = R.id.package_speed;
      TextView packageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (packageSpeed == null) {
        break missingId;
      }

      id = R.id.package_volume;
      TextView packageVolume = ViewBindings.findChildViewById(rootView, id);
      if (packageVolume == null) {
        break missingId;
      }

      id = R.id.view_details;
      TextView viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      // The root is cast only at construction, so a non-CardView root with all five children
      // present throws ClassCastException rather than the missing-view error.
      return new ParentalLockingDummyCardsBinding((CardView) rootView, btnActivate, packageName,
          packagePrice, packageSpeed, packageVolume, viewDetails);
    }
    // Reached only through a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
