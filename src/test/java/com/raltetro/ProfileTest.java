/*
 * Drives the app's profile, settings, activity history, Wi-Fi strength, notification history,
 * search, installation status and feedback screens under Robolectric, tapping views as a user
 * would and checking both the screen and the stub server's account JSON. Each test starts from
 * AppRun.loggedIn(), most of them after ApiServer.start(), reaches its screen through the menu
 * sheet, a header icon or a search result, and then polls with AppRun.waitFor until asynchronous
 * replies have reached the views. Many tests edit the JSON that account(server) returns to shape
 * later replies. Others hold on to one of its arrays and poll it, so they rely on the stub reading
 * and writing those same objects in place. Small helpers find lists, laid-out rows, dialogs and
 * fields by their hint.
 */
package com.raltetro;

import static com.raltetro.AppRun.account;
import static com.raltetro.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.Activities.LoginActivity;
import com.raltetro.Activities.MainActivity;
import com.raltetro.stubs.ApiServer;
import com.raltetro.utils.PrefUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jobs behind the header and the menu: profile (contacts, packages, password), settings,
 * activity history, Wi-Fi strength, notification history, search, installation status, feedback.
 * A tall screen lays out every row of their lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProfileTest {

    /** Lets the replies still on their way arrive in this test, not in the next one's. */
    @org.junit.After
    public void settle() {
        AppRun.settle();
    }

    /** Opens a screen from the menu bottom sheet, as the user does. */
    private static void fromMenu(MainActivity main, int item, String tag) {
        tap(main.findViewById(R.id.more_icon));
        // The bottom sheet opened by the tap is the most recent dialog, so the item is looked up
        // in it. Waiting on the fragment tag keeps callers from reading views before the new
        // screen is attached.
        tap(ShadowDialog.getLatestDialog().findViewById(item));
        AppRun.waitFor(tag, () -> AppRun.shown(main, tag));
    }

    private static RecyclerView list(View parent, int id) {
        return parent.findViewById(id);
    }

    private static int rows(View parent, int id) {
        RecyclerView list = list(parent, id);
        // Returns -1 when the list is missing or has no adapter yet, so callers can tell that from
        // an empty list, which returns 0. Polling for a count such as 2 never matches either of
        // those cases.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The view of the list's row at position, once it is laid out. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the wait comes first and the second call cannot throw. The tall screen from @Config lets
        // the later rows be laid out.
        AppRun.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * setText delivers the whole string as one change, with no key events, to any watcher on the
     * field.
     */
    private static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    /** Waits for the dialog with that text and closes it with its first button. */
    private static void answerDialog(String contains) {
        try {
            // If waitFor gives up with an AssertionError, it is rethrown with the text of the
            // dialog that was actually shown, so a wrong message is visible in the failure.
            AppRun.waitFor("a dialog: " + contains, () -> AppRun.dialogMessage() != null && AppRun.dialogMessage().contains(contains));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shown: " + AppRun.dialogMessage());
        }
        // The dialog's layout must contain okay_button. In the removal flow this same button first
        // confirms and then closes the result dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okay_button));
    }

    private static JSONArray technicalEmails(ApiServer server) throws Exception {
        // Reads the live account JSON under contacts, Email, Technical. After one addition, index
        // 2 is the new third entry.
        return account(server).getJSONObject("contacts").getJSONObject("Email").getJSONArray("Technical");
    }

    // ---------------------------------------------------------------- profile

    @Test
    public void personalInfoListsTheContactsAndAddsAnEmailWithItsOtpAndDeletesIt() throws Exception {
        // Kept so that the account JSON it serves can be read back, including the pending OTP, by
        // the steps below.
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        fromMenu(main, R.id.profile_item, "ProfileFragmentTag");
        // Only the technical email list is awaited. The billing email and technical phone lists
        // are asserted right after without waiting, which assumes they fill in the same pass.
        AppRun.waitFor("the contact lists", () -> rows(main.getWindow().getDecorView(), R.id.email_technical_recycler_view) == 2);
        View screen = main.getWindow().getDecorView();
        assertEquals("Ahmed Raza", ((TextView) screen.findViewById(R.id.username)).getText().toString());
        assertEquals(1, rows(screen, R.id.email_billing_recycler_view));
        assertEquals(2, rows(screen, R.id.phone_technical_recycler_view));

        tap(screen.findViewById(R.id.add_it_email_button));
        // One shared add-record container serves every add button; the second test reuses it for
        // an email and then for a phone.
        View form = screen.findViewById(R.id.add_record_container_layout);
        type(form, R.id.email_new, "ahmed.work@mail.example");
        tap(form.findViewById(R.id.btn_submit));
        View otpPanel = screen.findViewById(R.id.otp_container_layout);
        AppRun.waitFor("the OTP step", () -> otpPanel.getVisibility() == View.VISIBLE);
        // The one-time code is read straight from the account's pendingOtp record, which the valid
        // submission above created.
        String code = account(server).getJSONObject("pendingOtp").getString("code");
        type(otpPanel, R.id.otp, code);
        tap(otpPanel.findViewById(R.id.btn_submit));
        answerDialog("has been added");
        // The list reaches three rows only after the result dialog is closed and the contacts
        // reload. The server copy must also hold the new address as its third entry.
        AppRun.waitFor("the third technical email", () -> rows(screen, R.id.email_technical_recycler_view) == 3);
        assertEquals("ahmed.work@mail.example", technicalEmails(server).getJSONObject(2).getString("EmailAddress"));
        assertEquals(View.GONE, screen.findViewById(R.id.add_it_email_button).getVisibility());

        RecyclerView emails = list(screen, R.id.email_technical_recycler_view);
        // Row 2 is the address added above, so the delete button of that row is the one pressed.
        tap(row(emails, 2).findViewById(R.id.delete_button));
        // Two dialogs follow in order, the confirmation and then the result, and both are answered
        // with okay_button.
        answerDialog("Are you sure you want to remove ahmed.work@mail.example");
        answerDialog("has been removed");
        AppRun.waitFor("two technical emails again", () -> rows(screen, R.id.email_technical_recycler_view) == 2);
        // The server copy is checked as well as the list, so a list that only looks shorter on
        // screen would fail here.
        assertEquals(2, technicalEmails(server).length());
    }

    @Test
    public void turningThePhoneRightAfterTheOtpStepShowsDoesNotCrash() {
        MainActivity main = AppRun.loggedIn();
        fromMenu(main, R.id.profile_item, "ProfileFragmentTag");
        View screen = main.getWindow().getDecorView();
        AppRun.waitFor("the contact lists", () -> rows(screen, R.id.email_technical_recycler_view) == 2);
        tap(screen.findViewById(R.id.add_it_email_button));
        View form = screen.findViewById(R.id.add_record_container_layout);
        type(form, R.id.email_new, "ahmed.work@mail.example");
        tap(form.findViewById(R.id.btn_submit));
        View otpPanel = screen.findViewById(R.id.otp_container_layout);
        AppRun.waitFor("the OTP step", () -> otpPanel.getVisibility() == View.VISIBLE);
        // The screen is rebuilt at once, with no exit fade, before the step's 250 ms delayed scroll.
        main.recreate();
        // Runs the main looper 300 ms ahead, past the 250 ms delay, so the pending scroll fires
        // after the rebuild. The test fails if that throws.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // recreate() tears down the old instance, which main still refers to. This checks the
        // teardown happened before the delayed work ran.
        assertTrue(main.isDestroyed());
    }

    @Test
    public void anAddedContactNeedsValidFieldsAndTheRightOtp() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        fromMenu(main, R.id.profile_item, "ProfileFragmentTag");
        View screen = main.getWindow().getDecorView();
        // The billing phone list reaching one row is taken as the sign that the contacts have
        // loaded.
        AppRun.waitFor("the contact lists", () -> rows(screen, R.id.phone_billing_recycler_view) == 1);
        View form = screen.findViewById(R.id.add_record_container_layout);

        tap(screen.findViewById(R.id.add_billing_email_button));
        type(form, R.id.email_new, "not-an-email");
        tap(form.findViewById(R.id.btn_submit));
        // The error is read at once after the tap, so email validation runs on the device before
        // any request is made.
        assertEquals("Invalid email address", ((EditText) form.findViewById(R.id.email_new)).getError().toString());
        // Cancel closes the email form so the shared container can be reopened for a phone.
        tap(form.findViewById(R.id.btn_cancel));

        tap(screen.findViewById(R.id.add_billing_phone_button));
        // The fields are fixed one at a time, so each asserted error comes from the only field
        // still wrong.
        type(form, R.id.name_new, "Sana@Home");
        type(form, R.id.phone_new, "03215550199");
        tap(form.findViewById(R.id.btn_submit));
        assertEquals("Special characters not allowed!", ((EditText) form.findViewById(R.id.name_new)).getError().toString());
        type(form, R.id.name_new, "Sana Raza");
        type(form, R.id.phone_new, "0321555");
        tap(form.findViewById(R.id.btn_submit));
        assertEquals("Invalid contact number", ((EditText) form.findViewById(R.id.phone_new)).getError().toString());
        // No pendingOtp on the account shows that none of the three rejected submissions reached
        // the server.
        assertFalse(account(server).has("pendingOtp"));

        // Eleven digits with a space inside are accepted, where the seven digits above were not.
        type(form, R.id.phone_new, "0321 5550199");
        tap(form.findViewById(R.id.btn_submit));
        View otpPanel = screen.findViewById(R.id.otp_container_layout);
        AppRun.waitFor("the OTP step", () -> otpPanel.getVisibility() == View.VISIBLE);
        String code = account(server).getJSONObject("pendingOtp").getString("code");
        // Picks a code that cannot be the real one: if the stub issued 000000 the test types
        // 111111, and otherwise it types 000000.
        type(otpPanel, R.id.otp, code.equals("000000") ? "111111" : "000000");
        tap(otpPanel.findViewById(R.id.btn_submit));
        answerDialog("Invalid OTP");
        // The billing contacts still number one, so the wrong code added nothing.
        assertEquals(1, account(server).getJSONObject("contacts").getJSONObject("Contact").getJSONArray("Billing").length());
    }

    @Test
    public void subscribedPackagesShowTheAccountsServices() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        fromMenu(main, R.id.profile_item, "ProfileFragmentTag");
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Tab 1 holds the subscribed packages.
        tabs.getTabAt(1).select();
        // The expected row count comes from the account's services, so the check follows whatever
        // the stub serves.
        int services = account(server).getJSONArray("services").length();
        AppRun.waitFor("the packages", () -> rows(main.getWindow().getDecorView(), R.id.recycler_view2) == services);
    }

    /**
     * Opens the password tab and fills the three fields, found as a user finds them: by the words
     * they show, standing top-down old, new, confirm, above the Change password button.
     */
    private static View passwordTab(MainActivity main, String old, String fresh, String confirm) {
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Tab 2 holds the password form.
        tabs.getTabAt(2).select();
        AppRun.waitFor("the password tab", () -> main.findViewById(R.id.btn_change_password) != null
                && main.findViewById(R.id.btn_change_password).isShown());
        View screen = main.getWindow().getDecorView();
        // Waits until no layout is pending, so that getLocationOnScreen below reports laid-out
        // positions.
        AppRun.waitFor("the layout", () -> !screen.isLayoutRequested());
        // The code's words: "Please enter old password", "... new password", "... confirm password".
        EditText[] fields = {field(screen, "old password"), field(screen, "new password"), field(screen, "confirm password")};
        // Starts from the button's top and walks the fields bottom-up: confirm must be above the
        // button, new above confirm, and old above new. With tops of 900, 800, 700 and 600 for
        // button, confirm, new and old, each comparison holds.
        int below = top(screen.findViewById(R.id.btn_change_password));
        for (int i = fields.length - 1; i >= 0; i--) {
            assertTrue(hint(fields[i]) + " stands above what follows it", top(fields[i]) < below);
            below = top(fields[i]);
        }
        // Fields are filled only after the order check, by their found views and not by their ids.
        fields[0].setText(old);
        fields[1].setText(fresh);
        fields[2].setText(confirm);
        return screen;
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Index 1 of the pair is the y coordinate, so a smaller value means higher on screen.
        return at[1];
    }

    /** The hint a field shows: its own, or the one its TextInputLayout shows for it. */
    private static CharSequence hint(EditText field) {
        // A field inside a TextInputLayout usually has a null hint of its own, because the layout
        // shows the hint. In that case the nearest such ancestor's hint is used.
        if (field.getHint() != null) {
            return field.getHint();
        }
        for (android.view.ViewParent parent = field.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof com.google.android.material.textfield.TextInputLayout) {
                return ((com.google.android.material.textfield.TextInputLayout) parent).getHint();
            }
        }
        return null;
    }

    /** The one shown field under root whose hint reads words (case aside). */
    private static EditText field(View root, String words) {
        java.util.List<EditText> found = new java.util.ArrayList<>();
        // pop() takes from the front and add() appends at the back, so views are visited
        // breadth-first. Every EditText under root is checked.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(root));
        while (!views.isEmpty()) {
            View view = views.pop();
            // isShown() leaves out fields in hidden views, such as other tabs. String.valueOf
            // turns a null hint into the text "null", so such a field never matches the words.
            if (view instanceof EditText && view.isShown() && words.equalsIgnoreCase(String.valueOf(hint((EditText) view)))) {
                found.add((EditText) view);
            }
            for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        // Exactly one match is required: none fails the test, and so do two fields with the same
        // hint.
        assertEquals("fields that show \"" + words + "\"", 1, found.size());
        return found.get(0);
    }

    @Test
    public void aChangedPasswordIsTheOneThatLogsInNext() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        fromMenu(main, R.id.profile_item, "ProfileFragmentTag");
        // The current password goes in as the old one, and the same new value goes in both other
        // fields.
        View screen = passwordTab(main, AppRun.PASSWORD, "Garden2027", "Garden2027");
        tap(screen.findViewById(R.id.btn_change_password));
        answerDialog("Password has been changed successfully.");
        // Success logs the user out and starts the login screen; the started intent is read back
        // here.
        Intent next = AppRun.waitForStart(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PrefUtil.isLoggedIn());
        assertEquals("Garden2027", account(server).getString("password"));

        // A fresh LoginActivity is built by hand, because Robolectric records a started intent
        // without launching it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.input_email, AppRun.USER);
        type(login.getWindow().getDecorView(), R.id.input_password, AppRun.PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        // Any dialog counts as the refusal of the old password, and the session must stay logged
        // out.
        AppRun.waitFor("the refusal", () -> AppRun.dialogMessage() != null);
        assertFalse(PrefUtil.isLoggedIn());
        // Forgets the refusal dialog so that it is not mistaken for one from the next attempt.
        ShadowDialog.reset();
        type(login.getWindow().getDecorView(), R.id.input_password, "Garden2027");
        tap(login.findViewById(R.id.btn_login));
        // Only the new password logs in, and login then starts MainActivity.
        AppRun.waitFor("the login", PrefUtil::isLoggedIn);
        assertEquals(MainActivity.class.getName(), AppRun.waitForStart(login).getComponent().getClassName());
    }

    @Test
    public void aPasswordChangeChecksTheRulesTheMatchAndTheOldPassword() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        fromMenu(main, R.id.profile_item, "ProfileFragmentTag");
        View screen = passwordTab(main, AppRun.PASSWORD, "gardenonly", "gardenonly");
        tap(screen.findViewById(R.id.btn_change_password));
        // The message is read right after the tap, so the rule check is local. The all-lowercase,
        // digit-free value fails it.
        assertTrue(AppRun.dialogMessage().startsWith("New password must be 8"));
        type(screen, R.id.new_password, "Garden2027");
        type(screen, R.id.confirm_password, "Garden2028");
        tap(screen.findViewById(R.id.btn_change_password));
        assertEquals("New Password and Confirm Password do not match.", AppRun.dialogMessage());
        // The same new password with a trailing space in both fields matches.
        type(screen, R.id.old_password, "Wrong#2026");
        type(screen, R.id.new_password, "Garden2027 ");
        type(screen, R.id.confirm_password, "Garden2027 ");
        tap(screen.findViewById(R.id.btn_change_password));
        answerDialog("Old password is incorrect.");
        // The stored password is unchanged and the session stays logged in after the refusal.
        assertEquals(AppRun.PASSWORD, account(server).getString("password"));
        assertTrue(PrefUtil.isLoggedIn());
    }

    // ---------------------------------------------------------------- settings

    /** Presses a switch as a finger does (the code acts only on pressed switches). */
    private static void press(View view) {
        view.setPressed(true);
        tap(view);
        view.setPressed(false);
    }

    /** Whether the device offers biometric or screen-lock authentication. */
    private static void biometrics(MainActivity main, boolean available) {
        // Shadow.extract gives Robolectric's shadow of the system BiometricManager.
        // setCanAuthenticate sets what its canAuthenticate check reports.
        org.robolectric.shadows.ShadowBiometricManager biometrics = org.robolectric.shadow.api.Shadow.extract(
                main.getSystemService(android.hardware.biometrics.BiometricManager.class));
        biometrics.setCanAuthenticate(available);
    }

    @Test
    public void settingsTurnTouchIdAndPromotionsOnAndOff() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        fromMenu(main, R.id.settings_item, "SettingsFragmentTag");
        // Set before the first tap on the switch, so that the switch sees a device that can
        // authenticate.
        biometrics(main, true);
        // Each tap flips the switch, and the preference follows: on after the first tap, off after
        // the second.
        tap(main.findViewById(R.id.fingerPrintSwitch));
        assertTrue(PrefUtil.touchIdEnabled());
        tap(main.findViewById(R.id.fingerPrintSwitch));
        assertFalse(PrefUtil.touchIdEnabled());

        tap(main.findViewById(R.id.notification_card));
        AppRun.waitFor("notification settings", () -> AppRun.shown(main, "NotificationSettingsFragmentTag"));
        View screen = main.getWindow().getDecorView();
        // Both lists must reach two rows before any switch is read.
        AppRun.waitFor("the emails and numbers", () -> rows(screen, R.id.email_recycler_view) == 2 && rows(screen, R.id.sms_recycler_view) == 2);
        tap(screen.findViewById(R.id.email_container));
        RecyclerView emails = list(screen, R.id.email_recycler_view);
        // Row 1 holds the second email, which starts opted out of promotions, so its switch is
        // off.
        View family = row(emails, 1);
        assertEquals("raza.family@mail.example", ((TextView) family.findViewById(R.id.switch_label)).getText().toString());
        CompoundButton familySwitch = family.findViewById(R.id.enable_switch);
        assertFalse(familySwitch.isChecked());
        press(familySwitch);
        // The array is fetched once and then polled. It empties only if the stub removes the entry
        // from this same array.
        JSONArray optOuts = account(server).getJSONObject("promotionOptOuts").getJSONArray("emails");
        AppRun.waitFor("the subscription", () -> optOuts.length() == 0);

        CompoundButton push = screen.findViewById(R.id.push_notification_switch);
        // Push starts on; one press turns off the local preference and sends PROMOTION as disable
        // to the server.
        assertTrue(push.isChecked());
        press(push);
        AppRun.waitFor("push off", () -> !PrefUtil.isPushNotificationEnabled());
        assertEquals("disable", account(server).getJSONObject("notificationSettings").getString("PROMOTION"));
    }

    @Test
    public void touchIdNeedsBiometricsAndARefusedSubscriptionTurnsTheSwitchBack() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        fromMenu(main, R.id.settings_item, "SettingsFragmentTag");
        biometrics(main, false);
        CompoundButton touchId = main.findViewById(R.id.fingerPrintSwitch);
        // Without biometrics the tap leaves the switch unchecked and the preference off.
        tap(touchId);
        assertFalse(touchId.isChecked());
        assertFalse(PrefUtil.touchIdEnabled());

        tap(main.findViewById(R.id.notification_card));
        View screen = main.getWindow().getDecorView();
        AppRun.waitFor("the numbers", () -> rows(screen, R.id.sms_recycler_view) == 2);
        tap(screen.findViewById(R.id.sms_container));
        RecyclerView numbers = list(screen, R.id.sms_recycler_view);
        // The second number was removed from the account meanwhile: the server refuses.
        account(server).getJSONObject("contacts").getJSONObject("Contact").getJSONArray("Technical").remove(1);
        // This row's switch is on before the press. It ends up checked again after the server's
        // refusal.
        CompoundButton sana = row(numbers, 1).findViewById(R.id.enable_switch);
        press(sana);
        answerDialog("is not registered with your account");
        assertTrue(sana.isChecked());
    }

    // ---------------------------------------------------------------- activity history

    @Test
    public void activityHistoryShowsWhatTheAppLoggedAndTheFilterChecksItsCategories() throws Exception {
        MainActivity main = AppRun.loggedIn();
        fromMenu(main, R.id.activity_history_item, "ActivityLogTag");
        View screen = main.getWindow().getDecorView();
        // The wait only needs two rows. The login entry is then searched among the rows laid out
        // on screen.
        AppRun.waitFor("the logs", () -> rows(screen, R.id.logsRecyclerView) >= 2);
        RecyclerView logs = list(screen, R.id.logsRecyclerView);
        AppRun.waitFor("the login among them", () -> {
            // Only attached children are scanned, so the login entry must be among the rows on
            // screen.
            for (int i = 0; i < logs.getChildCount(); i++) {
                TextView description = logs.getChildAt(i).findViewById(R.id.description);
                if (description != null && description.getText().toString().equals("Logged in")) {
                    return true;
                }
            }
            return false;
        });

        tap(screen.findViewById(R.id.filter));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Choosing the category filter and then clear leaves no category selected. Dismissing the
        // sheet applies that, and the empty-state message asks for categories.
        tap(sheet.findViewById(R.id.category_selection));
        tap(sheet.findViewById(R.id.clear_button));
        sheet.dismiss();
        AppRun.waitFor("the category check", () -> screen.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals("Please select categories!", ((TextView) screen.findViewById(R.id.no_data_layout).findViewById(R.id.no_data_text)).getText().toString());

        tap(screen.findViewById(R.id.filter));
        sheet = ShadowDialog.getLatestDialog();
        // A second pass with only clear, and no category selection, is expected to bring the list
        // back.
        tap(sheet.findViewById(R.id.clear_button));
        sheet.dismiss();
        AppRun.waitFor("the logs again", () -> screen.findViewById(R.id.no_data_layout).getVisibility() != View.VISIBLE
                && rows(screen, R.id.logsRecyclerView) >= 2);
    }

    @Test
    public void anEndDateOfYesterdayLeavesItsLateTimesSelectable() {
        MainActivity main = AppRun.loggedIn();
        fromMenu(main, R.id.activity_history_item, "ActivityLogTag");
        View screen = main.getWindow().getDecorView();
        tap(screen.findViewById(R.id.filter));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.date_selection));
        tap(sheet.findViewById(R.id.end_date));
        android.app.DatePickerDialog dates = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Yesterday in the default time zone, one calendar day back from now.
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_YEAR, -1);
        dates.updateDate(yesterday.get(java.util.Calendar.YEAR), yesterday.get(java.util.Calendar.MONTH),
                yesterday.get(java.util.Calendar.DAY_OF_MONTH));
        // Confirming the end date opens the time picker, a support fragment tagged
        // Timepickerdialog rather than a tracked dialog.
        tap(dates.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppRun.waitFor("the time picker", () -> main.getSupportFragmentManager().findFragmentByTag("Timepickerdialog") != null);
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog times = (com.wdullaer.materialdatetimepicker.time.TimePickerDialog)
                main.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        // Yesterday is over, whatever the time now: its last second can be chosen.
        assertFalse("23:59:59 yesterday is blocked", times.isOutOfRange(new com.wdullaer.materialdatetimepicker.time.Timepoint(23, 59, 59)));
    }

    // ---------------------------------------------------------------- Wi-Fi strength

    private static void installSocialApp(MainActivity main, String name, String pkg) {
        // A minimal package with a label and the social category is installed into the shadow
        // package manager. nonLocalizedLabel is the label the package manager reports for it.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = name;
        info.applicationInfo.category = android.content.pm.ApplicationInfo.CATEGORY_SOCIAL;
        shadowOf(main.getPackageManager()).installPackage(info);
    }

    /** Opens the Wi-Fi strength screen from search, the place the program has for it. */
    private static View wifiStrength(MainActivity main) {
        tap(main.findViewById(R.id.search_icon));
        AppRun.waitFor("search", () -> AppRun.shown(main, "SearchFragmentTag"));
        View screen = main.getWindow().getDecorView();
        // The catalogue must have loaded before typing, since the query filters what is already
        // loaded.
        AppRun.waitFor("the catalogue", () -> rows(screen, R.id.quick_search_recycler_view) > 0);
        type(screen, R.id.search_input, "signal");
        RecyclerView results = list(screen, R.id.search_recycler_view);
        // The query is expected to give exactly one result, the Wi-Fi strength entry.
        AppRun.waitFor("the result", () -> results.getChildCount() == 1);
        tap(results.getChildAt(0).findViewById(R.id.item_text));
        AppRun.waitFor("Wi-Fi strength", () -> AppRun.shown(main, "wifi_signal_strength_SearchFragmentTag"));
        return screen;
    }

    @Test
    public void wifiStrengthSavesTheChosenAppsAndRunsTheMonitor() {
        MainActivity main = AppRun.loggedIn();
        installSocialApp(main, "Chat Circle", "com.example.chatcircle");
        // Notifications and fine location are granted up front, and usage stats access is allowed
        // through AppOpsManager, so the switch can turn on without asking.
        shadowOf(main.getApplication()).grantPermissions(
                android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(main.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), main.getPackageName(),
                android.app.AppOpsManager.MODE_ALLOWED);
        View screen = wifiStrength(main);
        tap(screen.findViewById(R.id.wifiStrengthSwitch));
        RecyclerView apps = list(screen, R.id.recyclerViewApps);
        // The installed social app is expected as the only entry in the app list.
        AppRun.waitFor("the app list", () -> apps.getChildCount() == 1);
        assertEquals("Chat Circle", ((TextView) apps.getChildAt(0).findViewById(R.id.textViewAppName)).getText().toString());
        tap(apps.getChildAt(0).findViewById(R.id.checkBoxIsAppSelected));
        tap(screen.findViewById(R.id.buttonSelect));
        assertTrue(latestAlert(), latestAlert().contains("Applications updated"));
        assertTrue(PrefUtil.isWifiNotificationEnabled());
        // The chosen app is saved in the local database as well as the preference.
        assertEquals(1, new com.raltetro.DbHelper.SQLiteDatabaseHelper(main).getSavedApps().size());
        // getNextStartedService takes the oldest recorded start, which is expected to be the
        // strength checker.
        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(com.raltetro.Services.StrengthCheckerService.class.getName(), service.getComponent().getClassName());

        // Turning the switch off clears the preference and records a stopped service.
        tap(screen.findViewById(R.id.wifiStrengthSwitch));
        assertFalse(PrefUtil.isWifiNotificationEnabled());
        assertNotNull(shadowOf(main.getApplication()).getNextStoppedService());
    }

    /** The text of the CustomAlertDialog on screen. */
    private static String latestAlert() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tvDescription);
        // Returns an empty string when the latest dialog lacks tvDescription. The startsWith check
        // in waitFor then stays false instead of throwing.
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void aRefusedLocationPermissionTurnsTheMonitorSwitchBackOff() {
        MainActivity main = AppRun.loggedIn();
        // Only notifications are granted, so turning the switch on asks for fine location.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        View screen = wifiStrength(main);
        CompoundButton monitor = screen.findViewById(R.id.wifiStrengthSwitch);
        tap(monitor);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                shadowOf(main).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The user's refusal is delivered by calling the activity's result callback directly with
        // PERMISSION_DENIED.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        AppRun.waitFor("the explanation", () -> latestAlert().startsWith("Location access is required"));
        // Cancelling the explanation leaves the switch unchecked, the preference off and the app
        // list hidden.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertFalse(monitor.isChecked());
        assertFalse(PrefUtil.isWifiNotificationEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerViewApps).getVisibility());
    }

    // ---------------------------------------------------------------- notification history

    private static final java.text.SimpleDateFormat NOTIFICATION_TIME =
            new java.text.SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", java.util.Locale.US);

    private static String daysAgo(int days) {
        // The long literal makes the product long: 45 days is 3,888,000,000 ms, more than an int
        // can hold (2,147,483,647).
        return NOTIFICATION_TIME.format(new java.util.Date(System.currentTimeMillis() - days * 86_400_000L));
    }

    @Test
    public void notificationHistoryShowsTheLast30Days() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        JSONArray notifications = account(server).getJSONArray("notifications");
        // 45 days ago falls outside the 30-day window, while 3 days and 1 day ago fall inside it.
        notifications.getJSONObject(0).put("DATETIME", daysAgo(45));
        notifications.getJSONObject(1).put("DATETIME", daysAgo(3));
        notifications.getJSONObject(2).put("DATETIME", daysAgo(1));
        tap(main.findViewById(R.id.notification_icon));
        AppRun.waitFor("notification history", () -> AppRun.shown(main, "NotificationListingTag"));
        View screen = main.getWindow().getDecorView();
        // Two days, one notification each; the 45-day-old one is left out.
        AppRun.waitFor("the notifications", () -> rows(screen, R.id.logsRecyclerView) == 4);
        RecyclerView list = list(screen, R.id.logsRecyclerView);
        // Every row is drawn, down to the last (the older) notification.
        assertEquals(notifications.getJSONObject(1).getString("NOTFICATIONTEXT"),
                ((TextView) row(list, 3).findViewById(R.id.description)).getText().toString());

        // With 40 and 31 days, and the 45 from before, no notification is left in the last 30
        // days.
        notifications.getJSONObject(1).put("DATETIME", daysAgo(40));
        notifications.getJSONObject(2).put("DATETIME", daysAgo(31));
        // Going back and tapping the icon again reloads the list from the edited data.
        main.getOnBackPressedDispatcher().onBackPressed();
        tap(main.findViewById(R.id.notification_icon));
        AppRun.waitFor("no notifications", () -> main.findViewById(R.id.no_data_exists) != null
                && main.findViewById(R.id.no_data_exists).getVisibility() == View.VISIBLE);
        assertEquals("No data exists!", ((TextView) main.findViewById(R.id.no_data_text)).getText().toString());
    }

    // ---------------------------------------------------------------- search

    @Test
    public void searchFiltersTheCatalogueOpensAResultAndKeepsItInRecentSearches() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        View screen = searchWithTwoRecentSearches(main);

        // The upper-case query still finds the title case entry, so matching ignores case.
        type(screen, R.id.search_input, "TAX");
        RecyclerView results = list(screen, R.id.search_recycler_view);
        AppRun.waitFor("one result", () -> results.getChildCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.search_history_recycler_view).getVisibility());
        assertEquals("Tax Certificate", ((TextView) results.getChildAt(0).findViewById(R.id.item_text)).getText().toString());
        tap(results.getChildAt(0).findViewById(R.id.item_text));
        AppRun.waitFor("the billing screen", () -> AppRun.shown(main, "tax_certificate_SearchFragmentTag"));
        // Opening a billing result also selects the billing item in the bottom navigation.
        assertEquals(R.id.navigation_billing, main.getNavMenu().getSelectedItemId());
        AppRun.waitFor("the search log", () -> server.logs("search_logs").length() > 0
                && server.logs("search_logs").toString().contains("tax_certificate"));

        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.waitFor("search again", () -> AppRun.shown(main, "SearchFragmentTag"));
        // Clearing the query brings back the recent searches, now including the one just opened.
        type(screen, R.id.search_input, "");
        RecyclerView history = list(screen, R.id.search_history_recycler_view);
        AppRun.waitFor("three recent searches", () -> rows(screen, R.id.search_history_recycler_view) == 3);
        // The newest search is at the top, so the entry first shown at row 0 (the one with
        // monthly_bill, as the next test shows) has moved to row 1.
        assertEquals("Tax Certificate", ((TextView) row(history, 0).findViewById(R.id.item_text)).getText().toString());
        tap(row(history, 1).findViewById(R.id.delete_icon));
        // Fetched once and polled, relying on the stub editing this array in place.
        JSONArray recent = account(server).getJSONArray("recentSearches");
        AppRun.waitFor("the removal", () -> !recent.toString().contains("monthly_bill"));
        assertEquals(2, rows(screen, R.id.search_history_recycler_view));
    }

    /** Opens search from the header and waits for the account's two recent searches. */
    private static View searchWithTwoRecentSearches(MainActivity main) {
        tap(main.findViewById(R.id.search_icon));
        AppRun.waitFor("search", () -> AppRun.shown(main, "SearchFragmentTag"));
        View screen = main.getWindow().getDecorView();
        AppRun.waitFor("the recent searches", () -> rows(screen, R.id.search_history_recycler_view) == 2);
        return screen;
    }

    @Test
    public void aDoubleTappedRecentSearchIsRemovedOnceAndAClearedQueryShowsTheRestWithoutTheShimmer() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        View screen = searchWithTwoRecentSearches(main);
        RecyclerView history = list(screen, R.id.search_history_recycler_view);
        // The view is grabbed once, so both clicks reach the same row's button.
        View delete = row(history, 0).findViewById(R.id.delete_icon);
        // A double tap: the second click comes before the list is laid out again.
        tap(delete);
        delete.performClick();
        JSONArray recent = account(server).getJSONArray("recentSearches");
        AppRun.waitFor("the removal", () -> !recent.toString().contains("monthly_bill"));
        // Only one removal happens: one row on screen and one entry left on the server.
        assertEquals(1, rows(screen, R.id.search_history_recycler_view));
        assertEquals(1, recent.length());

        type(screen, R.id.search_input, "TAX");
        AppRun.waitFor("one result", () -> list(screen, R.id.search_recycler_view).getChildCount() == 1);
        // Emptying the query right after a search must show the remaining history at once, without
        // the loading shimmer.
        type(screen, R.id.search_input, "");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_history_recycler_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.history_shimmer_layout).getVisibility());
    }

    @Test
    public void aQueryThatMatchesNothingShowsTheRecentAndQuickSearches() {
        MainActivity main = AppRun.loggedIn();
        tap(main.findViewById(R.id.search_icon));
        AppRun.waitFor("search", () -> AppRun.shown(main, "SearchFragmentTag"));
        View screen = main.getWindow().getDecorView();
        AppRun.waitFor("the catalogue", () -> rows(screen, R.id.quick_search_recycler_view) > 0);
        type(screen, R.id.search_input, "zzz");
        // The results list has an adapter but no rows, and it is hidden while the quick searches
        // stay visible.
        assertEquals(0, rows(screen, R.id.search_recycler_view));
        assertEquals(View.GONE, screen.findViewById(R.id.search_recycler_view).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.quick_search_recycler_view).getVisibility());
    }

    // ---------------------------------------------------------------- installation status

    @Test
    public void installationStatusShowsTheStepsAndRefreshes() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        fromMenu(main, R.id.installation_status_item, "InstallationStatusFragmentTag");
        View screen = main.getWindow().getDecorView();
        // Six rows for six steps; the loaded stub account shows 100%.
        AppRun.waitFor("the steps", () -> rows(screen, R.id.recycler_view) == 6);
        assertEquals("100%", ((TextView) screen.findViewById(R.id.complaint_progress_text)).getText().toString());
        // Opened from the menu, without the ShowSkipButton argument, the skip button stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_skip).getVisibility());

        // Steps are edited in place on the stub, and the refresh button fetches them again.
        JSONObject steps = account(server).getJSONObject("installation").getJSONObject("steps");
        steps.remove("FIFTH_STEP");
        steps.remove("SIXTH_STEP");
        tap(screen.findViewById(R.id.refresh_button));
        AppRun.waitFor("the new progress", () -> "60%".equals(((TextView) screen.findViewById(R.id.complaint_progress_text)).getText().toString()));
        assertEquals("In progress: Ready for Installation", ((TextView) screen.findViewById(R.id.additional_message)).getText().toString());
        // A fifth stage done on an earlier day still counts.
        steps.put("FIFTH_STEP", "18-Sep-25");
        // The fifth step is restored, with a day before today's, and the next refresh must count
        // it.
        tap(screen.findViewById(R.id.refresh_button));
        AppRun.waitFor("the fifth stage", () -> "70%".equals(((TextView) screen.findViewById(R.id.complaint_progress_text)).getText().toString()));
    }

    @Test
    public void aNewCustomerSkipsToTheDashboardAndAnUntrackedAccountShowsNoSteps() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        // ShowSkipButton is passed as a fragment argument through replaceFragment, which is the
        // only way this test opens the screen with the button shown.
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("ShowSkipButton", true);
        main.replaceFragment(new com.raltetro.fragments.Installation.InstallationStatusFragment(),
                "InstallationStatusFragmentTag", "MainActivity", true, true, args);
        AppRun.waitFor("installation status", () -> AppRun.shown(main, "InstallationStatusFragmentTag"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_skip).getVisibility());
        tap(main.findViewById(R.id.btn_skip));
        AppRun.waitFor("the dashboard", () -> AppRun.shown(main, "DashboardFragmentTag"));

        // With no steps on the account, the screen is reopened from the menu.
        account(server).getJSONObject("installation").remove("steps");
        fromMenu(main, R.id.installation_status_item, "InstallationStatusFragmentTag");
        // The shimmer going away is taken as the sign that the reply was handled.
        AppRun.waitFor("the refusal", () -> main.findViewById(R.id.shimmer).getVisibility() == View.GONE);
        // Accepts -1 (no adapter) as well as 0 (an empty adapter).
        assertTrue(rows(main.getWindow().getDecorView(), R.id.recycler_view) <= 0);
        assertEquals("", ((TextView) main.findViewById(R.id.complaint_progress_text)).getText().toString());
    }

    // ---------------------------------------------------------------- feedback

    @Test
    public void feedbackIsSubmittedAndKeptOnTheAccount() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        fromMenu(main, R.id.feedback_item, "FeedbackFragmentTag");
        View screen = main.getWindow().getDecorView();
        type(screen, R.id.full_name, "Ahmed Raza");
        type(screen, R.id.contact_number, "03001234567");
        type(screen, R.id.feedback_comments, "The evening speed is much better now.");
        android.widget.Spinner types = screen.findViewById(R.id.service_type_spinner);
        // The placeholder, one type for each of the account's services, and OTHER.
        assertEquals(account(server).getJSONArray("services").length() + 2, types.getCount());
        // Position 1 is the first type after the placeholder, and it is expected to read INTERNET.
        types.setSelection(1);
        AppRun.waitFor("the type", () -> "INTERNET".equals(types.getSelectedItem()));
        tap(screen.findViewById(R.id.btn_submit_feedback));
        answerDialog("Feedback Submitted Successfully");
        // The stub keeps the submission on the account, so its fields can be read back.
        JSONObject kept = account(server).getJSONArray("feedback").getJSONObject(0);
        assertEquals("INTERNET", kept.getString("REGARDING"));
        assertEquals("The evening speed is much better now.", kept.getString("COMMENTS"));
        // A successful submission clears the form.
        assertEquals("", ((TextView) screen.findViewById(R.id.full_name)).getText().toString());
    }

    @Test
    public void feedbackChecksEveryFieldBeforeSending() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity main = AppRun.loggedIn();
        fromMenu(main, R.id.feedback_item, "FeedbackFragmentTag");
        View screen = main.getWindow().getDecorView();
        type(screen, R.id.full_name, "Ahmed R4za");
        type(screen, R.id.contact_number, "3001234567");
        tap(screen.findViewById(R.id.btn_submit_feedback));
        // The digit in the name breaks the letters-and-spaces rule.
        assertEquals("Name can only contain letters and spaces", ((EditText) screen.findViewById(R.id.full_name)).getError().toString());
        // Ten digits with no leading 0 break the 03XXXXXXXXX format, which has eleven digits
        // starting 03, such as 03001234567.
        assertEquals("Invalid phone number. Format: 03XXXXXXXXX", ((EditText) screen.findViewById(R.id.contact_number)).getError().toString());
        // All three errors appear from one tap, so every field is checked before anything is sent.
        assertEquals("Please enter Comments", ((EditText) screen.findViewById(R.id.feedback_comments)).getError().toString());

        // Valid fields but no type chosen: nothing is sent; with a type the one feedback goes.
        type(screen, R.id.full_name, "Ahmed Raza");
        type(screen, R.id.contact_number, "03001234567");
        type(screen, R.id.feedback_comments, "Please call before visiting.");
        tap(screen.findViewById(R.id.btn_submit_feedback));
        android.widget.Spinner types = screen.findViewById(R.id.service_type_spinner);
        // The last type is OTHER, after the placeholder and the service types.
        types.setSelection(types.getCount() - 1);
        AppRun.waitFor("the type", () -> "OTHER".equals(types.getSelectedItem()));
        tap(screen.findViewById(R.id.btn_submit_feedback));
        answerDialog("Feedback Submitted Successfully");
        // Exactly one feedback is kept, so the earlier tap with no type chosen sent nothing.
        assertEquals(1, account(server).getJSONArray("feedback").length());
        assertEquals("OTHER", account(server).getJSONArray("feedback").getJSONObject(0).getString("REGARDING"));
    }
}
