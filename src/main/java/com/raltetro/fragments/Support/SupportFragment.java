/*
 * Builds the support screen: it logs how the screen was opened, fetches support data over a Volley
 * POST, and fills a flexbox list of shortcut tiles and a two-column grid of service categories. In
 * parallel, SupportService runs ticket prerequisite checks whose success callback stores the
 * intimation and ticket fields and may show a banner and dialog with an action (launch ticket,
 * AutoBonus, complaint status). onItemClick later copies those stored fields into the navigation
 * Bundle, so the two async flows share state through these fields. initializations must run before
 * getData because it creates the lists and loader the callbacks use. The tag
 * "SupportFragmentAPICall" lets onDestroyView cancel pending calls.
 */
package com.raltetro.fragments.Support;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.GridSpacingItemDecoration;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Support.SupportItemsAdapter;
import com.raltetro.apiCalls.BillingService;
import com.raltetro.apiCalls.LandingDataService;
import com.raltetro.apiCalls.SupportService;
import com.raltetro.databinding.FragmentSupportBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Notification.OntComplaint;
import com.raltetro.fragments.Support.ComplaintHistory.ComplaintHistoryFragment;
import com.raltetro.fragments.Support.ComplaintHistory.ComplaintStatusFragment;
import com.raltetro.models.Support.SupportItemsModel;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives taps from both SupportItemsAdapter instances built in initViews; the adapters pass back
 * "SUPPORT_ITEMS" or "RECENT_SEARCH" as the list type, which onItemClick branches on.
 */
public class SupportFragment extends Fragment implements SupportItemsAdapter.ItemListener {

    /**
     * Bundle keys under which newInstance stores its two string parameters.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // Binding for the current fragment
    private FragmentSupportBinding binding;

    // List of recent search support items
    private ArrayList<SupportItemsModel> recentSupportItemsList;

    // List of all support category items
    private ArrayList<SupportItemsModel> supportItemsList;

    // Intimation-related fields
    private String intimationMessage;              // Message for intimation popup
    /**
     * The intimation fields and the ticket IDs below stay null until the SupportService success
     * callback in getTicketPrerequisiteData assigns them. onItemClick copies whatever they hold at
     * tap time, so a tap before that reply forwards nulls.
     */
    private String intimationAction;               // Action name (e.g. LAUNCH_TT)
    private String intimationActionToDisplay;      // Display text for action button
    private String intimationFaultType;            // Top-level fault type
    private String intimationSubFaultType;         // Sub-fault type

    // Ticket-related IDs
    private String alarmId;                        // ID of the alarm
    /**
     * Also sent as "complaintId" when the complaint status screen is opened from the intimation
     * dialog or span.
     */
    private String ticketId;                       // ID of the ticket

    // Loader instance for displaying progress
    private Loader loader;

    // Service objects for API calls
    private SupportService apiService;             // Service for support-related APIs
    /**
     * Replaced on every availAutoBonus call; onDestroyView cancels only the most recent instance.
     */
    private BillingService billingService;         // Service for billing-related APIs (like AutoBonus)

    // Volley request queue for making API requests
    private RequestQueue requestQueue;

    // Factory method to create a new instance of the fragment with optional parameters
    public static SupportFragment newInstance(String param1, String param2) {
        // Arguments set here survive view recreation, which saveSupportLogs relies on to remember
        // whether the opening log was already sent.
        SupportFragment fragment = new SupportFragment();

        // Create a Bundle to hold the parameters
        Bundle args = new Bundle();

        // Add the parameters to the Bundle
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);

        // Set the Bundle as arguments for the fragment
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentSupportBinding.inflate(inflater,container,false);

        // Order matters: saveSupportLogs reads the arguments, and initializations creates the
        // loader and both lists before getData and the prerequisite call can reach them from their
        // callbacks. Any exception is logged and the inflated layout is still returned, so the
        // screen shows with whatever setup finished.
        try{
            // Runs first so the opening log or back-navigation notice is sent before any network
            // work starts.
            saveSupportLogs();
            initializations();
            getData();
            getTicketPrerequisiteData();

            // Tapping the complaint history card swaps in ComplaintHistoryFragment through the
            // host activity; the cast assumes the host is MainActivity.
            binding.complaintHistoryCard.card.setOnClickListener(c->{
                ((MainActivity)getActivity()).replaceFragment(new ComplaintHistoryFragment(),"ComplaintsHistoryFragmentTag","SupportFragment",false,false,null);
            });
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // super.onResume is inside the try, so anything it throws is logged here instead of
        // propagating.
        try{
            super.onResume();
            if (getActivity() != null){
                ((MainActivity) getActivity()).enableNotificationVisibility("SupportFragmentTag",true);
            }

            // Records a screen view each time the fragment resumes, not only on first creation.
            FirebaseLogs.trackScreenView(getContext(),"SupportFragment","SupportFragment");
        }catch(Exception e){
            FirebaseLogs.recordException(e);
        }

    }

    private void initializations(){
        // Host chrome changes are skipped when the fragment is detached; the loader and lists
        // below are still created, so later callbacks never see them null.
        if (getActivity() != null){
            ((MainActivity) getActivity()).hideShimmer();
            ((MainActivity) getActivity()).getNavMenu().setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).adjustHeader("Support",false,R.color.black);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).changeStatusBarColor(R.color.light_blue_background_color);
        }
        // Shared by both LAUNCH_TT paths in getTicketPrerequisiteData, which show it before the
        // open-ticket check and hide it in openFragment.
        loader = new Loader(getContext());

        // Created empty here and filled only by the getData response; initViews binds adapters
        // directly to these same list objects.
        recentSupportItemsList = new ArrayList<>();
        supportItemsList = new ArrayList<>();
    }

    /**
     * Stores the item payload through PrefUtil, then builds one Bundle: common keys carry the
     * intimation and ticket state, and branch-specific keys decide the next screen. Recent tiles
     * go straight to ResolutionStepsFragment; category items drill down into
     * SupportCategoriesFragment under a generated tag.
     */
    @Override
    public void onItemClick(SupportItemsModel supportItem, String supportItemListType) {

        // Save the selected item's support data
        PrefUtil.setSupportData(supportItem.getData());

        // "saveLogs" true and "logsLabel" are set for both branches; only "logsAction" differs,
        // naming the solution log or the category log.
        Bundle data = new Bundle();
        data.putString("outageMessage",intimationMessage);
        data.putString("action",intimationAction);
        data.putString("actionToDisplay",intimationActionToDisplay);
        data.putString("intimationFaultType",intimationFaultType);
        data.putString("intimationSubFaultType",intimationSubFaultType);
        data.putString("ticketId",ticketId);
        data.putString("alarmId",alarmId);
        data.putString("logsLabel","supportOpeningLogId");
        data.putBoolean("saveLogs",true);

        // Handle "RECENT_SEARCH" items differently
        if (supportItemListType.equals("RECENT_SEARCH")) {

            // Log event for support shortcut
            FirebaseLogs.trackEvent(getContext(), "support_shortcut_opened");

            // Pass additional details for recent item
            data.putString("selectedCategory", "");
            // For a recent tile, key, keyType and keySubType come from getData's tile parsing:
            // keyType is "info" with infoType/infoSubType, or "fault" with faultType/subfaultType.
            data.putString("title", supportItem.getTierOption());
            data.putString("tierTitle", supportItem.getTierTitle());
            data.putString("key", supportItem.getKey());
            data.putString("keyType", supportItem.getKeyType());
            data.putString("keySubType", supportItem.getKeySubType());
            data.putString("type", supportItem.getType());
            data.putString("logsAction", "INSERT_SOLUTION_LOG");

            // Determine whether ticket launch is eligible
            boolean isEligibleToLaunchTicket = supportItem.getType().equalsIgnoreCase("Issue") ||
                    supportItem.getType().equalsIgnoreCase("Requirement");

            // Eligibility is a case-insensitive match on the tile's type. Example: "issue" or
            // "REQUIREMENT" gives true; "Info", or "NA" from a missing type field, gives false.
            data.putBoolean("launchTicketEligibility", isEligibleToLaunchTicket);

            // Navigate to ResolutionStepsFragment
            ((MainActivity) getActivity()).replaceFragment(new ResolutionStepsFragment(), "ResolutionStepsFragmentTag", "SupportCategoriesFragment", true,
                    true, data);
        } else { // Handle other support items

            // Pass category and log info for support category
            data.putString("selectedCategory", supportItem.getTierOption());
            // Category taps always allow a ticket launch, and the selected category is the tile's
            // tierOption.
            data.putString("logsAction", "INSERT_SUPPORT_CATEGORY_LOG");

            // Always eligible for ticket launch in this case
            data.putBoolean("launchTicketEligibility", true);

            // Navigate to SupportCategoriesFragment
            ((MainActivity) getActivity()).replaceFragment(new SupportCategoriesFragment(), getUniqueTag(), "SupportFragment", true,
                    true, data);
        }
    }

    /**
     * nextInt(81-20) is nextInt(61), which yields 0..60; adding 20 gives 20..80. Example: nextInt
     * returns 5, giving "Support25Tag". Each category screen is pushed under its own tag.
     */
    private String getUniqueTag(){
        // A new Random is created on every call; the tag is random, not a counter.
        return "Support"+(20+new Random().nextInt(81-20))+"Tag";
    }

    // Method to start shimmer loading effect
    private void startShimmer() {
        // Shows both placeholder shimmers while getData's request is in flight; stopShimmer hides
        // them on every response path.
        if (binding.categoriesShimmerLayout != null) {
            binding.categoriesShimmerLayout.categoriesShimmer.setVisibility(View.VISIBLE);
        }

        if (binding.recentShimmerLayout != null) {
            binding.recentShimmerLayout.recentItemsShimmer.setVisibility(View.VISIBLE);
        }

    }

    // Method to stop shimmer loading effect
    private void stopShimmer() {
        // Runs from network callbacks that can arrive after onDestroyView has set binding to null,
        // hence the null check and catch.
        try {
            if (binding != null) {
                binding.categoriesShimmerLayout.categoriesShimmer.setVisibility(View.GONE);
                binding.recentShimmerLayout.recentItemsShimmer.setVisibility(View.GONE);
            }
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    // Method to fetch support data from API
    private void getData() {
        // Shimmer starts before the request is built, so it stays visible if no context is
        // available and the request is never queued.
        startShimmer();

        // API endpoint for support data
        String apiPath = getString(R.string.api_path_es);
        // The endpoint is the base path resource joined with the support-data resource, with no
        // separator added.
        String completeAPI = apiPath + getString(R.string.support_data_api);

        // POST request
        StringRequest dataFetchRequest = new StringRequest(Request.Method.POST, completeAPI,
                response -> {
                    // Runs on Volley's response thread. Every branch stops the shimmer; success
                    // fills both lists and shows the views, and failure either expires the token
                    // or hides the views.
                    try {
                        // Stopped before parsing, so a parse exception below still leaves the
                        // shimmer hidden.
                        stopShimmer();
                        JSONObject jsonObject = new JSONObject(response);

                        // getString throws when "responsetype" is missing; that exception lands in
                        // the catch below and shows the generic error snackbar.
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {

                            // Get "data" object
                            JSONObject dataJSONObject = jsonObject.getJSONObject("data");

                            // Parse shortcut tiles (recent search tiles)
                            if (dataJSONObject.has("shortcut_tiles")) {
                                // Cleared before refilling, so a repeated success response
                                // replaces the tiles instead of appending duplicates.
                                JSONArray shortcutTilesJSONArray = dataJSONObject.getJSONArray("shortcut_tiles");
                                recentSupportItemsList.clear();

                                for (int i = 0; i < shortcutTilesJSONArray.length(); i++) {

                                    // Every tile field is read through parseData, so a missing
                                    // field becomes "NA". For isLastTier, "NA" parses to false.
                                    String type = parseData(shortcutTilesJSONArray.getJSONObject(i), "type");
                                    String keyType;
                                    String key;
                                    String keySubType;

                                    // If fault type is NA, it's considered an info tile
                                    if(parseData(shortcutTilesJSONArray.getJSONObject(i), "faultType").equalsIgnoreCase("NA")){
                                        // A faultType of "NA", including a missing faultType,
                                        // marks an info tile. Example: {faultType:"NA",
                                        // infoType:"A", infoSubType:"B"} gives keyType "info", key
                                        // "A", keySubType "B".
                                        keyType = "info";
                                        key = parseData(shortcutTilesJSONArray.getJSONObject(i),"infoType");
                                        keySubType = parseData(shortcutTilesJSONArray.getJSONObject(i),"infoSubType");

                                    }else{ // Otherwise, it's a fault tile

                                        // Any other faultType gives a fault tile keyed by
                                        // faultType and subfaultType. The tile's payload, set next
                                        // via parseJSONData, is its solution or its tiers.
                                        keyType = "fault";
                                        key = parseData(shortcutTilesJSONArray.getJSONObject(i),"faultType");
                                        keySubType = parseData(shortcutTilesJSONArray.getJSONObject(i),"subfaultType");
                                    }

                                    // Add parsed item
                                    recentSupportItemsList.add(new SupportItemsModel(
                                            parseData(shortcutTilesJSONArray.getJSONObject(i),"tierOption"),
                                            parseData(shortcutTilesJSONArray.getJSONObject(i),"shortcutLabel"),
                                            parseJSONData(shortcutTilesJSONArray.getJSONObject(i)),
                                            parseData(shortcutTilesJSONArray.getJSONObject(i),"issueFlag"),
                                            type, keyType, key, keySubType,
                                            Boolean.parseBoolean(parseData(shortcutTilesJSONArray.getJSONObject(i),"isLastTier")),
                                            parseData(shortcutTilesJSONArray.getJSONObject(i),"tierTitle")
                                    ));
                                }
                            }


                            // Parse services data (main support categories)
                            if (dataJSONObject.has("services_data")) {
                                // Unlike the shortcut tiles, these fields are read with getString
                                // and getJSONArray directly. A missing category, iconSvg or tiers
                                // throws and sends the whole response to the catch, hiding every
                                // list.
                                JSONArray servicesDataJSONArray = dataJSONObject.getJSONArray("services_data");
                                // Cleared for the same reason as the shortcut list, before
                                // repopulating.
                                supportItemsList.clear();
                                for (int i = 0; i < servicesDataJSONArray.length(); i++) {
                                    // The tiers array is kept as JSON text; it is the item's data,
                                    // which onItemClick saves through PrefUtil for the category
                                    // screens.
                                    supportItemsList.add(new SupportItemsModel(
                                            servicesDataJSONArray.getJSONObject(i).getString("category"),
                                            servicesDataJSONArray.getJSONObject(i).getString("iconSvg"),
                                            servicesDataJSONArray.getJSONObject(i).getJSONArray("tiers").toString()
                                    ));
                                }
                            }

                            // Show views and initialize RecyclerView
                            changeViewsVisibility(View.VISIBLE);
                            // Views are made visible first, and initViews then hides the recent
                            // label when no shortcut tiles came back.
                            initViews();

                        } else { // Failure response

                            // Matched case-insensitively. An expired-credentials reply hands off
                            // to TokenExpiration and leaves the views unchanged, while any other
                            // message is shown as a warning.
                            if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                // Token expired
                                new TokenExpiration(getContext()).expireToken(false);

                            } else {
                                // Show failure snackbar & hide views
                                stopShimmer();
                                // Snackbar is shown only while attached; the message text comes
                                // from the server response.
                                if (getActivity() != null){
                                    ((MainActivity) getActivity()).showSnackBar(getContext(), jsonObject.getString("message"), "warning");
                                }
                                // Both lists and labels are hidden so no stale or empty sections
                                // remain on screen.
                                changeViewsVisibility(View.GONE);

                            }
                        }

                    } catch (Exception e) { // Parsing or unexpected error
                        // Catches JSON errors, missing fields and view errors alike, and shows one
                        // generic message for all of them.
                        stopShimmer();
                        if (getActivity() != null){
                            ((MainActivity) getActivity()).showSnackBar(getContext(), "Error while getting support data", "navMenu", "error");
                        }
                        // Hides the sections on any failure inside the response handler.
                        changeViewsVisibility(View.GONE);
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {

            // Failure handling
            try {
                // Volley error path (timeout, network, HTTP error); it mirrors the catch above and
                // also records the VolleyError.
                stopShimmer();
                if (getActivity() != null){
                    ((MainActivity) getActivity()).showSnackBar(getContext(), "Error while getting support data", "navMenu", "error");
                }
                changeViewsVisibility(View.GONE);

                // The error itself is recorded even though the user sees only the generic message.
                FirebaseLogs.recordException(error);

            } catch (Exception e) {
                // Guards against failures while reporting, such as view access after the binding
                // has been released.
                FirebaseLogs.recordException(e);
            }

        }) {
            // Sent as form-encoded POST parameters; credentials are read from PrefUtil when the
            // request is sent, not when it is built.
            @Override
            protected Map<String, String> getParams() {
                // Request params
                Map<String, String> params = new HashMap<String, String>();
                params.put("USERID", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");
                return params;
            }

        };

        // Set retry policy
        dataFetchRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));

        // The retry policy set above uses a 180000 ms initial timeout, one retry and backoff 1.0.
        // Volley grows the timeout by timeout×multiplier, so the retry waits 180000 + 180000×1.0 =
        // 360000 ms. With no context the request is never queued and the shimmer stays on.
        if (getContext() != null) {

            // Created lazily and kept for the fragment's lifetime, so one queue serves every
            // getData call.
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(getContext());
            // Add request to queue
            dataFetchRequest.setTag("SupportFragmentAPICall");
            // The shared tag lets onDestroyView drop this request with cancelAll if the view is
            // destroyed first.
            requestQueue.add(dataFetchRequest);

        }

    }

    // Method to change visibility of main support views
    private void changeViewsVisibility(int visibility) {
        // Lists and their labels always switch together; the recent label is corrected afterwards
        // by initViews when it has no items.
        binding.recentRecyclerView.setVisibility(visibility);
        binding.categoriesRecyclerView.setVisibility(visibility);

        binding.recentLabel.setVisibility(visibility);
        binding.categoriesLabel.setVisibility(visibility);
    }

    // Method to safely parse a string field from JSONObject
    private String parseData(JSONObject jsonObject, String key) {
        // Returns the field's string value. It returns "NA" both when the key is absent and when
        // getString fails, so callers never get null from a missing key. Example: {"type":"Issue"}
        // gives "Issue" for key "type" and "NA" for key "tierOption".
        String data = "";

        // Check if key exists in jsonObject
        if (jsonObject.has(key)) {
            try {
                data = jsonObject.getString(key);
            } catch (JSONException e) {
                FirebaseLogs.recordException(e);
                data = "NA";
            }
        } else {
            data = "NA";
        }
        return data;
    }

    // Method to initialize Support Fragment views with data
    private void initViews(){

        // Initialize the adapter for main support items
        SupportItemsAdapter adapter = new SupportItemsAdapter(supportItemsList,getContext(),this,"SUPPORT_ITEMS");

        // Two columns, matching the span count passed to GridSpacingItemDecoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);

        // Add spacing between grid items to improve UI appearance
        binding.categoriesRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2,30,false,0));

        // Attach the layout manager to the RecyclerView
        binding.categoriesRecyclerView.setLayoutManager(gridLayoutManager);

        // Attach the adapter to the RecyclerView
        binding.categoriesRecyclerView.setAdapter(adapter);

        // Adapter for recent search items
        SupportItemsAdapter adapter2 = new SupportItemsAdapter(recentSupportItemsList,getContext(),this,"RECENT_SEARCH");

        // Setup flexible layout for recent items
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        // Recent tiles flow left to right in rows, packed from the start edge.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        binding.recentRecyclerView.setLayoutManager(flexboxLayoutManager);
        // Both adapters hold the same list objects getData fills, and a new adapter is set on each
        // successful response.
        binding.recentRecyclerView.setAdapter(adapter2);

        // If no recent items exist, hide the label
        if(recentSupportItemsList.isEmpty())
            binding.recentLabel.setVisibility(View.GONE);

    }

    /**
     * Chooses the payload a tile carries. A last-tier tile yields its "solution" object as JSON
     * text, or "{}" if absent or unreadable. Any other tile yields its "tiers" array, or "[]".
     * Example: isLastTier "true" with no solution gives "{}"; a missing isLastTier ("NA", parsed
     * as false) with tiers [x] gives "[x]".
     */
    private String parseJSONData(JSONObject jsonObject) {

        // If item is marked as last tier
        if (Boolean.parseBoolean(parseData(jsonObject, "isLastTier"))) {

            // If JSON contains a solution, return it
            if (jsonObject.has("solution")) {

                // getJSONObject throws when "solution" is present but not an object, which falls
                // back to "{}".
                try {
                    return jsonObject.getJSONObject("solution").toString();
                } catch (JSONException e) {
                    FirebaseLogs.recordException(e);
                    // Return empty object if parsing fails
                    return new JSONObject().toString();
                }

            } else {
                // Return empty object if no solution is present
                return new JSONObject().toString();
            }
        }

        // If not last tier, check for tiers array
        if (jsonObject.has("tiers")) {
            // A "tiers" value that is not an array throws and falls back to "[]".
            try {
                return jsonObject.getJSONArray("tiers").toString();
            } catch (JSONException e) {
                FirebaseLogs.recordException(e);
                // Return empty array if parsing fails
                return new JSONArray().toString();
            }
        } else {
            // Return empty array if no tiers are present
            return new JSONArray().toString();
        }
    }

    // Called when the fragment's view is destroyed
    @Override
    public void onDestroyView(){
        // Pending work is cancelled before binding is set to null, limiting callbacks that would
        // touch released views.
        super.onDestroyView();
        // Cancel any pending Volley API requests for this fragment
        if (requestQueue != null) {
            // Removes queued or in-flight getData requests by tag. The two service cancellations
            // run only when this queue exists, that is, only after getData queued at least one
            // request.
            requestQueue.cancelAll("SupportFragmentAPICall");
            if(billingService!=null)
                billingService.cancelAPICalls();
            if(apiService!=null)
                apiService.cancelAPICalls();
        }

        // Clear binding to avoid memory leaks
        binding = null;
    }

    // Fetches any ticket-related prerequisite data using SupportService
    private void getTicketPrerequisiteData(){

        // Anonymous SupportService subclass. The service delivers results through the overridden
        // callbacks, and the success callback stores the intimation state that onItemClick and the
        // handlers below read.
        apiService = new SupportService(getContext(),"SupportFragmentAPICall"){
            @Override
            public void onSuccessProceed(String message, String action, String faultType, String subFaultType, String alarmId, String actionToDisplay, String ticketId) {
                // Fields are stored before any UI work, so later taps forward them even if the
                // banner code below throws.
                super.onSuccessProceed(message, action, faultType, subFaultType, alarmId, actionToDisplay,ticketId);
                intimationMessage = message;
                intimationAction = action;
                intimationActionToDisplay = actionToDisplay;
                intimationFaultType = faultType;
                intimationSubFaultType = subFaultType;
                SupportFragment.this.alarmId = alarmId;
                SupportFragment.this.ticketId = ticketId;


                // If there's a message to show as intimation
                if(message!=null){
                    // A non-null message makes the banner visible with plain text first; when an
                    // action applies, the text is replaced further down with a clickable version.
                    binding.intimationLayout.intimationLayout.setVisibility(View.VISIBLE);
                    binding.intimationLayout.initimationText.setText(message);

                    // If an action is specified, configure intimation button/text
                    if(action!=null){
                        // If the action is "null" (string), just show an "Okay" dialog
                        if (!action.equalsIgnoreCase("null")) {
                            // Handling specific actions
                            if(action.equals("LAUNCH_TT")){

                                // LAUNCH_TT first asks for confirmation. On confirm, it shows the
                                // loader and replaces apiService with a new instance whose
                                // openFragment routes the result, so onDestroyView cancels that
                                // newer instance.
                                CustomDialog.showDialog(getContext(), "info", message, actionToDisplay, "Cancel", ()->{
                                    loader.show();
                                    apiService = new SupportService(getContext(),"SupportFragmentAPICall"){
                                        @Override
                                        public void openFragment(String destinationFragment, Bundle complaintData) {
                                            super.openFragment(destinationFragment, complaintData);
                                            loader.hide();
                                            // The service reports a destination tag.
                                            // "ComplaintStatusFragmentTag" opens the status screen
                                            // with the service's own bundle; any other tag opens
                                            // OntComplaint with a locally built bundle.
                                            if (destinationFragment.equals("ComplaintStatusFragmentTag")){
                                                ((MainActivity) getActivity()).replaceFragment(new ComplaintStatusFragment(),destinationFragment,"SupportFragment",true,true,complaintData);
                                            }else {
                                                Bundle data = new Bundle();
                                                // Category is fault type and sub-fault type joined
                                                // by one space, e.g. "A" and "B" give "A B"; a null
                                                // field appears as "null".
                                                data.putString("category", intimationFaultType+" "+intimationSubFaultType);
                                                data.putString("message", message);
                                                data.putString("alarmId", SupportFragment.this.alarmId);
                                                data.putString("source", "Support");

                                                ((MainActivity) getActivity()).replaceFragment(new OntComplaint(), destinationFragment, "SupportFragment", true, true, data);
                                            }
                                        }
                                    };
                                    // The open-ticket check is keyed only by the sub-fault type
                                    // captured from the prerequisite reply.
                                    apiService.checkIfOpenTicketExists(intimationSubFaultType);
                                },null,false);

                            } else if (action.equals("AVAIL_AUTOBONUS")) {

                                // On confirm, runs the same AutoBonus flow as the span's
                                // AVAIL_AUTOBONUS case.
                                CustomDialog.showDialog(getContext(), "info",message, actionToDisplay, "Cancel",()->{availAutoBonus();},null,false);

                            }else if(action.equalsIgnoreCase("VIEW_COMPLAINT_STATUS")) {
                                // This branch matches the action case-insensitively, while the
                                // span's switch below matches exact case only.
                                FirebaseLogs.trackEvent(getContext(),"view_complaint_status");

                                // Reads the intimationMessage field, which holds the same value as
                                // message because it was assigned just above.
                                CustomDialog.showDialog(getContext(), "info", intimationMessage, actionToDisplay, "Okay",()->{
                                    Bundle data = new Bundle();
                                    // The ticket ID from the prerequisite reply becomes the
                                    // complaint ID, and "requiredAction" tells the status screen
                                    // to fetch complaint data.
                                    data.putString("complaintId",SupportFragment.this.ticketId);
                                    data.putString("type",intimationFaultType);
                                    data.putString("subType",intimationSubFaultType);
                                    data.putString("requiredAction","getComplaintsData");

                                    ((MainActivity) getActivity()).replaceFragment(new ComplaintStatusFragment(),"ComplaintStatusFragmentTag","DashboardFragment",true,true,data);

                                },null,false);
                            }

                            // Defines click behavior for intimation text
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                // Lets the user repeat the action by tapping the highlighted
                                // action text in the banner after dismissing the dialog.
                                @Override
                                public void onClick(@NonNull View view) {
                                    Log.i("SUPPORT","ACTION BUTTON CLICKED");
                                    // Switches on the action captured from this callback. Unknown
                                    // actions fall to default and do nothing beyond the log line.
                                    switch (action) {
                                        case "VIEW_COMPLAINT_STATUS":
                                            // Open complaint status screen with details
                                            Bundle data = new Bundle();
                                            data.putString("complaintId",SupportFragment.this.ticketId);
                                            data.putString("type",intimationFaultType);
                                            data.putString("subType",intimationSubFaultType);
                                            data.putString("requiredAction","getComplaintsData");

                                            ((MainActivity) getActivity()).replaceFragment(new ComplaintStatusFragment(),"ComplaintStatusFragmentTag","DashboardFragment",true,true,data);
                                            break;

                                        // Unlike the dialog path, the span logs an analytics event
                                        // before starting AutoBonus.
                                        case "AVAIL_AUTOBONUS":
                                            // Log AutoBonus availability event
                                            FirebaseLogs.trackEvent(getContext(),"activate_autobonus");
                                            availAutoBonus();
                                            break;

                                        // Same open-ticket flow as the LAUNCH_TT dialog, but with
                                        // no confirmation step.
                                        case "LAUNCH_TT":
                                            // Call API to check if open ticket exists for given subFaultType
                                            loader.show();
                                            // Replaces apiService again, so only the instance from
                                            // the latest tap is reachable for cancellation.
                                            apiService = new SupportService(getContext(),"SupportFragmentAPICall"){
                                                @Override
                                                public void openFragment(String destinationFragment, Bundle complaintData) {
                                                    super.openFragment(destinationFragment, complaintData);
                                                    loader.hide();
                                                    if (destinationFragment.equals("ComplaintStatusFragmentTag")){
                                                        ((MainActivity) getActivity()).replaceFragment(new ComplaintStatusFragment(),destinationFragment,"SupportFragment",true,true,complaintData);
                                                    }else {
                                                        Bundle data = new Bundle();
                                                        data.putString("category", intimationFaultType+" "+intimationSubFaultType);
                                                        data.putString("message", message);
                                                        data.putString("alarmId", SupportFragment.this.alarmId);
                                                        data.putString("source", "Support");

                                                        ((MainActivity) getActivity()).replaceFragment(new OntComplaint(), destinationFragment, "SupportFragment", true, true, data);
                                                    }
                                                }
                                            };

                                            // The reply arrives through openFragment above, which
                                            // hides the loader before navigating.
                                            apiService.checkIfOpenTicketExists(intimationSubFaultType);
                                            break;

                                        default:
                                            break;
                                    }

                                }

                            };

                            // Creates styled text with action button in red, underlined, and bold
                            SpannableStringBuilder ssb = new SpannableStringBuilder(message);
                            // Builds "message actionToDisplay". Spans start at message.length()+1,
                            // just past the space, so only the action text is styled. Example:
                            // message "Down" (4 chars) and action "Fix" give "Down Fix", with
                            // spans over indices 5..8.
                            ssb.append(" ");
                            ssb.append(actionToDisplay);

                            ssb.setSpan(new UnderlineSpan(),message.length()+1,ssb.length(),0);
                            ssb.setSpan(new StyleSpan(Typeface.BOLD),message.length()+1,ssb.length(),0);

                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the clickable range from growing if
                            // text is inserted at its edges.
                            ssb.setSpan(clickableSpan,message.length()+1,ssb.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.red_intimation)),message.length()+1,ssb.length(),0);

                            // Make TextView clickable and set styled text
                            binding.intimationLayout.initimationText.setClickable(true);
                            // ClickableSpan receives taps only when a LinkMovementMethod is set on
                            // the TextView.
                            binding.intimationLayout.initimationText.setMovementMethod(LinkMovementMethod.getInstance());
                            // Overwrites the plain banner text set earlier with the styled,
                            // clickable version.
                            binding.intimationLayout.initimationText.setText(ssb);

                        } else {
                            // If action is "null", just show an Okay dialog
                            CustomDialog.showDialog(
                                    getContext(),
                                    "info",
                                    message,
                                    "Okay",
                                    null,
                                    null,
                                    null,
                                    false
                            );
                        }

                    } else {
                        // If no action provided, just show a basic "Okay" dialog
                        CustomDialog.showDialog(getContext(), "info", message, "Okay", null, null, null, false);
                    }
                }
                else{
                    // With no intimation message the banner stays hidden, and the stored fields
                    // remain whatever this reply set.
                    binding.intimationLayout.intimationLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onErrorProceed(String message, String intimationType) {
                super.onErrorProceed(message, intimationType);
                // On failure the banner is hidden, and the intimation fields keep their previous
                // values (null on first load).
                binding.intimationLayout.intimationLayout.setVisibility(View.GONE);
            }

        };

        // Starts the prerequisite request; it runs alongside getData, and its results arrive only
        // through the callbacks above.
        apiService.getTicketPrerequisiteChecks();

    }

    // Activates AutoBonus via BillingService API call
    public void availAutoBonus(){

        // Each call creates its own loader, so the callbacks below hide exactly the one they
        // showed.
        Loader availAutoBounsLoader = new Loader(getContext());
        availAutoBounsLoader.show();

        // Uses a separate "AutobonusAPICall" tag, and the field keeps the latest instance for
        // onDestroyView to cancel.
        billingService = new BillingService(getContext(),"AutobonusAPICall"){
            @Override
            public void onSuccessProceed(String message) {
                super.onSuccessProceed(message);
                CustomDialog.showDialog(
                        getContext(),
                        "success",           // type of dialog
                        message,             // message to display
                        "Okay",              // button text
                        null,
                        null,
                        null,
                        false
                );

                // Loader is hidden after the success dialog is shown; landing data is then
                // reloaded so other screens reflect the activation.
                availAutoBounsLoader.hide();

                // Refresh landing page data after successful operation
                new LandingDataService(getContext()).retrieveLandingData();
            }

            @Override
            public void onErrorProceed(String message, String intimationType) {
                super.onErrorProceed(message, intimationType);
                // The error path hides the loader before the dialog, the reverse of the success
                // path's order.
                availAutoBounsLoader.hide();
                CustomDialog.showDialog(
                        getContext(),
                        "error",
                        message,
                        "Okay",
                        null,
                        null,
                        null,
                        false
                );            }

        };
        // Starts the call; the outcome arrives only through the two overrides above.
        billingService.activateAutobonus();
    }

    private void saveSupportLogs(){
        // A missing arguments Bundle throws here, and the catch only records it, so neither log
        // nor back-navigation notice is sent.
        try {
            // "saveLogs" defaults to true. The first view creation sends the opening log, and
            // later recreations of the same fragment instance take the else branch and report a
            // back navigation.
            if (getArguments().getBoolean("saveLogs",true)){
                JSONObject logsJSONObject = new JSONObject();
                logsJSONObject.put("action","INSERT_SUPPORT_OPENING_LOG");
                // openingLocation is taken from the arguments as supplied by whoever opened this
                // screen and may be null if absent.
                logsJSONObject.put("openingLocation",getArguments().getString("openingLocation"));

                ((MainActivity) getActivity()).saveSupportLogs(logsJSONObject);
                // The flag is rewritten as false in the retained arguments, which is how a later
                // onCreateView tells a return from a fresh open.
                getArguments().remove("saveLogs");
                getArguments().putBoolean("saveLogs",false);
            }else{
                ((MainActivity) getActivity()).supportBackNavigated();
            }
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }

    }

}
