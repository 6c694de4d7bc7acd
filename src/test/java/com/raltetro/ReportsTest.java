/*
 * Drives the More tab's Reports & Info page under Robolectric. Each test logs in, reaches the card
 * grid with more() or toMore(), and opens a report by its visible card title with open(). It then
 * reads the report screen through small finders such as rows, row, noData and snackbar, which hide
 * how each list, panel or snackbar is found. Tests that call ApiServer.start() keep a handle whose
 * account JSON they change before the app asks for it, then read back afterwards to see what a
 * cancel request did on the server side. Every wait is an AppRun.waitFor with a label and a
 * condition.
 */
package com.raltetro;

import static com.raltetro.AppRun.account;
import static com.raltetro.AppRun.screen;
import static com.raltetro.AppRun.tap;
import static com.raltetro.AppRun.tapDialog;
import static com.raltetro.AppRun.text;
import static com.raltetro.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.Activities.MainActivity;
import com.raltetro.fragments.More.ReportsInfo.Audiocon.ActiveAudioconSessionsFragment;
import com.raltetro.fragments.More.ReportsInfo.Audiocon.PastAudioconSessionsFragment;
import com.raltetro.fragments.More.ReportsInfo.MobileOffer.MobileOfferCdrFragment;
import com.raltetro.fragments.More.ReportsInfo.MobileOffer.MobileOfferSummaryFragment;
import com.raltetro.fragments.More.ReportsInfo.ReportsInfoFragment;
import com.raltetro.stubs.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The More tab's Reports & Info page and the reports it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /** Lets the replies still on their way arrive in this test, not in the next one's. */
    @org.junit.After
    public void settle() {
        AppRun.settle();
    }

    /** Logs in and opens the More tab. */
    private static MainActivity more() {
        MainActivity main = AppRun.loggedIn();
        toMore(main);
        return main;
    }

    /** Taps the More tab and waits for its report cards. */
    private static void toMore(MainActivity main) {
        // Selecting the item through the nav menu goes the same way as a user's tap, so the
        // activity itself puts the More fragment in place.
        main.getNavMenu().setSelectedItemId(R.id.navigation_more);
        // The condition needs three things: the More fragment shown under its tag, its Reports &
        // Info page with a view, and at least one card laid out. cards() is null until that page
        // has a view, which is why it is checked before getChildCount.
        AppRun.waitFor("the More tab", () -> AppRun.shown(main, "MoreFragmentTag") && cards(main) != null
                && cards(main).getChildCount() > 0);
    }

    /** The card grid of the Reports & Info page. */
    private static RecyclerView cards(MainActivity main) {
        // Searches only among the More fragment's children, so this must run after the More
        // fragment is added; otherwise the lookup gives null and the next line throws.
        Fragment more = main.getSupportFragmentManager().findFragmentByTag("MoreFragmentTag");
        for (Fragment page : more.getChildFragmentManager().getFragments()) {
            // A page without a view is skipped, so a fragment still being created or already torn
            // down is never returned.
            if (page instanceof ReportsInfoFragment && page.getView() != null) {
                // The page's root view is the grid itself, hence the direct cast.
                return (RecyclerView) page.getView();
            }
        }
        // null tells a waiting caller that the page is not ready yet.
        return null;
    }

    /** The report card at position of the grid, scrolled into view. */
    private static View card(RecyclerView grid, int position) {
        // RecyclerView binds holders only for positions near the visible area, so the grid is
        // scrolled first and the holder awaited; a position off screen would otherwise give null.
        grid.scrollToPosition(position);
        AppRun.waitFor("card " + position, () -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The titles of the report cards, in order. */
    private static List<String> cardTitles(MainActivity main) {
        RecyclerView grid = cards(main);
        List<String> titles = new ArrayList<>();
        // Counts from the adapter rather than the laid-out children, so cards below the fold are
        // included, each scrolled in by card().
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            titles.add(text(card(grid, i), R.id.service_name));
        }
        return titles;
    }

    /** Taps the report card with that title and waits for its screen. */
    private static void open(MainActivity main, String title, String tag) {
        RecyclerView grid = cards(main);
        // Walks the cards in adapter order and stops at the first matching title, so with
        // duplicate titles the earlier card opens.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View card = card(grid, i);
            if (text(card, R.id.service_name).equals(title)) {
                // The tap goes to the inner view with id reports_card, not to the holder's root
                // view.
                tap(card.findViewById(R.id.reports_card));
                // tag is the fragment tag the opened report screen is expected to be shown under.
                AppRun.waitFor(tag, () -> AppRun.shown(main, tag));
                return;
            }
        }
        // Listing every title in the message shows at once whether the card was hidden or carries
        // another title.
        throw new AssertionError("no card " + title + " in " + cardTitles(main));
    }

    /** The page of type among the child fragments of the screen in the main container. */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Report screens with tabs hold their pages as child fragments of the fragment in
        // R.id.container, so the search starts there and not at the activity's own manager.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            // Requiring a view lets callers use getView() at once, and the null return until then
            // lets waitFor conditions simply try again.
            if (type.isInstance(page) && page.getView() != null) {
                return type.cast(page);
            }
        }
        return null;
    }

    /** The number of rows in the report list under root. */
    private static int rows(View root) {
        RecyclerView list = root.findViewById(R.id.recycler_view2);
        // A list with no adapter yet, or one that is hidden or gone, counts as zero rows, so a
        // report still loading and an empty report both read 0; otherwise the adapter's full count
        // is used, not the laid-out children.
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getItemCount();
    }

    /** Row position of the report list under root, scrolled into view. */
    private static View row(View root, int position) {
        // Reuses card() so the row is scrolled into view and its holder awaited before it is
        // returned.
        return card(root.findViewById(R.id.recycler_view2), position);
    }

    /** Waits for a snackbar with that text. */
    private static void snackbar(MainActivity main, String text) {
        // The expected text is the receiver of equals, so an empty result from snackbar(main) just
        // fails the check until the text matches.
        AppRun.waitFor(text, () -> text.equals(snackbar(main)));
    }

    /** The text of the latest snackbar, or "". */
    private static String snackbar(MainActivity main) {
        List<View> found = new ArrayList<>();
        // A snackbar may sit outside the report screen's own view, so the whole window tree is
        // searched from the decor view.
        collect(main.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, found);
        // The last match in tree order is taken as the latest; with no match an empty string comes
        // back and the caller's equals fails.
        return found.isEmpty() ? "" : ((TextView) found.get(found.size() - 1)).getText().toString();
    }

    /**
     * Depth-first walk that adds every view with the given id, the view itself before its
     * children, so found ends up in tree order.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The no-data panel's text under root, or null while it is hidden. */
    private static String noData(View root) {
        View panel = root.findViewById(R.id.no_data_layout);
        // Only the panel's visibility decides: a hidden panel gives null even if its text view
        // still holds an earlier message.
        return panel.getVisibility() == View.VISIBLE ? text(root, R.id.no_data_text) : null;
    }

    /**
     * Finds the first object in a server JSON array whose field equals value. optString keeps rows
     * lacking that key from throwing, and no match fails the test with the whole array in the
     * message. The returned object is the one held in the array, so changes to it change the
     * server's data.
     */
    private static JSONObject row(JSONArray rows, String key, String value) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(key).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError("no " + key + "=" + value + " in " + rows);
    }

    /**
     * Writes the field directly and skips the date picker, so a test can give any range; pickDate
     * is the path that goes through the dialog.
     */
    private static void setText(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    @Test
    public void theMoreTabShowsTheReportCardsTheLandingDataEnables() {
        MainActivity main = more();
        List<String> titles = cardTitles(main);
        // The expected list is in grid order, so both the set of enabled cards and their order are
        // checked.
        assertEquals(List.of("Customer Volume Usage", "Detail Session Report", "Volume Transfer History",
                "Speed Up History", "Mobile Offer Detail", "Internet Usage History", "Call Detail Record",
                "Audiocon Report", "Parental Locking Report"), titles);
        com.google.android.material.tabs.TabLayout tabs = screen(main).findViewById(R.id.tab_layout);
        // Two tabs must exist before the second one's title is read at index 1.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Network Management", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void customerVolumeUsageAndTheDetailSessionReport() {
        MainActivity main = more();
        open(main, "Customer Volume Usage", "CustomerVolumeUsageFragmentTag");
        View usage = screen(main);
        assertEquals(List.of("Plan GBs", "400 GB", "Consumed", "152 GB", "Carried Forward", "35 GB", "Remaining GBs", "283 GB"),
                texts(usage));

        toMore(main);
        open(main, "Detail Session Report", "DetailSessionReportFragmentTag");
        View report = screen(main);
        // Generate is enabled once the first report has loaded; waiting on it keeps the date picks
        // from racing that load.
        AppRun.waitFor("the first report", () -> report.findViewById(R.id.btn_generate_history).isEnabled());
        // Months are given here as 1 to 12; pickDate subtracts one for the dialog.
        pickDate(report, R.id.input_start_date, 2026, 12, 1);
        pickDate(report, R.id.input_end_date, 2026, 12, 10);
        // Reading the field back confirms the picker's OK button wrote the chosen start date as
        // two-digit day, month and four-digit year.
        assertEquals("01-12-2026", text(report, R.id.input_start_date));
        tap(report.findViewById(R.id.btn_generate_history));
        RecyclerView rows = report.findViewById(R.id.recycler_view2);
        // An enabled button means the request has finished, and exactly two rows means its
        // sessions arrived.
        AppRun.waitFor("the sessions", () -> report.findViewById(R.id.btn_generate_history).isEnabled()
                && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Runs of whitespace collapse to single spaces, so line breaks or padding in the total's
        // layout don't affect the comparison.
        assertEquals("5 GB 1012 MB", text(report, R.id.total_bandwidth).trim().replaceAll("\\s+", " "));
        assertTrue(texts(rows).toString(), texts(rows).contains("1hrs 2min 5sec"));
    }

    @Test
    public void internetUsageHistoryListsAndChartsEachDay() {
        MainActivity main = more();
        open(main, "Internet Usage History", "InternetUsageHistoryFragmentTag");
        View report = screen(main);
        setText(report, R.id.input_start_date, "01-11-2026");
        setText(report, R.id.input_end_date, "10-12-2026");
        tap(report.findViewById(R.id.btn_generate_history));
        AppRun.waitFor("the usage", () -> rows(report) == 2);
        // Row 1 is the second day; usage history rows keep their delete button hidden.
        View day = row(report, 1);
        assertEquals("02-12-2026", text(day, R.id.main_title));
        assertFalse(day.findViewById(R.id.btn_delete).isShown());
        assertEquals(List.of("5", "0.99", "5.99"), List.of(text(day, R.id.first_row_value),
                text(day, R.id.second_row_value), text(day, R.id.third_row_value)));
        lecho.lib.hellocharts.view.LineChartView chart = report.findViewById(R.id.chart);
        assertEquals(3, chart.getLineChartData().getLines().size());
        assertEquals(5.99f, chart.getLineChartData().getLines().get(2).getValues().get(1).getY(), 0.001f);
    }

    @Test
    public void volumeTransferHistoryShowsTheTransfers() {
        MainActivity main = more();
        open(main, "Volume Transfer History", "VolumeTransferHistoryFragmentTag");
        View report = screen(main);
        // This report keeps its rows in report_cards rather than recycler_view2, so rows() and
        // row() don't apply and card() works on the list directly.
        RecyclerView list = report.findViewById(R.id.report_cards);
        AppRun.waitFor("the transfers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("20 GB", text(card(list, 0), R.id.main_title));
        assertEquals("bilal.raza", text(card(list, 0), R.id.second_row_value));
        assertEquals("10 GB", text(card(list, 1), R.id.main_title));
    }

    @Test
    public void speedUpHistoryCancelsASessionAndTheRecurringSpeedUp() throws Exception {
        // Started before more() so account(server) can be read and changed throughout the test.
        ApiServer server = ApiServer.start();
        MainActivity main = more();
        open(main, "Speed Up History", "BodHistoryFragmentTag");
        View report = screen(main);
        AppRun.waitFor("the sessions", () -> rows(report) == 3);
        assertEquals(View.VISIBLE, report.findViewById(R.id.btn_cancel_rec).getVisibility());
        View confirmed = row(report, 1);
        assertEquals("50 Mbps | 10 Mbps", text(confirmed, R.id.main_title));
        assertEquals("Rs. 150", text(confirmed, R.id.price));
        // Row 0 offers no delete, while row 1, a confirmed session, does; the test cancels that
        // one.
        assertEquals(View.GONE, row(report, 0).findViewById(R.id.btn_delete).getVisibility());

        tap(row(report, 1).findViewById(R.id.btn_delete));
        // The first dialog asks for confirmation; okay_button agrees to it.
        tapDialog(R.id.okay_button);
        AppRun.waitFor("the cancellation", () -> String.valueOf(AppRun.dialogMessage()).contains("has been cancelled"));
        // The second OK dismisses the success message; the reload is awaited only after that.
        tapDialog(R.id.okay_button);
        // Still three rows afterwards: the cancelled session stays in the list with its status
        // changed.
        AppRun.waitFor("the reload", () -> rows(report) == 3 && text(row(report, 1), R.id.fourth_row_value).equals("CANCELLED"));
        // account(server) is the server's own JSON, so this check shows the cancel reached the
        // server and not just the screen.
        JSONArray sessions = account(server).getJSONObject("reports").getJSONArray("speedUps");
        assertEquals("CANCELLED", row(sessions, "ID", "7002").getString("STATUS"));

        tap(report.findViewById(R.id.btn_cancel_rec));
        tapDialog(R.id.okay_button);
        // The recurring button hides once that cancel succeeds, marking the end of the request.
        AppRun.waitFor("the recurring cancellation", () -> report.findViewById(R.id.btn_cancel_rec).getVisibility() == View.GONE);
        assertEquals("BOD for all future months has been cancelled", AppRun.dialogMessage());
        // Cancelling the recurring speed-up also set session 7003 to CANCELLED and turned the
        // recurring flag off on the server.
        assertEquals("CANCELLED", row(sessions, "ID", "7003").getString("STATUS"));
        assertFalse(account(server).getJSONObject("speedUp").getBoolean("recurring"));
    }

    @Test
    public void callDetailRecordShowsTheCallsOfThePickedNumber() {
        MainActivity main = more();
        open(main, "Call Detail Record", "CallDetailRecordFragmentTag");
        View report = screen(main);
        android.widget.Spinner numbers = report.findViewById(R.id.mobile_numbers_spinner);
        // Waits for both numbers in the spinner and an enabled Generate button before any field is
        // set.
        AppRun.waitFor("the numbers", () -> numbers.getAdapter() != null && numbers.getAdapter().getCount() == 2
                && report.findViewById(R.id.btn_generate_history).isEnabled());
        setText(report, R.id.input_start_date, "01-12-2026");
        setText(report, R.id.input_end_date, "14-12-2026");
        // Position 0 picks the first number; callDetailRecordChecksTheDateRange picks position 1
        // for the other.
        numbers.setSelection(0);
        tap(report.findViewById(R.id.btn_generate_history));
        AppRun.waitFor("the calls", () -> rows(report) == 2);
        assertEquals("04-12-2026 11:20:05", text(row(report, 0), R.id.main_title));
        // Row 0 carries a charge while row 1's zero charge still shows as Rs. 0.
        assertEquals("Rs. 12", text(row(report, 0), R.id.price));
        assertEquals("Rs. 0", text(row(report, 1), R.id.price));
        // Three calls fall in the range; the chart spans the two of this number.
        assertEquals(2f, ((lecho.lib.hellocharts.view.LineChartView) report.findViewById(R.id.chart)).getMaximumViewport().right, 0f);
    }

    @Test
    public void mobileOfferDetailShowsTheSummaryAndTheCalls() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = more();
        // The number has moved from the 200 to the 1800 minutes offer (as in PhoneVideoTest).
        account(server).getJSONObject("phone").getJSONArray("lines").getJSONObject(0).put("offer", "Mobile Offer_400");
        // The offer is changed on the server before the report opens, so the first summary request
        // already sees it.
        open(main, "Mobile Offer Detail", "MobileOfferDetailFragmentTag");
        AppRun.waitFor("the summary", () -> page(main, MobileOfferSummaryFragment.class) != null
                && rows(page(main, MobileOfferSummaryFragment.class).getView()) == 1);
        View summary = row(page(main, MobileOfferSummaryFragment.class).getView(), 0);
        // The first and fourth values of the single summary row are compared; the fourth follows
        // the offer set above.
        assertEquals(List.of("1763", "1800"), List.of(text(summary, R.id.first_row_value), text(summary, R.id.fourth_row_value)));

        ((com.google.android.material.tabs.TabLayout) screen(main).findViewById(R.id.tab_layout2)).getTabAt(1).select();
        // After tab 1 is selected the calls page is found by type through page(), and its two rows
        // are awaited.
        AppRun.waitFor("the calls", () -> page(main, MobileOfferCdrFragment.class) != null
                && rows(page(main, MobileOfferCdrFragment.class).getView()) == 2);
        assertEquals("03217654321", text(row(page(main, MobileOfferCdrFragment.class).getView(), 1), R.id.second_row_value));
    }

    @Test
    public void mobileOfferSummaryWithNoOffersLeftStopsLoadingAndSaysSo() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = more();
        open(main, "Mobile Offer Detail", "MobileOfferDetailFragmentTag");
        AppRun.waitFor("the summary", () -> page(main, MobileOfferSummaryFragment.class) != null
                && rows(page(main, MobileOfferSummaryFragment.class).getView()) == 1);
        // The summary's root view is kept so the same page is checked after Generate runs again.
        View summary = page(main, MobileOfferSummaryFragment.class).getView();
        // Emptying the server's list after the first load makes the next Generate return no
        // offers.
        account(server).getJSONObject("reports").put("mobileOffers", new JSONArray());
        tap(summary.findViewById(R.id.btn_generate_history));
        // Both the no-data text and a re-enabled button must hold, so a page stuck in loading
        // fails this wait.
        AppRun.waitFor("no offers", () -> "No data found".equals(noData(summary))
                && summary.findViewById(R.id.btn_generate_history).isEnabled());
        // The shimmer must be gone as well, showing the loading state was cleared and not just
        // covered.
        assertEquals(View.GONE, summary.findViewById(R.id.shimmer_layout).getVisibility());
        assertEquals(0, rows(summary));
    }

    @Test
    public void audioconReportCancelsAnActiveSession() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = more();
        open(main, "Audiocon Report", "AudioconReportFragmentTag");
        AppRun.waitFor("the active session", () -> page(main, ActiveAudioconSessionsFragment.class) != null
                && rows(page(main, ActiveAudioconSessionsFragment.class).getView()) == 1);
        View active = page(main, ActiveAudioconSessionsFragment.class).getView();
        // The active row's title is the session's number, which identifies the row being
        // cancelled.
        assertEquals("04235550101", text(row(active, 0), R.id.main_title));
        tap(row(active, 0).findViewById(R.id.btn_delete));
        tapDialog(R.id.okay_button);
        AppRun.waitFor("the cancellation", () -> String.valueOf(AppRun.dialogMessage()).contains("has been cancelled"));
        // The server's AC-5101 session must now read Cancelled.
        assertEquals("Cancelled", row(account(server).getJSONObject("reports").getJSONArray("audiocon"), "ID", "AC-5101")
                .getString("STATUS"));

        ((com.google.android.material.tabs.TabLayout) screen(main).findViewById(R.id.tab_layout2)).getTabAt(1).select();
        // The past tab's page is awaited with its two rows once tab 1 is selected.
        AppRun.waitFor("the past sessions", () -> page(main, PastAudioconSessionsFragment.class) != null
                && rows(page(main, PastAudioconSessionsFragment.class).getView()) == 2);
    }

    @Test
    public void parentalLockingReportCancelsAScheduledLock() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = more();
        open(main, "Parental Locking Report", "ParentalLockingReportFragmentTag");
        View report = screen(main);
        AppRun.waitFor("the locks", () -> rows(report) == 2);
        assertEquals("Monday", text(row(report, 0), R.id.main_title));
        // Row 1 has no delete button; only row 0's lock can be cancelled.
        assertEquals(View.GONE, row(report, 1).findViewById(R.id.btn_delete).getVisibility());
        tap(row(report, 0).findViewById(R.id.btn_delete));
        tapDialog(R.id.okay_button);
        AppRun.waitFor("the cancellation", () -> String.valueOf(AppRun.dialogMessage()).contains("has been cancelled"));
        tapDialog(R.id.okay_button);
        // The reload keeps both rows, and row 0's status now reads Cancelled.
        AppRun.waitFor("the reload", () -> rows(report) == 2 && text(row(report, 0), R.id.fourth_row_value).equals("Cancelled"));
        assertEquals("Cancelled", row(account(server).getJSONObject("reports").getJSONArray("parentalLocks"), "DAY", "Monday")
                .getString("STATUS"));
    }

    /** Picks a date in the date field the way a user does: a tap opens the picker, OK sets it. */
    private static void pickDate(View report, int field, int year, int month, int day) {
        // One timestamp serves as both down time and event time, and only a single ACTION_UP at
        // the view's origin is sent; the next line relies on it opening the picker.
        long now = android.os.SystemClock.uptimeMillis();
        report.findViewById(field).dispatchTouchEvent(
                android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        // getLatestDialog gives the last dialog shown, so the cast fails if the touch did not open
        // a DatePickerDialog.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePickerDialog months run 0 to 11, hence month - 1: a month given as 12 is set as 11.
        picker.updateDate(year, month - 1, day);
        // Tapping the positive button, rather than calling a listener, lets the dialog deliver the
        // date as it does for a user.
        tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Sets the report's date fields and taps Generate. */
    private static void generate(View report, String from, String to) {
        // Both fields are written before Generate is tapped, so the check sees the whole range at
        // once.
        setText(report, R.id.input_start_date, from);
        setText(report, R.id.input_end_date, to);
        tap(report.findViewById(R.id.btn_generate_history));
    }

    @Test
    public void aReportCardShowsOnlyWhileItsLandingFlagIsOn() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = more();
        // The test expects the Audiocon card to go once this server list is empty.
        account(server).getJSONObject("reports").put("audiocon", new JSONArray());
        // The stored landing data is kept so the wait below can tell when a new copy has been
        // saved.
        String before = com.raltetro.utils.PrefUtil.getLandingData();
        // Fetches landing data again without a new login.
        new com.raltetro.apiCalls.LandingDataService(main).retrieveLandingData();
        AppRun.waitFor("new landing data", () -> !before.equals(com.raltetro.utils.PrefUtil.getLandingData()));
        // Leaving for the dashboard and coming back makes the More tab build again from the stored
        // data.
        main.getNavMenu().setSelectedItemId(R.id.navigation_customer_details);
        AppRun.waitFor("the dashboard", () -> AppRun.shown(main, "DashboardFragmentTag"));
        toMore(main);
        List<String> titles = cardTitles(main);
        assertFalse(titles.toString(), titles.contains("Audiocon Report"));
        assertTrue(titles.toString(), titles.contains("Parental Locking Report"));

        // Without an installation status the Network Management tab stays away.
        main.getNavMenu().setSelectedItemId(R.id.navigation_customer_details);
        AppRun.waitFor("the dashboard", () -> AppRun.shown(main, "DashboardFragmentTag"));
        // The stored landing data is parsed as a JSON array; put at index 31 replaces that entry
        // with an empty object, and the result is saved back before the More tab is rebuilt.
        JSONArray landing = new JSONArray(com.raltetro.utils.PrefUtil.getLandingData());
        com.raltetro.utils.PrefUtil.setLandingData(landing.put(31, new JSONObject()).toString());
        toMore(main);
        // Only one tab remains on the Reports & Info page after that entry is emptied.
        assertEquals(1, ((com.google.android.material.tabs.TabLayout) screen(main).findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void detailSessionReportChecksTheDateRange() {
        MainActivity main = more();
        open(main, "Detail Session Report", "DetailSessionReportFragmentTag");
        View report = screen(main);
        AppRun.waitFor("the first report", () -> report.findViewById(R.id.btn_generate_history).isEnabled());
        // A start after the end is refused first, in a dialog that must be dismissed before the
        // next try.
        generate(report, "10-12-2026", "01-12-2026");
        assertEquals("Start date should be smaller than end date.", AppRun.dialogMessage());
        tapDialog(R.id.okay_button);
        // A span longer than three months is refused with its own dialog on this page.
        generate(report, "01-07-2026", "10-12-2026");
        assertEquals("Interval should be of 3 months only.", AppRun.dialogMessage());
        tapDialog(R.id.okay_button);
        // A valid range with no sessions ends in the no-data panel and an empty list.
        generate(report, "01-10-2026", "31-10-2026");
        AppRun.waitFor("the empty report", () -> "No data found".equals(noData(report)));
        assertEquals(0, rows(report));
    }

    @Test
    public void detailSessionReportWithASessionMissingItsStopTimeShowsAnError() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = more();
        open(main, "Detail Session Report", "DetailSessionReportFragmentTag");
        View report = screen(main);
        AppRun.waitFor("the first report", () -> report.findViewById(R.id.btn_generate_history).isEnabled());
        // The appended session has a start time, duration and octet counts but no stop time, which
        // the test expects to make the report fail.
        account(server).getJSONObject("reports").getJSONArray("sessions").put(new JSONObject()
                .put("ACCTSTARTTIME", "2026-12-05 09:00:00").put("ACCTSESSIONTIME", "600")
                .put("ACCTINPUTOCTETS", "1000").put("ACCTOUTPUTOCTETS", "2000"));
        generate(report, "01-12-2026", "10-12-2026");
        // The error text and a re-enabled button must both show; the shimmer and row checks below
        // make sure no partial list remains.
        AppRun.waitFor("the error", () -> "Error loading data".equals(noData(report))
                && report.findViewById(R.id.btn_generate_history).isEnabled());
        assertEquals(View.GONE, report.findViewById(R.id.shimmer_layout).getVisibility());
        assertEquals(0, rows(report));
    }

    @Test
    public void internetUsageHistoryChecksTheDateRange() {
        MainActivity main = more();
        open(main, "Internet Usage History", "InternetUsageHistoryFragmentTag");
        View report = screen(main);
        AppRun.waitFor("the first report", () -> report.findViewById(R.id.btn_generate_history).isEnabled());
        generate(report, "10-12-2026", "01-12-2026");
        // This page reports range errors in a snackbar rather than a dialog, and it allows six
        // months instead of three.
        snackbar(main, "Start date should be smaller than end date.");
        generate(report, "01-05-2026", "10-12-2026");
        snackbar(main, "Interval should be of 6 months only.");
        generate(report, "01-10-2026", "31-10-2026");
        AppRun.waitFor("the empty report", () -> "No data found".equals(noData(report)));
        // With no data the chart is hidden as well as the list.
        assertEquals(View.GONE, report.findViewById(R.id.chart).getVisibility());
    }

    @Test
    public void volumeTransferHistoryWithoutTransfersSaysSo() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = more();
        // Emptied before the report opens, so its very first load finds nothing.
        account(server).getJSONObject("reports").put("volumeTransfers", new JSONArray());
        open(main, "Volume Transfer History", "VolumeTransferHistoryFragmentTag");
        View report = screen(main);
        AppRun.waitFor("the empty history", () -> "No data found".equals(noData(report)));
    }

    @Test
    public void speedUpCancellationsNeedTheUsersYesAndTheServersRecord() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = more();
        open(main, "Speed Up History", "BodHistoryFragmentTag");
        View report = screen(main);
        AppRun.waitFor("the sessions", () -> rows(report) == 3);
        tap(row(report, 1).findViewById(R.id.btn_delete));
        // cancel_button declines the confirmation, so the server row below must still read
        // CONFIRMED.
        tapDialog(R.id.cancel_button);
        JSONArray sessions = account(server).getJSONObject("reports").getJSONArray("speedUps");
        assertEquals("CONFIRMED", row(sessions, "ID", "7002").getString("STATUS"));

        // The recurring speed-up was ended elsewhere: the server refuses, and the app says why.
        account(server).getJSONObject("speedUp").put("recurring", false);
        tap(report.findViewById(R.id.btn_cancel_rec));
        tapDialog(R.id.okay_button);
        // The server's refusal text reaches the user in a dialog.
        AppRun.waitFor("the refusal", () -> "You have no recurring Speed Up to cancel.".equals(AppRun.dialogMessage()));
        // After a refusal the recurring button stays visible and session 7003 keeps its status.
        assertEquals(View.VISIBLE, report.findViewById(R.id.btn_cancel_rec).getVisibility());
        assertEquals("CONFIRMED", row(sessions, "ID", "7003").getString("STATUS"));
    }

    @Test
    public void callDetailRecordChecksTheDateRange() {
        MainActivity main = more();
        open(main, "Call Detail Record", "CallDetailRecordFragmentTag");
        View report = screen(main);
        AppRun.waitFor("the numbers", () -> report.findViewById(R.id.btn_generate_history).isEnabled());
        generate(report, "10-12-2026", "01-12-2026");
        snackbar(main, "Start date should be smaller than end date.");
        generate(report, "01-05-2026", "10-12-2026");
        snackbar(main, "Interval should be of 6 months only.");
        ((android.widget.Spinner) report.findViewById(R.id.mobile_numbers_spinner)).setSelection(1);
        // With position 1 picked in the spinner, the same range now returns only the other
        // number's call.
        generate(report, "01-12-2026", "14-12-2026");
        AppRun.waitFor("the other number's calls", () -> rows(report) == 1);
        assertEquals("04235550102", text(row(report, 0), R.id.first_row_value));
    }

    @Test
    public void mobileOfferCallsOfANumberWithoutCallsSaySo() {
        MainActivity main = more();
        open(main, "Mobile Offer Detail", "MobileOfferDetailFragmentTag");
        ((com.google.android.material.tabs.TabLayout) screen(main).findViewById(R.id.tab_layout2)).getTabAt(1).select();
        AppRun.waitFor("the calls", () -> page(main, MobileOfferCdrFragment.class) != null
                && rows(page(main, MobileOfferCdrFragment.class).getView()) == 2);
        View calls = page(main, MobileOfferCdrFragment.class).getView();
        ((android.widget.Spinner) calls.findViewById(R.id.mobile_numbers_spinner)).setSelection(1);
        // Generate runs with the spinner's second number, for which no calls exist.
        tap(calls.findViewById(R.id.btn_generate_history));
        AppRun.waitFor("no calls", () -> "No data found".equals(noData(calls)));
        assertEquals(0, rows(calls));
    }

    @Test
    public void audioconCancelOfASessionThatEndedMeanwhileIsRefused() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = more();
        open(main, "Audiocon Report", "AudioconReportFragmentTag");
        AppRun.waitFor("the active session", () -> page(main, ActiveAudioconSessionsFragment.class) != null
                && rows(page(main, ActiveAudioconSessionsFragment.class).getView()) == 1);
        View active = page(main, ActiveAudioconSessionsFragment.class).getView();
        // row() hands back the object held in the server's array, so setting STATUS on it changes
        // the server's data before the cancel arrives.
        JSONObject session = row(account(server).getJSONObject("reports").getJSONArray("audiocon"), "ID", "AC-5101");
        session.put("STATUS", "Completed");
        tap(row(active, 0).findViewById(R.id.btn_delete));
        tapDialog(R.id.okay_button);
        AppRun.waitFor("the refusal", () -> "No active Audiocon session with this id.".equals(AppRun.dialogMessage()));
        // The status stays as set, so the refused cancel changed nothing on the server.
        assertEquals("Completed", session.getString("STATUS"));
    }

    @Test
    public void parentalLockingCancelNeedsTheUsersYes() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = more();
        open(main, "Parental Locking Report", "ParentalLockingReportFragmentTag");
        View report = screen(main);
        AppRun.waitFor("the locks", () -> rows(report) == 2);
        tap(row(report, 0).findViewById(R.id.btn_delete));
        tapDialog(R.id.cancel_button);
        AppRun.waitFor("a moment", () -> true);
        // Declining leaves the server's Monday lock pending and row 0 still showing Scheduled.
        assertEquals("pending", row(account(server).getJSONObject("reports").getJSONArray("parentalLocks"), "DAY", "Monday")
                .getString("STATUS"));
        assertEquals("Scheduled", text(row(report, 0), R.id.fourth_row_value));
    }
}
