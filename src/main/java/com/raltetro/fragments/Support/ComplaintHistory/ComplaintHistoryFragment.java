/*
 * Loads and shows the signed-in user's complaints, first asking the server for those from the last
 * three months ("CUSTOM") and falling back to the full history ("ALL") when that range is empty.
 * Each request creates a new SupportService stored in apiService, whose callbacks read the results
 * back through that field and either build the list or refresh the existing adapter. A three-month
 * list gets a trailing "See More" row, whose click comes back through seeMoreClick to request the
 * full history. Tapping a complaint opens ComplaintStatusFragment with its details. onDestroyView
 * cancels the current request and drops the binding and adapter.
 */
package com.raltetro.fragments.Support.ComplaintHistory;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.Support.ComplaintsHistory.ComplaintsHistoryAdapter;
import com.raltetro.apiCalls.SupportService;
import com.raltetro.databinding.FragmentComplaintsHistoryBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.ReportsInfo.ComplaintsHistory;
import com.raltetro.models.Settings.Header;
import com.raltetro.models.Settings.ListItem;
import com.raltetro.utils.PrefUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ComplaintHistoryFragment extends Fragment implements ComplaintsHistoryAdapter.ItemListener {

    private FragmentComplaintsHistoryBinding binding;
    /**
     * Reassigned on every request; the success callbacks read results through this field rather
     * than a local, and onDestroyView cancels whichever service it holds last.
     */
    private SupportService apiService;
    /**
     * Null until a list has been shown; whether it exists decides if an "ALL" response updates the
     * list in place or builds it.
     */
    private ComplaintsHistoryAdapter complaintsAdapter;

    /**
     * Becomes true after the first onPause and stays true from then on.
     */
    private boolean allowRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SUPPORT", "COMPLAINT HISTORY FRAGMENT CREATED");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentComplaintsHistoryBinding.inflate(inflater, container, false);

        // Failures during setup or while starting the request are only recorded, and the root view
        // is still returned.
        try {
            // initializations
            initializations();

            // API Call to get complaints history
            getComplaintHistory("CUSTOM", 0);

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    // Get Complaint History
    public void getComplaintHistory(String type, Integer position) {

        // Only the three-month request starts the shimmer; on the fallback path it is still
        // running, and on the See More path the list is already visible.
        if (type.equalsIgnoreCase("CUSTOM"))
            startShimmer();

        Log.i("installment_history", "within_get_complaint_history");

        apiService = new SupportService(getContext(), "ComplaintHistoryAPICall") {
            // On Success
            @Override
            public void onSuccessProceed(String response) {
                super.onSuccessProceed(response);
                if (type.equalsIgnoreCase("CUSTOM")) {
                    // The shimmer is left running here and is hidden when the "ALL" response
                    // arrives, because the adapter is still null then; position passes through
                    // unchanged (0 on first load).
                    if (apiService.getData().isEmpty()) {
                        // no recent complaints, fall back to the full history
                        getComplaintHistory("ALL", position);
                        return;
                    } else {
                        hideShimmer();
                        // initializing recycler view with data
                        initRecyclerView(apiService.getData(), type);
                    }
                } else {
                    // The adapter exists only after a three-month list was shown, so this is the
                    // See More path; e.g. See More at index 5 scrolls to index 6 in the refreshed
                    // data.
                    if (complaintsAdapter != null) {
                        complaintsAdapter.updateData(apiService.getData());
                        binding.complaintsRecyclerView.scrollToPosition(position + 1);
                    } else {
                        hideShimmer();
                        // initializing recycler view with data
                        initRecyclerView(apiService.getData(), type);
                    }

                }
            }

            @Override
            public void onErrorProceed(String message, String error) {
                super.onErrorProceed(message, error);

                Log.i("COMPLAINT", "IN ERROR PROCEED");
                hideShimmer();
                // The error can arrive after the fragment has detached, so the activity is checked
                // before the cast.
                if (ComplaintHistoryFragment.this.getActivity() != null) {
                    ((MainActivity) ComplaintHistoryFragment.this.getActivity())
                            .showSnackBar(ComplaintHistoryFragment.this.getContext(), message, "error");
                }
            }
        };

        // Locale.US keeps the month abbreviation in English whatever the device language; both
        // ends of the range use the same format.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String toDate = sdf.format(new Date());

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        // Calendar clamps the day when the target month is shorter, e.g. day 31 becomes day 30 if
        // the month three back has only 30 days.
        calendar.add(Calendar.MONTH, (-3));
        String fromdate = sdf.format(calendar.getTime());

        Map<String, String> params = new HashMap<>();
        params.put("username", PrefUtil.getUserID().trim());
        params.put("sessionid", PrefUtil.getSessionId().trim());
        params.put("token", PrefUtil.getToken().trim());
        params.put("platform", "RalteTro Android");
        params.put("type", type);

        // Only the three-month request sends a date range; "ALL" is told apart by the type value
        // alone.
        if (type.equalsIgnoreCase("CUSTOM")) {
            params.put("fromDate", fromdate);
            params.put("toDate", toDate);
        }

        Log.i("DATA", "COMPLAINTS HISTORY DATA API CALL TYPE " + type);

        // API Call from SupportService
        apiService.getComplaintsData(params);
    }

    // Start Shimmer
    private void startShimmer() {
        // The binding is nulled in onDestroyView, so a late response must not touch the views.
        if (binding != null) {
            binding.complaintsShimmer.setVisibility(View.VISIBLE);
            binding.complaintsShimmer.startShimmer();
        }
    }

    // Hide Shimmer
    private void hideShimmer() {
        if (binding != null) {
            binding.complaintsShimmer.stopShimmer();
            binding.complaintsShimmer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("on_resume", "on_resume");
        // Show Notification Bell
        if (getActivity() != null) {
            ((MainActivity) getActivity()).enableNotificationVisibility("ComplaintsHistoryFragmentTag",
                    true);
        }
        FirebaseLogs.trackScreenView(getContext(), "ComplaintHistoryFragment",
                "ComplaintHistoryFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("on_resume", "on_resume");
        Log.i("allowRefresh", "allowRefresh:" + allowRefresh);
        if (!allowRefresh)
            allowRefresh = true;
    }

    // configuring the activity header and colors
    private void initializations() {
        // The host is assumed to be MainActivity; of the two background calls the second one sets
        // the final color.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Complaints History", true, R.color.black);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).changeStatusBarColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).hideShimmer();
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Clears whatever arguments were passed in when the fragment is destroyed.
            if (getArguments() != null) {
                getArguments().clear();
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Cancelling stops responses from reaching this fragment after its view is gone;
            // nulling the binding and adapter makes the next view build a fresh list.
            if (apiService != null)
                apiService.cancelAPICalls();
            if (binding != null)
                binding = null;
            complaintsAdapter = null;

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    // Initializing Recycler View
    private void initRecyclerView(List<ListItem> data, String type) {
        try {
            // The "See More" row is added straight into the list the service returned, and only
            // for the three-month load, so the full history has none.
            if (type.equalsIgnoreCase("CUSTOM")) {
                Header item = new Header();
                item.setDate("See More");
                data.add(item);
            }
            LinearLayoutManager bannersLayout = new LinearLayoutManager(getContext());
            binding.complaintsRecyclerView.setLayoutManager(bannersLayout);
            complaintsAdapter = new ComplaintsHistoryAdapter(data, this);
            binding.complaintsRecyclerView.setAdapter(complaintsAdapter);
        } catch (Exception e) {
            // Any failure while building the list is shown to the user and recorded instead of
            // crashing.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(),
                        "Error in Loading Complaints History", "error");
            }
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onItemClick(ComplaintsHistory item) {

        FirebaseLogs.trackEvent(getContext(), "view_complaint_status");

        // requiredAction is always "none" from this screen; the other values come directly from
        // the tapped complaint.
        ComplaintStatusFragment complaintStatusFragment = new ComplaintStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("complaintId", item.getId());
        bundle.putString("type", item.getMainType());
        bundle.putString("subType", item.getSubType());
        bundle.putString("requiredAction", "none");
        bundle.putString("description", item.getComplaintDescription());
        bundle.putString("pocName", item.getPocName());
        bundle.putString("pocContact", item.getPocContact());
        bundle.putString("complaintType", item.getType());


        if (getActivity() != null) {
            ((MainActivity) getActivity()).replaceFragment(complaintStatusFragment,
                    "ComplaintStatusFragmentTag",
                    "ComplaintStatusFragment", true, false, bundle);
        }
    }

    @Override
    public void seeMoreClick(Integer position) {

        Log.i("COMPLAINT", "SEE MORE BUTTON CLICKED");
        // Asks for the full history, passing the clicked row's index so the refreshed list scrolls
        // just past it.
        getComplaintHistory("ALL", position);
    }
}
