/*
 * Binds the widget_dummy_layout layout, a RelativeLayout root holding one ImageView,
 * start_optimize_button. Both inflate overloads inflate the layout, optionally add it to a parent,
 * and pass the root to bind. bind looks up the image view and builds the binding. A layout without
 * that child fails with a NullPointerException naming its resource.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class WidgetDummyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView startOptimizeButton;

  private WidgetDummyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView startOptimizeButton) {
    this.rootView = rootView;
    this.startOptimizeButton = startOptimizeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDummyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDummyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.widget_dummy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDummyLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error below.
    int id;
    // With a single lookup, the failure path can only report start_optimize_button.
    missingId: {
      id = R.id.start_optimize_button;
      ImageView startOptimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (startOptimizeButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new WidgetDummyLayoutBinding((RelativeLayout) rootView, startOptimizeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
