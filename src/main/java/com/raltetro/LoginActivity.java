/*
 * Signs a customer in through a remote login API, either from the typed user ID and password or,
 * at startup, from values saved by an earlier successful login. authenticate posts the credentials
 * with Volley. Its response listener parses a JSON reply that carries a second JSON object as a
 * string, then picks one outcome: a message, a portal redirect dialog, a maintenance dialog, or
 * saving the session and opening MainActivity. Every outcome hides the progress dialog, and most
 * send a record built in the shared loginLog object through LoginLogger. Session values are kept
 * in SessionPrefs under SESSION_ID, TOKEN, USER_ID and PASSWORD.
 */
package com.raltetro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import user.session.LoginLogger;
import user.session.store.SessionPrefs;
import h.a.a.b_2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The underscore view fields are filled by ButterKnife.bind in onCreate; the listeners and
 * response handlers all assume that call has run.
 */
public class LoginActivity extends i_2 {
    public EditText _emailText;
    public EditText _passwordText;
    public Button _loginButton;
    public TextView _forgotPassword;
    public TextView _forgotId;
    public TextView _signup;


    /**
     * Set in onCreate to the most recently created instance and read through getInstance.
     */
    public static LoginActivity instance;

    /**
     * lastErrorCode and lastResponseStatus, like lastResponseMessage, are written only in the
     * "Please login with your User Id" branch of the Loguser check.
     */
    public String lastErrorCode;
    public String lastResponseStatus;


    /**
     * One object is reused by every login attempt in this activity. Each logging path writes all
     * five keys (userId, apiResult, apiResponse, apiResponseMessage, platform), so values from an
     * earlier attempt are overwritten rather than carried over.
     */
    public JSONObject loginLog = new JSONObject();
    public String lastResponseMessage;
    /**
     * Regenerated at the start of each authenticate call and read by getParams when Volley builds
     * the request body.
     */
    public String sessionId;


    public ProgressDialog progressDialog;


    /**
     * When SessionPrefs says the user is logged in, the saved user ID and the value restored from
     * PASSWORD go to authenticate before the layout is set, so a returning user is signed in
     * without typing. The login form is still built below and stays visible until the reply
     * arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Log.i("is_logged_in", "is_logged_in:" + SessionPrefs.isLoggedIn());
        if (SessionPrefs.isLoggedIn()) {

            // Built with the same arguments as the b_2 call that stores PASSWORD in authenticate's
            // success branch. Its b method is applied to the stored string, and a missing PASSWORD
            // is read as the empty string.
            b_2 c = b_2.a("Key", "Salt", new byte[16]);
            String pass = c.b(SessionPrefs.getString("PASSWORD",""));
            authenticate(SessionPrefs.getUserId(),pass);
        }

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // This is the same input_email view the binding stored in _emailText, so the hint colour
        // applies to the field the user types in.
        EditText et = findViewById(R.id.input_email);
        et.setHintTextColor(Color.BLACK);

        _loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyApplication.getInstance().trackEvent("Login", "User Login Request", "User Login Request");
                attemptLogin();

            }
        });

        // Tapping the icon at the right end of the field shows or hides the password
        _passwordText.setOnTouchListener(new View.OnTouchListener() {
            // Acts only on ACTION_UP, and only when the touch x lies within the right-hand
            // drawable's width measured back from the field's right edge. For example, with
            // getRight 1000 and an icon 60 wide, any rawX of 940 or more counts. Returning true
            // consumes that tap so the EditText ignores it; any other touch returns false and is
            // handled normally. Index 2 of getCompoundDrawables is the right drawable, so the
            // field needs one set.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                final int DRAWABLE_RIGHT = 2;

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (motionEvent.getRawX() >= (_passwordText.getRight() - _passwordText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        Log.i("password_drawable", "password_drawable"+_passwordText.getCompoundDrawables()[DRAWABLE_RIGHT]);
                        Log.i("current_icon", "current_icon:" + getDrawable(R.drawable.ic_show_password));
                        Log.i("current_icon", "current_icon:"  + getResources().getDrawable(R.drawable.ic_show_password));

                        Drawable current_icon;

                        current_icon = _passwordText.getCompoundDrawables()[DRAWABLE_RIGHT];

                        Drawable newIcon = getResources().getDrawable(R.drawable.ic_show_password);


                        // Drawables loaded from one resource share a ConstantState, so this tells
                        // whether the show icon is currently set. If it is, the icon becomes the
                        // hide icon and HideReturnsTransformationMethod shows the password as
                        // plain text; otherwise both are switched back.
                        if (current_icon.getConstantState().equals(newIcon.getConstantState())) {

                            _passwordText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_password, 0);

                            _passwordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {

                            _passwordText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);

                            _passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }

                        return true;
                    }
                }
                return false;
            }
        });


        _forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ForgotPasswordActivity on top of this screen without finishing it.
                Intent intent = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        _forgotId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getInstance().trackEvent("Forgot User ID", "Forgot User ID Request", "Forgot User ID Request");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://customer.portal.example/OnlinePayment/images/sampleinvoice.JPG"));
                startActivity(intent);
            }
        });

        _signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getInstance().trackEvent("Signup", "Customer Signup Request", "Customer Signup Request");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://customer.portal.example/CustomerSignup/"));
                startActivity(intent);
            }
        });
    }

    /**
     * Returns whichever instance last ran onCreate, or null if none has, and logs it on every
     * call.
     */
    public static LoginActivity getInstance() {
        Log.i("application", "application: " + instance);
        return instance;
    }

    /**
     * Creates a dialog only when none is showing, so a second call while one is open keeps the
     * first message. The dialog cannot be cancelled by the user, so hideProgress is the only way
     * it closes.
     */
    public void showProgress(String message) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    /**
     * Nulls the field after dismissing so showProgress builds a new dialog next time; a call with
     * no dialog open does nothing.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Queues the request and returns immediately; every outcome is decided in the Volley listeners
     * below. username and password are sent exactly as given, while the value saved under PASSWORD
     * is taken from the trimmed password.
     */
    public void authenticate(final String username, final String password){

        showProgress("Authenticating...");

        Log.i("within authentication","within authentication method");
        // One logger per attempt, captured by both listeners.
        final LoginLogger loginLogger = new LoginLogger(this);

        sessionId = UUID.randomUUID().toString();
        // A UUID string is 36 characters, so Base64 gives 48 characters. The DEFAULT flag also
        // ends the output with a newline, which stays part of the value that is stored and sent.
        sessionId = Base64.encodeToString(sessionId.getBytes(), Base64.DEFAULT);

        // Saved before the request goes out, so SESSION_ID changes even when this attempt fails.
        SessionPrefs.putString("SESSION_ID", sessionId);



        String login_url= "https://myapp.portal.example:81/CustomerPortal/loginAPI_Auth.php";
        StringRequest postRequest = new StringRequest(Request.Method.POST, login_url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json_obj_login = new JSONObject(response);

                            JSONObject json_responce_object;

                            String responce_str1 = json_obj_login.getString("Responce");
                            json_responce_object = new JSONObject(responce_str1);


                            // A non-null Loguser marks a message-only reply. The exact text
                            // "Please login with your User Id" is logged as a failed login; any
                            // other Loguser text is shown and the button re-enabled, without a log
                            // entry.
                            if (!json_responce_object.isNull("Loguser")) {
                                if (json_responce_object.getString("Loguser").trim().equals("Please login with your User Id")) {
                                    hideProgress();
                                    Toast.makeText(getBaseContext(),"Please login with your User ID" ,Toast.LENGTH_LONG).show();

                                    lastErrorCode = "";
                                    lastResponseStatus = "failure";
                                    lastResponseMessage = json_responce_object.getString("Loguser").trim();
                                    loginLog.put("userId", username);
                                    // apiResult records that the API answered, while apiResponse
                                    // records the login outcome.
                                    loginLog.put("apiResult", "success");
                                    loginLog.put("apiResponse", "failure");
                                    loginLog.put("apiResponseMessage", json_responce_object.getString("Loguser").trim());
                                    loginLog.put("platform", "CustomerApp Android");
                                    loginLogger.sendLog(loginLog, "https://mware.portal.example/jmc/cportal_test.php?function=insertLoginLogs");
                                } else {
                                    hideProgress();
                                    Toast.makeText(getBaseContext(), json_responce_object.getString("Loguser").trim(), Toast.LENGTH_LONG).show();
                                    _loginButton.setEnabled(true);
                                }

                            } else {


                                // Only the exact, untrimmed string "Successfull Login" counts as
                                // success; the Invalid Credentials check below trims DESC first.
                                if (json_responce_object.getString("DESC").equals("Successfull Login")) {
                                    JSONObject json_object_type = json_responce_object.getJSONObject("UserType");
                                    String user_type = json_object_type.getString("TYPE");
                                    // Evaluation stops at the first true test, so "Data Trend" is
                                    // read only when TYPE matches none of the first four values.
                                    // If that key is missing, getBoolean throws and the catch
                                    // reports "Login failed". A matching account is not signed in:
                                    // the user is offered the portal form instead.
                                    if (user_type.equals("Kasperski") || user_type.equals("LIVE-OTT") || user_type.equals("AUDIOCON") || user_type.equals("CLOUDPBX-PREPAID") || json_responce_object.getBoolean("Data Trend") || user_type.equals("Reseller")) {
                                        hideProgress();
                                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                                        builder.setMessage("Dear Customer, you will have to login via customer portal for this service. ")
                                                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        // user_type is effectively final, so the inner
                                                        // listener can use it; it becomes the type value of
                                                        // the form URL.
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://customer.portal.example/CustomerInformationForm/?type=" + user_type));
                                                        startActivity(intent);
                                                    }
                                                })
                                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        //do nothing
                                                    }
                                                });

                                        AlertDialog alert = builder.create();
                                        alert.show();
                                    } else if (json_responce_object.getString("City").equals("Gujranwala")) {
                                        hideProgress();
                                        showMaintenanceDialog();
                                    } else {
                                        // TOKEN is written only when present, so an earlier token
                                        // stays in SessionPrefs when the reply has none.
                                        if (!json_responce_object.isNull("Token"))
                                            SessionPrefs.putString("TOKEN", json_responce_object.getString("Token"));

                                        // USER_ID is the Userid the server returns, not the typed
                                        // text, and it is what onCreate resends on the next start.
                                        SessionPrefs.putString("USER_ID", json_responce_object.getString("Userid").trim());
                                        // Stored from the trimmed password through b_2's d method.
                                        // onCreate reads it back through b before resending, so
                                        // both places must keep the same b_2 arguments.
                                        SessionPrefs.putString("PASSWORD", b_2.a("Key", "Salt", new byte[16]).d(password.trim()));
                                        // Set only after USER_ID and PASSWORD are written, which
                                        // onCreate relies on when it sees the flag.
                                        SessionPrefs.setLoggedIn((Boolean) true);
                                        Log.i("is_logged_in", "is_logged_in:" + SessionPrefs.isLoggedIn());


                                        Toast.makeText(getBaseContext(),
                                                "Login Successful", Toast.LENGTH_LONG).show();
                                        hideProgress();
                                        _loginButton.setEnabled(true);

                                        loginLog.put("userId", json_responce_object.getString("Userid").trim());
                                        loginLog.put("apiResult", "success");
                                        loginLog.put("apiResponse", "success");
                                        loginLog.put("apiResponseMessage", json_responce_object.getString("DESC"));
                                        loginLog.put("platform", "CustomerApp Android");
                                        loginLogger.sendLog(loginLog, "https://mware.portal.example/jmc/cportal_test.php?function=insertLoginLogs");

                                        // MainActivity is started without finishing this activity,
                                        // so the login screen stays in the back stack.
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        startActivity(intent);
                                    }
                                } else if (json_responce_object.getString("Loguser").equals("Please login with your User Id")) {
                                    Toast.makeText(getBaseContext(),"Please login with your User ID" ,Toast.LENGTH_LONG).show();
                                    hideProgress();
                                } else if (json_responce_object.getString("DESC").trim().equals("Invalid Credentials")) {
                                    Toast.makeText(getBaseContext(), "Invalid Credentials",Toast.LENGTH_LONG).show();
                                    hideProgress();

                                    loginLog.put("userId", json_responce_object.getString("Userid").trim());
                                    loginLog.put("apiResult", "success");
                                    loginLog.put("apiResponse", "success");
                                    loginLog.put("apiResponseMessage", json_responce_object.getString("DESC"));
                                    loginLog.put("platform", "CustomerApp Android");
                                    loginLogger.sendLog(loginLog, "https://mware.portal.example/jmc/cportal_test.php?function=insertLoginLogs");
                                    _loginButton.setEnabled(true);

                                } else {
                                    Toast.makeText(getBaseContext(), "Invalid Credentials",Toast.LENGTH_LONG).show();
                                    hideProgress();


                                        // Any other DESC shows the same "Invalid Credentials"
                                        // message, but is logged as a failure with the typed
                                        // username.
                                        loginLog.put("userId", username);
                                        loginLog.put("apiResult", "success");
                                        loginLog.put("apiResponse", "failure");
                                        loginLog.put("apiResponseMessage", json_responce_object.getString("DESC").trim());
                                        loginLog.put("platform", "CustomerApp Android");
                                        loginLogger.sendLog(loginLog, "https://mware.portal.example/jmc/cportal_test.php?function=insertLoginLogs");

                                }
                            }

                        } catch (Exception e) {
                            // Catches JSON errors and anything else thrown above, including after
                            // a toast or dialog has already been shown, and logs the attempt as a
                            // failure with the typed username. The log calls sit in their own try
                            // because JSONObject.put throws the checked JSONException.
                            Log.i("Response from Login API","login error response: "+e.toString());
                            Toast.makeText(getBaseContext(), "Login failed", Toast.LENGTH_LONG).show();
                            MyApplication.getInstance().trackException(e);
                            hideProgress();
                            _loginButton.setEnabled(true);
                            try {

                                loginLog.put("userId", username);
                                loginLog.put("apiResult", "success");
                                loginLog.put("apiResponse", "failure");
                                loginLog.put("apiResponseMessage", "Login Failed");
                                loginLog.put("platform", "CustomerApp Android");
                                loginLogger.sendLog(loginLog, "https://mware.portal.example/jmc/cportal_test.php?function=insertLoginLogs");

                            } catch (JSONException e1) {
                                LogUtil.logException(e1, e1);
                            }

                        }

                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures, timeouts after the retry policy and statuses outside
                        // 200–299 end here. This is the only path that logs apiResult as
                        // "failure", because no usable reply arrived.
                        LogUtil.log("error", error,"Volley Response");
                        Toast.makeText(getBaseContext(), "Login failed", Toast.LENGTH_LONG).show();
                        MyApplication.getInstance().trackException(error);
                        hideProgress();
                        _loginButton.setEnabled(true);

                        try {

                            loginLog.put("apiResponseMessage", "Login Failed");
                            loginLog.put("userId", username);
                            loginLog.put("apiResult", "failure");
                            loginLog.put("apiResponse", "failure");
                            loginLog.put("platform", "CustomerApp Android");
                            loginLogger.sendLog(loginLog, "https://mware.portal.example/jmc/cportal_test.php?function=insertLoginLogs");

                        } catch (JSONException e) {
                            LogUtil.logException(e, e);
                        }
                    }
                }
        ) {
            // Read by Volley when it encodes the form body. sessionId is read from the field at
            // that moment rather than captured, so it holds the value set by the latest
            // authenticate call.
            @Override
            public Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("username", username);
                params.put("password", password);
                params.put("sessionid", sessionId);
                params.put("platform", "CustomerApp Android");
                return params;
            }
        };
        // Both the initial timeout and the retry base are 100 seconds. With Volley's default
        // single retry and multiplier of 1, a slow server is given 100000 ms and then 200000 ms.
        int socketTimeout = 100000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        VolleyQueue.getInstance(this).addToRequestQueue(postRequest);


    }

    /**
     * Checks both fields even when the first fails, so both errors can show at once. Only
     * emptiness is tested, so a password of spaces passes.
     */
    public boolean validateInputs() {
        String email = _emailText.getText().toString();
        String password = _passwordText.getText().toString();
        boolean valid = true;

        if (email.isEmpty()) {
            _emailText.setError("Please enter User ID or Email");
            valid = false;
        } else {
            _emailText.setError(null);
        }

        if (password.isEmpty()) {
            _passwordText.setError("Please enter password");
            valid = false;
        } else {
            _passwordText.setError(null);
        }


        return valid;
    }
    /**
     * The fields are read once in validateInputs and again here; the text goes to authenticate
     * untrimmed.
     */
    public void attemptLogin() {
        Log.d("LoginActivity", "Login");

        if (!validateInputs()) {
            return;
        }

        String username = _emailText.getText().toString();
        String password = _passwordText.getText().toString();

        Log.i("before login API","before login API Calling");
        authenticate(username, password);

    }

    /**
     * Finishes this screen only for request code 0 with RESULT_OK; other results are ignored.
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
     * The activity is not finished, so it and the static instance remain in place while the task
     * is in the background.
     */
    @Override
    public void onBackPressed() {
        // send the app to the background instead of going back
        moveTaskToBack(true);
    }
    /**
     * Only delegates to the superclass; unlike ForgotPasswordActivity, no screen view is recorded
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds an AlertDialog from a hand-made vertical layout holding the ic_exclamation image and
     * an HTML message. OK only dismisses the dialog, so the user stays on the login screen without
     * being signed in.
     */
    public void showMaintenanceDialog ()
    {
        LinearLayout llLayout = new LinearLayout(this);
        llLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        llLayout.setOrientation(LinearLayout.VERTICAL);
        ImageView progressImage = new ImageView(this);
        TextView loadingText = new TextView(this);
        llLayout.addView(progressImage);
        llLayout.addView(loadingText);
        progressImage.setImageResource(R.drawable.ic_exclamation);
        // New LayoutParams start with zero margins, so only a 30-pixel gap below the image is
        // added before the text.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                layoutParams.rightMargin, 30);
        progressImage.setLayoutParams(layoutParams);
        Spanned msg;
        // The two-argument Html.fromHtml exists only from API 24, so older devices take the
        // one-argument form; the <br> splits the greeting onto its own line in both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            msg =  Html.fromHtml("Dear Customer,"+"<br>" + "Apologies for the inconvenience. You will be able to use the customer portal soon. ",Html.FROM_HTML_MODE_LEGACY);
        }
        else {
            msg = Html.fromHtml( "Dear Customer,"+"<br>"+ "Apologies for the inconvenience. You will be able to use the customer portal soon. ") ;
        }
        loadingText.setText(msg);
        loadingText.setTextSize(18);
        loadingText.setTextColor(getResources().getColor(R.color.black));
        loadingText.setTop(5);
        llLayout.setPadding(50, 50, 50, 50);
        llLayout.setGravity(1);

        // The dialog's text comes from the custom view rather than setMessage, so the image and
        // the styled HTML text appear together above the OK button.
        new AlertDialog.Builder(this)
                .setView(llLayout)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create()
                .show();

    }
}
