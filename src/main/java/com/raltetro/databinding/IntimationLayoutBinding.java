/*
 * Gives typed access to the intimation_layout tree: a Lottie animation view and a text view inside
 * a ConstraintLayout root, which is also exposed as intimationLayout. bind finds the two children
 * by id, then takes the root by cast. It throws a NullPointerException naming the first missing
 * id. The inflate overloads only create the tree and call bind.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.raltetro.R;

public final class IntimationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView initimationText;

  /**
   * The same object as rootView. It cannot be found with findChildViewById, which never matches
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout intimationLayout;

  private IntimationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull TextView initimationText,
      @NonNull ConstraintLayout intimationLayout) {
    this.rootView = rootView;
    this.animation = animation;
    this.initimationText = initimationText;
    this.intimationLayout = intimationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at the manual addView
    // below.
    View root = inflater.inflate(R.layout.intimation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntimationLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // If animation is missing, the message names R.id.animation. If only initimation_text is
    // missing, id has moved on and that id is named instead.
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.initimation_text;
      TextView initimationText = ViewBindings.findChildViewById(rootView, id);
      if (initimationText == null) {
        break missingId;
      }

      // This cast runs only after both lookups pass. On a wrong root type with a missing child,
      // the missing-view error is therefore raised first, before any ClassCastException.
      ConstraintLayout intimationLayout = (ConstraintLayout) rootView;

      return new IntimationLayoutBinding((ConstraintLayout) rootView, animation, initimationText,
          intimationLayout);
    }
    // The id's resource name, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
