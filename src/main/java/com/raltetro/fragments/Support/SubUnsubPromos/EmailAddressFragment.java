/*
 * Shows the user's email addresses with their promotional-email subscription state, and lets a tap
 * flip one address between subscribed and unsubscribed. onCreateView starts a shimmer placeholder
 * and calls getEmailAddresses, which POSTs the session credentials and parses the JSON array reply
 * into payment_array. That array is then copied into paymentData and bound to a new PromosAdapter.
 * A tap reaches onItemClick, which logs an analytics event and calls updateEmail; updateEmail
 * POSTs to the subscribe or unsubscribe endpoint, shows the server's text in a dialog, records the
 * outcome through saveLogs and then reloads the list. Every request shares one lazily created
 * queue and one tag, so onDestroyView can cancel all of them at once.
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

/**
 * Registers itself as the adapter's ItemListener, so row taps come back to onItemClick in this
 * fragment.
 */
public class EmailAddressFragment extends Fragment implements PromosAdapter.ItemListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private CoordinatorLayout coordinatorLayout;
    private RequestQueue requestQueue;
    private View anchorView;
    private String getEmailAPI;
    private String subAPI;
    private String unsubAPI;
    private Loader loader;
    /**
     * These public fields are never written in this class; payment_array is filled only by the
     * getEmailAddresses response handler.
     */
    public String payment_status;
    public String net_payable;
    public String due_date;
    public int number_of_cards;
    public Promos[] payment_array;
    private RecyclerView recyclerView2;
    TextView view_heading;
    private ShimmerFrameLayout shimmer;
    private JSONObject logs_data = new JSONObject();
    private Logs data_obj;
    /**
     * Holds the adapter's backing list. It is cleared and refilled from payment_array on each
     * successful load, not replaced, so the same list instance is passed to each new adapter.
     */
    private List<Promos> paymentData = new ArrayList<>();
    final Calendar myCalendar = Calendar.getInstance();
    final Calendar myCalendar2 = Calendar.getInstance();
    private FirebaseAnalytics mFirebaseAnalytics;




    public EmailAddressFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EmailAddressFragment.
     */
    public static EmailAddressFragment newInstance(String param1, String param2) {
        // Stores both parameters in the arguments bundle so that onCreate can read them back when
        // the fragment is recreated.
        EmailAddressFragment fragment = new EmailAddressFragment();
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

        // Analytics must be set up here because onItemClick logs through it without a null check.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        try {
            // Each endpoint URL is the shared api_path resource followed by a per-call suffix
            // resource.
            getEmailAPI = getString(R.string.api_path)+getString(R.string.email_addresses_api);
            subAPI = getString(R.string.api_path)+getString(R.string.sub_email_api);
            unsubAPI = getString(R.string.api_path)+getString(R.string.un_sub_email_api);
            loader = new Loader(getContext());

            // Header, background and the snackbar anchors are set only when the host is
            // MainActivity. Otherwise coordinatorLayout and anchorView stay null for the error
            // toasts.
            if ((MainActivity)getActivity() != null) {
                coordinatorLayout = ((MainActivity)getActivity()).getCoordinatorLayout();
                anchorView = ((MainActivity)getActivity()).getNavMenu();
                ((MainActivity)getActivity()).adjustHeader("Support", false, R.color.black);
                ((MainActivity)getActivity()).changeBackgroundColor(R.color.white);
            }

            // The shimmer placeholder shows while the first load runs. Each response path stops
            // and hides it.
            shimmer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_layout);
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
            recyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);

            view_heading = (TextView) view.findViewById(R.id.recent_bills);

            view_heading.setVisibility(View.GONE);
            // Starts the network load. The list is bound only once the response arrives, in
            // initPaymentData and then initPaymentView.
            getEmailAddresses();
        } catch (Exception e) {
            // Any setup failure is reported to Crashlytics with the user id attached. The inflated
            // view is still returned, possibly half set up.
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return view;
    }


    /**
     * Builds a fresh single-column grid and adapter on each call, so every reload rebinds the
     * whole list.
     */
    private void initPaymentView() {

        final GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 1);
        recyclerView2.setLayoutManager(layoutManager1);
        // paymentData is passed both as the display list and as a second argument to the adapter.
        PromosAdapter adapter = new PromosAdapter(paymentData,this, paymentData);
        recyclerView2.setAdapter(adapter);


    }

    /**
     * Must run before initPaymentView, because the adapter reads paymentData. payment_array must
     * be non-null here, which the caller guarantees by running this only after filling it.
     */
    private void initPaymentData() {
        Log.i("within payment data","within init payment data");

        Promos item;
        paymentData.clear();

        for (int i=0;i<payment_array.length;i++) {
            item = payment_array[i];
            paymentData.add(item);

        }

    }



    /**
     * Fetches the addresses with a form-encoded POST. It runs on first display and again after
     * every subscribe or unsubscribe from updateEmail.
     */
    public void getEmailAddresses() {
        Log.i("email_addresses","within_get_email_addresses");
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext());



        // Volley delivers both listeners on the main thread, which is why they can touch the
        // shimmer and the views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getEmailAPI, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {

                try {



                    Log.i("email_addresses","email_addresses_response: "+response);


                    // An object-shaped reply is checked only for the credentials error. Any other
                    // object falls through to the JSONArray parse below, which throws, and the
                    // catch then shows "Error loading Email Addresses".
                    if(response.trim().startsWith("{")&&response.trim().endsWith("}")) {
                        JSONObject jsonRootObject = new JSONObject(response);
                        if (!jsonRootObject.isNull("error")) {
                            String error = jsonRootObject.getString("error");
                            error = error.trim();
                            // An expired session shows the message and expires the token. It
                            // returns without hiding the shimmer.
                            if (error.equals("Invalid Credentials")) {
                                customAlertDialog.showErrorToast(error);
                                TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                                tokenExpiration.expireToken(false);
                                return;

                            }
                        }
                    }


                    JSONArray jsonArray = new JSONArray(response);
                    Log.i("email_addresses","email_addresses_response"+jsonArray);
                    Log.i("email_addresses","email_addresses_array_length: "+jsonArray.length());

                    String email;

                    String is_subscribed;

                    // On an empty array, only the placeholder is hidden and no adapter is set, so
                    // rows from an earlier load stay on screen.
                    if (jsonArray.length() > 0) {
                        // Each element must carry string fields EMAIL and VALUE. A missing key
                        // throws and lands in the catch. For example, two elements give two
                        // Promos, each tagged "Email".
                        payment_array = new Promos[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            email= jsonObject.getString("EMAIL");
                            is_subscribed= jsonObject.getString("VALUE");
                            payment_array[i] = new Promos(email,is_subscribed,"Email");
                        }
                        // Hides the loader that updateEmail showed when this fetch is a reload
                        // after an update.
                        loader.hide();
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);
                        initPaymentData();
                        initPaymentView();
                    }
                    else {

                        loader.hide();
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    // Parse or setup failures hide the progress UI, show a snackbar-style toast
                    // anchored to the host views, and report to Crashlytics.
                    Log.i("emails_error",e.toString());
                    loader.hide();
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    customAlertDialog.showErrorToast("Error loading Email Addresses", coordinatorLayout, anchorView);
                    FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport or HTTP failure gets the same UI cleanup as a parse error but is not
                // sent to Crashlytics.
                Log.i("Volley Response","error"+error);
                loader.hide();
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                customAlertDialog.showErrorToast("Error loading Email Addresses", coordinatorLayout, anchorView);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields in the POST body. Only the key names are logged, not the
                // token values.
                Map<String, String> params = new HashMap<>();
                params.put("username", PrefUtil.getUserID());
                params.put("sessionid", PrefUtil.getSessionId());
                params.put("token",PrefUtil.getToken());
                params.put("platform","RalteTro Android");
                Log.i("email_address_params","email_address_params:"+params.keySet());
                return params;
            }
        };

        // The first attempt gets a 100 000 ms (100 s) timeout, with Volley's default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Without a context (fragment detached) the request is silently dropped. The queue is
        // created once and reused by later calls.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // The shared tag lets onDestroyView cancel in-flight fetches and updates together.
            stringRequest.setTag("EmailFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }










    /**
     * isSubscribed is the row's current VALUE string. Exactly "0" selects the unsubscribe endpoint
     * and the DISABLE log action; any other value, including null-safe mismatches, selects
     * subscribe and ENABLE.
     */
    public void updateEmail(final String email, final String isSubscribed) {
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext());

        // The loader stays visible until a response or error arrives, except on the credentials
        // path, which returns before hiding it.
        loader.show();

        String api_url;
        String log_action;
        if (isSubscribed.equals("0")) {
            api_url = unsubAPI;
            log_action = "DISABLE";
        }
        else {
            api_url = subAPI;
            log_action = "ENABLE";
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, api_url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {

                try {


                    Log.i("update_email","update_email_response: "+response);


                    // Same credentials check as the fetch. Here the failure is also logged with
                    // the transport marked "success" and the outcome marked "failure".
                    if(response.trim().startsWith("{")&&response.trim().endsWith("}")) {
                        JSONObject jsonRootObject = new JSONObject(response);
                        if (!jsonRootObject.isNull("error")) {
                            String error = jsonRootObject.getString("error");
                            error = error.trim();
                            if (error.equals("Invalid Credentials")) {
                                customAlertDialog.showErrorToast(error);
                                saveLogs(log_action,email,"success","failure","Invalid Credentials");
                                TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                                tokenExpiration.expireToken(false);
                                return;

                            }
                        }



                    }

                    // Success is judged only by substring matching on the plain-text reply. Any
                    // other text, including an unrecognised JSON object, is shown as a Warning
                    // dialog and logged as a failure.
                    loader.hide();

                    if(response.trim().contains("has been Subscribed successfully")) {
                        customAlertDialog.openDialog(response.trim(), "OKAY", "Success", false);
                        saveLogs(log_action,email,"success","success",response.trim());

                    }
                    else if(response.trim().contains("has been un-subscribed successfully")) {
                        customAlertDialog.openDialog(response.trim(), "OKAY", "Success", false);
                        saveLogs(log_action,email,"success","success",response.trim());

                    }
                    else {
                        customAlertDialog.openDialog(response.trim(), "OKAY", "Warning", false);
                        saveLogs(log_action,email,"success","failure",response.trim());

                    }

                    // Reloads the list so the rows show the server's new state. The reload runs
                    // whether the update succeeded or not.
                    getEmailAddresses();


                } catch (Exception e) {
                    // Reached when the reply cannot be read. The dialog wording follows the same
                    // "0" test that chose the endpoint.
                    Log.i("emails_error",e.toString());
                    FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    loader.hide();
                    if (isSubscribed.equals("0")) {
                        customAlertDialog.openDialog("An error occurred while unsubscribing the email", "OKAY", "Error", false);
                    }
                    else {
                        customAlertDialog.openDialog("An error occurred while subscribing the email", "OKAY", "Error", false);
                    }
                    saveLogs(log_action,email,"success","failure",e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Volley Response","error"+error);
                loader.hide();
                customAlertDialog.openDialog("Error Updating Email Addresses", "OKAY", "Error", false);
                // A Volley error is the only path that logs the transport result as "failure".
                saveLogs(log_action,email,"failure","failure",error.toString());
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // This endpoint takes the user id under "userid", while the list fetch uses
                // "username".
                params.put("userid", PrefUtil.getUserID());
                params.put("email", email);
                params.put("sessionid", PrefUtil.getSessionId());
                params.put("token",PrefUtil.getToken());
                params.put("platform","RalteTro Android");
                Log.i("update_email_params","update_email_address_params:"+params.keySet());
                return params;
            }
        };

        // Same 100 s timeout and shared tag as the fetch, so an update is also cancelled if the
        // view is destroyed.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringRequest.setTag("EmailFragmentAPICall");
            requestQueue.add(stringRequest);
        }
    }



    @Override
    public void onItemClick(Promos item) {
        Log.i("selected_email","selected_email_address:"+item.promo());

        // The event name is built from the current VALUE. For example, "0" gives
        // "Unsubscribe_promotional_email", and anything else gives "Subscribe_promotional_email".
        String key = item.isSubscribed().equals("0") ? "Unsubscribe" : "Subscribe";

        Bundle bundle = new Bundle();
        mFirebaseAnalytics.setUserId(PrefUtil.getUserID());
        mFirebaseAnalytics.logEvent(key+"_promotional_email", bundle);

        // Passes the current state, not the desired one; updateEmail maps "0" to the unsubscribe
        // endpoint.
        updateEmail(item.promo(), item.isSubscribed());
    }


    /**
     * Sends one log record to the notification-settings log endpoint. api_result records whether
     * the request completed and api_response whether the operation succeeded, e.g. a Warning reply
     * logs ("success","failure").
     */
    private void saveLogs(String action, String email,String api_result, String api_response,String message) {

        try {

            // A new object is built on each call, so fields from a previous log never carry over.
            logs_data = new JSONObject();
            logs_data.put("type", "EMAILS");
            logs_data.put("category", "PROMOTION");
            logs_data.put("action", action);
            logs_data.put("email", email);
            logs_data.put("apiResult", api_result);
            logs_data.put("apiResponse", api_response);
            logs_data.put("apiResponseMessage", message);
            // Any failure while building or sending the record, such as getString after the
            // fragment has detached, is caught and reported. It never reaches the Volley
            // callbacks.
            logs_data.put("loginId", PrefUtil.getLoginId().trim());
            data_obj = new Logs(getContext());
            data_obj.saveLogs(logs_data,getString(R.string.logs_api_path)+getString(R.string.notification_setting_logs));

        } catch (Exception e) {
            Log.i("PERSONAL", "EXCEPTION HERE IS " + e.toString());
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("SERVICES", "LIFECYCLE IN DESTROY");
        // Clears the arguments bundle when the fragment is destroyed, so mParam1 and mParam2
        // cannot be re-read from it afterwards.
        Bundle args = getArguments();
        if (args != null) {
            args.clear();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (requestQueue != null) {
            // Cancelling by tag stops pending listeners from touching the shimmer, loader and
            // views after the view hierarchy is gone.
            requestQueue.cancelAll("EmailFragmentAPICall");
        }
    }


}
