/*
 * Runs a three-state Wi-Fi optimization screen. The field status holds "start", "diagnosed" or
 * "resolved", and every state change goes through adjustViewAccordingToStatus, which rebuilds
 * optimizeData and a new list adapter. On "start", the diagnostic item list comes from a PrefUtil
 * cache, or from a GET_DIAGNOSTIC_ITEMS call that fills that cache. The start button posts
 * START_DIAGNOSIS, whose "data" object becomes diagnosedData, and the fix actions parsed from it
 * are each posted as OPTIMIZE_NETWORK. All three calls share one lazily built RequestQueue and one
 * tag, which onDestroyView cancels, and each diagnose or optimize reply is also sent to the logs
 * endpoint.
 */
package com.raltetro.fragments.More.NetworkManagement.Optimization;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.more.NetworkManagement.NetworkOptimizationDetailsAdapter;
import com.raltetro.databinding.FragmentOptimizeNetworkBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.NetworkManagement.NetworkOptimizationDetails;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the adapter's ItemListener, so a tap on a row reaches onItemClick with that row's data
 * and fixes just that one item.
 */
public class OptimizeDetailsFragment extends Fragment implements NetworkOptimizationDetailsAdapter.ItemListener {
    /**
     * Valid from onCreateView until onDestroyView sets it to null; onItemClick checks for null
     * because its dialog callback can run later.
     */
    private FragmentOptimizeNetworkBinding binding;
    /**
     * Backs the RecyclerView rows. adjustViewAccordingToStatus clears and refills it on each state
     * change, and the start branch swaps in a new list.
     */
    private List<NetworkOptimizationDetails> optimizeData = new ArrayList<>();
    private RequestQueue requestQueue;
    /**
     * JSON text of the START_DIAGNOSIS "data" object, or the "diagnosedData" argument when the
     * screen opens in a non-start state; both the diagnosed and resolved branches parse it.
     */
    private String diagnosedData;
    /**
     * status is compared case-insensitively everywhere, so "Resolved" and "resolved" take the same
     * branch, and any unknown value renders the start view. ssidIndex and wifiBandType are set
     * only when the diagnosis has a disabled-wifi-info object.
     */
    public String status, ssidIndex, wifiBandType;
    /**
     * Filled only by the start branch, in step with optimizeData, one entry per cached diagnostic
     * item.
     */
    public NetworkOptimizationDetails[] optimizeDataArray;
    /**
     * Action-type strings that fixNetwork sends, one request each. It is rebuilt on every
     * diagnosed parse and emptied by the resolved branch.
     */
    private ArrayList<String> optimizeActions = new ArrayList<>();
    /**
     * Set when any reply in the current batch of fix actions fails.
     */
    private boolean optimizeFailed = false;
    /**
     * Each counter allows one automatic resend when the server asks to try later. They are only
     * ever incremented, so each call type retries at most once per fragment instance.
     */
    private int retriesDiagnose = 0, retriesOptimize = 0, countOfRetries = 0;
    /**
     * Replaced by a new object on every saveNetworkOptimizationLogs call, so entries never carry
     * keys from an earlier log.
     */
    JSONObject logs_data = new JSONObject();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false; the fragment framework attaches the returned root
        // itself.
        binding = FragmentOptimizeNetworkBinding.inflate(inflater, container, false);
        // Any failure during setup is recorded, and the root view is still returned, so the screen
        // opens even if part of it is not populated.
        try {
            adjustHeader();
            initializations();

            //get bundle
            status = getArguments().getString("statusOfOptimization");
            // A missing statusOfOptimization argument means the screen starts fresh.
            if (status == null) {
                status = "start";
            }

            Log.i("OPTIMIZE_DETAILS", "STATUS IS " + status);

            // The item list is fetched only when the cache is blank; otherwise the start view is
            // built straight from PrefUtil without a network call.
            if (status.equalsIgnoreCase("start")) {//calling this condition to get diagnosis items to show
                if (PrefUtil.getSmartDiagnosticItems().trim().equalsIgnoreCase("")) {
                    getSmartWifiDiagnosticItems();
                } else {
                    adjustViewAccordingToStatus();
                }
            } else {
                // For any non-start status the diagnosis comes from the arguments, so a reopened
                // screen shows its earlier result without diagnosing again.
                diagnosedData = getArguments().getString("diagnosedData");
                adjustViewAccordingToStatus();
            }

            // The click listeners are wired on every path; they read status when clicked, so later
            // state changes need no rewiring.
            smartDiagnosticFunctionality();
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    /**
     * Persists status, then builds the header and rows for the current state. It is called again
     * after every state change and may call itself once, when a diagnosis finds nothing to fix.
     * Each branch ends with initView, so the list is refreshed even when parsing fails.
     */
    @SuppressLint("SetTextI18n")
    private void adjustViewAccordingToStatus() {
        //saving status in preferences
        PrefUtil.setStatusOfOptimizationDashboard(status);

        // Every branch appends rows, so clearing first stops rows from an earlier state from
        // piling up.
        optimizeData.clear();
        if (status.equalsIgnoreCase("diagnosed")) {//parsing diagnosis data
            try {
                // With no diagnosis text, no rows are added, and initView below shows an empty
                // list.
                if (diagnosedData != null && !diagnosedData.trim().isEmpty()) {
                    Log.i("OPTIMIZE", "IN DIAGNOSED");
                    JSONObject diagnosisResponse = new JSONObject(diagnosedData);
                    // A new list, so actions from an earlier diagnosis are never resent.
                    optimizeActions = new ArrayList<>();
                    String itemsToBeFixed = "";
                    //parsing diagnosis data and storing data in different singular variables
                    if (diagnosisResponse.has("items-to-be-fixed")) {
                        binding.itemsHandledCount.setText(diagnosisResponse.getString("items-to-be-fixed"));
                        itemsToBeFixed = diagnosisResponse.getString("items-to-be-fixed");
                        if (diagnosisResponse.getString("items-to-be-fixed").trim().equalsIgnoreCase("1")) {
                            binding.itemsToHandleText.setText("item to be \nhandled");
                        } else {
                            binding.itemsToHandleText.setText("items to be \nhandled");
                        }
                    }
                    // Disabled Wi-Fi puts its action first and saves the SSID index and radio
                    // type. optimizeNetworkAPI later sends the radio type as wifiBandType and logs
                    // the SSID index for ENABLE_WIFI.
                    if (diagnosisResponse.has("disabled-wifi-info")) {
                        optimizeActions.add(diagnosisResponse.getJSONObject("disabled-wifi-info").getString("action-type"));
                        ssidIndex = diagnosisResponse.getJSONObject("disabled-wifi-info").getString("ssid-index");
                        wifiBandType = diagnosisResponse.getJSONObject("disabled-wifi-info").getString("radio-type");
                    }
                    // A missing diagnostic-items-info throws here; the catch logs it and initView
                    // still runs with whatever rows were added.
                    JSONArray diagnosticItems = diagnosisResponse.getJSONArray("diagnostic-items-info");
                    for (int i = 0; i < diagnosticItems.length(); i++) {
                        JSONObject item = diagnosticItems.getJSONObject(i);
                        // Prefers diagnosis-result, falls back to status, and uses "" when an item
                        // has neither.
                        String diagnosisResult = "";
                        if (item.has("diagnosis-result")) {
                            diagnosisResult = item.getString("diagnosis-result");
                        } else if (item.has("status")) {
                            diagnosisResult = item.getString("status");
                        }
                        // While Wi-Fi is disabled, the item list is hidden in favour of the
                        // enable-Wi-Fi group, and rows carry only category and image, with "NA"
                        // elsewhere.
                        if (diagnosisResponse.has("disabled-wifi-info")) {
                            binding.wifiDisabledGroup.setVisibility(View.VISIBLE);
                            binding.networkProps.setVisibility(View.GONE);

                            optimizeData.add(new NetworkOptimizationDetails(item.getString("category"), "NA",
                                    "NA", "null", "NA", item.getString("image-android")));
                        } else {
                            binding.wifiDisabledGroup.setVisibility(View.GONE);
                            binding.networkProps.setVisibility(View.VISIBLE);

                            optimizeData.add(new NetworkOptimizationDetails(item.getString("category"), diagnosisResult,
                                    item.getString("description"), item.getString("action-text"), item.getString("action-type"), item.getString("image-android")));
                        }
                        // Only an item with a diagnosis-result other than "Normal" and an
                        // action-type other than the literal text "null" is queued, and only when
                        // Wi-Fi is not disabled. An item with diagnosis-result "Weak" and
                        // action-type "X" queues "X"; one with only a "status" key queues nothing.
                        if ((item.has("diagnosis-result") && !item.getString("diagnosis-result").equalsIgnoreCase("Normal")) && (!diagnosisResponse.has("disabled-wifi-info") && !item.getString("action-type").equalsIgnoreCase("null"))) {
                            optimizeActions.add(item.getString("action-type"));
                        }
                    }
                    // Both conditions must hold. An empty queue with items-to-be-fixed "2" still
                    // shows the count, and the re-entry as "Resolved" hits the resolved branch
                    // because of the case-insensitive match. After it returns, this outer call
                    // runs initView a second time with the same rows.
                    if (optimizeActions.isEmpty() && itemsToBeFixed.equalsIgnoreCase("0")) {
                        status = "Resolved";
                        adjustViewAccordingToStatus();
                    } else {
                        // Replaces the start text and loader with the count of items still to
                        // handle.
                        binding.startText.setVisibility(View.GONE);
                        binding.loaderAnim.setVisibility(View.GONE);
                        binding.itemsHandledCount.setVisibility(View.VISIBLE);
                        binding.itemsToHandleText.setVisibility(View.VISIBLE);
                        if (diagnosisResponse.getString("items-to-be-fixed").trim().equalsIgnoreCase("1")) {
                            binding.itemsToHandleText.setText("item to be \nhandled");
                        } else {
                            binding.itemsToHandleText.setText("items to be \nhandled");
                        }
                    }
                }
            } catch (Exception e) {
                Log.i("h", "EXCEPTION IN DIAGNOSED PARSING" + e);
                FirebaseLogs.recordException(e);
            }
            // Runs even after a parse exception, so the list always gets an adapter for the
            // diagnosed state.
            initView();
        } else if (status.equalsIgnoreCase("resolved")) {
            binding.startText.setVisibility(View.VISIBLE);
            binding.loaderAnim.setVisibility(View.GONE);
            binding.itemsToHandleText.setVisibility(View.GONE);
            binding.itemsHandledCount.setVisibility(View.GONE);

            // Shown instead of the count once fixes succeed; the start button ignores clicks in
            // this state.
            binding.startText.setText("Optimized");
            try {
                if (diagnosedData != null && !diagnosedData.trim().isEmpty()) {
                    JSONObject diagnosisResponse = new JSONObject(diagnosedData);
                    optimizeActions = new ArrayList<>();
                    JSONArray diagnosticItems = diagnosisResponse.getJSONArray("diagnostic-items-info");
                    for (int i = 0; i < diagnosticItems.length(); i++) {
                        String diagnosisResult = "";
                        JSONObject item = diagnosticItems.getJSONObject(i);
                        if (item.has("diagnosis-result")) {
                            diagnosisResult = item.getString("diagnosis-result");
                        } else if (item.has("status")) {
                            diagnosisResult = item.getString("status");
                        }
                        binding.wifiDisabledGroup.setVisibility(View.GONE);
                        binding.networkProps.setVisibility(View.VISIBLE);
                        optimizeData.add(new NetworkOptimizationDetails(item.getString("category"), "Normal",
                                "NA", "NA", "NA", item.getString("image-android")));
                    }
                }
            } catch (Exception e) {
                Log.i("h", "EXCEPTION " + e);
                FirebaseLogs.recordException(e);
            }
            initView();
        } else {
            binding.startText.setVisibility(View.VISIBLE);
            binding.itemsToHandleText.setVisibility(View.GONE);
            binding.itemsHandledCount.setVisibility(View.GONE);
            binding.loaderAnim.setVisibility(View.GONE);

            binding.startText.setText("Start");
            binding.wifiDisabledGroup.setVisibility(View.GONE);
            binding.wifiDisabledImg.setVisibility(View.GONE);
            binding.networkProps.setVisibility(View.VISIBLE);
            try {
                // An empty cache leaves the list empty instead of throwing on parse.
                if (PrefUtil.getSmartDiagnosticItems() != null && !PrefUtil.getSmartDiagnosticItems().trim().isEmpty()) {
                    JSONArray jsonArray = new JSONArray(PrefUtil.getSmartDiagnosticItems());
                    optimizeData = new ArrayList<>();
                    // The array is sized from the cached JSON array, so both collections hold one
                    // entry per item.
                    optimizeDataArray = new NetworkOptimizationDetails[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Log.i("h", "CHECK" + jsonArray.getString(i));
                        optimizeDataArray[i] = new NetworkOptimizationDetails(jsonArray.getJSONObject(i).getString("category"), "NA",
                                "NA", "NA", "NA", jsonArray.getJSONObject(i).getString("image-android"));
                        optimizeData.add(optimizeDataArray[i]);
                    }
                } else {
                    Log.i("OPTIMIZE", "Smart diagnostic items data is empty or null");
                }
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
                Log.i("h", "EXCEPTION" + e);
            }
            initView();
        }
    }

    /**
     * Builds a new single-column adapter each time and passes it status, so rows are drawn for the
     * current state; this fragment receives row clicks.
     */
    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.networkProps.setLayoutManager(gridLayoutManager);
        NetworkOptimizationDetailsAdapter optimizeAdapter = new NetworkOptimizationDetailsAdapter(optimizeData, status, this);
        binding.networkProps.setAdapter(optimizeAdapter);
    }

    /**
     * Assumes the host is MainActivity; any other host throws on the cast, and onCreateView's
     * catch records it.
     */
    private void adjustHeader() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Optimize Wifi", true, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
    }

    /**
     * Hides the host activity's loading shimmer once this screen takes over.
     */
    private void initializations() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).hideShimmer();
        }
    }

    /**
     * The enable-Wi-Fi button sends the queued actions straight away. The start button diagnoses
     * in the start state, asks for confirmation in the diagnosed state when actions are queued,
     * and ignores clicks in any other state.
     */
    private void smartDiagnosticFunctionality() {
        binding.enableWifiButton.setOnClickListener(v -> fixNetwork());

        binding.startOptimizeButton.setOnClickListener(v -> {
            if (status.equalsIgnoreCase("start")) {
                Log.i("h", "Optimize Now Clicked");
                diagnoseNetwork();
            } else if (status.equalsIgnoreCase("diagnosed") && !optimizeActions.isEmpty()) {
                CustomDialog.showDialog(getContext(), "info", getString(R.string.optimize_confirmation_msg), "Proceed", "Cancel",
                        this::fixNetwork, null, false);
            }
        });
    }

    /**
     * Swaps the start text for the loader until diagnoseAPI's reply changes the view again.
     */
    private void diagnoseNetwork() {
        Log.i("h", "Optimize Network");
        binding.startText.setVisibility(View.GONE);
        binding.loaderAnim.setVisibility(View.VISIBLE);
        diagnoseAPI();
    }

    /**
     * Posts START_DIAGNOSIS. Success stores the data and moves to "diagnosed". A "try again later"
     * error resends once, and any other error, parse failure or network failure logs it, shows a
     * snackbar and returns to "start".
     */
    private void diagnoseAPI() {
        String url = getString(R.string.api_path_creatives) + getString(R.string.smart_wifi_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                Log.i("diagnostic", "diagnose_response:" + response);
                // Only a body that looks like a JSON object is checked for "Invalid Credentials",
                // which expires the token and skips all other handling.
                if (response.trim().startsWith("{") && response.trim().endsWith("}")) {
                    JSONObject error_obj = new JSONObject(response);
                    if (!error_obj.isNull("error")) {
                        if (error_obj.getString("error").trim().equals("Invalid Credentials")) {
                            saveNetworkOptimizationLogs("START_DIAGNOSIS", "success", "failure", "Invalid Credentials",
                                    "NA", "NA");
                            TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                            tokenExpiration.expireToken(false);
                            return;
                        }
                    }
                }
                // A non-JSON body throws here, and the catch treats it as a failed diagnosis.
                JSONObject jsonObject1 = new JSONObject(response);
                if (jsonObject1.getString("status").trim().equalsIgnoreCase("success")) {
                    JSONObject diagnosis_data = jsonObject1.getJSONObject("data");
                    Log.i("h", "DATA OF ITEMS" + diagnosis_data);
                    // Stored as text, so adjustViewAccordingToStatus can re-parse it on each later
                    // state change.
                    this.diagnosedData = diagnosis_data.toString();
                    status = "diagnosed";

                    saveNetworkOptimizationLogs("START_DIAGNOSIS", "success", "success", jsonObject1.getString("data").trim(),
                            "NA", "NA");
                    adjustViewAccordingToStatus();
                } else if (jsonObject1.getString("status").trim().equals("error")) {
                    //retry once if the server asks to try again later
                    if (jsonObject1.getString("message").
                            equalsIgnoreCase("Please try again later after few minutes.")) {
                        // The retry goes through diagnoseAPI itself, so it sends a fresh request
                        // with the same parameters.
                        if (retriesDiagnose == 0) {
                            retriesDiagnose++;
                            diagnoseAPI();
                            return;
                        }
                    }
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).
                                showSnackBar(getContext(), jsonObject1.getString("message"), "error");
                    // Returning to "start" lets the user press the button again.
                    status = "start";
                    saveNetworkOptimizationLogs("START_DIAGNOSIS", "success", "failure", jsonObject1.
                            getString("message").trim(), "NA", "NA");
                    adjustViewAccordingToStatus();
                }
            } catch (Exception e) {
                saveNetworkOptimizationLogs("START_DIAGNOSIS", "success", "failure", e.toString(),
                        "NA", "NA");
                status = "start";
                adjustViewAccordingToStatus();
                if (getActivity() != null)
                    ((MainActivity) getActivity()).
                            showSnackBar(getContext(), R.string.diagnosis_error_msg, "error");
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            // A network or HTTP failure is logged with apiCallStatus "failure" and handled like a
            // failed reply.
            saveNetworkOptimizationLogs("START_DIAGNOSIS", "failure", "failure",
                    error.toString(), "NA", "NA");
            status = "start";
            adjustViewAccordingToStatus();
            if (getActivity() != null)
                ((MainActivity) getActivity()).
                        showSnackBar(getContext(), R.string.diagnosis_error_msg, "error");
            Log.i("Volley_error", "connected_devices_error" + error);
            FirebaseLogs.recordException(error);
        }) {
            // Sent as form fields, read from PrefUtil and trimmed when Volley builds the body; the
            // log shows only the keys, not the values.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", PrefUtil.getUserID().trim());
                params.put("gatewayMac", PrefUtil.getGateWayMac().trim());
                params.put("action", "START_DIAGNOSIS");
                params.put("sessionId", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                Log.i("diagnose", "diagnose_params:" + params.keySet());
                return params;
            }
        };

        //default retry if timeout occurs
        int timeOut = 30000;
        // The first attempt waits 30000 ms; on timeout Volley retries once, growing the timeout by
        // 30000 × 1.0 to 60000 ms, so the error listener can take about 90 s.
        RetryPolicy policy = new DefaultRetryPolicy(timeOut, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        // Nothing is sent when the fragment is detached; the queue is created on first use and
        // reused by all three calls.
        if (getContext() != null) {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(getContext());

            // The shared tag lets onDestroyView cancel every pending call at once.
            stringRequest.setTag("OptimizeDetailsFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Called from the confirmation dialog and from the enable-Wi-Fi button. Each request's reply
     * updates status on its own, in whatever order the replies arrive.
     */
    private void fixNetwork() {
        binding.startText.setVisibility(View.GONE);
        binding.itemsHandledCount.setVisibility(View.GONE);
        binding.itemsToHandleText.setVisibility(View.GONE);
        binding.loaderAnim.setVisibility(View.VISIBLE);
        // Every queued action is sent as its own request at the same moment. A success moves to
        // "resolved" only if no reply in the batch has failed, and any failure moves back to
        // "diagnosed".
        optimizeFailed = false;
        // Requests are sent in list order, so in the Wi-Fi-disabled case the disabled-Wi-Fi action
        // goes first.
        for (int i = 0; i < optimizeActions.size(); i++) {
            optimizeNetworkAPI(optimizeActions.get(i));
        }
    }

    /**
     * Posts OPTIMIZE_NETWORK for one action type. ENABLE_WIFI also sends wifiBandType and logs
     * ssidIndex; every other type logs "NA". Each reply moves the screen to "resolved" or back to
     * "diagnosed".
     */
    private void optimizeNetworkAPI(String optimizeType) {
        String url = getString(R.string.api_path_creatives) + getString(R.string.smart_wifi_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                Log.i("diagnostic", "diagnose_response:" + response);
                if (response.trim().startsWith("{") && response.trim().endsWith("}")) {
                    JSONObject error_obj = new JSONObject(response);
                    if (!error_obj.isNull("error")) {
                        if (error_obj.getString("error").trim().equals("Invalid Credentials")) {
                            if (optimizeType.equalsIgnoreCase("ENABLE_WIFI")) {
                                saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure", "Invalid Credentials",
                                        optimizeType, ssidIndex);
                            } else {
                                saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure", "Invalid Credentials",
                                        optimizeType, "NA");
                            }
                            TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                            tokenExpiration.expireToken(false);
                            return;
                        }
                    }
                }
                JSONObject jsonObject1 = new JSONObject(response);
                if (jsonObject1.getString("status").trim().equalsIgnoreCase("success")) {
                    // With actions A and B, a failure on A sets the flag, so a later success on B
                    // stays "diagnosed". If A succeeds first, the screen goes to "resolved", and a
                    // later failure on B re-parses the diagnosis back to "diagnosed".
                    if (!optimizeFailed) {
                        status = "resolved";
                        adjustViewAccordingToStatus();
                    }

                    if (optimizeType.equalsIgnoreCase("ENABLE_WIFI")) {
                        saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "success",
                                jsonObject1.getString("message").trim(), optimizeType, ssidIndex);
                    } else {
                        saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "success",
                                jsonObject1.getString("message").trim(), optimizeType, "NA");
                    }
                } else if (jsonObject1.getString("status").trim().equals("error")) {
                    //retry once if the server asks to try again later
                    if (jsonObject1.getString("message").
                            equalsIgnoreCase("Please try again later after few minutes.")) {
                        // One counter serves every action for the fragment's life, so only the
                        // first action to get "try again later" is resent.
                        if (retriesOptimize == 0) {
                            retriesOptimize++;
                            optimizeNetworkAPI(optimizeType);
                            return;
                        }
                    }
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).showSnackBar(getContext(),
                                jsonObject1.getString("message"), "error");
                    // Set before the view switch, so replies that arrive later in this batch
                    // cannot move to "resolved".
                    optimizeFailed = true;
                    status = "diagnosed";
                    adjustViewAccordingToStatus();

                    if (optimizeType.equalsIgnoreCase("ENABLE_WIFI")) {
                        saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure",
                                jsonObject1.getString("message"), optimizeType, ssidIndex);
                    } else {
                        saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure",
                                jsonObject1.getString("message"), optimizeType, "NA");
                    }
                }
            } catch (Exception e) {
                // A bad reply body fails the batch the same way an error status does.
                optimizeFailed = true;
                status = "diagnosed";
                adjustViewAccordingToStatus();

                if (optimizeType.equalsIgnoreCase("ENABLE_WIFI")) {
                    saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure",
                            e.toString(), optimizeType, ssidIndex);
                } else {
                    saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure",
                            e.toString(), optimizeType, "NA");
                }

                if (getActivity() != null)
                    ((MainActivity) getActivity()).
                            showSnackBar(getContext(), R.string.optimize_error_msg, "error");
                Log.i("connected_devices", "connected_devices_error:" + e);
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            // A transport failure also fails the batch and re-parses the diagnosis, so the fix
            // buttons work again.
            optimizeFailed = true;
            status = "diagnosed";
            adjustViewAccordingToStatus();

            if (optimizeType.equalsIgnoreCase("ENABLE_WIFI")) {
                saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure",
                        error.toString(), optimizeType, ssidIndex);
            } else {
                saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure",
                        error.toString(), optimizeType, "NA");
            }
            if (getActivity() != null)
                ((MainActivity) getActivity()).
                        showSnackBar(getContext(), R.string.optimize_error_msg, "error");
            Log.i("Volley_error", "connected_devices_error" + error);
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", PrefUtil.getUserID().trim());
                params.put("gatewayMac", PrefUtil.getGateWayMac().trim());
                params.put("action", "OPTIMIZE_NETWORK");
                params.put("optimizationType", optimizeType.trim());
                // wifiBandType is set only when the diagnosis had disabled-wifi-info, which is
                // where ENABLE_WIFI comes from.
                if (optimizeType.equalsIgnoreCase("ENABLE_WIFI"))
                    params.put("wifiBandType", wifiBandType.trim());
                params.put("sessionId", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                Log.i("diagnose", "diagnose_params:" + params.keySet());
                return params;
            }
        };

        //default retry if timeout occurs
        int timeOut = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(timeOut, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);

        if (getContext() != null) {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(getContext());

            stringRequest.setTag("OptimizeDetailsFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * After confirmation, sends only this row's action parameter. The failure flag is reset, so
     * this one reply alone decides the resulting state.
     */
    @Override
    public void onItemClick(NetworkOptimizationDetails optimizeData) {
        CustomDialog.showDialog(getContext(), "warning", getString(R.string.optimize_confirmation_msg), "Proceed", "Cancel", () -> {
            Log.d("d", "Resolve Issues");

            // Check if binding is not null before using it
            if (binding != null) {
                binding.startText.setVisibility(View.GONE);
                binding.itemsHandledCount.setVisibility(View.GONE);
                binding.itemsToHandleText.setVisibility(View.GONE);
                binding.loaderAnim.setVisibility(View.VISIBLE);
            }

            // Optimize network API
            optimizeFailed = false;
            optimizeNetworkAPI(optimizeData.getActionParam());
        }, null, false);
    }

    /**
     * Builds a fresh log entry with the action, the fields that belong to that action, the call
     * and response outcomes and the gateway MAC, then posts it. The ssidIndex parameter hides the
     * field of the same name, so callers pass the value to log.
     */
    private void saveNetworkOptimizationLogs(String action, String apiCallStatus, String apiResponseStatus,
                                             String apiResponse, String optimizationType, String ssidIndex) {
        try {
            logs_data = new JSONObject();
            Logs networkOptimizationLogs = new Logs(getContext());

            logs_data.put("action", action);

            // Extra keys depend on the action: the serial number for GET_ONT_MAC, and the
            // optimization type for OPTIMIZE_NETWORK, plus the SSID index when it is ENABLE_WIFI.
            if (action.equalsIgnoreCase("GET_ONT_MAC")) {
                logs_data.put("serialNumber", PrefUtil.getSerialNumber());
            } else if (action.equalsIgnoreCase("OPTIMIZE_NETWORK")) {
                logs_data.put("optimizationType", optimizationType);
                if (optimizationType.equalsIgnoreCase("ENABLE_WIFI")) {
                    logs_data.put("ssidIndex", ssidIndex);
                }
            }
            logs_data.put("apiCallStatus", apiCallStatus);
            logs_data.put("apiResponseStatus", apiResponseStatus);
            logs_data.put("apiResponse", apiResponse);
            logs_data.put("gatewayMac", PrefUtil.getGateWayMac());

            // Sent to the logs path plus the network-optimization endpoint; any failure is only
            // recorded, so logging never changes the screen state.
            networkOptimizationLogs.saveLogs(logs_data, getString(R.string.
                    logs_api_path) + getString(R.string.network_optimization_logs));
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Fetches the item list for the start view, caches it in PrefUtil, then renders. Every outcome
     * stops the shimmer and calls adjustViewAccordingToStatus, so the view falls back to whatever
     * is cached.
     */
    private void getSmartWifiDiagnosticItems() {
        startOptimizeItemsShimmer();
        String url = getString(R.string.api_path_creatives) + getString(R.string.smart_wifi_api);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                Log.i("diagnostic_items", "diagnostic_items_response:" + response);
                if (response.trim().startsWith("{") && response.trim().endsWith("}")) {
                    JSONObject error_obj = new JSONObject(response);
                    if (!error_obj.isNull("error")) {
                        if (error_obj.getString("error").trim().equals("Invalid Credentials")) {
                            TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                            tokenExpiration.expireToken(false);
                            return;
                        }
                    }
                }

                JSONObject jsonObject1 = new JSONObject(response);
                // The items are cached whenever the reply has "data", even before status is
                // checked, so an error reply that carries data still fills the cache.
                if (jsonObject1.has("data")) {
                    PrefUtil.setSmartDiagnosticItems(jsonObject1.getJSONObject("data").
                            getJSONArray("diagnostic-items-data").toString());
                }

                if (jsonObject1.getString("status").trim().equalsIgnoreCase("success")) {
                    stopOptimizeItemsShimmer();
                    adjustViewAccordingToStatus();
                } else if (jsonObject1.getString("status").trim().equals("error")) {
                    //retry once if the server asks to try again later
                    if (jsonObject1.getString("message").
                            equalsIgnoreCase("Please try again later after few minutes.")) {
                        // A retry calls this method again, which restarts the shimmer before the
                        // new request.
                        if (countOfRetries == 0) {
                            countOfRetries++;
                            getSmartWifiDiagnosticItems();
                            return;
                        }
                    }
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).showSnackBar(getContext(),
                                jsonObject1.getString("message"), "error");
                    // After an error the start view is built from the cache, which may still be
                    // empty.
                    stopOptimizeItemsShimmer();
                    adjustViewAccordingToStatus();
                }
            } catch (Exception e) {
                stopOptimizeItemsShimmer();
                adjustViewAccordingToStatus();
                if (getActivity() != null)
                    ((MainActivity) getActivity()).
                            showSnackBar(getContext(), R.string.optimize_wifi_error_msg, "error");
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            stopOptimizeItemsShimmer();
            adjustViewAccordingToStatus();
            if (getActivity() != null)
                ((MainActivity) getActivity()).
                        showSnackBar(getContext(), R.string.optimize_wifi_error_msg, "error");
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                // Unlike the other fields and the other two calls, userId and gatewayMac are not
                // trimmed here.
                params.put("userId", PrefUtil.getUserID());
                params.put("gatewayMac", PrefUtil.getGateWayMac());
                params.put("action", "GET_DIAGNOSTIC_ITEMS");
                params.put("sessionId", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                Log.i("connected_devices", "connected_devices_params:" + params.keySet());
                return params;
            }
        };

        //default retry if timeout occurs
        int timeOut = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(timeOut, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);

        if (getContext() != null) {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(getContext());

            stringRequest.setTag("OptimizeDetailsFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Shown while the diagnostic items load and hidden again by stopOptimizeItemsShimmer on every
     * reply path.
     */
    private void startOptimizeItemsShimmer() {
        binding.shimmerItems.startShimmer();
        binding.shimmerItems.setVisibility(View.VISIBLE);
    }

    private void stopOptimizeItemsShimmer() {
        binding.shimmerItems.stopShimmer();
        binding.shimmerItems.setVisibility(View.GONE);
    }

    /**
     * The configuration-change check keeps the arguments when Android recreates the fragment, so
     * it reopens in the same state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Log.i("OPTIMIZE_DETAILS", "IN ON DESTROY OF FRAGMENT");
            if (getArguments() != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
                // Empties the arguments so status and diagnosedData are not read from them again,
                // unless the fragment is being recreated for a configuration change.
                getArguments().clear();
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Pending calls are cancelled before binding is nulled, so their callbacks do not run against
     * a destroyed view.
     */
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (requestQueue != null)
                requestQueue.cancelAll("OptimizeDetailsFragmentAPICall");
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Reports a screen view each time the fragment returns to the foreground; a failure is only
     * recorded.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            //firebase
            FirebaseLogs.trackScreenView(getContext(), "OptimizeDetailsFragment", "OptimizeDetailsFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
