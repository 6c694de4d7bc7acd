/*
 * Shows the bill history for a date range and opens an invoice PDF or a receipt when an entry is
 * tapped. onCreateView sets a default range, from the first day of the month two months back up to
 * today, and loads it through getBillingHistory. That method shows a shimmer and fills the
 * RecyclerView through initPaymentView once the BillingService callback delivers the list. The
 * date-range popup lets the user pick new start and end dates and reload with them. The flag field
 * records whether the current load came from the popup, and the error callback uses it to choose
 * between a snackbar and a dialog. onItemClick routes taps, and onDestroyView cancels both
 * services before releasing the binding.
 */
package com.raltetro.fragments.Billing;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.Loader;
import com.raltetro.R;
import com.raltetro.adapters.more.ReportsInfo.BillHistoryAdapter;
import com.raltetro.apiCalls.BillingService;
import com.raltetro.databinding.DateRangePopupBinding;
import com.raltetro.databinding.FragmentBillHistoryBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Support.PDFViewer;
import com.raltetro.models.Billing.BillHistory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BillHistoryFragment extends Fragment implements BillHistoryAdapter.ItemListener {

    public String billHistoryAPI;
    /**
     * Backing calendar for the start-date picker. It keeps the last picked date across popup
     * openings and starts at the time the fragment was created.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Backing calendar for the end-date picker, with the same rules as myCalendar.
     */
    final Calendar myCalendar2 = Calendar.getInstance();
    private FragmentBillHistoryBinding binding;
    private BillingService billHistoryService;
    private BillingService currentBillService;
    private CoordinatorLayout coordinatorLayout;
    private Loader loader;
    /**
     * 0 for the automatic first load and 1 once the popup's generate button has been used. The
     * error callback shows a snackbar for 0 and a dialog for 1.
     */
    private int flag = 0;
    /**
     * The current range as dd-MM-yyyy text. It is set to the defaults in onCreateView and
     * overwritten by the popup, which also pre-fills its fields from these two values.
     */
    private String fromDate;
    private String toDate;
    private View anchorView;


    public BillHistoryFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentBillHistoryBinding.inflate(inflater, container, false);
        try {
            getAPIs();
            initializations();

            // Locale.US keeps the dd-MM-yyyy output in ASCII digits whatever the device locale is,
            // the same format updateLabel writes.
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date currentDate = new Date();
            toDate = simpleDateFormat.format(currentDate);
            // Start date: go back two calendar months, then set the day to 1. A day in March gives
            // the first of January. A day in January rolls the year back and gives the first of
            // November.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -2);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date monthBack = calendar.getTime();
            fromDate = simpleDateFormat.format(monthBack);

            // Marks this as the automatic load, so a failure shows a snackbar rather than a
            // dialog.
            flag = 0;
            getBillingHistory(fromDate, toDate);

            binding.btnEnterDate.setOnClickListener(view -> displayDatePopup());

        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }


    /**
     * GridLayoutManager with a span count of 1 lays the items out as a single column. A new
     * adapter is built for each list received and replaces any earlier one. The shimmer stops once
     * the list is attached.
     */
    private void initPaymentView(List<BillHistory> billHistoryList) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView2.setLayoutManager(layoutManager);
        BillHistoryAdapter billHistoryAdapter = new BillHistoryAdapter(billHistoryList, this);
        binding.recyclerView2.setAdapter(billHistoryAdapter);
        hideShimmer();
    }

    /**
     * Each call creates a new BillingService and keeps only the latest in billHistoryService for
     * cancellation. Success arrives through getBillingData, which makes the list visible and binds
     * it. Failure hides the loader, the shimmer and the list together.
     */
    private void getBillingHistory(String startDate, String endDate) {
        showShimmer();
        billHistoryService = new BillingService(getContext(), "BillHistoryFragmentAPICall") {
            @Override
            public void getBillingData(List<BillHistory> billingHistoryList) {
                super.getBillingData(billingHistoryList);
                binding.recyclerView2.setVisibility(View.VISIBLE);
                initPaymentView(billingHistoryList);
            }

            @Override
            public void onErrorProceed(String message, String errorType) {
                try {
                    super.onErrorProceed(message, errorType);
                    loader.hide();
                    hideShimmer();
                    binding.recyclerView2.setVisibility(View.GONE);
                    // flag is read when the error arrives, so it reflects the most recent load
                    // request.
                    if (flag == 0) {
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(),
                                    message, "error");
                        }
                    }
                    else {
                        CustomDialog.showDialog(getContext(), errorType,
                                message, "Okay", null, null,
                                null, false);
                    }
                }catch (Exception e) {
                    FirebaseLogs.recordException(e);
                }
            }
        };
        billHistoryService.getBillingHistory(startDate, endDate);
    }


    /**
     * Builds a full-width, centered dialog with two date fields pre-filled from the current range.
     * Tapping a field opens a DatePickerDialog seeded from that field's calendar, not from the
     * field text. The chosen date is written back to the field through updateLabel. The generate
     * button then reloads using whatever text the fields hold.
     */
    private void displayDatePopup() {

        final Dialog dateRangeDialog = new Dialog(getContext());
        dateRangeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dateRangeDialog.getWindow().setGravity(Gravity.CENTER);

        final DateRangePopupBinding dateRangePopupBinding =
                DateRangePopupBinding.inflate(LayoutInflater.from(getContext()));
        dateRangeDialog.setContentView(dateRangePopupBinding.getRoot());

        // When a start date is chosen, the year, zero-based month and day go into myCalendar, so
        // the next picker opens there. The field shows the same date in dd-MM-yyyy form.
        final DatePickerDialog.OnDateSetListener date = (view2, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(dateRangePopupBinding.inputStartDate, myCalendar);
        };

        dateRangePopupBinding.inputStartDate.setText(fromDate);
        dateRangePopupBinding.inputEndDate.setText(toDate);
        // The picker opens only on ACTION_UP, and returning true consumes that event. Other touch
        // events return false and are handled as usual.
        dateRangePopupBinding.inputStartDate.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                new DatePickerDialog(getContext(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                return true;
            }
            return false;
        });

        // Mirrors the start-date listener for the end field, using myCalendar2.
        final DatePickerDialog.OnDateSetListener date2 = (view22, year, monthOfYear, dayOfMonth) -> {
            myCalendar2.set(Calendar.YEAR, year);
            myCalendar2.set(Calendar.MONTH, monthOfYear);
            myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(dateRangePopupBinding.inputEndDate, myCalendar2);
        };

        dateRangePopupBinding.inputEndDate.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                new DatePickerDialog(getContext(), date2, myCalendar2
                        .get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
                        myCalendar2.get(Calendar.DAY_OF_MONTH)).show();
                return true;
            }
            return false;
        });

        dateRangePopupBinding.btnGenerateBillHistory.setOnClickListener(view -> {
            FirebaseLogs.trackEvent(getContext(), "generate_bill_history");
            loader.show();
            // From now on errors show a dialog. Storing the field text in fromDate and toDate
            // makes the next popup open with this range.
            flag = 1;
            fromDate = dateRangePopupBinding.inputStartDate.getText().toString();
            toDate = dateRangePopupBinding.inputEndDate.getText().toString();
            getBillingHistory(dateRangePopupBinding.inputStartDate.getText().toString(),
                    dateRangePopupBinding.inputEndDate.getText().toString());
            // The loader only spans the issuing of the request. The shimmer shown by
            // getBillingHistory stays until the reply arrives.
            loader.hide();
            if (dateRangeDialog != null && dateRangeDialog.isShowing()) {
                dateRangeDialog.dismiss();
            }
        });

        dateRangeDialog.show();


    }

    /**
     * The myCalendar parameter shadows the field of the same name, so each listener formats the
     * calendar it passes in.
     */
    private void updateLabel(TextView label, Calendar myCalendar) {

        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        label.setText(simpleDateFormat.format(myCalendar.getTime()));

    }

    /**
     * Requests the invoice file for invoiceNo. getInvoiceData delivers a URL, which goes into the
     * bundle as both "url" and "file_name" for a PDFViewer that replaces this fragment. The
     * replacement only happens while the fragment is still added to an activity.
     */
    private void seeCurrentBill(String invoiceNo) {
        loader.show();
        currentBillService = new BillingService(getContext(),
                                            "CurrentBillAPITag") {
            @Override
            public void getInvoiceData(String fileUrl) {
                super.getInvoiceData(fileUrl);
                loader.hide();
                PDFViewer fileViewerFragment = new PDFViewer();
                Bundle bundle = new Bundle();
                bundle.putString("source", "Billing History");
                bundle.putString("url", fileUrl);
                bundle.putString("file_name", fileUrl);
                if (getActivity() != null && isAdded()) {
                    ((MainActivity) getActivity()).replaceFragment(
                                                        fileViewerFragment,
                                                        "PDFViewerTag",
                                                        "BillHistoryFragment",
                                                        true, true, bundle);
                }

            }

            @Override
            public void onErrorProceed(String message, String errorType) {
                super.onErrorProceed(message, errorType);
                loader.hide();
                CustomDialog.showDialog(getContext(), errorType, message, "Okay",
                        null, null, null, false);
            }
        };
        currentBillService.getCurrentBill(invoiceNo);
    }

    /**
     * Any receipt value other than "-" opens ReceiptFragment with that number under "receipt_no".
     * Each branch logs its own analytics event before navigating.
     */
    @Override
    public void onItemClick(BillHistory billHistory) {
        if (billHistory.getReceiptNo().trim().equals("-")) { //in case only invoice is selected
            FirebaseLogs.trackEvent(getContext(), "view_invoice");
            seeCurrentBill(billHistory.getInvoiceNo());
        }
        else {
            FirebaseLogs.trackEvent(getContext(), "view_receipt");
            ReceiptFragment receiptFragment = new ReceiptFragment();
            Bundle args = new Bundle();
            args.putString("receipt_no", billHistory.getReceiptNo());
            if (getActivity() != null) {
                ((MainActivity)getActivity()).replaceFragment(
                        receiptFragment, "ReceiptFragmentTag",
                        "BillHistoryFragment", true, true, args);
            }

        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            FirebaseLogs.trackScreenView(getContext(), "BillHistoryFragment",
                            "BillHistoryFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * binding is null after onDestroyView, so a late call skips the view update. Exceptions are
     * only recorded.
     */
    private void showShimmer() {
        try {
            if (binding != null) {
                binding.shimmer.setVisibility(View.VISIBLE);
                binding.shimmer.startShimmer();
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    private void hideShimmer() {
        try {
            if (binding != null) {
                binding.shimmer.stopShimmer();
                binding.shimmer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Concatenates two string resources, in order, into billHistoryAPI.
     */
    private void getAPIs() {
        billHistoryAPI = getString(R.string.api_path_es) + getString(R.string.bill_history_api);
    }

    /**
     * Sets the shared header to "Billing" and skips the activity calls when no activity is
     * attached. It also creates the loader used by the popup and by invoice requests.
     */
    private void initializations() {
        if (getActivity() != null) {
            ((MainActivity)getActivity()).adjustHeader("Billing",
                    false, R.color.black_to_white);
            coordinatorLayout = ((MainActivity)getActivity()).getCoordinatorLayout();
            anchorView = ((MainActivity)getActivity()).getNavMenu();
        }
        loader = new Loader(getContext());
    }


    /**
     * Clears any arguments bundle once the fragment is destroyed. Exceptions are recorded, not
     * rethrown.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (getArguments() != null) {
                getArguments().clear();
            }
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }


    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Each service field is checked because either may never have been created. Both are
            // cancelled before the binding is released.
            if (billHistoryService != null) {
                billHistoryService.cancelAPICalls();
            }
            if (currentBillService != null) {
                currentBillService.cancelAPICalls();
            }
            binding = null;
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }


}
