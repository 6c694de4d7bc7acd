/*
 * Drives the app once through its start path and writes a screenshot at each stop: the splash, the
 * filled-in login form, and whichever of the dashboard or the installation tracker the account
 * reaches. Each step waits through AppRun for the next started activity or shown fragment before
 * drawing. save lays the window out at a fixed 480 by 960 size, so every image has the same
 * dimensions.
 */
package com.raltetro;

import static com.raltetro.AppRun.tap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.raltetro.Activities.MainActivity;
import com.raltetro.Activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): launches SplashScreen under Robolectric with the stand-in server up,
 * logs in as an account of stubs/data.json and saves a PNG of each screen it reaches under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        AppRun.freshStart();
        // Built visible, so the window is attached before the first screenshot is drawn from it.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().visible().get();
        save(splash, "1-splash");
        // The splash starts the login screen itself; waitForStart hands back that intent so the
        // test can create the activity.
        Intent toLogin = AppRun.waitForStart(splash);

        // The credentials can be replaced with the user and password system properties; without
        // them AppRun's account is used.
        Activity login = AppRun.launch(toLogin);
        ((EditText) login.findViewById(R.id.input_email)).setText(System.getProperty("user", AppRun.USER));
        ((EditText) login.findViewById(R.id.input_password)).setText(System.getProperty("password", AppRun.PASSWORD));
        save(login, "2-login");
        tap(login.findViewById(R.id.btn_login));

        // The intent started by login is launched as MainActivity; any other target would fail the
        // assignment's cast.
        MainActivity main = AppRun.launch(AppRun.waitForStart(login));
        // A new customer whose installation is in progress lands on the installation tracker instead.
        AppRun.waitFor("the dashboard", () -> AppRun.shown(main, "DashboardFragmentTag")
                || AppRun.shown(main, "InstallationStatusFragmentTag"));
        // The condition already holds, so this only adds one pass of AppRun.waitFor before the
        // screen is drawn.
        AppRun.waitFor("a quiet moment", () -> true);
        // The wait above accepted either tag, so the file name records which screen was reached.
        save(main, AppRun.shown(main, "DashboardFragmentTag") ? "3-dashboard" : "3-installation-tracker");
    }

    /** Draws the activity's window into target/screens/NAME.png (480 x 960). */
    static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Exact measure specs force the full size whatever the window reports, and layout then
        // places the tree at the origin; without both, draw could paint nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 960);
        Bitmap bitmap = Bitmap.createBitmap(480, 960, Bitmap.Config.ARGB_8888);
        // The class's native graphics mode makes the canvas hold real pixels.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is not checked; a folder that cannot be made surfaces as the
        // stream's IOException.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality 100 has no effect; a file of the same name is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
