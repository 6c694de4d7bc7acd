/*
 * Supplies a ViewPager2 with one SpeedUpPackagesFragment per page, built from the tab name at that
 * position. The page count comes from the separate count argument, not the list size, so it must
 * not exceed the list length or tabs.get throws IndexOutOfBoundsException.
 */
package com.raltetro.adapters.Services.SpeedUp;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.Services.Internet.SpeedUp.SpeedUpPackagesFragment;

import java.util.List;

public class SpeedUpTabsAdapter  extends FragmentStateAdapter {
    int mNumOfTabs;
    List<String> tabs;
    public SpeedUpTabsAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int mNumOfTabs, List<String> tabs) {
        super(fragmentManager, lifecycle);
        this.mNumOfTabs = mNumOfTabs;
        this.tabs = tabs;
    }

    @Override
    public Fragment createFragment(int position) {
        Log.i("number_of_tabs", "number_of_request_tabs:"+ mNumOfTabs);
        Log.i("number_of_tabs", "number_of_tabs:"+ getItemCount()+" position:"+position);
        String tab = tabs.get(position);
        Log.i("number_of_tabs", tab);
        return SpeedUpPackagesFragment.newInstance(tab);
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
