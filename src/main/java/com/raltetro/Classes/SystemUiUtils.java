/*
 * Offers one static helper that gives an activity's window a white navigation bar with dark icons.
 */
package com.raltetro.Classes;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * System bar helpers shared by the pre-login activities.
 */
public class SystemUiUtils {

    /**
     * Makes the navigation bar white and its icons dark. Call after setContentView, since the
     * insets controller works on the window's decor view.
     */
    public static void setLightNavBarBackgroundWithDarkIcons(Activity activity) {
        Window window = activity.getWindow();
        window.setNavigationBarColor(Color.WHITE);
        // A light appearance of true is what makes the bar's icons dark, so they stay visible on
        // white.
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(true);
    }
}
