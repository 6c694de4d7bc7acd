/*
 * Gives typed access to the four children of the services_dummy_cards layout, whose root is a card
 * view. inflate creates the view tree from the resource and hands it to bind. bind finds each
 * child by ID and returns a binding only when all four exist. The first absent child, in the order
 * checked, ends the lookup and is named in the thrown exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

/** A view binding class for the layout `R.layout.services_dummy_cards`. */
public final class ServicesDummyCardsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView packageDescription;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final TextView viewDetails;

  private ServicesDummyCardsBinding(@NonNull CardView rootView,
      @NonNull TextView packageDescription, @NonNull TextView packageName,
      @NonNull ImageView serviceImage, @NonNull TextView viewDetails) {
    this.rootView = rootView;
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

  @NonNull
  public static ServicesDummyCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesDummyCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. It gets the view through addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.services_dummy_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesDummyCardsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.package_description;
      // findChildViewById searches beneath the root and returns null when the ID is not found.
      TextView packageDescription = ViewBindings.findChildViewById(rootView, id);
      if (packageDescription == null) {
        break missingId;
      }

      // Example: if package_name and service_image are both absent, the lookup stops here and
      // service_image is never searched, so the message names only package_name.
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

      // The root is cast, not searched, so a root that is not a CardView throws
      // ClassCastException.
      return new ServicesDummyCardsBinding((CardView) rootView, packageDescription, packageName,
          serviceImage, viewDetails);
    }
    // This yields package:type/entry for the message, for example "com.raltetro:id/view_details".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
