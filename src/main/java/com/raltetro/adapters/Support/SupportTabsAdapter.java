/*
 * Maps the Support tabs of a ViewPager2 to their fragments. Positions 0 to 3 give
 * OnlineComplaintsFragment, ComplaintHistoryFragment, SubUnsubPromosFragment and
 * UserManualsFragment, in that order. The tab count is supplied by the caller, and any position
 * outside 0 to 3 returns null, so the count should not exceed 4.
 */
package com.raltetro.adapters.Support;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.Support.ComplaintHistory.ComplaintHistoryFragment;
import com.raltetro.fragments.Support.Complaints.OnlineComplaintsFragment;
import com.raltetro.fragments.Support.SubUnsubPromos.SubUnsubPromosFragment;
import com.raltetro.fragments.Support.UserManuals.UserManualsFragment;

public class SupportTabsAdapter extends FragmentStateAdapter {
    int mNumOfTabs;
    private Context context;
    private String activeSubTab;

    public SupportTabsAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int mNumOfTabs, Context context, String activeSubTab) {
        super(fragmentManager, lifecycle);
        this.mNumOfTabs = mNumOfTabs;
        this.context = context;
        this.activeSubTab = activeSubTab;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new OnlineComplaintsFragment();
            case 1:
                return new ComplaintHistoryFragment();
            case 2:
                // Only this tab takes an argument. The sub-tab name passed to the constructor is
                // handed over under the key "activeTab", and it is whatever the caller supplied,
                // null included.
                SubUnsubPromosFragment fragment = new SubUnsubPromosFragment();
                Bundle bundle = new Bundle();
                bundle.putString("activeTab", activeSubTab); // Use key-value pair
                fragment.setArguments(bundle);
                return fragment;
            case 3:
                return new UserManualsFragment();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }

}
