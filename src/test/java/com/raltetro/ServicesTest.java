/*
 * Robolectric tests for the Services tab's internet side: each test starts a fresh stub server
 * (held in the static server field), logs in, walks the tab's sub-tabs and service cards, and
 * drives each subscribe screen through its checks, dialogs and replies. Tests then read the
 * server's JSON data through account() to confirm the change landed. The private helpers find
 * shown views by id or text, tap and pick values in dialogs and pickers, and drain the main looper
 * so posted work runs before the next assertion. Each service screen must be reached in order:
 * Services tab, sub-tab, card, then the screen under its fragment tag.
 */
package com.raltetro;

import static com.raltetro.AppRun.okay;
import static com.raltetro.AppRun.screen;
import static com.raltetro.AppRun.tap;
import static com.raltetro.AppRun.text;
import static com.raltetro.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.stubs.ApiServer;
import com.raltetro.utils.PrefUtil;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.json.JSONArray;
import org.json.JSONObject;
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

/**
 * The Services tab's internet side: package change, value-added services and their subscribe screen (bookings and
 * the Naya TV plans too), speed-up, safe web, ExitLag, Optimus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ServicesTest {

    // ---------------------------------------------------------------- helpers

    private static ApiServer server;

    /** Lets the replies still on their way arrive in this test, not in the next one's. */
    @org.junit.After
    public void settle() {
        // Runs after every test so replies still pending from this test's server are handled
        // before the next test calls freshStart and replaces the static server.
        AppRun.settle();
    }

    /** Logs in and opens the Services tab; the Internet page's sub-tabs or list has come. */
    private static MainActivity services() {
        // freshStart returns a new stub server, and it is kept in the static field so that
        // account(), hasService() and reports() read this test's data and not a previous test's.
        server = AppRun.freshStart();
        return openServices();
    }

    /** As services(), on the running server as a test has set its data. */
    private static MainActivity openServices() {
        // Tests that change server.data() before this call, such as adding a plan or a service,
        // have those changes in place when the app loads its landing and services data.
        MainActivity main = AppRun.logIn();
        // Selecting the bottom-navigation item is what swaps in the Services fragment, so the test
        // waits for its tag rather than assuming the switch is synchronous.
        main.getNavMenu().setSelectedItemId(R.id.navigation_services);
        AppRun.waitFor("the services screen", () -> AppRun.shown(main, "ServicesRequestFragmentTag"));
        return main;
    }

    private static JSONObject account() {
        try {
            // Reads the first account live from the server's data, so what it returns reflects
            // every change the app's requests have made so far, and tests may also mutate it
            // directly to set up a case.
            return server.data().getJSONArray("accounts").getJSONObject(0);
        } catch (org.json.JSONException e) {
            // The checked JSONException is rethrown unchecked so callers that do not declare
            // Exception, such as lambdas passed to waitFor, can still call this.
            throw new IllegalStateException(e);
        }
    }

    /** The views under root with that id, in layout order, that are shown. */
    private static List<View> all(View root, int id) {
        // Results come back in depth-first pre-order, so index 0 is the first matching view in
        // layout order and the last index is the deepest or latest one.
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        // A view that is not VISIBLE, whether GONE or INVISIBLE, prunes its whole subtree, so
        // views on a hidden page or card are never reported even if their own visibility is
        // VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        // Recursion only descends into ViewGroups; the parent is added before its children, which
        // keeps the pre-order that all() promises.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The shown sub-tab layout under root whose tabs include text, or null. */
    private static TabLayout tabs(View root, String text) {
        // The secondary sub-tab layouts are searched first and the main tab layout only when none
        // of them has a tab with that exact text, so a sub-tab wins when both carry the same
        // label.
        for (View view : all(root, R.id.secondary_tabs_layout)) {
            TabLayout layout = (TabLayout) view;
            for (int i = 0; i < layout.getTabCount(); i++) {
                // Tab text may be a CharSequence or null; String.valueOf turns it into a plain
                // String, and null into "null", so the comparison never throws on a tab without
                // text.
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
        // A null result means no shown layout has that tab; tests use this both to wait for a tab
        // and to assert that a tab is absent, as the trial test does with "Trial".
        return null;
    }

    /** Selects the tab with that text (waiting for it to appear). */
    private static void tab(MainActivity main, String text) {
        // The layout is looked up again after the wait because the lambda's result is only a
        // boolean; the second lookup returns the same shown layout.
        AppRun.waitFor("tab " + text, () -> tabs(screen(main), text) != null);
        TabLayout layout = tabs(screen(main), text);
        // Every tab with matching text is selected, in order, so if a layout held duplicates the
        // last one would end up selected.
        for (int i = 0; i < layout.getTabCount(); i++) {
            if (text.equals(String.valueOf(layout.getTabAt(i).getText()))) {
                layout.getTabAt(i).select();
            }
        }
    }

    /** The service card (vas_section) shown with that name, or null. */
    private static View card(MainActivity main, String name) {
        // The match is on the exact full text of a package_name view, so "Speed Up" will not match
        // a card titled "Speed Up Plus".
        for (View title : all(screen(main), R.id.package_name)) {
            if (name.equals(((TextView) title).getText().toString())) {
                // The card is taken to be the direct parent of the title; the helpers that call
                // findViewById on it rely on btn_activate and already_availed sitting in that same
                // parent.
                return (View) title.getParent();
            }
        }
        return null;
    }

    /** Waits for the service card and taps its button; the service's screen opens under tag. */
    private static void openService(MainActivity main, String name, String tag) {
        // Waiting first means cards that arrive with a later reply are handled; card() is called
        // again for the tap because the waited lambda only reports presence.
        AppRun.waitFor("the card " + name, () -> card(main, name) != null);
        tap(card(main, name).findViewById(R.id.btn_activate));
        AppRun.waitFor(tag, () -> AppRun.shown(main, tag));
    }

    private static boolean availed(MainActivity main, String name) {
        // The card must already be shown, since card() returns null for a missing name; callers
        // wait for it before calling this or button().
        return card(main, name).findViewById(R.id.already_availed).getVisibility() == View.VISIBLE;
    }

    private static String button(MainActivity main, String name) {
        // Returns the card's button label, which differs by service: for example "Settings" for
        // the filtering service and "Transfer" for the volume gift.
        return ((TextView) card(main, name).findViewById(R.id.btn_activate)).getText().toString();
    }

    private static boolean hasService(String type, String plan) throws Exception {
        // Both SERVICETYPE and PLANNAME must match exactly; a service of the right type on another
        // plan, or the reverse, counts as absent.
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
        // The first internet sub-tab is the package list, so switching to the value-added sub-tab
        // and still finding the package sub-tab proves both sit side by side.
        MainActivity main = services();
        tab(main, "Value Added Services");
        AppRun.waitFor("the internet services", () -> card(main, "Extra GBs") != null);
        assertEquals("Settings", button(main, "Safe Web"));
        // A fresh account has not taken the bundle, so its already_availed marker is not visible
        // on the card.
        assertTrue(!availed(main, "Unlimited Bundle"));
        assertNotNull(tabs(screen(main), "Package Upgrade/Downgrade"));
    }

    @Test
    public void aPackageChangeNeedsTheTermsAndThenChangesTheAccountsPlan() throws Exception {
        MainActivity main = services();
        // Both the target plan and a lower plan must be listed; the account starts on a 400 GB
        // plan, which is why that one only appears after the change.
        AppRun.waitFor("the packages", () -> card(main, "Home 600 GB 30Mbps") != null);
        assertNotNull(card(main, "Home 200 GB 10Mbps"));
        openService(main, "Home 600 GB 30Mbps", "PackageChangeDetailFragmentTag");
        View detail = screen(main);
        // The package's terms (a JSON array in strings.xml) fill the terms list.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.terms_recycler_view)).getAdapter().getItemCount());
        // The first tap is made with the terms box unticked, so it must stop at the accept-terms
        // message before any confirmation or request.
        tap(detail.findViewById(R.id.btn_activate));
        assertEquals(main.getString(R.string.accept_terms_msg), AppRun.dialogMessage());
        okay();
        ((android.widget.CheckBox) detail.findViewById(R.id.terms_conditions_checkbox_less)).setChecked(true);
        tap(detail.findViewById(R.id.btn_activate));
        // Only the start of the confirmation is checked, so any detail appended after the plan
        // name does not affect this test.
        assertTrue(AppRun.dialogMessage().startsWith("Are you sure you want to subscribe Home 600 GB 30Mbps?"));
        okay();
        AppRun.waitFor("the change", () -> "Your package has been changed to Home 600 GB 30Mbps.".equals(AppRun.dialogMessage()));
        // The account's internet service now carries the new plan name and its plan volume is 600,
        // both written by the server in reply to the change.
        assertTrue(hasService("INTERNET", "Home 600 GB 30Mbps"));
        assertEquals(600, account().getJSONObject("plan").getInt("volumeGB"));
        // Okay reloads the landing data, so the new plan is the one shown, and reopens Services.
        okay();
        AppRun.waitFor("the services again", () -> AppRun.shown(main, "ServicesRequestFragmentTag"));
        // The landing data is a JSON array of arrays; entry 6's second item holds the plan volume
        // as text, here "600" after the reload.
        assertEquals("600", new JSONArray(PrefUtil.getLandingData()).getJSONArray(6).getString(1));
        // The plan changed from is offered back with its volume.
        AppRun.waitFor("the former package", () -> card(main, "Home 400 GB 20Mbps") != null);
        // Changing away from the 400 GB plan makes it a package on offer, and its card shows the
        // volume as "Volume: 400 GB".
        assertEquals("Volume: 400 GB", AppRun.text(card(main, "Home 400 GB 20Mbps"), R.id.package_volume));
    }

    @Test
    public void aTriplePlay50MbpsPackageChangeListsItsTerms() throws Exception {
        server = AppRun.freshStart();
        // The extra plan is added to internetPlans before login, so the package list the app
        // fetches on opening Services already includes it. Its volumeGB is 0 with PLANTYPE
        // UNLIMITED.
        server.data().getJSONArray("internetPlans").put(new JSONObject().put("PLANNAME", "Triple Play 50Mbps")
                .put("MRC", 5000).put("PLANTYPE", "UNLIMITED").put("speed", "50Mbps").put("volumeGB", 0));
        MainActivity main = openServices();
        openService(main, "Triple Play 50Mbps", "PackageChangeDetailFragmentTag");
        // Two terms rows are expected for this plan, the same count as for the limited home plan.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) screen(main).findViewById(R.id.terms_recycler_view))
                .getAdapter().getItemCount());
    }

    @Test
    public void aOneClickServiceNeedsTheTermsAndThenShowsAsAvailed() throws Exception {
        MainActivity main = services();
        tab(main, "Value Added Services");
        openService(main, "Unlimited Bundle", "ServicesDetailsFragmentTag");
        View detail = screen(main);
        // As with a package change, the subscribe button refuses to send anything until the terms
        // box is ticked.
        tap(detail.findViewById(R.id.btn_activate));
        assertEquals(main.getString(R.string.accept_terms_msg), AppRun.dialogMessage());
        okay();
        ((android.widget.CheckBox) detail.findViewById(R.id.terms_conditions_checkbox_less)).setChecked(true);
        tap(detail.findViewById(R.id.btn_activate));
        AppRun.waitFor("the subscription", () -> "You have successfully subscribed to Unlimited Bundle.".equals(AppRun.dialogMessage()));
        // A one-click service is stored with its type as both SERVICETYPE and PLANNAME.
        assertTrue(hasService("UNLIMITED_BUNDLE", "UNLIMITED_BUNDLE"));
        okay();
        // The landing data is reloaded: the Services tab now shows the bundle as availed.
        AppRun.waitFor("the landing data", () -> com.raltetro.utils.PrefUtil.getLandingData().contains("UNLIMITED_BUNDLE"));
        // Leaving for Billing and coming back rebuilds the Services fragment, so its cards are
        // drawn again from the reloaded landing data rather than the copy loaded at login.
        main.getNavMenu().setSelectedItemId(R.id.navigation_billing);
        AppRun.waitFor("billing", () -> AppRun.shown(main, "BillingFragmentTag"));
        main.getNavMenu().setSelectedItemId(R.id.navigation_services);
        AppRun.waitFor("the services screen", () -> AppRun.shown(main, "ServicesRequestFragmentTag"));
        tab(main, "Value Added Services");
        AppRun.waitFor("the bundle availed", () -> card(main, "Unlimited Bundle") != null && availed(main, "Unlimited Bundle"));
    }

    @Test
    public void extraGbsAddTheVolumeOfThePickedPlan() throws Exception {
        MainActivity main = services();
        tab(main, "Value Added Services");
        openService(main, "Extra GBs", "ServicesDetailsFragmentTag");
        View detail = screen(main);
        // The plan choices come from a later reply, so the test waits for the "25 GB" option text
        // before clicking it.
        AppRun.waitFor("the plans", () -> texts(detail).contains("25 GB"));
        click(detail, "25 GB");
        ((android.widget.CheckBox) detail.findViewById(R.id.terms_conditions_checkbox_less)).setChecked(true);
        tap(detail.findViewById(R.id.btn_activate));
        AppRun.waitFor("the extra volume", () -> "25 GB have been added to your package.".equals(AppRun.dialogMessage()));
        // The account started with 400 GB, so adding the 25 GB plan gives 400 + 25 = 425.
        assertEquals(425, account().getJSONObject("plan").getInt("volumeGB"));
    }

    @Test
    public void kasperskySubscribesThePickedPlan() throws Exception {
        MainActivity main = services();
        tab(main, "Other Services");
        openService(main, "Kaspersky Total Security", "ServicesDetailsFragmentTag");
        View detail = screen(main);
        // The plan list here is the antivirus service's device tiers; the shown "3 Devices" choice
        // is stored on the server as PLANNAME KTS_3.
        AppRun.waitFor("the plans", () -> texts(detail).contains("3 Devices"));
        click(detail, "3 Devices");
        ((android.widget.CheckBox) detail.findViewById(R.id.terms_conditions_checkbox_less)).setChecked(true);
        tap(detail.findViewById(R.id.btn_activate));
        // The success message names the picked plan's shown title, not the service's name.
        AppRun.waitFor("the subscription", () -> "You have successfully subscribed to 3 Devices.".equals(AppRun.dialogMessage()));
        assertTrue(hasService("KASPERSKY TOTAL SECURITY", "KTS_3"));
    }

    @Test
    public void aVolumeTransferChecksTheRecipientAndMovesTheVolume() throws Exception {
        MainActivity main = services();
        tab(main, "Value Added Services");
        // The gift card is only shown once the value-added list has arrived; its button reads
        // "Transfer", not a subscribe label.
        AppRun.waitFor("the card", () -> card(main, "Volume Gift") != null);
        assertEquals("Transfer", button(main, "Volume Gift"));
        openService(main, "Volume Gift", "ServicesDetailsFragmentTag");
        View detail = screen(main);
        ((android.widget.CheckBox) detail.findViewById(R.id.terms_conditions_checkbox_less)).setChecked(true);
        android.widget.EditText recipient = detail.findViewById(R.id.recipient_userid);
        android.widget.EditText volume = detail.findViewById(R.id.volume_to_be_transfer);
        // A recipient in this form is refused, and with the volume empty both errors are set on
        // the same tap, so both fields are checked before any request.
        recipient.setText("Sana");
        tap(detail.findViewById(R.id.btn_activate));
        assertEquals("Invalid Recipient ID", String.valueOf(recipient.getError()));
        assertEquals("Please enter Volume", String.valueOf(volume.getError()));
        recipient.setText("sana-khan");
        // A volume of 0 passes the number check but fails the positive check.
        volume.setText("0");
        tap(detail.findViewById(R.id.btn_activate));
        assertEquals("Volume must be greater than 0", String.valueOf(volume.getError()));
        // Text that is no number is refused as one, not taken as a crash.
        volume.setText("abc");
        tap(detail.findViewById(R.id.btn_activate));
        assertEquals("Volume must be an integer value", String.valueOf(volume.getError()));
        volume.setText("20");
        tap(detail.findViewById(R.id.btn_activate));
        // A valid pair first shows a confirmation naming the volume and recipient; the transfer
        // request is only sent after Okay.
        assertEquals("Are you sure you want to transfer 20 GB Volume to sana-khan?", AppRun.dialogMessage());
        okay();
        AppRun.waitFor("the transfer", () -> "20 GB have been transferred to sana-khan.".equals(AppRun.dialogMessage()));
        // The account started at 400 GB, so moving 20 GB away leaves 400 - 20 = 380.
        assertEquals(380, account().getJSONObject("plan").getInt("volumeGB"));
    }

    // ---------------------------------------------------------------- 6. safe web

    @Test
    public void safeWebShowsTheFiltersAndBlacklistsACheckedDomain() throws Exception {
        MainActivity main = services();
        tab(main, "Value Added Services");
        AppRun.waitFor("the card", () -> card(main, "Safe Web") != null);
        openService(main, "Safe Web", "SafeWebFragmentTag");
        // The filter categories arrive with their own reply; "Gambling" showing means the first
        // page has loaded.
        AppRun.waitFor("the categories", () -> texts(screen(main)).contains("Gambling"));
        tab(main, "Blacklist Domains");
        AppRun.waitFor("the blacklist", () -> texts(screen(main)).contains("badsite.com"));
        android.widget.EditText field = null;
        // More than one page may keep a domain field laid out and shown, so the loop keeps the
        // last one in layout order, which the test takes to be the blacklist page's field.
        for (View view : all(screen(main), R.id.domain_name_field)) {
            field = (android.widget.EditText) view;
        }
        android.widget.EditText domain = field;
        // Text with spaces is refused as a domain locally, with the error set on the field and no
        // request sent.
        domain.setText("not a domain");
        tapEnd(domain);
        assertEquals("Please enter a valid domain", String.valueOf(domain.getError()));
        domain.setText("casino.com");
        tapEnd(domain);
        AppRun.waitFor("the domain added", () -> "Domain added to your blacklist.".equals(AppRun.dialogMessage()));
        // The new domain is appended after the one the account starts with, so the server's
        // blacklist keeps insertion order.
        assertEquals("[\"badsite.com\",\"casino.com\"]", account().getJSONObject("safeWeb").getJSONArray("blacklist").toString());
    }

    @Test
    public void safeWebSavesTheFiltersAndAddsAndRemovesListedDomains() throws Exception {
        MainActivity main = services();
        // Adding the domain straight to the server data before the screen opens means the
        // blacklist page's first load already lists it.
        account().getJSONObject("safeWeb").getJSONArray("blacklist").put("casino.com");
        tab(main, "Value Added Services");
        openService(main, "Safe Web", "SafeWebFragmentTag");
        AppRun.waitFor("the categories", () -> texts(screen(main)).contains("Gambling"));
        click(screen(main), "Gambling");
        click(screen(main), "Adult Content");
        // Two category clicks then the update button send the ticked set, which the server stores
        // as the id strings "14" then "11" in that order.
        tap(screen(main).findViewById(R.id.btn_update_filters));
        AppRun.waitFor("the filters", () -> "Filters updated successfully.".equals(AppRun.dialogMessage()));
        JSONObject safeWeb = account().getJSONObject("safeWeb");
        assertEquals("[\"14\",\"11\"]", safeWeb.getJSONArray("categories").toString());
        okay();
        // With every category unticked the filters are deleted.
        click(screen(main), "Gambling");
        click(screen(main), "Malware and Phishing");
        tap(screen(main).findViewById(R.id.btn_update_filters));
        // The wait reads the same live safeWeb object, so it sees the server's categories array
        // shrink to zero entries, together with a shown dialog.
        AppRun.waitFor("no filters", () -> safeWeb.optJSONArray("categories").length() == 0 && AppRun.dialogMessage() != null);
        okay();

        tab(main, "Whitelist Domains");
        // Page 2 of the filtering screen's pager is the whitelist; taking its view by position
        // avoids picking up the blacklist page's field with the same id.
        View whitelist = page(main, 2);
        AppRun.waitFor("the whitelist", () -> texts(whitelist).contains("school.edu.pk"));
        android.widget.EditText domain = whitelist.findViewById(R.id.domain_name_field);
        // An empty field refused on the end-icon tap gets the "enter Domain Name" error rather
        // than the invalid-domain one.
        tapEnd(domain);
        assertEquals("Please enter Domain Name", String.valueOf(domain.getError()));
        domain.setText("learn.org");
        tapEnd(domain);
        AppRun.waitFor("the domain added", () -> "Domain added to your whitelist.".equals(AppRun.dialogMessage()));
        okay();
        AppRun.waitFor("the row", () -> texts(whitelist).contains("learn.org"));
        // The list already held one domain; after adding one and removing that original, only the
        // added domain is left in the server's whitelist.
        remove(whitelist, "school.edu.pk");
        AppRun.waitFor("the domain removed", () -> "Domain removed from your whitelist.".equals(AppRun.dialogMessage()));
        assertEquals("[\"learn.org\"]", safeWeb.getJSONArray("whitelist").toString());
        okay();

        tab(main, "Blacklist Domains");
        View blacklist = page(main, 1);
        AppRun.waitFor("the blacklist", () -> texts(blacklist).contains("casino.com"));
        remove(blacklist, "badsite.com");
        // Waits, without handling the reply, until the server has taken the domain off.
        for (boolean removed = false; !removed; Thread.sleep(10)) {
            synchronized (server) {
                removed = !safeWeb.getJSONArray("blacklist").toString().contains("badsite");
            }
        }
        // While the server holds the reload back, the rows of the emptied list are gone, not left to be tapped.
        synchronized (server) {
            AppRun.waitFor("the domain removed", () -> "Domain removed from your blacklist.".equals(AppRun.dialogMessage()));
            okay();
            // The main looper is run for 20 ms so the Okay's effects on the list happen while the
            // lock is still held.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertFalse(texts(blacklist).contains("casino.com"));
        }
        // Once the lock is released the reload is answered and the remaining domain comes back;
        // the removed one stays gone both on screen and on the server.
        AppRun.waitFor("the reloaded blacklist", () -> texts(blacklist).contains("casino.com"));
        assertFalse(texts(blacklist).contains("badsite.com"));
        assertEquals("[\"casino.com\"]", safeWeb.getJSONArray("blacklist").toString());
    }

    /** The view of the safe web page at position (its tabs adapter names it f + position), once it is shown. */
    private static View page(MainActivity main, int position) {
        // The pages are child fragments of whatever fragment sits in the activity's container, so
        // the lookup goes through that host's child fragment manager.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The wait needs three conditions, since a page fragment can exist before its view is
        // created and its view can exist before it is shown.
        AppRun.waitFor("page " + position, () -> host.getChildFragmentManager().findFragmentByTag("f" + position) != null
                && host.getChildFragmentManager().findFragmentByTag("f" + position).getView() != null
                && host.getChildFragmentManager().findFragmentByTag("f" + position).getView().isShown());
        return host.getChildFragmentManager().findFragmentByTag("f" + position).getView();
    }

    /** Taps the remove icon of the listed domain. */
    private static void remove(View list, String domain) {
        // The domain's text view and its remove icon are assumed to be siblings; find() returns
        // null for a domain not shown, so callers wait for the row first.
        tap(((View) find(list, domain).getParent()).findViewById(R.id.cancel_button));
    }

    // ---------------------------------------------------------------- 8. Optimus

    @Test
    public void optimusListsTheServersAndSubscribesAfterTheTerms() throws Exception {
        MainActivity main = services();
        tab(main, "Value Added Services");
        AppRun.waitFor("the card", () -> card(main, "Optimus") != null);
        openService(main, "Optimus", "OptimusFragmentTag");
        // The pings arrive after the server list, so a latency text showing means the rows are
        // filled in.
        AppRun.waitFor("the server pings", () -> texts(screen(main)).contains("35ms"));
        // Each server has its row: the last of the three shows too.
        assertTrue(texts(screen(main)).contains("103.31.104.35"));
        tap(screen(main).findViewById(R.id.subscribe_btn));
        assertEquals("Please accept terms and conditions", AppRun.dialogMessage());
        okay();
        // The screen may show more than one terms box, so every shown one is ticked before the
        // second tap.
        for (View box : all(screen(main), R.id.terms_conditions_checkbox_less)) {
            ((android.widget.CheckBox) box).setChecked(true);
        }
        tap(screen(main).findViewById(R.id.subscribe_btn));
        // Subscribing sets the account's pool to the eastern one and adds the service record
        // checked next.
        AppRun.waitFor("the pool set", () -> "E_GAMERS".equals(account().optString("optimusPool")));
        assertTrue(hasService("OPTIMUS", "OPTIMUS"));
    }

    /** Logs in with Optimus already subscribed on the pool given; the landing data lists it as availed. */
    private static void optimusSubscriber(String pool) throws Exception {
        server = AppRun.freshStart();
        // The service record and pool are set directly on the server data before login, so the
        // landing data the app fetches already marks the service as taken.
        account().getJSONArray("services").put(new JSONObject().put("SERVICETYPE", "OPTIMUS").put("PLANNAME", "OPTIMUS"));
        account().put("optimusPool", pool);
    }

    @Test
    public void optimusChecksAPingAndOptimisesASubscriberForThePickedRegion() throws Exception {
        optimusSubscriber("W_GAMERS");
        MainActivity main = openServices();
        tab(main, "Value Added Services");
        openService(main, "Optimus", "OptimusFragmentTag");
        // A subscriber on the western pool sees the western servers' pings first, which is why
        // "143ms" is the text awaited.
        AppRun.waitFor("the western servers", () -> texts(screen(main)).contains("143ms"));
        View optimus = screen(main);
        // For an existing subscriber the subscribe button reads "Optimize Now" instead of offering
        // a subscription.
        assertEquals("Optimize Now", ((TextView) optimus.findViewById(R.id.subscribe_btn)).getText().toString());
        android.widget.EditText ip = optimus.findViewById(R.id.ip);
        // An address with only three parts is refused locally, and the error is set on the text
        // input layout rather than the edit text.
        ip.setText("185.25.182");
        tap(optimus.findViewById(R.id.check_btn));
        assertEquals("Invalid IP address", String.valueOf(((com.google.android.material.textfield.TextInputLayout)
                optimus.findViewById(R.id.ip_container)).getError()));
        ip.setText("185.25.182.7");
        tap(optimus.findViewById(R.id.check_btn));
        // Only the end of the ping message is checked; the full address reply ends with the
        // measured value "143 (ms)".
        AppRun.waitFor("the ping", () -> AppRun.dialogMessage() != null && AppRun.dialogMessage().endsWith("143 (ms)"));
        ShadowDialog.getLatestDialog().dismiss();
        // Switching to the eastern region reloads the list, then optimising moves the account's
        // pool from W_GAMERS to E_GAMERS.
        tap(optimus.findViewById(R.id.eastern_server));
        AppRun.waitFor("the eastern servers", () -> texts(optimus).contains("35ms"));
        tap(optimus.findViewById(R.id.subscribe_btn));
        AppRun.waitFor("the pool", () -> "Your connection is optimised for the eastern servers.".equals(AppRun.dialogMessage()));
        assertEquals("E_GAMERS", account().getString("optimusPool"));
    }

    @Test
    public void theGamingDashboardShowsThePoolAndTheServersAndOptimisesTheConnection() throws Exception {
        optimusSubscriber("W_GAMERS");
        MainActivity main = gamingDashboardWithItsPool("W_GAMERS");
        View dashboard = screen(main);
        // The dashboard posts a notification with id 1 whose text names the current pool, with two
        // spaces after the colon.
        android.app.Notification pool = org.robolectric.Shadows.shadowOf(
                main.getSystemService(android.app.NotificationManager.class)).getNotification(1);
        assertEquals("Selected Server:  W_GAMERS", String.valueOf(pool.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        // The ping list opens once both regions' servers have come.
        AppRun.waitFor("the servers", () -> {
            tap(dashboard.findViewById(R.id.ping));
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.ip1) != null;
        });
        android.app.Dialog pings = ShadowDialog.getLatestDialog();
        // The dialog first lists the eastern servers; tapping btn_2 switches it to the western
        // ones, whose first row is checked by address and by ping.
        assertEquals("103.31.104.10", ((TextView) pings.findViewById(R.id.ip1)).getText().toString());
        tap(pings.findViewById(R.id.btn_2));
        assertEquals("185.25.182.7", ((TextView) pings.findViewById(R.id.ip1)).getText().toString());
        assertEquals("142.8", ((TextView) pings.findViewById(R.id.ping1)).getText().toString());
        pings.dismiss();
        // The image tap optimises the connection, which the server records as the eastern pool.
        tap(dashboard.findViewById(R.id.imageView1));
        AppRun.waitFor("the pool set", () -> "E_GAMERS".equals(account().optString("optimusPool")));
    }

    /** Logs in, opens the gaming dashboard from its shortcut and waits until it shows the account's pool. */
    private static MainActivity gamingDashboardWithItsPool(String pool) {
        AppRun.logIn();
        // Launching MainActivity with the module_slug extra routes straight to the gaming
        // dashboard instead of the landing screen.
        MainActivity main = AppRun.launch(new android.content.Intent(
                androidx.test.core.app.ApplicationProvider.getApplicationContext(), MainActivity.class)
                .putExtra("module_slug", "optimus_dashboard"));
        AppRun.waitFor("the dashboard", () -> AppRun.shown(main, "optimus_dashboard_RedirectionTag"));
        View dashboard = screen(main);
        // The dashboard's server field shows the account's pool once its data has come, which is
        // the point at which the tests start tapping.
        AppRun.waitFor("the pool", () -> pool.equals(((TextView) dashboard.findViewById(R.id.server)).getText().toString()));
        return main;
    }

    @Test
    public void theGamingDashboardWithOnlyTwoEasternServersIgnoresThePingTap() throws Exception {
        optimusSubscriber("W_GAMERS");
        // Removing index 2 leaves the eastern region with two servers instead of three, which the
        // ping dialog must cope with.
        server.data().getJSONObject("optimusServers").getJSONArray("eastern").remove(2);
        MainActivity main = gamingDashboardWithItsPool("W_GAMERS");
        View dashboard = screen(main);
        // Both regions' servers have come; the tap must not crash the app.
        AppRun.settle();
        tap(dashboard.findViewById(R.id.ping));
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        // The tap opens no ping dialog: either none was ever shown, the latest is closed, or it
        // lacks the ip1 row.
        assertTrue(latest == null || !latest.isShowing() || latest.findViewById(R.id.ip1) == null);
    }

    @Test
    public void optimisingAfterTheSubscriptionEndedShowsTheServersWarningAndHidesTheLoader() throws Exception {
        optimusSubscriber("E_GAMERS");
        MainActivity main = openServices();
        tab(main, "Value Added Services");
        openService(main, "Optimus", "OptimusFragmentTag");
        AppRun.waitFor("the server pings", () -> texts(screen(main)).contains("35ms"));
        // The server drops the subscription while the screen is open.
        JSONArray services = account().getJSONArray("services");
        // Indices are walked from the end so that removing one entry does not shift the ones still
        // to be checked.
        for (int i = services.length() - 1; i >= 0; i--) {
            if (services.getJSONObject(i).getString("SERVICETYPE").equals("OPTIMUS")) {
                services.remove(i);
            }
        }
        // The app still believes the service is taken, so the tap sends the optimise request,
        // which the server now refuses.
        tap(screen(main).findViewById(R.id.subscribe_btn));
        AppRun.waitFor("the warning", () -> "Optimus is not subscribed.".equals(AppRun.dialogMessage()));
        // Every dialog shown during the test is checked; one that is still showing must not have a
        // progress bar as the first child of its content.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            ViewGroup content = dialog.findViewById(android.R.id.content);
            assertTrue("the loader still shows", !dialog.isShowing() || content == null || content.getChildCount() == 0
                    || !(content.getChildAt(0) instanceof android.widget.ProgressBar));
        }
    }

    // ---------------------------------------------------------------- 5. speed-up

    @Test
    public void speedUpShowsAPlanTypeTabEachAndAPurchaseNeedsADate() {
        MainActivity main = services();
        tab(main, "Value Added Services");
        openService(main, "Speed Up", "SpeedUpFragmentTag");
        // One tab per plan type is expected, so both night and weekend tabs exist before any plan
        // is picked.
        assertNotNull(tabs(screen(main), "Night Packages"));
        assertNotNull(tabs(screen(main), "Weekend Packages"));
        AppRun.waitFor("the day package", () -> texts(screen(main)).contains("Rs.150"));
        assertTrue(texts(screen(main)).toString(), texts(screen(main)).contains("24 hours:"));
        // The first subscribe button on the first tab opens the purchase screen; activating with
        // no date chosen stops at the date message.
        tap(all(screen(main), R.id.btn_subscribe).get(0));
        AppRun.waitFor("the purchase", () -> AppRun.shown(main, "SpeedUpPackageDetailFragmentTag"));
        tap(screen(main).findViewById(R.id.btn_activate));
        assertEquals("Please select date", AppRun.dialogMessage());
    }

    @Test
    public void aMonthOfNightSpeedUpNeedsThePlanChoiceAndIsBookedOnTheAccount() throws Exception {
        MainActivity main = services();
        tab(main, "Value Added Services");
        openService(main, "Speed Up", "SpeedUpFragmentTag");
        tab(main, "Night Packages");
        AppRun.waitFor("the night package", () -> find(screen(main), "1 Month:") != null);
        click(screen(main), "1 Month:");
        View card = find(screen(main), "1 Month:");
        // The clicked label sits somewhere inside its package card, so the walk climbs parents
        // until a view holding btn_subscribe is reached.
        while (card.findViewById(R.id.btn_subscribe) == null) {
            card = (View) card.getParent();
        }
        tap(card.findViewById(R.id.btn_subscribe));
        AppRun.waitFor("the purchase", () -> AppRun.shown(main, "SpeedUpPackageDetailFragmentTag"));
        View detail = screen(main);
        // The terms block starts collapsed: a single accept box shows.
        assertEquals(1, all(detail, R.id.terms_conditions_checkbox).size() + all(detail, R.id.terms_conditions_checkbox_less).size());
        tap(detail.findViewById(R.id.bod_datetime));
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        // Booking for tomorrow keeps the chosen date in the future whatever time of day the test
        // runs.
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        pickDate(main, tomorrow);
        tap(detail.findViewById(R.id.btn_activate));
        // With a date set but no monthly option chosen, the activate tap asks for the plan choice
        // before the terms.
        assertEquals("Please select monthly plan", AppRun.dialogMessage());
        okay();
        ((android.widget.RadioButton) detail.findViewById(R.id.recursive)).setChecked(true);
        tap(detail.findViewById(R.id.btn_activate));
        assertEquals(main.getString(R.string.accept_terms_msg), AppRun.dialogMessage());
        okay();
        ((android.widget.CheckBox) detail.findViewById(R.id.terms_conditions_checkbox_less)).setChecked(true);
        tap(detail.findViewById(R.id.btn_activate));
        AppRun.waitFor("the booking", () -> AppRun.dialogMessage() != null
                && AppRun.dialogMessage().startsWith("Your Speed Up 100Mbps Night is booked from"));
        JSONArray sessions = account().getJSONObject("reports").getJSONArray("speedUps");
        JSONObject booked = sessions.getJSONObject(sessions.length() - 1);
        // The expected times are built from tomorrow's date in yyyy-MM-dd with the US locale,
        // matching how the server writes START and END.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(tomorrow.getTime());
        assertEquals(day + " 01:00:00", booked.getString("START"));
        assertEquals(day + " 09:00:00", booked.getString("END"));
        // The night plan is booked from 01:00 to 09:00 of the picked day at a price of 2000, and
        // the recurring option is stored as true.
        assertEquals(2000, booked.getInt("PRICE"));
        assertTrue(booked.getBoolean("RECURRING"));
    }

    /** Picks the day in the date picker on screen, as its OK button would. */
    private static void pickDate(MainActivity main, java.util.Calendar day) {
        // The picker is a dialog fragment added under the tag "DatePickerDialog"; the test waits
        // for it to be added after the field tap.
        AppRun.waitFor("the date picker", () -> main.getSupportFragmentManager().findFragmentByTag("DatePickerDialog") != null);
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog picker = (com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
                main.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        // The listener is called directly with the Calendar fields, so the month passed is
        // Calendar's zero-based month.
        picker.getOnDateSetListener().onDateSet(picker, day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH),
                day.get(java.util.Calendar.DAY_OF_MONTH));
        picker.dismiss();
        // Dismissing and then draining the main looper lets the field update and the fragment
        // removal finish before the next tap.
        shadowIdle();
    }

    // ---------------------------------------------------------------- 7. ExitLag

    @Test
    public void exitLagShowsAPlanTabEachAndASubscriptionNeedsAnEmail() {
        MainActivity main = services();
        tab(main, "Other Services");
        openService(main, "ExitLag", "ExitlagFragmentTag");
        assertNotNull(tabs(screen(main), "Trial"));
        assertNotNull(tabs(screen(main), "Quarterly"));
        // The plan cards load after the screen opens; the first card is the free trial's.
        AppRun.waitFor("the trial", () -> texts(screen(main)).contains("Free Trial"));
        tap(all(screen(main), R.id.card).get(0));
        AppRun.waitFor("the plan", () -> AppRun.shown(main, "ExitlagPackageDetails"));
        tap(screen(main).findViewById(R.id.btn_activate));
        // The missing-email warning is shown in a snackbar rather than a dialog, so it is read
        // through snackbar().
        AppRun.waitFor("the email warning", () -> main.getString(R.string.select_email_msg).equals(snackbar(main)));
    }

    @Test
    public void anExitLagTrialIsActivatedForAContactEmailAndShowsAsTheCurrentPlan() throws Exception {
        MainActivity main = services();
        tab(main, "Other Services");
        openService(main, "ExitLag", "ExitlagFragmentTag");
        AppRun.waitFor("the trial", () -> texts(screen(main)).contains("Free Trial"));
        tap(all(screen(main), R.id.card).get(0));
        AppRun.waitFor("the plan", () -> AppRun.shown(main, "ExitlagPackageDetails"));
        View detail = screen(main);
        android.widget.AutoCompleteTextView emails = detail.findViewById(R.id.searchable_area);
        // The email field's adapter is filled from a reply, and the test expects exactly two
        // contact emails in it.
        AppRun.waitFor("the contact emails", () -> emails.getAdapter() != null && emails.getAdapter().getCount() == 2);
        pick(emails, "raza.family@mail.example");
        tap(detail.findViewById(R.id.btn_activate));
        assertEquals(main.getString(R.string.accept_terms_msg), AppRun.dialogMessage());
        okay();
        ((android.widget.CheckBox) detail.findViewById(R.id.terms_conditions_checkbox_less)).setChecked(true);
        tap(detail.findViewById(R.id.btn_activate));
        AppRun.waitFor("the trial", () -> "ExitLag Free Trial is active. Sign in to the ExitLag app with raza.family@mail.example."
                .equals(AppRun.dialogMessage()));
        assertEquals("Exitlag Trial", account().getJSONObject("exitlag").getString("plan"));
        // Closing the success dialog with its cancel button returns to the Services screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button));
        AppRun.waitFor("the services again", () -> AppRun.shown(main, "ServicesRequestFragmentTag"));
        tab(main, "Other Services");
        openService(main, "ExitLag", "ExitlagFragmentTag");
        AppRun.waitFor("the current plan", () -> texts(screen(main)).contains("Trial Free Trial"));
        // After the trial is taken the screen shows it as the current plan and drops the trial
        // tab, so tabs() finds no layout for it.
        assertNull(tabs(screen(main), "Trial"));
    }

    /** Picks the dropdown entry with that text, as a tap on it does. */
    private static void pick(android.widget.AutoCompleteTextView field, String text) {
        // A throwaway ListView over the field's adapter gives getItemAtPosition access to the
        // entries and a parent view to pass to the item listener.
        android.widget.ListView list = new android.widget.ListView(field.getContext());
        list.setAdapter(field.getAdapter());
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // Position and id are both given as i and the clicked view as null; the field's
                // own listener decides what the selection sets.
                field.getOnItemClickListener().onItemClick(list, null, i, i);
                // setText with filter false writes the chosen text without filtering the adapter
                // again. If no entry matches, nothing is picked and nothing is set.
                field.setText(text, false);
                return;
            }
        }
    }

    // ---------------------------------------------------------------- 4. parental locking

    @Test
    public void aOneTimeParentalLockNeedsTheTermsAndLocksThePickedTimesOnThatDate() throws Exception {
        MainActivity main = service("Value Added Services", "Parental Locking");
        View detail = screen(main);
        // Picking 21:00 then 00:00 makes an end that falls at midnight, which the stored lock
        // turns into 23:59.
        pickTime(main, detail, R.id.rec_start_time, 21, 0);
        pickTime(main, detail, R.id.rec_end_time, 0, 0);
        // The start field shows the picked time in 12-hour form.
        assertEquals("09:00 PM", text(detail, R.id.rec_start_time));
        tap(detail.findViewById(R.id.btn_activate));
        assertEquals(main.getString(R.string.accept_terms_msg), AppRun.dialogMessage());
        okay();
        acceptTerms(detail);
        tap(detail.findViewById(R.id.btn_activate));
        AppRun.waitFor("the lock", () -> "Parental locking has been scheduled.".equals(AppRun.dialogMessage()));
        JSONObject lock = last(reports().getJSONArray("parentalLocks"));
        assertEquals("NO", lock.getString("RESCURSIVE"));
        // A one-time lock is stored with RESCURSIVE "NO" and with the date shown on the screen,
        // copied unchanged.
        assertEquals(text(detail, R.id.date), lock.getString("NONRECURSIVEDATE"));
        // A lock that ends at midnight ends at 23:59 of the same day.
        assertEquals("21:00-23:59", lock.getString("STARTIME") + "-" + lock.getString("ENDTIME"));
        assertTrue(hasService("PARENTAL_LOCKING", "PARENTAL_LOCKING"));
        // Scheduling also adds the service record, and the reloaded landing data comes to include
        // its type.
        AppRun.waitFor("the landing data", () -> PrefUtil.getLandingData().contains("PARENTAL_LOCKING"));
    }

    @Test
    public void aRecurringParentalLockNeedsADayAndLocksEachPickedDay() throws Exception {
        MainActivity main = service("Value Added Services", "Parental Locking");
        View detail = screen(main);
        acceptTerms(detail);
        // Switching to recurring shows the day picker, which starts with MONDAY selected.
        tap(detail.findViewById(R.id.recursive));
        assertEquals("MONDAY", text(detail, R.id.day_spinner));
        // Calling pickDays with no positions clears every tick, so the activate tap that follows
        // has no days and is refused.
        pickDays(detail);
        tap(detail.findViewById(R.id.btn_activate));
        AppRun.waitFor("the refusal", () -> "Please select the days and the start and end times.".equals(AppRun.dialogMessage()));
        okay();
        pickDays(detail, 0, 4);
        // Positions 0 and 4 are Monday and Friday, and the field shows them joined by a comma in
        // upper case.
        assertEquals("MONDAY,FRIDAY", text(detail, R.id.day_spinner));
        pickTime(main, detail, R.id.rec_start_time, 22, 0);
        pickTime(main, detail, R.id.rec_end_time, 6, 0);
        tap(detail.findViewById(R.id.btn_activate));
        AppRun.waitFor("the locks", () -> "Parental locking has been scheduled.".equals(AppRun.dialogMessage()));
        JSONArray locks = reports().getJSONArray("parentalLocks");
        // The account already had two locks; one row per picked day is added, so 2 + 2 = 4, with
        // the new ones at indices 2 and 3.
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
        // The start is pre-filled by the screen; it is parsed with the US locale even though the
        // device runs in Urdu.
        String start = text(detail, R.id.audiocon_datetime);
        // The end picked the same as the start: the server refuses it.
        Calendar at = Calendar.getInstance();
        at.setTime(new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US).parse(start));
        // Setting the end to the same minute as the start passes the screen's own checks but is
        // refused by the server.
        pickDateTime(main, detail, at);
        assertEquals(start, text(detail, R.id.audiocon_datetime_end));
        tap(detail.findViewById(R.id.btn_activate));
        AppRun.waitFor("the refusal", () -> "The end time must be after the start time.".equals(AppRun.dialogMessage()));
        okay();
        // The refused booking adds no row, so the account's conference list keeps the two rows it
        // started with.
        assertEquals(2, reports().getJSONArray("audiocon").length());
        // An hour's session from the shown start.
        at.add(Calendar.HOUR_OF_DAY, 1);
        pickDateTime(main, detail, at);
        acceptTerms(detail);
        tap(detail.findViewById(R.id.btn_activate));
        AppRun.waitFor("the booking", () -> String.valueOf(AppRun.dialogMessage()).startsWith("Your conference call is booked. Dial 04235550101"));
        JSONObject session = last(reports().getJSONArray("audiocon"));
        SimpleDateFormat report = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
        assertEquals("Active", session.getString("STATUS"));
        // The report stores times as dd-MM-yyyy HH:mm, so the shown start and the picked end are
        // both reformatted the same way before comparing.
        assertEquals(report.format(new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US).parse(start)), session.getString("START_DATETIME"));
        assertEquals(report.format(at.getTime()), session.getString("END_DATETIME"));
        // The success message includes the session's PIN as the server stored it.
        assertTrue(AppRun.dialogMessage().contains(session.getString("PIN")));
    }

    // ---------------------------------------------------------------- Naya TV

    @Test
    public void nayaTvAssignsThePickedPlans() throws Exception {
        MainActivity main = service("Video", "Naya TV");
        View detail = screen(main);
        // The plans list loads after the screen; picking the premium plan fills the extra
        // description view with its own text.
        AppRun.waitFor("the plans", () -> texts(detail).contains("Naya TV Premium"));
        click(detail, "Naya TV Premium");
        assertEquals(main.getString(R.string.nayatv_desc_premium), text(detail, R.id.package_description_additional_for_nayatv));
        acceptTerms(detail);
        tap(detail.findViewById(R.id.btn_activate));
        AppRun.waitFor("the premium plan", () -> "Naya TV Premium has been added to your account.".equals(AppRun.dialogMessage()));
        // The premium plan is stored under the video service type with PLANNAME "Nayatv Premium",
        // a spelling unlike the shown title.
        assertTrue(hasService("NAYATV", "Nayatv Premium"));
        okay();
        // Live TV goes through the one-click assignment.
        click(detail, "Live TV");
        acceptTerms(detail);
        tap(detail.findViewById(R.id.btn_activate));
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
        // Dropping the server's sessions after the screen loads makes the next request's reply an
        // expired-session one.
        server.dropSessions();
        tap(detail.findViewById(R.id.btn_activate));
        // The next started activity is the login screen, and the latest toast carries the
        // session-expired text.
        android.content.Intent next = AppRun.waitForStart(main);
        assertEquals(com.raltetro.Activities.LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(main.getString(R.string.session_expired), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The reply is taken as an expired session, not as a failed subscription.
        AppRun.settle();
        // No dialog still showing may carry the failed-subscription message, so the reply is
        // handled only as a logout.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(R.id.message_textview);
            assertTrue(!dialog.isShowing() || message == null || !message.getText().toString().equals("Service Subscription Failed"));
        }
    }

    // ---------------------------------------------------------------- more helpers

    /** Taps the end of a field, where its action icon is. */
    private static void tapEnd(android.widget.EditText field) {
        // Only an ACTION_UP event is built, at x = getRight() - 1 and y = 1, with down and event
        // times both 0.
        android.view.MotionEvent up = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP,
                field.getRight() - 1, 1, 0);
        field.dispatchTouchEvent(up);
        // Draining the main looper runs whatever the touch posted, such as the local check or the
        // request, before the test reads the field's error.
        shadowIdle();
    }

    private static void shadowIdle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Clicks the shown view with that text, or its nearest clickable parent. */
    private static void click(View root, String text) {
        View target = find(root, text);
        // The walk climbs from the matched text to its first clickable ancestor, because labels
        // inside cards are often not clickable themselves.
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        tap(target);
        shadowIdle();
    }

    private static View find(View view, String text) {
        // Invisible subtrees are skipped as in collect(), and the first exact match in depth-first
        // order is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must equal the argument; partial text or a different case does not match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest snackbar, or "". */
    private static String snackbar(MainActivity main) {
        List<View> found = new ArrayList<>();
        // The search covers the window's whole decor view, since the snackbar is not inside the
        // fragment's screen view.
        collect(main.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, found);
        // The last match in layout order is taken as the latest snackbar; an empty string means
        // none is shown.
        return found.isEmpty() ? "" : ((TextView) found.get(found.size() - 1)).getText().toString();
    }

    /** Logs in, opens the Services tab, then the tab (or sub-tab) and the service's subscribe screen. */
    private static MainActivity service(String tabText, String name) {
        MainActivity main = services();
        tab(main, tabText);
        // Every service opened this way lands on the shared details screen tag, unlike the
        // filtering, speed-up and gaming screens with their own tags.
        openService(main, name, "ServicesDetailsFragmentTag");
        return main;
    }

    private static JSONObject reports() throws Exception {
        return account().getJSONObject("reports");
    }

    private static JSONObject last(JSONArray rows) throws Exception {
        // Rows are appended, so the last entry is the newest; an empty array makes
        // getJSONObject(-1) throw.
        return rows.getJSONObject(rows.length() - 1);
    }

    private static String row(JSONObject lock) throws Exception {
        // Joins four fields with single spaces, for example "YES Monday 22:00 06:00" for a
        // recurring Monday lock from 22:00 to 06:00.
        return lock.getString("RESCURSIVE") + " " + lock.getString("DAY") + " " + lock.getString("STARTIME") + " " + lock.getString("ENDTIME");
    }

    private static void acceptTerms(View detail) {
        ((android.widget.CheckBox) detail.findViewById(R.id.terms_conditions_checkbox_less)).setChecked(true);
    }

    /** Taps a time field and sets the time picker it opens to hour:minute. */
    private static void pickTime(MainActivity main, View detail, int field, int hour, int minute) {
        // The tap opens the time picker; setTime then answers it as though its OK had been
        // pressed.
        tap(detail.findViewById(field));
        setTime(main, hour, minute);
    }

    /** The time picker on screen reports hour:minute, as its OK does, and closes. */
    private static void setTime(MainActivity main, int hour, int minute) {
        // The time picker is a dialog fragment under the tag "Timepickerdialog", added after the
        // field tap.
        AppRun.waitFor("the time picker", () -> main.getSupportFragmentManager().findFragmentByTag("Timepickerdialog") != null);
        TimePickerDialog picker = (TimePickerDialog) main.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        // The listener gets hour, minute and a second of 0, so the 24-hour hour passed in reaches
        // the screen unchanged.
        picker.getOnTimeSetListener().onTimeSet(picker, hour, minute, 0);
        picker.dismiss();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the Audiocon end field and picks the date, then the time, of at. */
    private static void pickDateTime(MainActivity main, View detail, Calendar at) {
        tap(detail.findViewById(R.id.audiocon_datetime_end));
        // The end field opens the platform date dialog rather than the fragment picker used
        // elsewhere, so it is taken from the latest shown dialog.
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        // Tapping the positive button commits the date, after which the screen opens the time
        // picker that setTime answers.
        tap(date.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        setTime(main, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
    }

    /** Opens the day spinner, leaves exactly the days at those positions ticked, and taps OK. */
    private static void pickDays(View detail, int... days) {
        // Opening the spinner shows a multi-choice dialog; draining the looper lets it appear
        // before it is read.
        tap(detail.findViewById(R.id.day_spinner));
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            boolean wanted = false;
            for (int day : days) {
                // A position is wanted if any of the given days equals it, so repeated positions
                // in days have no extra effect.
                wanted |= day == i;
            }
            if (list.isItemChecked(i) != wanted) {
                // Only positions whose checked state differs from the wanted state are clicked, so
                // the final ticks match the given days exactly whatever was ticked before.
                list.performItemClick(null, i, i);
            }
        }
        tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
    }
}
