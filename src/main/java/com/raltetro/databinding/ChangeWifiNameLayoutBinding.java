/*
 * Wraps the change_wifi_name_layout in one object of typed references: a LinearLayout with a name
 * input, its card, and a switch with its label and container. The inflate overloads end in bind,
 * which looks up five children by id in a fixed order and then reuses the root as nameLayout. If
 * any child is missing, bind fails naming the first one.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.R;

public final class ChangeWifiNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bothSwitchContainer;

  @NonNull
  public final TextView bothSwitchLabelSsid;

  @NonNull
  public final MaterialSwitch bothSwitchSsid;

  @NonNull
  public final EditText name;

  @NonNull
  public final MaterialCardView nameCard;

  /**
   * Same object as rootView; bind assigns it after the child lookups.
   */
  @NonNull
  public final LinearLayout nameLayout;

  private ChangeWifiNameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bothSwitchContainer, @NonNull TextView bothSwitchLabelSsid,
      @NonNull MaterialSwitch bothSwitchSsid, @NonNull EditText name,
      @NonNull MaterialCardView nameCard, @NonNull LinearLayout nameLayout) {
    this.rootView = rootView;
    this.bothSwitchContainer = bothSwitchContainer;
    this.bothSwitchLabelSsid = bothSwitchLabelSsid;
    this.bothSwitchSsid = bothSwitchSsid;
    this.name = name;
    this.nameCard = nameCard;
    this.nameLayout = nameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeWifiNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeWifiNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params. addView attaches the root afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.change_wifi_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeWifiNameLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.both_switch_container;
      // A root that is not a ViewGroup gives null here, so it fails as a missing
      // both_switch_container rather than as a bad cast.
      RelativeLayout bothSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (bothSwitchContainer == null) {
        break missingId;
      }

      id = R.id.both_switch_label_ssid;
      TextView bothSwitchLabelSsid = ViewBindings.findChildViewById(rootView, id);
      if (bothSwitchLabelSsid == null) {
        break missingId;
      }

      id = R.id.both_switch_ssid;
      MaterialSwitch bothSwitchSsid = ViewBindings.findChildViewById(rootView, id);
      if (bothSwitchSsid == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_card;
      MaterialCardView nameCard = ViewBindings.findChildViewById(rootView, id);
      if (nameCard == null) {
        break missingId;
      }

      // The root is cast only once all five lookups pass, so a missing child is reported ahead of
      // a root that is not a LinearLayout.
      LinearLayout nameLayout = (LinearLayout) rootView;

      return new ChangeWifiNameLayoutBinding((LinearLayout) rootView, bothSwitchContainer,
          bothSwitchLabelSsid, bothSwitchSsid, name, nameCard, nameLayout);
    }
    // Only the first gap is named: if name and name_card are both gone, the message ends in
    // id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
