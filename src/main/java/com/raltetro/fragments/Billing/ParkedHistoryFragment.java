/*
 * Lists every parked billing item from cached landing data in a single-column RecyclerView.
 * onCreateView builds one ParkedHistory per entry of entry 35's PARKED_BILLING_HISTORY array,
 * using INVOICEITEMNAME and AMOUNT as strings. It copies those into the adapter's backing list,
 * then attaches the adapter. A non-array value produces an empty list. A JSON error is logged and
 * recorded, and no adapter is set.
 */
package com.raltetro.fragments.Billing;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.billing.ParkedHistoryAdapter;
import com.raltetro.databinding.FragmentInstallmentHistoryBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Billing.ParkedHistory;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParkedHistoryFragment extends Fragment {

    public int number_of_cards;
    public ParkedHistory[] payment_array;

    private TextView viewTitle;

    private View view;

    /**
     * Backing list handed to the adapter; initPaymentData refills it in place.
     */
    private List<ParkedHistory> paymentData = new ArrayList<>();

    private RecyclerView recyclerView2;

    private FragmentInstallmentHistoryBinding binding;

    public ParkedHistoryFragment() {
        // Required empty public constructor
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ParkedHistoryFragment.
     */
    public static ParkedHistoryFragment newInstance(String param1, String param2) {
        ParkedHistoryFragment fragment = new ParkedHistoryFragment();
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


        binding = FragmentInstallmentHistoryBinding.inflate(inflater, container, false);
        try {
            initializations();
            String data = PrefUtil.getLandingData();


            JSONArray landing_array = null;
            try {
                landing_array = new JSONArray(data);
                // There is no isNull check here: get throws JSONException for an absent key, while
                // JSON null returns JSONObject.NULL and falls to the empty-list branch.
                if (landing_array.getJSONObject(35).get("PARKED_BILLING_HISTORY") instanceof JSONArray) {

                    JSONArray payment_status = landing_array.getJSONObject(35).getJSONArray("PARKED_BILLING_HISTORY");

                    // Sized to the entry count, so an empty JSON array already gives a zero-length
                    // array before the length check.
                    payment_array = new ParkedHistory[payment_status.length()];

                    if (payment_status.length() > 0) {
                        for (int i = 0; i < payment_status.length(); i++) {
                            JSONObject status = payment_status.getJSONObject(i);
                            String amount_parked = status.getString("AMOUNT");
                            String parked_item = status.getString("INVOICEITEMNAME");
                            // Item name goes first and amount second in the constructor; both stay
                            // unparsed strings.
                            payment_array[i] = new ParkedHistory(parked_item, amount_parked);
                        }

                    } else {
                        payment_array = new ParkedHistory[0];

                    }
                } else {
                    payment_array = new ParkedHistory[0];

                }
                // Data is copied before the view step so the adapter receives a filled list.
                initPaymentData();
                initPaymentView();

            } catch (JSONException e) {
                Log.i("JSON_EXCEPTION", "JSON_EXCEPTION:" + e);
                FirebaseLogs.recordException(e);
            }

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    //Initialize Payment View
    private void initPaymentView() {
        // A span count of 1 puts one item per row, like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView2.setLayoutManager(gridLayoutManager);
        ParkedHistoryAdapter adapter = new ParkedHistoryAdapter(paymentData);
        binding.recyclerView2.setAdapter(adapter);


    }

    //Initialize Payment Data
    private void initPaymentData() {
        Log.i("within payment data", "within init payment data");

        // Clearing first keeps rows from doubling when the view is recreated; for example, 3
        // entries stay 3 rows instead of becoming 6.
        paymentData.clear();
        paymentData.addAll(Arrays.asList(payment_array));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, not only the first show.
        FirebaseLogs.trackScreenView(getContext(), "ParkedHistoryFragment", "ParkedHistoryFragment");
    }


    private void initializations() {

        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Billing", true, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
        // Reuses the installment history layout, so its heading is retitled and resized here.
        binding.recentBills.setText("Parked Amount");
        binding.recentBills.setTextSize(16);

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
            // Drops the binding after the view is destroyed so the fragment holds no reference to
            // the dead hierarchy.
            binding = null;

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }


    }
}
