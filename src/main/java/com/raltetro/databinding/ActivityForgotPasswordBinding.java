/*
 * Gives typed access to the views of activity_forgot_password. inflate creates the layout and
 * hands its root to bind. bind finds each of the five required children by id and returns a
 * binding only when all are present; otherwise it throws with the missing id's resource name. Each
 * binding holds final references to one inflated layout.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

/**
 * Holds the activity_forgot_password views: the user id field, the submit button and the login,
 * forgot user id and sign up links.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextView forgotUserid;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final TextView loginLink;

  @NonNull
  public final TextView signupLink;

  private ActivityForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSubmit, @NonNull TextView forgotUserid,
      @NonNull EditText inputEmail, @NonNull TextView loginLink, @NonNull TextView signupLink) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.forgotUserid = forgotUserid;
    this.inputEmail = inputEmail;
    this.loginLink = loginLink;
    this.signupLink = signupLink;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind gets the inflated root, not the parent. When
   * attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Children are checked in this order, so when several are missing the exception names the
      // earliest one, btn_submit before login_link for example.
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.forgot_userid;
      TextView forgotUserid = ViewBindings.findChildViewById(rootView, id);
      if (forgotUserid == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.login_link;
      TextView loginLink = ViewBindings.findChildViewById(rootView, id);
      if (loginLink == null) {
        break missingId;
      }

      id = R.id.signup_link;
      TextView signupLink = ViewBindings.findChildViewById(rootView, id);
      if (signupLink == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ScrollView; any other root throws
      // ClassCastException here.
      return new ActivityForgotPasswordBinding((ScrollView) rootView, btnSubmit, forgotUserid,
          inputEmail, loginLink, signupLink);
    }
    // getResourceName gives the full package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
