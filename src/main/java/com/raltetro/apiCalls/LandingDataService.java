/*
 * Fetches the landing data array for the logged-in user, stores it as a string in PrefUtil, and
 * then reads settings out of it by fixed array positions: billing status, user info, installation
 * tracker, promotional flag and network-management eligibility. retrieveLandingData drives the
 * sequence. It stores the array, runs the promotional and eligibility checks, and then either
 * enables the widget and fetches the gateway MAC or disables the widget. onSuccessProceed ends
 * both paths unless credentials are rejected. The public parsers rebuild the array from the stored
 * string, so they need a successful retrieveLandingData first. Results leave through
 * onErrorProceed and onSuccessProceed, which do nothing unless overridden.
 */
package com.raltetro.apiCalls;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.LoginActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.OptimizeWidget;
import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LandingDataService {

    Context context;
    /**
     * Created by the first request and shared by retrieveLandingData and aunthenticateSmartWifi,
     * so cancelAPICalls reaches both.
     */
    RequestQueue requestQueue;
    String tag;
    Boolean displayTracker;
    /**
     * Written by parseUserInfo, which copies it to PrefUtil, and by installationTrackerChecks.
     */
    String customerType;
    /**
     * This field and the two below are set only by installationTrackerChecks from positions 30 and
     * 31.
     */
    String installation_type;
    String customer_type;
    String installation_status;

    public LandingDataService(Context context) {
        this.context = context;
        this.tag = "LandingDataService";
    }
    
    /**
     * Cancels pending requests with the fixed tag; a cancelled request fires no hook.
     */
    public void cancelAPICalls() {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * On success, stores the data array and then runs promoNotificationChecks and
     * checkNetworkManagementEligibility in that order. The eligibility flag just written decides
     * the branch, so the two checks must finish before PrefUtil is read.
     */
    public void retrieveLandingData() {
        String requestUrl = context.getString(R.string.api_path_es) + context.getString(R.string.landing_data);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                            // Stored as JSON text; every parser below rebuilds the array from this
                            // string and indexes it by position.
                            PrefUtil.setLandingData(jsonObject.getJSONArray("data").toString());
                            promoNotificationChecks();
                            checkNetworkManagementEligibility();
                            if (PrefUtil.getNetworkManagementEligibility()) {
                                // When eligible, the widget is enabled and onSuccessProceed is
                                // left to aunthenticateSmartWifi. That method calls it once its
                                // request finishes, whatever the result, except for Invalid
                                // Credentials.
                                setMyCustomWidgetEnabled(true);
                                aunthenticateSmartWifi();
                            } else {
                                setMyCustomWidgetEnabled(false);
                                onSuccessProceed();
                            }
                        } else if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                            // A rejected session here clears all preferences and opens
                            // LoginActivity with CLEAR_TOP instead of going through
                            // TokenExpiration, and no hook fires.
                            PrefUtil.clearAll();
                            PrefUtil.setLoggedIn(false);
                            CustomToast.showToast(context, context.getString(R.string.session_expired), "error");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        } else {
                            onErrorProceed(jsonObject.getString("message"), "Warning");
                        }

                    } catch (Exception e) {
                        // Parse failures and network errors show the same login message with type
                        // error; server refusals use Warning.
                        onErrorProceed("Unable to login. Please try again.", "error");
                        FirebaseLogs.recordException(e);
                    }

                }, error -> {
                    onErrorProceed("Unable to login. Please try again.", "error");
                    FirebaseLogs.recordException(error);

        }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };

        // 100000 ms timeout with one retry at multiplier 1.0, so the retry waits 200000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                1, 1.0f));
        if (context != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            stringRequest.setTag(tag);
            requestQueue.add(stringRequest);
        }

    }

    /**
     * Reads position 20 of the stored array. Any value containing Lock or lock becomes Locked, and
     * the result is title-cased, so ACTIVE becomes Active and Account locked becomes Locked. If
     * the array cannot be read, the result is an empty string.
     */
    public String getBillingStatus(){
        String billStatus="";
        try {
            JSONArray jsonArray = new JSONArray(PrefUtil.getLandingData());
            billStatus = jsonArray.getString(20);
            if((billStatus.contains("Lock"))||(billStatus.contains("lock"))){
                billStatus = "Locked";
            }
            billStatus=toTitleCase(billStatus);

        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        return billStatus;
    }


    /**
     * Title-cases the first non-whitespace character after each whitespace run and lower-cases the
     * rest, leaving whitespace as is: hello WORLD  x gives Hello World  X. Null returns null and
     * an empty string returns empty.
     */
    public String toTitleCase(String input) {
        if (input == null) {
            return null;
        }

        StringBuilder titleCase = new StringBuilder(input);
        boolean nextTitleCase = true;

        for (int i = 0; i < titleCase.length(); i++) {
            char currentChar = titleCase.charAt(i);

            if (nextTitleCase) {
                if (!Character.isWhitespace(currentChar)) {
                    titleCase.setCharAt(i, Character.toTitleCase(currentChar));
                    nextTitleCase = false;
                }
            } else if (Character.isWhitespace(currentChar)) {
                nextTitleCase = true;
            } else {
                titleCase.setCharAt(i, Character.toLowerCase(currentChar));
            }
        }

        return titleCase.toString();
    }

    /**
     * Copies user fields from fixed positions into PrefUtil and returns position 3, the service
     * list, as JSON text. An exception at any step skips the rest, so some prefs may be updated
     * and others not. The return value is then empty unless position 3 was already read.
     */
    public  String parseUserInfo(){
        String serviceName="";
        try{
            JSONArray jsonArray=new JSONArray(PrefUtil.getLandingData());
            PrefUtil.setNtlNo(jsonArray.get(10).toString());
            PrefUtil.setUserCity(jsonArray.get(15).toString());
            // Only ever sets the flag to true; any other value leaves whatever was stored before.
            if(jsonArray.getJSONObject(19).getString("isFUPUnlimtted").equals("FUPUnlimtted")){
                PrefUtil.setFupUnlimited(true);
            }
            JSONArray serviceObj=jsonArray.getJSONArray(3);
            serviceName = jsonArray.getString(3);
            String internetService="";

            // Each entry rewrites the unlimited-bundle prefs, setting them for a bundle service
            // type and clearing them otherwise, so the last entry decides what is stored.
            // internetService likewise keeps the plan of the last INTERNET entry.
            for (int i=0;i<serviceObj.length();i++){
                JSONObject jsonObject=serviceObj.getJSONObject(i);
                String plan = jsonObject.getString("PLANNAME");
                String service = jsonObject.getString("SERVICETYPE");

                if(service.equals("UNLIMITED_BUNDLE")||service.equals("UNLIMITED_BUNDLE_PLUS")||service.equals("UNLIMITED_BUNDLE_EXTREME")){
                    PrefUtil.setUnlimitedBundlePlan(plan);
                    PrefUtil.setUnlimitedBundleService(service);
                }else{
                    PrefUtil.setUnlimitedBundlePlan("");
                    PrefUtil.setUnlimitedBundleService("");
                }
                if(service.equals("PREMIUM-INTERNET")){
                }
                else if(service.equals("INTERNET")){
                    internetService = plan;
                }
            }
            // A plan mentioning FUP Downgrade or FUP Upgrade makes the type HOME; otherwise the
            // first word of the plan is used. So Home 25 Mbps gives Home, and no INTERNET entry
            // gives an empty string.
            if((internetService.contains("FUP Downgrade"))||(internetService.contains("FUP Upgrade"))){
                customerType = "HOME";
            }else{
                customerType= internetService.split(" ")[0];
            }
            PrefUtil.setUserType(customerType);
            PrefUtil.setInternetPlan(internetService);

        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        return serviceName;
    }

    /**
     * Whether the installation tracker is to open instead of the Dashboard. A new customer with no
     * tracker and an installation neither Closed nor Done is told the service is unavailable and
     * logged out.
     */
    public boolean installationTrackerChecks(){

        try {
            // Positions 30 and 31 must be objects holding these keys; a missing key lands in the
            // catch, which returns false.
            JSONArray jsonArray=new JSONArray(PrefUtil.getLandingData());
            displayTracker = jsonArray.getJSONObject(30).getBoolean("DISPLAY_TRACKER");
            customer_type= jsonArray.getJSONObject(30).getString("CUSTOMER_TYPE");
            installation_status = jsonArray.getJSONObject(31).getString("INSTALLATION STATUS");
            installation_type = jsonArray.getJSONObject(31).getString("INSTALLATION TYPE");
            // A premises shift still open (status not Closed, Done or Cancelled) forces the
            // tracker on regardless of DISPLAY_TRACKER; for example, SHIFTING PREMISES with status
            // Pending returns true.
            if (installation_type.equals("SHIFTING PREMISES") && !installation_status.equals("Closed") && !installation_status.equals("Done") && !installation_status.equals("Cancelled")) {
                displayTracker = true;
            } else {
                if (displayTracker && customer_type.equals("New Customer")) {
                    customerType="New Customer";
                }
            }


            // Evaluated after the shift override, so a customer with an open shift never reaches
            // this with displayTracker false. A Cancelled status is not among the exclusions here,
            // so it also triggers the dialog and logout.
            if (!displayTracker && customer_type.equals("New Customer")&&(!installation_status.equals("Closed"))&& (!installation_status.equals("Done"))) {
                CustomDialog.showDialog(context, "info", context.getString(R.string.services_unavailable_error_msg), "Okay", null, null, null, false);
                new TokenExpiration(context).expireToken(false);
            }
            return displayTracker;
        }catch (Exception e){
            Log.i("LandingDataService","EXCEPTION IS"+e.getMessage());
        }
        return false;

    }

    /**
     * Position 40 holds the flag. If it cannot be read, the default enable stays and push
     * notifications are switched on; any value other than enable switches them off.
     */
    private void promoNotificationChecks(){
        String promoNotification = "enable";
        try {
            JSONArray jsonArray = new JSONArray(PrefUtil.getLandingData());
            promoNotification = jsonArray.getJSONObject(40).getString("PROMOTIONAL_FLAG"); //Promotional flag check
            
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        PrefUtil.enablePushNotifications(promoNotification.equalsIgnoreCase("enable"));
    }

    /**
     * Eligibility needs a non-empty serial at position 37, SECOND_PORT_ACTIVATION false at 39, and
     * the expected device type at 37 and ONT type at 38, compared ignoring case. Every other
     * outcome, including a missing key, stores false, so an earlier true never survives a failed
     * check.
     */
    private void checkNetworkManagementEligibility(){
        try{
            JSONArray jsonArray = new JSONArray(PrefUtil.getLandingData());
            String serialNumber = jsonArray.getJSONObject(37).getString("SERIALNUMBER");
            if (!serialNumber.equalsIgnoreCase("")){
                // The serial is stored before the remaining checks, so aunthenticateSmartWifi can
                // send it.
                PrefUtil.setSerialNumber(jsonArray.getJSONObject(37).getString("SERIALNUMBER"));
                if (!jsonArray.getJSONObject(39).getBoolean("SECOND_PORT_ACTIVATION")){
                    PrefUtil.setNetworkManagementEligibility(jsonArray.getJSONObject(37).getString("DEVICETYPE").equalsIgnoreCase("HUAWEI GPON") && jsonArray.getJSONObject(38).getString("ONT_TYPE").equalsIgnoreCase("DUAL"));
                } else{
                    PrefUtil.setNetworkManagementEligibility(false);
                }
            } else {
                PrefUtil.setNetworkManagementEligibility(false);
            }
        } catch (Exception e){
            FirebaseLogs.recordException(e);
            PrefUtil.setNetworkManagementEligibility(false);
        }
    }

    /**
     * Switches the OptimizeWidget component on or off through the package manager; DONT_KILL_APP
     * keeps the running app alive through the change. A null PackageManager leaves the state
     * unchanged.
     */
    public void setMyCustomWidgetEnabled(boolean enabled) {
        Log.d("Widget", "Entering setMyCustomWidgetEnabled( " + enabled + " )...");

        PackageManager packageManager = context.getPackageManager();

        if (packageManager == null) {
        } else {
            ComponentName myCustomWidget = new ComponentName(context.getApplicationContext(), OptimizeWidget.class);
            int getWidgetState = packageManager.getComponentEnabledSetting(myCustomWidget);

            if (enabled == true) {
                packageManager.setComponentEnabledSetting(
                        myCustomWidget,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                Log.d("Widget", "-> Changed My Custom Widget' to ENABLED!");
            } else {
                packageManager.setComponentEnabledSetting(
                        myCustomWidget,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                Log.d("Widget", "-> Changed 'My Custom Widget' to DISABLED!");
            }

        }
        Log.d("Widget", "Leaving setMyCustomWidgetEnabled( " + enabled + " )...");
    }

    /**
     * Asks the creatives API for the gateway MAC, using the serial stored by
     * checkNetworkManagementEligibility. Only a status of success keeps eligibility. A refusal,
     * parse failure or network error revokes it, disables the widget, logs, and still calls
     * onSuccessProceed so the landing flow continues. Invalid Credentials alone expires the token
     * without calling a hook.
     */
    private void aunthenticateSmartWifi(){
        String requestUrl = context.getString(R.string.api_path_creatives) + context.getString(R.string.smart_wifi_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                response -> {
                    try {
                        // The error key is checked only when the trimmed body looks like a JSON
                        // object; other bodies fall through to the parse below, which throws and
                        // takes the failure path.
                        if (response.trim().startsWith("{") && response.trim().endsWith("}")) {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.isNull("error")) {
                                if (jsonObject.getString("error").trim().equals("Invalid Credentials")) {
                                    saveNetworkOptimizationLogs("GET_ONT_MAC", "success", "failure", "Invalid Credentials", "", "");
                                    new TokenExpiration(context).expireToken(false);
                                    return;
                                }
                            }
                        }
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").trim()
                                .equalsIgnoreCase("success")) {
                            // Stored before logging, so the log record carries the new MAC.
                            PrefUtil.setGateWayMac(jsonObject.getJSONObject("data").getString("gatewayMac"));
                            saveNetworkOptimizationLogs("GET_ONT_MAC", "success", "success", jsonObject.getString("status").trim(),
                                    "", "");
                            onSuccessProceed();
                        } else {
                            PrefUtil.setNetworkManagementEligibility(false);
                            setMyCustomWidgetEnabled(false);
                            saveNetworkOptimizationLogs("GET_ONT_MAC", "success", "failure", jsonObject.getString("status").trim(),
                                    "", "");
                            onSuccessProceed();
                        }
                    } catch (Exception e) {
                        PrefUtil.setNetworkManagementEligibility(false);
                        setMyCustomWidgetEnabled(false);
                        saveNetworkOptimizationLogs("GET_ONT_MAC", "success", "failure", e.toString(),
                                "", "");
                        onSuccessProceed();
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
            PrefUtil.setNetworkManagementEligibility(false);
            setMyCustomWidgetEnabled(false);
            saveNetworkOptimizationLogs("GET_ONT_MAC", "failure", "failure", error.toString(),
                    "", "");
            onSuccessProceed();
            FirebaseLogs.recordException(error);
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", PrefUtil.getUserID().trim());
                params.put("sessionId", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("action", "GET_ONT_MAC");
                params.put("serialNumber", PrefUtil.getSerialNumber());
                return params;
            }
        };
        // 60000 ms timeout with one retry at multiplier 1.0, so the retry waits 120000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        if (context != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            stringRequest.setTag(tag);
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Builds one network-optimisation log record and hands it to Logs. The record holds the
     * action, call and response statuses, the raw response and the stored gateway MAC, plus the
     * serial for GET_ONT_MAC or the optimisation type for OPTIMIZE_NETWORK. Failures are only
     * recorded, so logging never changes the caller's path.
     */
    private void saveNetworkOptimizationLogs(String action, String apiCallStatus, String apiResponseStatus, String apiResponse, String ssid, String ssidIndex) {
        try {
            JSONObject data = new JSONObject();
            Logs logs = new Logs(context);
            data.put("action", action);
            if (action.equalsIgnoreCase("GET_ONT_MAC")) {
                data.put("serialNumber", PrefUtil.getSerialNumber());
            } else if (action.equalsIgnoreCase("OPTIMIZE_NETWORK")) {
                data.put("optimizationType", ssid);
                if (ssid.equalsIgnoreCase("ENABLE_WIFI\u2019")) {
                    data.put("ssidIndex", ssidIndex);
                }
            }
            data.put("apiCallStatus", apiCallStatus);
            data.put("apiResponseStatus", apiResponseStatus);
            data.put("apiResponse", apiResponse);
            data.put("gatewayMac", PrefUtil.getGateWayMac());
            logs.saveLogs(data, context.getString(R.string.logs_api_path) + context.getString(R.string.network_optimization_logs));
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }

    /**
     * Receives the server message with type Warning, or a fixed login message with type error;
     * does nothing unless overridden.
     */
    public void onErrorProceed(String message, String type) {

    }

    /**
     * Marks the end of the landing flow; does nothing unless overridden.
     */
    public void onSuccessProceed() {

    }






}
