/*
 * Tests the code that runs outside the screens by driving it the way the platform would: push
 * notifications go straight into NotificationServiceExtension, the Wi-Fi service's network
 * callback and usage stats are fed through Robolectric shadows, and the widget gets broadcasts.
 * Results are read back from shared state: PrefUtil counters and status strings, the shadow
 * NotificationManager, started activities and the JSON data held by ApiServer. Anything that
 * finishes on another thread is polled with AppRun.waitFor. The widget tests rely on a logged-in
 * session whose gateway MAC is already stored before the first broadcast.
 */
package com.raltetro;

import static com.raltetro.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.app.usage.UsageStatsManager;
import android.appwidget.AppWidgetManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.core.app.ApplicationProvider;

import com.onesignal.notifications.IDisplayableMutableNotification;
import com.onesignal.notifications.INotificationReceivedEvent;
import com.raltetro.Activities.LoginActivity;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Activities.PopUpActiviity;
import com.raltetro.DbHelper.SQLiteDatabaseHelper;
import com.raltetro.OptimizeWidget;
import com.raltetro.stubs.ApiServer;
import com.raltetro.Services.NotificationServiceExtension;
import com.raltetro.Services.StrengthCheckerService;
import com.raltetro.models.Setting.AppModal;
import com.raltetro.utils.PrefUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;

/** The parts that run beside the screens: the push-notification extension, the widget, the Wi-Fi service. */
@RunWith(RobolectricTestRunner.class)
public class PushAndWidgetTest {

    /** Lets the replies still on their way arrive in this test, not in the next one's. */
    @org.junit.After
    public void settle() {
        AppRun.settle();
    }

    /** What OneSignal's SDK hands the extension: a received notification; true once its default display is prevented. */
    private static boolean[] receive(String title, String body, JSONObject payload) {
        Context context = ApplicationProvider.getApplicationContext();
        // A one-element array lets the lambda below record the call, because a captured local must
        // be effectively final.
        boolean[] prevented = new boolean[1];
        // Both SDK interfaces are built with java.lang.reflect.Proxy, so the handler answers by
        // method name and ignores arguments.
        IDisplayableMutableNotification notification = (IDisplayableMutableNotification) Proxy.newProxyInstance(
                PushAndWidgetTest.class.getClassLoader(), new Class<?>[]{IDisplayableMutableNotification.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getTitle": return title;
                        case "getBody": return body;
                        case "getAdditionalData": return payload;
                        // A proxy handler that returns null from a method with a primitive return
                        // type throws NullPointerException, so int methods get 0; every other
                        // method gets null.
                        default: return method.getReturnType() == int.class ? 0 : null;
                    }
                });
        INotificationReceivedEvent event = (INotificationReceivedEvent) Proxy.newProxyInstance(
                PushAndWidgetTest.class.getClassLoader(), new Class<?>[]{INotificationReceivedEvent.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getContext": return context;
                        case "getNotification": return notification;
                        case "preventDefault": prevented[0] = true; return null;
                        default: return null;
                    }
                });
        // The extension runs synchronously on this thread, so the flag can be read as soon as it
        // returns.
        new NotificationServiceExtension().onNotificationReceived(event);
        return prevented;
    }

    @Test
    public void anOntAlertIsCountedPostedAndOpensTheOntComplaint() throws Exception {
        MainActivity main = AppRun.loggedIn();
        // The permission is granted before the push arrives, so the extension holds it when it
        // posts its own notification.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        boolean[] prevented = receive("ONT is red", "Your ONT shows a red light.",
                new JSONObject().put("category", "ONT RED").put("MESSAGE", "Your ONT shows a red light.")
                        .put("NOTIFID", "77").put("alarmid", "AL-9"));
        // The default display is suppressed even for a shown alert; the alert reaches the tray
        // only through the extension's own post, checked below.
        assertTrue(prevented[0]);
        assertEquals(1, PrefUtil.getNewNotificationCount());
        // The header's description is updated later than the counter, so it is polled rather than
        // read at once.
        AppRun.waitFor("the header's count", () -> "1 new notifications".contentEquals(
                main.findViewById(R.id.notification_icon).getContentDescription()));

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag "RalteTro" and id 77 match the payload's NOTIFID "77", which is how the later
        // dismiss finds the same notification.
        Notification posted = shadowOf(manager).getNotification("RalteTro", 77);
        assertEquals("ONT is red", posted.extras.getString(Notification.EXTRA_TITLE));
        // The content intent is unwrapped from its PendingIntent and started as an activity, the
        // same as tapping the notification.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        MainActivity opened = AppRun.launch(tap);
        AppRun.waitFor("the ONT complaint", () -> AppRun.shown(opened, "OntComplaintTag"));

        // "dismiss" takes the shown alert away.
        receive("", "", new JSONObject().put("category", "ONT RED").put("action", "dismiss").put("NOTIFID", "77"));
        // The dismiss payload shares the category and NOTIFID with the earlier alert, so the
        // posted notification with tag "RalteTro" and id 77 is removed.
        assertEquals(null, shadowOf(manager).getNotification("RalteTro", 77));
    }

    @Test
    public void promotionsFollowThePushSettingAndNothingShowsLoggedOut() throws Exception {
        AppRun.loggedIn();
        PrefUtil.enablePushNotifications(true);
        // With push enabled, a promotion keeps its default display, so preventDefault is never
        // called.
        assertFalse(receive("Offer", "Half price", new JSONObject().put("category", "PROMOTION"))[0]);
        PrefUtil.enablePushNotifications(false);
        assertTrue(receive("Offer", "Half price", new JSONObject().put("category", "PROMOTION"))[0]);
        // A category that is not listed is shown, but not counted as new.
        int count = PrefUtil.getNewNotificationCount();
        receive("News", "Something", new JSONObject().put("category", "UNLISTED"));
        assertEquals(count, PrefUtil.getNewNotificationCount());

        // After logging out, even a listed category is suppressed and not counted.
        PrefUtil.setLoggedIn(false);
        assertTrue(receive("Bill", "Your bill", new JSONObject().put("category", "BILLING"))[0]);
        assertEquals(count, PrefUtil.getNewNotificationCount());
    }

    @Test
    public void theWifiMonitorAlertsWhenWifiIsLostOrWeakForASavedAppAndStopsWhenOff() {
        AppRun.freshStart();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PrefUtil.enableWifiNotifications(true);
        ServiceController<StrengthCheckerService> service =
                Robolectric.buildService(StrengthCheckerService.class).create().startCommand(0, 1);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first registered callback is taken; the service is expected to have registered it
        // while starting.
        ConnectivityManager.NetworkCallback callback = shadowOf(connectivity).getNetworkCallbacks().iterator().next();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // A weak signal alerts only while an app chosen on the Wi-Fi strength screen is in front.
        AppModal game = new AppModal();
        game.setApplicationName("Game");
        game.setApplicationPackageName("com.example.game");
        // The saved app list is what the service compares the foreground package with.
        new SQLiteDatabaseHelper(app).saveApps(new ArrayList<>(Collections.singletonList(game)));
        long now = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // The game was last used one second ago inside a five-second daily window, so it reads as
        // the app in front.
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.game").setFirstTimeStamp(now - 5000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 1000).build());
        // The test treats a signal strength of -82 on a Wi-Fi transport as weak, while the saved
        // game is in front.
        callback.onCapabilitiesChanged(ShadowNetwork.newInstance(1), new NetworkCapabilities.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).setSignalStrength(-82).build());
        assertTrue(alert(notifications).startsWith("Weak WiFi signal"));

        // Losing the network changes the alert in notification 102, so the same helper now reads
        // the new text.
        callback.onLost(ShadowNetwork.newInstance(1));
        assertTrue(alert(notifications).startsWith("No WiFi signals"));

        service.destroy();
        // Destroying the service must unregister its callback, leaving the shadow
        // ConnectivityManager with none.
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
    }

    private static String alert(NotificationManager notifications) {
        Notification alert = shadowOf(notifications).getNotification(102);
        // A missing notification becomes "" so a startsWith check fails as an assertion rather
        // than with a NullPointerException.
        return alert == null ? "" : String.valueOf(alert.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void theWidgetDiagnosesAndTheProceededFixTurnsTheBandBackOn() throws Exception {
        JSONObject band = bandOffWithAWidget();
        Application app = ApplicationProvider.getApplicationContext();

        app.sendBroadcast(new Intent(app, OptimizeWidget.class).setAction("startClicked"));
        AppRun.waitFor("the diagnosis", () -> PrefUtil.getStatusOfOptimization().equals("diagnosed"));
        // The diagnosis leaves its planned step in PrefUtil, where the later fix can find it.
        assertEquals("ENABLE_WIFI", PrefUtil.getOptimizeActions());

        proceedWithTheFix(app, band);
    }

    @Test
    public void theWidgetsFixTurnsTheBandOnWhenAFreshReceiverHandlesIt() throws Exception {
        JSONObject band = bandOffWithAWidget();
        Application app = ApplicationProvider.getApplicationContext();

        // Android makes a new receiver for each broadcast: the diagnosis runs in one the fix never sees.
        new OptimizeWidget().onReceive(app, new Intent(app, OptimizeWidget.class).setAction("startClicked"));
        AppRun.waitFor("the diagnosis", () -> PrefUtil.getStatusOfOptimization().equals("diagnosed"));
        assertEquals("ENABLE_WIFI", PrefUtil.getOptimizeActions());

        proceedWithTheFix(app, band);
    }

    /** Logs in, turns the account's second Wi-Fi band off on the server and puts the widget on the home screen. */
    private static JSONObject bandOffWithAWidget() throws Exception {
        // The server must be started before login so that the smart-wifi login, and the gateway
        // MAC it stores, come from its data.
        ApiServer server = ApiServer.start();
        AppRun.loggedIn();
        // The widget calls need the gateway MAC, so setup waits until the login has stored it.
        AppRun.waitFor("the gateway of the smart-wifi login", () -> !PrefUtil.getGateWayMac().isEmpty());
        // The live JSONObject of the account's second band is returned, so a fix applied on the
        // server is visible to the caller.
        JSONObject band = server.data().getJSONArray("accounts").getJSONObject(0)
                .getJSONArray("wifi").getJSONObject(1);
        band.put("ENABLED", false);
        Application app = ApplicationProvider.getApplicationContext();
        // A widget instance has to exist for the broadcasts to have something to update.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(OptimizeWidget.class, R.layout.widget_layout);
        return band;
    }

    /** Taps the diagnosed widget, proceeds in its pop-up and waits until the fix has turned the band back on. */
    private static void proceedWithTheFix(Application app, JSONObject band) throws Exception {
        app.sendBroadcast(new Intent(app, OptimizeWidget.class).setAction("diagnoseClicked"));
        // Peeking leaves the intent queued; the next line consumes it.
        AppRun.waitFor("the pop-up", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent popUp = shadowOf(app).getNextStartedActivity();
        assertEquals(PopUpActiviity.class.getName(), popUp.getComponent().getClassName());
        AppRun.launch(popUp);
        // The dialog is the one PopUpActiviity just showed, and its okay button is the proceed
        // step.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okay_button));
        AppRun.waitFor("the fix", () -> PrefUtil.getStatusOfOptimization().equals("fixed"));
        // The assertion reads the same server-side object that bandOffWithAWidget switched off.
        assertTrue(band.getBoolean("ENABLED"));
    }

    @Test
    public void theWidgetShowsTheServersRefusalAndLeadsToTheLoginWhenLoggedOut() throws Exception {
        ApiServer server = ApiServer.start();
        AppRun.loggedIn();
        // An empty diagnosis object gives the server nothing to report, so the first start ends at
        // "fixed".
        server.data().getJSONArray("accounts").getJSONObject(0).put("diagnosis", new JSONObject());
        AppRun.waitFor("the gateway of the smart-wifi login", () -> !PrefUtil.getGateWayMac().isEmpty());
        Application app = ApplicationProvider.getApplicationContext();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        shadowOf(widgets).createWidget(OptimizeWidget.class, R.layout.widget_layout);
        // Nothing to fix: the diagnosis reports the network as fixed at once.
        app.sendBroadcast(new Intent(app, OptimizeWidget.class).setAction("startClicked"));
        AppRun.waitFor("the diagnosis", () -> PrefUtil.getStatusOfOptimization().equals("fixed"));
        // A gateway the server does not know is refused, and the widget returns to its start.
        PrefUtil.setGateWayMac("00:00:00:00:00:00");
        app.sendBroadcast(new Intent(app, OptimizeWidget.class).setAction("startClicked"));
        // "Start" is the status after the refusal, putting the widget back at its first step.
        AppRun.waitFor("the refusal", () -> PrefUtil.getStatusOfOptimization().equals("Start"));

        // Earlier started activities are cleared, so the next one seen is the one from the
        // logged-out start.
        shadowOf(app).clearNextStartedActivities();
        PrefUtil.setLoggedIn(false);
        // When logged out, startClicked opens LoginActivity instead of running a diagnosis.
        app.sendBroadcast(new Intent(app, OptimizeWidget.class).setAction("startClicked"));
        AppRun.waitFor("the login", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
