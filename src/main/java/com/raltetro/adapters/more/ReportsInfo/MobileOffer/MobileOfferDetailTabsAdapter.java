/*
 * Supplies the two pages of the mobile offer details screen to a ViewPager2. Position 0 builds the
 * summary fragment and position 1 the call detail record fragment. The page count comes from the
 * constructor and is returned unchanged by getItemCount.
 */
package com.raltetro.adapters.more.ReportsInfo.MobileOffer;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.More.ReportsInfo.MobileOffer.MobileOfferCdrFragment;
import com.raltetro.fragments.More.ReportsInfo.MobileOffer.MobileOfferSummaryFragment;

public class MobileOfferDetailTabsAdapter extends FragmentStateAdapter {

    /**
     * Page count reported to ViewPager2, set once in the constructor.
     */
    int mNumOfTabs;

    /**
     * Constructor that will create the adapter for the mobile offer details screen.
     * @param fragmentManager FragmentManager.
     * @param lifecycle Lifecycle
     * @param numberOfTabs number of tabs shown.
     */

    public MobileOfferDetailTabsAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, int numberOfTabs) {
        super(fragmentManager, lifecycle);
        this.mNumOfTabs = numberOfTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new fragment instance is built whenever FragmentStateAdapter needs a page it has not
        // kept.
        switch (position) {
            case 0:
                return new MobileOfferSummaryFragment();
            case 1:
                return new MobileOfferCdrFragment();
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }


}
