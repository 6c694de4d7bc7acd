/*
 * Hosts three tabs in a ViewPager2, in order Safe Web Settings, Blacklist Domains and Whitelist
 * Domains, with pages coming from a tabs adapter sized to the tab count. The tab bar and the pager
 * are kept in step both ways: selecting a tab moves the pager, and a page change selects the
 * matching tab. The page callback is registered when the tabs are built. When the view is
 * destroyed, it is unregistered and the adapter removed before the binding is released.
 */
package com.raltetro.fragments.Services.Internet.SafeWebSettings;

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
import com.raltetro.adapters.Services.SafeWebSettings.SafeWebTabsAdapter;
import com.raltetro.databinding.FragmentPrimaryTabsBinding;
import com.raltetro.firebase.FirebaseLogs;

public class SafeWebFragment extends Fragment {
    private FragmentPrimaryTabsBinding binding;


    public SafeWebFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPrimaryTabsBinding.inflate( inflater, container, false );
        try {
            adjustHeader();
            addTabs();
        }
        catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    /**
     * Sets the shared header title and colours in the host activity; skipped when the fragment is
     * not attached.
     */
    private void adjustHeader() {
        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).changeBackgroundColor( R.color.whiteToDarkBlue );
            ((MainActivity) getActivity()).adjustHeader("Internet Services", true, R.color.black_to_white);
        }
    }

    /**
     * The three tabs are added before the adapter is made, because the adapter receives
     * getTabCount(), so there are three pages to match the three tabs. Pages use the child
     * fragment manager and the view's lifecycle, which ties them to this fragment's view.
     */
    private void addTabs() {
        binding.tabLayout.addTab( binding.tabLayout.newTab().setText( "Safe Web Settings" ) );
        binding.tabLayout.addTab( binding.tabLayout.newTab().setText( "Blacklist Domains" ) );
        binding.tabLayout.addTab( binding.tabLayout.newTab().setText( "Whitelist Domains" ) );

        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //creating our pager adapter
        SafeWebTabsAdapter adapter = new SafeWebTabsAdapter( getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(),  binding.tabLayout.getTabCount());
        //adding adapter to pager

        try {
            binding.viewPager.setAdapter( adapter );
        }
        catch (Exception e){
            FirebaseLogs.recordException(e);
        }

        // Opens on the first tab's page.
        binding.viewPager.setCurrentItem(0);
        //adding onTabSelectedListener to swipe views
        binding.viewPager.registerOnPageChangeCallback( callback );
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i( "tab_changed","tab_changed" );
                binding.viewPager.setCurrentItem( tab.getPosition() );
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        } );
    }

    /**
     * Kept in a field so that the same instance can be unregistered in unsetViewPager. getTabAt
     * finds a tab here because pages are numbered from 0 to the tab count minus one.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected( position );
            binding.tabLayout.getTabAt( position ).select();
        }
    };


    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if( getArguments()!= null )
                getArguments().clear();
        }
        catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Detaches the adapter and the page callback. It checks binding because binding may already be
     * null.
     */
    private void unsetViewPager(){
        try {
            if( binding != null ){
                binding.viewPager.setAdapter( null );
                binding.viewPager.unregisterOnPageChangeCallback( callback );
            }
        }
        catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // super runs first, then the pager is cleared while binding is still set, and only
            // then is binding dropped.
            super.onDestroyView();
            unsetViewPager();
            binding = null;
        }
        catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            FirebaseLogs.trackScreenView( getContext(), "SafeWebDetailsFragment", "SafeWebDetailsFragment" );
        }
        catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        try {
            super.onViewStateRestored( savedInstanceState );
        }
        catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }
}
