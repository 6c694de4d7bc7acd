/*
 * Supplies the ViewPager2 pages of the promos screen. Position 0 builds a new EmailAddressFragment
 * and position 1 a new NumbersFragment. The number of pages is whatever numOfTabs the caller
 * passes in.
 */
package com.raltetro.adapters.Support.SubUnsubPromos;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.Support.SubUnsubPromos.EmailAddressFragment;
import com.raltetro.fragments.Support.SubUnsubPromos.NumbersFragment;

public class PromosTabsAdapter extends FragmentStateAdapter {
    int mNumOfTabs;

    public PromosTabsAdapter(FragmentManager fm, Lifecycle lifieCycle, int numOfTabs)
    {
        super(fm,lifieCycle);
        this.mNumOfTabs = numOfTabs;
    }



    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new EmailAddressFragment();
            case 1:
                return new NumbersFragment();

        }
        // Reached only when numOfTabs is above 2 and the pager asks for a position past 1.
        return null;
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
