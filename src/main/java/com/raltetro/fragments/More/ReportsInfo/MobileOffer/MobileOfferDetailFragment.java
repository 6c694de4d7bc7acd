/*
 * Hosts two tabs, the mobile offer summary and the CDR list, in a ViewPager2 and keeps the tab
 * strip and the pager in step in both directions. addTabs creates the tabs first, so the pager
 * adapter receives a count of 2. Selecting a tab moves the pager, and swiping the pager selects
 * the matching tab through the callback field. When the view is destroyed, the adapter is detached
 * and the callback unregistered while binding is still valid, and only then is binding cleared.
 */
package com.raltetro.fragments.More.ReportsInfo.MobileOffer;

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
import com.raltetro.adapters.more.ReportsInfo.MobileOffer.MobileOfferDetailTabsAdapter;
import com.raltetro.databinding.FragmentSecondaryTabBinding;
import com.raltetro.firebase.FirebaseLogs;

public class MobileOfferDetailFragment extends Fragment {

    private FragmentSecondaryTabBinding binding;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentSecondaryTabBinding.inflate(inflater, container, false);
        try {
            initializations();
            addTabs();
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseLogs.trackScreenView(getContext(), "MobileOfferDetailFragment", "MobileOfferDetailFragment");
    }

    /**
     * Passes false to adjustHeader, where both child pages pass true, and hides the activity's
     * shimmer once this container is shown.
     */
    private void initializations() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Mobile Offer Detail", false, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) getActivity()).hideShimmer();
        }
    }


    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (this.getArguments() != null)
                this.getArguments().clear();
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
    }

    private void addTabs() {
        // The order of these addTab calls fixes the tab positions at 0 and 1, and the pager pages
        // use the same positions.
        binding.tabLayout2.addTab(binding.tabLayout2.newTab().setText("Mobile Offer Summary"));
        binding.tabLayout2.addTab(binding.tabLayout2.newTab().setText("Mobile Offer CDRs"));

        binding.tabLayout2.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The child fragment manager and the view lifecycle tie the page fragments to this
        // fragment's view rather than to the activity.
        MobileOfferDetailTabsAdapter accountsAdapter = new MobileOfferDetailTabsAdapter(
                getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(),
                binding.tabLayout2.getTabCount()
        );

        try {
            binding.viewPager2.setAdapter(accountsAdapter);
        } catch (Exception ex) {
            try {
                FirebaseLogs.recordException(ex);
            } catch (Exception ex1) {
                FirebaseLogs.recordException(ex1);
            }
        }

        binding.viewPager2.registerOnPageChangeCallback(callback);

        binding.tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("tab_changed", "tab_changed");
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

    /**
     * Held in a field so that the same instance can be unregistered in onDestroyView.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Selecting the tab fires onTabSelected, which sets the pager back to the same
            // position. getTabAt returns null for a position outside the two tabs, which the
            // matching adapter count avoids.
            binding.tabLayout2.getTabAt(position).select();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (binding != null) {
                // Runs only while binding exists, so a second teardown, or one after a failed
                // setup that left binding set, does not dereference null.
                binding.viewPager2.setAdapter(null);
                binding.viewPager2.unregisterOnPageChangeCallback(callback);
            }

            binding = null;
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        try {
            // Errors raised while restoring view state are recorded instead of being thrown.
            super.onViewStateRestored(savedInstanceState);
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
    }

}
