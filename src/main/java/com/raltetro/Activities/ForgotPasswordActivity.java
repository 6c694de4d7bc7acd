/*
 * Lets a user request a password reset by user ID. The submit button runs validate, which rejects
 * an empty field or email-shaped text, and then forgotPassword, which posts the ID and platform
 * with Volley while a loader is shown. The server's "responsetype" and "message" decide between a
 * success dialog, session expiry handling and a warning dialog. Each outcome, including network
 * and parse errors, is also recorded through saveLogs to the logs endpoint built in onCreate. Back
 * sends the whole task to the background instead of closing this screen.
 */
package com.raltetro.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.SystemUiUtils;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.databinding.ActivityForgotPasswordBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {
    /**
     * Request code checked in onActivityResult; a RESULT_OK result for it finishes this activity.
     */
    private static final int REQUEST_SIGNUP = 0;


    private ActivityForgotPasswordBinding binding;
    /**
     * logsAPI is joined from two string resources in onCreate and used by every saveLogs call.
     */
    private String apiResult, apiResponse, logsAPI;
    /**
     * Created once in initializations and used by the request callbacks and onDestroy.
     */
    private Loader loader;

    // Create the object of JSONObject.
    private JSONObject logs_data = new JSONObject();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
            binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            // Call the method to set navigation bar background with dark icons
            SystemUiUtils.setLightNavBarBackgroundWithDarkIcons(this);

            // Must run before any request starts, because forgotPassword and onDestroy both call
            // the loader.
            initializations(); // To initialize the required objects globally.


            binding.inputEmail.setHintTextColor(Color.BLACK);

            // Assigned before any click listener is attached, so every later saveLogs call sees a
            // built endpoint.
            logsAPI = getString(R.string.logs_api_path) + getString(R.string.forgot_password_api_logs);

            binding.btnSubmit.setOnClickListener(view -> {
                FirebaseLogs.trackEvent(this, "forgot_password");
                forgotPasswordRequest();
            });

            binding.loginLink.setOnClickListener(view -> {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            });

            binding.forgotUserid.setOnClickListener(view -> {
                FirebaseLogs.trackEvent(this, "forgot_userid");
                startActivity(new Intent(getApplicationContext(), ForgotUserIdActivity.class));
            });


            binding.signupLink.setOnClickListener(view -> {
                FirebaseLogs.trackEvent(this, "signup");
                try {
                    Intent intent =
                            new Intent(Intent.ACTION_VIEW, Uri.parse("https://customer.isp.example/CustomerSignup/"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FirebaseLogs.recordException(e);
                    CustomDialog.showDialog(this, "warning", getString(R.string.no_browser_msg), "Okay", null, null, null, false);
                } catch (Exception e) {
                    FirebaseLogs.recordException(e);
                    CustomDialog.showDialog(this, "warning", getString(R.string.unable_to_open_web_page_msg), "Okay", null, null, null, false);
                }
            });

            // The callback field is set when the object is constructed, so it is ready here.
            getOnBackPressedDispatcher().addCallback(this, callback);
        }catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }


    public void forgotPasswordRequest() {
        // On invalid input, validate has already put the error text on the field.
        if (!validate()) {
            return;
        }

        // The raw field text is sent; only validate trims it, so surrounding spaces reach the
        // server.
        String email = binding.inputEmail.getText().toString();

        forgotPassword(email);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGNUP) {
            if (resultCode == RESULT_OK) {
                this.finish();
            }
        }
    }

    public void onLoginSuccess() {
        binding.btnSubmit.setEnabled(true);
        finish();
    }


    /**
     * Sets or clears the field's error as a side effect and returns false for empty or
     * email-shaped input.
     */
    public boolean validate() {
        boolean valid = true;

        String email = binding.inputEmail.getText().toString().trim();

        if (email.isEmpty()) {
            binding.inputEmail.setError("Please enter User ID");
            valid = false;
        } else if (email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
            binding.inputEmail.setError("Please enter User ID instead of email");
            valid = false;
        } else {
            binding.inputEmail.setError(null);
        }


        return valid;
    }

    /**
     * userId is read from the field again at log time, not taken from the request.
     */
    private void saveLogs(@NonNull String apiResult, @NonNull String apiResponse, @NonNull String apiResponseMessage) {
        try {
            JSONObject params = new JSONObject();
            params.put("userId", binding.inputEmail.getText().toString());
            params.put("type", "Forgot Account Password Request");
            params.put("apiResult", apiResult);
            params.put("apiResponse", apiResponse);
            params.put("apiResponseMessage", apiResponseMessage);
            params.put("platform", PrefUtil.getPlatform().trim());

            // The built record is handed to Logs for sending to the logs endpoint; a JSON build
            // error is only recorded and no log is sent.
            new Logs(ForgotPasswordActivity.this).saveLogs(params, logsAPI);

        } catch (JSONException e) {
            FirebaseLogs.recordException(e);
        }
    }

    public void forgotPassword(final String email) {
        // Every path in both callbacks below hides the loader again.
        loader.show();
        Log.i("within forgot password", "within forgot password");

        String api_url = getString(R.string.api_path_es) + getString(R.string.forgot_password_api);

        Logs logs = new Logs(ForgotPasswordActivity.this);

        // Posts form fields from getParams; Volley calls the listeners on the main thread, so they
        // can touch views and dialogs.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                api_url,
                response -> {
                    try {
                        Log.i("forgot_pass_response", response);
                        JSONObject jsonResponse = new JSONObject(response);

                        // Hidden right after parsing, so every branch below, including the early
                        // return, runs with the loader gone; if parsing throws, the catch hides
                        // it.
                        loader.hide();

                        // A missing "responsetype" or "message" key throws a JSONException and
                        // lands in the catch as an unsuccessful request.
                        if (jsonResponse.getString("responsetype").equalsIgnoreCase("success")) {
                            CustomDialog.showDialog(this, "success", jsonResponse.getString("message"), "Okay", null, null, null, false);
                            // The first argument records that the call completed and the second
                            // the server's verdict; a reply such as
                            // {"responsetype":"error","message":"User not found"} gives a warning
                            // dialog and saveLogs("success","failure","User not found").
                            saveLogs("success", "success", jsonResponse.getString("message"));

                        } else {


                            // This message is treated as an expired session: a toast, a log entry,
                            // then expireToken(false), returning before the button re-enable
                            // below.
                            if (jsonResponse.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(this, getString(R.string.session_expired), "error");
                                saveLogs("warning", "failure", jsonResponse.getString("message"));
                                TokenExpiration tokenExpiration = new TokenExpiration(this);
                                tokenExpiration.expireToken(false);
                                return;
                            }
                            CustomDialog.showDialog(this, "warning", jsonResponse.getString("message"), "Okay", null, null, null, false);
                            saveLogs("success", "failure", jsonResponse.getString("message"));
                        }

                        binding.btnSubmit.setEnabled(true);
                    } catch (Exception e) {
                        Log.i("Response from Login API", "forgot_pass_error: " + e);
                        CustomDialog.showDialog(this, "error", getString(R.string.unsuccessful_request_msg), "Okay", null, null, null, false);
                        // Sets the Crashlytics user ID to the entered value before recording, so
                        // the report is tied to it.
                        FirebaseCrashlytics.getInstance().setUserId(email);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        loader.hide();
                        binding.btnSubmit.setEnabled(true);
                        saveLogs("success", "failure", e.toString());

                    }

                },
                error -> {
                    // Runs for network errors, timeouts and HTTP error statuses, and logs
                    // "failure" for both the result and the response.
                    Log.i("Volley Response", "error" + error);
                    CustomDialog.showDialog(this, "error", getString(R.string.unsuccessful_request_msg), "Okay", null, null, null, false);
                    FirebaseCrashlytics.getInstance().setUserId(email);
                    FirebaseCrashlytics.getInstance().recordException(error);
                    loader.hide();
                    binding.btnSubmit.setEnabled(true);
                    saveLogs("failure", "failure", error.toString());
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("userid", email);
                params.put("platform", PrefUtil.getPlatform().trim());
                Log.i("checking_forgot", "getParams: " + params);

                return params;
            }
        };

        // With Volley's default retry count of one and backoff of 1, the first attempt waits 100 s
        // and the retry 200 s.
        int timeoutMs = 100000;
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                timeoutMs,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Each request creates and starts its own queue.
        RequestQueue rt = Volley.newRequestQueue(ForgotPasswordActivity.this);
        rt.add(strReq);

    }


    @Override
    protected void onDestroy() {
        // Dismisses the loader if the activity is destroyed while a request is still pending.
        loader.hide();
        super.onDestroy();
    }

    // To initialize the required objects globally.
    private void initializations() {
        loader = new Loader(this);
    }

    /**
     * Enabled from the start; the back press moves the task to the background, so this screen is
     * not finished.
     */
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            moveTaskToBack(true);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Records a screen view on each resume, including a return from another activity.
            FirebaseLogs.trackScreenView(this, "ForgotPasswordActivity", "ForgotPasswordActivity");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

}
