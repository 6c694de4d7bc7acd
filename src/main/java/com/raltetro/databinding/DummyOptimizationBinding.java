/*
 * Binds the dummy_optimization layout to typed fields. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up nine child views by id in a fixed order and
 * passes them, with the root, to the private constructor. Each view is then reachable through a
 * public final field set once at construction, and the root through getRoot. bind stops at the
 * first child it cannot find and throws a NullPointerException naming it, and it also requires the
 * root to be a ShimmerFrameLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class DummyOptimizationBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final TextView checkAgainText;

  @NonNull
  public final TextView itemsHandledCount;

  @NonNull
  public final TextView itemsToHandleText;

  @NonNull
  public final LottieAnimationView loaderAnim;

  @NonNull
  public final LinearLayout resolvedTexts;

  @NonNull
  public final ImageView startOptimizeButton;

  @NonNull
  public final TextView startText;

  @NonNull
  public final ImageView whiteButton;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling it.
   */
  private DummyOptimizationBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull RelativeLayout buttonLayout, @NonNull TextView checkAgainText,
      @NonNull TextView itemsHandledCount, @NonNull TextView itemsToHandleText,
      @NonNull LottieAnimationView loaderAnim, @NonNull LinearLayout resolvedTexts,
      @NonNull ImageView startOptimizeButton, @NonNull TextView startText,
      @NonNull ImageView whiteButton) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.checkAgainText = checkAgainText;
    this.itemsHandledCount = itemsHandledCount;
    this.itemsToHandleText = itemsToHandleText;
    this.loaderAnim = loaderAnim;
    this.resolvedTexts = resolvedTexts;
    this.startOptimizeButton = startOptimizeButton;
    this.startText = startText;
    this.whiteButton = whiteButton;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes get no LayoutParams from a container, and
    // false leaves the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root that parent's LayoutParams
    // without adding it. addView below then attaches it, which needs a non-null parent whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dummy_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyOptimizationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor. Control
    // then falls to the error code below with id still holding the id that failed. Only the first
    // absent view in lookup order is reported, even if several are missing.
    missingId: {
      id = R.id.button_layout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.check_again_text;
      TextView checkAgainText = ViewBindings.findChildViewById(rootView, id);
      if (checkAgainText == null) {
        break missingId;
      }

      id = R.id.items_handled_count;
      TextView itemsHandledCount = ViewBindings.findChildViewById(rootView, id);
      if (itemsHandledCount == null) {
        break missingId;
      }

      id = R.id.items_to_handle_text;
      TextView itemsToHandleText = ViewBindings.findChildViewById(rootView, id);
      if (itemsToHandleText == null) {
        break missingId;
      }

      id = R.id.loader_anim;
      LottieAnimationView loaderAnim = ViewBindings.findChildViewById(rootView, id);
      if (loaderAnim == null) {
        break missingId;
      }

      id = R.id.resolved_texts;
      LinearLayout resolvedTexts = ViewBindings.findChildViewById(rootView, id);
      if (resolvedTexts == null) {
        break missingId;
      }

      id = R.id.start_optimize_button;
      ImageView startOptimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (startOptimizeButton == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.white_button;
      ImageView whiteButton = ViewBindings.findChildViewById(rootView, id);
      if (whiteButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The cast throws a ClassCastException
      // if the layout's root is not a ShimmerFrameLayout.
      return new DummyOptimizationBinding((ShimmerFrameLayout) rootView, buttonLayout,
          checkAgainText, itemsHandledCount, itemsToHandleText, loaderAnim, resolvedTexts,
          startOptimizeButton, startText, whiteButton);
    }
    // For example, if button_layout is found but check_again_text is absent, id holds
    // R.id.check_again_text. getResourceName returns its full name in the form
    // package:id/check_again_text, and the message becomes "Missing required view with ID:
    // package:id/check_again_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
