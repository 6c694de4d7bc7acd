/*
 * Drives the Dashboard of a logged-in main screen against a stub API server whose JSON data each
 * test edits before logging in, then checks what the Dashboard's cards show and where their taps
 * lead. loggedInWith starts the server, applies the test's Change to its data and logs in, so the
 * app's first replies already carry the edit. View lookups go through the Dashboard fragment found
 * by tag, and every check that depends on a reply polls with AppRun.waitFor because replies arrive
 * asynchronously. Navigation helpers wait for the target tag before returning, and the After hook
 * settles pending replies between tests.
 */
package com.raltetro;

import static com.raltetro.AppRun.okay;
import static com.raltetro.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.stubs.ApiServer;
import com.raltetro.utils.PrefUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Dashboard's cards: data usage, upgrade, payment, recommended services, referral, network optimize, help. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** Lets the replies still on their way arrive in this test, not in the next one's. */
    @org.junit.After
    public void settle() {
        AppRun.settle();
    }

    /**
     * Set by loggedInWith; account() and the log checks read it, so they are usable only after a
     * login.
     */
    private ApiServer server;

    /** A change to the server's data. */
    private interface Change {
        /**
         * Takes the live server data and may throw, since the JSONObject accessors throw checked
         * JSONException.
         */
        void apply(JSONObject data) throws Exception;
    }

    /** Logs in as AppRun.USER after change has been made to the server's data. */
    private MainActivity loggedInWith(Change change) throws Exception {
        // The server starts before the change so the edit lands in the data the login and the
        // first Dashboard replies read.
        server = AppRun.freshStart();
        change.apply(server.data());
        return AppRun.logIn();
    }

    private MainActivity loggedIn() throws Exception {
        // An empty change logs in against the server's default data.
        return loggedInWith(data -> { });
    }

    private static JSONObject account(JSONObject data) throws Exception {
        // Every edit and check in these tests goes through the first entry of the accounts array.
        return data.getJSONArray("accounts").getJSONObject(0);
    }

    private JSONObject account() throws Exception {
        // Reads the server's current data, so a check after an action sees what the server stored,
        // not what the app shows.
        return account(server.data());
    }

    private static <T extends View> T view(MainActivity main, int id) {
        // Looked up by tag on every call, so a Dashboard recreated by navigation is found instead
        // of an old one; the Dashboard must be added with a view, or getView returns null and the
        // lookup throws.
        Fragment dashboard = main.getSupportFragmentManager().findFragmentByTag("DashboardFragmentTag");
        // The generic return lets callers assign to any View subtype without a cast; a wrong type
        // fails with a ClassCastException at the call site.
        return dashboard.getView().findViewById(id);
    }

    private static String text(MainActivity main, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) view(main, id)).getText().toString();
    }

    private static void tapAndWait(MainActivity main, int id, String tag) {
        tap(view(main, id));
        // Returns only once the fragment with that tag is shown, so later lookups hit the new
        // screen.
        AppRun.waitFor(tag, () -> AppRun.shown(main, tag));
    }

    private static void back(MainActivity main) {
        // Going through the dispatcher runs the app's own back callbacks, as a real Back press
        // would.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.waitFor("the dashboard", () -> AppRun.shown(main, "DashboardFragmentTag"));
    }

    /** Opens another tab and comes back, so that a new Dashboard reads the server again. */
    private static void reopenDashboard(MainActivity main) {
        // Each switch waits for its tag before the next one, so the return to the Dashboard is not
        // issued while the Billing transaction is still pending.
        main.getNavMenu().setSelectedItemId(R.id.navigation_billing);
        AppRun.waitFor("billing", () -> AppRun.shown(main, "BillingFragmentTag"));
        main.getNavMenu().setSelectedItemId(R.id.navigation_customer_details);
        AppRun.waitFor("the dashboard", () -> AppRun.shown(main, "DashboardFragmentTag"));
    }

    // ---------------------------------------------------------------- 1. data usage

    @Test
    public void theDataUsageCardShowsThePlanAndItsShortcutsOpenTheirServices() throws Exception {
        MainActivity main = loggedIn();
        // Once the speed shows, the card's remaining and carry-forward values are read without a
        // further wait.
        AppRun.waitFor("the plan speed", () -> text(main, R.id.speed_value).equals("20Mbps"));
        // 400 GB of the plan and 35 GB carried forward, 152 GB used.
        assertEquals("283 GB", text(main, R.id.remaining_value));
        assertEquals("35 GB", text(main, R.id.carry_fwd_value));
        // The shortcuts become visible on their own schedule, so they are waited for separately
        // from the card's values.
        AppRun.waitFor("the shortcuts", () -> view(main, R.id.service_shortcuts3).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(main, R.id.service_shortcuts2).getVisibility());

        tapAndWait(main, R.id.service_shortcuts2, "ServicesDetailsFragmentTag");
        // Tapping a shortcut stores the chosen service in PrefUtil; its package_value tells which
        // service was opened.
        assertEquals("EXTRA_GBS", new JSONObject(PrefUtil.getSelectedServiceDetails()).getString("package_value"));
        back(main);
        // Coming back builds a new Dashboard whose shortcuts appear only after its replies, so
        // they are waited for again.
        AppRun.waitFor("the shortcuts", () -> view(main, R.id.service_shortcuts3).getVisibility() == View.VISIBLE);
        tapAndWait(main, R.id.service_shortcuts3, "ServicesDetailsFragmentTag");
        assertEquals("VOLUME_TRANSFER", new JSONObject(PrefUtil.getSelectedServiceDetails()).getString("package_value"));
    }

    @Test
    public void aShortcutWhoseServiceTheAccountLacksStaysHidden() throws Exception {
        // The account's first service is its internet one: without it, no internet services are offered.
        MainActivity main = loggedInWith(data -> account(data).getJSONArray("services").remove(0));
        // Both shortcuts are checked in one poll; INVISIBLE, not GONE, is what the card uses to
        // hide them.
        AppRun.waitFor("the shortcuts hidden", () -> view(main, R.id.service_shortcuts2).getVisibility() == View.INVISIBLE
                && view(main, R.id.service_shortcuts3).getVisibility() == View.INVISIBLE);
    }

    // ---------------------------------------------------------------- 2. upgrade eligibility

    @Test
    public void anEligibleAccountSeesUpgradePackageWhichOpensTheUpgradeTab() throws Exception {
        MainActivity main = loggedIn();
        // The first shortcut is Upgrade Package, shown only for an eligible account.
        AppRun.waitFor("Upgrade Package", () -> view(main, R.id.service_shortcuts1).getVisibility() == View.VISIBLE);
        tapAndWait(main, R.id.service_shortcuts1, "ServicesRequestFragmentTag");
        // The shortcut switches the bottom navigation to the services tab and passes the sub-tab
        // to open as an argument.
        assertEquals(R.id.navigation_services, main.getNavMenu().getSelectedItemId());
        Fragment services = main.getSupportFragmentManager().findFragmentByTag("ServicesRequestFragmentTag");
        assertEquals("Package Upgrade/Downgrade", services.getArguments().getString("activeSubTab"));
    }

    @Test
    public void aLockedAccountIsNotOfferedTheUpgrade() throws Exception {
        MainActivity main = loggedInWith(data -> account(data).put("billingStatus", "Locked for non payment"));
        // Waiting for the shimmer to stop keeps the test from passing only because the eligibility
        // reply has not arrived yet.
        AppRun.waitFor("the eligibility reply", () -> !((ShimmerFrameLayout) view(main, R.id.shimmer_data_usage)).isShimmerVisible());
        assertEquals(View.INVISIBLE, view(main, R.id.service_shortcuts1).getVisibility());
    }

    // ---------------------------------------------------------------- 3. payment

    @Test
    public void thePaymentCardShowsThePendingBillAndPayBillOpensOnlinePayment() throws Exception {
        MainActivity main = loggedIn();
        AppRun.waitFor("the payment card", () -> text(main, R.id.net_payable_value).equals("Rs.5120"));
        assertEquals("PENDING", text(main, R.id.payment_status_value));
        // With no payment yet, the date row is titled Due Date and shows the bill's due day.
        assertEquals("Due Date", text(main, R.id.date_title));
        assertEquals("Dec 20", text(main, R.id.due_date_value));
        assertEquals(Color.RED, ((TextView) view(main, R.id.payment_status_value)).getCurrentTextColor());
        // Nothing is asserted after the tap; the test rests on tapAndWait seeing the online
        // payment screen.
        tapAndWait(main, R.id.btn_pay_bill, "OnlinePaymentFragmentTag");
    }

    @Test
    public void aPartPaymentShowsUnderpaidAndAnOverPaymentOverpaid() throws Exception {
        // A payment of 3000 against the same invoice as the pending 5120 bill is less than the
        // bill, so the card shows UNDERPAID.
        MainActivity main = loggedInWith(data -> account(data).getJSONArray("payments").put(new JSONObject()
                .put("RECIEPTNO", "RCT-910001").put("INVOICENO", "INV-2612-40217").put("AMOUNT", 3000)
                .put("PAYMENTDATE", "05-Dec-26").put("MODE", "Online")));
        AppRun.waitFor("the payment card", () -> text(main, R.id.payment_status_value).equals("UNDERPAID"));
        // Once a payment exists, the date row switches to the payment's date.
        assertEquals("Payment Date", text(main, R.id.date_title));
        assertEquals("Dec 05", text(main, R.id.due_date_value));
        assertEquals(Color.RED, ((TextView) view(main, R.id.payment_status_value)).getCurrentTextColor());

        // The first screen's requests still queued would go out without the cleared token and log the next one out.
        AppRun.settle();
        // A payment of 6000 against the same 5120 bill exceeds it, so this login expects OVERPAID.
        MainActivity over = loggedInWith(data -> account(data).getJSONArray("payments").put(new JSONObject()
                .put("RECIEPTNO", "RCT-910002").put("INVOICENO", "INV-2612-40217").put("AMOUNT", 6000)
                .put("PAYMENTDATE", "06-Dec-26").put("MODE", "Online")));
        AppRun.waitFor("the payment card", () -> text(over, R.id.payment_status_value).equals("OVERPAID"));
        // Only the absence of red is asserted; the exact colour of OVERPAID is not fixed by the
        // test.
        assertTrue(((TextView) view(over, R.id.payment_status_value)).getCurrentTextColor() != Color.RED);
    }

    // ---------------------------------------------------------------- 4. recommended services

    @Test
    public void aRecommendedServiceOpensItsScreen() throws Exception {
        MainActivity main = loggedIn();
        RecyclerView strip = view(main, R.id.recommended_services_recycler_view);
        // More than one item is needed because the test uses position 1.
        AppRun.waitFor("the recommended services", () -> strip.getAdapter() != null && strip.getAdapter().getItemCount() > 1);
        // The second is Speed Up, with the Internet tab's packages.
        strip.scrollToPosition(1);
        // RecyclerView binds a holder only after scrolling and a layout pass, so the test polls
        // until the holder at position 1 exists.
        AppRun.waitFor("Speed Up", () -> strip.findViewHolderForAdapterPosition(1) != null);
        tap(strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.service_image));
        // Waiting for the price as well as the tag makes sure the packages reply has filled the
        // screen.
        AppRun.waitFor("the speed-up packages", () -> AppRun.shown(main, "SpeedUpFragmentTag")
                && AppRun.texts(AppRun.screen(main)).contains("Rs.2000"));
    }

    // ---------------------------------------------------------------- 5. referral

    @Test
    public void aReferredAccountVerifiesItsReferral() throws Exception {
        // A pending referral makes the Dashboard prompt the user to confirm who referred them.
        MainActivity main = loggedInWith(data -> account(data).getJSONObject("referral").put("status", "pending"));
        AppRun.waitFor("the referral prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Only the end of the message is checked, where the referrer's name and id appear.
        assertTrue(shadowOf(prompt).getMessage().toString().endsWith("by Bilal Ahmed (RT-20931)"));
        // The positive button answers that the referral is right.
        tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.waitFor("the answer", () -> "reference is verified.".equals(AppRun.dialogMessage()));
        // The answer must reach the server, whose referral status becomes verified.
        assertEquals("verified", account().getJSONObject("referral").getString("status"));
        // The log is written after the answer, so the test waits until exactly one entry exists.
        AppRun.waitFor("the log", () -> server.logs("referrer_verification_logs").length() == 1);
        JSONObject log = server.logs("referrer_verification_logs").getJSONObject(0);
        assertEquals("verify", log.getString("userResponse"));
        assertEquals("success", log.getString("apiResponse"));
    }

    @Test
    public void aRefutedReferralIsNotAskedAgainAndAStaleOneIsAWarning() throws Exception {
        MainActivity main = loggedInWith(data -> account(data).getJSONObject("referral").put("status", "pending"));
        AppRun.waitFor("the referral prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The referral was replaced on the server while the prompt was open.
        account().getJSONObject("referral").put("Referid", "RT-30000");
        // The negative button refutes the referral; because its id was changed on the server, the
        // answer is reported as not matching and the status stays pending.
        tap(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        AppRun.waitFor("the answer", () -> "reference does not match.".equals(AppRun.dialogMessage()));
        assertEquals("pending", account().getJSONObject("referral").getString("status"));
        // Dismisses the answer dialog so it cannot be taken for the next prompt.
        okay();

        // Clearing the latest dialog makes the next wait see only a prompt from the reopened
        // Dashboard.
        ShadowAlertDialog.reset();
        reopenDashboard(main);
        AppRun.waitFor("the new prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The ids match now, so the negative answer refutes the referral.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        AppRun.waitFor("the answer", () -> "reference is refuted.".equals(AppRun.dialogMessage()));
        assertEquals("refuted", account().getJSONObject("referral").getString("status"));
        okay();

        ShadowAlertDialog.reset();
        reopenDashboard(main);
        // Upgrade Package showing means the new Dashboard's replies are arriving.
        AppRun.waitFor("Upgrade Package", () -> view(main, R.id.service_shortcuts1).getVisibility() == View.VISIBLE);
        long until = System.currentTimeMillis() + 2000;
        // A condition on the clock makes waitFor keep polling for two seconds, time enough for the
        // referral reply to arrive and prompt if it were going to.
        AppRun.waitFor("the referral reply", () -> System.currentTimeMillis() > until);
        // A refuted referral must not bring back the prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // ---------------------------------------------------------------- 6. network optimize

    private static String logged(JSONArray logs) {
        // Joins the action of each log with single spaces; three logs with actions A, B and C give
        // "A B C", and a log without an action adds an empty string.
        StringBuilder actions = new StringBuilder();
        for (int i = 0; i < logs.length(); i++) {
            actions.append(i == 0 ? "" : " ").append(logs.optJSONObject(i).optString("action"));
        }
        return actions.toString();
    }

    private static RecyclerView.Adapter<?> items(MainActivity main) {
        // The adapter is null until the card sets it, which is why callers check for null first.
        return ((RecyclerView) view(main, R.id.smart_diagnostics_recycler_view)).getAdapter();
    }

    @Test
    public void theOptimizeCardDiagnosesShowsTheDetailsAndResolves() throws Exception {
        MainActivity main = loggedIn();
        // The eligibility flag comes from the landing data stored in PrefUtil; the optimize card
        // is visible for this account.
        assertTrue(PrefUtil.getNetworkManagementEligibility());
        assertEquals(View.VISIBLE, view(main, R.id.optimize_card_layout).getVisibility());
        AppRun.waitFor("the diagnostic items", () -> items(main) != null && items(main).getItemCount() == 3);

        tap(view(main, R.id.start_optimize_button));
        // After a diagnosis that finds faults, the start button's label becomes Resolve.
        AppRun.waitFor("the diagnosis", () -> text(main, R.id.start_text).equals("Resolve"));
        assertEquals(View.VISIBLE, view(main, R.id.view_details_button).getVisibility());
        // No band is switched off in the default data, so the enable Wi-Fi button stays hidden.
        assertEquals(View.GONE, view(main, R.id.enable_wifi_button).getVisibility());
        tapAndWait(main, R.id.view_details_button, "OptimizeDetailsFragmentTag");
        // The details screen is told the current state through its statusOfOptimization argument.
        assertEquals("diagnosed", main.getSupportFragmentManager().findFragmentByTag("OptimizeDetailsFragmentTag")
                .getArguments().getString("statusOfOptimization"));
        back(main);

        // The new Dashboard after Back shows Resolve again, so the diagnosis outlives leaving the
        // card.
        AppRun.waitFor("the diagnosis again", () -> text(main, R.id.start_text).equals("Resolve"));
        tap(view(main, R.id.start_optimize_button));
        // Confirms the prompt that asks before fixing.
        okay();
        AppRun.waitFor("the fixes", () -> text(main, R.id.start_text).equals("Optimized"));
        JSONObject faults = account().getJSONObject("diagnosis");
        // Both fault lists on the server must be emptied by the fixes.
        AppRun.waitFor("both fixes", () -> faults.optJSONArray("Wi-Fi Channel").length() == 0
                && faults.optJSONArray("Connected Devices").length() == 0);
        // One MAC lookup, one diagnosis, then two OPTIMIZE_NETWORK entries, matching the two fault
        // lists emptied above.
        AppRun.waitFor("the logs", () -> logged(server.logs("network_optimization_logs"))
                .equals("GET_ONT_MAC START_DIAGNOSIS OPTIMIZE_NETWORK OPTIMIZE_NETWORK"));

    }

    @Test
    public void aSwitchedOffBandIsEnabledAndAHealthyRouterIsResolvedAtOnce() throws Exception {
        MainActivity main = loggedInWith(data -> {
            // An empty diagnosis means the router reports no faults; only the switched-off second
            // band is left to find.
            account(data).put("diagnosis", new JSONObject());
            account(data).getJSONArray("wifi").getJSONObject(1).put("ENABLED", false);
        });
        AppRun.waitFor("the diagnostic items", () -> items(main) != null && items(main).getItemCount() == 3);
        tap(view(main, R.id.start_optimize_button));
        AppRun.waitFor("the diagnosis", () -> text(main, R.id.start_text).equals("Resolve"));
        // The switched-off band takes the place of the start button.
        assertEquals(View.VISIBLE, view(main, R.id.enable_wifi_button).getVisibility());
        assertEquals(View.GONE, view(main, R.id.start_optimize_button).getVisibility());
        tap(view(main, R.id.enable_wifi_button));
        // Turning the band on is enough to reach Optimized, since the diagnosis holds nothing
        // else.
        AppRun.waitFor("the band", () -> text(main, R.id.start_text).equals("Optimized"));
        assertEquals(View.GONE, view(main, R.id.enable_wifi_button).getVisibility());
        assertEquals(View.VISIBLE, view(main, R.id.start_optimize_button).getVisibility());
        assertTrue(account().getJSONArray("wifi").getJSONObject(1).getBoolean("ENABLED"));

        // A new Dashboard starts again; the router is healthy now, so the diagnosis resolves.
        reopenDashboard(main);
        AppRun.waitFor("the diagnostic items", () -> items(main) != null && items(main).getItemCount() == 3);
        tap(view(main, R.id.start_optimize_button));
        // With a healthy router, Start goes straight to Optimized with no Resolve step.
        AppRun.waitFor("the diagnosis", () -> text(main, R.id.start_text).equals("Optimized"));

        // A router that no longer answers to the stored gateway is reported, and Start is offered again.
        account().getJSONObject("ont").put("gatewayMac", "E0:24:7F:00:00:01");
        reopenDashboard(main);
        tap(view(main, R.id.start_optimize_button));
        AppRun.waitFor("the error", () -> {
            // The snackbar is looked up across the whole activity by the Material library's text
            // id.
            TextView snackbar = main.findViewById(com.google.android.material.R.id.snackbar_text);
            return snackbar != null && snackbar.getText().toString().equals("This gateway is not registered with your account.");
        });
        // After the error, the start button offers Start again instead of Resolve.
        assertEquals("Start", text(main, R.id.start_text));
    }

    // ---------------------------------------------------------------- 7. help

    @Test
    public void helpLaunchesAComplaintOrOpensWhatsapp() throws Exception {
        MainActivity main = loggedIn();
        tap(view(main, R.id.whatsapp_icon));
        // The chat icon starts an external ACTION_VIEW intent, which Robolectric records instead
        // of launching.
        Intent whatsapp = shadowOf(main).getNextStartedActivity();
        assertNotNull(whatsapp);
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        // Only the start of the chat link is checked, not the number it carries.
        assertTrue(whatsapp.getData().toString().startsWith("https://wa.me/"));

        tapAndWait(main, R.id.launch_complaint_icon, "SupportFragmentTag");
        // The complaint icon also switches the bottom navigation to the support tab.
        assertEquals(R.id.navigation_support, main.getNavMenu().getSelectedItemId());
    }
}
