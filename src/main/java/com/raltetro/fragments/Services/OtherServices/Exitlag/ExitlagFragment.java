/*
 * Builds a screen that shows the selected service's description, an optional card for the user's
 * current plan, and a pager with one page per plan type. All data comes from the JSON string
 * returned by PrefUtil.getSelectedServiceDetails(). getActivePlanDetails walks its service_plans
 * array once and fills both the tabs list and the activePlan field. onCreateView then reads both
 * to decide whether the card is shown and to build the tab strip and the pager adapter. Two
 * listeners keep the tab strip and the pager in step, and onDestroyView detaches the adapter and
 * page callback before dropping the binding.
 */
package com.raltetro.fragments.Services.OtherServices.Exitlag;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.Services.Exitlag.ExitlagTabsAdapter;
import com.raltetro.databinding.FragmentExitLagBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Services.ExitlagModel;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExitlagFragment extends Fragment {
    private FragmentExitLagBinding binding;
    /**
     * Distinct plan_type values, in the order first seen among plans that are not current; they
     * serve both as tab labels and as the titles handed to the pager adapter.
     */
    private List<String> tabs = new ArrayList<>();

    /**
     * Stays null when no plan has is_current_plan equal to "true", which hides the card. If
     * several plans are flagged, the last one in the array wins because each overwrites it.
     */
    private ExitlagModel activePlan;
    
    /**
     * Moves the tab highlight to follow a swiped page; registered in onCreateView and unregistered
     * in unsetViewPager.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            binding.tabLayout.getTabAt(position).select();
        }
    };
    
    /**
     * Drives the pager from tab taps. Reselecting a tab also calls setCurrentItem, so tapping the
     * current tab returns the pager to that tab's page.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Log.i("tab_changed", "tab_changed:" + tab.getPosition() + ":" + tab.getText());
            binding.viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            Log.i("tab_unselected", "tab_unselected:" + tab.getPosition());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            Log.i("tab_changed", "tab_changed_reselected");
            binding.viewPager.setCurrentItem(tab.getPosition());
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentExitLagBinding.inflate(inflater, container, false);

        // One catch covers every step below, so a malformed JSON string or a missing key skips the
        // rest of the setup while the inflated root is still returned.
        try {
            adjustHeaderandBackgroundColor();
            initializations();

            JSONObject services = new JSONObject(PrefUtil.getSelectedServiceDetails());

            // Must run before the card check and addTabs, since it fills activePlan and tabs.
            getActivePlanDetails();

            // Visible by default and hidden only when the service JSON lacks the description key.
            binding.description.setVisibility(View.VISIBLE);
            if (services.has("package_detailed_description"))
                binding.description.setText(services.getString("package_detailed_description"));
            else binding.description.setVisibility(View.GONE);

            if (activePlan == null)
                binding.activePlanCard.setVisibility(View.GONE);
            else{
                // modifyActiveDetailsCard reads activePlan's fields, so it is reached only in this
                // non-null branch.
                modifyActiveDetailsCard();
                binding.activePlanCard.setVisibility(View.VISIBLE);
            }

            addTabs();

            // The tab count equals tabs.size() because addTabs has just created one tab per entry.
            // Passing the view lifecycle ties the pages to this view rather than to the fragment.
            ExitlagTabsAdapter exitlagTabsAdapter = new ExitlagTabsAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(), binding.tabLayout.getTabCount(), tabs);

            // A failure here is logged without aborting the outer block, so the tab selection and
            // both listeners below are still set up.
            try {
                binding.viewPager.setAdapter(exitlagTabsAdapter);
            }catch (Exception e){
                Log.i("VIEW_PAGER", "EXCEPTION IN VIEW PAGER"+ e);
                FirebaseLogs.recordException(e);
            }

            // Keeps up to two pages on each side of the current one alive, so moving between
            // nearby tabs does not recreate their fragments.
            binding.viewPager.setOffscreenPageLimit(2);

            // getTabAt returns null when there are no plan types, hence the check.
            TabLayout.Tab tab = binding.tabLayout.getTabAt(0);

            if (tab != null)
                tab.select();

            binding.viewPager.setCurrentItem(0);

            // Both listeners are attached only after tab 0 has been selected above, so that first
            // selection does not pass through them.
            binding.viewPager.registerOnPageChangeCallback(callback);

            binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    /**
     * Sets the host activity's header, background and status bar colours and hides two overlays.
     * The cast expects a MainActivity host, and when no activity is attached the whole step is
     * skipped.
     */
    private void adjustHeaderandBackgroundColor() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("ExitLag", true, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.lightBlueToDarkBlue);
            ((MainActivity) getActivity()).changeStatusBarColor(R.color.lightBlueToDarkBlue);
            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).hideShimmer();
        }
    }

    private void initializations(){
        binding.poster.setImageResource(R.drawable.exitlag_banner);
    }

    private void addTabs() {
        // Starts from an empty strip so the tabs match the tabs list one for one.
        binding.tabLayout.removeAllTabs();
        // With no plan types to choose from, the selection prompt is hidden.
        if(tabs.isEmpty())
            binding.selectionText.setVisibility(View.GONE);
        for (int i = 0; i < tabs.size(); i++)
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabs.get(i)));
        // Scrollable mode lets any number of plan-type labels keep their full width.
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            unsetViewPager();
            binding = null;
        }  catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        try {
            super.onViewStateRestored(savedInstanceState);
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Clearing the adapter and unregistering the callback break the pager's links to this
     * fragment's adapter and listener. The null check makes a repeated call harmless.
     */
    private void unsetViewPager() {
        try {
            if (binding != null) {
                binding.viewPager.setAdapter(null);
                binding.viewPager.unregisterOnPageChangeCallback(callback);
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (getArguments() != null) {
                getArguments().clear();
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Walks service_plans once. Example: plans A (Monthly, not current), B (Monthly, current) and
     * C (Yearly) give tabs [Monthly, Yearly], and activePlan is built from B. A failure mid-loop
     * is logged and leaves whatever was gathered so far.
     */
    private void getActivePlanDetails(){
        try{
            JSONObject serviceDetails = new JSONObject(PrefUtil.getSelectedServiceDetails());
            Log.i("EXITLAG", "SELECTED SERVICE DETAILS ARE "+ serviceDetails);
            JSONArray servicePlans = new JSONArray(serviceDetails.getString("service_plans"));
            // Cleared only after the array parses, so a bad service_plans value leaves the
            // previous tabs in place.
            tabs.clear();
            for (int j = 0; j < servicePlans.length(); j++) {
                JSONObject jsonObject = servicePlans.getJSONObject(j);

                // One tab per plan type, taken only from plans that aren't the current one
                if(!tabs.contains(jsonObject.getString("plan_type")) && !(jsonObject.optString("is_current_plan").equalsIgnoreCase("true")))
                    tabs.add(jsonObject.getString("plan_type"));

                // A plan with no is_current_plan key is treated as not current, so it gets a tab
                // above and is skipped here.
                if(jsonObject.has("is_current_plan") && jsonObject.getString("is_current_plan").equalsIgnoreCase("true")){
                    // Both stay null unless their keys exist. modifyActiveDetailsCard chooses its
                    // layout from whether both are set.
                    String subscriptionDate = null;
                    String remainingDays = null;

                    if(jsonObject.has("subscription_date"))
                        subscriptionDate = jsonObject.getString("subscription_date");

                    if(jsonObject.has("remaining_days"))
                        remainingDays = jsonObject.getString("remaining_days");
                        
                    // Price per month and total price are passed as empty strings, and the card
                    // does not read them. getString throws on any missing key, which ends the
                    // loop.
                    activePlan = new ExitlagModel(jsonObject.getString("plan_name"),
                            jsonObject.getString("plan_value"),
                            jsonObject.getString("price"),
                            "",
                            "",
                            jsonObject.getString("price_duration_label_for_app"),
                            jsonObject.getString("plan_type"),
                            jsonObject.getString("description"),
                            jsonObject.getString("discount"),
                            jsonObject.getString("tax"),
                            subscriptionDate,
                            remainingDays);
                }
            }
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * When remaining days and subscription date are both present, the card shows them with a
     * combined "type name" line; for example, type Yearly and name Pro give "Yearly Pro".
     * Otherwise the remainingDays view is reused for the plan name, planType shows the type, and
     * the date, plan and remaining-days labels are hidden.
     */
    private void modifyActiveDetailsCard() {
        if(activePlan.getRemainingDays() != null && activePlan.getSubscriptionDate() != null){
            binding.remainingDays.setText(activePlan.getRemainingDays());
            binding.subscriptionDateValue.setText(activePlan.getSubscriptionDate());
            Log.i("EXITLAG", "ACTIVE PLAN IS "+ activePlan.getPlanType());
            binding.planValue.setText(activePlan.getPlanType()+" "+activePlan.getPlanName());
            binding.subscriptionDateLabel.setVisibility(View.VISIBLE);
            binding.subscriptionDateValue.setVisibility(View.VISIBLE);
            binding.planValue.setVisibility(View.VISIBLE);
            binding.planLabel.setVisibility(View.VISIBLE);
            binding.planType.setVisibility(View.GONE);
            binding.remainingDaysLabel.setVisibility(View.VISIBLE);
        } else{
            binding.remainingDays.setText(activePlan.getPlanName());
            binding.planType.setText(activePlan.getPlanType());
            binding.subscriptionDateLabel.setVisibility(View.GONE);
            binding.subscriptionDateValue.setVisibility(View.GONE);
            binding.planValue.setVisibility(View.GONE);
            binding.planLabel.setVisibility(View.GONE);
            binding.planType.setVisibility(View.VISIBLE);
            binding.remainingDaysLabel.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Logged on every resume, not only the first.
            FirebaseLogs.trackScreenView(getContext(), "ExitlagFragment", "ExitlagFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

}
