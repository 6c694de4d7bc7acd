/*
 * Wraps the inflated login screen so callers reach its seven interactive views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which looks up every
 * child by id under a ScrollView root and builds the instance only when all of them are present. A
 * returned binding therefore never holds a null view. A layout lacking any listed id fails at bind
 * time with a NullPointerException naming that id.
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
import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.R;

/**
 * Holds the activity_login views: the user id and password fields, the touch ID switch, the login
 * button and the forgot password, forgot user id and sign up links.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the passed root to ScrollView, so the
   * layout must keep a ScrollView as its outermost element.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialSwitch fingerPrintSwitch;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView forgotUserid;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextView signupLink;

  /**
   * Private, so bind is the only way in, and bind calls it only after all seven lookups returned
   * non-null views.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogin,
      @NonNull MaterialSwitch fingerPrintSwitch, @NonNull TextView forgotPassword,
      @NonNull TextView forgotUserid, @NonNull EditText inputEmail,
      @NonNull EditText inputPassword, @NonNull TextView signupLink) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.fingerPrintSwitch = fingerPrintSwitch;
    this.forgotPassword = forgotPassword;
    this.forgotUserid = forgotUserid;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.signupLink = signupLink;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes are not applied and the root has no params until something adds it to a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params; the inflated root is added by hand so bind always gets it.
   * attachToParent true with a null parent throws.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven children in field order. Only the first missing id is named in the
   * exception.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // findChildViewById searches only inside the root's children, never the root itself, and
    // returns null when the root is not a ViewGroup; in that case the first check fails and
    // btn_login is named. Example: with btn_login present but finger_print_switch absent, the
    // block exits with id set to finger_print_switch, and the five later ids are never looked up.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.finger_print_switch;
      MaterialSwitch fingerPrintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintSwitch == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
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

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.signup_link;
      TextView signupLink = ViewBindings.findChildViewById(rootView, id);
      if (signupLink == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every child is found, so a wrong root type surfaces as
      // a ClassCastException rather than the missing-view message.
      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, fingerPrintSwitch,
          forgotPassword, forgotUserid, inputEmail, inputPassword, signupLink);
    }
    // getResourceName returns the full package:type/entry form, such as com.raltetro:id/btn_login.
    // The thrown type is NullPointerException, so a caller that wants to handle a missing view
    // must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
