/*
 * Inflates or wraps the vas_section layout and keeps typed references to its views: the CardView
 * root and seven children, namely two MaterialButtons, a Barrier, two TextViews, an ImageView and
 * a TextView for view_details. Both inflate overloads build the view tree and pass its root to
 * bind. bind can also be called directly on a root inflated elsewhere; it looks up each child and
 * hands them to the private constructor. All fields are final and set once, so a binding always
 * refers to the views of one inflation.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class VasSectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton alreadyAvailed;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnActivate;

  /**
   * Same object as rootView: bind stores the root itself here and does no child lookup for it.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView packageDescription;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final TextView viewDetails;

  private VasSectionBinding(@NonNull CardView rootView, @NonNull MaterialButton alreadyAvailed,
      @NonNull Barrier barrier, @NonNull MaterialButton btnActivate, @NonNull CardView card,
      @NonNull TextView packageDescription, @NonNull TextView packageName,
      @NonNull ImageView serviceImage, @NonNull TextView viewDetails) {
    this.rootView = rootView;
    this.alreadyAvailed = alreadyAvailed;
    this.barrier = barrier;
    this.btnActivate = btnActivate;
    this.card = card;
    this.packageDescription = packageDescription;
    this.packageName = packageName;
    this.serviceImage = serviceImage;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static VasSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VasSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent
    // instead of the inflated view and bind would search the wrong root. The parent is still used
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.vas_section, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VasSectionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so only that one is
    // reported. id always holds the id last tried.
    missingId: {
      id = R.id.already_availed;
      MaterialButton alreadyAvailed = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAvailed == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_activate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      CardView card = (CardView) rootView;

      id = R.id.package_description;
      TextView packageDescription = ViewBindings.findChildViewById(rootView, id);
      if (packageDescription == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.service_image;
      ImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.view_details;
      TextView viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      return new VasSectionBinding((CardView) rootView, alreadyAvailed, barrier, btnActivate, card,
          packageDescription, packageName, serviceImage, viewDetails);
    }
    // Turns the numeric id into its resource name for the message; a missing btn_activate, for
    // example, yields a name ending in id/btn_activate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
