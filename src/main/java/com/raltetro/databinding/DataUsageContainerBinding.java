/*
 * Holds typed references to the data_usage_container layout: three barriers, two guidelines, three
 * plain color views, three shortcut buttons and three image/title/value groups. inflate creates
 * the tree and hands its root to bind, which looks up all twenty children in declaration order
 * before calling the private constructor. If any lookup returns null, bind stops there and throws
 * a NullPointerException naming that id, so a binding never holds a null field.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class DataUsageContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helper views used for positioning; they are found
   * and stored the same way as the visible children.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final ImageView carryFwdImage;

  @NonNull
  public final TextView carryFwdTitle;

  @NonNull
  public final TextView carryFwdValue;

  /**
   * Declared as plain View, so any widget carrying color_view1 passes bind; only its absence makes
   * bind fail.
   */
  @NonNull
  public final View colorView1;

  @NonNull
  public final View colorView2;

  @NonNull
  public final View colorView3;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView remainingImage;

  @NonNull
  public final TextView remainingTitle;

  @NonNull
  public final TextView remainingValue;

  /**
   * Each of the three shortcut buttons is looked up separately by id, so a layout with only the
   * first two fails bind at service_shortcuts3.
   */
  @NonNull
  public final MaterialButton serviceShortcuts1;

  @NonNull
  public final MaterialButton serviceShortcuts2;

  @NonNull
  public final MaterialButton serviceShortcuts3;

  @NonNull
  public final ImageView speedImage;

  @NonNull
  public final TextView speedTitle;

  @NonNull
  public final TextView speedValue;

  /**
   * Receives twenty-one views, the root plus twenty children, and only stores them; every null
   * check has already happened in bind.
   */
  private DataUsageContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull Barrier barrier3,
      @NonNull ImageView carryFwdImage, @NonNull TextView carryFwdTitle,
      @NonNull TextView carryFwdValue, @NonNull View colorView1, @NonNull View colorView2,
      @NonNull View colorView3, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ImageView remainingImage, @NonNull TextView remainingTitle,
      @NonNull TextView remainingValue, @NonNull MaterialButton serviceShortcuts1,
      @NonNull MaterialButton serviceShortcuts2, @NonNull MaterialButton serviceShortcuts3,
      @NonNull ImageView speedImage, @NonNull TextView speedTitle, @NonNull TextView speedValue) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.carryFwdImage = carryFwdImage;
    this.carryFwdTitle = carryFwdTitle;
    this.carryFwdValue = carryFwdValue;
    this.colorView1 = colorView1;
    this.colorView2 = colorView2;
    this.colorView3 = colorView3;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.remainingImage = remainingImage;
    this.remainingTitle = remainingTitle;
    this.remainingValue = remainingValue;
    this.serviceShortcuts1 = serviceShortcuts1;
    this.serviceShortcuts2 = serviceShortcuts2;
    this.serviceShortcuts3 = serviceShortcuts3;
    this.speedImage = speedImage;
    this.speedTitle = speedTitle;
    this.speedValue = speedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataUsageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataUsageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; parent, when non-null, only decides
    // the root's layout params at this point.
    View root = inflater.inflate(R.layout.data_usage_container, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as letting the inflater attach, but bind
      // still receives the layout root rather than parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view already inflated from this layout elsewhere; the root must be a
   * ConstraintLayout, or the final cast throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static DataUsageContainerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.barrier1;
      // findChildViewById looks only among rootView's descendants and returns null when none has
      // the id, which sends control to the break below.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.carry_fwd_image;
      ImageView carryFwdImage = ViewBindings.findChildViewById(rootView, id);
      if (carryFwdImage == null) {
        break missingId;
      }

      id = R.id.carry_fwd_title;
      TextView carryFwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (carryFwdTitle == null) {
        break missingId;
      }

      id = R.id.carry_fwd_value;
      TextView carryFwdValue = ViewBindings.findChildViewById(rootView, id);
      if (carryFwdValue == null) {
        break missingId;
      }

      id = R.id.color_view1;
      View colorView1 = ViewBindings.findChildViewById(rootView, id);
      if (colorView1 == null) {
        break missingId;
      }

      id = R.id.color_view2;
      View colorView2 = ViewBindings.findChildViewById(rootView, id);
      if (colorView2 == null) {
        break missingId;
      }

      id = R.id.color_view3;
      View colorView3 = ViewBindings.findChildViewById(rootView, id);
      if (colorView3 == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.remaining_image;
      ImageView remainingImage = ViewBindings.findChildViewById(rootView, id);
      if (remainingImage == null) {
        break missingId;
      }

      id = R.id.remaining_title;
      TextView remainingTitle = ViewBindings.findChildViewById(rootView, id);
      if (remainingTitle == null) {
        break missingId;
      }

      id = R.id.remaining_value;
      TextView remainingValue = ViewBindings.findChildViewById(rootView, id);
      if (remainingValue == null) {
        break missingId;
      }

      id = R.id.service_shortcuts1;
      MaterialButton serviceShortcuts1 = ViewBindings.findChildViewById(rootView, id);
      if (serviceShortcuts1 == null) {
        break missingId;
      }

      id = R.id.service_shortcuts2;
      MaterialButton serviceShortcuts2 = ViewBindings.findChildViewById(rootView, id);
      if (serviceShortcuts2 == null) {
        break missingId;
      }

      id = R.id.service_shortcuts3;
      MaterialButton serviceShortcuts3 = ViewBindings.findChildViewById(rootView, id);
      if (serviceShortcuts3 == null) {
        break missingId;
      }

      id = R.id.speed_image;
      ImageView speedImage = ViewBindings.findChildViewById(rootView, id);
      if (speedImage == null) {
        break missingId;
      }

      id = R.id.speed_title;
      TextView speedTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedTitle == null) {
        break missingId;
      }

      id = R.id.speed_value;
      TextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; swapping two arguments of
      // the same type, such as the TextView values, would still compile but would bind the wrong
      // views.
      return new DataUsageContainerBinding((ConstraintLayout) rootView, barrier1, barrier2,
          barrier3, carryFwdImage, carryFwdTitle, carryFwdValue, colorView1, colorView2, colorView3,
          guideline1, guideline2, remainingImage, remainingTitle, remainingValue, serviceShortcuts1,
          serviceShortcuts2, serviceShortcuts3, speedImage, speedTitle, speedValue);
    }
    // Reached only via a break, with id set to the lookup that returned null; for example, a
    // missing speed_value produces a message ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
