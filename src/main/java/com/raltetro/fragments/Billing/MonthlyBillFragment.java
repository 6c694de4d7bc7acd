/*
 * Shows the current monthly bill, reading fixed indexes of the cached landing response, which is a
 * JSON array kept in PrefUtil. onCreateView parses it into the public status fields and renders
 * the amount, status and date. It then adds child fragments for the parked, overpaid,
 * payment-options and autobonus sections according to what the data holds. The buttons either open
 * OnlinePaymentFragment, open a bottom sheet that chooses between invoice and receipt, or fetch
 * the invoice PDF through a BillingService subclass whose callbacks open PDFViewer. onDestroyView
 * cancels the latest service and releases the binding.
 */
package com.raltetro.fragments.Billing;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.Loader;
import com.raltetro.R;
import com.raltetro.apiCalls.BillingService;
import com.raltetro.databinding.FragmentMonthlyBillBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Support.PDFViewer;
import com.raltetro.utils.PrefUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthlyBillFragment extends Fragment {

    /**
     * These fields are set by onCreateView and read later by the click listeners. payment_status
     * can be overwritten with OVERPAID or UNDERPAID from the billing history.
     */
    public String due_date, payment_status, net_payable, current_bill_number, current_reciept_no, billing_status;
    /**
     * show_autobonus starts as null and is only ever set to true. The other three flags start
     * false, and because they are instance fields they keep their values if the view is created
     * again.
     */
    public Boolean show_autobonus, mIsRestoredFromBackstack = false, showParkedAmount = false, showExtraAmount=false;
    private FragmentMonthlyBillBinding binding;
    private Loader loader;
    private BillingService billingService;


    private static final String ARG_PARAM1 = "param1";
      private static final String ARG_PARAM2 = "param2";



      /**
       * Packs both values into the argument bundle; the rest of the class gets its data from
       * PrefUtil.
       */
      public static MonthlyBillFragment newInstance(String param1, String param2) {
          MonthlyBillFragment fragment = new MonthlyBillFragment();
          Bundle args = new Bundle();
          args.putString(ARG_PARAM1, param1);
          args.putString(ARG_PARAM2, param2);
          fragment.setArguments(args);
          return fragment;
      }

   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMonthlyBillBinding.inflate(inflater, container, false);
        try
        {
            // This must run first because it creates the loader that seeCurrentBill shows and
            // hides.
            initializations();
            String landing_data_received = PrefUtil.getLandingData();
            Log.i("data received", "data received in payment fragment:" + landing_data_received);
            try {
                JSONArray array_landing_apiResponse;
                // The array is read at indexes up to 35, so it needs at least 36 entries. A
                // shorter array, or an entry of the wrong type, throws JSONException and goes to
                // the handler below.
                array_landing_apiResponse = new JSONArray(landing_data_received);
                Log.i("payment details", "payment details: " + array_landing_apiResponse.get(5));
                JSONObject landing_response_obj;
                landing_response_obj = array_landing_apiResponse.getJSONObject(5);
                due_date = landing_response_obj.getString("VALIDUPTO");
                net_payable = landing_response_obj.getString("GAMOUNT");
                current_bill_number = landing_response_obj.getString("INVOICENO");
                Log.i("h", "RECEIPT NO" + array_landing_apiResponse.get(4).toString());


                // JSONArray.get returns JSONObject.NULL for a JSON null, and its toString is
                // "null". That text check therefore stops getJSONObject(4) from being called on a
                // null entry. A null RECIEPTNO leaves current_reciept_no null.
                if (!array_landing_apiResponse.get(4).toString().equalsIgnoreCase("null")) {
                    Log.i("MYAPP", "IN HERE IF NOT NULL");
                    if(!array_landing_apiResponse.getJSONObject(4).isNull("RECIEPTNO")){
                        current_reciept_no = array_landing_apiResponse.getJSONObject(4).getString("RECIEPTNO");
                    }
                }
                // This block only parses and reformats the due date for logging. A ParseException
                // is recorded and the rest of the setup still runs.
                SimpleDateFormat formatting = new SimpleDateFormat("dd-MMM-yy", Locale.US);
                try {
                    Date string_to_date = formatting.parse(landing_response_obj.getString("VALIDUPTO"));
                    Log.i("std", "string_to_date:" + string_to_date);
                    SimpleDateFormat changed_format = new SimpleDateFormat("dd-MMM-yy", Locale.US);
                    String date_to_string = changed_format.format(string_to_date);
                    Log.i("std", "string_to_date:" + date_to_string);
                } catch (ParseException parseException) {
                    Log.i("MonthlyBillFragment","EXCEPTION IS"+parseException.getMessage());
                    FirebaseLogs.recordException(parseException);
                }

                Log.i("billing_status", "billing_status:" + array_landing_apiResponse.getString(20));
                // getString returns the text form of whatever entry 20 holds. A "Lock" or "lock"
                // substring in it later decides whether the autobonus section is added.
                billing_status = array_landing_apiResponse.getString(20);

                Log.i("payment_status_obj", "payment_status_object:" + array_landing_apiResponse.getJSONObject(27));
                payment_status = array_landing_apiResponse.getJSONObject(27).getString("PAYMENTSTATUS");

                // A PENDING bill shows VALIDUPTO as its date. Any other status shows PAYMENTDATE
                // from entry 4, or keeps VALIDUPTO when that entry is null.
                if (payment_status.equalsIgnoreCase("PENDING")) {
                    due_date = landing_response_obj.getString("VALIDUPTO");
                } else {
                    if (!array_landing_apiResponse.get(4).toString().equalsIgnoreCase("null")) {
                        due_date = array_landing_apiResponse.getJSONObject(4).getString("PAYMENTDATE");
                    }
                }


                // isNull is true for a missing key as well as a JSON null, and in both cases
                // showParkedAmount keeps its current value.
                if(!array_landing_apiResponse.getJSONObject(35).isNull("PARKED_BILLING_HISTORY")) {
                    if(array_landing_apiResponse.getJSONObject(35).get("PARKED_BILLING_HISTORY") instanceof JSONArray) {
                        showParkedAmount = true;
                    }
                    else {
                        showParkedAmount = false;
                    }
                }



                // Any array here turns on the extra-amount section, even an empty one; the
                // JSONException that follows an empty array still leaves the flag set.
                if (!array_landing_apiResponse.getJSONObject(34).isNull("BILLING_HISTORY")) {
                    if (array_landing_apiResponse.getJSONObject(34).get("BILLING_HISTORY") instanceof JSONArray) {
                        showExtraAmount = true;
                        JSONArray array = array_landing_apiResponse.getJSONObject(34).getJSONArray("BILLING_HISTORY");
                        // Only the first history entry decides the status, and overpaid wins over
                        // remaining. An empty array throws JSONException. A non-numeric amount
                        // throws NumberFormatException, which skips to the outer catch and
                        // leaves the screen unfilled.
                        if (Double.parseDouble(array.getJSONObject(0).getString("AMOUNTOVERPAID")) > 0) {
                            payment_status = "OVERPAID";
                        } else if (Double.parseDouble(array.getJSONObject(0).getString("REMAININGAMOUNT")) > 0)
                        {
                            payment_status = "UNDERPAID";
                        }
                    } else {
                        showExtraAmount = false;
                    }
                }

                // When only one of the two sections is shown, it fills its parent in both
                // dimensions. When both are shown, both keep the sizes from the layout.
                if(showParkedAmount && !showExtraAmount)
                {
                    LinearLayout.LayoutParams parkedParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    binding.parkedAmountFragment.setLayoutParams(parkedParams);
                }
                if(showExtraAmount && !showParkedAmount)
                {
                    LinearLayout.LayoutParams overpaidParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    binding.overpaidAmountFragment.setLayoutParams(overpaidParams);
                }



                try {
                    SimpleDateFormat formatted = new SimpleDateFormat("dd-MMM-yy", Locale.US);
                    Date date_obj = formatted.parse(landing_response_obj.getString("VALIDUPTO"));
                    // The difference is in milliseconds from midnight of the due date in the
                    // default time zone. Any positive value sets show_autobonus, even one
                    // millisecond past that midnight.
                    long no_of_days_pending = System.currentTimeMillis() - date_obj.getTime();
                    if (no_of_days_pending > 0) {
                        show_autobonus = true;
                    }
                } catch (ParseException parseException) {
                    Log.i("MonthlyBillFragment","EXCEPTION IS"+parseException.getMessage());
                   FirebaseLogs.recordException(parseException);
                }
            } catch (JSONException e) {
                // After a JSON error the snackbar is shown but the method does not return, so the
                // rendering below runs with the fields set so far. If payment_status is still
                // null, the equals call throws; the outer catch records it and the buttons get no
                // listeners.
                Log.i("MonthlyBillFragment","EXCEPTION IS"+e.getMessage());
                if((MainActivity)getActivity()!=null) {
                    ((MainActivity) getActivity()).showSnackBar(getContext(),R.string.billing_data_error_msg,"error");
                }
                FirebaseLogs.recordException(e);
            }
            binding.netPayableValue.setText("Rs. " + net_payable);
            String status_str = "";
            // Only the exact spellings "Pending" and "PENDING" take the due branch. Every other
            // status is shown as paid, in red only for UNDERPAID and in green otherwise.
            if (payment_status.equals("Pending") || payment_status.equals("PENDING")) {
                binding.paymentStatusValue.setTextColor(Color.RED);
                // status_str is HTML rendered by Html.fromHtml below, with due_date inserted as it
                // is.
                status_str = "to be paid before  " + "<font color=\"@color/brown_orange\"><b> " + due_date + "</b></font>";
            } else  {
                if(payment_status.equalsIgnoreCase("UNDERPAID"))
                {
                    binding.paymentStatusValue.setTextColor(Color.RED);
                }else
                    binding.paymentStatusValue.setTextColor(ContextCompat.getColor(getContext(), R.color.green));

                status_str = "paid on  " + "<font color=\"@color/brown_orange\"><b> " + due_date + "</b></font>";
            }
            binding.paymentStatusValue.setText(payment_status);

           // The overload that takes a flag exists only from API 24 (N), so older versions use the
           // single-argument form.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.dueDate.setText(Html.fromHtml(status_str, Html.FROM_HTML_MODE_LEGACY));
            } else {
               binding.dueDate.setText(Html.fromHtml(status_str));
            }


            // Child fragments go through getChildFragmentManager into containers inside this
            // fragment's layout. Each replace clears whatever an earlier pass put into the same
            // container.
            if(showParkedAmount) {
                ParkedAmountFragment parkedAmountFragment = new ParkedAmountFragment();
                getChildFragmentManager().beginTransaction().replace(R.id.parked_amount_fragment, parkedAmountFragment).commit();
            }
            if(showExtraAmount) {
                OverpaidAmountFragment overpaidAmountFragment = new OverpaidAmountFragment();
                getChildFragmentManager().beginTransaction().replace(R.id.overpaid_amount_fragment, overpaidAmountFragment).commit();
            }

            // The payment options section is added every time, whatever the status.
            PaymentOptionsFragement fragement = new PaymentOptionsFragement();

            getChildFragmentManager().beginTransaction().replace(R.id.payment_options_fragment, fragement).commit();
            Log.i("h", "CHECK HERE IN FRAGMENT");
            // The autobonus section depends only on billing_status, not on show_autobonus.
            if (billing_status.contains("Lock") || billing_status.contains("lock")) {
                AutobonusFragment autobonus = new AutobonusFragment();
                getChildFragmentManager().beginTransaction().replace(R.id.autobonus_fragment, autobonus).commit();
            }
            // Navigates to the online payment screen, passing this fragment's name and no bundle.
            binding.btnPayBill.setOnClickListener(v -> {
                FirebaseLogs.trackEvent(getContext(),"pay_bill");
                OnlinePaymentFragment onlinePaymentFragment = new OnlinePaymentFragment();
                    if((MainActivity)getActivity()!=null) {
                        ((MainActivity) getActivity()).replaceFragment(onlinePaymentFragment, "OnlinePaymentFragmentTag","MonthlyBillFragment",false,true,null);
                    }

            });
            binding.btnSeeDetails.setOnClickListener(v -> {
                Log.i("h", "BUTTON SEE DETAILS CLICKED");
                // contains("PAID") also matches OVERPAID and UNDERPAID, so those statuses get the
                // invoice-or-receipt sheet. PENDING goes straight to the invoice PDF.
                if (payment_status.contains("PAID")) {
                    showBottomSheetDialog(current_bill_number, current_reciept_no);

                } else {
                    FirebaseLogs.trackEvent(getContext(),"view_invoice");
                    seeCurrentBill(current_bill_number);
                }

            });
        }catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    /**
     * Each call builds a new anonymous BillingService and stores it in billingService, so
     * onDestroyView can cancel the latest one. Both callbacks hide the loader first. On success,
     * the returned file name is passed to PDFViewer as both url and file_name.
     */
    private void seeCurrentBill(String current_bill_number) {

        loader.show();
        billingService = new BillingService(getContext(), "CurrentBillAPITag") {
            @Override
            public void getInvoiceData(String fileName) {
                super.getInvoiceData(fileName);
                MonthlyBillFragment.this.loader.hide();
                PDFViewer pdfViewer = new PDFViewer();

                Bundle bundle = new Bundle();
                bundle.putString("source","Current Bill");
                bundle.putString("url", fileName);
                bundle.putString("file_name",fileName);

                if((MainActivity)MonthlyBillFragment.this.getActivity()!=null) {
                    ((MainActivity) MonthlyBillFragment.this.getActivity()).replaceFragment(pdfViewer, "PDFViewerTag","BillHistoryFragment",true,true,bundle);
                }
            }

            @Override
            public void onErrorProceed(String message, String type) {
                super.onErrorProceed(message, type);
                MonthlyBillFragment.this.loader.hide();
                // On failure, a dialog shows the service's message and type.
                CustomDialog.showDialog(MonthlyBillFragment.this.getContext(),type,message,"Okay",null,null,null,false);
            }
        };

        billingService.getCurrentBill(current_bill_number);
    }

    /**
     * Invoice goes to seeCurrentBill with invoiceNo, and receipt goes to seeCurrentReceipt. Each
     * choice dismisses the sheet after starting its action.
     */
    private void showBottomSheetDialog(String invoiceNo, String receipt_no) {

        BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(getContext(),R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.billing_bottom_sheet);

        TextView invoiceTextView = (TextView)bottomSheetDialog.findViewById(R.id.viewInvoice);
        TextView receiptTextView = (TextView)bottomSheetDialog.findViewById(R.id.viewReceipt);


        LinearLayout close_linear=(LinearLayout)bottomSheetDialog.findViewById(R.id.rel_layout);
        int height = requireActivity().getResources().getDisplayMetrics().heightPixels;
        bottomSheetDialog.show();

        invoiceTextView.setOnClickListener(v1 ->{
            FirebaseLogs.trackEvent(getContext(),"view_invoice");
            seeCurrentBill(invoiceNo);

            bottomSheetDialog.dismiss();
                }
        );
        receiptTextView.setOnClickListener(v1 ->{
                    FirebaseLogs.trackEvent(getContext(),"view_receipt");
            seeCurrentReceipt(receipt_no);
            bottomSheetDialog.dismiss();

        });
    }
    /**
     * receipt_no can be null when entry 4 had no RECIEPTNO, and it is still put in the bundle. The
     * same bundle is set as the arguments and also passed to replaceFragment.
     */
    public void seeCurrentReceipt(String receipt_no)
    {
        ReceiptFragment onlinePaymentFragment = new ReceiptFragment();
        Bundle bundle = new Bundle();
        bundle.putString("receipt_no", receipt_no);
          onlinePaymentFragment.setArguments(bundle);
          if((MainActivity)getActivity()!=null) {
              ((MainActivity) getActivity()).replaceFragment(onlinePaymentFragment, "MonthlyInvoiceFragmentTag", "MonthlyBillFragment",true,true,bundle);
          }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            FirebaseLogs.trackScreenView(getContext(),"MonthlyBillFragment","MonthlyBillFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroyView() {
        try
        {
            super.onDestroyView();
            // onDestroyView also runs when the fragment is moved to the back stack, so this flag
            // records that the view has been torn down at least once.
            mIsRestoredFromBackstack = true;
            Log.i("on_destroy_view", "on_destroy_view_in_destroy:" + mIsRestoredFromBackstack);

            if (billingService != null) {

                // Only the latest service started by seeCurrentBill is cancelled, because earlier
                // ones were overwritten in this field.
                billingService.cancelAPICalls();
            }
            // The binding refers to the destroyed view; the next onCreateView inflates a new one.
            binding = null;
        }catch (Exception e)
        {
            FirebaseLogs.recordException(e);
        }
    }
    private void initializations(){

        // The loader needs a context, so it is created here during onCreateView rather than at
        // construction.
        loader = new Loader(getContext());
        if((MainActivity)getActivity()!=null) {
            ((MainActivity) getActivity()).adjustHeader("Billing",false,R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The argument bundle is cleared once the fragment is destroyed, as the other billing
        // fragments also do.
        if (getArguments() != null){
            getArguments().clear();
        }
    }
}
