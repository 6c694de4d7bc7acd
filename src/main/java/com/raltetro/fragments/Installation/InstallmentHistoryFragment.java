/*
 * Lists the customer's installment plans from cached landing data. onCreateView sets the activity
 * header and parses the JSON array returned by PrefUtil.getLandingData. It takes the element at
 * index 28 as an array of plan objects and turns each into an InstallmentHistory of item name,
 * amount and pending installments. The resulting payment_array is copied into paymentData, which a
 * one-column grid shows through InstallmentHistoryAdapter.
 */
package com.raltetro.fragments.Installation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.installation.InstallmentHistoryAdapter;
import com.raltetro.databinding.FragmentInstallmentHistoryBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Installation.InstallmentHistory;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstallmentHistoryFragment extends Fragment {
    private FragmentInstallmentHistoryBinding binding;

    public int number_of_cards;

    /**
     * REQUIRED TO POPULATE THE CARDS
     */
    public InstallmentHistory[] payment_array;
    /**
     * Backing list for the adapter, refilled from payment_array by initPaymentData.
     */
    private List<InstallmentHistory> paymentData = new ArrayList<>();


    // REQUIRED EMPTY CONSTRUCTOR
    public InstallmentHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentInstallmentHistoryBinding.inflate(inflater, container, false);

        try {

            initializations();


            String landingData = PrefUtil.getLandingData();
            // Bad landing data, an array shorter than 29 elements or a missing key in any plan
            // throws a JSONException. Then initPaymentData and initPaymentView are not reached, so
            // the RecyclerView gets no adapter.
            try {
                JSONArray jsonArray = new JSONArray(landingData);

                // When element 28 is not an array, for example a null or a string, the screen
                // shows an empty list instead of failing.
                if (jsonArray.get(28) instanceof JSONArray) {
                    jsonArray = jsonArray.getJSONArray(28);

                    payment_array = new InstallmentHistory[jsonArray.length()];
                    if(jsonArray.length() > 0){
                        for (int index = 0; index < jsonArray.length(); index++) {


                            JSONObject jsonObject = jsonArray.getJSONObject(index);

                            // All three values are read as strings, so numeric values are kept in
                            // their JSON text form.
                            String pendingInstallments = jsonObject.getString("PENDINGINSTALLMENTS");
                            String installationAmount = jsonObject.getString("INSTALLMENTAMOUNT");
                            String inventoryItemName = jsonObject.getString("ITEMNAME");





                            payment_array[index] = new InstallmentHistory(inventoryItemName, installationAmount, pendingInstallments);
                        }
                    }else{
                        payment_array = new InstallmentHistory[0];
                    }
                }else{
                    payment_array = new InstallmentHistory[0];
                }

                initPaymentData();
                initPaymentView();

            }catch(JSONException e){
                Log.i("JSON_EXCEPTION", "JSON_EXCEPTION:" + e);
                FirebaseLogs.recordException(e);
            }

        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }




        return binding.getRoot();
    }



    private void initPaymentView() {
        // A grid with one span lays the cards out in a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView2.setLayoutManager(layoutManager);
        InstallmentHistoryAdapter adapter = new InstallmentHistoryAdapter(paymentData);
        binding.recyclerView2.setAdapter(adapter);
    }

    private void initPaymentData() {
        Log.i("within payment data", "within init payment data");
        // Clearing first keeps a recreated view from appending a second copy of the plans.
        paymentData.clear();
        paymentData.addAll(Arrays.asList(payment_array));
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
            FirebaseLogs.trackScreenView(getContext(), "InstallmentHistoryFragment", "InstallmentHistoryFragment");
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    private void initializations() {
        if ((MainActivity)getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Billing", false, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The arguments are cleared on every destroy, including during configuration changes.
        if (getArguments() != null) {
            getArguments().clear();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            binding = null;//cleaning up binding
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }
}
