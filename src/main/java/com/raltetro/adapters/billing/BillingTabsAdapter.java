/*
 * Supplies the pages of a ViewPager2 billing screen, choosing each page's fragment by matching the
 * tab title stored at that position against five fixed labels. The page count comes from the tab
 * count given to the constructor, not from the size of the title list, so the two must agree.
 */
package com.raltetro.adapters.billing;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.raltetro.fragments.Billing.BillHistoryFragment;
import com.raltetro.fragments.Billing.DepreciationChartFragment;
import com.raltetro.fragments.Billing.MonthlyBillFragment;
import com.raltetro.fragments.Billing.TaxCertificateFragment;
import com.raltetro.fragments.Installation.InstallmentHistoryFragment;

import java.util.List;

public class BillingTabsAdapter extends FragmentStateAdapter {
    int mNumOfTabs;
    List<String> tabs;

    /**
     * tabCount sets how many pages the pager asks for, and tabsList must hold at least that many
     * titles, or createFragment fails on tabs.get with IndexOutOfBoundsException.
     */
    public BillingTabsAdapter(FragmentManager fm, Lifecycle lifecycle, int tabCount, List<String> tabsList) {
        super(fm, lifecycle);
        mNumOfTabs = tabCount;
        tabs = tabsList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        Log.i("billing_tabs","billing_tabs_position" + position);

        // The match is on exact, case-sensitive title text, so the labels in tabsList decide which
        // fragment appears. For example, "History" yields a BillHistoryFragment, and a title
        // outside these five reaches the default branch.
        switch (tabs.get(position)) {
            case "Monthly Bill":
                return new MonthlyBillFragment();
            case "History":
                return new BillHistoryFragment();
            case "Tax Certificate":
                return new TaxCertificateFragment();
            case "Installment Details":
                return new InstallmentHistoryFragment();
            case "Depreciation Chart":
                return new DepreciationChartFragment();
            default:
                return null;
        }
    }


    @Override
    public int getItemCount() {
        Log.i("billing_tabs","billing_tabs_number_count:" + mNumOfTabs);
        return mNumOfTabs;
    }
}
