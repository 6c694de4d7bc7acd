/*
 * Shows the details of one connected device, picked by the MAC in the fragment arguments from a
 * device list cached as a JSON string in PrefUtil, and lets the user blacklist or whitelist it
 * with a switch. onCreateView must run getValuesFromArguments, then parseData, then populateData,
 * because parseData needs device_mac and populateData reads the string fields that parseData
 * fills. Flipping the switch posts an access-mode change to the smart-wifi API. On success,
 * getConnectedDevices fetches the list again, rewrites the cache and repeats parseData and
 * populateData. Both requests share one lazily created Volley queue, one cancel tag and one retry
 * counter.
 */
package com.raltetro.fragments.More.NetworkManagement.ConnectedDevices;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.databinding.FragmentDeviceInfoBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceDetailFragment extends Fragment {

    /**
     * Display strings that parseData fills from the matching cached device entry. Empty values
     * become "Unknown", and some gain prefixes or suffixes, so these fields hold formatted text
     * rather than raw API values.
     */
    private String device_mac,access_point,up_time,lastOnlineTime,signal_strength,device_name,device_type,device_status,access_mode;
    private String upload_traffic,download_traffic,uplink_negotiation_rate,downlink_negotiation_rate,device_ip;


    private FragmentDeviceInfoBinding binding;
    private RequestQueue requestQueue;
    /**
     * This counter is shared by changeDeviceAccessMode and getConnectedDevices and is only ever
     * incremented. At most one automatic resend after a "try again later" error can happen per
     * fragment instance, across both requests together.
     */
    private int countOfRetries=0;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceInfoBinding.inflate(inflater, container, false);

        // Any exception from the setup chain is logged here. The root view is still returned, with
        // whatever fields were populated before the failure.
        try {
            initializations();
            getValuesFromArguments();
            parseData();

            // Update title
            if (getActivity() != null) {

                // Guards the header text against a null name, which remains when parseData found
                // no entry with this MAC.
                if (device_name == null) {
                    device_name = "";
                }
                ((MainActivity) getActivity()).adjustHeader(device_name, true,R.color.black_to_white);
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            }

            // Runs after parseData. It dereferences device_type, signal_strength, access_mode and
            // device_status.
            populateData();

        }catch (Exception e){

            Log.i("EXCEPTION","EXCEPTION IN DETAIL "+e);
        }


        return binding.getRoot();
    }
    /**
     * Tints every compound drawable of the view (left, top, right and bottom) with the resolved
     * color resource. SRC_IN keeps each drawable's shape and alpha but replaces its colors.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    @Override
    public void onResume() {
        // super.onResume is inside the try as well, so a failure in either call is only recorded
        // and never propagates.
        try{
            super.onResume();
            //FIREBASE ANALYTICS
            FirebaseLogs.trackScreenView(getContext(),"DeviceDetailFragment","DeviceDetailFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }


    /**
     * Requires an arguments bundle containing "device_mac". If getArguments() returns null, the
     * exception reaches onCreateView's catch.
     */
    private void getValuesFromArguments() {
        Bundle bundle = getArguments();
        device_mac = bundle.getString("device_mac");

    }

    /**
     * Stores "Monitor Network" under the back_from_tab key in the activity-scoped preferences.
     * apply() commits in memory at once and writes to disk asynchronously.
     */
    private void initializations() {

        SharedPreferences preferencesHome = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencesHome.edit();
        editor.putString(getString(R.string.back_from_tab), "Monitor Network");
        editor.apply();
    }

    // Populate data to corresponding views
    private void populateData(){


        // Matching is case-insensitive. For example, "pc" gets the laptop icon, "SmartPhone" the
        // phone icon, and anything else, including the "Unknown" fallback, the generic icon.
        if (device_type.equalsIgnoreCase("PC")){
            binding.deviceLogo.setImageResource(R.drawable.ic_laptop_white);
        }else if (device_type.equalsIgnoreCase("SmartPhone")){
            binding.deviceLogo.setImageResource(R.drawable.ic_phone_white);
        }else {
            binding.deviceLogo.setImageResource(R.drawable.ic_unknown_devices_white);
        }


        binding.accessPoint.setText(access_point);
        binding.deviceUpTime.setText(up_time);
        binding.lastOnlineTime.setText(lastOnlineTime);
        binding.deviceMac.setText(device_mac);
        binding.deviceIp.setText(device_ip);
        binding.deviceStatus.setText(device_status);

        binding.uploadTraffic.setText(upload_traffic);
        binding.downloadTraffic.setText(download_traffic);
        binding.uplinkNegotiationRate.setText(uplink_negotiation_rate);
        binding.downlinkNegotiationRate.setText(downlink_negotiation_rate);

        if (!signal_strength.equalsIgnoreCase("")){
            binding.signalStrength.setText(signal_strength);
        }

        // The initial state is set before the listener is attached, so loading the page does not
        // send a request.
        binding.blacklistSwitch.setChecked(access_mode.equalsIgnoreCase("BLACKLISTED"));

        binding.blacklistSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // isPressed is true only for a user touch. Programmatic setChecked calls therefore do
            // not start another request. These happen when the switch is reverted after a failure,
            // or when populateData runs again after a refresh while this listener is already
            // attached.
            if (buttonView.isPressed()){
                if (requestQueue != null){
                    // Drops any pending request with this tag, such as a refresh still in flight,
                    // before sending the new access-mode change.
                    requestQueue.cancelAll("DeviceDetailAPICall");
                }
                changeDeviceAccessMode();
            }
        });


        // Only an exact "Online" (any case) counts as online. "Unknown" and every other state take
        // the offline branch, which shows the last-online row and hides the signal and
        // negotiation-rate rows.
        if (device_status.equalsIgnoreCase("Online")){

            setTextViewDrawableColor(binding.deviceStatus, R.color.green_light);
            binding.lastOnlineDivider.setVisibility(View.GONE);
            binding.lastOnlineLabel.setVisibility(View.GONE);
            binding.lastOnlineTime.setVisibility(View.GONE);
            binding.signalStrengthLabel.setVisibility(View.VISIBLE);
            binding.signalStrength.setVisibility(View.VISIBLE);
            binding.signalStrengthDivider.setVisibility(View.VISIBLE);

            binding.uplinkNegotiationRateLabel.setVisibility(View.VISIBLE);
            binding.uplinkNegotiationRate.setVisibility(View.VISIBLE);
            binding.uplinkDivider.setVisibility(View.VISIBLE);
            binding.downlinkNegotiationRateLabel.setVisibility(View.VISIBLE);
            binding.downlinkNegotiationRate.setVisibility(View.VISIBLE);


        }
        else {

            setTextViewDrawableColor(binding.deviceStatus, R.color.red);
            binding.lastOnlineDivider.setVisibility(View.VISIBLE);
            binding.lastOnlineLabel.setVisibility(View.VISIBLE);
            binding.lastOnlineTime.setVisibility(View.VISIBLE);
            binding.signalStrengthLabel.setVisibility(View.GONE);
            binding.signalStrength.setVisibility(View.GONE);
            binding.signalStrengthDivider.setVisibility(View.GONE);

            binding.uplinkNegotiationRateLabel.setVisibility(View.GONE);
            binding.uplinkNegotiationRate.setVisibility(View.GONE);
            binding.uplinkDivider.setVisibility(View.GONE);
            binding.downlinkNegotiationRateLabel.setVisibility(View.GONE);
            binding.downlinkNegotiationRate.setVisibility(View.GONE);
        }
    }

    // Clear fields onDestroy
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue and nulling it means a later call to either request method builds a
        // fresh queue instead of adding to a stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        if (getArguments() != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            // This clears the shared arguments bundle in place, so the MAC is gone from it after
            // destruction, unless the fragment is being recreated for a configuration change.
            getArguments().clear();
        }
    }

    @Override
    public void onDestroyView() {
        try{
            super.onDestroyView();
            // Cancelling by tag keeps Volley from delivering these responses. Their listeners read
            // binding, which is set to null on the next line.
            if (requestQueue != null){
                requestQueue.cancelAll("DeviceDetailAPICall");
            }
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Called after the user has already flipped the switch, so the switch's current state is the
     * requested mode. getParams sends it as accessMode: checked sends BLACKLIST and unchecked
     * sends WHITELIST. Failure paths flip the switch back.
     */
    private void changeDeviceAccessMode() {
        String url = getString(R.string.api_path_creatives) + getString(R.string.smart_wifi_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try{
                        Log.i("connected_devices", "connected_devices_response:" + response);

                        // A body that is not a brace-delimited object skips the credentials check.
                        // It then fails in the JSONObject constructor below and ends in the catch
                        // block, which reverts the switch.
                        if(!(response.trim().startsWith("{") && response.trim().endsWith("}"))) {

                        }else{
                            JSONObject jsonObjectError = new JSONObject(response);
                            if (!jsonObjectError.isNull("error")) {
                                // On an expired-credentials reply, the token is expired and the
                                // method returns without reverting the switch or showing a
                                // snackbar.
                                if (jsonObjectError.getString("error").trim().equals("Invalid Credentials")) {
                                    String action = "";
                                    action = binding.blacklistSwitch.isChecked() ? "BLACKLIST_DEVICE" : "WHITELIST_DEVICE";
                                    saveLogs("success","failure","Invalid Credentials",action);
                                    new TokenExpiration(getContext()).expireToken(false);
                                    return;
                                }
                            }
                        }

                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").trim().equalsIgnoreCase("success")){
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showSnackBar(getContext(), jsonObject.getString("message"), "success");
                            }
                            // The access change succeeded, so the device list is fetched again.
                            // That refreshes access_mode and the other fields from the server.
                            getConnectedDevices();
                            String action = "";
                            // The action label comes from the switch at response time. On this
                            // path the switch still shows the state that was requested.
                            action = binding.blacklistSwitch.isChecked() ? "BLACKLIST_DEVICE" : "WHITELIST_DEVICE";
                            saveLogs("success","success",jsonObject.getString("message"),action);
                        }else if (jsonObject.getString("status").trim().equals("error")){
                            String action = "";
                            action = binding.blacklistSwitch.isChecked() ? "BLACKLIST_DEVICE" : "WHITELIST_DEVICE";
                            saveLogs("success","failure",jsonObject.getString("message"),action);

                            // For this exact message, the request is sent once more with the same
                            // switch state, and the switch is not reverted. If countOfRetries is
                            // already 1, the code falls through to revert the switch and show the
                            // error.
                            if (jsonObject.getString("message").equalsIgnoreCase("Please try again later after few minutes.")){
                                if (countOfRetries == 0){
                                    countOfRetries++;
                                    changeDeviceAccessMode();
                                    return;
                                }
                            }
                            // Revert the switch since the change was rejected
                            binding.blacklistSwitch.setChecked(!binding.blacklistSwitch.isChecked());
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showSnackBar(getContext(), jsonObject.getString("message"), "error");
                            }
                        }
                    }catch (Exception e){
                        String action = "";
                        // Same label as the other branches, written inverted. It is computed
                        // before the revert below, so it names the attempted action.
                        action = !binding.blacklistSwitch.isChecked() ? "WHITELIST_DEVICE" : "BLACKLIST_DEVICE";
                        saveLogs("success","failure",e.toString(),action);
                        binding.blacklistSwitch.setChecked(!binding.blacklistSwitch.isChecked());
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(), "Error while updating device", "error");
                        }
                        FirebaseLogs.recordException(e);
                    }
                },
                error -> {
                    String action = "";
                    // Reached on network failure or timeout, after Volley's own retry. The label
                    // is taken before the switch is flipped back.
                    action = binding.blacklistSwitch.isChecked() ? "BLACKLIST_DEVICE" : "WHITELIST_DEVICE";
                    saveLogs("failure","failure",error.toString(),action);
                    binding.blacklistSwitch.setChecked(!binding.blacklistSwitch.isChecked());
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Error while updating devices", "error");
                    }
                    Log.i("Volley_error", "connected_devices_error"+ error);
                    FirebaseLogs.recordException(error);
                }
        ){
            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<>();
                params.put("userId", PrefUtil.getUserID());
                params.put("gatewayMac", PrefUtil.getGateWayMac());
                params.put("action", "CHANGE_DEVICE_ACCESS_RIGHTS");
                params.put("sessionId", PrefUtil.getSessionId().trim());
                params.put("deviceMac", DeviceDetailFragment.this.device_mac);
                params.put("token", PrefUtil.getToken().trim());
                // Read when Volley builds the request body, so it reflects the switch state at
                // send time. The automatic resend reuses the same unreverted state.
                params.put("accessMode", DeviceDetailFragment.this.binding.blacklistSwitch.isChecked() ? "BLACKLIST":"WHITELIST");
                // Keep session credentials out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("sessionId");
                loggedParams.remove("token");
                Log.i("connected_devices","connected_devices_params:"+loggedParams);

                return params;
            }
        };


        // A 30000 ms timeout with one retry. With Volley's default multiplier of 1, the retry's
        // timeout grows to 30000 + 30000 = 60000 ms, so the error listener can fire after about 90
        // seconds in total.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        // Created lazily on first use and shared by both request methods. onDestroy stops and
        // nulls it.
        if (requestQueue == null){
            requestQueue = Volley.newRequestQueue(getContext());
        }
        // The shared tag lets the switch listener and onDestroyView cancel either request type
        // together.
        stringRequest.setTag("DeviceDetailAPICall");
        requestQueue.add(stringRequest);

    }

    /**
     * Builds one JSON log record for a device access change and hands it to Logs with the
     * network-optimization logs URL. apiCallStatus says whether the HTTP call completed, and
     * apiResponseStatus says whether the server accepted the change. Any exception, including a
     * null access_point when no device matched, is only logged and recorded.
     */
    private void saveLogs(String apiCallStatus,String apiResponseStatus, String apiResponse, String action) {

        try {
            JSONObject logsObject = new JSONObject();
            Logs logs = new Logs(getContext());
            logsObject.put("action",action);
            logsObject.put("apiCallStatus",apiCallStatus);
            logsObject.put("apiResponseStatus",apiResponseStatus);
            logsObject.put("apiResponse",apiResponse);
            logsObject.put("gatewayMac",PrefUtil.getGateWayMac());
            logsObject.put("editedDeviceMac",device_mac);
            logsObject.put("editedDeviceName",device_name);
            // Removes the suffix that parseData added. For example, "5G access" becomes "5G",
            // while "Unknown" stays as it is.
            logsObject.put("wifiBand",access_point.replaceAll("access","").trim());
            logs.saveLogs(logsObject,getString(R.string.logs_api_path)+getString(R.string.network_optimization_logs));
        }catch (Exception e){
            Log.i("Logs_API",e.toString());
            FirebaseLogs.recordException(e);
        }

    }

    /**
     * Fetches the gateway's full device list. On success it stores data.devices-data in PrefUtil,
     * then re-runs parseData and populateData so this screen shows the server's latest state for
     * the same MAC.
     */
    public void getConnectedDevices(){

        String url = getString(R.string.api_path_creatives) + getString(R.string.smart_wifi_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try{
                        Log.i("connected_devices", "connected_devices_response:" + response);

                        if(!(response.trim().startsWith("{") && response.trim().endsWith("}"))) {

                        }else{
                            JSONObject jsonObjectError = new JSONObject(response);
                            if (!jsonObjectError.isNull("error")) {
                                if (jsonObjectError.getString("error").trim().equals("Invalid Credentials")) {
                                    // As in changeDeviceAccessMode, an "Invalid Credentials" reply
                                    // expires the token and stops without touching the cached
                                    // data.
                                    new TokenExpiration(getContext()).expireToken(false);
                                    return;
                                }
                            }
                        }

                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").trim().equalsIgnoreCase("success")){

                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONArray devicesArray = dataObject.getJSONArray("devices-data");
                            // The cache is overwritten before parsing, because parseData reads
                            // only from PrefUtil and not from this response.
                            PrefUtil.setConnectedDevicesData(devicesArray.toString());

                            parseData();
                            populateData();
                        }else if (jsonObject.getString("status").trim().equals("error")){
                            // A status other than "success" or "error" is ignored. An "error" with
                            // any other message is ignored as well, and the screen keeps its
                            // previous values.
                            if (jsonObject.getString("message").equalsIgnoreCase("Please try again later after few minutes.")){
                                // Uses the counter shared with changeDeviceAccessMode. If an
                                // access change already used the single resend, this refresh is
                                // not repeated.
                                if (countOfRetries == 0){
                                    countOfRetries++;
                                    getConnectedDevices();
                                }
                            }
                        }
                    }catch (Exception e){
                        Log.i("connected_devices", "connected_devices_error:" + e);
                        FirebaseLogs.recordException(e);
                    }
                },
                error -> {
                    Log.i("Volley_error", "connected_devices_error"+ error);
                    FirebaseLogs.recordException(error);
                }
        ){
            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<>();
                params.put("userId", PrefUtil.getUserID());
                params.put("gatewayMac", PrefUtil.getGateWayMac());
                params.put("action", "GET_CONNECTED_DEVICES");
                params.put("sessionId", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                // Keep session credentials out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("sessionId");
                loggedParams.remove("token");
                Log.i("connected_devices","connected_devices_params:"+loggedParams);

                return params;
            }
        };


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        if (requestQueue == null){
            requestQueue = Volley.newRequestQueue(getContext());
        }
        stringRequest.setTag("DeviceDetailAPICall");
        requestQueue.add(stringRequest);
    }


    // Parse the stored device list and fill the fields for the device with this MAC
    private void parseData(){
        try {
            // Reads the whole cached array each time. A parse failure is recorded in the catch,
            // and the fields keep whatever they held before.
            JSONArray devicesDataArray = new JSONArray(PrefUtil.getConnectedDevicesData());
            for (int i = 0;i<devicesDataArray.length();i++){
                // Matching is case-insensitive. The loop does not stop at a match, so if several
                // entries share the MAC, the last one's values win.
                if (devicesDataArray.getJSONObject(i).optString("mac").equalsIgnoreCase(device_mac)) {

                    device_name = devicesDataArray.getJSONObject(i).optString("device-name");

                    // optString returns an empty string for a missing key and the literal text
                    // "null" for a JSON null. The branches below handle both cases.
                    access_point = devicesDataArray.getJSONObject(i).optString("uplink-wifi-band");

                    device_status = devicesDataArray.getJSONObject(i).optString("state");

                    device_ip = devicesDataArray.getJSONObject(i).optString("ip");

                    upload_traffic = devicesDataArray.getJSONObject(i).optString("upload-traffic");

                    download_traffic = devicesDataArray.getJSONObject(i).optString("download-traffic");

                    uplink_negotiation_rate = devicesDataArray.getJSONObject(i).optString("up-link-negotiation-rate");

                    downlink_negotiation_rate = devicesDataArray.getJSONObject(i).optString("down-link-negotiation-rate");

                    lastOnlineTime = devicesDataArray.getJSONObject(i).optString("last-online-time");

                    device_type = devicesDataArray.getJSONObject(i).optString("device-type");

                    up_time = devicesDataArray.getJSONObject(i).optString("online-duration");

                    signal_strength = devicesDataArray.getJSONObject(i).optString("signal-strength");

                    access_mode = devicesDataArray.getJSONObject(i).optString("access-mode");


                    // optString never returns null here, so in practice the empty check decides
                    // whether the name becomes "Unknown".
                    if (device_name == null || device_name.isEmpty()){
                        device_name = "Unknown";
                    }
                    if (access_point.isEmpty()){
                        access_point = "Unknown";
                    }
                    else if (!(access_point.equalsIgnoreCase("null"))){
                        // For example, "5G" becomes "5G access". Both an empty value and the text
                        // "null" become "Unknown".
                        access_point = access_point+" access";
                    }
                    else {
                        access_point = "Unknown";
                    }
                    if (device_status.isEmpty()){
                        device_status = "Unknown";
                    }
                    if (device_mac.isEmpty()){
                        device_mac = "Unknown";
                    }
                    if (device_ip.isEmpty()){
                        device_ip = "Unknown";
                    }
                    else {
                        device_ip = "IP: "+device_ip;
                    }
                    if (upload_traffic.isEmpty()){
                        upload_traffic = "Unknown";
                    }
                    if (download_traffic.isEmpty()){
                        download_traffic = "Unknown";
                    }
                    if (uplink_negotiation_rate.isEmpty()){
                        uplink_negotiation_rate = "Unknown";
                    }
                    if (downlink_negotiation_rate.isEmpty()){
                        downlink_negotiation_rate = "Unknown";
                    }
                    if (lastOnlineTime.isEmpty()){
                        lastOnlineTime = "Unknown";
                    }
                    if (device_type.isEmpty()){
                        device_type = "Unknown";
                    }
                    if (up_time.isEmpty()){
                        up_time = "Unknown";
                    }
                    else {
                        // The raw value is treated as minutes. For example, "45" becomes "Uptime:
                        // 45 mins".
                        up_time = "Uptime: "+up_time+" mins";
                    }
                    // Because an empty signal strength becomes "Unknown", populateData's
                    // empty-string check always passes for a matched device.
                    if (signal_strength.isEmpty()){
                        signal_strength = "Unknown";
                    }
                }
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

}
