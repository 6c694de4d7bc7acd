/*
 * Walks the Support tab and the screens it leads to against a logged-in account's server data:
 * home and banner, category tree and solutions, complaint forms, history and status, ONT
 * complaint, manuals and the older tabbed screens. Tests edit the server's JSON through account()
 * or server().data() before or while a screen loads. They then tap and type, and wait with
 * AppRun.waitFor for a fragment, adapter, dialog or snackbar. The helpers find the fragment in
 * R.id.container, lay out lists so rows exist and read dialog and field texts. The default time
 * zone is moved for the hour-dependent form and restored after each test.
 */
package com.raltetro;

import static com.raltetro.AppRun.tap;
import static com.raltetro.AppRun.tapDialog;
import static com.raltetro.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.fragments.Notification.OntComplaint;
import com.raltetro.fragments.Support.ComplaintFormFragment;
import com.raltetro.fragments.Support.ComplaintHistory.ComplaintHistoryFragment;
import com.raltetro.fragments.Support.ComplaintHistory.ComplaintStatusFragment;
import com.raltetro.fragments.Support.ResolutionStepsFragment;
import com.raltetro.fragments.Support.PDFViewer;
import com.raltetro.fragments.Support.SupportCategoriesFragment;
import com.raltetro.fragments.Support.UserManuals.ManualsPdfFragment;
import com.raltetro.fragments.Support.UserManuals.ManualsVideoFragment;
import com.raltetro.fragments.Support.UserManuals.UserManualsFragment;
import com.raltetro.stubs.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

/** The support screens: home, category tree, solutions, complaints, ONT complaint, manuals, older tabs. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /**
     * The zone in effect when the class loads. hourOfDay changes the JVM default, and restoreZone
     * puts this one back after every test, so later tests and ago() see the usual clock.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    /** Makes the device's clock read the given hour of the day (the complaint form asks at late hours). */
    private static void hourOfDay(int hour) {
        // The current UTC hour from epoch milliseconds, 0 to 23.
        int utc = (int) ((System.currentTimeMillis() / 3_600_000L) % 24);
        // The needed shift, brought into 0..23 even when hour is below utc: for hour 23 at UTC 5,
        // (18 % 24 + 24) % 24 = 18.
        int offset = ((hour - utc) % 24 + 24) % 24;
        // Shifts above 12 are written as negative offsets, which keeps the zone within
        // GMT-11..GMT+12: 18 becomes GMT-6, and 5 minus 6 wraps to hour 23. The result holds only
        // until the UTC hour turns.
        TimeZone.setDefault(TimeZone.getTimeZone(offset > 12 ? "GMT-" + (24 - offset) : "GMT+" + offset));
    }

    /** The server that AppRun started (start() again would reload its data). */
    private static ApiServer server() {
        try {
            // Reads ApiServer's private static running field by reflection. A missing field or
            // refused access becomes an IllegalStateException that fails the test.
            java.lang.reflect.Field running = ApiServer.class.getDeclaredField("running");
            running.setAccessible(true);
            return (ApiServer) running.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The home customer's data, as the server holds it now. */
    private static JSONObject account() {
        // The first account of the server's live data; edits to the returned object change what
        // the server answers next. A missing accounts array gives null, and the call then throws a
        // NullPointerException.
        return server().data().optJSONArray("accounts").optJSONObject(0);
    }

    /** The Support tab, once its categories have arrived. */
    private static Fragment openSupport(MainActivity main) {
        // Selecting the nav item switches the fragment. The wait also requires the categories
        // adapter, which is set only once the data has arrived.
        main.getNavMenu().setSelectedItemId(R.id.navigation_support);
        AppRun.waitFor("the support screen and its categories", () -> AppRun.shown(main, "SupportFragmentTag")
                && current(main).getView() != null && list(current(main), R.id.categories_recycler_view).getAdapter() != null);
        return current(main);
    }

    private static Fragment current(MainActivity main) {
        // The fragment now in the main container, or null when there is none.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for a screen of this class (a new one, not before) to be on and returns it. */
    private static Fragment waitForScreen(MainActivity main, Class<? extends Fragment> type, Fragment before) {
        // Passing before excludes the instance already shown. This is needed when one
        // SupportCategoriesFragment replaces another of the same class. The new one must also be
        // resumed and have a view, so its widgets can be used at once.
        AppRun.waitFor(type.getSimpleName(), () -> type.isInstance(current(main)) && current(main) != before
                && current(main).isResumed() && current(main).getView() != null);
        return current(main);
    }

    private static Fragment waitForScreen(MainActivity main, Class<? extends Fragment> type) {
        return waitForScreen(main, type, null);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** Lays out the list (Robolectric does not) and returns the view of row position. */
    private static View row(RecyclerView list, int position) {
        // A width of exactly 1080 and a height of at most 20000 px give the layout manager room to
        // bind rows. Rows past that height are not laid out, and findViewByPosition returns null
        // for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    private static void waitForDialog(String what) {
        // The text is both the wait's label and the substring the latest dialog's message must
        // contain, so an older dialog with other text does not end the wait.
        AppRun.waitFor(what, () -> AppRun.dialogMessage() != null && AppRun.dialogMessage().contains(what));
    }

    /** Taps the clickable label at the end of a text (banner action, solution link). */
    private static void tapLink(TextView view, String label) {
        Spanned text = (Spanned) view.getText();
        // If the label is missing, at is -1 and the lookup finds no span; spans[0] then throws and
        // the test fails there.
        int at = text.toString().indexOf(label);
        ClickableSpan[] spans = text.getSpans(at, at + label.length(), ClickableSpan.class);
        // Calls the span's onClick directly, as a tap on that stretch of text would.
        spans[0].onClick(view);
    }

    private static JSONObject complaint(String id) throws Exception {
        // A linear search by the ID field over the first account's complaints; it returns null
        // when no ticket matches, and getString throws if a complaint has no ID.
        JSONArray complaints = account().getJSONArray("complaints");
        for (int i = 0; i < complaints.length(); i++) {
            if (complaints.getJSONObject(i).getString("ID").equals(id)) {
                return complaints.getJSONObject(i);
            }
        }
        return null;
    }

    private static void ontAlarm(String subFaultType) throws Exception {
        // Appends an ONT alarm to the account. It has to be added before the screen that reads
        // alarms loads, as the banner test does before openSupport.
        account().getJSONArray("alarms").put(new JSONObject().put("alarmId", "ALM-77102").put("faultType", "ONT")
                .put("subFaultType", subFaultType).put("message", "Your ONT has been offline since 08:10."));
    }


    /** The text of the snackbar on screen, or null. */
    private static String snackbar(MainActivity main) {
        // Looks only inside the activity's coordinator layout, where the app's snackbars appear.
        TextView text = main.getCoordinatorLayout().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Support, Internet, Internet not working, then the second answer: a fault with its form. */
    private static Fragment noInternetSolution(MainActivity main) {
        Fragment support = openSupport(main);
        tap(row(list(support, R.id.categories_recycler_view), 0));
        // Tapping Internet opens a second-level category screen.
        Fragment internet = waitForScreen(main, SupportCategoriesFragment.class);
        tap(row(list(internet, R.id.categories_recycler_view), 0));
        // The next level is the same fragment class, so the Internet screen is passed as before to
        // wait for the new instance.
        Fragment tier = waitForScreen(main, SupportCategoriesFragment.class, internet);
        // Row 1 at this level leads to the solution whose complaint is filed as No Browsing; row 0
        // leads to the ONT restart steps used in the category tree test.
        tap(row(list(tier, R.id.categories_recycler_view), 1));
        return waitForScreen(main, ResolutionStepsFragment.class);
    }

    private static Fragment complaintForm(MainActivity main) {
        // The solution's submit-ticket button opens the complaint form.
        tap(noInternetSolution(main).getView().findViewById(R.id.submit_ticket_button));
        return waitForScreen(main, ComplaintFormFragment.class);
    }

    private static String error(Fragment form, int layoutId) {
        // Errors are read from the TextInputLayout containers, not from the EditTexts inside them;
        // null means the field passed.
        CharSequence error = ((TextInputLayout) form.getView().findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /** The complaint history, from the Support home's card, once its list has arrived. */
    private static RecyclerView history(MainActivity main) {
        Fragment support = openSupport(main);
        // The history is reached through the Support home card, so the Support tab loads first.
        tap(support.getView().findViewById(R.id.complaint_history_card));
        Fragment history = waitForScreen(main, ComplaintHistoryFragment.class);
        RecyclerView list = list(history, R.id.complaints_recycler_view);
        // The adapter is set once the complaints arrive; before that, row() would have nothing to
        // lay out.
        AppRun.waitFor("the complaints", () -> list.getAdapter() != null);
        return list;
    }

    /** The ticket ids and headers of the history list, in order. */
    private static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        // Each row is laid out afresh through row(). Ticket rows have a ticket_id; the others are
        // section headers or the See More row, read from their label. A result reads like: Active,
        // a ticket id, Closed, another ticket id, See More.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView id = row.findViewById(R.id.ticket_id);
            rows.append(id != null ? id.getText() : ((TextView) row.findViewById(R.id.label)).getText()).append(' ');
        }
        return rows.toString().trim();
    }

    // ---------------------------------------------------------------- 1. support home

    @Test
    public void theSupportHomeShowsTheShortcutsAndTheCategoriesOfTheAccountsServices() {
        // The three categories follow the account's services, with Internet first and TV last.
        MainActivity main = AppRun.loggedIn();
        Fragment support = openSupport(main);
        RecyclerView categories = list(support, R.id.categories_recycler_view);
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("Internet", text(row(categories, 0), R.id.item_name));
        assertEquals("TV", text(row(categories, 2), R.id.item_name));
        RecyclerView recent = list(support, R.id.recent_recycler_view);
        assertEquals("Slow internet", text(row(recent, 0), R.id.item_name));
        // No alarm and no lock: no banner.
        AppRun.waitFor("no banner", () -> support.getView().findViewById(R.id.intimation_layout).getVisibility() == View.GONE);
    }

    @Test
    public void theBannerLaunchesAnOntComplaintAndThenTracksIt() throws Exception {
        MainActivity main = AppRun.loggedIn();
        // Added before the Support tab opens, so the alarm is in the data the screen loads.
        ontAlarm("OFF");
        Fragment support = openSupport(main);
        // The alarm is announced in a dialog, and the same alarm gives the banner its text and
        // launch link.
        waitForDialog("Your ONT has been offline");
        TextView banner = support.getView().findViewById(R.id.initimation_text);
        assertTrue(banner.getText().toString().endsWith("Launch Complaint"));
        // The dialog's okay button opens the ONT complaint form with the alarm's message.
        tapDialog(R.id.okay_button);
        Fragment form = waitForScreen(main, OntComplaint.class);
        assertEquals("Your ONT has been offline since 08:10.", text(form.getView(), R.id.desc));

        type(form.getView(), R.id.name_new, "Ahmed Raza");
        type(form.getView(), R.id.phone_new, "0300 1234567");
        tap(form.getView().findViewById(R.id.btn_submit));
        waitForDialog("has been launched");
        // The new complaint is appended at the end; its sub-fault type and alarm id come from the
        // alarm added above.
        JSONArray complaints = account().getJSONArray("complaints");
        JSONObject filed = complaints.getJSONObject(complaints.length() - 1);
        assertEquals("OFF", filed.getString("SUBFAULTTYPE"));
        assertEquals("ALM-77102", filed.getString("ALARMID"));
        tapDialog(R.id.okay_button);
        Fragment status = waitForScreen(main, ComplaintStatusFragment.class);
        // The status screen for a new ONT ticket starts at 20%.
        AppRun.waitFor("the tracking", () -> text(status.getView(), R.id.progress_percentage).equals("20%"));
        assertEquals(filed.getString("ID"), text(status.getView(), R.id.ticket_id));
        assertEquals("ONT", text(status.getView(), R.id.complaint_type));

        // Back on the Support tab the banner now offers the open ticket's status.
        support = openSupport(main);
        // The open ticket now brings its own dialog, and the banner's link changes from launching
        // to tracking.
        waitForDialog("is being worked on");
        TextView trackBanner = support.getView().findViewById(R.id.initimation_text);
        AppRun.waitFor("the banner's link", () -> trackBanner.getText().toString().endsWith("Track Complaint"));
        tapLink(trackBanner, "Track Complaint");
        Fragment tracked = waitForScreen(main, ComplaintStatusFragment.class);
        // The wait is on the ticket id, because the status screen fills its fields after its data
        // arrives.
        AppRun.waitFor("the ticket", () -> text(tracked.getView(), R.id.ticket_id).equals(filed.optString("ID")));
    }

    @Test
    public void theBannersOtherActions() throws Exception {
        MainActivity main = AppRun.loggedIn();
        // A locked connection offers autobonus, under its label.
        account().put("billingStatus", "Lock ( Non-Payment )");
        // Opened after the lock is set, so the screen reads it.
        Fragment support = openSupport(main);
        waitForDialog("locked for non-payment");
        // The lock dialog's positive button carries the autobonus label.
        assertEquals("Activate Autobonus",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.okay_button)).getText().toString());
        // Cancel closes the dialog without acting; the banner link below makes the request
        // instead.
        tapDialog(R.id.cancel_button);
        // The banner's link asks for it too, and the answer is shown.
        com.raltetro.utils.PrefUtil.setGateWayMac("");
        tapLink(support.getView().findViewById(R.id.initimation_text), "Activate Autobonus");
        AppRun.waitFor("the autobonus answer", () -> AppRun.dialogMessage() != null);
        // The autobonus answer replaces the lock message as the latest dialog.
        assertFalse(AppRun.dialogMessage().contains("locked for non-payment"));
        // The landing data is fetched again, and for this ONT its gateway (marked above): waited for, so
        // that its log is not sent in the next test, after the session is gone.
        AppRun.waitFor("the landing data refresh", () -> !com.raltetro.utils.PrefUtil.getGateWayMac().isEmpty());
    }

    // ---------------------------------------------------------------- 2. category tree and solutions

    @Test
    public void theCategoryTreeLeadsToASolutionWhoseFeedbackIsKept() throws Exception {
        MainActivity main = AppRun.loggedIn();
        Fragment support = openSupport(main);
        // Row 0 of the home is Internet.
        tap(row(list(support, R.id.categories_recycler_view), 0));
        Fragment internet = waitForScreen(main, SupportCategoriesFragment.class);
        RecyclerView tier = list(internet, R.id.categories_recycler_view);
        // The Internet level lists three problems.
        assertEquals(3, tier.getAdapter().getItemCount());
        // Rows at this level are plain TextViews, so the row itself is cast.
        assertEquals("Internet not working", ((TextView) row(tier, 0)).getText().toString());
        tap(row(tier, 0));
        // Waits for a new level, not for the Internet screen that is still shown.
        RecyclerView second = list(waitForScreen(main, SupportCategoriesFragment.class, internet), R.id.categories_recycler_view);
        tap(row(second, 0));
        Fragment steps = waitForScreen(main, ResolutionStepsFragment.class);
        String solution = text(steps.getView(), R.id.html_text);
        // Row 0 leads to the restart instructions, shown as rendered text; the complaint button
        // stays visible for this fault.
        assertTrue(solution, solution.contains("Switch the ONT off, wait 30 seconds"));
        assertEquals(View.VISIBLE, steps.getView().findViewById(R.id.submit_ticket_button).getVisibility());

        assertEquals("Yes", text(steps.getView(), R.id.yes_button));
        tap(steps.getView().findViewById(R.id.yes_button));
        // The feedback is sent asynchronously; the wait ends when the server holds exactly one
        // entry.
        AppRun.waitFor("the feedback", () -> account().optJSONArray("supportFeedback").length() == 1);
        JSONObject feedback = account().getJSONArray("supportFeedback").getJSONObject(0);
        assertEquals("yes", feedback.getString("response"));
        // The entry records the answer together with the solution's sub type and service.
        assertEquals("ONT Red Light", feedback.getString("subType"));
        assertEquals("Internet", feedback.getString("service"));

        // Each level's log carries the id of the level above it.
        JSONArray logs = server().logs("support_logs");
        // The useful-info log follows the yes tap; waiting for it ensures it has arrived before
        // the chain of ids is compared.
        AppRun.waitFor("the useful-info log", () -> lastLog("INSERT_USEFUL_INFO_LOG") != null);
        String openingId = lastLog("INSERT_SUPPORT_OPENING_LOG").getString("id");
        // The category log points to the opening log's id, and the useful-info log points to the
        // solution log's id.
        assertEquals(openingId, lastLog("INSERT_SUPPORT_CATEGORY_LOG").getString("supportOpeningLogId"));
        assertEquals(lastLog("INSERT_SOLUTION_LOG").getString("id"), lastLog("INSERT_USEFUL_INFO_LOG").getString("solutionLogId"));
        assertTrue(logs.length() >= 5);
    }

    private static JSONObject lastLog(String action) {
        JSONArray logs = server().logs("support_logs");
        // Scans from the end, so the newest entry with that action is returned, or null when none
        // has it. An entry that is not an object gives null from optJSONObject, and the next call
        // then throws.
        for (int i = logs.length() - 1; i >= 0; i--) {
            if (logs.optJSONObject(i).optString("action").equals(action)) {
                return logs.optJSONObject(i);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 3. complaint form

    @Test
    public void aComplaintFiledFromASolutionGetsATicketToTrack() throws Exception {
        // At noon the form does not ask for a call-back time, so submitting goes straight to the
        // server.
        hourOfDay(12);
        MainActivity main = AppRun.loggedIn();
        Fragment form = complaintForm(main);
        type(form.getView(), R.id.name, "Ahmed Raza");
        type(form.getView(), R.id.number_input, "03001234567");
        type(form.getView(), R.id.comments_input, "Wi-Fi connects but nothing opens.");
        tap(form.getView().findViewById(R.id.submit_ticket_button));
        waitForDialog("Your complaint has been launched");
        JSONArray complaints = account().getJSONArray("complaints");
        JSONObject filed = complaints.getJSONObject(complaints.length() - 1);
        // The sub-fault type comes from the solution the form was opened from.
        assertEquals("No Browsing", filed.getString("SUBFAULTTYPE"));
        assertEquals("Wi-Fi connects but nothing opens.", filed.getString("DESCRIPTION"));
        // The confirmation quotes the new ticket id.
        assertTrue(AppRun.dialogMessage().contains(filed.getString("ID")));
        tapDialog(R.id.okay_button);
        Fragment status = waitForScreen(main, ComplaintStatusFragment.class);
        // The okay button opens the status screen on that ticket.
        AppRun.waitFor("the new ticket", () -> text(status.getView(), R.id.ticket_id).equals(filed.optString("ID")));
    }

    @Test
    public void theFormChecksItsFieldsAsksAtLateHoursAndOffersTheOpenTicket() throws Exception {
        // Hour 23 counts as late, so a valid submit first asks when to call.
        hourOfDay(23);
        MainActivity main = AppRun.loggedIn();
        // The complaint count before submitting, used to show that the refused submits file
        // nothing.
        int filed = account().getJSONArray("complaints").length();
        Fragment form = complaintForm(main);
        // An empty form is checked locally, and each required field gets its error.
        tap(form.getView().findViewById(R.id.submit_ticket_button));
        assertEquals("Required", error(form, R.id.name_container));
        assertEquals("Required", error(form, R.id.number_container));
        assertEquals("Required", error(form, R.id.comments_layout));
        type(form.getView(), R.id.name, "Ahmed Raza");
        // This number is refused with Invalid contact number, while the filled-in name now passes.
        type(form.getView(), R.id.number_input, "04235550101");
        type(form.getView(), R.id.comments_input, "No internet.");
        tap(form.getView().findViewById(R.id.submit_ticket_button));
        assertEquals("Invalid contact number", error(form, R.id.number_container));
        assertNull(error(form, R.id.name_container));
        // One pass of AppRun.waitFor gives any queued request a chance before the count is
        // compared.
        AppRun.waitFor("a moment", () -> true);
        assertEquals(filed, account().getJSONArray("complaints").length());

        // Late in the evening the form asks when to call, and the answer goes with the comments.
        type(form.getView(), R.id.number_input, "03001234567");
        tap(form.getView().findViewById(R.id.submit_ticket_button));
        // The late-hour question is an AlertDialog; its negative button sends the complaint with
        // the morning call-back note.
        android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        tap(ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        waitForDialog("Your complaint has been launched");
        JSONArray complaints = account().getJSONArray("complaints");
        // The note is appended to the description.
        assertTrue(complaints.getJSONObject(complaints.length() - 1).getString("DESCRIPTION").endsWith("contacted after 8AM"));

        // The same fault again: the open ticket is offered for tracking.
        tapDialog(R.id.cancel_button);
        // Cancel leaves the confirmation without opening the status; a new form is reached through
        // the same solution.
        form = complaintForm(main);
        type(form.getView(), R.id.name, "Ahmed Raza");
        type(form.getView(), R.id.number_input, "03001234567");
        type(form.getView(), R.id.comments_input, "Still no internet.");
        tap(form.getView().findViewById(R.id.submit_ticket_button));
        tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The positive answer sends the complaint, and the server replies that a ticket for this
        // fault is already open. The count grew only by the first complaint.
        waitForDialog("Ticket already launched");
        assertEquals(filed + 1, account().getJSONArray("complaints").length());
        tapDialog(R.id.okay_button);
        Fragment status = waitForScreen(main, ComplaintStatusFragment.class);
        // complaints is the array read above, and its last entry is the ticket filed earlier in
        // this test.
        String open = complaints.getJSONObject(complaints.length() - 1).getString("ID");
        AppRun.waitFor("the open ticket", () -> text(status.getView(), R.id.ticket_id).equals(open));
    }

    // ---------------------------------------------------------------- 4. complaint history

    @Test
    public void theHistoryShowsTheLastThreeMonthsAndSeeMoreShowsAll() throws Exception {
        MainActivity main = AppRun.loggedIn();
        // Dates within three months put the first two complaints in the recent view. The third
        // keeps its older date and stays behind See More.
        account().getJSONArray("complaints").getJSONObject(0).put("TT_CREATION_TIME", ago(10));
        account().getJSONArray("complaints").getJSONObject(1).put("TT_CREATION_TIME", ago(40));
        RecyclerView list = history(main);
        // An active and a closed section with one ticket each, then the See More row.
        assertEquals("Active TT-5512093 Closed TT-5489311 See More", rows(list));
        // Row 1 is the active ticket with Track Complaint; row 3 is the closed one with View
        // Details.
        assertEquals("Track Complaint", text(row(list, 1), R.id.track_complaint_button));
        assertEquals("View Details", text(row(list, 3), R.id.track_complaint_button));
        // Row 4 is See More; tapping it reloads the list with all complaints, five rows in all.
        tap(row(list, 4).findViewById(R.id.label));
        AppRun.waitFor("all complaints", () -> list.getAdapter().getItemCount() == 5 && rows(list).endsWith("TT-5120448"));
        assertEquals("Active TT-5512093 Closed TT-5489311 TT-5120448", rows(list));

        // Row 1 is still the active ticket after the reload, and it opens its status.
        tap(row(list, 1).findViewById(R.id.track_complaint_button));
        Fragment status = waitForScreen(main, ComplaintStatusFragment.class);
        assertEquals("TT-5512093", text(status.getView(), R.id.ticket_id));
    }

    @Test
    public void withNothingInTheLastThreeMonthsTheHistoryShowsAll() throws Exception {
        MainActivity main = AppRun.loggedIn();
        // Both recent complaints are older than three months, so the list shows everything and has
        // no See More row.
        account().getJSONArray("complaints").getJSONObject(0).put("TT_CREATION_TIME", ago(200));
        account().getJSONArray("complaints").getJSONObject(1).put("TT_CREATION_TIME", ago(150));
        assertEquals("Active TT-5512093 Closed TT-5489311 TT-5120448", rows(history(main)));
    }

    @Test
    public void theFullHistoryIsShownAgainAfterSearchAndBack() throws Exception {
        MainActivity main = AppRun.loggedIn();
        account().getJSONArray("complaints").getJSONObject(0).put("TT_CREATION_TIME", ago(200));
        account().getJSONArray("complaints").getJSONObject(1).put("TT_CREATION_TIME", ago(150));
        assertEquals("Active TT-5512093 Closed TT-5489311 TT-5120448", rows(history(main)));
        // Search replaces the history screen. Back returns to a new history instance, which loads
        // its list again.
        tap(main.findViewById(R.id.search_icon));
        AppRun.waitFor("search", () -> AppRun.shown(main, "SearchFragmentTag"));
        main.getOnBackPressedDispatcher().onBackPressed();
        Fragment history = waitForScreen(main, ComplaintHistoryFragment.class);
        RecyclerView again = list(history, R.id.complaints_recycler_view);
        AppRun.waitFor("the complaints again", () -> again.getAdapter() != null);
        assertEquals("Active TT-5512093 Closed TT-5489311 TT-5120448", rows(again));
        // The loading shimmer is hidden once the list is back.
        assertEquals(View.GONE, history.getView().findViewById(R.id.complaints_shimmer).getVisibility());
    }

    private static String ago(int days) {
        // Formats now minus days in the date style the complaints use, with US month names. days *
        // 86_400_000L is long arithmetic, so large counts do not overflow int; ago(10) lies
        // 864,000,000 ms before now, in the default zone.
        return new java.text.SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - days * 86_400_000L));
    }

    // ---------------------------------------------------------------- 5. complaint status

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theStatusTracksFiveStepsRefreshesAndClosesATicket() throws Exception {
        // The description is made sixty sentences long, so it overflows the status screen's line
        // limit.
        MainActivity main = AppRun.loggedIn();
        account().getJSONArray("complaints").getJSONObject(0).put("TT_CREATION_TIME", ago(10))
                .put("DESCRIPTION", String.join(" ", java.util.Collections.nCopies(60, "Speed drops in the evening.")));
        RecyclerView list = history(main);
        // Row 1 of the history is the active ticket.
        tap(row(list, 1).findViewById(R.id.track_complaint_button));
        Fragment status = waitForScreen(main, ComplaintStatusFragment.class);
        // Stage 2 in progress: stage 1 done, 20 %.
        AppRun.waitFor("the tracking", () -> text(status.getView(), R.id.progress_percentage).equals("20%"));
        // The long description is cut at the layout's line limit (native graphics measure the text), with "Read more" for the rest.
        AppRun.waitFor("read more", () -> status.getView().findViewById(R.id.read_more_button).isShown());
        assertEquals("INTERNET", text(status.getView(), R.id.complaint_type));
        assertEquals("A technician will call you before the visit.", text(status.getView(), R.id.additional_message));
        RecyclerView steps = list(status, R.id.recycler_view);
        // There are five tracking steps whatever stage has been reached.
        assertEquals(5, steps.getAdapter().getItemCount());

        JSONObject tracking = complaint("TT-5512093").getJSONObject("TRACKING");
        // Marking the current stage done on the server moves the next refresh from 20% to 40%.
        tracking.put("STATUS", "Done");
        tap(status.getView().findViewById(R.id.refresh_button));
        AppRun.waitFor("the refreshed tracking", () -> text(status.getView(), R.id.progress_percentage).equals("40%"));

        // Closing the ticket (CLOSE_TT), as the status screen does when asked to.
        android.os.Bundle close = new android.os.Bundle();
        close.putString("complaintId", "TT-5512093");
        close.putString("requiredAction", "CLOSE_TT");
        // Reopens the status screen with a close request in its arguments; the screen sends
        // CLOSE_TT for the given id and confirms it in a dialog.
        main.replaceFragment(new ComplaintStatusFragment(), "ComplaintStatusFragmentTag", null, true, false, close);
        waitForDialog("has been closed");
        // Closing sets the ticket's CLOSE_TIME on the server.
        assertFalse(complaint("TT-5512093").isNull("CLOSE_TIME"));
    }

    @Test
    public void aClosedComplaintShowsNoTrackingAndAnUnknownTicketIsNotFound() throws Exception {
        MainActivity main = AppRun.loggedIn();
        account().getJSONArray("complaints").getJSONObject(1).put("TT_CREATION_TIME", ago(40));
        RecyclerView list = history(main);
        // Row 3 is the closed ticket; it opens without a refresh button.
        tap(row(list, 3).findViewById(R.id.track_complaint_button));
        Fragment status = waitForScreen(main, ComplaintStatusFragment.class);
        assertEquals("TT-5489311", text(status.getView(), R.id.ticket_id));
        assertEquals(View.GONE, status.getView().findViewById(R.id.refresh_button).getVisibility());

        // The status screen opens off the back stack (a top-level screen): Back leads to the Dashboard.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.waitFor("the dashboard", () -> AppRun.shown(main, "DashboardFragmentTag"));

        // A ticket closed meanwhile is no longer tracked.
        RecyclerView again = history(main);
        // Closing the ticket on the server after the list has loaded makes the status lookup fail.
        complaint("TT-5512093").put("CLOSE_TIME", "14-Dec-2026 09:00:00");
        tap(row(again, 1).findViewById(R.id.track_complaint_button));
        // The earlier status instance is excluded, so the wait needs the new one.
        waitForScreen(main, ComplaintStatusFragment.class, status);
        AppRun.waitFor("not found", () -> "Complaint's Information Not Found".equals(snackbar(main)));
    }

    @Test
    public void anExpiredSessionOnTheSupportTabGoesBackToLogin() {
        MainActivity main = AppRun.loggedIn();
        // A token the server does not know; the first refused call on the Support tab logs out and
        // starts the login screen.
        com.raltetro.utils.PrefUtil.setToken("no-longer-valid");
        main.getNavMenu().setSelectedItemId(R.id.navigation_support);
        Intent next = AppRun.waitForStart(main);
        assertEquals(com.raltetro.Activities.LoginActivity.class.getName(), next.getComponent().getClassName());
        // The screen's other calls are refused too, and each logs out: not in the next test.
        AppRun.settle();
    }

    @Test
    public void aSolutionsLinkOpensItsPageAndAnUnknownPageIsReported() throws Exception {
        MainActivity main = AppRun.loggedIn();
        Fragment support = openSupport(main);
        // Recent row 1 is an info solution.
        tap(row(list(support, R.id.recent_recycler_view), 1));
        Fragment usage = waitForScreen(main, ResolutionStepsFragment.class);
        // An info solution offers no complaint.
        assertEquals(View.GONE, usage.getView().findViewById(R.id.submit_ticket_button).getVisibility());
        tapLink(usage.getView().findViewById(R.id.html_text), "Dashboard");
        // The link's module value names the dashboard, whose fragment tag starts with dashboard.
        AppRun.waitFor("the dashboard", () -> current(main).getTag().startsWith("dashboard") && current(main).isResumed());

        // Shortcut tile 1 is the solution behind recent row 1. Its HTML's module attribute is
        // changed to an unknown page, and the reopened tab loads the changed text.
        JSONObject tile = server().data().getJSONObject("supportCatalogue").getJSONArray("shortcut_tiles").getJSONObject(1);
        JSONObject solution = tile.getJSONObject("solution");
        solution.put("text", solution.getString("text").replace("module=\"dashboard\"", "module=\"no_such_page\""));
        support = openSupport(main);
        tap(row(list(support, R.id.recent_recycler_view), 1));
        usage = waitForScreen(main, ResolutionStepsFragment.class);
        tapLink(usage.getView().findViewById(R.id.html_text), "Dashboard");
        // An unknown module is reported in a snackbar instead of navigating.
        AppRun.waitFor("page not found", () -> "Page not found".equals(snackbar(main)));
    }

    // ---------------------------------------------------------------- 6. ONT complaint

    private static Intent ontNotification(MainActivity main, String category) {
        // The extras of a tapped ONT notification: the category sets the fault's sub type, and the
        // alarm id and message go to the form.
        return new Intent(main, MainActivity.class).putExtra("source", "notification").putExtra("category", category)
                .putExtra("message", "Your ONT light turned red at 07:45.").putExtra("alarmId", "ALM-80311")
                .putExtra("notificationId", 7);
    }

    @Test
    public void anOntNotificationOpensTheFormWhichLaunchesAndTracksAComplaint() throws Exception {
        // Launching MainActivity with these extras opens the ONT complaint form directly.
        MainActivity main = AppRun.launch(ontNotification(AppRun.loggedIn(), "ONT RED"));
        Fragment form = waitForScreen(main, OntComplaint.class);
        assertEquals("Your ONT light turned red at 07:45.", text(form.getView(), R.id.desc));
        type(form.getView(), R.id.name_new, "Ahmed Raza");
        type(form.getView(), R.id.phone_new, "03001234567");
        tap(form.getView().findViewById(R.id.btn_submit));
        waitForDialog("has been launched");
        JSONArray complaints = account().getJSONArray("complaints");
        JSONObject filed = complaints.getJSONObject(complaints.length() - 1);
        // The ONT RED category is filed with sub-fault RED and the notification's alarm id.
        assertEquals("RED", filed.getString("SUBFAULTTYPE"));
        assertEquals("ALM-80311", filed.getString("ALARMID"));
        tapDialog(R.id.okay_button);
        Fragment status = waitForScreen(main, ComplaintStatusFragment.class);
        AppRun.waitFor("the tracking", () -> text(status.getView(), R.id.ticket_id).equals(filed.optString("ID")));
    }

    @Test
    public void theOntFormChecksNameAndNumberAndOffersTheOpenTicket() throws Exception {
        MainActivity main = AppRun.launch(ontNotification(AppRun.loggedIn(), "ONT OFF"));
        Fragment form = waitForScreen(main, OntComplaint.class);
        EditText name = form.getView().findViewById(R.id.name_new);
        EditText phone = form.getView().findViewById(R.id.phone_new);
        int filed = account().getJSONArray("complaints").length();
        tap(form.getView().findViewById(R.id.btn_submit));
        // Submitting with empty fields marks the name as required; each later submit reaches the
        // next rule.
        assertEquals("Required", String.valueOf(name.getError()));
        name.setText("Ahmed Raza 2");
        tap(form.getView().findViewById(R.id.btn_submit));
        // A digit in the name is refused.
        assertEquals("Special characters and digits are not allowed!", String.valueOf(name.getError()));
        name.setText("Ahmed Raza");
        // A number that is too short fails the phone check.
        phone.setText("0300 12345");
        tap(form.getView().findViewById(R.id.btn_submit));
        assertEquals("Invalid contact number", String.valueOf(phone.getError()));
        // One pass of waiting, then the count shows that nothing was sent for the refused forms.
        AppRun.waitFor("a moment", () -> true);
        assertEquals(filed, account().getJSONArray("complaints").length());

        // A space inside a number of the right length is accepted.
        phone.setText("0300 1234567");
        tap(form.getView().findViewById(R.id.btn_submit));
        waitForDialog("has been launched");
        tapDialog(R.id.cancel_button);
        // A second notification for the same category opens a new form. The server refuses a
        // second ticket while the first is open, so the count grows only by one.
        main = AppRun.launch(ontNotification(main, "ONT OFF"));
        form = waitForScreen(main, OntComplaint.class);
        type(form.getView(), R.id.name_new, "Ahmed Raza");
        type(form.getView(), R.id.phone_new, "03001234567");
        tap(form.getView().findViewById(R.id.btn_submit));
        waitForDialog("You already have an open ticket.");
        assertEquals(filed + 1, account().getJSONArray("complaints").length());
    }

    // ---------------------------------------------------------------- 7. user manuals

    /** The child page of a tabbed screen, once its view is there. */
    private static Fragment page(Fragment host, Class<? extends Fragment> type) {
        // A one-element array lets the lambda store the match; each pass keeps the last matching
        // child that has a view.
        Fragment[] found = new Fragment[1];
        AppRun.waitFor(type.getSimpleName(), () -> {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.getView() != null) {
                    found[0] = child;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aVideoManualPlaysItsLink() {
        // The module_slug extra opens the user manuals screen directly.
        MainActivity main = AppRun.launch(new Intent(AppRun.loggedIn(), MainActivity.class).putExtra("module_slug", "user_manuals"));
        Fragment manuals = waitForScreen(main, UserManualsFragment.class);
        com.google.android.material.tabs.TabLayout tabs = manuals.getView().findViewById(R.id.complaints_history_tab_layout);
        AppRun.waitFor("the tabs", () -> tabs.getTabCount() == 2);
        // Tab 1 holds the video manuals.
        tabs.getTabAt(1).select();
        RecyclerView videos = list(page(manuals, ManualsVideoFragment.class), R.id.manuals);
        AppRun.waitFor("the videos", () -> videos.getAdapter() != null);
        assertEquals("Setting up your Wi-Fi", text(row(videos, 0), R.id.video_title));
        // Tapping a video opens a dialog whose VideoView is given the file's address on the
        // server.
        tap(row(videos, 0));
        android.widget.VideoView video = ShadowDialog.getLatestDialog().findViewById(R.id.video);
        assertEquals("http://127.0.0.1:18089/files/wifi_setup.mp4",
                org.robolectric.Shadows.shadowOf(video).getVideoURIString());
        // With the video open the main looper still rests between the progress updates: time goes on.
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        // Runs main-looper tasks one at a time until two seconds of uptime have passed, with a cap
        // of 10,000 tasks. If the progress updates kept the clock from moving, the loop would stop
        // at the cap and the assertion would fail.
        long end = android.os.SystemClock.uptimeMillis() + 2000;
        for (int i = 0; i < 10_000 && android.os.SystemClock.uptimeMillis() < end; i++) {
            looper.runOneTask();
        }
        assertTrue(android.os.SystemClock.uptimeMillis() >= end);
    }

    @Test
    public void aPdfManualIsDownloadedAndShownWithItsPages() throws Exception {
        MainActivity main = AppRun.launch(new Intent(AppRun.loggedIn(), MainActivity.class).putExtra("module_slug", "user_manuals"));
        Fragment manuals = waitForScreen(main, UserManualsFragment.class);
        // The PDF page is the screen's default tab.
        RecyclerView groups = list(page(manuals, ManualsPdfFragment.class), R.id.manuals);
        AppRun.waitFor("the manuals", () -> groups.getAdapter() != null);
        // The account has internet and TV (and phone, which has no manual).
        assertEquals(2, groups.getAdapter().getItemCount());
        View internet = row(groups, 0);
        assertEquals("Internet", text(internet, R.id.category_name));
        // Tapping a group expands its toggle box with the group's files.
        tap(internet);
        assertEquals(View.VISIBLE, internet.findViewById(R.id.toggle_box).getVisibility());
        RecyclerView files = internet.findViewById(R.id.files);
        assertEquals("ONT user guide", text(row(files, 0), R.id.file_name));
        tap(row(files, 0));
        Fragment viewer = waitForScreen(main, PDFViewer.class);
        // The page count appears after the download finishes and the file is opened.
        AppRun.waitFor("the pages", () -> text(viewer.getView(), R.id.total_pages).trim().equals("3"));
        assertEquals("1", text(viewer.getView(), R.id.current_page));
        java.io.File downloaded = new java.io.File(main.getCacheDir(), "ont_user_guide.pdf");
        // The cached copy has the same byte length as the file the server serves.
        assertEquals(new java.io.File("stubs/files/ont_user_guide.pdf").length(), downloaded.length());
    }

    // ---------------------------------------------------------------- 8. older tabbed screens

    /** The message of the older dialog on screen (CustomAlertDialog). */
    private static String olderDialog() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was recorded, when the latest one is closed, or when it has no
        // tvDescription view.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tvDescription);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void theOlderTechnicalComplaintTabFilesOneTicketADay() throws Exception {
        hourOfDay(12);
        // online_complaints opens the tabbed complaints screen, whose technical page is shown
        // first.
        MainActivity main = AppRun.launch(new Intent(AppRun.loggedIn(), MainActivity.class).putExtra("module_slug", "online_complaints"));
        Fragment online = waitForScreen(main, com.raltetro.fragments.Support.Complaints.OnlineComplaintsFragment.class);
        Fragment technical = page(online, com.raltetro.fragments.Support.Complaints.TechnicalComplaintsFragment.class);
        View form = technical.getView();
        ((android.widget.Spinner) form.findViewById(R.id.service_type_spinner)).setSelection(1);
        // Spinner item 1, selected just above, is filed as INTERNET; this always-true wait gives
        // the selection one pass of AppRun.waitFor before typing.
        AppRun.waitFor("the selection", () -> true);
        type(form, R.id.contact_number, "03001234567");
        type(form, R.id.complaint_comments, "Internet drops every evening; please check.");
        tap(form.findViewById(R.id.btn_generate_ticket));
        AppRun.waitFor("the ticket", () -> "Ticket has been generated".equals(olderDialog()));
        JSONArray complaints = account().getJSONArray("complaints");
        JSONObject filed = complaints.getJSONObject(complaints.length() - 1);
        assertEquals("INTERNET", filed.getString("FAULTTYPE"));
        assertEquals("03001234567", filed.getString("POCCONTACT"));

        // A character it does not allow, then the same type again the same day.
        type(form, R.id.complaint_comments, "No internet <again>");
        tap(form.findViewById(R.id.btn_generate_ticket));
        // The angle brackets are refused on the form, so the count is unchanged without any wait.
        assertEquals(complaints.length(), account().getJSONArray("complaints").length());
        type(form, R.id.complaint_comments, "No internet again.");
        tap(form.findViewById(R.id.btn_generate_ticket));
        // A second internet ticket on the same day is refused by the server.
        AppRun.waitFor("the refusal", () -> olderDialog() != null && olderDialog().contains("twice within 24Hrs"));
        assertEquals(complaints.length(), account().getJSONArray("complaints").length());
    }

    @Test
    public void theOlderPromotionsTabUnsubscribesAnEmailAddress() throws Exception {
        MainActivity main = AppRun.launch(new Intent(AppRun.loggedIn(), MainActivity.class).putExtra("module_slug", "promotional_emails"));
        Fragment promos = waitForScreen(main, com.raltetro.fragments.Support.SubUnsubPromos.SubUnsubPromosFragment.class);
        Fragment emails = page(promos, com.raltetro.fragments.Support.SubUnsubPromos.EmailAddressFragment.class);
        AppRun.waitFor("the addresses", () -> list(emails, R.id.recycler_view2).getAdapter() != null);
        RecyclerView list = list(emails, R.id.recycler_view2);
        // Row 0 is a subscribed address that offers UNSUBSCRIBE; row 1 has already opted out.
        assertEquals("ahmed.raza@mail.example", text(row(list, 0), R.id.email));
        assertEquals("UNSUBSCRIBE", text(row(list, 0), R.id.card_btn_text));
        assertEquals("SUBSCRIBE", text(row(list, 1), R.id.card_btn_text));
        tap(row(list, 0).findViewById(R.id.btn_submit));
        AppRun.waitFor("the answer", () -> olderDialog() != null && olderDialog().contains("un-subscribed successfully"));
        JSONObject address = account().getJSONObject("promotions").getJSONArray("emails").getJSONObject(0);
        // The server marks the address optedOut, and the reloaded list turns row 0 to SUBSCRIBE.
        assertTrue(address.getBoolean("optedOut"));
        AppRun.waitFor("the reloaded list", () -> list(emails, R.id.recycler_view2).getAdapter() != null
                && "SUBSCRIBE".equals(text(row(list(emails, R.id.recycler_view2), 0), R.id.card_btn_text)));
    }

    @Test
    public void theOlderComplaintsListShowsTheOpenOnesAndTracksOne() throws Exception {
        // The open_complaints slug opens ClosedComplaintsFragment, which here lists only the open
        // ticket.
        MainActivity main = AppRun.launch(new Intent(AppRun.loggedIn(), MainActivity.class).putExtra("module_slug", "open_complaints"));
        Fragment open = waitForScreen(main, com.raltetro.fragments.Support.ComplaintHistory.ClosedComplaintsFragment.class);
        AppRun.waitFor("the complaints", () -> list(open, R.id.recycler_view2).getAdapter() != null);
        RecyclerView list = list(open, R.id.recycler_view2);
        assertEquals(1, list.getAdapter().getItemCount());
        View card = row(list, 0);
        assertEquals("TT-5512093", text(card, R.id.ticket_id));
        // Tapping the card expands its description; tapping the ticket id then opens the status.
        tap(card);
        assertEquals("Speed drops in the evening.", text(card, R.id.complaints_description_value));
        assertEquals(View.VISIBLE, card.findViewById(R.id.description_layout).getVisibility());
        tap(card.findViewById(R.id.ticket_id));
        Fragment status = waitForScreen(main, ComplaintStatusFragment.class);
        AppRun.waitFor("the tracking", () -> text(status.getView(), R.id.progress_percentage).equals("20%"));
    }

    /** The older complaint tabs, on the page of the given class (0 Technical, 1 Sales, 2 Billing). */
    private static Fragment complaintTab(MainActivity main, int tab, Class<? extends Fragment> type) {
        // Every call launches a new MainActivity with the complaints screen and selects the tab.
        // The activity passed in only serves as the intent's context.
        main = AppRun.launch(new Intent(main, MainActivity.class).putExtra("module_slug", "online_complaints"));
        Fragment online = waitForScreen(main, com.raltetro.fragments.Support.Complaints.OnlineComplaintsFragment.class);
        ((com.google.android.material.tabs.TabLayout) online.getView().findViewById(R.id.tab_layout2)).getTabAt(tab).select();
        return page(online, type);
    }

    @Test
    public void theOlderBillingTabFilesATicketOnALockedConnection() throws Exception {
        // Unlike the technical tab, billing and sales do not refuse a connection locked for non-payment.
        AppRun.freshStart();
        // The lock is written after the fresh start and before logging in, so the session's data
        // already carries it.
        account().put("billingStatus", "Lock ( Non-Payment )");
        MainActivity main = AppRun.logIn();
        View form = complaintTab(main, 2, com.raltetro.fragments.Support.Complaints.BillingComplaintsFragment.class).getView();
        int filed = account().getJSONArray("complaints").length();
        type(form, R.id.complaint_comments, "I was charged twice this month.");
        tap(form.findViewById(R.id.btn_generate_ticket));
        // Submitting without a contact number sets this field error and files nothing.
        assertEquals("Please enter Contact Number", String.valueOf(((EditText) form.findViewById(R.id.contact_number)).getError()));
        type(form, R.id.contact_number, "03001234567");
        tap(form.findViewById(R.id.btn_generate_ticket));
        AppRun.waitFor("the ticket", () -> "Ticket has been generated".equals(olderDialog()));
        JSONArray complaints = account().getJSONArray("complaints");
        assertEquals(filed + 1, complaints.length());
        // The new complaint lands at index filed, which is the old count.
        assertEquals("BILLING", complaints.getJSONObject(filed).getString("FAULTTYPE"));
        assertEquals("I was charged twice this month.", complaints.getJSONObject(filed).getString("DESCRIPTION"));
    }

    @Test
    public void theOlderComplaintTabsLogOutWhenTheSessionHasExpired() throws Exception {
        Fragment sales = complaintTab(AppRun.loggedIn(), 1, com.raltetro.fragments.Support.Complaints.SalesComplaintsFragment.class);
        android.app.Activity main = sales.requireActivity();
        View form = sales.getView();
        int filed = account().getJSONArray("complaints").length();
        type(form, R.id.contact_number, "03001234567");
        type(form, R.id.complaint_comments, "Please call me about the TV offer.");
        // The server forgets all sessions, so the submit is refused and the app logs out.
        server().dropSessions();
        tap(form.findViewById(R.id.btn_generate_ticket));
        AppRun.waitFor("the login screen", () -> {
            // peek reads the started intent without removing it, so repeated polls keep seeing it.
            Intent next = org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(com.raltetro.Activities.LoginActivity.class.getName());
        });
        // The refused complaint was not stored.
        assertEquals(filed, account().getJSONArray("complaints").length());
        // The refused complaint log logs out as well: not in the next test.
        AppRun.settle();
    }

    @Test
    public void theOlderNumbersTabUnsubscribesANumberAndSubscribesItAgain() throws Exception {
        MainActivity main = AppRun.launch(new Intent(AppRun.loggedIn(), MainActivity.class).putExtra("module_slug", "promotional_sms"));
        Fragment promos = waitForScreen(main, com.raltetro.fragments.Support.SubUnsubPromos.SubUnsubPromosFragment.class);
        Fragment numbers = page(promos, com.raltetro.fragments.Support.SubUnsubPromos.NumbersFragment.class);
        AppRun.waitFor("the numbers", () -> list(numbers, R.id.recycler_view2).getAdapter() != null);
        View card = row(list(numbers, R.id.recycler_view2), 0);
        assertEquals("03001234567", text(card, R.id.email));
        assertEquals("UNSUBSCRIBE", text(card, R.id.card_btn_text));
        // This is the server's own object. The assertions read it after each answer, so they rely
        // on the server updating it in place.
        JSONObject number = account().getJSONObject("promotions").getJSONArray("numbers").getJSONObject(0);
        tap(card.findViewById(R.id.btn_submit));
        AppRun.waitFor("the answer", () -> olderDialog() != null && olderDialog().contains("un-subscribed successfully"));
        assertTrue(number.getBoolean("optedOut"));
        AppRun.waitFor("the reloaded list", () -> "SUBSCRIBE".equals(text(row(list(numbers, R.id.recycler_view2), 0), R.id.card_btn_text)));
        // The re-fetched row now offers SUBSCRIBE, and tapping it subscribes the number again.
        tap(row(list(numbers, R.id.recycler_view2), 0).findViewById(R.id.btn_submit));
        AppRun.waitFor("the answer", () -> olderDialog() != null && olderDialog().contains("has been Subscribed successfully"));
        assertFalse(number.getBoolean("optedOut"));
    }

    @Test
    public void theOlderActiveComplaintsListShowsTheOpenComplaintsOfTheHistory() throws Exception {
        MainActivity main = AppRun.loggedIn();
        // The history is opened first; a new MainActivity then shows the older active-complaints
        // list.
        history(main);
        main = AppRun.launch(new Intent(main, MainActivity.class).putExtra("module_slug", "active_complaints"));
        Fragment active = waitForScreen(main, com.raltetro.fragments.Support.ComplaintHistory.ActiveComplaintsFragment.class);
        AppRun.waitFor("the complaints", () -> list(active, R.id.recycler_view2).getAdapter() != null);
        RecyclerView list = list(active, R.id.recycler_view2);
        // Only the active ticket is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("TT-5512093", text(row(list, 0), R.id.ticket_id));
    }
}
