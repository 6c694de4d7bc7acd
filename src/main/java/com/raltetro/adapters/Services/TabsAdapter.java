/*
 * Supplies the four fixed service pages for ViewPager2. Page 0 is an InternetServicesFragment that
 * receives activeSubTab as an argument. Pages 1 to 3 are ServicesFragment instances for "Phone",
 * "Video" and "Other Services", in that order.
 */
package com.raltetro.adapters.Services;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.raltetro.fragments.Services.InternetServicesFragment;
import com.raltetro.fragments.Services.ServicesFragment;

import java.util.List;

/**
 * Tabs adapter for simple services
 */
public class TabsAdapter extends FragmentStateAdapter {
    /**
     * Active sub tab handed to the internet services fragment
     */
    String activeSubTab;

    /**
     * Constructor
     */
    public TabsAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, String activeSubTab) {
        super(fragmentManager, lifecycle);
        this.activeSubTab = activeSubTab;
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only hands off to FragmentStateAdapter, so payloads get the default handling.
        super.onBindViewHolder(holder, position, payloads);
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Log.i("number_of_services_tabs", "number_of_service_request_tabs:" + getItemCount() + " position:" + position);
        switch (position) {
            case 0:
                InternetServicesFragment internetServicesFragment = new InternetServicesFragment();
                Bundle bundle = new Bundle();
                // The receiving fragment reads the sub tab under the key "activeTab", so both
                // sides must use the same string.
                bundle.putString("activeTab", activeSubTab);
                internetServicesFragment.setArguments(bundle);
                return internetServicesFragment;
            case 1:
                return ServicesFragment.newInstance("Phone");
            case 2:
                return ServicesFragment.newInstance("Video");
            case 3:
                return ServicesFragment.newInstance("Other Services");
        }
        // Reached only for positions outside 0 to 3, and getItemCount keeps ViewPager2 from asking
        // for those.
        return null;
    }

    @Override
    public int getItemCount() {
        // Must match the number of cases in createFragment; raising it without adding a case would
        // make createFragment return null.
        return 4;
    }
}
