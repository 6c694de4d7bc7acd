/*
 * Hosts the billing screen as a ViewPager2 paired with a scrollable TabLayout. onCreateView first
 * sets up the host activity's header and chrome. It then reads the stored landing-data JSON to
 * decide whether the optional installment and depreciation tabs appear, and only after that builds
 * the tabs, because addTabs reads those two flags. Tabs and pager stay in step both ways:
 * selecting a tab moves the pager, and the page callback selects the matching tab. An "activeTab"
 * argument can open a tab by its title, and onDestroyView detaches the adapter and callback before
 * releasing the binding.
 */
package com.raltetro.fragments.Billing;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.billing.BillingTabsAdapter;
import com.raltetro.databinding.FragmentPrimaryTabsBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BillingFragment extends Fragment {

    /**
     * Starts false and becomes true only when element 28 of the landing data is itself a JSON
     * array.
     */
    private Boolean installemntHistoryExists = false;
    /**
     * Starts true. Only the promo check at index 41 can turn it off.
     */
    private Boolean depreciationChartEligibility = true;
    private FragmentPrimaryTabsBinding binding;
    private BillingTabsAdapter tabsAdapter;
    /**
     * Index of the tab whose title matches the "activeTab" argument. It is read later inside the
     * posted runnable.
     */
    private int activeTabIndex;
    /**
     * Tab titles in the same order as the tabs added to the TabLayout. They are passed to
     * BillingTabsAdapter together with the tab count.
     */
    private List<String> billingTabs = new ArrayList<>();
    private String activeTab;

    public BillingFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPrimaryTabsBinding.inflate(inflater, container, false);
        try {
            adjustHeader();
            checkIfInstallmentHistoryExists();
            checkIfDepreciationChartToShow();
            addTabs();
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
            Log.i("DASHBOARD", "IN ON RESUME OF BILLING FRAGMENT");
            if (getActivity() != null) {
                ((MainActivity) getActivity()).enableNotificationVisibility("BillingFragmentTag",
                        true);
            }
            FirebaseLogs.trackScreenView(getContext(), "BillingFragment",
                    "BillingFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (getArguments() != null) {
                getArguments().clear();
            }
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Every activity call goes through MainActivity and is skipped when no activity is attached.
     * The nav menu is made visible only if the activity returns one.
     */
    private void adjustHeader() {
        if ((MainActivity)getActivity() != null) {
            ((MainActivity)getActivity()).adjustHeader("Billing",
                    false, R.color.black_to_white);
            ((MainActivity)getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity)getActivity()).hideShimmer();
            if (((MainActivity)getActivity()).getNavMenu() != null) {
                ((MainActivity)getActivity()).getNavMenu().setVisibility(View.VISIBLE);
            }
            ((MainActivity)getActivity()).hideWhatsapp();
        }
    }



    /**
     * Three tabs are always added, then the optional ones in a fixed order. With both flags true
     * the titles are Monthly Bill, History, Tax Certificate, Installment Details and Depreciation
     * Chart, at indices 0 to 4. Without installment history, Depreciation Chart moves to index 3.
     */
    private void addTabs() {

        binding.tabLayout.removeAllTabs();
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Monthly Bill"));
        billingTabs.add("Monthly Bill");
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("History"));
        billingTabs.add("History");
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Tax Certificate"));
        billingTabs.add("Tax Certificate");
        if (installemntHistoryExists) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Installment Details"));
            billingTabs.add("Installment Details");
        }
        if (depreciationChartEligibility) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Depreciation Chart"));
            billingTabs.add("Depreciation Chart");
        }
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        Log.i("billing_tabs", "billing_tabs_number:" + binding.tabLayout.getTabCount());

        // The child fragment manager and the view's lifecycle make the pages belong to this
        // fragment's view rather than to the activity.
        tabsAdapter = new BillingTabsAdapter(getChildFragmentManager(),
                getViewLifecycleOwner().getLifecycle(),
                binding.tabLayout.getTabCount(), billingTabs);
        try {
            binding.viewPager.setAdapter(tabsAdapter);
        } catch (Exception e) {
            Log.i("VIEW_PAGER", "EXCEPTION IN VIEW PAGER" + e);
            FirebaseLogs.recordException(e);
        }

        // Together with the tab listener below, this keeps the pager and the tab strip selecting
        // the same position.
        binding.viewPager.registerOnPageChangeCallback(callback);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Matching is by visible title, so the argument must equal one of the titles above
        // exactly; "History" selects index 1. If nothing matches, the pager stays on its first
        // page.
        activeTab = getArguments().getString("activeTab");
        if (activeTab != null) {
            for (int tabIndex = 0; tabIndex < binding.tabLayout.getTabCount(); tabIndex++) {
                if (binding.tabLayout.getTabAt(tabIndex).getText().equals(activeTab)) {
                    activeTabIndex = tabIndex;
                    if (getActivity() != null) {
                        // Posting to the pager defers the switch until its queued message runs,
                        // after the current setup. scrollToTabAfterLayout then selects the same
                        // tab again after the next layout pass.
                        getActivity().runOnUiThread(() -> binding.viewPager.post(() -> {
                                    try {
                                        binding.viewPager.setCurrentItem(activeTabIndex, true);
                                        scrollToTabAfterLayout(activeTabIndex);
                                    } catch (Exception e) {
                                        FirebaseLogs.recordException(e);
                                    }
                                })
                        );
                    }

                }
            }
        }
    }

    /**
     * Reads the object at index 41 of the landing data. A PROMO_NAME equal to "ONT Rental (New
     * Offer)", ignoring case, hides the depreciation tab, and any other name shows it. With 41 or
     * fewer elements, or if parsing fails, the flag keeps its previous value.
     */
    private void checkIfDepreciationChartToShow() {
        String landingData = PrefUtil.getLandingData();
        try {
            JSONArray jsonArray = new JSONArray(landingData);
            if (jsonArray.length() > 41) {
                String promoName = jsonArray.getJSONObject(41).getString("PROMO_NAME");
                promoName = promoName == null ? "" : promoName;
                if (promoName.equalsIgnoreCase("ONT Rental (New Offer)")) {
                    depreciationChartEligibility = false;
                }
                else {
                    depreciationChartEligibility = true;
                }
            }

        } catch (Exception e) {
            Log.i("JSON_EXCEPTION", "JSON_EXCEPTION:" + e);
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Any value other than an array at index 28 means no installment history. An array shorter
     * than 29 elements makes get throw; the exception is recorded and the flag stays at its
     * previous value.
     */
    private void checkIfInstallmentHistoryExists() {
        String landingData = PrefUtil.getLandingData();
        try {
            JSONArray jsonArray = new JSONArray(landingData);
            if (jsonArray.get(28) instanceof JSONArray) {
                installemntHistoryExists = true;
            }
            else {
                installemntHistoryExists = false;
            }
        } catch (Exception e) {
            Log.i("JSON_EXCEPTION", "JSON_EXCEPTION:" + e);
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Keeps the tab strip in step when the page changes, whether by swipe or by setCurrentItem.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            binding.tabLayout.getTabAt(position).select();
        }
    };

    /**
     * The adapter and callback are detached while the binding is still set. onDestroyView calls
     * this before nulling the binding.
     */
    private void unsetViewPager() {
        try {
            if (binding != null) {
                binding.viewPager.setAdapter(null);
                binding.viewPager.unregisterOnPageChangeCallback(callback);
            }
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            unsetViewPager();
            binding = null;
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        try {
            super.onViewStateRestored(savedInstanceState);
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * dispatchOnGlobalLayout notifies listeners already registered. The listener added afterwards
     * removes itself on its first callback, so it selects the tab once, after the next layout
     * pass. It does nothing if the binding is already null by then.
     */
    private void scrollToTabAfterLayout(int tabIndex) {
        try {
            Log.i("PROFILE", "TAB INDEX HERE IS " + tabIndex);
            if (getView() != null) {
                final ViewTreeObserver observer = binding.tabLayout.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.dispatchOnGlobalLayout();
                    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try {
                                if (observer.isAlive()) {
                                    observer.removeOnGlobalLayoutListener(this);
                                }
                                Log.i("PROFILE", "TAB INDEX IS " + tabIndex);
                                if (binding != null) {
                                    binding.tabLayout.getTabAt(tabIndex).select();
                                }
                            } catch (Exception e) {
                                FirebaseLogs.recordException(e);
                            }
                        }
                    });
                }
            }
        }catch (Exception e ) {
            FirebaseLogs.recordException(e);
        }

    }



}
