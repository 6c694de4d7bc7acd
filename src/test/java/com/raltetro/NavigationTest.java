/*
 * Checks, from the logged-in main screen, that each bottom tab, header icon and More-menu item
 * shows its fragment, by tapping it and polling AppRun.shown with that fragment's tag. One test
 * follows a pending referral from a drill-down back to the Dashboard and counts the AlertDialogs
 * on screen, so that a second prompt would be caught. Another launches MainActivity with a
 * module_slug extra, as a launcher shortcut does, and expects the screen that slug names.
 */
package com.raltetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;

import com.raltetro.Activities.MainActivity;
import com.raltetro.stubs.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's navigation: the five tabs, the header's icons and the menu's items. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Lets the replies still on their way arrive in this test, not in the next one's. */
    @org.junit.After
    public void settle() {
        AppRun.settle();
    }

    /**
     * Taps the view and returns only once the fragment with the given tag is shown.
     */
    private static void tap(MainActivity main, int viewId, String tag) {
        AppRun.tap(main.findViewById(viewId));
        AppRun.waitFor(tag, () -> AppRun.shown(main, tag));
    }

    @Test
    public void theTabsTheHeaderAndTheMenuOpenTheirScreens() {
        MainActivity main = AppRun.loggedIn();
        // Ids are stored as strings so each can sit beside its tag in one array, and are parsed
        // back before use; the Dashboard comes last so the loop ends on it.
        String[][] tabs = {
                {String.valueOf(R.id.navigation_services), "ServicesRequestFragmentTag"},
                {String.valueOf(R.id.navigation_billing), "BillingFragmentTag"},
                {String.valueOf(R.id.navigation_support), "SupportFragmentTag"},
                {String.valueOf(R.id.navigation_more), "MoreFragmentTag"},
                {String.valueOf(R.id.navigation_customer_details), "DashboardFragmentTag"}};
        for (String[] tab : tabs) {
            main.getNavMenu().setSelectedItemId(Integer.parseInt(tab[0]));
            AppRun.waitFor(tab[1], () -> AppRun.shown(main, tab[1]));
        }

        tap(main, R.id.search_icon, "SearchFragmentTag");
        // Notifications is opened over Search, so the back stack holds Search under it.
        tap(main, R.id.notification_icon, "NotificationListingTag");
        // Back steps out of the drill-down to the tab screen it came from.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.waitFor("back", () -> AppRun.shown(main, "SearchFragmentTag"));

        int[] items = {R.id.profile_item, R.id.settings_item, R.id.activity_history_item, R.id.feedback_item,
                R.id.installation_status_item, R.id.parental_locking_item};
        String[] tags = {"ProfileFragmentTag", "SettingsFragmentTag", "ActivityLogTag", "FeedbackFragmentTag",
                "InstallationStatusFragmentTag", "ParentalLockingReportFragmentTag"};
        for (int i = 0; i < items.length; i++) {
            // The menu is reopened each round and checked to be showing before its item is tapped.
            AppRun.tap(main.findViewById(R.id.more_icon));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            AppRun.tap(ShadowDialog.getLatestDialog().findViewById(items[i]));
            // Copied to a local so the lambda captures an effectively final value.
            String tag = tags[i];
            AppRun.waitFor(tag, () -> AppRun.shown(main, tag));
        }
        // Referral over a drill-down (the Dashboard only on the back stack) opens the Dashboard, as from a tab.
        AppRun.tap(main.findViewById(R.id.more_icon));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.referral_item));
        AppRun.waitFor("the dashboard", () -> AppRun.shown(main, "DashboardFragmentTag"));
    }

    /** The referral prompts on screen. */
    private static java.util.List<Dialog> prompts() {
        java.util.List<Dialog> shown = new java.util.ArrayList<>();
        // Filtering on AlertDialog and isShowing leaves out dismissed prompts and the other
        // dialogs Robolectric has recorded.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.AlertDialog && dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    @Test
    public void referralOverADrillDownAsksOnceAndTheAnswerReachesTheServer() throws Exception {
        ApiServer server = AppRun.freshStart();
        // The referral is made pending before login so the first Dashboard prompts.
        AppRun.account(server).getJSONObject("referral").put("status", "pending");
        MainActivity main = AppRun.logIn();
        // The prompt at the start is put aside (Back), so the referral is still pending.
        AppRun.waitFor("the referral prompt", () -> prompts().size() == 1);
        // Cancelling acts like Back: no answer is sent, so the referral stays pending on the
        // server.
        prompts().get(0).cancel();

        tap(main, R.id.search_icon, "SearchFragmentTag");
        AppRun.tap(main.findViewById(R.id.more_icon));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.referral_item));
        AppRun.waitFor("the dashboard and its prompt", () -> AppRun.shown(main, "DashboardFragmentTag")
                && !prompts().isEmpty());
        // Settling lets any second prompt appear, so the count below would show it as 2.
        AppRun.settle();
        assertEquals(1, prompts().size());
        AppRun.tap(((android.app.AlertDialog) prompts().get(0)).getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.waitFor("the answer", () -> "reference is verified.".equals(AppRun.dialogMessage()));
        // The server's referral status shows the answer from the single prompt arrived.
        assertEquals("verified", AppRun.account(server).getJSONObject("referral").getString("status"));
    }

    @Test
    public void aShortcutsModuleSlugOpensItsScreenThroughTheSearchData() {
        AppRun.loggedIn();
        // The shortcut carries only a module slug; MainActivity has to resolve it to a screen
        // itself.
        android.content.Intent shortcut = new android.content.Intent(
                androidx.test.core.app.ApplicationProvider.getApplicationContext(), MainActivity.class)
                .putExtra("module_slug", "complaint_history");
        MainActivity main = AppRun.launch(shortcut);
        // The expected tag is the slug followed by _RedirectionTag.
        AppRun.waitFor("the shortcut's screen", () -> AppRun.shown(main, "complaint_history_RedirectionTag"));
        // Complaint history opens under the support tab, which becomes the selected item.
        assertTrue(main.getNavMenu().getSelectedItemId() == R.id.navigation_support);
    }
}
