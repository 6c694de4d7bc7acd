package com.raltetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.stubs.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The Services tab's internet side: package change, value-added services, speed-up, safe web, ExitLag, Optimus. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ServicesTest {

    // ---------------------------------------------------------------- helpers

    /** Logs in and opens the Services tab; the Internet page's sub-tabs or list has come. */
    private static MainActivity services() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = AppRun.loggedIn();
        main.getNavMenu().setSelectedItemId(R.id.navigation_services);
        AppRun.waitFor("the services screen", () -> AppRun.shown(main, "ServicesRequestFragmentTag"));
        return main;
    }

    private static JSONObject account() throws Exception {
        return ApiServer.start().data().getJSONArray("accounts").getJSONObject(0);
    }

    private static View screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** The views under root with that id, in layout order, that are shown. */
    private static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The shown sub-tab layout under root whose tabs include text, or null. */
    private static TabLayout tabs(View root, String text) {
        for (View view : all(root, R.id.safeweb_tab_layout)) {
            TabLayout layout = (TabLayout) view;
            for (int i = 0; i < layout.getTabCount(); i++) {
                if (text.equals(String.valueOf(layout.getTabAt(i).getText()))) {
                    return layout;
                }
            }
        }
        for (View view : all(root, R.id.tab_layout)) {
            TabLayout layout = (TabLayout) view;
            for (int i = 0; i < layout.getTabCount(); i++) {
                if (text.equals(String.valueOf(layout.getTabAt(i).getText()))) {
                    return layout;
                }
            }
        }
        return null;
    }

    /** Selects the tab with that text (waiting for it to appear). */
    private static void tab(MainActivity main, String text) {
        try {
            AppRun.waitFor("tab " + text, () -> tabs(screen(main), text) != null);
        } catch (AssertionError e) {
            dump(screen(main), "");
            throw e;
        }
        TabLayout layout = tabs(screen(main), text);
        for (int i = 0; i < layout.getTabCount(); i++) {
            if (text.equals(String.valueOf(layout.getTabAt(i).getText()))) {
                layout.getTabAt(i).select();
            }
        }
    }

    /** The service card (vas_section) shown with that name, or null. */
    private static View card(MainActivity main, String name) {
        for (View title : all(screen(main), R.id.package_name)) {
            if (name.equals(((TextView) title).getText().toString())) {
                return (View) title.getParent();
            }
        }
        return null;
    }

    /** Waits for the service card and taps its button; the service's screen opens under tag. */
    private static void openService(MainActivity main, String name, String tag) {
        AppRun.waitFor("the card " + name, () -> card(main, name) != null);
        card(main, name).findViewById(R.id.btn_activate).performClick();
        AppRun.waitFor(tag, () -> AppRun.shown(main, tag));
    }

    private static boolean availed(MainActivity main, String name) {
        return card(main, name).findViewById(R.id.already_availed).getVisibility() == View.VISIBLE;
    }

    private static String button(MainActivity main, String name) {
        return ((TextView) card(main, name).findViewById(R.id.btn_activate)).getText().toString();
    }

    static void dump(View v, String indent) {
        String id; try { id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "-"; }
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void okay() {
        ShadowDialog.getLatestDialog().findViewById(R.id.okay_button).performClick();
    }

    private static boolean hasService(String type, String plan) throws Exception {
        JSONArray services = account().getJSONArray("services");
        for (int i = 0; i < services.length(); i++) {
            JSONObject service = services.getJSONObject(i);
            if (service.getString("SERVICETYPE").equals(type) && service.getString("PLANNAME").equals(plan)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- 1 and 3. the Services tab and its lists

    @Test
    public void theInternetTabSplitsIntoPackageChangeAndValueAddedServices() throws Exception {
        MainActivity main = services();
        tab(main, "Value Added Services");
        AppRun.waitFor("the internet services", () -> card(main, "Extra GBs") != null);
        assertEquals("Settings", button(main, "Safe Web"));
        assertTrue(!availed(main, "Unlimited Bundle"));
        assertNotNull(tabs(screen(main), "Package Upgrade/Downgrade"));
    }
}
