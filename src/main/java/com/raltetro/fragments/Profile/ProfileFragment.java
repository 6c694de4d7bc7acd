/*
 * Hosts the profile screen as three tabs backed by a ViewPager2 whose pages come from
 * ProfileTabsAdapter. onCreateView styles the MainActivity header and builds the tabs. The tab
 * listener moves the pager and the page callback selects the matching tab, which keeps the two in
 * step. An optional "activeTab" argument, compared with the tab labels, opens a chosen tab after
 * the pager is set up. onDestroyView detaches the adapter and callback before dropping the
 * binding.
 */
package com.raltetro.fragments.Profile;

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
import com.raltetro.adapters.Profile.ProfileTabsAdapter;
import com.raltetro.databinding.FragmentPrimaryTabsBinding;
import com.raltetro.firebase.FirebaseLogs;

public class ProfileFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private FragmentPrimaryTabsBinding binding;
    private String activeTab;
    private int activeTabIndex;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment without arguments, so addTabs finds no activeTab and the pager stays on
     * its first page.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPrimaryTabsBinding.inflate(inflater, container, false);
        try{
            adjustHeader();
            addTabs();
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the notification setting is applied
        // again each time the screen comes back.
        initializations();
        FirebaseLogs.trackScreenView(getContext(),"ProfileFragment","ProfileFragment");
    }

    private void adjustHeader(){
        if((MainActivity) getActivity() !=null) {
            ((MainActivity) getActivity()).adjustHeader("Profile", false, R.color.black_to_white);
            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
    }
    private void initializations() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).enableNotificationVisibility("ProfileFragmentTag",true);
        }
    }
    private void addTabs() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Personal Info"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Subscribed Packages"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Change Password"));

        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // activeTab must equal a tab label exactly. For example, "Change Password" gives index 2;
        // any other value, or no arguments, leaves the pager where it is.
        activeTab = getArguments() != null ? getArguments().getString("activeTab") : null;
        // The adapter is built with the child fragment manager, the view's lifecycle and the tab
        // count, which is 3 after the tabs above are added.
        ProfileTabsAdapter adapter = new ProfileTabsAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(), binding.tabLayout.getTabCount());
        try{
            binding.viewPager.setAdapter(adapter);
            binding.viewPager.registerOnPageChangeCallback(callback);
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        // A tab tap moves the pager to the same position. The page callback below does the reverse
        // for swipes.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("tab_changed","tab_changed");
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        Log.i("PROFILE", "ACTIVE TAB IN PROFILE SECTION IS " +activeTab);
        // The loop keeps scanning after a match, but the labels are distinct, so at most one index
        // is set. The move is posted to the pager's queue so it runs after the adapter just set,
        // and activeTabIndex is read when the posted code runs.
        if (activeTab != null) {
            for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
               if ((binding.tabLayout.getTabAt(i).getText()).equals(activeTab)) {
                    activeTabIndex = i;
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            binding.viewPager.post(() -> {
                                try {
                                    // Attempt to set the viewPager current item
                                    binding.viewPager.setCurrentItem(activeTabIndex, true);
                                    // If setCurrentItem is successful, proceed with scrolling to tab after layout
                                    scrollToTabAfterLayout(activeTabIndex);
                                } catch (Exception e) {
                                    // If an exception occurs, log it
                                    FirebaseLogs.recordException(e);
                                }
                            });
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        try{
            super.onDestroy();
            if (getArguments() != null) {
                getArguments().clear();
            }

        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }


    @Override
    public void onDestroyView() {
        try{
            super.onDestroyView();
            unsetViewPager();
            binding = null;
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Called before binding is set to null in onDestroyView, since the binding check would
     * otherwise skip it. Unregistering here stops the callback from reaching a released binding.
     */
    private void unsetViewPager(){
        try{
            if(binding!=null){
                binding.viewPager.setAdapter(null);
                binding.viewPager.unregisterOnPageChangeCallback(callback);
            }
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Selects the tab for each new page, whether it came from a swipe or a setCurrentItem call. It
     * reads binding, so it must be unregistered before binding is cleared.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback()
    {
        @Override
        public void onPageSelected(int position)
        {
            super.onPageSelected(position);
            binding.tabLayout.getTabAt(position).select();
        }
    };

    /**
     * dispatchOnGlobalLayout notifies only the listeners already registered, so the listener added
     * next waits for the following layout pass. That listener removes itself on its first call and
     * then selects the tab, so the scrollable strip shows it.
     */
    private void scrollToTabAfterLayout(int tabIndex) {
        try {
            Log.i("PROFILE", "TAB INDEX HERE IS " + tabIndex);
            if (getView() != null) {
                final ViewTreeObserver observer = binding.tabLayout.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.dispatchOnGlobalLayout();
                    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressWarnings("ConstantConditions")
                        @Override
                        public void onGlobalLayout() {
                            try {
                                if (observer.isAlive()) {
                                    observer.removeOnGlobalLayoutListener(this);
                                }
                                Log.i("PROFILE", "TAB INDEX IS " + tabIndex);
                                // Scroll to the tab at the given index
                                binding.tabLayout.getTabAt(tabIndex).select();
                            } catch (Exception e) {
                                FirebaseLogs.recordException(e);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }



    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // An exception while restoring view state is recorded instead of thrown.
        try {
            super.onViewStateRestored(savedInstanceState);
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }

    }
}
