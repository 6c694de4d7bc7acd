/*
 * Holds typed references to the views of the fragment_change_account_password layout, whose root
 * is a ScrollView. The inflate methods produce the root and pass it to bind. bind finds eight
 * children by id in a fixed order and wraps password_guidelines_layout in
 * PasswordGuidelinesLayoutBinding. If a child is missing, it throws with the name of the first id
 * it cannot find. The root appears twice in each holder: as rootView, returned by getRoot, and as
 * the public scrollView field.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raltetro.R;

public final class FragmentChangeAccountPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnChangePassword;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordContainer;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputLayout newPasswordContainer;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final LinearLayout passwordChangeLayout;

  /**
   * Holds the binding returned by PasswordGuidelinesLayoutBinding.bind for the included child, not
   * the raw view.
   */
  @NonNull
  public final PasswordGuidelinesLayoutBinding passwordGuidelinesLayout;

  /**
   * The same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentChangeAccountPasswordBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnChangePassword, @NonNull EditText confirmPassword,
      @NonNull TextInputLayout confirmPasswordContainer, @NonNull TextInputEditText newPassword,
      @NonNull TextInputLayout newPasswordContainer, @NonNull EditText oldPassword,
      @NonNull LinearLayout passwordChangeLayout,
      @NonNull PasswordGuidelinesLayoutBinding passwordGuidelinesLayout,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordContainer = confirmPasswordContainer;
    this.newPassword = newPassword;
    this.newPasswordContainer = newPasswordContainer;
    this.oldPassword = oldPassword;
    this.passwordChangeLayout = passwordChangeLayout;
    this.passwordGuidelinesLayout = passwordGuidelinesLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeAccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true, the root is added
    // with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_change_account_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeAccountPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id below.
    int id;
    // id is updated before each lookup so the code after the block can name the failing view. The
    // first missing id in this order is the one reported, even if later ones are also missing.
    missingId: {
      id = R.id.btn_change_password;
      MaterialButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_container;
      TextInputLayout confirmPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordContainer == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_container;
      TextInputLayout newPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordContainer == null) {
        break missingId;
      }

      id = R.id.old_password;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.password_change_layout;
      LinearLayout passwordChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangeLayout == null) {
        break missingId;
      }

      id = R.id.password_guidelines_layout;
      View passwordGuidelinesLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordGuidelinesLayout == null) {
        break missingId;
      }
      // Reached only after password_guidelines_layout has been found. The returned binding, not
      // the child view, becomes the field.
      PasswordGuidelinesLayoutBinding binding_passwordGuidelinesLayout = PasswordGuidelinesLayoutBinding.bind(passwordGuidelinesLayout);

      // There is no lookup here, because findChildViewById searches below the root and would not
      // match it. The cast throws ClassCastException if the root is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentChangeAccountPasswordBinding((ScrollView) rootView, btnChangePassword,
          confirmPassword, confirmPasswordContainer, newPassword, newPasswordContainer, oldPassword,
          passwordChangeLayout, binding_passwordGuidelinesLayout, scrollView);
    }
    // For example, if old_password is absent, id still holds R.id.old_password, and the message
    // carries its full resource name ending in id/old_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
