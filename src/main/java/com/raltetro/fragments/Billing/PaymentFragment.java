/*
 * Builds a single payment card from the landing data cached in PrefUtil. onCreateView parses that
 * data as a JSON array and reads by position: amount and validity from index 5, status from 27,
 * payment date from 4 and billing history from 34. It then wraps the values in one Payment and
 * shows it through a PaymentAdapter. initializations has to run before parsing because the JSON
 * error path uses the dialog, coordinator and anchor view it sets up. Both the JSON and the
 * general failures are recorded to Crashlytics with the user id attached.
 */
package com.raltetro.fragments.Billing;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomAlertDialog;
import com.raltetro.R;
import com.raltetro.adapters.billing.PaymentAdapter;
import com.raltetro.models.Billing.Payment;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFragment extends Fragment {

    private RecyclerView recyclerView2;
    private View view;
    /**
     * Backing list handed to the adapter; initPaymentData empties and refills it before the
     * adapter is built.
     */
    private List<Payment> paymentData = new ArrayList<>();
    public Payment[] payment_array;
    public String net_payable;
    public String due_date;
    private CustomAlertDialog customAlertDialog;
    private CoordinatorLayout coordinatorLayout;
    private View anchorView;
    public int number_of_cards;
    public String payment_status;
    public String city;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";



    public String mParam1;
    public String mParam2;

    public PaymentFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the two strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2, which
     * Android keeps across fragment recreation.
     */
    public static PaymentFragment newInstance(String param1, String param2) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_payment, container, false);
        try {
            initializations();
            // The cached value is a JSON array whose meaning depends on fixed positions, so a
            // shorter array throws JSONException at the first missing index.
            String data_string = PrefUtil.getLandingData();

            Log.i("data received", "data received in payment fragment:" + data_string);
            try {
                JSONArray data_array = new JSONArray(data_string);
                Log.i("payment details", "payment details: " + data_array.get(5));
                JSONObject payment_data = data_array.getJSONObject(5);
                net_payable = payment_data.getString("GAMOUNT");
                // A PENDING status takes VALIDUPTO as the shown date; any other status takes
                // PAYMENTDATE from index 4.
                payment_status = data_array.getJSONObject(27).getString("PAYMENTSTATUS");
                if (payment_status.equalsIgnoreCase("PENDING")) {
                    due_date = payment_data.getString("VALIDUPTO");
                } else {
                    due_date = data_array.getJSONObject(4).getString("PAYMENTDATE");
                }
                // Keeps a value beginning "DD-MMM" as "MMM DD", so day 05 and month Mar becomes
                // "Mar 05". A string shorter than six characters throws in the outer catch, and no
                // card is shown.
                due_date = due_date.substring(3, 6) + " " + due_date.substring(0, 2);
                Log.i("due_date", "due_date:" + due_date);
                Log.i("net_payable", "net_payable:" + net_payable);

               // History can override the status only when the key exists, is non-null and is an
               // array; otherwise the status from index 27 stands.
               if((data_array.getJSONObject(34).isNull("BILLING_HISTORY")==false) &&(data_array.getJSONObject(34).get("BILLING_HISTORY") instanceof JSONArray)){
                   JSONArray billing_array = data_array.getJSONObject(34).getJSONArray("BILLING_HISTORY");
                   // Only the first history entry is checked, and overpaid wins over underpaid. A
                   // non-numeric amount throws NumberFormatException into the outer catch,
                   // skipping the card.
                   if(Double.parseDouble(billing_array.getJSONObject(0).getString("AMOUNTOVERPAID"))>0){
                       payment_status="OVERPAID";
                   }else if(Double.parseDouble(billing_array.getJSONObject(0).getString("REMAININGAMOUNT"))>0){
                       payment_status="UNDERPAID";
                   }
               }
               Log.i("BILLING","PAYMENT STATUS IS "+payment_status);
            } catch (JSONException e) {
                // Execution continues after this catch, so the card is still built with whatever
                // fields were set before the failure, null on a fresh fragment.
                Log.i("MYAPP", "unexpected JSON exception" + e);
                customAlertDialog.showErrorToast("Error in Loading Data", coordinatorLayout, anchorView);
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);

            }

            // Exactly one card is produced, whatever the data holds.
            payment_array = new Payment[]{
                    new Payment(net_payable, due_date, payment_status)

            };
            initPaymentData();
            initPaymentView();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return view;
    }


    private void initPaymentView() {
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 1);
        recyclerView2.setLayoutManager(layoutManager2);
        PaymentAdapter myPaymentAdapter = new PaymentAdapter(paymentData);
        recyclerView2.setAdapter(myPaymentAdapter);

    }


    private void initPaymentData() {
        Log.i("within payment data", "within init payment data");
        // Clearing first stops a second onCreateView on the same instance, such as a return from
        // the back stack, from adding a duplicate card.
        paymentData.clear();
        paymentData.addAll(Arrays.asList(payment_array));
    }

    private void initializations() {

        // The cast assumes the host is MainActivity; any other host throws ClassCastException into
        // the outer catch in onCreateView.
        if (((MainActivity) getActivity()) != null) {
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.white);
            anchorView = ((MainActivity) getActivity()).getNavMenu();
        }
        recyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        customAlertDialog = new CustomAlertDialog(getContext());
        coordinatorLayout = view.findViewById(R.id.coordinator_cont);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the arguments bundle in place once the fragment is destroyed.
        if (getArguments() != null) {
            getArguments().clear();
        }
    }
}
