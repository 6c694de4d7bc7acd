/*
 * Shows a feedback form whose type drop-down is built from cached landing data. It checks the
 * name, contact number, comments and selected type, then POSTs them with session credentials
 * through Volley. onCreateView resolves the endpoint URLs and creates the loader before the submit
 * button is wired, so submitFeedback relies on that setup. Each server outcome is shown to the
 * user and recorded through saveLogs with the form contents; on success the fields and spinner are
 * reset. The queued request is tagged so onDestroyView can cancel it before the view binding is
 * released.
 */
package com.raltetro.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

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
import com.raltetro.databinding.FragmentFeedbackBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FeedbackFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FeedbackFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreateView and nulled in onDestroyView; callbacks that touch it assume the view
     * still exists, which is why pending requests are cancelled first.
     */
    private FragmentFeedbackBinding binding;
    /**
     * selectedServiceType stays null until the spinner reports a selection, so a failed list load
     * leaves it null and blocks submission in validateFields.
     */
    private String feedBackAPI, logsAPI,selectedServiceType;
    private final JSONObject logs_data = new JSONObject();
    private Loader loader;
    /**
     * Created lazily on the first submission and reused for later ones, so every request goes
     * through the queue that onDestroyView cancels by tag.
     */
    private RequestQueue requestQueue;


    public FeedbackFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle, which onDestroy clears.
     */
    public static FeedbackFragment newInstance(String param1, String param2) {
        FeedbackFragment fragment = new FeedbackFragment();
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
        binding = FragmentFeedbackBinding.inflate(inflater, container, false);
        try {
            // Endpoints and the loader must exist before the submit listener can fire, so these
            // run first; any exception in this block is reported and the inflated root is still
            // returned.
            getAPIs();
            adjustHeader();
            initializations();

            String services_data=PrefUtil.getLandingData();

            //load the drop-down list
            try{
                // Index 3 of the cached landing JSON array is expected to hold the service
                // objects, each contributing its SERVICETYPE string.
                JSONArray obj = new JSONArray(services_data).getJSONArray(3);
                // Two extra slots frame the services: with 3 services the array has 5 entries, the
                // placeholder at 0, services at 1 to 3 and OTHER at 4.
                String[] services_array=new String[obj.length() + 2];
                services_array[0]="Select Feedback Type";
                for(int i=0;i<obj.length();i++){
                    JSONObject jObj=obj.getJSONObject(i);
                    services_array[i+1]=jObj.getString( "SERVICETYPE");
                }
                services_array[obj.length()+1]="OTHER";
                initSpinner(services_array);
            }catch(JSONException j){
                // On a parse failure the spinner gets no adapter, so no type can be chosen and
                // validation rejects submission.
                if(getActivity()!=null) {
                    ((MainActivity) getActivity()).showSnackBar(getContext(), "Error in Loading Services", "error");
                }
                FirebaseLogs.recordException(j);
            }

            binding.btnSubmitFeedback.setOnClickListener(v -> {
                // The event is logged on every tap, before validation, so it counts attempts
                // rather than successful submissions.
                FirebaseLogs.trackEvent(getContext(),"submit_feedback");
                if (validateFields()) {
                    submitFeedback(binding.fullName.getText().toString(),binding.feedbackComments.getText().toString(),binding.contactNumber.getText().toString());
                }
            });

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    /**
     * Replaces the adapter and listener each time it is called. The listener maps the selected
     * position straight into the same array, so position 0 yields the placeholder that
     * validateFields rejects.
     */
    public void initSpinner(String[] services_array) {
        Log.i("init_spinner","within_init_spinner");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_dropdown_item,services_array);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_checked);
        binding.serviceTypeSpinner.setAdapter(adapter);
        binding.serviceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.v("item", (String) parent.getItemAtPosition(position));
                selectedServiceType=services_array[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Reads the form fields at call time rather than taking them as arguments, so it must run
     * before the fields are cleared. The first two arguments separate the network outcome from the
     * API outcome; for example, a parse error after a reply is logged as success then failure.
     */
    private void saveLogs(String responseget,String responsecheck, String message_send) {
        try{
            JSONObject data = new JSONObject();
            data.put("fullName", binding.fullName.getText().toString());
            data.put("contactNo", binding.contactNumber.getText().toString());
            data.put("comments", binding.feedbackComments.getText().toString());
            data.put("type", selectedServiceType);
            data.put("apiResult", responseget);
            data.put("apiResponse",responsecheck);
            data.put("apiResponseMessage",message_send);
            new Logs(getContext()).saveLogs(data,logsAPI);
        }catch (JSONException e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Shows the loader, and each callback branch hides it again. The form values arrive as
     * arguments, but the feedback type and credentials are read only when Volley builds the body.
     */
    public void submitFeedback(String feedbackName,String feedbackcomments,String feedbackcontactnumber) {
        loader.show();
        new Logs(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, feedBackAPI, response -> {
            try {
                loader.hide();
                Log.i("submit_feedback","submit_feedback_response:"+ response);
                JSONObject jsonResponse = new JSONObject(response);
                // Only a responsetype of success, ignoring case, counts as success; any other
                // value goes to the message-driven branches, and a missing key throws into the
                // catch below.
                boolean success = jsonResponse.getString("responsetype").equalsIgnoreCase("success");

                if (success) {
                    CustomDialog.showDialog(getContext(), "success", "Feedback Submitted Successfully", "Okay",
                            null, null, null, false);
                    // Logged before the fields are cleared, since saveLogs reads them from the
                    // form.
                    saveLogs("success","success",jsonResponse.getString("message"));
                    binding.fullName.setText("");
                    binding.feedbackComments.setText("");
                    binding.contactNumber.setText("");
                    // Rebuilding the spinner from the landing data resets the selection to the
                    // placeholder, so the next submission needs a fresh choice.
                    String services_data=PrefUtil.getLandingData();
                    JSONArray obj = new JSONArray(services_data).getJSONArray(3);
                    String[] services_array=new String[obj.length() + 2];
                    services_array[0]="Select Feedback Type";
                    for(int i=0;i<obj.length();i++){
                        JSONObject jObj=obj.getJSONObject(i);
                        services_array[i+1]=jObj.getString( "SERVICETYPE");
                    }
                    services_array[obj.length()+1]="OTHER";
                    initSpinner(services_array);
                }
                else {
                    // This exact message, ignoring case, is treated as an expired session: the
                    // user is told and expireToken is called instead of showing the server text.
                    if (jsonResponse.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        saveLogs("success","failure",jsonResponse.getString("message"));
                        new TokenExpiration(getContext()).expireToken(false);
                    }
                    else {
                        CustomDialog.showDialog(getContext(), "warning", jsonResponse.getString("message"), "Okay",
                                null, null, null, false);
                        saveLogs("success","failure",jsonResponse.getString("message"));
                    }
                }
            } catch (Exception e) {
                // Reached when the reply cannot be parsed or a key is missing; the network call
                // itself succeeded, hence success then failure in the log.
                loader.hide();
                Log.i("submit_API",e.toString());
                CustomDialog.showDialog(getContext(), "error", "Feedback Submission Failed", "Okay",
                        null, null, null, false);
                FirebaseLogs.recordException(e);
                saveLogs("success","failure","Feedback Submission Failed");
            }
        }, error -> {
            // Volley delivers transport failures and timeouts here, so both outcomes are logged as
            // failure.
            Log.i("Volley_Response", "error" + error);
            loader.hide();
            CustomDialog.showDialog(getContext(), "error", "Feedback Submission Failed", "Okay",
                    null, null, null, false);
            FirebaseLogs.recordException(error);
            saveLogs("failure","failure","Feedback Submission Failed");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("feedbackName", feedbackName);
                params.put("feedbackContact", feedbackcontactnumber);
                params.put("feedbackComments", feedbackcomments);
                params.put("feedbackRegarding", selectedServiceType);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("username", PrefUtil.getUserID());
                return params;
            }
        };
        // Timeout of 100000 ms (100 s) per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Without a context no queue can be created, so nothing is sent.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // The tag matches the one cancelled in onDestroyView.
            stringRequest.setTag("FeedbackFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Every check runs without returning early so all field errors show together; any failure
     * makes the result false.
     */
    public boolean validateFields() {
        boolean valid = true;
        // The number is not trimmed, so leading or trailing spaces fail the pattern.
        String contact_number = binding.contactNumber.getText().toString();
        String feedback_comments = binding.feedbackComments.getText().toString().trim();
        String full_name = binding.fullName.getText().toString().trim();

        if (contact_number.isEmpty()) {
            binding.contactNumber.setError("Please enter Contact Number");
            valid = false;
        } else {
            // Exactly 11 digits starting with 03: 03001234567 passes, while 3001234567 (10 digits)
            // and 030012345678 (12 digits) fail.
            String phoneRegex = "^03\\d{9}$";
            if (contact_number.matches(phoneRegex)) {
                binding.contactNumber.setError(null);
            } else {
                binding.contactNumber.setError("Invalid phone number. Format: 03XXXXXXXXX");
                valid = false;
            }
        }
        if (feedback_comments.isEmpty())
        {
            binding.feedbackComments.setError("Please enter Comments");
            valid = false;
        } else {
            binding.feedbackComments.setError(null);

        }
        if (full_name.isEmpty()) {
            binding.fullName.setError("Please enter Name");
            valid = false;
        } else {
            // Letters and spaces only, checked after trimming: Ali Khan passes, Ali2 and Ali-Khan
            // fail.
            String nameRegex = "^[A-Za-z ]+$";
            if (full_name.matches(nameRegex)) {
                binding.fullName.setError(null);
            } else {
                binding.fullName.setError("Name can only contain letters and spaces");
                valid = false;
            }
        }
        // no type is selected when the service list failed to load
        if(selectedServiceType == null || selectedServiceType.equals("Select Feedback Type")) {
            valid = false;
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Please Select Feedback Type", "warning");
            }
        }
        return valid;
    }

    /**
     * Checks each character against the pattern text with String.contains, so the text acts as a
     * plain character list rather than a regex, and its brackets and backslashes also count.
     * Returns true at the first hit and false for an empty string.
     */
    public Boolean specialCharacterExists(String data) {
        boolean flag = false;
        for (int i = 0; i < data.length(); i++) {
            String regex = "[`!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,<>\\/?~]";
            if (regex.contains(Character.toString(data.charAt(i)))) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the activity's notification control for this screen and logs the screen view; any
        // failure is only reported.
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).enableNotificationVisibility("", false);
            }
            FirebaseLogs.trackScreenView(getContext(),"FeedbackFragment","FeedbackFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    private void getAPIs() {
        // Each URL is a base-path resource joined with an endpoint resource.
        logsAPI = getString(R.string.logs_api_path) + getString(R.string.feedback_logs);
        feedBackAPI = getString(R.string.api_path_es) + getString(R.string.feedback_api);
    }
    private void adjustHeader(){

        if (getActivity()!=null){
            ((MainActivity) getActivity()).adjustHeader("Feedback", false, R.color.black_to_white);
            ((MainActivity) getActivity()).hideWhatsapp();
        }
    }
    private void initializations() {
        if (getActivity()!=null) {
            ((MainActivity) getActivity()).hideShimmer();
        }
        // The loader needs a context, so it is built here during view creation, before
        // submitFeedback can use it.
        loader = new Loader(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("SERVICES", "LIFECYCLE IN DESTROY");
        // Clears the argument bundle set by newInstance.
        if (getArguments() != null) {
            getArguments().clear();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Cancelling first stops Volley delivering a reply whose callbacks would use the
            // binding after it is set to null below.
            if (requestQueue != null) {
                requestQueue.cancelAll("FeedbackFragmentAPICall");
            }
            binding = null;
        } catch (Exception e) {
            Log.i("FeedbackFragment","EXCEPTION IS"+e.getMessage());
            FirebaseLogs.recordException(e);
        }
    }


    /**
     * Returns true at the first character outside the allowed set of letters, digits, whitespace
     * and . , ? ; ! @ + $ :. For example, Hi #1 stops at the #, and an empty string returns false.
     */
    private Boolean checkSpecialCharacters(String comments) {
        for (int i = 0; i < comments.length(); i++) {
            Character item = comments.charAt(i);
            if (
                    !(Character.isDigit(item)
                            || Character.isLetter(item)
                            || Character.isWhitespace(item)
                            || item.equals('.')
                            || item.equals(',')
                            || item.equals('?')
                            || item.equals(';')
                            || item.equals('!')
                            || item.equals('@')
                            || item.equals('+')
                            || item.equals('$')
                            || item.equals(':'))
            )
            {
                Log.i("FEEDBACK", "IN HERE " + item);
                return true;
            }
        }
        return false;
    }
}
