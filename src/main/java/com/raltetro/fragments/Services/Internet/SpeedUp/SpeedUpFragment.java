/*
 * Builds a plans screen from the selected service's saved JSON. It counts the plans by type and
 * shows one tab for each type that has any plans (Day, Night, Weekend, in that order) over a
 * ViewPager2 fed by SpeedUpTabsAdapter. Tabs and pages stay in step both ways: picking a tab moves
 * the pager, and swiping the pager picks the tab. Each tab selection restyles the host
 * MainActivity and this view, and uses selectedTab to decide whether to fade out of the dark night
 * background. The plan counts must be filled before addTabs runs, and the tabs must exist before
 * the adapter is built.
 */
package com.raltetro.fragments.Services.Internet.SpeedUp;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.Services.SpeedUp.SpeedUpTabsAdapter;
import com.raltetro.databinding.FragmentSpeedUpBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Services.SpeedUpModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeedUpFragment extends Fragment {
    /**
     * Text of the tab last styled; onTabSelected reads it as the previous tab before overwriting
     * it. It is empty until addTabs sets it to the first tab.
     */
    private String selectedTab = "";
    private FragmentSpeedUpBinding binding;
    /**
     * Tab titles in display order; this same list is handed to the adapter, so its order matches
     * page positions.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Only whether each count is positive matters; addTabs adds a tab for each positive count.
     */
    private int dayPlansCount = 0, nightPlansCount = 0, weekendPlansCount = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order of the calls below matters: getValueFromArguments fills the counts that
        // addTabs reads, and the adapter takes its page count from the tabs that exist at that
        // point.
        binding = FragmentSpeedUpBinding.inflate(inflater, container, false);

        try {
            // This runs before addTabs, so on a first creation selectedTab is still empty and the
            // header gets the day colour.
            adjustHeaderandBackgroundColor();

            initializations();

            getValueFromArguments();

            addTabs();
            SpeedUpTabsAdapter speedUpTabsAdapter = new SpeedUpTabsAdapter(getChildFragmentManager(),
                    getViewLifecycleOwner().getLifecycle(), binding.tabLayout.getTabCount(), tabs);

            try {
                binding.viewPager.setAdapter(speedUpTabsAdapter);
            } catch (Exception e) {
                Log.i("VIEW_PAGER", "EXCEPTION IN VIEW PAGER" + e);
                FirebaseLogs.recordException(e);
            }

            // A limit of 2 keeps up to two pages alive on each side of the current one, so with
            // three tabs at most, every page stays alive.
            binding.viewPager.setOffscreenPageLimit(2);
            // The tab listener is added only after this, so this first selection does not run
            // onTabSelected; the day banner comes from initializations, and any other first tab
            // is styled once the listener is added.
            binding.tabLayout.getTabAt(0).select();
            binding.viewPager.setCurrentItem(0);
            // Once this callback is registered, a swipe selects the matching tab, which runs the
            // styling in onTabSelected.
            binding.viewPager.registerOnPageChangeCallback(callback);

            binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
            // selectedTab holds the first tab's text here. A Night first tab fades from grey to
            // dark blue, and a Weekend first tab gets the light blue background directly.
            if (!selectedTab.equals("Day Packages")) {
                tabSelectedListener.onTabSelected(binding.tabLayout.getTabAt(0));
            }

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    private void initializations() {
        binding.speedUpPoster.setImageResource(R.drawable.speed_up_day_banner);
    }

    private void getValueFromArguments() {
        try {
            Log.i("SPEED_UP", "IN GET VALUE FROM ARGUMENTS SPEED UP");
            // Plans come from the JSON saved in PrefUtil rather than from the fragment arguments;
            // service_plans is itself a JSON string and is parsed a second time.
            JSONObject jsonObject = new JSONObject(PrefUtil.getSelectedServiceDetails());
            Log.i("SPEED_UP_data", "getValueFromArguments: " + jsonObject);
            JSONArray service_plans = new JSONArray(jsonObject.getString("service_plans"));
            Log.i("servicePlan", "getValueFromArguments: " + service_plans);
            SpeedUpModal[] speedUpModals = new SpeedUpModal[service_plans.length()];
            for (int i = 0; i < service_plans.length(); i++) {
                JSONObject object = service_plans.getJSONObject(i);

                // plan_type is matched ignoring case, and other types are not counted. For
                // example, types "Day Packages", "night packages" and "Other" give day=1, night=1,
                // weekend=0, so the tabs are Day and Night.
                if (object.getString("plan_type").equalsIgnoreCase("Day Packages")) {
                    dayPlansCount++;
                } else if (object.getString("plan_type").equalsIgnoreCase("Night Packages")) {
                    nightPlansCount++;
                } else if (object.getString("plan_type").equalsIgnoreCase("Weekend Packages")) {
                    weekendPlansCount++;
                }

                speedUpModals[i] = new SpeedUpModal(object.getString("plan_name"),
                        object.getString("plan_value"), object.getString("price"),
                        object.getString("duration"), object.getString("plan_type"),
                        object.getString("upload_bandwidth"), object.getString("download_bandwidth"),
                        object.getString("start_time"), object.getString("end_time"),
                        new JSONArray(object.getString("sub_variants")));
            }
        } catch (Exception e) {
            // A missing key or bad JSON stops the loop, but the counts gathered before the failure
            // are kept.
            Log.i("EXCEPTION", "EXCEPTION HERE IS " + e);
        }
    }

    /**
     * Header text colour is white only when the current tab is Night, to stand out on the dark
     * background.
     */
    private void adjustHeaderandBackgroundColor() {
        Log.i("Speed Up", "In adjust in speed up");
        if (getActivity() != null) {
            if (selectedTab.equalsIgnoreCase("Night Packages")) {
                ((MainActivity) getActivity()).adjustHeader("Speed Up", true, R.color.white);
            } else {
                ((MainActivity) getActivity()).adjustHeader("Speed Up", true, R.color.black_to_white);
            }
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.background_blue_color);
            ((MainActivity) getActivity()).changeStatusBarColor(R.color.background_blue_color);
            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).hideShimmer();
        }
    }

    private void addTabs() {
        // Clearing first keeps the tab list and the tab views from doubling if this runs again.
        tabs.clear();
        binding.tabLayout.removeAllTabs();
        if (dayPlansCount > 0) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Day Packages"));
            tabs.add("Day Packages");
        }

        if (nightPlansCount > 0) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Night Packages"));
            tabs.add("Night Packages");
        }

        if (weekendPlansCount > 0) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Weekend Packages"));
            tabs.add("Weekend Packages");
        }


        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // If no type has plans there is no tab 0, and the resulting exception is caught in
        // onCreateView, which then skips the adapter and the listeners.
        selectedTab = binding.tabLayout.getTabAt(0).getText().toString().trim();
    }

    private void setTabBackground(int drawable) {
        // The TabLayout's first child holds one view per tab, so this loop restyles every tab
        // view.
        ViewGroup vg = (ViewGroup) binding.tabLayout.getChildAt(0);
        for (int j = 0; j < vg.getChildCount(); j++) {
            View tab = vg.getChildAt(j);
            if (tab != null) {
                // Padding is saved and put back because setting a background drawable can replace
                // a view's padding with the drawable's own padding.
                int paddingStart = tab.getPaddingStart();
                int paddingTop = tab.getPaddingTop();
                int paddingEnd = tab.getPaddingEnd();
                int paddingBottom = tab.getPaddingBottom();
                ViewCompat.setBackground(tab, AppCompatResources.getDrawable(tab.getContext(), drawable));
                ViewCompat.setPaddingRelative(tab, paddingStart, paddingTop, paddingEnd, paddingBottom);
            }
        }
    }


    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Log.i("tab_changed", "tab_changed:" + tab.getPosition() + ":" + tab.getText());
            // The pager's page callback then selects this same tab again; because it is already
            // selected, TabLayout routes that call to onTabReselected and not back here, so the
            // loop ends.
            binding.viewPager.setCurrentItem(tab.getPosition());
            if (tab.getText().equals("Day Packages")) {
                // Only a move out of Night fades from the dark blue; from any other tab the light
                // background is set at once.
                if (selectedTab.equalsIgnoreCase("Night Packages")) {
                    Log.i("SPEED_UP", "IN DAY ANIMATION");
                    animateBackground(R.color.background_dark_blue, R.color.light_blue_background_color);
                } else {
                    ((MainActivity) getActivity()).changeBackgroundColor(R.color.light_blue_background_color);
                }
                binding.speedUpPoster.setImageResource(R.drawable.speed_up_day_banner);
                binding.tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.dark_blue), ContextCompat.getColor(getContext(), R.color.white));
                setTabBackground(R.drawable.tab_background_speedup_day);
                ((MainActivity) getActivity()).adjustHeader("Speed Up", true, R.color.black_to_white);
                ((MainActivity) getActivity()).changeStatusBarColor(R.color.light_blue_background_color);
            } else if (tab.getText().equals("Night Packages")) {
                // The Night fade always starts from grey, whatever tab came before.
                animateBackground(R.color.backgroung_grey, R.color.background_dark_blue);
                binding.speedUpPoster.setImageResource(R.drawable.speedup_night_poster);
                binding.tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.grey), ContextCompat.getColor(getContext(), R.color.grey));
                setTabBackground(R.drawable.tab_background_speedup_night);
                ((MainActivity) getActivity()).adjustHeader("Speed Up", true, R.color.white);
            } else if (tab.getText().equals("Weekend Packages")) {
                if (selectedTab.equalsIgnoreCase("Night Packages")) {
                    animateBackground(R.color.background_dark_blue, R.color.light_blue_background_color);
                } else {
                    ((MainActivity) getActivity()).changeBackgroundColor(R.color.light_blue_background_color);
                }
                binding.speedUpPoster.setImageResource(R.drawable.speedup_weekend_banner);
                binding.tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.dark_blue), ContextCompat.getColor(getContext(), R.color.white));
                setTabBackground(R.drawable.tab_background_speedup_day);
                ((MainActivity) getActivity()).adjustHeader("Speed Up", true, R.color.black_to_white);
                ((MainActivity) getActivity()).changeStatusBarColor(R.color.light_blue_background_color);
            }
            // Saved last so that the branches above could read the previous tab.
            selectedTab = tab.getText().toString().trim();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            Log.i("tab_unselected", "tab_unselected:" + tab.getPosition());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            Log.i("tab_changed", "tab_changed_reselected");
            // Keeps the pager on this tab's page when the pager callback or a user re-taps the
            // tab.
            binding.viewPager.setCurrentItem(tab.getPosition());
        }
    };


    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Selecting the tab runs onTabSelected, which sets the pager to this same position;
            // because the page does not change, no further page callback follows.
            binding.tabLayout.getTabAt(position).select();
        }
    };


    private void animateBackground(int from, int to) {
        // Two solid colours are cross-faded on the host's coordinator layout over 180 ms, from the
        // first colour to the second.
        ColorDrawable[] color = {new ColorDrawable(ContextCompat.getColor(getContext(), from)), new ColorDrawable(ContextCompat.getColor(getContext(), to))};
        TransitionDrawable trans = new TransitionDrawable(color);
        ((MainActivity) getActivity()).getCoordinatorLayout().setBackground(trans);
        trans.startTransition(180);
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (getArguments() != null) {
                // Clears any arguments left on this fragment as it is destroyed.
                getArguments().clear();
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    private void unsetViewPager() {
        try {
            if (binding != null) {
                // The adapter and the callback are detached here while the binding still exists;
                // this must run before binding is set to null.
                binding.viewPager.setAdapter(null);
                binding.viewPager.unregisterOnPageChangeCallback(callback);
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            unsetViewPager();
            // Dropping the binding stops this fragment from holding views after its view is
            // destroyed.
            binding = null;
        } catch (Exception e) {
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

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Records a screen view each time the fragment resumes, so returning to it counts
            // again.
            FirebaseLogs.trackScreenView(getContext(), "SpeedUpFragment", "SpeedUpFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
