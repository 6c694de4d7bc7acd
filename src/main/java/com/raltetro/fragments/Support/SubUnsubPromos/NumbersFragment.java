/*
 * Loads the user's phone numbers and their promotional SMS subscription state from a POST
 * endpoint, shows them in a one-column list, and lets a tap on a row subscribe or unsubscribe that
 * number. onCreateView builds the three endpoint URLs and starts getNumbers. Its reply fills
 * payment_array, is copied into paymentData and is bound through a new PromosAdapter, which calls
 * back onItemClick. onItemClick logs an analytics event and calls updateNumber, which picks the
 * subscribe or unsubscribe endpoint, shows the server's reply in a dialog, records the outcome
 * through saveLogs and then reloads the list with getNumbers. Both requests share one lazily
 * created queue and one tag, so onDestroyView can cancel whatever is still pending.
 */
package com.raltetro.fragments.Support.SubUnsubPromos;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomAlertDialog;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Support.SubUnsubPromos.PromosAdapter;
import com.raltetro.models.Support.Promos;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NumbersFragment extends Fragment implements PromosAdapter.ItemListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public int number_of_cards;
    private int flag = 0;
    TextView view_heading;
    /**
     * The three API fields are filled in onCreateView by joining the api_path resource with an
     * endpoint resource; getNumbers and updateNumber read them, so both must run after
     * onCreateView has set them.
     */
    public String due_date, net_payable, payment_status, getMobileNoAPI, subNumberAPI, unsubNumberAPI;
    /**
     * Latest parsed server rows, replaced on each reply that parses as an array, then copied into
     * paymentData, which is the list the adapter is given.
     */
    public Promos[] payment_array;
    /**
     * Created by the first request that finds a context and reused after that; onDestroyView
     * cancels its tagged requests.
     */
    private RequestQueue requestQueue;
    private Logs data_obj;
    private Loader loader;
    private List<Promos> paymentData = new ArrayList<>();
    private RecyclerView recyclerView2;
    private CoordinatorLayout coordinatorLayout;
    private View anchorView;
    private FirebaseAnalytics mFirebaseAnalytics;

    private JSONObject logs_data = new JSONObject();

    private String mParam1;
    private String mParam2;

    private ShimmerFrameLayout shimmer;

    final Calendar myCalendar = Calendar.getInstance();
    final Calendar myCalendar2 = Calendar.getInstance();

    public NumbersFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NumbersFragment.
     */
    public static NumbersFragment newInstance(String param1, String param2) {
        // The two strings go into the arguments bundle, where onCreate reads them back, so they
        // survive the framework re-creating the fragment.
        NumbersFragment fragment = new NumbersFragment();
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
        View view = inflater.inflate(R.layout.fragment_installment_history, container, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        try {
            getMobileNoAPI = getString(R.string.api_path) + getString(R.string.sms_api);
            subNumberAPI = getString(R.string.api_path) + getString(R.string.sub_sms_api);
            unsubNumberAPI = getString(R.string.api_path) + getString(R.string.un_sub_sms_api);

            loader = new Loader(getContext());
            // Header, background and snackbar anchors come from the host only when it is attached;
            // otherwise coordinatorLayout and anchorView stay null and are passed as null to the
            // error toasts later.
            if((MainActivity)getActivity() != null) {
                coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
                anchorView = ((MainActivity) getActivity()).getNavMenu();
                ((MainActivity)getActivity()).adjustHeader("Support", false, R.color.black);
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
            }

            flag = 0;
            shimmer = view.findViewById(R.id.shimmer_layout);

            // The shimmer placeholder runs until getNumbers gets a reply; each reply path except
            // the Invalid Credentials one stops and hides it.
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();

            recyclerView2 = view.findViewById(R.id.recycler_view2);

            view_heading = view.findViewById(R.id.recent_bills);
            view_heading.setVisibility(View.GONE);

            // Any exception during this setup, including one thrown by getNumbers before its
            // request is queued, is recorded to Crashlytics and the inflated view is still
            // returned.
            getNumbers();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return view;
    }

    /**
     * A fresh one-column layout manager and adapter are created on every call, so a reload after
     * updateNumber rebinds the whole list rather than notifying changes; it must run after
     * initPaymentData. The same paymentData list is passed as both list arguments.
     */
    private void initPaymentView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView2.setLayoutManager(gridLayoutManager);


        // set the adapter
        PromosAdapter payment_history_adapter = new PromosAdapter(paymentData, this, paymentData);
        recyclerView2.setAdapter(payment_history_adapter);
    }

    private void initPaymentData() {
        Log.i("within payment data", "within init payment data");

        // Clearing first keeps repeated loads from appending duplicate rows; rows are copied in
        // server order.
        paymentData.clear();
        for (int i = 0; i < payment_array.length; i++) {
            paymentData.add(payment_array[i]);
        }
    }
    /**
     * Posts the stored user id, session id and token and handles three reply shapes: a JSON object
     * whose error is Invalid Credentials, a JSON array of rows, or anything else. For example a
     * reply of {"error":"Expired"} passes the brace check but not the credentials test, so new
     * JSONArray throws and the catch shows the error toast.
     */
    public void getNumbers() {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext());

        Log.i("numbers", "within_get_numbers");
        // Initialize a new StringRequest
        StringRequest r = new StringRequest(Request.Method.POST, getMobileNoAPI,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try{
                            Log.i("numbers", "numbers_response: "+response);
                            // The brace check keeps an array reply from being parsed as an object;
                            // only an exact Invalid Credentials message, after trimming, expires
                            // the token.
                            if(response.trim().startsWith("{") && response.trim().endsWith("}")) {
                                JSONObject error_body = new JSONObject(response);
                                if(!error_body.isNull("error") && error_body.getString("error").trim().equals("Invalid Credentials")){
                                    customAlertDialog.showErrorToast(error_body.getString("error").trim());
                                    TokenExpiration expire_token = new TokenExpiration(getContext());
                                    expire_token.expireToken(false);
                                    return;
                                }
                            }

                            JSONArray king = new JSONArray(response);
                            Log.i("numbers", "numbers_response" + king);
                            // An empty array only hides the placeholder; paymentData and the
                            // adapter keep whatever an earlier load put there.
                            if(king.length() > 0) {

                                payment_array = new Promos[king.length()];
                                for (int i = 0; i < king.length(); i++) {
                                    JSONObject history_obj = king.getJSONObject(i);
                                    // Each row needs both NUMBER and VALUE keys; a missing key
                                    // throws, the catch abandons the whole load, and paymentData
                                    // is left as it was.
                                    String number = history_obj.getString("NUMBER");
                                    String status = history_obj.getString("VALUE");

                                    payment_array[i] = new Promos(number, status, "Number");

                                }

                                shimmer.stopShimmer();
                                shimmer.setVisibility(View.GONE);
                                loader.hide();
                                initPaymentData();
                                initPaymentView();
                            }
                            else{
                                loader.hide();
                                shimmer.stopShimmer();
                                shimmer.setVisibility(View.GONE);
                            }
                        } catch(Exception e) {
                            Log.i("numbers_error", e.toString());
                            loader.hide();
                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);
                            customAlertDialog.showErrorToast("Error loading Numbers Information", coordinatorLayout, anchorView);
                            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network failures, timeouts and non-success HTTP statuses arrive here;
                        // unlike the parse failure path, nothing is sent to Crashlytics.
                        Log.i("Volley Response", "error" + error);
                        loader.hide();
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);
                        customAlertDialog.showErrorToast("Error loading Numbers Information", coordinatorLayout, anchorView);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("username", PrefUtil.getUserID());
                params.put("sessionid", PrefUtil.getSessionId());
                params.put("token", PrefUtil.getToken());
                params.put("platform", "RalteTro Android");

                Log.i("user_numbers_params", "user_numbers_params:" + params.keySet());

                return params;
            }
        };

        // The initial timeout is 100000 ms, that is 100 seconds per attempt, with Volley's default
        // retry count and backoff multiplier.
        r.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Without a context the request is dropped and the shimmer keeps running; the tag lets
        // onDestroyView cancel the request if it is still pending.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            r.setTag("NumbersFragmentAPICall");
            requestQueue.add(r);
        }

        flag = 1;
    }

    /**
     * Chooses the endpoint from subscriptionStatus: exactly "0" selects the unsubscribe URL and
     * the DISABLE log action, any other value selects subscribe and ENABLE. A null
     * subscriptionStatus throws on equals right after the loader is shown.
     */
    public void updateNumber(String number, String subscriptionStatus) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext());

        loader.show();
        String url;
        String saveLogsAction;
        if(subscriptionStatus.equals("0")) {
            url = unsubNumberAPI;
            saveLogsAction = "DISABLE";
        }
        else {
            url = subNumberAPI;
            saveLogsAction = "ENABLE";
        }
        // action is the value saveLogs records for every outcome of this one request.
        String action = saveLogsAction;
        StringRequest r = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject error_body;

                            Log.i("update_number", "update_number_response: "+response);
                            loader.hide();

                            // Invalid Credentials is logged as a completed call with a failed
                            // response before the token is expired, and the list is not reloaded
                            // on this path.
                            if(response.trim().startsWith("{") && response.trim().endsWith("}")) {
                                error_body = new JSONObject(response);
                                if(!error_body.isNull("error") && error_body.getString("error").trim().equals("Invalid Credentials")){
                                    customAlertDialog.showErrorToast(error_body.getString("error").trim());
                                    saveLogs(action, number, "success", "failure", "Invalid Credentials");
                                    TokenExpiration expire_token = new TokenExpiration(getContext());
                                    expire_token.expireToken(false);
                                    return;
                                }
                            }

                            // Success is recognised only by these two substrings, matched
                            // case-sensitively in the trimmed reply; any other text is shown under
                            // a Warning title and logged as a failure.
                            if(response.trim().contains("has been Subscribed successfully")) {

                                customAlertDialog.openDialog(response.trim(), "OKAY", "Success", false);
                                saveLogs(action, number, "success", "success", response.trim());
                            }
                            else if(response.trim().contains("has been un-subscribed successfully")) {

                                customAlertDialog.openDialog(response.trim(), "OKAY", "Success", false);
                                saveLogs(action, number, "success", "success", response.trim());
                            }
                            else{
                                customAlertDialog.openDialog(response.trim(), "OKAY", "Warning", false);
                                saveLogs(action, number, "success", "failure", response.trim());
                            }

                            // The list is reloaded after every reply that gets this far, success
                            // or warning, so the rows show the server's current state; the catch
                            // and the error listener do not reload.
                            getNumbers();

                        } catch(Exception e) {
                            Log.i("update_number_error", e.toString());
                            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                            FirebaseCrashlytics.getInstance().recordException(e);

                            loader.hide();
                            // The error text follows the requested direction, not the server
                            // reply.
                            if(subscriptionStatus.equals("0")) {
                                customAlertDialog.openDialog("An error occurred while unsubscribing the number", "OKAY", "Error", false);
                            }
                            else{
                                customAlertDialog.openDialog("An error occurred while subscribing the number", "OKAY", "Error", false);
                            }
                            saveLogs(action, number, "success", "failure", e.toString());
                        }
                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("Volley Response", "error" + error);

                        loader.hide();
                        customAlertDialog.openDialog("An error occurred while updating Number", "OKAY", "Error", false);

                        // Only a network or HTTP failure logs apiResult as failure; every reply
                        // that arrives logs success there and carries the outcome in apiResponse.
                        saveLogs(action, number, "failure", "failure", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // This endpoint takes userid and cellNo, whereas getNumbers sends the user id
                // under the username key.
                params.put("userid", PrefUtil.getUserID());
                params.put("cellNo", number);
                params.put("sessionid", PrefUtil.getSessionId());
                params.put("token", PrefUtil.getToken());
                params.put("platform", "RalteTro Android");

                Log.i("update_number_params", "update_number_params:" + params.keySet());

                return params;
            }
        };

        r.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            r.setTag("NumbersFragmentAPICall");
            requestQueue.add(r);
        }
    }

    /**
     * item.promo() is passed as the cellNo value and item.isSubscribed() as the status that picks
     * the endpoint.
     */
    @Override
    public void onItemClick(Promos item) {
        Log.i("selected_email", "selected_email_address:" + item.promo());

        String eventName;
        if(item.promo().equals("1")) {
            eventName = "Subscribe";
        } else {
            eventName = "Unsubscribe";
        }

        Bundle bundle = new Bundle();
        mFirebaseAnalytics.setUserId(PrefUtil.getUserID());
        // The event is "Subscribe_promotional_sms" only when promo() is "1", otherwise
        // "Unsubscribe_promotional_sms".
        mFirebaseAnalytics.logEvent(eventName.concat("_promotional_sms"), bundle);

        updateNumber(item.promo(), item.isSubscribed());
    }
    /**
     * Builds a fresh record on each call with fixed type SMS and category PROMOTION plus the
     * caller's action, number and outcome, and hands it to Logs with the logs path joined to the
     * notification settings endpoint. Any failure, such as a null login id throwing on trim or
     * getString throwing on a detached fragment, is only recorded to Crashlytics.
     */
    private void saveLogs(String action, String phoneNumber, String apiResult, String apiResponse, String apiResponseMessage){
        try {
            logs_data = new JSONObject();


            logs_data.put("type", "SMS");
            logs_data.put("category", "PROMOTION");
            logs_data.put("action", action);
            logs_data.put("phoneNumber", phoneNumber);
            logs_data.put("apiResult", apiResult);
            logs_data.put("apiResponse", apiResponse);
            logs_data.put("apiResponseMessage", apiResponseMessage);
            logs_data.put("loginId", PrefUtil.getLoginId().trim());

            data_obj = new Logs(getContext());
            data_obj.saveLogs(logs_data, getString(R.string.logs_api_path) + getString(R.string.notification_setting_logs));
        } catch (
                Exception e) {
            Log.i("PERSONAL", "EXCEPTION HERE IS " + e.toString());
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onDestroy() {
        // After destruction the arguments bundle is emptied, so a later read of param1 or param2
        // on this instance finds nothing.
        super.onDestroy();
        Log.i("SERVICES", "LIFECYCLE IN DESTROY");

        if (getArguments() != null) {
            getArguments().clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling by tag stops Volley delivering pending getNumbers or updateNumber replies to
        // callbacks that use the destroyed view's shimmer, list and dialogs.
        super.onDestroyView();
        if(requestQueue != null) {
            requestQueue.cancelAll("NumbersFragmentAPICall");
        }
    }
}
