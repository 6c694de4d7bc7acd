/*
 * Fills the login screen's widget fields from a root view. The constructor looks up each widget by
 * its resource id through a_2.a, passing a label naming the field and the widget class expected,
 * and stores each result directly on the activity.
 */
package com.raltetro;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.a_2;

public class LoginActivity_ViewBinding implements Unbinder
{
    public LoginActivity_ViewBinding(LoginActivity loginActivity, View view) {
        loginActivity._emailText = a_2.a(view, R.id.input_email, "field '_emailText'", EditText.class);
        loginActivity._passwordText = a_2.a(view, R.id.input_password, "field '_passwordText'", EditText.class);
        loginActivity._loginButton = a_2.a(view, R.id.btn_login, "field '_loginButton'", Button.class);
        loginActivity._forgotPassword = a_2.a(view, R.id.forgot_password, "field '_forgotPassword'", TextView.class);
        loginActivity._forgotId = a_2.a(view, R.id.forgot_userid, "field '_forgotId'", TextView.class);
        loginActivity._signup = a_2.a(view, R.id.signup_link, "field '_signup'", TextView.class);
    }

    /**
     * Left empty, so the activity keeps all six widget references after unbind.
     */
    @Override
    public void unbind() {
    }
}
