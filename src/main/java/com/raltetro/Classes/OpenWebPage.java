/*
 * Opens a link in whatever app handles a view intent for it. When no app can handle the link, it
 * shows a no-browser warning; any other failure shows a generic warning. Both cases are also
 * recorded in FirebaseLogs.
 */
package com.raltetro.Classes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;

public class OpenWebPage {

    public static void openWebPage(Context context, String link) {
        try {
            // Uri.parse does not validate the link, so a bad link usually surfaces as
            // ActivityNotFoundException. Starting from a non-Activity context without a new-task
            // flag throws instead and lands in the general catch.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // Handle exception: Check browser availability
            Log.i("OpenWebPage", "EXCEPTION IS" + e.getMessage());
            FirebaseLogs.recordException(e);
            CustomDialog.showDialog(context, "warning", context.getString(R.string.no_browser_msg), "OKAY", null, null, null, false);
        } catch (Exception e) {
            // Handle other exceptions
            FirebaseLogs.recordException(e);
            CustomDialog.showDialog(context, "warning", context.getString(R.string.unable_to_open_web_page_msg), "Okay", null, null, null, false);
        }
    }

}
