/*
 * Runs as a started service that posts an ongoing status notification and, when the Wi-Fi
 * notification preference is on, goes foreground and listens to network callbacks. Each capability
 * change of the tracked network is where the work happens: on Wi-Fi it reads signal strength and
 * finds the most recently used app from usage stats. If the signal is weak and that app is in the
 * saved-app list from the database, it posts an away alert. Without Wi-Fi it posts a no-signal
 * alert instead. Both alerts share one id, and the last message text is kept so an identical alert
 * already in the tray is not posted again. onStartCommand must run first because it registers the
 * callback, and onDestroy unregisters it.
 */
package com.raltetro.Services;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.raltetro.Activities.SplashScreen;
import com.raltetro.DbHelper.SQLiteDatabaseHelper;
import com.raltetro.R;
import com.raltetro.StrengthCheckerReceiver;
import com.raltetro.models.Setting.AppModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * State here is written by the network callback and read again on later callbacks; the away alert
 * uses its own channel and id, separate from the ongoing status notification.
 */
public class StrengthCheckerService extends Service {
    private boolean hasWIFI = false;
    /**
     * Kept as a positive number by negating the reading, e.g. an RSSI of -72 dBm is stored as 72,
     * which passes the weak-signal threshold of 70.
     */
    private int networkStrength = 0;
    private NotificationCompat.Builder builder;
    private ConnectivityManager connectivityManager;
    private NotificationManagerCompat notificationManagerCompat;
    private StrengthCheckerReceiver broadcastReceiver;
    private Handler handler = new Handler();
    /**
     * Reset to empty on each Wi-Fi capability update before the usage query fills it, so an empty
     * value means no recent app was found.
     */
    private String currentApp = "";
    /**
     * Last away text requested, compared with the weak-signal text so the same alert is not
     * reposted while it is still in the tray.
     */
    private String awayNotificationMessage = "";

    public StrengthCheckerService() {
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the status notification, makes sure its channel exists and posts it if permission
     * allows. Only when the preference is enabled does it go foreground and register the network
     * callback; START_STICKY asks the system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {


            Log.i("inside on start", "onStartCommand: ");
            // Tapping the notification opens the splash screen in a fresh task, since these flags
            // clear any existing task stack; recent Android releases require a mutability flag
            // such as FLAG_IMMUTABLE on a PendingIntent.
            Intent intnt = new Intent(this, SplashScreen.class);
            intnt.setAction("com.nayatel.dignosis.strengthchecker.strengthcheckerservice");
            intnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intnt,
                    PendingIntent.FLAG_IMMUTABLE);


            // This channel id must match the channel created below on Android O and later, or the
            // notification is not shown there.
            builder = new NotificationCompat.Builder(this, "123456");

            builder.setContentTitle("My Nayatel is inspecting your WiFi strength")
                    .setSmallIcon(R.drawable.notification_icon)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .build();

            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

            // Creating a channel whose id already exists does not reset the user's settings for
            // it, so repeating this on every start is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("123456", "RalteTro", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLightColor(Color.CYAN);

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }

            notificationManagerCompat = NotificationManagerCompat.from(this);
            // Without POST_NOTIFICATIONS the direct post is skipped, but startForeground below
            // still runs when the preference is on.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManagerCompat.notify(123456, builder.build());
            }
            if (PrefUtil.isWifiNotificationEnabled()) {
                // The foreground notification reuses id 123456, so it replaces the one just posted
                // rather than adding a second.
                startForeground(123456, builder.build());

                connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkRequest.Builder myInternetRequest = new NetworkRequest.Builder();
                // API 24 and later follow whichever network is the system default; older versions
                // listen with a request built from the builder's defaults.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    connectivityManager.registerDefaultNetworkCallback(networkCallback);

                } else {
                    NetworkRequest request = myInternetRequest.build();
                    connectivityManager.registerNetworkCallback(request, networkCallback);
                    Log.i("SERVICE", "FOR API LEVEL 23");
                }
                myInternetRequest.build();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // The same callback instance passed at registration must be passed here; if it was
            // never registered or connectivityManager was never set, the exception is caught and
            // printed.
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Single callback instance shared by registration in onStartCommand and unregistration in
     * onDestroy.
     */
    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            Log.i("SERVICE", "NETWORK AVAILABLE");
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            Log.i("SERVICE", "IN CAPABILITY CHANGED");
            hasWIFI = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            boolean isFound = false;
            if (hasWIFI) {
                hasWIFI = true;
                currentApp = "";
                // Android Q and later carry signal strength in the capabilities object; earlier
                // versions ask WifiManager for the RSSI of the current connection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    networkStrength = networkCapabilities.getSignalStrength() * -1;
                    Log.i("WIFI STRENGTH", "NETWORK STRENGTH " + networkStrength);
                } else {
                    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifiManager.getConnectionInfo();
                    networkStrength = info.getRssi() * -1;
                    Log.i("WIFI STRENGTH", "NETWORK STRENGTH " + networkStrength);
                }

                UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
                long time = System.currentTimeMillis();
                // Asks for daily usage buckets touching the last ten seconds (time minus 10,000
                // ms); without usage access the list is empty, currentApp stays empty and the
                // weak-signal alert is never posted.
                List<UsageStats> statsList = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 10, time);
                String lastTimeUsed = "";
                if (statsList != null && statsList.size() > 0) {
                    // Keying by last-used time puts the most recent app at lastKey; apps with
                    // equal times overwrite each other, keeping the later one in list order.
                    SortedMap<Long, UsageStats> mySortedMap = new TreeMap<>();
                    for (UsageStats usageStats : statsList) {
                        mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                    }
                    if (mySortedMap != null && !mySortedMap.isEmpty()) {
                        currentApp = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
                        long timeUsedInMillis = mySortedMap.get(mySortedMap.lastKey()).getLastTimeUsed();
                        // Splits the millisecond value into hours, remaining minutes and remaining
                        // seconds, e.g. 3,725,000 ms gives 01:02:05; the text only feeds the log
                        // line below.
                        lastTimeUsed = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timeUsedInMillis),
                                TimeUnit.MILLISECONDS.toMinutes(timeUsedInMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeUsedInMillis)),
                                TimeUnit.MILLISECONDS.toSeconds(timeUsedInMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeUsedInMillis)));
                    }
                }

                // A negated RSSI of 70 or more counts as a weak signal
                if (networkStrength >= 70) {
                    // A weak signal alone does nothing: a foreground app must be known and differ
                    // from the one excluded package, and then the saved-app list decides.
                    if (currentApp != null && !currentApp.equalsIgnoreCase("") && !currentApp.equalsIgnoreCase("com.nayatel.diagnosis")) {
                        SQLiteDatabaseHelper helper = new SQLiteDatabaseHelper(getApplicationContext());
                        ArrayList<AppModal> list = helper.getSavedApps();
                        // A null or empty saved list clears any away alert instead of posting one.
                        if (list != null && list.size() > 0) {
                            for (AppModal app : list) {
                                // Package names are compared case-insensitively.
                                if (app.getApplicationPackageName().equalsIgnoreCase(currentApp)) {
                                    isFound = true;
                                    break;
                                }
                            }
                            // When the app is not in the saved list, any alert already shown is
                            // left as it is.
                            if (isFound) {
                                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                // Posting only when the weak-signal alert is not already in the
                                // tray keeps frequent capability callbacks from re-alerting.
                                if (!isAwayNotificationAvailableInSystemTray() || !"Weak WiFi signal, Move closer to the WiFi device.".equals(awayNotificationMessage)) {
                                    // Cancelling first replaces a no-signal alert with the
                                    // weak-signal text under the same id.
                                    manager.cancel(S_AWAY_FROM_WIFI_DEVICE_NOTIFICATION_ID);
                                    showMovingAwayNotificationFromSignalSource("Weak WiFi signal, Move closer to the WiFi device.");
                                }
                            }
                        } else {
                            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            if (isAwayNotificationAvailableInSystemTray()) {
                                manager.cancel(S_AWAY_FROM_WIFI_DEVICE_NOTIFICATION_ID);
                            }
                        }
                    }
                } else {
                    // A value below 70, e.g. 65, counts as good enough, so any away alert is
                    // removed.
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    if (isAwayNotificationAvailableInSystemTray()) {
                        manager.cancel(S_AWAY_FROM_WIFI_DEVICE_NOTIFICATION_ID);
                    }
                }
                Log.v("TesterQA", "Current App: " + currentApp + ", Signal Strength: " + networkStrength + ", isFound: " + isFound + ", Last Time Used: " + lastTimeUsed);
            } else {
                // Capabilities without Wi-Fi transport, such as mobile data becoming the default,
                // clear the old alert and post the no-signal text.
                hasWIFI = false;
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (isAwayNotificationAvailableInSystemTray()) {
                    manager.cancel(S_AWAY_FROM_WIFI_DEVICE_NOTIFICATION_ID);
                }
                Log.i("SERVICE", "NO WIFI SIGNALS");
                showMovingAwayNotificationFromSignalSource("No WiFi signals, check your connectivity");
            }
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            Log.i("SERVICE", "NO WIFI SIGNALS in LOST");
            hasWIFI = false;
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (isAwayNotificationAvailableInSystemTray()) {
                manager.cancel(S_AWAY_FROM_WIFI_DEVICE_NOTIFICATION_ID);
            }
            showMovingAwayNotificationFromSignalSource("No WiFi signals, check your connectivity");
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            Log.i("SERVICE", "NO WIFI SIGNAL in UNAVAILABLE");
            hasWIFI = false;
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (isAwayNotificationAvailableInSystemTray()) {
                manager.cancel(S_AWAY_FROM_WIFI_DEVICE_NOTIFICATION_ID);
            }
            showMovingAwayNotificationFromSignalSource("No WiFi signals, check your connectivity");
        }
    };

    /**
     * Scans this app's active notifications for the away id; any exception yields false, which
     * callers treat as no alert being shown.
     */
    private boolean isAwayNotificationAvailableInSystemTray() {
        try {
            NotificationManager manager = ((NotificationManager) this.getSystemService(NOTIFICATION_SERVICE));
            StatusBarNotification[] activeNotifications = manager.getActiveNotifications();
            for (StatusBarNotification notification : activeNotifications) {
                if (notification.getId() == S_AWAY_FROM_WIFI_DEVICE_NOTIFICATION_ID) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * One id for every away alert, so weak-signal and no-signal messages replace each other rather
     * than stacking.
     */
    private static int S_AWAY_FROM_WIFI_DEVICE_NOTIFICATION_ID = 102;

    private void showMovingAwayNotificationFromSignalSource(String notificationMessage) {
        // Recorded before posting, so it holds the last requested text even when posting fails or
        // permission is missing.
        awayNotificationMessage = notificationMessage;
        try {
            String channelId = "102";
            // A separate channel from the status notification, so the user can silence these
            // alerts on their own.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                    .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
            int textColor = ContextCompat.getColor(this, R.color.black);
            String notificationTitle = "<font><b>" + notificationMessage + "</b></font>";


            // The message is shown in bold through HtmlCompat; the alert is not ongoing, so the
            // user can swipe it away, after which the tray check lets it be posted again.
            builder.setContentText(HtmlCompat.fromHtml(notificationTitle, HtmlCompat.FROM_HTML_MODE_LEGACY))
                    .setSmallIcon(R.drawable.notification_icon)
                    .setOnlyAlertOnce(true)
                    .setOngoing(false)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, "WiFi Switcher", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLightColor(Color.CYAN);

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            // Without POST_NOTIFICATIONS nothing is posted, yet the message was already recorded
            // above.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManagerCompat.notify(S_AWAY_FROM_WIFI_DEVICE_NOTIFICATION_ID, builder.build());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
