/*
 * Tests the Billing tab end to end against the ApiServer. Each test calls billing with a change to
 * the first account in the server's data, logs in through the login screen and opens the tab; it
 * then taps through pages and dialogs. It checks the texts shown, the PDFs the viewer downloads,
 * the HTML the web views were given (replayed as form posts) and the server's data after actions.
 * The field server ties the helpers together: account and bill read through it, so billing must
 * come first. After every test, settle lets replies still on their way land in that test.
 */
package com.raltetro;

import static com.raltetro.AppRun.okay;
import static com.raltetro.AppRun.tap;
import static com.raltetro.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.LoginActivity;
import com.raltetro.Activities.MainActivity;
import com.raltetro.fragments.Billing.AutobonusFragment;
import com.raltetro.stubs.ApiServer;
import com.raltetro.utils.PrefUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Billing tab and the screens it leads to, run from the login against the stand-in server. The
 * PDF viewer's renderer is SupportTest's stand-in, as the platform's has no native part here.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /** Lets the replies still on their way arrive in this test, not in the next one's. */
    @org.junit.After
    public void settle() {
        // JUnit runs this after every test, whether it passed or failed.
        AppRun.settle();
    }

    /**
     * Set by billing; a test that calls billing again gets a fresh server here, and account and
     * bill then read the new one.
     */
    private ApiServer server;

    /** A change to the home account's data, made before the login. */
    interface Change {
        /**
         * Runs after billsUpToThisMonth, so a change sees the moved dates; pay, for instance,
         * dates its payment at the current bill's new issue date.
         */
        void apply(JSONObject account) throws Exception;
    }

    /**
     * Logs in as AppRun.loggedIn does, after the change to the home account, and opens the Billing
     * tab. The account's bills are first moved to this month and the two before it, so that the
     * app's default date ranges, which count back from today, hold them.
     */
    private MainActivity billing(Change change) throws Exception {
        server = AppRun.freshStart();
        // The dates are moved before the change, so an added payment lines up with the current
        // month.
        billsUpToThisMonth(account());
        change.apply(account());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_email)).setText(AppRun.USER);
        ((EditText) login.findViewById(R.id.input_password)).setText(AppRun.PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        // The first activity the login starts is launched as the main screen.
        MainActivity main = AppRun.launch(AppRun.waitForStart(login));
        AppRun.waitFor("the dashboard", () -> AppRun.shown(main, "DashboardFragmentTag"));
        // Selecting the bottom-navigation item works as a tap on it does.
        main.getNavMenu().setSelectedItemId(R.id.navigation_billing);
        AppRun.waitFor("the billing tab", () -> AppRun.shown(main, "BillingFragmentTag"));
        return main;
    }

    private JSONObject account() throws Exception {
        return server.data().getJSONArray("accounts").getJSONObject(0);
    }

    private JSONObject bill(int index) throws Exception {
        // In the data these tests use there are three bills, so index 2 is the current month's
        // after billsUpToThisMonth.
        return account().getJSONArray("bills").getJSONObject(index);
    }

    /**
     * Bill i moves to the month i - n + 1 from now, so with three bills they fall two months back,
     * last month and this month. Each bill is issued on the 1st, valid up to the 20th and paid on
     * the smaller of 10 and today's day. Each payment then takes the paid-on date of its invoice.
     */
    private static void billsUpToThisMonth(JSONObject account) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yy", Locale.US);
        JSONArray bills = account.getJSONArray("bills");
        JSONObject paidOn = new JSONObject();
        for (int i = 0; i < bills.length(); i++) {
            Calendar month = Calendar.getInstance();
            // Today's day is read before the month shift; on the 7th, for example, payments are
            // dated the 7th, so this month's payment is never in the future.
            int day = Math.min(10, month.get(Calendar.DAY_OF_MONTH));
            month.add(Calendar.MONTH, i - bills.length() + 1);
            // The day is set after the month shift, so a shift from the 31st into a shorter month
            // does not matter.
            month.set(Calendar.DAY_OF_MONTH, 1);
            bills.getJSONObject(i).put("ISSUEDATE", format.format(month.getTime()));
            month.set(Calendar.DAY_OF_MONTH, 20);
            bills.getJSONObject(i).put("VALIDUPTO", format.format(month.getTime()));
            // A day of at most 10 exists in every month.
            month.set(Calendar.DAY_OF_MONTH, day);
            paidOn.put(bills.getJSONObject(i).getString("INVOICENO"), format.format(month.getTime()));
        }
        JSONArray payments = account.getJSONArray("payments");
        for (int i = 0; i < payments.length(); i++) {
            // getString throws if a payment names an invoice that is not among the bills.
            payments.getJSONObject(i).put("PAYMENTDATE", paidOn.getString(payments.getJSONObject(i).getString("INVOICENO")));
        }
    }

    /** A payment against the current bill, as the payments in the data are kept. */
    private static void pay(JSONObject account, String receiptNo, Number amount) throws Exception {
        JSONArray bills = account.getJSONArray("bills");
        // The last bill is the current one after billsUpToThisMonth; the payment is dated at its
        // issue date so the default ranges include it.
        JSONObject bill = bills.getJSONObject(bills.length() - 1);
        account.getJSONArray("payments").put(new JSONObject().put("RECIEPTNO", receiptNo)
                .put("INVOICENO", bill.getString("INVOICENO")).put("AMOUNT", amount)
                .put("PAYMENTDATE", bill.getString("ISSUEDATE")).put("MODE", "Online"));
    }

    private static Fragment billingHost(MainActivity main) {
        // The host is found by tag rather than by container, since another screen may be in the
        // container after a drill-down.
        return main.getSupportFragmentManager().findFragmentByTag("BillingFragmentTag");
    }

    private static TabLayout tabs(MainActivity main) {
        return billingHost(main).getView().findViewById(R.id.tab_layout);
    }

    /** Selects the tab titled title, as a tap would, and returns its page once it is resumed. */
    private static Fragment tab(MainActivity main, String title) {
        Fragment billing = billingHost(main);
        TabLayout tabs = tabs(main);
        int position = -1;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // If two tabs share a title the last one wins; with no match, position stays -1 and
            // the assert fails.
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                position = i;
            }
        }
        assertTrue("no tab " + title, position >= 0);
        tabs.getTabAt(position).select();
        // Pages are looked up by "f" plus their position, so in the five-tab list "f2" is Tax
        // Certificate.
        String tag = "f" + position;
        AppRun.waitFor(title, () -> {
            Fragment page = billing.getChildFragmentManager().findFragmentByTag(tag);
            // The page must be resumed and have a view, because callers read its views straight
            // away.
            return page != null && page.isResumed() && page.getView() != null;
        });
        return billing.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static Fragment child(Fragment parent, int containerId) {
        return parent.getChildFragmentManager().findFragmentById(containerId);
    }

    private static Fragment shownFragment(MainActivity main, String tag) {
        AppRun.waitFor(tag, () -> AppRun.shown(main, tag));
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The rows of a list once its adapter holds them, laid out. */
    private static RecyclerView rows(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        // The wait is for an exact count, so a list that settles at any other size fails after 30
        // s.
        AppRun.waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // An explicit measure and layout at 480 px wide and up to 4000 px tall makes the list bind
        // its rows; without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Throws if that position was not bound, such as a row beyond the 4000 px layout.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void waitForDialog(String message) {
        // While no dialog is showing, dialogMessage is null, equals is false and the wait goes on.
        AppRun.waitFor("the dialog " + message, () -> message.equals(AppRun.dialogMessage()));
    }

    /** The invoice the PDF viewer downloaded into the cache, as text. */
    private static String downloadedPdf(MainActivity main, String invoiceNo) throws Exception {
        File file = new File(main.getCacheDir(), invoiceNo + ".pdf");
        // The wait ends at the first non-empty file in the cache, named after the invoice.
        AppRun.waitFor("the invoice download", () -> file.exists() && file.length() > 0);
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
        // The header and trailer check fails a file that is not a whole PDF.
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.trim().endsWith("%%EOF"));
        return pdf;
    }

    /** GET, or a form POST when form is given, as a web view would; returns the page. */
    private static String fetch(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // A status other than 200 fails here, before the body is read.
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Submits the self-posting form a web view was given, as its onload does, and returns the page. */
    private static String submit(String html) throws Exception {
        // Only a single-quoted action is matched, and find takes the first one in the page.
        Matcher action = Pattern.compile("action='([^']*)'").matcher(html);
        assertTrue(action.find());
        StringBuilder form = new StringBuilder();
        // A value is either single-quoted or bare, ending at a space or '>'; group 2 or group 3
        // holds it.
        Matcher input = Pattern.compile("name='([^']*)' value=(?:'([^']*)'|([^ >]*))").matcher(html);
        while (input.find()) {
            String value = input.group(2) != null ? input.group(2) : input.group(3);
            // &amp; is decoded last so that "&amp;lt;" becomes "&lt;" and not "<".
            value = value.replace("&#39;", "'").replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
            // No "&" goes before the first pair; each value is URL-encoded as UTF-8, so a space
            // becomes "+".
            form.append(form.length() == 0 ? "" : "&").append(input.group(1)).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return fetch(action.group(1), form.toString());
    }

    private static WebView webView(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    // ---------------------------------------------------------------- 1. the Billing tab

    @Test
    public void theBillingTabOpensItsPagesAndTheLandingDataDecidesTheLastTwo() throws Exception {
        // An empty change keeps the server's data as it is, apart from the moved dates.
        MainActivity main = billing(account -> { });
        String[] titles = {"Monthly Bill", "History", "Tax Certificate", "Installment Details", "Depreciation Chart"};
        assertEquals(titles.length, tabs(main).getTabCount());
        for (String title : titles) {
            assertNotNull(tab(main, title));
        }

        // No installments and the ONT rental offer: neither tab.
        main = billing(account -> account.put("installments", new JSONArray()).put("promoName", "ONT Rental (New Offer)"));
        // With neither tab, the three remaining pages keep their order and Tax Certificate moves
        // to position 2.
        assertEquals(3, tabs(main).getTabCount());
        assertEquals("Tax Certificate", tabs(main).getTabAt(2).getText().toString());
    }

    // ---------------------------------------------------------------- 2. the monthly bill

    @Test
    public void theMonthlyBillShowsTheCurrentBillItsPaymentOptionsAndItsInvoice() throws Exception {
        MainActivity main = billing(account -> { });
        JSONObject current = bill(2);
        Fragment monthly = tab(main, "Monthly Bill");
        View view = monthly.getView();
        assertEquals("Rs. " + current.getInt("AMOUNT"), text(view, R.id.net_payable_value));
        assertEquals("PENDING", text(view, R.id.payment_status_value));
        // Runs of whitespace, line breaks included, are collapsed, so the due-date text compares
        // as one line.
        assertEquals("to be paid before " + current.getString("VALIDUPTO"), text(view, R.id.due_date).replaceAll("\\s+", " ").trim());

        // A payment method opens the gateway for this account, which shows the bill as unpaid.
        RecyclerView options = rows(child(monthly, R.id.payment_options_fragment).getView(), R.id.recycler_view3, 4);
        tap(row(options, 0).findViewById(R.id.service_image));
        // The gateway opens as an ACTION_VIEW intent outside the app, so the test fetches its URL
        // itself.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        String gateway = fetch(opened.getDataString(), null);
        assertTrue(gateway.contains("Pay by Debit / Credit Card") && gateway.contains(current.getString("INVOICENO"))
                && gateway.contains("UNPAID"));

        // A pending bill's details are its invoice, which the PDF viewer downloads from the server.
        tap(view.findViewById(R.id.btn_see_details));
        shownFragment(main, "PDFViewerTag");
        assertEquals("Current Bill", text(main.findViewById(android.R.id.content), R.id.user_id));
        String pdf = downloadedPdf(main, current.getString("INVOICENO"));
        assertTrue(pdf.contains("Invoice " + current.getString("INVOICENO")) && pdf.contains("Total: Rs. " + current.getInt("AMOUNT"))
                && pdf.contains("Status: Unpaid"));
    }

    @Test
    public void anInvoiceTheServerNoLongerHoldsIsReportedInADialog() throws Exception {
        MainActivity main = billing(account -> { });
        Fragment monthly = tab(main, "Monthly Bill");
        // The bill is removed after the page was filled, so the page still offers it while the
        // server no longer finds it.
        account().getJSONArray("bills").remove(2);
        tap(monthly.getView().findViewById(R.id.btn_see_details));
        waitForDialog("No invoice exists with this number.");
        // After the error no viewer opens and the Billing tab stays in the container.
        assertTrue(AppRun.shown(main, "BillingFragmentTag"));
    }

    // ---------------------------------------------------------------- 3. bill history

    @Test
    public void theHistoryListsTheBillsOfTheDefaultAndOfAPickedRangeAndOpensThem() throws Exception {
        MainActivity main = billing(account -> { });
        Fragment history = tab(main, "History");
        // The default range holds all three moved bills.
        RecyclerView list = rows(history.getView(), R.id.recycler_view2, 3);
        // Newest first: the unpaid bill by its invoice, the paid ones by their receipts.
        assertEquals("Invoice No", text(row(list, 0), R.id.receipt_no_title));
        assertEquals(bill(2).getString("INVOICENO"), text(row(list, 0), R.id.receipt_no_value));
        assertEquals("Rs. " + bill(2).getInt("AMOUNT"), text(row(list, 0), R.id.payment_value));
        // Row 1 is last month's bill, already paid, so it is listed by its receipt number.
        assertEquals("RCT-903377", text(row(list, 1), R.id.receipt_no_value));
        assertEquals("Rs. 4850", text(row(list, 1), R.id.payment_value));

        // The previous month alone: one bill, which the server sends as an object.
        tap(history.getView().findViewById(R.id.btn_enter_date));
        Dialog popup = ShadowDialog.getLatestDialog();
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        month.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        ((EditText) popup.findViewById(R.id.input_start_date)).setText(format.format(month.getTime()));
        // getActualMaximum gives the month's length (28 to 31), so the range runs from the 1st to
        // the last day of last month.
        month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        ((EditText) popup.findViewById(R.id.input_end_date)).setText(format.format(month.getTime()));
        tap(popup.findViewById(R.id.btn_generate_bill_history));
        list = rows(history.getView(), R.id.recycler_view2, 1);
        assertEquals("RCT-903377", text(row(list, 0), R.id.receipt_no_value));

        // A paid row opens its receipt.
        tap(row(list, 0).findViewById(R.id.bill_details_btn));
        Fragment receipt = shownFragment(main, "ReceiptFragmentTag");
        // The receipt page is a self-posting form given through loadDataWithBaseURL; submit posts
        // it as its onload would.
        String page = submit(shadowOf(webView(receipt, R.id.webView)).getLastLoadDataWithBaseURL().data);
        assertTrue(page.contains("Payment receipt RCT-903377") && page.contains("Rs. 4850"));
    }

    @Test
    public void aRangeTheServerRefusesOrWithoutBillsIsReportedInADialog() throws Exception {
        MainActivity main = billing(account -> { });
        Fragment history = tab(main, "History");
        rows(history.getView(), R.id.recycler_view2, 3);
        // The first range starts after it ends; the second is a valid month with no bills in the
        // moved data.
        String[][] ranges = {{"01-02-2020", "01-01-2020", "The start date must not be after the end date."},
                {"01-01-2020", "31-01-2020", "No bills were issued in the selected period."}};
        for (String[] range : ranges) {
            tap(history.getView().findViewById(R.id.btn_enter_date));
            Dialog popup = ShadowDialog.getLatestDialog();
            ((EditText) popup.findViewById(R.id.input_start_date)).setText(range[0]);
            ((EditText) popup.findViewById(R.id.input_end_date)).setText(range[1]);
            tap(popup.findViewById(R.id.btn_generate_bill_history));
            waitForDialog(range[2]);
            // The list is hidden after an error.
            assertEquals(View.GONE, history.getView().findViewById(R.id.recycler_view2).getVisibility());
            // The dialog is dismissed before the next range opens a new popup.
            okay();
        }
    }

    // ---------------------------------------------------------------- 4. tax certificate

    @Test
    public void theTaxCertificateListsTheYearsPaymentsForTheServiceWithTheirTax() throws Exception {
        MainActivity main = billing(account -> { });
        Fragment form = tab(main, "Tax Certificate");
        tap(form.getView().findViewById(R.id.btn_generate_tax_certificate));
        Fragment certificate = shownFragment(main, "DetailedTaxCertificateFragmentTag");
        // Rs. 1017.39 is the tax inside Rs. 7800 at 15%: 7800 - 7800 / 1.15 = 7800 - 6782.61.
        String page = submit(shadowOf(webView(certificate, R.id.webView)).getLastLoadData().data);
        // The two paid bills each have Rs. 3900 of internet, 15% tax included.
        assertTrue(page, page.contains("Tax certificate: Internet") && page.contains("RCT-881402") && page.contains("RCT-903377")
                && page.contains("Rs. 7800.00") && page.contains("Rs. 1017.39"));
    }

    @Test
    public void theTaxCertificateChecksItsDatesAndTheService() throws Exception {
        // The change drops the account's third service before the login.
        MainActivity main = billing(account -> account.getJSONArray("services").remove(2));
        Fragment form = tab(main, "Tax Certificate");
        ((EditText) form.getView().findViewById(R.id.input_start_date)).setText("02-01-2026");
        ((EditText) form.getView().findViewById(R.id.input_end_date)).setText("01-01-2026");
        tap(form.getView().findViewById(R.id.btn_generate_tax_certificate));
        waitForDialog("Start date must not be after end date");
        okay();
        assertTrue(AppRun.shown(main, "BillingFragmentTag"));

        // The account has no video service.
        ((EditText) form.getView().findViewById(R.id.input_end_date)).setText("01-02-2026");
        ((android.widget.Spinner) form.getView().findViewById(R.id.service_type_spinner)).setSelection(2);
        tap(form.getView().findViewById(R.id.btn_generate_tax_certificate));
        Fragment certificate = shownFragment(main, "DetailedTaxCertificateFragmentTag");
        assertTrue(submit(shadowOf(webView(certificate, R.id.webView)).getLastLoadData().data)
                .contains("This account has no Video service."));
    }

    // ---------------------------------------------------------------- 5. receipt, 6. the cards

    @Test
    public void aPaidBillOffersItsInvoiceAndItsReceipt() throws Exception {
        // The current bill is Rs. 5120, so paying 5120 leaves nothing owed and the status is PAID.
        MainActivity main = billing(account -> pay(account, "RCT-930001", 5120));
        Fragment monthly = tab(main, "Monthly Bill");
        assertEquals("PAID", text(monthly.getView(), R.id.payment_status_value));
        tap(monthly.getView().findViewById(R.id.btn_see_details));
        // A paid bill's details open a dialog that offers both the receipt and the invoice.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.viewReceipt));
        Fragment receipt = shownFragment(main, "MonthlyInvoiceFragmentTag");
        String page = submit(shadowOf(webView(receipt, R.id.webView)).getLastLoadDataWithBaseURL().data);
        assertTrue(page.contains("Payment receipt RCT-930001") && page.contains("Rs. 5120"));

        // Back pops the receipt, and the Billing tab returns.
        main.getOnBackPressedDispatcher().onBackPressed();
        shownFragment(main, "BillingFragmentTag");
        // The Billing tab was rebuilt, so its Monthly Bill page is fetched again.
        monthly = tab(main, "Monthly Bill");
        tap(monthly.getView().findViewById(R.id.btn_see_details));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.viewInvoice));
        shownFragment(main, "PDFViewerTag");
        // A parenthesis in a PDF text string is written \(, so the Java string "\\(" matches it.
        assertTrue(downloadedPdf(main, bill(2).getString("INVOICENO")).contains("Paid: Rs. 5120 \\(receipt RCT-930001"));
    }

    @Test
    public void theCardsShowInstallmentsParkedChargesAndWhatIsOverOrUnderPaid() throws Exception {
        MainActivity main = billing(account -> { });
        RecyclerView installments = rows(tab(main, "Installment Details").getView(), R.id.recycler_view2, 1);
        assertEquals("Dual Band Wi-Fi ONT", text(row(installments, 0), R.id.item_name));
        assertEquals("Rs. 500", text(row(installments, 0), R.id.installment_quantity));
        assertEquals("4", text(row(installments, 0), R.id.payment_value));

        // Paid short, with two parked charges.
        main = billing(account -> {
            // 5000 against the Rs. 5120 bill leaves Rs. 120 owed, shown as REMAINING AMOUNT.
            pay(account, "RCT-930002", 5000);
            account.put("parkedCharges", new JSONArray()
                    .put(new JSONObject().put("INVOICEITEMNAME", "Router repair").put("AMOUNT", 100))
                    .put(new JSONObject().put("INVOICEITEMNAME", "Late fee").put("AMOUNT", 50)));
        });
        Fragment monthly = tab(main, "Monthly Bill");
        TextView status = monthly.getView().findViewById(R.id.payment_status_value);
        assertEquals("UNDERPAID", status.getText().toString());
        assertEquals(Color.RED, status.getCurrentTextColor());
        View remaining = child(monthly, R.id.overpaid_amount_fragment).getView();
        assertEquals("REMAINING AMOUNT", text(remaining, R.id.card_title));
        assertEquals("Rs. 120", text(remaining, R.id.card_value));
        View parked = child(monthly, R.id.parked_amount_fragment).getView();
        // The parked charges add up to 100 + 50, shown as "150.0".
        assertEquals("Rs. 150.0", text(parked, R.id.card_value));
        tap(parked.findViewById(R.id.btn_view_details));
        RecyclerView charges = rows(shownFragment(main, "ParkedHistoryFragmentTag").getView(), R.id.recycler_view2, 2);
        assertEquals("Late fee", text(row(charges, 1), R.id.item_name));

        // Paid over.
        main = billing(account -> pay(account, "RCT-930003", 5200));
        monthly = tab(main, "Monthly Bill");
        assertEquals("OVERPAID", text(monthly.getView(), R.id.payment_status_value));
        assertEquals("Rs. 80", text(child(monthly, R.id.overpaid_amount_fragment).getView(), R.id.card_value));
        // No parked charges were added in this run, so no parked-charges card is placed.
        assertNull(child(monthly, R.id.parked_amount_fragment));
    }

    @Test
    public void anOverpaymentWithPaisasStillFillsTheMonthlyBill() throws Exception {
        // 5270.5 - 5120 = 150.5 keeps its paisas, and Pay Bill must still open the payment screen.
        MainActivity main = billing(account -> pay(account, "RCT-930004", 5270.5));
        Fragment monthly = tab(main, "Monthly Bill");
        assertEquals("OVERPAID", text(monthly.getView(), R.id.payment_status_value));
        assertEquals("Rs. 150.5", text(child(monthly, R.id.overpaid_amount_fragment).getView(), R.id.card_value));
        tap(monthly.getView().findViewById(R.id.btn_pay_bill));
        shownFragment(main, "OnlinePaymentFragmentTag");
    }

    // ---------------------------------------------------------------- 7. autobonus

    @Test
    public void autobonusUnlocksALockedAccountOnceAndTheLandingDataFollows() throws Exception {
        MainActivity main = billing(account -> account.put("billingStatus", "Locked (Bill Unpaid)"));
        Fragment monthly = tab(main, "Monthly Bill");
        // Back from the invoice rebuilds the page, still with one autobonus card.
        tap(monthly.getView().findViewById(R.id.btn_see_details));
        shownFragment(main, "PDFViewerTag");
        main.getOnBackPressedDispatcher().onBackPressed();
        shownFragment(main, "BillingFragmentTag");
        // Back rebuilds the page, so the rebuilt one is fetched and checked.
        Fragment rebuilt = tab(main, "Monthly Bill");
        AppRun.waitFor("the autobonus card", () -> autobonusCards(rebuilt) > 0);
        AppRun.waitFor("a quiet moment", () -> true);
        // Exactly one card after the rebuild: the earlier page's card must not be added a second
        // time.
        assertEquals(1, autobonusCards(rebuilt));
        monthly = rebuilt;

        View card = child(monthly, R.id.autobonus_fragment).getView();
        tap(card.findViewById(R.id.btn_activate_autobonus));
        // The first tap only asks for confirmation; okay confirms it.
        assertEquals(main.getString(R.string.autobonus_confirmation_msg), AppRun.dialogMessage());
        okay();
        // String.valueOf turns a null message into "null", so startsWith is safe while no dialog
        // shows.
        AppRun.waitFor("the autobonus", () -> String.valueOf(AppRun.dialogMessage()).startsWith("Autobonus activated."));
        // The server's data shows the account active, with the autobonus recorded against the
        // current invoice.
        assertEquals("ACTIVE USER", account().getString("billingStatus"));
        assertEquals(bill(2).getString("INVOICENO"), account().getJSONArray("autobonus").getJSONObject(0).getString("INVOICENO"));
        // The app's stored landing data must also show the account as active.
        AppRun.waitFor("the landing data", () -> PrefUtil.getLandingData().contains("\"ACTIVE USER\""));
        okay();

        // A second tap: the account is no longer locked.
        tap(card.findViewById(R.id.btn_activate_autobonus));
        // This okay confirms the second request; the refusal then comes from the server.
        okay();
        waitForDialog("Autobonus is available only when your account is locked for an unpaid bill.");
        // The refused request adds no second autobonus record.
        assertEquals(1, account().getJSONArray("autobonus").length());
    }

    private static long autobonusCards(Fragment monthly) {
        // Counts the page's child fragments that are AutobonusFragment, whichever container holds
        // them.
        return monthly.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof AutobonusFragment).count();
    }

    // ---------------------------------------------------------------- 8. online payment

    @Test
    public void payBillOpensTheGatewayForTheAccountAndBackStepsThroughItsPages() throws Exception {
        MainActivity main = billing(account -> { });
        tap(tab(main, "Monthly Bill").getView().findViewById(R.id.btn_pay_bill));
        Fragment payment = shownFragment(main, "OnlinePaymentFragmentTag");
        WebView web = webView(payment, R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is the online-payment string resource with the user id and NTL number as query
        // parameters.
        assertEquals(main.getString(R.string.online_payment_url) + "?userId=ahmed.raza&ntlNo=2356781", url);
        String page = fetch(url, null);
        assertTrue(page.contains("Rs. " + bill(2).getInt("AMOUNT")) && page.contains("UNPAID"));

        // The user follows a payment method's link inside the page; Back returns to the list first.
        Matcher link = Pattern.compile("href='([^']*method=bank)'").matcher(page);
        assertTrue(link.find());
        // The test pushes both history entries itself, so the web view can go back and Back stays
        // inside the page.
        shadowOf(web).pushEntryToHistory(url);
        web.loadUrl(link.group(1).replace("&amp;", "&"));
        shadowOf(web).pushEntryToHistory(link.group(1).replace("&amp;", "&"));
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(AppRun.shown(main, "OnlinePaymentFragmentTag"));
        // One goBack, and the payment screen stays in the container.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // The gateway is a drill-down of the bill (on the back stack): Back then returns to the Billing tab.
        main.getOnBackPressedDispatcher().onBackPressed();
        shownFragment(main, "BillingFragmentTag");
    }
}
