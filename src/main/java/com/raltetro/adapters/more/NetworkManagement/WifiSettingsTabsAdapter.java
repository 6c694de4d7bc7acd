/*
 * Feeds a ViewPager2 with Wi-Fi settings detail pages. The page at position p is created from
 * tabs.get(p), so the list maps pager positions to the values passed to
 * WifiSettingsDetailsFragment.newInstance.
 */
package com.raltetro.adapters.more.NetworkManagement;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.More.NetworkManagement.WifiSettings.WifiSettingsDetailsFragment;

import java.util.List;

public class WifiSettingsTabsAdapter extends FragmentStateAdapter {
    int mNumOfTabs;
    List<Integer> tabs;
    /**
     * NumOfTabs sets the page count separately from tabs. It must not exceed tabs.size(), or
     * tabs.get throws for the last positions.
     */
    public WifiSettingsTabsAdapter(FragmentManager fm, Lifecycle lifecycle, int NumOfTabs, List<Integer>tabs) {
        super(fm,lifecycle);
        this.mNumOfTabs=NumOfTabs;
        this.tabs=tabs;
    }


    @Override
    public Fragment createFragment(int position) {
        Log.i("number_of_tabs","number_of_request_tabs:"+mNumOfTabs);
        Log.i("number_of_tabs","number_of_tabs:"+getItemCount()+" position:"+position);
        // For example, with tabs [2, 5], position 1 creates newInstance(5).
        int pos=tabs.get(position);
        Log.i("number_of_tabs","POSITION IS "+pos);
        return WifiSettingsDetailsFragment.newInstance(pos);
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }

}
