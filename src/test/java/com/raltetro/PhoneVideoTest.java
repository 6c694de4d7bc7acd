/*
 * Drives the app under Robolectric through the Services screen's Phone, Video and Other Services
 * tabs, mostly against a stub API server whose account data a test may edit before acting and
 * reads afterwards to see what the app sent. servicesTab and waitForList bring up a tab's
 * ServicesFragment and poll until its RecyclerView has one laid-out card per adapter item or shows
 * the empty-list panel. tapService then finds a card by its name and opens the next screen, whose
 * root view screen returns for the form helpers. Every step that depends on a server reply goes
 * through AppRun.waitFor, and waitForDialog polls for the message dialog a reply opens.
 */
package com.raltetro;

import static com.raltetro.AppRun.account;
import static com.raltetro.AppRun.tap;
import static com.raltetro.AppRun.tapDialog;
import static com.raltetro.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.raltetro.Activities.MainActivity;
import com.raltetro.fragments.Services.ServicesFragment;
import com.raltetro.stubs.ApiServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The Services tabs Phone, Video and Other Services: telephone lines, mobile offers, code barring, video, shifting. */
/* A tall screen, so that every card of a list and every field of a form is laid out. */
@Config(qualifiers = "w400dp-h3000dp")
@RunWith(RobolectricTestRunner.class)
public class PhoneVideoTest {

    /**
     * The order must match the tab layout's positions, because servicesTab uses a name's index
     * here as the tab index: "Video" selects position 2. A name not in the array gives -1, for
     * which getTabAt returns null and select throws.
     */
    private static final String[] TABS = {"Internet", "Phone", "Video", "Other Services"};

    /** Lets the replies still on their way arrive in this test, not in the next one's. */
    @org.junit.After
    public void settle() {
        // As a JUnit After method it also runs when the test has failed.
        AppRun.settle();
    }

    /** Opens the Services tab, then the primary tab, and waits until its service list is built. */
    private static ServicesFragment servicesTab(MainActivity main, String tab) {
        // The bottom navigation is switched only when the services screen is not already up, so a
        // second call, such as after a form returns to the services screen, only selects the tab.
        if (!AppRun.shown(main, "ServicesRequestFragmentTag")) {
            main.getNavMenu().setSelectedItemId(R.id.navigation_services);
            AppRun.waitFor("the services screen", () -> AppRun.shown(main, "ServicesRequestFragmentTag"));
        }
        // The services screen is the fragment in the container; its tab layout and its child
        // fragment manager hold the tab pages.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.container);
        TabLayout tabs = host.requireView().findViewById(R.id.tab_layout);
        int index = java.util.Arrays.asList(TABS).indexOf(tab);
        tabs.getTabAt(index).select();
        // A one-element array, because the lambda in waitForList can capture only effectively
        // final locals and still has to hand back the page it found.
        ServicesFragment[] page = new ServicesFragment[1];
        try {
            waitForList(host, tabs, index, tab, page);
        } catch (AssertionError e) {
            // On timeout the error is rethrown with a dump: the selected tab and, for each child
            // page, its class, arguments and resumed flag. Pages with a view also add adapter
            // count over laid-out children ("-" with no adapter), list height, and the attached
            // and shown flags. "3/1 h=0" would mean three items but only one card laid out on a
            // list of no height.
            StringBuilder state = new StringBuilder(e.getMessage() + "; tab " + tabs.getSelectedTabPosition() + ", pages");
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                state.append(' ').append(child.getClass().getSimpleName()).append(child.getArguments()).append(child.isResumed());
                if (child instanceof ServicesFragment && child.getView() != null) {
                    RecyclerView list = list((ServicesFragment) child);
                    state.append(list.getAdapter() == null ? "-" : list.getAdapter().getItemCount() + "/" + list.getChildCount())
                            .append(" h=").append(list.getHeight()).append(list.isAttachedToWindow()).append(list.isShown());
                }
            }
            // The new error starts with the wait's own message, so both the description and the
            // dump appear.
            throw new AssertionError(state.toString());
        }
        return page[0];
    }

    /**
     * A page counts only when it is resumed and its "tabOpened" argument equals the tab name.
     * page[0] is not cleared between polls, so a page once found stays chosen unless a later match
     * in the same or a later poll replaces it.
     */
    private static void waitForList(Fragment host, TabLayout tabs, int index, String tab, ServicesFragment[] page) {
        AppRun.waitFor("the " + tab + " services", () -> {
            // The screen may still move to the tab it opened with (activeTab); the tab is tapped again then.
            if (tabs.getSelectedTabPosition() != index) {
                tabs.getTabAt(index).select();
            }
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
            // Fewer children than items means the list has not been laid out since its data came;
            // without the forced layout the count check below could wait forever.
            if (list.getAdapter() != null && list.getChildCount() < list.getAdapter().getItemCount()) {
                // The cards arrived after the last layout pass of the pager's page: lay the window out, as a frame would.
                layOut(page[0].requireActivity().getWindow().getDecorView());
            }
            View noData = page[0].requireView().findViewById(R.id.no_data_layout);
            // Because && binds tighter than ||, the page is ready when the adapter has at least
            // one item and exactly one child per item, or else when the empty panel is visible
            // with that exact text. An adapter with no items and a hidden panel keeps the wait
            // going.
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && list.getChildCount() == list.getAdapter().getItemCount()
                    || noData.getVisibility() == View.VISIBLE && text(noData, R.id.no_data_text).equals("No services available!");
        });
    }

    /**
     * Measures the whole window at exactly the display's size, then lays it out from the top-left
     * corner. With the tall screen of the Config, every card then gets a child view.
     */
    private static void layOut(View decor) {
        android.util.DisplayMetrics screen = decor.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
    }

    /**
     * requireView throws when the page has no view, which is why the dump in servicesTab checks
     * getView before calling this.
     */
    private static RecyclerView list(ServicesFragment page) {
        return page.requireView().findViewById(R.id.recycler_view);
    }

    /** The names on the service cards, in order. */
    private static List<String> shownServices(ServicesFragment page) {
        RecyclerView list = list(page);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, not adapter items, so the names match the data only
        // after waitForList's count check. With no adapter the result is empty.
        for (int i = 0; list.getAdapter() != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.package_name)).getText().toString());
        }
        return names;
    }

    /** Taps the card's button (or "view details" when the service is availed), waits for the screen under tag. */
    private static void tapService(MainActivity main, ServicesFragment page, String name, String tag) {
        RecyclerView list = list(page);
        // The name must match the card's text exactly; the first matching card is used.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (((TextView) card.findViewById(R.id.package_name)).getText().toString().equals(name)) {
                View button = card.findViewById(R.id.btn_activate);
                // Any visibility other than VISIBLE, GONE or INVISIBLE, sends the tap to
                // view_details instead.
                tap(button.getVisibility() == View.VISIBLE ? button : card.findViewById(R.id.view_details));
                // Waiting for the fragment under tag lets the caller take screen(main) right after
                // this returns.
                AppRun.waitFor(tag, () -> AppRun.shown(main, tag));
                return;
            }
        }
        // The message lists the names that were laid out, so a missing or renamed card shows what
        // was there instead.
        throw new AssertionError(name + " is not on the list " + shownServices(page));
    }

    /**
     * Returns whichever fragment is in the container at the time of the call, so it must follow
     * the wait for the new screen.
     */
    private static View screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
    }

    private static void waitForDialog(String message) {
        try {
            AppRun.waitFor("the dialog", () -> message.equals(AppRun.dialogMessage()));
        } catch (AssertionError e) {
            // On timeout the message is read again through assertEquals, so the failure shows the
            // expected and the actual text rather than only the wait's description.
            assertEquals(message, AppRun.dialogMessage());
        }
    }

    /**
     * Checks the box directly instead of tapping it; calling it on a box already checked leaves it
     * checked.
     */
    private static void acceptTerms(View root) {
        ((CheckBox) root.findViewById(R.id.terms_conditions_checkbox)).setChecked(true);
    }

    /**
     * setText replaces the whole content and goes through the view's input filters, which the
     * shifting test relies on.
     */
    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    private static CharSequence error(View root, int id) {
        View view = root.findViewById(id);
        // Fields wrapped in a TextInputLayout carry their error on the layout, plain text views on
        // themselves; the id passed decides which. No error gives null, as the Karachi test
        // expects.
        return view instanceof TextInputLayout ? ((TextInputLayout) view).getError() : ((TextView) view).getError();
    }

    private static JSONObject phone(ApiServer server) throws Exception {
        return account(server).getJSONObject("phone");
    }

    /**
     * No stub server is started in this test; the assertion compares the laid-out card names in
     * order, so a card too many, too few or moved fails it.
     */
    @Test
    public void phoneTabShowsTheServicesTheAccountIsEligibleFor() throws Exception {
        MainActivity main = AppRun.loggedIn();
        ServicesFragment page = servicesTab(main, "Phone");
        assertEquals(List.of("Telephone Line", "Mobile Offer", "Code Barring"), shownServices(page));
    }

    @Test
    public void mobileOfferMovesANumberToAnotherOfferAfterTheWarning() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        tapService(main, servicesTab(main, "Phone"), "Mobile Offer", "ServicesDetailsFragmentTag");
        View root = screen(main);
        // The offers list of the details screen, separate from the services list.
        RecyclerView plans = root.findViewById(R.id.recycler_view3);
        // The number already has the 200 minutes offer, so only the other one is offered.
        AppRun.waitFor("the offers", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 1
                && plans.findViewHolderForAdapterPosition(0) != null);
        assertEquals("1800 minutes", text(plans.findViewHolderForAdapterPosition(0).itemView, R.id.plans));
        assertEquals("Rs. 400", text(root, R.id.package_price));

        // The first tap without the terms accepted only brings up the terms dialog. The second,
        // after accepting, brings the upgrade/downgrade warning, and that dialog's OK sends the
        // change.
        tap(root.findViewById(R.id.btn_activate));
        assertEquals(main.getString(R.string.accept_terms_msg), AppRun.dialogMessage());
        tapDialog(R.id.okay_button);
        acceptTerms(root);
        tap(root.findViewById(R.id.btn_activate));
        assertTrue(AppRun.dialogMessage().startsWith("If you opt to upgrade/downgrade mobile offer"));
        // The app fetches the landing data again after a subscription: marked here to wait for it.
        com.raltetro.utils.PrefUtil.setLandingData("");
        tapDialog(R.id.okay_button);
        // The confirmation comes from the server's reply, so it is polled for rather than read at
        // once.
        waitForDialog("You have changed to 1800 Minutes on 04235550101.");
        // The first entry of the stub's lines now carries the new offer, written as its name and
        // price joined by an underscore.
        assertEquals("Mobile Offer_400", phone(server).getJSONArray("lines").getJSONObject(0).getString("offer"));
        // The landing data was emptied just before OK, so any stored value here proves the fetch
        // after the subscription finished within this test.
        AppRun.waitFor("the landing data", () -> !com.raltetro.utils.PrefUtil.getLandingData().isEmpty());
    }

    @Test
    public void codeBarringBarsANumberAndChangesItsCode() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        tapService(main, servicesTab(main, "Phone"), "Code Barring", "ServicesDetailsFragmentTag");
        View root = screen(main);
        // The number spinner starts on the account's first number.
        assertEquals("04235550101", ((Spinner) root.findViewById(R.id.telephone_spinner)).getSelectedItem());
        // option3 is the barring choice that the stub records as "BLOCKAO".
        tap(root.findViewById(R.id.option3));
        acceptTerms(root);
        tap(root.findViewById(R.id.btn_activate));
        waitForDialog("Barring has been applied on 04235550101.");
        JSONObject line = phone(server).getJSONArray("lines").getJSONObject(0);
        assertEquals("BLOCKAO", line.getString("barring"));
        tapDialog(R.id.okay_button);

        tap(root.findViewById(R.id.change_code_button));
        // The change-code dialog is taken as the latest dialog shown.
        android.app.Dialog codeDialog = ShadowDialog.getLatestDialog();
        TextView code = codeDialog.findViewById(R.id.code);
        // A two-digit code is refused in the dialog itself: the field gets an error and the dialog
        // stays open. A four-digit code then goes to the server.
        code.setText("12");
        tap(codeDialog.findViewById(R.id.okay_button));
        assertEquals("Please enter a four digit code", code.getError().toString());
        assertTrue(codeDialog.isShowing());
        code.setText("4321");
        tap(codeDialog.findViewById(R.id.okay_button));
        waitForDialog("The barring code of 04235550101 has been changed.");
        assertEquals("4321", line.getString("barringCode"));
    }

    @Test
    public void requestTelephoneFilesARequestForANewLine() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        // One line in use of two allowed (the data's account has two lines of three).
        phone(server).put("maxLines", 2).getJSONArray("lines").remove(1);
        // Limits are set before the details screen opens, so the form is built from them.
        tapService(main, servicesTab(main, "Phone"), "Telephone Line", "ServicesDetailsFragmentTag");
        View details = screen(main);
        acceptTerms(details);
        tap(details.findViewById(R.id.btn_activate));
        AppRun.waitFor("the form", () -> AppRun.shown(main, "RequestTelephoneFormTag"));
        View form = screen(main);
        // One line is in use and two are allowed: the form offers one more.
        Spinner lines = form.findViewById(R.id.lines_spinner);
        assertEquals(2, lines.getCount());
        // Choosing the entry at position 1 reveals the question buttons; the wait holds further
        // input until they are visible.
        lines.setSelection(1);
        AppRun.waitFor("the questions", () -> form.findViewById(R.id.buttons_layout).getVisibility() == View.VISIBLE);
        ((android.widget.CompoundButton) form.findViewById(R.id.simpleSwitch)).setChecked(true);
        // A trailing point is refused by the form with an error on the field; "12.5" then passes
        // and is sent as the cablingSize string.
        type(form, R.id.input_cable_size, "12.");
        tap(form.findViewById(R.id.btn_submit));
        assertEquals("Please enter valid cable size", error(form, R.id.input_cable_size).toString());
        type(form, R.id.input_cable_size, "12.5");
        tap(form.findViewById(R.id.btn_submit));
        waitForDialog("Your request for 1 telephone line(s) has been received. Request ID: TR-5001.");
        JSONObject request = phone(server).getJSONArray("requests").getJSONObject(0);
        assertEquals("Activation", request.getString("type"));
        assertEquals("12.5", request.getString("cablingSize"));
        tapDialog(R.id.okay_button);
        // OK leads back to the services screen, so the next servicesTab call finds it shown and
        // only selects the Phone tab.
        AppRun.waitFor("the services screen", () -> AppRun.shown(main, "ServicesRequestFragmentTag"));

        // With the requested line no lines are left: the service shows as availed and cannot be requested.
        tapService(main, servicesTab(main, "Phone"), "Telephone Line", "ServicesDetailsFragmentTag");
        View again = screen(main);
        assertFalse(again.findViewById(R.id.btn_activate).isEnabled());
        // The page text must contain the limit message, not equal it.
        assertTrue(text(again, R.id.no_mobile_offer_numbers).contains(main.getString(R.string.request_telephone_limit2)));
    }

    @Test
    public void requestTelephoneReactivatesTheOldNumbersPicked() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        // Two lines are in use: four allowed leave two to reactivate.
        phone(server).put("maxLines", 4).put("oldNumbers", new org.json.JSONArray().put("04235550177").put("04235550188"));
        tapService(main, servicesTab(main, "Phone"), "Telephone Line", "ServicesDetailsFragmentTag");
        View details = screen(main);
        // The details screen shows the line's price before the form is opened.
        assertEquals("Rs. 50", text(details, R.id.package_price));
        acceptTerms(details);
        tap(details.findViewById(R.id.btn_activate));
        AppRun.waitFor("the form", () -> AppRun.shown(main, "RequestTelephoneFormTag"));
        View form = screen(main);
        Spinner numbers = form.findViewById(R.id.reactivation2_spinner2);
        // Each pick waits for its chip, so the second selection is made only after the first chip
        // has appeared.
        numbers.setSelection(1);
        AppRun.waitFor("the first pick", () -> form.findViewById(R.id.chip_number1).getVisibility() == View.VISIBLE);
        numbers.setSelection(2);
        AppRun.waitFor("the second pick", () -> form.findViewById(R.id.chip_number2).getVisibility() == View.VISIBLE);
        // The first pick is taken back: one number is left to reactivate.
        tap(form.findViewById(R.id.cancel_chip1));
        assertFalse(form.findViewById(R.id.chip1_text).isShown());
        tap(form.findViewById(R.id.btn_submit));
        waitForDialog("Your request for 1 telephone line(s) has been received. Request ID: TR-5001.");
        JSONObject request = phone(server).getJSONArray("requests").getJSONObject(0);
        // Only the number left after the first pick was taken back is sent to the server.
        assertEquals("[\"04235550188\"]", request.getJSONArray("numbers").toString());
        // The stub's oldNumbers keeps only the number that was not requested.
        assertEquals("[\"04235550177\"]", phone(server).getJSONArray("oldNumbers").toString());
    }

    @Test
    public void customerShiftingFilesARequestAndThenWaitsForTheSurvey() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        View form = shiftingForm(main);
        String address = account(server).optString("address");
        // The form fills the current address from the account after its own request; typing before
        // that could be overwritten.
        AppRun.waitFor("the current address", () -> text(form, R.id.current_address).equals(address));
        pickLahoreDhaPhase5(form);
        type(form, R.id.street_no, "4");
        // The first Submit has a street number but neither location nor house number, so it is
        // refused on the form and the stub records no request.
        tap(form.findViewById(R.id.btn_submit));
        // No location chosen yet: the message names the field by the layout's hint.
        assertEquals("Please enter House Number", error(form, R.id.house_no_container).toString());
        assertEquals(0, account(server).getJSONObject("shifting").getJSONArray("requests").length());
        type(form, R.id.searchable_location, "House");
        type(form, R.id.house_no, "12");
        // A slow main thread: Volley builds the request while the form redraws the address after Submit.
        ((TextView) form.findViewById(R.id.full_address)).setFilters(new android.text.InputFilter[] {(in, start, end, dest, from, to) -> {
            if (in.length() == 0) java.util.concurrent.locks.LockSupport.parkNanos(1_000_000_000L);
            return null;
        }});
        tap(form.findViewById(R.id.btn_submit));
        waitForDialog("Your shifting request SH-7001 has been received. Our team will visit the new address for a survey.");
        JSONObject request = account(server).getJSONObject("shifting").getJSONArray("requests").getJSONObject(0);
        // The stub stores the sub area, the house number and the full address composed from the
        // form's fields, in the order asserted.
        assertEquals("Phase 5", request.getString("subarea"));
        assertEquals("12", request.getString("houseno"));
        assertEquals("House No. 12, Street No. 4, DHA, Phase 5, Lahore", request.getString("fulladdress"));
        tapDialog(R.id.okay_button);
        AppRun.waitFor("the services screen", () -> AppRun.shown(main, "ServicesRequestFragmentTag"));

        // The survey of that request is open: a new request cannot be made.
        tapService(main, servicesTab(main, "Other Services"), "Shift Connection", "ServicesDetailsFragmentTag");
        View again = screen(main);
        assertFalse(again.findViewById(R.id.btn_activate).isEnabled());
        assertEquals(main.getString(R.string.survey_open_msg), text(again, R.id.no_mobile_offer_numbers));
    }

    /** Opens Shift Connection, accepts its terms and goes on to the shifting form. */
    private static View shiftingForm(MainActivity main) throws Exception {
        tapService(main, servicesTab(main, "Other Services"), "Shift Connection", "ServicesDetailsFragmentTag");
        View details = screen(main);
        // The button's label shows that the shifting details screen is the one open.
        assertEquals(main.getString(R.string.request_shifting_text), text(details, R.id.btn_activate));
        acceptTerms(details);
        tap(details.findViewById(R.id.btn_activate));
        AppRun.waitFor("the form", () -> AppRun.shown(main, "CustomerShiftingFormTag"));
        return screen(main);
    }

    /** Picks Lahore, then its area DHA, then DHA's sub area Phase 5, each once its list has come. */
    private static void pickLahoreDhaPhase5(View form) {
        // An adapter on the city field means the city list has arrived; each later field is typed
        // into only after its dropdown menu is enabled by the choice before it.
        AppRun.waitFor("the cities", () -> ((android.widget.AutoCompleteTextView) form.findViewById(R.id.searchable_city)).getAdapter() != null);
        type(form, R.id.searchable_city, "Lahore");
        AppRun.waitFor("the areas", () -> form.findViewById(R.id.menu1).isEnabled());
        type(form, R.id.searchable_area, "DHA");
        AppRun.waitFor("the sub areas", () -> form.findViewById(R.id.menu2).isEnabled());
        type(form, R.id.searchable_sub_area, "Phase 5");
    }

    @Test
    public void customerShiftingToACityWithNoAreasIsSentAfterAnotherCitysSubAreaWasPicked() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        // A city with an empty areas array is added to the stub data before the form loads its
        // cities.
        server.data().getJSONArray("shiftingCities").put(new JSONObject().put("city_value", "Karachi").put("areas", new org.json.JSONArray()));
        View form = shiftingForm(main);
        pickLahoreDhaPhase5(form);
        // Karachi has no areas: neither an area nor a sub area can be asked for any more.
        type(form, R.id.searchable_city, "Karachi");
        // Karachi still enables the area menu, though it has nothing to choose.
        AppRun.waitFor("Karachi's areas", () -> form.findViewById(R.id.menu1).isEnabled());
        type(form, R.id.searchable_location, "House");
        type(form, R.id.house_no, "12");
        tap(form.findViewById(R.id.btn_submit));
        // The sub-area menu has no error, so the form let the request through and the refusal
        // below comes from the server.
        assertEquals(null, error(form, R.id.menu2));
        // The request reached the server, which serves no address in Karachi yet.
        waitForDialog("Please select a city, area and sub area that we serve.");
    }

    @Test
    public void cableTvAddsATvConnectionWithItsBill() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        tapService(main, servicesTab(main, "Video"), "Cable TV", "BasicCableFragmentTag");
        View boxes = screen(main);
        // The screen shows the one connection the account has, so Next with nothing added only
        // brings a dialog; plus_icon adds one.
        AppRun.waitFor("the connections", () -> text(boxes, R.id.boxes_num).equals("1"));
        tap(boxes.findViewById(R.id.next_button));
        assertTrue(AppRun.dialogMessage().startsWith("Please select number of required"));
        tapDialog(R.id.okay_button);
        tap(boxes.findViewById(R.id.plus_icon));
        tap(boxes.findViewById(R.id.next_button));
        AppRun.waitFor("the contact form", () -> AppRun.shown(main, "VideoServicesPOCFragment"));

        View contact = screen(main);
        type(contact, R.id.name, "Ahmed Raza");
        type(contact, R.id.number, "0300123");
        tap(contact.findViewById(R.id.next_button));
        // A number of seven digits is refused, with the error on the field's container.
        assertEquals("Invalid contact number", error(contact, R.id.number_container).toString());
        type(contact, R.id.number, "03001234567");
        tap(contact.findViewById(R.id.next_button));
        AppRun.waitFor("the bill", () -> AppRun.shown(main, "VideoVASBillBreakdown"));

        View bill = screen(main);
        AppRun.waitFor("the total", () -> text(bill, R.id.total_value).equals("Rs. 800"));
        // This button sends the request, and only once the terms are accepted.
        tap(bill.findViewById(R.id.launch_complaint_button));
        assertEquals("Please accept Terms and Conditions.", AppRun.dialogMessage());
        tapDialog(R.id.okay_button);
        acceptTerms(bill);
        tap(bill.findViewById(R.id.launch_complaint_button));
        waitForDialog("Your request TV-3001 for 1 more TV connection(s) has been received.");
        JSONObject video = account(server).getJSONObject("video");
        // The stub's count of that box type rises from one to two after the request.
        assertEquals(2, video.getJSONObject("boxes").getInt("BASIC-CABLE-TV"));
        assertEquals("03001234567", video.getJSONArray("requests").getJSONObject(0).getString("pocNumber"));
    }

    @Test
    public void phoneTabLeavesOutWhatTheAccountCannotHave() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        // No number: nothing to bar, but a mobile offer leads to a telephone line request.
        phone(server).put("lines", new org.json.JSONArray());
        ServicesFragment page = servicesTab(main, "Phone");
        // Code Barring is left out when the account has no number.
        assertEquals(List.of("Telephone Line", "Mobile Offer"), shownServices(page));
        tapService(main, page, "Mobile Offer", "ServicesDetailsFragmentTag");
        View offer = screen(main);
        // The offer's button reads "proceed" and leads to the telephone line request rather than
        // an offer change.
        assertEquals(main.getString(R.string.proceed_text), text(offer, R.id.btn_activate));
        tap(offer.findViewById(R.id.btn_activate));
        AppRun.waitFor("the telephone line", () -> AppRun.shown(main, "RequestTelephoneFromMobileOfferTag"));
        assertEquals("Telephone Line", text(screen(main), R.id.package_name));

        // No telephone service on the connection at all: the tab has nothing to offer.
        account(server).remove("phone");
        // Leaving for billing replaces the services screen, so servicesTab opens it anew and its
        // lists are fetched from the changed data.
        main.getNavMenu().setSelectedItemId(R.id.navigation_billing);
        AppRun.waitFor("billing", () -> AppRun.shown(main, "BillingFragmentTag"));
        ServicesFragment none = servicesTab(main, "Phone");
        // The empty name list and the visible panel together show the empty state, which
        // waitForList also accepts.
        assertEquals(List.of(), shownServices(none));
        assertEquals(View.VISIBLE, none.requireView().findViewById(R.id.no_data_layout).getVisibility());
    }

    @Test
    public void joyboxIsBilledInInstallmentsWhenChosen() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        tapService(main, servicesTab(main, "Video"), "Joybox", "BasicCableFragmentTag");
        View boxes = screen(main);
        AppRun.waitFor("the boxes", () -> text(boxes, R.id.boxes_num).equals("0"));
        // A box is one at a time.
        assertEquals("1", text(boxes, R.id.boxes_input));
        ((android.widget.CompoundButton) boxes.findViewById(R.id.cabling_switch)).setChecked(true);
        tap(boxes.findViewById(R.id.next_button));
        assertEquals("Please mention cable length.", AppRun.dialogMessage());
        tapDialog(R.id.okay_button);
        type(boxes, R.id.cable_length_input, "15");
        tap(boxes.findViewById(R.id.next_button));
        AppRun.waitFor("the contact form", () -> AppRun.shown(main, "VideoServicesPOCFragment"));
        View contact = screen(main);
        type(contact, R.id.name, "Ahmed Raza");
        type(contact, R.id.number, "03001234567");
        tap(contact.findViewById(R.id.next_button));
        AppRun.waitFor("the bill", () -> AppRun.shown(main, "VideoVASBillBreakdown"));

        View bill = screen(main);
        AppRun.waitFor("the total", () -> text(bill, R.id.total_value).equals("Rs. 9500"));
        // Tapping the installments label changes the shown total at once, without a server call.
        tap(bill.findViewById(R.id.installments_label));
        assertEquals("Rs. 2100", text(bill, R.id.total_value));
        acceptTerms(bill);
        tap(bill.findViewById(R.id.launch_complaint_button));
        waitForDialog("Your request TV-3001 for 1 more box(es) has been received.");
        JSONObject request = account(server).getJSONObject("video").getJSONArray("requests").getJSONObject(0);
        // The stub records the installments choice and the cable length as the string typed.
        assertTrue(request.getBoolean("installments"));
        assertEquals("15", request.getString("cablingsize"));
    }

    @Test
    public void anExpiredSessionOnTheVideoScreenLeadsToTheLogin() {
        MainActivity main = AppRun.loggedIn();
        // No stub server is started in this test.
        ServicesFragment page = servicesTab(main, "Video");
        // Every page the tabs have built has its list, so only the next screen's calls meet the stale token.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.container);
        AppRun.waitFor("the pages", () -> {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                // A page without a view counts as not ready, the same as one with no adapter or no
                // items.
                RecyclerView.Adapter<?> shown = child instanceof ServicesFragment && child.getView() != null
                        ? list((ServicesFragment) child).getAdapter() : null;
                if (child instanceof ServicesFragment && (shown == null || shown.getItemCount() == 0)) {
                    return false;
                }
            }
            return true;
        });
        // The server no longer knows the app's token, as when the session has expired there.
        com.raltetro.utils.PrefUtil.setToken("expired-token");
        tapService(main, page, "Cable TV", "BasicCableFragmentTag");
        // Returns the intent of the next activity started from main, which has to be the login
        // screen.
        android.content.Intent next = AppRun.waitForStart(main);
        assertEquals(com.raltetro.Activities.LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(main.getString(R.string.session_expired), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The expired session also logs the user out in the stored preferences.
        assertFalse(com.raltetro.utils.PrefUtil.isLoggedIn());
    }
}
