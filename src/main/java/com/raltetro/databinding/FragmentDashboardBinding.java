/*
 * Maps the dashboard layout, rooted in a NestedScrollView, to typed fields. These are plain views
 * (the services container, the complaint and WhatsApp icon rows and a shimmer container) plus
 * three included sections, each exposed as its own binding object. The inflate methods delegate to
 * bind. bind finds each view under the root by id in a fixed order, builds a nested binding as
 * soon as a section's container is found, and throws a NullPointerException naming the first
 * absent id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout dashboardServicesFragment;

  /**
   * The field is typed as a plain View, so any widget in the layout binds here, but callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View launchComplaintClickableIcon;

  @NonNull
  public final ImageView launchComplaintIcon;

  @NonNull
  public final TextView launchComplaintLabel;

  /**
   * This holds an included section's binding rather than a view. It is built by passing the
   * optimize_card_layout container to DashboardOptimizeCardBinding.bind.
   */
  @NonNull
  public final DashboardOptimizeCardBinding optimizeCardLayout;

  /**
   * Like optimizeCardLayout, this is a binding object built from the payment_card container.
   */
  @NonNull
  public final PaymentSectionBinding paymentCard;

  @NonNull
  public final TextView serviceType;

  @NonNull
  public final ShimmerFrameLayout shimmerDataUsage;

  /**
   * This is also a nested binding, built from the test_card container by
   * DataUsageContainerBinding.bind.
   */
  @NonNull
  public final DataUsageContainerBinding testCard;

  @NonNull
  public final View whatsappClickableIcon;

  @NonNull
  public final ImageView whatsappIcon;

  @NonNull
  public final TextView whatsappLabel;

  private FragmentDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout dashboardServicesFragment,
      @NonNull View launchComplaintClickableIcon, @NonNull ImageView launchComplaintIcon,
      @NonNull TextView launchComplaintLabel, @NonNull DashboardOptimizeCardBinding optimizeCardLayout,
      @NonNull PaymentSectionBinding paymentCard, @NonNull TextView serviceType,
      @NonNull ShimmerFrameLayout shimmerDataUsage, @NonNull DataUsageContainerBinding testCard,
      @NonNull View whatsappClickableIcon, @NonNull ImageView whatsappIcon,
      @NonNull TextView whatsappLabel) {
    this.rootView = rootView;
    this.dashboardServicesFragment = dashboardServicesFragment;
    this.launchComplaintClickableIcon = launchComplaintClickableIcon;
    this.launchComplaintIcon = launchComplaintIcon;
    this.launchComplaintLabel = launchComplaintLabel;
    this.optimizeCardLayout = optimizeCardLayout;
    this.paymentCard = paymentCard;
    this.serviceType = serviceType;
    this.shimmerDataUsage = shimmerDataUsage;
    this.testCard = testCard;
    this.whatsappClickableIcon = whatsappClickableIcon;
    this.whatsappIcon = whatsappIcon;
    this.whatsappLabel = whatsappLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout parameters only. When attachToParent is true, a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve lookups must all succeed before the root is cast to NestedScrollView. A root of another
   * ViewGroup type that has every child fails with a ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.dashboard_services_fragment;
      FrameLayout dashboardServicesFragment = ViewBindings.findChildViewById(rootView, id);
      if (dashboardServicesFragment == null) {
        break missingId;
      }

      id = R.id.launch_complaint_clickable_icon;
      View launchComplaintClickableIcon = ViewBindings.findChildViewById(rootView, id);
      if (launchComplaintClickableIcon == null) {
        break missingId;
      }

      id = R.id.launch_complaint_icon;
      ImageView launchComplaintIcon = ViewBindings.findChildViewById(rootView, id);
      if (launchComplaintIcon == null) {
        break missingId;
      }

      id = R.id.launch_complaint_label;
      TextView launchComplaintLabel = ViewBindings.findChildViewById(rootView, id);
      if (launchComplaintLabel == null) {
        break missingId;
      }

      id = R.id.optimize_card_layout;
      // The container is looked up as a plain View, because only the nested binding needs its
      // concrete type.
      View optimizeCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (optimizeCardLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, before any lookup below. Anything
      // it throws leaves this method directly, outside the missing-view message built from id.
      DashboardOptimizeCardBinding binding_optimizeCardLayout = DashboardOptimizeCardBinding.bind(optimizeCardLayout);

      id = R.id.payment_card;
      View paymentCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentCard == null) {
        break missingId;
      }
      PaymentSectionBinding binding_paymentCard = PaymentSectionBinding.bind(paymentCard);

      id = R.id.service_type;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      id = R.id.shimmer_data_usage;
      ShimmerFrameLayout shimmerDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDataUsage == null) {
        break missingId;
      }

      id = R.id.test_card;
      View testCard = ViewBindings.findChildViewById(rootView, id);
      if (testCard == null) {
        break missingId;
      }
      DataUsageContainerBinding binding_testCard = DataUsageContainerBinding.bind(testCard);

      id = R.id.whatsapp_clickable_icon;
      View whatsappClickableIcon = ViewBindings.findChildViewById(rootView, id);
      if (whatsappClickableIcon == null) {
        break missingId;
      }

      id = R.id.whatsapp_icon;
      ImageView whatsappIcon = ViewBindings.findChildViewById(rootView, id);
      if (whatsappIcon == null) {
        break missingId;
      }

      id = R.id.whatsapp_label;
      TextView whatsappLabel = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLabel == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. optimizeCardLayout,
      // paymentCard and testCard receive the nested bindings, not the container views found above.
      return new FragmentDashboardBinding((NestedScrollView) rootView, dashboardServicesFragment,
          launchComplaintClickableIcon, launchComplaintIcon, launchComplaintLabel,
          binding_optimizeCardLayout, binding_paymentCard, serviceType, shimmerDataUsage,
          binding_testCard, whatsappClickableIcon, whatsappIcon, whatsappLabel);
    }
    // This is reached only through a break and never after the return. So id always holds the id
    // whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
