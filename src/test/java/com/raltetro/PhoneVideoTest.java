package com.raltetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.fragments.Services.ServicesFragment;
import com.raltetro.stubs.ApiServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The Services tabs Phone, Video and Other Services: telephone lines, mobile offers, code barring, video, shifting. */
/* A tall screen, so that every card of a list and every field of a form is laid out. */
@Config(qualifiers = "w400dp-h3000dp")
@RunWith(RobolectricTestRunner.class)
public class PhoneVideoTest {

    private static final String[] TABS = {"Internet", "Phone", "Video", "Other Services"};

    /** Opens the Services tab, then the primary tab, and waits until its service list is built. */
    private static ServicesFragment servicesTab(MainActivity main, String tab) {
        main.getNavMenu().setSelectedItemId(R.id.navigation_services);
        AppRun.waitFor("the services screen", () -> AppRun.shown(main, "ServicesRequestFragmentTag"));
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.container);
        TabLayout tabs = host.requireView().findViewById(R.id.tab_layout);
        int index = java.util.Arrays.asList(TABS).indexOf(tab);
        tabs.getTabAt(index).select();
        ServicesFragment[] page = new ServicesFragment[1];
        AppRun.waitFor("the " + tab + " services", () -> {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                if (child instanceof ServicesFragment && child.isResumed()
                        && tab.equals(child.requireArguments().getString("tabOpened"))) {
                    page[0] = (ServicesFragment) child;
                }
            }
            if (page[0] == null) {
                return false;
            }
            RecyclerView list = list(page[0]);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && list.getChildCount() == list.getAdapter().getItemCount()
                    || page[0].requireView().findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE;
        });
        return page[0];
    }

    private static RecyclerView list(ServicesFragment page) {
        return page.requireView().findViewById(R.id.recycler_view);
    }

    /** The names on the service cards, in order. */
    private static List<String> shownServices(ServicesFragment page) {
        RecyclerView list = list(page);
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.package_name)).getText().toString());
        }
        return names;
    }

    /** Taps the card's button (or "view details" when the service is availed), waits for the screen under tag. */
    private static void tapService(MainActivity main, ServicesFragment page, String name, String tag) {
        RecyclerView list = list(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (((TextView) card.findViewById(R.id.package_name)).getText().toString().equals(name)) {
                View button = card.findViewById(R.id.btn_activate);
                (button.getVisibility() == View.VISIBLE ? button : card.findViewById(R.id.view_details)).performClick();
                AppRun.waitFor(tag, () -> AppRun.shown(main, tag));
                return;
            }
        }
        throw new AssertionError(name + " is not on the list " + shownServices(page));
    }

    private static View screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JSONObject account(ApiServer server) throws Exception {
        return server.data().getJSONArray("accounts").getJSONObject(0);
    }

    private static JSONObject phone(ApiServer server) throws Exception {
        return account(server).getJSONObject("phone");
    }

    @Test
    public void phoneTabShowsTheServicesTheAccountIsEligibleFor() throws Exception {
        MainActivity main = AppRun.loggedIn();
        ServicesFragment page = servicesTab(main, "Phone");
        assertEquals(List.of("Telephone Line", "Mobile Offer", "Code Barring"), shownServices(page));
    }
}
