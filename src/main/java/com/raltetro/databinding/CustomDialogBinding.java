/*
 * Gives typed access to the four views of the dialog layout under its LinearLayout root. Both
 * inflate overloads end in bind, which finds all four children by id and builds the instance only
 * when every one is present. A missing id makes bind throw a NullPointerException naming it, so a
 * returned binding never has a null field.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

/**
 * Holds the custom_dialog views: the Lottie animation, the message text and the okay and cancel
 * buttons.
 */
public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Lottie animation view. bind requires it, so the layout must keep an element of this type
   * with id animation_view.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final MaterialButton okayButton;

  /**
   * Reached only from bind, once all four children are found.
   */
  private CustomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton cancelButton,
      @NonNull TextView messageTextview, @NonNull MaterialButton okayButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.cancelButton = cancelButton;
    this.messageTextview = messageTextview;
    this.okayButton = okayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. The root then has no layout params until
   * something adds it to a parent.
   */
  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind gets the dialog root. When attachToParent is true, parent
   * must be non-null or addView throws.
   */
  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks animation_view, cancel_button, message_textview and okay_button in that order. Only the
   * first missing one is named in the exception.
   */
  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // findChildViewById returns null when the root is not a ViewGroup, so such a root fails on the
    // first id, animation_view.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.okay_button;
      MaterialButton okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a LinearLayout throws ClassCastException only
      // after all four lookups succeed.
      return new CustomDialogBinding((LinearLayout) rootView, animationView, cancelButton,
          messageTextview, okayButton);
    }
    // id holds whichever of the four ids was being looked up when the block was left. For example,
    // it is message_textview when the first two views were found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
