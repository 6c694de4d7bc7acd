/*
 * Holds typed references to the views of the fragment_device_info layout, whose root is a
 * ScrollView, so callers can reach its text views, icons, dividers and switch without doing their
 * own id lookups. Callers get an instance from an inflate method, which inflates the layout and
 * passes the root to bind, or call bind directly on a tree that is already inflated. bind finds
 * every required child by id in a fixed order and builds the instance only after all of them are
 * found. The first absent id stops the lookup and is reported by its resource name in a
 * NullPointerException.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.R;

/**
 * Every public field is final and set once by the private constructor, so a binding stays tied to
 * the tree it was bound to, and a newly inflated tree needs a new call to bind.
 */
public final class FragmentDeviceInfoBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ScrollView before storing it here, so a root of another type
   * fails at that cast and this field is never set.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accessPoint;

  @NonNull
  public final MaterialSwitch blacklistSwitch;

  @NonNull
  public final TextView blockDeviceLabel;

  @NonNull
  public final TextView deviceIp;

  @NonNull
  public final ImageView deviceLogo;

  @NonNull
  public final TextView deviceMac;

  @NonNull
  public final TextView deviceStatus;

  @NonNull
  public final TextView deviceUpTime;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final TextView downlinkNegotiationRate;

  @NonNull
  public final TextView downlinkNegotiationRateLabel;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadLabel;

  @NonNull
  public final TextView downloadTraffic;

  @NonNull
  public final View lastOnlineDivider;

  @NonNull
  public final TextView lastOnlineLabel;

  @NonNull
  public final TextView lastOnlineTime;

  @NonNull
  public final TextView macLabel;

  @NonNull
  public final TextView rebootLabel;

  /**
   * This field is not filled by a child lookup: bind stores the root view itself here, so scrl and
   * getRoot() return the same ScrollView object.
   */
  @NonNull
  public final ScrollView scrl;

  @NonNull
  public final TextView signalStrength;

  @NonNull
  public final View signalStrengthDivider;

  @NonNull
  public final TextView signalStrengthLabel;

  @NonNull
  public final View uplinkDivider;

  @NonNull
  public final TextView uplinkNegotiationRate;

  @NonNull
  public final TextView uplinkNegotiationRateLabel;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final TextView uploadLabel;

  @NonNull
  public final TextView uploadTraffic;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after it has been found. The parameter order must match the argument order in bind: many
   * parameters share the TextView or View type, so swapping two of them would still compile but
   * would wire the wrong view to a field.
   */
  private FragmentDeviceInfoBinding(@NonNull ScrollView rootView, @NonNull TextView accessPoint,
      @NonNull MaterialSwitch blacklistSwitch, @NonNull TextView blockDeviceLabel,
      @NonNull TextView deviceIp, @NonNull ImageView deviceLogo, @NonNull TextView deviceMac,
      @NonNull TextView deviceStatus, @NonNull TextView deviceUpTime, @NonNull View dividerLine1,
      @NonNull View dividerLine2, @NonNull TextView downlinkNegotiationRate,
      @NonNull TextView downlinkNegotiationRateLabel, @NonNull ImageView downloadIcon,
      @NonNull TextView downloadLabel, @NonNull TextView downloadTraffic,
      @NonNull View lastOnlineDivider, @NonNull TextView lastOnlineLabel,
      @NonNull TextView lastOnlineTime, @NonNull TextView macLabel, @NonNull TextView rebootLabel,
      @NonNull ScrollView scrl, @NonNull TextView signalStrength,
      @NonNull View signalStrengthDivider, @NonNull TextView signalStrengthLabel,
      @NonNull View uplinkDivider, @NonNull TextView uplinkNegotiationRate,
      @NonNull TextView uplinkNegotiationRateLabel, @NonNull ImageView uploadIcon,
      @NonNull TextView uploadLabel, @NonNull TextView uploadTraffic) {
    this.rootView = rootView;
    this.accessPoint = accessPoint;
    this.blacklistSwitch = blacklistSwitch;
    this.blockDeviceLabel = blockDeviceLabel;
    this.deviceIp = deviceIp;
    this.deviceLogo = deviceLogo;
    this.deviceMac = deviceMac;
    this.deviceStatus = deviceStatus;
    this.deviceUpTime = deviceUpTime;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.downlinkNegotiationRate = downlinkNegotiationRate;
    this.downlinkNegotiationRateLabel = downlinkNegotiationRateLabel;
    this.downloadIcon = downloadIcon;
    this.downloadLabel = downloadLabel;
    this.downloadTraffic = downloadTraffic;
    this.lastOnlineDivider = lastOnlineDivider;
    this.lastOnlineLabel = lastOnlineLabel;
    this.lastOnlineTime = lastOnlineTime;
    this.macLabel = macLabel;
    this.rebootLabel = rebootLabel;
    this.scrl = scrl;
    this.signalStrength = signalStrength;
    this.signalStrengthDivider = signalStrengthDivider;
    this.signalStrengthLabel = signalStrengthLabel;
    this.uplinkDivider = uplinkDivider;
    this.uplinkNegotiationRate = uplinkNegotiationRate;
    this.uplinkNegotiationRateLabel = uplinkNegotiationRateLabel;
    this.uploadIcon = uploadIcon;
    this.uploadLabel = uploadLabel;
    this.uploadTraffic = uploadTraffic;
  }

  /**
   * The return type is narrowed from View to ScrollView, so callers need no cast to use the root
   * as a ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes of the root get no layout parameters from a container,
   * and the view is not attached anywhere, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use the parent to build the root's layout parameters.
    // This method keeps the attach step itself, so the view it binds is the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_device_info, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced on the
    // next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Expects the root of fragment_device_info. A required child that cannot be found raises a
   * NullPointerException, and a root that is not a ScrollView raises a ClassCastException at the
   * cast partway through.
   */
  @NonNull
  public static FragmentDeviceInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id kept for the error below.
    int id;
    // The block ends with a return, so control can leave it without returning only through a
    // break. Reaching the code after the block therefore always means a lookup failed.
    missingId: {
      // The lookups run in this fixed order, which decides the reported id when several are
      // absent. For example, if both device_ip and upload_label are missing, device_ip is checked
      // first, so it is the name in the message.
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

      id = R.id.block_device_label;
      TextView blockDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (blockDeviceLabel == null) {
        break missingId;
      }

      id = R.id.device_ip;
      TextView deviceIp = ViewBindings.findChildViewById(rootView, id);
      if (deviceIp == null) {
        break missingId;
      }

      id = R.id.device_logo;
      ImageView deviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (deviceLogo == null) {
        break missingId;
      }

      id = R.id.device_mac;
      TextView deviceMac = ViewBindings.findChildViewById(rootView, id);
      if (deviceMac == null) {
        break missingId;
      }

      id = R.id.device_status;
      TextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.device_up_time;
      TextView deviceUpTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpTime == null) {
        break missingId;
      }

      id = R.id.divider_line1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.divider_line2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.downlink_negotiation_rate;
      TextView downlinkNegotiationRate = ViewBindings.findChildViewById(rootView, id);
      if (downlinkNegotiationRate == null) {
        break missingId;
      }

      id = R.id.downlink_negotiation_rate_label;
      TextView downlinkNegotiationRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (downlinkNegotiationRateLabel == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_label;
      TextView downloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadLabel == null) {
        break missingId;
      }

      id = R.id.download_traffic;
      TextView downloadTraffic = ViewBindings.findChildViewById(rootView, id);
      if (downloadTraffic == null) {
        break missingId;
      }

      id = R.id.last_online_divider;
      View lastOnlineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastOnlineDivider == null) {
        break missingId;
      }

      id = R.id.last_online_label;
      TextView lastOnlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastOnlineLabel == null) {
        break missingId;
      }

      id = R.id.last_online_time;
      TextView lastOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (lastOnlineTime == null) {
        break missingId;
      }

      id = R.id.mac_label;
      TextView macLabel = ViewBindings.findChildViewById(rootView, id);
      if (macLabel == null) {
        break missingId;
      }

      id = R.id.reboot_label;
      TextView rebootLabel = ViewBindings.findChildViewById(rootView, id);
      if (rebootLabel == null) {
        break missingId;
      }

      // The cast comes partway through the lookups, so the outcome for a root that is not a
      // ScrollView depends on the earlier checks. If any of the twenty views looked up above is
      // missing, its NullPointerException is thrown first. Only when all twenty are present does
      // this line fail with a ClassCastException.
      ScrollView scrl = (ScrollView) rootView;

      id = R.id.signal_strength;
      TextView signalStrength = ViewBindings.findChildViewById(rootView, id);
      if (signalStrength == null) {
        break missingId;
      }

      id = R.id.signal_strength_divider;
      View signalStrengthDivider = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthDivider == null) {
        break missingId;
      }

      id = R.id.signal_strength_label;
      TextView signalStrengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthLabel == null) {
        break missingId;
      }

      id = R.id.uplink_divider;
      View uplinkDivider = ViewBindings.findChildViewById(rootView, id);
      if (uplinkDivider == null) {
        break missingId;
      }

      id = R.id.uplink_negotiation_rate;
      TextView uplinkNegotiationRate = ViewBindings.findChildViewById(rootView, id);
      if (uplinkNegotiationRate == null) {
        break missingId;
      }

      id = R.id.uplink_negotiation_rate_label;
      TextView uplinkNegotiationRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (uplinkNegotiationRateLabel == null) {
        break missingId;
      }

      id = R.id.upload_icon;
      ImageView uploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.upload_label;
      TextView uploadLabel = ViewBindings.findChildViewById(rootView, id);
      if (uploadLabel == null) {
        break missingId;
      }

      id = R.id.upload_traffic;
      TextView uploadTraffic = ViewBindings.findChildViewById(rootView, id);
      if (uploadTraffic == null) {
        break missingId;
      }

      // The root is cast again for the first argument and is also passed as scrl, so both
      // constructor parameters receive the same object.
      return new FragmentDeviceInfoBinding((ScrollView) rootView, accessPoint, blacklistSwitch,
          blockDeviceLabel, deviceIp, deviceLogo, deviceMac, deviceStatus, deviceUpTime,
          dividerLine1, dividerLine2, downlinkNegotiationRate, downlinkNegotiationRateLabel,
          downloadIcon, downloadLabel, downloadTraffic, lastOnlineDivider, lastOnlineLabel,
          lastOnlineTime, macLabel, rebootLabel, scrl, signalStrength, signalStrengthDivider,
          signalStrengthLabel, uplinkDivider, uplinkNegotiationRate, uplinkNegotiationRateLabel,
          uploadIcon, uploadLabel, uploadTraffic);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the view's declared id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here instead of returning null, so no caller of bind or inflate ever receives a
    // partly wired binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
