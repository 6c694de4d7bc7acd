/*
 * Collects a service type and a date range on the billing screen and hands them to the detailed
 * certificate screen. onCreateView builds the view binding, fills the spinner, moves the start
 * date back one year and writes both dates into their fields. Each date field opens a
 * DatePickerDialog seeded from its own Calendar, and the picked date is written back to both the
 * Calendar and the field. On the button, generateTaxCertificate parses the two field texts and
 * refuses a reversed or unparseable range with a dialog. Otherwise it asks MainActivity to replace
 * the screen with the arguments. The binding exists only between onCreateView and onDestroyView.
 */
package com.raltetro.fragments.Billing;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.R;
import com.raltetro.databinding.FragmentTaxCertificateBinding;
import com.raltetro.firebase.FirebaseLogs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The tax certificate form of the billing tabs. The user picks a service type and a date range,
 * and DetailedTaxCertificateFragment then shows the certificate with the arguments "tax_type",
 * "fromdate" and "todate". Dates use dd-MM-yyyy, the form of the other billing requests.
 */
public class TaxCertificateFragment extends Fragment {

    /**
     * Sent as tax_type exactly as shown in the spinner.
     */
    private static final String[] SERVICE_TYPES = {"Internet", "Phone", "Video"};

    /**
     * These hold the last start and end dates picked, and each one seeds its own picker. The
     * range starts one year back and ends today.
     */
    final Calendar startCalendar = Calendar.getInstance();
    final Calendar endCalendar = Calendar.getInstance();
    /**
     * Set in onCreateView and cleared in onDestroyView. The click and touch handlers read it, and
     * they only fire while the view exists.
     */
    private FragmentTaxCertificateBinding binding;

    public TaxCertificateFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself; container is passed only for layout params.
        binding = FragmentTaxCertificateBinding.inflate(inflater, container, false);
        // Any exception during setup is logged and swallowed, so the fragment still returns its
        // root, possibly with the spinner, the dates or the button left unset.
        try {
            initializations();

            // The adapter's items are the SERVICE_TYPES strings, so getSelectedItem in
            // generateTaxCertificate returns one of them unchanged.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_dropdown_item, SERVICE_TYPES);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_checked);
            binding.serviceTypeSpinner.setAdapter(adapter);

            // add shifts only the year and clamps the day to the target month's length, so a 29
            // February start becomes 28 February. The two fields then show the same day and month,
            // one year apart.
            startCalendar.add(Calendar.YEAR, -1);
            updateLabel(binding.inputStartDate, startCalendar);
            updateLabel(binding.inputEndDate, endCalendar);

            // Each field gets its own Calendar, so picking one date never changes the other.
            setDatePicker(binding.inputStartDate, startCalendar);
            setDatePicker(binding.inputEndDate, endCalendar);

            // The lambda calls generateTaxCertificate, which reads binding. The button can only be
            // clicked while the view, and so the binding, exists.
            binding.btnGenerateTaxCertificate.setOnClickListener(view -> generateTaxCertificate());
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    /**
     * Opens a date picker on ACTION_UP, as BillHistoryFragment does, and writes the picked date
     * into the field.
     */
    private void setDatePicker(EditText input, Calendar calendar) {
        // monthOfYear arrives zero-based like Calendar.MONTH, so it is stored as is. Setting the
        // three fields leaves the time of day from getInstance unchanged.
        final DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(input, calendar);
        };
        // Returning true on ACTION_UP consumes that event, so the EditText's own handling of the
        // release does not run. Other actions return false and pass through.
        input.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The dialog opens at the date last stored in calendar, so reopening it shows the
                // previous pick.
                new DatePickerDialog(getContext(), date, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                return true;
            }
            return false;
        });
    }

    private void updateLabel(EditText label, Calendar calendar) {
        // Locale.US keeps the digits ASCII whatever the device locale. generateTaxCertificate
        // parses the text with the same pattern and locale.
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        label.setText(simpleDateFormat.format(calendar.getTime()));
    }

    /**
     * A start date after the end date is refused with a dialog. Otherwise the certificate screen
     * opens on top of the billing tabs.
     */
    private void generateTaxCertificate() {
        // The dates come from the field texts, not from the Calendars, so the parse below sees
        // exactly what the user sees.
        String fromDate = binding.inputStartDate.getText().toString().trim();
        String toDate = binding.inputEndDate.getText().toString().trim();
        try {
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            // Date.after is strict, so equal start and end dates pass. SimpleDateFormat is lenient
            // by default, so only text that does not match the pattern throws ParseException; an
            // out-of-range day rolls over instead.
            if (simpleDateFormat.parse(fromDate).after(simpleDateFormat.parse(toDate))) {
                CustomDialog.showDialog(getContext(), "warning",
                        "Start date must not be after end date", "Okay", null, null,
                        null, false);
                return;
            }
        } catch (ParseException e) {
            // Reached when either text cannot be parsed, for example an empty field.
            CustomDialog.showDialog(getContext(), "warning",
                    "Please select start and end date", "Okay", null, null,
                    null, false);
            return;
        }

        // The event is logged only for a range that passed both checks.
        FirebaseLogs.trackEvent(getContext(), "generate_tax_certificate");
        DetailedTaxCertificateFragment detailedTaxCertificateFragment = new DetailedTaxCertificateFragment();
        Bundle args = new Bundle();
        args.putString("tax_type", binding.serviceTypeSpinner.getSelectedItem().toString());
        args.putString("fromdate", fromDate);
        args.putString("todate", toDate);
        // The cast assumes the host activity is MainActivity. The null check skips navigation when
        // the fragment is not attached.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).replaceFragment(
                    detailedTaxCertificateFragment, "DetailedTaxCertificateFragmentTag",
                    "TaxCertificateFragment", true, true, args);
        }
    }

    /**
     * Sets the shared MainActivity header and background for this screen. Both calls are skipped
     * when the fragment is not attached.
     */
    private void initializations() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Billing",
                    false, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
    }

    @Override
    public void onResume() {
        try {
            // super.onResume is inside the try, so an exception it throws is logged rather than
            // propagated.
            super.onResume();
            FirebaseLogs.trackScreenView(getContext(), "TaxCertificateFragment",
                    "TaxCertificateFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view tree be collected while the fragment instance
        // lives on, for example on the back stack.
        binding = null;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Guards against a fragment created without arguments, which the no-arg constructor
            // allows.
            if (getArguments() != null) {
                getArguments().clear();
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
