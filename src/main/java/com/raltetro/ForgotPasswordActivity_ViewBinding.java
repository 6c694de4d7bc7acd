/*
 * Fills ForgotPasswordActivity's five public view fields, looking each one up by resource id when
 * ButterKnife.bind runs in that activity's onCreate.
 */
package com.raltetro;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if the id is missing from source or the view has another type, naming the
   * field in the message, so a layout change fails at bind time.
   */
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    target._emailText = Utils.findRequiredViewAsType(source, R.id.input_email, "field '_emailText'", EditText.class);
    target._submitButton = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field '_submitButton'", Button.class);
    target._loginLink = Utils.findRequiredViewAsType(source, R.id.login_link, "field '_loginLink'", TextView.class);
    target._forgotId = Utils.findRequiredViewAsType(source, R.id.forgot_userid, "field '_forgotId'", TextView.class);
    target._signup = Utils.findRequiredViewAsType(source, R.id.signup_link,"field '_signup'", TextView.class);
  }

  @Override
  public void unbind() {
    // The bound views are left in place.
  }
}
