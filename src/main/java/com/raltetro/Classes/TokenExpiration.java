/*
 * Logs the user out. expireToken shows a loader, logs out of OneSignal, sends a player-id expiry
 * request and saves a logout log. When the log is saved, expireTokenMain POSTs the token expiry.
 * On that response the app resets its widget, clears all prefs (keeping a few values under backup
 * keys), cancels notifications and opens LoginActivity. The order matters: expireTokenMain is
 * started from the log callback, and the prefs it sends must still exist when its request is
 * built.
 */
package com.raltetro.Classes;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationManagerCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.LoginActivity;
import com.raltetro.OptimizeWidget;
import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TokenExpiration {


    Context context;
    /**
     * Shown in expireToken and hidden only in expireTokenMain's response and error paths.
     */
    private final Loader loader;
    private final String expireTokenAPI;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    /**
     * Despite its name, it holds the endpoint URL built from two string resources, not a player
     * id.
     */
    private final String playerid;

    public TokenExpiration(Context context) {
        this.context = context;
        loader = new Loader(context);
        expireTokenAPI = context.getString(R.string.api_path_es) + context.getString(R.string.expire_token);
        playerid = context.getString(R.string.api_path_es) + context.getString(R.string.player_id);

    }

    //CALL THIS METHOD TO EXPIRE THE TOKEN AND MOVE USER TO LOGIN SCREEN
    public void expireTokenMain(Boolean value) {
        // value is passed through to LoginActivity as the "logOut" extra.
        try {


            Log.i("within expire token ", "within expire token");
            StringRequest stringRequest_fetchMSISDNList = new StringRequest(Request.Method.POST, expireTokenAPI,
                    response -> {
                        try {
                            Log.i("expire_token_API", response);

                            loader.hide();
                            // Marks the session as logged out before the prefs are wiped.
                            PrefUtil.setLoggedIn(false);

                            resetWidget();

                            // These values are read before clearAll, since clearAll would erase
                            // them.
                            String recommendedServices = PrefUtil.getRecommendedServices();
                            String internetServices = PrefUtil.getInternetServices();
                            String phoneServices = PrefUtil.getPhoneServices();
                            String videoServices = PrefUtil.getVideoServices();
                            String otherServices = PrefUtil.getOtherServices();
                            String username = PrefUtil.getUserID();
                            String deviceName = PrefUtil.getDeviceName();

                            PrefUtil.clearAll();
                            // Removes all notifications this app is showing.
                            NotificationManagerCompat.from(context).cancelAll();

                            // Stores them under backup keys, except deviceName, which goes back
                            // under its normal key.
                            PrefUtil.setBackupUserID(username);
                            PrefUtil.setBackupOtherServices(otherServices);
                            PrefUtil.setBackupInternetServices(internetServices);
                            PrefUtil.setBackupRecommendedServices(recommendedServices);
                            PrefUtil.setBackupPhoneServices(phoneServices);
                            PrefUtil.setBackupVideoServices(videoServices);
                            PrefUtil.setDeviceName(deviceName);
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("logOut",value);
                            context.startActivity(intent);


                        } catch (Exception ex) {
                            Log.i("expire_token_API", ex.toString());
                            loader.hide();
                            FirebaseLogs.recordException(ex);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.i("Volley_Response", "error" + error);
                    loader.hide();
                    FirebaseLogs.recordException(error);


                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("username", PrefUtil.getUserID());
                    params.put("sessionid", PrefUtil.getSessionId().trim());
                    params.put("token", PrefUtil.getToken().trim());
                    params.put("platform", PrefUtil.getPlatform().trim());
                    // Asks the server to expire this single session.
                    params.put("expiry", "SINGLE_SESSION");
                    Log.i("expire_token_params", "expire_token_params:" + params.keySet());
                    return params;
                }
            };
            // 100000 ms timeout, one retry, backoff multiplier 1.0.
            stringRequest_fetchMSISDNList.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
            // Creates a new request queue on each call.
            if (context != null) {
                Volley.newRequestQueue(context).add(stringRequest_fetchMSISDNList);
            }
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
    }

    /**
     * Entry point for logout. The player-id request is sent without waiting for its result, and
     * token expiry follows only after the logout log is saved.
     */
    public void expireToken(Boolean value){


        loader.show();
        Log.i("h", "IN EXPIRE TOKEN");

        // Ends the OneSignal user session on the device before the server-side player id is
        // expired.
        OneSignal.logout();


        expirePlayerId();

        saveLogs(value);


    }

    /**
     * Puts the optimize widget back in its start state: it sets the optimization prefs and shows
     * only start_layout. The dummy layout is pushed first and then replaced in finally, so the
     * real views are applied even if the first update throws. A broadcast of
     * ACTION_APPWIDGET_UPDATE with every widget id then asks the provider to refresh. All
     * exceptions are ignored.
     */
    private void resetWidget(){
        try {



            RemoteViews views;
            views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            // Stores "start" so later widget updates begin from the start state.
            PrefUtil.setStatusOfOptimization("start");

            PrefUtil.setToOptimize(false);

            views.setViewVisibility(R.id.loader, View.GONE);
            views.setViewVisibility(R.id.loader_text, View.GONE);
            views.setViewVisibility(R.id.start_layout, View.VISIBLE);


            views.setViewVisibility(R.id.diagnosed_layout, View.GONE);

            views.setViewVisibility(R.id.fixed_layout, View.GONE);




            try {
                appWidgetManager.updateAppWidget(new ComponentName(context, OptimizeWidget.class), new RemoteViews(context.getPackageName(), R.layout.widget_dummy_layout));

            } finally {


                appWidgetManager.updateAppWidget(new ComponentName(context, OptimizeWidget.class), views);


                // Update all instances of the widget
                Intent updateIntent = new Intent(context, OptimizeWidget.class);
                updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

                // Gets the ids of every placed instance of the widget, so the broadcast reaches
                // all of them.
                int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, OptimizeWidget.class));
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                context.sendBroadcast(updateIntent);


            }
        }catch (Exception ignored){


        }


    }

    /**
     * Sent without waiting for its result: the response is only logged and failures are recorded,
     * with no effect on the logout flow.
     */
    public void expirePlayerId() {
        // The player id is read and trimmed when this method is called, not when Volley builds the
        // request.
        final String playerID = PrefUtil.getPlayerId().trim();

        StringRequest stringRequest_PlayerId = new StringRequest(Request.Method.POST, playerid,
                response -> {
                    try {
                        Log.i("expire_player_id_response", response);

                    } catch (Exception ex) {

                        Log.i("save_player_id_error", "save_player_id_error:" + ex);
                        Log.i("LoginActivity", "EXCEPTION IS" + ex.getMessage());
                        FirebaseLogs.recordException(ex);
                    }
                }, error -> {
            Log.i("Volley Response", "error" + error);
            FirebaseLogs.recordException(error);

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("playerid", playerID);
                // Names the server operation to run.
                params.put("key", "EXPIRE_PLAYER_ID");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                Log.i("params in expire", "getParams: " + params.keySet());
                return params;

            }
        };
        stringRequest_PlayerId.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        // Uses the application context for this queue.
        Volley.newRequestQueue(context.getApplicationContext()).add(stringRequest_PlayerId);
    }


    /**
     * Sends the loginId to the logout logs endpoint. Token expiry is chained through the
     * onLogsSaved override, so expireTokenMain runs only when that callback fires.
     */
    private void saveLogs(Boolean value){
        try {

            JSONObject requestData = new JSONObject();

            requestData.put("loginId",PrefUtil.getLoginId());

            Logs logs = new Logs(context){
                @Override
                public void onLogsSaved() {
                    super.onLogsSaved();

                    // Calls super first, then starts the token expiry with the same value.
                    expireTokenMain(value);
                }
            };
            logs.saveLogs(requestData,context.getString(R.string.logs_api_path) + context.getString(R.string.logout_logs));
        }

        catch(Exception ex){

            FirebaseLogs.recordException(ex);
        }

    }
}
