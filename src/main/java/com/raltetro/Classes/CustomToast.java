/*
 * Shows a plain long-duration system toast with the message. A null context or a failure while
 * showing only produces a log entry.
 */
package com.raltetro.Classes;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class CustomToast {


    public static void showToast(Context context, String message, String message_type) {
        try {
            if (context != null) {
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                toast.show();

            } else {
                Log.e("CustomAlertDialog", "Context is null");
            }
        } catch (Exception e) {
            Log.e("CustomAlertDialog", "Error inflating custom toast layout", e);
        }
    }
}
