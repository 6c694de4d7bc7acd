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
}
