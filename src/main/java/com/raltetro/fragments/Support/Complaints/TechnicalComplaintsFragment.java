/*
 * Lets a user file a technical complaint ticket, after several checks decide whether a ticket may
 * be sent at all. onCreateView reads the cached landing-data JSON array from PrefUtil: index 32
 * holds the activity and outage flags, index 20 the billing status, and index 3 the service types
 * shown in the spinner. A tap on the generate button validates the form and then checks, in order,
 * an ongoing activity, an outage, a locked account and the late-hour window; only when all pass
 * does it call generateTicket. generateTicket posts the form with Volley, shows the outcome in a
 * dialog and records it through Logs.saveLogs. A locked non-payment account is offered autobonus
 * activation through BillingService. The request queue and billing calls are cancelled in the
 * teardown callbacks.
 */
package com.raltetro.fragments.Support.Complaints;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.raltetro.apiCalls.BillingService;
import com.raltetro.apiCalls.LandingDataService;
import com.raltetro.utils.PrefUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TechnicalComplaintsFragment extends Fragment {
    private String mParam1;
    private String mParam2;
    private CoordinatorLayout coordinatorLayout;
    private CustomAlertDialog customAlertDialog;
    private View anchorView;
    /**
     * Read by validateFields, by the click handler and by the late-hour dialog, which each take
     * the current text from these fields.
     */
    EditText description,contact_number;

    /**
     * Set only by the spinner listener and sent as both issueType and faultType; it stays null
     * until the spinner reports a selection, and validateFields rejects null and the placeholder
     * entry.
     */
    String selectedServiceType;
    Spinner services_spinner;
    private ScrollView sv;
    private RequestQueue requestQueue;
    private BillingService billingService;

    /**
     * Built only in the late-hour dialog: the typed comment plus a note on when the customer wants
     * a call.
     */
    String updated_description;
    String[] services_array;
    /**
     * Full endpoint URLs, each made in onCreateView by joining a base-path string resource with an
     * endpoint string resource.
     */
    String ticketsAPI,complaintsLogsAPI,logsAPI;
    /**
     * One JSON object shared by every response path; each outcome writes the same six keys,
     * overwriting the values from any earlier submission before saveLogs is called.
     */
    JSONObject logs_data = new JSONObject();
    private Loader loader;
    /**
     * Raw billing status from landing-data index 20; the click handler checks it for "Lock" or
     * "lock", and showAlertForLockedAccount compares it exactly.
     */
    String billingStatus;
    private FirebaseAnalytics mFirebaseAnalytics;
/**
 * Both come from the landing-data object at index 32 and block ticket creation in the click
 * handler when true.
 */
Boolean outage,activityInProgress;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public CheckBox accept_tc;
    public Boolean tc_accepted;
    public TechnicalComplaintsFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two strings into the arguments Bundle so they survive recreation; onCreate reads
     * them back under the same keys.
     */
    public static TechnicalComplaintsFragment newInstance(String param1, String param2) {
        TechnicalComplaintsFragment fragment = new TechnicalComplaintsFragment();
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

        View myView = inflater.inflate(R.layout.fragment_technical_complaints, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        try {
            // Logs endpoint for subscription events, made from the logs base path plus the
            // endpoint resource.
            logsAPI = getString(R.string.logs_api_path) + getString(R.string.service_subs_logs);
            complaintsLogsAPI = getString(R.string.logs_api_path) + getString(R.string.complaints_logs);
            ticketsAPI = getString(R.string.api_path) + getString(R.string.tickets_api);
            sv = myView.findViewById(R.id.scrl);
            // A local dialog used for this method's load-error toast and for the click handler's
            // warnings, separate from the customAlertDialog field.
            CustomAlertDialog  customDialog= new CustomAlertDialog(getContext());
            loader=new Loader(getContext());
            // getActivity() is null when the fragment is detached; when it is present the host is
            // cast to MainActivity to get the snackbar anchors and to set the header and
            // background.
            if((MainActivity)getActivity()!=null){
                coordinatorLayout=((MainActivity)getActivity()).getCoordinatorLayout();
                anchorView=((MainActivity)getActivity()).getNavMenu();
                ((MainActivity)getActivity()).adjustHeader("Support",false,R.color.black);
                ((MainActivity)getActivity()).changeBackgroundColor(R.color.white);
            }
            customAlertDialog= new CustomAlertDialog(getContext());
            Button generate_ticket = myView.findViewById(R.id.btn_generate_ticket);
            description =  myView.findViewById(R.id.complaint_comments);
            contact_number =  myView.findViewById(R.id.contact_number);
            services_spinner = myView.findViewById(R.id.service_type_spinner);
            Log.i("tech_complaints","within_technical_complaints_fragment");
            // The landing data is a JSON array string whose entries are read by fixed position, so
            // a change to the server's order would break every lookup below.
            String landingData = PrefUtil.getLandingData();
            try {
                JSONArray jArray=new JSONArray(landingData);
              // The object at position 32 carries the "ACTIVITY STATUS" and "OUTAGE STATUS"
              // booleans; getBoolean throws JSONException if either key is missing.
              JSONObject jobject = jArray.getJSONObject(32);
                activityInProgress = jobject.getBoolean("ACTIVITY STATUS");
                outage = jobject.getBoolean("OUTAGE STATUS");
                billingStatus = jArray.getString(20);
                JSONArray arr = jArray.getJSONArray(3);
                // Two slots larger than the service list: slot 0 holds the placeholder, slots 1 to
                // n hold the service types, and the last slot holds "OTHER". With three services,
                // for example, the array has length 5 and "OTHER" sits at index 4.
                services_array = new String[arr.length()+2];
                services_array[0] = "Select Complaint Type";
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jobject1 = arr.getJSONObject(i);
                    services_array[i+1] = jobject1.getString("SERVICETYPE");
               }

                services_array[arr.length()+1] = "OTHER";
                initSpinner(services_array);
            }
            catch(JSONException e){
                // When parsing fails the spinner is never given an adapter, so no complaint type
                // can be chosen and validateFields keeps rejecting the form.
                Log.i("MYAPP","unexpected JSON exception"+e);
                // The view scrolls to the bottom before the error toast, which is anchored on the
                // activity's coordinator layout above the navigation menu.
                sv.scrollTo(0, sv.getBottom());
                customDialog.showErrorToast("Error in Loading Services",coordinatorLayout,anchorView);
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // The analytics event is logged before validation, so every tap counts, including taps
            // that fail validation.
            generate_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();

                    mFirebaseAnalytics.setUserId(PrefUtil.getUserID());
                    mFirebaseAnalytics.logEvent("generate_complaint", bundle);

                    // The hour comes from the device's local clock, from 0 to 23.
                    int time  = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                    if (!validateFields()){
                        return;
                    }
                    else if (activityInProgress ){
                        customDialog.openDialog("Unable to launch ticket because of an undergoing activity. Please try again later","OKAY", "Warning",false);
                    }
                    else if (outage){
                        customDialog.openDialog("Unable to launch ticket because of an outage. Please try again later","OKAY", "Warning",false);
                    }
                  else if (billingStatus.contains("Lock") || billingStatus.contains("lock")){
                        showAlertForLockedAccount();
                    }
                    else if (time>=22 || time<=7){
                        showAlertAtOddTimes();
                    }

                    else{
                        generateTicket(description.getText().toString(),contact_number.getText().toString());
                    }
                }
            });

        }
        catch (Exception e) {

            // Any failure during view setup goes to Crashlytics, and the inflated view is still
            // returned so the screen shows even if setup stopped part-way.
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        // Logs a screen-view event on every resume, not only the first time the screen is shown.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, TechnicalComplaintsFragment.class.getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, TechnicalComplaintsFragment.class.getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Binds the array to the spinner with separate layouts for the closed view and the drop-down
     * rows, and saves each selection into selectedServiceType.
     */
    public void initSpinner(String[] services_array) {
        Log.i("init_spinner","within_init_spinner");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown_item, services_array);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_checked);
        services_spinner.setAdapter(dataAdapter);
        services_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                selectedServiceType = (String) parent.getItemAtPosition(position);
                Log.v("item", selectedServiceType);
                // The adapter was built from this same array, so indexing it by position gives the
                // same string that getItemAtPosition returned.
                selectedServiceType = services_array[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the loader and queues a form POST to ticketsAPI. Each callback hides the loader, shows
     * one dialog and saves one log record. The comments passed in may be the late-hour text rather
     * than the raw field.
     */
    public void generateTicket(final String comments, final String contact_number) {
        Log.i("generate","within_generate_technical_ticket");
        CustomAlertDialog customDialog=new CustomAlertDialog(getContext());;
        loader.show();
        final Logs data_obj= new Logs(getContext());
        StringRequest request_json = new StringRequest(Request.Method.POST, ticketsAPI,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loader.hide();

                            Log.i("generate_ticket","generate_ticket_response:"+response);
                            // Only a reply shaped like a JSON object is checked for the "Invalid
                            // Credentials" error. That case expires the token and returns early,
                            // and the ticket-message checks below are skipped.
                            if (response.trim().startsWith("{") && response.trim().endsWith("}")){
                                JSONObject jobject = new JSONObject(response);
                                if (!jobject.isNull("error") && jobject.getString("error").trim().equals("Invalid Credentials") ){
                                    customDialog.showErrorToast(jobject.getString("error").trim());
                                    logs_data.put("contactNo",contact_number);
                                    logs_data.put("complaintType", "Technical");
                                    logs_data.put("complaintSubType", selectedServiceType);
                                    logs_data.put("apiResult", "success");
                                    logs_data.put("apiResponse", "failure");
                                    logs_data.put("apiResponseMessage",jobject.getString("error").trim());
                                   data_obj.saveLogs(logs_data,complaintsLogsAPI);
                                   new TokenExpiration(getContext()).expireToken(false);
                                   return;
                                }
                            }
                            // The server may reply with a quoted JSON string. The regex removes
                            // one leading and one trailing quote, and the next line removes any
                            // quotes left inside. For example, "\"Ticket has been generated\""
                            // becomes Ticket has been generated.
                            String str = response.replaceAll("^\"|\"$", "");
                            Log.i("generate_ticket","generate_ticket_response:"+str);
                            String responseValue= str.replace("\"", "");
                            // Success needs an exact match after trimming; any other wording goes
                            // to the branches below.
                            if (responseValue.trim().equals("Ticket has been generated")) {
                                customDialog.openDialog(responseValue.trim(),"OKAY","Success",false);
                                logs_data.put("contactNo",contact_number);
                                logs_data.put("complaintType", "Technical");
                                logs_data.put("complaintSubType", selectedServiceType);
                                logs_data.put("apiResult", "success");
                                logs_data.put("apiResponse", "success");
                                logs_data.put("apiResponseMessage",responseValue.trim());
                               data_obj.saveLogs(logs_data,complaintsLogsAPI);
                            }
                            else if (responseValue.trim().contains("You cannot generate ticket of") && responseValue.trim().contains("twice within 24Hrs")){
                                customDialog.openDialog(responseValue.trim(),"OKAY","Warning",false);
                                logs_data.put("contactNo",contact_number);
                                logs_data.put("complaintType", "Technical");
                                logs_data.put("complaintSubType", selectedServiceType);
                                logs_data.put("apiResult", "success");
                                logs_data.put("apiResponse", "failure");
                                logs_data.put("apiResponseMessage",responseValue.trim());
                               data_obj.saveLogs(logs_data,complaintsLogsAPI);
                            }
                            else{
                                // Any unrecognised reply shows a generic warning, but the raw
                                // reply text is still saved in the log record.
                                customDialog.openDialog("Ticket can not be generated","OKAY","Warning",false);
                                logs_data.put("contactNo",contact_number);
                                logs_data.put("complaintType", "Technical");
                                logs_data.put("complaintSubType", selectedServiceType);
                                logs_data.put("apiResult", "success");
                                logs_data.put("apiResponse", "failure");
                                logs_data.put("apiResponseMessage",responseValue.trim());
                               data_obj.saveLogs(logs_data,complaintsLogsAPI);
                            }
                        }
                        catch (Exception e) {
                            // This catch handles parsing and logging failures after an HTTP reply
                            // arrived, so apiResult is logged as "success" while apiResponse is
                            // logged as "failure".
                            loader.hide();
                            Log.i("generate_ticket_API",e.toString());
                            customDialog.openDialog("Ticket Generation Failed","OKAY","Error",false);
                            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                            FirebaseCrashlytics.getInstance().recordException(e);
                            try {
                                logs_data.put("contactNo",contact_number);
                                logs_data.put("complaintType", "Technical");
                                logs_data.put("complaintSubType", selectedServiceType);
                                logs_data.put("apiResult", "success");
                                logs_data.put("apiResponse", "failure");
                                logs_data.put("apiResponseMessage","Ticket Generation Failed");
                               data_obj.saveLogs(logs_data,complaintsLogsAPI);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                                FirebaseCrashlytics.getInstance().recordException(e1);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached on network or HTTP errors; unlike the parse-failure path,
                        // apiResult is logged as "failure".
                        Log.i("Volley_Response","error"+error);
                        loader.hide();
                        customDialog.openDialog("Ticket Generation Failed","OKAY","Error",false);
                        FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                        FirebaseCrashlytics.getInstance().recordException(error);
                        try {
                            logs_data.put("contactNo",contact_number);
                            logs_data.put("complaintType", "Technical");
                            logs_data.put("complaintSubType", selectedServiceType);
                            logs_data.put("apiResult", "failure");
                            logs_data.put("apiResponse", "failure");
                            logs_data.put("apiResponseMessage","Ticket Generation Failed");
                           data_obj.saveLogs(logs_data,complaintsLogsAPI);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the form body. The selected type fills both
                // issueType and faultType, and the session id and token come from PrefUtil at send
                // time.
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", PrefUtil.getUserID());
                params.put("contactNumber", contact_number);
                params.put("pdesc",comments);
                params.put("issueType", selectedServiceType);
                params.put("faultType", selectedServiceType);
                params.put("sessionid", PrefUtil.getSessionId());
                params.put("token", PrefUtil.getToken());
                params.put("platform", "RalteTro Android");
                // Session id and token are kept out of the log output
                Map<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove("sessionid");
                loggedParams.remove("token");
                Log.i("generate_tt_params","generate_tt_tehnical_params:"+loggedParams);
                return params;
            }

        };

        // Each attempt waits up to 100000 ms (100 seconds) and uses Volley's default retry count
        // and backoff multiplier.
        request_json.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The queue is created on the first submission and reused. The tag lets onDestroyView
        // cancel any pending request, so its callbacks do not touch views that have been torn
        // down.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            request_json.setTag("TechnicalComplaintsFragmentAPICall");

            requestQueue.add(request_json);
        }
    }

    /**
     * Checks all three inputs without stopping at the first failure, so every error is shown at
     * once. The contact number is checked untrimmed, so only a truly empty field fails, while the
     * comment is trimmed first, so a comment of only spaces fails.
     */
    public boolean validateFields(){
        boolean valid = true;
        CustomAlertDialog  customDialog= new CustomAlertDialog(getContext());

        String contactNo = contact_number.getText().toString();
        String desp = description.getText().toString().trim();

        if (contactNo.isEmpty()) {
            contact_number.setError("Please enter Contact Number");
            valid = false;
        } else {
            contact_number.setError(null);
        }

        if (desp.isEmpty()) {
            description.setError("Please enter Comments");
            valid = false;
        }else {
           // The comment may contain only letters, digits, whitespace and the marks allowed in
           // checkSpecialCharacters.
           if (checkSpecialCharacters(desp)){
               description.setError("Special character is not allowed in description");
               valid = false;
           } else{
               description.setError(null);
        }


        }

        if(selectedServiceType == null || selectedServiceType.equals("Select Complaint Type")){
            valid=false;
            // Scrolls to the bottom before showing the warning toast, matching the load-error
            // path.
            sv.scrollTo(0, sv.getBottom());
            customDialog.showWarningToast("Please Select Complaint Type",coordinatorLayout,anchorView);
        }
        return valid;
    }

    public  Boolean specialCharacterExists(String pw) {
        for (int i = 0; i < pw.length(); i++) {
            String ch = Character.toString(pw.charAt(i));
            String check = "[`!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,<>\\/?~]";
            if (check.contains(ch)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses between two dialogs based on the billing status. The dialog is an anonymous subclass
     * whose proceed() override runs availAutoBonus when the "Activate Autobonus" button is
     * pressed.
     */
    void showAlertForLockedAccount(){

        CustomAlertDialog customDialog = new CustomAlertDialog(getContext()) {

            @Override
            public void proceed() {
                Log.d("d","on Proceed");
                availAutoBonus();
            }
        };

        // Only the exact trimmed status "lock ( non-payment )" gets the autobonus offer; every
        // other locked status gets an information dialog with no action.
        if (billingStatus.trim().equals("lock ( non-payment )")){

            customDialog.openDialog("Dear Customer,\nYour account is currently locked due to nonpayment. " +
                    "Kindly pay your bill to enjoy continuous services. You can also activate your " +
                    "account for 48 hours by clicking Autobonus button below.","Activate Autobonus", "Confirm",false);
            // The button text is shrunk after openDialog so that the longer "Activate Autobonus"
            // label fits.
            customDialog.okayButton.setTextSize(11);
            customDialog.cancelButton.setTextSize(11);
            customDialog.proceedButton.setTextSize(11);
        }else {
            customAlertDialog.openDialog("Dear Customer, Your account is currently locked. Please initiate request via sales/billing.","OKAY", "Info",false);
        }

    }

    /**
     * Both choices still file a ticket and differ only in the sentence added to the comment;
     * closing the dialog without a choice files nothing.
     */
    void showAlertAtOddTimes(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Would you like our technical support to contact you within 45 minutes?")
                .setPositiveButton("Yes, please call me", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked Yes button
                        updated_description = description.getText().toString()+"\n The customer can be contacted within 45 minutes.";
                        generateTicket(updated_description,contact_number.getText().toString());
                    }
                })
                .setNegativeButton("No, please call me any time after 8 AM", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked No button
                        updated_description = description.getText().toString()+"\n The customer needs to be contacted after 8AM";
                        generateTicket(updated_description,contact_number.getText().toString());
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The buttons are looked up after show(), once the dialog has created its buttons.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(12);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(12);

    }


    /**
     * Shows the loader and asks BillingService to activate autobonus. On success it shows the
     * server reply and reloads the landing data into the cache. The billingStatus field is read
     * only in onCreateView, so it stays stale until the view is built again.
     */
    public void availAutoBonus(){
        loader.show();
        // Kept in a field so that onDestroy can cancel a call still in flight.
        billingService =new BillingService(getContext(),"AutobonusAPICall"){
            @Override
            public void onSuccessProceed(String response) {
                super.onSuccessProceed(response);
                customAlertDialog.openDialog(response,"OKAY","Success",false);
                loader.hide();
                LandingDataService service=new LandingDataService(getContext());
                service.retrieveLandingData();

            }

            @Override
            public void onErrorProceed(String errorMessage,String errorTitle) {
                super.onErrorProceed(errorMessage,errorTitle);
                loader.hide();
                customAlertDialog.openDialog(errorMessage,"OKAY",errorTitle,false);
            }
        };
        billingService.activateAutobonus();

    }

    @Override
    public void onDestroy() {
        // Clears the arguments and cancels any autobonus call, so its callbacks do not run after
        // the fragment is gone.
        super.onDestroy();
        Log.i("SERVICES","LIFECYCLE IN DESTROY");
        if (getArguments()!=null) {
            getArguments().clear();
        }
        if(billingService!=null){
            billingService.cancelAPICalls();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels only the ticket requests tagged in generateTicket; billing calls are cancelled
        // separately in onDestroy.
        super.onDestroyView();
        if (requestQueue!=null) {
            requestQueue.cancelAll("TechnicalComplaintsFragmentAPICall");
        }

    }
    /**
     * Returns true at the first character that is not a letter, digit or whitespace and not one of
     * . , ? ; ! @ + $ :. For example, "Net down #2" fails on '#', while "Slow speed, call @ 5pm!"
     * passes and returns false.
     */
    private  Boolean checkSpecialCharacters(String password) {
        for (int i = 0; i < password.length(); i++) {
            Character ch = password.charAt(i);
            if (!Character.isDigit(ch) && !Character.isLetter(ch) && !Character.isWhitespace(ch)&& !ch.equals('.')
                    && !ch.equals(',') && !ch.equals('?') && !ch.equals(';') && !ch.equals('!') && !ch.equals('@') && !ch.equals('+') && !ch.equals('$') && !ch.equals(':')) {
                Log.i("ACCOUNT PASSWORD", "IN HERE " + ch);
                return true;
            }
        }
        return false;
    }
}
