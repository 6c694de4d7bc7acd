/*
 * Holds typed references to the views of the stepper layout: a LinearLayout root plus a tooltip
 * text, a title text and an image. Either inflate overload reaches bind, which looks up each child
 * by id in a fixed order and either builds the instance or throws naming the first child it could
 * not find. The root doubles as stepperView, so the same LinearLayout is stored in two fields.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class StepperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTooltip;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final ImageView stepperImage;

  @NonNull
  public final LinearLayout stepperView;

  private StepperBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionTooltip,
      @NonNull TextView stepTitle, @NonNull ImageView stepperImage,
      @NonNull LinearLayout stepperView) {
    this.rootView = rootView;
    this.descriptionTooltip = descriptionTooltip;
    this.stepTitle = stepTitle;
    this.stepperImage = stepperImage;
    this.stepperView = stepperView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params, while adding
    // the view stays under the explicit branch below.
    View root = inflater.inflate(R.layout.stepper, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.description_tooltip;
      TextView descriptionTooltip = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTooltip == null) {
        break missingId;
      }

      id = R.id.step_title;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.stepper_image;
      ImageView stepperImage = ViewBindings.findChildViewById(rootView, id);
      if (stepperImage == null) {
        break missingId;
      }

      // The root view itself is the stepperView; this cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      LinearLayout stepperView = (LinearLayout) rootView;

      return new StepperBinding((LinearLayout) rootView, descriptionTooltip, stepTitle,
          stepperImage, stepperView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
