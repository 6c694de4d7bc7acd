/*
 * Drives the Optimus internet-service screen: it shows the service's details, a live list of
 * server IPs with their latency, a ping checker for an IP the user enters, and a button that
 * either subscribes to the service or switches the user's gaming pool. onCreateView runs the setup
 * in a fixed order: getDataFromIntent fills the package fields from the stored service-details
 * JSON, initializations binds them to views and wires the listeners, and termsAndConditionsWorking
 * sets up the terms section. Subscribed users then go through getPoolIp before adjustView, and
 * everyone else goes straight to adjustView, which reveals the content and loads server info. All
 * network calls are tagged Volley POSTs on one lazily created queue, and onDestroyView cancels
 * them by tag.
 */
package com.raltetro.fragments.Services.Internet.Optimus;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.OpenWebPage;
import com.raltetro.Classes.TermsConditions;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Services.Optimus.ServerPingAdapter;
import com.raltetro.adapters.Services.TermsConditionsAdapter;
import com.raltetro.databinding.FragmentOptimusBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Services.Internet.SpeedUp.SpeedUpPackageDetailFragment;
import com.raltetro.fragments.Services.ServicesRequestFragment;
import com.raltetro.models.Services.Optimus.ServerPingModel;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also acts as the terms-and-conditions adapter's ItemListener, so a click inside that list
 * reaches onItemClick below.
 */
public class OptimusFragment extends Fragment implements TermsConditionsAdapter.ItemListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private FragmentOptimusBinding binding;
    private Loader loader;
    private RequestQueue requestQueue;
    private Logs logs_obj;
    /**
     * Set from the first service plan's plan_value in getDataFromIntent; the subscription request
     * itself sends the fixed plan name "OPTIMUS".
     */
    private String planName="";
    private String package_name;
    private String package_value="";
    private String package_logo;
    private String package_description;
    private String service_plans;
    /**
     * Price of the first service plan, shown in binding.price; it stays empty if the plans array
     * is missing or empty.
     */
    private String selectedPlanPrice="";
    /**
     * Forwarded with the bandwidth and start time to SpeedUpPackageDetailFragment when the free
     * speed-up view is tapped.
     */
    private String planValueSpeedUp;
    /**
     * Starts as an empty array so termsAndConditionsWorking can still read its length when the
     * terms key is missing or fails to parse.
     */
    private JSONArray termsArray = new JSONArray();
    private JSONArray service_plans_array= new JSONArray() ;
    private ServerPingAdapter adapter;
    /**
     * This list object is handed to ServerPingAdapter and refilled in place by getServerInfo, so
     * it must not be swapped for a new list after the adapter is built.
     */
    List<ServerPingModel> serverPingList = new ArrayList<>();
    private String downloadSpeed;
    private String uploadSpeed;
    private String startTime;
    private String comments;
    /**
     * Read from "already_availed"; true switches the screen to the subscribed layout, where the
     * main button sets the pool instead of subscribing.
     */
    private Boolean subscriptionAvailed = false;
    /**
     * Chip-driven choice that selects the eastern or western endpoints and is sent as poolname by
     * setPool; only the chip listener changes it.
     */
    String serverType = "E_GAMERS";
    /**
     * Pool the server reports for a subscribed user; adjustView uses it only to decide which chip
     * to check, and every failure path resets it to "E_GAMERS".
     */
    String subscriptionPool = "E_GAMERS";
    /**
     * Holds the latency string from the last successful ping check.
     */
    String ping;
    private String logsAPI = "";
    private String manualLink;


    public OptimusFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two strings into the argument bundle under ARG_PARAM1 and ARG_PARAM2; onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static OptimusFragment newInstance(String param1, String param2) {
        OptimusFragment fragment = new OptimusFragment();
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


        // The binding is created before the try block, so the root view is returned even when a
        // setup step throws and is recorded.
        binding = FragmentOptimusBinding.inflate(inflater, container, false);

        // Order matters: initializations and termsAndConditionsWorking read the package fields,
        // terms array and subscription flag that getDataFromIntent fills.
        try {
            getDataFromIntent();
            initializations();
            termsAndConditionsWorking();
            // This listener is registered before adjustView can run, so a chip that adjustView
            // checks for a subscribed user comes through here and updates serverType before the
            // list is reloaded.
            binding.serverTypeSelection.setOnCheckedStateChangeListener((group, checkedIds) -> {
                // Only the first checked id is read, so the group is expected to have exactly one
                // chip checked when this fires.
                Chip chip = binding.serverTypeSelection.findViewById(checkedIds.get(0));
                CharSequence chipText = chip.getText();
                // Any chip whose text is not exactly "Eastern Server" selects the western pool.
                if (chipText.equals("Eastern Server")) {
                    adapter.updateData(serverPingList);
                    serverType = "E_GAMERS";
                } else {
                    adapter.updateData(serverPingList);
                    serverType = "W_GAMERS";
                }
                // Reloads the latency list from the endpoint that matches the new serverType.
                getServerInfo();

            });

            // Subscribed users must learn their current pool first; getPoolIp calls adjustView
            // itself once that request finishes or fails.
            if (subscriptionAvailed){

                getPoolIp();
            }else{
                adjustView();
            }



            // Watches the insets of the root view to react when the soft keyboard opens over the
            // IP field.
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                    // Checks the IME inset type, which reports whether the soft keyboard is
                    // currently shown.
                    boolean isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
                    if (isKeyboardVisible) {
                        Log.i("OPTIMUS", "KEYBOARD IS VISIBLE");

                        // When keyboard is visible, scroll the scroll view to make the "findIpQuestion" textview visible
                        binding.scrollView.postDelayed(() -> {
                            Log.i("OPTIMUS", "IN POST DELAYED");

                            // Runs 180 ms after the keyboard is reported and scrolls so the bottom
                            // edge of the find-IP help text sits at the top of the visible area.
                            binding.scrollView.smoothScrollTo(0, binding.findIpQuestion.getBottom());
                        }, 180);
                    } else {
                        Log.i("OPTIMUS", "KEYBOARD IS NOT VISIBLE");

                    }

                    // The insets are returned unchanged, so they are not consumed and still reach
                    // the view hierarchy.
                    return insets;
                }
            });


        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    /**
     * Sets the final layout and, for every user, hides the loading shimmer, shows the scroll view
     * and starts loading server latency data.
     */
    private void adjustView() {
        // The subscribed layout re-anchors views in code so the description and server chips sit
        // below the free speed-up view and above the collapsible ping checker.
        if (subscriptionAvailed) {
            if (subscriptionPool.equalsIgnoreCase("E_GAMERS")) {
                binding.serverTypeSelection.check(binding.easternServer.getId());
            } else {
                binding.serverTypeSelection.check(binding.westernServer.getId());
            }

            binding.freeSpeedUp.setVisibility(View.VISIBLE);

            // Each ConstraintLayout.LayoutParams is read, edited and set back, because changing
            // the fields alone does not trigger a layout pass.
            ConstraintLayout.LayoutParams descriptionParams = (ConstraintLayout.LayoutParams) binding.originDescription.getLayoutParams();
            descriptionParams.topToBottom = R.id.free_speed_up;
            // Converts 3 dp to whole pixels; at density 2.75 this is 3 × 2.75 = 8.25, truncated to
            // 8 px.
            int marginStart = (int) convertDpToPixels(getContext(), 3);
            descriptionParams.setMarginStart(marginStart);
            descriptionParams.setMarginEnd(0);
            binding.originDescription.setLayoutParams(descriptionParams);


            ConstraintLayout.LayoutParams serverTypeSelectionParams = (ConstraintLayout.LayoutParams) binding.serverTypeSelection.getLayoutParams();
            serverTypeSelectionParams.topToBottom = R.id.origin_description;
            serverTypeSelectionParams.setMarginStart(marginStart);
            serverTypeSelectionParams.setMarginEnd(0);
            binding.serverTypeSelection.setLayoutParams(serverTypeSelectionParams);


            // With the chips moved above the ping checker, both column headings are anchored
            // directly under the first divider line.
            ConstraintLayout.LayoutParams serverIpHeadingParams = (ConstraintLayout.LayoutParams) binding.serverIpHeading.getLayoutParams();
            serverIpHeadingParams.topToBottom = R.id.divider_line1;
            binding.serverIpHeading.setLayoutParams(serverIpHeadingParams);

            ConstraintLayout.LayoutParams pingHeadingParams = (ConstraintLayout.LayoutParams) binding.pingHeading.getLayoutParams();
            pingHeadingParams.topToBottom = R.id.divider_line1;
            binding.pingHeading.setLayoutParams(pingHeadingParams);

            // The ping checker heading now follows the chip group, which leaves the chips outside
            // the section that the heading collapses.
            ConstraintLayout.LayoutParams pingCheckerHeadingParams = (ConstraintLayout.LayoutParams) binding.pingCheckerHeading.getLayoutParams();
            pingCheckerHeadingParams.topToBottom = R.id.server_type_selection;
            binding.pingCheckerHeading.setLayoutParams(pingCheckerHeadingParams);

            binding.subscribeBtn.setText("Optimize Now");


        }

        // Runs for both subscribed and unsubscribed users, so the shimmer is always replaced by
        // the content.
        binding.optimusShimmer.getRoot().setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
        getServerInfo();
    }

    /**
     * Assumes the hosting activity is a MainActivity, since it sets that activity's header,
     * colours and shimmer state.
     */
    private void initializations() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Internet Services", true, R.color.black);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).changeStatusBarColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).hideShimmer();
        }

        logs_obj = new Logs(getContext());
        loader = new Loader(getContext());
        // The terms section is shown here and termsAndConditionsWorking hides it again when there
        // are no terms.
        binding.termsConditions.constraintLayout.setVisibility(View.VISIBLE);
        binding.price.setText(selectedPlanPrice);
        Log.i("BASIC", "SERVICE NAME IS " + package_name);

        binding.serviceName.setText(package_name);
        Glide.with(getContext()).load(package_logo).into(binding.serviceIcon);
        binding.description.setText(package_description);

        // The Optimus poster is set only when package_value equals "OPTIMUS", ignoring case, so
        // other values keep the layout's default image.
        if (package_value.equalsIgnoreCase("OPTIMUS")) {
            binding.poster.setImageResource(R.drawable.optimus_poster);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.serverPingRecyclerView.setLayoutManager(linearLayoutManager);
        // A fresh list is created before the adapter, so the adapter and getServerInfo share this
        // same instance from now on.
        serverPingList = new ArrayList<>();
        adapter = new ServerPingAdapter(getContext(), serverPingList);
        binding.breakdownShimmer.setVisibility(View.GONE);
        binding.serverPingRecyclerView.setAdapter(adapter);



        // Toggles the ping checker section, using the visibility of dividerLine1 as the expanded
        // or collapsed state.
        binding.pingCheckerHeading.setOnClickListener(view -> {
            // Collapsing: views are hidden, the heading gets equal 15 dp top and bottom padding,
            // and the arrow points down.
            if (binding.dividerLine1.getVisibility() == View.VISIBLE) {
                int padding = (int) convertDpToPixels(getContext(), 15);
                int paddingValue2 = (int) convertDpToPixels(getContext(), 10);
                pingCheckerViewsVisibility(View.GONE);
                // At density 2 this gives 20 px left and right and 30 px top and bottom.
                binding.pingCheckerHeading.setPadding(paddingValue2, padding, paddingValue2, padding);
                binding.whiteBgSection.setBackgroundResource(R.drawable.all_corners_small_background);
                binding.pingCheckerHeading.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ping_vector, 0, R.drawable.ic_arrow_down, 0);


            } else {
                int padding = (int) convertDpToPixels(getContext(), 15);
                int paddingValue = (int) convertDpToPixels(getContext(), 10);
                pingCheckerViewsVisibility(View.VISIBLE);
                // Expanding drops the bottom padding to 0 so the heading joins the views revealed
                // below it.
                binding.pingCheckerHeading.setPadding(paddingValue, padding, paddingValue, 0);
                binding.whiteBgSection.setBackgroundResource(R.drawable.all_corners_background);
                binding.pingCheckerHeading.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ping_vector, 0, R.drawable.ic_arrow_up, 0);


            }

        });

        // A ping check is sent only when the typed IP passes validation; checkPing hides the
        // loader on every outcome.
        binding.checkBtn.setOnClickListener(view -> {
            if (validateFields()) {
                loader.show();
                checkPing(String.valueOf(binding.ip.getText()));
            }

        });
        // Subscribed users move straight to setting the pool, while others must accept the terms
        // and subscribe, and setPool then runs from the subscription response.
        binding.subscribeBtn.setOnClickListener(view -> {
            if (subscriptionAvailed) {
                loader.show();
                // Passing false makes setPool show the server's own message instead of the
                // subscription message.
                setPool(false,"");
            } else {
                if (validateTermsConditions()) {
                    loader.show();
                    serviceSubscription();
                }
            }


        });

        // Sends the first plan's speed-up details as arguments to SpeedUpPackageDetailFragment
        // through MainActivity.replaceFragment.
        binding.freeSpeedUp.setOnClickListener(view -> {

            Bundle args = new Bundle();
            args.putString("packageType", package_value);
            args.putString("uploadSpeed", uploadSpeed);
            args.putString("downloadSpeed", downloadSpeed);
            args.putString("startTime", startTime);
            args.putString("planValue", planValueSpeedUp);

            SpeedUpPackageDetailFragment speedFrag = new SpeedUpPackageDetailFragment();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(speedFrag, "SpeedUpPackageDetailFragmentTag", "SpeedUpPackagesFragment", true, true, args);
            }

        });



        binding.findIpQuestion.setOnClickListener(view -> {
            OpenWebPage.openWebPage(getContext(), "https://"+manualLink);
        });


        // Only afterTextChanged is used; the watcher refreshes the error state on every edit and
        // ignores validateIpField's return value.
        binding.ip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.i("OPTIMUS", "IN IP TEXT CHANGED");

                // Passing true means the result reflects only this field's checks.
                validateIpField(true);
            }
        });




    }

    /**
     * Loads the latency list for the selected pool: the endpoint is picked from serverType and
     * each returned row becomes one adapter item.
     */
    private void getServerInfo() {
        String getServerInfoAPIPath;
        if (serverType.equalsIgnoreCase("W_GAMERS")) {
            getServerInfoAPIPath = getString(R.string.api_path_es) + getString(R.string.get_western_latency_data_api);

        } else {
            getServerInfoAPIPath = getString(R.string.api_path_es) + getString(R.string.get_eastern_latency_data_api);


        }

        Log.i("OPTIMUS", "API PATH IS " + getServerInfoAPIPath);


        // Responses are JSON objects whose "responsetype" decides between the success and
        // message-based error paths.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getServerInfoAPIPath, response -> {
            try {
                Log.i("server_info_API", "API RESPONSE OF GET SERVER INFO API IS " + response);


                JSONObject serverInfo = new JSONObject(response);
                String responseType = serverInfo.getString("responsetype");
                if (responseType.equalsIgnoreCase("success")) {
                    JSONArray serverInfoData = serverInfo.getJSONArray("data");
                    // The shared list is cleared and refilled in place, so the adapter sees
                    // exactly the latest response rows.
                    serverPingList.clear();
                    for (int i = 0; i < serverInfoData.length(); i++) {
                        JSONObject serverPingData = serverInfoData.getJSONObject(i);
                        String ip = serverPingData.getString("IP");
                        String responseTime="N/A";
                        // A literal "null" response time shows as "N/Ams"; otherwise the value is
                        // rounded to the nearest whole number, so "23.6" becomes "24ms".
                        if (!serverPingData.getString("RESPONSETIME").equalsIgnoreCase("null")) {
                            float floatValue = Float.parseFloat(serverPingData.getString("RESPONSETIME"));
                            int roundedInt = Math.round(floatValue);
                            String roundedString = String.valueOf(roundedInt);
                            responseTime = roundedString;
                        }

                        // The "ms" suffix is appended here for every row, including the "N/A"
                        // case.
                        serverPingList.add(new ServerPingModel(ip, responseTime + "ms"));


                    }
                    adapter.updateData(serverPingList);



                } else {
                    // An "Invalid Credentials" message ends the session through TokenExpiration;
                    // any other message is shown in a warning dialog.
                    if (serverInfo.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        TokenExpiration expiration = new TokenExpiration(getContext());
                        expiration.expireToken(false);

                    } else {
                        CustomDialog.showDialog(getContext(), "warning", serverInfo.getString("message"), "Okay", null, null, null, false);

                    }
                }
            } catch (Exception e) {
                FirebaseLogs.recordException(e);

                // Parse errors and network errors both end in handleErrorCase, which shows the
                // same snackbar.
                handleErrorCase();

            }
        }, error -> {
            Log.i("LOGIN", "ERROR RESPONSE " + error);

            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(error);
            handleErrorCase();


        }) {
            @Override
            protected Map<String, String> getParams() {
                // Every request on this screen sends the trimmed user id, session id and token
                // plus the same platform string as form parameters.
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");
                Log.i("subscriptioncheck", "subscriptionPool: " + subscriptionPool);
                Log.i("params", "serverinfoparams: " + params.keySet());
                return params;
            }
        };
        // Waits up to 60 seconds per attempt with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag("ServerInfoAPICallTag");

        // The shared queue is created on first use; without a context the request is dropped and
        // no callback runs.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Asks the server for the latency to the given IP, using the eastern or western ping endpoint
     * chosen from serverType, and shows the result in an info dialog.
     */
    private void checkPing(String ip) {
        String CHECKPINGAPIPath;
        if (serverType.equalsIgnoreCase("W_GAMERS")) {
            CHECKPINGAPIPath = getString(R.string.api_path_es) + getString(R.string.western_ping_response_api);

        } else {
            CHECKPINGAPIPath = getString(R.string.api_path_es) + getString(R.string.eastern_ping_response_api);

        }
        Log.i("checking","checkPing: " + CHECKPINGAPIPath);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CHECKPINGAPIPath, response -> {
            try {
                Log.i("check_ping_API", "API RESPONSE IS " + response);
                loader.hide();
                JSONObject responseObject = new JSONObject(response);
                String responseType = responseObject.getString("responsetype");
                if (responseType.equalsIgnoreCase("success")) {

                    // The "data" value is shown as received, with " (ms)" appended.
                    ping = responseObject.getString("data");
                    openInfoDialog("Ping is:", ping + " (ms)");


                } else {
                    if (responseObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        TokenExpiration expiration = new TokenExpiration(getContext());
                        expiration.expireToken(false);

                    } else {
                        CustomDialog.showDialog(getContext(), "warning", responseObject.getString("message"), "Okay", null, null, null, false);

                    }
                }
            } catch (Exception e) {
                // A malformed response shows the same error dialog as a network failure, so the
                // user always gets feedback after the loader closes.
                loader.hide();
                CustomDialog.showDialog(getContext(), "error", "Error while checking ping!", "Okay", null, null, null, false);

                FirebaseLogs.recordException(e);
            }
        }, error -> {
            Log.i("LOGIN", "ERROR RESPONSE " + error);
            loader.hide();
            CustomDialog.showDialog(getContext(), "error", "Error while checking ping!", "Okay", null, null, null, false);

            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(error);

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The IP is sent exactly as typed; the click handler only validated the trimmed
                // text.
                params.put("IP", ip);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");
                params.put("userid", PrefUtil.getUserID().trim());
                Log.i("params", "checkingping: " + params.keySet());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag("CheckPingSAPICallTag");
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Subscribes the user to Optimus and, on success, logs the result and chains into setPool with
     * the server's message.
     */
    private void serviceSubscription() {
        String serviceSubscriptionPath = getString(R.string.node_path) + getString(R.string.one_click_service_sub_new);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, serviceSubscriptionPath, response -> {
            try {
                loader.hide();
                Log.i("subscribe_API", "SERVICE SUB API RESPONSE IS " + response);

                JSONObject serviceSubscribed = new JSONObject(response);
                String responseType = serviceSubscribed.getString("responsetype");
                if (responseType.equalsIgnoreCase("success")) {

                    saveLogs("success", "success", serviceSubscribed.getString("message"));
                    // The loader was already hidden above, and setPool opens the dialog that leads
                    // to the service requests screen.
                    setPool(true,serviceSubscribed.getString("message"));



                } else {
                    if (serviceSubscribed.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        // Every outcome is sent to saveLogs: "success" first means the server
                        // replied, and the second value records whether the subscription itself
                        // succeeded.
                        saveLogs("success", "failure", serviceSubscribed.getString("message"));
                        TokenExpiration expiration = new TokenExpiration(getContext());
                        expiration.expireToken(false);

                    } else {
                        CustomDialog.showDialog(getContext(), "error", serviceSubscribed.getString("message"), "Okay", null, null, null, false);
                        saveLogs("success", "failure", serviceSubscribed.getString("message"));
                    }
                }
            } catch (Exception e) {
                loader.hide();
                saveLogs("success", "failure", e.toString());
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            Log.i("LOGIN", "ERROR RESPONSE " + error);
            loader.hide();
            FirebaseLogs.recordException(error);
            saveLogs("failure", "failure", error.toString());
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("servicetype", "OPTIMUS");
                params.put("planname", "OPTIMUS");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");
                Log.i("params", getString(R.string.node_path) + getString(R.string.one_click_service_sub_new) + "subscribeparams: " + params.keySet());
                return params;
            }
        };
        // Retries are set to 0, so Volley does not resend the subscription POST after a timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag("SubscribeServiceAPICallTag");

        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Posts one log entry to the service-subscription log endpoint with the fixed service and plan
     * name "Optimus" and the three given outcome strings.
     */
    private void saveLogs(String apiResult, String apiResponse, String apiResponseMessage) {

        try {
            // The endpoint is built on each call and stored in logsAPI; errors while building the
            // JSON are only recorded.
            logsAPI = getString(R.string.logs_api_path) + getString(R.string.service_subs_logs);
            JSONObject logsrequestmap = new JSONObject();
            logsrequestmap.put("servicename", "Optimus");
            logsrequestmap.put("planname", "Optimus");
            logsrequestmap.put("apiResult", apiResult);
            logsrequestmap.put("apiResponse", apiResponse);
            logsrequestmap.put("apiResponseMessage", apiResponseMessage);
            logs_obj.saveLogs(logsrequestmap, logsAPI);

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }


    /**
     * Moves the user to the pool picked by the chips; subscriptionSet says whether a subscription
     * just succeeded, and subscriptionMessage is shown in that case.
     */
    private void setPool(Boolean subscriptionSet,String subscriptionMessage) {
        String SET_POOL_API;
        SET_POOL_API = getString(R.string.api_path_es) + getString(R.string.set_pool_api);





        StringRequest stringRequest = new StringRequest(Request.Method.POST, SET_POOL_API, response -> {
            try {
                Log.i("setPool_API", "SET POOL API RESPONSE IS " + response);
                JSONObject responseObject = new JSONObject(response);
                String responseType = responseObject.getString("responsetype");
                if (responseType.equalsIgnoreCase("success")) {
                    loader.hide();

                    // Without a fresh subscription this is a plain pool switch, so only the
                    // server's message is shown.
                    if (!subscriptionSet){
                        CustomDialog.showDialog(getContext(), "success", responseObject.getString("message"), "Okay", null, null, null, false);
                    }else {
                        // After a subscription, the success dialog's action replaces this fragment
                        // with ServicesRequestFragment.
                        CustomDialog.showDialog(getContext(), "success", subscriptionMessage, "Okay", null, () -> {

                            ServicesRequestFragment serviceReqFrag = new ServicesRequestFragment();
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).replaceFragment(serviceReqFrag, "ServicesRequestFragmentTag", "OptimusFragmentTag", false, true, null);



                            }
                        }, null, false);
                    }



                } else {
                    // Here the loader is not hidden; the session is simply expired through
                    // TokenExpiration.
                    if (responseObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        TokenExpiration expiration = new TokenExpiration(getContext());
                        expiration.expireToken(false);

                    } else {
                        loader.hide();
                        // When the subscription already succeeded, a failed pool call still shows
                        // the subscription message and the same way to the requests screen.
                        if (!subscriptionSet) {

                            CustomDialog.showDialog(getContext(), "warning", responseObject.getString("message"), "Okay", null, null, null, false);
                        }else{
                            CustomDialog.showDialog(getContext(), "success", subscriptionMessage, "Okay", null, () -> {

                                ServicesRequestFragment serviceReqFrag = new ServicesRequestFragment();
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).replaceFragment(serviceReqFrag, "ServicesRequestFragmentTag", "OptimusFragmentTag", false, true, null);



                                }
                            }, null, false);
                        }

                    }
                }
            } catch (Exception e) {
                loader.hide();
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            Log.i("LOGIN", "ERROR RESPONSE " + error);
            loader.hide();
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(error);

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                // poolname follows serverType, so anything other than "W_GAMERS" is sent as
                // "E_GAMERS".
                if (serverType.equalsIgnoreCase("W_GAMERS")) {
                    params.put("poolname", "W_GAMERS");
                } else {
                    params.put("poolname", "E_GAMERS");
                }
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");
                Log.i("params", "setpoolparams: " + params.keySet());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag("SetPoolAPICallTag");
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Reads the pool a subscribed user is currently in and then calls adjustView on every path
     * except an expired session, falling back to "E_GAMERS" whenever the pool cannot be read.
     */
    private void getPoolIp() {
        String GET_POOL_API;
        GET_POOL_API = getString(R.string.api_path_es) + getString(R.string.get_pool_api);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, GET_POOL_API, response -> {
            try {
                Log.i("getPoolIp_API", "GET POOL IP API RESPONSE IS " + response);
                JSONObject responseObject = new JSONObject(response);
                String responseType = responseObject.getString("responsetype");
                if (responseType.equalsIgnoreCase("success")) {

                    // The pool comes only from the first object in "data"; any further entries are
                    // ignored.
                    JSONArray dataArray = responseObject.getJSONArray("data");
                    // Check if the JSON array is not empty
                    if (dataArray.length() != 0) {
                        // Extract the first element of the array
                        JSONObject dataObject = dataArray.getJSONObject(0);

                        // Extract the USERNAME and POOLNAME from the dataObject
                        String username = dataObject.optString("USERNAME", "");
                        // POOLNAME falls back to "E_GAMERS" when absent; the user name is read
                        // only for logging.
                        subscriptionPool = dataObject.optString("POOLNAME", "E_GAMERS");

                        Log.i("getPoolIp_API", "USERNAME: " + username + ", POOLNAME: " + subscriptionPool);

                    } else {
                        Log.i("getPoolIp_API", "Empty response array.");
                        // Handle the case when the response array is empty
                        subscriptionPool = "E_GAMERS";
                    }

                    // adjustView runs after subscriptionPool is set, because it uses that value to
                    // choose which server chip to check.
                    adjustView();


                } else {
                    if (responseObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        TokenExpiration expiration = new TokenExpiration(getContext());
                        expiration.expireToken(false);

                    } else {

                        CustomDialog.showDialog(getContext(), "warning", responseObject.getString("message"), "Okay", null, null, null, false);
                        loader.hide();
                        // A server-side failure still leaves the screen usable with the eastern
                        // pool preselected.
                        subscriptionPool = "E_GAMERS";
                        adjustView();


                    }
                }
            } catch (Exception e) {
                // Parse failures and network errors fall back the same way, so the shimmer is
                // replaced even when the pool is unknown.
                loader.hide();
                subscriptionPool = "E_GAMERS";
                adjustView();
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            Log.i("LOGIN", "ERROR RESPONSE " + error);
            loader.hide();
            subscriptionPool = "E_GAMERS";
            adjustView();
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(error);

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");
                Log.i("params", getString(R.string.api_path_es) + getString(R.string.get_pool_api) + "subscribeparams: " + params.keySet());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag("GetPoolIpAPICallTag");
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            requestQueue.add(stringRequest);
        }
    }


    /**
     * Cleans up when the view goes away: the adapter's data is cleared, the binding is released
     * and all five request tags are cancelled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (adapter != null) {
                adapter.clearData();
            }
            binding = null;
            // Cancelling by tag drops queued or in-flight requests so their callbacks do not run
            // against a view that is gone.
            if (requestQueue != null) {
                requestQueue.cancelAll("ServerInfoAPICallTag");
                requestQueue.cancelAll("CheckPingSAPICallTag");
                requestQueue.cancelAll("SubscribeServiceAPICallTag");
                requestQueue.cancelAll("SetPoolAPICallTag");
                requestQueue.cancelAll("GetPoolIpAPICallTag");
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }

    /**
     * Used by getServerInfo for both parse and network failures; it stops the breakdown shimmer
     * and shows an error snackbar through MainActivity.
     */
    private void handleErrorCase() {
        binding.breakdownShimmer.setVisibility(View.GONE);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showSnackBar(getContext(), "Error while getting data.", "error");

        }
    }

    /**
     * Builds a styled two-line message, with the heading in bold and the rest in the brown-orange
     * colour, and shows it in an info dialog.
     */
    private void openInfoDialog(String heading, String message) {
        // For "Ping is:" and "23 (ms)" this is "Ping is:", a newline, a NUL character and then "23
        // (ms)".
        String infoMessage = heading + "\n" + "\0" + message;

        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        Spannable spannable = new SpannableString(infoMessage);
        // The colour span starts at heading.length(), so the newline, the NUL character and the
        // message are all coloured.
        spannable.setSpan(boldStyle, 0, heading.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.brown_orange)), heading.length(), infoMessage.length(), 0);


        float lineSpacingMultiplier = 1.5f;

        // Stopping one character early keeps i + 2 within the text when the newline comes just
        // before the last character.
        for (int i = 0; i < infoMessage.length() - 1; i++) {
            if (infoMessage.charAt(i) == '\n') {
                // Scales only the character after each newline, which here is the NUL character,
                // by 1.5, making the second line taller.
                spannable.setSpan(new RelativeSizeSpan(lineSpacingMultiplier), i + 1, i + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        CustomDialog.showDialog(getContext(), "info", spannable, "Got it.", null, null, null, false);

    }

    /**
     * Multiplies dp by the display density; callers truncate the float with an int cast, for
     * example 10 dp at density 2.75 gives 27.5 and then 27 px.
     */
    public static float convertDpToPixels(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Shows or hides every view in the collapsible ping checker section at once.
     */
    private void pingCheckerViewsVisibility(int state) {
        binding.dividerLine1.setVisibility(state);
        // For subscribed users the description and server chips were moved above the heading in
        // adjustView, so they stay visible when the section collapses.
        if (!subscriptionAvailed) {
            binding.originDescription.setVisibility(state);
            binding.serverTypeSelection.setVisibility(state);
        }
        binding.serverIpHeading.setVisibility(state);
        binding.pingHeading.setVisibility(state);
        binding.serverPingRecyclerView.setVisibility(state);
        binding.desiredServerText.setVisibility(state);
        binding.dividerLine2.setVisibility(state);
        binding.enterIp.setVisibility(state);
        binding.ipContainer.setVisibility(state);
        binding.checkBtn.setVisibility(state);
        binding.findIpQuestion.setVisibility(state);


    }

    /**
     * Shows or clears the IP field's error and returns false for an empty, malformed or failing
     * check, or the passed-in value otherwise.
     */
    private Boolean validateIpField(Boolean isValid) {
        try {
            String IP_PATTERN = "^(?!0)(?!.*\\.$)((1?\\d?\\d|25[0-5]|2[0-4]\\d)(\\.|$)){4}$";
            Pattern pattern = Pattern.compile(IP_PATTERN);
            String ip = binding.ip.getText().toString().trim();


            // An empty field after trimming gets the "Required" error instead of the format error.
            if (!ip.equalsIgnoreCase("")) {

                if (!pattern.matcher(ip).matches()) {
                    isValid = false;
                    binding.ipContainer.setErrorEnabled(true);
                    binding.ipContainer.setError("Invalid IP address");
                    binding.ip.setBackgroundResource(R.drawable.edit_text_error_background);


                } else {
                    binding.ipContainer.setErrorEnabled(false);
                    binding.ipContainer.setError(null);
                    binding.ip.setBackgroundResource(R.drawable.edit_text_background_new);
                }


            } else {
                isValid = false;


                binding.ipContainer.setErrorEnabled(true);
                binding.ipContainer.setError("Required");
                binding.ip.setBackgroundResource(R.drawable.edit_text_error_background);


            }
        } catch (Exception e) {
            isValid = false;
            FirebaseLogs.recordException(e);

        }

        // isValid is only ever lowered, so passing true returns this field's own result.
        return isValid;
    }

    /**
     * Loads the selected service from preferences, not from the fragment arguments: name, value,
     * logo, description, subscription flag, terms, the first plan and the help link.
     */
    private void getDataFromIntent() {


        try {
            // Required keys are read with getString or getBoolean, so a missing key jumps to the
            // outer catch and leaves every later field at its default.
            JSONObject selectedServiceDetailsObj = new JSONObject(PrefUtil.getSelectedServiceDetails());
            package_name = selectedServiceDetailsObj.getString("package_name");
            Log.i("BASIC", "SERVICE NAME IS " + package_name);
            package_value = selectedServiceDetailsObj.getString("package_value");
            Log.i("BASIC", "SERVICE VALUE IS " + package_value);
            package_logo = selectedServiceDetailsObj.getString("package_logo");
            package_description = selectedServiceDetailsObj.getString("package_description");
            subscriptionAvailed = selectedServiceDetailsObj.getBoolean("already_availed");
            Log.i("dev_check", "getDataFromIntent: " +selectedServiceDetailsObj);

            service_plans = selectedServiceDetailsObj.getString("service_plans");

            // The plans and terms are parsed in their own try blocks so bad JSON there does not
            // stop the rest of the method.
            try {
                service_plans_array = new JSONArray(service_plans);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);
            }


            // On failure termsArray keeps its empty default, which later hides the terms section.
            try {
                String termsAndConditionsJsonArray = selectedServiceDetailsObj.getString("package_terms_conditions");

                termsArray = new JSONArray(termsAndConditionsJsonArray);
                Log.i("TERMS", "terms conditions " + termsArray);


            } catch (Exception e) {
                Log.i("SERVICES", "EXCEPTION HERE IS " + e);

                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);
            }


            // Only the first plan is used; an empty or unparsed plans array throws here, leaving
            // the price empty and manualLink null.
            JSONObject servicePlan = service_plans_array.getJSONObject(0);

                planName = servicePlan.getString("plan_value");

                selectedPlanPrice = servicePlan.getString("price");

                uploadSpeed = servicePlan.getString("upload_bandwidth");
                downloadSpeed = servicePlan.getString("download_bandwidth");
                startTime = servicePlan.getString("start_time");
                planValueSpeedUp = servicePlan.getString("plan_value_speedup");

            Log.i("dev_check", "getDataFromIntent: " + uploadSpeed);
            Log.i("dev_check", "getDataFromIntent: " + downloadSpeed);
            Log.i("dev_check", "getDataFromIntent: " + startTime);
            Log.i("dev_check", "getDataFromIntent: " + termsArray);
            Log.i("dev_check", "getDataFromIntent: " + planValueSpeedUp);

                // optString with a "" default means a missing help link does not throw.
                manualLink = selectedServiceDetailsObj.optString("manual_link","");

                Log.i("dev_check", "manualLink: " + manualLink);

        } catch (Exception e) {
            FirebaseLogs.recordException(e);

        }


    }


    /**
     * Validates the ping form, which has only the IP field; any exception counts as invalid.
     */
    private Boolean validateFields() {
        Boolean isValid = true;

        try {
            isValid = validateIpField(isValid);


        } catch (Exception e) {
            FirebaseLogs.recordException(e);

            isValid = false;
        }

        return isValid;


    }

    /**
     * Blocks subscribing until the terms checkbox is ticked, showing a warning dialog otherwise.
     */
    private Boolean validateTermsConditions() {
        Boolean isValid = true;
        try {
            if (!binding.termsConditions.termsConditionsCheckboxLess.isChecked()) {
                CustomDialog.showDialog(getContext(), "warning", "Please accept terms and conditions", "Okay", null, null, null, false);
                isValid = false;

            }

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
            isValid = false;
        }
        return isValid;
    }

    /**
     * Hides the terms section when there are no terms, then always hands the array and
     * subscription flag to the shared TermsConditions helper.
     */
    private void termsAndConditionsWorking() {
        try {

            if (termsArray.length() == 0) {
                binding.termsConditions.constraintLayout.setVisibility(View.GONE);

            }
            TermsConditions.termsConditionsWorking(getContext(), binding.termsConditions, termsArray, subscriptionAvailed);

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }


    /**
     * Called through the terms adapter's ItemListener; it hands the terms binding to
     * TermsConditions.termsVisibility with false.
     */
    @Override
    public void onItemClick() {
        try {
            TermsConditions.termsVisibility(binding.termsConditions, false);

        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        try {
            // Clear a stale error state when the restored IP field is empty
            if (binding.ip.getText().toString().isEmpty()) {
                // Restoring the field's text can run the TextWatcher, which marks an empty field
                // as "Required", so that error and its background are reset here.
                binding.ipContainer.setErrorEnabled(false);
                binding.ipContainer.setError(null);
                binding.ip.setBackgroundResource(R.drawable.edit_text_background_new);
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

}
