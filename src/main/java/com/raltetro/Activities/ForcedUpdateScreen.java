/*
 * Blocks the user on an update screen until the app is updated. onCreate shows the message passed
 * in the "updateMessage" extra, registers a result launcher and wires the button to checkUpdates.
 * checkUpdates asks the Play in-app update service for update info, then either starts an
 * immediate update flow through that launcher or opens the app's store page. The launcher callback
 * re-runs checkUpdates for any result other than cancel or OK, so a failed flow is retried.
 */
package com.raltetro.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.raltetro.R;
import com.raltetro.databinding.ActivityForceUpdateBinding;
import com.raltetro.firebase.FirebaseLogs;

public class ForcedUpdateScreen extends AppCompatActivity {

    private ActivityForceUpdateBinding binding;
    /**
     * Registered in onCreate, as AndroidX requires registration before the activity starts;
     * checkUpdates passes it to startUpdateFlowForResult so the flow's result returns to the
     * callback below.
     */
    private ActivityResultLauncher<IntentSenderRequest> activityResultLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = ActivityForceUpdateBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.background_blue_color));

            // getStringExtra returns null when the extra is absent, and the TextView then shows
            // empty text.
            binding.updateMessage.setText(getIntent().getStringExtra("updateMessage"));

            activityResultLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartIntentSenderForResult(),
                    result -> {
                        // Any other code, such as the library's in-app update failure code, falls
                        // to the else branch and may reopen the update flow.
                        if (result.getResultCode() == RESULT_CANCELED || result.getResultCode() == RESULT_OK) {
                            // Canceled by the user or completed: nothing more to do here.
                        } else {
                            // Any other result: try the update again
                            checkUpdates();
                        }
                    });


            binding.updateButton.setOnClickListener(view -> {
                checkUpdates();
            });

        }catch (Exception e)
        {
            // A failure during setup is only recorded, so the screen can be left without its
            // content or button listener.
            FirebaseLogs.recordException(e);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles results delivered with request code 1; only RESULT_OK leaves this screen.
        if (requestCode == 1)
        {
            Log.i("SPLASH","App Update = " + resultCode);

            if (resultCode != RESULT_OK)
            {
                System.out.println("Update flow failed! Result code: " + resultCode);
            }
            else
            {
                Log.i("SPLASH", "RESULT OK AFTER APP UPDATER");
                // Returns to the splash screen and finishes this one, so Back cannot come back to
                // the update prompt.
                Intent intent = new Intent(ForcedUpdateScreen.this, SplashScreen.class);
                startActivity(intent);
                finish();
            }
        }
    }

    public void checkUpdates() {
        Log.i("checking_updates", "checking_updates");
        // A new manager is created on each call, including each button press.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        // Only a success listener is attached, so if fetching update info fails, no branch below
        // runs and the screen stays as it is.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo ->
        {
            Log.i("update_available","update_available:" + appUpdateInfo.updateAvailability() + "___2");
            // Every other availability state, including no update or an update already in
            // progress, takes the store-page branch instead.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
            {
                try {
                    // Request the update.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                            activityResultLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());

                } catch (Exception e) {
                    Log.i("ForcedUpdateScreen","EXCEPTION IS" + e.getMessage());

                    FirebaseLogs.recordException(e);
                }

            }
            else {
                try {
                    final String appPackageName = getPackageName(); // get the package name of the app
                    // Builds the store details page for this package, so it works for any build's
                    // package name.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.i("ForcedUpdateScreen","EXCEPTION IS" + e.getMessage());

                    FirebaseLogs.recordException(e);
                }

            }
        });
    }

}
