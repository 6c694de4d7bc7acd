/*
 * Shows a customer's installation progress as a six-card vertical stepper with a progress bar.
 * onCreateView reads the skip-button flag from the arguments, builds the endpoint URL and sets up
 * the host MainActivity. It then calls trackInstallation, which POSTs the saved user credentials
 * through Volley. The response handler picks a zero-based active step and a percentage from which
 * stage objects are non-null, fills payment_array with one date per stage, copies it into
 * paymentData and rebuilds the adapter and step decoration. The refresh button repeats the request
 * after removing the old decoration; onDestroyView cancels the tagged request and onDestroy stops
 * the queue.
 */
package com.raltetro.fragments.Installation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.installation.InstallationStepperAdapter;
import com.raltetro.databinding.FragmentInstallationStatusBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.CustomerDetails.DashboardFragment;
import com.raltetro.models.Installation.InstallationStatus;
import com.raltetro.utils.PrefUtil;
import com.shadowsong.stepview.VerticalStepDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class InstallationStatusFragment extends Fragment {
    private FragmentInstallationStatusBinding binding;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Endpoint URL built by getAPIs from two string resources; it must be set before
     * trackInstallation posts to it.
     */
    private String api;
    /**
     * Results of the last successful response: activeStep is the zero-based index of the current
     * card (0 to 4, or 6 when the sixth stage is done) and progress is the percentage shown on the
     * bar (10, 20, 50, 60, 70 or 100).
     */
    private int progress, activeStep;
    /**
     * Created on the first request made while a Context is available and reused by refreshes;
     * stopped and set back to null in onDestroy.
     */
    private RequestQueue requestQueue;
    private InstallationStepperAdapter adapter;
    /**
     * Backing list handed to the adapter; rebuilt from payment_array on each successful response.
     */
    private List<InstallationStatus> paymentData = new ArrayList<>();

    private Loader loader;

    /**
     * REQUIRED TO POPULATE THE CARDS
     */
    public InstallationStatus[] payment_array;

    public InstallationStatusFragment() {
        // Required empty public constructor
    }

    /**
     * USE THIS FACTORY METHOD TO CREATE AN INSTANCE OF THIS FRAGMENT USING THE PROVIDED PARAMETERS.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A NEW INSTANCE OF FRAGMENT InstallationStatusFragment.
     */
    public static InstallationStatusFragment newInstance(String param1, String param2) {
        InstallationStatusFragment fragment = new InstallationStatusFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set from the ShowSkipButton argument by getData; it decides the skip button's visibility
     * and, in initializations, whether the activity's navigation menu is shown.
     */
    boolean showSkipBtn = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    /**
     * Kept so the refresh button can remove the decoration added by the previous initView before a
     * new one is added; otherwise each refresh would stack another set of step markers on the
     * list.
     */
    private VerticalStepDecoration stepDecoration;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentInstallationStatusBinding.inflate(inflater, container, false);

        // Order matters here: getData sets showSkipBtn before initializations reads it, and
        // getAPIs sets api before trackInstallation posts to it. Any exception is recorded and the
        // inflated view is still returned.
        try {

            getData();
            getAPIs();
            initializations();
            skipButtonClickListener();
            trackInstallation();
            // Clearing the adapter and decoration empties the list while the new request runs;
            // initView installs fresh ones when the response arrives.
            binding.refreshButton.setOnClickListener(view -> {
                binding.recyclerView.removeItemDecoration(stepDecoration);
                binding.recyclerView.setAdapter(null);
                trackInstallation();
            });


        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }
    private void skipButtonClickListener(){
        // Replaces this screen with a new DashboardFragment through the host activity, which the
        // cast requires to be a MainActivity.
        binding.btnSkip.setOnClickListener(v ->{
            ((MainActivity)getActivity()).replaceFragment(new DashboardFragment(),
                    "DashboardFragmentTag",
                    null,
                    false,
                    false,
                    null);
        });
    }

    /**
     * Clears before copying so that a refresh replaces the six entries instead of appending a
     * second set.
     */
    private void initData() {
        paymentData.clear();

        Collections.addAll(paymentData, payment_array);
    }

    /**
     * With no arguments the skip button keeps the visibility set in the layout; with arguments it
     * is shown only when ShowSkipButton is true, and a missing key counts as false.
     */
    private void getData(){
        Bundle bundle = this.getArguments();
        if(bundle != null){
            showSkipBtn = bundle.getBoolean("ShowSkipButton", false);
            if(showSkipBtn){
                binding.btnSkip.setVisibility(View.VISIBLE);
            }else{
                binding.btnSkip.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Builds a new adapter and a new step decoration on each call, both given the same activeStep
     * so the cards and the drawn step markers agree on which entry is current.
     */
    private void initView(int activeStep) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new InstallationStepperAdapter(paymentData, activeStep);
        binding.recyclerView.setAdapter(adapter);

         // Separate drawables mark the current, completed and not-yet-done steps; currentStep
         // tells the decoration which index gets the current marker.
         stepDecoration = new VerticalStepDecoration.Builder(getContext())
                .currentRes(R.drawable.active_step)
                .doneRes(R.drawable.step_completed)
                .undoneRes(R.drawable.incomplete_step)
                .width(250)
                .lineWidth(5.f)
                .lineColor(0xff274E92)
                .dashColor(0xff274E92)
                .currentStep(activeStep)
                .build();

        binding.recyclerView.addItemDecoration(stepDecoration);


    }
    /**
     * The tracker shimmer is shown before the request and hidden on every outcome: success, a
     * server-reported failure, a parse error and a network error.
     */
    public void trackInstallation() {

            showTrackerShimmer();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, api, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        hideTrackerShimmer();
                        Log.i("installation_tracking", "installation_tracking_response: " + response);
                        Log.i("installation_tracking", "onResponse: " + response);
                        JSONObject jsonObject = new JSONObject(response);
                        // Only a responsetype equal to success, in any letter case, is read as
                        // data. The data object holds one entry per stage, keyed FIRST_STEP to
                        // SIXTH_STEP with the fourth spelled FORTH_STEP, and each non-null entry
                        // carries a DONE_DATE.
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                            jsonObject = jsonObject.getJSONObject("data");
                            // Dates default to empty so stages not yet reached show no date on
                            // their cards.
                            String date1 = "";
                            String date2 = "";
                            String date3 = "";
                            String date4 = "";
                            String date5 = "";
                            String date6 = "";

                            // Stages are checked from the last one down; the first non-null one
                            // decides activeStep and progress, and the earlier stages' dates are
                            // then read as required. A required earlier stage that is null throws
                            // and lands in the catch block.
                            if(!jsonObject.isNull("SIXTH_STEP")){
                                activeStep = 6;
                                progress = 100;
                                date6 = jsonObject.getJSONObject("SIXTH_STEP").getString("DONE_DATE");
                                // date5 holds the fourth stage and date4 the fifth; the card array
                                // below places each on the card for its own stage.
                                date5 = jsonObject.getJSONObject("FORTH_STEP").getString("DONE_DATE");
                                date4 = jsonObject.getJSONObject("FIFTH_STEP").getString("DONE_DATE");
                                date3 = jsonObject.getJSONObject("THIRD_STEP").getString("DONE_DATE");
                                date2 = jsonObject.getJSONObject("SECOND_STEP").getString("DONE_DATE");
                                date1 = jsonObject.getJSONObject("FIRST_STEP").getString("DONE_DATE");
                            }else if(!jsonObject.isNull("FIFTH_STEP")){

                                // The server date must use this pattern (two-digit day, English
                                // month abbreviation, two-digit year) to be read below; a date in
                                // another form ends in the error snackbar. Locale.US keeps the
                                // month in English whatever the device locale.
                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy", Locale.US);
                                // Parsing keeps only the day, so the parsed time is midnight while
                                // this Date carries the current time; a stage dated today is
                                // therefore never after it and counts as done.
                                Date date = new Date();
                                String todaysDate = formatter.format(date);
                                Log.i("INSTALLATION_STATUS", "STEP DATE " + jsonObject.getJSONObject("FIFTH_STEP").getString("DONE_DATE") + "TODAYS IS " + todaysDate);

                                // A fifth stage done today or on an earlier day gives step 4 at
                                // 70%. One dated after today gives step 3 at 60%, the same as when
                                // only the fourth stage is done.
                                if(!formatter.parse(jsonObject.getJSONObject("FIFTH_STEP").getString("DONE_DATE")).after(date)){
                                    activeStep = 4;
                                    progress = 70;
                                }else{
                                    activeStep = 3;
                                    progress = 60;
                                }
                                date5 = jsonObject.getJSONObject("FORTH_STEP").getString("DONE_DATE");
                                date4 = jsonObject.getJSONObject("FIFTH_STEP").getString("DONE_DATE");
                                date3 = jsonObject.getJSONObject("THIRD_STEP").getString("DONE_DATE");
                                date2 = jsonObject.getJSONObject("SECOND_STEP").getString("DONE_DATE");
                                date1 = jsonObject.getJSONObject("FIRST_STEP").getString("DONE_DATE");
                            }else{
                                // fifth and sixth steps are incomplete
                                if(jsonObject.isNull("FORTH_STEP")){
                                    if(!jsonObject.isNull("THIRD_STEP")){
                                        activeStep = 2;
                                        progress = 50;
                                        date3 = jsonObject.getJSONObject("THIRD_STEP").getString("DONE_DATE");
                                        date2 = jsonObject.getJSONObject("SECOND_STEP").getString("DONE_DATE");
                                        date1 = jsonObject.getJSONObject("FIRST_STEP").getString("DONE_DATE");
                                    }else{
                                        if(jsonObject.isNull("SECOND_STEP")){
                                            if(!jsonObject.isNull("FIRST_STEP")){
                                                activeStep = 0;
                                                progress = 10;
                                                date1 = jsonObject.getJSONObject("FIRST_STEP").getString("DONE_DATE");
                                            }else{
                                                // With no stage recorded yet, the first card is
                                                // still shown as current at 10% and every date stays
                                                // empty.
                                                activeStep = 0;
                                                progress = 10;
                                            }
                                        }else{
                                            activeStep = 1;
                                            progress = 20;
                                            date2 = jsonObject.getJSONObject("SECOND_STEP").getString("DONE_DATE");
                                            date1 = jsonObject.getJSONObject("FIRST_STEP").getString("DONE_DATE");
                                        }

                                    }
                                }else{
                                    // Fourth stage done while the fifth is null: step 3 at 60%.
                                    activeStep = 3;
                                    progress = 60;
                                    date5 = jsonObject.getJSONObject("FORTH_STEP").getString("DONE_DATE");
                                    date4 = !jsonObject.isNull("FIFTH_STEP") ? jsonObject.getJSONObject("FIFTH_STEP").getString("DONE_DATE") : "";

                                    date3 = jsonObject.getJSONObject("THIRD_STEP").getString("DONE_DATE");
                                    date2 = jsonObject.getJSONObject("SECOND_STEP").getString("DONE_DATE");
                                    date1 = jsonObject.getJSONObject("FIRST_STEP").getString("DONE_DATE");
                                }
                            }

                            // The bar and its label show the same integer percentage, for example
                            // 60 and "60%".
                            binding.complaintsProgressBar.setProgress(progress);
                            binding.complaintProgressText.setText(Integer.toString(progress) + "%");
                            // An ACTIVE_STEP string in the data object is shown as an extra
                            // message; when the key is missing the message is hidden, so a refresh
                            // clears one shown earlier.
                            if(jsonObject.has("ACTIVE_STEP")){
                                binding.additionalMessage.setText(jsonObject.getString("ACTIVE_STEP"));
                                binding.additionalMessage.setVisibility(View.VISIBLE);
                            }else{
                                binding.additionalMessage.setVisibility(View.GONE);
                            }
                            // Six cards in stage order, each with a title, a completion date
                            // (empty if the stage is not reached) and an icon; a card's index is
                            // the value activeStep uses for it.
                            payment_array = new InstallationStatus[]{

                                    new InstallationStatus("Installation Received", date1,
                                            R.drawable.ic_ready_for_installation),
                                    new InstallationStatus("Fiber Connectivity Survey", date2,
                                            R.drawable.ic_feasibility_survey),
                                    new InstallationStatus("Externel Fiber Deployment", date3,
                                            R.drawable.ic_fiber_deployment),
                                    new InstallationStatus("Fiber Jointing", date5,
                                            R.drawable.ic_fiber_jointing),
                                    new InstallationStatus("Ready for Installation", date4,
                                            R.drawable.ic_ready_for_installation),
                                    new InstallationStatus("Installation Completed", date6,
                                            R.drawable.ic_installation_completed)};

                            // initData must run before initView, which hands paymentData to the
                            // new adapter.
                            initData();
                            Log.i("INSTALLATION", "ACTIVE STEP IS " + activeStep);
                            initView(activeStep);

                        } else {
                            // A message of Invalid Credentials is treated as an expired session: a
                            // toast is shown and TokenExpiration ends the session. Any other
                            // failure hides the activity shimmer and shows an error snackbar.
                            if(jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")){
                                CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                new TokenExpiration(getContext()).expireToken(false);
                            }else{
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).hideShimmer();
                                }
                                hideTrackerShimmer();
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).showSnackBar(getContext(), "Error loading Installation Status", null);
                                }
                            }
                        }


                    } catch (Exception e) {
                        // Reached on malformed JSON, a missing required stage or key, or a
                        // fifth-stage date that does not parse; the user sees the same snackbar as
                        // for a server failure, and the exception is recorded.
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).hideShimmer();
                        }
                        Log.i("installation_tracking", e.toString());
                        hideTrackerShimmer();

                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(), "Error loading Installation Status", null);
                        }
                        FirebaseLogs.recordException(e);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley reports network and HTTP failures here; this snackbar is given
                    // "error" as its third argument, where the other error paths pass null.
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).hideShimmer();
                    }
                    Log.i("Volley Response", "error" + error);
                    hideTrackerShimmer();

                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Error loading Installation Status", "error");
                    }
                }
            })
            {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("userid", (PrefUtil.getUserID()).trim());
                    params.put("action", "GET_DETAILS");
                    params.put("sessionid", PrefUtil.getSessionId().trim());
                    params.put("token", (PrefUtil.getToken()).trim());
                    params.put("platform", (PrefUtil.getPlatform()).trim());
                    return params;
                }
            };
            // A 100 second timeout with one retry. With a backoff multiplier of 1.0 the retry's
            // timeout grows to 200 seconds, so a server that never answers keeps the shimmer
            // showing for about five minutes before the error path runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                    1,
                    1.0f));

            // When the fragment has no Context, no queue is created and the request is not sent.
            if (getContext() != null) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(getContext());
                }
                // The tag lets onDestroyView cancel this request so its callbacks do not run after
                // binding has been cleared.
                stringRequest.setTag("InstallationStatusFragmentAPICall");
                requestQueue.add(stringRequest);
            }


    }

    /**
     * Each time the screen returns, it sets the header title, hides the notification icon and then
     * logs the screen view.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).adjustHeader("Installation Status", false, R.color.black_to_white);
                ((MainActivity) getActivity()).enableNotificationVisibility("", false);
            }
        FirebaseLogs.trackScreenView(getContext(), "InstallationStatusFragment", "InstallationStatusFragment");
    }catch (Exception e){
        FirebaseLogs.recordException(e);
    }
    }





    /**
     * Joins the base path and the tracking endpoint, both taken from string resources.
     */
    private void getAPIs(){
        api = getString(R.string.api_path_es) + getString(R.string.installation_tracking_api);
    }

    /**
     * Reads showSkipBtn, so it must run after getData: the activity's navigation menu is shown
     * only when the skip button is.
     */
    private void initializations() {
        if ((MainActivity)getActivity() != null) {
            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity)getActivity()).hideShimmer();
            if(showSkipBtn){
                ((MainActivity)getActivity()).getNavMenu().setVisibility(View.VISIBLE);
            }else{
                ((MainActivity)getActivity()).getNavMenu().setVisibility(View.GONE);
            }
        }
    }






    private void showTrackerShimmer(){
        binding.shimmer.setVisibility(View.VISIBLE);
        binding.shimmer.startShimmer();
    }
    /**
     * Called at the start of every response and error callback, before any parsing.
     */
    private void hideTrackerShimmer(){
        binding.shimmer.setVisibility(View.GONE);
        binding.shimmer.stopShimmer();
    }

    /**
     * Stops the queue and drops it. The arguments are cleared unless the activity is being
     * recreated for a configuration change, so a recreated fragment still finds ShowSkipButton.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        if (getArguments() != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            getArguments().clear();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Cancels by tag before binding is set to null so that no pending callback reaches the
            // cleared views.
            if (requestQueue != null) {
                requestQueue.cancelAll("InstallationStatusFragmentAPICall");
            }
            binding = null;//cleaning up binding
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }


}
