/*
 * Binds the dummy_devices_cards layout: a LinearLayout root and five required children, each
 * exposed as a final typed field. inflate builds the tree and hands it to bind, which looks up
 * every child by id and builds the binding only when all five are found. The private constructor
 * sets every field once, so a binding stays tied to the tree it was made from.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class DummyDevicesCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessPoint;

  @NonNull
  public final LinearLayout deviceItem;

  @NonNull
  public final ImageView deviceLogo;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final RelativeLayout relLayout;

  private DummyDevicesCardsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accessPoint, @NonNull LinearLayout deviceItem,
      @NonNull ImageView deviceLogo, @NonNull TextView deviceName,
      @NonNull RelativeLayout relLayout) {
    this.rootView = rootView;
    this.accessPoint = accessPoint;
    this.deviceItem = deviceItem;
    this.deviceLogo = deviceLogo;
    this.deviceName = deviceName;
    this.relLayout = relLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyDevicesCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyDevicesCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the view, so a given parent only supplies
    // layout parameters. addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_devices_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyDevicesCardsBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found, for the error message.
    int id;
    // Any failed lookup jumps out of this labeled block to the error path. Lookups run in field
    // order, so only the first missing child is reported. For example, with device_logo and
    // rel_layout both absent, id ends as R.id.device_logo.
    missingId: {
      id = R.id.access_point;
      TextView accessPoint = ViewBindings.findChildViewById(rootView, id);
      if (accessPoint == null) {
        break missingId;
      }

      id = R.id.device_item;
      LinearLayout deviceItem = ViewBindings.findChildViewById(rootView, id);
      if (deviceItem == null) {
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

      id = R.id.rel_layout;
      RelativeLayout relLayout = ViewBindings.findChildViewById(rootView, id);
      if (relLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. Casting the root throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DummyDevicesCardsBinding((LinearLayout) rootView, accessPoint, deviceItem,
          deviceLogo, deviceName, relLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
