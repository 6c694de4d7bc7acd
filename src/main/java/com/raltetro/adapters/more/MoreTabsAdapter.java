/*
 * Supplies the pages of a ViewPager2 whose page count is fixed by the caller. Position 0 is a
 * reports fragment. Position 1 is a network management fragment that receives the caller's Wi-Fi
 * password flag as its argument.
 */
package com.raltetro.adapters.more;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.More.NetworkManagement.NetworkManagementFragment;
import com.raltetro.fragments.More.ReportsInfo.ReportsInfoFragment;

public class MoreTabsAdapter extends FragmentStateAdapter {
    int mNumOfTabs;
    Boolean showWifiPassword;

    /**
     * showWifiPassword is kept and copied into a new arguments Bundle each time page 1 is created.
     * Positions other than 0 and 1 fall to the default branch.
     */
    public MoreTabsAdapter(FragmentManager fm,Lifecycle lifecycle,int NumOfTabs, Boolean showWifiPassword) {
        super(fm,lifecycle);
        this.mNumOfTabs=NumOfTabs;
        this.showWifiPassword=showWifiPassword;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position)
        {
            case 0:
                return new ReportsInfoFragment();

            case 1:
                NetworkManagementFragment fragment = new NetworkManagementFragment();
                Bundle bundle = new Bundle();
                // putBoolean takes a primitive, so the Boolean field is unboxed here and must not
                // be null when page 1 is built.
                bundle.putBoolean("showWifiPassword", showWifiPassword);
                fragment.setArguments(bundle);
                return fragment;

            default:return null;
        }
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }

}
