/*
 * Runs the login screen. If a saved session exists and biometric lock is off, it jumps straight to
 * MainActivity. Otherwise it shows the form, can gate entry behind a biometric or
 * device-credential prompt, and posts the credentials to the login endpoint with Volley. On
 * success it stores the token and user ID in PrefUtil, registers the push subscription and fetches
 * landing data before opening MainActivity. The toAuthenticate flag is shared between the login
 * button and the biometric callback, and it decides what a successful prompt leads to. Outcomes
 * are reported to a logs endpoint through saveLoginLogs.
 */
package com.raltetro.Activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Classes.BiometricHelperClass;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.OpenWebPage;
import com.raltetro.Classes.Reviews;
import com.raltetro.Classes.SystemUiUtils;
import com.raltetro.R;
import com.raltetro.apiCalls.LandingDataService;
import com.raltetro.databinding.ActivityLoginBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    private static final int REQUEST_SIGNUP = 0;
    private static final String TAG = "LoginActivity";
    /**
     * Replaced with a fresh object on every saveLoginLogs call, so fields from an earlier attempt
     * never carry over.
     */
    JSONObject logs_data = new JSONObject();
    String loginLogsAPI;
    String loginAPI;
    /**
     * Regenerated on each authentication call and stored in PrefUtil as well as sent with the
     * login request.
     */
    String session_id;
    /**
     * Set only by the switch listener and used to build the event name, for example
     * "enable_fingerprint_authentication".
     */
    String action;
    private ActivityLoginBinding binding;
    /**
     * True means a biometric success should go on to the credential login, because the prompt was
     * raised by the login button with the switch on. False means the prompt unlocks an already
     * saved session. onCreate sets it to false for the fingerprint case and login() sets it back
     * to true.
     */
    Boolean toAuthenticate = true;
    /**
     * Holds the "loginCase" intent extra, so it is null when that extra is absent.
     */
    String loginCase = "";

    private Loader loader;
    Reviews reviews_obj;
    /**
     * Built in oneSignalInitializations, so savePlayerId only has a URL after that method has run.
     */
    private String savePlayerIdAPI;
    /**
     * Filled by getAndroidId before the login request reads it, and never left null by that
     * method.
     */
    private String androidid = "";
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    private BiometricPrompt biometricPrompt;
    private BiometricPrompt.PromptInfo promptInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
            binding = ActivityLoginBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            SystemUiUtils.setLightNavBarBackgroundWithDarkIcons(this);
            // Fast path: a saved login without biometric lock skips the form. Deep-link and
            // shortcut extras are forwarded, and finish() keeps Back from returning here.
            // initializations() is skipped on this path, so loader stays null.
            if (PrefUtil.isLoggedIn() && !PrefUtil.touchIdEnabled()) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                if (getIntent().getData() != null) {
                    intent.putExtra("uri", getIntent().getData().toString());
                }
                if (getIntent().hasExtra("module_slug")) {
                    intent.putExtra("module_slug", getIntent().getStringExtra("module_slug"));
                }
                if (getIntent().hasExtra("openingLocation")) {
                    intent.putExtra("openingLocation", getIntent().getStringExtra("openingLocation"));
                }
                startActivity(intent);
                finish();
            } else {
                // Must run before reviews_obj is used below and before any callback shows the
                // loader.
                initializations();
                getAPIs();
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    // getBoolean returns false when the key is missing, so the review request only
                    // follows an explicit logout.
                    if (bundle.getBoolean("logOut")) {
                        reviews_obj.requestReviews();
                    }
                }
                loginCase = getIntent().getStringExtra("loginCase");
                // The prompt must be built before either authenticate call, here or in login().
                bioMetricLoginSetup();
                // A saved session with biometric lock on forces the fingerprint path, whatever
                // extra was passed.
                if (PrefUtil.isLoggedIn() && PrefUtil.touchIdEnabled()) {
                    loginCase = "Finger Print";
                }
                if (loginCase != null) {
                    if (loginCase.equalsIgnoreCase("Finger Print")) {
                        // Push registration runs before the prompt, and toAuthenticate is set to
                        // false so a success opens the saved session instead of posting
                        // credentials.
                        oneSignalInitializations();
                        toAuthenticate = false;
                        // On devices without biometric support no prompt appears and the user is
                        // left on the form.
                        if (BiometricHelperClass.isBiometricSupported(this)) {
                            biometricPrompt.authenticate(promptInfo);
                        }
                    }
                }

                // The listener is attached only further down, so this initial setChecked does not
                // fire it or log an event.
                binding.fingerPrintSwitch.setChecked(PrefUtil.touchIdEnabled());
                binding.btnLogin.setOnClickListener(view -> login());

                binding.forgotPassword.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), ForgotPasswordActivity.class)));

                binding.forgotUserid.setOnClickListener(view -> {
                    FirebaseLogs.trackEvent(this, "forgot_userid");
                    startActivity(new Intent(getApplicationContext(), ForgotUserIdActivity.class));
                });

                binding.signupLink.setOnClickListener(view -> {
                    FirebaseLogs.trackEvent(this, "signup");
                    OpenWebPage.openWebPage(this, "https://customer.isp.example/CustomerSignup/");
                });

                binding.fingerPrintSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        Snackbar.make(buttonView, "Auto Login will not work if touch ID is enabled.", Snackbar.LENGTH_SHORT).show();
                        PrefUtil.enableTouchId(true);
                        action = "enable";
                    } else {
                        PrefUtil.enableTouchId(false);
                        action = "disable";
                    }
                    FirebaseLogs.trackEvent(this, action + "_fingerprint_authentication");
                });

                // Back sends the whole task to the background instead of finishing this screen.
                OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
                    @Override
                    public void handleOnBackPressed() {
                        moveTaskToBack(true);
                    }
                };
                getOnBackPressedDispatcher().addCallback(this, callback);
            }
        } catch (Exception e) {
            // Any setup failure is only recorded, so the screen may be left partly initialised.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void bioMetricLoginSetup() {
        // The main-thread executor lets the callbacks touch views and the loader directly.
        Executor executor = ContextCompat.getMainExecutor(this);
        biometricPrompt = new BiometricPrompt(LoginActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                Log.i("LOGIN", "ERROR MESSAGE IS " + errorCode + errString);
                String moreInfo;
                String userID = PrefUtil.getUserID();
                // With no saved user ID, the typed field is logged instead, so the log still
                // identifies who tried.
                if (userID.equalsIgnoreCase("")) {
                    moreInfo = binding.inputEmail.getText().toString();
                } else {
                    moreInfo = userID;
                }
                // Both result fields are "failure", and the message is the error code followed by
                // the error text.
                saveLoginLogs(moreInfo, "failure", "failure", errorCode + " " + errString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                Log.i("LOGIN", "FINGER PRINT SUCCEEDED");
                if (!toAuthenticate) {
                    oneSignalInitializations();
                    String moduleSlug = null;
                    if (getIntent().hasExtra("module_slug")) {
                        moduleSlug = getIntent().getStringExtra("module_slug");
                    }

                    // A shortcut wins over a deep link. Both go straight to MainActivity without
                    // fetching landing data; only a plain unlock fetches it first.
                    if (moduleSlug != null) {
                        openMainActivity("Shortcut opened (finger print)");
                    } else if (getIntent().getData() != null) {
                        openMainActivity("Deeplink opened (finger print)");
                    } else {
                        // Hidden again either in openMainActivity or in the landing-data error
                        // handler.
                        loader.show();
                        getLandingData("Finger print");
                    }
                } else {
                    // Switch path: the biometric check succeeded, so the typed credentials are now
                    // sent to the server.
                    authentication();
                }
            }

        });
        // Confirmation is off, and weak biometrics, strong biometrics or the device PIN, pattern
        // or password are accepted. Because device credential is allowed, the builder is given no
        // negative button text.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Authentication Required")
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build();
    }

    /**
     * Validates the form, then either raises the biometric prompt (switch on) or calls
     * authentication directly. With the switch on and biometrics unsupported, neither happens.
     */
    public void login() {
        Log.d(TAG, "Login");
        if (!validate()) {
            return;
        } else {
            Log.i("before login API", "before login API Calling");
            if (binding.fingerPrintSwitch.isChecked()) {
                Log.i("touch_id_selected", "touch_id_selected:" + binding.fingerPrintSwitch.isChecked());
                toAuthenticate = true;
                if (BiometricHelperClass.isBiometricSupported(this)) {
                    Log.i("Main", "biometric supported");
                    biometricPrompt.authenticate(promptInfo);
                    Log.i("Main", "biometric supported");
                }
            } else {
                authentication();
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code 0 result is handled, and only RESULT_OK closes this screen.
        if (requestCode == REQUEST_SIGNUP) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }


    /**
     * Both fields are checked independently, so both errors can show at once. Filled fields have
     * their error cleared. Text is not trimmed here, so whitespace alone passes.
     */
    public boolean validate() {
        boolean valid = true;

        String email = binding.inputEmail.getText().toString();
        String password = binding.inputPassword.getText().toString();

        if (email.isEmpty()) {
            binding.inputEmail.setError("Please enter User ID or Email");
            valid = false;
        } else {
            binding.inputEmail.setError(null);
        }

        if (password.isEmpty()) {
            binding.inputPassword.setError("Please enter password");
            valid = false;
        } else {
            binding.inputPassword.setError(null);
        }
        return valid;
    }

    public void authentication() {
        String email = binding.inputEmail.getText().toString();
        String password = binding.inputPassword.getText().toString();
        // Shown before the request; every outcome path below hides it again.
        loader.show();
        Log.i("within authentication", "within authentication method");

        // Save current app version in storage.
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
            PrefUtil.setAppVersion(info.versionName);
        } catch (Exception e) {
            Log.i("LoginActivity", "EXCEPTION IS" + e.getMessage());
            Log.i("h", "Exception " + e);
        }

        FirebaseLogs.trackEvent(this, "login");
        // A UUID string is 36 bytes, which Base64 turns into 48 characters. DEFAULT flags add a
        // trailing newline, which is why the request trims the value; the copy in PrefUtil keeps
        // it.
        session_id = Base64.encodeToString((UUID.randomUUID().toString()).getBytes(), Base64.DEFAULT);
        PrefUtil.setSessionId(session_id);
        // Must run before the request so getParams sees the current device ID.
        getAndroidId();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, loginAPI,
                response -> {
                    try {
                        Log.i("Response from Login API", response);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {

                            PrefUtil.setExpireSession(false);

                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject userType = data.getJSONObject("UserType");
                            String type = userType.getString("TYPE");

                            PrefUtil.setUserMainType(type);
                            // These account types, or a true "Data Trend" flag, are not served in
                            // the app. The user only gets a dialog pointing to the web, and no
                            // session is stored. A missing "Data Trend" key throws and lands in
                            // the catch below.
                            if (type.equals("Kasperski") || type.equals("AUDIOCON") || type.equals("CLOUDPBX-PREPAID") || data.getBoolean("Data Trend") || type.equals("Reseller") || type.equals("NAYATV") || type.equals("LIVE-OTT") || type.equals("EXITLAG") ) {
                                String customerType = "customer portal";
                                if (type.equals("NAYATV") || type.equals("LIVE-OTT")) {
                                    customerType = "example tv website";
                                }
                                loader.hide();
                                String finalType = type;
                                CustomDialog.showDialog(this, "info", "Dear Customer, you will have to login via " + customerType + " for this service. ", "Continue", "Cancel", () -> {
                                    if (finalType.equals("Reseller")) {
                                        OpenWebPage.openWebPage(this, "https://portalx.isp.example/");
                                    } else if (finalType.equals("NAYATV") || finalType.equals("LIVE-OTT")) {
                                        OpenWebPage.openWebPage(this, "https://tv.isp.example/");
                                    } else {
                                        OpenWebPage.openWebPage(this, "https://customer.isp.example/");
                                    }
                                }, null, false);
                            } else {
                                // isNull is true both for a missing key and for a JSON null; in
                                // either case the previously stored token is left unchanged.
                                if (!data.isNull("Token")) {
                                    String token = data.getString("Token");
                                    PrefUtil.setToken(token);
                                }
                                String uid = data.getString("Userid").trim();

                                PrefUtil.setUserID(uid);

                                // The user ID and logged-in flag are stored before push
                                // registration, because setExternalUserId and savePlayerId read
                                // them from PrefUtil.
                                PrefUtil.setLoggedIn(true);
                                Log.i("is_logged_in", "is_logged_in:" + PrefUtil.isLoggedIn());
                                oneSignalInitializations();

                                // The server's message travels on as the log detail written by
                                // openMainActivity.
                                getLandingData(jsonObject.getString("message"));
                            }
                        } else {
                            CustomDialog.showDialog(this, "warning", jsonObject.getString("message"), "Okay", null, null, null, false);
                            loader.hide();
                            // apiResult "success" means the server answered, and apiResponse
                            // "failure" means it rejected the login.
                            saveLoginLogs(email, "success", "failure", jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        Log.i("LoginActivity", "EXCEPTION IS" + e.getMessage());
                        CustomDialog.showDialog(this, "error", getString(R.string.login_error_msg), "Okay", null, null, null, false);
                        FirebaseCrashlytics.getInstance().setUserId(email);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        loader.hide();
                        binding.btnLogin.setEnabled(true);
                        // A malformed or unexpected response is logged the same way as a server
                        // rejection, with the exception text as the message.
                        saveLoginLogs(email, "success", "failure", e.toString());
                    }
                }, error -> {
            Log.i("Volley Response", "Volley error for login" + error);
            CustomDialog.showDialog(this, "error", getString(R.string.login_error_msg), "Okay", null, null, null, false);
            FirebaseCrashlytics.getInstance().setUserId(email);
            FirebaseCrashlytics.getInstance().recordException(error);
            loader.hide();
            binding.btnLogin.setEnabled(true);
            // A network-level error is the only case logged with apiResult "failure".
            saveLoginLogs(email, "failure", "failure", error.toString());
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when building the form body. The logged copy drops the
                // password and session ID, while the request keeps them.
                Map<String, String> params = new HashMap<>();
                params.put("username", email.trim());
                params.put("password", password.trim());
                params.put("deviceid", androidid.trim());
                params.put("sessionid", session_id.trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                // Credentials are left out of the log output
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("password");
                loggedParams.remove("sessionid");
                Log.i("login_params", "login_params:" + loggedParams);
                return params;
            }
        };
        // Timeout is 100000 ms (100 s), with the library's default retry count and backoff, so a
        // slow login may be sent more than once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created for each call instead of sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Screen-view tracking failures are recorded and never stop the resume.
            FirebaseLogs.trackScreenView(this, "LoginActivity", "LoginActivity");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because the fast path in onCreate never creates the loader.
        if (loader != null) {
            loader.hide();
        }
    }

    private void getAPIs() {
        // Each endpoint is a base path resource followed by a route resource.
        loginLogsAPI = getString(R.string.logs_api_path) + getString(R.string.login_logs);
        loginAPI = getString(R.string.api_path_es) + getString(R.string.login_api);
    }

    //save login Logs
    private void saveLoginLogs(String userId, String apiResult, String apiResponse, String apiResponseMessage) {
        // Collects the attempt's outcome, device ID, account type and whether notifications are
        // enabled, then posts it through Logs. Any failure is recorded and never reaches the
        // caller.
        try {
            Logs loginLogs = new Logs(this, "login");
            logs_data = new JSONObject();
            logs_data.put("userId", userId);
            logs_data.put("apiResult", apiResult);
            logs_data.put("apiResponse", apiResponse);
            logs_data.put("apiResponseMessage", apiResponseMessage);
            logs_data.put("deviceId", PrefUtil.getAndroidId().trim());
            logs_data.put("customerType", PrefUtil.getUserMainType().trim());
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(LoginActivity.this);
            if (notificationManagerCompat.areNotificationsEnabled()) {
                logs_data.put("appNotificationStatus", "enabled");
            } else {
                logs_data.put("appNotificationStatus", "disabled");
            }
            loginLogs.saveLogs(logs_data, loginLogsAPI);
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    public void oneSignalInitializations() {

        Log.i("MY_APPLICATION", "IN MY APPLICATION");
        // Must be set before savePlayerId runs, since that request posts to this URL.
        savePlayerIdAPI = getString(R.string.api_path_es) + getString(R.string.player_id);
        // The push user is linked to the saved user ID before the subscription ID is read.
        setExternalUserId();
        String playerID = OneSignal.getUser().getPushSubscription().getId();

        // Retry a few times in case the subscription id is not yet available
        for (int i = 0; i < 4; i++) {
            Log.i("h", "IN LOOP");
            if (playerID != null)
                break;
            Log.i("h", "NULL PLAYER ID");
            playerID = OneSignal.getUser().getPushSubscription().getId();

        }
        PrefUtil.setPlayerId(playerID);
        Log.i("player_id", "player_id:" + playerID);
        if (playerID != null) {
            savePlayerId(playerID);
        }
    }

    public void savePlayerId(String playerID) {
        Log.i("save_player_id_id", playerID);
        // The response is only logged; neither success nor failure changes app state.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, savePlayerIdAPI,
                response -> {
                    try {
                        Log.i("savePlayerIdAPI", response);
                    } catch (Exception e) {
                        Log.i("save_player_id_error", "save_player_id_error:" + e);
                        Log.i("LoginActivity", "EXCEPTION IS" + e.getMessage());
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
            Log.i("Volley Response", "error" + error);
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // User ID, session ID and token come from PrefUtil, so they must have been stored
                // first. The player ID is sent untrimmed, and the logged copy drops the session ID
                // and token.
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("playerid", playerID);
                params.put("key", "SAVE_PLAYER_ID");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                // Credentials are left out of the log output
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("sessionid");
                loggedParams.remove("token");
                Log.i(TAG, "getParams: params saveplayer login" + loggedParams);
                return params;
            }

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void initializations() {
        // Creates the loader and review helper that onCreate and the callbacks rely on.
        loader = new Loader(this);
        reviews_obj = new Reviews(this, this);
        binding.inputEmail.setHintTextColor(Color.BLACK);
    }

    private void getAndroidId() {
        try {
            // A null result or an exception leaves an empty string, so later trim calls never see
            // null. The value is also stored for the logs.
            androidid = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
        if (androidid == null) {
            androidid = "";
        }
        PrefUtil.setAndroidId(androidid);
    }

    private void openMainActivity(String more_info) {
        // Every route into MainActivity writes a success log here first, using the saved user ID.
        String userID = PrefUtil.getUserID();
        saveLoginLogs(userID, "success", "success", more_info);
        Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
        String updateMessage = null;
        if (getIntent().hasExtra("updateMessage")) {
            updateMessage = getIntent().getStringExtra("updateMessage");
        }
        String moduleSlug = null;
        if (getIntent().hasExtra("module_slug")) {
            moduleSlug = getIntent().getStringExtra("module_slug");
        }

        // updateMessage and module_slug are always put, as null when absent, while uri and
        // openingLocation are added only when present.
        mainIntent.putExtra("updateMessage", updateMessage);
        mainIntent.putExtra("module_slug", moduleSlug);
        if (getIntent().getData() != null) {
            mainIntent.putExtra("uri", getIntent().getData().toString());
        }
        if (getIntent().hasExtra("openingLocation")) {
            mainIntent.putExtra("openingLocation", getIntent().getStringExtra("openingLocation"));
        }
        loader.hide();
        startActivity(mainIntent);
        // Finishing keeps the login screen out of the back stack.
        finish();
    }

    public void getLandingData(String more_info) {
        // Success opens MainActivity with the given log detail. An error hides the loader and
        // shows errorType in the dialog; errorMessage is not displayed.
        LandingDataService landingDataService = new LandingDataService(this) {
            @Override
            public void onSuccessProceed() {
                super.onSuccessProceed();
                openMainActivity(more_info);
            }

            @Override
            public void onErrorProceed(String errorType, String errorMessage) {
                super.onErrorProceed(errorType, errorMessage);
                loader.hide();
                CustomDialog.showDialog(LoginActivity.this, "warning", errorType, "Okay", null, null, null, false);
            }
        };
        landingDataService.retrieveLandingData();
    }

    public void setExternalUserId() {
        try {
            // Links push notifications to the saved user ID; a failure is recorded and does not
            // stop login.
            OneSignal.login(PrefUtil.getUserID());
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
