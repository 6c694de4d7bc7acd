/*
 * Loads the devices attached to the user's gateway with one POST request and shows them in a
 * three-tab pager (Online, Offline, Blocked). onCreateView sets up the header, shows shimmer
 * placeholders, then starts the request for the tab position saved in PrefUtil. PrefUtil is the
 * shared state: it holds the active tab and the devices array as a JSON string, which is reset to
 * an empty array before each load and filled on success just before addTabs builds the pager. The
 * tabs and the pager are kept in step by a tab listener and a page callback. onDestroyView cancels
 * the tagged request and detaches the pager before dropping the binding.
 */
package com.raltetro.fragments.More.NetworkManagement.ConnectedDevices;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.more.NetworkManagement.ConnectedTabsAdapter;
import com.raltetro.databinding.FragmentConnectedDevicesBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConnectedDevicesFragment extends Fragment {

    private FragmentConnectedDevicesBinding binding;
    private RequestQueue requestQueue;
    /**
     * Only compared with 0, so the server's "try again later" reply causes at most one extra
     * request per fragment instance; it is never reset.
     */
    private int countOfRetries = 0;

    public ConnectedDevicesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentConnectedDevicesBinding.inflate(inflater, container, false);
        // Order matters: startShimmer clears the stored devices and the old tabs before
        // getConnectedDevices sends the request that refills them.
        try {
            initializations();
            startShimmer();
            getConnectedDevices(PrefUtil.getActiveTabConnectedDevices());
        } catch (Exception exception) {
            FirebaseLogs.recordException(exception);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            Log.i("H", "ON RESUME");
            FirebaseLogs.trackScreenView(getContext(), "ConnectedDevicesFragment", "ConnectedDevicesFragment");
        } catch (Exception exception) {
            FirebaseLogs.recordException(exception);
        }
    }

    /**
     * Use to start the shimmer when call fragment or restart
     */

    public void startShimmer() {
        // Removing the tabs and the adapter first means no stale pages stay visible while the new
        // request is pending.
        binding.complaintsHistoryTabLayout.removeAllTabs();
        binding.viewPagerComplaintsHistory.setAdapter(null);
        // Anything reading the stored devices sees an empty array until a successful response
        // replaces it.
        PrefUtil.setConnectedDevicesData("[]");
        if (binding.devicesCards != null) binding.devicesCards.setVisibility(View.VISIBLE);
        if (binding.shimmerLayout != null) binding.shimmerLayout.startShimmer();
        if (binding.shimmerLayoutComplaints != null) {
            binding.shimmerLayoutComplaints.setVisibility(View.VISIBLE);
            binding.shimmerLayoutComplaints.startShimmer();
        }
    }

    /**
     * Use to hide the shimmer once the devices request has finished
     */

    private void hideShimmer() {
        // Runs first on every response path, success or failure, so the placeholders are gone
        // before the tabs or a snackbar appear.
        binding.devicesCards.setVisibility(View.GONE);
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.hideShimmer();
        binding.shimmerLayoutComplaints.stopShimmer();
        binding.shimmerLayoutComplaints.setVisibility(View.GONE);
    }

    public void getConnectedDevices(int activeTabPosition) {
        String URL = getResources().getString(R.string.api_path_creatives) + getResources().getString(R.string.smart_wifi_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                response -> {
                    try {
                        Log.i("connected_devices", "connected_devices_response:" + response);
                        hideShimmer();
                        // Only a body shaped like a JSON object is checked for an error key. Any
                        // other body, such as an HTML page, falls through to the parse below,
                        // which throws, and the catch shows the generic devices error.
                        if (!response.trim().startsWith("{") || !response.trim().endsWith("}")) {
                        } else {
                            JSONObject jsonObjectError = new JSONObject(response);
                            if (!jsonObjectError.isNull("error")) {
                                // An "Invalid Credentials" error expires the token and returns,
                                // with no tabs and no snackbar.
                                if (jsonObjectError.getString("error").trim().equals("Invalid Credentials")) {
                                    TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                                    tokenExpiration.expireToken(false);
                                    return;
                                }
                            }
                        }
                        JSONObject jsonObject = new JSONObject(response);
                        // "success" is matched ignoring case but "error" exactly. Any other status
                        // only hides the shimmer.
                        if (jsonObject.getString("status").trim().equalsIgnoreCase("success")) {
                            // The array is stored before addTabs so the data is already in
                            // PrefUtil when the pages are built.
                            PrefUtil.setConnectedDevicesData(jsonObject.getJSONObject("data").getJSONArray("devices-data").toString());
                            addTabs(activeTabPosition);
                        } else if (jsonObject.getString("status").trim().equals("error")) {
                            // Retry once when the server asks to try again later
                            if (jsonObject.getString("message").equalsIgnoreCase("Please try again later after few minutes.") && countOfRetries == 0) {
                                // The counter is raised before the repeat call. Example: the first
                                // reply carries the retry message, so countOfRetries goes 0 to 1
                                // and the request is sent again. If the second reply carries the
                                // same message, the count is 1 and the message is shown in a
                                // snackbar. The shimmer is not restarted for the repeat.
                                countOfRetries++;
                                getConnectedDevices(activeTabPosition);
                            } else {
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).showSnackBar(getContext(), jsonObject.getString("message"), "error");
                                }
                            }

                        }
                    } catch (Exception exception) {
                        // Also reached when a required key such as status, message or data is
                        // missing, since the JSON getters throw in that case.
                        hideShimmer();
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(), R.string.devices_error_msg, "error");
                        }
                        FirebaseLogs.recordException(exception);
                    }
                },
                error -> {
                    // Volley calls this only once its own retries under the policy below are used
                    // up.
                    hideShimmer();
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), R.string.devices_error_msg, "error");
                    }
                    FirebaseLogs.recordException(error);
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields of the POST body. The session id and token are trimmed of
                // surrounding whitespace.
                Map<String, String> param = new HashMap<>();
                param.put("userId", PrefUtil.getUserID());
                param.put("gatewayMac", PrefUtil.getGateWayMac());
                param.put("action", "GET_CONNECTED_DEVICES");
                param.put("sessionId", PrefUtil.getSessionId().trim());
                param.put("token", PrefUtil.getToken().trim());
                // Only the key names are logged, not the credential values.
                Log.i("connected_devices", "connected_devices_params:" + param.keySet());
                return param;
            }
        };

        // 30 seconds per attempt, with Volley's default retry count and backoff multiplier.
        int socketTimeOut = 30000;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeOut, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        // The queue is created once and reused, including by the repeat call, so the tag below
        // lets onDestroyView cancel any pending request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        stringRequest.setTag("ConnectedDevicesAPICall");
        requestQueue.add(stringRequest);

    }

    private void initializations() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Connected Devices", true, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) getActivity()).hideShimmer();
        }
        // The pager does not save or restore its own state. The page shown comes from the position
        // passed to addTabs instead.
        binding.viewPagerComplaintsHistory.setSaveEnabled(false);
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Clearing the arguments bundle leaves nothing from it behind after the fragment is
            // destroyed.
            if (getArguments() != null) {
                getArguments().clear();
            }
        } catch (Exception exception) {
            FirebaseLogs.recordException(exception);
        }
    }

    /**
     * Use to view and attach data to the tabs
     */

    private void addTabs(int activeTabPosition) {
        // Tabs are built only while the fragment still has a view.
        if (getView() != null) {
            // Clearing first keeps repeated loads from stacking duplicate tabs.
            binding.complaintsHistoryTabLayout.removeAllTabs();
            binding.complaintsHistoryTabLayout.addTab(binding.complaintsHistoryTabLayout.newTab().setText(" Online "));
            binding.complaintsHistoryTabLayout.addTab(binding.complaintsHistoryTabLayout.newTab().setText(" Offline "));
            binding.complaintsHistoryTabLayout.addTab(binding.complaintsHistoryTabLayout.newTab().setText(" Blocked "));
            binding.complaintsHistoryTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            // The adapter gets the tab count, so the pager has exactly as many pages as tabs
            // (three).
            ConnectedTabsAdapter connectedTabsAdapter = new ConnectedTabsAdapter(getChildFragmentManager(),
                    getViewLifecycleOwner().getLifecycle(), binding.complaintsHistoryTabLayout.getTabCount());

            try {
                binding.viewPagerComplaintsHistory.setAdapter(connectedTabsAdapter);
            } catch (Exception e) {
                Log.i("VIEW_PAGER", "EXCEPTION IN VIEW PAGER" + e);
                FirebaseLogs.recordException(e);
            }

            // Swiping the pager selects the matching tab through this callback.
            binding.viewPagerComplaintsHistory.registerOnPageChangeCallback(callback);
            Log.i("DEVICES", "SELECTED TAB IS " + binding.complaintsHistoryTabLayout.getSelectedTabPosition() + binding.viewPagerComplaintsHistory.getCurrentItem());
            Log.i("CONNECTED", "ACTIVE TAB SHOULD BE " + PrefUtil.getActiveTabConnectedDevices());
            // activeTabPosition must be 0, 1 or 2, because other values have no tab. The tab
            // listener is added only after this initial selection, so it does not write the
            // position back to PrefUtil.
            binding.complaintsHistoryTabLayout.getTabAt(activeTabPosition).select();
            binding.viewPagerComplaintsHistory.setCurrentItem(activeTabPosition);

            binding.complaintsHistoryTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Log.i("tab_changed", "tab_changed");
                    // Saving the position makes the next load, including a refresh, open on the
                    // same tab.
                    binding.viewPagerComplaintsHistory.setCurrentItem(tab.getPosition());
                    PrefUtil.setActiveTabConnectedDevices(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting persists the position too, in case the stored value differs from
                    // the current tab.
                    binding.viewPagerComplaintsHistory.setCurrentItem(tab.getPosition());
                    PrefUtil.setActiveTabConnectedDevices(tab.getPosition());
                }
            });

        }
    }

    /**
     * Held as a field so the same instance can be unregistered in unsetViewPager.
     */
    ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The null check skips pages that have no matching tab.
            if (binding.complaintsHistoryTabLayout.getTabAt(position) != null) {
                binding.complaintsHistoryTabLayout.getTabAt(position).select();
            }
        }
    };

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (requestQueue != null) {
                // Cancelling the tagged request keeps its handlers from running once the binding
                // is gone.
                requestQueue.cancelAll("ConnectedDevicesAPICall");
            }
            // The pager must be detached before the binding is cleared, because unsetViewPager
            // reaches the pager through the binding.
            unsetViewPager();
            binding = null;
        } catch (Exception exception) {
            FirebaseLogs.recordException(exception);
        }
    }

    private void unsetViewPager() {
        try {
            if (binding != null) {
                // Dropping the adapter and the callback stops the pager from holding on to this
                // fragment's pages and listener after the view is gone.
                binding.viewPagerComplaintsHistory.setAdapter(null);
                binding.viewPagerComplaintsHistory.unregisterOnPageChangeCallback(callback);
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        try {
            // Any exception from restoring the view state is logged instead of being thrown.
            super.onViewStateRestored(savedInstanceState);
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

}
