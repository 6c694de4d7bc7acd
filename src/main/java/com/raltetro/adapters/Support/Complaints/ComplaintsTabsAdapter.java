/*
 * Creates the fragment for each complaint tab position when ViewPager2 asks for it. The number of
 * pages is whatever count the caller passed in, and it stays fixed for the adapter's life.
 */
package com.raltetro.adapters.Support.Complaints;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.Support.Complaints.BillingComplaintsFragment;
import com.raltetro.fragments.Support.Complaints.SalesComplaintsFragment;
import com.raltetro.fragments.Support.Complaints.TechnicalComplaintsFragment;

/**
 * Pages for the complaint tabs. Position 0 is TechnicalComplaintsFragment, 1 is
 * SalesComplaintsFragment and 2 is BillingComplaintsFragment, the order OnlineComplaintsFragment
 * adds its tabs in.
 */
public class ComplaintsTabsAdapter extends FragmentStateAdapter {
    int mNumOfTabs;

    public ComplaintsTabsAdapter(FragmentManager fm, Lifecycle lifecycle, int numOfTabs) {
        super(fm, lifecycle);
        // The switch below covers positions 0 to 2. With a larger count, every extra page falls to
        // the default branch and shows another TechnicalComplaintsFragment.
        this.mNumOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns a new instance on each call, because FragmentStateAdapter keeps and restores the
        // fragments it has created.
        switch (position) {
            case 1:
                return new SalesComplaintsFragment();
            case 2:
                return new BillingComplaintsFragment();
            default:
                return new TechnicalComplaintsFragment();
        }
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
