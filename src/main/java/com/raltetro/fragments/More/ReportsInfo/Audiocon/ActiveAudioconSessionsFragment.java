/*
 * Lists the user's active audiocon sessions and lets the user cancel one. onCreateView sets up the
 * header and loader, starts the shimmer, and asks a ReportsService for GET_HISTORY with
 * active=true. The service's success and error callbacks both end in initView, which fills the
 * RecyclerView. Tapping a row opens a confirmation dialog, and confirming posts a CANCEL request
 * through a Volley queue that is created on first use. A successful cancel refetches the list.
 * onDestroyView cancels the tagged Volley requests and the service calls before it drops the
 * binding, because their callbacks write to that binding.
 */
package com.raltetro.fragments.More.ReportsInfo.Audiocon;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.TokenExpiration;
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

import org.json.JSONObject;

/**
 * Implements the adapter's ItemListener so that taps on session rows arrive in onItemClick.
 */
public class ActiveAudioconSessionsFragment extends Fragment implements AudioconReportAdapter.ItemListener{

    /**
     * Set in onCreateView and nulled in onDestroyView, so callbacks that run after the view is
     * gone must not reach it.
     */
    private FragmentAudioconReportActiveBinding binding;
    /**
     * Replaced by a new instance on every fetch; onDestroyView cancels calls through whichever
     * instance is current.
     */
    private ReportsService apiService;
    /**
     * Created only when the first cancel request is sent and reused after that; it stays null if
     * the user never cancels a session.
     */
    private RequestQueue requestQueue;
    /**
     * Created in initializations, so cancel_session depends on onCreateView having run first.
     */
    private Loader loader;

    public ActiveAudioconSessionsFragment() { }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAudioconReportActiveBinding.inflate(inflater, container, false);

        try {
            // initializations makes the shimmer layout visible before the shimmer starts. Any
            // exception during setup is logged, and the root view is still returned without data.
            initializations();
            //Show shimmer
            binding.shimmerLayoutActive.startShimmer();
            //Get active audiocon sessions
            getActiveSessions();
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    /**
     * Runs on both success and error. It builds a fresh single-column layout manager and adapter
     * each time, so a refetch replaces the whole list rather than adding to it.
     */
    private void initView(List<AudioconReport> audiconReports) {

        //Disable Shimmer View
        binding.shimmerLayoutActive.stopShimmer();
        binding.shimmerLayoutActive.setVisibility(View.GONE);
        //Initialize the sessions RecyclerView
        GridLayoutManager current_game_layoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView2.setLayoutManager(current_game_layoutManager);
        AudioconReportAdapter audiconReportAdapter = new AudioconReportAdapter(audiconReports, this);
        binding.recyclerView2.setAdapter(audiconReportAdapter);

    }

    /**
     * Each call builds a new service, so the refetch after a cancel also gets its own instance and
     * callbacks.
     */
    private void getActiveSessions() {

        // Instantiate the API Service
        apiService = new ReportsService(getContext(), "ActiveAudioconReportAPICall")
        {
            @Override
            public void onErrorProceed(String error, String calltype)
            {
                try {
                    // The base class handling runs before the placeholder and list are updated.
                    super.onErrorProceed(error, calltype);

                    // The message is compared case-insensitively: "No Data Found" selects the
                    // no-data image, and any other text selects the error image. In both cases the
                    // text itself is shown.
                    if (error.equalsIgnoreCase("No Data Found"))
                        showErrorLayout("no data", error);
                    else
                        showErrorLayout("error", error);

                    // An empty list still goes through initView so that the shimmer stops and no
                    // stale rows remain.
                    initView(new ArrayList<>());

                } catch (Exception e) {
                    FirebaseLogs.recordException(e);
                }
            }

            @Override
            public void onSuccessProceed(String success)
            {
                try {
                    // The session list is read from the service only after the base success
                    // handling has run.
                    super.onSuccessProceed(success);
                    //Initialize the view after getting the data
                    initView(apiService.getAudioconData());

                } catch (Exception e) {
                    FirebaseLogs.recordException(e);
                }
            }
        };

        //Initialise parameter hashmap
        Map<String, String> params = new HashMap<>();
        params.put("userid", PrefUtil.getUserID().trim());
        // "true" is what separates this request from the past tab's, which sends "false" with the
        // same calltype.
        params.put("active", "true");
        params.put("sessionid", PrefUtil.getSessionId().trim());
        params.put("token", PrefUtil.getToken().trim());
        params.put("platform", PrefUtil.getPlatform().trim());
        params.put("calltype", "GET_HISTORY");

        //Execute API Call
        apiService.getReportsData("Audiocon", params);

    }

    /**
     * Called from the confirmation dialog with the row's id. It shows the loader, posts a form
     * request, and reads a JSON reply whose "responsetype" and "message" fields pick one of three
     * outcomes.
     */
    public void cancel_session(String id)
    {
        //Show the loader
        loader.show();
        // Build the audiocon API URL
        String url = getContext().getString(R.string.api_path_es)+ getContext().getString(R.string.audiocon_api);

        //POST Request
        StringRequest VERRequest =
                new StringRequest(Request.Method.POST, url, response -> {

                    try {
                        //printing the response
                        Log.i("cancel_audiocon_session", "cancel_audiocon_session: "+response);

                        //Hide the loader
                        loader.hide();
                        // Invalid JSON or a missing field throws here and ends in the catch
                        // block's generic error dialog.
                        JSONObject res = new JSONObject(response);

                        //If the cancellation of session is successful
                        if (res.getString("responsetype").equalsIgnoreCase("success"))
                            CustomDialog.showDialog(getContext(), "success", res.getString("message")
                                    , "Okay",
                                    null, this::getActiveSessions, this::getActiveSessions, false);
                            //If the user token expires
                        else if(res.getString("message").equalsIgnoreCase("Invalid Credentials")){
                            CustomToast.showToast(getContext(), res.getString("message"),  "error");
                            new TokenExpiration(getContext()).expireToken(false);
                        }
                        else
                            CustomDialog.showDialog(getContext(), "warning", res.getString("message"), "Okay",
                                    null, null, null, false);

                    } catch (Exception e) {

                        Log.i("cancel_audiocon_error", e.toString());
                        // The loader is hidden again here so that it is dismissed whichever step
                        // threw.
                        loader.hide();

                        CustomDialog.showDialog(getContext(), "error", "An Error occurred while cancellation of session.",
                                "Okay", null, null, null, false);

                        FirebaseLogs.recordException(e);
                    }

                }, error -> {
                    // Covers network and HTTP failures that Volley reports. These get the same
                    // generic dialog as a parse failure.
                    Log.i("Volley Response", "error" + error);
                    loader.hide();
                    CustomDialog.showDialog(getContext(), "error", "An Error occurred while cancellation of session.",
                            "Okay", null, null, null, false);
                    FirebaseLogs.recordException(error);
                })
                {
                    @Override
                    protected Map<String, String> getParams()
                    {
                        // Volley calls this when it builds the POST body, so the id captured from
                        // the tapped row is sent together with the stored credentials.
                        Map<String, String> params = new HashMap<>();
                        params.put("id", id);
                        params.put("userid", PrefUtil.getUserID().trim());
                        params.put("sessionid", PrefUtil.getSessionId().trim());
                        params.put("token", PrefUtil.getToken().trim());
                        params.put("platform", PrefUtil.getPlatform().trim());
                        params.put("calltype", "CANCEL");

                        //Session id and token are left out of the log
                        Log.i("cancel_audiocon_params", "cancel_audiocon_params: id=" + id + ", calltype=CANCEL");

                        return params;
                    }
                };

        //Timeout Policy
        VERRequest.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                1,
                1.0f));

        // Add the request to the RequestQueue. CALL API
        if (getContext() != null) {
            if (requestQueue == null) //Only if 1 time, create a new instance of request queue
                requestQueue = Volley.newRequestQueue(getContext());

            //Add tag to identify Request incase of cancellation before completion
            VERRequest.setTag("ActiveAudioconFragmentAPICall");

            requestQueue.add(VERRequest);
        }

    }

    /**
     * Logs and tracks the tap, then asks for confirmation. Only the "Delete" action calls
     * cancel_session, with the tapped item's id.
     */
    @Override
    public void onItemClick(AudioconReport item) {
        Log.i("selected_session", "selected_session:"+item.getId());
        //Firebase track event
        FirebaseLogs.trackEvent(getContext(), "cancel_audiocon_session");
        CustomDialog.showDialog(getContext(), "warning", "Are you sure you want to delete the session?",
                "Delete",
                "Cancel", ()-> cancel_session(item.getId()),
                null, false);
    }

    private void initializations()
    {
        loader = new Loader(getContext());
        // The casts assume the host is MainActivity. The header and background are set only while
        // the fragment is attached.
        if (((MainActivity)getActivity()) != null) {
            ((MainActivity)getActivity()).adjustHeader("Audiocon Report", true, R.color.black_to_white);
            ((MainActivity)getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }

        binding.shimmerLayoutActive.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The argument bundle is cleared once the fragment is destroyed.
        super.onDestroy();
        //Clear arguments at Destroy time
        if (getArguments() != null) {
            getArguments().clear();
        }
    }

    @Override
    public void onDestroyView()
    {
        try
        {
            super.onDestroyView();
            //onResume -> onPause -> onStop -> onDestroyView -> onDestroy
            if (requestQueue != null) requestQueue.cancelAll("ActiveAudioconFragmentAPICall");
            if (apiService != null) apiService.cancelAPICalls();
            //Unbind view from binding
            binding = null;

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Only records the screen view. Unlike the past tab, this tab does not refetch on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{

            //Firebase tracking
            FirebaseLogs.trackScreenView(getContext(), "ActiveAudioconReportFragment", "ActiveAudioconReportFragment");

        }catch (Exception ex){
            FirebaseLogs.recordException(ex);
        }
    }

    /* Error Layout Function */
    private void showErrorLayout(String type, String msg) {

        if (type.equalsIgnoreCase("error"))
            binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);
        else
            binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder_blue);

        binding.noDataLayout.noDataText.setText(msg);
        binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
    }
}
