/*
 * Hosts the top-level Services & Products screen as four tabs (Internet, Phone, Video and Other
 * Services) over a ViewPager2 fed by TabsAdapter. onCreateView sets the activity header, reads the
 * wanted tab and sub-tab from the arguments, hides some activity elements and then builds the
 * tabs, passing activeSubTab on to the adapter. A tap on a tab moves the pager, and a page change
 * selects the tab. onDestroyView detaches the adapter and the callback before clearing the
 * binding.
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

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.Services.TabsAdapter;
import com.raltetro.databinding.FragmentPrimaryTabsBinding;
import com.raltetro.firebase.FirebaseLogs;

public class ServicesRequestFragment extends Fragment{

    /**
     * These fields are static, so every instance of the fragment shares them, and they keep the
     * last values read from any arguments until new arguments replace them.
     */
    private static String activeTab,activeSubTab;
    Boolean dataAdded = false;
    private FragmentPrimaryTabsBinding binding;
    private int activeTabIndex;
    /**
     * Selects the tab that matches the page the pager settles on, keeping the strip in step with
     * swipes; unsetViewPager removes it before binding is cleared.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            binding.tabLayout.getTabAt(position).select();
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Casts to MainActivity, so this fragment has to be hosted by that activity.
        if(getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Services & Products", false, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
        Log.i("h", "IN SERVICES REQUEST 1");
        binding = FragmentPrimaryTabsBinding.inflate(inflater, container, false);

        try {
            // Arguments are read first, because addTabs hands activeSubTab to the adapter and
            // searches the tabs for activeTab.
            getValueFromArguments();
            initializations();
            Log.i("check_eligibility", "calling_check_eligibility_API");
            addTabs();
        } catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
        // Inflate the layout for this fragment
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("h", "IN SERVICES REQUEST 2");

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Log.i("SERVICES", "IN ON RESUME OF SERVICES FRAGMENT");
            // On every return to the foreground, MainActivity is told to enable notification
            // visibility under this screen's tag.
            if(getActivity() != null) {
                ((MainActivity) getActivity()).enableNotificationVisibility("ServicesRequestFragmentTag",true);
            }
            FirebaseLogs.trackScreenView(getContext(), "ServicesRequestFragment","ServicesRequestFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    private void initializations() {

        if(getActivity() != null) {
            ((MainActivity)getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).hideShimmer();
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
    public void onDestroy() {
        try {
            super.onDestroy();
            Log.i("SERVICES", "LIFECYCLE SERVICES REQUEST IN DESTROY");
            // Only the bundle is emptied; the static activeTab and activeSubTab keep their values.
            if(getArguments() != null) {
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
                binding.viewPager.setAdapter(null);
                binding.viewPager.unregisterOnPageChangeCallback(callback);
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
            Log.i("SERVICES", "LIFECYCLE SERVICES REQUEST IN DESTROY VIEW");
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
            if (getView() != null && binding != null) {

                ViewTreeObserver vto = binding.tabLayout.getViewTreeObserver();
                if(vto.isAlive())
                {
                    // The listeners already registered fire right away; the one added next only
                    // runs on a later layout pass and removes itself after its first call.
                    vto.dispatchOnGlobalLayout();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            try{
                                if(vto.isAlive())
                                    vto.removeOnGlobalLayoutListener(this);

                                // Checking the tab for null guards against an index outside the
                                // four tabs, and the binding check covers a view destroyed in the
                                // meantime.
                                if(binding != null && binding.tabLayout != null && binding.tabLayout.getTabAt(tabIndex) != null)
                                    binding.tabLayout.getTabAt(tabIndex).select();
                            }catch (Exception e) {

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
    private void addTabs()
    {
        // The adapter receives the child fragment manager, the view lifecycle and activeSubTab;
        // the order of the tabs added below sets the page index each title maps to.
        TabsAdapter adapter = new TabsAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(), activeSubTab);
        binding.tabLayout.removeAllTabs();
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Internet"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Phone"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Video"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Other Services"));
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        try {
            binding.viewPager.setAdapter(adapter);
        }catch (Exception e)
        {
            Log.i("VIEW_PAGER","EXCEPTION IN VIEW PAGER"+e);
            FirebaseLogs.recordException(e);
        }
        binding.viewPager.registerOnPageChangeCallback(callback);
        binding.viewPager.setOffscreenPageLimit(1);
        // Asks the adapter to rebind the first page right after it is attached.
        binding.viewPager.getAdapter().notifyItemChanged(0);
        /*
         * This is a tab listener. This will listen the user interaction with tabs
         * */
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("tab_changed","tab_changed" + ":" + tab.getPosition() + ":" + tab.getText());
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i("tab_unselected","tab_unselected" + ":" + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("tab_changed","tab_changed_reselected");
                binding.viewPager.setCurrentItem(tab.getPosition());
            }
        });


        // Titles are compared exactly and case-sensitively, so Video gives index 2. The pager move
        // is posted to run after the current layout and the tab is selected after the next layout
        // pass; with no match the first tab stays selected.
        if (activeTab != null) {
            for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                if (binding.tabLayout.getTabAt(i).getText().equals(activeTab)) {
                    activeTabIndex = i;
                    if(getActivity() != null) {
                        getActivity().runOnUiThread(() -> binding.viewPager.post(() -> {
                            try {
                                binding.viewPager.setCurrentItem(activeTabIndex, true);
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

    private void getValueFromArguments() {
        if(getArguments() != null)
        {
            activeTab = getArguments().getString("activeTab");
            activeSubTab = getArguments().getString("activeSubTab");
            Log.i("SERVICE","SELECTED TABS ARE "+activeTab+activeSubTab);
        }
    }

}
