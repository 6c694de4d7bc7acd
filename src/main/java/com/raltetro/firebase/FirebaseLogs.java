/*
 * Static helpers that send caught errors to Crashlytics and screen views and named events to
 * Analytics, fetching the SDK instance on each call. Error reports and plain events first tag the
 * SDK with the user ID stored in PrefUtil.
 */
package com.raltetro.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.utils.PrefUtil;

public class FirebaseLogs {
    public static void recordException(Throwable th) {
        // The ID is trimmed and set before recording, so the report carries it.
        FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID().trim());
        FirebaseCrashlytics.getInstance().recordException(th);

    }
    public static void trackScreenView(Context context,String screenName, String screenClass) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }
    public static void trackEvent(Context context,String eventName) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        // Unlike the Crashlytics path, the ID is passed untrimmed, and the event is logged with an
        // empty parameter bundle.
        mFirebaseAnalytics.setUserId(PrefUtil.getUserID());
        mFirebaseAnalytics.logEvent(eventName, params);
    }

}
