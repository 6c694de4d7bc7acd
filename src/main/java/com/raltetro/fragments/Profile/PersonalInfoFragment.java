/*
 * Shows a customer's profile and lets them edit its contacts. It displays fixed account fields
 * from stored landing data, the subscribed phone numbers, and up to three billing and three
 * technical entries each for email and phone. One string, layoutType, decides which panel
 * adjustView shows: details, an add form, or OTP entry. The button handlers move that state
 * forward and cancelFunctionality moves it back one step. Adding takes two POSTs to the same
 * contact endpoint (GET_OTP, then ADD_EMAIL or ADD_CONTACT carrying the typed code), while
 * deleting sends DELETE_EMAIL or DELETE_CONTACT after a confirmation dialog. Outcomes are recorded
 * through saveLogs, and all requests share one lazily built Volley queue and tag so they can be
 * cancelled together.
 */
package com.raltetro.fragments.Profile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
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
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Profile.UserRecordAdapter;
import com.raltetro.databinding.FragmentPersonalInfoBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Profile.UserRecordModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the adapter's ItemListener so that every contact row built in the initViewOf methods
 * reports delete taps back to onItemClick on this fragment.
 */
public class PersonalInfoFragment extends Fragment implements UserRecordAdapter.ItemListener {

    /**
     * Assigned in onCreateView and set to null in onDestroyView. The delayed scroll callbacks
     * check it for null because they can fire after the view is gone.
     */
    private FragmentPersonalInfoBinding binding;
    /**
     * Built on first use by whichever request method runs first, then reused by the others. Every
     * request is tagged "PersonalInfoFragmentAPICall", so one cancelAll in onDestroyView stops
     * them all.
     */
    private RequestQueue requestQueue;
    private Loader loader;
    /**
     * Screen state, one of details, addEmail, addPhone, otpEmail or otpPhone, always compared
     * ignoring case. onCreateView resets it to details, and onResume uses it to decide whether to
     * re-scroll to the OTP panel.
     */
    private String layoutType = "details";
    /**
     * Trimmed code captured when the OTP submit button is pressed. getParams reads it only for
     * ADD_EMAIL and ADD_CONTACT, so it is assigned just before those requests are queued.
     */
    private String otp;
    /**
     * Both URLs are built from string resources in getAPIs. onCreateView calls getAPIs before any
     * request method, because each request reads these fields when it is constructed.
     */
    private String potsNumbersAPI;
    private String customerDetailsAPI;
    /**
     * Set to Billing or Technical by the add button that opened the form, and replaced by Both if
     * the switch is on at OTP submit. It is sent as the keys parameter, and saveLogs matches it to
     * pick the action text.
     */
    private String subType;
    /**
     * Comma-joined list of subscribed numbers, rebuilt from an empty string on each getNumbersPOTs
     * call.
     */
    private String pots;
    /**
     * Replaced by a fresh object at the start of every saveLogs call, so it only ever holds the
     * most recent log entry.
     */
    JSONObject logs_data = new JSONObject();
    Logs data_obj;
    /**
     * These four lists back the four RecyclerViews, and getMobileAndEmail appends to them.
     * refreshData must clear them first. Their sizes, capped at three, decide whether each add
     * button and the add-to-the-other-group switch are offered.
     */
    private List<UserRecordModal> billingEmailList = new ArrayList<>();
    private List<UserRecordModal> technicalEmailList = new ArrayList<>();
    private List<UserRecordModal> billingPhoneList = new ArrayList<>();
    private List<UserRecordModal> technicalPhoneList = new ArrayList<>();



    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentPersonalInfoBinding.inflate(inflater, container, false);
        // Order matters: getAPIs sets the URL that refreshData's request uses, and initializations
        // creates the loader that getNumbersPOTs and updateRecordAPICall call. The outer catch
        // records any setup failure but still returns the inflated root, so the screen appears
        // even when part of the wiring fails.
        try {
            layoutType = "details";
            adjustHeader();
            getAPIs();
            initializations();
            // refreshData starts the details request, but adjustView runs before its response
            // arrives. With the lists still empty, all four add buttons first show as visible
            // until the response sets them from the real row counts.
            refreshData();
            String landing_data = PrefUtil.getLandingData();
            try {
                // The landing data is a JSON array read by fixed position. A short array, a wrong
                // type at a position, or bad JSON throws. The catch below records it and skips all
                // four setText calls, because they run only after every read succeeds.
                JSONArray landing_json = new JSONArray(landing_data);
                String user_id = PrefUtil.getUserID();
                String ntl_data = landing_json.getString(10);
                String address = landing_json.getString(2);
                String CUSTOMERNAME = landing_json.getJSONObject(36).getString("CUSTOMERNAME");
                // Keeps the piece after the first hyphen, e.g. "AB-12345" gives "12345" and
                // "AB-12-9" gives "12". A value without a hyphen has no index 1, so it throws and
                // is handled by the catch below.
                String ntl_no = ntl_data.split("-")[1];
                binding.userid.setText(user_id);
                binding.ntlNo.setText(ntl_no);
                binding.address.setText(address);
                binding.username.setText(CUSTOMERNAME);
            } catch (Exception ex) {
                FirebaseLogs.recordException(ex);
            }
            adjustView();
            getNumbersPOTs();
            addandDeleteFunctionality();
            otpFunctionality();
            // Builds a mailto URI whose subject carries the stored NTL number, plus a cc, and
            // hands it to any mail app. ActivityNotFoundException means no installed app handles
            // mailto and gets its own dialog. Any other failure is recorded and reported with a
            // generic message.
            binding.emailUsButton.setOnClickListener(view1 -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse("mailto:support@provider.example" +
                            "?subject=" + "Feedback" + " (" + PrefUtil.getNtlNo() + ")" +
                            "&body=" + "" +
                            "&cc=" + "creatives@provider.example");
                    intent.setData(uri);
                    startActivity(intent);
                }
                catch (ActivityNotFoundException ex) {
                    CustomDialog.showDialog(getContext(), "warning", "It seems that don't have any app to send email.", "Okay", null, null, null, false);
                }
                catch (Exception ex) {
                    FirebaseLogs.recordException(ex);
                    CustomDialog.showDialog(getContext(), "warning", "Unable to send email.", "Okay", null, null, null, false);
                }
            });
            // Opens a web link with a prefilled greeting through ACTION_VIEW. A SecurityException
            // from starting the activity gets a permission-specific dialog, and other exceptions
            // fall through to the generic one. Both are recorded.
            binding.whatsappButton.setOnClickListener(v -> {
                try {
                    Uri uri = Uri.parse("https://wa.me/15555550100?text=" + "Hi");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }catch(SecurityException e){
                    FirebaseLogs.recordException(e);
                    CustomDialog.showDialog(getContext(), "warning", "Permission denied to start this action.", "Okay", null, null, null, false);
                }catch (Exception e){
                    FirebaseLogs.recordException(e);
                    CustomDialog.showDialog(getContext(), "warning", "Unable to start this action.", "Okay", null, null, null, false);
                }
            });

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    /**
     * All four initViewOf methods follow one pattern: a single-column grid, a log line per value,
     * and a new adapter over the current list with this fragment as listener. Rebuilding the
     * adapter on every refresh is what makes the cleared and refilled lists appear.
     */
    private void initViewOfTechnicalEmail() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.emailTechnicalRecyclerView.setLayoutManager(gridLayoutManager);
        for (int i=0;i<technicalEmailList.size();i++)
        {
            Log.i("BILLING_DATA","TECHNICAL EMAIL DATA IS "+technicalEmailList.get(i).getValue());
        }
        UserRecordAdapter albumAdapter = new UserRecordAdapter(technicalEmailList, this);
        binding.emailTechnicalRecyclerView.setAdapter(albumAdapter);
    }

    private void initViewOfBillingEmail() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.emailBillingRecyclerView.setLayoutManager(gridLayoutManager);
        for (int i=0;i<billingEmailList.size();i++)
        {
            Log.i("BILLING_DATA","BILLING EMAIL DATA IS "+billingEmailList.get(i).getValue());
        }
        UserRecordAdapter albumAdapter = new UserRecordAdapter(billingEmailList, this);
        binding.emailBillingRecyclerView.setAdapter(albumAdapter);
    }

    private void initViewOfTechnicalContact() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.phoneTechnicalRecyclerView.setLayoutManager(gridLayoutManager);
        for (int i=0;i<technicalPhoneList.size();i++)
        {
            Log.i("BILLING_DATA","TECHNICAL CONTACT DATA IS "+technicalPhoneList.get(i).getValue());
        }
        UserRecordAdapter albumAdapter = new UserRecordAdapter(technicalPhoneList, this);
        binding.phoneTechnicalRecyclerView.setAdapter(albumAdapter);
    }

    private void initViewOfBillingContact() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.phoneBillingRecyclerView.setLayoutManager(gridLayoutManager);
        for (int i=0;i<billingPhoneList.size();i++)
        {
            Log.i("BILLING_DATA","BILLING CONTACT DATA IS "+billingPhoneList.get(i).getValue());
        }
        UserRecordAdapter albumAdapter = new UserRecordAdapter(billingPhoneList, this);
        binding.phoneBillingRecyclerView.setAdapter(albumAdapter);
    }

    /**
     * Called only from the success path of getMobileAndEmail, after every group in the response
     * has been parsed into its list.
     */
    private void populateEmailandContactData() {
        initViewOfTechnicalEmail();
        initViewOfBillingEmail();
        initViewOfBillingContact();
        initViewOfTechnicalContact();
    }

    @Override
    public void onItemClick(UserRecordModal listItem) {
        Log.i("PROFILE","DELETE IS PRESSED"+listItem.getValue()+listItem.getKey()+listItem.getAction());
        deleteRecord(listItem.getValue(), listItem.getKey(), listItem.getAction());
    }

    /**
     * Builds one JSON log entry and posts it through Logs to the profile change path. The meaning
     * of key depends on action: for deletes it is the server type, tested for the substrings "IT"
     * then "BILLING"; for adds it is subType; in the OTP branch it is Email or Mobile. Any other
     * action sends only the four common fields.
     */
    private void saveLogs(String arg,String key,String action,String apiResult,String apiResponse,String message){

        try {
            logs_data = new JSONObject();
            logs_data.put("apiResult", apiResult);
            logs_data.put("apiResponse", apiResponse);
            logs_data.put("apiResponseMessage", message);
            logs_data.put("loginId", PrefUtil.getLoginId());
            if(action.equalsIgnoreCase("DELETE_CONTACT")){
                logs_data.put("phoneNumber", arg);
                logs_data.put("key", key);
                // The check is case-sensitive and tests IT first, so a key containing both
                // substrings is logged as technical. A key with neither gets no action field.
                if(key.contains("IT")){
                    logs_data.put("action", "Remove technical contact");
                }else if(key.contains("BILLING")){
                    logs_data.put("action", "Remove billing contact");
                }
            }else if(action.equalsIgnoreCase("DELETE_EMAIL")){
                logs_data.put("email", arg);
                logs_data.put("key", key);
                if(key.contains("IT"))
                    logs_data.put("action", "Remove technical email");
                else if(key.contains("BILLING"))
                    logs_data.put("action", "Remove billing email");
            }else if(action.equalsIgnoreCase("ADD_EMAIL")){
                logs_data.put("email", arg);
                // Matched against subType, so Both is logged as a single entry covering both
                // groups rather than as two entries.
                if(key.equalsIgnoreCase("Technical")){
                    logs_data.put("action", "Add technical email");
                }else if(key.equalsIgnoreCase("Billing")){
                    logs_data.put("action", "Add billing email");
                }else if(key.equalsIgnoreCase("Both")){
                    logs_data.put("action", "Add billing and technical email");
                }
            }else if(action.equalsIgnoreCase("ADD_CONTACT")){
                logs_data.put("phoneNumber", arg);
                if(key.equalsIgnoreCase("Technical")){
                    logs_data.put("action", "Add technical contact");
                }else if(key.equalsIgnoreCase("Billing")){
                    logs_data.put("action", "Add billing contact");
                }else if(key.equalsIgnoreCase("Both")){
                    logs_data.put("action", "Add billing and technical contact");
                }
            }else if(action.equalsIgnoreCase("GETOTP")){
                logs_data.put("action", "Generate OTP");
                logs_data.put("key", key);
                if(key.equalsIgnoreCase("Mobile")){
                    logs_data.put("phoneNumber", arg);
                }else if(key.equalsIgnoreCase("Email")){
                    logs_data.put("email", arg);
                }
            }
            // A new Logs instance is made per entry with the current context. getString throws
            // when the fragment is detached; that case and any other failure are recorded rather
            // than passed up to the response handler that called this.
            data_obj = new Logs(getContext());
            data_obj.saveLogs(logs_data, getString(R.string.logs_api_path) + getString(R.string.profile_change_logs));
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    // Checks each character against a fixed set of special characters
    public Boolean specialCharacterExists(String input) {
        // Starts false, so an empty input returns false. The loop stops at the first matching
        // character.
        boolean flag = false;
        // This string is searched with contains and not used as a regex. Each input character is
        // tested against the literal characters written here, so the brackets and backslashes of
        // the class syntax also count as special. For example, "ab_c" returns true at '_', and
        // "abc" returns false.
        String specialCharacters = "[`!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,<>\\/?~]";
        for (int i =0;i<input.length();i++)
            if (specialCharacters.contains(Character.toString(input.charAt(i)))){
                flag = true;
                break;
            }
        return flag;
    }

    /**
     * Shows exactly one of three panels according to layoutType. Every call to the details branch
     * re-applies the three-item cap to each add button, so a list of 2 keeps its button and a list
     * of 3 hides it.
     */
    private void adjustView() {
        if(layoutType.equalsIgnoreCase("details")){
            binding.customerDetailsGroup.setVisibility(View.VISIBLE);
            if(billingEmailList.size()<3) {
                binding.addBillingEmailButton.setVisibility(View.VISIBLE);
            } else {
                binding.addBillingEmailButton.setVisibility(View.GONE);
            }
            if(technicalEmailList.size()<3) {
                binding.addItEmailButton.setVisibility(View.VISIBLE);
            }
            else {
                binding.addItEmailButton.setVisibility(View.GONE);
            }
            if(billingPhoneList.size()<3) {
                binding.addBillingPhoneButton.setVisibility(View.VISIBLE);
            } else {
                binding.addBillingPhoneButton.setVisibility(View.GONE);
            }
            if(technicalPhoneList.size()<3) {
                binding.addItPhoneButton.setVisibility(View.VISIBLE);
            } else {
                binding.addItPhoneButton.setVisibility(View.GONE);
            }
            binding.addRecordContainerLayout.addRecordLayout.setVisibility(View.GONE);
            binding.otpContainerLayout.otpLayout.setVisibility(View.GONE);
        }else if(layoutType.equalsIgnoreCase("addEmail")){
            binding.otpContainerLayout.otpLayout.setVisibility(View.GONE);
            binding.customerDetailsGroup.setVisibility(View.GONE);
            Log.i("checkinglist", "adjustView: technical mail"+technicalEmailList.size());
            binding.addRecordContainerLayout.addRecordLayout.setVisibility(View.VISIBLE);
            binding.addRecordContainerLayout.emailLabel.setVisibility(View.VISIBLE);
            binding.addRecordContainerLayout.emailContainer.setVisibility(View.VISIBLE);
            binding.addRecordContainerLayout.emailNew.requestFocus();
            binding.addRecordContainerLayout.nameLabel.setVisibility(View.GONE);
            binding.addRecordContainerLayout.nameContainer.setVisibility(View.GONE);
            binding.addRecordContainerLayout.phoneLabel.setVisibility(View.GONE);
            binding.addRecordContainerLayout.phoneContainer.setVisibility(View.GONE);
        }else if(layoutType.equalsIgnoreCase("addPhone")){
            binding.customerDetailsGroup.setVisibility(View.GONE);
            binding.otpContainerLayout.otpLayout.setVisibility(View.GONE);
            binding.addRecordContainerLayout.addRecordLayout.setVisibility(View.VISIBLE);
            binding.addRecordContainerLayout.emailLabel.setVisibility(View.GONE);
            binding.addRecordContainerLayout.emailContainer.setVisibility(View.GONE);
            binding.addRecordContainerLayout.nameLabel.setVisibility(View.VISIBLE);
            binding.addRecordContainerLayout.nameContainer.setVisibility(View.VISIBLE);
            binding.addRecordContainerLayout.phoneLabel.setVisibility(View.VISIBLE);
            binding.addRecordContainerLayout.phoneContainer.setVisibility(View.VISIBLE);
            binding.addRecordContainerLayout.nameNew.requestFocus();
        }else if(layoutType.equalsIgnoreCase("otpEmail")||layoutType.equalsIgnoreCase("otpPhone")){
            binding.customerDetailsGroup.setVisibility(View.GONE);
            binding.addRecordContainerLayout.addRecordLayout.setVisibility(View.GONE);
            binding.otpContainerLayout.otpLayout.setVisibility(View.VISIBLE);
            binding.otpContainerLayout.otp.setText("");
            binding.otpContainerLayout.otp.requestFocus();
            binding.otpContainerLayout.otp.setText("");
            binding.otpContainerLayout.confirmationButtons.btnSubmit.setEnabled(false);
            if(layoutType.equalsIgnoreCase("otpEmail")){
                binding.otpContainerLayout.otpMessage.setText("Enter OTP sent at\n"+binding.addRecordContainerLayout.emailNew.getText().toString());
            }else if(layoutType.equalsIgnoreCase("otpPhone")) {
                binding.otpContainerLayout.otpMessage.setText("Enter OTP sent at\n"+binding.addRecordContainerLayout.phoneNew.getText().toString());
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> { if (binding != null) binding.scrollView.smoothScrollTo(0, binding.scrollView.getBottom()); }, 250);
        }
    }

    /**
     * Wires the OTP panel once. The same listeners serve email and phone, and each handler
     * branches on layoutType at the moment it fires.
     */
    private void otpFunctionality() {
        binding.otpContainerLayout.otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only at exactly six characters, e.g. five or seven characters
                // both leave it disabled. The length is read from the field itself rather than the
                // s argument.
                if(binding.otpContainerLayout.otp.getText().length()!=6){
                    binding.otpContainerLayout.confirmationButtons.btnSubmit.setEnabled(false);
                }else{
                    binding.otpContainerLayout.confirmationButtons.btnSubmit.setEnabled(true);
                    binding.otpContainerLayout.otp.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.otpContainerLayout.otp.requestFocus();
            }
        });

        // A resend repeats GET_OTP with an empty value. Because layoutType is already otpEmail or
        // otpPhone, the success handler only shows a confirmation instead of switching screens.
        binding.otpContainerLayout.resendOtp.setOnClickListener(v -> {
            if(layoutType.equalsIgnoreCase("otpEmail")){
                updateRecordAPICall("","Email","GET_OTP");
            }else if(layoutType.equalsIgnoreCase("otpPhone")){
                updateRecordAPICall("","Mobile","GET_OTP");
            }
        });

        // Tapping the code field re-scrolls to the bottom after 200 ms, so the panel stays in view
        // when the keyboard opens. The null check covers a view destroyed in the meantime.
        binding.otpContainerLayout.otp.setOnClickListener(v -> new Handler(Looper.getMainLooper()).postDelayed(() -> { if (binding != null) binding.scrollView.smoothScrollTo(0, binding.scrollView.getBottom()); }, 200));

        // Submit sends the final add request with the code just typed.
        binding.otpContainerLayout.confirmationButtons.btnSubmit.setOnClickListener(v -> {
            otp = binding.otpContainerLayout.otp.getText().toString().trim();
            if(binding.addRecordContainerLayout.bothSwitch.isChecked()){
                // The switch only ever raises subType to Both. When it is off, subType keeps
                // whatever the add button that opened the form set.
                subType = "Both";
            }
            if(layoutType.equalsIgnoreCase("otpEmail")){
                updateRecordAPICall(binding.addRecordContainerLayout.emailNew.getText().toString().trim(),subType,"ADD_EMAIL");
            }else if(layoutType.equalsIgnoreCase("otpPhone")){
                // This value argument, e.g. "03001234567(Support)", only reaches saveLogs.
                // getParams reads the phone and the name from the form fields and sends them as
                // separate parameters.
                updateRecordAPICall(binding.addRecordContainerLayout.phoneNew.getText().toString().trim()+"("+binding.addRecordContainerLayout.nameNew.getText().toString().trim()+")",subType,"ADD_CONTACT");
            }
        });

        binding.otpContainerLayout.confirmationButtons.btnCancel.setOnClickListener(v -> cancelFunctionality());

        // When the code field has focus and the back key is released, the flow steps back to the
        // add form instead of leaving the fragment. Returning true consumes the event so the
        // default back handling does not also run.
        binding.otpContainerLayout.otp.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                cancelFunctionality();
                return true;
            }
            return false;
        });
    }

    /**
     * The null check skips the header update when the fragment has no activity. The cast assumes
     * that any host activity is MainActivity.
     */
    private void adjustHeader() {
        if(((MainActivity)getActivity())!=null) {
            ((MainActivity) getActivity()).hideShimmer();
            ((MainActivity) getActivity()).adjustHeader("Profile", false, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the arguments bundle when the fragment itself is destroyed, which comes after
        // onDestroyView.
        if(getArguments()!=null)
            getArguments().clear();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cancels every queued or in-flight request carrying the shared tag before dropping the
        // binding. Volley does not deliver responses for cancelled requests, so their handlers do
        // not run against a null binding.
        try{
            if(requestQueue != null)
                requestQueue.cancelAll("PersonalInfoFragmentAPICall");
            binding = null;
        }
        catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * POSTs GET_DETAILS and expects data to be an array of groups, each with a type (Email or
     * Contact) and its own data array of subgroups. Each subgroup has a subtype (Billing or
     * Technical) and a data array of rows. Each row is added to the matching one of the four
     * lists, which are later shown by populateEmailandContactData.
     */
    public void getMobileAndEmail() {
        Log.i("mobile_email", "within_get_mobile_and_email");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, customerDetailsAPI,
                response -> {
                    try {
                        stopShimmer();
                        Log.i("mobile_and_email", "get_mobile_and_email_response: " + response);
                        JSONObject jsonObject = new JSONObject(response);
                        // On success the groups are parsed. Any other responsetype with the
                        // message "Invalid Credentials" expires the session through
                        // TokenExpiration; any other message is shown in the host's snackbar.
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                String type = array.getJSONObject(i).getString("type");
                                JSONArray subarray = array.getJSONObject(i).getJSONArray("data");
                                for (int j = 0; j < subarray.length(); j++) {
                                    String subtype = subarray.getJSONObject(j).getString("subtype");
                                    JSONArray row = subarray.getJSONObject(j).getJSONArray("data");
                                    // Types and subtypes other than those matched here are skipped
                                    // without error, so an unexpected group simply produces no
                                    // rows.
                                    if (type.equalsIgnoreCase("Email")) {
                                        if (subtype.equalsIgnoreCase("Billing")) {
                                            for (int k = 0; k < row.length(); k++) {
                                                billingEmailList.add(new UserRecordModal(row.getJSONObject(k).getString("EmailAddress"), row.getJSONObject(k).getString("EmailType"),"DELETE_EMAIL"));
                                            }
                                            // Uses this response's row count, with the same cap of
                                            // three as adjustView, e.g. two rows keep the add
                                            // button and three hide it.
                                            if(row.length()<3)
                                                binding.addBillingEmailButton.setVisibility(View.VISIBLE);
                                            else
                                                binding.addBillingEmailButton.setVisibility(View.GONE);
                                        } else if (subtype.equalsIgnoreCase("Technical")) {
                                            for (int k = 0; k < row.length(); k++) {
                                                technicalEmailList.add(new UserRecordModal(row.getJSONObject(k).getString("EmailAddress"), row.getJSONObject(k).getString("EmailType"),"DELETE_EMAIL"));
                                            }
                                            if(row.length()<3)
                                                binding.addItEmailButton.setVisibility(View.VISIBLE);
                                            else
                                                binding.addItEmailButton.setVisibility(View.GONE);
                                        }
                                    } else if (type.equalsIgnoreCase("Contact")) {
                                        if (subtype.equalsIgnoreCase("Billing")) {
                                            for (int k = 0; k < row.length(); k++) {
                                                // The first row's contact name also labels the whole
                                                // billing contact group. Later rows only add list
                                                // entries.
                                                if(k==0)
                                                    binding.billingContact.setText(row.getJSONObject(k).getString("ContactName"));
                                                // Contact entries are displayed as "number (name)",
                                                // e.g. "03001234567 (Support)". The server's
                                                // ContactType goes in as the key that a later delete
                                                // sends back.
                                                billingPhoneList.add(new UserRecordModal(row.getJSONObject(k).getString("ContactNumber")+" ("+row.getJSONObject(k).getString("ContactName")+")", row.getJSONObject(k).getString("ContactType"),"DELETE_CONTACT"));
                                            }
                                            if(row.length()<3)
                                                binding.addBillingPhoneButton.setVisibility(View.VISIBLE);
                                            else
                                                binding.addBillingPhoneButton.setVisibility(View.GONE);
                                        } else if (subtype.equalsIgnoreCase("Technical")) {
                                            for (int k = 0; k < row.length(); k++) {
                                                if(k==0)
                                                    binding.technicalContact.setText(row.getJSONObject(k).getString("ContactName"));
                                                technicalPhoneList.add(new UserRecordModal(row.getJSONObject(k).getString("ContactNumber")+" ("+row.getJSONObject(k).getString("ContactName")+")", row.getJSONObject(k).getString("ContactType"),"DELETE_CONTACT"));
                                            }
                                            if(row.length()<3)
                                                binding.addItPhoneButton.setVisibility(View.VISIBLE);
                                            else
                                                binding.addItPhoneButton.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                            // Adapters are attached only after all groups parse. If a row lacks a
                            // field, the catch shows the error snackbar; lists may be partly
                            // filled but no adapter is rebuilt.
                            populateEmailandContactData();
                        } else {
                            if(jsonObject.getString("message").trim().equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(getContext(),getString(R.string.session_expired),"error");
                                new TokenExpiration(getContext()).expireToken(false);
                            }
                            else
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showSnackBar(getContext(), jsonObject.getString("message"), "error");
                            }
                        }
                    } catch (Exception e) {
                        Log.i("mobile_email_error", e.toString());
                        stopShimmer();
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(), "Error getting Mobile and Email Details", "error");
                        }
                        FirebaseLogs.recordException(e);
                    }
                },
                error -> {
                    Log.i("Volley Response", "error" + error);
                    stopShimmer();
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Error getting Mobile and Email Details", "error");
                    }
                    FirebaseLogs.recordException(error);
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Each of the three request types sends the same trimmed userid, sessionid, token
                // and platform from PrefUtil. Only calltype and the action-specific fields differ.
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("calltype",  "GET_DETAILS");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };
        // Volley's policy here is a 100000 ms initial timeout, at most one retry, and a backoff
        // multiplier of 1.0. The same settings appear on every request in this fragment.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                1,
                1.0f));
        // Without a context the request is never queued and neither callback runs, so the shimmer
        // started by refreshData stays on.
        if(getContext()!=null) {
            if(requestQueue == null){
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("PersonalInfoFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * POSTs for service type POTS and shows the returned numbers as one comma-separated line under
     * the subscribed phone label.
     */
    public void getNumbersPOTs() {
        pots = "";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, potsNumbersAPI,
                response -> {
                    try {
                        Log.i("get_pots", "get_pots_response: " + response);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // Only the last element omits the comma, e.g. three rows
                                    // "111", "222", "333" give "111,222,333". A single row gives
                                    // just its number.
                                    if (i < jsonArray.length() - 1) {
                                        pots += object.getString("PHONENO") + ",";
                                    } else {
                                        pots += object.getString("PHONENO");
                                    }
                                }
                            } else {
                                loader.hide();
                                pots = "";
                            }
                            // The label, numbers and divider start hidden in initializations and
                            // are shown only when at least one number came back.
                            if (!pots.trim().equalsIgnoreCase("")) {
                                binding.subscribedPhoneNoLabel.setVisibility(View.VISIBLE);
                                binding.phoneNos.setText(pots);
                                binding.phoneNos.setVisibility(View.VISIBLE);
                                binding.billingContactDivider.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if(jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(getContext(),getString(R.string.session_expired),"error");
                                new TokenExpiration(getContext()).expireToken(false);
                            }
                            else
                                loader.hide();
                        }
                    } catch (Exception e) {
                        Log.i("pots_error", e.toString());
                        loader.hide();
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(), "Error loading Phone Number Details", "error");
                        }
                        FirebaseLogs.recordException(e);
                    }
                },
                error -> {
                    Log.i("Volley Response", "error" + error);
                    loader.hide();
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Error loading Phone Number Details", "error");
                    }
                    FirebaseLogs.recordException(error);
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("servicetype", "POTS");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                1,
                1.0f));
        if(getContext()!=null) {
            if(requestQueue == null){
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("PersonalInfoFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        FirebaseLogs.trackScreenView(getContext(), "PersonalInfoFragment", "PersonalInfoFragment");
        if(layoutType.equalsIgnoreCase("otpEmail")||layoutType.equalsIgnoreCase("otpPhone"))
            new Handler(Looper.getMainLooper()).postDelayed(() -> { if (binding != null) binding.scrollView.smoothScrollTo(0, binding.scrollView.getBottom()); }, 250);
    }

    /**
     * Each URL is a base path resource joined to an endpoint resource. getString requires the
     * fragment to be attached, which holds during onCreateView.
     */
    private void getAPIs(){
        potsNumbersAPI = getString(R.string.api_path_es) + getString(R.string.pots_numbers_api);
        customerDetailsAPI = getString(R.string.node_path) + getString(R.string.contact_details_api);
    }


    /**
     * Creates the loader before any request that calls show or hide on it, and hides the
     * subscribed-number row until getNumbersPOTs finds data.
     */
    private void initializations() {
        loader = new Loader(getContext());
        binding.subscribedPhoneNoLabel.setVisibility(View.GONE);
        binding.phoneNos.setVisibility(View.GONE);
        binding.billingContactDivider.setVisibility(View.GONE);
    }

    /**
     * The clears are required because getMobileAndEmail only appends. Without them, reloading
     * after an add or delete would show every old row again next to the new ones. The add form
     * fields and switch are also reset so a finished flow leaves nothing behind.
     */
    private void refreshData(){
        startShimmer();
        billingEmailList.clear();
        technicalEmailList.clear();
        billingPhoneList.clear();
        technicalPhoneList.clear();
        binding.technicalContact.setText("");
        binding.billingContact.setText("");
        binding.addRecordContainerLayout.emailNew.setText("");
        binding.addRecordContainerLayout.phoneNew.setText("");
        binding.addRecordContainerLayout.nameNew.setText("");
        binding.addRecordContainerLayout.bothSwitch.setChecked(false);
        getMobileAndEmail();
    }

    /**
     * Shows and starts all four shimmers together. Only the details response and its failures call
     * stopShimmer, which just hides them.
     */
    private void startShimmer(){
        try {
            if (binding != null) {
                binding.shimmerTechnicalEmail.setVisibility(View.VISIBLE);
                binding.shimmerTechnicalEmail.startShimmer();
                binding.shimmerBillingEmail.setVisibility(View.VISIBLE);
                binding.shimmerBillingEmail.startShimmer();
                binding.shimmerTechnicalContact.setVisibility(View.VISIBLE);
                binding.shimmerTechnicalContact.startShimmer();
                binding.shimmerBillingContact.setVisibility(View.VISIBLE);
                binding.shimmerBillingContact.startShimmer();
            }
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    private void stopShimmer(){
        try {
            if (binding != null) {
                binding.shimmerTechnicalEmail.setVisibility(View.GONE);
                binding.shimmerBillingEmail.setVisibility(View.GONE);
                binding.shimmerTechnicalContact.setVisibility(View.GONE);
                binding.shimmerBillingContact.setVisibility(View.GONE);
            }
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Each add button opens the matching form and sets subType to its own group. The switch for
     * also adding to the other group is offered only if that other list still has room, e.g.
     * adding billing email shows the technical switch only while fewer than three technical emails
     * exist.
     */
    private void addandDeleteFunctionality(){
        binding.addBillingEmailButton.setOnClickListener(view -> {
            Log.i("PERSONAL","ON CLICK OF THIS BUTTON");
            layoutType = "addEmail";
            adjustView();
            Log.i("technicalemail", "addandDeleteFunctionality: "+technicalEmailList.size());
            if(technicalEmailList.size()<3){
                binding.addRecordContainerLayout.switchLabel.setText(R.string.technical_email);
                binding.addRecordContainerLayout.bothSwitch.setVisibility(View.VISIBLE);
                binding.addRecordContainerLayout.switchLabel.setVisibility(View.VISIBLE);
            }else{
                binding.addRecordContainerLayout.bothSwitch.setVisibility(View.GONE);
                binding.addRecordContainerLayout.switchLabel.setVisibility(View.GONE);
            }
            subType = "Billing";
        });
        binding.addItEmailButton.setOnClickListener(view -> {
            layoutType = "addEmail";
            adjustView();
            if(billingEmailList.size()<3){
                binding.addRecordContainerLayout.switchLabel.setText(R.string.billing_email);
                binding.addRecordContainerLayout.bothSwitch.setVisibility(View.VISIBLE);
                binding.addRecordContainerLayout.switchLabel.setVisibility(View.VISIBLE);
            }else{
                binding.addRecordContainerLayout.bothSwitch.setVisibility(View.GONE);
                binding.addRecordContainerLayout.switchLabel.setVisibility(View.GONE);
            }
            subType = "Technical";
        });
        binding.addBillingPhoneButton.setOnClickListener(view -> {
            layoutType = "addPhone";
            adjustView();
            if(technicalPhoneList.size()<3){
                binding.addRecordContainerLayout.switchLabel.setText(R.string.technical_contact);
                binding.addRecordContainerLayout.bothSwitch.setVisibility(View.VISIBLE);
                binding.addRecordContainerLayout.switchLabel.setVisibility(View.VISIBLE);
            }else{
                binding.addRecordContainerLayout.bothSwitch.setVisibility(View.GONE);
                binding.addRecordContainerLayout.switchLabel.setVisibility(View.GONE);
            }
            subType = "Billing";
        });
        binding.addItPhoneButton.setOnClickListener(view -> {
            layoutType = "addPhone";
            adjustView();
            if(billingPhoneList.size()<3){
                binding.addRecordContainerLayout.switchLabel.setText(R.string.billing_contact);
                binding.addRecordContainerLayout.bothSwitch.setVisibility(View.VISIBLE);
                binding.addRecordContainerLayout.switchLabel.setVisibility(View.VISIBLE);
            }else{
                binding.addRecordContainerLayout.bothSwitch.setVisibility(View.GONE);
                binding.addRecordContainerLayout.switchLabel.setVisibility(View.GONE);
            }
            subType = "Technical";
        });

        // The add form's cancel button and its back key (wired below) share cancelFunctionality,
        // so both return to the details panel the same way.
        binding.addRecordContainerLayout.confirmationButtonsLayout.btnCancel.setOnClickListener(view -> cancelFunctionality());

        // Validates the form and, only if every check passes, requests an OTP for the address or
        // number. The next step happens in updateRecordAPICall's success path, which switches to
        // the OTP panel.
        binding.addRecordContainerLayout.confirmationButtonsLayout.btnSubmit.setOnClickListener(view -> {
            if(layoutType.equalsIgnoreCase("addEmail")){
                if(binding.addRecordContainerLayout.emailNew.getText().toString().trim().equalsIgnoreCase("")){
                    binding.addRecordContainerLayout.emailNew.setError("Required");
                }
                else if (!Patterns.EMAIL_ADDRESS.matcher(binding.addRecordContainerLayout.emailNew.getText()).matches()){
                    binding.addRecordContainerLayout.emailNew.setError("Invalid email address");
                }
                else{
                    updateRecordAPICall("","Email","GET_OTP");
                }
            }else if(layoutType.equalsIgnoreCase("addPhone")){
                // Checks run in order and stop at the first failure: name required, no special
                // characters, at most 50 characters, phone required, then phone length. Only the
                // first failing field gets an error.
                if(binding.addRecordContainerLayout.nameNew.getText().toString().trim().equalsIgnoreCase("")){
                    binding.addRecordContainerLayout.nameNew.setError("Required");
                }
                else if (specialCharacterExists(binding.addRecordContainerLayout.nameNew.getText().toString().trim())){
                    binding.addRecordContainerLayout.nameNew.setError("Special characters not allowed!");
                }
                else if (binding.addRecordContainerLayout.nameNew.getText().toString().trim().length()>50){
                    binding.addRecordContainerLayout.nameNew.setError("Maximum 50 characters allowed!");
                }
                else if (binding.addRecordContainerLayout.phoneNew.getText().toString().trim().equalsIgnoreCase("")){
                    binding.addRecordContainerLayout.phoneNew.setError("Required");
                }
                else if (binding.addRecordContainerLayout.phoneNew.getText().toString().trim().replaceAll(" ","").length()!=11){
                    binding.addRecordContainerLayout.phoneNew.setError("Invalid contact number");
                }else{
                    updateRecordAPICall("","Mobile","GET_OTP");
                }
            }
        });

        // Both info buttons show a fixed message from string resources in a single-button dialog.
        binding.emailInfoButton.setOnClickListener(view -> {
            String message = getString(R.string.contact_info_profile_email);
            CustomDialog.showDialog(getContext(), "info", message, "Okay", null, null, null, false);
        });
        binding.phoneInfoButton.setOnClickListener(view -> {
            String message = getString(R.string.contact_info_profile_phone);
            CustomDialog.showDialog(getContext(), "info", message, "Okay", null, null, null, false);
        });

        // The back key is caught in each of the three form fields so that pressing it while typing
        // cancels the form instead of leaving the fragment.
        binding.addRecordContainerLayout.emailNew.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                cancelFunctionality();
                return true;
            }
            return false;
        });
        binding.addRecordContainerLayout.nameNew.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                cancelFunctionality();
                return true;
            }
            return false;
        });
        binding.addRecordContainerLayout.phoneNew.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                cancelFunctionality();
                return true;
            }
            return false;
        });
    }

    /**
     * Steps back one screen. Leaving an add form clears all its fields and the switch. Leaving the
     * OTP panel clears only the code, so the email or phone typed earlier is still there on
     * return. From details, nothing changes and the panel is just redrawn.
     */
    private void cancelFunctionality() {
        if(layoutType.equalsIgnoreCase("addEmail")||layoutType.equalsIgnoreCase("addPhone")){
            layoutType = "details";
            binding.addRecordContainerLayout.nameNew.setText("");
            binding.addRecordContainerLayout.emailNew.setText("");
            binding.addRecordContainerLayout.phoneNew.setText("");
            binding.addRecordContainerLayout.bothSwitch.setChecked(false);
        }else if(layoutType.equalsIgnoreCase("otpEmail")){
            layoutType = "addEmail";
            binding.otpContainerLayout.otp.setText("");
        }else if(layoutType.equalsIgnoreCase("otpPhone")){
            layoutType = "addPhone";
            binding.otpContainerLayout.otp.setText("");
        }
        adjustView();
    }

    /**
     * Asks for confirmation before a delete. The value is shown in bold inside a question,
     * followed by a warning note drawn in the error color.
     */
    private void deleteRecord(String value, String key, String action) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String type = "Are you sure you want to remove " + value;
        SpannableString yourString= new SpannableString(type);
        // The bold span starts at index 32, which is the length of "Are you sure you want to
        // remove " including its final space. This bolds exactly the value and nothing before it.
        yourString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),32, yourString.length(), 0);
        ssb.append(yourString);
        ssb.append(" from account?\n\n");
        type = "Note that you will not be able to receive or inquire about account/service related information on this contact anymore";
        yourString= new SpannableString(type);
        yourString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.redForError)),0, yourString.length(), 0);
        ssb.append(yourString);
        // Only the Delete button triggers the request, passing the row's value, key and action
        // unchanged. Cancel has no callback, so nothing is sent.
        CustomDialog.showDialog(getContext(), "warning", ssb, "Delete", "Cancel", () -> updateRecordAPICall(value, key, action), null, false);
    }

    /**
     * One POST handler for all five actions on the customer details endpoint. The loader stays up
     * until a response or error arrives, and every outcome is logged. Delete and add outcomes end
     * by reloading the lists through refreshData, except for server-side rejections, which only
     * show the message.
     */
    private void updateRecordAPICall(String value, String key, String action){
        loader.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, customerDetailsAPI,
                response -> {
                    try {
                        Log.i("update_record", "update_record_response: " + response);
                        loader.hide();
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                            // For OTP requests the value argument is empty, so the log entry takes
                            // the email or the "number (name)" text straight from the form fields.
                            if(action.equalsIgnoreCase("GET_OTP")){
                                String nextLayout = "";
                                if(key.equalsIgnoreCase("Email")){
                                    saveLogs(binding.addRecordContainerLayout.emailNew.getText().toString(),key,action,"success","success",jsonObject.getString("message"));
                                    nextLayout = "otpEmail";
                                }else if(key.equalsIgnoreCase("Mobile")){
                                    saveLogs(binding.addRecordContainerLayout.phoneNew.getText().toString()+" ("+binding.addRecordContainerLayout.nameNew.getText().toString()+")",key,action,"success","success",jsonObject.getString("message"));
                                    nextLayout = "otpPhone";
                                }
                                // A resend from the OTP screen only confirms; a first request switches to the OTP screen
                                if(layoutType.equalsIgnoreCase("otpPhone")||layoutType.equalsIgnoreCase("otpEmail"))
                                    CustomDialog.showDialog(getContext(), "success", "OTP sent successfuly", "Okay", null, null, null, false);
                                else {
                                    layoutType = nextLayout;
                                    adjustView();
                                }
                            }
                            else {
                                // A completed add or delete shows the server message, logs it,
                                // reloads all four lists and returns to details. That return also
                                // hides the OTP panel and re-applies the add-button caps.
                                CustomDialog.showDialog(getContext(), "success", jsonObject.getString("message"), "Okay", null, null, null, false);
                                saveLogs(value,key,action,"success","success",jsonObject.getString("message"));
                                refreshData();
                                layoutType = "details";
                                adjustView();
                            }
                        } else {
                            // Server rejections other than expired credentials show the server's
                            // message and are logged with apiResult success and apiResponse
                            // failure. This separates a request the server handled from one that
                            // never got an answer.
                            if(jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(getContext(),getString(R.string.session_expired),"error");
                                new TokenExpiration(getContext()).expireToken(false);
                            }
                            else {
                                CustomDialog.showDialog(getContext(), "warning", jsonObject.getString("message"), "Okay", null, null, null, false);
                                if(action.equalsIgnoreCase("GET_OTP")){
                                    if(key.equalsIgnoreCase("Email")){
                                        saveLogs(binding.addRecordContainerLayout.emailNew.getText().toString(),key,action,"success","failure",jsonObject.getString("message"));
                                    }else if(key.equalsIgnoreCase("Mobile")){
                                        saveLogs(binding.addRecordContainerLayout.phoneNew.getText().toString()+" ("+binding.addRecordContainerLayout.nameNew.getText().toString()+")",key,action,"success","failure",jsonObject.getString("message"));
                                    }
                                }else {
                                    saveLogs(value,key,action,"success","failure",jsonObject.getString("message"));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A response that cannot be parsed is logged with the exception text. For
                        // add or delete it also reloads the lists, because the server may already
                        // have applied the change.
                        Log.i("update_record_error", e.toString());
                        loader.hide();
                        if(action.equalsIgnoreCase("GET_OTP")){
                            CustomDialog.showDialog(getContext(), "warning", "Error while sending OTP.", "Okay", null, null, null, false);
                            if(key.equalsIgnoreCase("Email")){
                                saveLogs(binding.addRecordContainerLayout.emailNew.getText().toString(),key,action,"success","failure",e.toString());
                            }else if(key.equalsIgnoreCase("Mobile")){
                                saveLogs(binding.addRecordContainerLayout.phoneNew.getText().toString()+" ("+binding.addRecordContainerLayout.nameNew.getText().toString()+")",key,action,"success","failure",e.toString());
                            }
                        }
                        else{
                            CustomDialog.showDialog(getContext(), "warning", "Error while updating record.", "Okay", null, null, null, false);
                            saveLogs(value,key,action,"success","failure",e.toString());
                            refreshData();
                        }
                        FirebaseLogs.recordException(e);
                    }
                },
                error -> {
                    Log.i("Volley Response", "error" + error);
                    loader.hide();
                    if(action.equalsIgnoreCase("GET_OTP")){
                        CustomDialog.showDialog(getContext(), "error", "Error while sending OTP.", "Okay", null, null, null, false);
                        if(key.equalsIgnoreCase("Email")){
                            saveLogs(binding.addRecordContainerLayout.emailNew.getText().toString(),key,action,"failure","failure",error.toString());
                        }else if(key.equalsIgnoreCase("Mobile")){
                            saveLogs(binding.addRecordContainerLayout.phoneNew.getText().toString()+" ("+binding.addRecordContainerLayout.nameNew.getText().toString()+")",key,action,"failure","failure",error.toString());
                        }
                    }
                    else{
                        CustomDialog.showDialog(getContext(), "error", "Error while updating record.", "Okay", null, null, null, false);
                        saveLogs(value,key,action,"failure","failure",error.toString());
                        refreshData();
                    }
                    FirebaseLogs.recordException(error);
                })
        {
            @Override
            protected Map<String, String> getParams() {
                // Builds the body per action. Deletes send the row key as type. GET_OTP sends key
                // plus the email or mobile from the form. Adds send subType as keys, the form
                // value, the code, and for contacts the person name. Form fields are read when
                // Volley asks for the params, not when the request was created.
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("calltype",  action.trim());
                if(action.equalsIgnoreCase("DELETE_EMAIL"))
                    params.put("type",  key.trim());
                else if(action.equalsIgnoreCase("DELETE_CONTACT"))
                    params.put("type",  key.trim());
                else if(action.equalsIgnoreCase("GET_OTP")){
                    params.put("key",  key);
                    if(key.equalsIgnoreCase("Email"))
                        params.put("email",  binding.addRecordContainerLayout.emailNew.getText().toString().trim());
                    else if(key.equalsIgnoreCase("Mobile"))
                        params.put("mobile",  binding.addRecordContainerLayout.phoneNew.getText().toString().trim());
                }
                else if(action.equalsIgnoreCase("ADD_EMAIL")){
                    params.put("keys", key);
                    params.put("value", binding.addRecordContainerLayout.emailNew.getText().toString().trim());
                    params.put("otp", otp);
                }else if(action.equalsIgnoreCase("ADD_CONTACT")){
                    params.put("keys", key);
                    params.put("value", binding.addRecordContainerLayout.phoneNew.getText().toString().trim());
                    params.put("personname", binding.addRecordContainerLayout.nameNew.getText().toString().trim());
                    params.put("otp", otp);
                }
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                Log.i("PERSONAL_INFO","PARAMS ARE "+params.keySet());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                1,
                1.0f));
        if(getContext()!=null) {
            if(requestQueue == null){
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("PersonalInfoFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }
}
