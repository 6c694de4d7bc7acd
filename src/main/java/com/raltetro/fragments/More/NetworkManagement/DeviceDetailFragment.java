/*
 * Shows the details of one network device, chosen by the MAC passed in the arguments and looked up
 * in a cached JSON list of connected devices, and lets the user blacklist or whitelist it.
 * onCreateView binds the views and reads the MAC. parseData then copies the matching entry into
 * string fields, and populateData writes those fields to the screen. A user press on the switch
 * posts the new access mode. On success, getConnectedDevices fetches the list again, stores it
 * back in the cache and repeats parseData and populateData. Both requests share one lazily created
 * Volley queue, one request tag and one retry counter.
 */
package com.raltetro.fragments.More.NetworkManagement;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomAlertDialog;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceDetailFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public CheckBox accept_tc;
    public Boolean tc_accepted;
    private View view;
    private String mParam1, mParam2;
    private ImageView logo;
    private TextView deviceAccessPoint,upTime,lastOnlineTimeView,deviceMac,deviceIp,deviceStatus,
            uploadTraffic, uplinkNegotiationRate, downloadTraffic,downlinkNegotiationRate,signalStrength;
    private RelativeLayout  downlinkLayout,uplinkLayout, strengthLayout, lastOnlineLayout;
    private String  device_name, access_point, device_status, device_mac, device_ip, upload_traffic, download_traffic,
            uplink_negotiation_rate,downlink_negotiation_rate, lastOnlineTime,device_type, up_time, signal_strength
            ,access_mode;
    private View  lastOnlineDivider, uplinkDivider,strengthDivider;
    private MaterialSwitch blackListSwitch;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created on the first request and reused by every later one, so it stays null until the
     * switch is first pressed; onDestroyView and the switch listener check for null before
     * cancelling.
     */
    private RequestQueue requestQueue;
    private CustomAlertDialog customAlertDialog;
    private CoordinatorLayout coordinatorLayout;
    private View anchorView;
    /**
     * Shared by changeDeviceAccessMode and getConnectedDevices and only ever incremented, so
     * across both requests at most one automatic retry after the "try again later" message happens
     * for the life of this fragment instance.
     */
    private int countOfRetries = 0;

    public DeviceDetailFragment() {
        // Required empty public constructor
    }

    @SuppressWarnings("SameParameterValue")
    public static DeviceDetailFragment newInstance(String param1, String param2) {
        DeviceDetailFragment fragment = new DeviceDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_device_info, container, false);
        // Any exception during setup is only logged, and the inflated view is still returned,
        // possibly with some fields not yet filled.
        try {

            //Initializations
            initializations();
            // Order matters: initializations needs the inflated view, parseData needs device_mac
            // from the arguments, the header needs device_name from parseData, and populateData
            // needs every parsed field.
            getValuesFromArguments();
            parseData();

            if((MainActivity) getActivity() != null){
                ((MainActivity) getActivity()).
                        adjustHeader(device_name,true, R.color.black);
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
                // The coordinator layout and nav menu are kept as the container and anchor for the
                // success and error toasts shown after a request.
                coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
                anchorView = ((MainActivity) getActivity()).getNavMenu();
            }
            // If parseData found no entry for this MAC, device_type and the other fields are still
            // null here, and the resulting exception is caught below.
            populateData();
        }catch (Exception e){
            Log.i("EXCEPTION", "EXCEPTION IN DETAIL "+ e);
        }
        return view;
    }
    /**
     * Tints every non-null compound drawable of the view (start, top, end, bottom) with SRC_IN, so
     * each icon keeps its shape but takes the given color; colorId is a color resource id, not a
     * color value.
     */
    private void setTextViewDrawableColor(TextView textView, int colorId) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(textView.getContext(), colorId),
                        PorterDuff.Mode.SRC_IN));
            }
        }
    }
    @Override
    public void onResume() {
        try {
            super.onResume();

            //Firebase Analytics
            Bundle bundle = new Bundle();
            // Sends a screen_view event under a fixed name and class, so each return to this
            // screen is counted again.
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "DeviceDetailFragment");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "DeviceDetailFragment");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        }catch (Exception e){
            // A failure here, for example when setup stopped before mFirebaseAnalytics was
            // assigned, is reported to Crashlytics tagged with the current user id instead of
            // being thrown.
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    private void getValuesFromArguments() {
        // Reads the "device_mac" key rather than ARG_PARAM1 or ARG_PARAM2, so the caller must
        // supply a Bundle with that key; getArguments() must not be null here.
        device_mac = getArguments().getString("device_mac");
    }

    private void initializations() {
        // Must run before onResume logs its event and before any request, since both the analytics
        // instance and the toast helper are used from there.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        customAlertDialog = new CustomAlertDialog(getContext());
        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stores "Monitor Network" under the back_from_tab key in the activity's private
        // preferences with apply, which writes asynchronously.
        editor.putString(getString(R.string.back_from_tab),"Monitor Network");
        editor.apply();
        logo = view.findViewById(R.id.device_logo);
        deviceAccessPoint = view.findViewById(R.id.access_point);
        upTime = view.findViewById(R.id.device_up_time);
        lastOnlineTimeView = view.findViewById(R.id.last_online_time);
        deviceMac = view.findViewById(R.id.device_mac);
        deviceIp = view.findViewById(R.id.device_ip);
        deviceStatus = view.findViewById(R.id.device_status);
        uploadTraffic = view.findViewById(R.id.upload_traffic);
        uplinkNegotiationRate = view.findViewById(R.id.uplink_negotiation_rate);
        downloadTraffic = view.findViewById(R.id.download_traffic);
        downlinkNegotiationRate = view.findViewById(R.id.downlink_negotiation_rate);
        signalStrength = view.findViewById(R.id.signal_strength);
        lastOnlineLayout = view.findViewById(R.id.last_online_layout);
        strengthLayout = view.findViewById(R.id.signal_strength_layout);
        uplinkLayout = view.findViewById(R.id.uplink_layout);
        downlinkLayout = view.findViewById(R.id.downlink_layout);
        lastOnlineDivider = view.findViewById(R.id.last_online_divider);
        strengthDivider = view.findViewById(R.id.signal_strength_divider);
        uplinkDivider = view.findViewById(R.id.uplink_divider);
        blackListSwitch = view.findViewById(R.id.blacklist_switch);
    }

    /**
     * Writes the parsed fields to the views and picks the logo, switch state and visible rows from
     * them; it runs once at creation and again after each successful refresh, so it must be
     * callable repeatedly on the same views.
     */
    private void populateData() {

        //Set Logo
        if(device_type.equalsIgnoreCase("PC")){
            // The device type is compared ignoring case, so "pc" and "PC" both get the laptop
            // icon; any other value, including "Unknown", falls through to the generic icon.
            logo.setImageResource(R.drawable.ic_laptop_white);
        }else if(device_type.equalsIgnoreCase("SmartPhone")){
            logo.setImageResource(R.drawable.ic_phone_white);
        }else {
            logo.setImageResource(R.drawable.ic_unknown_devices_white);
        }
        //Set Data
        deviceAccessPoint.setText(access_point);
        upTime.setText(up_time);
        lastOnlineTimeView.setText(lastOnlineTime);
        deviceMac.setText(device_mac);
        deviceIp.setText(device_ip);
        deviceStatus.setText(device_status);
        uploadTraffic.setText(upload_traffic);
        downloadTraffic.setText(download_traffic);
        uplinkNegotiationRate.setText(uplink_negotiation_rate);
        downlinkNegotiationRate.setText(downlink_negotiation_rate);
        if(!signal_strength.equalsIgnoreCase("")) {
            signalStrength.setText(signal_strength);
        }
        // The switch is checked only when access-mode equals "BLACKLISTED" ignoring case. On a
        // refresh the listener from the earlier call is still attached when this runs, but it
        // ignores this change because the button is not pressed.
        blackListSwitch.setChecked(access_mode.equalsIgnoreCase("BLACKLISTED"));
        blackListSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            // Only user presses start a request. Programmatic setChecked calls, from this method
            // or from reverting a failed change, also fire the listener, and without this check
            // they would post the reverted mode to the server.
            if(compoundButton.isPressed()){
                // Cancels every pending request with the shared tag, including a refresh, so only
                // the newest press's request still reaches its listener.
                if (requestQueue != null)
                    requestQueue.cancelAll("DeviceDetailAPICall");
                changeDeviceAccessMode();
            }
        });
        // Only a status of "Online", ignoring case, shows the live rows for signal strength,
        // uplink and downlink. Any other value, including "Unknown", shows the last online time
        // instead and hides those rows.
        if(device_status.equalsIgnoreCase("Online")){
            setTextViewDrawableColor(deviceStatus, R.color.green_light);
            lastOnlineDivider.setVisibility(View.GONE);
            lastOnlineLayout.setVisibility(View.GONE);
            strengthLayout.setVisibility(View.VISIBLE);
            strengthDivider.setVisibility(View.VISIBLE);
            uplinkLayout.setVisibility(View.VISIBLE);
            uplinkDivider.setVisibility(View.VISIBLE);
            downlinkLayout.setVisibility(View.VISIBLE);
        }else {
            setTextViewDrawableColor(deviceStatus, R.color.red);
            lastOnlineDivider.setVisibility(View.VISIBLE);
            lastOnlineLayout.setVisibility(View.VISIBLE);
            strengthLayout.setVisibility(View.GONE);
            strengthDivider.setVisibility(View.GONE);
            uplinkLayout.setVisibility(View.GONE);
            uplinkDivider.setVisibility(View.GONE);
            downlinkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getArguments() != null && (getActivity() == null || !getActivity().isChangingConfigurations())){
            // The arguments are kept across a configuration change, so the recreated fragment
            // still finds device_mac.
            getArguments().clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling by tag means Volley delivers no response or error for pending requests once
        // the view is gone, so no listener touches the switch or toasts after that.
        if (requestQueue != null)
            requestQueue.cancelAll("DeviceDetailAPICall");
    }
    private void changeDeviceAccessMode(){

        // The endpoint is built from two string resources, and both requests in this class post to
        // the same URL, distinguished only by the "action" parameter.
        String url = getString(R.string.api_path_creatives) + getString(R.string.smart_wifi_api);
        StringRequest myReq = new StringRequest(Request.Method.POST,
                url,
                response -> {
                    try {
                        Log.i("connected_devices", "connected_devices_response:" + response);
                        // A body that looks like a JSON object is first checked for an "error" of
                        // "Invalid Credentials"; in that case the attempt is logged as a failure,
                        // token expiry is handed to TokenExpiration, and the switch is left as the
                        // user set it.
                        if (response.trim().startsWith("{") && response.trim().endsWith("}")) {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.isNull("error") && jsonObject.getString("error").trim().equals("Invalid Credentials")) {
                                saveLogs("success", "failure", "Invalid Credentials", (blackListSwitch.isChecked() ? "BLACKLIST_DEVICE" :"WHITELIST_DEVICE"));
                                new TokenExpiration(getContext()).expireToken(false);
                                return;
                            }
                        }
                        // This parse runs for every body that did not return above; a body that is
                        // not a JSON object throws here and is handled by the catch block, which
                        // reverts the switch.
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").trim().equalsIgnoreCase("success")) {
                            customAlertDialog.showSuccessToast(jsonObject.getString("message"), coordinatorLayout, anchorView);
                            // After the server accepts the change, the device list is fetched
                            // again, so the cached JSON and the screen show the server's new
                            // access mode.
                            getConnectedDevices();
                            // The switch still holds the mode the user asked for at this point, so
                            // the logged action names the requested change.
                            saveLogs("success", "success",jsonObject.getString("message"), (blackListSwitch.isChecked() ? "BLACKLIST_DEVICE" :"WHITELIST_DEVICE"));
                        } else if (jsonObject.getString("status").trim().equals("error")) {
                            saveLogs("success", "failure",jsonObject.getString("message"), (blackListSwitch.isChecked() ? "BLACKLIST_DEVICE" :"WHITELIST_DEVICE"));
                            // The "try again later" message gets exactly one immediate resend,
                            // which builds a new request from the unchanged switch state. A second
                            // such message, or any other error message, reverts the switch and
                            // shows the server's message. A status that is neither "success" nor
                            // "error" changes nothing.
                            if(jsonObject.getString("message").equalsIgnoreCase("Please try again later after few minutes.")) {
                                if (countOfRetries == 0) {
                                    countOfRetries++;
                                    changeDeviceAccessMode();
                                }else{
                                    // Flipping back restores the state from before the press, and
                                    // the listener ignores it because the button is not pressed.
                                    blackListSwitch.setChecked(!blackListSwitch.isChecked());
                                    customAlertDialog.showErrorToast(jsonObject.getString("message"), coordinatorLayout, anchorView);
                                }
                            }else{
                                blackListSwitch.setChecked(!blackListSwitch.isChecked());
                                customAlertDialog.showErrorToast(jsonObject.getString("message"), coordinatorLayout, anchorView);
                            }
                        }
                    } catch (Exception e) {
                        // The action is logged before the switch is reverted, so it names the mode
                        // that was attempted.
                        saveLogs("success", "failure",e.toString(), (!blackListSwitch.isChecked() ? "WHITELIST_DEVICE" :"BLACKLIST_DEVICE"));
                        blackListSwitch.setChecked(!blackListSwitch.isChecked());
                        customAlertDialog.showErrorToast("Error while updating device", coordinatorLayout, anchorView);
                        Log.i("connected_devices", "connected_devices_error:" + e);
                        FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }, error -> {
                    // Network or HTTP failures are logged before the revert, so the logged action
                    // reflects the attempted mode; the user then sees a generic error toast.
                    saveLogs("failure", "failure",error.toString(), (blackListSwitch.isChecked() ? "BLACKLIST_DEVICE" :"WHITELIST_DEVICE"));
                    blackListSwitch.setChecked(!blackListSwitch.isChecked());
                    customAlertDialog.showErrorToast("Error while updating devices", coordinatorLayout, anchorView);
                    Log.i("Volley_error", "connected_devices_error" + error);
                    FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                    FirebaseCrashlytics.getInstance().recordException(error);
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                //change device access rights
                params.put("userId", PrefUtil.getUserID());
                params.put("gatewayMac", PrefUtil.getGateWayMac());
                params.put("action", "CHANGE_DEVICE_ACCESS_RIGHTS");
                params.put("sessionId", PrefUtil.getSessionId());
                params.put("deviceMac", device_mac);
                params.put("token", PrefUtil.getToken());
                // The mode is read from the switch when Volley builds the request body, after the
                // user's press has already flipped it, so a checked switch sends BLACKLIST and an
                // unchecked one sends WHITELIST.
                params.put("accessMode", blackListSwitch.isChecked() ? "BLACKLIST": "WHITELIST");
                // Keep session credentials out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("token");
                loggedParams.remove("sessionId");
                Log.i("connected_devices", "connected_devices_params:" + loggedParams);
                return params;
            }
        };
        // Set the timeout for the request (30 seconds)
        int socketTimeout = 30000; // 30 seconds
        // Each attempt waits up to 30000 ms, and Volley's default retry count and backoff
        // multiplier apply on top of this, separate from the one retry handled in the response
        // listener.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        myReq.setRetryPolicy(retryPolicy);
        // The queue is built on first use from the fragment's context, so the fragment must still
        // be attached when a request is sent.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getContext());
        // The shared tag lets onDestroyView and a new switch press cancel this request together
        // with any pending refresh.
        myReq.setTag("DeviceDetailAPICall");
        requestQueue.add(myReq);

    }
    /**
     * Builds one log record from the given statuses and message plus the current device fields and
     * hands it to Logs with the network optimization logs path. Any exception, such as a null
     * access_point, is only logged and reported, so logging never interrupts a request flow.
     */
    private void saveLogs(String apiCallStatus, String apiResponseStatus,String apiResponse, String action){
        try{

            JSONObject jsonObject = new JSONObject();
            Logs logs = new Logs(getContext());
            jsonObject.put("action", action);
            jsonObject.put("apiCallStatus",  apiCallStatus);
            jsonObject.put("apiResponseStatus", apiResponseStatus);
            jsonObject.put("apiResponse", apiResponse);
            jsonObject.put("gatewayMac", PrefUtil.getGateWayMac());
            jsonObject.put("editedDeviceMac", device_mac);
            jsonObject.put("editedDeviceName", device_name);
            // Strips the word "access" that parseData appended, so "5G access" is logged as "5G",
            // while "Unknown" is logged unchanged.
            jsonObject.put("wifiBand",access_point.replaceAll("access","").trim());
            logs.saveLogs(jsonObject,getString(R.string.logs_api_path)+getString(R.string.network_optimization_logs) );

        }catch (Exception e){
            Log.i("Logs_API", e.toString());
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    /**
     * Requests the full connected-device list for the gateway, with no device MAC sent, and on
     * success replaces the cached JSON and redraws this screen from it.
     */
    public void getConnectedDevices(){

        String url = getString(R.string.api_path_creatives) + getString(R.string.smart_wifi_api);
        StringRequest myReq = new StringRequest(Request.Method.POST,
                url,
                response -> {
                    try {
                        Log.i("connected_devices", "connected_devices_response:" + response);
                        if (response.trim().startsWith("{") && response.trim().endsWith("}")) {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.isNull("error") && jsonObject.getString("error").trim().equals("Invalid Credentials")) {
                                new TokenExpiration(getContext()).expireToken(false);
                                return;
                            }
                        }
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").trim().equalsIgnoreCase("success")) {
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("devices-data");
                            // Only the "devices-data" array under "data" is cached, in the same
                            // form that parseData reads back.
                            PrefUtil.setConnectedDevicesData(jsonArray.toString());
                            // parseData must run before populateData so the views get the new
                            // values. If this device is no longer in the list, the old field
                            // values stay and are redrawn.
                            parseData();
                            populateData();

                        } else if (jsonObject.getString("status").trim().equals("error")) {
                            // The "try again later" message triggers one resend if no retry has
                            // happened yet. Otherwise, and for any other error, nothing is shown
                            // and the screen keeps its earlier data.
                            if(jsonObject.getString("message").equalsIgnoreCase("Please try again later after few minutes.")) {
                                if (countOfRetries == 0) {
                                    countOfRetries++;
                                    getConnectedDevices();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.i("connected_devices", "connected_devices_error:" + e);
                        FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }, error -> {
            // A failed refresh is only logged and reported; the switch is not reverted, because
            // the access change itself already succeeded.
            Log.i("Volley_error", "connected_devices_error" + error);
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                //get connected devices
                params.put("userId", PrefUtil.getUserID());
                params.put("gatewayMac", PrefUtil.getGateWayMac());
                params.put("action", "GET_CONNECTED_DEVICES");
                params.put("sessionId", PrefUtil.getSessionId());
                params.put("token", PrefUtil.getToken());
                // Keep session credentials out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("token");
                loggedParams.remove("sessionId");
                Log.i("connected_devices", "connected_devices_params:" + loggedParams);
                return params;
            }
        };
        // Set the timeout for the request (30 seconds)
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        myReq.setRetryPolicy(retryPolicy);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getContext());
        myReq.setTag("DeviceDetailAPICall");
        requestQueue.add(myReq);

    }
    /**
     * Reads the cached device list, finds the entry whose "mac" equals device_mac ignoring case,
     * and copies its fields with placeholders for empty values. The loop does not stop at the
     * first match, so a later duplicate MAC wins. Any exception, such as invalid JSON or a missing
     * key, is swallowed and leaves the fields as they were at that point, possibly only partly
     * updated.
     */
    private void parseData(){
        try {
            JSONArray jsonArray = new JSONArray(PrefUtil.getConnectedDevicesData());
            for (int i=0 ; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).getString("mac").equalsIgnoreCase(device_mac)) {
                    //Set Data
                    device_name = jsonArray.getJSONObject(i).getString("device-name");
                    access_point = jsonArray.getJSONObject(i).getString("uplink-wifi-band");
                    device_status = jsonArray.getJSONObject(i).getString("state");
                    device_ip = jsonArray.getJSONObject(i).getString("ip");
                    upload_traffic = jsonArray.getJSONObject(i).getString("upload-traffic");
                    download_traffic = jsonArray.getJSONObject(i).getString("download-traffic");
                    uplink_negotiation_rate = jsonArray.getJSONObject(i).getString("up-link-negotiation-rate");
                    downlink_negotiation_rate = jsonArray.getJSONObject(i).getString("down-link-negotiation-rate");
                    lastOnlineTime = jsonArray.getJSONObject(i).getString("last-online-time");
                    device_type = jsonArray.getJSONObject(i).getString("device-type");
                    up_time = jsonArray.getJSONObject(i).getString("online-duration");
                    signal_strength = jsonArray.getJSONObject(i).getString("signal-strength");
                    access_mode = jsonArray.getJSONObject(i).getString("access-mode");
                    //check if empty
                    if (device_name.isEmpty()) {
                        device_name = "Unknown";
                    }
                    if (access_point.isEmpty()) {
                        access_point = "Unknown";
                    }else {
                        // A JSON null read with getString comes back as the literal text "null",
                        // so it is shown as "Unknown" rather than "null access".
                        if(access_point.equalsIgnoreCase("null")){
                            access_point = "Unknown";
                        }else {
                            // The band gets a suffix for display, for example "2.4G" becomes "2.4G
                            // access"; saveLogs removes it again.
                            access_point = access_point + " access";
                        }
                    }
                    if (device_status.isEmpty()) {
                        device_status = "Unknown";
                    }
                    if (device_mac.isEmpty()) {
                        device_mac = "Unknown";
                    }
                    if (device_ip.isEmpty()) {
                        device_ip = "Unknown";
                    }else{
                        device_ip = "IP: " +device_ip;
                    }
                    if (upload_traffic.isEmpty()) {
                        upload_traffic = "Unknown";
                    }
                    if (download_traffic.isEmpty()) {
                        download_traffic = "Unknown";
                    }
                    if (uplink_negotiation_rate.isEmpty()) {
                        uplink_negotiation_rate = "Unknown";
                    }
                    if (downlink_negotiation_rate.isEmpty()) {
                        downlink_negotiation_rate = "Unknown";
                    }
                    if (lastOnlineTime.isEmpty()) {
                        lastOnlineTime = "Unknown";
                    }
                    if (device_type.isEmpty()) {
                        device_type = "Unknown";
                    }
                    if (up_time.isEmpty()) {
                        up_time = "Unknown";
                    }else{
                        // The raw value is taken as minutes, so "15" becomes "Uptime: 15 mins".
                        up_time = "Uptime: " +up_time +" mins";
                    }
                    if (signal_strength.isEmpty()) {
                        signal_strength = "Unknown";
                    }
                }
            }
        }catch (Exception e){

        }

    }
}
