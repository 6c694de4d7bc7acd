/*
 * Hosts the two audiocon report tabs, "Active Sessions" and "Past History", over a ViewPager2. Its
 * adapter gets the child fragment manager, the view lifecycle and the tab count. Two listeners
 * keep tabs and pages in step: selecting a tab moves the pager, and a page change selects the
 * matching tab. onDestroyView removes the pager adapter and page callback while the binding still
 * exists, then drops the binding.
 */
package com.raltetro.fragments.More.ReportsInfo.Audiocon;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.more.ReportsInfo.Audiocon.AudioconReportTabsAdapter;
import com.raltetro.databinding.FragmentAudioconReportBinding;
import com.raltetro.firebase.FirebaseLogs;

public class AudioconReportFragment extends Fragment
{

    /**
     * Valid from onCreateView until onDestroyView sets it to null.
     */
    private FragmentAudioconReportBinding binding;

    public AudioconReportFragment(){ }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentAudioconReportBinding.inflate(inflater, container, false);

        try {
            // initializations also hides MainActivity's shimmer before the tabs are built.
            initializations();
            addTabs();

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        try{
            super.onResume();

            //Firebase tracking
            FirebaseLogs.trackScreenView(getContext(),"AudioconReportFragment", "AudioconReportFragment");

        } catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    private void initializations()
    {
        //Header Adjustment
        if (((MainActivity)getActivity()) != null) {
            ((MainActivity)getActivity()).adjustHeader("Audiocon Report", true, R.color.black_to_white);
            ((MainActivity)getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity)getActivity()).hideShimmer();
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            //Clear arguments at Destroy time
            if (getArguments() != null) {
                getArguments().clear();
            }
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    private void addTabs()
    {
        //Initialize the ViewPager and Tabs
        binding.tabLayout2.addTab(binding.tabLayout2.newTab().setText("Active Sessions"));
        // Tab positions 0 and 1 come from this order, and the count passed to the adapter is read
        // after both tabs are added, which gives 2.
        binding.tabLayout2.addTab(binding.tabLayout2.newTab().setText("Past History"));
        //Change the tab mode to be scrollable
        binding.tabLayout2.setTabMode(TabLayout.MODE_SCROLLABLE);
        //Set up adapter
        final AudioconReportTabsAdapter audiocon_tabsAdapter  = new AudioconReportTabsAdapter(getChildFragmentManager(),
                getViewLifecycleOwner().getLifecycle(), binding.tabLayout2.getTabCount());
        try {
            binding.viewPager2.setAdapter(audiocon_tabsAdapter);
        }catch (Exception e){
            Log.i("VIEW_PAGER","EXCEPTION IN VIEW PAGER"+e);
            FirebaseLogs.recordException(e);
        }

        // The callback is a field built when the fragment is constructed, so onDestroyView can
        // unregister this same instance.
        binding.viewPager2.registerOnPageChangeCallback(callback);
        binding.tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("tab_changed","tab_changed");
                // The tab position is used directly as the pager index.
                binding.viewPager2.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // Forward the page selected in the ViewPager to the tabs
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback()
    {
        @Override
        public void onPageSelected(int position)
        {
            super.onPageSelected(position);
            // The page position indexes the tab list directly, so the tab order must match the
            // adapter's page order, or getTabAt may return null.
            binding.tabLayout2.getTabAt(position).select();
        }
    };

    @Override
    public void onDestroyView()
    {
        try {
            super.onDestroyView();
            //onResume -> onPause -> onStop -> onDestroyView -> onDestroy
            // Reset the adapter or set it to null
            unsetViewPager();
            binding = null;
        } catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        try{
            // Exceptions thrown while restoring child view state are logged instead of propagated.
            super.onViewStateRestored(savedInstanceState);
        } catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    private void unsetViewPager()
    {
        try {
            // The null check lets this be called safely after the binding has already been
            // released.
            if (binding != null) {
                binding.viewPager2.setAdapter(null);
                binding.viewPager2.unregisterOnPageChangeCallback(callback);
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
