/*
 * Supplies ViewPager2 pages: each of the mNumOfTabs positions gets its own new
 * ComplaintHistoryFragment, so every tab shows the same fragment type, and the page count comes
 * from the constructor argument.
 */
package com.raltetro.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.Support.ComplaintHistory.ComplaintHistoryFragment;

public class PagerAdapter extends FragmentStateAdapter {

    int mNumOfTabs;

    public PagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, int numberOfTabs) {
        super(fragmentManager, lifecycle);
        this.mNumOfTabs = numberOfTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position is ignored, so page 0 and page 2 are built identically whenever
        // FragmentStateAdapter needs a page.
        return new ComplaintHistoryFragment();
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
