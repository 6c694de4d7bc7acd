/*
 * Shows the details of a subscription plan passed in the fragment arguments, lets the user choose
 * a contact email and accept the terms, and then posts an activation request for that plan.
 * onCreateView reads the arguments and the stored service details first, starts an asynchronous
 * fetch whose response fills the email dropdown, and then sets up the email area, the trial-only
 * tweaks and the collapsible terms panel. The Activate button checks the email and the terms,
 * shows the loader and posts the subscription. A successful reply leads to getLandingData, which
 * swaps the page for a shimmer and refreshes the landing data. Both network requests share one
 * lazily created queue and one tag, and onDestroyView cancels that tag.
 */
package com.raltetro.fragments.Services.OtherServices.Exitlag;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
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
import com.raltetro.Classes.OpenWebPage;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Services.TermsConditionsAdapter;
import com.raltetro.apiCalls.LandingDataService;
import com.raltetro.databinding.FragmentExitlagPackageDetailBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Profile.ProfileFragment;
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
 * Implements the terms adapter's ItemListener so that a tap on any terms row collapses the panel
 * through onItemClick.
 */
public class ExitLagPackageDetailsFragment  extends Fragment implements
        TermsConditionsAdapter.ItemListener
{
    /**
     * Valid only between onCreateView and onDestroyView, where it is set back to null; callbacks
     * that arrive later must not touch it.
     */
    private FragmentExitlagPackageDetailBinding binding;
    /**
     * Created by whichever request is sent first and then reused, so both calls carry the same tag
     * and can be cancelled together.
     */
    private RequestQueue requestQueue;
    /**
     * Numbered rows built from termsArray by initData; the adapter created in initView is handed
     * this same list.
     */
    private List<TermsConditionsModal> termsModal = new ArrayList<>();
    /**
     * Parsed from the "termsConditions" argument, or replaced with two fixed lines when the plan
     * is the trial.
     */
    private JSONArray termsArray = new JSONArray();
    /**
     * emailAddress stays null until it is filled from the stored registered email or from a
     * dropdown pick, and it gates the Activate click; planValue comes from the "planValue"
     * argument and picks the trial or paid path everywhere.
     */
    private String emailAddress,planValue;
    private Loader loader;
    /**
     * Read from the stored service details; when true the dropdown is hidden and the registered
     * email is shown as fixed text.
     */
    private Boolean emailAlreadyRegistered = false;
    /**
     * Addresses gathered from the contact-details response and then turned into the dropdown
     * items.
     */
    private List<String> emailList = new ArrayList<>();

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without attaching, because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentExitlagPackageDetailBinding.inflate(inflater, container, false);
        // Any exception during setup is only recorded, so the root view is still returned,
        // possibly only partly set up.
        try
        {
            //Initializations
            initializations();
            // Must run before emailSelectionWorking and termsConditionsWorking, because it sets
            // emailAlreadyRegistered, emailAddress and termsArray, which those methods read.
            getDatafromIntent();
            // Only starts the request; the dropdown items are set later, when the response arrives
            // on the main thread.
            getMobileAndEmail();
            emailSelectionWorking();

            if (planValue.equalsIgnoreCase("Exitlag Trial"))
            {
                adjustmentsForTrial();
            }

            showEmailIntimation();

            //Activate Click
            binding.btnActivate.setOnClickListener(v ->
            {
                Log.i("EXITLAG", "SELECTED EMAIL IS "+emailAddress);
                // A null address means there was no registered email and no dropdown pick, so a
                // snackbar asks the user to choose one.
                if (emailAddress != null)
                {
                    // The terms are enforced only while the card is visible; either checkbox
                    // counts, since the two mirror each other.
                    if (binding.checkBoxCard.getVisibility() == View.VISIBLE && !binding.termsConditionsCheckbox.isChecked() && !binding.termsConditionsCheckboxLess.isChecked()) {
                        CustomDialog.showDialog(getContext(), "warning", getString(R.string.accept_terms_msg), "Okay", null, null, null, false);
                    }
                    else {
                        // The loader shown here is hidden again in every response branch, in the
                        // parse-error catch and in the error listener.
                        loader.show();
                        subscribeExitlag();
                    }
                }
                else {
                    if (getActivity() != null)
                    {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), R.string.select_email_msg, "warning");
                    }
                }
            });

            //Terms Conditions Working
            termsConditionsWorking();
        }
        catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    /**
     * With a registered email, the dropdown and the add button are hidden and the label shows that
     * address in orange; otherwise the dropdown and the add-email prompt are shown, and the user's
     * pick sets emailAddress.
     */
    private void emailSelectionWorking()
    {
        if (emailAlreadyRegistered)
        {
            binding.emailDropdown.setVisibility(View.GONE);
            binding.addEmailLabel.setVisibility(View.VISIBLE);
            binding.addEmailLabel.setText(emailAddress);
            binding.addEmailLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.brown_orange));
            // The 40-pixel top padding applies only in the registered case; the else branch resets
            // it to zero.
            binding.addEmailLabel.setPadding(0,40,0,0);
            binding.addEmailButton.setVisibility(View.GONE);
        }
        else
        {
            binding.emailDropdown.setVisibility(View.VISIBLE);
            binding.addEmailLabel.setVisibility(View.VISIBLE);
            binding.addEmailLabel.setText("Can't find your email?");
            binding.addEmailLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            binding.addEmailLabel.setPadding(0,0,0,0);
            binding.addEmailButton.setVisibility(View.VISIBLE);
        }

        // Only a click on a suggestion changes emailAddress; typing text without choosing an item
        // leaves the previous value.
        binding.searchableArea.setOnItemClickListener((parent, view, position, id)
                ->
        {
            Log.i("EXITLAG", "IN ITEM CLICK");
            // Position refers to the (possibly filtered) dropdown list, so read the clicked item from it
            emailAddress = (String) parent.getItemAtPosition(position);
        });

        // Opens the profile screen with the "Personal Info" tab named in the bundle, where the
        // user can add an email.
        binding.addEmailButton.setOnClickListener(v ->
        {
            if (getActivity() != null)
            {
                Bundle bundle = new Bundle();
                bundle.putString("activeTab","Personal Info");
                ((MainActivity) getActivity()).replaceFragment(new ProfileFragment(),"ProfileFragmentTag",null,true,false, bundle);
            }
        });
    }

    //Initialize Variables
    private void initializations() {
        //Initialize Variables
        loader = new Loader(getContext());
        // A visible card is what makes the Activate click demand an accepted terms checkbox.
        binding.checkBoxCard.setVisibility(View.VISIBLE);

        //Header
        if (getActivity() != null)
        {
            ((MainActivity) getActivity()).adjustHeader("ExitLag", true, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.lightBlueToDarkBlue);
            ((MainActivity) getActivity()).changeStatusBarColor(R.color.lightBlueToDarkBlue);
        }
    }

    //Terms Conditions visibility
    private void termsVisibility(Boolean isVisible) {
        // Expanded shows the list with the full checkbox, and collapsed shows only the compact
        // checkbox; the check state is copied across so the shown box matches the hidden one.
        if (isVisible) {
            binding.termsConditionsCheckboxLess.setVisibility(View.GONE);
            binding.termsRecyclerView.setVisibility(View.VISIBLE);
            binding.termsConditionsCheckbox.setVisibility(View.VISIBLE);
            // The copy runs before the switch, so the newly shown checkbox reflects what the user
            // last ticked.
            binding.termsConditionsCheckbox.setChecked(binding.termsConditionsCheckboxLess.isChecked());
            binding.termsConditionsHeading.setTypeface(Typeface.DEFAULT_BOLD);
            binding.termsConditionsHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        } else {
            binding.termsConditionsCheckboxLess.setVisibility(View.VISIBLE);
            binding.termsConditionsCheckboxLess.setChecked(binding.termsConditionsCheckbox.isChecked());
            binding.termsRecyclerView.setVisibility(View.GONE);
            binding.termsConditionsCheckbox.setVisibility(View.GONE);
            binding.termsConditionsHeading.setTypeface(Typeface.DEFAULT);
            binding.termsConditionsHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
    }

    /**
     * Posts the activation form and sorts the reply into success, expired session or other
     * failure; each branch also records the outcome through saveLogs.
     */
    private void subscribeExitlag()
    {
        // The URL is joined from two string resources, the base path and the endpoint.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.exitlag_api),
                response -> {
                    try {
                        loader.hide();
                        Log.i("MAIN", "EXIT LAG RESPONSE IS "+response);
                        JSONObject responseData = new JSONObject(response);
                        // Branch order matters: "responsetype" is checked first, and only a
                        // non-success reply is checked for the "Invalid Credentials" message that
                        // ends the session.
                        if (responseData.getString("responsetype").equalsIgnoreCase("success"))
                        {
                            saveLogs("success","success", responseData.getString("message"));
                            // Both buttons refresh the landing data; the positive one also opens
                            // the download page in a browser.
                            CustomDialog.showDialog(getContext(), "success", responseData.getString("message"), "Get App", "Cancel", () ->
                            {
                                getLandingData();
                                OpenWebPage.openWebPage(getContext(), "https://www.exitlag.com/download");
                            }, this::getLandingData,false);
                        }
                        else if (responseData.getString("message").equalsIgnoreCase("Invalid Credentials"))
                        {
                            saveLogs("success","failure", responseData.getString("message"));
                            CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                            new TokenExpiration(getContext()).expireToken(false);
                        }
                        else
                        {
                            CustomDialog.showDialog(getContext(), "warning", responseData.getString("message"), "Okay", null, null, null, false);
                            saveLogs("success","failure", responseData.getString("message"));
                        }
                    }
                    catch (Exception e)
                    {
                        // Reached on a body that is not JSON or lacks "responsetype" or "message";
                        // the loader is hidden here as well.
                        loader.hide();
                        saveLogs("success","failure", e.toString());
                        CustomDialog.showDialog(getContext(), "warning", "Error while subscribing plan", "Okay", null, null, null, false);
                        FirebaseLogs.recordException(e);
                    }
                },
                error -> {
                    loader.hide();
                    // The first argument marks a transport failure here, while the calls in the
                    // response listener pass "success" because a reply was received.
                    saveLogs("failure","failure", error.toString());
                    CustomDialog.showDialog(getContext(), "error", getString(R.string.subscription_error_message), "Okay", null, null, null, false);
                    FirebaseLogs.recordException(error);
                })
        {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley calls this when it builds the body, so the user, session and token values
                // are read from preferences at send time.
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("service_type", "EXITLAG");
                params.put("plan_name", planValue);
                // The trial plan sends "ACTIVATE_TRIAL"; every other plan value sends
                // "ASSIGN_PLAN".
                if (planValue.equalsIgnoreCase("Exitlag Trial"))
                {
                    params.put("call_type", "ACTIVATE_TRIAL");
                }
                else
                {
                    params.put("call_type", "ASSIGN_PLAN");
                }
                // The key is left out rather than sent empty when no email is set.
                if (emailAddress != null) params.put("email", emailAddress);
                Log.i("EXITLAG", "PARAMS ARE "+params.keySet());
                return params;
            }
        };
        // No retry, so a POST that timed out is not sent again and the plan is assigned at most
        // once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(8000,
                0, 1.0f));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // The shared tag lets onDestroyView cancel this request together with the email fetch.
            stringRequest.setTag("ExitlagFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    //Get Other Services Data From Intent Bundle
    private void getDatafromIntent() {
        // Fills the price card from string arguments, then reads the stored service details for
        // the registered email; a failure anywhere skips the remaining steps.
        try {
            if (getArguments() != null) {
                String planName = getArguments().getString("planName");
                planValue = getArguments().getString("planValue");
                String price = getArguments().getString("price");
                String tax = getArguments().getString("tax");
                String planType = getArguments().getString("planType");
                String totalPrice = getArguments().getString("totalPrice");
                String termsConditions = getArguments().getString("termsConditions");
                Boolean istrialAvailed = getArguments().getBoolean("trialAvailed");

                // The argument must be a JSON array string; a parse failure jumps to the catch and
                // also skips the stored-details read below.
                termsArray = new JSONArray(termsConditions);

                if (planValue.equalsIgnoreCase("Exitlag Trial"))
                {
                    binding.planValue.setText(planName);
                    // For the trial, the server's terms are discarded in favour of two fixed
                    // lines.
                    termsArray = new JSONArray();
                    termsArray.put("ExitLag can be used on one PC (laptop/desktop) and one Android smartphone at the same time");
                    termsArray.put("Trial can be availed only once.");
                }
                else {
                    binding.planValue.setText(planType + " " + planName);
                }

                if (planValue.equalsIgnoreCase("Exitlag Trial"))
                {
                    // A trial whose price is not "0" keeps whatever text the layout already shows.
                    if (price.equalsIgnoreCase("0"))
                    {
                        binding.priceValue.setText("FREE");
                    }
                }
                else
                {
                    // A paid price is parsed as an int and grouped in the default locale, so
                    // "12500" becomes "12,500" in English; a non-integer string throws into the
                    // catch.
                    binding.priceValue.setText(String.format("%,d", Integer.parseInt(price)));
                }

                if (planValue.equalsIgnoreCase("Exitlag Trial"))
                {
                    binding.taxValue.setText("0");
                }
                else {
                    binding.taxValue.setText(tax);
                }

                if (planValue.equalsIgnoreCase("Exitlag Trial"))
                {
                    if (totalPrice.equalsIgnoreCase("0"))
                    {
                        binding.totalValue.setText("FREE");
                    }
                }
                else
                {
                    // Same grouping as the price, with a currency prefix, so "15000" is shown as
                    // "Rs. 15,000".
                    binding.totalValue.setText("Rs. " + String.format("%,d", Integer.parseInt(totalPrice)));
                }

                Log.i("EXITLAG","IS TRIAL ACTIVE "+istrialAvailed);
                // The trial-availed notice appears only on a paid plan, and only when the trial
                // was already used.
                if (istrialAvailed && !planValue.equalsIgnoreCase("Exitlag Trial"))
                {
                    binding.trialAvailed.setVisibility(View.VISIBLE);
                }
                else
                {
                    binding.trialAvailed.setVisibility(View.GONE);
                }
            }

            // Read even when there are no arguments; a missing or JSON-null
            // "email_already_registered" counts as false.
            JSONObject selectedServiceData = new JSONObject(PrefUtil.getSelectedServiceDetails());
            if (selectedServiceData.has("email_already_registered") && !selectedServiceData.isNull("email_already_registered")){
                emailAlreadyRegistered = selectedServiceData.getBoolean("email_already_registered");
            }else{
                emailAlreadyRegistered = false;
            }
            // Preselecting the registered email lets Activate proceed without a dropdown pick.
            if (emailAlreadyRegistered)
                emailAddress = selectedServiceData.getString("registered_email");
        }
        catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    //Terms Conditions Working
    private void termsConditionsWorking() {
        // The panel starts collapsed, with only the compact checkbox visible.
        termsVisibility(false);
        // initData must run before initView so that the adapter receives the filled list.
        initData();
        initView();

        //On Checkbox Container Click
        binding.checkBoxCard.setOnClickListener(v ->
        {
            // A hidden list means the tap expands the panel; a visible one collapses it.
            boolean isVisible = binding.termsRecyclerView.getVisibility() == View.GONE;
            termsVisibility(isVisible);
        });

        //On RecyclerView Click
        binding.termsRecyclerView.setOnClickListener(v ->
        {
            boolean isVisible = false;
            termsVisibility(isVisible);
        });

        //On Terms Conditions Checkbox Check
        binding.termsConditionsCheckboxLess.setOnCheckedChangeListener((compoundButton, b) ->
        {
            // These two listeners mirror each other without looping, because CompoundButton
            // notifies only when the state really changes.
            binding.termsConditionsCheckbox.setChecked(b);
        });

        //On Terms Conditions Checkbox Check
        binding.termsConditionsCheckbox.setOnCheckedChangeListener((compoundButton, b) ->
        {
            binding.termsConditionsCheckboxLess.setChecked(b);
        });
    }

    //Initialize Data
    private void initData() {
        // Cleared first so that running it again does not duplicate rows.
        termsModal.clear();
        for (int i = 0; i < termsArray.length(); i++) {
            // Numeric addition happens before string concatenation, so i = 0 gives "1." and i = 2
            // gives "3.".
            String s = i + 1 + ".";
            try {
                // An entry that cannot be read is skipped, but the numbering still advances, which
                // leaves a gap.
                termsModal.add(new TermsConditionsModal(s, termsArray.getString(i)));
            }
            catch (Exception e) {
                FirebaseLogs.recordException(e);
            }
        }
    }

    //Initialize View
    private void initView() {
        Log.i("SPPED_UP", "SIZE OF TERMS IS " + termsModal.size());
        // A one-column grid behaves as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        binding.termsRecyclerView.setLayoutManager(layoutManager);
        TermsConditionsAdapter.ItemListener itemListener = this;
        TermsConditionsAdapter myAdapter = new TermsConditionsAdapter(termsModal, itemListener);
        binding.termsRecyclerView.setAdapter(myAdapter);
    }

    //Terms Conditions Adapter
    @Override
    public void onItemClick() {
        // Any row tap collapses the panel and copies the checked state back to the compact
        // checkbox.
        termsVisibility(false);
    }

    private void showEmailIntimation()
    {
        try
        {
            // The wording tells the user whether the trial or the paid plan will be tied to the
            // email shown below it.
            if (planValue.equalsIgnoreCase("Exitlag Trial"))
            {
                binding.emailIntimation.setText("This 3-day trial will be activated for:");
            }
            else
            {
                binding.emailIntimation.setText("This subscription will be activated for:");
            }
        }
        catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * apiResult records whether a reply arrived, apiResponse the business outcome and
     * apiResponseMessage the server text or exception; errors are recorded rather than thrown, so
     * logging never breaks the response flow.
     */
    private void saveLogs(String apiResult, String apiResponse, String apiResponseMessage)
    {
        try
        {
            JSONObject data = new JSONObject();
            Logs logs = new Logs(getContext());
            data.put("servicename","EXITLAG");
            data.put("planname",planValue);
            data.put("apiResult",apiResult);
            data.put("apiResponse",apiResponse);
            data.put("apiResponseMessage",apiResponseMessage);
            data.put("email",emailAddress);
            logs.saveLogs(data,getString(R.string.logs_api_path)+getString(R.string.service_subs_logs));
        }
        catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * For the trial, the subscription label is removed; the caller invokes this only when
     * planValue is the trial.
     */
    private void adjustmentsForTrial()
    {
        binding.subscriptionLabel.setVisibility(View.GONE);
    }

    public void getMobileAndEmail() {
        Log.i("mobile_email","within_get_mobile_and_email");
        // This uses a different base path resource from the subscription request.
        final String contactURL = getString(R.string.node_path) + getString(R.string.contact_details_api);
        // Cleared before sending, so a repeated call does not keep old addresses.
        emailList.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, contactURL,
                response -> {
                    try {
                        Log.i("mobile_and_email","get_mobile_and_email_response: "+response);
                        // Only a body wrapped in braces is parsed; any other body is ignored
                        // without a message.
                        if (response.trim().startsWith("{") && response.trim().endsWith("}")) {
                            final JSONObject errorCheck = new JSONObject(response);
                            // A top-level "error" of "Invalid Credentials" ends the session before
                            // "responsetype" is read.
                            if (!errorCheck.isNull("error") && errorCheck.getString("error").trim().equals("Invalid Credentials")) {
                                CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                new TokenExpiration(getContext()).expireToken(false);
                                return;
                            }
                            final JSONObject sharedata = new JSONObject(response);
                            if (sharedata.getString("responsetype").equalsIgnoreCase("success")) {
                                // The nesting is data, then entries with a "type" and a "data"
                                // list, then entries with a "subtype" and a "data" list of objects
                                // holding "EmailAddress". Only the "Email" type is used: Billing
                                // addresses are all added, and Technical ones only if not already
                                // present, so Billing [a, b] followed by Technical [b, c] gives
                                // [a, b, c].
                                JSONArray jsonDataArray = sharedata.getJSONArray("data");
                                for (int i = 0; i < jsonDataArray.length(); i++) {
                                    String type = jsonDataArray.getJSONObject(i).getString("type");
                                    JSONArray jsonDataData = jsonDataArray.getJSONObject(i).getJSONArray("data");
                                    for (int j = 0; j < jsonDataData.length(); j++) {
                                        String subType = jsonDataData.getJSONObject(j).getString("subtype");
                                        JSONArray jsonDetailsDataArray = jsonDataData.getJSONObject(j).getJSONArray("data");
                                        if (type.equalsIgnoreCase("Email")) {
                                            if (subType.equalsIgnoreCase("Billing")) {
                                                for (int k = 0; k < jsonDetailsDataArray.length(); k++) {
                                                    emailList.add(jsonDetailsDataArray.getJSONObject(k).getString("EmailAddress"));
                                                }
                                            }else if (subType.equalsIgnoreCase("Technical")){
                                                for (int k = 0; k < jsonDetailsDataArray.length(); k++) {
                                                    if (!emailList.contains(jsonDetailsDataArray.getJSONObject(k).getString("EmailAddress"))){
                                                        emailList.add(jsonDetailsDataArray.getJSONObject(k).getString("EmailAddress"));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Copies the collected addresses into a correctly sized array for
                                // the dropdown.
                                String[] emailArray = new String[emailList.size()];
                                emailArray = emailList.toArray(emailArray);
                                // Replaces the dropdown suggestions; when the list is empty, no
                                // items are offered.
                                binding.searchableArea.setSimpleItems(emailArray);
                            }
                            else if (sharedata.getString("message").trim().equalsIgnoreCase("Invalid Credentials")){
                                CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                new TokenExpiration(getContext()).expireToken(false);
                            }
                            else{
                                // Any other failure shows the server's message in a snackbar.
                                if (getActivity() != null)
                                    ((MainActivity) getActivity()).showSnackBar(getContext(), sharedata.getString("message"), "error");
                            }
                        }
                    } catch (Exception e) {
                        Log.i("mobile_email_error", e.toString());
                        if (getActivity() != null)
                            ((MainActivity) getActivity()).showSnackBar(getContext(), R.string.error_getting_email_num_data_msg, "error");
                        FirebaseLogs.recordException(e);
                    }
                },
                error ->
                {
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).showSnackBar(getContext(), R.string.error_getting_email_num_data_msg, "error");
                    FirebaseLogs.recordException(error);

                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("calltype", "GET_DETAILS");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };
        // The read-only contact fetch gets a 100-second timeout and one retry, unlike the
        // subscription post.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                1, 1.0f));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("ExitlagFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    //Get Landing Data
    private void getLandingData()
    {
        // Shows a shimmer, then refreshes the landing data. On success, MainActivity parses it for
        // the service details screen; on error, the services request fragment replaces this one.
        showShimmer();
        new LandingDataService(getContext())
        {
            @Override
            public void onSuccessProceed()
            {
                super.onSuccessProceed();
                Log.i("MAIN", "PARSE CASE 2");
                // The activity is checked because the callback may arrive after the fragment has
                // been detached.
                if (ExitLagPackageDetailsFragment.this.getActivity() != null)
                    ((MainActivity) ExitLagPackageDetailsFragment.this.getActivity()).parseLandingData("SERVICE_DETAILS", "ServicesRequestFragmentTag");
            }

            @Override
            public void onErrorProceed(String cause, String message)
            {
                super.onErrorProceed(cause,message);
                ServicesRequestFragment servicesRequestFragment = new ServicesRequestFragment();
                if (ExitLagPackageDetailsFragment.this.getActivity() != null)
                    ((MainActivity) ExitLagPackageDetailsFragment.this.getActivity()).replaceFragment(servicesRequestFragment, "ServicesRequestFragmentTag",
                            "PackageChangeDetailFragment", false, true, null);
            }
        }.retrieveLandingData();
    }

    //Show Shimmer
    private void showShimmer()
    {
        //Header
        ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        ((MainActivity) getActivity()).changeStatusBarColor(R.color.whiteToDarkBlue);

        // Hiding Activate while the shimmer shows stops the user from sending the request again.
        if (binding.btnActivate != null)
            binding.btnActivate.setVisibility(View.GONE);
        if (binding.shimmerLayout != null)
        {
            // Points the shimmer stub at the placeholder layout and inflates it in place.
            binding.shimmerLayout.setLayoutResource(R.layout.dummy_services_shimmer);
            binding.shimmerLayout.inflate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            super.onDestroyView();
            // Cancelling the shared tag stops queued responses from reaching listeners that would
            // use the binding after it is nulled.
            if (requestQueue != null) {
                requestQueue.cancelAll("ExitlagFragmentAPICall");
            }
            binding = null;
        }
        catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
