/*
 * Collects a contact name, a contact number and comments for a support complaint whose category,
 * fault types, title and type arrive in the fragment arguments, then posts them to the ticket API
 * with Volley. Submit validates all three fields; between 22:00 and 07:59 it first asks when the
 * customer wants a call and appends that choice to the comments. The server reply leads to a
 * dialog for tracking a new or existing ticket, a session expiry, or a warning. Every outcome,
 * including parse and network failures, is also logged through the host's saveSupportLogs.
 */
package com.raltetro.fragments.Support;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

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
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.Classes.Validation;
import com.raltetro.R;
import com.raltetro.databinding.FragmentComplaintFormBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.CustomerDetails.DashboardFragment;
import com.raltetro.fragments.Support.ComplaintHistory.ComplaintStatusFragment;
import com.raltetro.utils.PrefUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ComplaintFormFragment extends Fragment {


    private Loader loader;
    private RequestQueue requestQueue;
    private FragmentComplaintFormBinding binding;
    /**
     * Only ticketID starts as an empty string; the other fields stay null until getDataFromIntent
     * reads the arguments. ticketID is filled from a response's TTID and read later when a
     * dialog's track button is tapped.
     */
    private String title, faultType, subFaultType, selectedCategory,type,ticketID = "";

    public ComplaintFormFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentComplaintFormBinding.inflate(inflater, container, false);
        try {
            // Must run before initializations, which puts title into the header.
            getDataFromIntent();
            initializations();

            binding.label.setText("Submit Complaint");

            setTextWatchers();

            // Tapping the comments box scrolls the form by the box's bottom offset so the box
            // comes into view.
            binding.commentsInput.setOnClickListener(view -> binding.scrollView.smoothScrollBy(0, binding.commentsInput.getBottom()));


            binding.submitTicketButton.setOnClickListener(view -> {
                if (validateFields()) {
                    // HOUR_OF_DAY runs 0 to 23 in the device's time zone. At 07:30 the hour is 7,
                    // so the dialog shows; at 08:00 it is 8 and the ticket goes straight out;
                    // 22:00 to 23:59 also counts as odd time.
                    int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                    if (currentHour >= 22 || currentHour <= 7)
                        // current time >= 10pm OR before 8am
                        showAlertAtOddTimes();
                    else
                        launchTicket(binding.commentsInput.getText().toString().trim());
                }
            });

        }catch (Exception e){
          // Setup errors are recorded and the root is still returned, so the form appears even if
          // a listener was not attached.
          FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    private void initializations(){
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader(title, true, R.color.black);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
        }

        loader = new Loader(getContext());

    }

    private void getDataFromIntent(){
        if(getArguments() !=null) {
            selectedCategory = getArguments().getString("selectedCategory");
            faultType = getArguments().getString("faultType");
            subFaultType = getArguments().getString("subFaultType");
            title = getArguments().getString("title");
            type = getArguments().getString("type");

        }

    }

    /**
     * Takes the running validity and returns it unchanged or false, never turning false into true,
     * so validators can be chained. After trimming, the number must be 03 followed by exactly nine
     * digits, eleven digits in all. A ten-digit entry, or one starting with 3, gets Invalid
     * contact number, and an empty one gets Required. A valid entry clears the error and restores
     * the normal background.
     */
    private Boolean validateNumberField(Boolean isFormValid){
        Pattern pattern = Pattern.compile("^03\\d{9}$");

        if (binding.numberInput.getText().toString().trim().equalsIgnoreCase("")) {
            binding.numberContainer.setErrorEnabled(true);
            binding.numberContainer.setError("Required");
            binding.numberInput.setBackgroundResource(R.drawable.edit_text_error_background);
            isFormValid = false;
        } else if (!pattern.matcher(binding.numberInput.getText().toString().trim()).matches()) {
            binding.numberContainer.setErrorEnabled(true);
            binding.numberContainer.setError("Invalid contact number");
            binding.numberInput.setBackgroundResource(R.drawable.edit_text_error_background);
            isFormValid = false;
        } else {
            binding.numberContainer.setErrorEnabled(false);
            binding.numberContainer.setError(null);
            binding.numberInput.setBackgroundResource(R.drawable.edit_text_background_new);
        }

        return isFormValid;

    }

    /**
     * Same contract as validateNumberField; only emptiness after trimming is checked, so
     * whitespace-only comments count as Required.
     */
    private Boolean validateCommentsField(Boolean isFormValid){

        if (binding.commentsInput.getText().toString().trim().equalsIgnoreCase("")) {
            binding.commentsLayout.setErrorEnabled(true);
            binding.commentsLayout.setError("Required");
            binding.commentsInput.setBackgroundResource(R.drawable.edit_text_error_background);
            isFormValid = false;
        } else {
            binding.commentsLayout.setErrorEnabled(false);
            binding.commentsLayout.setError(null);
            binding.commentsInput.setBackgroundResource(R.drawable.edit_text_background_new);
        }
        return isFormValid;
    }

    /**
     * Every validator runs even after one fails, so all invalid fields show their errors at once;
     * the result is false if any of them failed.
     */
    private Boolean validateFields() {
        Boolean isFormValid = true;
        isFormValid = Validation.validateName(isFormValid, binding.name, binding.nameContainer);
        isFormValid = validateNumberField(isFormValid);
        isFormValid = validateCommentsField(isFormValid);
        return isFormValid;
    }

    /**
     * Each watcher revalidates only its own field after every edit, passing true and ignoring the
     * result, so only that field's error display changes.
     */
    private void setTextWatchers(){
        binding.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Validation.validateName(true, binding.name, binding.nameContainer);
            }
        });

        binding.numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateNumberField(true);
            }
        });

        binding.commentsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateCommentsField(true);
            }
        });
    }

    /**
     * Scans input one character at a time and stops at the first character found in the
     * specialCharacters string. The string is searched with contains, not used as a regex, so its
     * brackets and backslashes count as literal characters too. Empty input yields false.
     */
    public Boolean specialCharacterExists(String input) {
        String specialCharacters = "[`!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,<>\\/?~]";
        boolean specialCharacterExists = false;
        for (int i = 0; i < input.length(); i++) {
            if (specialCharacters.contains(Character.toString(input.charAt(i)))) {
                specialCharacterExists = true;
                break;
            }
        }
        return specialCharacterExists;
    }

    private void launchTicket(String comments) {
        // The loader stays up until one of the two listeners hides it.
        FirebaseLogs.trackEvent(getContext(), "generate_ticket");
        loader.show();
        // The POST URL is two string resources joined together; Volley hands the response body to
        // this listener as text on the main thread.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.support_ticket_api), response -> {
            Log.d("generate_ticket", "launchTicket: " + response);
            try {
                loader.hide();
                JSONObject responseObj = new JSONObject(response);
                // A responsetype of success means the ticket was created; anything else is a
                // server-side failure carrying a message.
                if (responseObj.getString("responsetype").equalsIgnoreCase("success")) {

                    // The first argument records that the HTTP call worked, the second what the
                    // server answered.
                    saveSupportLogs("success","success", responseObj.getString("message"));


                    JSONObject data = responseObj.getJSONObject("data");
                    // ticketID is overwritten only when the response data holds a TTID.
                    if (data.has("TTID"))
                        ticketID = data.getString("TTID");


                    // With an id, the dialog offers tracking that ticket or returning to the
                    // dashboard; without one, it only leads back to the dashboard.
                    if(!ticketID.equalsIgnoreCase("")){
                        CustomDialog.showDialogWithHTML(getContext(), "success", responseObj.getString("message"), "Track Complaint", "Cancel", () -> {
                            openComplaintStatusFragment(ticketID);
                        }, this::openDashboardFragment, false);
                    }else {
                        CustomDialog.showDialogWithHTML(getContext(), "success", responseObj.getString("message"), "Okay", null, this::openDashboardFragment, null, false);
                    }

                } else {

                    saveSupportLogs("success","failure", responseObj.getString("message"));

                    // Invalid Credentials means the session is no longer accepted, so the user is
                    // told and the stored token is expired.
                    if (responseObj.getString("message").equalsIgnoreCase("Invalid Credentials")){
                        CustomToast.showToast(getContext(), getContext().getString(R.string.session_expired), "error");
                        new TokenExpiration(getContext()).expireToken(false);
                    }   else if (responseObj.getString("message").equalsIgnoreCase("Ticket already launched")) {

                        // For Ticket already launched, the existing ticket's TTID, when present,
                        // is offered for tracking in place of a new ticket.
                        JSONObject data = responseObj.getJSONObject("data");
                        if (data.has("TTID"))
                            ticketID = data.getString("TTID");

                        if(!ticketID.equalsIgnoreCase("")){
                            CustomDialog.showDialog(getContext(), "Warning", responseObj.getString("message"), "Track Complaint", "Cancel", () -> {
                                openComplaintStatusFragment(ticketID);
                            }, ComplaintFormFragment.this::openDashboardFragment, false);
                        }else {
                            CustomDialog.showDialog(getContext(), "Warning", responseObj.getString("message"), "Okay", null, this::openDashboardFragment, null, false);
                        }
                    } else {
                       // Any other message is shown as is, and the user stays on the form to
                       // retry.
                       CustomDialog.showDialog(getContext(), "Warning", responseObj.getString("message"), "Okay", null, null, null, false);
                    }

                }
            } catch (Exception e) {
                // Malformed JSON or a missing key lands here, and the exception text becomes the
                // logged message.
                saveSupportLogs("success","failure", e.toString());
                loader.hide();
                CustomDialog.showDialog(getContext(), "Error", "Ticket Generation Failed", "Okay", null, null, null, false);
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }, error -> {
            // Network or HTTP errors land here; apiResult is failure because the call itself did
            // not succeed.
            loader.hide();
            saveSupportLogs("failure","failure", error.toString());
            CustomDialog.showDialog(getContext(), "Error", "Ticket Generation Failed", "Okay", null, null, null, false);
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(error);
        }) {

            // Volley calls this when it sends the request, so name and number are read at send
            // time, while comments were fixed by the caller of launchTicket.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                // The service parameter is included only for a non-empty category.
                if(!selectedCategory.equalsIgnoreCase("")) {
                    params.put("service", selectedCategory);
                }
                params.put("calltype", "LAUNCH_TT");
                params.put("pocname", binding.name.getText().toString().trim());
                params.put("poccontact", binding.numberInput.getText().toString().trim());
                params.put("comments", comments);
                params.put("faulttype", faultType);
                params.put("subfaulttype", subFaultType);
                params.put("type", type);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");
                params.put("app_version", String.valueOf(228));

                // only the parameter names are logged, the values hold the session id and token
                Log.d("generate_ticket", "launchTicket: param"+params.keySet());
                return params;
            }
        };

        // The first attempt may wait up to 100000 ms before timing out, with Volley's default
        // retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Without a context the request is not queued at all.
        if (getContext() != null) {
            // The queue is created once on first submit and reused for later submits.
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(getContext());

            // The tag lets pending calls from this screen be cancelled together.
            stringRequest.setTag("ComplaintsFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Each button submits immediately, appending a note after a line break that tells support to
     * call within 45 minutes or after 8 AM. Dismissing the dialog any other way sends nothing.
     */
    void showAlertAtOddTimes() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Would you like our technical support to contact you within 45 minutes?")
                .setPositiveButton("Yes, please call me", (dialog, which) -> launchTicket(binding.commentsInput.getText().toString() + "\n The customer can be contacted within 45 minutes."))
                .setNegativeButton("No, please call me any time after 8 AM", (dialog, which) -> launchTicket(binding.commentsInput.getText().toString() + "\n The customer needs to be contacted after 8AM"));
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the buttons only after show, so resizing them has to come after it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(12);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(12);
    }

    /**
     * Bundles the ticket id with the fault type, sub-type and a requiredAction of
     * getComplaintsData, then opens the status screen; nothing happens when the fragment is
     * detached.
     */
    private void openComplaintStatusFragment(String complaintId) {
        ComplaintStatusFragment complaintsFragment = new ComplaintStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("complaintId", complaintId);
        bundle.putString("type", faultType);
        bundle.putString("subType", subFaultType);
        bundle.putString("requiredAction", "getComplaintsData");

        if (getActivity() != null)
            ((MainActivity) getActivity()).replaceFragment(complaintsFragment, "ComplaintStatusFragmentTag", null, true, true, bundle);
    }

    /**
     * Builds a fresh snapshot of the current form plus the call outcome and hands it to
     * MainActivity for storing; errors while building it are recorded, never thrown.
     */
    private void saveSupportLogs(String apiResult,String apiResponse,String apiResponseMessage) {


        try {
            JSONObject log = new JSONObject();
            log.put("action", "INSERT_TICKET_LOG");
            log.put("logsLabel", "solutionLogId");
            log.put("faultType", faultType);
            log.put("subFaultType", subFaultType);
            log.put("pocName", binding.name.getText().toString().trim());
            log.put("pocContact", binding.numberInput.getText().toString().trim());
            log.put("comments", binding.commentsInput.getText().toString().trim());
            log.put("apiResult", apiResult);
            log.put("apiResponse", apiResponse);
            log.put("apiResponseMessage",apiResponseMessage);

            if (getActivity() != null) {
                ((MainActivity) getActivity()).saveSupportLogs(log);
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Selects the customer details navigation item before swapping in the dashboard, so the menu
     * matches the screen; a missing activity throws on the first call, and that is recorded.
     */
    private void openDashboardFragment(){
        try {
            ((MainActivity) getActivity()).selectItem(R.id.navigation_customer_details);
            ((MainActivity) getActivity()).replaceFragment(new DashboardFragment(),"DashboardFragmentTag",null,false,false,null);
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            FirebaseLogs.trackScreenView(getContext(), "ComplaintFormFragment", "ComplaintFormFragment");

        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        try{
            // Restoring text can fire the watchers set in onCreateView, which mark an empty field
            // as Required. For each field that is still empty, the error and the error background
            // are cleared, so a restored blank form opens without errors.
            if(binding.name.getText().toString().isEmpty()){
                binding.nameContainer.setErrorEnabled(false);
                binding.nameContainer.setError(null);
                binding.name.setBackgroundResource(R.drawable.edit_text_background_new);

            }
            if(binding.numberInput.getText().toString().isEmpty()){
                binding.numberContainer.setErrorEnabled(false);
                binding.numberContainer.setError(null);
                binding.numberInput.setBackgroundResource(R.drawable.edit_text_background_new);
            }
            if(binding.commentsInput.getText().toString().isEmpty()){
                binding.commentsLayout.setErrorEnabled(false);
                binding.commentsLayout.setError(null);
                binding.commentsInput.setBackgroundResource(R.drawable.edit_text_background_new);
            }
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }

    }

}
