/*
 * Turns the server_ping_row layout into typed view references. inflate builds the view tree, and
 * bind looks up three children by ID, failing with a named error if any is absent. The root
 * constraint layout is exposed both through getRoot and as labelValueRow, which is the same
 * object. Lookups run in a fixed order, so only the first missing child is reported.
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

import com.raltetro.R;

/** A view binding class for the layout `R.layout.server_ping_row`. */
public final class ServerPingRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView label;

  /**
   * Refers to the root itself, not to a looked-up child.
   */
  @NonNull
  public final ConstraintLayout labelValueRow;

  @NonNull
  public final TextView value;

  private ServerPingRowBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull TextView label, @NonNull ConstraintLayout labelValueRow, @NonNull TextView value) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.label = label;
    this.labelValueRow = labelValueRow;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerPingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerPingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.server_ping_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerPingRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // A full match returns from inside this block, so the throw below runs only after a break.
    // Example: divider_line is found and label is absent, so the message names label and value is
    // never searched.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // No lookup is needed here because the root is cast, so a root of another type throws
      // ClassCastException.
      ConstraintLayout labelValueRow = (ConstraintLayout) rootView;

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ServerPingRowBinding((ConstraintLayout) rootView, dividerLine, label,
          labelValueRow, value);
    }
    // getResourceName gives package:type/entry form, such as "com.raltetro:id/label", which names
    // the layout child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
