/*
 * Binds the smart_diagnostic_items layout, a linear layout holding two image views and a text
 * view, to typed fields. inflate produces the view tree, and bind checks each required child in
 * turn. bind returns the binding only if all three are found. A missing one stops the search, and
 * its resource name goes into a NullPointerException.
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

/** A view binding class for the layout `R.layout.smart_diagnostic_items`. */
public final class SmartDiagnosticItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView propError;

  @NonNull
  public final ImageView propLogo;

  @NonNull
  public final TextView propText;

  private SmartDiagnosticItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView propError,
      @NonNull ImageView propLogo, @NonNull TextView propText) {
    this.rootView = rootView;
    this.propError = propError;
    this.propLogo = propLogo;
    this.propText = propText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartDiagnosticItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This overload is for a view that belongs to a container. parent shapes the layout params even
   * when attachToParent is false, and a true value requires a non-null parent.
   */
  @NonNull
  public static SmartDiagnosticItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_diagnostic_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartDiagnosticItemsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // Example: prop_error is found and prop_logo is absent, so the block exits with id at
    // prop_logo and prop_text is never looked up.
    missingId: {
      id = R.id.prop_error;
      ImageView propError = ViewBindings.findChildViewById(rootView, id);
      if (propError == null) {
        break missingId;
      }

      id = R.id.prop_logo;
      ImageView propLogo = ViewBindings.findChildViewById(rootView, id);
      if (propLogo == null) {
        break missingId;
      }

      id = R.id.prop_text;
      TextView propText = ViewBindings.findChildViewById(rootView, id);
      if (propText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type throws ClassCastException.
      return new SmartDiagnosticItemsBinding((LinearLayout) rootView, propError, propLogo,
          propText);
    }
    // This resolves the ID for the message, for example "Missing required view with ID:
    // com.raltetro:id/prop_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
