package com.raltetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.fragments.More.NetworkManagement.ConnectedDevices.OnlineDevicesFragment;
import com.raltetro.fragments.More.NetworkManagement.NetworkManagementFragment;
import com.raltetro.stubs.ApiServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** More, Network Management: the list, connected devices, device detail, optimize Wi-Fi, Wi-Fi settings. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** Opens More and its "Network Management" tab, and returns that tab's page. */
    private static Fragment openNetworkManagement(MainActivity main) {
        main.getNavMenu().setSelectedItemId(R.id.navigation_more);
        AppRun.waitFor("More", () -> AppRun.shown(main, "MoreFragmentTag"));
        Fragment more = main.getSupportFragmentManager().findFragmentById(R.id.container);
        TabLayout tabs = more.requireView().findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        Fragment[] page = new Fragment[1];
        AppRun.waitFor("the Network Management tab", () -> {
            page[0] = child(more, NetworkManagementFragment.class);
            return page[0] != null && page[0].isResumed();
        });
        return page[0];
    }

    private static Fragment child(Fragment parent, Class<?> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }

    /** The titles of the cards on the Network Management page. */
    private static List<String> cards(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.service_name)).getText().toString());
        }
        return names;
    }

    private static void tapCard(MainActivity main, Fragment page, String name, String tag) {
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view3);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (((TextView) card.findViewById(R.id.service_name)).getText().toString().equals(name)) {
                card.findViewById(R.id.reports_card).performClick();
            }
        }
        AppRun.waitFor(tag, () -> AppRun.shown(main, tag));
    }

    /** The device tab (Online, Offline, Blocked) of the Connected Devices screen. */
    private static Fragment deviceTab(Fragment connected, String status) {
        for (Fragment fragment : connected.getChildFragmentManager().getFragments()) {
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
        AppRun.waitFor(status + " devices", () -> deviceTab(connected, status) != null);
        RecyclerView list = deviceTab(connected, status).requireView().findViewById(R.id.recycler_view);
        AppRun.waitFor(status + " list laid out", () -> list.getChildCount() == list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.device_name)).getText().toString());
        }
        return names;
    }

    /** The row of a device on a tab's list. */
    private static View deviceRow(Fragment connected, String status, String name) {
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
        toggle.performClick();
        toggle.setPressed(false);
    }

    /** The text of the snackbar on screen, or null. */
    private static String snackbar(MainActivity main) {
        TextView text = main.getCoordinatorLayout().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static String accessMode(ApiServer server, String mac) throws Exception {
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
        Fragment connected = main.getSupportFragmentManager().findFragmentById(R.id.container);
        AppRun.waitFor("the Online tab", () -> deviceTab(connected, "Online") != null);
        return connected;
    }

    private static JSONObject account(ApiServer server) throws Exception {
        return server.data().getJSONArray("accounts").getJSONObject(0);
    }

    @Test
    public void networkManagementListsTheCardsOfAnEligibleAccount() {
        MainActivity main = AppRun.loggedIn();
        Fragment page = openNetworkManagement(main);
        assertEquals(List.of("Connected Devices", "Optimize Wifi", "Wifi Settings"), cards(page));
        tapCard(main, page, "Wifi Settings", "WifiSettingsFragmentTag");
    }

    @Test
    public void aBlockedDeviceMovesFromOnlineToBlockedAndBack() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        Fragment connected = openConnectedDevices(main);
        assertEquals(List.of("Galaxy-A54", "Office-Laptop"), devicesOn(connected, 0, "Online"));
        assertEquals(List.of("Smart-TV"), devicesOn(connected, 1, "Offline"));
        assertEquals(List.of(), devicesOn(connected, 2, "Blocked"));

        devicesOn(connected, 0, "Online");
        flip(deviceRow(connected, "Online", "Galaxy-A54").findViewById(R.id.blacklist_switch));
        AppRun.waitFor("the block", () -> "Galaxy-A54 has been blocked.".equals(snackbar(main)));
        assertEquals("BLACKLISTED", accessMode(server, "5C:E9:1E:22:4B:10"));
        AppRun.waitFor("the reload", () -> deviceTab(connected, "Online") != null);
        assertEquals(List.of("Office-Laptop"), devicesOn(connected, 0, "Online"));
        assertEquals(List.of("Galaxy-A54"), devicesOn(connected, 2, "Blocked"));

        flip(deviceRow(connected, "Blocked", "Galaxy-A54").findViewById(R.id.blacklist_switch));
        AppRun.waitFor("the unblock", () -> "Galaxy-A54 has been unblocked.".equals(snackbar(main)));
        assertEquals("WHITELISTED", accessMode(server, "5C:E9:1E:22:4B:10"));
        // The list reloads on the tab the user was on.
        AppRun.waitFor("the reload", () -> deviceTab(connected, "Blocked") != null);
        assertEquals(List.of(), devicesOn(connected, 2, "Blocked"));
        assertEquals(List.of("Galaxy-A54", "Smart-TV"), devicesOn(connected, 1, "Offline"));
    }

    @Test
    public void theDeviceDetailShowsTheDeviceAndBlocksIt() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        Fragment connected = openConnectedDevices(main);
        devicesOn(connected, 0, "Online");
        deviceRow(connected, "Online", "Office-Laptop").findViewById(R.id.next_button).performClick();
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
        assertTrue(((android.widget.CompoundButton) main.findViewById(R.id.blacklist_switch)).isChecked());
        assertEquals(View.VISIBLE, main.findViewById(R.id.last_online_time).getVisibility());
    }
}
