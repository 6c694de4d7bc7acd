/*
 * Shows the user's whitelisted domains in a one-column list, adds a domain when the end icon of
 * the input field is tapped, and removes a domain when a list item is tapped. onCreateView builds
 * the endpoint URLs and calls getDomains, whose response fills payment_array; initData then copies
 * it into paymentData and initView rebuilds the adapter. whitelist_domain and remove_domain each
 * POST to the same endpoint with a different action. Each shows the outcome, fills the shared
 * logs_data object, sends it to the logs endpoint, and calls getDomains again on success. All
 * requests share one lazily created queue and one tag, so onDestroyView can cancel them together.
 */
package com.raltetro.fragments.Services.Internet.SafeWebSettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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
import com.raltetro.adapters.Services.SafeWebSettings.BlacklistDomainAdapter;
import com.raltetro.databinding.FragmentBlacklistDomainBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Services.BlacklistDomain;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's ItemListener so that taps on list rows come back to onItemClick, which
 * starts a removal.
 */
public class WhitelistDomainFragment extends Fragment implements BlacklistDomainAdapter.ItemListener
{
    private FragmentBlacklistDomainBinding binding;
    private RequestQueue requestQueue;
    /**
     * Backing list handed to the adapter; initData refills this same instance instead of replacing
     * it.
     */
    private List<BlacklistDomain> paymentData = new ArrayList<>();
    /**
     * Latest domains parsed from the server; it is null until getDomains first succeeds, and
     * getDomains always assigns it before calling initData.
     */
    public BlacklistDomain[] payment_array;
    String safeWebAPI, logsAPI;
    private Loader loader;
    Logs data_obj;
    /**
     * One log object reused for every request; each branch writes the same five keys (domain,
     * action, apiResult, apiResponse, result), so every entry overwrites all values from the
     * previous one.
     */
    JSONObject logs_data = new JSONObject();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //initializing binding
        binding = FragmentBlacklistDomainBinding.inflate(inflater,container,false);

        // Everything after the inflate is guarded, so a failure here is recorded and the root view
        // is still returned.
        try{
            loader = new Loader(getContext());

            // The cast assumes the host activity is MainActivity; the null check skips the colour
            // change when the fragment is detached.
            if(getActivity() != null)
            {
                //changing background color
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.changeBackgroundColor(R.color.whiteToDarkBlue);
            }

            // Each URL is joined from two string resources, a base path and an endpoint path.
            safeWebAPI = getString(R.string.api_path_es) + getString(R.string.safe_web_api);
            logsAPI = getString(R.string.logs_api_path) + getString(R.string.safe_web_logs_api);
            data_obj = new Logs(getContext());

            // The shimmer stays visible until getDomains gets any response, because its success
            // and error callbacks both hide it.
            showShimmer();
            //API call to get domains
            getDomains();

            //handling domain name field
            binding.domainNameField.setOnTouchListener((v, event) -> {
                //on drawableEnd click handling
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    // Compares the screen X of the touch with the field's right edge minus the
                    // width of the right-hand compound drawable (index 2). For example, a right
                    // edge of 1000 and a 64-pixel icon means touches at X 936 or beyond count as
                    // icon taps.
                    if(event.getRawX() >= (binding.domainNameField.getRight() - binding.domainNameField.getCompoundDrawables()[2].getBounds().width()))
                    {
                        //firebase call
                        FirebaseLogs.trackEvent(getContext(),"whitelist_domain");

                        // The endpoint takes a JSON array of domains, so the single typed domain
                        // is wrapped in one.
                        JSONArray domains_array = new JSONArray();

                        // On invalid input validateFields has already shown the field error, and
                        // returning false leaves the touch unconsumed.
                        if(!validateFields()){
                            return false;
                        }
                        else {
                            // Returning true after starting the request consumes the tap, so the
                            // icon touch is not also handled as a normal tap on the text.
                            domains_array.put(binding.domainNameField.getText().toString());
                            //API call for whitelisting domain
                            whitelist_domain(domains_array);return true;
                        }
                    }
                    // Touches outside the icon are not consumed, so the field still gets focus and
                    // cursor placement as usual.
                    return false;
                }
                 return false;
            });
        }
        catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    /**
     * Builds a new one-column grid manager and a new adapter on each refresh, with this fragment
     * as the click listener. It then hides the shimmer, since the list is ready.
     */
    private void initView()
    {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),1);
        binding.recyclerView2.setLayoutManager(gridLayoutManager);
        BlacklistDomainAdapter blacklistDomainAdapter = new BlacklistDomainAdapter(paymentData,this,paymentData);
        binding.recyclerView2.setAdapter(blacklistDomainAdapter);
        hideShimmer();
    }

    /**
     * Clearing and re-adding keeps the same list object the adapter was given, and an empty
     * payment_array leaves the list empty.
     */
    private void initData() {
        paymentData.clear();
        paymentData.addAll(Arrays.asList(payment_array));
    }

    /**
     * Sends a WHITELISTDOMAIN request. The loader shown here is hidden at the start of every
     * callback path: success, server message, parse failure and network error.
     */
    public void whitelist_domain(JSONArray domains_array)
    {
        loader.show();

        //String request & it's callBack
        StringRequest stringRequest = new StringRequest(Request.Method.POST, safeWebAPI, response ->
        {
            try {
                JSONObject value = null;
                Log.i("whitelist_domain","whitelist_domain: " +response);
                loader.hide();

                // A response that is not valid JSON, or that lacks responsetype or message, throws
                // into the catch block, which shows the generic whitelisting error.
                value = new JSONObject(response);

                // Success is decided by responsetype. Otherwise the message text "Invalid
                // Credentials" separates an expired session from other server refusals.
                if (value.getString("responsetype").equalsIgnoreCase("success")) {
                    CustomDialog.showDialog(getContext(),"success",value.getString("message").trim(),
                            "Okay",null,null,null,false);

                    // The domain is read from the field before it is cleared on the next line;
                    // swapping these two lines would log an empty domain.
                    logs_data.put("domain",binding.domainNameField.getText().toString());
                    binding.domainNameField.setText("");
                    logs_data.put("apiResponse","success");
                    logs_data.put("action","Add domain to whitelist");
                    logs_data.put("apiResult","success");
                    logs_data.put("result",value.getString("message").trim());

                    data_obj.saveLogs(logs_data,logsAPI);

                    // Reloads the list from the server so the new domain appears, rather than
                    // adding it locally.
                    getDomains();

                } else if (value.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                    // Session expiry: shows a toast, logs the refusal, and then calls
                    // expireToken(false) to end the session.
                    CustomToast.showToast(getContext(),
                            getString(R.string.session_expired),"error");

                    // The field is not cleared in this branch, so the log still records the domain
                    // the user typed.
                    logs_data.put("domain",binding.domainNameField.getText().toString());
                    logs_data.put("action","Add domain to whitelist");
                    logs_data.put("apiResult","success");
                    logs_data.put("apiResponse","failure");
                    logs_data.put("result",value.getString("message").trim());;

                    data_obj.saveLogs(logs_data,logsAPI);

                    TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                    tokenExpiration.expireToken(false);
                } else {
                    // Any other server refusal is shown as a warning with the server's message,
                    // and the field keeps its text so the user can edit it.
                    CustomDialog.showDialog(getContext(),"warning",value.getString("message").trim(),
                            "Okay",null,null,null,false);

                    logs_data.put("domain",binding.domainNameField.getText().toString());
                    logs_data.put("apiResponse","failure");
                    logs_data.put("action","Add domain to whitelist");
                    // In the log, apiResult records whether the HTTP call itself completed, and
                    // apiResponse records the server's verdict. That is why apiResult is "failure"
                    // only in the Volley error listener.
                    logs_data.put("apiResult","success");
                    logs_data.put("result",value.getString("message").trim());

                    data_obj.saveLogs(logs_data,logsAPI);

                }
            } catch (Exception e) {
                Log.i("whitelist_domain",e.toString());
                loader.hide();
                CustomDialog.showDialog(getContext(),
                        "error","Error while whitelisting domain",
                        "Okay",null,null,null,
                        false);
                FirebaseLogs.recordException(e);
                // JSONObject.put declares JSONException, so the log writes inside the catch need
                // their own handler.
                try {
                    logs_data.put("domain",binding.domainNameField.getText().toString());
                    logs_data.put("action","Add domain to whitelist");
                    logs_data.put("apiResult","success");
                    logs_data.put("apiResponse","failure");
                    logs_data.put("result",e.toString());

                    data_obj.saveLogs(logs_data,logsAPI);
                } catch (JSONException ex) {
                    FirebaseLogs.recordException(ex);
                }
            }
        },error -> {
            // Runs when Volley gives up on the request under the retry policy, for example on a
            // timeout or an HTTP error status.
            Log.i("Volley Response", "error" + error);
            loader.hide();
            CustomDialog.showDialog(getContext(),
                    "error","Error while whitelisting domain",
                    "Okay",null,null,null,false);
            FirebaseLogs.recordException(error);
            try {
                logs_data.put("domain",binding.domainNameField.getText().toString());
                logs_data.put("action","Add domain to whitelist");
                logs_data.put("apiResult","failure");
                logs_data.put("apiResponse","failure");
                logs_data.put("result",error.toString());

                data_obj.saveLogs(logs_data,logsAPI);
            } catch (JSONException e) {
                FirebaseLogs.recordException(e);
            }

        }){
            // Volley calls getParams when it builds the request body, so the IDs, token and
            // platform are read from PrefUtil at send time. The domains go as the array's JSON
            // text, for example ["example.com"].
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("action","WHITELISTDOMAIN");
                params.put("domains",domains_array.toString());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token",PrefUtil.getToken().trim());
                params.put("platform",PrefUtil.getPlatform().trim());
                //session id and token are kept out of the log
                Log.i("whitelist_domain_params","whitelist_domain_params:" + domains_array);
                return params;
            }
        };

        //setting parameters for queue request
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(100000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //if context is not null
        if(getContext() != null) {
            //if request queue is null
            if(requestQueue == null) {
                // The queue is created on the first request from this fragment and reused by the
                // later ones.
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // All three request types use this tag, so the single cancelAll in onDestroyView stops
            // every pending call.
            stringRequest.setTag("WhitelistFragmentAPICall");
            requestQueue.add(stringRequest);
        }

    }

    /**
     * Sends a REMOVEWHITELISTDOMAIN request for a tapped list item. It follows the same flow as
     * whitelist_domain, but it logs the domain from the array rather than the input field.
     */
    public void remove_domain(JSONArray domains_array)
    {
        loader.show();

        //String request & it's callBack
        StringRequest stringRequest = new StringRequest(Request.Method.POST, safeWebAPI, response -> {
            try {
                JSONObject value;
                Log.i("remove_domain","remove_domain: " +response);
                loader.hide();

                value = new JSONObject(response);

                if (value.getString("responsetype").equalsIgnoreCase("success")) {
                    CustomDialog.showDialog(getContext(),"success",value.getString("message").trim(),
                            "Okay",null,null,null,false);
                    // getDomains only queues a request, so the log lines after it still run before
                    // the list refresh arrives.
                    logs_data.put("apiResponse","success");
                    getDomains();

                    // getString(0) needs at least one element; onItemClick always builds a
                    // one-element array.
                    logs_data.put("domain",domains_array.getString(0));
                    logs_data.put("apiResult","success");
                    logs_data.put("action","Remove domain from whitelist");
                    logs_data.put("result",value.getString("message").trim());

                    data_obj.saveLogs(logs_data,logsAPI);
                } else if (value.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                    CustomToast.showToast(getContext(),
                            getString(R.string.session_expired),"error");

                    logs_data.put("domain",domains_array.getString(0));
                    logs_data.put("action","Remove domain from whitelist");
                    logs_data.put("apiResult","success");
                    logs_data.put("apiResponse","failure");
                    logs_data.put("result",value.getString("message").trim());

                    data_obj.saveLogs(logs_data,logsAPI);
                    TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                    tokenExpiration.expireToken(false);
                } else {
                    CustomDialog.showDialog(getContext(),"warning",value.getString("message").trim(),
                            "Okay",null,null,null,false);
                    logs_data.put("apiResponse","failure");;

                    logs_data.put("domain",domains_array.getString(0));
                    logs_data.put("apiResult","success");
                    logs_data.put("action","Remove domain from whitelist");
                    logs_data.put("result",value.getString("message").trim());

                    data_obj.saveLogs(logs_data,logsAPI);
                }
            } catch (Exception e) {
                // Covers JSON parse errors and missing keys, as in whitelist_domain, with a
                // removal-specific message.
                Log.i("remove_whitelist_domain",e.toString());
                loader.hide();
                CustomDialog.showDialog(getContext(),
                        "error","Error while removing domain from whitelist",
                        "Okay",null,null,null,
                        false);
                FirebaseLogs.recordException(e);

                try {
                    logs_data.put("domain",domains_array.getString(0));
                    logs_data.put("apiResult","success");
                    logs_data.put("apiResponse","failure");
                    logs_data.put("action","Remove domain from whitelist");
                    logs_data.put("result",e.toString());

                    data_obj.saveLogs(logs_data,logsAPI);
                } catch (JSONException ex) {
                    FirebaseLogs.recordException(ex);
                }

            }
        },error -> {
            Log.i("Volley Response", "error" + error);
            loader.hide();
            CustomDialog.showDialog(getContext(),
                    "error","Error while removing domain from whitelist",
                    "Okay",null,null,null,false);
            FirebaseLogs.recordException(error);
            try {
                // Network failures log apiResult as "failure", because the request never got a
                // server answer.
                logs_data.put("domain",domains_array.getString(0));
                logs_data.put("action","Remove domain from whitelist");
                logs_data.put("apiResult","failure");
                logs_data.put("apiResponse","failure");
                logs_data.put("result",error.toString());
                data_obj.saveLogs(logs_data,logsAPI);
            } catch (JSONException e) {
                FirebaseLogs.recordException(e);
            }

        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                // Same parameters as the whitelist call; only the action name differs.
                params.put("action","REMOVEWHITELISTDOMAIN");
                params.put("domains",domains_array.toString());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token",PrefUtil.getToken().trim());
                params.put("platform",PrefUtil.getPlatform().trim());
                //session id and token are kept out of the log
                Log.i("remove_domain_params","remove_domain_params:" + domains_array);
                return params;
            }
        };

        //setting parameters for queue request
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(100000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //if context is not null
        if(getContext() != null) {
            //if request queue is null
            if(requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("WhitelistFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Fetches the full user record and rebuilds the list from its whitelist array. It is called on
     * first load and after each successful add or remove.
     */
    public void getDomains()
    {
        //String request & it's callBack
        StringRequest stringRequest = new StringRequest(Request.Method.POST, safeWebAPI, response -> {
            try {
                JSONObject value;
                JSONArray domains;
                Log.i("get_domains",response);
                // Both indicators are hidden as soon as any response arrives, before parsing, so
                // they are also hidden on the session-expired path.
                loader.hide();
                hideShimmer();

                value = new JSONObject(response);

                if (value.getString("responsetype").equalsIgnoreCase("success")) {
                    // The domains sit under USERDETAILS.whitelist; if that value is not a JSON
                    // array, the cast throws and the catch block shows the error snackbar.
                    JSONObject user_data = value.getJSONObject("USERDETAILS");
                    domains = (JSONArray) user_data.get("whitelist");

                    // For example, ["a.com","b.org"] gives a two-element array holding a
                    // BlacklistDomain for each string, in server order.
                    if(domains.length() > 0) {
                        payment_array = new BlacklistDomain[domains.length()];
                        for (int i = 0; i < domains.length(); i++) {
                            String data = domains.getString(i);
                            payment_array[i] = new BlacklistDomain(data);
                        }

                        // The list is only rebuilt while the view exists; after onDestroyView the
                        // binding is null and initView would fail.
                        if(getView() != null) {
                            initData();
                            initView();
                        }
                    }
                    else {
                        // An empty whitelist still goes through initData and initView, so a list
                        // whose last domain was just removed is shown empty.
                        payment_array = new BlacklistDomain[0];
                        if(getView() != null) {
                            initData();
                            initView();
                        }
                        hideShimmer();
                    }
                }
                else if (value.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                    // On an expired session the list is left unchanged and the session is ended.
                    CustomToast.showToast(getContext(),
                            getString(R.string.session_expired),"error");

                    TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                    tokenExpiration.expireToken(false);
                } else {
                    // Any other server refusal shows a snackbar through the host activity, guarded
                    // against a detached fragment.
                    loader.hide();
                    hideShimmer();
                    if(getActivity() != null) {
                        MainActivity mainActivity = (MainActivity) getActivity();
                        mainActivity.showSnackBar(getContext(),"Error while getting whitelist domains",
                                "error");
                    }
                }

            } catch (Exception e) {
                // Parse errors, missing keys and cast failures all end here with the same snackbar
                // as a network error.
                Log.i("get_domains",e.toString());
                loader.hide();
                hideShimmer();
                if(getActivity() != null) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.showSnackBar(getContext(),"Error while getting whitelist domains",
                            "error");
                }
                FirebaseLogs.recordException(e);
            }
        },error -> {
            Log.i("Volley_Response", "error" + error);
            loader.hide();
            hideShimmer();
            if(getActivity() != null) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.showSnackBar(getContext(),"Error while getting whitelist domains",
                        "error");
            }
            FirebaseLogs.recordException(error);
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                // GETSINGLEUSER sends no domains parameter; the whitelist is read from the
                // returned user details.
                params.put("action","GETSINGLEUSER");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token",PrefUtil.getToken().trim());
                params.put("platform",PrefUtil.getPlatform().trim());
                return params;
            }
        };

        //setting parameters for queue request
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(100000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //if context is not null
        if(getContext() != null) {
            //if request queue is null
            if(requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("WhitelistFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    //function to validate fields
    public boolean validateFields()
    {
        // Sets the field error and returns false for empty or malformed input. It clears the error
        // and returns true otherwise.
        String urlString = binding.domainNameField.getText().toString();

        // to validate the domain name.
        String regex = "^(http(s)?://)?(([a-zA-Z]{1})|([a-zA-Z]{1}[a-zA-Z]{1})|([a-zA-Z]{1}" +
                "[0-9]{1})|([0-9]{1}[a-zA-Z]{1})|([a-zA-Z0-9][a-zA-Z0-9-_]{1,61}[a-zA-Z0-9]))\\." +
                "([a-zA-Z]{2,6}|[a-zA-Z0-9-]{2,30}\\.[a-zA-Z]{2,3})$";
        final Pattern urlPattern = Pattern.compile(regex);

        final Matcher simmatcher = urlPattern.matcher(urlString);
        boolean foundUrl = simmatcher.find();

        // The empty check comes first so that an empty field gets its own message rather than the
        // invalid-domain one.
        if (urlString.isEmpty()) {
            binding.domainNameField.setError("Please enter Domain Name");
            return false;
        }
        else if(!foundUrl){
            binding.domainNameField.setError("Please enter a valid domain");
            return false;
        }
        else{
            // Clearing the error removes a message left by an earlier failed attempt.
            binding.domainNameField.setError(null);
            return true;
        }
    }

    @Override
    public void onItemClick(BlacklistDomain domain)
    {
        // Wraps the tapped item's domain in a one-element array, the shape that remove_domain's
        // request and its getString(0) log lines expect.
        JSONArray domains_array = new JSONArray();
        domains_array.put(domain.domainName());
        Log.i("domains_json_array","domains_json_array:" + domains_array);
        //firebase call
        FirebaseLogs.trackEvent(getContext(),"remove_domain_from_whitelist");
        remove_domain(domains_array);
    }

    @Override
    public void onResume() {
        // The screen view is tracked on every resume, not only on first creation.
        super.onResume();
        //tracking screen view
        FirebaseLogs.trackScreenView(getContext(),"WhitelistDomainFragment",
                "WhitelistDomainFragment");
    }

    //function to show shimmer
    private void showShimmer()
    {
        // Starts the shimmer only if the binding has that view; hideShimmer uses the same check.
        if(binding.shimmer != null){
            binding.shimmer.setVisibility(View.VISIBLE);
            binding.shimmer.startShimmer();
        }
    }

    //function to hide shimmer
    private void hideShimmer()
    {
        if(binding.shimmer != null){
            binding.shimmer.stopShimmer();
            binding.shimmer.setVisibility(View.GONE);
        }
    }

    //fired when the fragment is destroyed
    @Override
    public void onDestroy() {
        // Clears the arguments bundle when the fragment itself is destroyed.
        super.onDestroy();

        if(getArguments() != null) {
            getArguments().clear();
        }

    }

    //fired when the view is destroyed
    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the binding is set to null, so their callbacks do
        // not run against a view that is gone. Setting the binding to null lets the view hierarchy
        // be released.
        try {
            super.onDestroyView();

            //if request queue is not null
            if(requestQueue != null) {
                requestQueue.cancelAll("WhitelistFragmentAPICall");
            }
            binding = null;
        }
        catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
