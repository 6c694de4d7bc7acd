/*
 * Supplies the two pages of a ViewPager2: position 0 is a fresh PacakgeUpgradeFragment and
 * position 1 is a ServicesFragment created with "Internet".
 */
package com.raltetro.adapters.Services;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.Services.PackageChange.PacakgeUpgradeFragment;
import com.raltetro.fragments.Services.ServicesFragment;

public class InternetTabsAdapter extends FragmentStateAdapter {

    public InternetTabsAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // getItemCount reports 2, so only positions 0 and 1 are requested. Any other position
        // falls through to return null.
        switch (position) {

            case 0: {
                return new PacakgeUpgradeFragment();
            }

            case 1: {
                return ServicesFragment.newInstance("Internet");
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
