/*
 * Binds the widget_layout layout, a RelativeLayout root, to nine typed child views: three
 * LinearLayout groups, three TextViews, two ImageViews and a ProgressBar. Callers go through
 * inflate, which inflates the layout and hands its root to bind, or they call bind directly on an
 * existing root. bind looks up each child by id in a fixed order and fails on the first one that
 * is missing. All references are final and set once in the private constructor, so a binding
 * always points at the views of one inflation.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class WidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout diagnosedLayout;

  @NonNull
  public final TextView diagnosedText;

  @NonNull
  public final LinearLayout fixedLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView loaderText;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final ImageView startOptimizeButton;

  @NonNull
  public final TextView startText;

  /**
   * Parameter order matches the call in bind. Swapping two arguments of the same type, such as two
   * of the LinearLayouts, would still compile but point fields at the wrong views.
   */
  private WidgetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout diagnosedLayout, @NonNull TextView diagnosedText,
      @NonNull LinearLayout fixedLayout, @NonNull ImageView icon, @NonNull ProgressBar loader,
      @NonNull TextView loaderText, @NonNull LinearLayout startLayout,
      @NonNull ImageView startOptimizeButton, @NonNull TextView startText) {
    this.rootView = rootView;
    this.diagnosedLayout = diagnosedLayout;
    this.diagnosedText = diagnosedText;
    this.fixedLayout = fixedLayout;
    this.icon = icon;
    this.loader = loader;
    this.loaderText = loaderText;
    this.startLayout = startLayout;
    this.startOptimizeButton = startOptimizeButton;
    this.startText = startText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the layout's own root; attaching is done
    // separately through addView.
    View root = inflater.inflate(R.layout.widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error below.
    int id;
    // The order below decides which id is reported when several are missing. With both loader and
    // start_text gone, for example, the message names loader.
    missingId: {
      id = R.id.diagnosed_layout;
      LinearLayout diagnosedLayout = ViewBindings.findChildViewById(rootView, id);
      if (diagnosedLayout == null) {
        break missingId;
      }

      id = R.id.diagnosed_text;
      TextView diagnosedText = ViewBindings.findChildViewById(rootView, id);
      if (diagnosedText == null) {
        break missingId;
      }

      id = R.id.fixed_layout;
      LinearLayout fixedLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_text;
      TextView loaderText = ViewBindings.findChildViewById(rootView, id);
      if (loaderText == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      // Same id name as the only child of widget_dummy_layout, so code using this id finds an
      // ImageView in both layouts.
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new WidgetLayoutBinding((RelativeLayout) rootView, diagnosedLayout, diagnosedText,
          fixedLayout, icon, loader, loaderText, startLayout, startOptimizeButton, startText);
    }
    // Reached only after a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
