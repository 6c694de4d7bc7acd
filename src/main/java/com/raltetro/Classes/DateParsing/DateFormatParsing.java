/*
 * Rewrites a day-month-year date as year-month-day text for server fields, using one static method
 * with no shared state.
 */
package com.raltetro.Classes.DateParsing;

import com.raltetro.firebase.FirebaseLogs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns dates picked on screen into the form the server's date fields use.
 */
public class DateFormatParsing {

    /**
     * Converts a picked date such as "25-12-2024" (dd-MM-yyyy) to "2024-12-25" (yyyy-MM-dd).
     * Text that does not parse is returned unchanged, and the failure is recorded.
     */
    public static String convertDateFormat(String date) {
        try {
            // Fresh formatters on each call, as SimpleDateFormat is not thread-safe. Parsing is
            // lenient, so 32-01-2024 rolls over to 2024-02-01. A null date throws
            // NullPointerException, which is not caught.
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return outputFormat.format(inputFormat.parse(date));
        } catch (ParseException e) {
            FirebaseLogs.recordException(e);
            return date;
        }
    }
}
