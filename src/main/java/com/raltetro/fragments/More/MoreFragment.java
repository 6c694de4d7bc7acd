/*
 * Builds the "More" screen as a tab strip over a ViewPager2 whose pages come from MoreTabsAdapter.
 * The "Reports & Info" tab is always present; "Network Management" is added only when the stored
 * landing data parses as a JSON array with the expected entries. A tab listener and a page-change
 * callback keep tab taps and swipes in step, and both work through the binding, which exists only
 * between onCreateView and onDestroyView. An optional "activeTab" argument names a tab by its text
 * and moves the pager there after layout. Setup and lifecycle errors are sent to FirebaseLogs
 * instead of being thrown.
 */
package com.raltetro.fragments.More;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.more.MoreTabsAdapter;
import com.raltetro.databinding.FragmentPrimaryTabsBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MoreFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class MoreFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private FragmentPrimaryTabsBinding binding;
    /**
     * Set in addTabs from the landing data, and left empty when that data fails to parse.
     */
    private String installationStatus = "";
    /**
     * Passed to MoreTabsAdapter when the tabs are built; this class never changes it from false.
     */
    private Boolean showWifipasswordChange = false;

    /**
     * Index of the tab whose text matches "activeTab". The posted runnable in addTabs reads this
     * field when it runs, not when it is posted.
     */
    private int activeTabIndex;

    private String mParam1;
    private String mParam2;

    public MoreFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MoreFragment.
     */
    public static MoreFragment newInstance(String param1, String param2) {
        MoreFragment fragment = new MoreFragment();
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
        // Inflated without attaching; addTabs reaches every view through this binding, so it must
        // exist first.
        binding = FragmentPrimaryTabsBinding.inflate(inflater,container,false);

        // Exceptions from header or tab setup are recorded and the root view is still returned, so
        // the screen can appear with fewer tabs or none.
        try{
            Log.i("more_fragment","more_fragment");
            adjustHeader();
            addTabs();
        }catch(Exception e) {
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("DASHBOARD","IN ON RESUME OF MORE FRAGMENT");
        // Each time the fragment resumes, it reports the screen view and has MainActivity show
        // notifications under this fragment's tag.
        FirebaseLogs.trackScreenView(getContext(),"MoreFragment","MoreFragment");
        if(getActivity() != null) {
            ((MainActivity) getActivity()).enableNotificationVisibility("MoreFragmentTag", true);
        }
    }



    @Override
    public void onDestroy() {
        try{
            super.onDestroy();
            if(getArguments() != null)
                getArguments().clear();
        }catch(Exception e) {
            FirebaseLogs.recordException(e);
        }

    }
    private void addTabs() {

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Reports & Info"));

        Log.i("h","LANDING DATA IN WIFI PASSWORD CHANGED" + PrefUtil.getLandingData());
        String landingData = PrefUtil.getLandingData();
        JSONArray status_array= null;
        try {
            // Parsing needs a JSON array with an object at index 31 holding "INSTALLATION STATUS".
            // Any miss throws JSONException and skips the second tab.
            status_array = new JSONArray(landingData);
            Log.i("H","INSTALLATION STATUS CHANGE WIFI" + status_array.getJSONObject(31).getString("INSTALLATION STATUS"));

            // A status of "Closed" or "Done" is kept as it is; any other value is replaced by the
            // string at index 16 of the same array.
            if(status_array.getJSONObject(31).getString("INSTALLATION STATUS").equals("Closed") || status_array.getJSONObject(31).getString("INSTALLATION STATUS").equals("Done"))
                installationStatus = status_array.getJSONObject(31).getString("INSTALLATION STATUS");
            else
                installationStatus = status_array.getString(16);

            // Reached only when every lookup above succeeded, so there are 2 tabs here and 1 after
            // a parse failure.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Network Management"));
        } catch (JSONException e) {
            Log.i("JSON_EXCEPTION","JSON_EXCEPTION:"+e);
            FirebaseLogs.recordException(e);
        }

        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The adapter is sized from the current tab count, so pages match the tabs added above: 2
        // normally, 1 after a parse failure.
        final MoreTabsAdapter adapter = new MoreTabsAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(), binding.tabLayout.getTabCount(),showWifipasswordChange);

        try{
            binding.viewPager.setAdapter(adapter);
        }catch(Exception e){
            Log.i("VIEW_PAGER","EXCEPTION IN VIEW PAGER" + e);
            FirebaseLogs.recordException(e);
        }
        // Works with the tab listener below: a swipe selects the matching tab, and a selected tab
        // moves the pager, so both stay on the same position.
        binding.viewPager.registerOnPageChangeCallback(callback);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("tab_changed","tab_changed");
                binding.viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {

                }
                    else if(tab.getPosition() == 1){

                }
                else if(tab.getPosition() == 2){

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // "activeTab" is compared with the tab text, so it must equal a label exactly. For
        // example, "Network Management" gives index 1 when that tab exists; with no match the
        // pager stays on its first page.
        String activeTab = getArguments().getString("activeTab");
        if(activeTab !=null) {
            for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                if (binding.tabLayout.getTabAt(i).getText().equals(activeTab)) {
                    activeTabIndex = i;
                    if(getActivity() != null)
                    {
                            // Posting to the pager runs the move after the pager is attached.
                            // scrollToTabAfterLayout then selects the tab again once the
                            // scrollable strip has laid out, so the chosen tab is shown.
                            getActivity().runOnUiThread(() ->
                                    binding.viewPager.post(() -> {
                                        try {
                                            binding.viewPager.setCurrentItem(activeTabIndex, true);
                                            scrollToTabAfterLayout(activeTabIndex);
                                        }catch(Exception e) {
                                            FirebaseLogs.recordException(e);
                                        }
                                    }));
                    }
                }
            }
        }

    }
    private void adjustHeader() {
        // Sets MainActivity's shared header and background for this screen; skipped when the
        // fragment is detached.
        if(getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("More", false, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) getActivity()).hideWhatsapp();
        }
    }

    @Override
    public void onDestroyView() {
        try{
            super.onDestroyView();
            if (binding != null) {
                // The adapter and callback are removed before the binding is dropped, so the
                // callback, which dereferences binding, cannot run against null.
                binding.viewPager.setAdapter(null);
                binding.viewPager.unregisterOnPageChangeCallback(callback);
            }
            binding = null;
        }catch(Exception e) {
            FirebaseLogs.recordException(e);
        }

    }
    /**
     * Created with the fragment, registered on each new view in addTabs and unregistered in
     * onDestroyView.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            binding.tabLayout.getTabAt(position).select();
        }
    };

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        try{
            super.onViewStateRestored(savedInstanceState);
        }catch(Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    // Selects the tab once the tab layout has been laid out
    private void scrollToTabAfterLayout(int tabIndex) {
        try{
            // Does nothing if the view or binding is already gone when the posted runnable calls
            // this.
            if (getView() != null && binding != null) {
                ViewTreeObserver observer = binding.tabLayout.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try {
                                if (binding != null && observer.isAlive()) {
                                    // The listener removes itself on the first layout pass, so the
                                    // tab is selected once rather than on every later layout.
                                    observer.removeOnGlobalLayoutListener(this);
                                    binding.tabLayout.getTabAt(tabIndex).select();
                                }
                            } catch (Exception e) {
                                FirebaseLogs.recordException(e);
                            }

                        }
                    });
                }
            }}catch (Exception e) {
            Log.i("tabs_redirection",""+e.toString());
            FirebaseLogs.recordException(e);
        }
    }

}
