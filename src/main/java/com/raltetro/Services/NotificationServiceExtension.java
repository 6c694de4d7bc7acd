/*
 * Filters and reshapes incoming OneSignal pushes before they are shown. onNotificationReceived
 * suppresses every push while the user is logged out. Otherwise it reads the payload's additional
 * data and, for a category listed in the stored notification categories, raises the
 * new-notification count and broadcasts BROADCAST_ACTION. It replaces the default display of ONT
 * RED and ONT OFF alerts with its own notification on the RalteTro channel, hides PROMOTION pushes
 * when push is disabled, and cancels an earlier notification on a dismiss action. Exceptions are
 * recorded through FirebaseLogs and otherwise swallowed.
 */
package com.raltetro.Services;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;
import com.onesignal.notifications.IDisplayableMutableNotification;
import com.onesignal.notifications.INotificationReceivedEvent;
import com.onesignal.notifications.INotificationServiceExtension;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationServiceExtension implements  INotificationServiceExtension{

    /**
     * Action of the intent broadcast from newNotificationWorking each time the new-notification
     * count is raised.
     */
    public static final String BROADCAST_ACTION = "com.raltetro.Services.NotificationServiceExtension";
    /**
     * Registers the RalteTro channel that the app-built ONT notifications are posted to; it runs
     * before each such post, and registering an existing id again does not create a second
     * channel.
     */
    private void createNotificationChannel(Context context) {
        // Notification channels only exist on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "RalteTro";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("RalteTro", name, importance);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Parses the stored categories as a JSON array and, on the first case-insensitive match, adds
     * one to the new-notification count and broadcasts intent. The break stops duplicates from
     * counting twice: stored entries "ONT RED" and "ont red" with category "Ont Red" still add
     * just 1. A stored value that does not parse as a JSON array throws, is recorded, and leaves
     * the count unchanged.
     */
    private void newNotificationWorking(String category, Context context, Intent intent){
        try {
            Log.i("NOTIFICATION", "NOTIFICATION CATEGORIES ARE " + PrefUtil.getNotificationCategories());
            //categories are compared ignoring case
            JSONArray notificationCategories = new JSONArray(PrefUtil.getNotificationCategories());
            for(int index = 0; index < notificationCategories.length(); index++){
                if (notificationCategories.getString(index).equalsIgnoreCase(category)){
                    Log.i("SERVICE","IN NOTIFICATION RECEIVED");
                    PrefUtil.setNewNotificationCount(PrefUtil.getNewNotificationCount() + 1);
                    //after updating the new notification count, let any listening screen know
                    context.sendBroadcast(intent);
                    break;
                }
            }
        }catch (Exception exception){
            FirebaseLogs.recordException(exception);
        }
    }


    @Override
    public void onNotificationReceived(INotificationReceivedEvent event) {
        try {
            // Built up front but sent only when newNotificationWorking finds a matching category.
            Intent intent = new Intent(NotificationServiceExtension.BROADCAST_ACTION);
            IDisplayableMutableNotification notification = event.getNotification();

            Context context = event.getContext();
            JSONObject payload = notification.getAdditionalData();

            Log.i("h", "PAYLOAD OF NOTIFICATION IS " + payload);

            // Logged-out users see nothing: the else branch suppresses the display of every push.
            if (PrefUtil.isLoggedIn()){
                if (payload != null) {
                    // optString with a null fallback returns null for each absent key, which the
                    // null checks below rely on.
                    String category = payload.optString("category", null);
                    String action = payload.optString("action", null);
                    String message = payload.optString("MESSAGE", null);
                    String notificationId = payload.optString("NOTIFID", null);
                    String alarmId = payload.optString("alarmid", null);

                    Log.i("NOTIFICATION", "PAYLOAD DATA " + payload);
                    Log.i("NOTIFICATION", "PAYLOAD DATA IS " + category + action + message + notificationId + alarmId);

                    // Without a category no count is raised and the default display stays, unless
                    // the dismiss branch below suppresses it.
                    if (category != null){
                        newNotificationWorking(category, context, intent);

                        if (category.equalsIgnoreCase("ONT RED") || category.equalsIgnoreCase("ONT OFF")) {
                            // ONT alerts are built and shown by the app instead of the default display
                            Log.i("NOTIFICATION", "NOTIFICATION BODY IS" + notification.getBody());
                            Log.i("NOTIFICATION", "NOTIFICATION HEADING IS" + notification.getTitle());
                            // An ONT alert without NOTIFID keeps the default display, because both
                            // the request code and the notification id come from that value.
                            if (notificationId != null) {
                                // Display is suppressed before the id is parsed, so a non-numeric
                                // NOTIFID throws NumberFormatException below, lands in the outer
                                // catch, and the alert is shown neither way.
                                event.preventDefault();

                                createNotificationChannel(context);
                                Intent intentNotif = new Intent(context, MainActivity.class);
                                intentNotif.putExtra("source", "notification");
                                intentNotif.putExtra("category", category);
                                intentNotif.putExtra("action", action);
                                intentNotif.putExtra("message", message);
                                intentNotif.putExtra("notificationId", notificationId);
                                intentNotif.putExtra("alarmId", alarmId);
                                // When the key is absent, the extra is the string "true", not a
                                // boolean.
                                intentNotif.putExtra("SHOW_PREREQUISITE_ALERT", payload.optString("SHOW_PREREQUISITE_ALERT", "true"));
                                // CLEAR_TOP with SINGLE_TOP hands this intent to a MainActivity
                                // already at the top instead of starting another instance.
                                intentNotif.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                Log.i("NOTIFICATION", "PAYLOAD DATA 1 IS " + category + action + message + notificationId);

                                // The notification id as request code gives each alert its own
                                // PendingIntent, so FLAG_UPDATE_CURRENT refreshes extras only for
                                // a repeat of the same id; alerts 41 and 42 keep separate category
                                // and message extras.
                                PendingIntent pendingIntent = PendingIntent.getActivity(context, Integer.parseInt(notificationId),
                                        intentNotif, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"RalteTro")
                                        .setSmallIcon(R.drawable.notification_icon)
                                        .setContentTitle(notification.getTitle())
                                        .setContentText(notification.getBody())
                                        .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getBody()))
                                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                        .setContentIntent(pendingIntent);

                                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

                                // From Android 13, posting needs the POST_NOTIFICATIONS
                                // permission; without it nothing is posted, and the default
                                // display was already suppressed.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                                        // This tag and id pair is what the dismiss branch later
                                        // cancels by.
                                        notificationManager.notify("RalteTro", Integer.parseInt(notificationId), builder.build());
                                        Log.i("SERVICE", "NOTIFICATION PUBLISHED");
                                    }
                                } else {
                                    notificationManager.notify("RalteTro", Integer.parseInt(notificationId), builder.build());
                                }
                            }
                        } else if (category.equalsIgnoreCase("PROMOTION")) {
                            // Promotions keep the default display unless push notifications are
                            // turned off in preferences.
                            if ( ! PrefUtil.isPushNotificationEnabled()) {
                                event.preventDefault();
                            }
                        }
                    }


                    //a dismiss action cancels the earlier notification with the same id
                    if (action != null && action.equalsIgnoreCase("dismiss") && notificationId != null ){
                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                        // Uses the same RalteTro tag and parsed id as the posts above. This check
                        // runs after the category handling, whatever the category, and
                        // preventDefault keeps the dismiss push itself from showing.
                        notificationManager.cancel("RalteTro", Integer.parseInt(notificationId));
                        event.preventDefault();
                    }
                }
            } else {
                event.preventDefault();
            }


        }catch (Exception exception){
            // Catches every failure here, such as a non-numeric NOTIFID, and only records it;
            // preventDefault may or may not have run by then.
            FirebaseLogs.recordException(exception);
        }
    }
}
