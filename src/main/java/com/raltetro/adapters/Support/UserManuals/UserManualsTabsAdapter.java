/*
 * Builds the two ViewPager2 pages of the user manuals screen and gives both the same manualsData
 * string. Position 0 creates a ManualsPdfFragment and position 1 a ManualsVideoFragment. Each gets
 * its own Bundle holding manualsData under the key manuals_data. The page count is the numOfTabs
 * given to the constructor.
 */
package com.raltetro.adapters.Support.UserManuals;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.Support.UserManuals.ManualsPdfFragment;
import com.raltetro.fragments.Support.UserManuals.ManualsVideoFragment;

public class UserManualsTabsAdapter extends FragmentStateAdapter {
    int mNumOfTabs;
    /**
     * Stored once at construction, so every page created later receives this same value.
     */
    String manualsData;

    public UserManualsTabsAdapter(FragmentManager fm, Lifecycle lifieCycle, int numOfTabs, String manualsData) {
        super(fm,lifieCycle);
        this.mNumOfTabs = numOfTabs;
        this.manualsData = manualsData;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Log.i("selected_tab","selected_tab:" +position);
        // Each call builds a new fragment with its arguments set before it is returned, so the
        // arguments are in place before the pager adds the fragment.
        switch (position) {
            case 0:
                ManualsPdfFragment manualsPdfFragment = new ManualsPdfFragment();
                Bundle args = new Bundle();
                args.putString("manuals_data",manualsData);
                manualsPdfFragment.setArguments(args);
                return manualsPdfFragment;
            case 1:
                ManualsVideoFragment maualsVideoFragment = new ManualsVideoFragment();
                // A separate Bundle is used for each page, so no arguments object is shared
                // between the two fragments.
                Bundle arg = new Bundle();
                arg.putString("manuals_data",manualsData);
                maualsVideoFragment.setArguments(arg);
                return maualsVideoFragment;

        }
        // Reached when numOfTabs is above 2 and a position past 1 is requested, even though the
        // method is annotated @NonNull.
        return null;
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
