/*
 * Lets a user request a password reset by sending a user ID to a server, and links out to the
 * login screen, a user-ID help image and a signup page. onCreate binds the views and sets up the
 * buttons. A submit tap runs submitForm, then validateEmail, then requestPasswordReset. Its Volley
 * callbacks close the loader opened by showLoader and turn the plain-text reply into a toast.
 * progressDialog is the state shared by showLoader and hideLoader, and the Back key moves the task
 * to the background instead of closing this screen.
 */
package com.raltetro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.a.k.i_2;
import network.request.VolleyQueue;

import butterknife.ButterKnife;

import com.raltetro.app.MyApplication;

import common.util.log.helper.LogUtil;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The underscore view fields are null until ButterKnife.bind in onCreate fills them through
 * ForgotPasswordActivity_ViewBinding, so no listener can be set before that call.
 */
public class ForgotPasswordActivity extends i_2 {
    public EditText _emailText;
    public Button _submitButton;
    public TextView _loginLink;
    public TextView _forgotId;
    public TextView _signup;

    /**
     * Holds the loader only while it is showing; hideLoader sets it back to null so the next
     * showLoader builds a new one.
     */
    public ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must come after setContentView, because the binding looks the views up in the inflated
        // layout. It must also come before the setOnClickListener calls below, which use the bound
        // fields.
        ButterKnife.bind(this);

        // This is the same input_email view the binding stored in _emailText, so the hint colour
        // applies to the field the user types in.
        EditText et = findViewById(R.id.input_email);
        et.setHintTextColor(Color.BLACK);


        // Runs once per creation; onResume records the same screen again each time the activity
        // comes to the foreground.
        MyApplication.getInstance().trackScreenView("Forgot Password");

        _submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sent before validation, so a tap with an empty field is still
                // counted.
                MyApplication.getInstance().trackEvent("Password", "Forgot Password Request", "Forgot Password Request");
                submitForm();
            }
        });


        _loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts LoginActivity on top of this screen without finishing it.
                Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
                startActivity(intent);
            }
        });

        _forgotId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getInstance().trackEvent("Forgot User ID", "Forgot User ID Request","Forgot User ID Request");
                // Hands the URL to whatever app handles ACTION_VIEW; startActivity throws
                // ActivityNotFoundException when no app can.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://customer.portal.example/OnlinePayment/images/sampleinvoice.JPG"));
                startActivity(intent);
            }
        });

        _signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getInstance().trackEvent("Signup", "Customer Signup Request","Customer Signup Request");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://customer.portal.example/CustomerSignup/"));
                startActivity(intent);
            }
        });


    }


    /**
     * Queues the request and returns at once. The loader stays up until one of the two Volley
     * listeners below calls hideLoader. The typed text is sent under the key username, even though
     * it comes from the email field.
     */
    public void requestPasswordReset(final String email){


        showLoader("Please Wait...");
        Log.i("within forgot password","within forgot password");
        String forgot_pass_url= "https://myapp.portal.example:81/CustomerPortal/forgotPasswordApi.php";
        StringRequest postRequest = new StringRequest(Request.Method.POST, forgot_pass_url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.i("forgot_pass_response",response);
                            hideLoader();
                            if(response.trim().equals("Email Sent")){
                                Toast.makeText(getBaseContext(),"Password reset link has been sent to registered email." ,Toast.LENGTH_LONG).show();
                            }

                            else if(response.trim().equals("Email not sent")){
                                Toast.makeText(getBaseContext(), "Unable to send email. Please try again after some time.",Toast.LENGTH_LONG).show();
                            }
                            else{ Toast.makeText(getBaseContext(),response.trim(), Toast.LENGTH_LONG).show();}
                            // The catch block repeats this, so the button ends up enabled whatever
                            // the reply was.
                            _submitButton.setEnabled(true);
                        }
                        catch (Exception e) {
                            // A null reply fails at trim and lands here, so the loader is still
                            // closed and the button re-enabled.
                            Log.i("Response from Login API","forgot_pass_error: "+e.toString());
                            Toast.makeText(getBaseContext(), "Login failed", Toast.LENGTH_LONG).show();
                            MyApplication.getInstance().trackException(e);
                            hideLoader();
                            _submitButton.setEnabled(true);
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this for timeouts, connection failures and statuses outside
                        // 200–299 once the retry policy is used up; the user only sees a generic
                        // message.
                        LogUtil.log("error", error, "Volley Response");
                        Toast.makeText(getBaseContext(), "Unable to send email", Toast.LENGTH_LONG).show();
                        MyApplication.getInstance().trackException(error);
                        hideLoader();
                        _submitButton.setEnabled(true);
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("username", email);
                params.put("platform", "CustomerApp Android");
                return params;
            }
        };
        // The value is in milliseconds. With Volley's defaults of one retry and a multiplier of 1,
        // the first attempt waits 100000 ms and the retry waits 100000 + 100000 × 1 = 200000 ms.
        int socketTimeout = 100000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        VolleyQueue.getInstance(this).addToRequestQueue(postRequest);
    }

    /**
     * Builds a loader only when no dialog is showing, so calls made while one is open neither
     * stack dialogs nor change the message. The dialog is shown first and its content replaced
     * afterwards, because showing a ProgressDialog installs its default layout, which would
     * overwrite a view set earlier.
     */
    public void showLoader(String message)
    {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(this);
            // Back presses and outside taps cannot dismiss it, so hideLoader is the only way it
            // closes.
            progressDialog.setCancelable(false);
            progressDialog.show();
            LinearLayout llLayout = new LinearLayout(this);
            llLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            llLayout.setOrientation(LinearLayout.VERTICAL);
            ImageView progressImage = new ImageView(this);
            TextView loadingText = new TextView(this);
            llLayout.addView(progressImage);
            llLayout.addView(loadingText);
            d.d.a.c_2.b(this).a(this).a(Integer.valueOf(R.drawable.resized_loader)).a(progressImage);
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.customized_loader);
            progressImage.startAnimation(animation);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // New LayoutParams start with zero margins, so this keeps the left, top and right
            // margins at zero and adds 10 pixels below the image to separate it from the text.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                    layoutParams.rightMargin, 10);
            progressImage.setLayoutParams(layoutParams);
            // This is the only use of the message argument; the text is fixed once the dialog
            // exists.
            loadingText.setText(message);
            loadingText.setTextSize(18);
            loadingText.setGravity(1);
            llLayout.setPadding(50, 50, 50, 50);
            llLayout.setGravity(1);
            progressDialog.setContentView(llLayout);
        }
    }
    /**
     * Returns before any network call when validation fails, because validateEmail has already put
     * the error on the field. The text is read again here rather than returned by validateEmail.
     */
    public void submitForm() {

        if (!validateEmail()) {
            return;
        }
        String email = _emailText.getText().toString();
        requestPasswordReset(email);
    }


    /**
     * A second call finds progressDialog null and does nothing. That matters because both the
     * response path and its catch block call this.
     */
    public void hideLoader() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * Finishes this screen only for request code 0 with RESULT_OK; every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                this.finish();
            }
        }
    }


    /**
     * moveTaskToBack(true) sends the whole task to the background whether or not this activity is
     * its root, so this screen stays alive.
     */
    @Override
    public void onBackPressed() {
        // disable going back to the LoginActivity
        moveTaskToBack(true);
    }


    /**
     * Only checks that the field is non-empty; no address format is tested, in line with the "User
     * ID" wording. Setting the error to null clears a message left by an earlier failed attempt.
     */
    public boolean validateEmail() {
        boolean valid = true;

        String email = _emailText.getText().toString();

        if (email.isEmpty()) {
            _emailText.setError("Please enter User ID");
            valid = false;
        } else {
            _emailText.setError(null);
        }

        return valid;
    }
    /**
     * Records the screen view on every return to the foreground, in addition to the call made in
     * onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Forgot Password");
    }

}
