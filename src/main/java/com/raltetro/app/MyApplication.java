/*
 * Runs first in the process. onCreate stores the application context in a static field, read
 * through getAppContext, and initialises Firebase and OneSignal.
 */
package com.raltetro.app;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;

/**
 * The app's Application class, named in the manifest. It holds the application context for
 * classes that have none (PrefUtil) and starts Firebase and OneSignal once per process.
 */
public class MyApplication extends Application {

    /**
     * Passed to OneSignal.initWithContext in onCreate to choose which OneSignal app this client
     * joins.
     */
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    /**
     * Set in onCreate, before any activity, service or receiver of the process runs.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so keeping it in a static field
        // holds no activity in memory.
        appContext = getApplicationContext();

        // Crashlytics and Analytics (FirebaseLogs) need the default app, set up from the project's
        // google-services values.
        FirebaseApp.initializeApp(this);

        // Must run before any OneSignal.login or getUser call (SplashScreen, LoginActivity).
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
