/*
 * Shows a long-duration snackbar with a fade animation, placed above a given anchor view, with its
 * message text set to 14sp. If the context, message, container or anchor is null, it only logs an
 * error, and any exception while building or showing is logged too.
 */
package com.raltetro.Classes;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.raltetro.R;

public class CustomSnackBar {

    public static void showSnackBar(Context context, String feedbackMessage, View containerView, View snackbaranchorbottom, String snack_Message_type) {
        try {
            if (containerView != null && context != null && feedbackMessage != null && snackbaranchorbottom != null) {
                Snackbar snackbar = Snackbar.make(containerView, feedbackMessage, Snackbar.LENGTH_LONG);
                // Anchoring makes the snackbar sit above the anchor view instead of at the bottom
                // edge of the container.
                snackbar.setAnchorView(snackbaranchorbottom);
                snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE);

                // Set text size (adjust as needed)
                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                // The message TextView is looked up by id inside the snackbar's view. The null
                // check leaves the default size when that id is not found.
                if (textView != null) {
                    textView.setTextSize(14f); // Default text size
                }

                snackbar.show();
            } else {
                Log.e("CustomAlertDialog", "View or context is null");
            }
        } catch (Exception e) {
            Log.e("CustomAlertDialog", "Error showing Snackbar", e);
        }
    }

}
