/*
 * Creates the fragment for each profile tab position when ViewPager2 asks for it. The tab count
 * comes from the caller and stays fixed for the adapter's life.
 */
package com.raltetro.adapters.Profile;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.Profile.AccountPasswordChangeFragment;
import com.raltetro.fragments.Profile.PersonalInfoFragment;
import com.raltetro.fragments.Profile.SubscribedPackagesFragment;

/**
 * Pages for the profile tabs. Position 0 is PersonalInfoFragment, 1 is SubscribedPackagesFragment
 * and 2 is AccountPasswordChangeFragment, the order ProfileFragment adds its tabs in.
 */
public class ProfileTabsAdapter extends FragmentStateAdapter {
    int mNumOfTabs;

    public ProfileTabsAdapter(FragmentManager fm, Lifecycle lifecycle, int numOfTabs) {
        super(fm, lifecycle);
        // The switch below covers positions 0 to 2. With a larger count, every extra page falls to
        // the default branch and shows another PersonalInfoFragment.
        this.mNumOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns a new instance on each call, because FragmentStateAdapter keeps and restores the
        // fragments it has created.
        switch (position) {
            case 1:
                return new SubscribedPackagesFragment();
            case 2:
                return new AccountPasswordChangeFragment();
            default:
                return new PersonalInfoFragment();
        }
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
