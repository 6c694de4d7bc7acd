/*
 * Fetches the available payment methods from the backend and shows them as a four-column grid
 * whose items open each method's web page. onCreateView sets the background and sends a POST
 * through Volley. The response listener hides the shimmer, builds one PaymentOptions per entry of
 * the data array and binds them to the RecyclerView. An "Invalid Credentials" message expires the
 * session token, and other failures hide the label and show an error snackbar. The fragment serves
 * as the adapter's click listener, and the pending request is cancelled by tag when the view is
 * destroyed.
 */
package com.raltetro.fragments.Billing;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.OpenWebPage;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.billing.PaymentOptionsAdapter;
import com.raltetro.databinding.FragmentPaymentOptionsBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Billing.PaymentOptions;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentOptionsFragement extends Fragment implements PaymentOptionsAdapter.ItemListener {


    /**
     * Filled by the response listener, then copied into dashboard_services_data, which the adapter
     * displays.
     */
    public PaymentOptions[] dashboard_services_array;

    public int number_of_cards;

    private FragmentPaymentOptionsBinding binding;

    private List<PaymentOptions> dashboard_services_data = new ArrayList<>();

    /**
     * Created lazily on the first request and reused; onDestroyView cancels pending work through
     * it.
     */
    private RequestQueue requestQueue;

    public PaymentOptionsFragement() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = FragmentPaymentOptionsBinding.inflate(inflater, container, false);
        try {
            initializations();
            getPaymentOptions();
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }


        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    //Get Payment Options

    private void getPaymentOptions() {
        Log.i("GET_PAYMENT_OPTIONS", "within get payment options");
        // The endpoint is built by joining two string resources.
        String URL = getString(R.string.api_path_new) + getString(R.string.get_payment_options_api);
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    Log.i("IN HERE", "CHECK IN FUNCTION" + response);
                    // Hidden as soon as any response arrives, before parsing, so the shimmer also
                    // goes away when parsing fails.
                    binding.shimmerLayout.setVisibility(View.GONE);

                    JSONObject data = new JSONObject(response);

                    // Compared ignoring case, so "SUCCESS" also counts. For other types, reading
                    // "message" throws when it is absent, which ends in the generic error
                    // snackbar.
                    if (data.getString("responsetype").equalsIgnoreCase("success")) {

                        JSONArray data_response = new JSONArray();
                        data_response = data.getJSONArray("data");

                        dashboard_services_array = new PaymentOptions[data_response.length()];

                        // Each entry needs all three keys; one missing key throws into the catch,
                        // so no partial grid is shown.
                        for (int i = 0; i < data_response.length(); i++) {

                            JSONObject object = data_response.getJSONObject(i);
                            String payment_method_name = object.getString("payment_method_name");
                            String payment_method_logo_svg = object.getString("payment_method_logo_svg");
                            String payment_method_url = object.getString("payment_method_url");
                            dashboard_services_array[i] = new PaymentOptions(payment_method_name, payment_method_logo_svg, payment_method_url);
                        }

                        // Data is copied before the view is built, since the adapter is created
                        // from the list.
                        initDashboardServicesData();
                        initDashboardServicesView();
                    } else if (data.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");

                        // Runs after the session-expired toast; the false argument is passed as
                        // is.
                        TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                        tokenExpiration.expireToken(false);

                    } else {
                        // Shows the server's own message text in the snackbar.
                        binding.shimmerLayout.setVisibility(View.GONE);
                        binding.paymentLabel.setVisibility(View.GONE);
                        if ((MainActivity) getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(), data.getString("message"), "error");

                        }

                    }
                } catch (Exception e) {
                    FirebaseLogs.recordException(e);
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.paymentLabel.setVisibility(View.GONE);
                    if ((MainActivity) getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Error while loading payment methods.", "error");
                    }
                }

            }
        }, (Response.ErrorListener) error -> {
            // Network errors and timeouts end here and get the same generic message as parse
            // failures.
            FirebaseLogs.recordException(error);
            binding.shimmerLayout.setVisibility(View.GONE);
            binding.paymentLabel.setVisibility(View.GONE);
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Error while loading payment methods.", "error");
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                // For a POST StringRequest, Volley sends these as a form-encoded body; every
                // session value is trimmed first.
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("action", "getPaymentMethods");
                return params;
            }
        };
        request.setTag("PaymentOptionsAPICall");
        // Each attempt may wait 200000 ms (200 seconds), and Volley's default retry count and
        // backoff multiplier govern any retries.
        int socketTime = 200000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTime,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(request);
    }

    //Initialize quick access view
    private void initDashboardServicesView() {
        Log.i("h", "CHECK HERE IN PAYMENT OPTIONS");

        // Four items per row. The adapter gets the same list twice and this fragment as its
        // ItemListener.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        binding.recyclerView3.setLayoutManager(gridLayoutManager);
        PaymentOptionsAdapter adapter = new PaymentOptionsAdapter(dashboard_services_data, this, dashboard_services_data);
        binding.recyclerView3.setAdapter(adapter);


    }

    //Initialize quick access Data
    private void initDashboardServicesData() {
        Log.i("within payment data", "within init payment data");

        // Clearing before addAll keeps a repeated response from duplicating grid items.
        dashboard_services_data.clear();
        dashboard_services_data.addAll(Arrays.asList(dashboard_services_array));
    }

    @Override
    public void onItemClick(PaymentOptions payment_options) {
        FirebaseLogs.trackEvent(getContext(), "view_payment_methods_details");
        OpenWebPage.openWebPage(getContext(), payment_options.getPaymentOptionUrl());
    }

    private void initializations() {
        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getArguments() != null) {
            getArguments().clear();
        }
    }
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Cancelling by tag keeps Volley from delivering a late response whose listener would
            // touch the view binding; any exception here is only recorded.
            requestQueue.cancelAll("PaymentOptionsAPICall");

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
