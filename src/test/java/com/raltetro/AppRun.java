/*
 * Drives the app under Robolectric for the tests: it resets preferences, starts the ApiServer,
 * logs in through the real login screen and follows the intents each screen starts. The main
 * looper is the shared state, because server replies are delivered on it, so every wait pumps that
 * looper until a condition holds. A test starts with freshStart or loggedIn, then taps views and
 * reads texts and dialogs, and ends with settle so that late replies stay inside that test.
 */
package com.raltetro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.raltetro.stubs.ApiServer;
import com.raltetro.utils.PrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the stand-in server: start, wait for replies, follow intents. */
final class AppRun {

    static final String USER = "ahmed.raza";
    static final String PASSWORD = "Home@2026";

    private AppRun() {
    }


    /** A fresh server and an empty preference store. */
    static ApiServer freshStart() {
        // The device name is set after clearAll, because clearAll would otherwise wipe it before
        // the app reads it.
        PrefUtil.clearAll();
        PrefUtil.setDeviceName("Robolectric Device");
        return ApiServer.start();
    }

    /** Runs the main looper until condition holds (server replies arrive on it), at most 30 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is in wall-clock time: idling the looper advances only Robolectric's clock,
        // while the replies come from real server threads.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            // The condition is checked before any idling, so a condition that already holds
            // returns at once; once 30 s have passed, the assert fails the test with the label.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            // idle runs the messages already due, and idleMainLooper then moves the looper clock
            // on by 100 ms so that delayed posts also run.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still goes on until the condition holds or
                // the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Lets the replies still on their way arrive within the test that sent them: one that lands
     * in the next test finds its session gone and logs that test's user out.
     */
    static void settle() {
        long end = System.currentTimeMillis() + 2000;
        // The condition ignores the app's state, so this always pumps the looper for the full 2 s.
        waitFor("the replies on their way", () -> System.currentTimeMillis() > end);
    }

    /** Waits until activity starts another activity, and returns that intent. */
    static Intent waitForStart(Activity activity) {
        // A one-slot array lets the lambda store the intent it found, since a lambda can capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        waitFor("an activity to start from " + activity.getClass().getSimpleName(), () -> {
            // getNextStartedActivity removes the intent it returns, so the intent is kept here
            // rather than read again later.
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /** Logs in through the app's own login screen and returns the main screen showing the Dashboard. */
    static com.raltetro.Activities.MainActivity loggedIn() {
        freshStart();
        return logIn();
    }

    /** Logs in as USER on the running server (its data as a test left it). */
    static com.raltetro.Activities.MainActivity logIn() {
        return logInKeepingController().get();
    }

    /** Logs in as logIn does, and returns the main screen's controller (to recreate the screen as a rotation does). */
    static ActivityController<com.raltetro.Activities.MainActivity> logInKeepingController() {
        com.raltetro.Activities.LoginActivity login =
                Robolectric.buildActivity(com.raltetro.Activities.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.input_email)).setText(USER);
        ((android.widget.EditText) login.findViewById(R.id.input_password)).setText(PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        // A reply left over from an earlier test may start another screen first: wait for the main one.
        Intent[] toMain = new Intent[1];
        waitFor("the main screen to start", () -> {
            // Intents for other screens are taken off the queue and dropped, so only the start of
            // MainActivity ends the wait.
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(
                    com.raltetro.Activities.MainActivity.class.getName())) {
                toMain[0] = next;
            }
            return toMain[0] != null;
        });
        ActivityController<com.raltetro.Activities.MainActivity> main =
                Robolectric.buildActivity(com.raltetro.Activities.MainActivity.class, toMain[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the dashboard", () -> shown(main.get(), "DashboardFragmentTag"));
        return main;
    }

    /** Whether the fragment under tag is the one in the main container. */
    static boolean shown(androidx.fragment.app.FragmentActivity activity, String tag) {
        androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // A fragment that is in the container but not yet resumed does not count, so callers never
        // read a page that is still in transition.
        return fragment != null && tag.equals(fragment.getTag()) && fragment.isResumed();
    }

    /** The message of the dialog on screen (CustomDialog), or null. */
    static String dialogMessage() {
        // The latest dialog can already be dismissed, hence the isShowing check.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // A showing dialog without message_textview yields null, as no dialog does.
        android.widget.TextView text = dialog.findViewById(R.id.message_textview);
        return text == null ? null : text.getText().toString();
    }

    /** Starts the activity that intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            // The cast is unchecked: if the caller's T differs from the class the intent names,
            // the ClassCastException surfaces where the caller assigns the result.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            // Idling after setup lets the posts made during the activity's start run before the
            // activity is returned.
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text shown by the view with that id under root. */
    static String text(android.view.View root, int id) {
        // Throws if the id is missing under root or its view is not a TextView.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The stand-in server's first account, USER's, as a test may read or change it. */
    static org.json.JSONObject account(ApiServer server) throws org.json.JSONException {
        return server.data().getJSONArray("accounts").getJSONObject(0);
    }

    /**
     * Taps view as a user can: only when it is shown and, once the screen is laid out (a frame
     * passes before a user sees a change), has a width and a height (a 0 px button cannot be tapped).
     */
    static void tap(android.view.View view) {
        // isShown is false if the view or any of its ancestors is not visible or is detached.
        assertTrue("tapped a view that is not shown: " + view, view.isShown());
        if (view.isLayoutRequested()) {
            // A pending layout has not yet given the view its size; advancing the looper 20 ms
            // lets that frame's layout pass run before the size is checked.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue("tapped a view with no width or height: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        // performClick runs the listener at once, but any server reply it triggers arrives later,
        // so callers follow it with a waitFor.
        view.performClick();
    }

    /** Taps a button (okay_button, cancel_button) of the dialog on screen. */
    static void tapDialog(int button) {
        // Throws if no dialog exists or the dialog has no view with that id.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(button));
    }

    /** Taps the okay button of the dialog on screen. */
    static void okay() {
        tapDialog(R.id.okay_button);
    }

    /** The view of the screen in the main container. */
    static android.view.View screen(com.raltetro.Activities.MainActivity main) {
        // Throws if the container holds no fragment or that fragment has no view.
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** The texts of the visible text views under view, in layout order. */
    static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // A hidden view's whole subtree is skipped, so a visible child of a GONE or INVISIBLE
        // parent adds nothing.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return out;
        }
        if (view instanceof android.widget.TextView) {
            // Buttons are TextViews too, so their labels are collected as well.
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                // Depth first and parent before children: a layout holding a title and a button
                // yields the title, then the button label.
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
