/*
 * Wraps the add_record form in one object of typed view references: three labelled text inputs for
 * name, email and phone, a switch with its label, and an included row of confirmation buttons. The
 * inflate overloads end in bind, which casts the root, looks up each child by id in a fixed order
 * and stops at the first one that is missing. The included button row is exposed as its own nested
 * binding rather than as a plain view.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;
import com.raltetro.R;

public final class AddRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind stores the root under both names.
   */
  @NonNull
  public final ConstraintLayout addRecordLayout;

  @NonNull
  public final MaterialSwitch bothSwitch;

  /**
   * A nested binding built from the included view, so its buttons are reached through this field
   * rather than looked up here.
   */
  @NonNull
  public final ConfirmationButtonsBinding confirmationButtonsLayout;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final EditText emailNew;

  @NonNull
  public final TextInputLayout nameContainer;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final EditText nameNew;

  @NonNull
  public final TextInputLayout phoneContainer;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final EditText phoneNew;

  @NonNull
  public final TextView switchLabel;

  private AddRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addRecordLayout, @NonNull MaterialSwitch bothSwitch,
      @NonNull ConfirmationButtonsBinding confirmationButtonsLayout,
      @NonNull TextInputLayout emailContainer, @NonNull TextView emailLabel,
      @NonNull EditText emailNew, @NonNull TextInputLayout nameContainer,
      @NonNull TextView nameLabel, @NonNull EditText nameNew,
      @NonNull TextInputLayout phoneContainer, @NonNull TextView phoneLabel,
      @NonNull EditText phoneNew, @NonNull TextView switchLabel) {
    this.rootView = rootView;
    this.addRecordLayout = addRecordLayout;
    this.bothSwitch = bothSwitch;
    this.confirmationButtonsLayout = confirmationButtonsLayout;
    this.emailContainer = emailContainer;
    this.emailLabel = emailLabel;
    this.emailNew = emailNew;
    this.nameContainer = nameContainer;
    this.nameLabel = nameLabel;
    this.nameNew = nameNew;
    this.phoneContainer = phoneContainer;
    this.phoneLabel = phoneLabel;
    this.phoneNew = phoneNew;
    this.switchLabel = switchLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that container without
    // adding the root to it. The addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.add_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is searched.
      ConstraintLayout addRecordLayout = (ConstraintLayout) rootView;

      id = R.id.both_switch;
      // findChildViewById searches the views beneath the root. Assigning its result to a typed
      // local throws ClassCastException if the view with that id is of another class.
      MaterialSwitch bothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bothSwitch == null) {
        break missingId;
      }

      id = R.id.confirmation_buttons_layout;
      View confirmationButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButtonsLayout == null) {
        break missingId;
      }
      // The raw included view is handed to ConfirmationButtonsBinding.bind here, and only the
      // resulting binding is kept.
      ConfirmationButtonsBinding binding_confirmationButtonsLayout = ConfirmationButtonsBinding.bind(confirmationButtonsLayout);

      id = R.id.email_container;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_new;
      EditText emailNew = ViewBindings.findChildViewById(rootView, id);
      if (emailNew == null) {
        break missingId;
      }

      id = R.id.name_container;
      TextInputLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.name_new;
      EditText nameNew = ViewBindings.findChildViewById(rootView, id);
      if (nameNew == null) {
        break missingId;
      }

      id = R.id.phone_container;
      TextInputLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phone_new;
      EditText phoneNew = ViewBindings.findChildViewById(rootView, id);
      if (phoneNew == null) {
        break missingId;
      }

      id = R.id.switch_label;
      TextView switchLabel = ViewBindings.findChildViewById(rootView, id);
      if (switchLabel == null) {
        break missingId;
      }

      return new AddRecordBinding((ConstraintLayout) rootView, addRecordLayout, bothSwitch,
          binding_confirmationButtonsLayout, emailContainer, emailLabel, emailNew, nameContainer,
          nameLabel, nameNew, phoneContainer, phoneLabel, phoneNew, switchLabel);
    }
    // The lookups run in declaration order, so only the first gap is reported: if email_label and
    // phone_new are both absent, the message names email_label as a full resource name ending in
    // id/email_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
