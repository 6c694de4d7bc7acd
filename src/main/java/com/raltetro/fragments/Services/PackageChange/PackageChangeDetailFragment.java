/*
 * Shows the details of one internet package chosen for a package change, lists its numbered terms
 * and conditions, and, after the user ticks acceptance and confirms, sends the change to the
 * server. onCreateView reads the package fields from the fragment arguments and marks whether the
 * name is in the high-speed list. From that flag and the package type it picks a terms string
 * resource, then wires the Activate button. Pressing Activate either subscribes directly or, when
 * the stored unlimited-bundle plan clashes with the chosen package, first calls the unassign
 * endpoint and calls subscribePackage only from its success branch. Each outcome is sent to a log
 * endpoint, and a confirmed subscription reloads landing data and hands control back to
 * MainActivity.
 */
package com.raltetro.fragments.Services.PackageChange;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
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
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.Reviews;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Services.TermsConditionsAdapter;
import com.raltetro.apiCalls.LandingDataService;
import com.raltetro.databinding.FragmentPackageChangeDetailBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Services.ServicesRequestFragment;
import com.raltetro.models.Services.TermsConditionsModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements TermsConditionsAdapter.ItemListener so that tapping a terms row collapses the list
 * through onItemClick. All request callbacks write to binding, which onDestroyView nulls only
 * after cancelling the requests tagged by this fragment.
 */
public class PackageChangeDetailFragment extends Fragment implements TermsConditionsAdapter.ItemListener {

    /**
     * Filled from the fragment arguments in getValueFromArguments. termsConditions instead holds
     * the JSON array text picked in getTermsAndConditions and parsed in termsConditionsWorking.
     */
    private String package_name, package_volume, package_price, package_type, upload, download, termsConditions;
    /**
     * Set in onCreateView and set to null in onDestroyView; every method that touches views
     * assumes it is non-null.
     */
    private FragmentPackageChangeDetailBinding binding;
    /**
     * Progress overlay shown before each network call and hidden again in the response,
     * parse-failure and error branches.
     */
    private Loader loader;
    private Logs logs_obj;
    /**
     * Carry-forward volume and additional usage cost as plain text. Both are shown on screen and
     * inserted into the confirmation dialogs, and a carry-forward of "0" hides the carry-forward
     * warning text.
     */
    private String mCarryForward, mAdditionalUsage;
    /**
     * Created lazily by the first request and then shared by both calls, so onDestroyView can
     * cancel them together by tag.
     */
    private RequestQueue requestQueue;
    /**
     * Full URL of the package change log endpoint, built in getAPIs before any request can run.
     */
    private String logsAPI;
    Reviews reviews_obj;
    /**
     * Keys used only by newInstance; the values this screen displays come from other argument keys
     * read in getValueFromArguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * True when package_name exactly equals an entry of new_high_speed_packages;
     * getTermsAndConditions reads it to choose speed-specific terms, so it must be set before
     * termsConditionsWorking runs.
     */
    public Boolean newPackage = false;
    /**
     * Set on Activate when the name is in the matching restricted list. These flags are only ever
     * set to true and package_name does not change after onCreateView, so every later press
     * reaches the same result.
     */
    public Boolean unlimitedBundleRestrictedPackage = false;
    public Boolean unlimitedBundleRestrictedPackageExtreme = false;

    /**
     * Parsed terms text. It stays the initial empty array if termsConditions cannot be parsed,
     * which leaves the terms list empty.
     */
    private JSONArray termsArray = new JSONArray();
    /**
     * Row models handed to TermsConditionsAdapter; final, so the adapter keeps the same list that
     * initData clears and refills.
     */
    private final List<TermsConditionsModal> termsModal = new ArrayList<>();

    /**
     * Matched by exact, case-sensitive equals, which is why the upper-case "HOME UNLIMITED 100M"
     * needs its own entry beside "Home Unlimited 100Mbps".
     */
    String[] new_high_speed_packages = { "Home Unlimited 30Mbps",
                                         "Home Unlimited 30Mbps P",
                                         "Home Unlimited 50Mbps",
                                         "Home Unlimited 50Mbps P",
                                         "Home Unlimited 40Mbps",
                                         "Home Unlimited 40Mbps P",
                                         "Home Unlimited 70Mbps",
                                         "Home Unlimited 70Mbps P",
                                         "Home Unlimited 100Mbps",
                                         "Home Unlimited 100Mbps P",
                                         "Triple Play 30Mbps",
                                         "Triple Play 30Mbps P",
                                         "Triple Play 50Mbps",
                                         "Triple Play 50Mbps P",
                                         "Triple Play 70Mbps",
                                         "Triple Play 70Mbps P",
                                         "Triple Play 100Mbps",
                                         "Triple Play 100Mbps P",
                                         "HOME UNLIMITED 100M",
                                         "Home Unlimited 500Mbps",
                                         "Home Unlimited 300Mbps",
                                         "Home Unlimited 35Mbps",
                                         "Home Unlimited 35Mbps P",
                                         "Home Unlimited 150Mbps",
                                         "Home Unlimited 200Mbps",
                                         "Home Unlimited 350Mbps",
                                         "Home Unlimited 200Mbps P",
                                         "Home Unlimited 350Mbps P",
    };

    /**
     * Packages that require the current bundle to be removed first when the stored bundle plan
     * contains "PLUS".
     */
    String[] unlimited_bundle_restricted_packages = { "Home Unlimited 70Mbps",
            "Home Unlimited 70Mbps P",
            "Home Unlimited 100Mbps",
            "Home Unlimited 100Mbps P",
            "Triple Play 50Mbps",
            "Triple Play 50Mbps P",
            "Triple Play 70Mbps",
            "Triple Play 70Mbps P",
            "Triple Play 100Mbps",
            "Triple Play 100Mbps P",
            "HOME UNLIMITED 100M",
            "Home Unlimited 500Mbps",
            "Home Unlimited 300Mbps",
            "Home Unlimited 150Mbps",
            "Home Unlimited 200Mbps",
            "Home Unlimited 350Mbps",
            "Home Unlimited 200Mbps P",
            "Home Unlimited 350Mbps P",
    };

    /**
     * Packages that require removal under a plan containing "EXTREME". It is the PLUS list without
     * the two "Home Unlimited 70Mbps" entries, so a 70Mbps home package can keep an EXTREME bundle
     * but not a PLUS one.
     */
    String[] unlimited_bundle_restricted_packages_extreme = { "Home Unlimited 100Mbps",
            "Home Unlimited 100Mbps P",
            "Triple Play 50Mbps",
            "Triple Play 50Mbps P",
            "Triple Play 70Mbps",
            "Triple Play 70Mbps P",
            "Triple Play 100Mbps",
            "Triple Play 100Mbps P",
            "HOME UNLIMITED 100M",
            "Home Unlimited 500Mbps",
            "Home Unlimited 300Mbps",
            "Home Unlimited 150Mbps",
            "Home Unlimited 200Mbps",
            "Home Unlimited 350Mbps",
            "Home Unlimited 200Mbps P",
            "Home Unlimited 350Mbps P",
    };

    public PackageChangeDetailFragment() { }
    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2. The package fields this screen needs
     * are read from other keys, so a caller must also put those keys in the arguments Bundle.
     */
    public static PackageChangeDetailFragment newInstance(String param1, String param2) {
        PackageChangeDetailFragment fragment = new PackageChangeDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The setup order matters. getAPIs needs an attached fragment for getString, and
     * initializations must follow the inflate because it touches carryForwardText.
     * getValueFromArguments must run before the loop reads package_name, and newPackage must be
     * set before termsConditionsWorking picks the terms. Any exception skips the remaining steps,
     * so a null package_name, for example, leaves the Activate button without a listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPackageChangeDetailBinding.inflate(inflater, container, false);
        try{
            adjustHeader();
            getAPIs();
            initializations();
            getValueFromArguments();

            // Exact match only: a name that differs in case or spacing from every entry is not
            // high-speed and gets the generic unlimited terms.
            for (String highSpeedPackage : new_high_speed_packages) {
                    if (package_name.equals(highSpeedPackage)) {
                        newPackage = true;
                        break;
                    }

                }

            termsConditionsWorking();
            populateData();

            // Each press rebuilds both confirmation texts, but a dialog that starts a request
            // appears only when the acceptance box is ticked.
            binding.btnActivate.setOnClickListener(v -> {
                FirebaseLogs.trackEvent(getContext(), "change_internet_package");

                for (String unlimitedBundleRestrictedPackage1 : unlimited_bundle_restricted_packages) {
                    if (package_name.equals(unlimitedBundleRestrictedPackage1)) {
                        unlimitedBundleRestrictedPackage = true;
                        break;
                    }

                }

                for (String unlimited_bundle_restricted_package_extreme : unlimited_bundle_restricted_packages_extreme) {
                    if (package_name.equals(unlimited_bundle_restricted_package_extreme)) {
                        unlimitedBundleRestrictedPackageExtreme = true;
                        break;
                    }

                }

                // Removal comes first when the bundle plan contains "PLUS" and the package is in
                // the restricted list, or when it contains "EXTREME" and the package is in the
                // extreme list. For example, "Home Unlimited 70Mbps" takes the removal path under
                // a PLUS plan but goes straight to subscribePackage under an EXTREME plan.
                // contains is case-sensitive, so a plan stored as "plus" does not match.
                if((PrefUtil.getUnlimitedBundlePlan().contains("PLUS") && unlimitedBundleRestrictedPackage) || (PrefUtil.getUnlimitedBundlePlan().contains("EXTREME") && unlimitedBundleRestrictedPackageExtreme)){
                    SpannableStringBuilder allString = new SpannableStringBuilder();

                    // Underscores in the stored bundle service name become spaces for display
                    // only; removeUnlimitedBundle still sends the raw stored value.
                    String firstStatement =  PrefUtil.getUnlimitedBundleService().replaceAll("_", " ") + " needs to be removed for assignment of this package. Please confirm.";

                    SpannableString ss2=  new SpannableString(firstStatement);
                    StyleSpan boldSpannable = new StyleSpan(Typeface.BOLD);
                    ss2.setSpan(boldSpannable, 0, ss2.length(), 0);
                    allString.append(ss2);


                    // Shown in red at 0.85 of normal size, this line warns that carry forward will
                    // be zeroed. It goes only into allString.
                    String thirdStatement =  "\n\nCurrent Carry Forward Volume of " + mCarryForward + " will be set to ZERO.";

                    SpannableString spannable3=  new SpannableString(thirdStatement);
                    spannable3.setSpan(new RelativeSizeSpan(0.85f), 0,spannable3.length(), 0);
                    spannable3.setSpan(new ForegroundColorSpan(Color.RED), 0,spannable3.length(), 0);
                    allString.append(spannable3);

                    String fourthStatement =  "\n\nAdditional Usage Cost (PKR): " + mAdditionalUsage;
                    SpannableString spannable4=  new SpannableString(fourthStatement);
                    spannable4.setSpan(new RelativeSizeSpan(0.85f), 0,spannable4.length(), 0);
                    allString.append(spannable4);

                    // allString2 repeats the first and last lines but states the current carry
                    // forward without saying it will be reset.
                    SpannableStringBuilder allString2 = new SpannableStringBuilder();


                    String firstStatement2 = PrefUtil.getUnlimitedBundleService().replaceAll("_", " ") + " needs to be removed for assignment of this package. Please confirm.";

                    SpannableString spannableString2 = new SpannableString(firstStatement2);
                    spannableString2.setSpan(boldSpannable, 0, spannableString2.length(), 0);
                    allString2.append(spannableString2);

                    String secondStatement = "\n\nCurrent Carry Forward Volume is " + mCarryForward;
                    SpannableString spannableString3 = new SpannableString(secondStatement);
                    spannableString3.setSpan(new RelativeSizeSpan(0.85f), 0,spannableString3.length(), 0);
                    spannableString3.setSpan(new ForegroundColorSpan(Color.RED), 0,spannableString3.length(), 0);
                    allString2.append(spannableString3);

                    String thirdStatement2 = "\n\nAdditional Usage Cost (PKR): " + mAdditionalUsage;
                    SpannableString spannableString4 = new SpannableString(thirdStatement2);
                    spannableString4.setSpan(new RelativeSizeSpan(0.85f), 0,spannableString4.length(), 0);
                    allString2.append(spannableString4);

                    // Reading only the collapsed checkbox is enough because the two checkboxes
                    // mirror each other through their change listeners.
                    if(!binding.termsLayout.termsConditionsCheckboxLess.isChecked()){
                        CustomDialog.showDialog(getContext(), "warning", getString(R.string.accept_terms_msg), "Okay", null, null, null, false);
                    } else {
                        // Only names containing "Unlimited" in one of these three casings get the
                        // zeroing warning. "Triple Play 50Mbps", for example, gets allString2.
                        // Both dialogs run the same removal call when confirmed.
                        if (package_name.contains("Unlimited") || package_name.contains("UNLIMITED") || package_name.contains("unlimited"))
                            CustomDialog.showDialog(getContext(), "warning", allString, "Proceed", "Cancel", () -> {
                                loader.show();
                                // The unassign request goes first; subscribePackage is reached
                                // only from its success branch.
                                removeUnlimitedBundle(package_name);
                            }, null, false);
                        else {
                            CustomDialog.showDialog(getContext(), "warning", allString2, "Proceed", "Cancel", () -> {
                                loader.show();
                                removeUnlimitedBundle(package_name);
                            }, null, false);
                        }
                    }

                } else {
                    // Without a bundle conflict, the dialog asks for confirmation by package name
                    // and the confirmed choice calls subscribePackage directly.
                    SpannableStringBuilder allString = new SpannableStringBuilder();

                    String firstStatement =  "Are you sure you want to subscribe " + package_name +"?";

                    SpannableString ss2=  new SpannableString(firstStatement);
                    StyleSpan boldSpannable= new StyleSpan(Typeface.BOLD);
                    ss2.setSpan(boldSpannable, 0, ss2.length(), 0);
                    allString.append(ss2);


                    String thirdStatement =  "\n\nCurrent Carry Forward Volume of " + mCarryForward + " will be set to ZERO.";

                    SpannableString spannable3=  new SpannableString(thirdStatement);
                    spannable3.setSpan(new RelativeSizeSpan(0.85f), 0,spannable3.length(), 0);
                    spannable3.setSpan(new ForegroundColorSpan(Color.RED), 0,spannable3.length(), 0);
                    allString.append(spannable3);

                    String fourthStatement =  "\n\nAdditional Usage Cost (PKR): " + mAdditionalUsage;
                    SpannableString spannable4=  new SpannableString(fourthStatement);
                    spannable4.setSpan(new RelativeSizeSpan(0.85f), 0,spannable4.length(), 0);
                    allString.append(spannable4);

                    SpannableStringBuilder allString2 = new SpannableStringBuilder();


                    String firstStatement2 = "Are you sure you want to subscribe " + package_name +"?";

                    SpannableString spannableString2 = new SpannableString(firstStatement2);
                    spannableString2.setSpan(boldSpannable, 0, spannableString2.length(), 0);
                    allString2.append(spannableString2);

                    String secondStatement = "\n\nCurrent Carry Forward Volume is " + mCarryForward;
                    SpannableString spannableString3 = new SpannableString(secondStatement);
                    spannableString3.setSpan(new RelativeSizeSpan(0.85f), 0,spannableString3.length(), 0);
                    spannableString3.setSpan(new ForegroundColorSpan(Color.RED), 0,spannableString3.length(), 0);
                    allString2.append(spannableString3);

                    String thirdStatement2 = "\n\nAdditional Usage Cost (PKR): " + mAdditionalUsage;
                    SpannableString spannableString4 = new SpannableString(thirdStatement2);
                    spannableString4.setSpan(new RelativeSizeSpan(0.85f), 0,spannableString4.length(), 0);
                    allString2.append(spannableString4);

                    if(!binding.termsLayout.termsConditionsCheckboxLess.isChecked()){
                        CustomDialog.showDialog(getContext(), "warning", getString(R.string.accept_terms_msg), "Okay", null, null, null, false);
                    } else {
                        // Same dialog choice as in the removal branch; only the confirmed action
                        // differs.
                        if (package_name.contains("Unlimited") || package_name.contains("UNLIMITED") || package_name.contains("unlimited"))
                            CustomDialog.showDialog(getContext(), "warning", allString, "Proceed", "Cancel", () -> {
                                loader.show();
                                subscribePackage(package_name);
                            }, null, false);
                        else {
                            CustomDialog.showDialog(getContext(), "warning", allString2, "Proceed", "Cancel", () -> {
                                loader.show();
                                subscribePackage(package_name);
                            }, null, false);
                        }

                    }
                }



            });
        } catch (Exception e){
            // A setup failure is only reported, so the view is still returned with whatever part
            // of the setup finished.
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();

    }

    //    Remove existing unlimited-bundle plan
    public void removeUnlimitedBundle(String package_name){

        // Shown again here because subscribePackage is also called from removal's success branch.
        // Showing it at the start of each request keeps the overlay up no matter which path
        // started it.
        loader.show();
        // The endpoint is the node base path plus the unassign path, both string resources;
        // getContext() must be non-null at this point.
        String mURL = getContext().getString(R.string.node_path) + getContext().getString(R.string.auto_plan_unassign_new);

        Log.i("checkr", "removeUnlimitedBundle: package name" + package_name);
        // Both checkboxes are unticked in every outcome, so the user must accept the terms again
        // before retrying.
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, mURL, response -> {
            try {
                loader.hide();
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                Log.i("remove_bundle_response", response);
                JSONObject jsonResponse = new JSONObject(response);
                // A "success" responsetype chains straight into subscribePackage with the same
                // package name, and any other value ends the flow here. A missing "responsetype"
                // or "message" key makes getString throw, which lands in the catch as a generic
                // failure.
                if (jsonResponse.getString("responsetype").equalsIgnoreCase("success")) {
                    subscribePackage(package_name);
                } else {
                    // Invalid Credentials shows a toast and then ends the session through
                    // TokenExpiration. The log still records that the call was answered but
                    // failed.
                    if (jsonResponse.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        // apiResult is "success" whenever a response reached the parser, and
                        // apiResponse gives the server's verdict; only the Volley error listener
                        // logs "failure" for both.
                        savePackageChangeLogs(package_name, "success", "failure", "Invalid Credentials");
                        new TokenExpiration(getContext()).expireToken(false);
                    } else {
                        loader.hide();
                        binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                        binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                        CustomDialog.showDialog(getContext(), "warning", jsonResponse.getString("message"), "Okay", null, null, null, false);
                        savePackageChangeLogs(package_name, "success", "failure", jsonResponse.getString("message"));
                    }
                }
            } catch (Exception e) {
                loader.hide();
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                Log.i("remove_bundle_API", e.toString());
                CustomDialog.showDialog(getContext(), "error", "Plan Subscription Failed", "Okay", null, null, null, false);
                savePackageChangeLogs(package_name, "success", "failure", e.toString());
                FirebaseLogs.recordException(e);
            }

        }, error -> {
            // Network or HTTP failure: no body reached the parser, so both log fields are
            // "failure" and the Volley error text becomes the message.
            Log.i("Volley_Response", "error" + error);
            loader.hide();
            binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
            binding.termsLayout.termsConditionsCheckbox.setChecked(false);
            CustomDialog.showDialog(getContext(), "error", "Plan Subscription Failed", "Okay", null, null, null, false);
            savePackageChangeLogs(package_name, "failure", "failure", error.toString());
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The bundle to remove is identified by the stored service type and plan name, not
                // by package_name, which only feeds the logs and the follow-up subscription.
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("servicetype", PrefUtil.getUnlimitedBundleService());
                params.put("planname", PrefUtil.getUnlimitedBundlePlan());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                Log.i("remove_bundle_params", "remove_bundle_params:" + params.keySet());
                return params;
            }
        };
        // Volley's DefaultRetryPolicy takes an initial timeout in milliseconds, a retry count and
        // a backoff multiplier. Here that is 100 seconds and one retry, and the multiplier 1.0
        // doubles the timeout for the retry.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // The shared tag lets onDestroyView cancel this request, so its callbacks are not
            // delivered against a null binding after the view is gone.
            mStringRequest.setTag("PackageChangeDetailAPICall");
            requestQueue.add(mStringRequest);
        }
    }

    //    Subscribe new package
    public void subscribePackage(String package_name){
        Log.i("subscribe_packages", "within subscribe_packages");
        // The overlay is shown here as well because the removal success branch calls this method
        // after hiding it.
        loader.show();
        String mURL = getContext().getString(R.string.node_path) + getContext().getString(R.string.auto_plan_assignment_new);
        // As with removal, both checkboxes are unticked in every outcome, so another attempt needs
        // a fresh acceptance.
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, mURL, response -> {
            try {
                loader.hide();
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                Log.i("subscribe_pkgs_response", response);
                JSONObject jsonResponse = new JSONObject(response);
                if (jsonResponse.getString("responsetype").equalsIgnoreCase("success")) {
                    // The success dialog's button callback runs getLandingData, so the reload and
                    // the shimmer wait until the user taps Okay.
                    CustomDialog.showDialog(getContext(), "success", jsonResponse.getString("message"), "Okay", null, this::getLandingData, null, false);
                    savePackageChangeLogs(package_name, "success", "success", jsonResponse.getString("message"));
                }  else if (jsonResponse.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                    CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                    savePackageChangeLogs(package_name, "success", "failure", "Invalid Credentials");
                    new TokenExpiration(getContext()).expireToken(false);
                }else {
                    loader.hide();
                    binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                    binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                    CustomDialog.showDialog(getContext(), "warning", jsonResponse.getString("message"), "Okay", null, null, null, false);
                    savePackageChangeLogs(package_name, "success", "failure", jsonResponse.getString("message"));
                }
            } catch (Exception e) {
                loader.hide();
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                Log.i("subscribe_packages_API", e.toString());
                CustomDialog.showDialog(getContext(), "error", "Plan Subscription Failed", "Okay", null, null, null, false);
                savePackageChangeLogs(package_name, "success", "failure", e.toString());
                FirebaseLogs.recordException(e);
            }

        }, error -> {
            Log.i("Volley_Response", "error" + error);
            loader.hide();
            binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
            binding.termsLayout.termsConditionsCheckbox.setChecked(false);
            CustomDialog.showDialog(getContext(), "error", "Plan Subscription Failed", "Okay", null, null, null, false);
            savePackageChangeLogs(package_name, "failure", "failure", error.toString());
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The plan is assigned by name under the fixed key ASSIGN_PLAN. The user and
                // session values come from PrefUtil and are trimmed before sending.
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("key", "ASSIGN_PLAN");
                params.put("planname", package_name);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                Log.i("package_change_params", "package_change_params:" + params.keySet());
                return params;
            }
        };
        // Same timeout, retry and cancel tag as the removal request, so both are cancelled
        // together when the view is destroyed.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            mStringRequest.setTag("PackageChangeDetailAPICall");
            requestQueue.add(mStringRequest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view each time the fragment resumes, including returns from the back
        // stack.
        FirebaseLogs.trackScreenView(getContext(), "PackageChangeDetailFragment", "PackageChangeDetailFragment");
    }
    /**
     * Packs one outcome into a JSON object under servicename INTERNET and hands it to
     * Logs.saveLogs with logsAPI. A failure while building or sending it is only reported.
     */
    private void savePackageChangeLogs(String planName, String apiResult, String apiResponse, String apiResponseMessage){
        try{
            JSONObject logs_obj_send_data = new JSONObject();
            logs_obj_send_data.put("servicename", "INTERNET");
            logs_obj_send_data.put("planname", planName);
            logs_obj_send_data.put("apiResult", apiResult);
            logs_obj_send_data.put("apiResponse", apiResponse);
            logs_obj_send_data.put("apiResponseMessage", apiResponseMessage);
            logs_obj.saveLogs(logs_obj_send_data, logsAPI);
        } catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }
    private void getAPIs(){
        // Joins the log base path and the service subscription log path, both string resources,
        // into the endpoint used by savePackageChangeLogs.
        logsAPI = getString(R.string.logs_api_path) + getString(R.string.service_subs_logs);
    }
    private void initializations(){
        // The helpers are built from the fragment's context, so this must run while attached.
        // Inter-word justification exists only from API 29 (Q), hence the version check around it.
        reviews_obj = new Reviews(getContext(), getActivity());
        logs_obj = new Logs(getContext());
        loader = new Loader(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            binding.carryForwardText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
    }
    private void getValueFromArguments() {
        // getArguments() must be non-null, and a missing key leaves its field null. A null
        // package_name or carry_forward makes a later setup step throw.
        package_name = getArguments().getString("package_name");
        package_volume = getArguments().getString("package_volume");
        package_price = getArguments().getString("package_price");
        package_type = getArguments().getString("package_type");
        mCarryForward = getArguments().getString("carry_forward");
        mAdditionalUsage = getArguments().getString("additional_usage_cost");
        upload = getArguments().getString("upload");
        download = getArguments().getString("download");
    }
    private void adjustHeader(){
        // Assumes the host is MainActivity; the casts would throw for any other activity.
        if(getActivity() != null) {
            ((MainActivity) (getActivity())).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) (getActivity())).adjustHeader("Service Request", true, R.color.black_to_white);
        }
    }

    /**
     * The branches use contains() and the first match wins. The 50, 300, 350 and 500 Mbps tests
     * carry a "Home Unlimited " or "Triple Play " prefix because a bare "50Mbps" also sits inside "150Mbps" and
     * "350Mbps". A bare "30Mbps" is fine since "300Mbps" does not contain it. The city test
     * ignores case.
     */
    private void getTermsAndConditions() {
        // Worked case: for package_type "UNLIMITED" and the high-speed name "Triple Play 70Mbps
        // P", the 150, 30, 35, 40 and 50 tests miss and the 70Mbps terms are chosen. A
        // non-high-speed unlimited name gets the generic unlimited terms, chosen by city, and any
        // other package_type gets the normal terms.
        if(package_type.equals("UNLIMITED")){
            // Every name in new_high_speed_packages meets one of the branches below, so
            // termsConditions is set for each of them.
            if (newPackage) {
               if (package_name.contains("Home Unlimited 150Mbps")) {
                    termsConditions = getString(R.string.package_change_terms_conditions_150mbps);
                } else if (package_name.contains("30Mbps")) {
                    // The city comparison ignores case. Only the 30 and 35 Mbps tiers and the
                    // generic unlimited terms have a city-specific variant.
                    if(PrefUtil.getUserCity().equalsIgnoreCase("Peshawar")){
                        termsConditions = getString(R.string.package_change_terms_conditions_30mbps_for_Peshawar);
                    } else{
                        termsConditions = getString(R.string.package_change_terms_conditions_30mbps);
                    }
                } else if (package_name.contains("35Mbps")) {
                    if(PrefUtil.getUserCity().equalsIgnoreCase("Peshawar")){
                        termsConditions = getString(R.string.package_change_terms_conditions_35mbps_for_Peshawar);
                    } else{
                        termsConditions = getString(R.string.package_change_terms_conditions_35mbps);
                    }
                } else if (package_name.contains("40Mbps")) {
                    termsConditions = getString(R.string.package_change_terms_conditions_40mbps);
                } else if (package_name.contains("Home Unlimited 50Mbps") || package_name.contains("Triple Play 50Mbps")) {
                    termsConditions = getString(R.string.package_change_terms_conditions_50mbps);
                } else if (package_name.contains("70Mbps")) {
                    termsConditions = getString(R.string.package_change_terms_conditions_70mbps);
                } else if (package_name.contains("100Mbps") || package_name.contains("HOME UNLIMITED 100M")) {
                    termsConditions = getString(R.string.package_change_terms_conditions_100mbps);
                } else if (package_name.contains("200Mbps")) {
                    termsConditions = getString(R.string.package_change_terms_conditions_200mbps);
                } else if (package_name.contains("Home Unlimited 500Mbps")) {
                    termsConditions = getString(R.string.package_change_terms_conditions_500mbps);
                } else if (package_name.contains("Home Unlimited 300Mbps")) {
                    termsConditions = getString(R.string.package_change_terms_conditions_300mbps);
                }  else if (package_name.contains("Home Unlimited 350Mbps")) {
                   termsConditions = getString(R.string.package_change_terms_conditions_350mbps);
               }
           }   else {
               if(PrefUtil.getUserCity().equalsIgnoreCase("Peshawar")) {
                   termsConditions = getString(R.string.package_change_terms_conditions_unlimited_for_peshawar);
               } else {
                   termsConditions = getString(R.string.package_change_terms_conditions_unlimited);
               }
           }

        } else {
            termsConditions = getString(R.string.package_change_terms_conditions_normal);
        }
    }

    private void termsConditionsWorking() {

        // Must run first because termsConditions is the string the parse below reads.
        getTermsAndConditions();
        // Starts collapsed, which shows the short checkbox and hides the list.
        termsVisibility(false);
        try{
            // termsConditions is expected to hold a JSON array of strings. If parsing fails,
            // termsArray keeps its initial empty array and the list shows no rows.
            termsArray = new JSONArray(termsConditions);

        }catch (Exception e){
            Log.i("PACKAGE", "EXCEPTION IS " + e);
            FirebaseLogs.recordException(e);
        }
        initData();
        initView();

        binding.termsLayout.checkBoxCard.setOnClickListener(v -> {
            // Toggles the list: a hidden list is expanded and a shown one collapsed.
            boolean visible =  binding.termsLayout.termsRecyclerView.getVisibility()==View.GONE;
            termsVisibility(visible);
        });

        // collapsing the terms list when it is clicked
        binding.termsLayout.termsRecyclerView.setOnClickListener(v -> termsVisibility(false));

        // updating both checkboxes dependent on each other
        binding.termsLayout.termsConditionsCheckboxLess.setOnCheckedChangeListener((buttonView, isChecked) -> binding.termsLayout.termsConditionsCheckbox.setChecked(isChecked));
        // CompoundButton notifies its listener only when the checked state actually changes, so
        // this pair of mirror listeners stops after one round instead of looping.
        binding.termsLayout.termsConditionsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> binding.termsLayout.termsConditionsCheckboxLess.setChecked(isChecked));

    }
    private void termsVisibility(Boolean isVisible){
        // Only one checkbox is visible at a time: the short one while collapsed, and the full one
        // beside the expanded list. Each switch copies the state of the box being hidden into the
        // one being shown, so a tick carries across.
        if (isVisible){
            binding.termsLayout.termsConditionsCheckboxLess.setVisibility(View.GONE);
            binding.termsLayout.termsRecyclerView.setVisibility(View.VISIBLE);
            binding.termsLayout.termsConditionsCheckbox.setVisibility(View.VISIBLE);
            binding.termsLayout.termsConditionsCheckbox.setChecked(binding.termsLayout.termsConditionsCheckboxLess.isChecked());
            binding.termsLayout.termsConditionsHeading.setTypeface(Typeface.DEFAULT_BOLD);
            binding.termsLayout.termsConditionsHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        } else {
            binding.termsLayout.termsConditionsCheckboxLess.setVisibility(View.VISIBLE);
            binding.termsLayout.termsConditionsCheckboxLess.setChecked(binding.termsLayout.termsConditionsCheckbox.isChecked());
            binding.termsLayout.termsRecyclerView.setVisibility(View.GONE);
            binding.termsLayout.termsConditionsCheckbox.setVisibility(View.GONE);
            binding.termsLayout.termsConditionsHeading.setTypeface(Typeface.DEFAULT);
            binding.termsLayout.termsConditionsHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
    }

    private void initData() {
        // Cleared first so that a repeated call does not append duplicate rows.
        termsModal.clear();
        for ( int i = 0; i < termsArray.length(); i++ ) {
            // Rows are numbered from one: index 0 gets "1." and index 4 gets "5.". A row that
            // cannot be read is skipped, but later rows keep their index-based numbers, leaving a
            // gap.
            int len = i + 1;
            String prefix = len + ".";
            try {
                termsModal.add(new TermsConditionsModal(prefix, termsArray.getString(i)));
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
            }
        }
    }
    private void initView(){
        Log.i("SPPED_UP", "SIZE OF TERMS IS "+termsModal.size());
        // A one-column grid lays the rows out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        binding.termsLayout.termsRecyclerView.setLayoutManager(layoutManager);
        // The fragment is passed as the item listener, which is how a row tap reaches onItemClick.
        TermsConditionsAdapter adapter = new TermsConditionsAdapter(termsModal, this);
        binding.termsLayout.termsRecyclerView.setAdapter(adapter);
    }



    @Override
    public void onItemClick() {
        Log.i("SPEED_UP", "ON ITEM CLICK ");
        // Tapping any terms row collapses the list and brings back the short checkbox with the
        // same checked state.
        termsVisibility(false);
    }

    private void populateData() {
        binding.imgEx.setImageResource(R.drawable.unlimited_packages);
        binding.packageName.setText(package_name);
        binding.uploadValue.setText(upload);
        binding.downloadValue.setText(download);
        binding.additionalUsage.setText(mAdditionalUsage);
        binding.packageVolume.setText(package_volume);
        binding.carryForwardValue.setText(mCarryForward);
        // Only "0", after trimming surrounding spaces, hides the warning; values like "0 GB" or
        // "0.0" still show it.
        if(mCarryForward.trim().equalsIgnoreCase("0")){
            binding.carryForwardText.setVisibility(View.GONE);
        } else {
            binding.carryForwardText.setVisibility(View.VISIBLE);
            binding.carryForwardText.setText("Current carry forward volume of " +mCarryForward+ " will be set to ZERO");
        }
        // Shown as "Rs. <price>/month" using the raw argument text.
        binding.packagePrice.setText("Rs. " + package_price + "/month");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only onDestroy clears the arguments, so a view rebuilt from the back stack after
        // onDestroyView still finds them, and so does one recreated for a configuration change.
        if(getArguments() != null && (getActivity() == null || !getActivity().isChangingConfigurations())){
            getArguments().clear();
        }
    }
    @Override
    public void onDestroyView() {
        try{
            // Pending requests are cancelled by tag before binding is nulled, so their callbacks
            // do not run on a dead view. A failure here is only reported.
            super.onDestroyView();
            if (requestQueue != null)
                requestQueue.cancelAll("PackageChangeDetailAPICall");
            binding = null;
        } catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    private void getLandingData() {
        // Reached from the success dialog's Okay button. The shimmer hides the package content
        // while LandingDataService fetches fresh landing data.
        showShimmer();
        LandingDataService service = new LandingDataService(getContext()) {
            @Override
            public void onSuccessProceed() {
                // On success, MainActivity parses the landing data for the service details and the
                // ServicesRequestFragmentTag screen.
                super.onSuccessProceed();
                Log.i("MAIN","PARSE CASE 2");
                // The callback can arrive after the fragment is detached, so the host is checked
                // for presence and type before the cast.
                if (PackageChangeDetailFragment.this.getActivity() != null && PackageChangeDetailFragment.this.getActivity() instanceof MainActivity) {
                    ((MainActivity) PackageChangeDetailFragment.this.getActivity()).parseLandingData("SERVICE_DETAILS", "ServicesRequestFragmentTag");
                } else {
                    Log.e("MAIN", "Fragment is not attached to an activity");
                }
            }

            @Override
            public void onErrorProceed(String errorCode, String errorMessage) {
                super.onErrorProceed(errorCode, errorMessage);
                // On failure this screen is replaced with a new ServicesRequestFragment. Only null
                // is checked before the cast to MainActivity.
                ServicesRequestFragment fragment = new ServicesRequestFragment();
                if (PackageChangeDetailFragment.this.getActivity() != null) {
                    ((MainActivity) PackageChangeDetailFragment.this.getActivity()).replaceFragment(fragment, "ServicesRequestFragmentTag", "PackageChangeDetailFragment", false, true, null);
                }
            }
        };
        // Start data retrieval
        service.retrieveLandingData();
    }

    private void showShimmer() {
        // Each step is guarded by a null check and the catch. If the view is already destroyed,
        // binding is null and the resulting exception is reported rather than thrown, as is a
        // failure from a repeated inflate.
        try {
            if (binding.imgEx != null) {
                binding.imgEx.setVisibility(View.GONE); // Hide imgEx
            }
            if (binding.termsLayout != null) {
                binding.termsLayout.getRoot().setVisibility(View.GONE); // Hide termsLayout
            }
            if (binding.shimmerLayout != null) {
                // Sets the placeholder layout before inflate, which puts the dummy services
                // shimmer where the hidden content was.
                binding.shimmerLayout.setLayoutResource(R.layout.dummy_services_shimmer);
                binding.shimmerLayout.inflate();
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

}
