/*
 * Lets the user raise an ONT fault ticket from a notification. Arguments supply the message,
 * category and alarm id, and the form collects a contact name and phone number, validates them and
 * posts them to the support ticket endpoint. The response picks a dialog that leads to the
 * complaint status screen, the dashboard or nowhere, and each outcome is also written through
 * saveLogs. The category drives the icon and the sub-type that goes into the request, the log
 * record and the navigation bundle, but only "ONT OFF" and "ONT RED" map to a sub-type. The
 * request queue is created lazily, and onDestroyView cancels the tagged request.
 */
package com.raltetro.fragments.Notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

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
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.databinding.FragmentOntComplaintsBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.CustomerDetails.DashboardFragment;
import com.raltetro.fragments.Support.ComplaintHistory.ComplaintStatusFragment;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class OntComplaint extends Fragment {

    private FragmentOntComplaintsBinding binding;
    private RequestQueue requestQueue;
    /**
     * Created in initializations, shown before each request and hidden in every callback path.
     */
    private Loader loader;
    private String tag = "ONTComplaint";

    private String complaintAPI = "";
    /**
     * category and alarmID are copied from the arguments in initializations and read again when
     * the request, the logs and the navigation bundle are built.
     */
    private String category = "";
    private String alarmID = "";

    /**
     * One object is reused across saveLogs calls, so keys from an earlier call stay in place
     * unless overwritten; for example, subFaultType persists when the category maps to neither
     * value.
     */
    private JSONObject logs_data = new JSONObject();
    private Logs data_obj;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    public OntComplaint() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment OntComplaint.
     */
    public static OntComplaint newInstance(String param1, String param2) {
        // initializations reads "message", "category" and "alarmId", not these keys, so callers
        // have to put those three keys in the arguments.
        OntComplaint fragment = new OntComplaint();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = FragmentOntComplaintsBinding.inflate(inflater, container, false);
        try{
            initializations();
            // Each tap with valid fields sends a new request.
            binding.addRecordLayout.confirmationButtonsLayout.btnSubmit.setOnClickListener(v -> {
                if(validateFields()){
                    launchComplaint();
                }
            });

        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    private void initializations() {

        loader = new Loader(getContext());

        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).hideShimmer();
            ((MainActivity) getActivity()).getNavMenu().setVisibility(View.VISIBLE);

            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) getActivity()).adjustHeader("Complaint", false, R.color.black_to_white);
        }

        // The shared add-record layout is reused with the email, switch and cancel controls
        // hidden. The submit button gets weight 4 so it fills the row.
        binding.addRecordLayout.addRecordLayout.setVisibility(View.VISIBLE);
        binding.addRecordLayout.emailLabel.setVisibility(View.GONE);
        binding.addRecordLayout.emailContainer.setVisibility(View.GONE);

        binding.addRecordLayout.switchLabel.setVisibility(View.GONE);
        binding.addRecordLayout.bothSwitch.setVisibility(View.GONE);
        binding.addRecordLayout.confirmationButtonsLayout.btnCancel.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 4f);
        binding.addRecordLayout.confirmationButtonsLayout.btnSubmit.setLayoutParams(layoutParams);
        binding.addRecordLayout.confirmationButtonsLayout.btnSubmit.setText("LAUNCH COMPLAINT");

        binding.addRecordLayout.nameNew.requestFocus();

        // The message is shown as the description, while category and alarmId are kept for the
        // request.
        String message = getArguments().getString("message");
        category = getArguments().getString("category");
        alarmID = getArguments().getString("alarmId");

        binding.desc.setText(message);

        complaintAPI = getString(R.string.api_path_es) + getString(R.string.support_ticket_api);


        // "ONT OFF" gets the off icon, and every other category gets the red icon.
        if(category.equalsIgnoreCase("ONT OFF")){
            binding.ontOffIcon.setImageResource(R.drawable.ont_off_icon);
        }else{
            binding.ontOffIcon.setImageResource(R.drawable.ont_red);
        }


    }

    private boolean validateFields() {
        Pattern pattern;
        // Allows letters, dot, underscore, hyphen and whitespace, so "A. B-C" passes and "Room 5"
        // fails.
        pattern = Pattern.compile("^[A-Za-z._\\-\\s]+$");

        // The checks run in order, and the first failure sets an error on its field and returns
        // false, so at most one error shows at a time.
        if (binding.addRecordLayout.nameNew.getText().toString().trim().equalsIgnoreCase("")) {
            binding.addRecordLayout.nameNew.setError("Required");
            return false;
        } else if (!pattern.matcher(binding.addRecordLayout.nameNew.getText().toString().trim()).matches()) {
            binding.addRecordLayout.nameNew.setError("Special characters and digits are not allowed!");
            return false;
        } else if (binding.addRecordLayout.nameNew.getText().toString().trim().length() > 50) {
            binding.addRecordLayout.nameNew.setError("Maximum 50 characters allowed!");
            return false;
        } else if (binding.addRecordLayout.phoneNew.getText().toString().trim().equalsIgnoreCase("")) {
            binding.addRecordLayout.phoneNew.setError("Required");
            return false;
        } else if (binding.addRecordLayout.phoneNew.getText().toString().trim().replaceAll(" ", "").length() != 11 && binding.addRecordLayout.phoneNew.getText().toString().trim().replaceAll(" ", "").length() != 10) {
            binding.addRecordLayout.phoneNew.setError("Invalid contact number");
            return false;
        }else
            return true;
    }

    private void launchComplaint(){
        loader.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, complaintAPI, response ->{
            try {
                JSONObject responseObj = new JSONObject(response);
                loader.hide();
                if(responseObj.getString("responsetype").equalsIgnoreCase("success")) {

                    // optString yields "" when TTNUMBER is absent, and the next check uses that to
                    // drop the Track option.
                    String complaintID = responseObj.getJSONObject("data").optString("TTNUMBER", "");


                    // With a ticket number, Track Complaint opens the status screen and Cancel
                    // returns to the dashboard; without one, Okay returns to the dashboard.
                    if(!complaintID.equalsIgnoreCase("")) {

                        CustomDialog.showDialog(getContext(), "success", responseObj.getString("message"), "Track Complaint", "Cancel", () -> {
                            openComplaintStatusFragment(complaintID);
                        }, this::openDashboardFragment, false);
                    }else{
                        CustomDialog.showDialog(getContext(), "success", responseObj.getString("message"), "Okay", null, this::openDashboardFragment, null, false);
                    }

                    // The first argument records that the call returned, and the second records
                    // the API's own outcome.
                    saveLogs("success", "success", responseObj.getString("message"));

                }else {

                    saveLogs("success", "failure", responseObj.getString("message"));
                    if(responseObj.getString("message").equalsIgnoreCase("Invalid Credentials")){
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        TokenExpiration expiration = new TokenExpiration(getContext());
                        expiration.expireToken(false);
                    }
                    else if(responseObj.getString("message").equalsIgnoreCase("You already have an open ticket.")){
                        // Unlike the success branch, getString throws when TTNUMBER is missing,
                        // which routes to the catch and its generic error dialog.
                        String complaintID = responseObj.getJSONObject("data").getString("TTNUMBER");
                        if(!complaintID.equalsIgnoreCase("")) {
                            CustomDialog.showDialog(getContext(), "warning", responseObj.getString("message"), "Track Complaint", "Cancel", () -> {
                                openComplaintStatusFragment(complaintID);
                            }, this::openDashboardFragment, false);

                        }
                        else{
                            CustomDialog.showDialog(getContext(), "warning", responseObj.getString("message"), "Okay", null, this::openDashboardFragment, null, false);
                        }

                    }else if(responseObj.getString("message").contains("Confirmation will be sent")){
                        // This message is matched as a substring, and both dialog callbacks lead
                        // to the dashboard.
                        CustomDialog.showDialog(getContext(), "warning", responseObj.getString("message"), "Okay", null, this::openDashboardFragment, this::openDashboardFragment, false);
                    }
                    else{
                        // Any other failure message gets a dialog with no navigation, so the user
                        // stays on the filled form and can resubmit.
                        CustomDialog.showDialog(getContext(), "warning", responseObj.getString("message"), "Okay", null, null, null, false);
                    }
                }

            }catch (Exception e){
                loader.hide();

                CustomDialog.showDialog(getContext(), "warning", "Error while launching ticket.", "Okay", null, null, null, false);

                saveLogs("success", "failure", e.toString());
                FirebaseLogs.recordException(e);
            }

        }, error->{
            // This is logged as "failure"/"failure" because no API response was received.
            loader.hide();
            CustomDialog.showDialog(getContext(), "error", "Error while launching ticket.", "OKAY", null, null, null, false);
            saveLogs("failure", "failure", error.toString());
            FirebaseLogs.recordException(error);
        }){
            @Override
            protected Map<String, String> getParams() {
                // Built when Volley sends the request, so it captures the form's text at that
                // moment.
                Map<String, String> metaData = new HashMap<>();
                metaData.put("userid", PrefUtil.getUserID().trim());
                metaData.put("faulttype", "ONT");
                metaData.put("issuetype", "ONT");

                // Categories other than the two known ones send no subfaulttype field.
                if(category.equalsIgnoreCase("ONT OFF")){
                    metaData.put("subfaulttype", "OFF");
                }else if(category.equalsIgnoreCase("ONT RED")){
                    metaData.put("subfaulttype", "RED");
                }

                metaData.put("pdesc", "TT launched by customer via My Nayatel App push notification");
                metaData.put("pocname", binding.addRecordLayout.nameNew.getText().toString().trim());
                // The number is sent trimmed with its inner spaces kept, whereas validation
                // measured it with the spaces removed.
                metaData.put("contactnumber", binding.addRecordLayout.phoneNew.getText().toString().trim());
                metaData.put("alarmid", alarmID);
                metaData.put("sessionid", PrefUtil.getSessionId().trim());
                metaData.put("token", PrefUtil.getToken().trim());
                metaData.put("platform", PrefUtil.getPlatform().trim());
                metaData.put("calltype", "LAUNCH_ONT_TT");
                metaData.put("app_version", String.valueOf(228));

                return metaData;
            }
        };

        // The timeout is 100000 ms with one retry, and the retry keeps the same timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1f));

        if(getContext()!= null){
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // This tag is what onDestroyView uses to cancel a pending ticket request.
            stringRequest.setTag("OntComplaintFragmentAPICall");
            requestQueue.add(stringRequest);
        }

    }
    /**
     * result records whether the HTTP call returned, response the API outcome, and message the
     * server or exception text. The record also captures the current form values and is passed to
     * Logs with the logs URL.
     */
    private void saveLogs(String result, String response, String message){
        try {
            logs_data.put("action", "INSERT_TICKET_LOG");
            logs_data.put("pocName", binding.addRecordLayout.nameNew.getText().toString().trim());
            logs_data.put("pocContact", binding.addRecordLayout.phoneNew.getText().toString().trim());
            logs_data.put("faultType", "ONT");

            if(category.equalsIgnoreCase("ONT OFF")){
                logs_data.put("subFaultType", "OFF");
            }else if(category.equalsIgnoreCase("ONT RED")){
                logs_data.put("subFaultType", "RED");

            }

            logs_data.put("apiResult", result);
            logs_data.put("apiResponse", response);
            logs_data.put("apiResponseMessage", message);

            data_obj = new Logs(getContext());
            data_obj.saveLogs(logs_data, getString(R.string.logs_api_path) + getString(R.string.support_logs));

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
    private void openComplaintStatusFragment(String complaintID) {
        // The status screen receives the ticket id, the "ONT" type, the sub-type when the category
        // is known, and the action "getComplaintsData".
        ComplaintStatusFragment nextFrag = new ComplaintStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("complaintId", complaintID);
        bundle.putString("type", "ONT");

        if(category.equalsIgnoreCase("ONT OFF")){
            bundle.putString("subType", "OFF");
        }else if(category.equalsIgnoreCase("ONT RED")){
            bundle.putString("subType", "RED");
        }

        bundle.putString("requiredAction", "getComplaintsData");

        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).replaceFragment(nextFrag, "ComplaintStatusFragmentTag", null, true, false, bundle);
        }
    }
    private void openDashboardFragment() {
        DashboardFragment nextFrag = new DashboardFragment();
        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).replaceFragment(nextFrag, "DashboardFragmentTag", null, false, false, null);
        }
    }

    /**
     * Returns true at the first character of s found in the set, for example at index 2 of "ab#c".
     * An empty string returns false.
     */
    public Boolean specialCharacterExists(String s) {
        String iterator = "`!@#$%^&*()_+-=[]{};':\"\\|,<>/?~";
        boolean result = false;

        for (int i = 0; i < s.length(); i++) {
            String SpecialCharacters = Character.toString(s.charAt(i));
            if (iterator.contains(SpecialCharacters)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Cancels the pending ticket request so its callbacks do not run after the view is
            // gone.
            if(requestQueue != null){
                requestQueue.cancelAll("OntComplaintFragmentAPICall");
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // A screen view is recorded on every resume.
            FirebaseLogs.trackScreenView(getContext(), "OntComplaintFragment", "OntComplaintFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
