/*
 * Shows one tab of a gateway's connected devices (Online, Offline or Blocked) and lets the user
 * block or unblock a device. onCreateView reads the tab name from the arguments, and onResume then
 * runs parseData and initView in that order: parseData turns the cached device JSON from PrefUtil
 * into ConnectedDevices kept for this tab, and initView binds them to the RecyclerView. Adapter
 * callbacks either open DeviceDetailFragment for a device or send a POST through
 * changeDeviceAccessMode. On success the parent ConnectedDevicesFragment refetches the list; on
 * failure the switch is put back. Every outcome is recorded through saveLogs.
 */
package com.raltetro.fragments.More.NetworkManagement.ConnectedDevices;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.more.NetworkManagement.DevicesAdapter;
import com.raltetro.databinding.FragmentOnlineDevicesBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.NetworkManagement.ConnectedDevices;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives row clicks and block-switch changes from DevicesAdapter through the ItemListener
 * callbacks.
 */
public class OnlineDevicesFragment extends Fragment implements DevicesAdapter.ItemListener {

    private FragmentOnlineDevicesBinding binding;
    public ConnectedDevices[] data_array;
    /**
     * Not read or written anywhere in this class.
     */
    public int number_of_cards;
    private RequestQueue requestQueue;
    /**
     * Tab name from the "device_status" argument; parseData filters by it and the success path
     * maps it to the parent's tab index.
     */
    private String activeTab;
    /**
     * The same list object is handed to the adapter, so parseData refills it in place.
     */
    private List<ConnectedDevices> dataList = new ArrayList<>();
    /**
     * Only ever incremented, so one fragment instance makes at most one automatic retry in its
     * lifetime.
     */
    private int countOfRetries = 0;
    public OnlineDevicesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("DEVICES", "ONLINE DEVICES ON CREATE");
        binding = FragmentOnlineDevicesBinding.inflate(inflater, container, false);

        try {
            if (getActivity() != null)
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            // A missing argument bundle throws here and is caught, which leaves activeTab null.
            activeTab = getArguments().getString("device_status");

        } catch (Exception e) {
            FirebaseLogs.recordException(e);

        }

        return binding.getRoot();
    }

    public void parseData() {
        try {
            // Clearing first matters because onResume calls this on every resume; without it the
            // list would pile up duplicates. optString gives an empty string for a missing key,
            // so that field falls back to its default below.
            dataList.clear();
            // The cached JSON array is read fresh on every call, so changes saved by the parent
            // show up on the next resume.
            JSONArray deviceArray = new JSONArray(PrefUtil.getConnectedDevicesData());

            Log.i("DEVICES", "DEVICES ARRAY" + deviceArray);
            // Sized for every entry but never filled; the adapter gets dataList instead.
            data_array = new ConnectedDevices[deviceArray.length()];
            // If any entry fails to parse, the catch ends the loop, and the entries added before
            // it stay in the list.
            for (int i = 0; i < deviceArray.length(); i++) {
                JSONObject deviceObject = deviceArray.getJSONObject(i);
                String deviceName = deviceObject.optString("device-name");
                String accessPoint = deviceObject.optString("uplink-wifi-band");
                String deviceType = deviceObject.optString("state");
                String mac = deviceObject.optString("mac");
                String ip = deviceObject.optString("ip");
                String upload = deviceObject.optString("upload-traffic");
                String download = deviceObject.optString("download-traffic");
                String uplinkNegotiationRate = deviceObject.optString("up-link-negotiation-rate");
                String downLinkNegotiationRate = deviceObject.optString("down-link-negotiation-rate");
                String lastOnlineTime = deviceObject.optString("last-online-time");
                String friendlyName = deviceObject.optString("device-type");
                String onlineDuration = deviceObject.optString("online-duration");
                String signalStrength = deviceObject.optString("signal-strength");
                String accessMode = deviceObject.optString("access-mode");

                // Each empty field becomes "Unknown" so the card never shows a blank.
                if (deviceName.isEmpty()) {
                    deviceName = "Unknown";
                }
                // A JSON null comes back from optString as the text null, hence the extra check. A
                // band such as "5G" becomes "5G access", and saveLogs strips the suffix again.
                if (accessPoint.isEmpty() || accessPoint.equalsIgnoreCase("null")) {
                    accessPoint = "Unknown";
                } else {
                    accessPoint += " access";
                }
                if (deviceType.isEmpty()) {
                    deviceType = "Unknown";
                }
                if (mac.isEmpty()) {
                    mac = "Unknown";
                }
                if (ip.isEmpty()) {
                    ip = "Unknown";
                } else {
                    ip = "IP: " + ip;
                }
                if (upload.isEmpty()) {
                    upload = "Unknown";
                }
                if (download.isEmpty()) {
                    download = "Unknown";
                }
                if (uplinkNegotiationRate.isEmpty()) {
                    uplinkNegotiationRate = "Unknown";
                }
                if (downLinkNegotiationRate.isEmpty()) {
                    downLinkNegotiationRate = "Unknown";
                }
                if (lastOnlineTime.isEmpty()) {
                    lastOnlineTime = "Unknown";
                }
                if (friendlyName.isEmpty()) {
                    friendlyName = "Unknown";
                }
                if (onlineDuration.isEmpty()) {
                    onlineDuration = "Unknown";
                } else {
                    // For example "42" becomes "Uptime: 42 mins".
                    onlineDuration = "Uptime: " + onlineDuration + " mins";
                }

                if (signalStrength.isEmpty()) {
                    signalStrength = "Unknown";
                }

                // The Blocked tab keeps only BLACKLISTED devices, whatever their state. Other tabs
                // match the tab name against the state field ignoring case, so "Online" keeps
                // "ONLINE". A device with no state was set to "Unknown" above, so it matches
                // neither tab.
                if (activeTab.equals("Blocked")) {
                    if (accessMode.equals("BLACKLISTED"))
                        dataList.add(new ConnectedDevices(deviceName, accessPoint, mac, ip, deviceType, upload, download, uplinkNegotiationRate, downLinkNegotiationRate, lastOnlineTime, friendlyName, onlineDuration, signalStrength, accessMode));
                } else {
                    if (activeTab.equalsIgnoreCase(deviceType))
                        dataList.add(new ConnectedDevices(deviceName, accessPoint, mac, ip, deviceType, upload, download, uplinkNegotiationRate, downLinkNegotiationRate, lastOnlineTime, friendlyName, onlineDuration, signalStrength, accessMode));
                }


            }
        } catch (Exception exception) {
            Log.i("ONLINE_DEVICES", exception.toString());
        }

    }

    private void initView() {
        // A single-column grid, so the list shows one card per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView.setLayoutManager(mGridLayoutManager);
        // A new adapter is built on each resume, so it always reflects the list just rebuilt by
        // parseData.
        DevicesAdapter devicesAdapter = new DevicesAdapter(dataList, this, dataList);
        binding.recyclerView.setAdapter(devicesAdapter);
    }

    @Override
    public void onItemClick(ConnectedDevices item) {
        FirebaseLogs.trackEvent(getContext(),"view_device_details");
        DeviceDetailFragment deviceDetailFragment = new DeviceDetailFragment();
        Bundle bundle = new Bundle();
        // Only the MAC is passed; the detail screen has to locate the device from it.
        bundle.putString("device_mac", item.getMac());

        if (getActivity() != null)
            ((MainActivity) getActivity()).replaceFragment(deviceDetailFragment, "DeviceDetailFragmentTag", "OnlineDevicesFragment", true, true, bundle);
    }

    @Override
    public void onBlackList(ConnectedDevices item, Boolean isChecked, MaterialSwitch materialSwitch) {
        Log.i("DEVICES", "SWITCH STATE IS " + isChecked);
        changeDeviceAccessMode(item, isChecked, materialSwitch);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Arguments are cleared when the fragment is destroyed for good; they are kept across a
        // configuration change so the recreated instance still gets its tab name.
        if (getArguments() != null && !(getActivity() != null && getActivity().isChangingConfigurations()))
            getArguments().clear();
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Cancels by the tag set in changeDeviceAccessMode, so callbacks that still touch the
            // views don't run after they are gone.
            if (requestQueue != null)
                requestQueue.cancelAll("OnlineDevicesFragmentAPICall");
            // Dropped after cancelling, so the view hierarchy isn't kept past the view's life.
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);

        }
    }

    private void changeDeviceAccessMode(ConnectedDevices item, Boolean isChecked, MaterialSwitch materialSwitch) {
        String url = getString(R.string.api_path_creatives) + getString(R.string.smart_wifi_api);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                Log.i("connected_devices", "connected_devices_response:" + response);

                // Only a response that looks like a JSON object is checked for the credentials
                // error. Anything else falls through to the parse below, and text that isn't JSON
                // throws there into the catch.
                if(response.trim().startsWith("{") && response.trim().endsWith("}")){
                    JSONObject jsonObject1 = new JSONObject(response);
                    if(!jsonObject1.isNull("error") && jsonObject1.getString("error").trim().equals("Invalid Credentials")) {

                        saveLogs("success", "failure", "Invalid Credentials",isChecked ? "BLACKLIST_DEVICE" : "WHITELIST_DEVICE",item.getMac(),item.getName(),item.getAccessPoint());

                        // On this path the handler logs the failure and expires the session token
                        // before returning.
                        new TokenExpiration(getContext()).expireToken(false);

                        return;
                    }
                }

                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").trim().equalsIgnoreCase("success")) {
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).showSnackBar(getContext(), jsonObject.getString("message"), "success");

                    saveLogs("success", "success",jsonObject.getString("message"),isChecked ? "BLACKLIST_DEVICE" : "WHITELIST_DEVICE",item.getMac(),item.getName(),item.getAccessPoint());

                    // Throws if this fragment is not nested in ConnectedDevicesFragment; the catch
                    // below then reports an update error.
                    ConnectedDevicesFragment connectedDevicesFragment = (ConnectedDevicesFragment) requireParentFragment();
                    connectedDevicesFragment.startShimmer();
                    // The parent refetches the device list and reopens this tab: 0 Online, 1
                    // Offline, 2 Blocked.
                    connectedDevicesFragment.getConnectedDevices(activeTab.equals("Blocked") ? 2 : (!activeTab.equalsIgnoreCase("Online")) ? 1 : 0);

                } else if (jsonObject.getString("status").trim().equals("error")) {

                    // apiStatus "success" here means the HTTP call went through; the second value
                    // records that the server refused the change.
                    saveLogs("success", "failure", jsonObject.getString("message"),isChecked ? "BLACKLIST_DEVICE" : "WHITELIST_DEVICE",item.getMac(),item.getName(),item.getAccessPoint());

                    // retry once when the server asks to try again later
                    if (jsonObject.getString("message").equalsIgnoreCase("Please try again later after few minutes.") && countOfRetries == 0) {
                        countOfRetries++;
                        // Sends a fresh request with the same device and switch state; a second
                        // "try again" reply falls through to the revert below.
                        changeDeviceAccessMode(item, isChecked, materialSwitch);
                        return;
                    }
                    // Puts the switch back to its state before the tap, because the server did not
                    // apply the change.
                    materialSwitch.setChecked(!isChecked);
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).showSnackBar(getContext(), jsonObject.getString("message"), "error");
                }

            } catch (Exception e) {

                saveLogs("success", "failure", e.toString(),isChecked ? "BLACKLIST_DEVICE" : "WHITELIST_DEVICE",item.getMac(),item.getName(),item.getAccessPoint());

                materialSwitch.setChecked(!isChecked);
                if (getActivity() != null)
                    ((MainActivity) getActivity()).showSnackBar(getContext(), R.string.update_device_error, "error");
                FirebaseLogs.recordException(e);

            }

        }, error -> {
            // Network or HTTP errors from Volley arrive here, logged as "failure" at both levels.
            saveLogs("failure","failure", error.toString(),isChecked ? "BLACKLIST_DEVICE" : "WHITELIST_DEVICE",item.getMac(),item.getName(),item.getAccessPoint());

            materialSwitch.setChecked(!isChecked);
            if (getActivity() != null)
                ((MainActivity) getActivity()).showSnackBar(getContext(), R.string.update_device_error, "error");
            FirebaseLogs.recordException(error);

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Session id and token are trimmed, so stray whitespace in stored values isn't
                // sent.
                params.put("userId", PrefUtil.getUserID());
                params.put("gatewayMac", PrefUtil.getGateWayMac());
                params.put("action", "CHANGE_DEVICE_ACCESS_RIGHTS");
                params.put("sessionId", PrefUtil.getSessionId().trim());
                params.put("deviceMac", item.getMac());
                params.put("token", PrefUtil.getToken().trim());
                // Switch on sends BLACKLIST and switch off sends WHITELIST, matching the action
                // name passed to saveLogs.
                params.put("accessMode", isChecked ? "BLACKLIST" : "WHITELIST");
                Log.i("connected_devices", "connected_devices_params: deviceMac=" + params.get("deviceMac") + ", accessMode=" + params.get("accessMode"));
                return params;
            }
        };
        // Each attempt waits up to 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The queue is created on first use and then reused for later requests, including the
        // automatic retry.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getContext());

        stringRequest.setTag("OnlineDevicesFragmentAPICall");
        requestQueue.add(stringRequest);

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Log.i("DEVICES", "IN ON RESUME OF ONLINE DEVICES");
            // parseData must run before initView so the adapter is built over the refreshed list.
            parseData();
            initView();
            // The screen name is built from the tab, for example "OnlineConnectedDevicesFragment".
            FirebaseLogs.trackScreenView(getContext(),activeTab+"ConnectedDevicesFragment",activeTab+"ConnectedDevicesFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }

    /**
     * apiStatus records whether the HTTP call completed, and apiResponseStatus whether the server
     * applied the change.
     */
    private void saveLogs(String apiStatus, String apiResponseStatus, String apiResponse, String action, String editedDeviceMac, String editedDeviceName,String wifiBand){
        try {
            JSONObject jsonObject = new JSONObject();

            Logs logs = new Logs(getContext());

            jsonObject.put("action",action);
            jsonObject.put("apiCallStatus",apiStatus);
            jsonObject.put("apiResponseStatus",apiResponseStatus);
            jsonObject.put("apiResponse",apiResponse);
            jsonObject.put("gatewayMac",PrefUtil.getGateWayMac());


            // device whose editing you are recording logs
            jsonObject.put("editedDeviceMac",editedDeviceMac);
            jsonObject.put("editedDeviceName",editedDeviceName);
            // Undoes the " access" suffix that parseData added, so "5G access" is logged as "5G";
            // "Unknown" passes through unchanged.
            jsonObject.put("wifiBand",wifiBand.replaceAll("access","").trim());




            // The endpoint is built from two string resources; a failure while logging is only
            // reported and never reaches the request handlers.
            logs.saveLogs(jsonObject,getString(R.string.logs_api_path) + getString(R.string.network_optimization_logs));

        } catch (Exception e){
            FirebaseLogs.recordException(e);

        }

    }


}
