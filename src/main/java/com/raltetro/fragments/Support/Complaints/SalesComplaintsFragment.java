/*
 * Collects a sales complaint, made of a contact number and a comment, and files it as a ticket
 * through a Volley form POST. onCreateView resolves the endpoints and creates the loader. It also
 * reads the activity and outage flags from the stored landing data and wires the submit button.
 * The button's handler validates the fields, refuses to submit while either flag is true, and then
 * calls generateTicket. The response and error callbacks turn the server reply into a dialog and
 * send a log record built in the shared logs_data object. generateTicket relies on loader and
 * ticketsAPI, so onCreateView must have run first.
 */
package com.raltetro.fragments.Support.Complaints;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomAlertDialog;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesComplaintsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    Spinner services_spinner;
    EditText contact_number, complaint_comments;
    public CheckBox accept_tc;
    public Boolean tc_accepted;
    String ticketsAPI;
    private Loader loader;
    String complaintsLogsAPI;
    /**
     * Both flags stay null if the landing data cannot be parsed; the click handler tests them with
     * Boolean.TRUE.equals, so null counts as false and submission is allowed.
     */
    Boolean activityInProgress, outage;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created lazily on the first submit and reused afterwards, so all requests from this fragment
     * go through one queue and can be cancelled together by tag.
     */
    private RequestQueue requestQueue;
    /**
     * One object is reused for every log call; each branch puts the same five keys, so a later put
     * overwrites the earlier value instead of adding entries.
     */
    JSONObject logs_data = new JSONObject();

    public SalesComplaintsFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the arguments bundle so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static SalesComplaintsFragment newInstance(String param1, String param2) {
        SalesComplaintsFragment fragment = new SalesComplaintsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_technical_complaints, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Any exception during setup is reported to Crashlytics and the view is still returned. If
        // the failure comes before the listener is set, the button does nothing.
        try{
            // Both URLs are joined from string resources; the log endpoint and the ticket endpoint
            // have separate base paths.
            complaintsLogsAPI = getString(R.string.logs_api_path) + getString(R.string.complaints_logs);
            ticketsAPI = getString(R.string.api_path) + getString(R.string.tickets_api);
            loader = new Loader(getContext());
            CustomAlertDialog dialog = new CustomAlertDialog(getContext());

            if ((MainActivity)getActivity() != null) {
                ((MainActivity) getActivity()).adjustHeader("Support", false, R.color.black);
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
            }
            Log.i("complaints", "within_sales_complaints_fragment");

            services_spinner = (Spinner) view.findViewById(R.id.service_type_spinner);
            // The shared layout has a service type selector that sales complaints do not use, so
            // it is hidden rather than removed.
            services_spinner.setVisibility(View.GONE);
            Button btn_generate_ticket = (Button) view.findViewById(R.id.btn_generate_ticket);
            complaint_comments = (EditText) view.findViewById(R.id.complaint_comments);
            contact_number = (EditText) view.findViewById(R.id.contact_number);

            // The landing data is expected to be a JSON array. The two status booleans are taken
            // from the object at index 32, and a missing index or key ends up in the catch below.
            String activityInfo = PrefUtil.getLandingData();
            try {
                JSONArray jsonArray = new JSONArray(activityInfo);

                activityInProgress = jsonArray.getJSONObject(32).getBoolean("ACTIVITY STATUS");
                outage = jsonArray.getJSONObject(32).getBoolean("OUTAGE STATUS");
            } catch (JSONException e) {
                Log.i("MYAPP", "unexpected JSON exception" + e);
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Analytics logs the attempt before validation, so rejected submissions are counted
            // too. After that, invalid fields, then a running activity, then an outage each stop
            // the request in that order.
            btn_generate_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.setUserId(PrefUtil.getUserID());
                    mFirebaseAnalytics.logEvent("generate_complaint", bundle);
                    if(!validateFields()){
                        return;
                    }
                    if(Boolean.TRUE.equals(activityInProgress)){
                        dialog.openDialog("Unable to launch ticket because of an undergoing activity. Please try again later", "OKAY",
                                "Warning", false);
                        return;
                    }else if(Boolean.TRUE.equals(outage)){
                        dialog.openDialog("Unable to launch ticket because of an outage. Please try again later", "OKAY",
                                "Warning", false);
                        return;
                    }
                    generateTicket(complaint_comments.getText().toString(), contact_number.getText().toString());
                }
            });
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return view;
    }

    /**
     * Shows the loader, queues a form-encoded POST to ticketsAPI and returns at once. Every
     * callback path hides the loader, shows a dialog and sends one log record through
     * Logs.saveLogs to complaintsLogsAPI.
     */
    public void generateTicket(String comments, String contact_number){
        Log.i("generate", "within_generate_sales_ticket");
        CustomAlertDialog dialog1 = new CustomAlertDialog(getContext());
        loader.show();
        Logs logs = new Logs(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ticketsAPI,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try{
                        loader.hide();
                        Log.i("generate_ticket", "generate_ticket_response:" + response);
                        // Only a reply shaped like a JSON object is parsed, so a plain quoted
                        // string reply skips straight to the text matching below.
                        if(response.trim().startsWith("{") && response.trim().endsWith("}")){
                            JSONObject json = new JSONObject(response);
                            // An "Invalid Credentials" error shows a toast, logs it, and ends the
                            // session through TokenExpiration. Any other JSON reply falls through
                            // to the text matching and lands in the final else branch.
                            if(!json.isNull("error")){
                                if(json.getString("error").trim().equals("Invalid Credentials")){
                                    dialog1.showErrorToast(json.getString("error").trim());
                                    logs_data.put("contactNo", contact_number);
                                    logs_data.put("complaintType", "Sales");
                                    logs_data.put("apiResult", "success");
                                    logs_data.put("apiResponse", "failure");
                                    logs_data.put("apiResponseMessage", json.getString("error").trim());
                                    logs.saveLogs(logs_data, complaintsLogsAPI);
                                    TokenExpiration logout = new TokenExpiration(getContext());
                                    logout.expireToken(false);
                                    return;
                                }
                            }
                        }
                        // Strips one leading and one trailing double quote. The next line then
                        // removes any quotes left inside. For example, the raw body "\"Ticket has
                        // been generated\"" becomes Ticket has been generated.
                        String res1 = response.replaceAll("^\"|\"$", "");
                        Log.i("generate_ticket", "generate_ticket_response:" + res1);
                        String res2 = res1.replace("\"", "");
                        // Success is detected by an exact text match after trimming, so any change
                        // in the server wording sends the reply to the generic failure branch.
                        if(res2.trim().equals("Ticket has been generated")){
                            dialog1.openDialog(res2.trim(), "OKAY", "Success", false);
                            logs_data.put("contactNo", contact_number);
                            logs_data.put("complaintType", "Sales");
                            logs_data.put("apiResult", "success");
                            logs_data.put("apiResponse", "success");
                            logs_data.put("apiResponseMessage", res2.trim());
                            logs.saveLogs(logs_data, complaintsLogsAPI);
                        }else if(res2.trim().contains("You cannot generate ticket of") && res2.trim().contains("twice within 24Hrs")){
                            dialog1.openDialog(res2.trim(), "OKAY", "Warning", false);
                            logs_data.put("contactNo", contact_number);
                            logs_data.put("complaintType", "Sales");
                            logs_data.put("apiResult", "success");
                            logs_data.put("apiResponse", "failure");
                            logs_data.put("apiResponseMessage", res2.trim());
                            logs.saveLogs(logs_data, complaintsLogsAPI);
                        }else{
                            dialog1.openDialog("Ticket can not be generated", "OKAY", "Warning", false);
                            logs_data.put("contactNo", contact_number);
                            logs_data.put("complaintType", "Sales");
                            logs_data.put("apiResult", "success");
                            logs_data.put("apiResponse", "failure");
                            logs_data.put("apiResponseMessage", res2.trim());
                            logs.saveLogs(logs_data, complaintsLogsAPI);
                        }
                    }catch (Exception ex){
                        loader.hide();
                        Log.i("generate_ticket_API", ex.toString());
                        dialog1.openDialog("Ticket Generation Failed", "OKAY", "Error", false);
                        FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        try{
                            logs_data.put("contactNo", contact_number);
                            logs_data.put("complaintType", "Sales");
                            logs_data.put("apiResult", "success");
                            logs_data.put("apiResponse", "failure");
                            logs_data.put("apiResponseMessage", "Ticket Generation Failed");
                            logs.saveLogs(logs_data, complaintsLogsAPI);
                        }catch (JSONException e1) {
                            e1.printStackTrace();
                            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                            FirebaseCrashlytics.getInstance().recordException(e1);
                        }
                    }
                }
            },
            new Response.ErrorListener() {
                // Volley calls this for network errors, timeouts and error HTTP status codes after
                // retries run out. It is the only path that logs apiResult as "failure".
                @Override
                public void onErrorResponse(VolleyError error) {
                    //This code is executed if there is an error.
                    Log.i("Volley_Response", "error" + error);
                    loader.hide();
                    dialog1.openDialog("Ticket Generation Failed", "OKAY", "Error", false);
                    FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                    FirebaseCrashlytics.getInstance().recordException(error);
                    try{
                        logs_data.put("contactNo", contact_number);
                        logs_data.put("complaintType", "Sales");
                        logs_data.put("apiResult", "failure");
                        logs_data.put("apiResponse", "failure");
                        logs_data.put("apiResponseMessage", "Ticket Generation Failed");
                        logs.saveLogs(logs_data, complaintsLogsAPI);
                    }catch (JSONException e1) {
                        e1.printStackTrace();
                        FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                        FirebaseCrashlytics.getInstance().recordException(e1);
                    }
                }
            }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body. The session id and token are read
                // from preferences when the request builds its body, not when generateTicket is
                // called.
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("userid", PrefUtil.getUserID());
                MyData.put("contactNumber", contact_number);
                MyData.put("pdesc", comments);
                MyData.put("issueType", "sales");
                MyData.put("faultType", "sales");
                MyData.put("sessionid", PrefUtil.getSessionId());
                MyData.put("token", PrefUtil.getToken());
                MyData.put("platform", "RalteTro Android");
                return MyData;
            }
        };
        // 50000*2 gives a 100,000 ms initial timeout per attempt, with Volley's default retry
        // count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000*2,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if(getContext() != null){
            if (getContext() != null) {
                // The queue is built with the fragment's context only once; later submits reuse
                // it.
                if(requestQueue == null){
                    requestQueue = Volley.newRequestQueue(getContext());
                }
                // The tag lets onDestroyView cancel this request so its callbacks are not
                // delivered after the view is gone.
                stringRequest.setTag("SalesComplaintsFragmentAPICall");
                requestQueue.add(stringRequest);
            }
        }
    }

    /**
     * Checks both fields on every call, without stopping at the first failure, so each invalid
     * field shows its own error at once.
     */
    public boolean validateFields(){
        boolean validatedNumber = false, validatedComment = false;
        // The contact number is not trimmed and its format is not checked, so a value of only
        // spaces passes this check.
        String contactNumber = contact_number.getText().toString();
        // The comment is trimmed before checks, so whitespace-only input counts as empty.
        String description = complaint_comments.getText().toString().trim();
        if(contactNumber.isEmpty()){
            contact_number.setError("Please enter Contact Number");
        }else{
            contact_number.setError(null);
            validatedNumber = true;
        }

        if(description.isEmpty()){
            complaint_comments.setError("Please enter Comments");
        }else{
            // checkSpecialCharacters returns true when it finds a disallowed character, so a false
            // result is what makes the comment valid.
            if(!checkSpecialCharacters(description)) {
                complaint_comments.setError(null);
                validatedComment = true;
            }else{
                complaint_comments.setError("Special character is not allowed in description");
            }
        }
        return validatedNumber && validatedComment;
    }

    public Boolean specialCharacterExists(String description){
        String specialCharacters = "[`!@#$%^&*()_+-=[]{};'\"|,<>/?~]";
        for(int i=0; i < description.length(); i++){
            String indexValue = Character.toString(description.charAt(i));
            if(specialCharacters.contains(indexValue)){
                return true;
            }
        }
        return false;
    }

    /**
     * Logs a screen_view event each time the fragment resumes, including when the user returns to
     * it from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "SalesComplaintsFragment");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SalesComplaintsFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("SERVICES", "LIFECYCLE IN DESTROY");
        // Clearing the bundle empties the argument values once the fragment is destroyed.
        if (getArguments() != null) {
            getArguments().clear();
        }
    }

    /**
     * Cancelling by tag means a reply arriving after the view is gone is not delivered, so
     * loader.hide and the dialogs never run against a torn-down view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueue != null) {
            requestQueue.cancelAll("SalesComplaintsFragmentAPICall");
        }
    }

    /**
     * Scans characters until the first one outside the allowed set and returns true there.
     * Letters, digits and whitespace are allowed, plus . , ? ; ! @ + $ and :. For example, "Bill
     * too high!" returns false, while "price #2" returns true at '#'.
     */
    private Boolean checkSpecialCharacters(String description){
        for(int i = 0; i< description.length(); i++){
            Character basicCharacter = description.charAt(i);
            // Character.isLetter and isDigit accept Unicode letters and digits, so comments in
            // non-Latin scripts pass as well.
            if(Character.isDigit(basicCharacter) || Character.isLetter(basicCharacter) || Character.isWhitespace(basicCharacter) || basicCharacter.equals('.')  || basicCharacter.equals(',')
                    || basicCharacter.equals('?') || basicCharacter.equals(';')|| basicCharacter.equals('!')|| basicCharacter.equals('@')
                    || basicCharacter.equals('+')|| basicCharacter.equals('$')|| basicCharacter.equals(':')){
                continue;
            }else{
                Log.i("ACCOUNT PASSWORD", "IN HERE "+ basicCharacter);
                return true;
            }
        }
        return false;
    }
}
