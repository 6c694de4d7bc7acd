/*
 * Runs a home-screen widget that diagnoses the user's gateway network through a web API and then
 * applies fixes. A Start tap reaches onReceive, which shows a loader and posts START_DIAGNOSIS.
 * That response yields action types and widget messages, stored through PrefUtil, and moves the
 * view to diagnosed or fixed. When onUpdate later sees the stored status "loading" with the
 * to-optimize flag set, it posts one OPTIMIZE_NETWORK request per stored action, and each answer
 * moves the view to fixed or back to diagnosed. adjustViewOfwidget draws every state, stores it,
 * and arms a timer that returns to start. Because a manifest receiver may get a new instance per
 * broadcast, state that must outlive one broadcast goes through PrefUtil or shared preferences.
 */
package com.raltetro;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.LoginActivity;
import com.raltetro.Activities.PopUpActiviity;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OptimizeWidget extends AppWidgetProvider {

    /**
     * The RemoteViews that adjustViewOfwidget edits and pushes. onUpdate and onReceive build it
     * before any call that redraws, and the network callbacks reuse that same object.
     */
    RemoteViews views;
    /**
     * Per-instance result of the last diagnosis, "fixed" or "diagnosed", which is passed on to
     * adjustViewOfwidget.
     */
    private String status = "start";
    /**
     * Widget messages gathered from one diagnosis, joined with newlines. It starts empty in each
     * instance, so messages only pile up when one instance diagnoses more than once, for example
     * through the single retry.
     */
    private String message = "";
    private String diagnosedData;
    /**
     * Counts the "try again later" retries for optimize calls. It is shared by every action of one
     * instance, so only the first such error in the batch is retried.
     */
    private int retriesOptimize = 0;
    /**
     * Set by any failed optimize action. Once true, later successes in the same instance no longer
     * switch the view to fixed.
     */
    private boolean optimizeFailed = false;
    /**
     * Allows a single extra START_DIAGNOSIS call when the server asks to try again later.
     */
    private int retriesDiagnose = 0;
    JSONObject logs_data = new JSONObject();


    AppWidgetManager widgetManager;
    int[] widgetIds;
    /**
     * Action strings for the two click broadcasts. onReceive compares incoming intents against
     * them.
     */
    private static final String startClicked = "startClicked";
    private static final String diagnosedClicked = "diagnoseClicked";
    private static OptimizeWidget application;
    private String token;
    private String gatewayMac;
    private String accessSession;
    private String sessionId;
    private String userId;
    private ArrayList<String> optimizeActions;
    private Handler handler;
    private Runnable runnable;
    private String ssidIndex;
    private String wifiBandType;

    /**
     * Wires both click targets on every listed widget. It then either runs the pending optimize
     * batch or redraws the stored state.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.i("h", "ON UPDATE OF WIDGET" + PrefUtil.getStatusOfOptimization());
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            widgetManager = appWidgetManager;
            widgetIds = appWidgetIds;
            views.setOnClickPendingIntent(R.id.start_layout, getPendingSelfIntent(context, startClicked));
            views.setOnClickPendingIntent(R.id.diagnosed_layout, getPendingSelfIntent(context, diagnosedClicked));
            // Set the first widget state.

            appWidgetManager.updateAppWidget(appWidgetId, views);
            Log.i("WIDGET", "OPTIMIZE ACTIONS BEFORE CALLING API" + PrefUtil.getOptimizeActions() + PrefUtil.getToOptimize());
            // An empty stored action list means there is nothing to optimize. If a batch was
            // pending ("loading" plus the flag), the state jumps straight to fixed. Clearing the
            // flag here means the branch below can only run with a non-empty list.
            if (PrefUtil.getOptimizeActions().trim().equalsIgnoreCase("")) {
                if (PrefUtil.getStatusOfOptimization().equalsIgnoreCase("Loading") && PrefUtil.getToOptimize())
                    PrefUtil.setStatusOfOptimization("fixed");

                PrefUtil.setToOptimize(false);



            }
            // Runs the batch only once: the flag is cleared before any request is made. Example:
            // stored "A,,B" splits to ["A", "", "B"], the empty entry is skipped, and two
            // OPTIMIZE_NETWORK requests go out.
            if (PrefUtil.getStatusOfOptimization().equalsIgnoreCase("loading") && PrefUtil.getToOptimize()) {
                PrefUtil.setToOptimize(false);
                optimizeActions = new ArrayList<>(Arrays.asList(PrefUtil.getOptimizeActions().split(",")));

                for (int i2 = 0; i2 < optimizeActions.size(); i2++) {
                    if (!optimizeActions.get(i2).equalsIgnoreCase("")) {
                        optimizeNetworkAPI(optimizeActions.get(i2), context);
                    }
                }
            } else {
                // Redraws whatever state was stored last. Redrawing "loading", "diagnosed" or
                // "fixed" also starts a new timeout timer in this instance.
                adjustViewOfwidget(PrefUtil.getStatusOfOptimization(), context);
            }


        }
    }

    /**
     * Builds a broadcast aimed back at this class, carrying the given action. Both click intents
     * use request code 0. Android still treats them as distinct PendingIntents because their
     * actions differ, so one does not replace the other.
     */
    protected PendingIntent getPendingSelfIntent
            (Context context, String action) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs first so the base class can dispatch the standard widget broadcasts, such as
        // update, to onUpdate before the click checks below.
        super.onReceive(context, intent);
        Log.i("h", "IN RECEIVE OF WIDGET" + PrefUtil.getStatusOfOptimization());
        // This login check applies to every broadcast the receiver gets, not only the two clicks.
        // With no login or an empty serial number, LoginActivity is opened instead.
        if (PrefUtil.isLoggedIn() && !PrefUtil.getSerialNumber().equalsIgnoreCase("")) {
            // A fresh RemoteViews is needed here because this instance may never have run
            // onUpdate, and adjustViewOfwidget writes into views.
            views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            if (startClicked.equals(intent.getAction())) {
                if (PrefUtil.getNetworkManagementEligibility()) {
                    // Shows the loader and stores "loading" before the request goes out. If no
                    // response arrives, the five-minute timer puts the widget back to start.
                    adjustViewOfwidget("loading", context);

                    diagnoseAPI(context);

                } else {
                    Toast.makeText(context, "Widget is not supported", Toast.LENGTH_LONG).show();
                }
            } else if (diagnosedClicked.equals(intent.getAction())) {
                // The current RemoteViews is passed to the pop-up as a Parcelable extra.
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // receiver context, not from an activity.
                Intent i = new Intent(context, PopUpActiviity.class);
                i.putExtra("remoteView", views);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                context.startActivity(i);
            }
        } else {
            Log.i("h", "Logged out case");
            Intent i = new Intent(context, LoginActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("loginCase", "Logged Out");
            context.startActivity(i);
        }
    }




    /**
     * Posts START_DIAGNOSIS and turns the answer into the next widget state and the stored
     * comma-separated action list. The credential fields are filled here first, because getParams
     * reads them when Volley builds the request body.
     */
    private void diagnoseAPI(Context context) {
        final SharedPreferences shared = PreferenceManager
                .getDefaultSharedPreferences(context);

        Log.i("H", "SHARED PREFERENCES" + shared.getAll().keySet());
        userId = shared.getString("USER_ID", "");
        Log.i("h", "USER ID " + userId);
        sessionId = shared.getString("SESSION_ID", "");
        token = shared.getString("TOKEN", "");
        gatewayMac = shared.getString("GATE_WAY_MAC", "");
        // Clears the stored actions before the call. A failed or empty diagnosis then leaves no
        // stale list for onUpdate to optimize.
        PrefUtil.setOptimizeActions("");

        Log.i("h", "IN DIAGNOSIS");
        String url = context.getString(R.string.api_path_creatives) + context.getString(R.string.smart_wifi_api);
        Log.i("WIDGET", "API URL " + url);
        StringRequest getData = new StringRequest(Request.Method.POST, url,

                response -> {
                    try {
                        Log.i("diagnostic", "diagnose_response:" + response);
                        // Only a body that looks like a JSON object is checked for the "Invalid
                        // Credentials" error. That case logs a failure, expires the token and
                        // stops. Any other body falls through to the parse below, which throws for
                        // non-JSON and ends in the catch block.
                        if (response.trim().startsWith("{") && response.trim().endsWith("}")) {

                            final JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.isNull("error") && jsonObject.getString("error").trim().equals("Invalid Credentials")) {
                                saveNetworkOptimizationLogs(context, "START_DIAGNOSIS", "success", "failure", "Invalid Credentials", "NA", "NA");
                                new TokenExpiration(context).expireToken(false);
                                return;
                            }
                        }

                        final JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").trim().equalsIgnoreCase("success")) {
                            final JSONObject items = jsonObject.getJSONObject("data");
                            saveNetworkOptimizationLogs(context, "START_DIAGNOSIS", "success", "success", jsonObject.getString("data").trim(), "NA", "NA");
                            optimizeActions = new ArrayList();
                            Log.i("h", "DATA OF ITEMS" + items);
                            diagnosedData = items.toString();
                            // When disabled-wifi-info is present, its action type is the only
                            // action kept: the loop below skips item actions in that case. Its
                            // radio type is saved to shared preferences so a later optimize call
                            // in another instance can send it.
                            if (items.has("disabled-wifi-info")) {
                                optimizeActions.add(items.getJSONObject("disabled-wifi-info").getString("action-type"));
                                ssidIndex = items.getJSONObject("disabled-wifi-info").getString("ssid-index");
                                wifiBandType = items.getJSONObject("disabled-wifi-info").getString("radio-type");
                                shared.edit().putString("WIFI_BAND_TYPE", wifiBandType).apply();
                            }
                            final JSONArray items_data = items.getJSONArray("diagnostic-items-info");
                            for (int i = 0; i < items_data.length(); i++) {
                                final JSONObject itemsData = items_data.getJSONObject(i);
                                // Only items that have a diagnosis-result other than "Normal"
                                // count. Each such item adds its widget description to the
                                // message, and its action type unless that is the literal string
                                // "null".
                                if (itemsData.has("diagnosis-result")) {
                                    if (!itemsData.getString("diagnosis-result").equalsIgnoreCase("Normal")) {
                                        if (!items.has("disabled-wifi-info") && !itemsData.getString("action-type").equalsIgnoreCase("null"))
                                            optimizeActions.add(itemsData.getString("action-type"));
                                        final String messageWidget = itemsData.getString("description-for-widget");
                                        Log.i("OPTIMIZE", "MESSAGE WIDGET" + messageWidget);
                                        if (message.trim().equalsIgnoreCase(""))
                                            message = messageWidget;
                                        else
                                            message = message + "\n" + messageWidget;
                                        PrefUtil.setMessageOfWidget(message);
                                        Log.i("OPTIMIZE", "MESSAGE WIDGET" + message);
                                    }
                                }
                            }
                            String itemsToBeFixed = "";
                            if (items.has("items-to-be-fixed"))
                                itemsToBeFixed = items.getString("items-to-be-fixed");


                            // Fixed needs both no actions and items-to-be-fixed equal to "0".
                            // Example: no actions but the key is missing leaves "" here, so the
                            // status is "diagnosed" with an empty list. The widget then shows
                            // "Diagnosed" rather than "Fix Now".
                            if (optimizeActions.size() == 0 && itemsToBeFixed.equalsIgnoreCase("0"))
                                status = "fixed";
                            else {
                                Log.i("WIDGET", "OPTIMIZE ACTIONS " + optimizeActions);
                                String actions = TextUtils.join(",", optimizeActions);
                                Log.i("WIDGET", "OPTIMIZE ACTIONS " + actions);
                                PrefUtil.setOptimizeActions(actions);
                                status = "diagnosed";
                            }

                            adjustViewOfwidget(status, context);

                        } else if (jsonObject.getString("status").trim().equals("error")) {
                            // A "try again later" error triggers exactly one repeat of the whole
                            // call, which also re-reads the credentials. A second such error in
                            // the same instance is logged, shown as a toast, and returns the view
                            // to Start.
                            if (jsonObject.getString("message").equalsIgnoreCase("Please try again later after few minutes.")) {
                                if (retriesDiagnose == 0) {
                                    retriesDiagnose++;
                                    diagnoseAPI(context);
                                    return;
                                }
                            }
                            saveNetworkOptimizationLogs(context, "START_DIAGNOSIS", "success", "failure", jsonObject.getString("message").trim(), "NA", "NA");
                            Toast.makeText(context, jsonObject.getString("message").trim(), Toast.LENGTH_LONG).show();
                            adjustViewOfwidget("Start", context);
                        }
                    } catch (final Exception e) {
                        saveNetworkOptimizationLogs(context, "START_DIAGNOSIS", "success", "failure", String.valueOf(e), "NA", "NA");
                        Toast.makeText(context, "Error starting diagnosis", Toast.LENGTH_LONG).show();
                        adjustViewOfwidget("Start", context);
                        Log.i("widget", "widget:" + e);
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
            // Transport or HTTP errors are logged with an apiCallStatus of "failure", unlike the
            // response-level failures above. Crashlytics gets the user id before the error is
            // recorded.
            saveNetworkOptimizationLogs(context, "START_DIAGNOSIS", "failure", "failure", String.valueOf(error), "NA", "NA");
            Toast.makeText(context, "Error starting diagnosis", Toast.LENGTH_LONG).show();
            adjustViewOfwidget("Start", context);
            FirebaseCrashlytics.getInstance().setUserId(userId);
            FirebaseCrashlytics.getInstance().recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", userId.trim());
                params.put("gatewayMac", gatewayMac.trim());
                params.put("action", "START_DIAGNOSIS");
                params.put("sessionId", sessionId.trim());
                params.put("token", token.trim());
                Log.i("diagnose", "diagnose_params:" + params.keySet());
                return params;
            }
        };

        // Allows a 30-second timeout and one Volley-level retry. With a multiplier of 1.0, Volley
        // raises the retry's timeout to 60 seconds. This is separate from the app-level "try again
        // later" retry above.
        getData.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        RequestQueue rQueue = Volley.newRequestQueue(context);
        rQueue.add(getData);


    }

    /**
     * Stores the status first, so a later onUpdate redraws the same state. It then shows exactly
     * one view group: the loader pair, diagnosed, fixed or start. Finally it pushes the views to
     * every instance of this widget through the ComponentName.
     */
    private void adjustViewOfwidget(String status, Context context) {
        Log.i("h", "WIDGET UPDATER");
        PrefUtil.setStatusOfOptimization(status);
        if (status.equalsIgnoreCase("loading")) {
            PrefUtil.setStatusOfOptimization("loading");
            views.setViewVisibility(R.id.start_layout, View.GONE);
            views.setViewVisibility(R.id.diagnosed_layout, View.GONE);
            views.setViewVisibility(R.id.fixed_layout, View.GONE);
            views.setViewVisibility(R.id.loader, View.VISIBLE);
            views.setViewVisibility(R.id.loader_text, View.VISIBLE);

            // Cancels any revert pending on this instance's handler, then arms a new one. Loading
            // reverts to start after 300000 ms (5 min). Diagnosed and fixed revert after 600000 ms
            // (10 min). The start state arms no timer.
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            // The no-argument Handler binds to the calling thread's Looper. That is the main
            // thread, both for receiver callbacks and for Volley's response delivery.
            handler = new Handler();
            runnable = () -> {
                Log.i("WIDGET", "IN HANDLER LOADING");
                PrefUtil.setToOptimize(false);
                PrefUtil.setStatusOfOptimization("start");
                adjustViewOfwidget("start", context);

            };
            handler.postDelayed(runnable, 300000);
        } else if (status.equalsIgnoreCase("diagnosed")) {
            views.setViewVisibility(R.id.start_layout, View.GONE);
            views.setViewVisibility(R.id.loader, View.GONE);
            views.setViewVisibility(R.id.fixed_layout, View.GONE);
            views.setViewVisibility(R.id.loader_text, View.GONE);
            views.setViewVisibility(R.id.diagnosed_layout, View.VISIBLE);
            // An empty action list means there is nothing to fix, so a smaller "Diagnosed" label
            // is shown. Otherwise the label becomes "Fix Now".
            if(PrefUtil.getOptimizeActions().equalsIgnoreCase("")) {
                views.setTextViewTextSize(R.id.diagnosed_text, TypedValue.COMPLEX_UNIT_SP, 15);
                views.setTextViewText(R.id.diagnosed_text, "Diagnosed");
            }
            else{
                views.setTextViewTextSize(R.id.diagnosed_text, TypedValue.COMPLEX_UNIT_SP, 18);
                views.setTextViewText(R.id.diagnosed_text, "Fix Now");
            }
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            handler = new Handler();
            runnable = () -> {
                Log.i("WIDGET", "IN HANDLER DIAGNOSED");
                PrefUtil.setToOptimize(false);
                PrefUtil.setStatusOfOptimization("start");
                adjustViewOfwidget("start", context);

            };
            handler.postDelayed(runnable, 600000);
        } else if (status.equalsIgnoreCase("fixed")) {
            // Clears the to-optimize flag, so a later onUpdate redraws this state instead of
            // starting another batch.
            PrefUtil.setToOptimize(false);
            views.setViewVisibility(R.id.loader, View.GONE);
            views.setViewVisibility(R.id.loader_text, View.GONE);
            views.setViewVisibility(R.id.start_layout, View.GONE);
            views.setViewVisibility(R.id.diagnosed_layout, View.GONE);
            views.setViewVisibility(R.id.fixed_layout, View.VISIBLE);
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            handler = new Handler();
            runnable = () -> {
                Log.i("WIDGET", "IN HANDLER FIXED");
                PrefUtil.setToOptimize(false);
                PrefUtil.setStatusOfOptimization("start");
                adjustViewOfwidget("start", context);

            };
            handler.postDelayed(runnable, 600000);
        } else if (status.equalsIgnoreCase("start")) {
            PrefUtil.setToOptimize(false);
            views.setViewVisibility(R.id.loader, View.GONE);
            views.setViewVisibility(R.id.loader_text, View.GONE);
            views.setViewVisibility(R.id.start_layout, View.VISIBLE);
            views.setViewVisibility(R.id.diagnosed_layout, View.GONE);
            views.setViewVisibility(R.id.fixed_layout, View.GONE);

        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName name = new ComponentName(context, OptimizeWidget.class);
        appWidgetManager.updateAppWidget(name, views);

    }




    /**
     * Sends one OPTIMIZE_NETWORK request for a single action. The answer decides between the fixed
     * and diagnosed views. onUpdate calls it once per stored action, and the requests run in
     * parallel on separate queues.
     */
    private void optimizeNetworkAPI(String optimization_action, Context context) {
        // In a fresh instance the field is null. It then falls back to the band type saved by the
        // last diagnosis, or "" if none was saved.
        if (wifiBandType == null)
            wifiBandType = PreferenceManager.getDefaultSharedPreferences(context).getString("WIFI_BAND_TYPE", "");
        String url = context.getString(R.string.api_path_creatives) + context.getString(R.string.smart_wifi_api);
        StringRequest getData = new StringRequest(Request.Method.POST, url,

                response -> {
                    try {
                        Log.i("diagnostic", "optimize_response:" + response);
                        if (response.trim().startsWith("{") && response.trim().endsWith("}")) {

                            final JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.isNull("error") && jsonObject.getString("error").trim().equals("Invalid Credentials")) {
                                // Only ENABLE_WIFI entries carry the band type in the log. Every
                                // other action logs "NA". The same split recurs for each outcome
                                // below.
                                if (optimization_action.equalsIgnoreCase("ENABLE_WIFI"))
                                    saveNetworkOptimizationLogs(context, "OPTIMIZE_NETWORK", "success", "failure", "Invalid Credentials", optimization_action, wifiBandType);
                                else
                                    saveNetworkOptimizationLogs(context, "OPTIMIZE_NETWORK", "success", "failure", "Invalid Credentials", optimization_action, "NA");
                                new TokenExpiration(context).expireToken(false);
                                return;
                            }
                        }

                        final JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").trim().equalsIgnoreCase("success")) {
                            if (optimization_action.equalsIgnoreCase("ENABLE_WIFI"))
                                saveNetworkOptimizationLogs(context, "OPTIMIZE_NETWORK", "success", "success", jsonObject.getString("message").trim(), optimization_action, wifiBandType);
                            else
                                saveNetworkOptimizationLogs(context, "OPTIMIZE_NETWORK", "success", "success", jsonObject.getString("message").trim(), optimization_action, "NA");
                            // A successful action switches the view to "fixed" unless an action of
                            // the batch failed. A failed action switches it back to "diagnosed",
                            // so the user can press "Fix Now" again.
                            if (!optimizeFailed) adjustViewOfwidget("fixed", context);
                        } else if (jsonObject.getString("status").trim().equals("error")) {
                            // Because retriesOptimize is per instance, only the first "try again
                            // later" error across the whole batch is retried.
                            if (jsonObject.getString("message").equalsIgnoreCase("Please try again later after few minutes.")) {
                                if (retriesOptimize == 0) {
                                    retriesOptimize++;
                                    optimizeNetworkAPI(optimization_action, context);
                                    return;
                                }
                            }
                            if (optimization_action.equalsIgnoreCase("ENABLE_WIFI"))
                                saveNetworkOptimizationLogs(context, "OPTIMIZE_NETWORK", "success", "failure", jsonObject.getString("message"), optimization_action, wifiBandType);
                            else
                                saveNetworkOptimizationLogs(context, "OPTIMIZE_NETWORK", "success", "failure", jsonObject.getString("message"), optimization_action, "NA");
                            Toast.makeText(context, "Error optimizing network", Toast.LENGTH_LONG).show();
                            // Marks the batch as failed before redrawing. Example with two
                            // actions: if A fails first, B's later success leaves the view on
                            // diagnosed. If A succeeds first, the view shows fixed and then B's
                            // failure switches it back to diagnosed.
                            optimizeFailed = true;
                            adjustViewOfwidget("diagnosed", context);
                        }
                    } catch (final Exception e) {
                        Toast.makeText(context, "Error optimizing network", Toast.LENGTH_LONG).show();
                        optimizeFailed = true;
                        adjustViewOfwidget("diagnosed", context);
                        if (optimization_action.equalsIgnoreCase("ENABLE_WIFI"))
                            saveNetworkOptimizationLogs(context, "OPTIMIZE_NETWORK", "success", "failure", String.valueOf(e), optimization_action, wifiBandType);
                        else
                            saveNetworkOptimizationLogs(context, "OPTIMIZE_NETWORK", "success", "failure", String.valueOf(e), optimization_action, "NA");
                        Log.i("connected_devices", "connected_devices_error:" + e);
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
            Toast.makeText(context, "Error optimizing network", Toast.LENGTH_LONG).show();
            optimizeFailed = true;
            adjustViewOfwidget("diagnosed", context);
            if (optimization_action.equalsIgnoreCase("ENABLE_WIFI"))
                saveNetworkOptimizationLogs(context, "OPTIMIZE_NETWORK", "success", "failure", String.valueOf(error), optimization_action, wifiBandType);
            else
                saveNetworkOptimizationLogs(context, "OPTIMIZE_NETWORK", "success", "failure", String.valueOf(error), optimization_action, "NA");
            Log.i("Volley_error", "connected_devices_error" + String.valueOf(error));

            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Credentials come from PrefUtil rather than the fields diagnoseAPI fills, so this
                // works in an instance where no diagnosis ran.
                params.put("userId", PrefUtil.getUserID().trim());
                params.put("gatewayMac", PrefUtil.getGateWayMac().trim());
                params.put("action", "OPTIMIZE_NETWORK");
                params.put("optimizationType", optimization_action.trim());
                // The band type is sent only for ENABLE_WIFI. It comes from the last diagnosis
                // response, kept in the shared preferences.
                if (optimization_action.equalsIgnoreCase("ENABLE_WIFI"))
                    params.put("wifiBandType", wifiBandType.trim());
                params.put("sessionId", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim().trim());
                Log.i("diagnose", "diagnose_params:" + params.keySet());
                return params;
            }
        };

        // Allows a 30-second timeout and one Volley retry, as in diagnoseAPI, and adds a new
        // request queue for each action.
        getData.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        RequestQueue rQueue = Volley.newRequestQueue(context);
        rQueue.add(getData);


    }



    /**
     * Builds one log record and hands it to Logs.saveLogs with the network-optimization log URL.
     * Each call replaces logs_data with a new object. Any exception is only recorded, so a logging
     * failure never reaches the API callbacks.
     */
    private void saveNetworkOptimizationLogs(Context context, String action, String apiCallStatus, String apiResponseStatus, String apiResponse, String optimization_action, String wifiBandType) {
        try {
            logs_data = new JSONObject();
            Logs logs = new Logs(context);
            logs_data.put("action", action);
            // GET_ONT_MAC records add the serial number. OPTIMIZE_NETWORK records add the
            // optimization type, and for ENABLE_WIFI the wifiBandType argument under the
            // "ssidIndex" key. START_DIAGNOSIS records get neither.
            if (action.equalsIgnoreCase("GET_ONT_MAC"))
                logs_data.put("serialNumber", PrefUtil.getSerialNumber());
            else if (action.equalsIgnoreCase("OPTIMIZE_NETWORK")) {
                logs_data.put("optimizationType", optimization_action);
                if (optimization_action.equalsIgnoreCase("ENABLE_WIFI"))
                    logs_data.put("ssidIndex", wifiBandType);
            }
            logs_data.put("apiCallStatus", apiCallStatus);
            logs_data.put("apiResponseStatus", apiResponseStatus);
            logs_data.put("apiResponse", apiResponse);
            logs_data.put("gatewayMac", PrefUtil.getGateWayMac());
            logs.saveLogs(logs_data, context.getString(R.string.logs_api_path) + context.getString(R.string.network_optimization_logs));
        } catch (Exception e) {

            FirebaseLogs.recordException(e);
        }
    }

}
