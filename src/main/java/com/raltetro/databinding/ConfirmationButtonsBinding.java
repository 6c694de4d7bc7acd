/*
 * Binds the two-button confirmation row so screens can reach its cancel and submit buttons by
 * field. Both inflate overloads, as well as direct bind calls, end in the same two lookups inside
 * the root. The instance is built only when both buttons are found. Otherwise bind throws a
 * NullPointerException naming the missing id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

/**
 * Holds the confirmation_buttons views: a cancel and a submit button side by side in a horizontal
 * LinearLayout, so callers can give either button LinearLayout.LayoutParams.
 */
public final class ConfirmationButtonsBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to LinearLayout. A root of any other type throws
   * ClassCastException in bind, but only after both buttons are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Only bind calls this, after both lookups returned non-null buttons.
   */
  private ConfirmationButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from its layout_ attributes until it is
   * added somewhere.
   */
  @NonNull
  public static ConfirmationButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params; the inflated root is added by hand so bind always gets it.
   * attachToParent true with a null parent throws.
   */
  @NonNull
  public static ConfirmationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirmation_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Called by the including layouts' bindings with the view found under the include's id, which
   * is this layout's root.
   */
  @NonNull
  public static ConfirmationButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Cancel is checked before submit, so when both are absent the message names btn_cancel only.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new ConfirmationButtonsBinding((LinearLayout) rootView, btnCancel, btnSubmit);
    }
    // For a missing submit button the message reads Missing required view with ID: followed by the
    // full name, such as com.raltetro:id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
