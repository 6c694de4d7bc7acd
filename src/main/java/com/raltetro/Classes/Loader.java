/*
 * Shows and hides a blocking progress dialog built from the custom_loader layout: untitled, with a
 * transparent background, centred and sized to its content. Each Loader holds at most one dialog.
 * show reuses it while the reference exists, and hide dismisses it and clears the reference so the
 * next show builds a new one. The context must be an Activity for the dialog to appear, and
 * exceptions are recorded in FirebaseLogs.
 */
package com.raltetro.Classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;

public class Loader {
    private Dialog progressDialog;
    Context context;

    public Loader(Context context) {
        this.context = context;
    }


    public void show() {
        try {

            if (progressDialog == null) {
                progressDialog = new Dialog(context);
            }
            if (!progressDialog.isShowing()) {
                // requestWindowFeature has to come before setContentView below, or the platform
                // throws.
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                View customLayout = ((LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_loader, null);
                progressDialog.setContentView(customLayout);
                progressDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                progressDialog.getWindow().setGravity(Gravity.CENTER);
                // Back presses and outside taps cannot close it, so the dialog stays until hide()
                // is called.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                try {
                    if (!((Activity) context).isFinishing()) {
                        progressDialog.show();
                    }
                } catch (Exception e) {
                    Log.i("h", "Exception " + e);
                    FirebaseLogs.recordException(e);
                }
            }
        } catch (Exception e) {
            // Record the failure if the loader cannot be shown
            FirebaseLogs.recordException(e);

        }
    }

    public void hide() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                // When the Activity is finishing, dismiss is skipped, but the reference is still
                // cleared below, so a later show builds a fresh dialog.
                if (!((Activity) context).isFinishing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        } catch (Exception e) {
            Log.i("h", "EXCEPTION HERE " + e);
            FirebaseLogs.recordException(e);
        }
    }
}
