/*
 * Collects a customer's new address for a shifting request through cascaded pick lists, and shows
 * the current address beside it before posting the new one to a backend. Opening the view loads
 * the current address and the city list. Picking a city fetches its areas, picking an area fetches
 * that area's sub areas, and each pick clears the levels below it. The selected* fields hold the
 * chosen values, and setAddress rebuilds the preview in fullAddress from them and the typed house
 * and street numbers whenever an input changes. Submit checks the picks and numbers, then posts
 * them with the preview text; all requests share one lazily created Volley queue and one tag, so
 * onDestroyView can cancel them together.
 */
package com.raltetro.fragments.Services.OtherServices.customershifting;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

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
import com.raltetro.databinding.FragmentCustomerShiftingFormBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Services.ServicesRequestFragment;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Must be hosted by MainActivity: the header, background, cancel button and post-submit navigation
 * all cast getActivity() to it.
 */
public class CustomerShiftingForm extends Fragment {
    /**
     * Set in onCreateView and set to null in onDestroyView; the response handlers read it, which
     * is why onDestroyView cancels the tagged requests before clearing it.
     */
    private FragmentCustomerShiftingFormBinding binding;
    /**
     * Created by the first request that finds a context, then reused by getCities,
     * getCurrentAddress, getAreas, getSubAreas and proceedRequest.
     */
    private RequestQueue requestQueue;
    /**
     * Shown before the current-address fetch, each cascade fetch and submit, and hidden inside
     * their response and error handlers.
     */
    private Loader loader;
    String logsAPI;
    /**
     * Stays empty until getCities succeeds; until then the city watcher and focus check can match
     * nothing, and the city menu stays disabled.
     */
    private String[] city_array = {};
    /**
     * Fixed location types; the chosen one also becomes the house number label, e.g. "Villa" gives
     * the hint "Villa Number".
     */
    private final String[] location_array = {"Shop", "Office", "Building", "Apartment", "Plot", "Villa", "House"};
    /**
     * Replaced on every city pick by getAreas; an empty array means the city has no areas, and
     * Submit then does not require one.
     */
    private String[] areaArray = {};
    /**
     * Emptied whenever the areas reload and refilled by getSubAreas; when it is empty, Submit does
     * not require a sub area.
     */
    private String[] subAreaArray = {};
    Logs logs_obj;
    private String URL;
    /**
     * One object reused by every saveLogs call, so each call overwrites the same keys instead of
     * starting a fresh record.
     */
    JSONObject logs_data = new JSONObject();
    /**
     * Each selected value is stored as the list item is spelled in its array, not as typed,
     * because the watchers assign the item after a case-insensitive match; an empty string means
     * nothing is picked yet.
     */
    private String selectedCity = "", selectedArea = "", selectedSubArea = "", selectedLocation = "", newAddress = "", currentAddress = "";
    private String getCitiesLink;

    public CustomerShiftingForm() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentCustomerShiftingFormBinding.inflate(inflater, container, false);
        try {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            }
            // URL serves the current address, areas, sub areas and submit, which differ only by
            // the calltype parameter; cities come from getCitiesLink on a different base path.
            URL = getString(R.string.node_path) + getString(R.string.customer_shifting_api_new);

            logsAPI = getString(R.string.logs_api_path) + getString(R.string.customer_shifting_logs);
            getCitiesLink = getString(R.string.api_path_new) + getString(R.string.customer_shifting_cities);
            // The loader must exist before initializations() runs, because that method shows it.
            loader = new Loader(getContext());

            // initializations() disables the city menu, and only getCities' success branch enables
            // it again, so the city list cannot be opened before it has items.
            initializations();
            getCities();

            // logs_obj is read only by saveLogs, which runs in submit responses, so it is set
            // before any use.
            logs_obj = new Logs(getContext());
            // This listener only logs; a dropdown pick arrives as a text change, so the city logic
            // lives in the text watcher below.
            binding.searchableCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Log.i("H", "IN SIDE CITY SELECTED");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            binding.searchableCity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Log.i("j", "BEFORE TEXT CHANGED");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.i("j", "ON TEXT CHANGED");
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.i("j", "AFTER TEXT CHANGED");
                    // The watcher also fires for setText calls made by this class; skipping text
                    // that already equals selectedCity makes restoring the current city on focus
                    // loss a no-op.
                    String value = binding.searchableCity.getText().toString();
                    if (!value.equalsIgnoreCase(selectedCity)) {
                        for (String item : city_array) {
                            if (value.equalsIgnoreCase(item)) {
                                // setAddress runs here while selectedCity still holds the previous
                                // city; getAreas ends with another setAddress once the new city
                                // and the cleared area are in place.
                                setAddress();
                                selectedCity = item;
                                binding.menu.setErrorEnabled(false);
                                loader.show();
                                // Reset area and sub area, then load the areas of the new city
                                binding.searchableArea.setText("");
                                // Clearing these texts fires the area and sub area watchers with
                                // an empty string, which matches no list item, so nothing is
                                // fetched; the selections are then blanked directly below.
                                binding.searchableSubArea.setText("");
                                selectedArea = "";
                                selectedSubArea = "";
                                // Both menus stay disabled until their fetch succeeds: getAreas
                                // enables menu1 and getSubAreas enables menu2.
                                binding.menu1.setEnabled(false);
                                binding.menu2.setEnabled(false);
                                getAreas();

                                break;
                            }
                        }
                    }
                }
            });
            // On focus loss the field may only keep a listed city; any other text is replaced by
            // the last pick, which is empty before the first pick.
            binding.searchableCity.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) { // If focus changes from true to false then the below code is executed
                    String value = binding.searchableCity.getText().toString();
                    boolean proceedFurther = false;
                    for (String item : city_array) {
                        if (value.equalsIgnoreCase(item)) {
                            proceedFurther = true;
                            break;
                        }
                    }
                    if (!proceedFurther) {
                        // Restore the last selected city when the entered text is not a known city
                        binding.searchableCity.setText(selectedCity);
                    }
                }
            });

            // Cancel hands back navigation to MainActivity.
            binding.confirmationButtonsLayout.btnCancel.setOnClickListener(v -> ((MainActivity) getActivity()).appBackButtonWorking());

            binding.confirmationButtonsLayout.btnSubmit.setOnClickListener(v -> {
                // status ends false if any check fails, and each failing field shows its own
                // error. City, area and sub area form one else-if chain, so only the highest
                // missing level shows an error; with no city, area and sub area errors stay
                // hidden. Area and sub area are required only when their lists are non-empty,
                // which lets a city or area without entries be submitted.
                boolean status = true;
                // showing error to FormFields ( City etc..)
                if (selectedCity.isEmpty()) {
                    binding.menu.setError("Please select city");
                    status = false;
                } else if (selectedArea.isEmpty() && areaArray.length != 0) {
                    binding.menu1.setError("Please select area");
                    status = false;
                } else if (selectedSubArea.isEmpty() && subAreaArray.length != 0) {
                    binding.menu2.setError("Please select sub area");
                    status = false;
                }
                // Location is checked apart from the chain above, so its error can appear together
                // with a city, area or sub area error.
                if (selectedLocation.isEmpty()) {
                    binding.menu3.setError("Please select location");
                    status = false;
                }
                // The message reuses the hint that the location watcher sets, e.g. "Please enter
                // Plot Number". The street check sits inside this branch, so the street error
                // shows only alongside a missing house number and never changes status on its own.
                if (binding.houseNo.getText().toString().trim().isEmpty()) {
                    binding.houseNoContainer.setError("Please enter " + binding.houseNoContainer.getHint());
                    status = false;
                    if (binding.streetNo.getText().toString().trim().isEmpty()) {
                        binding.streetNoContainer.setError("Please enter Street Number");
                    }
                }

                if (status) {
                    // proceedRequest hides the loader in every response and error path.
                    loader.show();
                    proceedRequest(v);
                }
            });

            binding.searchableArea.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Log.i("j", "BEFORE TEXT CHANGED");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.i("j", "ON TEXT CHANGED");
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.i("j", "AFTER TEXT CHANGED");
                    String value = binding.searchableArea.getText().toString();

                    // Same guard as the city watcher; a matching area clears the preview, resets
                    // the sub area and fetches the sub areas of the new area.
                    if (!value.equalsIgnoreCase(selectedArea)) {
                        for (String item : areaArray) {
                            if (value.equalsIgnoreCase(item)) {
                                // The preview is rebuilt when the sub area fetch answers:
                                // getSubAreas calls setAddress in every response path except the
                                // invalid-credentials one.
                                binding.fullAddress.setText("");
                                selectedArea = item;
                                binding.menu1.setErrorEnabled(false);
                                loader.show();
                                // Reset sub area, then load the sub areas of the new area
                                binding.searchableSubArea.setText("");
                                // menu2 stays disabled until getSubAreas succeeds with a new list.
                                binding.menu2.setEnabled(false);
                                selectedSubArea = "";
                                getSubAreas();

                                break;
                            }
                        }
                    }
                }
            });

            binding.searchableArea.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) { // If focus changes from true to false then the below code is executed
                    String value = binding.searchableArea.getText().toString();
                    boolean proceedFurther = false;
                    for (String item : areaArray) {
                        if (value.equalsIgnoreCase(item)) {
                            proceedFurther = true;
                            break;
                        }
                    }
                    if (!proceedFurther) {
                        // Restore the last selected area when the entered text is not a known area
                        binding.searchableArea.setText(selectedArea);
                    }

                }
            });

            binding.searchableSubArea.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Log.i("j", "BEFORE TEXT CHANGED");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.i("j", "ON TEXT CHANGED");
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.i("j", "AFTER TEXT CHANGED");
                    String value = binding.searchableSubArea.getText().toString();
                    // A matching sub area completes the cascade: no fetch follows, only a rebuild
                    // of the preview.
                    if (!value.equalsIgnoreCase(selectedSubArea) && subAreaArray != null) {
                        for (String item : subAreaArray) {
                            if (value.equalsIgnoreCase(item)) {
                                selectedSubArea = item;
                                binding.menu2.setErrorEnabled(false);

                                setAddress();

                                break;
                            }
                        }
                    }
                }
            });

            binding.searchableSubArea.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) { // If focus changes from true to false then the below code is executed
                    String value = binding.searchableSubArea.getText().toString();
                    boolean proceedFurther = false;
                    for (String item : subAreaArray) {
                        if (value.equalsIgnoreCase(item)) {
                            proceedFurther = true;
                            break;
                        }
                    }
                    if (!proceedFurther) {
                        // Restore the last selected sub area when the entered text is not a known sub area
                        binding.searchableSubArea.setText(selectedSubArea);
                    }
                }
            });

            // The house and street watchers rebuild the preview on every keystroke through
            // onTextChanged, and clear the field's error once it holds non-blank text.
            binding.houseNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setAddress();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!binding.houseNo.getText().toString().trim().isEmpty()) {
                        binding.houseNoContainer.setErrorEnabled(false);
                    }
                }
            });

            binding.streetNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setAddress();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!binding.streetNo.getText().toString().trim().isEmpty()) {
                        binding.streetNoContainer.setErrorEnabled(false);
                    }
                }
            });

            binding.searchableLocation.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Log.i("j", "BEFORE TEXT CHANGED");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.i("j", "ON TEXT CHANGED");
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.i("j", "AFTER TEXT CHANGED");
                    String value = binding.searchableLocation.getText().toString();

                    // A location pick triggers no fetch; it only relabels the house number field
                    // and rebuilds the preview.
                    if (!value.equalsIgnoreCase(selectedLocation)) {
                        for (String item : location_array) {
                            if (value.equalsIgnoreCase(item)) {
                                selectedLocation = item;
                                binding.menu3.setErrorEnabled(false);
                                // Submit builds its house-number error from this hint, so the hint
                                // decides which label that message names.
                                binding.houseNoContainer.setHint(selectedLocation + " Number");
                                // If an error is already shown, it is rewritten so it names the
                                // new location instead of the old one.
                                if (binding.houseNoContainer.isErrorEnabled()) {
                                    binding.houseNoContainer.setError("Please enter " + selectedLocation + " Number");
                                }

                                setAddress();
                                break;
                            }

                        }
                    }
                }
            });

            binding.searchableLocation.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) { // If focus changes from true to false then the below code is executed
                    String value = binding.searchableLocation.getText().toString();
                    boolean proceedFurther = false;
                    for (String item : location_array) {
                        if (value.equalsIgnoreCase(item)) {
                            proceedFurther = true;
                            break;
                        }
                    }
                    if (!proceedFurther) {
                        // Restore the last selected location when the entered text is not a known location
                        binding.searchableLocation.setText(selectedLocation);
                    }
                }
            });


        } catch (Exception e) {
            // The exception is recorded and the root view is still returned, so listeners after
            // the failing step are not attached.
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    /**
     * Binds a string array to an AutoCompleteTextView used as a dropdown; each call installs a new
     * adapter, so the previous items are dropped.
     */
    private void initSearchableSpinner(AutoCompleteTextView spinner, String[] elements) {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item, elements);

        spinner.setAdapter(spinnerAdapter);
        spinner.setThreshold(0);
        Log.d("u", "run: afterTextChanged init" + spinnerAdapter.getCount());

        // Lists of more than four items get a fixed drop-down height of 580 pixels; shorter lists
        // keep the default height.
        if (elements.length > 4)
            spinner.setDropDownHeight(580);

    }

    /**
     * The three arguments go, in order, under apiResult, apiResponse and apiResponseMessage; every
     * caller passes "success" first and "success" or "failure" second. Exceptions are caught and
     * logged, so logging cannot break a response handler.
     */
    private void saveLogs(String responseType, String apiResult, String apiResponse) {
        try {
            logs_data.put("apiResult", responseType);
            logs_data.put("apiResponse", apiResult);
            logs_data.put("apiResponseMessage", apiResponse);
            // This is newAddress as it stands when the response arrives, after the setAddress call
            // that proceedRequest makes right after queueing.
            logs_data.put("newAddress", newAddress);
            logs_obj.saveLogs(logs_data, logsAPI);
        } catch (Exception e) {
            Log.i("CustomerShfiting", "EXCEPTION IS" + e.getMessage());
        }
    }

    /**
     * Posts the shifting request with calltype submitShifting. getParams reads the selected*
     * fields and the house and street texts when Volley builds the body, while the address text is
     * fixed by the local copy below.
     */
    private void proceedRequest(View view) {
        String fullAddress = newAddress;
        StringRequest request = new StringRequest(Request.Method.POST, URL,
                response -> {
                    try {
                        Log.i("RESPONSE", "RES Submit shifting" + response);
                        loader.hide();
                        JSONObject jobj = new JSONObject(response);
                        // if api response is success
                        if (jobj.getString("responsetype").equalsIgnoreCase("success")) {
                            // The dialog's callback opens ServicesRequestFragment through
                            // MainActivity, only while the fragment still has an activity.
                            CustomDialog.showDialog(getContext(), "success", jobj.getString("message"), "Okay", null, () -> {
                                ServicesRequestFragment fragment = new ServicesRequestFragment();
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).replaceFragment(fragment, "ServicesRequestFragmentTag", "CustomerShiftingForm", false, true, null);
                                }
                            }, null, false);
                            saveLogs("success", "success", jobj.getString("message"));
                        } else {
                            // The message "Invalid Credentials" is treated as an expired session:
                            // a toast, a log entry, then token expiry. getAreas, getSubAreas and
                            // getCurrentAddress use the same check.
                            if (jobj.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                saveLogs("success", "failure", jobj.getString("message"));
                                new TokenExpiration(getContext()).expireToken(false);
                            } else {
                                CustomDialog.showDialog(getContext(), "warning", jobj.getString("message"), "Okay", null, null, null, false);
                                saveLogs("success", "failure", jobj.getString("message"));
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a missing responsetype or message key lands here; the
                        // user sees the generic request error, and the exception text is logged.
                        loader.hide();
                        saveLogs("success", "failure", e.toString());
                        CustomDialog.showDialog(getContext(), "error", getString(R.string.request_telephone_error7), "Okay", null, null, null, false);
                        Log.i("history_error", e.toString());
                    }
                }, error -> {
            loader.hide();
            saveLogs("success", "failure", error.toString());
            CustomDialog.showDialog(getContext(), "error", getString(R.string.request_telephone_error7), "Okay", null, null, null, false);
            Log.i("Volley Response", "error" + error);


        }) {
            // Parameter keys are lowercase here (userid, sessionid, calltype), as in the area, sub
            // area and current-address calls; getCities uses different key names.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> paramV = new HashMap<>();
                paramV.put("userid", PrefUtil.getUserID().trim());
                paramV.put("sessionid", PrefUtil.getSessionId().trim());
                paramV.put("token", PrefUtil.getToken().trim());
                paramV.put("platform", PrefUtil.getPlatform().trim());
                paramV.put("city", selectedCity);
                paramV.put("area", selectedArea);
                paramV.put("subarea", selectedSubArea);
                paramV.put("location", selectedLocation);
                paramV.put("houseno", binding.houseNo.getText().toString().trim());
                paramV.put("street", binding.streetNo.getText().toString().trim());
                paramV.put("fulladdress", fullAddress);
                paramV.put("calltype", "submitShifting");
                Log.i("PARAMETERS", "Parameters Passed UserId: " + paramV.get("userid"));
                return paramV;
            }
        };
        // The arguments are a 100000 ms initial timeout, at most one retry, and a backoff
        // multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1));
        // Without a context the request is not queued, and none of its callbacks run.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // onDestroyView cancels by this tag, which every request in this class shares.
            request.setTag("CustomerShiftingFragmentAPICall");
            requestQueue.add(request);
        }
        // This runs as soon as the request is queued, not after the response, so the request
        // carries fullAddress, the address as it stood on Submit.
        setAddress();
    }


    /**
     * Fetches the areas of selectedCity with calltype getAreaList; the response decides whether an
     * area is required on Submit.
     */
    private void getAreas() {
        StringRequest request = new StringRequest(Request.Method.POST, URL,
                response -> {
                    try {
                        Log.i("RESPONSE", "RES Areas" + response);
                        loader.hide();
                        JSONObject jobj = new JSONObject(response);
                        // if api response is success
                        if (jobj.getString("responsetype").equalsIgnoreCase("success")) {
                            JSONArray jsonArray = jobj.getJSONArray("data");
                            Log.i("y", "response1 " + jobj);
                            Log.i("y", "response length" + jsonArray.length());
                            // The sub areas are cleared as well, because they belonged to the
                            // previous area.
                            areaArray = new String[jsonArray.length()];
                            subAreaArray = new String[0];
                            for (int e = 0; e < jsonArray.length(); e++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(e);
                                areaArray[e] = jsonObject.getString("AREA_NAME");
                                Log.i("X", "CITI: " + areaArray[e]);
                            }
                            // Sorted in natural String order, which is case-sensitive, before
                            // being shown.
                            Arrays.sort(areaArray);
                            initSearchableSpinner(binding.searchableArea, areaArray);
                            binding.menu1.setEnabled(true);
                        } else {
                            // The credentials path leaves areaArray and menu1 as they were.
                            if (jobj.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                new TokenExpiration(getContext()).expireToken(false);
                            } else {
                                // Any other failure means "no areas": both lists are emptied, so
                                // Submit requires neither level. The placeholder text then matches
                                // no area item, so the area watcher ignores it.
                                selectedArea = "";
                                areaArray = new String[0];
                                subAreaArray = new String[0];
                                binding.searchableArea.setText(R.string.no_option_available_text);
                                binding.menu1.setEnabled(false);


                                setAddress();
                                loader.hide();
                            }
                        }
                    } catch (Exception e) {
                        // Same fallback when parsing fails, e.g. a missing data array or AREA_NAME
                        // key.
                        selectedArea = "";
                        areaArray = new String[0];
                        subAreaArray = new String[0];
                        binding.searchableArea.setText(R.string.no_option_available_text);
                        binding.menu1.setEnabled(false);


                        setAddress();
                        loader.hide();

                        Log.i("history_error", e.toString());
                    }
                }, error -> {
            // Same fallback when the network call fails.
            selectedArea = "";
            areaArray = new String[0];
            subAreaArray = new String[0];
            binding.searchableArea.setText(R.string.no_option_available_text);
            binding.menu1.setEnabled(false);

            setAddress();
            loader.hide();
            Log.i("Volley Response", "error" + error);


        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("calltype", "getAreaList");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("city", selectedCity);
                Log.i("PARAMETERS", "Parameters Passed UserId: " + PrefUtil.getUserID() + "Action: getAreaList City: " + selectedCity);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            request.setTag("CustomerShiftingFragmentAPICall");
            requestQueue.add(request);
        }
        // Runs right after queueing, before any response, so the preview shows the new city with
        // the area already cleared.
        setAddress();
    }

    /**
     * Fetches the address on record with calltype CustomerAddress and shows it as read-only text;
     * initializations starts it once when the view opens.
     */
    private void getCurrentAddress() {
        StringRequest request = new StringRequest(Request.Method.POST, URL,
                response -> {
                    try {
                        Log.i("RESPONSE", "RES Current Address" + response);
                        loader.hide();
                        JSONObject jobj = new JSONObject(response);
                        // if api response is success
                        if (jobj.getString("responsetype").equalsIgnoreCase("success")) {
                            JSONObject jsonObject = jobj.getJSONObject("data");
                            // The data field is an object here, not an array, and its FULL_ADDRESS
                            // is trimmed before display.
                            currentAddress = jsonObject.getString("FULL_ADDRESS").trim();
                            binding.currentAddress.setText(currentAddress);
                        } else {
                            if (jobj.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                new TokenExpiration(getContext()).expireToken(false);
                            } else {
                                CustomDialog.showDialog(getContext(), "warning", jobj.getString("message"), "Okay", null, null, null, false);
                            }
                        }
                    } catch (Exception e) {
                        // Parse and network failures are only logged, with no dialog, so the
                        // current-address field simply stays unfilled.
                        loader.hide();
                        Log.i("history_error", e.toString());
                    }
                }, error -> {
            loader.hide();
            Log.i("Volley Response", "error" + error);


        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("calltype", "CustomerAddress");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                Log.i("PARAMETERS", "Parameters Passed address: " + params.get("userid"));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            request.setTag("CustomerShiftingFragmentAPICall");
            requestQueue.add(request);
        }

    }

    /**
     * Fetches the sub areas of selectedCity and selectedArea with calltype getSubAreaList.
     */
    private void getSubAreas() {
        StringRequest request = new StringRequest(Request.Method.POST, URL,
                response -> {
                    try {
                        Log.i("RESPONSE", "RES Sub Areas" + response);
                        loader.hide();
                        JSONObject jobj = new JSONObject(response);
                        // if api response is success
                        if (jobj.getString("responsetype").equalsIgnoreCase("success")) {
                            // data is an array of area objects, each with its own subareas array;
                            // the names from every object are merged into one list, so duplicates
                            // across objects are kept.
                            JSONArray jsonArray = jobj.getJSONArray("data");
                            Log.i("y", "response1 " + jobj);
                            Log.i("y", "response length " + jsonArray.length());
                            ArrayList<String> list = new ArrayList<>();
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(index);

                                // Within this loop this local name shadows the field; the field is
                                // assigned only after the loop.
                                JSONArray subAreaArray = jsonObject.getJSONArray("subareas");

                                // Collect the sub area names of every area
                                for (int subIndex = 0; subIndex < subAreaArray.length(); subIndex++) {
                                    JSONObject subAreaJobj = subAreaArray.getJSONObject(subIndex);
                                    String subArea = subAreaJobj.getString("SUBAREA_NAME");
                                    list.add(subArea);
                                    Log.i("X", "SUB AREA: " + subArea);
                                }

                            }
                            Log.i("Y", "EXECUTED TILL HERE");
                            // Example: data [{subareas:[{SUBAREA_NAME:"B"},{SUBAREA_NAME:"A"}]}]
                            // becomes ["A","B"] after the sort below.
                            subAreaArray = list.toArray(new String[0]);
                            Log.i("Y", "EXECUTED TILL HERE1");
                            Arrays.sort(subAreaArray);
                            initSearchableSpinner(binding.searchableSubArea, subAreaArray);
                            binding.menu2.setEnabled(true);
                            // The area watcher cleared the preview, so it is rebuilt here with the
                            // area included and the sub area still empty.
                            setAddress();

                        } else {
                            // On the credentials path the preview is not rebuilt, and menu2 stays
                            // disabled.
                            if (jobj.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                new TokenExpiration(getContext()).expireToken(false);
                            } else {
                                // Any other failure leaves an empty list, so Submit does not
                                // require a sub area; the placeholder text matches nothing in the
                                // sub area watcher.
                                loader.hide();
                                Log.i("k", "error return");
                                selectedSubArea = "";
                                subAreaArray = new String[0];
                                binding.searchableSubArea.setText(R.string.no_option_available_text);
                                binding.menu2.setEnabled(false);

                                setAddress();
                            }
                        }
                    } catch (Exception e) {
                        loader.hide();
                        selectedSubArea = "";
                        subAreaArray = new String[0];
                        binding.searchableSubArea.setText(R.string.no_option_available_text);
                        binding.menu2.setEnabled(false);

                        setAddress();

                        Log.i("history_error", e.toString());
                    }
                }, error -> {
            loader.hide();
            selectedSubArea = "";
            subAreaArray = new String[0];
            binding.searchableSubArea.setText(R.string.no_option_available_text);
            binding.menu2.setEnabled(false);

            setAddress();
            Log.i("Volley Response", "error" + error);


        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("calltype", "getSubAreaList");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("city", selectedCity);
                params.put("area", selectedArea);
                Log.i("PARAMETERS", "Parameters Passed UserId sub area list: " + PrefUtil.getUserID() + "Action: getAreaList City: " + selectedCity);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            request.setTag("CustomerShiftingFragmentAPICall");
            requestQueue.add(request);
        }
    }

    /**
     * Builds the preview in the order house, street, area, sub area, city, dropping parts that
     * repeat. Example: location House, house 12, street 5, area North, sub area Block A, city
     * Springfield gives "House No. 12, Street No. 5, North, Block A, Springfield".
     */
    private void setAddress() {
        // This function will contain the logic to set the address
        newAddress = "";
        // newAddress and the displayed text are cleared first, so an exception part-way leaves
        // both empty rather than stale.
        binding.fullAddress.setText("");
        String houseNo = binding.houseNo.getText().toString().trim(); // Get the house number and remove unnecessary spaces
        String streetNo = binding.streetNo.getText().toString().trim(); // Get the street number and remove unnecessary spaces
        String house = "";
        String street = "";
        // By default the area carries a ", " separator; the sub area checks below may swap it for
        // "/" or a space.
        String area = selectedArea.isEmpty() ? "" : selectedArea + ", ";
        if (!houseNo.trim().isEmpty()) {
            // When no location is selected, the house number is labelled as "House No."
            house = selectedLocation + " No. " + houseNo + ", ";
            // With location Plot and house 12 the part is "Plot No. 12, "; with no location it
            // falls back to "House No. 12, ".
            if (selectedLocation.isEmpty()) {
                house = "House No. " + houseNo + ", ";
            }
        }
        if (!streetNo.isEmpty()) {
            street = "Street No. " + streetNo + ", ";
        }
        if (!selectedArea.isEmpty()){
            Log.i("Y", "YY+"+ selectedSubArea.trim());
            // A sub area made only of the digits 1 to 9 is joined to the area with "/": area North
            // and sub area 3 give "North/3, ". Because 0 is outside the class, "10" does not
            // match. "Markaz" is joined with a space instead, giving "North Markaz, ".
            if (selectedSubArea.trim().matches("^[1-9]+$")) { // Checking if selected subarea is a numeric sector
                Log.i("y", "INSIDE REGEX MATCH OF SECTOR");
                area = selectedArea + "/";
            } else if (selectedSubArea.equals("Markaz")) {
                area = selectedArea + " ";
            }
        }

        String actualSubArea = "";
        // A sub area of exactly "None" adds nothing to the address.
        if (!selectedSubArea.isEmpty() && !selectedSubArea.equals("None")) {
            actualSubArea = selectedSubArea + ", ";
        }

        // Now we have to add city values to the address but before that we need to check that if address variable contains city Values
        // If yes we wont add area value coz it si redundent

        // comparing cities
        String city = selectedCity.isEmpty() ? "" : selectedCity;
        // For removing values from address which will be redundent values
        String cityWithPrefix = ", " + city; // i will use this to replace the redundent city values from the address
        // These strip the city from inside the area text: area "North, Springfield" with city
        // Springfield first becomes "North, Springfield, ", then "North, ".
        String cityWithPrefix1 = "," + city; // For replacing
        String checkedAddress = area.replace(cityWithPrefix, "").replace(cityWithPrefix1, ""); // Replacing redundent city values

        // Now we need to check that selected area doesnt match selected sub area coz some have same strings
        if (selectedSubArea.toLowerCase().contains(selectedArea.toLowerCase())) {
            // The area is dropped when the sub area text contains it, ignoring case: area Park and
            // sub area Park View give "Park View, " with no separate "Park, ".
            checkedAddress = ""; // Remove because sub area and area are same
        }

        if (selectedSubArea.equalsIgnoreCase(selectedArea))
        {
            checkedAddress = "";
        }

        // If City containing subarea
        if (actualSubArea.contains(city)) {
            // Remove contents of city
            city = "";
            // This branch runs when the sub area text contains the city name, and also whenever
            // the city is empty, since every string contains "". The city is then dropped, and the
            // sub area ends the address without a trailing comma, e.g. "Springfield Heights".
            if (!selectedSubArea.isEmpty()) {
                actualSubArea = selectedSubArea;
            }
        }


        // With an empty checkedAddress this is trivially true. Otherwise it drops an area that
        // already appears word for word, with matching case, inside the sub area part.
        if (actualSubArea.contains(checkedAddress)) {
            checkedAddress = ""; // Removing the area to replace sub area
        }


        // With no sub area, the area keeps its separator before the city: "House No. 12, Street
        // No. 5, North, Springfield".
        newAddress = house + street + checkedAddress + actualSubArea + city;
        binding.fullAddress.setText(newAddress);
    }

    /**
     * Sets up the header and the pick fields, then starts the current-address fetch; the city
     * fetch is started separately by onCreateView.
     */
    private void initializations() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Request Shifting", true, R.color.black_to_white);
        }

        // Below code will stop user from typing values into the items of auto complete
        binding.searchableCity.setInputType(InputType.TYPE_NULL);
        binding.searchableArea.setInputType(InputType.TYPE_NULL);
        binding.searchableSubArea.setInputType(InputType.TYPE_NULL);
        binding.searchableLocation.setInputType(InputType.TYPE_NULL);

        // The location list is local and fixed, so it is bound at once; the other three lists wait
        // for their fetches.
        initSearchableSpinner(binding.searchableLocation, location_array);
        binding.menu1.setEnabled(false);
        // The city menu is disabled here and enabled only by getCities on success.
        binding.menu.setEnabled(false);
        binding.menu2.setEnabled(false);


        // The loader shown here is hidden by the handlers of getCurrentAddress.
        loader.show();
        getCurrentAddress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view on every resume, not only on first display.
        FirebaseLogs.trackScreenView(getContext(), "CustomerShiftingForm", "CustomerShiftingForm");
    }


    /**
     * Uses getCitiesLink with its own parameter keys (userId, sessionId, action, plus
     * environment); the cities keep the order the server sends and are not sorted.
     */
    private void getCities() {
        StringRequest request = new StringRequest(Request.Method.POST, getCitiesLink,
                response -> {
                    Log.i("RESPONSE", "GET CITIES RESPONSE " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // The array is replaced as a whole, so the city watcher and focus
                            // check only ever see a complete list.
                            city_array = new String[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobj = jsonArray.getJSONObject(i);
                                city_array[i] = jobj.getString("city_value");
                            }
                            // The success path does not hide the loader; only the failure paths
                            // below do.
                            initSearchableSpinner(binding.searchableCity, city_array);
                            binding.menu.setEnabled(true);
                        } else {
                            // On failure city_array stays empty and the city menu disabled, so no
                            // city can be picked in this view.
                            loader.hide();
                            CustomDialog.showDialog(getContext(), "error", jsonObject.getString("message"), "Okay", null, null, null, false);
                        }

                    } catch (Exception e) {
                        loader.hide();
                        CustomDialog.showDialog(getContext(), "error", "Error getting cities", "Okay", null, null, null, false);
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
            loader.hide();
            CustomDialog.showDialog(getContext(), "error", "Error getting cities", "Okay", null, null, null, false);
            Log.i("Volley Response", "error" + error);
            FirebaseLogs.recordException(error);


        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", PrefUtil.getUserID().trim());
                params.put("action", "getCitiesData");
                params.put("sessionId", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("environment", "PRODUCTION");
                Log.i("PARAMETERS", "Parameters Passed UserId: " + PrefUtil.getUserID() + "Action: getAreaList City: " + selectedCity);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            request.setTag("CustomerShiftingFragmentAPICall");
            requestQueue.add(request);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any arguments bundle when the fragment is destroyed.
        if (getArguments() != null) getArguments().clear();
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Cancelled requests deliver no callbacks, so no handler can run after binding is
            // cleared on the next line.
            if (requestQueue != null) {
                requestQueue.cancelAll("CustomerShiftingFragmentAPICall");
            }
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
