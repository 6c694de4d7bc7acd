package com.raltetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.stubs.ApiServer;
import com.raltetro.utils.PrefUtil;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The subscribe screen's booking flows: parental locking, Audiocon booking, the Naya TV plans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ServiceBookingTest {

    private static ApiServer server;

    /** Lets the replies still on their way arrive in this test, not in the next one's. */
    @After
    public void settle() {
        AppRun.settle();
    }

    // ---------------------------------------------------------------- parental locking

    @Test
    public void aOneTimeParentalLockNeedsTheTermsAndLocksThePickedTimesOnThatDate() throws Exception {
        MainActivity main = service("Value Added Services", "Parental Locking");
        View detail = screen(main);
        pickTime(main, detail, R.id.rec_start_time, 21, 0);
        pickTime(main, detail, R.id.rec_end_time, 0, 0);
        assertEquals("09:00 PM", text(detail, R.id.rec_start_time));
        detail.findViewById(R.id.btn_activate).performClick();
        assertEquals(main.getString(R.string.accept_terms_msg), AppRun.dialogMessage());
        okay();
        acceptTerms(detail);
        detail.findViewById(R.id.btn_activate).performClick();
        AppRun.waitFor("the lock", () -> "Parental locking has been scheduled.".equals(AppRun.dialogMessage()));
        JSONObject lock = last(reports().getJSONArray("parentalLocks"));
        assertEquals("NO", lock.getString("RESCURSIVE"));
        assertEquals(text(detail, R.id.date), lock.getString("NONRECURSIVEDATE"));
        // A lock that ends at midnight ends at 23:59 of the same day.
        assertEquals("21:00-23:59", lock.getString("STARTIME") + "-" + lock.getString("ENDTIME"));
        assertTrue(hasService("PARENTAL_LOCKING", "PARENTAL_LOCKING"));
        AppRun.waitFor("the landing data", () -> PrefUtil.getLandingData().contains("PARENTAL_LOCKING"));
    }

    @Test
    public void aRecurringParentalLockNeedsADayAndLocksEachPickedDay() throws Exception {
        MainActivity main = service("Value Added Services", "Parental Locking");
        View detail = screen(main);
        acceptTerms(detail);
        detail.findViewById(R.id.recursive).performClick();
        assertEquals("MONDAY", text(detail, R.id.day_spinner));
        pickDays(detail);
        detail.findViewById(R.id.btn_activate).performClick();
        AppRun.waitFor("the refusal", () -> "Please select the days and the start and end times.".equals(AppRun.dialogMessage()));
        okay();
        pickDays(detail, 0, 4);
        assertEquals("MONDAY,FRIDAY", text(detail, R.id.day_spinner));
        pickTime(main, detail, R.id.rec_start_time, 22, 0);
        pickTime(main, detail, R.id.rec_end_time, 6, 0);
        detail.findViewById(R.id.btn_activate).performClick();
        AppRun.waitFor("the locks", () -> "Parental locking has been scheduled.".equals(AppRun.dialogMessage()));
        JSONArray locks = reports().getJSONArray("parentalLocks");
        assertEquals(4, locks.length());
        assertEquals("YES Monday 22:00 06:00", row(locks.getJSONObject(2)));
        assertEquals("YES Friday 22:00 06:00", row(locks.getJSONObject(3)));
    }

    // ---------------------------------------------------------------- Audiocon

    /** On an Urdu-language device: the times the screen writes in English are still read as sent. */
    @Test
    @Config(qualifiers = "ur-w411dp-h2000dp")
    public void anAudioconBookingNeedsAnEndAfterTheStartAndBooksTheShownTimes() throws Exception {
        MainActivity main = service("Other Services", "Audio Conference");
        View detail = screen(main);
        acceptTerms(detail);
        String start = text(detail, R.id.audiocon_datetime);
        // The end picked the same as the start: the server refuses it.
        Calendar at = Calendar.getInstance();
        at.setTime(new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US).parse(start));
        pickDateTime(main, detail, at);
        assertEquals(start, text(detail, R.id.audiocon_datetime_end));
        detail.findViewById(R.id.btn_activate).performClick();
        AppRun.waitFor("the refusal", () -> "The end time must be after the start time.".equals(AppRun.dialogMessage()));
        okay();
        assertEquals(2, reports().getJSONArray("audiocon").length());
        // An hour's session from the shown start.
        at.add(Calendar.HOUR_OF_DAY, 1);
        pickDateTime(main, detail, at);
        acceptTerms(detail);
        detail.findViewById(R.id.btn_activate).performClick();
        AppRun.waitFor("the booking", () -> String.valueOf(AppRun.dialogMessage()).startsWith("Your conference call is booked. Dial 04235550101"));
        JSONObject session = last(reports().getJSONArray("audiocon"));
        SimpleDateFormat report = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
        assertEquals("Active", session.getString("STATUS"));
        assertEquals(report.format(new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US).parse(start)), session.getString("START_DATETIME"));
        assertEquals(report.format(at.getTime()), session.getString("END_DATETIME"));
        assertTrue(AppRun.dialogMessage().contains(session.getString("PIN")));
    }

    // ---------------------------------------------------------------- Naya TV

    @Test
    public void nayaTvAssignsThePickedPlans() throws Exception {
        MainActivity main = service("Video", "Naya TV");
        View detail = screen(main);
        AppRun.waitFor("the plans", () -> texts(detail).contains("Naya TV Premium"));
        click(detail, "Naya TV Premium");
        assertEquals(main.getString(R.string.nayatv_desc_premium), text(detail, R.id.package_description_additional_for_nayatv));
        acceptTerms(detail);
        detail.findViewById(R.id.btn_activate).performClick();
        AppRun.waitFor("the premium plan", () -> "Naya TV Premium has been added to your account.".equals(AppRun.dialogMessage()));
        assertTrue(hasService("NAYATV", "Nayatv Premium"));
        okay();
        // Live TV goes through the one-click assignment.
        click(detail, "Live TV");
        acceptTerms(detail);
        detail.findViewById(R.id.btn_activate).performClick();
        AppRun.waitFor("live TV", () -> "Live TV has been added to your account.".equals(AppRun.dialogMessage()));
        assertTrue(hasService("NAYATV_LIVE", "LIVE_STREAMING"));
    }

    @Test
    public void aNayaTvPlanAssignedOnAnExpiredSessionLogsOut() throws Exception {
        MainActivity main = service("Video", "Naya TV");
        View detail = screen(main);
        AppRun.waitFor("the plans", () -> texts(detail).contains("Naya TV Plus"));
        click(detail, "Naya TV Plus");
        acceptTerms(detail);
        server.dropSessions();
        detail.findViewById(R.id.btn_activate).performClick();
        android.content.Intent next = AppRun.waitForStart(main);
        assertEquals(com.raltetro.Activities.LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(main.getString(R.string.session_expired), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The reply is taken as an expired session, not as a failed subscription.
        AppRun.settle();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(R.id.message_textview);
            assertTrue(!dialog.isShowing() || message == null || !message.getText().toString().equals("Service Subscription Failed"));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in, opens the Services tab, then the tab (or sub-tab) and the service's subscribe screen. */
    private static MainActivity service(String tabText, String name) {
        server = AppRun.freshStart();
        MainActivity main = AppRun.logIn();
        main.getNavMenu().setSelectedItemId(R.id.navigation_services);
        AppRun.waitFor("the services screen", () -> AppRun.shown(main, "ServicesRequestFragmentTag"));
        AppRun.waitFor("tab " + tabText, () -> tab(screen(main), tabText) != null);
        tab(screen(main), tabText).select();
        AppRun.waitFor("the card " + name, () -> card(main, name) != null);
        card(main, name).findViewById(R.id.btn_activate).performClick();
        AppRun.waitFor("the subscribe screen", () -> AppRun.shown(main, "ServicesDetailsFragmentTag"));
        return main;
    }

    private static JSONObject account() throws Exception {
        return server.data().getJSONArray("accounts").getJSONObject(0);
    }

    private static JSONObject reports() throws Exception {
        return account().getJSONObject("reports");
    }

    private static JSONObject last(JSONArray rows) throws Exception {
        return rows.getJSONObject(rows.length() - 1);
    }

    private static String row(JSONObject lock) throws Exception {
        return lock.getString("RESCURSIVE") + " " + lock.getString("DAY") + " " + lock.getString("STARTIME") + " " + lock.getString("ENDTIME");
    }

    private static boolean hasService(String type, String plan) throws Exception {
        JSONArray services = account().getJSONArray("services");
        for (int i = 0; i < services.length(); i++) {
            if (services.getJSONObject(i).getString("SERVICETYPE").equals(type)
                    && services.getJSONObject(i).getString("PLANNAME").equals(plan)) {
                return true;
            }
        }
        return false;
    }

    private static View screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void okay() {
        ShadowDialog.getLatestDialog().findViewById(R.id.okay_button).performClick();
    }

    private static void acceptTerms(View detail) {
        ((android.widget.CheckBox) detail.findViewById(R.id.terms_conditions_checkbox_less)).setChecked(true);
    }

    /** Taps a time field and sets the time picker it opens to hour:minute. */
    private static void pickTime(MainActivity main, View detail, int field, int hour, int minute) {
        detail.findViewById(field).performClick();
        setTime(main, hour, minute);
    }

    /** The time picker on screen reports hour:minute, as its OK does, and closes. */
    private static void setTime(MainActivity main, int hour, int minute) {
        AppRun.waitFor("the time picker", () -> main.getSupportFragmentManager().findFragmentByTag("Timepickerdialog") != null);
        TimePickerDialog picker = (TimePickerDialog) main.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        picker.getOnTimeSetListener().onTimeSet(picker, hour, minute, 0);
        picker.dismiss();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the Audiocon end field and picks the date, then the time, of at. */
    private static void pickDateTime(MainActivity main, View detail, Calendar at) {
        detail.findViewById(R.id.audiocon_datetime_end).performClick();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        setTime(main, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
    }

    /** Opens the day spinner, leaves exactly the days at those positions ticked, and taps OK. */
    private static void pickDays(View detail, int... days) {
        detail.findViewById(R.id.day_spinner).performClick();
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            boolean wanted = false;
            for (int day : days) {
                wanted |= day == i;
            }
            if (list.isItemChecked(i) != wanted) {
                list.performItemClick(null, i, i);
            }
        }
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The shown tab with that text under root, or null. */
    private static TabLayout.Tab tab(View root, String text) {
        for (int id : new int[] {R.id.secondary_tabs_layout, R.id.tab_layout}) {
            for (View view : all(root, id)) {
                TabLayout layout = (TabLayout) view;
                for (int i = 0; i < layout.getTabCount(); i++) {
                    if (text.equals(String.valueOf(layout.getTabAt(i).getText()))) {
                        return layout.getTabAt(i);
                    }
                }
            }
        }
        return null;
    }

    /** The service card shown with that name, or null. */
    private static View card(MainActivity main, String name) {
        for (View title : all(screen(main), R.id.package_name)) {
            if (name.equals(((TextView) title).getText().toString())) {
                return (View) title.getParent();
            }
        }
        return null;
    }

    /** The shown views under root with that id. */
    private static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        walk(root, view -> {
            if (view.getId() == id) {
                found.add(view);
            }
        });
        return found;
    }

    /** Every text shown under root. */
    private static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        walk(root, view -> {
            if (view instanceof TextView) {
                found.add(((TextView) view).getText().toString());
            }
        });
        return found;
    }

    /** Clicks the shown view with that text, or its nearest clickable parent. */
    private static void click(View root, String text) {
        View[] target = new View[1];
        walk(root, view -> {
            if (target[0] == null && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                target[0] = view;
            }
        });
        View view = target[0];
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void walk(View view, java.util.function.Consumer<View> visit) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        visit.accept(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i), visit);
            }
        }
    }
}
