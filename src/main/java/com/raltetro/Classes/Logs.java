/*
 * Adds session, app and device values from PrefUtil to a JSON log payload and POSTs it with Volley
 * to the URL passed as serviceType. The response is then checked. An error response saying
 * "Invalid Credentials" shows a session-expired toast and expires the token. Otherwise, ids found
 * in its data object are passed to the getData hooks, and onLogsSaved is called. Those hooks have
 * empty bodies, so results reach a caller only through a subclass that overrides them. All
 * instances share one lazily built request queue.
 */
package com.raltetro.Classes;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import org.json.JSONObject;
import org.jsoup.nodes.Document;

public class Logs {
    Context context;
    String SourceName;
    Document doc;
    /**
     * Shared by every instance and created once. The method below is synchronized so two first
     * calls at the same time cannot build two queues.
     */
    private static RequestQueue sharedRequestQueue;

    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sharedRequestQueue == null) {
            Context appContext = context.getApplicationContext();
            // The application context is used so the long-lived queue does not keep an Activity
            // alive; the given context is used only if that is null.
            sharedRequestQueue = Volley.newRequestQueue(appContext != null ? appContext : context);
        }
        return sharedRequestQueue;
    }

    public Logs(Context context, String Source) {
        this.context = context;
        this.SourceName = Source;
    }

    public Logs(Context context) {
        this.context = context;
        this.SourceName = "";
    }

    public void saveLogs(JSONObject logs_params, String serviceType) {
        Log.i("within save logs", "within save logs" + serviceType);
        try {
            // Values the caller already put for userId, sessionId, token and loginId are kept.
            // Platform, appVersion, osVersion, playerId and deviceName are always overwritten.
            if (!logs_params.has("userId"))
                logs_params.put("userId", PrefUtil.getUserID());
            if (!logs_params.has("sessionId"))
                logs_params.put("sessionId", PrefUtil.getSessionId().trim());
            if (!logs_params.has("token"))
                logs_params.put("token", PrefUtil.getToken().trim());
            if (!logs_params.has("loginId"))
                logs_params.put("loginId", PrefUtil.getLoginId().trim());
            logs_params.put("platform", PrefUtil.getPlatform().trim());
            // An empty app version is sent as "NA", and the same rule applies to playerId below.
            if (PrefUtil.getAppVersion().equalsIgnoreCase("")) {
                logs_params.put("appVersion", "NA");
            } else {
                logs_params.put("appVersion", PrefUtil.getAppVersion());
            }
            // Sends the numeric API level as a string, for example "34".
            logs_params.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            if (PrefUtil.getPlayerId().equalsIgnoreCase("")) {
                logs_params.put("playerId", "NA");
            } else {
                logs_params.put("playerId", PrefUtil.getPlayerId());
            }
            logs_params.put("deviceName", PrefUtil.getDeviceName());

            // Reached only if every put above succeeded. Otherwise no request is sent and no hook
            // is called.
            saveLogsAPICall(logs_params, serviceType);


        } catch (Exception e) {
            Log.i("Exception", "EXCEPTION IN LOGS" + e);
        }
        Log.i("PARMS", "PARAMS OF LOGS " + logs_params.names());
    }

    /**
     * serviceName is used directly as the full request URL.
     */
    private void saveLogsAPICall(JSONObject logs_params, String serviceName) {
        Log.i("LOGS", "LOGS PARAMS " + logs_params.names());
        JsonObjectRequest jsonStringRequest = new JsonObjectRequest(Request.Method.POST, serviceName, logs_params,
                response -> {
                    try {
                        Log.i("save_logs_API", "save_logs_API:" + response);
                        // Only responsetype "error" together with message "Invalid Credentials",
                        // both compared ignoring case, expires the token. The return skips
                        // onLogsSaved on this path.
                        if (response.has("responsetype") && response.getString("responsetype").equalsIgnoreCase("error") && response.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                            CustomToast.showToast(context, context.getString(R.string.session_expired), "error");
                            new TokenExpiration(context).expireToken(false);
                            return;
                        } else {
                            if (response.has("data")) {
                                if (response.getString("data") == "null") {
                                    getData(null, null);
                                } else {
                                    JSONObject data_obj = response.getJSONObject("data");
                                    if (data_obj.has("loginId")) {
                                        PrefUtil.setLoginId(data_obj.getString("loginId"));
                                    }
                                    // searchId is reported through the one-argument getData,
                                    // separately from the support ids below, so one response can
                                    // trigger both overloads.
                                    if (data_obj.has("searchId")) {
                                        getData(data_obj.getString("searchId"));
                                    }
                                    // Only the first support id present, in this order, is
                                    // reported. With none of them, getData(null, null) is called.
                                    if (data_obj.has("supportCategoryLogId")) {
                                        getData("supportCategoryLogId", data_obj.getString("supportCategoryLogId"));
                                    } else if (data_obj.has("supportOpeningLogId")) {
                                        getData("supportOpeningLogId", data_obj.getString("supportOpeningLogId"));
                                    } else if (data_obj.has("supportTierLogId")) {
                                        getData("supportTierLogId", data_obj.getString("supportTierLogId"));
                                    } else if (data_obj.has("solutionLogId")) {
                                        getData("solutionLogId", data_obj.getString("solutionLogId"));
                                    } else {
                                        getData(null, null);
                                    }
                                }
                            } else {
                                getData(null, null);
                            }
                        }
                        // On success onLogsSaved runs after getData, and it also runs on parse
                        // exceptions and network errors. It therefore marks completion on every
                        // path except session expiry.
                        onLogsSaved();
                    } catch (Exception e) {
                        Log.i("save_logs_API", e.toString());
                        onLogsSaved();
                        FirebaseLogs.recordException(e);
                    }
                },
                error -> {
                    Log.i("Volley_Response", "error" + error);
                    onLogsSaved();
                    FirebaseLogs.recordException(error);
                }) {
        };
        // A 100-second initial timeout, with the default retry count and backoff.
        int socketTimeOut = 100000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeOut, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonStringRequest.setRetryPolicy(policy);

        // With a null context the request is dropped, and no hook ever runs.
        if (context != null) {
            RequestQueue requestQueue = getRequestQueue(context);
            requestQueue.add(jsonStringRequest);
        }
    }

    /**
     * Empty hook, called once when a request finishes, except on the session-expired path.
     */
    public void onLogsSaved() {
    }

    /**
     * type names the id field that was found, for example "solutionLogId", and id holds its value;
     * both are null when none was found.
     */
    public void getData(String type, String id) {
    }

    /**
     * Empty hook that receives the searchId value from the response data.
     */
    public void getData(String id) {
    }

}
