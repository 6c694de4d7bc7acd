/*
 * Checks whether the device can authenticate with strong or weak biometrics or a device
 * credential, and returns true only when that check succeeds. Every other status code shows a
 * warning dialog through CustomDialog, with a message picked for that status. The caller gets a
 * plain boolean, and the user sees why the check failed. Each dialog has a single okay button, no
 * listeners, and cannot be dismissed by back press or an outside tap.
 */
package com.raltetro.Classes;

import android.content.Context;

import androidx.biometric.BiometricManager;

import com.raltetro.R;

public class BiometricHelperClass {

    public static boolean isBiometricSupported(Context context) {
        boolean isSupported = false;
        BiometricManager biometricManager = BiometricManager.from(context);

        // The three authenticator flags are OR-ed together, so a device credential such as a
        // screen lock can be enough for success even when no biometric is enrolled.
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                isSupported = true;
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                // Dialogs appear only when the context is an Activity that is not finishing,
                // because CustomDialog casts the context before showing.
                CustomDialog.showDialog(context, "warning", context.getString(R.string.biometric_no_hardware_msg), "Okay", null, null, null, false);
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                CustomDialog.showDialog(context, "warning", context.getString(R.string.biometric_hardware_unavailable_msg), "Okay", null, null, null, false);
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                CustomDialog.showDialog(context, "warning", context.getString(R.string.no_biometric_msg), "Okay", null, null, null, false);
                break;
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                CustomDialog.showDialog(context, "warning", context.getString(R.string.biometric_security_msg), "Okay", null, null, null, false);
                break;
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                CustomDialog.showDialog(context, "warning", context.getString(R.string.biometric_incompatible_msg), "Okay", null, null, null, false);
                break;
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                CustomDialog.showDialog(context, "warning", context.getString(R.string.biometric_auth_failed_msg), "Okay", null, null, null, false);
                break;
            default:
                // Any status code not matched above, including ones added by later library
                // releases, lands here.
                CustomDialog.showDialog(context, "warning", context.getString(R.string.biometric_initialization_failed_msg), "Okay", null, null, null, false);
                break;
        }

        // On every non-success path this is false, returned right after the dialog has been
        // requested.
        return isSupported;
    }
}
