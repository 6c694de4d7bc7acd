/*
 * Installs, after the app's own startup, a default uncaught-exception handler that only logs the
 * error as a warning, with the failing thread's name.
 */
package com.raltetro.app;

import android.util.Log;

/**
 * The app under Robolectric (which picks Test + the Application's name). On a device an uncaught
 * exception ends the app's process; Crashlytics' handler does that with System.exit, which here
 * would end the whole test JVM. Background threads of the libraries that outlive a test are only
 * logged instead.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        // Runs first so that the handler set below replaces any handler the app's startup
        // installs.
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) ->
                Log.w("TestMyApplication", "uncaught in " + thread.getName(), error));
    }
}
