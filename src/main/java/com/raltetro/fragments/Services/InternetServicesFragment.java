/*
 * Shows the Internet part of the service request screen, choosing between a two-tab pager and a
 * single ServicesFragment based on the server's eligibility answer. onCreateView builds the
 * endpoint URL, starts the loading shimmer, reads the requested tab and then starts a thread that
 * queues a Volley eligibility request. A success response with isEligible true leads to addTabs;
 * every other outcome, including network errors and unparsable replies, leads to
 * addServicesFragment, except an Invalid Credentials message, which expires the session instead.
 * The binding, the request queue and the page callback are shared by these steps and released in
 * onDestroyView.
 */
package com.raltetro.fragments.Services;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Services.InternetTabsAdapter;
import com.raltetro.databinding.FragmentServicesBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Services.ServicesModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InternetServicesFragment extends Fragment{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private List<ServicesModal> packagesData = new ArrayList<>();
    /**
     * Set by newInstance directly on the field rather than through the argument bundle, so a
     * fragment the framework recreates from its arguments starts with false; in this class it is
     * only written to the log.
     */
    private Boolean packageUpgradeDowngradeEligibility = false;

    private ShimmerFrameLayout shimmerTabs,shimmerServices;
    private int activeTabIndex;
    private View view;

    String activeTab;
    private RequestQueue requestQueue;

    /**
     * Full endpoint for the eligibility check, filled by getAPIs from two string resources; it has
     * to be set before checkEligibilityForPackageUpgrade builds its request.
     */
    private String autoPlanAssignmentAPI = "";

    private FragmentServicesBinding binding;
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    JSONArray servicesArray;
    List<String> availedServices;
    /**
     * Keeps the secondary tab strip in step with swipes by selecting the tab at the page the pager
     * settles on; the tab listener then asks the pager for that same page. It reads binding, so
     * unsetViewPager must unregister it before binding is cleared.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            binding.secondaryTabsLayout.safewebTabLayout.getTabAt(position).select();
        }
    };

    /**
     * Stores the requested tab title under activeTab, where getValuesFromArguments picks it up in
     * onCreateView; for example, passing Value Added Services opens the second page if the
     * eligibility check shows the tabs.
     */
    public static InternetServicesFragment newInstance(String param1, Boolean packageUpgradeDowngradeEligibility) {
        InternetServicesFragment fragment = new InternetServicesFragment();
        Bundle args = new Bundle();
        args.putString("activeTab", param1);
        fragment.setArguments(args);
        fragment.packageUpgradeDowngradeEligibility = packageUpgradeDowngradeEligibility;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentServicesBinding.inflate(inflater, container, false);
        // Inflate the layout for this fragment
        try {
            adjustHeader();
            getAPIs();
            initializations();
            showShimmer();
            getValuesFromArguments();
            // This thread only builds and queues the request; Volley delivers the response and
            // error callbacks on the main thread, so addTabs and addServicesFragment change views
            // from there.
            new Thread(this::checkEligibilityForPackageUpgrade).start();
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    private void adjustHeader() {
        // Casts to MainActivity, so this fragment has to be hosted by that activity for the header
        // to change.
        if(((MainActivity)getActivity())!=null) {
            ((MainActivity) getActivity()).adjustHeader("Service Request", false, R.color.black_to_white);
            ((MainActivity)getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
    }

    private void addServicesFragment() {

        // The response can arrive after onDestroyView has cleared the binding; returning here
        // avoids touching a view that no longer exists.
        if(binding == null)
        {
            Log.i("BindingError","Binding is null in addServicesFragment");
            return;
        }
        Log.i("h", "IN INTERNET TAB IN INTERNET SERVICES FRAGMENT" + packageUpgradeDowngradeEligibility);
        binding.viewPagerSafeweb.setVisibility(View.GONE);
        binding.secondaryTabsLayout.safewebTabLayout.setVisibility(View.GONE);
        ServicesFragment servicesFragment = ServicesFragment.newInstance("Internet");

        // Puts the Internet service list into the services_fragment container in place of whatever
        // was there; commitAllowingStateLoss lets the transaction run even when the network reply
        // arrives after the activity has saved its state.
        getChildFragmentManager().beginTransaction().replace(R.id.services_fragment,servicesFragment).commitAllowingStateLoss();
    }

    private void addTabs() {

        // Tab and pager setup runs only while the fragment has a view; the active-tab search
        // further down runs either way and reads the tab count the strip holds at that moment.
        View fragmentContainerView = getView();
        if (fragmentContainerView != null) {
            Log.i("h", "IN INTERNET TAB IN INTERNET SERVICES FRAGMENT" + activeTab + packageUpgradeDowngradeEligibility);

            binding.viewPagerSafeweb.setVisibility(View.VISIBLE);
            binding.secondaryTabsLayout.safewebTabLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps the strip at exactly two tabs if addTabs runs again; the tab
            // positions are passed straight to the pager as page indices.
            binding.secondaryTabsLayout.safewebTabLayout.removeAllTabs();
            TabLayout.Tab tab1 = binding.secondaryTabsLayout.safewebTabLayout.newTab();
            tab1.setText("Package Upgrade/Downgrade");
            binding.secondaryTabsLayout.safewebTabLayout.addTab(tab1);
            TabLayout.Tab tab2 = binding.secondaryTabsLayout.safewebTabLayout.newTab();
            tab2.setText("Value Added Services");
            binding.secondaryTabsLayout.safewebTabLayout.addTab(tab2);
            binding.secondaryTabsLayout.safewebTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            InternetTabsAdapter adapter = new InternetTabsAdapter(getChildFragmentManager(),getViewLifecycleOwner().getLifecycle());

            try {
                binding.viewPagerSafeweb.setAdapter(adapter);
            }catch (Exception e)
            {
                Log.i("VIEW_PAGER","EXCEPTION IN VIEW PAGER"+e);
                FirebaseLogs.recordException(e);
            }
            // Registered after the adapter is attached; an offscreen limit of 1 keeps the
            // neighbouring page built, which with two tabs covers both.
            binding.viewPagerSafeweb.registerOnPageChangeCallback(callback);
            binding.viewPagerSafeweb.setOffscreenPageLimit(1);


            // Each tap, including a tap on the tab that is already selected, moves the pager to
            // that tab's position.
            binding.secondaryTabsLayout.safewebTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Log.i("tab_changed","tab_changed");
                    binding.viewPagerSafeweb.setCurrentItem(tab.getPosition());

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    binding.viewPagerSafeweb.setCurrentItem(tab.getPosition());

                }
            });
            binding.secondaryTabsLayout.safewebTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Log.i("tab_changed","tab_changed");
                    binding.viewPagerSafeweb.setCurrentItem(tab.getPosition());

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    binding.viewPagerSafeweb.setCurrentItem(tab.getPosition());

                }
            });

        }


        // Compares the requested title with each tab text, ignoring case, so value added services
        // matches index 1. The pager move is posted to run after the current layout pass, then
        // scrollToTabAfterLayout selects the tab after the strip lays out; with no match the pager
        // stays on page 0.
        if (activeTab != null) {
            Log.i("INTERNET", "ACTIVE TAB IS " + activeTab + binding.secondaryTabsLayout.safewebTabLayout.getTabCount());

            for (int i = 0; i < binding.secondaryTabsLayout.safewebTabLayout.getTabCount(); i++) {
                Log.i("INTERNET", "ACTIVE TAB IS " + activeTab + binding.secondaryTabsLayout.safewebTabLayout.getTabAt(i).getText());
                if (binding.secondaryTabsLayout.safewebTabLayout.getTabAt(i).getText().toString().equalsIgnoreCase(activeTab)) {
                    activeTabIndex = i;
                    if(getActivity() != null) {
                        getActivity().runOnUiThread(() -> binding.viewPagerSafeweb.post(() -> {
                            try {
                                binding.viewPagerSafeweb.setCurrentItem(activeTabIndex, true);
                                scrollToTabAfterLayout(activeTabIndex);
                            } catch (Exception e) {
                                FirebaseLogs.recordException(e);
                            }
                        }));
                    }
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if(getArguments() != null) {
                // After this, a later getValuesFromArguments call on this instance finds no
                // activeTab.
                getArguments().clear();
            }
        } catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }
    private void unsetViewPager()
    {
        try {
            if(binding != null) {
                binding.viewPagerSafeweb.setAdapter(null);
                binding.viewPagerSafeweb.unregisterOnPageChangeCallback(callback);
            }
        } catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (requestQueue != null) {
                // Cancels the pending eligibility request by its tag, so its callbacks do not
                // reach addTabs or addServicesFragment while the view is being torn down.
                requestQueue.cancelAll("InternetServicesAPICall");
            }
            // Has to run before binding is set to null, because it reaches the pager through the
            // binding.
            unsetViewPager();
            binding = null;
        } catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }
    /*
     * This method is used to scroll to the tab when view is about to be visible
     * */
    private void scrollToTabAfterLayout(int tabIndex) {

        try {
            if (getView() != null) {

                ViewTreeObserver vto = binding.secondaryTabsLayout.safewebTabLayout.getViewTreeObserver();
                if(vto.isAlive())
                {
                    // dispatchOnGlobalLayout notifies the listeners that are already registered
                    // right away; the listener added next is not part of that dispatch and only
                    // runs on a later layout pass.
                    vto.dispatchOnGlobalLayout();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            try{
                                // The listener removes itself on its first call, so the tab is
                                // selected once per scrollToTabAfterLayout call; the binding check
                                // covers a view destroyed in the meantime.
                                if(vto.isAlive())
                                    vto.removeOnGlobalLayoutListener(this);

                                if(binding != null)
                                    binding.secondaryTabsLayout.safewebTabLayout.getTabAt(tabIndex).select();
                            }catch (Exception e) {

                                FirebaseLogs.recordException(e);
                            }

                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.i("tabs_redirection",e.toString());
            FirebaseLogs.recordException(e);
        }

    }

    /*
     * This method is used to check if the service is eligible for upgrade or service request
     * */
    public void checkEligibilityForPackageUpgrade()
    {
        Log.i("check_eligibility", "within check package eligibility internet services");

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, autoPlanAssignmentAPI,
                response -> {
                    try {

                        Log.i("eligibility_API_r", "PACKAGE UPGRADE/DOWNGRADE RESPONSE " + response);

                        JSONObject object = new JSONObject(response);

                        // Only a responsetype of success, in any case, reads data.isEligible;
                        // Boolean.parseBoolean treats any value other than true, in any case, as
                        // false, which leads to the single services list.
                        if (object.getString("responsetype").equalsIgnoreCase("success")) {
                            JSONObject data = object.getJSONObject("data");
                            Log.i("check", "iseligible: " + data.getString("isEligible"));
                            if (Boolean.parseBoolean(data.getString("isEligible"))) {
                                addTabs();
                            } else {
                                addServicesFragment();
                            }
                            hideShimmer();
                        } else if(object.getString("message").equalsIgnoreCase("Invalid Credentials"))
                        {
                            CustomToast.showToast(getContext(), getString(R.string.session_expired),"error");
                            new TokenExpiration(getContext()).expireToken(false);
                        } else {
                            addServicesFragment();
                            hideShimmer();
                        }
                    } catch (Exception e)
                    {
                        // Malformed JSON or a missing key lands here and falls back to the
                        // services list, just as a network error does.
                        hideShimmer();
                        Log.i("eligibility_API",e.toString());
                        addServicesFragment();
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
                    hideShimmer();
                    Log.i("Volley_Response", "error" + String.valueOf(error));
                    addServicesFragment();
                    FirebaseLogs.recordException(error);
                })
        {

            @Override
            protected Map<String, String> getParams() {
                // Sent as POST form fields: the fixed key CHECK_USER_ELIGIBILITY together with the
                // user id, session id and token read from PrefUtil, each trimmed.
                Map<String, String> param = new HashMap<>();
                param.put("userid", PrefUtil.getUserID().trim());
                param.put("key", "CHECK_USER_ELIGIBILITY");
                param.put("sessionid",PrefUtil.getSessionId().trim());
                param.put("token",PrefUtil.getToken().trim());
                return param;
            }

        };

        // Allows 100000 ms per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // With no context the request is never queued and the shimmer keeps running. The queue is
        // created once and then reused, and the tag lets onDestroyView cancel the request.
        if(getContext()!=null) {
            // Instantiate the Request Queue
            if(requestQueue == null)
                requestQueue = Volley.newRequestQueue(getContext());

            stringRequest.setTag("InternetServicesAPICall");
            requestQueue.add(stringRequest);
        }
    }

    private void getAPIs() {
        // Joins the base-path resource with the endpoint resource; it runs inside onCreateView,
        // while the fragment is attached and getContext returns its context.
        autoPlanAssignmentAPI = getContext().getString(R.string.node_path) + getContext().getString(R.string.auto_plan_assignment_new);
    }

    private void initializations() {
    }

    private void showShimmer()
    {
        if(binding.shimmerTabs != null) {
            binding.shimmerTabs.startShimmer();
            binding.shimmerTabs.hideShimmer();
        }

        // Only the services placeholder is made visible here; hideShimmer sets it back to GONE
        // when the eligibility answer is handled.
        if(binding.shimmerServices != null) {
            binding.shimmerServices.setVisibility(View.VISIBLE);
            binding.shimmerServices.startShimmer();
        }
    }
    private void hideShimmer()
    {
        try {
            if (getActivity() != null) {
                // Callers can be on any thread, so the view changes are posted to the UI thread;
                // the binding check covers a view destroyed before the posted block runs.
                getActivity().runOnUiThread(() -> {
                    try {

                        if (binding != null) {
                            binding.shimmerTabs.stopShimmer();
                            binding.shimmerTabs.hideShimmer();
                            binding.shimmerServices.stopShimmer();
                            binding.shimmerServices.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        FirebaseLogs.recordException(e);
                    }
                });
            }
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
         }
    }
    private void getValuesFromArguments() {
        if(getArguments() != null) {
            // activeTab has to be read before the eligibility request starts, because addTabs uses
            // it once the response arrives.
            activeTab = getArguments().getString("activeTab");
        }
    }
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        try {
            super.onViewStateRestored(savedInstanceState);
        } catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            FirebaseLogs.trackScreenView(getContext(), "InternetFragment","InternetFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
