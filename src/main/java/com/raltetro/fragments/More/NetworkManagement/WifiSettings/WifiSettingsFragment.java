/*
 * Loads the user's Wi-Fi network entries from a POST endpoint with Volley and shows one tab and
 * one pager page per entry, with a shimmer placeholder while the request runs. onCreateView sets
 * the header, starts the shimmer and sends the request. The response handler either expires the
 * session, builds tabs through addTabs, or shows a message in the no-data view. Two listeners keep
 * the TabLayout and the ViewPager2 in step by each moving the other. onDestroyView cancels the
 * tagged request, detaches the pager and clears the binding.
 */
package com.raltetro.fragments.More.NetworkManagement.WifiSettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.more.NetworkManagement.WifiSettingsTabsAdapter;
import com.raltetro.databinding.FragmentChangeWifiPasswordBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.WifiSettingsModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WifiSettingsFragment extends Fragment {
    private FragmentChangeWifiPasswordBinding binding;
    private RequestQueue requestQueue;
    /**
     * Holds the page positions 0..n-1 passed to the adapter, rebuilt by addTabs; two entries give
     * [0, 1].
     */
    private List<Integer> tabs = new ArrayList<>();
    /**
     * Entries in response order, so tab i, page i and entry i all refer to the same network.
     */
    private List<WifiSettingsModal> wifiSettingsData = new ArrayList<>();

    /**
     * When the user swipes the pager, this selects the matching tab, and the tab listener then
     * sets that same page.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // getTabAt only finds a tab here because addTabs builds the tabs and the pages from
            // the same entry count.
            binding.tabLayout.getTabAt(position).select();
        }
    };

    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Log.i("tab_changed", "tab_changed:" + tab.getPosition() + ":" + tab.getText());
            // Reselecting a tab also moves the pager, so tapping the current tab realigns the
            // pager with it.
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated outside the try, so getRoot still returns a view if the header
        // setup or the request fails.
        binding = FragmentChangeWifiPasswordBinding.inflate(inflater, container, false);
        try {
            ((MainActivity) getActivity()).adjustHeader("Wifi Settings", true, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            // The shimmer starts before the request, so the handlers' stopShimmer calls have
            // something to stop; any exception above skips the request altogether.
            initializations();
            startShimmer();
            getWifiSettingDetails();
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        try {
            FirebaseLogs.trackScreenView(getContext(), "WifiPasswordChangeFragment", "WifiPasswordChangeFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        super.onResume();
    }

    /**
     * Clears the tabs and positions first, so a repeat call does not add duplicate tabs.
     */
    private void addTabs() {
        tabs.clear();
        binding.tabLayout.removeAllTabs();

        for (int i = 0; i < wifiSettingsData.size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(wifiSettingsData.get(i).band()));
            tabs.add(i);
        }

        // The adapter receives the tab count and the position list; for two bands that is count 2
        // and [0, 1].
        final WifiSettingsTabsAdapter adapter = new WifiSettingsTabsAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(), binding.tabLayout.getTabCount(), tabs);
        try {
            binding.viewPager.setAdapter(adapter);
        } catch (Exception e) {
            Log.i("VIEW_PAGER", "EXCEPTION IN VIEW PAGER" + e);
            FirebaseLogs.recordException(e);
        }
        // Keeps two pages on each side alive, which covers every page when there are up to three
        // bands.
        binding.viewPager.setOffscreenPageLimit(2);
        // Tab 0 exists because this method only runs when the data array is non-empty.
        binding.tabLayout.getTabAt(0).select();
        binding.viewPager.setCurrentItem(0);
        // The listeners are added after the first selection, so onTabSelected does not fire for
        // that initial tab.
        binding.viewPager.registerOnPageChangeCallback(callback);
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private void getWifiSettingDetails() {
        String url = getString(R.string.api_path_es) + getString(R.string.wifi_settings_api);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url, response -> {
            try {
                Log.i("more", "wifi_settings_response: " + response);
                JSONObject jsonResponse0 = new JSONObject(response);
                // An "Invalid Credentials" error shows a session-expired toast and calls
                // expireToken(false); this branch leaves the shimmer running.
                if (!jsonResponse0.isNull("error") && jsonResponse0.getString("error").trim().equals("Invalid Credentials")) {
                    CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                    TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                    tokenExpiration.expireToken(false);
                } else {
                    JSONObject jsonResponse = new JSONObject(response);
                    // getString throws when "responsetype" is absent, and the catch below then
                    // shows the generic error text.
                    if (jsonResponse.getString("responsetype").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonResponse.getJSONArray("data");
                        // The raw array is saved to preferences before parsing, so it is stored
                        // even if an entry later lacks a key and throws.
                        PrefUtil.setWifiSettingsData(jsonArray.toString());
                        wifiSettingsData.clear();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            wifiSettingsData.add(
                                    new WifiSettingsModal(
                                            jsonArray.getJSONObject(j).getString("SSIDNAME"),
                                            jsonArray.getJSONObject(j).getString("SSIDINDEX"),
                                            jsonArray.getJSONObject(j).getString("BAND")));
                        }
                        // An empty "data" array shows the fixed not-found text instead of building
                        // tabs.
                        if (jsonArray.length() == 0) {
                            binding.tabLayout.removeAllTabs();
                            binding.noDataExists.setVisibility(View.VISIBLE);
                            binding.noDataText.setText("Configurations not found. Please check status of your ONT device. In case it is ON contact our technical support");
                        } else
                            addTabs();
                        stopShimmer();
                    } else {
                        // A non-success reply shows the server's "message" field in the no-data
                        // view.
                        binding.tabLayout.removeAllTabs();
                        binding.noDataExists.setVisibility(View.VISIBLE);
                        binding.noDataText.setText(jsonResponse.getString("message"));
                        stopShimmer();
                    }
                }
            } catch (Exception e) {
                // Catches JSON parse errors and missing keys, and resets the screen to the generic
                // error state.
                Log.i("update_record_error", e.toString());
                binding.tabLayout.removeAllTabs();
                binding.noDataExists.setVisibility(View.VISIBLE);
                binding.noDataText.setText("Error while fetching details");
                stopShimmer();
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            // Runs on Volley failures such as no connection, an HTTP error or a timeout after
            // retries.
            Log.i("Volley Response", "error" + String.valueOf(error));
            binding.tabLayout.removeAllTabs();
            binding.noDataExists.setVisibility(View.VISIBLE);
            binding.noDataText.setText("Error while fetching details");
            stopShimmer();
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("USERID", PrefUtil.getUserID().trim());
                params.put("KEY", "VIEW_SSID");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                Log.i("MORE FRAGMENT", "PARAMS ARE " + params.keySet());
                return params;
            }
        };

        int socketTimeout = 100000;
        // With Volley's default of one retry and a backoff multiplier of 1, the first attempt
        // waits 100000 ms and the retry waits 100000 + 100000 × 1 = 200000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        // If the fragment is detached, the request is never queued and the shimmer is never
        // stopped.
        if (getContext() != null) {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(getContext());

            // onDestroyView uses this tag to cancel the request.
            request.setTag("WifiSettingsFragmentAPICall");
            requestQueue.add(request);
        }
    }

    /**
     * Hides the activity-level shimmer so that only this fragment's placeholder is visible.
     */
    private void initializations() {
        ((MainActivity) getActivity()).hideShimmer();
    }

    private void startShimmer() {
        // Each shimmer view is null-checked before it is started.
        if (binding.shimmer != null) {
            binding.shimmer.startShimmer();
            binding.shimmer.showShimmer(true);
        }
        if (binding.shimmerPage != null) {
            binding.shimmerPage.setVisibility(View.VISIBLE);
            binding.shimmerPage.startShimmer();
        }
    }

    private void stopShimmer() {
        try {
            // The binding is null after onDestroyView, so a late call does nothing.
            if (binding != null) {
                binding.shimmer.stopShimmer();
                binding.shimmer.hideShimmer();
                binding.shimmerPage.setVisibility(View.GONE);
                binding.shimmerPage.stopShimmer();
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    private void unsetViewPager() {
        try {
            if (binding != null) {
                // Removing the adapter releases the page fragments along with the view, and
                // unregistering the callback stops page events from reaching a cleared binding.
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
            // The tagged request is cancelled before the binding is cleared, because the response
            // handlers use the binding without a null check.
            if (requestQueue != null) {
                requestQueue.cancelAll("WifiSettingsFragmentAPICall");
            }
            unsetViewPager();
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        try {
            // Exceptions from restoring the view state are recorded rather than allowed to crash
            // the screen.
            super.onViewStateRestored(savedInstanceState);
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
