/*
 * Binds the package_upgrade_section layout, a CardView with an activate button and four package
 * texts, to typed fields. The inflate methods create the tree and delegate to bind. bind checks
 * the button, then the texts in order, and reuses the cast root as card. The binding exists only
 * when every child is found; otherwise bind throws naming the first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class PackageUpgradeSectionBinding implements ViewBinding {
  /**
   * The same CardView as card; bind assigns the one cast root to both fields.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Declared as MaterialButton, so the view with btn_activate must be a MaterialButton or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final CardView card;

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

  private PackageUpgradeSectionBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnActivate, @NonNull CardView card, @NonNull TextView packageName,
      @NonNull TextView packagePrice, @NonNull TextView packageSpeed,
      @NonNull TextView packageVolume, @NonNull TextView viewDetails) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.card = card;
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
  public static PackageUpgradeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null for parent, so the view comes back unattached and its root layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageUpgradeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout params still come from parent; the explicit addView
    // below attaches it only when asked.
    View root = inflater.inflate(R.layout.package_upgrade_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageUpgradeSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // For example, if package_speed is missing, the lookups for package_name and package_price
    // have already passed, package_volume and view_details are skipped, and the error names
    // package_speed.
    missingId: {
      id = R.id.btn_activate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      // Done right after the button lookup, so a root that is not a CardView throws
      // ClassCastException before any text lookup runs.
      CardView card = (CardView) rootView;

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

      return new PackageUpgradeSectionBinding((CardView) rootView, btnActivate, card, packageName,
          packagePrice, packageSpeed, packageVolume, viewDetails);
    }
    // Turns the numeric id into its resource name, so the error shows the entry instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
