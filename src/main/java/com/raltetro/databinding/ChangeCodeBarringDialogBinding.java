/*
 * Wraps the change_code_barring_dialog layout in one object of typed references: a
 * ConstraintLayout with a label, a PinView for entering a code, and cancel and okay buttons. The
 * inflate overloads end in bind, which looks up the four children by id in a fixed order and fails
 * naming the first one missing.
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

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class ChangeCodeBarringDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView changeCodeLabel;

  @NonNull
  public final PinView code;

  @NonNull
  public final MaterialButton okayButton;

  private ChangeCodeBarringDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextView changeCodeLabel,
      @NonNull PinView code, @NonNull MaterialButton okayButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.changeCodeLabel = changeCodeLabel;
    this.code = code;
    this.okayButton = okayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeCodeBarringDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeCodeBarringDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params and addView below attaches the root, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.change_code_barring_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeCodeBarringDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.cancel_button;
      // The buttons and the pin field are cast to their declared types on assignment. A view with
      // the right id but another class throws ClassCastException.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.change_code_label;
      TextView changeCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (changeCodeLabel == null) {
        break missingId;
      }

      id = R.id.code;
      PinView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.okay_button;
      MaterialButton okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups, so missing children are
      // reported before a wrong root type.
      return new ChangeCodeBarringDialogBinding((ConstraintLayout) rootView, cancelButton,
          changeCodeLabel, code, okayButton);
    }
    // If code and okay_button are both absent, only code is named, as a full resource name ending
    // in id/code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
