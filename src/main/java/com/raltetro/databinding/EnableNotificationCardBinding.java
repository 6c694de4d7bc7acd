/*
 * Holds typed references into the enable_notification_card layout: a Lottie animation view, a
 * cancel ImageView, a TextView and the ConstraintLayout root. Inflating routes through bind, which
 * finds the three children by id in order and throws on the first one that is missing, naming it.
 * The parent-layout field is the root itself, so getRoot and enableNotificationParentLayout return
 * the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.raltetro.R;

public final class EnableNotificationCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView enableIcon;

  @NonNull
  public final ImageView enableNotificationCancelBtn;

  @NonNull
  public final ConstraintLayout enableNotificationParentLayout;

  @NonNull
  public final TextView enableTextView;

  private EnableNotificationCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView enableIcon, @NonNull ImageView enableNotificationCancelBtn,
      @NonNull ConstraintLayout enableNotificationParentLayout,
      @NonNull TextView enableTextView) {
    this.rootView = rootView;
    this.enableIcon = enableIcon;
    this.enableNotificationCancelBtn = enableNotificationCancelBtn;
    this.enableNotificationParentLayout = enableNotificationParentLayout;
    this.enableTextView = enableTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnableNotificationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnableNotificationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.enable_notification_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnableNotificationCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If enableIcon is present but enableNotificationCancelBtn is not, id holds
    // R.id.enableNotificationCancelBtn when control leaves the block, and that name goes into the
    // message.
    missingId: {
      id = R.id.enableIcon;
      LottieAnimationView enableIcon = ViewBindings.findChildViewById(rootView, id);
      if (enableIcon == null) {
        break missingId;
      }

      id = R.id.enableNotificationCancelBtn;
      ImageView enableNotificationCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationCancelBtn == null) {
        break missingId;
      }

      // This field is the root itself, cast instead of looked up, so no id check happens for it,
      // and a root that is not a ConstraintLayout throws ClassCastException here, before
      // enableTextView is searched.
      ConstraintLayout enableNotificationParentLayout = (ConstraintLayout) rootView;

      id = R.id.enableTextView;
      TextView enableTextView = ViewBindings.findChildViewById(rootView, id);
      if (enableTextView == null) {
        break missingId;
      }

      return new EnableNotificationCardBinding((ConstraintLayout) rootView, enableIcon,
          enableNotificationCancelBtn, enableNotificationParentLayout, enableTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
