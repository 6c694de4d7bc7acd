/*
 * Shows a billing complaint form, validates its two fields and posts a ticket request to the
 * tickets API with Volley. onCreateView builds the API paths, reads activity and outage flags from
 * cached landing data and wires the generate button. A click validates the fields, checks those
 * flags, then calls generateTicket. generateTicket shows the loader and queues a tagged POST whose
 * listeners hide the loader, show a dialog and send a log entry built in the shared logs_data
 * object to the complaints-logs API. onDestroyView cancels requests carrying that tag.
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

public class BillingComplaintsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Full endpoint URLs joined from string resources in onCreateView; generateTicket reads them,
     * so it needs onCreateView to have run first.
     */
    String ticketsAPI, complaintsLogsAPI;
    EditText complaint_comments, contact_number;

    /**
     * Either flag blocks ticket creation when true. Both start false and stay false if the landing
     * data cannot be parsed, so in that case a valid form goes straight to the request.
     */
    Boolean activityInProgress = false, outage = false;

    /**
     * Created on the first ticket request and reused after that, so repeated taps share one queue.
     */
    private RequestQueue requestQueue;

    /**
     * Reused for every log entry: each outcome puts the same five keys, replacing the values left
     * by the previous outcome.
     */
    JSONObject logs_data = new JSONObject();
    private FirebaseAnalytics mFirebaseAnalytics;

    public CheckBox accept_tc;
    public Boolean tc_accepted;
    private String mParam1;
    private String mParam2;
    private Loader loader;

    public BillingComplaintsFragment() {
    }


    /**
     * Stores both strings in the arguments bundle, which the framework keeps across recreation,
     * and onCreate reads them back.
     */
    public static BillingComplaintsFragment newInstance(String param1, String param2) {
        BillingComplaintsFragment fragment = new BillingComplaintsFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_technical_complaints, container, false);

        try {

            complaintsLogsAPI = getString(R.string.logs_api_path) + getString(R.string.complaints_logs);
            ticketsAPI = getString(R.string.api_path) + getString(R.string.tickets_api);
            CustomAlertDialog customDialog = new CustomAlertDialog(getContext());

            loader = new Loader(getContext());

            ///Initiate Analytics
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

            // Header and background changes need the host MainActivity; a null activity skips
            // them.
            if (((MainActivity) getActivity()) != null) {
                ((MainActivity) getActivity()).adjustHeader("Support", false, R.color.black);
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
            }

            Log.i("tech_complaints", "within_billing_complaints_fragment");

            //Service Type

            Spinner service_type_spinner = (Spinner) v.findViewById(R.id.service_type_spinner);
            // Hidden here; getParams sends a fixed issue and fault type of billing instead of a
            // chosen service type.
            service_type_spinner.setVisibility(View.GONE);
            Button generate_ticket = (Button) v.findViewById(R.id.btn_generate_ticket);
            complaint_comments = (EditText) v.findViewById(R.id.complaint_comments);
            contact_number = (EditText) v.findViewById(R.id.contact_number);

            String landing_data = PrefUtil.getLandingData();

            // The flags come from the object at index 32 of the cached landing array. A missing
            // index or key throws JSONException, which is recorded, and both flags keep their
            // false defaults.
            try {
                JSONArray data_array = new JSONArray(landing_data);
                activityInProgress = data_array.getJSONObject(32).getBoolean("ACTIVITY STATUS");
                outage = data_array.getJSONObject(32).getBoolean("OUTAGE STATUS");
            } catch (JSONException e) {
                Log.i("MYAPP", "unexpected JSON exception" + e);

                ///Crashlytics
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);
                //Firebase crashlytics
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);
            }


            generate_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {


                    //Analytics
                    Bundle bundle = new Bundle();

                    // The event is logged before validation, so every tap counts, including taps
                    // that fail validation.
                    mFirebaseAnalytics.setUserId(PrefUtil.getUserID());
                    mFirebaseAnalytics.logEvent("generate_complaint", bundle);

                    if (!validateFields()) {
                        return;
                    } else {
                        // Activity is checked before outage, so if both flags are set the user
                        // sees only the activity warning.
                        if (activityInProgress) {
                            customDialog.openDialog("Unable to launch ticket because of an undergoing activity. Please try again later", "OKAY", "Warning", false);
                        } else {
                            if (outage) {
                                customDialog.openDialog("Unable to launch ticket because of an outage. Please try again later", "OKAY", "Warning", false);
                            } else {
                                generateTicket(complaint_comments.getText().toString(), contact_number.getText().toString());
                            }
                        }

                    }

                }
            });
        } catch (Exception e) {
            //Firebase crashlytics
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return v;
    }

    /**
     * Inside this method contact_number is the string parameter, shadowing the EditText field of
     * the same name. The loader shown here is hidden by whichever listener runs.
     */
    public void generateTicket(String comments, String contact_number) {

        Log.i("generate", "within_generate_billing_ticket");

        CustomAlertDialog customDialog = new CustomAlertDialog(getContext());
        loader.show();
        Logs data_obj = new Logs(getContext());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ticketsAPI,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            loader.hide();
                            Log.i("generate_ticket", "generate_ticket_response:" + response);
                            JSONObject invalid_response_object = null;

                            // Only a reply that looks like a JSON object is parsed for an error; a
                            // plain or quoted string skips straight to the text checks.
                            if (response.trim().startsWith("{") && response.trim().endsWith("}")) {

                                invalid_response_object = new JSONObject(response);

                                if (!invalid_response_object.isNull("error")) {
                                    // An Invalid Credentials error shows a toast, logs a failure,
                                    // expires the token and returns before the text checks.
                                    if (invalid_response_object.getString("error").trim().equals("Invalid Credentials")) {
                                        customDialog.showErrorToast(invalid_response_object.getString("error").trim());

                                        logs_data.put("contactNo", contact_number);
                                        logs_data.put("complaintType", "Billing");
                                        logs_data.put("apiResult", "success");
                                        logs_data.put("apiResponse", "failure");
                                        logs_data.put("apiResponseMessage", invalid_response_object.getString("error").trim());
                                        //save complaint logs
                                        data_obj.saveLogs(logs_data, complaintsLogsAPI);
                                        new TokenExpiration(getContext()).expireToken(false);
                                        return;
                                    }
                                }
                            }


                            // Removes one quote at each end, then any quote left inside. Example:
                            // the JSON string "Ticket has been generated" becomes Ticket has been
                            // generated and matches the success text; an object such as
                            // {"error":"x"} becomes {error:x}, matches neither check and gets the
                            // generic message.
                            String raw_response = response.replaceAll("^\"|\"$", "");
                            raw_response = raw_response.replace("\"", "");

                            Log.i("generate_ticket", "generate_ticket_response:" + raw_response);

                            if (raw_response.trim().equals("Ticket has been generated")) {
                                customDialog.openDialog(raw_response.trim(), "OKAY", "Success", false);

                                // apiResult records that the server answered; apiResponse records
                                // whether a ticket was made.
                                logs_data.put("contactNo", contact_number);
                                logs_data.put("complaintType", "Billing");
                                logs_data.put("apiResult", "success");
                                logs_data.put("apiResponse", "success");
                                logs_data.put("apiResponseMessage", raw_response.trim());
                                //save complaint logs
                                data_obj.saveLogs(logs_data, complaintsLogsAPI);
                            } else {

                                // Both fragments must appear for the server's 24-hour limit
                                // message to be shown as sent; any other text gets the fixed
                                // message.
                                if (raw_response.trim().contains("You cannot generate ticket of") && raw_response.trim().contains("twice within 24Hrs")) {
                                    customDialog.openDialog(raw_response.trim(), "OKAY", "Warning", false);
                                } else {
                                    customDialog.openDialog("Ticket can not be generated", "OKAY", "Warning", false);
                                }

                                logs_data.put("contactNo", contact_number);
                                logs_data.put("complaintType", "Billing");
                                logs_data.put("apiResult", "success");
                                logs_data.put("apiResponse", "failure");
                                logs_data.put("apiResponseMessage", raw_response.trim());
                                //save complaint logs
                                data_obj.saveLogs(logs_data, complaintsLogsAPI);
                            }


                        } catch (Exception e) {
                            // Reached on a JSON error or any other exception while handling the
                            // reply; apiResult stays success because the server did answer.
                            loader.hide();
                            Log.i("generate_ticket_API", e.toString());
                            customDialog.openDialog("Ticket Generation Failed", "OKAY", "Error", false);

                            ///Crashlytics
                            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                            FirebaseCrashlytics.getInstance().recordException(e);
                            //Firebase crashlytics
                            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                            FirebaseCrashlytics.getInstance().recordException(e);

                            try {

                                logs_data.put("contactNo", contact_number);
                                logs_data.put("complaintType", "Billing");
                                logs_data.put("apiResult", "success");
                                logs_data.put("apiResponse", "failure");
                                logs_data.put("apiResponseMessage", "Ticket Generation Failed");
                                //save complaint logs
                                data_obj.saveLogs(logs_data, complaintsLogsAPI);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                ///Crashlytics
                                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                                FirebaseCrashlytics.getInstance().recordException(ex);
                                //Firebase crashlytics
                                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }

                        }


                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("Volley_Response", "error" + error);

                        loader.hide();

                        customDialog.openDialog("Ticket Generation Failed", "OKAY", "Error", false);

                        ///Crashlytics
                        FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                        FirebaseCrashlytics.getInstance().recordException(error);
                        //Firebase crashlytics
                        FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                        FirebaseCrashlytics.getInstance().recordException(error);


                        try {

                            logs_data.put("contactNo", contact_number);
                            logs_data.put("complaintType", "Billing");
                            // This listener is the only path with apiResult set to failure,
                            // covering a request that got no usable reply, such as a timeout,
                            // network error or HTTP error status.
                            logs_data.put("apiResult", "failure");
                            logs_data.put("apiResponse", "failure");
                            logs_data.put("apiResponseMessage", "Ticket Generation Failed");
                            //save complaint logs
                            data_obj.saveLogs(logs_data, complaintsLogsAPI);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            ///Crashlytics
                            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                            FirebaseCrashlytics.getInstance().recordException(e1);
                            //Firebase crashlytics
                            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                            FirebaseCrashlytics.getInstance().recordException(e1);
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                // Volley calls this when building the POST body, so these go out as form fields;
                // user id, session id and token are read from PrefUtil at send time.
                Map<String, String> params = new HashMap<String, String>();

                params.put("userid", PrefUtil.getUserID());
                params.put("contactNumber", contact_number);
                params.put("pdesc", comments);
                params.put("issueType", "billing");
                params.put("faultType", "billing");
                params.put("sessionid", PrefUtil.getSessionId());

                params.put("token", PrefUtil.getToken());
                params.put("platform", "RalteTro Android");

                return params;
            }
        };


        // Timeout of 100000 ms, one retry and a backoff multiplier of 1.0; Volley grows the
        // timeout by the multiplier before the retry, so the second try waits 200000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0F));
        // Without a context no queue can be built, so the request is not sent.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this.getContext());
            }
            // onDestroyView cancels by this tag.
            stringRequest.setTag("BillingComplaintsFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }


    /**
     * Checks both fields every time so both error marks show at once; each valid field adds one to
     * the score and only a score of 2 passes. Example: an empty contact number with comments of
     * Bill #5 leaves the score at 0 and marks both fields.
     */
    public boolean validateFields() {
        int validation_score = 0;

        // The contact number is not trimmed, so a field of spaces counts as filled; comments are
        // trimmed before the empty check.
        String account_number_input = contact_number.getText().toString();
        String comments_input = complaint_comments.getText().toString().trim();
        String px = "";
        String py = "";

        //Validate Contact Number
        if (account_number_input.isEmpty()) {
            px = "Please enter Contact Number";
            contact_number.setError(px);
        } else {
            contact_number.setError(null);
            validation_score = validation_score + 1;
        }

        //Validate Comments
        if (comments_input.isEmpty()) {
            py = "Please enter Comments";
            complaint_comments.setError(py);
        } else {
            if (checkSpecialCharacters(comments_input)) {
                py = "Special character is not allowed in description";
                complaint_comments.setError(py);
            } else {
                complaint_comments.setError(null);
                validation_score = validation_score + 1;
            }
        }


        if (validation_score < 2) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true at the first character found in specialChars. contains matches literally, not
     * as a regex, so the brackets and backslashes in the literal count as well; for example a[b
     * returns true.
     */
    public Boolean specialCharacterExists(String name) {
        String specialChars = "[`!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,<>\\/?~]";
        Character ch = null;
        for (int i = 0; i < name.length(); i++) {
            ch = name.charAt(i);
            if (specialChars.contains(Character.toString(ch))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "BillingComplaintsFragment");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "BillingComplaintsFragment");
        // Relies on mFirebaseAnalytics having been set in onCreateView.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("SERVICES", "LIFECYCLE IN DESTROY");
        if (getArguments() != null) {
            // Clearing the arguments drops param1 and param2 once the fragment is destroyed.
            getArguments().clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueue != null) {
            // Cancels queued and in-flight ticket requests by tag, so their listeners are not
            // called once the view is gone.
            requestQueue.cancelAll("BillingComplaintsFragmentAPICall");
        }


    }

    // Only letters, digits, whitespace and . , ? ; ! @ + $ : are allowed
    private Boolean checkSpecialCharacters(String str) {
        Character ch;
        for (int i = 0; i < str.length(); i++) {
            ch = str.charAt(i);

            // Returns true, meaning invalid, at the first character outside the allowed set.
            // isLetter and isDigit follow Unicode, so accented letters such as é pass; Bill is
            // $50! passes and Bill #5 fails at #.
            if (!Character.isDigit(ch) && !Character.isLetter(ch) && !Character.isWhitespace(ch) && !ch.equals('.') && !ch.equals(',') && !ch.equals('?') && !ch.equals(';') && !ch.equals('!') && !ch.equals('@') && !ch.equals('+') && !ch.equals('$') && !ch.equals(':')) {
                Log.i("ACCOUNT PASSWORD", "IN HERE " + ch);
                return true;
            }
        }

        return false;
    }
}
