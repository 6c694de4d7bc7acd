/*
 * Shows the user's past audiocon sessions, using the same layout binding as the active tab. A
 * ReportsService fetches GET_HISTORY with active=false, and its callbacks either fill the list
 * through initView or show the placeholder. onPause sets allowRefresh and onResume consumes it.
 * Returning after a pause therefore refetches, while the first resume after creation does not
 * repeat the fetch that onCreateView started. Row taps only log.
 */
package com.raltetro.fragments.More.ReportsInfo.Audiocon;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.more.ReportsInfo.Audiocon.AudioconReportAdapter;
import com.raltetro.apiCalls.ReportsService;
import com.raltetro.databinding.FragmentAudioconReportActiveBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.ReportsInfo.AudioconReport;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PastAudioconSessionsFragment extends Fragment implements AudioconReportAdapter.ItemListener
{

    public PastAudioconSessionsFragment() { }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FragmentAudioconReportActiveBinding binding;
    private ReportsService apiService;
    /**
     * False until the first onPause, so the first onResume skips the refetch that onCreateView has
     * already started.
     */
    private boolean allowRefresh = false;
    public int number_of_cards;
    public AudioconReport[] payment_array;

    /**
     * Stores the two strings in the argument bundle under the param keys. onDestroy later clears
     * that bundle.
     */
    public static PastAudioconSessionsFragment newInstance(String param1, String param2) {
        PastAudioconSessionsFragment fragment = new PastAudioconSessionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAudioconReportActiveBinding.inflate(inflater, container, false);

        try {
            initializations();
            //Show shimmer
            binding.shimmerLayout.startShimmer();
            // The initial fetch. Later fetches come only from onResume after a pause.
            getPastSessions();
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    /**
     * Builds a new service on every fetch, including refreshes, and replaces the previous
     * apiService.
     */
    private void getPastSessions() {

        // Instantiate the API Service
        apiService = new ReportsService(getContext(), "AudioconReportAPICall")
        {
            @Override
            public void onErrorProceed(String error, String calltype)
            {
                super.onErrorProceed(error, calltype);
                // "No Data Found", in any case, selects the no-data image, and any other message
                // selects the error image.
                if (error.equalsIgnoreCase("No Data Found"))
                    showErrorLayout("no data", error);
                else
                    showErrorLayout("error", error);

                // An empty list stops the shimmer and clears rows from any earlier successful
                // fetch.
                initView(new ArrayList<>());
            }

            @Override
            public void onSuccessProceed(String success)
            {
                super.onSuccessProceed(success);
                // Hides a placeholder left by an earlier failed fetch, so that a successful
                // refresh shows the list.
                binding.noDataLayout.noDataContainer.setVisibility(View.GONE);
                //Initialize the view after getting the data
                initView(apiService.getAudioconData());

            }
        };

        //Initialise parameter hashmap
        Map<String, String> params = new HashMap<>();
        params.put("userid", PrefUtil.getUserID().trim());
        // "false" selects past sessions. The active tab sends "true" with the same calltype.
        params.put("active", "false");
        params.put("sessionid", PrefUtil.getSessionId().trim());
        params.put("token", PrefUtil.getToken().trim());
        params.put("platform", PrefUtil.getPlatform().trim());
        params.put("calltype", "GET_HISTORY");

        //Execute API Call
        apiService.getReportsData("Audiocon", params);
    }

    /**
     * Rebuilds the single-column layout manager and the adapter on every call, so each fetch
     * replaces the whole list.
     */
    private void initView(List<AudioconReport> audiconReports)
    {
        //Disable Shimmer View
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        //Initialize the recycler view for custom cards
        GridLayoutManager current_game_layoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView2.setLayoutManager(current_game_layoutManager);
        AudioconReportAdapter audiconReportAdapter = new AudioconReportAdapter(audiconReports,this);
        binding.recyclerView2.setAdapter(audiconReportAdapter);
    }

    /**
     * Past sessions have no row action, so a tap is only logged.
     */
    @Override
    public void onItemClick(AudioconReport item) {
        Log.i("selected_session", "selected_session:"+item.getId());
    }

    @Override
    public void onResume()
    {
        try{
            super.onResume();
            Log.i("on_resume", "on_resume");
            Log.i("allowRefresh", "allowRefresh:"+allowRefresh);
            // Example: creation leads to onResume with false, so no fetch. Leaving the screen
            // calls onPause, which sets true. Coming back calls onResume, which resets the flag to
            // false and refetches once.
            if(allowRefresh)
            {
                allowRefresh = false;
                getPastSessions();
            }
            //Firebase tracking
            FirebaseLogs.trackScreenView(getContext(),"PastAudioconReportFragment", "PastAudioconReportFragment");

        } catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("on_resume", "on_resume");
        Log.i("allowRefresh", "allowRefresh:"+allowRefresh);
        // This is set on every pause, so every later resume refetches.
        if(!allowRefresh)
            allowRefresh = true;
    }

    private void initializations()
    {
        if (getActivity() != null) {
            //Header Adjustment
            ((MainActivity)getActivity()).adjustHeader("Audiocon Report", true, R.color.black_to_white);
            ((MainActivity)getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }

        // The shimmer layout is made visible before onCreateView starts it.
        binding.shimmerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Clear arguments at Destroy time
        if (getArguments() != null) {
            getArguments().clear();
        }
    }

    @Override
    public void onDestroyView()
    {
        try {
            // The service calls are cancelled before the binding is nulled, so their callbacks do
            // not run against a released view.
            super.onDestroyView();
            //onResume -> onPause -> onStop -> onDestroyView -> onDestroy

            if (apiService != null) apiService.cancelAPICalls();
            //Unbind view from binding
            binding = null;
        } catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * A type of "error" selects the error image, and anything else selects the no-data image. The
     * container is then shown with the message.
     */
    private void showErrorLayout(String type, String msg) {

        if (type.equalsIgnoreCase("error"))
            binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);
        else
            binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder_blue);

        binding.noDataLayout.noDataText.setText(msg);
        binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
    }
}
