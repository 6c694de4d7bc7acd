/*
 * Manages a user's blacklist of web domains through one HTTP endpoint. Each request is a
 * form-encoded POST whose "action" field chooses between reading the user record, adding a domain
 * and removing one. The view opens by loading the current list. Tapping the icon at the right edge
 * of the input field validates the text and adds it, and tapping a row in the list (through the
 * adapter's item callback) removes that domain. Each add or remove that completes reloads the
 * list, and every outcome of an add or remove is written through a shared log object to a separate
 * logging endpoint. All requests go through one lazily created Volley queue under a common tag,
 * which is cancelled when the view is destroyed.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's item listener so that row taps in the list arrive at onItemClick as
 * removal requests.
 */
public class BlacklistDomainFragment extends Fragment implements BlacklistDomainAdapter.ItemListener {
    private Loader loader;
    private RequestQueue requestQueue;
    private FragmentBlacklistDomainBinding binding;
    /**
     * Endpoint for all three actions, built in onCreateView by joining two string resources.
     */
    String safeWebAPI;
    /**
     * One log record reused for every entry. Every branch that saves sets the same five keys
     * (domain, action, apiResult, apiResponse, result), so each save replaces all values from the
     * previous entry.
     */
    JSONObject logs_data;
    Logs data_obj;
    String logsAPI;
    /**
     * Holds the domains shown in the list. The adapter is given this same list instance, so
     * clearing or filling it changes what the rows show once the adapter is notified.
     */
    private List<BlacklistDomain> paymentData = new ArrayList<>();

    /**
     * Only creates the log record here; the views, loader and endpoints need a context and are set
     * up in onCreateView.
     */
    public BlacklistDomainFragment() {
        logs_data = new JSONObject();
    }

    /**
     * Setup order matters: the loader, the endpoints and the log sender must exist before
     * getDomains runs, because its request reads safeWebAPI and its callbacks use the loader. Any
     * exception during setup is recorded and the inflated view is still returned, so the screen
     * appears even if part of setup failed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBlacklistDomainBinding.inflate(inflater, container, false);
        try {
            loader = new Loader( getContext() );
            // Recolours the host activity's background; the cast requires the host to be
            // MainActivity.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).changeBackgroundColor( R.color.whiteToDarkBlue );
            }
            safeWebAPI = getString(R.string.api_path_es)+getString(R.string.safe_web_api);
            logsAPI = getString(R.string.logs_api_path)+getString(R.string.safe_web_logs_api);
            data_obj = new Logs( getContext() );


            // The shimmer placeholder stays visible until the first list reply or error arrives,
            // where hideShimmer stops it.
            showShimmer();
            getDomains();
            // The listener acts only on ACTION_UP. Returning false lets the field handle the touch
            // normally (focus, cursor placement), while true consumes it once an add request has
            // been sent.
            binding.domainNameField.setOnTouchListener( (v, event) -> {
                if( event.getAction() == MotionEvent.ACTION_UP ) {

                    // Index 2 in the array from getCompoundDrawables is the right-hand drawable,
                    // since the array is ordered left, top, right, bottom.
                    final int DRAWABLE_RIGHT = 2;

                    // A touch counts as a tap on the icon when its x lies within the drawable's
                    // width of the field's right edge. For example, with a right edge at 1000 px
                    // and a 64 px wide icon, an x of 936 or more qualifies. The field must have a
                    // right drawable set, because its bounds are read here.
                    if(event.getRawX() >= binding.domainNameField.getRight() - binding.domainNameField.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) {
                        FirebaseLogs.trackEvent(getContext(), "blacklist_domain");
                        // The server takes a JSON array of domains, so the single entered domain
                        // is wrapped as a one-element array, e.g. ["example.com"].
                        JSONArray domains_array = new JSONArray();
                        // On invalid input, validateFields sets the field's error and false is
                        // returned, so nothing is sent.
                        if(validateFields()) {
                            domains_array
                                    .put( binding.domainNameField.getText().toString() );
                            blacklist_domain( domains_array );
                            return true;
                        }
                        return false;
                    }
                }
                return false;
            });


        }
        catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    /**
     * Rebuilds the list display from scratch, with a new one-column grid layout and a fresh
     * adapter over paymentData, then hides the shimmer. Runs after each successful reload while
     * the view exists.
     */
    private void initView() {
        GridLayoutManager gridLayoutManager=new GridLayoutManager( getContext(), 1 );
        binding.recyclerView2.setLayoutManager( gridLayoutManager );
        BlacklistDomainAdapter LogsAdapter = new BlacklistDomainAdapter( paymentData, this, paymentData );
        binding.recyclerView2.setAdapter( LogsAdapter );
        hideShimmer();
    }



    /**
     * Posts an add request for the domains in the array and shows the loader until a reply or
     * error arrives. Each outcome shows a dialog or toast and saves a log entry; success also
     * clears the input field and reloads the list.
     */
    public void blacklist_domain(JSONArray domains_array){
        loader.show();
        StringRequest stringRequest = new StringRequest( Request.Method.POST, safeWebAPI, response -> {

                    try {
                        Log.i("blacklist_domain", "blacklist_domain: "+response);
                        // The loader is hidden before parsing, so it goes away even if the reply
                        // is not valid JSON.
                        loader.hide();
                        JSONObject jsonObject = new JSONObject( response );
                        // getString throws if a key is missing, which sends the flow to the catch
                        // block below. The comparison ignores case, so "SUCCESS" also counts.
                        if (jsonObject.getString( "responsetype" ).equalsIgnoreCase( "success" )) {
                            CustomDialog.showDialog(getContext(), "success", jsonObject.getString( "message" ).trim(), "Okay", null, null, null, false);

                            // The domain is read for the log before the next line clears the
                            // field; swapping the two lines would log an empty domain.
                            logs_data.put("domain", binding.domainNameField.getText().toString());
                            binding.domainNameField.setText("");
                            // apiResult records whether the HTTP call got a reply at all, while
                            // apiResponse records whether the server reported success.
                            logs_data.put("apiResponse", "success");
                            // getDomains only queues a request. Its reply is delivered on the main
                            // thread after this handler returns, so the log entry below is
                            // completed and saved first.
                            getDomains();
                            logs_data.put("apiResult", "success");

                            logs_data.put("action", "Add domain to blacklist");
                            logs_data.put("result", jsonObject.getString( "message" ).trim());
                            data_obj.saveLogs(logs_data, logsAPI);
                        }
                        else if (jsonObject.getString( "message" ).equalsIgnoreCase( "Invalid Credentials" )) {
                            CustomToast.showToast( getContext(), getString( R.string.session_expired ), "error" );

                            logs_data.put("domain", binding.domainNameField.getText().toString());
                            logs_data.put("action", "Add domain to blacklist");
                            logs_data.put("apiResult", "success");
                            logs_data.put("apiResponse", "failure");
                            logs_data.put("result", jsonObject.getString( "message" ).trim());
                            data_obj.saveLogs(logs_data, logsAPI);

                            TokenExpiration tokenExpiration = new TokenExpiration( getContext() );
                            tokenExpiration.expireToken( false );
                        }
                        else {
                            // Any other non-success reply shows the server's message as a warning
                            // and leaves the typed text in place so it can be corrected.
                            CustomDialog.showDialog(getContext(), "warning", jsonObject.getString( "message" ).trim(), "Okay", null, null, null, false);


                            logs_data.put("domain", binding.domainNameField.getText().toString());
                            logs_data.put("apiResponse", "failure");
                            logs_data.put("apiResult", "success");
                            logs_data.put("action", "Add domain to blacklist");
                            logs_data.put("result", jsonObject.getString( "message" ).trim());
                            data_obj.saveLogs(logs_data, logsAPI);
                        }

                    } catch (Exception e) {
                        // Reached on an unparseable reply or a missing key; here the outcome is
                        // only logged, with no dialog. The inner try is needed because
                        // JSONObject.put declares JSONException.
                        Log.i("blacklist_domain",e.toString());
                        loader.hide();
                        FirebaseLogs.recordException(e);

                        try {
                            logs_data.put("domain", binding.domainNameField.getText().toString());
                            logs_data.put("apiResult", "success");
                            logs_data.put("apiResponse", "failure");
                            logs_data.put("action", "Add domain to blacklist");
                            logs_data.put("result", e.toString());
                            data_obj.saveLogs(logs_data, logsAPI);
                        } catch (JSONException jsonException) {
                            FirebaseLogs.recordException(jsonException);
                        }
                    }
                }, error -> {
                    // Volley's error listener, called for network failures, timeouts and HTTP
                    // error statuses; this is the only path that logs apiResult as failure.
                    Log.i("Volley Response", "error" + error);
                    loader.hide();
                    CustomDialog.showDialog(getContext(), "error", "Error while blacklisting domain", "Okay", null, null, null, false);
                    FirebaseLogs.recordException(error);
                    try {
                        logs_data.put("domain", binding.domainNameField.getText().toString());
                        logs_data.put("action", "Add domain to blacklist");
                        logs_data.put("apiResult", "failure");
                        logs_data.put("apiResponse","failure");
                        logs_data.put("result", error.toString());
                        data_obj.saveLogs(logs_data, logsAPI);
                    } catch (JSONException e) {
                        FirebaseLogs.recordException(e);
                    }
                }
        ) {

            // Supplies the POST body as form fields. Volley calls this when the request is sent,
            // so the session values are read from PrefUtil at that moment rather than when the
            // request was built.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("action", "BLACKLISTDOMAIN");
                // The domains field carries the array's JSON text, for example ["example.com"].
                params.put("domains", domains_array.toString());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());

                Log.i("blacklist_domain_params","blacklist_domain_params:"+domains_array);
                return params;
            }
        };

        // Each attempt waits up to 100000 ms (100 seconds) before timing out, using Volley's
        // default retry count and backoff multiplier.
        stringRequest.setRetryPolicy( new DefaultRetryPolicy( 100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued only while the fragment has a context. The queue is created on
        // first use and shared by all three request methods.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue( getContext() );
            }
            // The shared tag lets onDestroyView cancel every pending request of this screen with
            // one call.
            stringRequest.setTag("BlacklistFragmentAPICall");
            requestQueue.add( stringRequest );
        }
    }

    /**
     * Posts a removal request and handles replies like blacklist_domain does. It logs
     * domains_array.getString(0), so the array must hold at least one element, as onItemClick
     * ensures.
     */
    public void remove_domain(JSONArray domains_array){
        loader.show();
        StringRequest stringRequest = new StringRequest( Request.Method.POST, safeWebAPI, response -> {

                    try {
                        Log.i("remove_domain", "remove_domain: "+response);
                        loader.hide();
                        JSONObject jsonObject = new JSONObject( response );
                        if (jsonObject.getString( "responsetype" ).equalsIgnoreCase( "success" )) {
                            CustomDialog.showDialog(getContext(), "success", jsonObject.getString( "message" ).trim(), "Okay", null, null, null, false);

                            logs_data.put("apiResponse", "success");
                            getDomains();
                            // The logged domain comes from the array rather than the input field,
                            // because a removal starts from a list row and the typed text is
                            // unrelated to it.
                            logs_data.put("domain", domains_array.getString( 0 ));
                            logs_data.put("action", "Remove domain from blacklist");
                            logs_data.put("apiResult", "success");
                            logs_data.put("result", jsonObject.getString( "message" ).trim());
                            data_obj.saveLogs(logs_data, logsAPI);
                        }
                        else if (jsonObject.getString( "message" ).equalsIgnoreCase( "Invalid Credentials" )) {
                            CustomToast.showToast( getContext(), getString( R.string.session_expired ), "error" );

                            logs_data.put("domain", domains_array.getString( 0 ));
                            logs_data.put("action", "Remove domain from blacklist");
                            logs_data.put("apiResult", "success");
                            logs_data.put("apiResponse", "failure");
                            logs_data.put("result", jsonObject.getString( "message" ).trim());
                            data_obj.saveLogs(logs_data, logsAPI);

                            TokenExpiration tokenExpiration = new TokenExpiration( getContext() );
                            tokenExpiration.expireToken( false );
                        }
                        else {
                            CustomDialog.showDialog(getContext(), "warning", jsonObject.getString( "message" ).trim(), "Okay", null, null, null, false);

                            logs_data.put("apiResponse", "failure");
                            logs_data.put("domain", domains_array.getString( 0 ));
                            logs_data.put("action", "Remove domain from blacklist");
                            logs_data.put("apiResult", "success");
                            logs_data.put("result", jsonObject.getString( "message" ).trim());
                            data_obj.saveLogs(logs_data, logsAPI);
                        }

                    } catch (Exception e) {
                        // Unlike blacklist_domain, a parse failure here also shows an error dialog
                        // to the user.
                        Log.i("remove_blacklist_domain",e.toString());
                        loader.hide();
                        CustomDialog.showDialog(getContext(), "error", "Error while removing domain from blacklist", "Okay", null, null, null, false);
                        FirebaseLogs.recordException(e);
                        try {
                            logs_data.put("domain", domains_array.getString( 0 ));
                            logs_data.put("action", "Remove domain from blacklist");
                            logs_data.put("apiResult", "success");
                            logs_data.put("apiResponse", "failure");
                            logs_data.put("result", e.toString());
                            data_obj.saveLogs(logs_data, logsAPI);
                        } catch (JSONException jsonException) {
                            FirebaseLogs.recordException(jsonException);
                        }

                    }
                }, error -> {
                    Log.i("Volley Response", "error" + error);
                    loader.hide();
                    CustomDialog.showDialog(getContext(), "error", "Error while removing domain from blacklist", "Okay", null, null, null, false);
                    FirebaseLogs.recordException(error);
                    try {
                        logs_data.put("domain", domains_array.getString( 0 ));
                        logs_data.put("action", "Remove domain from blacklist");
                        logs_data.put("apiResult", "failure");
                        logs_data.put("apiResponse", "failure");
                        logs_data.put("result", error.toString());
                        data_obj.saveLogs(logs_data, logsAPI);
                    } catch (JSONException e) {
                        FirebaseLogs.recordException(e);
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                // Same endpoint and fields as the add request; only the action value differs.
                params.put("action", "REMOVEBLACKLISTDOMAIN");
                params.put("domains", domains_array.toString());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());

                Log.i("remove_domain_params","remove_domain_params:"+domains_array);
                return params;
            }
        };

        stringRequest.setRetryPolicy( new DefaultRetryPolicy( 100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue( getContext() );
            }
            stringRequest.setTag("BlacklistFragmentAPICall");
            requestQueue.add( stringRequest );
        }
    }



    /**
     * Reloads the blacklist by fetching the whole user record (action GETSINGLEUSER) and copying
     * its "blacklist" array into paymentData. It never shows the loader itself, but it hides the
     * loader and the shimmer whenever a reply or error arrives.
     */
    public void getDomains(){
        // The list is cleared when the request is made, so a failed reload leaves it empty. The
        // rows shown are told at once, so none is left bound to an entry that is gone.
        paymentData.clear();
        if (binding != null && binding.recyclerView2.getAdapter() != null) {
            binding.recyclerView2.getAdapter().notifyDataSetChanged();
        }
        StringRequest stringRequest = new StringRequest( Request.Method.POST, safeWebAPI, response -> {

                    try {
                        Log.i("get_domains",response);
                        loader.hide();
                        hideShimmer();
                        JSONObject jsonObject = new JSONObject( response );
                        if (jsonObject.getString( "responsetype" ).equalsIgnoreCase( "success" )) {
                            // Expected shape:
                            // {"responsetype":"success","USERDETAILS":{"blacklist":["a.com","b.org"]}}.
                            // A missing key, or a blacklist value that is not an array, throws and
                            // is handled by the catch block.
                            JSONObject userDetailsObject = jsonObject.getJSONObject( "USERDETAILS" );

                            JSONArray domainsArray = (JSONArray) userDetailsObject.get( "blacklist" );


                            if (domainsArray.length() > 0) {
                                for (int i = 0; i < domainsArray.length(); i++) {
                                    // Each entry is read as a string, so an array of two entries
                                    // gives two rows in array order.
                                    String domainName = domainsArray.getString(i);

                                    paymentData.add(new BlacklistDomain( domainName ));
                                }
                                // initView touches the binding, so it runs only while the fragment
                                // still has a view.
                                if (getView() != null) {
                                    initView();
                                }
                            }
                            else {
                                // An empty array still rebuilds the adapter, so the list is set up
                                // over the empty data.
                                if (getView() != null) {
                                    initView();
                                }
                                hideShimmer();
                            }
                        }
                        else if (jsonObject.getString( "message" ).equalsIgnoreCase( "Invalid Credentials" )) {
                            // Session rejected. Unlike add and remove, nothing is logged here
                            // before the token is expired.
                            CustomToast.showToast( getContext(), getString( R.string.session_expired ), "error" );
                            TokenExpiration tokenExpiration = new TokenExpiration( getContext() );
                            tokenExpiration.expireToken( false );
                        }
                        else {
                            // Any other non-success reply is reported with a generic message
                            // through the host activity's snackbar; the server's own message is
                            // not shown.
                            loader.hide();
                            hideShimmer();
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showSnackBar( getContext(), "Error while getting blacklist domains", "error" );
                            }
                        }

                    } catch (Exception e) {
                        // A parse failure gets the same snackbar as a server-reported error and is
                        // also recorded.
                        Log.i("get_domains",e.toString());
                        loader.hide();
                        hideShimmer();
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar( getContext(), "Error while getting blacklist domains", "error" );
                        }
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
                    // Network or HTTP failure, reported with the same snackbar and recorded; no
                    // log entry is sent for list reads.
                    Log.i("Volley_Response", "error" + error);
                    loader.hide();
                    hideShimmer();
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar( getContext(), "Error while getting blacklist domains", "error" );
                    }
                    FirebaseLogs.recordException(error);
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                // There is no domains field, because the read only needs the session identity.
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("action", "GETSINGLEUSER");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());

                return params;
            }
        };
        stringRequest.setRetryPolicy( new DefaultRetryPolicy( 100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue( getContext() );
            }
            stringRequest.setTag("BlacklistFragmentAPICall");
            requestQueue.add( stringRequest );
        }
    }

    /**
     * Checks the input field and sets an error message on it when the text is empty or not a
     * domain. Returns true only when the text matches, and in that case clears any earlier error.
     */
    public boolean validateFields() {
        boolean isValid = false;
        String domainUrl = binding.domainNameField.getText().toString();
        Pattern urlPattern = Pattern.compile("^(http(s)?://)?(([a-zA-Z]{1})|([a-zA-Z]{1}[a-zA-Z]{1})|([a-zA-Z]{1}[0-9]{1})|([0-9]{1}[a-zA-Z]{1})|([a-zA-Z0-9][a-zA-Z0-9-_]{1,61}[a-zA-Z0-9]))\\.([a-zA-Z]{2,6}|[a-zA-Z0-9-]{2,30}\\.[a-zA-Z]{2,3})$");
        Matcher urlMatcher = urlPattern.matcher(domainUrl);

        // Emptiness is checked first so that an empty field gets its own message; the matcher only
        // runs when find() is called.
        if (domainUrl.isEmpty()) {
            binding.domainNameField.setError("Please enter Domain Name");
        }
        else if(!urlMatcher.find()){
            binding.domainNameField.setError("Please enter a valid domain");
        }
        else {
            binding.domainNameField.setError( null );
            isValid = true;
        }

        return isValid;
    }



    @Override
    public void onItemClick(BlacklistDomain domain) {

        JSONArray domains_array = new JSONArray();
        domains_array
                .put( domain.domainName() );
        Log.i("domains_json_array","domains_json_array:"+domains_array);
        FirebaseLogs.trackEvent(getContext(), "remove_domain_from_blacklist");
        remove_domain( domains_array );
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseLogs.trackScreenView( getContext(), "BlacklistDomainFragment", "BlacklistDomainFragment" );
    }

    private void showShimmer() {
        binding.shimmer.setVisibility( View.VISIBLE );
        binding.shimmer.startShimmer();
    }

    /**
     * Called on several reply paths, sometimes twice for one reply; repeat calls leave the shimmer
     * stopped and hidden.
     */
    private void hideShimmer() {
        if( binding.shimmer != null ){
            binding.shimmer.stopShimmer();
            binding.shimmer.setVisibility( View.GONE );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the arguments bundle when the fragment is destroyed.
        if( getArguments()!= null )
            getArguments().clear();
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the binding is released, so their callbacks, which
        // read the binding, are not delivered afterwards.
        try {
            super.onDestroyView();
            if (requestQueue != null) {
                requestQueue.cancelAll( "BlacklistFragmentAPICall" );
            }
            binding = null;
        }
        catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }
}
