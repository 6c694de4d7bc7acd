/*
 * Lets a user ask the server to send their user ID to an email address, with links to login,
 * password recovery and signup. onCreate builds the endpoint URLs from string resources, inflates
 * the layout and wires the buttons. The submit button runs validate and then forgotUserId, which
 * posts the email through Volley. Each outcome shows a dialog or toast and sends a JSON summary to
 * a logs endpoint through saveLogs. Pressing back sends the whole task to the background.
 */
package com.raltetro.Activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.OpenWebPage;
import com.raltetro.Classes.SystemUiUtils;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.databinding.ActivityForgotUserIdBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotUserIdActivity extends AppCompatActivity {
    private static final int REQUEST_SIGNUP = 0;
    private ActivityForgotUserIdBinding binding;
    private String api, apiResult, apiResponse, logsAPI, appVersion;
    private Loader loader;
    private JSONObject logs_data = new JSONObject();
    /**
     * Registered in onCreate, this handler replaces the default back behaviour: the task moves to
     * the background, so this activity is neither finished nor popped back to an earlier screen.
     */
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            moveTaskToBack(true);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs inside one try, so an exception at any step is only recorded and skips every
        // later step, including the click listeners and the back handler.
        try {
            Window window = ForgotUserIdActivity.this.getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(ForgotUserIdActivity.this, R.color.white));
            // Both URLs join a base path resource with an endpoint resource; forgotUserId posts to
            // api, while saveLogs sends its summary to logsAPI.
            api = getString(R.string.api_path_es) + getString(R.string.forgot_user_id);
            logsAPI = getString(R.string.logs_api_path) + getString(R.string.forgot_userid_api_logs);

            binding = ActivityForgotUserIdBinding.inflate(getLayoutInflater());
            View view = binding.getRoot();
            setContentView(view);

            // Set light nav bar background with dark icons
            SystemUiUtils.setLightNavBarBackgroundWithDarkIcons(this);

            loader = new Loader(this);
            binding.inputEmail.setHintTextColor(Color.BLACK);

            PackageManager manager = this.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
                appVersion = info.versionName;
            } catch (Exception e) {
                Log.i("h", "Exception " + e);
            }
            // A failed package lookup leaves appVersion null, and that case and an empty
            // versionName both become "NA".
            if (appVersion != null) {
                if (appVersion.equalsIgnoreCase("")) {
                    appVersion = "NA";
                }
            } else {
                appVersion = "NA";
            }
            binding.btnSubmit.setOnClickListener(v -> {
                FirebaseLogs.trackEvent(this,"forgot_password");
                forgotUserIdRequest();
            });
            binding.loginLink.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), LoginActivity.class)));
            binding.forgotPassword.setOnClickListener(v -> {
                FirebaseLogs.trackEvent(this,"forgot_password");
                startActivity(new Intent(getApplicationContext(), ForgotPasswordActivity.class));
            });
            binding.signupLink.setOnClickListener(v -> {
                FirebaseLogs.trackEvent(this,"signup");
                OpenWebPage.openWebPage(ForgotUserIdActivity.this,"https://customer.isp.example/CustomerSignup/");
            });
            getOnBackPressedDispatcher().addCallback(this, callback);
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
    }

    /**
     * The request is sent only when validate passes; on failure the error is already shown on the
     * email field.
     */
    public void forgotUserIdRequest() {
        if (!validate()) {
            return;
        }
        forgotUserId(binding.inputEmail.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when a result comes back with request code 0 and RESULT_OK; any
        // other code or result is ignored.
        if (requestCode == REQUEST_SIGNUP) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Only checks that the text is non-empty and contains "@". For example, "abc" gets "Please
     * enter valid email", while "a@b" passes and clears any earlier error.
     */
    public boolean validate() {
        boolean valid = true;
        String email = binding.inputEmail.getText().toString();

        if (email.isEmpty()) {
            binding.inputEmail.setError("Please enter email");
            valid = false;
        } else if (!email.contains("@")) {
            binding.inputEmail.setError("Please enter valid email");
            valid = false;
        } else {
            binding.inputEmail.setError(null);
        }
        return valid;
    }

    /**
     * Builds a fresh local JSON object on each call rather than using the field. The email is read
     * from the input field at the moment of logging. Every caller passes "success" as apiResult,
     * and apiResponse tells success from failure.
     */
    private void saveLogs(String apiResult, String apiResponse, String apiResponseMessage) {
        try {
            JSONObject logs_data = new JSONObject();
            logs_data.put("email", binding.inputEmail.getText().toString());
            logs_data.put("apiResult", apiResult);
            logs_data.put("apiResponse", apiResponse);
            logs_data.put("apiResponseMessage", apiResponseMessage);

            Logs logs = new Logs(ForgotUserIdActivity.this);
            logs.saveLogs(logs_data, logsAPI);
        } catch (JSONException exp) {
            FirebaseLogs.recordException(exp);
        }
    }

    /**
     * Shows the loader before queuing the POST. Each response path hides it again and shows a
     * dialog or toast.
     */
    public void forgotUserId(final String email) {
        loader.show();
        Log.i("within forgot user id","within forgot user id");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, api,
                response -> {
                    try {
                        Log.i("user id printing","hello"+response);
                        loader.hide();
                        JSONObject json = new JSONObject(response);
                        // The "responsetype" value is compared without case, so "SUCCESS" also
                        // counts as success, and the server's message is shown as-is.
                        if (json.getString("responsetype").equalsIgnoreCase("success")) {
                            CustomDialog.showDialog(ForgotUserIdActivity.this, "success", json.getString("message"), "Okay", null, null, null, false);
                            saveLogs("success", "success", json.getString("message"));
                        } else {
                            // An "Invalid Credentials" message is treated as an expired session.
                            // The user sees a toast and the token is expired, and the early return
                            // skips re-enabling the submit button.
                            if (json.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(ForgotUserIdActivity.this, getString(R.string.session_expired), "error");
                                saveLogs("success", "failure", json.getString("message"));
                                new TokenExpiration(ForgotUserIdActivity.this).expireToken(false);
                                return;
                            }
                            CustomDialog.showDialog(ForgotUserIdActivity.this, "warning", json.getString("message"), "Okay", null, null, null, false);
                            saveLogs("success", "failure", json.getString("message"));
                        }
                        binding.btnSubmit.setEnabled(true);
                    } catch (Exception e) {
                        Log.i("Response from Login API", "user id: " + e);
                        CustomDialog.showDialog(ForgotUserIdActivity.this, "error", getString(R.string.unsuccessful_request_msg), "Okay", null, null, null, false);
                        FirebaseCrashlytics.getInstance().setUserId(email);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        loader.hide();
                        binding.btnSubmit.setEnabled(true);
                        saveLogs("success", "failure", e.toString());
                    }
                }, error -> {
            // Volley calls this on network failures, timeouts after all retries, and error status
            // codes. It follows the same steps as the parse-failure path above.
            Log.i("Volley Response", "error" + error);
            CustomDialog.showDialog(ForgotUserIdActivity.this, "error", getString(R.string.unsuccessful_request_msg), "Okay", null, null, null, false);
            FirebaseCrashlytics.getInstance().setUserId(email);
            FirebaseCrashlytics.getInstance().recordException(error);
            loader.hide();
            binding.btnSubmit.setEnabled(true);
            saveLogs("success", "failure", error.toString());
        }) {
            // Volley sends these pairs as the form-encoded POST body; the platform value is
            // trimmed of surrounding whitespace.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to forgot user id url
                Map<String, String> params = new HashMap<>();
                params.put("EMAIL", email);
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };

        // The value is in milliseconds, so each attempt may wait 100 seconds. With the default
        // retry count and backoff multiplier, the total wait before the error handler runs can be
        // longer.
        int socketTimeout = 100000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        stringRequest.setRetryPolicy(policy);
        // A new request queue is created on each submit rather than shared between calls.
        RequestQueue requestQueue = Volley.newRequestQueue(ForgotUserIdActivity.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Records a screen view each time the activity returns to the foreground; a failure is only
     * recorded and doesn't affect the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            FirebaseLogs.trackScreenView(this,"ForgotUserIdActivity","ForgotUserIdActivity");
        }catch(Exception ex){
            FirebaseLogs.recordException(ex);
        }
    }
}
