/*
 * Supplies the pages of a ViewPager2 for audio conference reports. Position 0 builds the
 * active-sessions fragment and position 1 the past-sessions fragment. The page count is taken from
 * the constructor rather than from the two cases handled.
 */
package com.raltetro.adapters.more.ReportsInfo.Audiocon;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.More.ReportsInfo.Audiocon.ActiveAudioconSessionsFragment;
import com.raltetro.fragments.More.ReportsInfo.Audiocon.PastAudioconSessionsFragment;

public class AudioconReportTabsAdapter extends FragmentStateAdapter {

    /**
     * Fixed at construction; ViewPager2 asks for pages 0 to this value minus one.
     */
    int mNumOfTabs;

    public AudioconReportTabsAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, int numberOfTabs) {
        super(fragmentManager, lifecycle);
        this.mNumOfTabs = numberOfTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each call builds a new fragment; FragmentStateAdapter calls this when a page has no
        // saved fragment.
        switch (position) {
            case 0:
                return new ActiveAudioconSessionsFragment();
            case 1:
                return new PastAudioconSessionsFragment();
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }


}
