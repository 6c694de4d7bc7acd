/*
 * Supplies the complaint history pager with two pages. Both pages are ClosedComplaintsFragment
 * instances, told apart only by the boolean "active" argument: true for page 0 and false for page
 * 1. The page count comes from the constructor, and any position past 1 returns null, so the count
 * given should be at most 2.
 */
package com.raltetro.adapters.Support.ComplaintHistory;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.Support.ComplaintHistory.ClosedComplaintsFragment;

public class ComplaintHistoryTabsAdapter extends FragmentStateAdapter {
    int mNumOfTabs;
    String complaintsData;

    public ComplaintHistoryTabsAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int mNumOfTabs) {
        super(fragmentManager, lifecycle);
        this.mNumOfTabs = mNumOfTabs;
    }

    @Override
    public Fragment createFragment(int position) {
        Log.i("selected_tab", "selected_tab:" + position);
        switch (position) {
            case 0:
                // A new fragment is built each time the pager asks for this page; because the flag
                // goes in through setArguments, it stays with the fragment when the framework
                // recreates it.
                ClosedComplaintsFragment fragment = new ClosedComplaintsFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("active", true);
                fragment.setArguments(bundle);
                return fragment;
            case 1:
                ClosedComplaintsFragment fragment1 = new ClosedComplaintsFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("active", false);
                fragment1.setArguments(bundle1);
                return fragment1;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }

}
