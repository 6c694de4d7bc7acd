/*
 * Holds typed references to the views of the dashboard_optimize_card layout, so callers don't have
 * to look each one up again. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order, and the private constructor
 * stores the results in final fields. A binding exists only when every required child was found;
 * otherwise bind throws a NullPointerException naming the first missing id. All the fields point
 * into the single tree returned by getRoot.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class DashboardOptimizeCardBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; it must be a ConstraintLayout because bind casts it, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group disabledWifiGroup;

  @NonNull
  public final ImageView disabledWifiIcon;

  @NonNull
  public final MaterialButton enableWifiButton;

  @NonNull
  public final LottieAnimationView loaderAnim;

  /**
   * The same object as rootView: bind assigns the cast root here rather than searching the
   * children, so this field and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout networkManagementCard;

  @NonNull
  public final TextView optimizeWifiLabel;

  @NonNull
  public final ShimmerFrameLayout shimmerOptimizeCards;

  @NonNull
  public final RecyclerView smartDiagnosticsRecyclerView;

  @NonNull
  public final Group startDiagnosticsGroup;

  @NonNull
  public final ImageView startOptimizeButton;

  @NonNull
  public final ImageView startOptimizeInnerCircle;

  @NonNull
  public final TextView startText;

  @NonNull
  public final MaterialButton viewDetailsButton;

  @NonNull
  public final TextView wifiDisabledText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * on entry and is simply stored.
   */
  private DashboardOptimizeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group disabledWifiGroup, @NonNull ImageView disabledWifiIcon,
      @NonNull MaterialButton enableWifiButton, @NonNull LottieAnimationView loaderAnim,
      @NonNull ConstraintLayout networkManagementCard, @NonNull TextView optimizeWifiLabel,
      @NonNull ShimmerFrameLayout shimmerOptimizeCards,
      @NonNull RecyclerView smartDiagnosticsRecyclerView, @NonNull Group startDiagnosticsGroup,
      @NonNull ImageView startOptimizeButton, @NonNull ImageView startOptimizeInnerCircle,
      @NonNull TextView startText, @NonNull MaterialButton viewDetailsButton,
      @NonNull TextView wifiDisabledText) {
    this.rootView = rootView;
    this.disabledWifiGroup = disabledWifiGroup;
    this.disabledWifiIcon = disabledWifiIcon;
    this.enableWifiButton = enableWifiButton;
    this.loaderAnim = loaderAnim;
    this.networkManagementCard = networkManagementCard;
    this.optimizeWifiLabel = optimizeWifiLabel;
    this.shimmerOptimizeCards = shimmerOptimizeCards;
    this.smartDiagnosticsRecyclerView = smartDiagnosticsRecyclerView;
    this.startDiagnosticsGroup = startDiagnosticsGroup;
    this.startOptimizeButton = startOptimizeButton;
    this.startOptimizeInnerCircle = startOptimizeInnerCircle;
    this.startText = startText;
    this.viewDetailsButton = viewDetailsButton;
    this.wifiDisabledText = wifiDisabledText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static DashboardOptimizeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOptimizeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // the view bind expects; a non-null parent is used here only to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.dashboard_optimize_card, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same tree as letting the inflater attach,
      // while root still refers to the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in declaration order and builds the binding only when all of them exist;
   * for example, if both loader_anim and start_text are absent, the exception names loader_anim
   * because its check runs first.
   */
  @NonNull
  public static DashboardOptimizeCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.disabled_wifi_group;
      // findChildViewById searches only below rootView, not the root itself, and returns null when
      // no descendant has the id, which triggers the break.
      Group disabledWifiGroup = ViewBindings.findChildViewById(rootView, id);
      if (disabledWifiGroup == null) {
        break missingId;
      }

      id = R.id.disabled_wifi_icon;
      ImageView disabledWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (disabledWifiIcon == null) {
        break missingId;
      }

      id = R.id.enable_wifi_button;
      MaterialButton enableWifiButton = ViewBindings.findChildViewById(rootView, id);
      if (enableWifiButton == null) {
        break missingId;
      }

      id = R.id.loader_anim;
      LottieAnimationView loaderAnim = ViewBindings.findChildViewById(rootView, id);
      if (loaderAnim == null) {
        break missingId;
      }

      // No lookup and no null check happen here. The cast throws ClassCastException if rootView is
      // not a ConstraintLayout. id keeps its previous value, but the next step overwrites it
      // before any break can read it.
      ConstraintLayout networkManagementCard = (ConstraintLayout) rootView;

      id = R.id.optimize_wifi_label;
      TextView optimizeWifiLabel = ViewBindings.findChildViewById(rootView, id);
      if (optimizeWifiLabel == null) {
        break missingId;
      }

      id = R.id.shimmer_optimize_cards;
      ShimmerFrameLayout shimmerOptimizeCards = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOptimizeCards == null) {
        break missingId;
      }

      id = R.id.smart_diagnostics_recycler_view;
      RecyclerView smartDiagnosticsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartDiagnosticsRecyclerView == null) {
        break missingId;
      }

      id = R.id.start_diagnostics_group;
      Group startDiagnosticsGroup = ViewBindings.findChildViewById(rootView, id);
      if (startDiagnosticsGroup == null) {
        break missingId;
      }

      id = R.id.start_optimize_button;
      ImageView startOptimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (startOptimizeButton == null) {
        break missingId;
      }

      id = R.id.start_optimize_inner_circle;
      ImageView startOptimizeInnerCircle = ViewBindings.findChildViewById(rootView, id);
      if (startOptimizeInnerCircle == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.view_details_button;
      MaterialButton viewDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsButton == null) {
        break missingId;
      }

      id = R.id.wifi_disabled_text;
      TextView wifiDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (wifiDisabledText == null) {
        break missingId;
      }

      // rootView is cast again for the private field, and the same object also fills
      // networkManagementCard.
      return new DashboardOptimizeCardBinding((ConstraintLayout) rootView, disabledWifiGroup,
          disabledWifiIcon, enableWifiButton, loaderAnim, networkManagementCard, optimizeWifiLabel,
          shimmerOptimizeCards, smartDiagnosticsRecyclerView, startDiagnosticsGroup,
          startOptimizeButton, startOptimizeInnerCircle, startText, viewDetailsButton,
          wifiDisabledText);
    }
    // Reached only through a break, so id holds the id of the lookup that returned null;
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
