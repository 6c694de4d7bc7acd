/*
 * Turns a catalogue of searchable app modules into a live search screen. The catalogue comes from
 * a cached preference string, or from the search API, which then caches it. Typed text filters the
 * catalogue by case-insensitive substring. While there are no matches, recent-search history and a
 * quick-search grid are shown instead. Tapping a result resolves a fragment class by name from the
 * item's platform-specific data, may store selected service details, and asks MainActivity to
 * navigate. Typing pauses, clicks and view teardown all feed saveLogs, which shares the query,
 * click and log-id fields with those callbacks to decide between a new log entry and an update.
 */
package com.raltetro.fragments.Search;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.Logs;
import com.raltetro.R;
import com.raltetro.adapters.SearchAdapter;
import com.raltetro.databinding.FragmentSearchBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.SearchItemsModel;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment implements SearchAdapter.ItemListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FragmentSearchBinding binding;
    /**
     * filteredList is the very instance handed to the main adapter in populateModel, so filter
     * mutates it in place. quickSearchArrayList is filled as a side effect of parseData when its
     * flag is true.
     */
    private ArrayList<SearchItemsModel> searchModelArrayList, filteredList,searchHistoryArrayList,quickSearchArrayList;

    private SearchAdapter adapter,historyAdapter;
    /**
     * queryString follows the live input. previousQueryString is the last query passed to saveLogs
     * and keeps the same query from being logged twice. serviceValue and serviceType come from the
     * last clicked item, and logsId from the last saved log.
     */
    private String queryString = "",previousQueryString="", serviceValue,serviceType,logsId;
    /**
     * Overwritten by onItemClick with the type the adapter reports. saveLogs attaches the query
     * text and reuses logsId only when it is TEXT_BASED_SEARCH.
     */
    private String clickedType = "TEXT_BASED_SEARCH";
    private JSONArray servicesArray;
    /**
     * Appended to by every checkIfAlreadyAvailed call; nothing in this class clears it.
     */
    private List<String> availedServices = new ArrayList<>();
    /**
     * Maps an item's active_menu_item value to a bottom-navigation id. It is built in
     * onCreateView, and an unknown key yields null from get.
     */
    private Map<String, Integer> map = null;
    private RequestQueue requestQueue;
    private SearchItemsModel clickedItem;
    /**
     * clearSearch starts true so the first onResume empties the input. The in-progress flag lets
     * adjustView bring back the history shimmer while that request is pending.
     */
    private Boolean clearSearch = true,searchHistoryAPICallInProgress=false;
    /**
     * Used both as the post delay and in the idle threshold of input_finish_checker.
     */
    private long delay = 5000; // 5 seconds after user stops typing
    /**
     * Milliseconds timestamp of the last non-empty edit, read by input_finish_checker.
     */
    private long last_text_edit = 0;
    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * fragment.
     */
    private Handler handler = new Handler();

    //required empty public constructor
    public SearchFragment() {
    }

    public static SearchFragment newInstance(String param1, String param2) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSearchBinding.inflate(inflater, container, false);
        changeTextOfHeaderAndBackButton();
        // Must run before adjustView, which reads filteredList; the lists are null until here.
        initializations();
        adjustView();
        // Reads the clearSearch argument before onResume consults the flag.
        getValueFromArgument();
        // Keys are the active_menu_item strings found in item data; onItemClick looks them up
        // here.
        map = new HashMap<>();
        map.put("CustomerDetails",R.id.navigation_customer_details);
        map.put("Billing",R.id.navigation_billing);
        map.put("Services",R.id.navigation_services);
        map.put("Support",R.id.navigation_support);
        map.put("More",R.id.navigation_more);
        Log.i("SEARCH","SEARCH ITEMS LIST IS "+PrefUtil.getSearchData());
        // A cached value of exactly "[]" means no catalogue yet. The shimmer is shown and the
        // catalogue fetched; the response caches it and calls populateModel. Any other cached
        // string is parsed directly.
        if(PrefUtil.getSearchData().equalsIgnoreCase("[]")){
            startShimmer();
            getSearchItemsList("GET_SEARCH_ITEMS",null);
        } else{
            populateModel();
        }
        // History is refetched on every view creation, with its shimmer visible until the response
        // or error handler hides it.
        binding.historyShimmerLayout.shimmerHistoryLayout.setVisibility(View.VISIBLE);
        getSearchItemsList("GET_RECENT_SEARCH_HISTORY",null);

        binding.searchInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Log.i("SEARCH", "HAS FOCUS ON FIELD");

            } else {
                Log.i("SEARCH", "NOT HAS FOCUS ON FIELD");
            }
        });
        return binding.getRoot();
    }

    /**
     * This function will adjust view on the basis of data
     */
    private void adjustView(){
        // With no matches, including a blank query, the history and quick-search sections replace
        // the results list; with matches it is the reverse. The history shimmer comes back only
        // while its request is pending, because showing the sections does not restore it.
        if(filteredList.isEmpty()){
            binding.searchHistoryLabel.setVisibility(View.VISIBLE);
            binding.quickSearchLabel.setVisibility(View.VISIBLE);
            binding.searchHistoryRecyclerView.setVisibility(View.VISIBLE);
            binding.quickSearchRecyclerView.setVisibility(View.VISIBLE);
            binding.searchRecyclerView.setVisibility(View.GONE);
            if(searchHistoryAPICallInProgress){
                binding.historyShimmerLayout.shimmerHistoryLayout.setVisibility(View.VISIBLE);
            }
        } else{
            binding.searchHistoryLabel.setVisibility(View.GONE);
            binding.quickSearchLabel.setVisibility(View.GONE);
            binding.searchHistoryRecyclerView.setVisibility(View.GONE);
            binding.quickSearchRecyclerView.setVisibility(View.GONE);
            binding.searchRecyclerView.setVisibility(View.VISIBLE);
            stopHistoryShimmer();
        }

    }

    /**
     * This function will check if the selected service is already availed by the user or not
     *
     * @param name is a string here
     * @return a boolean value
     */
    public boolean checkIfAlreadyAvailed(String name) {
        try {
            // Landing data is a JSON array whose element at index 3 lists the user's services.
            // Each SERVICETYPE has underscores replaced by spaces, so "HOME_PHONE" becomes "HOME
            // PHONE".
            JSONArray jsonArray = new JSONArray(PrefUtil.getLandingData());
            for (int i = 0; i < jsonArray.getJSONArray(3).length(); i++) {
                String serviceName = jsonArray.getJSONArray(3).getJSONObject(i).getString("SERVICETYPE").replaceAll("_", " ");
                availedServices.add(serviceName);
            }
            // The match is exact and case-sensitive. Any parse failure, such as no element at
            // index 3, is recorded and yields false.
            return availedServices.contains(name);
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return false;
    }


    private void getServiceData() {
        try {
            // serviceType picks which cached service list to search. Any value other than the
            // three named ones falls back to the other-services list.
            switch (serviceType) {
                case "Internet":
                    servicesArray = new JSONArray(PrefUtil.getInternetServices());
                    break;
                case "Phone":
                    servicesArray = new JSONArray(PrefUtil.getPhoneServices());
                    break;
                case "Video":
                    servicesArray = new JSONArray(PrefUtil.getVideoServices());
                    break;
                default:
                    servicesArray = new JSONArray(PrefUtil.getOtherServices());
                    break;
            }
        } catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        // If parsing failed, servicesArray keeps whatever an earlier call left, or becomes empty
        // so the loop below does nothing.
        if(servicesArray == null){
            servicesArray = new JSONArray();
        }
        for (int i = 0; i < servicesArray.length(); i++) {
            try {
                // Only the first entry whose service_value matches the clicked slug, ignoring
                // case, is copied into the package_* shape and stored; the break stops later
                // duplicates from overwriting it. With no match nothing is stored, and earlier
                // stored details stay.
                if (servicesArray.getJSONObject(i).getString("service_value").equalsIgnoreCase(serviceValue)) {
                    Log.i("SEARCH","SERVICE VALUE TO CHECK IS "+serviceValue);
                    JSONObject obj = new JSONObject();
                    obj.put("package_name", servicesArray.getJSONObject(i).getString("service_name"));
                    obj.put("package_value", servicesArray.getJSONObject(i).getString("service_value"));
                    obj.put("package_logo", servicesArray.getJSONObject(i).getString("service_logo_android"));
                    obj.put("package_description", servicesArray.getJSONObject(i).getString("service_description"));
                    obj.put("package_terms_conditions", servicesArray.getJSONObject(i).getString("service_terms_conditions_array"));
                    obj.put("service_plans", servicesArray.getJSONObject(i).getJSONArray("service_plans"));
                    if(servicesArray.getJSONObject(i).has("service_detailed_description")){
                        obj.put("package_detailed_description", servicesArray.getJSONObject(i).getString("service_detailed_description"));
                    }
                    // checkIfAlreadyAvailed compares this value exactly against the landing data's
                    // SERVICETYPE strings with underscores turned into spaces.
                    obj.put("already_availed", checkIfAlreadyAvailed(servicesArray.getJSONObject(i).getString("service_value")));
                    obj.put("source","Search");
                    obj.put("opened_tab", "Internet");
                    PrefUtil.setSelectedServiceDetails(obj.toString());
                    break;
                }
            } catch (Exception e) {
                Log.i("SEARCH","EXCEPTION IN SEARCH 1"+ e);
                FirebaseLogs.recordException(e);
                Log.i("h", "Exception here "+e);
            }
        }
    }

    /**
     * This function will initialize all the variables on fragment load
     */
    private void initializations() {
        Log.i("SEARCH","IN INITIALIZATIONS");
        // The text watcher is attached only in onResume, so clearing here does not trigger filter
        // or logging.
        binding.searchInput.setText("");
        searchModelArrayList = new ArrayList<>();
        filteredList = new ArrayList<>();
        searchHistoryArrayList = new ArrayList<>();
        quickSearchArrayList = new ArrayList<>();
        // Click and log state are reset so each new view starts a fresh logging session.
        clickedItem = null;
        clickedType = "TEXT_BASED_SEARCH";
        previousQueryString = "";
        logsId = null;
    }



    /**
     * This function will populate search history model
     *
     * @param responseArray is a JSONArray of response
     */
    private void populateHistoryModel(JSONArray responseArray) {
        try {
            // A fresh list and adapter are built on every history response, replacing the adapter
            // that onDelete later notifies.
            searchHistoryArrayList = new ArrayList<>();
            parseData(searchHistoryArrayList,responseArray,false);
            historyAdapter = new SearchAdapter(searchHistoryArrayList, getContext(), this,"RECENT_SEARCH");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            binding.searchHistoryRecyclerView.setLayoutManager(layoutManager);
            binding.searchHistoryRecyclerView.setAdapter(historyAdapter);
            // Only the label is hidden when the history is empty; the recycler stays in place with
            // no rows.
            if(searchHistoryArrayList.isEmpty()){
                binding.searchHistoryLabel.setVisibility(View.GONE);
            }
            Log.i("SEARCH","IN END OF FUNCTION");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }



    /**
     * This function will populate search items model from the stored search data
     */
    private void populateModel() {
        try {
            // If the cached string is not a JSON array, the catch leaves the earlier lists and
            // adapters as they were.
            JSONArray responseArray = new JSONArray(PrefUtil.getSearchData());
            searchModelArrayList = new ArrayList<>();
            // filteredList is replaced here, so the adapter built below is bound to this instance;
            // filter must keep mutating it rather than reassign it.
            filteredList = new ArrayList<>();
            quickSearchArrayList = new ArrayList<>();
            parseData(searchModelArrayList,responseArray,true);
            adapter = new SearchAdapter(filteredList, getContext(), this,"TEXT_BASED_SEARCH");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            binding.searchRecyclerView.setLayoutManager(layoutManager);
            binding.searchRecyclerView.setAdapter(adapter);
            SearchAdapter quickSearchAdapter = new SearchAdapter(quickSearchArrayList, getContext(), this,"QUICK_SEARCH");
            // Four columns, so six quick-search items fill one row of four and a second row of
            // two.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4);
            binding.quickSearchRecyclerView.setLayoutManager(gridLayoutManager);
            binding.quickSearchRecyclerView.setAdapter(quickSearchAdapter);
        } catch (Exception e) {
            Log.i("SEARCH","EXCEPTION IN SEARCH 3"+ e);
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * This function will parse the data and fill into array
     * @param searchArrayList is arraylist of modals
     * @param responseArray is the data on which parsing will be done
     * @param fillQuickSearchArray is boolean to check if we have to populate quick search array or not
     */
    private void parseData(ArrayList<SearchItemsModel> searchArrayList,JSONArray responseArray,Boolean fillQuickSearchArray){
        try{
            for (int i = 0; i < responseArray.length(); i++) {
                Log.i("SEARCH", "ORIGINAL ITEM IS " + responseArray.getJSONObject(i).getString("module"));
                JSONObject jsonObject = new JSONObject();
                // Picks the first additional_data entry whose platform equals the stored platform.
                // If none matches, the item keeps an empty object, and a click on it ends in
                // onItemClick's catch without navigating.
                for (int j = 0; j < responseArray.getJSONObject(i).getJSONArray("additional_data").length(); j++) {
                    if (responseArray.getJSONObject(i).getJSONArray("additional_data").getJSONObject(j).getString("platform").equals(PrefUtil.getPlatform().trim())) {
                        jsonObject = responseArray.getJSONObject(i).getJSONArray("additional_data").getJSONObject(j);
                        break;
                    }
                }
                String icon = "";
                // The icon is optional and defaults to an empty string.
                if(responseArray.getJSONObject(i).has("icon_png_3x")){
                    icon = responseArray.getJSONObject(i).getString("icon_png_3x");
                }
                searchArrayList.add(new SearchItemsModel(responseArray.getJSONObject(i).getString("module"),
                        responseArray.getJSONObject(i).getString("module_slug"),
                        responseArray.getJSONObject(i).getJSONArray("pattern"), jsonObject,
                        responseArray.getJSONObject(i).getString("category"),icon));
                // Quick-search entries are separate model objects built from the same fields. They
                // are added, to the field rather than the passed list, only when the flag is true
                // and added_to_quick_search is YES in any letter case.
                if(fillQuickSearchArray && responseArray.getJSONObject(i).getString("added_to_quick_search").equalsIgnoreCase("YES")){
                    quickSearchArrayList.add(new SearchItemsModel(responseArray.getJSONObject(i).getString("module"),
                            responseArray.getJSONObject(i).getString("module_slug"),
                            responseArray.getJSONObject(i).getJSONArray("pattern"), jsonObject,
                            responseArray.getJSONObject(i).getString("category"),icon));
                }
            }
        } catch (Exception e){
            // One malformed item ends the whole loop, while items parsed before it remain in the
            // lists.
            FirebaseLogs.recordException(e);
        }


    }
    /**
     * This function will filter the recycler view
     *
     * @param text is the text upon which we have to filter
     */
    private void filter(String text) {
        try {
            // Cleared in place because the main adapter holds this same list.
            filteredList.clear();
            // A blank or whitespace-only query leaves the list empty, which makes adjustView show
            // history and quick search.
            if (!text.trim().equalsIgnoreCase("")) {
                // running a for loop to compare elements.
                for (SearchItemsModel item : searchModelArrayList) {
                    Log.i("SEARCH", "ITEM IS " + item.getModuleName());
                    // Matching is a case-insensitive substring test on the module name, then on
                    // each pattern; the else and the break add an item at most once. For example,
                    // "bil" matches a module named "Billing", and pattern "invoice" matches
                    // "voice".
                    if (item.getModuleName().toLowerCase().contains(text.toLowerCase())) {
                        // on below line we are adding item to our filtered list.
                        filteredList.add(item);
                    } else {
                        for (int i = 0; i < item.getPatternsArray().length(); i++) {
                            if (item.getPatternsArray().getString(i).toLowerCase().contains(text.toLowerCase())) {
                                filteredList.add(item);
                                break;
                            }
                        }
                    }

                }
            }
            // Runs before the adapter update, switching sections according to the new match count.
            adjustView();
            // calling a method of the adapter class and passing our filtered list to it.
            if (adapter != null) {
                adapter.filterList(filteredList, text);
            }

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * This function will make the API call for search items
     */
    private void getSearchItemsList(String action, JSONObject jsonObject) {
        Log.i("SEARCH","In this function");
        String url = getString(R.string.api_path_creatives) + getString(R.string.search_api);
        // Set before sending so adjustView can restore the history shimmer if the query empties
        // meanwhile.
        if(action.equals("GET_RECENT_SEARCH_HISTORY")){
            searchHistoryAPICallInProgress = true;
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    Log.i("SEARCH", "RECENT SEARCH RESPONSE IS "+response);
                    if(action.equals("GET_RECENT_SEARCH_HISTORY")){
                        searchHistoryAPICallInProgress = false;
                    }
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        // For REMOVE_FROM_RECENT_SEARCH_HISTORY neither inner branch matches, so
                        // its reply changes nothing on screen; onDelete has already updated the
                        // list locally.
                        if (responseObject.getString("responsetype").equalsIgnoreCase("success")) {
                            if(action.equals("GET_RECENT_SEARCH_HISTORY")){
                                Log.i("SEARCH", "History response is "+response);
                                stopHistoryShimmer();
                                populateHistoryModel(responseObject.getJSONArray("data"));
                            } else if(action.equals("GET_SEARCH_ITEMS")){
                                // Cached before populateModel because populateModel reads the
                                // catalogue back from preferences.
                                PrefUtil.setSearchData(responseObject.getJSONArray("data").toString());
                                populateModel();
                                stopShimmer();
                            }
                        } else {
                            if(action.equals("GET_RECENT_SEARCH_HISTORY")){
                                stopHistoryShimmer();
                                binding.searchHistoryLabel.setVisibility(View.GONE);
                            } else if(action.equals("GET_SEARCH_ITEMS")){
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).showSnackBar(getContext(), "Error initializing search", "error");
                                }
                                stopShimmer();
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply is handled the same way as a failure reply.
                        Log.i("SEARCH","EXCEPTION IN SEARCH 6" + e);
                        if(action.equals("GET_RECENT_SEARCH_HISTORY")){
                            stopHistoryShimmer();
                            binding.searchHistoryLabel.setVisibility(View.GONE);
                        } else if(action.equals("GET_SEARCH_ITEMS")){
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showSnackBar(getContext(), "Error initializing search", "error");
                            }
                            stopShimmer();
                        }
                    }
                },
                error -> {
                    // Network and server errors clear the in-progress flag here because the
                    // response handler never runs.
                    Log.i("search", "in here " + error.toString());
                    if(action.equals("GET_RECENT_SEARCH_HISTORY")){
                        searchHistoryAPICallInProgress = false;
                        stopHistoryShimmer();
                        binding.searchHistoryLabel.setVisibility(View.GONE);
                    } else if(action.equals("GET_SEARCH_ITEMS")){
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(), "Error initializing search", "error");
                        }
                        stopShimmer();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", PrefUtil.getUserID().trim());
                params.put("action", action);
                params.put("sessionId", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("appVersion", PrefUtil.getAppVersion());
                // Only history adds deviceId and only removal adds searchedItem. jsonObject is
                // read solely for removal, so the other actions may pass null.
                if(action.equals("GET_RECENT_SEARCH_HISTORY")){
                    params.put("deviceId", PrefUtil.getAndroidId());
                } else if(action.equals("REMOVE_FROM_RECENT_SEARCH_HISTORY")){
                    params.put("searchedItem",jsonObject.toString());
                }
                Log.i("search", "search_params:" + params.keySet());
                return params;
            }
        };
        // 3 minute timeout with a single retry
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // Created once on the first call and reused for later actions.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        // The tag lets onDestroyView cancel every pending search request at once.
        stringRequest.setTag("SearchAPICall");
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            Log.i("SEARCH","IN ON DESTROY VIEW OF SEARCH");
            // The current query is logged first, so leaving the screen closes the search. Pending
            // tagged requests are then cancelled, so their callbacks, which use binding, are not
            // delivered after it is cleared.
            saveLogs(queryString);
            requestQueue.cancelAll("SearchAPICall");
            binding =null;
        } catch (Exception e) {
            Log.i("SEARCH","EXCEPTION IN SEARCH 7" + e);
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("SEARCH","IN ON PAUSE OF SEARCH");

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * This function will check for the value
     */
    private String getValue(JSONObject jsonObject, String key) {
        try {
            // A missing key gives null, which callers use to skip optional navigation settings.
            if (jsonObject.has(key)) {
                return jsonObject.getString(key);
            } else {
                return null;
            }

        } catch (JSONException e) {
            /*** Sending Exception to firebase */
            FirebaseLogs.recordException(e);
            return null;
        }
    }

    @Override
    public void onItemClick(SearchItemsModel searchItemsModel,String clickedType) {
        Log.i("SEARCH", "Clicked Module Name is " + searchItemsModel.getModuleName()+searchItemsModel.getModuleSlug()+searchItemsModel.getAdditionalData());
        try {
            // Kept for saveLogs, which reports the clicked item and type when the view is torn
            // down.
            clickedItem = searchItemsModel;
            this.clickedType = clickedType;
            JSONObject jsonObject = searchItemsModel.getAdditionalData();
            // The slug is both the value matched in getServiceData and the prefix of the new
            // fragment's tag.
            serviceValue = searchItemsModel.getModuleSlug();
            String fragmentName = getValue(jsonObject,"fragment");
            String activeTab = getValue(jsonObject,"active_tab");
            String activeSubTab = getValue(jsonObject,"active_sub_tab");
            Log.i("SEARCH","ACTIVE SUB TAB IS "+activeSubTab);
            serviceType = getValue(jsonObject,"service_type");
            String activeMenuItem = getValue(jsonObject,"active_menu_item");
            String action = getValue(jsonObject,"action");
            // fragmentName must be a fully qualified Fragment class with a public no-argument
            // constructor. A null name or a failed load falls to the catch and nothing navigates.
            Class c = Class.forName(fragmentName);
            Fragment fragment = (Fragment) c.newInstance();
            if(getActivity()!=null){
                // map.get returns null for a value not put in onCreateView.
                if(activeMenuItem!=null){
                    ((MainActivity) getActivity()).selectItem(map.get(activeMenuItem));
                }
                // Runs before replaceFragment, so the selected service details are stored by the
                // time navigation is requested.
                if(serviceType!=null){
                    getServiceData();
                }
                Bundle bundle = new Bundle();
                bundle.putString("source", searchItemsModel.getModuleName());
                // The sub tab is passed only together with a tab.
                if(activeTab!=null){
                    bundle.putString("activeTab",activeTab);
                    if(activeSubTab!=null){
                        bundle.putString("activeSubTab",activeSubTab);
                    }
                }
                if(action!=null){
                    bundle.putString("action",action);
                }
                bundle.putString("openingLocation","SEARCH");
                ((MainActivity) getActivity())
                        .replaceFragment(fragment, serviceValue + "_SearchFragmentTag", "SearchFragment", true,true,bundle);
            }
        } catch (Exception e) {
            Log.i("SEARCH", "EXCEPTION IN SEARCH 8"+e);
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDelete(SearchItemsModel moduleSlug) {
        // Entries whose slug equals the deleted item's slug are removed from the local history
        // list.
        for(int i=0;i<searchHistoryArrayList.size();i++){
            if(searchHistoryArrayList.get(i).getModuleSlug().equals(moduleSlug.getModuleSlug())){
                searchHistoryArrayList.remove(i);
            }
        }
        if(searchHistoryArrayList.isEmpty()){
            binding.searchHistoryLabel.setVisibility(View.GONE);
        }  else{
            binding.searchHistoryLabel.setVisibility(View.VISIBLE);
        }
        // historyAdapter is set in populateHistoryModel, which is the only place history rows are
        // created.
        historyAdapter.notifyDataSetChanged();
        // The server removal is sent with the item's module, slug and category.
        getSearchItemsList("REMOVE_FROM_RECENT_SEARCH_HISTORY",populateSearchItemForLogs(moduleSlug));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).enableNotificationVisibility("",false);
        }
        // Clearing happens once; later resumes keep whatever text the input holds.
        if(clearSearch){
            binding.searchInput.setText("");
            clearSearch = false;
        }
        // When text is present, both query fields take it, so saveLogs treats it as already
        // logged, and filter rebuilds the results.
        if(!binding.searchInput.getText().toString().trim().equalsIgnoreCase("")){
            queryString = binding.searchInput.getText().toString();
            previousQueryString = binding.searchInput.getText().toString();
            filter(binding.searchInput.getText().toString());
        }
        // Attached after the text is restored, so the setText above does not trigger filtering or
        // logging.
        binding.searchInput.addTextChangedListener(searchTextWatcher);
        FirebaseLogs.trackScreenView(getContext(), "SearchFragment", "SearchFragment");
    }

    /**
     * This function will change text of back button and header
     */
    public void changeTextOfHeaderAndBackButton() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Search", true, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) getActivity()).hideWhatsapp();
        }
    }

    private Runnable input_finish_checker = () -> {
        // Requires at least delay minus 500 ms since the last edit. An edit at 0 ms posts this for
        // 5000 ms, and 5000 > 4500, so it logs.
        if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
            Log.i("SEARCH","USER HAS STOPPED TYPING");
            saveLogs(queryString);
        }
    };

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence c, int i, int i1, int i2) {
            Log.i("SEARCH","CHAR SEQUENCE IS "+ c);
            // Drops the check posted for the previous edit, so only the newest edit's check can
            // run.
            handler.removeCallbacks(input_finish_checker);
            queryString = c.toString();
            filter(c.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence c, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("SEARCH","AFTER TEXT CHANGED");
            // Nothing is scheduled when the input becomes empty, so clearing the box does not log
            // on its own.
            if (editable.length() > 0) {
                last_text_edit = System.currentTimeMillis();
                handler.postDelayed(input_finish_checker, delay);
            }
        }
    };

    private void startShimmer() {
        Log.i("SEARCH","IN START SHIMMER");
        // The search container stays hidden until stopShimmer runs on a catalogue response or
        // failure.
        binding.searchContainer.setVisibility(View.GONE);
        binding.searchShimmerLayout.shimmerLayout.setVisibility(View.VISIBLE);
        binding.quickSearchShimmer.shimmerQuickSearchLayout.setVisibility(View.VISIBLE);
    }

    private void stopShimmer() {
        binding.searchContainer.setVisibility(View.VISIBLE);
        binding.searchShimmerLayout.shimmerLayout.setVisibility(View.GONE);
        binding.quickSearchShimmer.shimmerQuickSearchLayout.setVisibility(View.GONE);
    }

    private void stopHistoryShimmer() {
        binding.historyShimmerLayout.shimmerHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * This function will build the JSON object of a search item for logs
     */
    private JSONObject populateSearchItemForLogs(SearchItemsModel model) {
        // Module, slug and category form both the removal payload and each entry in the logs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("module", model.getModuleName());
            jsonObject.put("module_slug", model.getModuleSlug());
            jsonObject.put("category",model.getCategory());
        } catch (Exception e) {
            Log.i("SEARCH","EXCEPTION IN SEARCH 9"+ e);
            FirebaseLogs.recordException(e);
        }
        return jsonObject;
    }

    /**
     * This function will save logs
     *
     * @param query is the user input query
     */
    private void saveLogs(String query) {
        try {
            Log.i("SEARCH","CLICKED ITEM IS "+ clickedItem);
            JSONObject jsonObject = new JSONObject();
            // getData captures the saved log's id into logsId, so a later click on the same query
            // can update that entry.
            Logs logs = new Logs(getContext()) {
                /**
                 * This method gets triggered when the saved logs id is fetched
                 * @param id is the saved logs id
                 */
                @Override
                public void getData(String id) {
                    super.getData(id);
                    SearchFragment.this.logsId = id;
                }
            };
            // a click on an already logged text search only updates that log entry
            boolean savedWithSearchId = false;
            // Example: the user types "bill" and pauses, so a log is saved, logsId is set and
            // previous becomes "bill". Tapping a result then tears down the view and calls
            // saveLogs("bill"), which sends only matchedResult with searchId.
            if (clickedItem != null) {
                jsonObject.put("matchedResult", populateSearchItemForLogs(clickedItem).toString());
                if (previousQueryString.equals(query) && clickedType.equals("TEXT_BASED_SEARCH") && logsId != null) {
                    jsonObject.put("searchId", logsId);
                    logs.saveLogs(jsonObject, getString(R.string.logs_api_path) + getString(R.string.search_logs));
                    savedWithSearchId = true;
                }
            }
            // Otherwise a new entry is sent when the trimmed query changed and is not blank, or
            // when an item was clicked. A quick-search or history click therefore logs without
            // searchQuery.
            if (!savedWithSearchId && ((!previousQueryString.trim().equals(query.trim()) && !query.trim().isEmpty())
                    || clickedItem != null)) {
                if (!filteredList.isEmpty()) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < filteredList.size(); i++) {
                        jsonArray.put(populateSearchItemForLogs(filteredList.get(i)));
                    }
                    jsonObject.put("searchResult", jsonArray.toString());
                }
                if (clickedType.equals("TEXT_BASED_SEARCH")) {
                    Log.i("SEARCH", "INPUT QUERY IS " + query);
                    jsonObject.put("searchQuery", query);
                }
                jsonObject.put("loginId", PrefUtil.getLoginId().trim());
                jsonObject.put("type", clickedType);
                logs.saveLogs(jsonObject, getString(R.string.logs_api_path) + getString(R.string.search_logs));
            }
            // Updated on every call, so the same query is not logged again on the next pause.
            previousQueryString = query;
        } catch (Exception e) {
            Log.i("SEARCH","EXCEPTION IN SEARCH 10"+ e);
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * This function will get value from argument
     */
    private void getValueFromArgument(){
        // The key is removed so the request is one-shot and a later recreation of the view keeps
        // the input text.
        if(getArguments()!=null && getArguments().get("clearSearch") !=null && getArguments().getBoolean("clearSearch",false)){
            clearSearch = true;
            getArguments().remove("clearSearch");
        }


    }

}
