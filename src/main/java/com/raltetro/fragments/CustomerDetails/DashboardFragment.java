/*
 * Drives the customer dashboard screen. Background threads read the cached landing-data JSON array
 * from PrefUtil to fill the plan-usage and payment cards, and post their view updates back with
 * runOnUiThread. Volley POST requests check package-upgrade eligibility, fetch and confirm a
 * referral, and run the smart Wi-Fi flow, which loads diagnostic items, diagnoses and then
 * optimizes. The Wi-Fi flow moves statusOfOptimization through "start", "diagnosed" and
 * "resolved". adjustViewAccordingToStatus renders that status and saves it to PrefUtil, and
 * onCreateView reads it back from there. All requests share one lazily created queue and one tag,
 * so onDestroyView can cancel every request still in flight.
 */
package com.raltetro.fragments.CustomerDetails;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.Classes.ViewAdjust;
import com.raltetro.R;
import com.raltetro.adapters.DataUsageAdapter;
import com.raltetro.adapters.more.NetworkManagement.SmartDiagnosticsAdapter;
import com.raltetro.databinding.FragmentDashboardBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Billing.OnlinePaymentFragment;
import com.raltetro.fragments.More.NetworkManagement.Optimization.OptimizeDetailsFragment;
import com.raltetro.fragments.Services.ServicesDetailsFragment;
import com.raltetro.fragments.Services.ServicesFragment;
import com.raltetro.fragments.Services.ServicesRequestFragment;
import com.raltetro.fragments.Support.SupportFragment;
import com.raltetro.models.CustomerDetails.DataUsage;
import com.raltetro.models.NetworkManagement.SmartDiagnosticItems;
import com.raltetro.models.Services.ServicesModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives row clicks from DataUsageAdapter through onItemClick. Its fields hold the plan values
 * taken from landing data, the referral being confirmed, and the optimization state shared by the
 * diagnose and optimize callbacks.
 */
public class DashboardFragment extends Fragment implements DataUsageAdapter.ItemListener {


    /**
     * Copied as the numbersArray entry into the service-details JSON that onItemClick and
     * dataUsageClick write to PrefUtil.
     */
    String[] numbersArray;
    public int number_of_cards;
    /**
     * Landing-data element 7 as text, shown with a " GB" suffix on the carry-forward label.
     */
    public String carry_forward;
    /**
     * Landing-data element 8 as text, shown with a " GB" suffix as the remaining volume.
     */
    public String assigned_plan_volume;
    /**
     * Derived from the INTERNET plan name in the background thread of onCreateView, then stored
     * through PrefUtil.setInternetPlanBandwidth. For FUP Upgrade or Downgrade plans it holds the
     * whole plan name.
     */
    public String assigned_plan_bandwidth;
    /**
     * First space-separated word of the plan name, or "HOME" for FUP plans. Either "Home" or
     * "HOME" switches to the home-plan bandwidth rules.
     */
    public String customer_type;
    public DataUsage[] fruits;
    /**
     * Referrer id from the getReferral reply. It is sent as "reference" by verifyReferral and
     * written into every referral log.
     */
    public String ref_id;
    /**
     * Referrer name from the getReferral reply, title-cased before it appears in the confirmation
     * dialog.
     */
    public String ref_name;
    /**
     * Built in getAPIs; referral logs are posted here through Logs.saveLogs.
     */
    public String logsAPI;
    public String getReferralAPI;
    public String verifyReferralAPI;
    public String TAG = "Dashboard";
    /**
     * Holds the "items-to-be-fixed" value of the last diagnosis, or "" when the reply lacks it.
     * Only the exact string "0", with no pending actions, counts as resolved.
     */
    public String itemCount = "";
    /**
     * Shared across calls. verifyReferral adds keys to the existing object, while
     * saveNetworkOptimizationLogs swaps in a fresh object on every call.
     */
    JSONObject logs_data = new JSONObject();
    private Loader loader;
    /**
     * Created on first use by whichever request method runs first and reused by all of them. Every
     * request carries the "dashboardFragmentAPICall" tag.
     */
    private RequestQueue requestQueue;
    /**
     * Landing data parsed in the onCreateView background thread. Elements 3, 6, 7, 8 and 15 are
     * read by index, so their order in the array is assumed.
     */
    private JSONArray jsonObj;
    /**
     * Internet services list from PrefUtil. When parsing fails it is replaced with an empty array,
     * so the scan methods loop zero times instead of throwing.
     */
    private JSONArray servicesArray;
    /**
     * Lets getSmartWifiDiagnosticItems retry once after a "try again later" reply. Nothing in this
     * class resets it, so that retry happens at most once per fragment instance.
     */
    private int countOfRetries = 0;
    /**
     * One list instance that every adapter built by initSmartDiagnosticItemsView wraps. Refills
     * clear it first, so items never pile up across diagnoses.
     */
    private List<SmartDiagnosticItems> smartDiagnosticItems =
            new ArrayList<>();
    /**
     * One of "start", "diagnosed" or "resolved". It chooses what the start button does in
     * smartDiagnosticFunctionality and what adjustViewAccordingToStatus shows.
     */
    public String statusOfOptimization = "start";
    /**
     * Action types collected from the last diagnosis. fixNetwork sends one OPTIMIZE_NETWORK
     * request for each. It is null until a diagnosis runs or adjustViewAccordingToStatus creates
     * an empty list.
     */
    private ArrayList<String> optimizeActions;
    /**
     * One retry for a "try again later" optimize reply. It is shared by every action type and
     * never reset here.
     */
    private int retriesOptimize = 0;
    /**
     * Cleared by fixNetwork before a batch and set by any failed action. While it is set, later
     * successes in the same batch cannot mark the status "resolved".
     */
    private boolean optimizeFailed = false;
    /**
     * One retry for a "try again later" diagnose reply. It is never reset in this class.
     */
    private int retriesDiagnose = 0;
    /**
     * The "radio-type" of disabled-wifi-info from the last diagnosis. It is sent as wifiBandType
     * for ENABLE_WIFI and logged as ssidIndex.
     */
    public String wifiBandType;
    /**
     * Raw "data" object of the last successful diagnosis as text, handed to
     * OptimizeDetailsFragment.
     */
    public String diagnosedData;
    /**
     * Set from the "ACTIVITY STATUS" flag of landing-data element 32. It takes priority over the
     * outage flag, so at most one of the two becomes true.
     */
    public Boolean activityOngoing = false;
    /**
     * Set only when "OUTAGE STATUS" is true and "ACTIVITY STATUS" is false.
     */
    public Boolean hasOutage = false;

    /**
     * The service fields below are scratch space that both scan methods overwrite. Only the
     * ServicesModal built from them is used afterwards.
     */
    private String serviceName;
    private String serviceValue = "";
    private String serviceDescription;
    private String serviceLogo;
    private JSONArray servicePlans;
    private String serviceTermsConditions;
    /**
     * Boxed Boolean that is set to false before its scan runs, so the UI lambda that unboxes it
     * never sees null.
     */
    private Boolean extraGBsExist;
    /**
     * Reset to false before the VOLUME_TRANSFER scan for the same reason as extraGBsExist.
     */
    private Boolean volumeOfferExists;
    /**
     * Built by checkIfExtraGBsExists from the last matching service entry and opened by the second
     * shortcut button.
     */
    private ServicesModal extraGBServiceItem;
    /**
     * Built by checkIfVolumeOfferExists and opened by the third shortcut button.
     */
    private ServicesModal volumeTransferServiceItem;
    /**
     * Set to null in onDestroyView. Callbacks that arrive later and touch it throw, and most of
     * them catch that inside their try blocks.
     */
    private FragmentDashboardBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("DASHBOARD", "DASHBOARD IN ON CREATE VIEW");
        // attachToRoot is false, so the fragment manager adds the returned root to the container.
        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        // One catch covers every setup step. A failure is logged and the root is still returned,
        // so the screen shows whatever was set up before the failure.
        try {
            // Must run first because it creates the loader that verifyReferral shows.
            initializations();
            startShimmer();
            helpButtonsWorking();
            // onCreate saves "start" whenever a new instance is created. A view rebuilt on the
            // same instance, for example after returning from the back stack, gets the last status
            // that adjustViewAccordingToStatus saved.
            statusOfOptimization = PrefUtil.getStatusOfOptimizationDashboard();
            // Must precede getReferral below, which posts to getReferralAPI.
            getAPIs();
            // A one-shot "action" argument of "openBottomSheet" opens the host activity's bottom
            // sheet. onDestroy clears these arguments.
            if (getArguments() != null &&
                    getArguments().containsKey("action")
                    && getArguments().getString("action") != null
                    && getArguments().getString("action").equals("openBottomSheet")) {
                ((MainActivity) getActivity()).showBottomSheet();
            }

            // The network-management card is shown only for eligible users. Otherwise it is
            // hidden, and no diagnostic requests or button listeners are set up.
            if (PrefUtil.getNetworkManagementEligibility()) {
                // The card background is applied only on API 24 and later; earlier versions keep
                // the layout's default background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.optimizeCardLayout.networkManagementCard.setBackgroundResource(R.drawable.optimizebg);
                }
                // Pushes the data-usage shimmer 50 pixels down so it sits below the now-visible
                // optimize card.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 50, 0, 0);
                binding.shimmerDataUsage.setLayoutParams(layoutParams);
                binding.optimizeCardLayout.networkManagementCard.setVisibility(View.VISIBLE);
                // In the "start" state the diagnostic items come from the PrefUtil cache when it
                // is non-empty, and from the server otherwise.
                if (statusOfOptimization.equalsIgnoreCase("start")) {
                    if (PrefUtil.getSmartDiagnosticItems().trim().equalsIgnoreCase("")) {
                        getSmartWifiDiagnosticItems();
                    } else {
                        parseSmartDiagnosticItems();
                    }
                } else {
                    // A recreated view keeps this fragment's item list. A saved "resolved" status
                    // therefore marks every kept item resolved before rebinding.
                    if (statusOfOptimization.equalsIgnoreCase("resolved")) {
                        for (int i = 0; i < smartDiagnosticItems.size(); i++) {
                            smartDiagnosticItems.get(i).setStatus("resolved");
                        }
                    }
                    initSmartDiagnosticItemsView();

                }
                // Button listeners are attached once here. They read statusOfOptimization when
                // clicked, so they follow later state changes.
                smartDiagnosticFunctionality();
            } else
                binding.optimizeCardLayout.networkManagementCard.setVisibility(View.GONE);

            // Shows the referral dialog if the server reports a pending referral for this user.
            getReferral();
            // Landing-data parsing runs off the main thread. Every view change inside is posted
            // back with runOnUiThread after a getActivity null check.
            new Thread(() -> {
                try {

                    // Stays "" when no package has SERVICETYPE "INTERNET". Then customer_type and
                    // bandwidth both end up "", and speed shows just "Mbps".
                    String planname = "";
                    try {
                        jsonObj = new JSONArray(PrefUtil.getLandingData());
                        Log.i("user city", "user city: " + jsonObj.get(15));

                        Log.i("carry forward", "carry forward: " + jsonObj.get(7));
                        carry_forward = jsonObj.get(7).toString();
                        assigned_plan_volume = jsonObj.get(8).toString();

                        //Extracting plan name of package
                        Log.i("packages", "packages:" + jsonObj.get(3));
                        JSONArray packages_array = jsonObj.getJSONArray(3);
                        Log.i("packages_array", "packages_array" + packages_array);
                        // When several INTERNET packages exist, the last one in the array decides
                        // the plan name.
                        if (packages_array.length() > 0) {
                            for (int i = 0; i < packages_array.length(); i++) {
                                JSONObject children = packages_array.getJSONObject(i);
                                String planname_temp = children.getString("PLANNAME");
                                String servicetype = children.getString("SERVICETYPE");
                                Log.i("planname", "planname:" + planname_temp);
                                Log.i("servicetype", "servicetype:" + servicetype);
                                if (servicetype.equals("INTERNET")) {
                                    planname = planname_temp;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).
                                    showSnackBar(getContext(), R.string.data_loading_error_msg, "error");
                        }
                        FirebaseLogs.recordException(e);
                    }

                    // FUP Upgrade or Downgrade plan names are treated as HOME customers whatever
                    // their first word is.
                    if (planname.contains("FUP Downgrade")
                            || planname.contains("FUP Upgrade")) {
                        customer_type = "HOME";
                    } else {
                        // Example: "Home 20Mbps" gives "Home".
                        customer_type = planname.split(" ")[0];
                    }

                    Log.i("customer_type", "customer type: " + customer_type);
                    // Text before the unit is kept. Example: "Home 20Mbps" becomes "Home 20" and
                    // "Business 10MB Plan" becomes "Business 10". Without either unit the whole
                    // name is kept.
                    if (planname.contains("Mbps")) {
                        assigned_plan_bandwidth = planname.split("Mbps")[0];
                        Log.i("DASHBOARD", "BANDWIDTH IS " + assigned_plan_bandwidth + "end");
                    } else if (planname.contains("MB")) {
                        assigned_plan_bandwidth = planname.split("MB")[0];
                    } else {
                        assigned_plan_bandwidth = planname;
                    }
                    // Splits the remaining text into words; the last word is normally the speed
                    // number.
                    String[] _plan_bandwidth_temp = assigned_plan_bandwidth.split(" ");
                    Log.i("plan_bandwidth", "plan_bandwidth: " + _plan_bandwidth_temp.length);

                    int plan_index = _plan_bandwidth_temp.length;
                    // Home plans whose second word is "UNLIMITED" or "Unlimited" take their speed
                    // from landing-data element 6, entry 2. All other plans take the last word.
                    // Example: "Home 20" splits to ["Home","20"], so the speed is "20".
                    if (customer_type.equals("Home") || customer_type.equals("HOME")) {
                        if (_plan_bandwidth_temp[1].equals("UNLIMITED") || _plan_bandwidth_temp[1].equals("Unlimited")) {
                            // Keeps the text before the first "M" of that entry, so "100Mbps"
                            // becomes "100".
                            assigned_plan_bandwidth = jsonObj.getJSONArray(6).getString(2).split("M")[0];
                            Log.i("DASHBOARD", "IN HERE IN UNLIMITED " + jsonObj.getJSONArray(6).getString(2));
                        } else {
                            Log.i("DASHBOARD", "IN HERE" + _plan_bandwidth_temp[plan_index - 1]);
                            assigned_plan_bandwidth = _plan_bandwidth_temp[plan_index - 1];
                        }
                    } else {
                        assigned_plan_bandwidth = _plan_bandwidth_temp[plan_index - 1];
                    }
                    // Drops anything from the first "M" onward, in case the chosen word still
                    // carries a unit such as "50M".
                    if(assigned_plan_bandwidth != null) {
                        assigned_plan_bandwidth = assigned_plan_bandwidth.split("M")[0];
                    }
                    Log.i("DASHBOARD", "PLAN NAME " + planname);
                    // For FUP plans the whole plan name replaces the computed speed, which is why
                    // the card below omits the "Mbps" suffix for them.
                    if (planname.contains("FUP Downgrade")
                            || planname.contains("FUP Upgrade")) {
                        assigned_plan_bandwidth = planname;
                    }
                    // Stored in PrefUtil so the derived speed is available outside this fragment.
                    PrefUtil.setInternetPlanBandwidth(assigned_plan_bandwidth);
                    if (getActivity() != null) {
                        // Copied into an effectively final local for the UI lambda, because
                        // planname is reassigned above.
                        String finalPlanname = planname;
                        getActivity().runOnUiThread(() -> {
                            try {
                                if (finalPlanname.contains("FUP Downgrade")
                                        || finalPlanname.contains("FUP Upgrade")) {
                                    binding.testCard.speedValue.setText(assigned_plan_bandwidth);
                                    binding.testCard.remainingValue.setText(assigned_plan_volume + " GB");
                                    binding.testCard.carryFwdValue.setText(carry_forward + " GB");
                                } else {
                                    binding.testCard.speedValue.setText(assigned_plan_bandwidth + "Mbps");
                                    binding.testCard.remainingValue.setText(assigned_plan_volume + " GB");
                                    binding.testCard.carryFwdValue.setText(carry_forward + " GB");
                                }
                            } catch (Exception e) {
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity())
                                            .showSnackBar(getContext(), R.string.data_loading_error_msg, "error");
                                }
                                FirebaseLogs.recordException(e);
                            }
                        });
                    }
                    // Reads landing-data element 32 again from a fresh parse. A failure here only
                    // skips the activity and outage flags.
                    try {
                        JSONArray jsonArray = new JSONArray(PrefUtil.getLandingData());
                        boolean activityStatus = jsonArray.getJSONObject(32).getBoolean("ACTIVITY STATUS");
                        // Both flags false leaves activityOngoing and hasOutage at false. When
                        // both are true only activityOngoing is set.
                        if (activityStatus || jsonArray.getJSONObject(32).getBoolean("OUTAGE STATUS")) {
                            if (jsonArray.getJSONObject(32).getBoolean("ACTIVITY STATUS")) {
                                activityOngoing = true;
                            } else if (jsonArray.getJSONObject(32).getBoolean("OUTAGE STATUS")) {
                                hasOutage = true;
                            }
                        }
                    } catch (Exception e) {
                        FirebaseLogs.recordException(e);
                    }
                    // The service shortcuts are prepared only after the plan card, on the same
                    // background thread.
                    try {
                        try {
                            servicesArray = new JSONArray(PrefUtil.getInternetServices());
                        } catch (Exception e) {
                            FirebaseLogs.recordException(e);
                        }
                        if (servicesArray == null) {
                            servicesArray = new JSONArray();
                        }
                        // The scan runs only when the third shortcut's label is "Volume Gift". The
                        // button stays visible only if a VOLUME_TRANSFER service is found and
                        // becomes INVISIBLE otherwise.
                        if (binding.testCard.
                                serviceShortcuts3.getText().equals("Volume Gift")) {
                            volumeOfferExists = false;
                            checkIfVolumeOfferExists();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    try {
                                        if (volumeOfferExists) {
                                            binding.testCard.serviceShortcuts3.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.testCard.serviceShortcuts3.setVisibility(View.INVISIBLE);
                                        }
                                    } catch (Exception e) {
                                        if (getActivity() != null) {
                                            ((MainActivity) getActivity())
                                                    .showSnackBar(getContext(), R.string.data_loading_error_msg, "error");
                                        }
                                        FirebaseLogs.recordException(e);
                                    }
                                });
                            }
                        }

                        // Same pattern for the second shortcut: its "Get Extra GBs" label triggers
                        // the EXTRA_GBS scan that decides its visibility.
                        if (binding.testCard.
                                serviceShortcuts2.getText().equals("Get Extra GBs")) {
                            extraGBsExist = false;
                            checkIfExtraGBsExists();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    try {
                                        if (extraGBsExist) {
                                            binding.testCard.serviceShortcuts2.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.testCard.serviceShortcuts2.setVisibility(View.INVISIBLE);
                                        }
                                    } catch (Exception e) {
                                        if (getActivity() != null) {
                                            ((MainActivity) getActivity())
                                                    .showSnackBar(getContext(), R.string.data_loading_error_msg, "error");
                                        }
                                        FirebaseLogs.recordException(e);
                                    }
                                });
                            }
                        }
                        // Listeners and the eligibility request go on the main thread because they
                        // touch views and the Volley queue.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                try {
                                    // The eligibility request is sent only for a logged-in user
                                    // whose first shortcut reads "Upgrade Package". Its reply
                                    // decides whether that button is shown.
                                    if (binding.testCard.
                                            serviceShortcuts1.getText().equals("Upgrade Package") &&
                                            PrefUtil.isLoggedIn()) {
                                        checkEligibilityForPackageUpgrade();
                                    }
                                    // Opens the Internet tab's "Package Upgrade/Downgrade"
                                    // sub-tab, with the bottom navigation switched to Services
                                    // first.
                                    binding.testCard.serviceShortcuts1.setOnClickListener(view1 -> {
                                        if (getActivity() != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("activeTab", "Internet");
                                            bundle.putString("activeSubTab", "Package Upgrade/Downgrade");
                                            ((MainActivity) getActivity()).selectItem(R.id.navigation_services);
                                            ((MainActivity) getActivity()).replaceFragment(new ServicesRequestFragment(),
                                                    "ServicesRequestFragmentTag", null, true, false, bundle);
                                        }
                                    });
                                    // Opens service details for the EXTRA_GBS entry found by the
                                    // scan.
                                    binding.testCard.serviceShortcuts2.setOnClickListener(view1 -> {
                                        dataUsageClick(extraGBServiceItem);
                                    });

                                    // Opens service details for the VOLUME_TRANSFER entry found by
                                    // the scan.
                                    binding.testCard.serviceShortcuts3.setOnClickListener(view1 -> {
                                        dataUsageClick(volumeTransferServiceItem);
                                    });
                                } catch (Exception e) {
                                    if (getActivity() != null) {
                                        ((MainActivity) getActivity())
                                                .showSnackBar(getContext(), R.string.data_loading_error_msg, "error");
                                    }
                                    FirebaseLogs.recordException(e);
                                }
                            });
                        }
                    } catch (Exception e) {
                        if (getActivity() != null) {
                            ((MainActivity) getActivity())
                                    .showSnackBar(getContext(), R.string.data_loading_error_msg, "error");
                        }
                        FirebaseLogs.recordException(e);
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        ((MainActivity) getActivity())
                                .showSnackBar(getContext(), R.string.data_loading_error_msg, "error");
                    }
                    FirebaseLogs.recordException(e);
                }
            }).start();

            // The payment card is filled on its own background thread, independently of the plan
            // card above.
            updatePaymentCard();

            // Embeds ServicesFragment opened on its "Recommended" tab inside the dashboard's
            // services container.
            Fragment childFragment = new ServicesFragment();
            Bundle args = new Bundle();
            args.putString("tabOpened", "Recommended");
            childFragment.setArguments(args);
            getChildFragmentManager().beginTransaction().replace(R.id.dashboard_services_fragment, childFragment).commit();
            // Any smartWifiMessage other than "", "NA" or "success" (case ignored) is shown as an
            // error snackbar.
            if (getArguments() != null && getArguments().getString("smartWifiMessage") != null) {
                String smartWifiMessage = getArguments().getString("smartWifiMessage");
                if (!smartWifiMessage.equalsIgnoreCase("") && !smartWifiMessage.equalsIgnoreCase("NA") && !smartWifiMessage.equalsIgnoreCase("success")) {
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), smartWifiMessage, "error");
                    }
                }
            }
            // Each of the three plan-card tiles gets a generated rounded, shadowed background with
            // the same colour, radius and elevation resources.
            Drawable drawable2 = ViewAdjust.generateBackgroundWithShadow(binding.testCard.colorView1, R.color.light_orange_here, R.dimen.radius_corner, R.color.gray2, R.dimen.elevation, 80);
            binding.testCard.colorView1.setBackground(drawable2);
            Drawable drawable3 = ViewAdjust.generateBackgroundWithShadow(binding.testCard.colorView2, R.color.light_orange_here, R.dimen.radius_corner, R.color.gray2, R.dimen.elevation, 80);
            binding.testCard.colorView2.setBackground(drawable3);
            Drawable drawable4 = ViewAdjust.generateBackgroundWithShadow(binding.testCard.colorView3, R.color.light_orange_here, R.dimen.radius_corner, R.color.gray2, R.dimen.elevation, 80);
            binding.testCard.colorView3.setBackground(drawable4);
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("DASHBOARD", "DASHBOARD IN CREATE");
        // Every new instance starts the Wi-Fi flow at "start". Rebuilding the view alone does not
        // pass through here, so the saved status survives it.
        PrefUtil.setStatusOfOptimizationDashboard("start");
    }

    public void checkEligibilityForPackageUpgrade() {
        Log.i("check_eligibility", "within check package eligibility");
        // Endpoint is the node path plus the auto-plan-assignment path. The "key" parameter below
        // selects the eligibility check.
        String checkEligibility = getString(R.string.node_path) + getString(R.string.auto_plan_assignment_new);
        // Nothing is sent for a logged-out user.
        if (PrefUtil.isLoggedIn()) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, checkEligibility,
                    response -> {
                        try {
                            Log.i("eligibility_API", response);
                            // The session may end while the request is in flight, so a logged-out
                            // reply is ignored.
                            if (!PrefUtil.isLoggedIn()) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = (jsonObject.getString("responsetype").equalsIgnoreCase("success"));
                            if (isSuccess) {
                                JSONObject response_array = jsonObject.getJSONObject("data");
                                Log.i(TAG, "iseligible: " + response_array.getString("isEligible"));
                                // isEligible arrives as text, and Boolean.parseBoolean is true
                                // only for "true" in any case. On success the button is only ever
                                // made visible here, never hidden.
                                boolean isEligibleFlag = Boolean.parseBoolean(response_array.getString("isEligible"));
                                if (isEligibleFlag) {
                                    binding.testCard.serviceShortcuts1.setVisibility(View.VISIBLE);
                                }
                                // Saves the same flag in PrefUtil for other screens to read.
                                PrefUtil.setPackageChangeEligibility(Boolean.valueOf(response_array.getString("isEligible")));
                                hideDataUsageShimmer();
                            } else {
                                // An "Invalid Credentials" message shows a session-expired toast
                                // and expires the stored token.
                                Boolean invalidCredentials = jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials");
                                if (invalidCredentials) {
                                    CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                    TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                                    tokenExpiration.expireToken(false);
                                } else {
                                    // On any other failure the button is hidden. If "data" is
                                    // missing, getJSONObject throws, and the catch below hides the
                                    // button anyway.
                                    JSONObject response_array = jsonObject.getJSONObject("data");
                                    Log.i(TAG, "iseligible: " + response_array.getString("isEligible"));
                                    hideDataUsageShimmer();
                                    binding.testCard.serviceShortcuts1.setVisibility(View.INVISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            Log.i("eligibility_API", e.toString());
                            hideDataUsageShimmer();
                            binding.testCard.serviceShortcuts1.setVisibility(View.INVISIBLE);
                            FirebaseLogs.recordException(e);
                        }
                    },
                    error -> {
                        hideDataUsageShimmer();
                        Log.i("Volley_Response", "error" + error);
                        binding.testCard.serviceShortcuts1.setVisibility(View.INVISIBLE);
                        FirebaseLogs.recordException(error);
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<>();
                    // Credentials are trimmed before sending.
                    parameters.put("userid", PrefUtil.getUserID().trim());
                    parameters.put("key", "CHECK_USER_ELIGIBILITY");
                    parameters.put("sessionid", PrefUtil.getSessionId().trim());
                    parameters.put("token", PrefUtil.getToken().trim());
                    return parameters;
                }
            };
            // 100000 ms timeout, one retry, backoff multiplier 1, so the retry uses the same
            // timeout.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                    1, 1));

            // Without a context the request is built but never queued. The shared tag lets
            // onDestroyView cancel it.
            if (getContext() != null) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(getContext());
                }
                stringRequest.setTag("dashboardFragmentAPICall");
                requestQueue.add(stringRequest);
            }
        }
    }

    /**
     * Walks every service entry. The last entry whose service_value equals "EXTRA_GBS" (case
     * ignored) supplies extraGBServiceItem. An entry that throws is logged and the loop goes on
     * with the next one.
     */
    private void checkIfExtraGBsExists() {
        for (int i = 0; i < servicesArray.length(); i++) {
            try {
                serviceValue = servicesArray.getJSONObject(i).getString("service_value");
                if (serviceValue.equalsIgnoreCase("EXTRA_GBS")) {
                    extraGBsExist = true;
                    serviceName = servicesArray.getJSONObject(i).getString("service_name");
                    serviceDescription = servicesArray.getJSONObject(i).getString("service_description");
                    serviceLogo = servicesArray.getJSONObject(i).getString("service_logo_android");
                    servicePlans = servicesArray.getJSONObject(i).getJSONArray("service_plans");
                    serviceValue = servicesArray.getJSONObject(i).getString("service_value");
                    serviceTermsConditions = servicesArray.getJSONObject(i).getString("service_terms_conditions_array");
                    extraGBServiceItem =
                            new ServicesModal(serviceName, serviceValue, serviceDescription, serviceTermsConditions,
                                    serviceLogo, servicePlans, false);
                }
            } catch (Exception e) {
                Log.i("h", "Exception here " + e);
            }
        }
    }

    /**
     * Same scan for "VOLUME_TRANSFER" entries. The last match supplies volumeTransferServiceItem.
     */
    private void checkIfVolumeOfferExists() {
        for (int i = 0; i < servicesArray.length(); i++) {
            try {
                serviceValue = servicesArray.getJSONObject(i).getString("service_value");
                if (serviceValue.equalsIgnoreCase("VOLUME_TRANSFER")) {
                    volumeOfferExists = true;
                    serviceName = servicesArray.getJSONObject(i).getString("service_name");
                    serviceDescription = servicesArray.getJSONObject(i).getString("service_description");
                    serviceLogo = servicesArray.getJSONObject(i).getString("service_logo_android");
                    servicePlans = servicesArray.getJSONObject(i).getJSONArray("service_plans");
                    serviceValue = servicesArray.getJSONObject(i).getString("service_value");
                    serviceTermsConditions = servicesArray.getJSONObject(i).getString("service_terms_conditions_array");
                    volumeTransferServiceItem =
                            new ServicesModal(serviceName, serviceValue, serviceDescription, serviceTermsConditions,
                                    serviceLogo, servicePlans, false);
                }
            } catch (Exception e) {
                Log.i("h", "Exception here " + e);
            }
        }
    }

    /**
     * Builds a new adapter and a single-column grid on each call. All adapters share the one
     * smartDiagnosticItems list, so changes to that list show up after this rebinding.
     */
    private void initSmartDiagnosticItemsView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.optimizeCardLayout.smartDiagnosticsRecyclerView.setLayoutManager(gridLayoutManager);
        SmartDiagnosticsAdapter smartDiagnosticsAdapter = new SmartDiagnosticsAdapter(smartDiagnosticItems);
        binding.optimizeCardLayout.smartDiagnosticsRecyclerView.setAdapter(smartDiagnosticsAdapter);
    }

    /**
     * Asks the server whether another customer referred this user. If so, a dialog lets the user
     * confirm or refute the referral, which calls verifyReferral.
     */
    public void getReferral() {
        if (PrefUtil.isLoggedIn()) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, getReferralAPI,
                    response -> {
                        try {
                            Log.i("get_referral", response);
                            if (!PrefUtil.isLoggedIn()) {
                                return;
                            }
                            // Only replies that look like a JSON object are checked for an "error"
                            // field. isNull is true both for a missing key and for JSON null, so
                            // such replies are not treated as invalid credentials.
                            if (response.trim().startsWith("{") && response.trim().endsWith("}")) {
                                JSONObject errorObject = new JSONObject(response);
                                boolean invalidCreds = false;
                                if (!errorObject.isNull("error")) {
                                    invalidCreds = (errorObject.getString("error")
                                            .trim().equals("Invalid Credentials"));
                                }
                                if (invalidCreds) {
                                    CustomToast.showToast(getContext(),
                                            errorObject.getString("error"), "error");
                                    TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                                    tokenExpiration.expireToken(false);
                                    return;
                                }
                            }
                            // The server may send a quoted string. Removing the quotes lets "\"no
                            // referral\"" match "no referral".
                            String ref_response_temp = response.replaceAll("\"", "");
                            boolean invalidReferral = ref_response_temp.trim().equals("no referral");

                            if (!invalidReferral) {
                                // Any reply other than "no referral" is parsed as an object. A
                                // Referid of "null" or "no referral" shows no dialog.
                                JSONObject jsonObject = new JSONObject(response);
                                if (!jsonObject.getString("Referid").equals("null")
                                        && !jsonObject.getString("Referid").equals("no referral")) {
                                    ref_id = jsonObject.getString("Referid");
                                    ref_name = jsonObject.getString("Name");
                                    // Confirming sends key "verify" and declining sends "refute".
                                    // Both go through verifyReferral, which needs ref_id set just
                                    // above.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    builder.setTitle("Welcome to Examplenet");
                                    builder.setMessage("You have been referred for a Examplenet Connection by "
                                                    + toTitleCase(ref_name)
                                                    + " (" + ref_id + ")")
                                            .setPositiveButton("Yes, I Agree",
                                                    (dialog, id) -> verifyReferral("verify"))
                                            .setNegativeButton("No", (dialog, which) -> {
                                                verifyReferral("refute");
                                                dialog.cancel();
                                            });
                                    builder.create().show();
                                }
                            }
                        } catch (Exception e) {
                            Log.i("get_referral", e.toString());
                            // The user id is attached before the exception goes to Crashlytics, so
                            // the crash report carries it.
                            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    },
                    error -> {
                        Log.i("Volley_Response", "error 2" + error);
                        FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                        FirebaseCrashlytics.getInstance().recordException(error);
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<>();
                    // Unlike the other requests, these values are sent untrimmed.
                    parameters.put("userid", PrefUtil.getUserID());
                    parameters.put("sessionid", PrefUtil.getSessionId());
                    parameters.put("token", PrefUtil.getToken());
                    parameters.put("platform", "MyExamplenet Android");
                    return parameters;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                    1, 1));

            if (getContext() != null) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(getContext());
                }
                stringRequest.setTag("dashboardFragmentAPICall");
                // Login is checked again just before queuing.
                if (PrefUtil.isLoggedIn()) {
                    requestQueue.add(stringRequest);
                }
            }
        }
    }

    public void verifyReferral(String key) {
        // The loader is hidden first in every callback path, so it never stays on screen after the
        // request ends.
        loader.show();

        // Get the Logs Class
        Logs logs = new Logs(getContext());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, verifyReferralAPI,
                response -> {
                    try {
                        loader.hide();
                        Log.i("verify_referral", response);

                        // Same invalid-credentials check as getReferral. A failure log is saved
                        // before the token is expired.
                        if(response.trim().startsWith("{") && response.trim().endsWith("}")) {
                            JSONObject errorObject = new JSONObject(response);
                            boolean invalidCreds = false;
                            if(!errorObject.isNull("error")) {
                                invalidCreds = (errorObject.getString("error")
                                        .trim().equals("Invalid Credentials"));
                            }
                            if (invalidCreds) {
                                CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");

                                // Save logs here
                                logs_data.put("referrerId", ref_id);
                                logs_data.put("userResponse", key);
                                // apiResult records that the call reached the server, and
                                // apiResponse records whether the server accepted it.
                                logs_data.put("apiResult", "success");
                                logs_data.put("apiResponse", "failure");
                                logs_data.put("apiResponseMessage", errorObject.getString("error")
                                        .trim());
                                logs.saveLogs(logs_data, logsAPI);

                                TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                                tokenExpiration.expireToken(false);
                                return;
                            }
                        }

                        // Only the exact texts "reference is verified." and "reference is
                        // refuted." count as success, after quotes are removed and whitespace
                        // trimmed. Anything else is shown as a warning.
                        String ref_response_temp = response.replaceAll("\"", "");
                        boolean successVerifyReferral = (ref_response_temp.trim().equals("reference is verified."));
                        boolean successRefuteReferral = (ref_response_temp.trim().equals("reference is refuted."));
                        if (successVerifyReferral) {
                            CustomDialog.showDialog(getContext(), "success",
                            ref_response_temp.trim(), "Okay", null, null, null, false);

                            //Save logs here
                            logs_data.put("referrerId", ref_id);
                            logs_data.put("userResponse", key);
                            logs_data.put("apiResult", "success");
                            logs_data.put("apiResponse", "success");
                            logs_data.put("apiResponseMessage", ref_response_temp.trim());
                        } else if(successRefuteReferral) {
                            CustomDialog.showDialog(getContext(), "success",
                                    ref_response_temp.trim(), "Okay", null, null, null, false);

                            //Save logs here
                            logs_data.put("referrerId", ref_id);
                            logs_data.put("userResponse", key);
                            logs_data.put("apiResult", "success");
                            logs_data.put("apiResponse", "success");
                            logs_data.put("apiResponseMessage", ref_response_temp.trim());
                        } else {
                            CustomDialog.showDialog(getContext(), "warning",
                                    ref_response_temp.trim(), "Okay", null, null, null, false);
                        }
                        // Save logs data here
                        logs.saveLogs(logs_data, logsAPI);

                    } catch (Exception e) {
                        loader.hide();
                        Log.i("verify_referral", e.toString());
                        // The key forms the verb, so "verify" reads "An error occurs while
                        // verifying the referral".
                        CustomDialog.showDialog(getContext(), "error",
                        "An error occurs while " + key + "ing the referral",
                        "Okay", null, null, null, false);
                        FirebaseLogs.recordException(e);
                        try {
                            //Save logs here
                            logs_data.put("referrerId", ref_id);
                            logs_data.put("userResponse", key);
                            logs_data.put("apiResult", "success");
                            logs_data.put("apiResponse", "failure");
                            logs_data.put("apiResponseMessage", e.toString());
                            logs.saveLogs(logs_data, logsAPI);
                        } catch (JSONException jsonException) {
                            FirebaseLogs.recordException(jsonException);
                        }
                    }
                },
                error -> {
                    loader.hide();
                    Log.i("Volley_Response", "error 3" + error);
                    CustomDialog.showDialog(getContext(), "error",
                    "An error occurs while " + key + "ing the referral",
                    "Okay", null, null, null, false);
                    FirebaseLogs.recordException(error);
                    try {
                        //Save logs here
                        logs_data.put("referrerId", ref_id);
                        logs_data.put("userResponse", key);
                        // A network error marks both apiResult and apiResponse as failure.
                        logs_data.put("apiResult", "failure");
                        logs_data.put("apiResponse", "failure");
                        logs_data.put("apiResponseMessage", error.toString());
                        logs.saveLogs(logs_data, logsAPI);
                    } catch (JSONException jsonException) {
                        FirebaseLogs.recordException(jsonException);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("userid", PrefUtil.getUserID());
                // The referrer id from getReferral and the user's choice key identify which
                // referral is answered.
                parameters.put("reference", ref_id);
                parameters.put("key", key);
                parameters.put("sessionid", PrefUtil.getSessionId().trim());
                parameters.put("token", PrefUtil.getToken().trim());
                // Platform comes from PrefUtil here, while getReferral sends a fixed platform
                // string.
                parameters.put("platform", PrefUtil.getPlatform().trim());
                return parameters;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                1, 1));

        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("dashboardFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * The data-usage shimmer, which DataUsageAdapter stops once its rows are ready.
     */
    public ShimmerFrameLayout getDataUsageLoader() {
        return binding.shimmerDataUsage;
    }

    @Override
    public void onItemClick(DataUsage dataTemp, ServicesModal serviceModal) {
        // Rows whose button reads "Upgrade Package" open the package-change sub-tab. Other rows
        // open service details built from serviceModal.
        if (dataTemp.getBtnText().equals("Upgrade Package")) {
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("activeTab", "Internet");
                bundle.putString("activeSubTab", "Package Upgrade/Downgrade");
                ((MainActivity) getActivity()).selectItem(R.id.navigation_services);
                ((MainActivity) getActivity()).replaceFragment(new ServicesRequestFragment(),
                        "ServicesRequestFragmentTag", null, true, false, bundle);
            }
        } else {
            Fragment newFragment = new ServicesDetailsFragment();
            // The stored selection is reset to "[]" first. If building the JSON fails, the details
            // screen then reads "[]" rather than an older selection.
            PrefUtil.setSelectedServiceDetails("[]");
            JSONObject object = new JSONObject();
            try {
                object.put("package_name", serviceModal.getServiceName());
                object.put("package_value", serviceModal.getServiceValue());
                object.put("package_logo", serviceModal.getServiceImage());
                object.put("package_description", serviceModal.getServiceDescription());
                object.put("package_terms_conditions", serviceModal.getTermsConditions());
                // Service plans travel as text because the selection is saved in PrefUtil as a
                // single JSON string.
                object.put("service_plans", serviceModal.getServicePlans().toString());
                object.put("already_availed", serviceModal.isAvailed());
                object.put("opened_tab", "Internet");
                object.put("remainingLinesPhone", "");
                object.put("linesAvailed", "");
                object.put("oldNumbers", "");
                object.put("numbersArray", numbersArray);
                object.put("surveyOpenStatus", false);
                object.put("requestTelephoneEligibility", false);
                PrefUtil.setSelectedServiceDetails(object.toString());
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
            }
            // ServicesDetailsFragment takes its input from PrefUtil.getSelectedServiceDetails, not
            // from a Bundle, which is why null is passed.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).
                        replaceFragment(newFragment,
                                "ServicesDetailsFragmentTag", "DashboardFragment",
                                false, true, null);
            }
        }
    }

    /**
     * Same details payload as onItemClick, for the shortcut buttons. serviceModal is whichever
     * item the matching scan built.
     */
    public void dataUsageClick(ServicesModal serviceModal) {
        Fragment newFragment = new ServicesDetailsFragment();
        PrefUtil.setSelectedServiceDetails("[]");
        JSONObject object = new JSONObject();
        try {
            object.put("package_name", serviceModal.getServiceName());
            object.put("package_value", serviceModal.getServiceValue());
            object.put("package_logo", serviceModal.getServiceImage());
            object.put("package_description", serviceModal.getServiceDescription());
            object.put("package_terms_conditions", serviceModal.getTermsConditions());
            // Converting service plans into String and then shifting to next screen
            object.put("service_plans", serviceModal.getServicePlans().toString());
            object.put("already_availed", serviceModal.isAvailed());
            object.put("opened_tab", "Internet");
            object.put("remainingLinesPhone", "");
            object.put("linesAvailed", "");
            object.put("oldNumbers", "");
            object.put("numbersArray", numbersArray);
            object.put("surveyOpenStatus", false);
            object.put("requestTelephoneEligibility", false);
            PrefUtil.setSelectedServiceDetails(object.toString());
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        if (getActivity() != null) {
            ((MainActivity) getActivity()).replaceFragment(newFragment, "ServicesDetailsFragmentTag",
                    "DashboardFragment", false, true, null);
        }
    }

    // Method to transform string to Title Case
    public String toTitleCase(String text) {
        // Upper-cases the first non-blank character of each word and lower-cases the rest, keeping
        // whitespace as it is. Example: "aBC dEF" gives "Abc Def". Null input returns null.
        if (text == null) return null;

        // Starts true so the very first character is treated as a word start.
        boolean space = true;
        StringBuilder builder = new StringBuilder(text);
        final int len = builder.length();

        for (int i = 0; i < len; ++i) {
            char c = builder.charAt(i);
            if (space) {
                if (!Character.isWhitespace(c)) {
                    builder.setCharAt(i, Character.toTitleCase(c));
                    space = false;
                }
            } else if (Character.isWhitespace(c)) {
                space = true;
            } else {
                builder.setCharAt(i, Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * Catches the failure that occurs when the view, and so the binding, is gone by the time a
     * response arrives.
     */
    private void hideDataUsageShimmer() {
        try {
            binding.shimmerDataUsage.stopShimmer();
            binding.shimmerDataUsage.hideShimmer();
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).enableNotificationVisibility("DashboardFragmentTag", true);
            }
            // Re-renders the optimize card from the current status, so returning from the details
            // screen shows the latest state.
            adjustViewAccordingToStatus(statusOfOptimization);
            FirebaseLogs.trackScreenView(getContext(), "DashboardFragment",
                    "DashboardFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Swaps the button text for the loading animation, then starts the START_DIAGNOSIS request.
     * adjustViewAccordingToStatus restores the text when the reply arrives.
     */
    private void diagnoseNetwork() {
        Log.i("h", "Optimize Network");
        binding.optimizeCardLayout.startText.setVisibility(View.GONE);
        binding.optimizeCardLayout.loaderAnim.setVisibility(View.VISIBLE);
        diagnoseAPI();
    }

    private void diagnoseAPI() {
        // Diagnostic items, diagnosis and optimization all post to one smart Wi-Fi endpoint, and
        // the "action" parameter selects which.
        String getConnectedDevicesAPI = getString(R.string.api_path_creatives) +
                getString(R.string.smart_wifi_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getConnectedDevicesAPI, response -> {
            try {
                Log.i("diagnostic", "diagnose_response:" + response);
                if (response.trim().startsWith("{")
                        && response.trim().endsWith("}")) {
                    JSONObject errorObject = new JSONObject(response);
                    boolean invalidCreds = false;
                    if (!errorObject.isNull("error")) {
                        invalidCreds = (errorObject.getString("error").trim().equals("Invalid Credentials"));
                    }
                    if (invalidCreds) {
                        // Logs "NA" for both optimization type and band because no optimization is
                        // involved yet.
                        saveNetworkOptimizationLogs("START_DIAGNOSIS", "success", "failure", "Invalid Credentials", "NA","NA");
                        TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                        tokenExpiration.expireToken(false);
                        return;
                    }
                }
                JSONObject mainObject = new JSONObject(response);
                if (mainObject.getString("status").trim().equalsIgnoreCase("success")) {
                    JSONObject data = mainObject.getJSONObject("data");
                    // A new list each diagnosis, so actions from an earlier run are dropped.
                    optimizeActions = new ArrayList<>();
                    Log.i("h", "DATA OF ITEMS" + data);
                    // Kept as text for the "View details" screen.
                    diagnosedData = data.toString();
                    saveNetworkOptimizationLogs("START_DIAGNOSIS", "success", "success", mainObject.getString("data").trim(), "NA","NA");
                    // When Wi-Fi is disabled, its action is the only one collected. The per-item
                    // checks below skip adding actions while disabled-wifi-info is present.
                    if (data.has("disabled-wifi-info")) {
                        optimizeActions.add(data.getJSONObject("disabled-wifi-info").getString("action-type"));
                        wifiBandType = data.getJSONObject("disabled-wifi-info").getString("radio-type");
                    }
                    JSONArray dataArray = data.getJSONArray("diagnostic-items-info");
                    smartDiagnosticItems.clear();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.getJSONObject(i);
                        // Items default to "identified". A "diagnosis-result" of "Normal" makes an
                        // item "undiagnosed", and items without that key fall back to their
                        // "status" key. An item with neither key is "undiagnosed".
                        String status = "identified";
                        if (obj.has("diagnosis-result")) {
                            if (!obj.getString("diagnosis-result").equalsIgnoreCase("Normal")) {
                                // An action-type of the text "null" is not collected.
                                if (!data.has("disabled-wifi-info") && !(obj.getString("action-type").equalsIgnoreCase("null"))) {
                                    optimizeActions.add(obj.getString("action-type"));
                                }
                            } else {
                                status = "undiagnosed";
                            }
                        } else {
                            if (obj.has("status")) {
                                if (!obj.getString("status").equalsIgnoreCase("Normal")) {
                                    if (!data.has("disabled-wifi-info") && !(obj.getString("action-type").equalsIgnoreCase("null"))) {
                                        optimizeActions.add(obj.getString("action-type"));
                                    }
                                } else {
                                    status = "undiagnosed";
                                }
                            } else {
                                status = "undiagnosed";
                            }
                        }
                        // With Wi-Fi disabled every item is listed as "undiagnosed" and the
                        // disabled-Wi-Fi group replaces the start group. The visibility is set
                        // again on every loop pass.
                        if (data.has("disabled-wifi-info")) {
                            binding.optimizeCardLayout.disabledWifiGroup.setVisibility(View.VISIBLE);
                            changeStartDiagnosisVisibility(View.GONE);
                            smartDiagnosticItems.add(new SmartDiagnosticItems(obj.getString("image-android"),
                                    obj.getString("category"), "undiagnosed"));
                        } else {
                            binding.optimizeCardLayout.disabledWifiGroup.setVisibility(View.GONE);
                            changeStartDiagnosisVisibility(View.VISIBLE);
                            smartDiagnosticItems.add(new SmartDiagnosticItems(obj.getString("image-android"),
                                    obj.getString("category"), status));
                        }

                    }
                    // Rebinds so the refilled list is drawn.
                    initSmartDiagnosticItemsView();
                    itemCount = "";
                    if (data.has("items-to-be-fixed")) {
                        itemCount = data.getString("items-to-be-fixed");
                    }
                    // "resolved" needs both no actions and itemCount exactly "0". For example, no
                    // actions with the key absent ("") still gives "diagnosed".
                    if (optimizeActions.isEmpty() && itemCount.equalsIgnoreCase("0")) {
                        statusOfOptimization = "resolved";
                    } else {
                        statusOfOptimization = "diagnosed";
                    }
                    adjustViewAccordingToStatus(statusOfOptimization);
                } else if (mainObject.getString("status").trim().equals("error")) {
                    // A "try again later" reply repeats the request once. A second such reply
                    // falls through to the warning and the reset to "start".
                    if (mainObject.getString("message").
                            equalsIgnoreCase("Please try again later after few minutes.")) {
                        if (retriesDiagnose == 0) {
                            retriesDiagnose++;
                            diagnoseAPI();
                            return;
                        }
                    }
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).showSnackBar(getContext(),
                                mainObject.getString("message"), "warning");
                    // The status returns to "start" so the next click diagnoses again.
                    statusOfOptimization = "start";
                    saveNetworkOptimizationLogs("START_DIAGNOSIS", "success", "failure", mainObject.getString("message").trim(), "NA","NA");
                    adjustViewAccordingToStatus(statusOfOptimization);
                }
            } catch (Exception e) {
                // A malformed reply also resets to "start" and shows the generic diagnosis error.
                statusOfOptimization = "start";
                adjustViewAccordingToStatus(statusOfOptimization);
                if (getActivity() != null)
                    ((MainActivity) getActivity()).showSnackBar(getContext(),
                            R.string.diagnosis_error_msg, "error");
                saveNetworkOptimizationLogs("START_DIAGNOSIS", "success", "failure", e.toString(), "NA","NA");
                Log.i("connected_devices", "connected_devices_error:" + e);
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            statusOfOptimization = "start";
            adjustViewAccordingToStatus(statusOfOptimization);
            if (getActivity() != null)
                ((MainActivity) getActivity()).showSnackBar(getContext(),
                        R.string.diagnosis_error_msg, "error");
            saveNetworkOptimizationLogs("START_DIAGNOSIS", "failure", "failure", error.toString(), "NA","NA");
            Log.i("Volley_error", "connected_devices_error" + error);
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("userId", PrefUtil.getUserID().trim());
                parameters.put("gatewayMac", PrefUtil.getGateWayMac().trim());
                parameters.put("action", "START_DIAGNOSIS");
                parameters.put("sessionId", PrefUtil.getSessionId().trim());
                parameters.put("token", PrefUtil.getToken().trim());
                // Only parameter names are logged, session id and token stay out of the log
                Log.i("diagnose", "diagnose_params:" + parameters.keySet());
                return parameters;
            }
        };
        // 30000 ms timeout with one retry at the same timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("dashboardFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Sends every collected action in parallel. optimizeFailed is cleared first so only this
     * batch's failures count. Example with two actions: whichever order the replies arrive in, one
     * failure leaves the final status "diagnosed".
     */
    private void fixNetwork() {
        binding.optimizeCardLayout.startText.setVisibility(View.GONE);
        binding.optimizeCardLayout.loaderAnim.setVisibility(View.VISIBLE);
        optimizeFailed = false;
        for (int i = 0; i < optimizeActions.size(); i++) {
            optimizeNetworkAPI(optimizeActions.get(i));
        }
    }

    private void optimizeNetworkAPI(String optimizeType) {
        String getConnectedDevicesAPI = getString(R.string.api_path_creatives) +
                getString(R.string.smart_wifi_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getConnectedDevicesAPI,
                response -> {
                    try {
                        Log.i("diagnostic", "optimize_response:" + response);
                        if (response.trim().startsWith("{")
                                && response.trim().endsWith("}")) {
                            JSONObject errorObject = new JSONObject(response);
                            boolean invalidCreds = false;
                            if (!errorObject.isNull("error")) {
                                invalidCreds = (errorObject.getString("error").trim().equals("Invalid Credentials"));
                            }
                            if (invalidCreds) {
                                // The ENABLE_WIFI log carries the band type, and other actions log
                                // "NA".
                                if (optimizeType.equalsIgnoreCase("ENABLE_WIFI")) {
                                    saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure", "Invalid Credentials", optimizeType, wifiBandType);
                                } else {
                                    saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure", "Invalid Credentials", optimizeType, "NA");
                                }
                                TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                                tokenExpiration.expireToken(false);
                                return;
                            }
                        }
                        JSONObject mainObject = new JSONObject(response);
                        if (mainObject.getString("status").trim().equalsIgnoreCase("success")) {
                            // A successful action marks the whole optimization "resolved" unless an
                            // action of the batch failed. Only actions other than ENABLE_WIFI also
                            // mark every diagnostic item resolved. ENABLE_WIFI just hides the
                            // disabled-Wi-Fi group.
                            if (!optimizeFailed) statusOfOptimization = "resolved";
                            if (optimizeType.equalsIgnoreCase("ENABLE_WIFI")) {
                                saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "success", mainObject.getString("message").trim(), optimizeType, wifiBandType);
                                binding.optimizeCardLayout.disabledWifiGroup.setVisibility(View.GONE);
                                changeStartDiagnosisVisibility(View.VISIBLE);
                            } else {
                                saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "success", mainObject.getString("message").trim(), optimizeType, "NA");
                                binding.optimizeCardLayout.disabledWifiGroup.setVisibility(View.GONE);
                                changeStartDiagnosisVisibility(View.VISIBLE);
                                for (int i = 0; i < smartDiagnosticItems.size(); i++) {
                                    smartDiagnosticItems.get(i).setStatus("resolved");
                                }
                            }
                            // Rebinds so items marked "resolved" above are redrawn.
                            initSmartDiagnosticItemsView();
                            adjustViewAccordingToStatus(statusOfOptimization);
                        } else if (mainObject.getString("status").trim().equals("error")) {
                            if (mainObject.getString("message").
                                    equalsIgnoreCase("Please try again later after few minutes.")) {
                                // The retry counter is shared by all actions, so only the first
                                // "try again later" reply in the fragment's life is retried.
                                if (retriesOptimize == 0) {
                                    retriesOptimize++;
                                    optimizeNetworkAPI(optimizeType);
                                    return;
                                }
                            }
                            if (getActivity() != null)
                                ((MainActivity) getActivity()).showSnackBar(getContext(),
                                        mainObject.getString("message"), "error");
                            // A failed action keeps the status "diagnosed" and blocks later
                            // successes in the batch from marking it resolved.
                            optimizeFailed = true;
                            statusOfOptimization = "diagnosed";
                            if (optimizeType.equalsIgnoreCase("ENABLE_WIFI")) {
                                saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure", mainObject.getString("message"), optimizeType, wifiBandType);
                            } else {
                                saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure", mainObject.getString("message"), optimizeType, "NA");
                            }
                            adjustViewAccordingToStatus(statusOfOptimization);
                        }
                    } catch (Exception e) {
                        // A malformed reply is treated like a failed action.
                        optimizeFailed = true;
                        statusOfOptimization = "diagnosed";
                        adjustViewAccordingToStatus(statusOfOptimization);
                        if (getActivity() != null)
                            ((MainActivity) getActivity()).showSnackBar(getContext(),
                                    R.string.optimize_error_msg, "error");
                        if (optimizeType.equalsIgnoreCase("ENABLE_WIFI")) {
                            saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure", e.toString(), optimizeType, wifiBandType);
                        } else {
                            saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure", e.toString(), optimizeType, "NA");
                        }
                        Log.i("connected_devices", "connected_devices_error:" + e);
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
            // A network error is also treated as a failed action, but its log still says "success"
            // for the API call status.
            optimizeFailed = true;
            statusOfOptimization = "diagnosed";
            adjustViewAccordingToStatus(statusOfOptimization);
            if (optimizeType.equalsIgnoreCase("ENABLE_WIFI")) {
                saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure", error.toString(), optimizeType, wifiBandType);
            } else {
                saveNetworkOptimizationLogs("OPTIMIZE_NETWORK", "success", "failure", error.toString(), optimizeType, "NA");
            }
            if (getActivity() != null)
                ((MainActivity) getActivity()).showSnackBar(getContext(),
                        R.string.optimize_error_msg, "error");
            Log.i("Volley_error", "connected_devices_error" + error);
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("userId", PrefUtil.getUserID().trim());
                parameters.put("gatewayMac", PrefUtil.getGateWayMac().trim());
                parameters.put("action", "OPTIMIZE_NETWORK");
                parameters.put("optimizationType", optimizeType.trim());
                if (optimizeType.equalsIgnoreCase("ENABLE_WIFI")) {
                    // The band is sent only for ENABLE_WIFI, using the radio type saved by the
                    // diagnosis.
                    parameters.put("wifiBandType", wifiBandType.trim());
                }
                parameters.put("sessionId", PrefUtil.getSessionId().trim());
                parameters.put("token", PrefUtil.getToken().trim());
                // Only parameter names are logged, session id and token stay out of the log
                Log.i("diagnose", "diagnose_params:" + parameters.keySet());
                return parameters;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("dashboardFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Besides setting the start group's visibility, it always hides the loader and the details
     * button. Callers that need the details button must show it again afterwards.
     */
    private void changeStartDiagnosisVisibility(int visibility) {
        binding.optimizeCardLayout.startDiagnosticsGroup.setVisibility(visibility);
        binding.optimizeCardLayout.loaderAnim.setVisibility(View.GONE);
        binding.optimizeCardLayout.viewDetailsButton.setVisibility(View.GONE);
    }

    private void getAPIs() {
        // Referral URLs are built from string resources. getString needs the fragment attached, so
        // this runs inside onCreateView.
        logsAPI = getString(R.string.logs_api_path) + getString(R.string.referrer_verification_logs);
        getReferralAPI = getString(R.string.api_path) + getString(R.string.get_referral_api);
        verifyReferralAPI = getString(R.string.api_path) + getString(R.string.verify_referral_api);
    }

    private void initializations() {
        // The loader needs a context, which is available once onCreateView runs.
        loader = new Loader(getContext());
        if (getActivity() != null) {
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) getActivity()).hideShimmer();
            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).getNavMenu().setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).adjustHeader(PrefUtil.getUserID(), false, R.color.black_to_white);
        }
    }

    /**
     * Runs on the main thread because Volley delivers responses there.
     */
    private void stopOptimizeItemsShimmer() {
        binding.optimizeCardLayout.shimmerOptimizeCards.stopShimmer();
        binding.optimizeCardLayout.shimmerOptimizeCards.setVisibility(View.GONE);
    }

    /**
     * Posts to the UI thread, so it works from any thread as long as an activity is attached.
     */
    private void startOptimizeItemsShimmer() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    binding.optimizeCardLayout.shimmerOptimizeCards.startShimmer();
                    binding.optimizeCardLayout.shimmerOptimizeCards.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    FirebaseLogs.recordException(e);
                }
            });
        }
    }

    /**
     * Posted to the UI thread. hideDataUsageShimmer stops it once the eligibility reply arrives.
     */
    private void startShimmer() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    binding.shimmerDataUsage.startShimmer();
                } catch (Exception e) {
                    FirebaseLogs.recordException(e);
                }
            });
        }
    }

    /**
     * Rebuilds the item list from the cached "diagnostic-items-data" with every item
     * "undiagnosed". An empty cache leaves the list and view untouched.
     */
    private void parseSmartDiagnosticItems() {
        if (!PrefUtil.getSmartDiagnosticItems().trim().equalsIgnoreCase("")) {
            smartDiagnosticItems.clear();
            try {
                Log.i("h", "SMART DIAGNOSTIC ITEMS " + PrefUtil.getSmartDiagnosticItems());
                JSONArray mainArray = new JSONArray(PrefUtil.getSmartDiagnosticItems());
                for (int i = 0; i < mainArray.length(); i++) {
                    Log.i("h", "CHECK" + mainArray.getJSONObject(i).getString("category"));
                    smartDiagnosticItems.add(new SmartDiagnosticItems(
                            mainArray.getJSONObject(i).getString("image-android"),
                            mainArray.getJSONObject(i).getString("category"), "undiagnosed"));
                }
                // Binds only if every entry parsed. After a failure part-way, the entries added so
                // far stay in the list but are not rebound.
                initSmartDiagnosticItemsView();
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
                Log.i("h", "EXCEPTION" + e);
            }
        }
    }

    /**
     * The start button diagnoses in "start" and, in "diagnosed" with pending actions, asks for
     * confirmation before fixing. In "resolved" it does nothing.
     */
    private void smartDiagnosticFunctionality() {
        binding.optimizeCardLayout.startOptimizeButton.setOnClickListener(view -> {
            if (statusOfOptimization.equalsIgnoreCase("start")) {
                Log.i("h", "Optimize Now Clicked");
                diagnoseNetwork();
            } else if (statusOfOptimization.equalsIgnoreCase("diagnosed")) {
                if (!optimizeActions.isEmpty()) {
                    CustomDialog.showDialog(getContext(), "info", getString(R.string.optimize_confirmation_msg), "Proceed", "Cancel",
                            () -> {
                                Log.d("d", "Resolve Issues");
                                fixNetwork();
                            },
                            null, false);
                }
            }
        });
        // The enable-Wi-Fi button sends the pending actions straight away, without the
        // confirmation dialog.
        binding.optimizeCardLayout.enableWifiButton.setOnClickListener(view -> {
            fixNetwork();
        });
        binding.optimizeCardLayout.viewDetailsButton.setOnClickListener(view -> {
            Log.i("h", "VIEW DETAILS CLICKED");
            Bundle bundle = new Bundle();
            // The details screen gets the current status and raw diagnosis data through its
            // Bundle.
            bundle.putString("statusOfOptimization", statusOfOptimization);
            bundle.putString("diagnosedData", diagnosedData);
            Fragment optimizeFragment = new OptimizeDetailsFragment();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(optimizeFragment, "OptimizeDetailsFragmentTag",
                        "DashboardFragment", true, true, bundle);
            }
        });

    }

    private void adjustViewAccordingToStatus(String status) {
        Log.i("DASHBOARD", "STATUS OF OPTIMIZATION " + status);
        // Saved so that a recreated view, which reads the status in onCreateView, shows the same
        // state.
        PrefUtil.setStatusOfOptimizationDashboard(status);
        // Guarantees a list for the contains checks below before any diagnosis has run.
        if (optimizeActions == null) {
            optimizeActions = new ArrayList<>();
        }
        if (status.equalsIgnoreCase("diagnosed")) {
            if (binding.optimizeCardLayout.loaderAnim != null) {
                binding.optimizeCardLayout.loaderAnim.setVisibility(View.GONE);
            } else {
                Log.i("DashboardFragment", "optimizeLoader is null. Cannot set visibility.");
            }

            // With no actions the label reads "Diagnosed", because there is nothing to resolve.
            // Otherwise it invites "Resolve".
            if (optimizeActions.isEmpty()) {
                binding.optimizeCardLayout.startText.setText("Diagnosed");
            } else {
                binding.optimizeCardLayout.startText.setText("Resolve");
            }
            binding.optimizeCardLayout.startText.setVisibility(View.VISIBLE);
            binding.optimizeCardLayout.viewDetailsButton.setVisibility(View.VISIBLE);
            // A pending ENABLE_WIFI action shows only the disabled-Wi-Fi group, hiding the start
            // group and details button.
            if (optimizeActions.contains("ENABLE_WIFI")) {
                binding.optimizeCardLayout.disabledWifiGroup.setVisibility(View.VISIBLE);
                changeStartDiagnosisVisibility(View.GONE);
                binding.optimizeCardLayout.viewDetailsButton.setVisibility(View.GONE);
            }
        } else {
            if (status.equalsIgnoreCase("resolved")) {
                if (binding.optimizeCardLayout.loaderAnim != null) {
                    binding.optimizeCardLayout.loaderAnim.setVisibility(View.GONE);
                } else {
                    Log.i("DashboardFragment", "optimizeLoader is null. Cannot set visibility.");
                }

                binding.optimizeCardLayout.startText.setText("Optimized");
                binding.optimizeCardLayout.startText.setVisibility(View.VISIBLE);
                binding.optimizeCardLayout.viewDetailsButton.setVisibility(View.VISIBLE);
                // After ENABLE_WIFI succeeds, the normal start group comes back in place of the
                // disabled-Wi-Fi group.
                if (optimizeActions.contains("ENABLE_WIFI")) {
                    binding.optimizeCardLayout.disabledWifiGroup.setVisibility(View.GONE);
                    changeStartDiagnosisVisibility(View.VISIBLE);
                }
            } else {
                // Any other status, including "start", resets the card to its initial look.
                binding.optimizeCardLayout.loaderAnim.setVisibility(View.GONE);
                binding.optimizeCardLayout.startText.setText("Start");
                binding.optimizeCardLayout.startText.setVisibility(View.VISIBLE);
                binding.optimizeCardLayout.viewDetailsButton.setVisibility(View.GONE);
                binding.optimizeCardLayout.disabledWifiGroup.setVisibility(View.GONE);
                changeStartDiagnosisVisibility(View.VISIBLE);
            }
        }
    }

    private void saveNetworkOptimizationLogs(String action, String apiCallStatus, String apiResponseStatus, String apiResponse, String optimizationType,String bandType) {
        try {
            // A fresh object each call replaces the shared field, so optimization logs never carry
            // referral keys.
            logs_data = new JSONObject();
            Logs logs = new Logs(getContext());
            logs_data.put("action", action);
            // Extra keys depend on the action: the serial number for GET_ONT_MAC, the optimization
            // type for OPTIMIZE_NETWORK, and the band as ssidIndex for ENABLE_WIFI.
            if (action.equalsIgnoreCase("GET_ONT_MAC")) {
                logs_data.put("serialNumber", PrefUtil.getSerialNumber());
            } else if (action.equalsIgnoreCase("OPTIMIZE_NETWORK")){
                logs_data.put("optimizationType",optimizationType);
                if(optimizationType.equalsIgnoreCase("ENABLE_WIFI")){
                    logs_data.put("ssidIndex",bandType);
                }
            }
            logs_data.put("apiCallStatus", apiCallStatus);
            logs_data.put("apiResponseStatus", apiResponseStatus);
            logs_data.put("apiResponse", apiResponse);
            logs_data.put("gatewayMac", PrefUtil.getGateWayMac());
            logs.saveLogs(logs_data, getString(R.string.logs_api_path) + getString(R.string.network_optimization_logs));
        } catch (Exception e) {
            Log.i("Logs_API", e.toString());
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Fetches the list of diagnostic categories, caches it in PrefUtil and shows it through
     * parseSmartDiagnosticItems. A shimmer covers the card while the request runs.
     */
    private void getSmartWifiDiagnosticItems() {
        startOptimizeItemsShimmer();
        String getConnectedDevicesAPI = getString(R.string.api_path_creatives) +
                getString(R.string.smart_wifi_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                getConnectedDevicesAPI, response -> {
            try {
                Log.i("diagnostic_items", "diagnostic_items_response:" + response);
                if (response.trim().startsWith("{")
                        && response.trim().endsWith("}")) {
                    JSONObject errorObject = new JSONObject(response);
                    boolean invalidCreds = false;
                    if (!errorObject.isNull("error")) {
                        invalidCreds = (errorObject.getString("error").trim().equals("Invalid Credentials"));
                    }
                    if (invalidCreds) {
                        TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                        tokenExpiration.expireToken(false);
                        return;
                    }
                }
                JSONObject mainObject = new JSONObject(response);
                JSONObject dataObject = mainObject.getJSONObject("data");
                // The items are cached before the status is checked. A reply without "data" throws
                // here and falls into the catch, which shows any older cache.
                PrefUtil.setSmartDiagnosticItems(dataObject.getJSONArray("diagnostic-items-data").toString());
                if (mainObject.getString("status").trim().equalsIgnoreCase("success")) {
                    stopOptimizeItemsShimmer();
                    parseSmartDiagnosticItems();
                } else if (mainObject.getString("status").trim().equals("error")) {
                    if (mainObject.getString("message").
                            equalsIgnoreCase("Please try again later after few minutes.")) {
                        // Repeats the request once for a "try again later" reply. Later such
                        // replies show the message instead.
                        if (countOfRetries == 0) {
                            countOfRetries++;
                            getSmartWifiDiagnosticItems();
                            return;
                        }
                    }
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).showSnackBar(getContext(),
                                mainObject.getString("message"), "error");
                    // Even after an error reply, the cache just written or any older cache is
                    // shown.
                    stopOptimizeItemsShimmer();
                    parseSmartDiagnosticItems();
                }
            } catch (Exception e) {
                // A malformed reply still shows whatever cache exists.
                stopOptimizeItemsShimmer();
                parseSmartDiagnosticItems();
                if (getActivity() != null)
                    ((MainActivity) getActivity()).showSnackBar(getContext(),
                            R.string.optimize_wifi_error_msg, "error");
                Log.i("connected_devices", "connected_devices_error:" + e);
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            // A network error only stops the shimmer and leaves the item list as it was.
            stopOptimizeItemsShimmer();
            if (getActivity() != null)
                ((MainActivity) getActivity()).showSnackBar(getContext(),
                        R.string.optimize_wifi_error_msg, "error");
            Log.i("Volley_error", "connected_devices_error" + error);
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("userId", PrefUtil.getUserID().trim());
                parameters.put("gatewayMac", PrefUtil.getGateWayMac().trim());
                parameters.put("action", "GET_DIAGNOSTIC_ITEMS");
                parameters.put("sessionId", PrefUtil.getSessionId().trim());
                parameters.put("token", PrefUtil.getToken().trim());
                // Only parameter names are logged, session id and token stay out of the log
                Log.i("connected_devices", "connected_devices_params:" + parameters.keySet());
                return parameters;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("dashboardFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getArguments() != null) {
            // Clears the arguments that hold the one-shot "action" and "smartWifiMessage" values
            // read in onCreateView.
            getArguments().clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (requestQueue != null)
                requestQueue.cancelAll("dashboardFragmentAPICall");
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Fills the payment card from landing data on a background thread: amount from element 5,
     * status from 27, payment date from 4 and billing history from 34.
     */
    private void updatePaymentCard() {
        new Thread(() -> {
            try
            {
                JSONArray json_array = new JSONArray(PrefUtil.getLandingData());

                /*get data from landing page
                 */
                JSONObject netpayable_object = json_array.getJSONObject(5);
                String net_payable_value = netpayable_object.getString("GAMOUNT");

                String date;
                String payment_status_value =
                        json_array.getJSONObject(27).getString("PAYMENTSTATUS");
                // A PENDING bill shows its VALIDUPTO date as the due date. Any other status shows
                // the last PAYMENTDATE.
                if (payment_status_value.equalsIgnoreCase("PENDING")) {
                    date = netpayable_object.getString("VALIDUPTO");
                } else {
                    date = json_array.getJSONObject(4).getString("PAYMENTDATE");
                }

                // Takes characters 3–5 and 0–1, so a "dd-MMM-yyyy" value becomes "MMM dd". A value
                // shorter than six characters throws, and the outer catch leaves the card
                // unfilled.
                String date_formatted = (date.substring(3, 6) + " " + date.substring(0, 2));

                boolean check_type = json_array.getJSONObject(34)
                        .isNull("BILLING_HISTORY");
                String billingHistory = "BILLING_HISTORY";
                // Billing history is used only when it is present and really a JSON array.
                if (!check_type && (json_array.getJSONObject(34)
                        .get(billingHistory) instanceof JSONArray)) {
                    JSONArray jsonArray = json_array.getJSONObject(34)
                            .getJSONArray(billingHistory);
                    // Only the first billing-history entry is checked, and over-payment wins over
                    // a remaining balance. Double.parseDouble throws on non-numeric text. The
                    // outer catch then leaves the payment card unfilled.
                    double amountOverPaid = Double.parseDouble(jsonArray.getJSONObject(0)
                            .getString("AMOUNTOVERPAID"));
                    if (amountOverPaid > 0) {
                        payment_status_value = "OVERPAID";
                    } else if (Double.parseDouble(jsonArray.getJSONObject(0)
                            .getString("REMAININGAMOUNT")) > 0) {
                        payment_status_value = "UNDERPAID";
                    }
                }
                // The status is copied into a final local for the UI lambda, since it may have
                // been reassigned above.
                if (getActivity() != null) {
                    String finalPayment_status_value = payment_status_value;
                    getActivity().runOnUiThread(() -> {
                        try {
                            binding.paymentCard.netPayableValue.setText("Rs." + net_payable_value);
                            binding.paymentCard.dueDateValue.setText(date_formatted);

                            // "Pending" is red and titled "Due Date". "UNDERPAID" is red and every
                            // other status green, both titled "Payment Date". A PENDING bill with
                            // a remaining balance is relabelled UNDERPAID above, so it takes the
                            // "Payment Date" title while still showing the VALIDUPTO date.
                            if(finalPayment_status_value.equalsIgnoreCase("Pending")) {
                                binding.paymentCard.paymentStatusValue
                                        .setTextColor(Color.RED);
                                binding.paymentCard.dateTitle
                                        .setText("Due Date");
                            } else {

                                if(finalPayment_status_value.equalsIgnoreCase("UNDERPAID")) {
                                    binding.paymentCard.paymentStatusValue
                                            .setTextColor(Color.RED);
                                } else {
                                    binding.paymentCard.paymentStatusValue
                                            .setTextColor(ContextCompat.getColor(getContext(),
                                                    R.color.green));
                                }
                                binding.paymentCard.dateTitle
                                        .setText("Payment Date");
                            }
                            binding.paymentCard.paymentStatusValue.setText(finalPayment_status_value);

                            // Pay bill opens OnlinePaymentFragment through the host activity,
                            // which the context is cast to here.
                            binding.paymentCard.btnPayBill.setOnClickListener(view1 -> {
                                Fragment newFragment = new OnlinePaymentFragment();
                                if (getContext() != null) {
                                    ((MainActivity) getContext())
                                            .replaceFragment(newFragment,
                                                    "OnlinePaymentFragmentTag", "PaymentFragment", false, true,
                                                    null);
                                }
                            });
                        } catch (Exception e) {
                            if (getActivity() != null) {
                                ((MainActivity) getActivity())
                                        .showSnackBar(getContext(), R.string.data_loading_error_msg, "error");
                            }
                            FirebaseLogs.recordException(e);
                        }
                    });
                }
            } catch (Exception e){
                if (getActivity() != null) {
                    ((MainActivity) getActivity())
                            .showSnackBar(getContext(), R.string.data_loading_error_msg, "error");
                }
                FirebaseLogs.recordException(e);
            }
        }).start();

    }

    /**
     * Method for using the help buttons of whatsapp and launch complaint
     */

    private void helpButtonsWorking() {
        // Opens a chat link with ACTION_VIEW. A failure to start it, such as no app handling the
        // link, is reported and shown as a snackbar.
        binding.whatsappIcon.setOnClickListener(view -> {
            try {
                FirebaseLogs.trackEvent(getContext(),"whatsapp_clicked_dashboard");
                Uri uri = Uri.parse("https://wa.me/15550100000?text=Hi");
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);
                if (getActivity() != null) {
                    ((MainActivity) getActivity())
                            .showSnackBar(getContext(), "Unable to open whatsapp", "error");
                }
            }
        });

        // Switches the bottom navigation to Support and opens SupportFragment, telling it the
        // dashboard opened it and that it should save logs.
        binding.launchComplaintIcon.setOnClickListener(
                view -> {
                    FirebaseLogs.trackEvent(getContext(),"launch_complaint_clicked_dashboard");
                    ((MainActivity) getActivity()).selectItem(R.id.navigation_support);
                    Bundle bundle = new Bundle();
                    bundle.putString("openingLocation", "DASHBOARD");
                    bundle.putBoolean("saveLogs", true);

                    ((MainActivity) getActivity())
                            .replaceFragment(new SupportFragment(), "SupportFragmentTag",
                                    null, true, false, bundle);
                }
        );

    }
}
