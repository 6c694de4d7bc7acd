/*
 * Hosts two tabs, Email Address and Numbers, over a ViewPager2 whose pages come from
 * PromosTabsAdapter in the child fragment manager. Tab taps move the pager and settled pages
 * select the tab, through the listener and the callback field, so the two stay in step. An
 * optional activeTab argument names a tab by its text; when it matches, the pager and the tab
 * strip are moved to that tab once layout has run. The callback is registered in onCreateView and
 * removed in onDestroy, while the adapter is detached in onDestroyView.
 */
package com.raltetro.fragments.Support.SubUnsubPromos;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.Support.SubUnsubPromos.PromosTabsAdapter;
import com.raltetro.utils.PrefUtil;

public class SubUnsubPromosFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ViewPager2 viewPager;

    private FirebaseAnalytics mFirebaseAnalytics;

    private TabLayout tabLayout;

    /**
     * Text of the tab to open first, read from the activeTab argument; when absent it stays null
     * and the pager stays on page 0.
     */
    private String activeTab;
    /**
     * Index of the last tab whose text matched activeTab; the posted runnable reads this field
     * when it runs, not its value at posting time.
     */
    private int activeTabIndex;

    private String mParam1;
    private String mParam2;
    public CheckBox accept_tc;
    public Boolean tc_accepted;

    public SubUnsubPromosFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubUnsubPromosFragment.
     */
    public static SubUnsubPromosFragment newInstance(String param1, String param2) {
        // The two strings go into the arguments bundle, where onCreate reads them back.
        SubUnsubPromosFragment fragment = new SubUnsubPromosFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_promos, container, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        try {

            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).adjustHeader("Support", false, R.color.black);
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
            }

            getValueFromArguments();
            tabLayout = view.findViewById(R.id.promos_tab_layout);
            tabLayout.addTab(tabLayout.newTab().setText("Email Address"));
            tabLayout.addTab(tabLayout.newTab().setText("Numbers"));
            viewPager = view.findViewById(R.id.view_pager_promos);
            FragmentManager fragmentManager = getChildFragmentManager();

            // The page count comes from the tab count, two here, so the tabs must be added before
            // the adapter is built; the view lifecycle is passed so pages follow this fragment's
            // view.
            PromosTabsAdapter adapter = new PromosTabsAdapter(fragmentManager, getViewLifecycleOwner().getLifecycle(), tabLayout.getTabCount());
            try {
                viewPager.setAdapter(adapter);
            } catch (Exception e) {
                Log.i("VIEW_PAGER", "EXCEPTION IN VIEW PAGER" + e);
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // Settled pages reach the tab strip through callback, and its select() call leads to
            // onTabSelected, which sets the same pager item again.
            viewPager.registerOnPageChangeCallback(callback);


            tabLayout.getTabAt(0).setText("Email Address");

            tabLayout.getTabAt(1).setText("Numbers");

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Log.i("tab_changed", "tab_changed");
                    // Selecting an already selected tab goes to onTabReselected instead, so the
                    // page-to-tab round trip does not repeat.
                    viewPager.setCurrentItem(tab.getPosition());
                    if (tab.getPosition() == 0) {

                    } else {
                        tab.getPosition();
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Tab text is compared exactly, so activeTab "Numbers" gives index 1, while a text
            // matching no tab leaves the pager on page 0.
            if (activeTab != null) {
                Log.i("Promos", "active tab is " + activeTab);

                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).getText().equals(activeTab)) {
                        activeTabIndex = i;
                        // The move is posted to the pager so it runs after the pager has been laid
                        // out with its adapter; the pager scrolls smoothly, then the tab is
                        // selected again after the next layout pass.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewPager.setCurrentItem(activeTabIndex, true);
                                        scrollToTabAfterLayout(activeTabIndex);
                                    }
                                });
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);

        }
        return view;

    }
    /**
     * Selects the tab for each page the pager settles on; tabLayout must already be set, which
     * onCreateView does before registering this callback.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            tabLayout.getTabAt(position).select();
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        /* view screen on firebase*/
        Bundle bundle = new Bundle();
        // A screen_view event with fixed screen name and class strings is logged on every resume,
        // including returns from other screens.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "SubUnsubPromosFragment");

        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SunUnsubPromosFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering the page callback and emptying the arguments happen here; any
            // exception is recorded to Crashlytics rather than thrown.
            super.onDestroy();

            if (viewPager != null) {
                viewPager.unregisterOnPageChangeCallback(callback);
            }
            if (getArguments() != null) {
                getArguments().clear();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (viewPager != null) {
                // The adapter is set to null on each view teardown, and onCreateView attaches a
                // new one when the next view is built.
                viewPager.setAdapter(null);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void getValueFromArguments() {
        if (getArguments() != null) {

            activeTab = getArguments().getString("activeTab");
        }
    }

    /**
     * Forces one global layout dispatch on the tab strip's observer, then adds a one-shot listener
     * that removes itself and selects the tab on the next layout pass. Because the listener is
     * added after the forced dispatch, that dispatch does not trigger it. Nothing happens once the
     * view is gone or the observer is no longer alive.
     */
    private void scrollToTabAfterLayout(final int tabIndex) {
        try {
            if (getView() != null) {
                final ViewTreeObserver observer = tabLayout.getViewTreeObserver();

                if (observer.isAlive()) {
                    observer.dispatchOnGlobalLayout();
                    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (observer.isAlive()) {
                                observer.removeOnGlobalLayoutListener(this);
                            }
                            tabLayout.getTabAt(tabIndex).select();
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.i("tabs_redirection", e.toString());
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

}
