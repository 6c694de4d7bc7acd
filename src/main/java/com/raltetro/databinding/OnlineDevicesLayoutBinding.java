/*
 * Binds the online_devices_layout, a CardView holding device details, a blacklist switch, a block
 * label and a next image, to typed fields. The inflate methods create the tree and delegate to
 * bind. bind checks seven children in order, including an inner ConstraintLayout, and aliases the
 * root as reportsCard. It throws on the first missing id, so a binding exists only when all of
 * them are found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.R;

public final class OnlineDevicesLayoutBinding implements ViewBinding {
  /**
   * Holds the same CardView as reportsCard; getRoot and reportsCard return one object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accessPoint;

  /**
   * Typed as MaterialSwitch, so the view under blacklist_switch must be a MaterialSwitch or a
   * subclass, or bind throws ClassCastException at assignment.
   */
  @NonNull
  public final MaterialSwitch blacklistSwitch;

  @NonNull
  public final TextView blockLabel;

  @NonNull
  public final ImageView deviceLogo;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView nextButton;

  /**
   * Looked up by id, unlike the root, so this is a ConstraintLayout nested inside the card, not
   * the card itself.
   */
  @NonNull
  public final ConstraintLayout relLayout;

  @NonNull
  public final CardView reportsCard;

  private OnlineDevicesLayoutBinding(@NonNull CardView rootView, @NonNull TextView accessPoint,
      @NonNull MaterialSwitch blacklistSwitch, @NonNull TextView blockLabel,
      @NonNull ImageView deviceLogo, @NonNull TextView deviceName, @NonNull ImageView nextButton,
      @NonNull ConstraintLayout relLayout, @NonNull CardView reportsCard) {
    this.rootView = rootView;
    this.accessPoint = accessPoint;
    this.blacklistSwitch = blacklistSwitch;
    this.blockLabel = blockLabel;
    this.deviceLogo = deviceLogo;
    this.deviceName = deviceName;
    this.nextButton = nextButton;
    this.relLayout = relLayout;
    this.reportsCard = reportsCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineDevicesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent-based layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineDevicesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from adding the view, so addView below is the only place
    // it joins parent.
    View root = inflater.inflate(R.layout.online_devices_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineDevicesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Seven lookups run in this order; for example, if both device_name and rel_layout are absent,
    // only device_name is reported, because the break ends the block there.
    missingId: {
      id = R.id.access_point;
      TextView accessPoint = ViewBindings.findChildViewById(rootView, id);
      if (accessPoint == null) {
        break missingId;
      }

      id = R.id.blacklist_switch;
      MaterialSwitch blacklistSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blacklistSwitch == null) {
        break missingId;
      }

      id = R.id.block_label;
      TextView blockLabel = ViewBindings.findChildViewById(rootView, id);
      if (blockLabel == null) {
        break missingId;
      }

      id = R.id.device_logo;
      ImageView deviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (deviceLogo == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.rel_layout;
      // A rel_layout view of another type fails with ClassCastException here rather than through
      // the missing-view path.
      ConstraintLayout relLayout = ViewBindings.findChildViewById(rootView, id);
      if (relLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a CardView throws
      // ClassCastException after all seven lookups pass.
      CardView reportsCard = (CardView) rootView;

      return new OnlineDevicesLayoutBinding((CardView) rootView, accessPoint, blacklistSwitch,
          blockLabel, deviceLogo, deviceName, nextButton, relLayout, reportsCard);
    }
    // Resolves the numeric id to its resource name so the exception names the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
