/*
 * Shows one Wi-Fi entry's SSID name and lets the user rename it or set a new password, switching
 * between a details panel, an SSID-edit panel and a password-change panel. The `position` argument
 * indexes a list parsed from the JSON array held by PrefUtil, and the `layoutType` string tells
 * adjustView which panel to show. Proceed validates the visible panel and posts form parameters
 * through Volley. On success it rewrites the cached JSON, reparses it, records a log entry and
 * returns to details. onResume reparses the cache before adjustView reads it, and onDestroyView
 * cancels tagged requests before dropping the binding.
 */
package com.raltetro.fragments.More.NetworkManagement.WifiSettings;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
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
import com.raltetro.databinding.FragmentWifiSettingDetailsBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.WifiSettingsModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class WifiSettingsDetailsFragment extends Fragment {


    /**
     * Set in onCreateView and nulled in onDestroyView; every listener and network callback reads
     * views through it.
     */
    private FragmentWifiSettingDetailsBinding binding;
    private Loader loader;
    /**
     * Track whether each password field shows plain text; the toggle icons flip them and choose
     * the next transformation from them.
     */
    private Boolean passwordShown = false, confirmPasswordShown = false;
    /**
     * Index into both wifiSettingsData and the cached JSON array; it stays 0 when the fragment has
     * no arguments.
     */
    private int position;
    private RequestQueue requestQueue;
    /**
     * One of "details", "changeSSID" or "changePassword", compared case-insensitively by
     * adjustView; any other value makes adjustView change nothing.
     */
    private String layoutType = "details";
    /**
     * Assigned by saveLogs to the endpoint matching the logged action just before the entry is
     * sent.
     */
    private String logsAPI;
    /**
     * Filled by getAPIs during onCreateView and empty until then.
     */
    private String ssidNameChangeLogsApi = "", passwordChangeLogsApi = "";
    /**
     * Rebuilt in place by parseWifiSettingsData from the cached JSON; entries hold name, index and
     * band.
     */
    private List<WifiSettingsModal> wifiSettingsData = new ArrayList<>();

    /**
     * Matches any single-line string with no two of + ! @ # $ % ^ - back to back, so "ab+c"
     * matches while "ab+!c" does not.
     */
    public final Pattern specialCharactersPattern =
            Pattern.compile("^(?!.*[\\+\\!\\@\\#\\$\\%\\^\\-]{2}).*$");
    public WifiSettingsDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the index in the arguments bundle so it survives fragment recreation; onCreate reads
     * it back under the same "position" key.
     */
    public static WifiSettingsDetailsFragment newInstance(int param1) {
        WifiSettingsDetailsFragment fragment = new WifiSettingsDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("position", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            Log.i("SpeedUp", "POSITION IS " + position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        binding = FragmentWifiSettingDetailsBinding.inflate(inflater, container, false);
        // Any exception during setup is only logged and the root is still returned, so the
        // listeners registered after the failing step stay unset.
        try {
            initializations();
            getAPIs();
            passwordGuidelinesWorking();
            ssidGuidelinesWorking();
            // A release counts as a tap on the end drawable when its raw X is at or past the
            // field's right edge minus that drawable's width; with right 1000 and width 60, X 940
            // or more opens the SSID editor.
            binding.ontName.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int drawableWidth = binding.ontName.getCompoundDrawables()[2].getBounds().width();
                    if (event.getRawX() >= (binding.ontName.getRight() - drawableWidth)) {
                        Log.i("WIFI_SETTINGS", "EDIT NAME CLICKED");
                        layoutType = "changeSSID";
                        adjustView();
                    }
                }
                // Returning true consumes every touch, so the name field never gets its default
                // touch handling.
                return true;
            });

            binding.btnChangePassword.setOnClickListener(view -> {
                layoutType = "changePassword";
                adjustView();
            });

            binding.btnCancel.setOnClickListener(v -> {
                layoutType = "details";
                adjustView();
            });

            passwordWorking();

            backFunctionality();

            // The action is chosen by which panel is visible rather than by layoutType; the SSID
            // panel is checked first.
            binding.btnProceed.setOnClickListener(view -> {
                if (binding.wifiNameLayout.nameLayout.getVisibility() == View.VISIBLE) { // Update SSID Name
                    FirebaseLogs.trackEvent(getContext(), "change_ssid");
                    if (validateSsidFields()) {
                        updateRecord("CHANGE_SSID");
                    }
                } else if (binding.wifiPasswordLayout.passwordChangeLayout.getVisibility() == View.VISIBLE) { // Change Password
                    Bundle bundle = new Bundle();
                    FirebaseLogs.trackEvent(getContext(), "change_wifi_password");
                    if (validatePasswordFields()) {
                        updateRecord("CHANGE_PASSWORD");
                    }
                }
            });

            // Both switches share infoText, so turning either on shows its band message and
            // turning it off hides the text.
            binding.wifiPasswordLayout.bothSwitchPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    binding.infoText.setText("The password for both bands will automatically be updated");
                    binding.infoText.setVisibility(View.VISIBLE);
                } else {
                    binding.infoText.setVisibility(View.GONE);
                }
            });

            binding.wifiNameLayout.bothSwitchSsid.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    binding.infoText.setText("The SSID Name for both bands will automatically be updated");
                    binding.infoText.setVisibility(View.VISIBLE);
                } else {
                    binding.infoText.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            Log.i("WIFI", "EXCEPTION HERE IS " + e);
        }
        return binding.getRoot();
    }

    /**
     * Creates the loader that updateRecord shows and hides; the shadow-colour setters exist only
     * from API 28, hence the version check.
     */
    private void initializations() {
        loader = new Loader(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.ontNameCard.setOutlineAmbientShadowColor(ContextCompat.getColor(getContext(), R.color.blue13));
            binding.ontNameCard.setOutlineSpotShadowColor(ContextCompat.getColor(getContext(), R.color.blue13));
            binding.wifiPasswordLayout.passwordCard.setOutlineAmbientShadowColor(ContextCompat.getColor(getContext(), R.color.blue13));
            binding.wifiPasswordLayout.passwordCard.setOutlineSpotShadowColor(ContextCompat.getColor(getContext(), R.color.blue13));
            binding.wifiPasswordLayout.confirmPasswordCard.setOutlineAmbientShadowColor(ContextCompat.getColor(getContext(), R.color.blue13));
            binding.wifiPasswordLayout.confirmPasswordCard.setOutlineSpotShadowColor(ContextCompat.getColor(getContext(), R.color.blue13));
            binding.wifiNameLayout.nameCard.setOutlineAmbientShadowColor(ContextCompat.getColor(getContext(), R.color.blue13));
            binding.wifiNameLayout.nameCard.setOutlineSpotShadowColor(ContextCompat.getColor(getContext(), R.color.blue13));
        }
    }

    /**
     * Sends the SSID or password change for the current entry. Parameters are built lazily in
     * getParams, and the response decides between success handling, session expiry and a warning.
     * Each outcome except session expiry is written to the logs.
     */
    public void updateRecord(String key) {
        Log.i("wifi_password_change", "within_change_wifi_password");
        TokenExpiration tokenExpiration = new TokenExpiration(getContext());
        loader.show();
        // Endpoint is the concatenation of two string resources.
        String apiName = getString(R.string.api_path_es) + getString(R.string.wifi_settings_api);
        StringRequest jsonArrayRequest = new StringRequest(Request.Method.POST, apiName, response -> {
            try {
                Log.i("wifi_password_change", "wifi_password_change_response:" + response);
                loader.hide();
                JSONObject apiResponse = new JSONObject(response);
                // A "success" responsetype shows the server message. For an SSID change it also
                // patches the cached JSON so the details view can show the new name without
                // refetching.
                if (apiResponse.getString("responsetype").equalsIgnoreCase("success")) {
                    CustomDialog.showDialog(getContext(), "success", apiResponse.getString("message"), "Okay", null, null, null, false);
                    if (key.equalsIgnoreCase("CHANGE_SSID")) {
                        // Replaces SSIDNAME at this entry with the trimmed edited name, leaving
                        // the entry's other keys as they were.
                        JSONArray Obj = new JSONArray(PrefUtil.getWifiSettingsData());
                        Obj.getJSONObject(position).remove("SSIDNAME");
                        Log.i("DETAILS", "STEP 1 " + Obj);
                        Obj.getJSONObject(position).put("SSIDNAME", binding.wifiNameLayout.name.getText().toString().trim());
                        Log.i("DETAILS", "STEP 2 " + Obj);
                        // When the both-bands switch is on, the other entry gets the same name,
                        // matching a request that was sent with SSIDINDEX "2".
                        if (binding.wifiNameLayout.bothSwitchSsid.isChecked()) {
                            Obj.getJSONObject(getOtherPosition()).remove("SSIDNAME");
                            Log.i("DETAILS", "STEP 3 " + Obj);
                            Obj.getJSONObject(getOtherPosition()).put("SSIDNAME", binding.wifiNameLayout.name.getText().toString().trim());
                            Log.i("DETAILS", "STEP 4 " + Obj);
                        }
                        // Written back before parseWifiSettingsData runs, so the reparsed list
                        // already carries the new name.
                        PrefUtil.setWifiSettingsData(Obj.toString());
                    }

                    // saveLogs must run before adjustView, because adjustView's details branch
                    // clears the name field and unchecks the switches that saveLogs reads.
                    layoutType = "details";
                    saveLogs(key, "success", "success", apiResponse.getString("message"));
                    parseWifiSettingsData();
                    adjustView();

                } else if (apiResponse.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                    CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                    tokenExpiration.expireToken(false);
                } else {
                    CustomDialog.showDialog(getContext(), "warning", apiResponse.getString("message"), "Okay", null, null, null, false);
                    saveLogs(key, "success", "failure", apiResponse.getString("message"));

                }
            } catch (Exception err) {
                loader.hide();
                Log.i("change_wifi_pass_API", err.toString());
                CustomDialog.showDialog(getContext(), "warning", getString(R.string.update_settings_error_msg), "Okay", null, null, null, false);
                saveLogs(key, "success", "failure", err.toString());
                FirebaseLogs.recordException(err);
            }
        }, error -> {
            Log.i("Volley_Response", "error" + error);
            loader.hide();
            CustomDialog.showDialog(getContext(), "warning", getString(R.string.update_settings_error_msg), "Okay", null, null, null, false);
            saveLogs(key, "failure", "failure", error.toString());
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("USERID", PrefUtil.getUserID());
                params.put("KEY", key);
                String index = wifiSettingsData.get(position).ssidindex();
                if (key.equalsIgnoreCase("CHANGE_SSID")) {
                    params.put("SSIDNAME", binding.wifiNameLayout.name.getText().toString().trim());
                    if (binding.wifiNameLayout.bothSwitchSsid.isChecked()) {
                        index = "2";
                    }
                } else if (key.equalsIgnoreCase("CHANGE_PASSWORD")) {
                    params.put("PASSWORD", binding.wifiPasswordLayout.password.getText().toString().trim());
                    if (binding.wifiPasswordLayout.bothSwitchPassword.isChecked()) {
                        index = "2";
                    }
                }

                params.put("SSIDINDEX", index);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                Log.i("WIFI_SETTINGS", "PARAMS ARE " + params.keySet());
                return params;
            }
        };
        // Allows 100000 ms per attempt with Volley's default retry count and backoff multiplier.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Without a context the request is not queued. The queue is created once and reused, and
        // the tag lets onDestroyView cancel pending calls.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            jsonArrayRequest.setTag("WifiSettingsDetailsFragmentAPICall");
            requestQueue.add(jsonArrayRequest);
        }
    }

    /**
     * Checks run in order: empty, then over 32 characters, then containing '&'. The first failure
     * shows its dialog and returns false. Length is counted on the untrimmed text, so 33
     * characters fails even if some are spaces.
     */
    private boolean validateSsidFields() {
        String password = binding.wifiNameLayout.name.getText().toString();
        if (password.isEmpty()) {
            CustomDialog.showDialog(getContext(), "warning", getString(R.string.ssid_name_validation_msg), "Okay", null, null, null, false);
            return false;
        } else if (password.length() > 32) {
            CustomDialog.showDialog(getContext(), "warning", getString(R.string.ssid_validation_length_msg), "Okay", null, null, null, false);
            return false;
        } else if (password.contains("&")) {
            CustomDialog.showDialog(getContext(), "warning", getString(R.string.ssid_validation_special_character_msg), "Okay", null, null, null, false);
            return false;
        }
        return true;
    }

    /**
     * Passwords must be 8 to 16 characters inclusive, so 7 fails the lower bound and 17 the upper.
     * '&' is rejected next, and the confirmation must then be non-empty and equal to the password.
     */
    private boolean validatePasswordFields() {
        String password = binding.wifiPasswordLayout.password.getText().toString();
        String confirmPassword = binding.wifiPasswordLayout.confirmPassword.getText().toString().trim();
        if (password.isEmpty()) {
            CustomDialog.showDialog(getContext(), "warning", getString(R.string.wifi_password_required_validation_msg), "Okay", null, null, null, false);
            return false;
        } else if (password.length() < 8) {
            CustomDialog.showDialog(getContext(), "warning", getString(R.string.wifi_password_lower_length_validation_msg), "Okay", null, null, null, false);
            return false;
        } else if (password.length() > 16) {
            CustomDialog.showDialog(getContext(), "warning", getString(R.string.wifi_password_higher_length_validation_msg), "Okay", null, null, null, false);
            return false;
        } else if (password.contains("&")) {
            CustomDialog.showDialog(getContext(), "warning", getString(R.string.wifi_password_special_character_msg), null, null, null, null, false);
            return false;
        } else if (confirmPassword.isEmpty()) {
            CustomDialog.showDialog(getContext(), "warning", getString(R.string.wifi_confirm_password_required_validation_msg), "Okay", null, null, null, false);
            return false;
        } else if (!password.equals(confirmPassword)) {
            CustomDialog.showDialog(getContext(), "warning", getString(R.string.wifi_password_matched_validation_msg), "Okay", null, null, null, false);
            return false;
        }
        return true;
    }

    /**
     * Touching either field outlines its card in light blue and the other in white. Returning
     * false lets the field still take focus and place the cursor.
     */
    private void passwordWorking() {
        binding.wifiPasswordLayout.password.setOnTouchListener((v, event) -> {
            binding.wifiPasswordLayout.confirmPasswordCard.setStrokeColor(getContext().getColor(R.color.white));
            binding.wifiPasswordLayout.passwordCard.setStrokeColor(getContext().getColor(R.color.light_blue));
            return false;
        });

        binding.wifiPasswordLayout.confirmPassword.setOnTouchListener((v, event) -> {
            binding.wifiPasswordLayout.confirmPasswordCard.setStrokeColor(getContext().getColor(R.color.light_blue));
            binding.wifiPasswordLayout.passwordCard.setStrokeColor(getContext().getColor(R.color.white));
            return false;
        });

        // Setting a null transformation shows plain text and PasswordTransformationMethod masks it
        // again. The cursor is moved to the end after each switch.
        binding.wifiPasswordLayout.confirmPasswordToggleIcon.setOnClickListener(view -> {
            if (confirmPasswordShown) {
                binding.wifiPasswordLayout.confirmPassword.setTransformationMethod(new PasswordTransformationMethod());
                binding.wifiPasswordLayout.confirmPasswordToggleIcon.setImageResource(R.drawable.see_password_icon);
                confirmPasswordShown = false;
                binding.wifiPasswordLayout.confirmPassword.setSelection(binding.wifiPasswordLayout.confirmPassword.getText().length());
            } else {
                binding.wifiPasswordLayout.confirmPassword.setTransformationMethod(null);
                binding.wifiPasswordLayout.confirmPasswordToggleIcon.setImageResource(R.drawable.hide_password_icon);
                confirmPasswordShown = true;
                binding.wifiPasswordLayout.confirmPassword.setSelection(binding.wifiPasswordLayout.confirmPassword.getText().length());
            }
        });

        binding.wifiPasswordLayout.passwordToggleIcon.setOnClickListener(view -> {
            if (passwordShown) {
                binding.wifiPasswordLayout.password.setTransformationMethod(new PasswordTransformationMethod());
                binding.wifiPasswordLayout.passwordToggleIcon.setImageResource(R.drawable.see_password_icon);
                passwordShown = false;
                binding.wifiPasswordLayout.password.setSelection(binding.wifiPasswordLayout.password.getText().length());
            } else {
                binding.wifiPasswordLayout.password.setTransformationMethod(null);
                binding.wifiPasswordLayout.passwordToggleIcon.setImageResource(R.drawable.hide_password_icon);
                passwordShown = true;
                binding.wifiPasswordLayout.password.setSelection(binding.wifiPasswordLayout.password.getText().length());
            }
        });
    }

    /**
     * Swaps panels for the current layoutType. Every branch reads wifiSettingsData, so an empty or
     * short list throws, and the exception is only recorded.
     */
    private void adjustView() {
        try {
            if (layoutType.equalsIgnoreCase("details")) {
                Log.i("DETAILS", "ONT NAME IS " + position + wifiSettingsData.get(position).ssidname());
                binding.ontName.setText(wifiSettingsData.get(position).ssidname());
                binding.btnChangePassword.setVisibility(View.VISIBLE);
                binding.ontNameCard.setVisibility(View.VISIBLE);
                binding.wifiPasswordLayout.passwordChangeLayout.setVisibility(View.GONE);
                binding.wifiNameLayout.nameLayout.setVisibility(View.GONE);
                binding.confirmationButtons.setVisibility(View.GONE);
                binding.ssidNameLabel.setVisibility(View.VISIBLE);
                binding.infoText.setVisibility(View.GONE);
                // Returning to details clears the edit fields and switches, so a reopened editor
                // starts blank apart from the copied name.
                refreshFields();
            } else if (layoutType.equalsIgnoreCase("changeSSID")) { // SSID Name
                binding.btnChangePassword.setVisibility(View.GONE);
                binding.ontNameCard.setVisibility(View.GONE);
                binding.wifiNameLayout.nameLayout.setVisibility(View.VISIBLE);
                binding.confirmationButtons.setVisibility(View.VISIBLE);
                binding.ssidNameLabel.setVisibility(View.GONE);
                // Starts the editor from the displayed name with the cursor at its end.
                binding.wifiNameLayout.name.setText(binding.ontName.getText());
                binding.wifiNameLayout.name.setSelection(binding.wifiNameLayout.name.getText().length());
                binding.wifiNameLayout.name.requestFocus();
                binding.wifiNameLayout.nameCard.setStrokeColor(getContext().getColor(R.color.light_blue));
                binding.infoText.setVisibility(View.GONE);

                // The both-bands option needs a second entry; with two or more, its label names
                // the band of the entry from getOtherPosition.
                if (wifiSettingsData.size() < 2) {
                    binding.wifiNameLayout.bothSwitchContainer.setVisibility(View.GONE);
                    binding.wifiNameLayout.bothSwitchLabelSsid.setVisibility(View.GONE);
                } else {
                    binding.wifiNameLayout.bothSwitchContainer.setVisibility(View.VISIBLE);
                    binding.wifiNameLayout.bothSwitchLabelSsid.setVisibility(View.VISIBLE);
                    binding.wifiNameLayout.bothSwitchLabelSsid.setText("Use the same SSID name for " + wifiSettingsData.get(getOtherPosition()).band());
                }
            } else if (layoutType.equalsIgnoreCase("changePassword")) { // Password
                binding.btnChangePassword.setVisibility(View.GONE);
                binding.ontNameCard.setVisibility(View.GONE);
                binding.wifiPasswordLayout.passwordChangeLayout.setVisibility(View.VISIBLE);
                binding.confirmationButtons.setVisibility(View.VISIBLE);
                binding.ssidNameLabel.setVisibility(View.GONE);
                binding.wifiPasswordLayout.password.requestFocus();
                binding.wifiPasswordLayout.confirmPasswordCard.setStrokeColor(getContext().getColor(R.color.white));
                binding.wifiPasswordLayout.passwordCard.setStrokeColor(getContext().getColor(R.color.light_blue));
                binding.infoText.setVisibility(View.GONE);
                if (wifiSettingsData.size() < 2) {
                    binding.wifiPasswordLayout.bothSwitchPassword.setVisibility(View.GONE);
                    binding.wifiPasswordLayout.bothSwitchLabelPassword.setVisibility(View.GONE);
                } else {
                    binding.wifiPasswordLayout.bothSwitchPassword.setVisibility(View.VISIBLE);
                    binding.wifiPasswordLayout.bothSwitchLabelPassword.setVisibility(View.VISIBLE);
                    binding.wifiPasswordLayout.bothSwitchLabelPassword.setText("Use the same Wifi password for " + wifiSettingsData.get(getOtherPosition()).band());
                }
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Unchecking a switch that was on also fires its listener, which hides infoText.
     */
    private void refreshFields() {
        binding.wifiNameLayout.name.setText("");
        binding.wifiPasswordLayout.password.setText("");
        binding.wifiPasswordLayout.confirmPassword.setText("");
        binding.wifiNameLayout.bothSwitchSsid.setChecked(false);
        binding.wifiPasswordLayout.bothSwitchPassword.setChecked(false);

    }

    /**
     * Pairs entry 0 with 1 and every other position with 0, so position 1 or 2 both yield 0.
     */
    private int getOtherPosition() {
        if (position == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * A back-key release inside any edit field returns to details and is consumed. The key press
     * itself returns false and passes on.
     */
    private void backFunctionality() {
        binding.wifiPasswordLayout.confirmPassword.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                layoutType = "details";
                adjustView();
                return true;
            }
            return false;
        });

        binding.wifiPasswordLayout.password.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                layoutType = "details";
                adjustView();
                return true;
            }
            return false;
        });

        binding.wifiNameLayout.name.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                layoutType = "details";
                adjustView();
                return true;
            }
            return false;
        });

    }

    /**
     * Reparses the cache each time the fragment resumes so adjustView has data. On first display
     * ontName is empty and differs from a stored name such as "HomeNet", which forces details;
     * otherwise the current panel is re-applied.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Log.i("DETAILS", "PAGE RESUMED" + position + PrefUtil.getWifiSettingsData());
            parseWifiSettingsData();
            if (wifiSettingsData.size() > 0) {
                if (!binding.ontName.getText().toString().trim().equals(wifiSettingsData.get(position).ssidname())) {
                    layoutType = "details";
                }
                adjustView();
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * `type` selects the endpoint and payload, `result` records the transport outcome and
     * `response` the API outcome. SSID changes log the new name and password changes log "type"
     * "ONT" without the password. The index follows the same "2" rule as getParams.
     */
    private void saveLogs(String type, String result, String response, String responseMessage) {
        Logs logs = new Logs(getContext());
        JSONObject logsObj = new JSONObject();
        try {
            String index = wifiSettingsData.get(position).ssidindex();
            if (type.equalsIgnoreCase("CHANGE_SSID")) {
                logsAPI = ssidNameChangeLogsApi;
                logsObj.put("ssidName", binding.wifiNameLayout.name.getText().toString().trim());
                if (binding.wifiNameLayout.bothSwitchSsid.isChecked()) {
                    index = "2";
                }
            } else if (type.equalsIgnoreCase("CHANGE_PASSWORD")) {
                logsAPI = passwordChangeLogsApi;
                logsObj.put("type", "ONT");
                if (binding.wifiPasswordLayout.bothSwitchPassword.isChecked()) {
                    index = "2";
                }
            }
            logsObj.put("ssidIndex", index);
            logsObj.put("apiResult", result);
            logsObj.put("apiResponse", response);
            logsObj.put("apiResponseMessage", responseMessage);
            logsObj.put("loginId", PrefUtil.getLoginId().trim());
            logs.saveLogs(logsObj, logsAPI);
        } catch (Exception err) {
            FirebaseLogs.recordException(err);
        }
    }

    /**
     * Cuts the name to 32 characters as it is entered, so pasting 40 keeps the first 32. The
     * deletion re-enters this watcher, which then sees 32 and stops. The snackbar call assumes the
     * host activity is MainActivity.
     */
    private void ssidGuidelinesWorking() {
        binding.wifiNameLayout.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("WIFI", "After text changed");
                if (s.length() > 32) {
                    s.delete(32, s.length());
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), R.string.ssid_validation_max_length_msg, "warning");
                    }
                }
            }
        });
    }

    /**
     * The list is cleared only after the JSON parses, so invalid JSON leaves the previous entries.
     * A missing key stops the loop and keeps only the entries before the bad one.
     */
    private void parseWifiSettingsData() {
        try {
            JSONArray data = new JSONArray(PrefUtil.getWifiSettingsData());
            wifiSettingsData.clear();
            for (int i = 0; i < data.length(); i++) {
                wifiSettingsData.add(new WifiSettingsModal(data.getJSONObject(i).getString("SSIDNAME"), data.getJSONObject(i).getString("SSIDINDEX"), data.getJSONObject(i).getString("BAND")));
            }
        } catch (Exception err) {
            FirebaseLogs.recordException(err);
        }
    }

    /**
     * The password watcher cuts input to 16 characters in the same way the SSID watcher does for
     * 32. The confirmation watcher flags a mismatch only when the confirmation is non-blank. It
     * runs only when the confirmation text changes, so later edits to the password are not
     * rechecked there.
     */
    private void passwordGuidelinesWorking() {
        binding.wifiPasswordLayout.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("WIFI", "Before text changes");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("WIFI", "On text changed");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("WIFI", "After text changed");
                if (s.length() > 16) {
                    s.delete(16, s.length());
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), R.string.wifi_password_max_length_validation_msg, "warning");
                    }
                }
            }
        });

        binding.wifiPasswordLayout.confirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank confirmation text or an exact match resets the card to light blue and
                // hides the error text.
                if (!s.toString().equals(binding.wifiPasswordLayout.password.getText().toString()) && !s.toString().trim().equals("")) {
                    binding.wifiPasswordLayout.confirmPasswordCard.setStrokeColor(getContext().getColor(R.color.redForErrorText));
                    binding.wifiPasswordLayout.confirmPasswordErrorText.setVisibility(View.VISIBLE);
                } else {
                    binding.wifiPasswordLayout.confirmPasswordCard.setStrokeColor(getContext().getColor(R.color.light_blue));
                    binding.wifiPasswordLayout.confirmPasswordErrorText.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Both log endpoints share the logs base path resource, so saveLogs can post either one.
     */
    private void getAPIs() {
        ssidNameChangeLogsApi = getString(R.string.logs_api_path) + getString(R.string.ssid_name_change_logs);
        passwordChangeLogsApi = getString(R.string.logs_api_path) + getString(R.string.password_change_logs);
    }

    /**
     * Cancelling the tagged requests before nulling binding keeps queued responses from reaching
     * views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (requestQueue != null) {
                requestQueue.cancelAll("WifiSettingsDetailsFragmentAPICall");
            }
            binding = null;
        } catch(Exception err) {
            FirebaseLogs.recordException(err);
        }

    }


    /**
     * Returns true at the first character that is not a digit, letter or whitespace and not one of
     * + ! @ # $ % ^ -. "ab&c" returns true at '&', while "ab-c" and the empty string return false.
     */
    private Boolean checkSpecialCharacters(String s) {
        for (int i = 0; i < s.length(); i++) {
            Character ch = s.charAt(i);
            if (!Character.isDigit(ch) && !Character.isLetter(ch) && !Character.isWhitespace(ch) && !ch.equals('+') && !ch.equals('!') && !ch.equals('@') && !ch.equals('#') && !ch.equals('$') && !ch.equals('%') && !ch.equals('^') && !ch.equals('-')) {
                Log.i("ACCOUNT PASSWORD", "IN HERE " + ch);
                return true;
            }
        }
        return false;
    }

}
