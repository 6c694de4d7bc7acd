/*
 * Holds typed references into the dashboard services layout: a LinearLayout root with a
 * no-services panel, a recommended services RecyclerView, a service type label and a shimmer
 * container. inflate delegates to bind. bind resolves the four children by id in field order and
 * throws a NullPointerException naming the first id not found under the root.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentDashboardServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noServices;

  @NonNull
  public final RecyclerView recommendedServicesRecyclerView;

  @NonNull
  public final TextView serviceType;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerReccommended;

  private FragmentDashboardServicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noServices, @NonNull RecyclerView recommendedServicesRecyclerView,
      @NonNull TextView serviceType,
      @NonNull ShimmerFrameLayout shimmerViewContainerReccommended) {
    this.rootView = rootView;
    this.noServices = noServices;
    this.recommendedServicesRecyclerView = recommendedServicesRecyclerView;
    this.serviceType = serviceType;
    this.shimmerViewContainerReccommended = shimmerViewContainerReccommended;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout parameters only. If attachToParent is true with a null parent,
   * addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentDashboardServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be this layout's LinearLayout, and it is not searched itself. A root that is not
   * a ViewGroup makes the first lookup return null, so no_services is reported. Any other
   * ViewGroup type passes the lookups and then fails the cast with a ClassCastException.
   */
  @NonNull
  public static FragmentDashboardServicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.no_services;
      LinearLayout noServices = ViewBindings.findChildViewById(rootView, id);
      if (noServices == null) {
        break missingId;
      }

      id = R.id.recommended_services_recycler_view;
      RecyclerView recommendedServicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedServicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.service_type;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container_reccommended;
      ShimmerFrameLayout shimmerViewContainerReccommended = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainerReccommended == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups have succeeded.
      return new FragmentDashboardServicesBinding((LinearLayout) rootView, noServices,
          recommendedServicesRecyclerView, serviceType, shimmerViewContainerReccommended);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
