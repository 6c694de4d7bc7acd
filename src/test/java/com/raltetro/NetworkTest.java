/*
 * Exercises the Network Management screens under More against the stub ApiServer, whose account
 * JSON the tests edit to set up a case and read back to check what the app sent. The helpers
 * chain: openNetworkManagement selects More and its second tab, tapCard opens a card by its title,
 * and openConnectedDevices, openOptimize and openBand build on those two. Each helper waits for a
 * resumed fragment or for laid-out rows before returning, because fragments and list items appear
 * only after later looper turns. Lists are read from a RecyclerView's attached children, switches
 * are flipped with the pressed state set, and dialog and snackbar texts tell what the app
 * answered.
 */
package com.raltetro;

import static com.raltetro.AppRun.account;
import static com.raltetro.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.fragments.More.NetworkManagement.ConnectedDevices.OnlineDevicesFragment;
import com.raltetro.fragments.More.NetworkManagement.NetworkManagementFragment;
import com.raltetro.fragments.More.NetworkManagement.WifiSettings.WifiSettingsDetailsFragment;
import com.raltetro.stubs.ApiServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** More, Network Management: the list, connected devices, device detail, optimize Wi-Fi, Wi-Fi settings. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** Lets the replies still on their way arrive in this test, not in the next one's. */
    @org.junit.After
    public void settle() {
        AppRun.settle();
    }

    /** Opens More and its "Network Management" tab, and returns that tab's page. */
    private static Fragment openNetworkManagement(MainActivity main) {
        main.getNavMenu().setSelectedItemId(R.id.navigation_more);
        AppRun.waitFor("More", () -> AppRun.shown(main, "MoreFragmentTag"));
        // The container holds the top-level screen, here the More fragment.
        Fragment more = main.getSupportFragmentManager().findFragmentById(R.id.container);
        TabLayout tabs = more.requireView().findViewById(R.id.tab_layout);
        // Tab index 1 is the Network Management tab.
        tabs.getTabAt(1).select();
        // A one-element array lets the lambda hand out the fragment it finds, since captured
        // locals must be effectively final.
        Fragment[] page = new Fragment[1];
        AppRun.waitFor("the Network Management tab", () -> {
            page[0] = child(more, NetworkManagementFragment.class);
            // The page must be resumed as well as present so the caller can use requireView on it.
            return page[0] != null && page[0].isResumed();
        });
        return page[0];
    }

    private static Fragment child(Fragment parent, Class<?> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            // Children that are not resumed are skipped, so a fragment kept but not on screen is
            // not returned.
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }

    /** The titles of the cards on the Network Management page. */
    private static List<String> cards(Fragment page) {
        // Reads the attached children, not the adapter, so only cards laid out on screen are
        // named.
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.service_name)).getText().toString());
        }
        return names;
    }

    private static void tapCard(MainActivity main, Fragment page, String name, String tag) {
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view3);
        // Every attached card with a matching title is tapped; with no match nothing is tapped and
        // the wait below never sees the tag.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (((TextView) card.findViewById(R.id.service_name)).getText().toString().equals(name)) {
                tap(card.findViewById(R.id.reports_card));
            }
        }
        AppRun.waitFor(tag, () -> AppRun.shown(main, tag));
    }

    /** The device tab (Online, Offline, Blocked) of the Connected Devices screen. */
    private static Fragment deviceTab(Fragment connected, String status) {
        for (Fragment fragment : connected.getChildFragmentManager().getFragments()) {
            // All three device tabs use the same fragment class and are told apart only by their
            // device_status argument.
            if (fragment instanceof OnlineDevicesFragment && fragment.isResumed() && fragment.getArguments() != null
                    && status.equals(fragment.getArguments().getString("device_status"))) {
                return fragment;
            }
        }
        return null;
    }

    /** Selects a device tab and returns the device names it lists. */
    private static List<String> devicesOn(Fragment connected, int tab, String status) {
        ((TabLayout) connected.requireView().findViewById(R.id.complaints_history_tab_layout)).getTabAt(tab).select();
        // Selecting a tab creates its page later, so the test waits until a resumed page with that
        // status exists.
        AppRun.waitFor(status + " devices", () -> deviceTab(connected, status) != null);
        RecyclerView list = deviceTab(connected, status).requireView().findViewById(R.id.recycler_view);
        // Waiting until every adapter item is attached makes the names the whole list, provided
        // the list fits on screen.
        AppRun.waitFor(status + " list laid out", () -> list.getChildCount() == list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.device_name)).getText().toString());
        }
        return names;
    }

    /** The row of a device on a tab's list. */
    private static View deviceRow(Fragment connected, String status, String name) {
        // The device's tab page must already be resumed; a missing device throws an AssertionError
        // with a message instead of a null pointer.
        RecyclerView list = deviceTab(connected, status).requireView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.device_name)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not on the " + status + " tab");
    }

    /** Flips a switch the way a finger does (the app acts only on a pressed switch). */
    private static void flip(View toggle) {
        toggle.setPressed(true);
        tap(toggle);
        // Pressed is cleared after the tap so a later setChecked by the app, after a reload or a
        // refusal, is not taken for a press.
        toggle.setPressed(false);
    }

    /** The text of the snackbar on screen, or null. */
    private static String snackbar(MainActivity main) {
        // The snackbar is looked up under the activity's coordinator layout, where the app shows
        // it.
        TextView text = main.getCoordinatorLayout().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static String accessMode(ApiServer server, String mac) throws Exception {
        // Finds the device by its MAC and returns its access-mode; null when the server no longer
        // lists it.
        org.json.JSONArray devices = account(server).getJSONArray("devices");
        for (int i = 0; i < devices.length(); i++) {
            if (devices.getJSONObject(i).getString("mac").equals(mac)) {
                return devices.getJSONObject(i).getString("access-mode");
            }
        }
        return null;
    }

    private static Fragment openConnectedDevices(MainActivity main) {
        tapCard(main, openNetworkManagement(main), "Connected Devices", "ConnectedDevicesFragmentTag");
        // After the card tap, the container holds the Connected Devices screen.
        Fragment connected = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The Online tab is the one shown first.
        AppRun.waitFor("the Online tab", () -> deviceTab(connected, "Online") != null);
        return connected;
    }

    /** The optimize screen's rows: each check's name, and its state, action and errors when shown. */
    private static List<String> checks(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.network_props);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Row text starts with the check's name, then its state and action if visible and not
            // empty, then each visible error, all joined by " | "; a row with name Signal
            // Strength, state Normal and a hidden action gives "Signal Strength | Normal".
            StringBuilder text = new StringBuilder(((TextView) row.findViewById(R.id.prop_Name)).getText());
            for (int id : new int[]{R.id.state_text, R.id.action_button}) {
                TextView view = row.findViewById(id);
                if (view.getVisibility() == View.VISIBLE && view.getText().length() > 0) {
                    text.append(" | ").append(view.getText());
                }
            }
            RecyclerView errors = row.findViewById(R.id.error_description);
            for (int j = 0; errors.getVisibility() == View.VISIBLE && j < errors.getChildCount(); j++) {
                text.append(" | ").append(((TextView) errors.getChildAt(j).findViewById(R.id.error_desc)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void openOptimize(MainActivity main) {
        tapCard(main, openNetworkManagement(main), "Optimize Wifi", "OptimizeDetailsFragmentTag");
        // The screen is ready once all three checks have rows.
        AppRun.waitFor("the checks", () -> ((RecyclerView) main.findViewById(R.id.network_props)).getChildCount() == 3);
    }

    /** Runs the diagnosis and waits for its result. */
    private static void diagnose(MainActivity main) {
        tap(main.findViewById(R.id.start_optimize_button));
        // The handled-items count becomes visible when the diagnosis reply has been applied.
        AppRun.waitFor("the diagnosis", () -> main.findViewById(R.id.items_handled_count).getVisibility() == View.VISIBLE);
        // Either the three rows are redrawn, or the list is hidden, which happens when a band is
        // switched off.
        AppRun.waitFor("the checks", () -> ((RecyclerView) main.findViewById(R.id.network_props)).getChildCount() == 3
                || main.findViewById(R.id.network_props).getVisibility() == View.GONE);
    }

    /** Says Proceed to the confirmation and waits for the fixes to end. */
    private static void proceedAndWait(MainActivity main) {
        AppRun.waitFor("the confirmation", () -> AppRun.dialogMessage() != null);
        // The confirmation uses a custom layout whose okay_button is Proceed.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.okay_button));
        // The loader hiding marks the end of the fixes.
        AppRun.waitFor("the fix", () -> main.findViewById(R.id.loader_anim).getVisibility() == View.GONE);
    }

    private static JSONObject faults(ApiServer server) throws Exception {
        // The server's faults, one array per check name; a fix empties that check's array.
        return account(server).getJSONObject("diagnosis");
    }

    /** Opens Wifi Settings and returns the page of one band once it shows its SSID. */
    private static Fragment openBand(MainActivity main, int position) {
        tapCard(main, openNetworkManagement(main), "Wifi Settings", "WifiSettingsFragmentTag");
        Fragment settings = main.getSupportFragmentManager().findFragmentById(R.id.container);
        TabLayout tabs = settings.requireView().findViewById(R.id.tab_layout);
        // The band tabs come with the VIEW_SSID reply, after the screen shows.
        AppRun.waitFor("the band tabs", () -> tabs.getTabCount() > position);
        tabs.getTabAt(position).select();
        Fragment[] page = new Fragment[1];
        // Scans the settings screen's children for the resumed band page whose position argument
        // matches.
        AppRun.waitFor("the band's page", () -> {
            for (Fragment fragment : settings.getChildFragmentManager().getFragments()) {
                if (fragment instanceof WifiSettingsDetailsFragment && fragment.isResumed()
                        && fragment.requireArguments().getInt("position") == position) {
                    page[0] = fragment;
                }
            }
            // The page counts as ready only once its SSID text has been filled in.
            return page[0] != null && ((TextView) page[0].requireView().findViewById(R.id.ont_name)).length() > 0;
        });
        return page[0];
    }

    /** Taps the edit icon at the end of the SSID name. */
    private static void editSsid(Fragment page) {
        TextView name = page.requireView().findViewById(R.id.ont_name);
        // Only an ACTION_UP is sent, so the view must act on UP alone; x is one pixel left of the
        // view's right edge, where the trailing edit icon is.
        name.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, name.getRight() - 1, 1, 0));
    }

    private static void enter(Fragment page, int id, String text) {
        ((TextView) page.requireView().findViewById(id)).setText(text);
    }

    /** Presses Proceed and returns the message of the dialog that follows. */
    private static String proceed(Fragment page) {
        // Clearing the dialogs means the wait below sees only the dialog this Proceed brings, not
        // an earlier one.
        org.robolectric.shadows.ShadowDialog.reset();
        tap(page.requireView().findViewById(R.id.btn_proceed));
        AppRun.waitFor("the reply", () -> AppRun.dialogMessage() != null);
        return AppRun.dialogMessage();
    }

    private static JSONObject band(ApiServer server, int i) throws Exception {
        // Index 0 is the 2.4GHz band and index 1 the 5GHz band, in the same order as the band
        // tabs.
        return account(server).getJSONArray("wifi").getJSONObject(i);
    }

    @Test
    public void networkManagementListsTheCardsOfAnEligibleAccount() {
        MainActivity main = AppRun.loggedIn();
        Fragment page = openNetworkManagement(main);
        // An eligible account lists all three cards in this order.
        assertEquals(List.of("Connected Devices", "Optimize Wifi", "Wifi Settings"), cards(page));
        tapCard(main, page, "Wifi Settings", "WifiSettingsFragmentTag");
    }

    @Test
    public void aBlockedDeviceMovesFromOnlineToBlockedAndBack() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        Fragment connected = openConnectedDevices(main);
        // The default devices: two online, one offline, none blocked.
        assertEquals(List.of("Galaxy-A54", "Office-Laptop"), devicesOn(connected, 0, "Online"));
        assertEquals(List.of("Smart-TV"), devicesOn(connected, 1, "Offline"));
        assertEquals(List.of(), devicesOn(connected, 2, "Blocked"));

        // The last call left the Blocked tab selected, so Online is selected again before its row
        // is looked up.
        devicesOn(connected, 0, "Online");
        flip(deviceRow(connected, "Online", "Galaxy-A54").findViewById(R.id.blacklist_switch));
        AppRun.waitFor("the block", () -> "Galaxy-A54 has been blocked.".equals(snackbar(main)));
        // The block must reach the server, which marks the device BLACKLISTED.
        assertEquals("BLACKLISTED", accessMode(server, "5C:E9:1E:22:4B:10"));
        // A block reloads the list, so the test waits for the Online page to be back.
        AppRun.waitFor("the reload", () -> deviceTab(connected, "Online") != null);
        assertEquals(List.of("Office-Laptop"), devicesOn(connected, 0, "Online"));
        assertEquals(List.of("Galaxy-A54"), devicesOn(connected, 2, "Blocked"));

        flip(deviceRow(connected, "Blocked", "Galaxy-A54").findViewById(R.id.blacklist_switch));
        AppRun.waitFor("the unblock", () -> "Galaxy-A54 has been unblocked.".equals(snackbar(main)));
        assertEquals("WHITELISTED", accessMode(server, "5C:E9:1E:22:4B:10"));
        // The list reloads on the tab the user was on.
        AppRun.waitFor("the reload", () -> deviceTab(connected, "Blocked") != null);
        assertEquals(List.of(), devicesOn(connected, 2, "Blocked"));
        // The unblocked device comes back as Offline beside the one that was already offline, not
        // as Online.
        assertEquals(List.of("Galaxy-A54", "Smart-TV"), devicesOn(connected, 1, "Offline"));
    }

    @Test
    public void theDeviceDetailShowsTheDeviceAndBlocksIt() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        Fragment connected = openConnectedDevices(main);
        devicesOn(connected, 0, "Online");
        // The row's next button opens the device's detail.
        tap(deviceRow(connected, "Online", "Office-Laptop").findViewById(R.id.next_button));
        AppRun.waitFor("the device detail", () -> AppRun.shown(main, "DeviceDetailFragmentTag"));
        assertEquals("Office-Laptop", ((TextView) main.findViewById(R.id.user_id)).getText().toString());
        assertEquals("IP: 192.168.100.7", ((TextView) main.findViewById(R.id.device_ip)).getText().toString());
        assertEquals("Online", ((TextView) main.findViewById(R.id.device_status)).getText().toString());
        assertEquals("2.4G access", ((TextView) main.findViewById(R.id.access_point)).getText().toString());

        flip(main.findViewById(R.id.blacklist_switch));
        AppRun.waitFor("the block", () -> "Office-Laptop has been blocked.".equals(snackbar(main)));
        assertEquals("BLACKLISTED", accessMode(server, "3C:22:FB:90:1D:7E"));
        // The detail reloads the device: blocked, it is offline now.
        AppRun.waitFor("the reload", () -> ((TextView) main.findViewById(R.id.device_status)).getText().toString().equals("Offline"));
        // The detail's switch stays on, and an offline device shows its last online time.
        assertTrue(((android.widget.CompoundButton) main.findViewById(R.id.blacklist_switch)).isChecked());
        assertEquals(View.VISIBLE, main.findViewById(R.id.last_online_time).getVisibility());
    }

    @Test
    public void aDeviceMissingAFieldIsStillListedAndItsDetailShowsIt() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        // The field is removed before the list opens, so the devices reply arrives without it.
        account(server).getJSONArray("devices").getJSONObject(0).remove("signal-strength");
        Fragment connected = openConnectedDevices(main);
        assertEquals(List.of("Galaxy-A54", "Office-Laptop"), devicesOn(connected, 0, "Online"));
        tap(deviceRow(connected, "Online", "Galaxy-A54").findViewById(R.id.next_button));
        AppRun.waitFor("the device detail", () -> AppRun.shown(main, "DeviceDetailFragmentTag"));
        assertEquals("Galaxy-A54", text(main, R.id.user_id));
        assertEquals("IP: 192.168.100.4", text(main, R.id.device_ip));
        // A missing signal strength is shown as Unknown instead of dropping the device.
        assertEquals("Unknown", text(main, R.id.signal_strength));
    }

    @Test
    public void theDeviceDetailStillShowsTheDeviceAfterARotation() {
        AppRun.freshStart();
        // The controller is kept so the test can drive a configuration change on the same
        // activity.
        ActivityController<MainActivity> controller = AppRun.logInKeepingController();
        MainActivity main = controller.get();
        Fragment connected = openConnectedDevices(main);
        devicesOn(connected, 0, "Online");
        tap(deviceRow(connected, "Online", "Office-Laptop").findViewById(R.id.next_button));
        AppRun.waitFor("the device detail", () -> AppRun.shown(main, "DeviceDetailFragmentTag"));

        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // After the change, the controller returns the recreated activity; the old reference is
        // not used again.
        MainActivity rotated = controller.get();
        AppRun.waitFor("the device detail again", () -> AppRun.shown(rotated, "DeviceDetailFragmentTag"));
        assertEquals("Office-Laptop", text(rotated, R.id.user_id));
        assertEquals("IP: 192.168.100.7", text(rotated, R.id.device_ip));
    }

    @Test
    public void optimizeWifiDiagnosesAndFixesOneItemThenAllItems() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        openOptimize(main);
        // Before a diagnosis each row shows only its check's name.
        assertEquals(List.of("Wi-Fi Channel", "Signal Strength", "Connected Devices"), checks(main));
        assertEquals("Start", text(main, R.id.start_text));

        diagnose(main);
        // Two checks have faults, so two items are counted.
        assertEquals("2", text(main, R.id.items_handled_count));
        assertEquals(List.of(
                "Wi-Fi Channel | Change Channel | Channel 6 of the 2.4GHz band is shared with 11 nearby networks"
                        + " | Interference on the 2.4GHz band is high",
                "Signal Strength | Normal",
                "Connected Devices | Balance Bands | Smart-TV connects on 2.4GHz although it supports 5GHz"), checks(main));

        // One item's own fix.
        RecyclerView list = main.findViewById(R.id.network_props);
        // Row 2 is Connected Devices; its own action button fixes only that check.
        tap(list.getChildAt(2).findViewById(R.id.action_button));
        proceedAndWait(main);
        assertEquals("Optimized", text(main, R.id.start_text));
        assertEquals(0, faults(server).getJSONArray("Connected Devices").length());
        // Only the fixed check's array is emptied; the two channel faults stay.
        assertEquals(2, faults(server).getJSONArray("Wi-Fi Channel").length());

        // A new diagnosis finds what is left; the button fixes all of it.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.waitFor("More", () -> AppRun.shown(main, "MoreFragmentTag"));
        openOptimize(main);
        diagnose(main);
        // Only the channel check is left, so one item is counted.
        assertEquals("1", text(main, R.id.items_handled_count));
        // After a diagnosis, the start button fixes every remaining fault at once.
        tap(main.findViewById(R.id.start_optimize_button));
        proceedAndWait(main);
        assertEquals("Optimized", text(main, R.id.start_text));
        assertEquals(List.of("Wi-Fi Channel | Normal", "Signal Strength | Normal", "Connected Devices | Normal"), checks(main));
        assertEquals(0, faults(server).getJSONArray("Wi-Fi Channel").length());
    }

    @Test
    public void optimizeWifiTurnsOnADisabledBand() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        JSONObject band5 = account(server).getJSONArray("wifi").getJSONObject(1);
        band5.put("ENABLED", false);
        openOptimize(main);
        diagnose(main);
        // With a band switched off, the checks are hidden and the enable button is offered
        // instead.
        assertEquals(View.GONE, main.findViewById(R.id.network_props).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.enable_wifi_button).getVisibility());
        tap(main.findViewById(R.id.enable_wifi_button));
        AppRun.waitFor("the band", () -> text(main, R.id.start_text).equals("Optimized"));
        assertTrue(band5.getBoolean("ENABLED"));
        org.json.JSONArray logs = server.logs("network_optimization_logs");
        JSONObject log = logs.getJSONObject(logs.length() - 1);
        assertEquals("ENABLE_WIFI", log.getString("optimizationType"));
        // The last log is the band switch, for the 5GHz band.
        assertEquals("5", log.getString("ssidIndex"));
    }

    @Test
    public void wifiSettingsChangesTheSsidAndThePasswordOfBothBands() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        Fragment page = openBand(main, 0);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("2.4GHz", tabs.getTabAt(0).getText().toString());
        assertEquals("5GHz", tabs.getTabAt(1).getText().toString());
        assertEquals("Raza-Home", ((TextView) page.requireView().findViewById(R.id.ont_name)).getText().toString());

        // The SSID is edited on the 2.4GHz band only, so the 5GHz name must stay as it was.
        editSsid(page);
        enter(page, R.id.name, "Raza-Fiber");
        assertEquals("Your Wi-Fi name has been changed to Raza-Fiber.", proceed(page));
        assertEquals("Raza-Fiber", band(server, 0).getString("SSIDNAME"));
        assertEquals("Raza-Home-5G", band(server, 1).getString("SSIDNAME"));

        tap(page.requireView().findViewById(R.id.btn_change_password));
        enter(page, R.id.password, "fiber2026x");
        enter(page, R.id.confirm_password, "fiber2026x");
        ((android.widget.CompoundButton) page.requireView().findViewById(R.id.both_switch_password)).setChecked(true);
        assertEquals("Your Wi-Fi password has been changed.", proceed(page));
        assertEquals("fiber2026x", band(server, 0).getString("PASSWORD"));
        assertEquals("fiber2026x", band(server, 1).getString("PASSWORD"));

        // Opened again, the screen shows the name the router now has.
        main.getNavMenu().setSelectedItemId(R.id.navigation_customer_details);
        AppRun.waitFor("the dashboard", () -> AppRun.shown(main, "DashboardFragmentTag"));
        page = openBand(main, 0);
        assertEquals("Raza-Fiber", ((TextView) page.requireView().findViewById(R.id.ont_name)).getText().toString());
    }

    @Test
    public void wifiSettingsChecksTheNameAndThePasswordBeforeSending() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        Fragment page = openBand(main, 1);
        editSsid(page);
        // The ampersand is rejected in the app, which shows the validation message instead of
        // sending.
        enter(page, R.id.name, "Raza&Home");
        assertEquals(main.getString(R.string.ssid_validation_special_character_msg), proceed(page));

        // Cancelling the name edit leaves the form free for the password change.
        tap(page.requireView().findViewById(R.id.btn_cancel));
        tap(page.requireView().findViewById(R.id.btn_change_password));
        // A six-character password gets the minimum-length message.
        enter(page, R.id.password, "short1");
        enter(page, R.id.confirm_password, "short1");
        assertEquals(main.getString(R.string.wifi_password_lower_length_validation_msg), proceed(page));
        enter(page, R.id.password, "longenough1");
        enter(page, R.id.confirm_password, "longenough2");
        // A mismatch is flagged under the confirm field before Proceed is pressed.
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.confirm_password_error_text).getVisibility());
        assertEquals(main.getString(R.string.wifi_password_matched_validation_msg), proceed(page));

        // Nothing was sent: the band's name and password on the server are unchanged.
        assertEquals("Raza-Home-5G", band(server, 1).getString("SSIDNAME"));
        assertEquals("razaHome24", band(server, 1).getString("PASSWORD"));
    }

    @Test
    public void anIneligibleRouterGetsOnlyWifiSettings() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        // The account's ONT is changed to a single-band one; the landing data is fetched again.
        account(server).getJSONObject("ont").put("ontType", "SINGLE");
        // The landing data service is called directly to re-fetch the eligibility that PrefUtil
        // holds.
        new com.raltetro.apiCalls.LandingDataService(main).retrieveLandingData();
        // The flag turns false once the reply with the single-band ONT is stored.
        AppRun.waitFor("the landing data", () -> !com.raltetro.utils.PrefUtil.getNetworkManagementEligibility());
        assertEquals(List.of("Wifi Settings"), cards(openNetworkManagement(main)));
    }

    @Test
    public void aRefusedBlockIsUndoneAndAnExpiredSessionLogsOut() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        Fragment connected = openConnectedDevices(main);
        devicesOn(connected, 0, "Online");
        // Blocked meanwhile from elsewhere: the list on screen still shows it allowed.
        account(server).getJSONArray("devices").getJSONObject(0).put("access-mode", "BLACKLISTED");
        android.widget.CompoundButton toggle = deviceRow(connected, "Online", "Galaxy-A54").findViewById(R.id.blacklist_switch);
        // The switch is flipped from allowed to blocked, but the server already has the device
        // blocked.
        flip(toggle);
        AppRun.waitFor("the refusal", () -> "Galaxy-A54 is already blocked.".equals(snackbar(main)));
        // After the refusal, the switch is set back to its unchecked state.
        assertFalse(toggle.isChecked());

        // The device detail: a device the router no longer knows.
        tap(deviceRow(connected, "Online", "Office-Laptop").findViewById(R.id.next_button));
        AppRun.waitFor("the device detail", () -> AppRun.shown(main, "DeviceDetailFragmentTag"));
        // Office-Laptop, second in the server's list, is removed after its detail opened.
        account(server).getJSONArray("devices").remove(1);
        flip(main.findViewById(R.id.blacklist_switch));
        AppRun.waitFor("the refusal", () -> "This device is not known to your router.".equals(snackbar(main)));
        assertFalse(((android.widget.CompoundButton) main.findViewById(R.id.blacklist_switch)).isChecked());

        // The server drops every session: the next call finds it expired.
        ApiServer.start().dropSessions();
        // After the sessions are dropped, Back leads to a request that finds the session expired.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.waitFor("the login screen", () -> {
            // peek leaves the recorded intent in place, so each poll sees the same next activity.
            android.content.Intent next = org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(com.raltetro.Activities.LoginActivity.class.getName());
        });
    }

    @Test
    public void aFixTheRouterRefusesLeavesTheDiagnosisOpen() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        openOptimize(main);
        diagnose(main);
        // Fixed meanwhile (from the home-screen widget): the router has nothing left to do for it.
        faults(server).put("Connected Devices", new org.json.JSONArray());
        // Row 2 is Connected Devices, whose fault the server no longer has.
        tap(((RecyclerView) main.findViewById(R.id.network_props)).getChildAt(2).findViewById(R.id.action_button));
        proceedAndWait(main);
        // The refusal is shown as a snackbar, and the diagnosis stays on screen with its count.
        assertEquals("Connected Devices needs no optimization.", snackbar(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.items_handled_count).getVisibility());
        // The refused fix did not touch the channel faults.
        assertEquals(2, faults(server).getJSONArray("Wi-Fi Channel").length());
    }
}
