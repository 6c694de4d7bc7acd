/*
 * Supplies ViewPager2 pages, one ExitlagPackagesFragment for each tab, built from the tab name at
 * that page's position.
 */
package com.raltetro.adapters.Services.Exitlag;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.Services.OtherServices.Exitlag.ExitlagPackagesFragment;

import java.util.List;

public class ExitlagTabsAdapter extends FragmentStateAdapter {
    /**
     * The page count is taken from this value rather than tabs.size(), so tabs must hold at least
     * this many names.
     */
    int mNumOfTabs;
    List<String> tabs;

    public ExitlagTabsAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, int mNumOfTabs, List<String> tabs) {
        super(fragmentManager, lifecycle);
        this.mNumOfTabs = mNumOfTabs;
        this.tabs = tabs;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ExitlagPackagesFragment.newInstance(tabs.get(position));
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
