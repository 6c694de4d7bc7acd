/*
 * Loads the user manuals for the Support screen with one Volley POST and shows them in two tabs,
 * Manuals and Videos, over a ViewPager2. onCreateView builds the endpoint URL, binds views and
 * MainActivity parts, starts the loading shimmers and then sends the request. The order matters:
 * getManualsData reads the URL, and its success path reads the tab layout and pager bound earlier.
 * A successful reply's whole response string is passed to UserManualsTabsAdapter, and two
 * listeners keep tabs and pages in step. onDestroyView cancels the tagged request and clears the
 * adapter, and onDestroy unregisters the page callback and stops the queue.
 */
package com.raltetro.fragments.Support.UserManuals;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomAlertDialog;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Support.UserManuals.UserManualsTabsAdapter;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserManualsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private Context context;
    private View view;
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private LinearLayout complaintShimmer, manualsShimmer;
    private ShimmerFrameLayout shimmerTabs, shimmerComplaints;

    private FirebaseAnalytics mFirebaseAnalytics;
    private CustomAlertDialog customAlertDialog;
    /**
     * Created on the first request and reused after that. onDestroy stops it and sets it to null.
     */
    private RequestQueue requestQueue;

    /**
     * coordinatorLayout and anchorView come from MainActivity and position the error toast shown
     * when loading fails.
     */
    private CoordinatorLayout coordinatorLayout;
    private String userManualsAPI;
    private View anchorView;

    public UserManualsFragment() {
        // Required empty public constructor
    }

    public static UserManualsFragment newInstance(String param1, String param2) {
        UserManualsFragment fragment = new UserManualsFragment();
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
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_user_manuals, container, false);
        try {
            getAPIs();

            initializations();

            startShimmer();

            getManualsData();

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return view;
    }


    /**
     * Selects the tab matching a swiped page. The adapter is built with the tab layout's own tab
     * count, so every page position has a tab to select.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            tabLayout.getTabAt(position).select();
        }
    };

    public void getManualsData(){

        // Separate from the customAlertDialog field. This instance shows the invalid-credentials
        // toast, and the field shows the load-error toast.
        CustomAlertDialog customAlert = new CustomAlertDialog(getContext());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, userManualsAPI,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {

                            Log.i("get_manuals_data", response);

                            // Hidden before parsing, so the placeholders stop whether the reply is
                            // a success, a failure or malformed JSON.
                            hideShimmer();

                            JSONObject jsonObject = new JSONObject(response);
                            // A reply lacking "responsetype" throws and lands in the catch below,
                            // which shows the generic error toast.
                            if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {

                                // Tabs are added only when none exist, so repeated successful
                                // loads on the same view do not duplicate Manuals and Videos.
                                if (tabLayout.getTabCount()==0){
                                    tabLayout.addTab(tabLayout.newTab().setText("   Manuals   "));
                                    tabLayout.addTab(tabLayout.newTab().setText("   Videos   "));
                                }

                                // getView() is null once the view is gone. Skipping the block
                                // there avoids getViewLifecycleOwner, which throws without a view.
                                if (getView() != null) {

                                    // One page is built per tab. The child fragment manager and
                                    // the view lifecycle tie the pages to this fragment's current
                                    // view.
                                    UserManualsTabsAdapter adapter = new UserManualsTabsAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(), tabLayout.getTabCount(), response);

                                    try {
                                        viewPager.setAdapter(adapter);
                                    } catch (Exception e) {
                                        Log.i("VIEW_PAGER", "EXCEPTION IN VIEW PAGER" + e);
                                        FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }

                                    viewPager.registerOnPageChangeCallback(callback);
                                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                        @Override
                                        public void onTabSelected(TabLayout.Tab tab) {
                                            Log.i("tab_changed", "tab_changed");

                                            // Selecting a tab moves the pager, and the page
                                            // callback then selects that same tab again. TabLayout
                                            // reports this as a reselect, whose handler is empty,
                                            // so the two listeners do not loop.
                                            viewPager.setCurrentItem(tab.getPosition());
                                            if (tab.getPosition() == 0) {

                                            } else if (tab.getPosition() == 1) {

                                            }
                                        }

                                        @Override
                                        public void onTabUnselected(TabLayout.Tab tab) {

                                        }

                                        @Override
                                        public void onTabReselected(TabLayout.Tab tab) {

                                        }
                                    });
                                }

                            } else if (jsonObject.getString("message").equalsIgnoreCase("Invalid credentials")) {
                                // Reached only when responsetype is not success and the message
                                // equals "Invalid credentials", ignoring case. A reply without
                                // "message" throws here instead and shows the generic toast.
                                customAlert.showErrorToast(jsonObject.getString("message").trim());
                                new TokenExpiration(getContext()).expireToken(false);
                            }


                        } catch (Exception e) {
                            Log.i("user_manuals", e.toString());
                            Log.i("complaints_error", e.toString());

                            hideShimmer();
                            customAlertDialog.showErrorToast("Error loading User Manuals", coordinatorLayout, anchorView);
                            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout and HTTP errors end here. The placeholders are stopped, the
                // generic toast is shown and the error is sent to Crashlytics.
                Log.i("Volley_Response", "error" + error);

                hideShimmer();
                customAlertDialog.showErrorToast("Error loading User Manuals", coordinatorLayout, anchorView);
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", PrefUtil.getUserID().trim());
                params.put("sessionId", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");
                Log.i("get_user_manuals", "get_user_manuals_params:" + params.keySet());
                return params;
            }
        };

        // Allows 100000 ms per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Without a context the request is never queued, and the shimmer started in onCreateView
        // keeps running.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // The tag lets onDestroyView cancel this call while it is still pending.
            stringRequest.setTag("UserManualsFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Sets the loading state. complaintShimmer is hidden, manualsShimmer is shown and both shimmer
     * animations start. hideShimmer undoes each of these steps.
     */
    private void startShimmer() {
        if (complaintShimmer != null)
            complaintShimmer.setVisibility(View.GONE);
        if (manualsShimmer != null)
            manualsShimmer.setVisibility(View.VISIBLE);
        if (shimmerTabs != null)
            shimmerTabs.startShimmer();
        if (shimmerComplaints != null) {
            shimmerComplaints.setVisibility(View.VISIBLE);
            shimmerComplaints.startShimmer();
        }
    }

    private void hideShimmer() {
        if (complaintShimmer != null)
            complaintShimmer.setVisibility(View.VISIBLE);
        if (manualsShimmer != null)
            manualsShimmer.setVisibility(View.GONE);
        if (shimmerTabs != null) {
            shimmerTabs.stopShimmer();
            shimmerTabs.hideShimmer();
        }
        if (shimmerComplaints != null) {
            shimmerComplaints.stopShimmer();
            shimmerComplaints.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {

        try {
            super.onDestroy();

            // Unregisters the same callback object that a successful load registered.
            if (viewPager != null)
                viewPager.unregisterOnPageChangeCallback(callback);

            if (requestQueue != null) {
                // Setting the queue to null makes any later getManualsData call build a fresh
                // queue.
                requestQueue.stop();
                requestQueue = null;
            }

            if (getArguments() != null)
                getArguments().clear();

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Must run before startShimmer and getManualsData, which use the views and dialog bound here.
     */
    private void initializations() {

        if (((MainActivity) getActivity()) != null) {
            // The coordinator layout and navigation menu view anchor the error toast. They stay
            // null when no MainActivity is attached.
            coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
            anchorView = ((MainActivity) getActivity()).getNavMenu();
            ((MainActivity) getActivity()).adjustHeader("Support", false, R.color.black);
            ((MainActivity) getActivity()).hideShimmer();
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        shimmerTabs = view.findViewById(R.id.shimmer_layout);
        shimmerComplaints = view.findViewById(R.id.shimmer_layout_complaints);
        complaintShimmer = view.findViewById(R.id.complaint_cards);
        manualsShimmer = view.findViewById(R.id.manuals_cards);
        tabLayout = view.findViewById(R.id.complaints_history_tab_layout);
        viewPager = view.findViewById(R.id.view_pager_complaints_history);
        customAlertDialog = new CustomAlertDialog(getContext());

    }

    private void getAPIs(){
        // The endpoint is the creatives base path followed by the manuals path, both read from
        // string resources.
        userManualsAPI = getString(R.string.api_path_creatives) + getString(R.string.user_manuals_api);
    }

    @Override
    public void onDestroyView(){
        try{
            super.onDestroyView();
            if (requestQueue != null) {
                // Cancelling by tag stops Volley from delivering a pending reply, so onResponse
                // does not run against a view being torn down.
                requestQueue.cancelAll("UserManualsFragmentAPICall");
            }
            if (viewPager != null) {
                // Clears the adapter as its view goes away. A new adapter is built on the next
                // successful load.
                viewPager.setAdapter(null);
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "UserManualsFragment");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "UserManualsFragment");
        // Logs a screen_view analytics event naming this screen each time the fragment resumes.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
}
