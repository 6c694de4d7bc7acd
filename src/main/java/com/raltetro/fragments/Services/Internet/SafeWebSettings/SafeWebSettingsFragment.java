/*
 * Shows a single-column list of web filtering categories and lets the user change which ones are
 * filtered, keeping the choice in step with a server through Volley POST requests. On view
 * creation it fetches the user's saved category ids, then requests the full category list, marks
 * each category as saved or not, and hands the rows to SafeWebSettingsAdapter. The adapter reports
 * each toggle back through onItemClick. Several id lists are kept in step on each toggle, and the
 * update button is hidden whenever the selection matches the saved set. An update sends either the
 * whole selection or the removals, and each outcome is written to a log record and sent through
 * Logs; all requests share one tag so leaving the view cancels them.
 */
package com.raltetro.fragments.Services.Internet.SafeWebSettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.raltetro.adapters.Services.SafeWebSettings.SafeWebSettingsAdapter;
import com.raltetro.databinding.FragmentSafewebSettingsBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Support.SafeWebCategories;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's item listener, so each toggle in the list arrives at onItemClick and
 * updates the id lists held here; getSingleUserCategories rebuilds those lists from scratch each
 * time the view is created.
 */
public class SafeWebSettingsFragment extends Fragment implements SafeWebSettingsAdapter.ItemListener {

    /**
     * Filled by getAllCategories with one single-entry JSON object per category, mapping the
     * category id to its display name, e.g. an id 3 named News becomes {"3":"News"}.
     */
    JSONArray allCategories;
    private FragmentSafewebSettingsBinding binding;

    /**
     * One log record reused for every update attempt; each outcome overwrites the same keys before
     * the record is sent to logsAPI, so it holds only the latest attempt's values.
     */
    JSONObject logs_data = new JSONObject();
    /**
     * Comma-joined display names of the categories sent in the latest update, rebuilt by
     * updateCategories and copied into the log record.
     */
    String categoryNames;
    private Loader loader;
    private RequestQueue requestQueue;
    /**
     * Maps each category id to its display name; filled by getAllCategories and read when building
     * categoryNames.
     */
    Map<String, String> allCategoryNames = new HashMap<>();
    // categories currently selected by the user
    List<String> selectedCat = new ArrayList<>();
    // newly added categories
    List<String> newSelectedCat = new ArrayList<>();
    // deleted categories
    List<String> unSelectedCat = new ArrayList<>();
    // newly removed categories
    List<String> newUnSelectedCat = new ArrayList<>();
    // categories saved on the server
    List<String> userCat = new ArrayList<>();
    /**
     * Ids the server reported as already saved, sized to the CATEGORIES array; getAllCategories
     * compares every category key against it, so it must be set before that request's response is
     * handled.
     */
    String[] userCategories;
    Logs data_obj;
    private String safeWebAPI, logsAPI;
    /**
     * Set to true once the adapter has been attached in initView.
     */
    Boolean dataAdded = false;
    public int number_of_cards;
    public SafeWebCategories[] packages_array;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private List<SafeWebCategories> packagesData = new ArrayList<>();
    public SafeWebSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle, which the framework keeps across fragment
     * recreation, and onCreate reads them back.
     */
    public static SafeWebSettingsFragment newInstance(String param1, String param2) {
        SafeWebSettingsFragment fragment = new SafeWebSettingsFragment();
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
        // The binding is created before the try block so the method can still return its root view
        // if the setup below throws.
        binding = FragmentSafewebSettingsBinding.inflate(inflater, container, false);
        try {
            loader = new Loader(getContext());
            // Casts the host to MainActivity; the null check covers a fragment that is not
            // attached.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            }
            // Each endpoint URL is a base path resource joined to an endpoint resource; all three
            // category requests post to safeWebAPI, and only the log upload uses logsAPI.
            logsAPI = getString(R.string.logs_api_path) + getString(R.string.safe_web_logs_api);
            safeWebAPI = getString(R.string.api_path_es) + getString(R.string.safe_web_api);
            data_obj = new Logs(getContext());
            // The shimmer placeholder stays visible until the list is shown or a request fails, at
            // which point hideShimmer stops it.
            showShimmer();
            getSingleUserCategories();
            // on clicking the update button update filtered categories
            binding.btnUpdateFilters.setOnClickListener(v -> {
                // The click first records an analytics event, then posts the current selection.
                FirebaseLogs.trackEvent(getContext(), "update_safeweb_filtered_categories");
                updateCategories();
            });
        } catch (Exception e) {
            // Any failure during setup is reported rather than thrown, leaving an inflated view
            // with no loaded data.
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    private void initView() {
        // A grid with a span count of 1 lays the categories out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView.setLayoutManager(manager);
        // packagesData is passed in both list slots, so the adapter receives the same list
        // instance twice; the fragment itself is the item listener.
        SafeWebSettingsAdapter adapterLayout = new SafeWebSettingsAdapter(packagesData, this, packagesData);
        binding.recyclerView.setAdapter(adapterLayout);
        dataAdded = true;
        // Reached on a successful getAllCategories response while the view exists, so this is
        // where the placeholder ends on the success path.
        hideShimmer();
    }

    private void initData() {
        // Reads packages_array.length first, so packages_array must be non-null when this runs.
        Log.i("within_init_data", "within_init_data_categories:" + packages_array.length);
        // Clearing first replaces the contents instead of appending, e.g. a 5-element array always
        // leaves exactly 5 entries.
        packagesData.clear();
        packagesData.addAll(Arrays.asList(packages_array));
        Log.i("packages_data", "packages_data_array:" + packagesData);
    }

    // update filtered categories
    public void updateCategories(){
        // The loader is hidden again in every branch of the response and error handlers.
        loader.show();
        String category = "";
        categoryNames = "";
        String action = "";
        String actionName = "";
        // check if no categories are added
        if(selectedCat.isEmpty()){
            // With nothing selected the request removes categories, sending the ids toggled off
            // since the last load or successful update; ids 3 and 5 become the string "[3, 5]"
            // through List.toString.
            action = "DELETEUSERCATEGORIES";
            category = unSelectedCat.toString();
            actionName = "Remove category from filter";
            Log.i("SAFE_WEB","UN SELECTED CATEGORIES" + category);
            // get the names of unselected categories
            for(int i = 0; i < unSelectedCat.size(); i ++){
                // Ids missing from allCategoryNames are skipped; index 0 starts the string fresh
                // and later matches append with a comma, e.g. ids 3 and 5 named A and B give
                // "A,B".
                if(allCategoryNames.containsKey(unSelectedCat.get(i))){
                    categoryNames = i == 0 ? (allCategoryNames.get(unSelectedCat.get(i))) : (categoryNames + "," + allCategoryNames.get(unSelectedCat.get(i)));
                }
            }
        }else{
            // With at least one category selected, the request sends the whole current selection
            // rather than only the additions, e.g. ids 1 and 4 as "[1, 4]".
            action = "ADDUSERCATEGORIES";
            actionName = "Add category to filter";
            category = selectedCat.toString();
            // get the names of newly saved categories
            for(int i = 0; i < selectedCat.size(); i ++){
                if(allCategoryNames.containsKey(selectedCat.get(i))){
                    categoryNames = i == 0 ? allCategoryNames.get(selectedCat.get(i)) : (categoryNames + "," + allCategoryNames.get(selectedCat.get(i)));
                }
            }
        }
        // Copied into effectively final locals so the Volley lambdas and the anonymous getParams
        // can capture them.
        String finalCategory1 = category;
        String finalAction = action;
        String finalActionName = actionName;
        Log.i("SAFE WEB SETTINGS ", "SELECTED CATEGORIES " + finalActionName +categoryNames);
        StringRequest updateCategoriesReq = new StringRequest(Request.Method.POST, safeWebAPI, response -> {
            try {
                Log.i("update_categories",response);
                loader.hide();
                JSONObject jsonObject = new JSONObject(response);
                // A responsetype of success means the server accepted the change; otherwise only
                // the message text of the reply decides what happens.
                if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                    CustomDialog.showDialog(getContext(),"success",jsonObject.getString("message").trim(),"Okay",null,null,null,false);
                    // After success the saved state equals selectedCat, so the pending change
                    // lists are cleared and userCat is reset to the selection. The button stays
                    // hidden until a later toggle makes the two differ again.
                    binding.btnUpdateFilters.setVisibility(View.GONE);
                    newSelectedCat.clear();
                    newUnSelectedCat.clear();
                    unSelectedCat.clear();
                    userCat.clear();
                    userCat.addAll(selectedCat);
                    // In the response handler apiResult is always "success" because a reply
                    // arrived; apiResponse records whether the server accepted the change.
                    logs_data.put("apiResponse","success");
                    logs_data.put("category",finalCategory1);
                    logs_data.put("action",finalActionName);
                    logs_data.put("result",jsonObject.getString("message").trim());
                    logs_data.put("categoryNames",categoryNames);
                    logs_data.put("apiResult","success");
                    data_obj.saveLogs(logs_data,logsAPI);
                }else {
                    // An Invalid Credentials message is treated as an expired session: the
                    // session-expired toast replaces the server message, the attempt is logged,
                    // and the token is expired through TokenExpiration.
                    if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(),getString(R.string.session_expired),"error");
                        logs_data.put("category",finalCategory1);
                        logs_data.put("categoryNames",categoryNames);
                        logs_data.put("apiResult","success");
                        logs_data.put("apiResponse","failure");
                        logs_data.put("action",finalActionName);
                        logs_data.put("result",jsonObject.getString("message").trim());
                        data_obj.saveLogs(logs_data,logsAPI);
                        new TokenExpiration(getContext()).expireToken(false);
                    } else {
                        CustomDialog.showDialog(getContext(),"warning",jsonObject.getString("message").trim(),"OKAY",null,null,null,false);
                        logs_data.put("apiResponse","failure");
                        logs_data.put("category",finalCategory1);
                        logs_data.put("action",finalActionName);
                        logs_data.put("result",jsonObject.getString("message").trim());
                        logs_data.put("categoryNames",categoryNames);
                        logs_data.put("apiResult","success");
                        data_obj.saveLogs(logs_data,logsAPI);
                    }
                }
            } catch (Exception e) {
                // Reached when the reply is not valid JSON, lacks an expected key, or a later step
                // throws; the attempt is still logged, with the exception text as the result.
                Log.i("update_categories",e.toString());
                loader.hide();
                CustomDialog.showDialog(getContext(),"error","Error while updating filters","Okay",null,null,null,false);
                FirebaseLogs.recordException(e);
                try {
                    logs_data.put("category",finalCategory1);
                    logs_data.put("action",finalActionName);
                    logs_data.put("result",e.toString());
                    logs_data.put("categoryNames",categoryNames);
                    logs_data.put("apiResult","success");
                    logs_data.put("apiResponse","failure");
                    data_obj.saveLogs(logs_data,logsAPI);
                } catch (JSONException ex) {
                    FirebaseLogs.recordException(ex);
                }
            }
        }, error -> {
            // hide the progress dialog
            Log.i("Volley_Response", "error" + error);
            // The error handler runs when no usable HTTP reply arrives, so apiResult is "failure"
            // here, unlike every path of the response handler.
            loader.hide();
            CustomDialog.showDialog(getContext(),"error","Error while updating filters","Okay",null,null,null,false);
            FirebaseLogs.recordException(error);
            try {
                logs_data.put("category",finalCategory1);
                logs_data.put("action",finalActionName);
                logs_data.put("result",error.toString());
                logs_data.put("categoryNames",categoryNames);
                logs_data.put("apiResult","failure");
                logs_data.put("apiResponse","failure");
                data_obj.saveLogs(logs_data,logsAPI);
            } catch (JSONException e) {
                FirebaseLogs.recordException(e);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Every field is read from PrefUtil at send time and trimmed; the same identity
                // fields go with all three requests, and only action and categories differ.
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("action", finalAction);
                params.put("categories", finalCategory1);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                // session id and token are kept out of the log
                Log.i("update_filters_params","update_filters_params:" + finalAction + " " + finalCategory1);
                return params;
            }
        };
        // A 100000 ms initial timeout with Volley's default retry count and backoff multiplier;
        // the same policy is applied to all three requests.
        updateCategoriesReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Without a context the request is not sent; the queue is created lazily once and then
        // shared by every request here.
        if (getContext() != null) {
            // create the request queue object to add the API call into the queue.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // The shared tag lets onDestroyView cancel every pending request of this fragment with
            // one call.
            updateCategoriesReq.setTag("SafewebSettingsFragmentAPICall");
            requestQueue.add(updateCategoriesReq);
        }
    }

    // get the categories the user has enabled
    public void getSingleUserCategories() {
        // Every list and map is replaced with a new instance before fetching, so a new view starts
        // with no selection state or category rows from an earlier load.
        allCategoryNames = new HashMap<>();
        selectedCat = new ArrayList<>();
        newSelectedCat = new ArrayList<>();
        unSelectedCat = new ArrayList<>();
        newUnSelectedCat = new ArrayList<>();
        userCat = new ArrayList<>();
        allCategories = new JSONArray();
        packagesData = new ArrayList<>();
        StringRequest userCategoriesreq = new StringRequest(Request.Method.POST, safeWebAPI, response -> {
            try {
                Log.i("get_user_categories",response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                    userCategories = new String[jsonObject.getJSONArray("CATEGORIES").length()];
                    // get the categories user has added to the filter
                    for(int i = 0; i < jsonObject.getJSONArray("CATEGORIES").length(); i ++){
                        // The same ids go into userCategories, selectedCat and userCat, so the
                        // selection starts equal to the saved set. getAllCategories is requested
                        // only after this loop, so userCategories is filled before its response
                        // compares against it.
                        userCategories[i] = jsonObject.getJSONArray("CATEGORIES").getString(i);
                        selectedCat.add(jsonObject.getJSONArray("CATEGORIES").getString(i));
                        userCat.add(jsonObject.getJSONArray("CATEGORIES").getString(i));
                    }
                    // get all categories
                    getAllCategories();
                } else {
                    // For Invalid Credentials the token is expired through TokenExpiration; any
                    // other message is shown in a snackbar and the loading indicators are removed.
                    if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(),getString(R.string.session_expired),"error");
                        new TokenExpiration(getContext()).expireToken(false);
                    } else {
                        hideShimmer();
                        loader.hide();
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(),jsonObject.getString("MESSAGE").trim(),"error");
                        }
                    }
                }
            } catch (Exception e) {
                // A parsing or lookup failure ends the load with a generic snackbar, and no list
                // is attached.
                Log.i("get_categories",e.toString());
                loader.hide();
                hideShimmer();
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showSnackBar(getContext(),"Error while getting categories","error");
                }
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            // hide the progress dialog
            Log.i("Volley_Response", "error" + error);
            loader.hide();
            hideShimmer();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(),"Error while getting categories","error");
            }
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("action", "GETSINGLEUSERCATEGORIES");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };
        userCategoriesreq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            // create the request queue object to add the API call into the queue.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            userCategoriesreq.setTag("SafewebSettingsFragmentAPICall");
            requestQueue.add(userCategoriesreq);
        }
    }

    // get all categories
    public void getAllCategories() {
        StringRequest catgoreisReq = new StringRequest(Request.Method.POST, safeWebAPI, response -> {
            try {
                Log.i("get_all_categories",response);
                // Loading indicators are removed as soon as any reply arrives, before it is
                // parsed, so every reply path ends them.
                loader.hide();
                hideShimmer();
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                    Log.i("test1","test1");
                    // get all categories
                    JSONObject categories = jsonObject.getJSONObject("categories");
                    // Walks the keys in the order the JSONObject yields them; each key is a
                    // category id and its value is the display name.
                    Iterator<String> keys = categories.keys();
                    while(keys.hasNext()) {
                        String key = keys.next();
                        // add the category to json object which can be used to find categories add and remove request
                        JSONObject categoryObj = new JSONObject();
                        categoryObj.put(key, categories.getString(key));
                        Boolean isCategoryinUserCat = false;
                        // Linear scan against the saved ids; with saved ids [2, 7], key 7 is
                        // marked selected and key 3 is not.
                        for(String userCategory : userCategories){
                            // if category is already present in user categories then the safe web category object will return true
                            // userCategories = categories user has already saved
                            if(userCategory.equals(key)){
                                isCategoryinUserCat = true;
                                break;
                            }
                        }
                        // Each key feeds three stores: the id-to-name map used for logged names,
                        // the allCategories array, and packagesData, whose rows carry the name,
                        // the id and the selected flag.
                        allCategoryNames.put(key,categories.getString(key));
                        allCategories.put(categoryObj);
                        // create an object and add it to an array to display it
                        packagesData.add(new SafeWebCategories(categories.getString(key),key,isCategoryinUserCat));
                    }
                    Log.i("all_categories","all_categories:" + allCategories);
                    // show the categories to user
                    if(getView() != null) {
                        // getView() is null once the view has been destroyed, so the adapter is
                        // attached only while the view exists.
                        initView();
                    }
                } else {
                    if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(),getString(R.string.session_expired),"error");
                        new TokenExpiration(getContext()).expireToken(false);
                    } else {
                        Log.i("test2","test2");
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(),jsonObject.getString("MESSAGE").trim(),"error");
                        }
                    }
                }
            } catch (Exception e) {
                Log.i("get_categories",e.toString());
                loader.hide();
                hideShimmer();
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showSnackBar(getContext(),"Error while getting categories","error");
                }
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            // hide the progress dialog
            try {
                // The error handler body has its own try, so a failure while updating the UI is
                // recorded instead of thrown from the callback.
                loader.hide();
                hideShimmer();
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showSnackBar(getContext(),"Error while getting categories","error");
                }
                FirebaseLogs.recordException(error);
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("action", "GETCATEGORIES");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };
        catgoreisReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            // create the request queue object to add the API call into the queue.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            catgoreisReq.setTag("SafewebSettingsFragmentAPICall");
            requestQueue.add(catgoreisReq);
        }
    }

    // select or remove categories
    @Override
    public void onItemClick(SafeWebCategories category, Boolean isSelected) {
        // isSelected is the new state reported by the adapter; each toggle moves the id between
        // the selected and unselected lists and between the pending added and removed lists.
        Log.i("selected_category", "selected_plan_name:" + category.getCategoryName());
        // if category selected add in selected categories else remove
        if(isSelected) {
            // removed the category from unselect categories
            unSelectedCat.remove(category.getCategoryNumber());
            // Removing from the unselected side first keeps an id toggled back on from sitting on
            // both sides.
            newUnSelectedCat.remove(category.getCategoryNumber());
            // add in newly added category list
            newSelectedCat.add(category.getCategoryNumber());
            // add the category to selected categories
            selectedCat.add(category.getCategoryNumber());
        } else{
            // removed the category from selected categories
            selectedCat.remove(category.getCategoryNumber());
            // The mirror of the selection branch: the id leaves the selected side before it is
            // added to the removed lists.
            newSelectedCat.remove(category.getCategoryNumber());
            // add the category in deleted categories list
            newUnSelectedCat.add(category.getCategoryNumber());
            unSelectedCat.add(category.getCategoryNumber());
        }
        // The button shows whether the selection differs from the saved set userCat. For saved
        // [1,2], toggling 2 off and 3 on gives [1,3]: same size, but 2 is missing, so the button
        // shows. Toggling back to [1,2] hides it again.
        Log.i("SAFE_WEB","USER CATEGORIES " +userCat + "SELECTED CAT "+ selectedCat);
        // show or hide the save button based on the categories list
        if(userCat.size() == selectedCat.size()){
            // if user selected the initial categories which were already saved then hide the button
            if(selectedCat.containsAll(userCat)){
                binding.btnUpdateFilters.setVisibility(View.GONE);
            }else{
                binding.btnUpdateFilters.setVisibility(View.VISIBLE);
            }
        }else {
            binding.btnUpdateFilters.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view each time the fragment resumes.
        FirebaseLogs.trackScreenView(getContext(), "SafeWebSettingsFragment", "SafeWebSettingsFragment");
    }

    private void showShimmer() {
        // Both shimmer helpers check binding, which is null after onDestroyView, so callbacks that
        // run after the view is gone skip them.
        if (binding != null) {
            binding.shimmer.setVisibility(View.VISIBLE);
            binding.shimmer.startShimmer();
        }
    }

    private void hideShimmer() {
        if (binding != null) {
            binding.shimmer.stopShimmer();
            binding.shimmer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getArguments() != null) {
            // Clears the arguments bundle when the fragment is destroyed.
            getArguments().clear();
        }
    }

    // clear all the requests from the queue
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (requestQueue != null) {
                // Cancelling by the shared tag stops Volley from delivering the results of queued
                // requests after the view is gone.
                requestQueue.cancelAll("SafewebSettingsFragmentAPICall");
            }
            // Dropping the binding releases the view hierarchy; code that runs later and reaches
            // binding must expect null.
            binding = null;
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
    }
}
