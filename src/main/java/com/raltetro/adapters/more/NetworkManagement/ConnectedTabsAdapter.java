/*
 * Builds the pages of a ViewPager2 that lists devices by status. The three pages are all the same
 * devices fragment, told apart only by a "device_status" argument: "Online" for position 0,
 * "Offline" for 1 and "Blocked" for 2. The page count comes from the caller, and getItemCount
 * reports it unchanged.
 */
package com.raltetro.adapters.more.NetworkManagement;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.More.NetworkManagement.ConnectedDevices.OnlineDevicesFragment;

public class ConnectedTabsAdapter extends FragmentStateAdapter {

    int mNumOfTabs;
    /**
     * mNumOfTabs is the count ViewPager2 asks for. Only positions 0 to 2 have a page of their own,
     * and any other position reaches the default branch.
     */
    public ConnectedTabsAdapter(@NonNull FragmentManager fragmentManager,
                                @NonNull Lifecycle lifecycle, int mNumOfTabs) {
        super(fragmentManager, lifecycle);
        this.mNumOfTabs=mNumOfTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Logs each position as the pager asks for it.
        Log.i("h","POSITION "+position);
        switch (position)
        {
            case 0:
                // Arguments set before the fragment is attached are kept by the fragment framework
                // across recreation, so the status string survives a restore.
                OnlineDevicesFragment onlineFragment=new OnlineDevicesFragment();
                Bundle onlineDevices=new Bundle();
                onlineDevices.putString("device_status","Online");
                onlineFragment.setArguments(onlineDevices);
                return onlineFragment;
            case 1:
                OnlineDevicesFragment offlineFragment=new OnlineDevicesFragment();
                Bundle offlineDevices=new Bundle();
                offlineDevices.putString("device_status","Offline");
                offlineFragment.setArguments(offlineDevices);
                return offlineFragment;
            case 2:
                OnlineDevicesFragment blockedFragment=new OnlineDevicesFragment();
                Bundle blockedDevices=new Bundle();
                blockedDevices.putString("device_status","Blocked");
                blockedFragment.setArguments(blockedDevices);
                return blockedFragment;
            default:return null;
        }
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
