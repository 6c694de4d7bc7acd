/*
 * Binds the payment_options_section layout, a CardView with a single service image, to typed
 * fields. The inflate methods create the tree and delegate to bind. bind looks up that one image
 * and returns a binding only if it exists; otherwise it throws with the image's resource name.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class PaymentOptionsSectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView serviceImage;

  /**
   * Private, so an instance exists only after bind has found service_image.
   */
  private PaymentOptionsSectionBinding(@NonNull CardView rootView,
      @NonNull ImageView serviceImage) {
    this.rootView = rootView;
    this.serviceImage = serviceImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the view unattached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches it only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.payment_options_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionsSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.service_image;
      // The only required child, so a null here is the sole path to the throw, which always names
      // service_image.
      ImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      // The cast runs only after the image is found, so a non-CardView root throws
      // ClassCastException here instead of the missing-view error.
      return new PaymentOptionsSectionBinding((CardView) rootView, serviceImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
