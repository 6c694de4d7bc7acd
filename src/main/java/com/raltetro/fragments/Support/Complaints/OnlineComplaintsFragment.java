/*
 * Hosts the complaint tabs Technical, Sales and Billing over a ViewPager2 whose pages come from
 * ComplaintsTabsAdapter. onCreateView builds the tabs and the adapter, then links them both ways.
 * A tab selection moves the pager, and the shared callback field selects the matching tab when the
 * pager changes page. onDestroyView detaches the adapter and onDestroy unregisters the callback.
 * Exceptions in these steps are recorded to Crashlytics rather than thrown.
 */
package com.raltetro.fragments.Support.Complaints;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.Support.Complaints.ComplaintsTabsAdapter;
import com.raltetro.utils.PrefUtil;

public class OnlineComplaintsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public CheckBox accept_tc;
    public Boolean tc_accepted;
    private String mParam1;
    private String mParam2;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Written only by setUserVisibleHint.
     */
    private boolean isActiveTab = false;

    public OnlineComplaintsFragment() {
        Log.i("SUPPORT", "ONLINE COMPLAINT CONSTRUCTOR");
    }

    public static OnlineComplaintsFragment newInstance(String param1, String param2) {
        OnlineComplaintsFragment fragment = new OnlineComplaintsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SUPPORT", "ONLINE COMPLAINT FRAGMENT CREATED");
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isActiveTab is false only when the fragment is hidden and has no view; hidden with a
        // view, or visible, gives true.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && getView() == null) {
            isActiveTab = false;
        } else {
            isActiveTab = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("SUPPORT", "ONLINE COMPLAINT ON CREATE VIEW");
        View v = inflater.inflate(R.layout.fragment_online_complaints, container, false);

        try {
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).adjustHeader("Support", false, R.color.black);
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
            }
            tabLayout = (TabLayout) v.findViewById(R.id.tab_layout2);

            Log.i("creating_complaint_tabs", "creating_complaint_tabs");

            tabLayout.addTab(tabLayout.newTab().setText("Technical"));
            tabLayout.addTab(tabLayout.newTab().setText("Sales"));
            tabLayout.addTab(tabLayout.newTab().setText("Billing"));
            viewPager = (ViewPager2) v.findViewById(R.id.view_pager2);
            // The adapter gets the tab count, 3, so the tabs must be added before this line; the
            // child fragment manager and view lifecycle tie its pages to this fragment's view.
            final ComplaintsTabsAdapter tabsPagerAdapter = new ComplaintsTabsAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(),
                    tabLayout.getTabCount());
            // A failure here is recorded and setup carries on, so the tabs are still wired.
            try {
                viewPager.setAdapter(tabsPagerAdapter);
            } catch (Exception e) {
                Log.i("VIEW_PAGER", "EXCEPTION IN VIEW PAGER" + e);

                //Crashlytics
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);

            }


            // getTabAt(0) to getTabAt(2) need the three tabs added above; with fewer tabs it
            // returns null and the outer catch ends setup.
            tabLayout.getTabAt(0).setText("Technical");
            tabLayout.getTabAt(1).setText("Sales");
            tabLayout.getTabAt(2).setText("Billing");


            // Registered here and unregistered in onDestroy.
            viewPager.registerOnPageChangeCallback(callback);

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Log.i("tab_changed", "tab_changed:" + tab.getPosition());
                    // Moves the pager to the tab's position; the pager then fires onPageSelected,
                    // which selects that same tab, so tabs and pages stay in step whichever one
                    // the user touches.
                    viewPager.setCurrentItem(tab.getPosition());
                    if (tab.getPosition() == 0) {

                    } else if (tab.getPosition() == 1) {

                    } else {

                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            //Firebase crashlytics
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "OnlineComplaintsFragment");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "OnlineComplaintsFragment");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception e) {
            e.printStackTrace();
            //Firebase crashlytics
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (viewPager != null) {
                // The callback is removed here rather than in onDestroyView, so it stays on the
                // pager between view teardown and destruction.
                viewPager.unregisterOnPageChangeCallback(callback);
            }
            if (getArguments() != null) {
                getArguments().clear();
            }
        } catch (Exception e) {
            //Firebase crashlytics
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (viewPager != null) {
                // Detaches the adapter built against this view's lifecycle, so a new view gets a
                // fresh one from onCreateView.
                viewPager.setAdapter(null);
            }
        } catch (Exception e) {
            //Firebase crashlytics
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * One instance held in a field so the same object is registered and unregistered. It reads
     * tabLayout, which onCreateView sets before registering it.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            tabLayout.getTabAt(position).select();
        }
    };

}
