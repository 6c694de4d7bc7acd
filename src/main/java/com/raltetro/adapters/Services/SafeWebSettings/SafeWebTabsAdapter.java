/*
 * Creates the fragment for each Safe Web tab position when ViewPager2 asks for it. The number of
 * pages is whatever count the caller passed in, and it stays fixed for the adapter's life.
 */
package com.raltetro.adapters.Services.SafeWebSettings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.Services.Internet.SafeWebSettings.BlacklistDomainFragment;
import com.raltetro.fragments.Services.Internet.SafeWebSettings.SafeWebSettingsFragment;
import com.raltetro.fragments.Services.Internet.SafeWebSettings.WhitelistDomainFragment;

/**
 * Pages for the Safe Web tabs. Position 0 is SafeWebSettingsFragment, 1 is
 * BlacklistDomainFragment and 2 is WhitelistDomainFragment, the order SafeWebFragment adds its
 * tabs in.
 */
public class SafeWebTabsAdapter extends FragmentStateAdapter {
    int mNumOfTabs;

    public SafeWebTabsAdapter(FragmentManager fm, Lifecycle lifecycle, int numOfTabs) {
        super(fm, lifecycle);
        // The switch below covers positions 0 to 2. With a larger count, every extra page falls to
        // the default branch and shows another SafeWebSettingsFragment.
        this.mNumOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns a new instance on each call, because FragmentStateAdapter keeps and restores the
        // fragments it has created.
        switch (position) {
            case 1:
                return new BlacklistDomainFragment();
            case 2:
                return new WhitelistDomainFragment();
            default:
                return new SafeWebSettingsFragment();
        }
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
