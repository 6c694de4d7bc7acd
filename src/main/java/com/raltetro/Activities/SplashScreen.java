/*
 * Runs the app's launch sequence: on first creation it prepares stored device data on a background
 * thread, then asks the server whether an update is required and sends the user to the right
 * screen. A forced update opens ForcedUpdateScreen, and any other reply, parse failure or network
 * error falls through to loginWorking. That method chooses token expiry, the fingerprint login,
 * the logged-out login, or, for a logged-in user without touch ID, OneSignal registration followed
 * by landing data and MainActivity. A scheduled-update message is kept in updateMessage and passed
 * to whichever screen opens next.
 */
package com.raltetro.Activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.DeviceName;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.SystemUiUtils;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.apiCalls.LandingDataService;
import com.raltetro.databinding.ActivitySplashScreenBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * This SplashScreen class provides the primary features and functionalities for the running and displaying of SplashScreen.
 *
 */
public class SplashScreen extends AppCompatActivity {

    private String savePlayerIdAPI;
    private String updateMessage;

    /**
     * Set in onCreate and returned by getApp, so other code can reach the most recently created
     * splash instance.
     */
    private static SplashScreen application;

    /**
     * Delay in milliseconds before LoginActivity opens, used by both the fingerprint path and the
     * logged-out path.
     */
    private static int SPLASH_SCREEN_TIME_OUT = 1000;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            application = this;
            ActivitySplashScreenBinding activitySplashScreenBinding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
            setContentView(activitySplashScreenBinding.getRoot());
            SystemUiUtils.setLightNavBarBackgroundWithDarkIcons(this);

            // Skipping this work when state is being restored keeps a recreated activity from
            // sending a second version check and starting a second navigation.
            if (savedInstanceState == null) {
                new Thread( ()  -> {
                    Log.i("SPLASH", "DEVICE NAME IS " + PrefUtil.getDeviceName());

                    if (PrefUtil.getDeviceName().trim().equalsIgnoreCase("")) {
                        new DeviceName(this).getDeviceData();
                    }
                    // A stored backup user ID or an active login means the app has run before, so
                    // the first-launch flag is cleared.
                    if (!PrefUtil.getBackupUserID().trim().isEmpty() || PrefUtil.isLoggedIn()) {
                        PrefUtil.setFirstLaunch(false);
                    }
                    // The version is stored before the check because the request parameters read
                    // it back through PrefUtil.getAppVersion.
                    setAppVersion();
                    checkAppVersion();
                }).start();
            }

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            FirebaseLogs.trackScreenView(this, "SplashScreen", "SplashScreen");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * The anonymous subclass runs the base handlers first and then navigates: success leads to
     * MainActivity, and any error shows a dialog whose two callbacks both close the app.
     */
    public void getLandingData() {
        LandingDataService landingDataService = new LandingDataService(this) {
            @Override
            public void onSuccessProceed() {
                super.onSuccessProceed();
                SplashScreen.this.openMainActivity();
            }

            @Override
            public void onErrorProceed(String message, String type) {
                super.onErrorProceed(message, type);
                CustomDialog.showDialog(SplashScreen.this, type, message, "Okay",null,() -> SplashScreen.this.finishAndRemoveTask(),() -> SplashScreen.this.finishAndRemoveTask(),false);
            }
        };
        landingDataService.retrieveLandingData();

    }

    /**
     * Builds the login log record from the given result fields, the device ID, the customer type
     * and whether notifications are enabled, then hands it to Logs to send to the login logs
     * endpoint.
     */
    private void saveLoginLogs(String userID, String result, String response, String message) {
        String url = getString(R.string.logs_api_path) + getString(R.string.login_logs);
        try {
            Logs logs = new Logs(this, "login");
            Log.i("SPLASH", "ARE NOTIFICATIONS ENABLED " + NotificationManagerCompat.from(this).areNotificationsEnabled());
            JSONObject data = new JSONObject();
            data.put("apiResult", result);
            data.put("apiResponse", response);
            data.put("apiResponseMessage", message);
            data.put("deviceId", PrefUtil.getAndroidId().trim());
            data.put("customerType", PrefUtil.getUserMainType().trim());
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                data.put("appNotificationStatus", "enabled");
            } else {
                data.put("appNotificationStatus", "disabled");
            }
            logs.saveLogs(data, url);
        } catch (Exception e) {
            Log.i("Logs_API", e.toString());
            FirebaseLogs.recordException(e);
        }
    }

    public static SplashScreen getApp() {
        Log.i("application", "application: " + application);
        return application;
    }

    private void openMainActivity() {
        saveLoginLogs(PrefUtil.getUserID(), "success", "success", "success");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("updateMessage", updateMessage);
        startActivity(intent);
        finish();
    }

    public void oneSignalInitializations() {
        Log.i("MY_APPLICATION", "IN MY APPLICATION");
        // The URL is stored in a field that savePlayerId reads, so this assignment must happen
        // before any call to savePlayerId.
        savePlayerIdAPI = getString(R.string.api_path_es) + getString(R.string.player_id);

        setExternalUserId();

        // The push subscription id may not be available yet, so it is read a few more times
        String player_id = OneSignal.getUser().getPushSubscription().getId();
        // The loop makes up to four more reads with no pause between them; if every read is null,
        // null is stored as the player ID and nothing is sent to the server.
        for (int i = 0; i <= 3; i++) {
            Log.i("h", "IN LOOP");
            if (player_id != null) {
                break;
            } else {
                Log.i("h", "NULL PLAYER ID");
                player_id = OneSignal.getUser().getPushSubscription().getId();
            }
        }

        PrefUtil.setPlayerId(player_id);
        Log.i("player_id", "player_id:" + player_id);
        if (player_id != null) {
            savePlayerId(player_id);
        }
    }

    public void setExternalUserId() {
        try {
            OneSignal.login(PrefUtil.getUserID());
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    public void savePlayerId(String playerId) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, savePlayerIdAPI, response ->
        {
            try {
                Log.i("save_player_id_response", response);

            } catch (Exception e) {
                Log.i("save_player_id_error", "save_player_id_error:" + e);
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            Log.i("Volley Response", "error" + error);
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> valueForPlayerId = new HashMap<>();
                valueForPlayerId.put("userid", PrefUtil.getUserID().trim());
                valueForPlayerId.put("playerid", playerId);
                valueForPlayerId.put("key", "SAVE_PLAYER_ID");
                valueForPlayerId.put("sessionid", PrefUtil.getSessionId().trim());
                valueForPlayerId.put("token", PrefUtil.getToken().trim());
                valueForPlayerId.put("platform", PrefUtil.getPlatform().trim());
                Log.i("playerid", "getParams: save player" + valueForPlayerId.keySet());
                return valueForPlayerId;
            }
        };
        // 100000 ms timeout with one retry; a backoff multiplier of 1.0 keeps the retry at the
        // same timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void setAppVersion() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            // If the package lookup fails, the exception is only logged and no version is stored
            // here.
            PrefUtil.setAppVersion(info.versionName);

        } catch (Exception e) {
            Log.i("h", "Exception " + e);
        }
    }

    private void loginWorking() {
        Log.i("err", "loginWorking: error ");
        // An expired session goes to TokenExpiration before any login screen or landing data is
        // used.
        if (PrefUtil.isLoggedIn()) {
            if (PrefUtil.isExpireSession()) {
                new TokenExpiration(this).expireToken(false);
            } else {
                // The smart diagnostic items are cleared on both logged-in paths, before the
                // fingerprint screen or the landing data.
                PrefUtil.setSmartDiagnosticItems("");
                if (PrefUtil.touchIdEnabled()) {
                    // The main-looper Handler lets this delay work even when loginWorking is
                    // called off the UI thread.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(() -> {
                                Intent intent = new Intent(this, LoginActivity.class);
                                intent.putExtra("loginCase", "Finger Print");
                                intent.putExtra("updateMessage", updateMessage);
                                startActivity(intent);
                                finish();
                            }, SPLASH_SCREEN_TIME_OUT);
                } else {
                    // OneSignal registration runs first so the player ID is requested alongside
                    // the landing data; MainActivity opens only after the landing data succeeds.
                    oneSignalInitializations();
                    getLandingData();
                }
            }
        } else {
            // new Handler() with no looper binds to the calling thread's looper, so wrapping it in
            // runOnUiThread makes it attach to the main looper.
            runOnUiThread(() -> new Handler().postDelayed(() -> {
                try {

                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("loginCase", "Logged Out");
                    intent.putExtra("updateMessage", updateMessage);
                    startActivity(intent);
                    finish();

                } catch (Exception e) {
                    FirebaseLogs.recordException(e);
                }
            }, SPLASH_SCREEN_TIME_OUT));
        }
    }

    private void checkAppVersion() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.api_path_new) + getString(R.string.app_updates), response -> {
            try {
                Log.i("SPLASH", "API RESPONSE IS " + response);
                JSONObject data = new JSONObject(response);
                // Example:
                // {"responsetype":"success","message":"M","data":{"updateType":"scheduled"}}
                // stores "M" and continues to login. The message is read from the top level, not
                // from data. A missing key makes getString throw, and the catch block then calls
                // loginWorking, so a forced reply without "message" never opens
                // ForcedUpdateScreen.
                if (data.getString("responsetype").trim().equalsIgnoreCase("success")) {
                    if (data.has("data")) {
                        JSONObject jsonObject = data.getJSONObject("data");
                        String updateType = jsonObject.getString("updateType");
                        if (updateType != null) {
                            if (updateType.equalsIgnoreCase("forced")) {
                                Intent intent = new Intent(this, ForcedUpdateScreen.class);
                                intent.putExtra("updateMessage", data.getString("message"));
                                startActivity(intent);
                                finish();
                            } else if (updateType.equalsIgnoreCase("scheduled")) {
                                updateMessage = data.getString("message");
                                loginWorking();
                            } else {
                                loginWorking();
                            }
                        } else {
                            loginWorking();
                        }
                    } else {
                        loginWorking();
                    }
                } else {
                    loginWorking();
                }
            } catch (Exception e) {
                loginWorking();
                FirebaseLogs.recordException(e);
            }

        }, error -> {
            loginWorking();
            FirebaseLogs.recordException(error);
            Log.i("error", "checkAppVersion: error ");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> appUpdate = new HashMap<>();
                appUpdate.put("userId", PrefUtil.getUserID().trim());
                appUpdate.put("sessionId", PrefUtil.getSessionId().trim());
                appUpdate.put("token", PrefUtil.getToken().trim());
                appUpdate.put("app", "RALTETRO");
                appUpdate.put("platform", PrefUtil.getPlatform().trim());
                appUpdate.put("action", "CHECK_UPDATE");
                appUpdate.put("currentAppVersion", PrefUtil.getAppVersion());
                Log.i("appupdt", "getParams: " + appUpdate.keySet());
                return appUpdate;
            }
        };
        // 8000 ms timeout with one retry at the same timeout, so a server that never answers
        // delays the splash by about 16 seconds before the error handler runs loginWorking.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        // If the application context is null, no request is queued and none of the navigation
        // paths runs.
        if (getApplicationContext() != null) {
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);
        }
    }
}
