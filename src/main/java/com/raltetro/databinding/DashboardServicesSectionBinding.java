/*
 * Wraps the dashboard_services_section layout, whose LinearLayout root holds an image and a text
 * view. inflate creates the tree and passes its root to bind. bind looks up the two children and
 * either returns a binding that holds them or throws a NullPointerException naming the missing id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class DashboardServicesSectionBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root to this type when it builds the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final TextView serviceName;

  private DashboardServicesSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView serviceImage, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.serviceImage = serviceImage;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardServicesSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardServicesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout root; parent, when given, only
    // supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.dashboard_services_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardServicesSectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.service_image;
      // serviceImage is checked first, so when both children are absent the error names
      // service_image.
      ImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      return new DashboardServicesSectionBinding((LinearLayout) rootView, serviceImage,
          serviceName);
    }
    // Only reached by a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
