/*
 * Routes the app to a screen named by a slug, using a list of search items cached in PrefUtil.
 * route checks the cache: when it holds the "[]" marker, getSearchItemsList POSTs to the search
 * API, stores the returned data and then calls redirectionWorking; otherwise redirectionWorking
 * runs at once. redirectionWorking finds the Android entry for the slug, creates the fragment by
 * reflection, selects a bottom navigation item and stores the matching service's details. It then
 * shows the fragment with a Bundle of tab keys. Every failure path reports through the errorFaced
 * callback, and cancelAPICalls cancels the search request by its tag.
 */
package com.raltetro.Classes;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Redirection {
    private final MainActivity activity;
    private final Context context;
    private RequestQueue requestQueue;
    /**
     * Replaced on each getServiceData call by the service list for the requested type. It is kept
     * as an instance field between calls.
     */
    private JSONArray servicesArray;
    /**
     * Filled from the landing data inside checkIfAlreadyAvailed and then checked with contains.
     */
    private List<String> availedServices = new ArrayList<>();

    public Redirection(MainActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    /**
     * The cached search data serves as the "loaded" flag: "[]" means not yet fetched.
     * getSearchItemsList writes "[]" before it sends its request, so a failed or unfinished fetch
     * makes the next route call fetch again.
     */
    public void route(String slugForRedirection, errorFaced errorFaced){
        try{
            if (PrefUtil.getSearchData().equalsIgnoreCase("[]")){
                getSearchItemsList(slugForRedirection, errorFaced);
            }
            else{
                redirectionWorking(slugForRedirection, errorFaced);
            }

        }
        catch (Exception ex){
            // Any exception from reading the cache or starting either path goes to the caller's
            // callback and is also logged.
            errorFaced.errorFaced();
            FirebaseLogs.recordException(ex);
        }
    }

    /**
     * Takes the first search entry whose module_slug equals slug, then its first additional_data
     * entry whose platform is "RalteTro Android". If nothing matches, fragment_type stays null,
     * Class.forName throws, and errorFaced runs.
     */
    private void redirectionWorking(String slug, errorFaced errorFaced){
        try {
            String source = null;
            String parent_key = null;
            String sub_child_key = null;
            String fragment_type = null;
            String action = null;
            String service_type = null;
            String active_menu_item =null;

            // Maps active_menu_item values from the server data to navigation item ids, so
            // "Billing" selects R.id.navigation_billing.
            Map<String, Integer> menuItemMap = new HashMap<>();
            menuItemMap.put("CustomerDetails", R.id.navigation_customer_details);
            menuItemMap.put("Billing", R.id.navigation_billing);
            menuItemMap.put("Services", R.id.navigation_services);
            menuItemMap.put("Support", R.id.navigation_support);
            menuItemMap.put("More", R.id.navigation_more);

            // The cached JSON string is parsed again on every call, so it reflects whatever
            // getSearchItemsList stored last.
            JSONArray searchData = new JSONArray(PrefUtil.getSearchData());
            for (int i = 0; i < searchData.length(); i++) {
                // Matching is exact and case-sensitive; only the first item with this module_slug
                // is considered.
                if (searchData.getJSONObject(i).getString("module_slug").equals(slug)) {
                    JSONObject additionalData = new JSONObject();
                    source = searchData.getJSONObject(i).getString("module");
                    Log.i("MAIN", "MATCHED ITEM IS "+searchData.getJSONObject(i));
                    for (int j = 0; j < searchData.getJSONObject(i).getJSONArray("additional_data").length(); j++) {
                        if (searchData.getJSONObject(i).getJSONArray("additional_data").getJSONObject(j).getString("platform").equals("RalteTro Android")) {
                            additionalData = searchData.getJSONObject(i).getJSONArray("additional_data").getJSONObject(j);
                            fragment_type = getValue(additionalData, "fragment");
                            parent_key = getValue(additionalData, "active_tab");
                            sub_child_key = getValue(additionalData, "active_sub_tab");
                            service_type = getValue(additionalData, "service_type");
                            active_menu_item = getValue(additionalData, "active_menu_item");
                            action = getValue(additionalData, "action");
                            break;
                        }
                    }
                    // Leaves the outer loop after the first slug match even when none of its
                    // additional_data entries is for Android.
                    break;
                }
            }

            // Reflection needs a class with a public no-arg constructor. It runs before
            // selectItem, so a bad class name raises an exception before the navigation selection
            // changes.
            Fragment intentFragment = (Fragment) Class.forName(fragment_type).newInstance();

            if (active_menu_item!=null){
                activity.selectItem(menuItemMap.get(active_menu_item));
            }

            if (slug!=null){
                // Runs before replaceFragment, so the selected-service details in PrefUtil are
                // already updated when the new fragment is added.
                getServiceData(service_type, slug);
            }

            Bundle redirectionBundle = new Bundle();
            redirectionBundle.putString("source", source);

            // activeSubTab is only sent together with activeTab; a sub tab without a parent tab is
            // dropped.
            if (parent_key!=null){
                redirectionBundle.putString("activeTab", parent_key);
                if (sub_child_key!=null){
                    redirectionBundle.putString("activeSubTab", sub_child_key);
                }
            }

            if (action!=null){
                redirectionBundle.putString("action", action);
            }

            // The back-stack tag is built from the slug: slug "billing" gives
            // "billing_RedirectionTag".
            activity.replaceFragment(intentFragment, slug+"_RedirectionTag", "MainActivity", true, true, redirectionBundle);
        }
        catch (Exception ex){
            errorFaced.errorFaced();
            FirebaseLogs.recordException(ex);
        }
    }

    /**
     * Returns null both when the key is absent and when reading it throws. Callers treat null as
     * "not configured".
     */
    private String getValue(JSONObject jsonObject, String key) {
        try {
            if (jsonObject.has(key)) {
                return jsonObject.getString(key);
            }
            return null;
        } catch (JSONException e) {
            FirebaseLogs.recordException(e);
            return null;
        }
    }


    /**
     * Picks the service list for serviceType; any type other than Internet, Phone or Video reads
     * the "other" list. It then writes the first service whose service_value equals serviceSlug
     * (ignoring case) to PrefUtil as package_* fields. If no service matches, the stored details
     * are left unchanged.
     */
    private void getServiceData(String serviceType, String serviceSlug){
        try {
            // A null serviceType throws here; the catch below ignores it, so the loop then works
            // on whatever servicesArray already holds.
            if (serviceType.equals("Internet")) {
                servicesArray = new JSONArray(PrefUtil.getInternetServices());
            } else if(serviceType.equals("Phone")) {
                servicesArray = new JSONArray(PrefUtil.getPhoneServices());
            } else if(serviceType.equals("Video")) {
                servicesArray = new JSONArray(PrefUtil.getVideoServices());
            } else{
                servicesArray = new JSONArray(PrefUtil.getOtherServices());
            }
        }
        catch (Exception ignored){
        }
        // Keeps the loop safe on the first call when no list could be parsed: an empty array means
        // zero iterations.
        if (servicesArray==null){
            servicesArray = new JSONArray();
        }

        for (int i = 0; i < servicesArray.length(); i++) {
            // Each entry has its own try, so an entry missing a required key is logged and the
            // search goes on with the next entry.
            try {
                if (servicesArray.getJSONObject(i).getString("service_value").equalsIgnoreCase(serviceSlug)) {

                    Log.i("SEARCH", "SERVICE VALUE TO CHECK IS "+serviceSlug);
                    JSONObject servicesSearchHub = new JSONObject();
                    servicesSearchHub.put("package_name", servicesArray.getJSONObject(i).getString("service_name"));
                    servicesSearchHub.put("package_value", servicesArray.getJSONObject(i).getString("service_value"));
                    servicesSearchHub.put("package_logo", servicesArray.getJSONObject(i).getString("service_logo_android"));
                    servicesSearchHub.put("package_description", servicesArray.getJSONObject(i).getString("service_description"));
                    servicesSearchHub.put("package_terms_conditions", servicesArray.getJSONObject(i).getString("service_terms_conditions_array"));
                    servicesSearchHub.put("service_plans", servicesArray.getJSONObject(i).getJSONArray("service_plans"));
                    // Checked with the matched service_value, which checkIfAlreadyAvailed compares
                    // against the SERVICETYPE names in the landing data.
                    servicesSearchHub.put("already_availed", checkIfAlreadyAvailed(servicesArray.getJSONObject(i).getString("service_value")));

                    // The detailed description is optional, so it is only copied when present.
                    if (servicesArray.getJSONObject(i).has("service_detailed_description")){
                        servicesSearchHub.put("package_detailed_description", servicesArray.getJSONObject(i).getString("service_detailed_description"));
                    }

                    servicesSearchHub.put("source", "Search");
                    servicesSearchHub.put("opened_tab", "Internet");
                    PrefUtil.setSelectedServiceDetails(servicesSearchHub.toString());
                    break;
                }
            }
            catch (Exception ex){
                FirebaseLogs.recordException(ex);
            }
        }
    }

    /**
     * Reads element 3 of the landing data as an array of objects and turns each SERVICETYPE into a
     * name by replacing underscores with spaces. "HOME_INTERNET" becomes "HOME INTERNET" and is
     * then compared to serviceType exactly, case-sensitive. Any parse error or missing index
     * returns false.
     */
    public boolean checkIfAlreadyAvailed(String serviceType) {
        try {
            JSONArray landingData = new JSONArray(PrefUtil.getLandingData());
            for (int i = 0; i < landingData.getJSONArray(3).length(); i++) {
                String serviceNameTemp = landingData.getJSONArray(3).getJSONObject(i).getString("SERVICETYPE");
                final String serviceName = serviceNameTemp.replaceAll("_", " ");
                availedServices.add(serviceName);
            }

            return availedServices.contains(serviceType);

        } catch (Exception e) {
            Log.i("h", "JSON EXCEPTION "+e);
            return false;
        }
    }

    /**
     * Shows a loader for the length of the request and hides it on success, on an error response
     * and on failure.
     */
    private void getSearchItemsList(String slugForRedirection, errorFaced errorFaced){
        Log.i("MAIN", "IN GET SEARCH ITEMS");
        Loader loader = new Loader(context);
        loader.show();

        final String myUrl = context.getString(R.string.api_path_creatives) + context.getString(R.string.search_api);
        // Resets the cache to the "not loaded" marker before the request, so route keeps fetching
        // until a successful response stores real data.
        PrefUtil.setSearchData("[]");
        StringRequest searchItemsRequest = new StringRequest(Request.Method.POST, myUrl, response -> {

            Log.i("SEARCH", "SEARCH ITEMS RESPONSE IS "+response);
            try {
                loader.hide();
                JSONObject jsonObj = new JSONObject(response);

                // Only a "success" responsetype (any case) stores the data; any other value is
                // passed to the callback.
                if (jsonObj.getString("responsetype").equalsIgnoreCase("success")) {
                    PrefUtil.setSearchData(jsonObj.getJSONArray("data").toString());
                    // Runs in Volley's response callback, so the redirect happens only after the
                    // data has been stored.
                    redirectionWorking(slugForRedirection, errorFaced);
                } else {
                    errorFaced.errorFaced();
                }
            } catch (Exception e) {
                loader.hide();
                errorFaced.errorFaced();
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            loader.hide();
            errorFaced.errorFaced();
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Sent as form parameters of the POST; session values are trimmed before sending.
                Map<String, String> params1 = new HashMap<>();
                params1.put("userId", PrefUtil.getUserID());
                params1.put("action", "GET_SEARCH_ITEMS");
                params1.put("sessionId", PrefUtil.getSessionId().trim());
                params1.put("token", PrefUtil.getToken().trim());
                params1.put("platform", PrefUtil.getPlatform().trim());
                params1.put("appVersion", PrefUtil.getAppVersion());
                Log.i("search", "search_params:" + params1.keySet());
                return params1;
            }
        };
        // 180000 ms socket timeout, Volley's default number of retries and a backoff multiplier of
        // 1.0.
        searchItemsRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        // The queue is created once and reused, so cancelAPICalls can reach the tagged request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        // The tag must equal the one used in cancelAPICalls.
        searchItemsRequest.setTag("SearchAPICall");
        requestQueue.add(searchItemsRequest);
    }


    /**
     * Does nothing when no search request was ever made. Volley does not deliver a cancelled
     * request to either listener.
     */
    public void cancelAPICalls() {
        try {
            if (requestQueue != null) {
                requestQueue.cancelAll("SearchAPICall");
            }
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
    }


    /**
     * Callback that every failure path in route uses to notify the caller.
     */
    public interface errorFaced{
        void errorFaced();
    }
}
