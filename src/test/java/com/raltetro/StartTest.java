/*
 * Checks the app's start paths under Robolectric: the splash's routing by app version and login
 * state, the login form's checks and refusals, the forgot screens, fingerprint login and both ways
 * a session ends. Each test sets up its state through AppRun, either a fresh server or an already
 * logged-in main screen. Where it needs another case, it edits the server's JSON data in place. It
 * then taps views and waits with AppRun.waitForStart or waitFor for the asynchronous result before
 * asserting on screens, dialogs and PrefUtil.
 */
package com.raltetro;

import static com.raltetro.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetro.Activities.ForcedUpdateScreen;
import com.raltetro.Activities.ForgotPasswordActivity;
import com.raltetro.Activities.ForgotUserIdActivity;
import com.raltetro.Activities.LoginActivity;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Activities.SplashScreen;
import com.raltetro.apiCalls.LandingDataService;
import com.raltetro.stubs.ApiServer;
import com.raltetro.utils.PrefUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: splash and version check, login, the forgot screens, start when logged in, logout. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Lets the replies still on their way arrive in this test, not in the next one's. */
    @org.junit.After
    public void settle() {
        AppRun.settle();
    }

    /**
     * Builds a new login screen on every call, fills both fields and taps login without waiting;
     * callers wait for the dialog, field error or next activity they expect.
     */
    private static LoginActivity loginWith(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_email)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        tap(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void logsInFromTheSplashToTheDashboard() throws Exception {
        // A fresh start is logged out, so the splash has to route to login.
        AppRun.freshStart();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent toLogin = AppRun.waitForStart(splash);
        // The splash's decision is read from the intent it started, not from a running activity.
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = AppRun.launch(toLogin);
        ((EditText) login.findViewById(R.id.input_email)).setText(AppRun.USER);
        ((EditText) login.findViewById(R.id.input_password)).setText(AppRun.PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        // MainActivity is started only after the login call has answered, so the logged-in flag
        // can be checked right away.
        Intent toMain = AppRun.waitForStart(login);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(PrefUtil.isLoggedIn());

        MainActivity main = AppRun.launch(toMain);
        // The header and the stored landing data are read only once the dashboard fragment is
        // shown.
        AppRun.waitFor("the dashboard", () -> AppRun.shown(main, "DashboardFragmentTag"));
        TextView header = main.findViewById(R.id.user_id);
        assertEquals(AppRun.USER, header.getText().toString());
        // The landing data is parsed into what the other screens read.
        assertEquals("051-2356781", PrefUtil.getNtlNo());
        // The services are stored as a JSON string; they are parsed here only to count the
        // entries.
        assertTrue(new JSONArray(PrefUtil.getInternetServices()).length() > 0);
        assertTrue(PrefUtil.getNotificationCategories().contains("BILLING"));
    }

    @Test
    public void aForcedUpdateStopsTheStartAndAScheduledOneIsCarriedOn() throws Exception {
        ApiServer server = AppRun.freshStart();
        // The server's data object is changed in place, so the next version check reads the raised
        // minimum without a restart.
        server.data().getJSONArray("appUpdates").getJSONObject(0).put("minimumVersion", "2.0");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = AppRun.waitForStart(splash);
        // A minimum of 2.0 sends the splash to the forced-update screen instead of login.
        assertEquals(ForcedUpdateScreen.class.getName(), next.getComponent().getClassName());
        ForcedUpdateScreen update = AppRun.launch(next);
        String forced = server.data().getJSONArray("appUpdates").getJSONObject(0).getString("forcedMessage");
        // The screen shows the server's forcedMessage exactly as sent.
        assertEquals(forced, ((TextView) update.findViewById(R.id.update_message)).getText().toString());

        // Lowering the minimum and setting a newer latest version makes the update optional.
        server.data().getJSONArray("appUpdates").getJSONObject(0).put("minimumVersion", "1.0").put("latestVersion", "1.1");
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        next = AppRun.waitForStart(splash);
        // The splash goes on to login and hands the server's scheduledMessage over as the
        // updateMessage extra.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.data().getJSONArray("appUpdates").getJSONObject(0).getString("scheduledMessage"),
                next.getStringExtra("updateMessage"));
    }

    @Test
    public void loginRefusesAWrongPasswordAnEmptyFieldAndAPortalAccount() {
        AppRun.freshStart();
        LoginActivity login = loginWith(AppRun.USER, "wrong");
        // The wrong password reaches the server, and its answer comes as a dialog. The test waits
        // for it before checking that nothing was stored or started.
        AppRun.waitFor("the server's answer", () -> AppRun.dialogMessage() != null);
        assertFalse(PrefUtil.isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
        String wrongPassword = AppRun.dialogMessage();
        assertTrue(wrongPassword, wrongPassword.toLowerCase().contains("password"));

        // Clears the recorded dialogs, so dialogMessage stays null until a new one is shown.
        ShadowDialog.reset();
        login = loginWith(AppRun.USER, "");
        // An empty password is caught on the form: the field error is set at once and no request
        // or dialog follows, so no wait is needed.
        assertNotNull(((EditText) login.findViewById(R.id.input_password)).getError());
        assertNull(AppRun.dialogMessage());

        // This account is refused with a pointer to the customer portal, and no session is kept.
        login = loginWith("zainab.resell", "Resell#55");
        AppRun.waitFor("the portal dialog", () -> AppRun.dialogMessage() != null);
        assertTrue(AppRun.dialogMessage().contains("customer portal"));
        assertFalse(PrefUtil.isLoggedIn());
    }

    @Test
    public void aNewCustomerLandsOnTheInstallationTrackerAndItsSkipOpensTheDashboard() {
        AppRun.freshStart();
        // The started intent becomes MainActivity here; the account's installation data decides
        // which fragment it shows.
        MainActivity main = AppRun.launch(AppRun.waitForStart(loginWith("bilal.new", "Bilal@2026")));
        AppRun.waitFor("the tracker", () -> AppRun.shown(main, "InstallationStatusFragmentTag"));
        // The skip button belongs to the current screen's view, which is reached through
        // AppRun.screen.
        android.view.View skip = AppRun.screen(main).findViewById(R.id.btn_skip);
        assertEquals(android.view.View.VISIBLE, skip.getVisibility());
        tap(skip);
        AppRun.waitFor("the dashboard", () -> AppRun.shown(main, "DashboardFragmentTag"));
    }

    @Test
    public void aNewCustomerWithoutTheTrackerIsToldTheServiceIsUnavailableAndLoggedOut() throws Exception {
        JSONArray accounts = AppRun.freshStart().data().getJSONArray("accounts");
        // The last account in the data is the one logged into below; turning its tracker off
        // changes that same login into a refusal.
        accounts.getJSONObject(accounts.length() - 1).getJSONObject("installation").put("displayTracker", false);
        MainActivity main = AppRun.launch(AppRun.waitForStart(loginWith("bilal.new", "Bilal@2026")));
        // The wait is on the logged-out flag rather than on a screen, because the tracker must not
        // appear.
        AppRun.waitFor("the logout", () -> !PrefUtil.isLoggedIn());
        String unavailable = main.getString(R.string.services_unavailable_error_msg);
        // Every recorded dialog is scanned, since the unavailable message need not be the latest.
        // Dialogs without the message view map to null and are skipped.
        assertTrue(ShadowDialog.getShownDialogs().stream().map(dialog -> (TextView) dialog.findViewById(R.id.message_textview))
                .anyMatch(message -> message != null && unavailable.contentEquals(message.getText())));
        assertFalse(AppRun.shown(main, "InstallationStatusFragmentTag"));
    }

    @Test
    public void startingAgainWhenLoggedInGoesStraightToTheMainScreen() {
        // Starts with a stored session, so the splash skips the login form.
        AppRun.loggedIn();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = AppRun.waitForStart(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // With fingerprint login on, the splash goes to the login screen for the biometric prompt.
        PrefUtil.enableTouchId(true);
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        next = AppRun.waitForStart(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Finger Print", next.getStringExtra("loginCase"));

        // The login screen asks for the fingerprint: a failed prompt keeps it there, a good one goes on.
        org.robolectric.shadows.ShadowBiometricManager biometrics = org.robolectric.shadow.api.Shadow.extract(
                splash.getSystemService(android.hardware.biometrics.BiometricManager.class));
        // Lets the biometric manager report that authentication is possible before the login
        // screen asks for it.
        biometrics.setCanAuthenticate(true);
        LoginActivity login = AppRun.launch(next);
        AppRun.waitFor("the prompt", () -> org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() != null);
        // A lockout error ends the prompt without success.
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts");
        // Idling the main looper runs the callback before the check that no activity was started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        // A new login screen built from the same intent shows a fresh prompt for the success case.
        login = AppRun.launch(next);
        AppRun.waitFor("the prompt", () -> org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() != null);
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(MainActivity.class.getName(), AppRun.waitForStart(login).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordAndUserIdShowTheServersAnswerAndCheckTheirInput() {
        AppRun.freshStart();
        ForgotPasswordActivity password = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        EditText id = password.findViewById(R.id.input_email);
        // An email in the user-ID field is refused on the form, before any request is made.
        id.setText("ahmed@mail.example");
        tap(password.findViewById(R.id.btn_submit));
        assertEquals("Please enter User ID instead of email", id.getError().toString());
        id.setText(AppRun.USER);
        tap(password.findViewById(R.id.btn_submit));
        AppRun.waitFor("the server's answer", () -> AppRun.dialogMessage() != null);
        // The server's answer for a known user id contains an address, which the dialog shows.
        assertTrue(AppRun.dialogMessage(), AppRun.dialogMessage().contains("@"));

        ShadowDialog.reset();
        ForgotUserIdActivity userId = Robolectric.buildActivity(ForgotUserIdActivity.class).setup().get();
        EditText email = userId.findViewById(R.id.input_email);
        // A value without @ fails the email check with a field error.
        email.setText("not-an-email");
        tap(userId.findViewById(R.id.btn_submit));
        assertEquals("Please enter valid email", email.getError().toString());
        email.setText("nobody@mail.example");
        tap(userId.findViewById(R.id.btn_submit));
        AppRun.waitFor("the server's answer", () -> AppRun.dialogMessage() != null);
        // The answer for an address with no account is kept to compare with the next answer.
        String unknown = AppRun.dialogMessage();
        ShadowDialog.reset();
        email.setText("ahmed.raza@mail.example");
        tap(userId.findViewById(R.id.btn_submit));
        AppRun.waitFor("the server's answer", () -> AppRun.dialogMessage() != null);
        // A known address gets a different message than an unknown one; only that difference is
        // asserted.
        assertFalse(unknown.equals(AppRun.dialogMessage()));
    }

    @Test
    public void logoutFromTheMenuClosesTheSessionAndAnExpiredSessionLogsOut() {
        MainActivity main = AppRun.loggedIn();
        // The session's values are saved here because logout clears them.
        String userId = PrefUtil.getUserID();
        String sessionId = PrefUtil.getSessionId();
        String token = PrefUtil.getToken();
        main.showBottomSheet();
        // The bottom sheet is a dialog, so its logout item is reached through the latest recorded
        // dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.logout_item));
        Intent next = AppRun.waitForStart(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PrefUtil.isLoggedIn());

        // The closed session answers Invalid Credentials, which logs out the same way.
        PrefUtil.setUserID(userId);
        PrefUtil.setSessionId(sessionId);
        PrefUtil.setToken(token);
        PrefUtil.setLoggedIn(true);
        // A landing-data request sent with the closed session is refused, and the refusal takes
        // the same logout path as the menu.
        new LandingDataService(main).retrieveLandingData();
        AppRun.waitFor("the logout", () -> !PrefUtil.isLoggedIn());
        // The next started activity is read again; this one comes from the second logout.
        next = AppRun.waitForStart(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
