/*
 * Loads the user's complaint history from the server and shows either the open or the closed
 * complaints, depending on the "active" argument. onCreateView runs three steps in a fixed order:
 * getAPIs builds the endpoint URL, initializations finds the views and reads the argument, and
 * getComplaintHistory posts the session credentials through Volley while a shimmer placeholder
 * runs. The response listener either expires the session on an "Invalid Credentials" error or
 * passes the body to parseComplaintsData. That method filters the array into paymentData and
 * builds the list adapter. The request is cancelled by tag when the view is destroyed, and tapping
 * an open complaint opens its status screen.
 */
package com.raltetro.fragments.Support.ComplaintHistory;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomAlertDialog;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Support.ComplaintHistory.ComplaintsHistoryAdapter;
import com.raltetro.models.More.ReportsInfo.ComplaintsHistory;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ClosedComplaintsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ClosedComplaintsFragment extends Fragment implements ComplaintsHistoryAdapter.ItemListener{

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Cleared and refilled by parseComplaintsData, then handed to each new adapter; the string
     * fields below are reused as scratch space for every record kept.
     */
    private List<ComplaintsHistory> paymentData = new ArrayList<>();
    private String mParam1;
    private String mParam2;

    public int number_of_cards;
    private ShimmerFrameLayout shimmer;
    private LinearLayout promosShimmer;
    private LinearLayout complaintShimmer;
    private TextView fragment_title;
    private CustomAlertDialog customAlertDialog;
    /**
     * Created on the first request and reused afterwards; onDestroyView cancels requests on it by
     * tag.
     */
    private RequestQueue requestQueue;
    private CoordinatorLayout coordinatorLayout;
    private View anchorView, view;
    private FirebaseAnalytics mFirebaseAnalytics;

    private RecyclerView recyclerView2;
    private String main_type="", api = "", sub_type = "", date_time = "", tt_id = "", description = "Not provided", pocName = "",
            pocContact = "Not provided", net_payable;
    /**
     * True shows open complaints and false shows closed ones. initializations overwrites this from
     * the "active" argument, which defaults to true when the key is absent.
     */
    private Boolean activeTab = true;

    public ClosedComplaintsFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static ClosedComplaintsFragment newInstance(String param1, String param2) {
        ClosedComplaintsFragment fragment = new ClosedComplaintsFragment();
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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_installment_history, container, false);
        // The order matters. api must be set before the request is built, and the views and dialog
        // must exist before the request's callbacks use them.
        try{
            getAPIs();
            initializations();
            getComplaintHistory();
        }
        catch (Exception e){
            Log.i("EXCEPTION", "EXCEPTION IN CLOSED " + e);
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return view;
    }

    /**
     * Runs only after a successful parse. It stops the placeholder first, then attaches a new
     * one-column adapter over paymentData.
     */
    private void initPaymentView(){
        hideShimmer();
         GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView2.setLayoutManager(gridLayoutManager);
        ComplaintsHistoryAdapter complaintsHistoryAdapter = new ComplaintsHistoryAdapter(paymentData, paymentData,this);
        recyclerView2.setAdapter(complaintsHistoryAdapter);
    }

    @Override
    public void onItemClick(ComplaintsHistory paymentHistory) {
        // Only rows marked active open the status screen; taps on closed complaints do nothing.
        // The complaint id, fault type and sub type go to ComplaintStatusFragment in a bundle,
        // with "Complaints" as the source, through MainActivity.replaceFragment.
        if(paymentHistory.isActive())
        {
            Bundle bundle = new Bundle();
            // Logs a "view_complaint_status" event with no parameters under the current user id.
            mFirebaseAnalytics.setUserId(PrefUtil.getUserID());
            mFirebaseAnalytics.logEvent("view_complaint_status",bundle);
            ComplaintStatusFragment fragmentComplaint = new ComplaintStatusFragment();

            Bundle complaintBundle = new Bundle();
            complaintBundle.putString("complaintId",  paymentHistory.getId());
            complaintBundle.putString("type",  paymentHistory.getMainType());
            complaintBundle.putString("subType",  paymentHistory.getSubType());
            complaintBundle.putString("source",  "Complaints");

            if((MainActivity) getActivity() != null)
              ((MainActivity) getActivity()).replaceFragment(fragmentComplaint, "ComplaintStatusFragmentTag", "ComplaintStatusFragment", true, true, complaintBundle);
        }
    }

    /**
     * Must run after onCreateView has stored the inflated layout in view, because every lookup
     * goes through that field.
     */
    private void initializations()
    {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        if((MainActivity) getActivity() != null){
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
            coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
            anchorView = ((MainActivity) getActivity()).getNavMenu();
        }

        recyclerView2 = view.findViewById(R.id.recycler_view2);

        fragment_title = view.findViewById(R.id.recent_bills);
        fragment_title.setVisibility(View.GONE);

        customAlertDialog = new CustomAlertDialog(getContext());
        shimmer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_layout);
        promosShimmer = view.findViewById(R.id.promos_cards);
        complaintShimmer = view.findViewById(R.id.complaint_cards);

        // With a default of true, a bundle without the "active" key shows open complaints.
        activeTab = getArguments().getBoolean("active", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this, a later read of "active" on this instance falls back to true. A rotation keeps
        // the arguments, since the recreated tab is handed this same bundle.
        if(getArguments() != null && (getActivity() == null || !getActivity().isChangingConfigurations()))
            getArguments().clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the history request by the tag set in getComplaintHistory, so Volley delivers no
        // response to this fragment once its views are gone. The null check covers a view
        // destroyed before any request was queued.
        if (requestQueue != null)
            requestQueue.cancelAll("ClosedComplaintsFragmentAPITag");
    }

    private void parseComplaintsData(String response) {
        try {
            // A JSON object body, such as an error other than "Invalid Credentials", fails here
            // and goes to the catch.
            JSONArray jarr = new JSONArray(response);
            Log.i("h", "Complaints count is " + jarr.length());
            paymentData.clear();
            for (int i = 0; i < jarr.length(); i++) {
                // flag is true for an open complaint: either there is no CLOSE_TIME key, or
                // CLOSE_TIME equals the text "null".
                Boolean flag = false;
                if(jarr.getJSONObject(i).has("CLOSE_TIME"))
                {
                    if(jarr.getJSONObject(i).getString("CLOSE_TIME") == null)
                        flag = true;
                    else if(jarr.getJSONObject(i).getString("CLOSE_TIME").equals("null"))
                        flag = true;
                }
                else
                    flag = true;

                // Keeps the record when flag matches activeTab. With activeTab true, a record
                // whose CLOSE_TIME is "null" (flag true) is kept, and one with any other close
                // time (flag false) is dropped. With activeTab false, the reverse applies.
                if((activeTab && flag) || (!activeTab && !flag)){
                    JSONObject jObj = jarr.getJSONObject(i);
                    // Each field is reset before it is read, so a missing key yields an empty
                    // string rather than a value left from the previous record.
                    main_type = "";
                    if(jObj.has("FAULTTYPE"))
                    {
                        if(jObj.getString("FAULTTYPE") != null)
                            main_type = jObj.getString("FAULTTYPE");
                    }

                    sub_type = "";
                    if(jObj.has("SUBFAULTTYPE"))
                    {
                        if(jObj.getString("SUBFAULTTYPE") != null)
                            sub_type = jObj.getString("SUBFAULTTYPE");
                    }

                    date_time = "";
                    if(jObj.has("TT_CREATION_TIME"))
                    {
                        if(jObj.getString("TT_CREATION_TIME") != null)
                            date_time = jObj.getString("TT_CREATION_TIME");
                    }

                    tt_id = "";
                    if(jObj.has("ID"))
                    {
                        if(jObj.getString("ID") != null)
                            tt_id = jObj.getString("ID");
                    }

                    // For these three fields, the text "null" in any letter case counts as absent
                    // and leaves the field empty.
                    description = "";
                    if(jObj.has("DESCRIPTION"))
                        if(jObj.getString("DESCRIPTION") != null)
                            if(!jObj.getString("DESCRIPTION").equalsIgnoreCase("null"))
                            description = jObj.getString("DESCRIPTION");

                    pocName = "";
                    if(jObj.has("POCNAME"))
                        if(jObj.getString("POCNAME") != null)
                        if(!jObj.getString("POCNAME").equalsIgnoreCase("null"))
                            pocName = jObj.getString("POCNAME");

                    pocContact = "";
                    if(jObj.has("POCCONTACT"))
                        if(jObj.getString("POCCONTACT") != null)
                        if(!jObj.getString("POCCONTACT").equalsIgnoreCase("null"))
                            pocContact = jObj.getString("POCCONTACT");

                    // The record's own open state, flag, is passed here rather than the tab
                    // setting.
                    paymentData.add(new ComplaintsHistory(tt_id, main_type, sub_type, date_time, description, pocName, pocContact, flag));
                }
            }
            Log.i("within payment data","within init complaints data");
            // The adapter is built, and the shimmer hidden, only when the whole array parses.
            initPaymentView();
        } catch (final Exception e) {
            Log.i("MYAPP", "unexpected JSON exception" + e);
            // The error message is placed in the activity's coordinator layout, anchored to its
            // navigation menu view, and the exception is recorded.
            customAlertDialog.showErrorToast("Error in Loading Complaints History", coordinatorLayout, anchorView);
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onResume() {
        // Logs a screen view named after the tab being shown, so open and closed complaints are
        // counted as separate screens.
        super.onResume();
        Log.i("COMPLAINTS", "IS ON RESUME CALLED");
        try{
            Bundle bundle = new Bundle();
            if(activeTab){
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "OpenComplaintsFragment");
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "OpenComplaintsFragment");
            }
            else{
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "ClosedComplaintsFragment");
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ClosedComplaintsFragment");
            }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
    catch (Exception e){
        FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
        FirebaseCrashlytics.getInstance().recordException(e);
    }
    }

    /**
     * Shows the loading cards: it hides promosShimmer, shows complaintShimmer and starts the
     * animation. hideShimmer reverses each step, and the null checks let either method run when a
     * view lookup failed.
     */
    private void startShimmer() {
        if(promosShimmer != null)
            promosShimmer.setVisibility(View.GONE);

        if(complaintShimmer != null)
            complaintShimmer.setVisibility(View.VISIBLE);

        if(shimmer != null) {
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
        }
    }

    private void hideShimmer() {
        if(shimmer != null) {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }

        if(promosShimmer != null)
            promosShimmer.setVisibility(ViewGroup.VISIBLE);

        if(complaintShimmer != null)
            complaintShimmer.setVisibility(View.GONE);
    }

    private void getComplaintHistory(){
        // The shimmer starts before the request is queued. It is stopped by initPaymentView on
        // success, or by the catch and error listener below.
        startShimmer();

        Log.i("installment_history", "within_get_complaint_history");

        StringRequest loginRequest = new StringRequest(Request.Method.POST, api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        try {
                            Log.i("complaints_history", "complaints_history_response: " + response);
                            // Only a body that looks like a JSON object is checked for an error
                            // field; an array body goes straight to parsing.
                            if (response.trim().startsWith("{") && response.trim().endsWith("}"))
                            {
                                JSONObject jObj = new JSONObject(response);
                                // isNull is true for a missing key or a JSON null, so only an
                                // error value that is present and not null gets compared.
                                if(!jObj.isNull("error"))
                                {
                                    // For "Invalid Credentials", the message is shown, the session
                                    // is expired through TokenExpiration with false, and parsing
                                    // is skipped.
                                    if (jObj.getString("error").trim().equals("Invalid Credentials"))
                                    {
                                        customAlertDialog.showErrorToast(jObj.getString("error").trim());
                                        TokenExpiration tokenExpired = new TokenExpiration(getContext());
                                        tokenExpired.expireToken(false);
                                        return;
                                    }
                                }
                            }
                            // Parsing touches views and the context, so it is skipped once the
                            // fragment is no longer added to an activity.
                            if(getActivity() != null && isAdded())
                                parseComplaintsData(response);
                            return;
                        }
                        catch (Exception e){
                            Log.i("complaints_error", e.toString());
                            // Stops the placeholder before showing the error message, because
                            // initPaymentView will not run on this path.
                            hideShimmer();
                            customAlertDialog.showErrorToast("Error loading Complaint History", coordinatorLayout, anchorView);
                            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Volley Response", "error" + error);
                hideShimmer();
                customAlertDialog.showErrorToast("Error loading Complaint History", coordinatorLayout, anchorView);
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("username", PrefUtil.getUserID());
                params.put("sessionid", PrefUtil.getSessionId());
                params.put("token", PrefUtil.getToken());
                params.put("platform", "RalteTro Android");
                return params;
            }
        };

        // The timeout is 100000 ms, with one retry and a backoff multiplier of 1.0. Volley adds
        // timeout × multiplier on each retry, so the first attempt waits up to 100 s and the retry
        // up to 200 s before onErrorResponse runs.
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));

        // Without a context no queue can be made, so the request is dropped and the shimmer
        // started above keeps running.
        if(getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            loginRequest.setTag("ClosedComplaintsFragmentAPITag");
            requestQueue.add(loginRequest);
        }
        else
            Log.i("h", "CONTEXT IS NULL");
    }

    private void getAPIs()
    {
        // Joins two string resources into the full endpoint URL. It must run before
        // getComplaintHistory passes api to the request.
        api = getString(R.string.api_path) + getString(R.string.complaint_history_api);
    }
}
