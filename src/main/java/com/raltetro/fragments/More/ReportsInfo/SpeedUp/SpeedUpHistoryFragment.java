/*
 * Shows the user's Speed Up session history in a list and lets them cancel one session or the
 * recurring service, all through form-encoded POST requests built with Volley. onCreateView
 * resolves the endpoint URLs, prepares the loader and shimmer placeholder, then requests the
 * history. The history response is parsed into BODHistory rows, with dates rewritten for CONNECT
 * users and missing end times derived from the start time. A row click confirms and cancels that
 * session, then reloads the history. All requests share one lazily created queue and one tag, so
 * onDestroyView can cancel every pending call before the binding is cleared.
 */
package com.raltetro.fragments.More.ReportsInfo.SpeedUp;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.raltetro.adapters.more.ReportsInfo.BodHistoryAdapter;
import com.raltetro.apiCalls.LandingDataService;
import com.raltetro.databinding.FragmentBodHistoryBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.ReportsInfo.BODHistory;
import com.raltetro.utils.PrefUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself to BodHistoryAdapter as the item listener, so row clicks come back through
 * onItemClick.
 */
public class SpeedUpHistoryFragment extends Fragment implements BodHistoryAdapter.ItemListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; network callbacks use it, which is why
     * pending requests are cancelled before it becomes null.
     */
    private FragmentBodHistoryBinding binding;
    private Loader loader;
    /**
     * Both URLs, like historyAPI, are filled by getAPIs before any request is built.
     */
    public String verifySpeedUpHome, cancelSpeedUpRecursiveAPI;
    public String verifySpeedUpConnect;
    public String historyAPI;
    /**
     * Rebuilt on each successful, non-empty history response with one entry per element of the
     * response's data array, then copied into paymentData.
     */
    public BODHistory[] payment_array;
    public int number_of_cards;
    public String due_date;
    public String net_payable;
    
    public String payment_status;
    /**
     * The same list instance is handed to every adapter, so initData clears and refills it rather
     * than replacing it.
     */
    private List<BODHistory> paymentData = new ArrayList<>();
    /**
     * Created on first use by whichever request runs first and shared by all three calls.
     */
    private RequestQueue requestQueue;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned root view itself.
        binding = FragmentBodHistoryBinding.inflate(inflater, container, false);
        
        // The order matters: getAPIs must set historyAPI before getBodHistory builds its request,
        // and initializations must create the loader that the response callbacks hide. Any
        // exception here is only recorded, and the view is still returned.
        try {
            getAPIs();
            initializations();
            getBodHistory();
            
            // The recursive cancel runs only after the user confirms in the warning dialog; the
            // analytics event is logged just before the request.
            binding.btnCancelRec.setOnClickListener(view -> CustomDialog.showDialog(getContext(), "warning", "Do you wish to cancel this service for all future months?", "Delete", "Cancel", () -> {
                FirebaseLogs.trackEvent(getContext(), "cancel_speedup_recursive");
                cancelBodRecursive();
            }, null, false));
            
        } catch (Exception exception) {
            FirebaseLogs.recordException(exception);
        }
        return binding.getRoot();
    }
    
    /**
     * Called only after a non-empty history has been parsed; it swaps the shimmer for the list and
     * attaches a fresh adapter each time, so a reload shows the new rows.
     */
    private void initView() {
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.recyclerView2.setVisibility(View.VISIBLE);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView2.setLayoutManager(layoutManager);
        BodHistoryAdapter adapterObject = new BodHistoryAdapter(paymentData, this, paymentData);
        binding.recyclerView2.setAdapter(adapterObject);
    }
    
    private void initData() {
        // Clearing first means a reload after a session cancel replaces the old rows instead of
        // appending to them.
        paymentData.clear();
        paymentData.addAll(Arrays.asList(payment_array));
    }
    
    /**
     * Any response, whatever its status, first lets checkForRecursiveBOD reveal the
     * recurring-cancel button. A success status with a non-empty data array fills payment_array
     * and shows the list. An empty array only stops the placeholders, and other statuses show an
     * error or expire the token.
     */
    public void getBodHistory() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, historyAPI, response -> {
            try {
                checkForRecursiveBOD();
                Log.i("bod_history", "bod_history_response: " + response);
                JSONObject sys = new JSONObject(response);
                if (sys.getString("responsetype").equalsIgnoreCase("success")) {
                    JSONArray sys1 = sys.getJSONArray("data");
                    if (sys1.length() > 0) {
                        payment_array = new BODHistory[sys1.length()];
                        
                        for (int j = 0; j < sys1.length(); j++) {
                            JSONObject transactionObj = sys1.getJSONObject(j);
                            String userid = transactionObj.getString("userid");
                            String status = transactionObj.getString("status");
                            String amount = transactionObj.getString("amount");
                            // An empty amount, or the text "null", is replaced by a single space
                            // so the row shows a blank amount.
                            if (amount == null || amount.isEmpty() || amount.equals(null) || amount.equals("null")) {
                                Log.i("bod_amount_null", "bod_amount_null");
                                amount = " ";
                            }
                            // Joins the two title parts with " | " and then writes every "MB" as "
                            // Mbps", so "50MB" and "10MB" become "50 Mbps | 10 Mbps".
                            String title = transactionObj.getString("title") + " | " + transactionObj.getString("titleupload");
                            String title_new = title.replaceAll("MB", " Mbps");
                            // The pool bandwidth value gets a " Mbps" suffix, so "20" is shown as
                            // "20 Mbps".
                            String bandwidth = transactionObj.getString("pooltimebandwidth") + " Mbps";
                            String schedularstart = transactionObj.getString("schedularstart");
                            
                            String recurrenceId = transactionObj.getString("recurrenceid");
                            // The user type is read again for every row, and it picks both the
                            // date rewrite and the parse pattern below.
                            String user = PrefUtil.getUserType();
                            // CONNECT users get "YYYY-MON-DD" dates; convert to "DD-MM-YYYY"
                            if (user.equals("CONNECT")) {
                                String[] months_full = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
                                String[] months_digit = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
                                // The date part before the first space is split on "-", so
                                // "yyyy-MAR-dd hh:mm:ss" yields year, "MAR" and day. A start
                                // without a space or without two dashes throws here, and the whole
                                // response falls into the catch block.
                                String year = schedularstart.split(" ")[0].split("-")[0];
                                
                                String month = schedularstart.split(" ")[0].split("-")[1];
                                String day = schedularstart.split(" ")[0].split("-")[2];
                                // "MAR" matches index 2 and becomes "03". A month text not in the
                                // list is left unchanged.
                                for (int i = 0; i < 12; i++) {
                                    if (months_full[i].equals(month)) {
                                        month = months_digit[i];
                                        break;
                                    }
                                }
                                // Reassembles the value as "dd-03-yyyy hh:mm:ss", keeping the time
                                // part after the space.
                                schedularstart = day + "-" + month + "-" + year + " " + schedularstart.split(" ")[1];
                                
                            }
                            // recurrenceid is read as a number of hours and turned into seconds,
                            // so "2" gives 7200. A JSON null leaves 0, and the derived end then
                            // equals the start. Non-numeric text makes parseInt throw, which fails
                            // the whole list.
                            int record_time = 0;
                            if (!transactionObj.isNull("recurrenceid")) {
                                record_time = Integer.parseInt(transactionObj.getString("recurrenceid")) * 3600;
                            }
                            String schedularend = "";
                            // A non-empty end time from the server is used as given, rewritten
                            // with the same month conversion for CONNECT users.
                            if (!(transactionObj.getString("schedularend") == null) && !transactionObj.getString("schedularend").equals("null") && !transactionObj.getString("schedularend").isEmpty()) {
                                
                                schedularend = transactionObj.getString("schedularend");
                                user = PrefUtil.getUserType();
                                if (user.equals("CONNECT")) {
                                    Log.i("usertype", "usertype:" + user);
                                    String[] months_full = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
                                    String[] months_digit = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
                                    String year = schedularend.split(" ")[0].split("-")[0];
                                    
                                    String month = schedularend.split(" ")[0].split("-")[1];
                                    String day = schedularend.split(" ")[0].split("-")[2];
                                    for (int i = 0; i < 12; i++) {
                                        if (months_full[i].equals(month)) {
                                            month = months_digit[i];
                                            break;
                                        }
                                    }
                                    schedularend = day + "-" + month + "-" + year + " " + schedularend.split(" ")[1];
                                    
                                }
                            } else {
                                // No end time given: derive it from the start time plus the recurrence hours
                                Log.i("starttime", "starttime:" + schedularstart);
                                Date date;
                                
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // The pattern expects "yyyy-MM-dd HH:mm:ss", or "dd-MM-yyyy HH:mm:ss"
                                    // for CONNECT users whose start was converted. Locale.US keeps
                                    // parsing and formatting independent of the device locale.
                                    date = new SimpleDateFormat(user.equals("CONNECT") ? "dd-MM-yyyy HH:mm:ss" : "yyyy-MM-dd HH:mm:ss", Locale.US).parse(schedularstart);
                                } else {
                                    date = new SimpleDateFormat(user.equals("CONNECT") ? "dd-MM-yyyy HH:mm:ss" : "yyyy-MM-dd HH:mm:ss", Locale.US).parse(schedularstart);
                                }
                                // Calendar.add carries across day and month borders, so a start at
                                // 23:30:00 with recurrenceid 1 adds 3600 seconds and ends at
                                // 00:30:00 on the next day.
                                Calendar c = Calendar.getInstance();
                                c.setTime(date);
                                c.add(Calendar.SECOND, record_time);
                                Date dateAfterRecTime = c.getTime();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // The derived end is written as "yyyy-MM-dd HH:mm:ss" whatever
                                    // the user type, unlike a converted CONNECT start.
                                    schedularend = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(dateAfterRecTime);
                                } else {
                                    schedularend = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(dateAfterRecTime);
                                }
                                Log.i("endtime", "endtime:" + schedularend);
                            }
                            // The constructor takes its arguments in this order: title, start,
                            // end, status, bandwidth, amount and recurrence id. The adapter later
                            // hands the recurrence id back through onItemClick.
                            payment_array[j] = new BODHistory(title_new, schedularstart, schedularend, status, bandwidth, amount, recurrenceId);
                        }
                        loader.hide();
                        
                        // initData must run before initView, so the new adapter is given the
                        // filled list.
                        initData();
                        initView();
                        
                    } else {
                        // With an empty data array, the placeholder stops and no list or error
                        // layout is shown. After a session cancel, the list stays hidden because
                        // cancel_session set it to GONE.
                        loader.hide();
                        if (binding.shimmerLayout != null) {
                            binding.shimmerLayout.stopShimmer();
                            binding.shimmerLayout.setVisibility(View.GONE);
                        }
                    }
                    
                } else if (sys.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                    // This branch is reached only when responsetype is not success and the message
                    // reads "Invalid Credentials". It leaves the shimmer as it was and passes
                    // control to TokenExpiration.
                    CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                    new TokenExpiration(getContext()).expireToken(false);
                } else {
                    loader.hide();
                    binding.shimmerLayout.stopShimmer();
                    binding.shimmerLayout.setVisibility(View.GONE);
                    // The server's own message is shown in the no-data area.
                    showErrorLayout(sys.getString("message"));
                }
                
            } catch (Exception e) {
                // Missing JSON keys, date split or parse errors and bad recurrence ids all land
                // here. Rows already parsed are discarded, because initData is never reached.
                Log.i("history_error", e.toString());
                loader.hide();
                if (binding.shimmerLayout != null) {
                    binding.shimmerLayout.stopShimmer();
                    binding.shimmerLayout.setVisibility(View.GONE);
                }
                showErrorLayout("Error loading BOD History");
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            // Network failures and timeouts reach this listener rather than the response one, and
            // show the same generic error as a parse failure.
            Log.i("Volley Response", "error" + error);
            loader.hide();
            binding.shimmerLayout.stopShimmer();
            binding.shimmerLayout.setVisibility(View.GONE);
            showErrorLayout("Error loading BOD History");
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("customertype", PrefUtil.getUserType().toLowerCase());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("calltype", "SPEEDUPREPORT");
                Log.i("bod_history_params", "bod_history_params:" + params.keySet());
                return params;
            }
            
        };
        // Sets a 100000 ms initial timeout, with Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // If the fragment is detached, getContext() is null and the request is silently not sent.
        if (getContext() != null) {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(getContext());
            // The shared tag lets onDestroyView cancel this request together with the two cancel
            // calls.
            postRequest.setTag("BodHistoryFragmentAPICall");
            requestQueue.add(postRequest);
        }
    }
    
    /**
     * The loader is shown before sending. On success the cached landing data is refreshed and the
     * recurring-cancel button is hidden, since the service no longer recurs.
     */
    public void cancelBodRecursive() {
        loader.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, cancelSpeedUpRecursiveAPI,
                response -> {
                    try {
                        Log.i("cancel_bod_recursive", "cancel_bod_recursive: " + response);
                        loader.hide();
                        JSONObject sys = new JSONObject(response);
                        
                        if (sys.getString("responsetype").equalsIgnoreCase("success")) {
                            // retrieveLandingData is started here, before the success dialog is
                            // shown.
                            new LandingDataService(getContext()).retrieveLandingData();
                            loader.hide();
                            binding.btnCancelRec.setVisibility(View.GONE);
                            CustomDialog.showDialog(getContext(), "success", "BOD for all future months has been cancelled", "Okay", null, null, null, false);
                            // The hint is posted on the main looper 4000 ms later. getActivity()
                            // is checked again because the fragment may have been detached by
                            // then.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                if (getActivity() != null)
                                    ((MainActivity) getActivity())
                                            .showSnackBar(getContext(), "If you wish to cancel scheduled BOD for this month, please click on cancel button from " + "report", "info");
                            }, 4000);
                        } else if (sys.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                            CustomToast.showToast(getContext(), sys.getString("message"), "error");
                            new TokenExpiration(getContext()).expireToken(false);
                        } else {
                            loader.hide();
                            CustomDialog.showDialog(getContext(), "warning", sys.getString("message"), "Okay", null, null, null, false);
                        }
                        
                    } catch (Exception e) {
                        Log.i("cancel_locking_error", e.toString());
                        loader.hide();
                        CustomDialog.showDialog(getContext(), "error", "Speed Up Cancellation Failed", "Okay", null, null, null, false);
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
            Log.i("Volley Response", "error" + error);
            loader.hide();
            CustomDialog.showDialog(getContext(), "error", "Speed Up Cancellation Failed", "Okay", null, null, null, false);
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                // customertype is not sent here, unlike the history call; calltype
                // SPEEDUPCANCELLATION selects this action.
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("calltype", "SPEEDUPCANCELLATION");
                Log.i("cancel_bod_params", "cancel_bod_rec_params:" + params.keySet());
                return params;
            }
            
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(getContext());
            postRequest.setTag("BodHistoryFragmentAPICall");
            requestQueue.add(postRequest);
        }
    }
    
    /**
     * Cancels one session by sending its recurrence id as "id" with calltype CANCEL_SESSION. The
     * loader is hidden as soon as any response arrives, before it is parsed.
     */
    public void cancel_session(String receurrence) {
        loader.show();
        String url = verifySpeedUpHome;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        Log.i("cancel_bod_session", "cancel_bod_session: " + response);
                        loader.hide();
                        JSONObject sys = new JSONObject(response);
                        
                        if (sys.getString("responsetype").equalsIgnoreCase("success")) {
                            // Both callbacks passed to the dialog run the same reload: hide the
                            // list, restart the shimmer and request the history again, so the list
                            // shows the state after the cancel.
                            CustomDialog.showDialog(getContext(), "success", sys.getString("message"), "Okay", null, () -> {
                                binding.recyclerView2.setVisibility(View.GONE);
                                binding.shimmerLayout.setVisibility(View.VISIBLE);
                                binding.shimmerLayout.startShimmer();
                                getBodHistory();
                            }, () -> {
                                binding.recyclerView2.setVisibility(View.GONE);
                                binding.shimmerLayout.setVisibility(View.VISIBLE);
                                binding.shimmerLayout.startShimmer();
                                getBodHistory();
                            }, false);
                        } else if (sys.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                            CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                            new TokenExpiration(getContext()).expireToken(false);
                        } else {
                            // A failure message from the server is shown as a warning, and the
                            // list is left as it was.
                            CustomDialog.showDialog(getContext(), "warning", sys.getString("message"), "Okay", null, null, null, false);
                        }
                        
                    } catch (Exception e) {
                        Log.i("cancel_bod_error", e.toString());
                        loader.hide();
                        CustomDialog.showDialog(getContext(), "error", "An Error occured while cancellation of session.", "Okay", null, null, null, false);
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
            Log.i("Volley Response", "error" + error);
            loader.hide();
            CustomDialog.showDialog(getContext(), "error", "An Error occured while cancellation of session.", "Okay", null, null, null, false);
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", receurrence);
                params.put("calltype", "CANCEL_SESSION");
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                Log.i("cancel_bod_params", "cancel_bod_params:" + params.keySet());
                return params;
            }
            
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy
                .DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(getContext());
            postRequest.setTag("BodHistoryFragmentAPICall");
            requestQueue.add(postRequest);
        }
    }
    
    @Override
    public void onItemClick(BODHistory item) {
        Log.i("selected_session", "selected_session:" + item.getRecurrenceId());
        FirebaseLogs.trackEvent(getContext(), "cancel_speedup_session");
        CustomDialog.showDialog(getContext(), "warning", "Are you sure you want to delete the session?", "Delete", "Cancel", () -> cancel_session(item.getRecurrenceId()), null, false);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The screen view is logged on every resume, not only on first creation.
        FirebaseLogs.trackScreenView(getContext(), "BodHistoryFragment", "BodHistoryFragment");
    }
    
    /**
     * All three URLs resolve to the same path; the server tells the actions apart by the calltype
     * parameter each request sends.
     */
    private void getAPIs() {
        historyAPI = getString(R.string.api_path_es) + getString(R.string.speed_up_api);
        verifySpeedUpHome = getString(R.string.api_path_es) + getString(R.string.speed_up_api);
        cancelSpeedUpRecursiveAPI = getString(R.string.api_path_es) + getString(R.string.speed_up_api);
    }
    
    /**
     * The loader must exist before any request callback runs. The MainActivity cast assumes that
     * activity hosts this fragment, and header changes are skipped when the fragment is detached.
     */
    private void initializations() {
        loader = new Loader(getContext());
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Speed Up History", true, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) getActivity()).hideShimmer();
        }
        // The recurring-cancel button starts hidden, and checkForRecursiveBOD reveals it once a
        // history response arrives.
        binding.btnCancelRec.setVisibility(View.GONE);
        binding.shimmerLayout.startShimmer();
        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the argument bundle when the fragment is destroyed.
        if (getArguments() != null)
            getArguments().clear();
    }
    
    @Override
    public void onDestroyView() {
        // Pending tagged requests are cancelled before binding is set to null, so Volley drops
        // their responses instead of delivering them to callbacks that use the binding.
        try {
            super.onDestroyView();
            if (requestQueue != null)
                requestQueue.cancelAll("BodHistoryFragmentAPICall");
            binding = null;
            
        } catch (Exception exception) {
            FirebaseLogs.recordException(exception);
        }
    }
    
    /**
     * Runs at the start of every history response. It only ever shows the button and never hides
     * it, and any parsing problem, such as too few entries or a missing key, is recorded and
     * leaves the button unchanged.
     */
    private void checkForRecursiveBOD() {
        try {
            // The recursive BOD flag is stored in entry 21 of the cached landing data
            JSONArray landingDataArray = new JSONArray(PrefUtil.getLandingData());
            // The flag must equal "Yes" exactly; any other value leaves the button hidden.
            if (landingDataArray.getJSONObject(21).getString("isRecursiveBOD").equals("Yes")) {
                binding.btnCancelRec.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            FirebaseLogs.recordException(exception);
        }
    }
    
    /**
     * Shows the shared no-data area with the error image and the given text; it does not change
     * the list's visibility.
     */
    private void showErrorLayout(String text) {
        binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
        binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);
        binding.noDataLayout.noDataText.setText(text);
    }
}
