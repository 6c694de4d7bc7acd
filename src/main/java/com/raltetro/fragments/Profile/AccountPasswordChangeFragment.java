/*
 * Lets a signed-in user change the account password from three fields: old, new and confirm. Text
 * watchers flag rule and match errors as the user types, and the button runs validateFields before
 * changeAccountPassword posts the form with Volley. onCreateView must run getAPIs and
 * initializations first, because the request and saveLogs read the URLs and the loader those steps
 * set. Each validation failure and each server outcome goes through saveLogs, which reuses one
 * shared JSONObject. A successful change clears stored preferences and opens the login screen,
 * while an "Invalid Credentials" reply expires the token instead.
 */
package com.raltetro.fragments.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.LoginActivity;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.databinding.FragmentChangeAccountPasswordBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPasswordChangeFragment extends Fragment{
    private FragmentChangeAccountPasswordBinding binding;
    /**
     * Shared by every saveLogs call; the same four keys are overwritten each time, so each upload
     * carries only the latest outcome.
     */
    private JSONObject logs_data = new JSONObject();
    private String logsAPI;
    private String changePasswordAPI;
    private RequestQueue requestQueue;
    private Loader loader;
    /**
     * Whole string of 8 to 20 characters with at least one letter and one digit anywhere:
     * "abc12345" matches, "abcdefgh" fails for lacking a digit and "a1" fails on length.
     */
    public final Pattern textPattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).{8,20}$");
    /**
     * Matches any string that never has two characters from @ + $ , : . - side by side, so "a.b-c"
     * matches while "a..b" and "a@-b" do not.
     */
    public final Pattern specialCharactersPattern = Pattern.compile("^(?!.*[\\@\\+\\$\\,\\:\\.\\-]{2}).*$");


    public AccountPasswordChangeFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChangeAccountPasswordBinding.inflate(inflater, container, false);
        // Order matters here: getAPIs fills the URLs, and initializations creates the loader and
        // clears the fields before passwordWorking attaches its watchers, so those setText calls
        // raise no watcher events. An exception in any step is recorded, and the remaining steps,
        // including the click listener, are skipped.
        try {
            getAPIs();
            adjustHeader();
            initializations();
            passwordWorking();

            binding.btnChangePassword.setOnClickListener(v -> {
              FirebaseLogs.trackEvent(getContext(),"account_password_change");
              if (validateFields())
                {
                    // The values are read again after validateFields passed on the same text, and
                    // they go to the request untrimmed.
                    String oldPassword = binding.oldPassword.getText().toString();
                    String newPassword = binding.newPassword.getText().toString();
                    changeAccountPassword(oldPassword, newPassword);
                }
            });
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseLogs.trackScreenView(getContext(),"AccountPasswordChangeFragment","AccountPasswordChangeFragment");
    }

    /**
     * Shows the loader and posts the form to changePasswordAPI; the response path, its catch and
     * the error listener each hide the loader before showing a dialog or toast. The success branch
     * is chosen only when "responsetype" equals "success", ignoring case; otherwise the "message"
     * text picks between the session-expired path and a plain warning. A missing key or bad JSON
     * lands in the catch, which logs apiResult "success" because the call itself returned.
     */
    public void changeAccountPassword(String oldPassword,String newPassword){
        loader.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,changePasswordAPI,
                response -> {
                    try{
                        loader.hide();
                        Log.i("AccountPasswordChangeAPI","account_password_change_response:"+response);
                        Log.i("AccountPasswordChangeAPI","API:"+changePasswordAPI);
                        JSONObject jsonObject = new JSONObject(response);
                        String responseType = jsonObject.getString("responsetype");
                        if(responseType.equalsIgnoreCase("success")){
                            // Both callback arguments given to the dialog call logOut, so the user
                            // is sent to login after the change whichever of them the dialog runs.
                            CustomDialog.showDialog(getContext(), "success","Password has been changed successfully.", "Okay", null, () -> logOut(), () -> logOut(), false);
                            saveLogs("success","success",jsonObject.getString("message"));
                        }else if(jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")){
                            CustomToast.showToast(getContext(), getString(R.string.session_expired),"error");
                            saveLogs("success","failure",jsonObject.getString("message"));
                            TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                            tokenExpiration.expireToken(false);
                        }else{
                            CustomDialog.showDialog(getContext(), "warning",jsonObject.getString("message"), "Okay", null, null, null, false);
                            saveLogs("success","failure",jsonObject.getString("message"));
                        }
                    }catch (Exception e){
                        loader.hide();
                        Log.i("AccountPasswordChangeAPI",e.toString());
                        CustomDialog.showDialog(getContext(),  "error","System error has been occurred. For further assistance feel free to contact Customer Support (555) 555 0100.", "Okay", null, null, null, false);
                        FirebaseLogs.recordException(e);
                        saveLogs("success","failure",e.toString());
                    }

                }, error -> {
            // Network failures and timeouts arrive here once Volley's retry is used up, and they
            // are logged with apiResult "failure", unlike the parse-error path.
            Log.i("AccountPasswordChangeAPI","error"+error);
            loader.hide();
            CustomDialog.showDialog(getContext(),  "error","System error has been occurred. For further assistance feel free to contact Customer Support (555) 555 0100.", "Okay", null, null, null, false);
            FirebaseLogs.recordException(error);
            saveLogs("failure","failure",error.toString());

        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this while building the POST body. The stored identifiers are
                // trimmed, but both passwords are sent exactly as typed.
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("value", newPassword);
                params.put("oldpass", oldPassword);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                // Only the parameter names are logged; the values hold passwords and session secrets.
                Log.i("AccountPasswordChangeAPI","accounts_pass_params:"+params.keySet());
                return params;
            }
        };
        // Timeout of 100000 ms, one retry and a backoff multiplier of 1.0. Volley grows the
        // timeout by timeout times multiplier, so the retry waits up to 200000 ms before the error
        // listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        // Without a context no queue can be built and the request is not sent. The queue is
        // created once and reused, and the tag lets onDestroyView cancel pending calls.
        if (getContext() != null) {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(getContext());
            stringRequest.setTag("AccountPasswordChangeAPICall");
            requestQueue.add(stringRequest);
        }
    }


    /**
     * The checks run in a fixed order. The first failure logs its message, shows one dialog and
     * returns false.
     */
    public boolean validateFields(){
        String oldPassword = binding.oldPassword.getText().toString();
        String newPassword = binding.newPassword.getText().toString();
        String confirmPassword = binding.confirmPassword.getText().toString();
        String message = "";

        if (oldPassword.isEmpty()) {
            message = "Please enter old password";
            saveLogs("failure","failure",message);
            CustomDialog.showDialog(getContext(), "warning", message, "Okay", null, null, null, false);
            return false;
        }
        else if (newPassword.isEmpty()) {
            message = "Please enter new password";
            saveLogs("failure","failure",message);
            CustomDialog.showDialog(getContext(), "warning", message, "Okay", null, null, null, false);
            return false;
        }
        else if(!textPattern.matcher(newPassword).matches()){
            message = "New password must be 8–20 characters long and contain at least one letter and one number.";
            saveLogs("failure","failure",message);
            CustomDialog.showDialog(getContext(),"warning",message, "Okay", null, null, null, false);
            return false;
        }
        else if (confirmPassword.isEmpty()) {
            message = "Please enter confirm password";
            saveLogs("failure","failure",message);
            CustomDialog.showDialog(getContext(), "warning", message, "Okay", null, null, null, false);
            return false;
        }
        else if (!newPassword.equals(confirmPassword)) {
            message = "New Password and Confirm Password do not match.";
            saveLogs("failure","failure",message);
            CustomDialog.showDialog(getContext(), "warning", message, "Okay", null, null, null, false);
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Each URL joins a base-path string resource with an endpoint resource. getString needs the
     * fragment attached, which holds during onCreateView.
     */
    private void getAPIs(){
        logsAPI = getString(R.string.logs_api_path)+getString(R.string.password_change_logs);
        changePasswordAPI = getString(R.string.api_path_es)+getString(R.string.change_account_password_api);
    }
    /**
     * The cast is applied before the null test, so a host other than MainActivity throws here and
     * onCreateView's catch skips the later setup steps.
     */
    private void adjustHeader(){
        if((MainActivity) getActivity() !=null) {
            ((MainActivity) getActivity()).hideShimmer();
            ((MainActivity) getActivity()).adjustHeader("Profile", false, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }

    }

    /**
     * Must run before changeAccountPassword, which calls loader.show without a null check.
     */
    private void initializations() {
        loader = new Loader(getContext());
        binding.oldPassword.setText("");
        binding.newPassword.setText("");
        binding.confirmPassword.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getArguments() != null) {
            getArguments().clear();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try
        {
            // Cancelling by the tag set in changeAccountPassword stops Volley from delivering
            // pending responses, whose callbacks use the loader and context, once the view is
            // gone. Only then is binding released.
            if(requestQueue!=null){
                requestQueue.cancelAll("AccountPasswordChangeAPICall");
            }
            binding = null;
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }

    }

    private void passwordWorking(){
        binding.newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Both the length test and textPattern require 8 to 20 characters, and the pattern
                // adds the letter-and-digit rule. For example, "password1" gets the correct icon,
                // while "pass" gets the error icon and the error text.
                boolean containsValidCharacters = (s.length() <= 20 && s.length() >= 8) && textPattern.matcher(s).matches();
                if(containsValidCharacters){
                    binding.passwordGuidelinesLayout.guideline1.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_correct_guideline, null),null, null, null);
                    binding.newPasswordContainer.setError(null);
                    binding.newPasswordContainer.setErrorEnabled(false);
                }else {
                    binding.passwordGuidelinesLayout.guideline1.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_error_guideline, null),null, null, null);
                    // A blank field still gets the error icon but no error text, so nothing is
                    // flagged before the user types.
                    if(s.toString().trim().equals("")){
                        binding.newPasswordContainer.setError(null);
                        binding.newPasswordContainer.setErrorEnabled(false);
                    }
                    else{
                        binding.newPasswordContainer.setError("Password does not meet guidelines ");
                        binding.newPasswordContainer.setErrorEnabled(true);
                    }

                }


                //conditions for confirm_password fields.
                if (s.toString().equals(binding.confirmPassword.getText().toString()) || binding.confirmPassword.getText().toString().trim().equals("")) {
                    binding.confirmPasswordContainer.setError(null);
                    binding.confirmPasswordContainer.setErrorEnabled(false);
                }
                else {
                    binding.confirmPasswordContainer.setError("Confirm and new password do not match");
                    binding.confirmPasswordContainer.setErrorEnabled(true);
                }
            }
        });


        binding.confirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Mirrors the check in the new-password watcher, run when the confirm side changes
                // instead.
                if (s.toString().equals(binding.newPassword.getText().toString()) || s.toString().trim().equals("")) {
                    binding.confirmPasswordContainer.setError(null);
                    binding.confirmPasswordContainer.setErrorEnabled(false);
                }
                else {
                    binding.confirmPasswordContainer.setError("Confirm and new password do not match");
                    binding.confirmPasswordContainer.setErrorEnabled(true);
                }

            }
        });
        // The guideline panel shows once the new-password field is touched and hides when either
        // other field is touched. Returning false lets the touch continue to the field's normal
        // handling, such as focus and cursor placement.
        binding.newPassword.setOnTouchListener((v, event) -> {
            binding.passwordGuidelinesLayout.passwordGuidelines.setVisibility(View.VISIBLE);
            return false;
        });
        binding.oldPassword.setOnTouchListener((v, event) -> {
            binding.passwordGuidelinesLayout.passwordGuidelines.setVisibility(View.GONE);
            return false;
        });
        binding.confirmPassword.setOnTouchListener((v, event) -> {
            binding.passwordGuidelinesLayout.passwordGuidelines.setVisibility(View.GONE);
            return false;
        });

    }

    /**
     * True when the password holds at least one of @ + $ , : . -. For example, "ab.c" gives true
     * and "abc1" gives false.
     */
    private boolean containsSpecialCharacter(String password) {
        if (password.contains("@")||
                password.contains("+")||
                password.contains("$")||
                password.contains(",")||
                password.contains(":")||
                password.contains(".")||
                password.contains("-"))
        {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns true at the first character that is not a digit, letter or whitespace and is not one
     * of @ + $ , : . -. So "ab#1" returns true at '#', while "a.b 1" returns false.
     */
    private Boolean checkSpecialCharacters(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i)) && !Character.isLetter(str.charAt(i)) && !Character.isWhitespace(str.charAt(i)) &&
                    Character.valueOf(str.charAt(i)) != '@' && Character.valueOf(str.charAt(i)) != '+'
                    && Character.valueOf(str.charAt(i)) != '$'
                    && Character.valueOf(str.charAt(i)) != ','
                    && Character.valueOf(str.charAt(i)) != ':'
                    && Character.valueOf(str.charAt(i)) != '.'
                    && Character.valueOf(str.charAt(i)) != '-') {
                Log.i("ACCOUNT PASSWORD","IN HERE "+Character.valueOf(str.charAt(i)));
                return true;
            }
        }
        return false;
    }

    /**
     * APIResult tells whether the call completed and apiResponse whether the change succeeded. A
     * local validation failure sends "failure","failure", while a server rejection sends
     * "success","failure". If filling the object throws JSONException, it is recorded and nothing
     * is uploaded.
     */
    private void saveLogs(String APIResult, String apiResponse, String apiResponseMessage){
        try{
            Logs logs = new Logs(getContext());
            logs_data.put("type", "Account");
            logs_data.put("apiResult", APIResult);
            logs_data.put("apiResponse",apiResponse);
            logs_data.put("apiResponseMessage",apiResponseMessage);
            logs.saveLogs(logs_data, logsAPI);
        }catch (JSONException e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Clears every stored preference, marks the user logged out and opens LoginActivity.
     */
    private void logOut(){
        PrefUtil.clearAll();
        PrefUtil.setLoggedIn(false);
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
