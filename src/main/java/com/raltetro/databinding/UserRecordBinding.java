/*
 * Binds one user_record row: a RelativeLayout root, also exposed as container, with a delete icon
 * and a value text. bind checks delete_button, then value, and either returns the binding or
 * throws with the first missing id; inflate builds the tree and forwards it to bind.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class UserRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView value;

  private UserRecordBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView deleteButton, @NonNull TextView value) {
    this.rootView = rootView;
    this.container = container;
    this.deleteButton = deleteButton;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching follows attachToParent below, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The root cast comes first, so a root of another type fails with ClassCastException before
      // either child is looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Reached only after delete_button was found, so a break from here always names value.
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The same RelativeLayout goes in as both rootView and container.
      return new UserRecordBinding((RelativeLayout) rootView, container, deleteButton, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
