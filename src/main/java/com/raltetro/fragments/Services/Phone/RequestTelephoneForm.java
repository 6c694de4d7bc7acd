/*
 * Collects a telephone-line request, either a new activation or a reactivation of earlier numbers,
 * and posts it to the server as an ASSIGNNUMBERS call. onCreateView reads the service details
 * saved in PrefUtil and binds the views. From the old numbers and the remaining line count it
 * picks one of three first questions: a lines-count spinner, a single-number spinner, or a spinner
 * that fills two removable chips. Later cards are revealed step by step by the selection
 * listeners, the two switches and the cable-size watcher, using one-shot flags kept in fields.
 * Submit runs assignNo, which validates the form, writes the request values into fields, sends a
 * Volley request and reports the outcome through saveLogs; onDestroyView cancels that request by
 * its tag.
 */
package com.raltetro.fragments.Services.Phone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Services.ServicesRequestFragment;
import com.raltetro.utils.PrefUtil;
import com.ixrerix.widget.MultiSpinner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestTelephoneForm extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RequestQueue requestQueue;
    private View view;
    /**
     * Layout sections that the listeners below show and hide. All are bound in initializations,
     * which has to run before any listener touches them.
     */
    private LinearLayout questionCard1, questionCard2, questionCard5, reactivation1, reactivation2, questionCard3, questionCard4, dividerLine1, dividerLine2, dividerLine3, dividerLine4, buttonsLayout, chip1, chip2, chips;
    private ImageView chipCancel1, chipCancel2;
    private TextView chip1Text, chip2Text, messageOfContactNumber;
    Spinner reactivation1Spinner, reactivation2Spinner, lines_spinner;
    private CoordinatorLayout coordinatorLayout;
    MultiSpinner numbersDropdown;
    private MaterialSwitch switch1, switch2;
    private Button cancel, submit;
    private EditText cableSize, contactNumber;
    /**
     * Numbers picked for the reactivation request. Slot 0 belongs to chip1 or the single-number
     * spinner, and slot 1 to chip2. "None" marks an empty slot, and assignNo skips it when joining
     * the slots.
     */
    String[] reactivationSelectedNumbers = {"None", "None"};
    private String mParam1, mParam2;
    private Loader loader;
    /**
     * Filled by getValueFromArguments from the saved service details. These defaults stay if that
     * JSON cannot be read, which leads to the activation path with no lines choices.
     */
    private String remainingLinesPhone = "0", linesAvailed = "0", oldPhoneNumbers = "";
    /**
     * p1 and p2 hold "R" or "NR" from switch1 and switch2. lines and
     * selectedReactivationNumbersParameter become the phone_lines and phone_number request values,
     * and type is "Activation" or "Reactivation".
     */
    private String p1 = "NR", p2 = "NR", selectedReactivationNumbersParameter = "", lines = "", type = "";
    /**
     * flagOfLines and flagOfReactivation make only the first real pick reveal the next cards, and
     * flagOfCable does the same for the cable-size card. deleteChip tells the two-number listener
     * to swallow one selection event after chip2 is cancelled. reactivation2Check records which
     * reactivation spinner is in use.
     */
    private Boolean flagOfLines = false, flagOfReactivation = false, deleteChip = false, reactivation2Check = false, flagOfCable = false;
    Logs logs_obj;
    String logsAPI;
    private String operationsRequired = "";
    String[] lines_array;
    /**
     * indexToHide and indexToHide1 are the adapter positions of the numbers on chip1 and chip2,
     * which the two-number dropdown hides. 0, the placeholder position, means no chip. chipCounter
     * is 0 until chip1 is filled and 1 after that.
     */
    private int indexToHide = 0, chipCounter = 0, indexToHide1 = 0;
    JSONObject logs_data = new JSONObject();
    /**
     * Handed to numbersDropdown in initMultiSpinner; it does nothing with the selection.
     */
    private MultiSpinner.MultiSpinnerListener onSelectedListener = selected -> {
    };
    String potsAutomationAPI;
    private View anchorView;
    public RequestTelephoneForm() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the arguments bundle, which the fragment keeps across recreation;
     * onCreate reads them back.
     */
    public static RequestTelephoneForm newInstance(String param1, String param2) {
        RequestTelephoneForm fragment = new RequestTelephoneForm();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the two factory arguments into mParam1 and mParam2 when a bundle was set.
     */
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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_request_telephone_form, container, false);
        try {
            // Reset here because a fragment instance can have its view rebuilt, for example when
            // it returns from the back stack, while its fields keep their values. Without this
            // reset, the first pick on the new view would not reveal the next cards.
            flagOfReactivation = false;
            flagOfLines = false;

            // Order matters: the service details must be loaded before the branches below read
            // them, and the views must be bound before any listener is set on them.
            getValueFromArguments();
            initializations();
            getAPIs();

            // Parses the stored list only to count it. For example, ["111","222"] becomes " 111 ,
            // 222 " and then {"111","222"}, length 2. An empty string gives {""}, length 1.
            String s = oldPhoneNumbers.replaceAll("\\[", " ");
            s = s.replaceAll("\\]", " ");
            s = s.replaceAll("\"", " ");
            Log.i("init_spinner", "within_init_spinner" + s);
            String[] oldPhoneNumbersArr = s.trim().split("\\s*,\\s*");
            int length = oldPhoneNumbersArr.length;
            try {
                // Reaches the Spinner's private popup by reflection so the dropdown can be capped
                // at 530 pixels when there are more than four numbers; for example, five old
                // numbers give length 5 and the cap. If the field is missing, inaccessible or not
                // a ListPopupWindow, the error is recorded and the popup keeps its default height.
                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);

                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(reactivation2Spinner);

                if (length > 4) popupWindow.setHeight(530);
            } catch (NoClassDefFoundError e) {
                FirebaseLogs.recordException(e);
            } catch (ClassCastException e) {
                FirebaseLogs.recordException(e);
            } catch (NoSuchFieldException e) {
                FirebaseLogs.recordException(e);
            } catch (IllegalAccessException e) {
                FirebaseLogs.recordException(e);
            }
            // The same cap for the single-number spinner. It sits in its own try, so a failure on
            // the first spinner does not skip this one.
            try {
                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);

                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(reactivation1Spinner);

                if (length > 4) popupWindow.setHeight(530);
            } catch (NoClassDefFoundError e) {
                FirebaseLogs.recordException(e);
            } catch (ClassCastException e) {
                FirebaseLogs.recordException(e);
            } catch (NoSuchFieldException e) {
                FirebaseLogs.recordException(e);
            } catch (IllegalAccessException e) {
                FirebaseLogs.recordException(e);
            }
            // No earlier numbers (empty, or the text "null") means a new activation, and the lines
            // spinner offers up to remainingLinesPhone lines. A value other than "1" or "2" leaves
            // lines_array null, so initSpinner sets no adapter.
            if (oldPhoneNumbers.equals("") || oldPhoneNumbers.equalsIgnoreCase("null")) {
                if (remainingLinesPhone.equals("1")) {
                    lines_array = new String[]{"Select", "1"};
                } else if (remainingLinesPhone.equals("2")) {
                    lines_array = new String[]{"Select", "1", "2"};
                }
                initSpinner(lines_array);
                questionCard1.setVisibility(View.VISIBLE);
            } else if (remainingLinesPhone.equals("1") || oldPhoneNumbersArr.length == 1) {
                reactivation2Check = false;
                reactivation1.setVisibility(View.VISIBLE);
                initSpinner1(view);

            } else {
                reactivation2Check = true;
                reactivation2.setVisibility(View.VISIBLE);
                initSpinner2(view);
            }
            // Cancelling chip1 empties slot 0 and resets chipCounter, so the next pick fills chip1
            // again. Setting indexToHide back to 0 makes that number visible in the dropdown
            // again.
            chipCancel1.setOnClickListener(v -> {
                chip1.setVisibility(View.GONE);
                reactivationSelectedNumbers[0] = "None";
                indexToHide = 0;
                chipCounter = 0;
                reactivation2Spinner.setSelection(indexToHide1);

            });
            chipCancel2.setOnClickListener(v -> {
                Log.i("Executede", "WTH1");
                // deleteChip is raised before the re-selection, so the event it causes clears the
                // flag in the listener instead of writing chip2 again. The spinner returns to
                // chip1's number, and setting indexToHide1 to 0 makes chip2's number selectable
                // again.
                deleteChip = true;
                reactivation2Spinner.setSelection(indexToHide);
                Log.i("Executede", "WTH2");
                chip2.setVisibility(View.GONE);
                reactivationSelectedNumbers[1] = "None";
                indexToHide1 = 0;
            });
            cancel.setOnClickListener(v -> {
                Backpresses();
            });
            // Only afterTextChanged acts. The first edit after switch1 is turned on reveals
            // questionCard5 and its divider, and flagOfCable stops later edits from doing it
            // again.
            cableSize.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Log.i("BEFORE", "BEFORE");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.i("ON", "ON");
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.i("AFTER", "AFTER");
                    if (flagOfCable == false) {
                        flagOfCable = true;
                        dividerLine4.setVisibility(View.VISIBLE);
                        questionCard5.setVisibility(View.VISIBLE);
                    }

                }
            });
            // Turning switch1 on shows the cabling questions and re-arms flagOfCable, so the next
            // cable-size edit reveals questionCard5. Turning it off hides them all, clears both
            // inputs and turns switch2 off, so no old values go into the request.
            switch1.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Log.i("IN CHECKED", "IN CHECKED ENTER");
                if (isChecked) {
                    Log.i("IN CHECKED", "IN CHECKED TRUE");
                    dividerLine2.setVisibility(View.VISIBLE);
                    questionCard3.setVisibility(View.VISIBLE);
                    messageOfContactNumber.setVisibility(View.VISIBLE);
                    dividerLine3.setVisibility(View.VISIBLE);
                    questionCard4.setVisibility(View.VISIBLE);
                    dividerLine4.setVisibility(View.GONE);
                    questionCard5.setVisibility(View.GONE);
                    flagOfCable = false;

                } else {
                    Log.i("IN CHECKED", "IN CHECKED FALSE");
                    dividerLine2.setVisibility(View.GONE);
                    questionCard3.setVisibility(View.GONE);
                    messageOfContactNumber.setVisibility(View.GONE);
                    dividerLine3.setVisibility(View.GONE);
                    questionCard4.setVisibility(View.GONE);
                    dividerLine4.setVisibility(View.GONE);
                    questionCard5.setVisibility(View.GONE);
                    // flagOfCable is set before cableSize is cleared. setText fires
                    // afterTextChanged, and with the flag still false that would show
                    // questionCard5 again.
                    flagOfCable = true;
                    cableSize.setText("");
                    contactNumber.setText("");
                    switch2.setChecked(false);

                }
            });
            // assignNo validates first and returns before any request when it sets a field error.
            submit.setOnClickListener((View v) -> assignNo(v));

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return view;
    }

    /**
     * Validates the form for the current mode, then works out the request values and posts them.
     * The values it stores in fields (type, lines, p1, p2, operationsRequired,
     * selectedReactivationNumbersParameter) are read later by getParams and saveLogs.
     */
    public void assignNo(View v) {
        selectedReactivationNumbersParameter = "";
        String tempCableSize = cableSize.getText().toString().trim();
        // Counts dots in the cable size for the checks below. Accepted: "12", "1.5". Rejected: ""
        // (empty), ".", "3." (ends with a dot) and "1.2.3" (more than one dot). No other
        // characters are checked here.
        int dots = 0;
        for (int l = 0; l < tempCableSize.length(); l++) {
            if (tempCableSize.charAt(l) == '.') {
                dots++;
            }
        }
        // A value that is neither empty nor "null" means reactivation. This is the same test
        // onCreateView used to choose the spinners.
        if (!(oldPhoneNumbers.equals("") || oldPhoneNumbers.equalsIgnoreCase("null"))) {
            type = "Reactivation";
            if (reactivation2Check) {
                // If the two-number spinner still shows its "Select" placeholder, nothing was
                // chosen, and the shown item is turned red with an error mark. This branch returns
                // whether or not switch1 is on and whatever the other fields hold.
                if (reactivation2Spinner.getSelectedItem().toString().equals("Select")) {
                    Log.i("ATLEAST", "atleast here");
                    TextView errorText = (TextView) reactivation2Spinner.getSelectedView();
                    errorText.setError("");
                    errorText.setTextColor(Color.RED);//just to highlight that this is an error
                    errorText.setText("Select");
                    // Also marks the cabling fields, so every error shows on this one tap.
                    if (switch1.isChecked()) {
                        if (tempCableSize.equals("")) { //If Empty
                            cableSize.setError("Please enter cable size");
                        } else if (tempCableSize.equals(".")) { //If Only Dot (.)
                            cableSize.setError("Please enter valid cable size");
                        } else if (tempCableSize.endsWith(".")) { //IF Dot (.) At The End
                            cableSize.setError("Please enter valid cable size");
                        } else if (dots > 1) { //If Two or More Dots (.) Exists
                            cableSize.setError("Please enter valid cable size");
                        }
                        Log.i("LENGTH", "length " + contactNumber.getText().length());
                        // An empty contact number is allowed. A length from 1 to 9 is an error,
                        // and 10 or more passes.
                        if (contactNumber.getText().length() > 0 && contactNumber.getText().length() < 10) {
                            contactNumber.setError("Please enter complete complete number");
                        }

                    }
                    return;
                }
                if (switch1.isChecked()) {
                    // errorCheck lets both the contact and the cable checks run and mark their
                    // fields before the return, so the user sees every error at once.
                    boolean errorCheck = false;
                    Log.i("LENGTH", "length " + contactNumber.getText().length());
                    if (contactNumber.getText().length() > 0 && contactNumber.getText().length() < 10) {
                        errorCheck = true;
                        contactNumber.setError("Please enter complete complete number");
                    }
                    if (tempCableSize.equals("")) { //If Empty
                        errorCheck = true;
                        cableSize.setError("Please enter cable size");
                    } else if (tempCableSize.equals(".")) { //If Only Dot (.)
                        errorCheck = true;
                        cableSize.setError("Please enter valid cable size");
                    } else if (tempCableSize.endsWith(".")) { //IF Dot (.) At The End
                        errorCheck = true;
                        cableSize.setError("Please enter valid cable size");
                    } else if (dots > 1) { //If Two or More Dots (.) Exists
                        errorCheck = true;
                        cableSize.setError("Please enter valid cable size");
                    }
                    if (errorCheck)
                        return;
                }
            } else {
                // Single-number reactivation: only the cabling fields are checked, and only when
                // switch1 is on.
                if (switch1.isChecked()) {
                    boolean errorCheck = false;
                    Log.i("LENGTH", "length " + contactNumber.getText().length());
                    if (contactNumber.getText().length() > 0 && contactNumber.getText().length() < 10) {
                        errorCheck = true;
                        contactNumber.setError("Please enter complete complete number");
                    }
                    if (tempCableSize.equals("")) { //If Empty
                        errorCheck = true;
                        cableSize.setError("Please enter cable size");
                    } else if (tempCableSize.equals(".")) { //If Only Dot (.)
                        errorCheck = true;
                        cableSize.setError("Please enter valid cable size");
                    } else if (tempCableSize.endsWith(".")) { //IF Dot (.) At The End
                        errorCheck = true;
                        cableSize.setError("Please enter valid cable size");
                    } else if (dots > 1) { //If Two or More Dots (.) Exists
                        errorCheck = true;
                        cableSize.setError("Please enter valid cable size");
                    }
                    if (errorCheck)
                        return;
                }
            }
        } else {
            // Activation runs the same cabling checks.
            type = "Activation";
            if (switch1.isChecked()) {
                boolean errorCheck = false;
                Log.i("LENGTH", "length " + contactNumber.getText().length());
                if (contactNumber.getText().length() > 0 && contactNumber.getText().length() < 10) {
                    errorCheck = true;
                    contactNumber.setError("Please enter complete complete number");
                }
                if (tempCableSize.equals("")) { //If Empty
                    errorCheck = true;
                    cableSize.setError("Please enter cable size");
                } else if (tempCableSize.equals(".")) { //If Only Dot (.)
                    errorCheck = true;
                    cableSize.setError("Please enter valid cable size");
                } else if (tempCableSize.endsWith(".")) { //IF Dot (.) At The End
                    errorCheck = true;
                    cableSize.setError("Please enter valid cable size");
                } else if (dots > 1) { //If Two or More Dots (.) Exists
                    errorCheck = true;
                    cableSize.setError("Please enter valid cable size");
                }
                if (errorCheck)
                    return;
            }
        }

        // The loader is shown here and hidden in both the response and the error callback.
        // logs_obj is created here, so saveLogs relies on assignNo having run first.
        loader.show();
        logs_obj = new Logs(getContext());
        if (type.equals("Reactivation")) {
            // Joins the filled slots with commas and sets lines to their count. For example,
            // {"111","222"} gives "111,222" and "2", and {"None","222"} gives "222" and "1". With
            // both slots "None", the parameter stays empty and lines keeps its earlier value.
            for (int i = 0; i < 2; i++) {
                if (!reactivationSelectedNumbers[i].equals("None")) {
                    Log.i("REQUEST_TELEPHONE", "BEFORE " + selectedReactivationNumbersParameter);
                    if (selectedReactivationNumbersParameter.trim().equalsIgnoreCase("")) {
                        selectedReactivationNumbersParameter = reactivationSelectedNumbers[i];
                    } else {
                        selectedReactivationNumbersParameter = selectedReactivationNumbersParameter + "," + reactivationSelectedNumbers[i];
                    }
                    Log.i("REQUEST_TELEPHONE", "AFTER " + selectedReactivationNumbersParameter);
                    lines = String.valueOf(selectedReactivationNumbersParameter.split(",").length);
                }
            }

        } else {
            // Activation takes the text of the lines spinner's current item, for example "2".
            lines = lines_spinner.getSelectedItem().toString();
        }

        // The switch states become "R"/"NR" codes. switch1 is sent as both team_visit and cabling,
        // and switch2 as cabling_floor.
        if (switch1.isChecked()) {
            p1 = "R";
        } else {
            p1 = "NR";
        }

        if (switch2.isChecked()) {
            p2 = "R";
        } else {
            p2 = "NR";
        }

        // Builds the operations text for the log record only; it is not a request parameter.
        // switch1 on with switch2 off gives "Team Visit,Cabling", and with both on ",Cabling
        // Floor" is added. With switch1 off the value is left as it was.
        if (switch1.isChecked()) {
            if (p2.equals("NR")) {
                operationsRequired = "Team Visit,Cabling";
            } else if (p2.equals("R")) {
                operationsRequired = "Team Visit,Cabling,Cabling Floor";
            }
        }

        // If responsetype is "success", a dialog appears whose button replaces this screen with
        // ServicesRequestFragment. The message "Invalid Credentials" shows the session-expired
        // toast and expires the token. Any other reply shows a warning with the server's message.
        // Each outcome is recorded through saveLogs.
        StringRequest request = new StringRequest(Request.Method.POST, potsAutomationAPI, response -> {
            try {
                loader.hide();
                Log.i("RESPONSE POTS", "RES Pots unknown" + response);
                JSONObject obj = new JSONObject(response);
                if (obj.getString("responsetype").equalsIgnoreCase("success")) {
                    CustomDialog.showDialog(getContext(), "success", obj.getString("message"), "Okay", null, () -> {
                        Log.i("i", "onChange fired");
                        ServicesRequestFragment fragment = new ServicesRequestFragment();
                        MainActivity mainActivity = (MainActivity) getActivity();
                        if (mainActivity != null) {
                            mainActivity.replaceFragment(fragment, "ServicesRequestFragmentTag", "RequestTelephoneForm",
                                    false, true, null);
                        }
                    }, null, false);
                    saveLogs("success", "success", obj.getString("message"));
                } else if (obj.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                    // This check runs only when responsetype is not "success" and ignores case.
                    CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                    saveLogs("success", "failure", obj.getString("message"));
                    new TokenExpiration(getContext()).expireToken(false);
                }else {
                CustomDialog.showDialog(getContext(), "warning", obj.getString("message"), "Okay", null,null, null, false);
                saveLogs("success", "failure", obj.getString("message"));
                }

            } catch (Exception jsonObjectException) {
                // Reached when the body is not JSON or has no responsetype or message, because
                // getString throws for a missing key.
                loader.hide();
                CustomDialog.showDialog(getContext(), "error", getString(R.string.request_telephone_error7), "Okay", null, null, null, false);
                FirebaseLogs.recordException(jsonObjectException);
                saveLogs("success", "failure", jsonObjectException.toString());
            }
        }, error -> {
            // Network, timeout and HTTP errors end here and show the same generic message as a bad
            // response.
            loader.hide();
            CustomDialog.showDialog(getContext(), "error", getString(R.string.request_telephone_error7), "Okay", null, null, null, false);
            FirebaseLogs.recordException(error);
            saveLogs("success", "failure", error.toString());
        }) {
            // Volley calls this when it builds the POST body, so the text fields are read at send
            // time, not at the moment Submit was tapped.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("calltype", "ASSIGNNUMBERS");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform",
                        "RalteTro Android");
                params.put("cabling_size", cableSize.getText().toString());
                params.put("phone_lines", lines);
                params.put("team_visit", p1);
                params.put("cabling", p1);
                params.put("cabling_floor", p2);
                String POC;
                // An empty contact number is sent as an empty string.
                if (contactNumber.getText().length() == 0) {
                    POC = "";
                } else {
                    POC = contactNumber.getText().toString();
                }
                params.put("poc_num", POC);
                // Empty for activation, where no numbers are picked.
                params.put("phone_number", selectedReactivationNumbersParameter );
                Log.i("PARAMETERS", "Parameters Passed UserId: " + PrefUtil.getUserID() + "Action: ASSIGNNUMBERS Cable Size: " + cableSize.getText().toString() + "Lines: " + lines + " Team Visit: " + p1 + " Cabling: " + p1 + " Cabling Floor: " + p2 + " POC: " + POC + " Reactivation: " + selectedReactivationNumbersParameter );
                return params;
            }
        };
        // Initial timeout of 100000 ms and one retry. With a backoff multiplier of 1, the retry
        // waits up to 200000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                1, // max retries = 1
                1f
        ));
        // Without a context the request is not queued. The queue is created once and reused, and
        // the tag lets onDestroyView cancel a call that has not finished.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            request.setTag("RequestTelephoneFragmentAPICall");
            requestQueue.add(request);
        }
    }

    /**
     * Writes the current submission into the shared logs_data object, overwriting the same keys on
     * each call, and passes it to Logs with logsAPI. Every caller in this class passes "success"
     * as APIResult and puts the outcome in apiResponse. Any exception is only written to the log.
     */
    private void saveLogs(String APIResult, String apiResponse, String apiResponseMsg) {
        try {
            logs_data.put("type", type);
            logs_data.put("numOfLines", lines);
            logs_data.put("cableSize", cableSize.getText().toString());
            logs_data.put("apiResult", APIResult);
            logs_data.put("phoneNo", selectedReactivationNumbersParameter);
            logs_data.put("apiResponseMessage", apiResponseMsg);
            logs_data.put("operationRequired", operationsRequired);
            logs_data.put("apiResponse", apiResponse);
            logs_obj.saveLogs(logs_data, logsAPI);
        } catch (Exception exception) {
            Log.i("RequestTelephoneFragment", "EXCEPTION IS" + exception.getMessage());
        }
    }

    /**
     * Builds the two-number spinner from the placeholder plus the old numbers; for example,
     * ["111","222"] gives {"Select","111","222"}. Its listener fills chip1 and then chip2 and
     * records their positions, so the dropdown hides numbers that are already on a chip.
     */
    public void initSpinner2(View v) {
        Log.i("init_spinner", "within_init_spinner");
        Log.i("init_spinner", "within_init_spinner" + oldPhoneNumbers);

        String s = "Select," + oldPhoneNumbers;
        s = s.replaceAll("\\[", " ");
        s = s.replaceAll("\\]", " ");
        s = s.replaceAll("\"", " ");
        Log.i("init_spinner", "within_init_spinner" + s);
        String[] arr = s.trim().split("\\s*,\\s*");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown_multi, arr) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View row;

                // Rows to hide are replaced by a zero-height TextView set to GONE. super gets null
                // instead of convertView because a recycled row might be one of these empty views,
                // and a fresh row keeps visible items intact. The hide positions are read each
                // time a row is drawn, so the dropdown matches the chips when it opens.
                if (position == 0) {
                    // Hide the "Select" placeholder item
                    row = new TextView(getContext());
                    ((TextView) row).setHeight(0);
                    row.setVisibility(View.GONE);
                } else if (position == indexToHide) {
                    row = new TextView(getContext());
                    ((TextView) row).setHeight(0);
                    row.setVisibility(View.GONE);
                } else if (position == indexToHide1) {
                    row = new TextView(getContext());
                    ((TextView) row).setHeight(0);
                    row.setVisibility(View.GONE);
                } else {
                    row = super.getDropDownView(position, null, parent);
                }

                parent.setVerticalScrollBarEnabled(false);
                return row;

            }
        };

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_checked);

        reactivation2Spinner.setAdapter(adapter);
        reactivation2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                Log.v("item triggered", "ITEM TRIGERRED" + adapterView.getItemAtPosition(i));
                // While chipCounter is 0, a pick fills chip1; once it is 1, picks fill chip2.
                // Position 0 is the placeholder and is ignored, which also covers the call the
                // Spinner makes when its adapter is first set. So is the second pick's position,
                // which cancelling chip1 re-selects: that number stays on chip2 alone.
                if (chipCounter == 0 && i != 0 && i != indexToHide1) {
                    Log.v("item triggered", "EXECUTED");
                    if (!flagOfReactivation) {
                        chips.setVisibility(View.VISIBLE);
                        dividerLine1.setVisibility(View.VISIBLE);
                        questionCard2.setVisibility(View.VISIBLE);
                        buttonsLayout.setVisibility(View.VISIBLE);
                        flagOfReactivation = true;
                    }
                    reactivationSelectedNumbers[0] = arr[i];
                    chip1.setVisibility(View.VISIBLE);
                    chip1Text.setText(reactivationSelectedNumbers[0]);
                    indexToHide = i;
                    chipCounter = 1;

                } else if (chipCounter == 1 && i != 0 && !deleteChip) {
                    Log.v("item triggered", "EXECUTED");
                    reactivationSelectedNumbers[1] = arr[i];
                    chip2.setVisibility(View.VISIBLE);
                    chip2Text.setText(reactivationSelectedNumbers[1]);
                    indexToHide1 = i;
                    chipCounter = 1;
                } else if (deleteChip) {
                    deleteChip = false;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Builds the single-number spinner from the same parsed list, hiding only the placeholder.
     * Each selection writes its item into slot 0 for assignNo, and the first non-placeholder pick
     * reveals the remaining cards.
     */
    public void initSpinner1(View v) {
        Log.i("init_spinner", "within_init_spinner1");
        Log.i("init_spinner", "within_init_spinner1" + oldPhoneNumbers);
        String s = "Select," + oldPhoneNumbers;
        s = s.replaceAll("\\[", " ");
        s = s.replaceAll("\\]", " ");
        s = s.replaceAll("\"", " ");
        Log.i("init_spinner", "within_init_spinner" + s);
        String[] arr = s.trim().split("\\s*,\\s*");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown_multi, arr) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View row;

                if (position == 0) {
                    // Hide the "Select" placeholder item
                    row = new TextView(getContext());
                    ((TextView) row).setHeight(0);
                    row.setVisibility(View.GONE);
                } else {
                    row = super.getDropDownView(position, null, parent);
                }
                parent.setVerticalScrollBarEnabled(false);
                return row;

            }
        };

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_checked);

        reactivation1Spinner.setAdapter(adapter);
        reactivation1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                Log.v("item triggered", "ITEM TRIGERRED" + adapterView.getItemAtPosition(i));
                Log.v("item triggered", "EXECUTED");
                if (!flagOfReactivation && i != 0) {
                    chips.setVisibility(View.VISIBLE);
                    dividerLine1.setVisibility(View.VISIBLE);
                    questionCard2.setVisibility(View.VISIBLE);
                    buttonsLayout.setVisibility(View.VISIBLE);
                    flagOfReactivation = true;
                }
                reactivationSelectedNumbers[0] = arr[i];

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Builds the activation lines spinner. The listener reads the parameter lines_array, not the
     * field, and copies each selected item into lines. The first real choice reveals questionCard2
     * and the buttons, once.
     */
    public void initSpinner(String[] lines_array) {
        Log.i("init_spinner", "within_init_spinner");
        if (lines_array != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown_multi, lines_array) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View row;

                    if (position == 0) {
                        // Hide the "Select" placeholder item
                        row = new TextView(getContext());
                        ((TextView) row).setHeight(0);
                        row.setVisibility(View.GONE);
                    } else {
                        row = super.getDropDownView(position, null, parent);
                    }
                    parent.setVerticalScrollBarEnabled(false);
                    return row;
                }
            };
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_checked);
            lines_spinner.setAdapter(adapter);
        }
        lines_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Log.v("item triggered", "ITEM TRIGERRED" + adapterView.getItemAtPosition(position));
                lines = lines_array[position];
                // Position 0 is the placeholder. The empty-string test also excludes any blank
                // item.
                if (!flagOfLines && position != 0 && !adapterView.getItemAtPosition(position).equals("")) {
                    Log.i("HERE", "HERE");
                    flagOfLines = true;
                    dividerLine1.setVisibility(View.VISIBLE);
                    questionCard2.setVisibility(View.VISIBLE);
                    buttonsLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Parses oldPhoneNumbers like the other spinners but rewrites the field itself, so later reads
     * see the stripped text, for example 111 , 222 with spaces around it, instead of the JSON
     * list. A new all-false boolean array leaves every item in numbersDropdown unselected.
     */
    protected void initMultiSpinner() {
        Log.i("init_spinner", "within_init_spinner" + oldPhoneNumbers);
        oldPhoneNumbers = oldPhoneNumbers.replaceAll("\\[", " ");
        oldPhoneNumbers = oldPhoneNumbers.replaceAll("\\]", " ");
        oldPhoneNumbers = oldPhoneNumbers.replaceAll("\"", " ");
        Log.i("init_spinner", "within_init_spinner" + oldPhoneNumbers);
        String[] arr = oldPhoneNumbers.trim().split("\\s*,\\s*");
        //Initialize adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown_item, arr);
        //set drop down layout
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_checked);
        //set adapter
        numbersDropdown.setAdapter(adapter, false, onSelectedListener);
        boolean[] selectedItems = new boolean[adapter.getCount()];
        numbersDropdown.setSelected(selectedItems);
    }

    /**
     * Cancel pops the top entry of the parent manager's back stack and so returns to the previous
     * screen. With an empty stack it only logs, and the form stays open.
     */
    private void Backpresses() {
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            Log.i("back_stack", "something_added_to_backstack");
            Log.i("prev_fragment", "prev_fragment:" + getParentFragmentManager().getBackStackEntryCount());
            Log.i("prev_fragment", "prev_fragment:" + getParentFragmentManager().getBackStackEntryAt(getParentFragmentManager().getBackStackEntryCount() - 1));
            getParentFragmentManager().popBackStack();
            getParentFragmentManager().beginTransaction().commit();
        } else {
            Log.i("back_stack", "nothing_in_backstack");
        }
    }

    /**
     * Reports the screen view on every resume, not only the first time the screen is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        FirebaseLogs.trackScreenView(getContext(), "RequestTelephoneForm", "RequestTelephoneForm");
    }

    /**
     * Reads the selected service JSON from PrefUtil, not from the fragment arguments. A JSON null
     * comes back as the text "null", which onCreateView treats as no old numbers. If a key is
     * missing, getString throws: the fields read before it keep their new values and the rest keep
     * their defaults.
     */
    private void getValueFromArguments() {
        try {
            JSONObject detailObj = new JSONObject(PrefUtil.getSelectedServiceDetails());
            remainingLinesPhone = detailObj.getString("remainingLinesPhone");
            linesAvailed = detailObj.getString("linesAvailed");
            oldPhoneNumbers = detailObj.getString("oldNumbers");
        } catch (Exception exception) {
            FirebaseLogs.recordException(exception);
        }
    }

    /**
     * Clears the arguments bundle when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getArguments() != null) {
            getArguments().clear();
        }
    }
    /**
     * Cancels any unfinished ASSIGNNUMBERS call by its tag, so no response callback runs against
     * views that are gone.
     */
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (requestQueue != null) {
                requestQueue.cancelAll("RequestTelephoneFragmentAPICall");
            }
        } catch (Exception exception) {
            FirebaseLogs.recordException(exception);
        }
    }

    /**
     * Binds all views from the inflated layout, so view must already be set. It also sets the
     * header and background through the host activity when one is attached. numbersDropdown and
     * reactivation2Spinner are bound from two different ids.
     */
    private void initializations() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.adjustHeader("Request Telephone", true, R.color.black);
            mainActivity.changeBackgroundColor(R.color.white);
            coordinatorLayout = mainActivity.getCoordinatorLayout();
            anchorView = mainActivity.getNavMenu();
        }
        loader = new Loader(getContext());
        questionCard1 = (LinearLayout) view.findViewById(R.id.question_card1);
        questionCard2 = (LinearLayout) view.findViewById(R.id.question_card2);
        questionCard3 = (LinearLayout) view.findViewById(R.id.question_card3);
        questionCard4 = (LinearLayout) view.findViewById(R.id.question_card4);
        questionCard5 = (LinearLayout) view.findViewById(R.id.question_card5);
        reactivation1 = (LinearLayout) view.findViewById(R.id.question_card_reactivation_1);
        reactivation2 = (LinearLayout) view.findViewById(R.id.question_card_reactivation_2);

        dividerLine1 = (LinearLayout) view.findViewById(R.id.divider_line);
        dividerLine2 = (LinearLayout) view.findViewById(R.id.divider_line1);
        dividerLine3 = (LinearLayout) view.findViewById(R.id.divider_line2);
        dividerLine4 = (LinearLayout) view.findViewById(R.id.divider_line3);

        buttonsLayout = (LinearLayout) view.findViewById(R.id.buttons_layout);
        switch1 = (MaterialSwitch) view.findViewById(R.id.simpleSwitch);
        switch2 = (MaterialSwitch) view.findViewById(R.id.simpleSwitch1);

        cableSize = (EditText) view.findViewById(R.id.input_cable_size);

        cancel = (Button) view.findViewById(R.id.btn_cancel);
        submit = (Button) view.findViewById(R.id.btn_submit);
        numbersDropdown = (MultiSpinner) view.findViewById(R.id.reactivation2_spinner);
        chip1 = (LinearLayout) view.findViewById(R.id.chip_number1);
        chip2 = (LinearLayout) view.findViewById(R.id.chip_number2);
        chips = (LinearLayout) view.findViewById(R.id.chips);
        chipCancel1 = (ImageView) view.findViewById(R.id.cancel_chip1);
        chipCancel2 = (ImageView) view.findViewById(R.id.cancel_chip2);
        chip1Text = (TextView) view.findViewById(R.id.chip1_text);
        chip2Text = (TextView) view.findViewById(R.id.chip2_text);
        messageOfContactNumber = (TextView) view.findViewById(R.id.card_btn_text9);

        contactNumber = (EditText) view.findViewById(R.id.phone_input);

        reactivation1Spinner = (Spinner) view.findViewById(R.id.reactivation1_spinner);
        lines_spinner = (Spinner) view.findViewById(R.id.lines_spinner);
        reactivation2Spinner = (Spinner) view.findViewById(R.id.reactivation2_spinner2);
    }
    /**
     * Builds both endpoint URLs by joining a base path and an endpoint path from string resources:
     * the request goes to potsAutomationAPI and the log records to logsAPI.
     */
    private void getAPIs() {
        logsAPI = getString(R.string.logs_api_path) + getString(R.string.request_telephone_logs);
        potsAutomationAPI = getString(R.string.api_path_es) + getString(R.string.check_eligibility_new);
    }

}
