/*
 * Builds and shows user feedback for an Android screen: a custom error toast, snackbars, a
 * non-cancellable loading dialog, and two configurable alert dialogs inflated from the same
 * custom_alert_dialog layout. The alert methods read a type string that decides which icon and
 * which button group become visible. They wire every button click to the empty callbacks proceed,
 * proceedOnCancel and redirect, so a caller reacts to clicks by overriding those in a subclass.
 * Each alert call reassigns the view fields to the newest dialog's views. Both alert methods cast
 * the stored context to Activity before showing.
 */
package com.raltetro.Classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.R;
import com.raltetro.utils.PrefUtil;

public class CustomAlertDialog {
    /**
     * Message view of the most recently opened alert; both alert methods overwrite it, so it only
     * ever refers to the last dialog built.
     */
    private TextView textMessage;
    private Context mContext;
    /**
     * Animation views looked up in the latest alert layout; this class only ever sets them to
     * VISIBLE and never hides them, so their starting visibility comes from the layout.
     */
    private LottieAnimationView error, success, warning, update;
    private ImageView info;
    private RelativeLayout confirmButtons;
    /**
     * Public so outside code can reach the buttons after a dialog opens, for example to enable
     * proceedButton after the "OTP" type disables it; they point at the last dialog's views.
     */
    public Button okayButton, proceedButton, cancelButton;

    /**
     * The context is stored unchecked. A null context makes showErrorToast and both alert methods
     * do nothing beyond logging or returning, while showLoader dereferences it and fails.
     */
    public CustomAlertDialog(Context context) {
        this.mContext = context;
    }

    public void cancel() {
        // Hook for subclasses; not invoked by this class
    }

    public void proceed() {
        // Called when the confirm button (or, in openDialog, the okay button) is pressed
    }

    public void proceedOnCancel() {
        // Called when the cancel button is pressed
    }

    public void redirect() {
        // Called when the okay button is pressed or the dialog is cancelled
    }

    /**
     * Custom toast error
     */
    public void showErrorToast(String message) {
        // Every step is guarded: a null context, a null inflater or a missing child view is logged
        // or skipped, and any exception is caught and logged, so this method never throws to the
        // caller.
        LayoutInflater inflater = null;
        View toastLayout = null;
        try {
            if (mContext != null) {
                inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    toastLayout = inflater.inflate(R.layout.custom_toast, null);

                    LinearLayout layout = toastLayout.findViewById(R.id.toast_layout_root);
                    if (layout != null)
                        layout.setBackgroundResource(R.drawable.toast_error);

                    ImageView icon = toastLayout.findViewById(R.id.image);
                    if (icon != null)
                        icon.setImageResource(R.drawable.error);

                    TextView toastMessage = toastLayout.findViewById(R.id.text);
                    if (toastMessage != null)
                        toastMessage.setText(message);

                    // The toast is built by hand rather than through makeText so the inflated
                    // error layout, with its error background and icon, becomes its whole view.
                    Toast customToast = new Toast(mContext);
                    customToast.setDuration(Toast.LENGTH_LONG);
                    customToast.setView(toastLayout);
                    customToast.show();
                } else {
                    Log.e("CustomAlertDialog", "LayoutInflater is null");
                }
            } else {
                Log.e("CustomAlertDialog", "Context is null");
            }
        } catch (Exception e) {
            Log.e("CustomAlertDialog", "Error inflating custom toast layout", e);
        }
    }

    /**
     * Snackbar Error
     */
    public void showErrorToast(String message, View view, View container) {
        // Unlike the success, warning and info variants, this one checks for null and catches
        // exceptions, so a null view or context only produces a log entry.
        try {

            if ( view != null && mContext != null ) {
                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
                // The snackbar's own message TextView is found by id and set to 14sp, since
                // setTextSize with one argument uses scaled pixels; a missing view is skipped.
                TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
                if (snackbarText != null) {
                    snackbarText.setTextSize(14);
                }
                snackbar.show();
            } else {
                Log.e("CustomAlertDialog", "View or context is null");
            }
        } catch (Exception e) {
            Log.e("CustomAlertDialog", "Error showing Snackbar", e);
        }
    }


    /**
     * Snackbar Success
     */
    public void showSuccessToast(String message, View view, View container) {
        // Same steps as the error snackbar but without a null check or try block, so a bad view
        // argument or a missing message view fails in the caller's code path.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
        TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarText.setTextSize(14);
        snackbar.show();
    }

    /**
     * Snackbar Warning
     */
    public void showWarningToast(String message, View view, View container) {
        // Built exactly like the success snackbar; nothing here distinguishes a warning visually.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
        TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarText.setTextSize(14);
        snackbar.show();
    }

    /**
     * Snackbar Info
     */
    public void showInfoToast(String message, View view, View container) {
        // Also identical to the success snackbar, with the same lack of guards.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
        TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarText.setTextSize(14);
        snackbar.show();
    }

    /**
     * Returns the loader dialog without showing it; the caller must call show() and later
     * dismiss(), because back presses and outside touches cannot close it.
     */
    public Dialog showLoader() {
        Dialog dialog = new Dialog(mContext);
        // Window features must be requested before content is set, so this comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the inflated loader layout be seen.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.custom_loader, null);
        dialog.setContentView(customView);
        // The window size is set after setContentView so it wraps the loader view and stays
        // centred.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Takes a Spanned so formatted text keeps its styling. Types are matched case-sensitively,
     * except "ProceedForProfile"; an unknown type makes nothing visible here, and a null type
     * throws on the first equals call.
     */
    public void openDialogWithHtml(Spanned dialogMessage, String buttonText, final String dialogType, Boolean cancelable) {
        if (mContext != null) {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View customView = inflater.inflate(R.layout.custom_alert_dialog, null);
            textMessage = customView.findViewById(R.id.tvDescription);
            textMessage.setText(dialogMessage);
            okayButton = customView.findViewById(R.id.btn_okay);
            okayButton.setText(buttonText);
            // Okay closes the dialog and then calls redirect, the same callback the cancel
            // listener uses.
            okayButton.setOnClickListener(v -> {
                dialog.dismiss();
                redirect();
            });

            cancelButton = customView.findViewById(R.id.btn_cancel);
            proceedButton = customView.findViewById(R.id.btn_confirm);
            proceedButton.setText(buttonText);
            // The confirm and cancel buttons close the dialog first, then call proceed or
            // proceedOnCancel.
            proceedButton.setOnClickListener(v -> {
                dialog.dismiss();
                proceed();
            });
            cancelButton = customView.findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(v -> {
                dialog.dismiss();
                proceedOnCancel();
            });
            proceedButton = customView.findViewById(R.id.btn_confirm);
            proceedButton.setText(buttonText);
            proceedButton.setOnClickListener(v -> {
                dialog.dismiss();
                proceed();
            });
            success = customView.findViewById(R.id.lAnimation_success);
            error = customView.findViewById(R.id.lAnimation_error);
            warning = customView.findViewById(R.id.alert);
            info = customView.findViewById(R.id.info);
            confirmButtons = customView.findViewById(R.id.confirm_buttons);
            // Confirm shows the two-button group with the info icon; the single-button types below
            // show only okayButton plus one icon.
            if (dialogType.equals("Confirm")) {
                confirmButtons.setVisibility(View.VISIBLE);
                info.setVisibility(View.VISIBLE);
            } else if (dialogType.equals("Success")) {
                okayButton.setVisibility(View.VISIBLE);
                success.setVisibility(View.VISIBLE);
            } else if (dialogType.equals("Error")) {
                okayButton.setVisibility(View.VISIBLE);
                error.setVisibility(View.VISIBLE);
            } else if (dialogType.equals("Warning")) {
                okayButton.setVisibility(View.VISIBLE);
                warning.setVisibility(View.VISIBLE);
            } else if (dialogType.equals("Info")) {
                // Info resets the message to the default typeface, overriding whatever the layout
                // sets.
                textMessage.setTypeface(Typeface.DEFAULT);
                okayButton.setVisibility(View.VISIBLE);
                info.setVisibility(View.VISIBLE);
            } else if (dialogType.equals("InfoSafeWeb")) {
                okayButton.setVisibility(View.VISIBLE);
                // The auto-link mask is set before the text is assigned again, so web addresses in
                // the message are linked; LinkMovementMethod then makes those links respond to
                // taps.
                textMessage.setAutoLinkMask(Linkify.WEB_URLS);
                textMessage.setText(dialogMessage);
                textMessage.setMovementMethod(LinkMovementMethod.getInstance());
                textMessage.setTextSize(16);
                textMessage.setTypeface(Typeface.DEFAULT);
                info.setVisibility(View.VISIBLE);
            } else if (dialogType.equalsIgnoreCase("ProceedForProfile")) {
                info.setVisibility(View.VISIBLE);
                confirmButtons.setVisibility(View.VISIBLE);
                // Padding values are in pixels, so their on-screen size varies with screen
                // density.
                cancelButton.setPadding(20, 30, 20, 30);
                proceedButton.setPadding(40, 30, 40, 30);
                textMessage.setTypeface(Typeface.DEFAULT);
            }
            dialog.setContentView(customView);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // The Boolean is unboxed, so null throws; one flag controls both the back button and
            // outside touches.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            // Runs only on a real cancel (back press or outside tap when cancelable), because
            // dismiss() in the button handlers does not fire it, so redirect is not called twice.
            dialog.setOnCancelListener(dialog12 -> {
                Log.i("A", "CANCELLED");
                redirect();
            });
            dialog.create();
            try {
                // The cast requires an Activity context; any other context throws
                // ClassCastException, which is caught below. Skipping a finishing Activity avoids
                // showing into a window that is going away.
                if (!((Activity) mContext).isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                Log.i("dialog", "ERROR IN SHOWING DIALOG" + e);
                // The failure is reported to Crashlytics with the stored user ID attached, and the
                // dialog is simply not shown.
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Same structure as openDialogWithHtml but takes plain text, supports more types and fills the
     * screen width. Most types match case-insensitively, but "InfoCall", "NayaTvConfirmation" and
     * "InfoProfile" need exact case.
     */
    public void openDialog(String dialogMessage, String buttonText, final String dialogType, Boolean cancelable) {
        if (mContext != null) {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View customView = inflater.inflate(R.layout.custom_alert_dialog, null);
            confirmButtons = customView.findViewById(R.id.confirm_buttons);
            textMessage = customView.findViewById(R.id.tvDescription);
            textMessage.setText(dialogMessage);
            okayButton = customView.findViewById(R.id.btn_okay);
            okayButton.setText(buttonText);
            // Unlike the HTML variant, okay calls both callbacks, redirect first and then proceed,
            // so overriding either runs on a single tap.
            okayButton.setOnClickListener(v -> {
                dialog.dismiss();
                redirect();
                proceed();
            });

            proceedButton = customView.findViewById(R.id.btn_confirm);
            proceedButton.setText(buttonText);
            proceedButton.setOnClickListener(v -> {
                dialog.dismiss();
                proceed();
            });
            cancelButton = customView.findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(v -> {
                dialog.dismiss();
                proceedOnCancel();
            });
            success = customView.findViewById(R.id.lAnimation_success);
            error = customView.findViewById(R.id.lAnimation_error);
            warning = customView.findViewById(R.id.alert);
            info = customView.findViewById(R.id.info);
            // The update animation is only looked up here; the HTML variant never shows it.
            update = customView.findViewById(R.id.update);

            if (dialogType.equalsIgnoreCase("Confirm")) {
                confirmButtons.setVisibility(View.VISIBLE);
                info.setVisibility(View.VISIBLE);
            } else if (dialogType.equalsIgnoreCase("Success")) {
                okayButton.setVisibility(View.VISIBLE);
                success.setVisibility(View.VISIBLE);
            } else if (dialogType.equalsIgnoreCase("Error")) {
                okayButton.setVisibility(View.VISIBLE);
                error.setVisibility(View.VISIBLE);
            } else if (dialogType.equalsIgnoreCase("Warning")) {
                okayButton.setVisibility(View.VISIBLE);
                warning.setVisibility(View.VISIBLE);
                // Warning also enlarges the okay button's padding, given in pixels.
                okayButton.setPadding(40, 30, 40, 30);
            } else if (dialogType.equalsIgnoreCase("Info")) {
                okayButton.setVisibility(View.VISIBLE);
                info.setVisibility(View.VISIBLE);
            } else if (dialogType.equals("InfoCall")) {
                okayButton.setVisibility(View.VISIBLE);
                info.setVisibility(View.VISIBLE);
                // InfoCall links phone numbers instead of web addresses; the text is set again
                // after the mask so the links are created.
                textMessage.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                textMessage.setText(dialogMessage);
                textMessage.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (dialogType.equals("NayaTvConfirmation")) {
                confirmButtons.setVisibility(View.VISIBLE);
                textMessage.setAutoLinkMask(Linkify.WEB_URLS);
                textMessage.setText(dialogMessage);
                // NayaTvConfirmation colours its links brown_orange and pairs the warning icon
                // with the confirm and cancel buttons.
                textMessage.setLinkTextColor(ContextCompat.getColor(mContext, R.color.brown_orange));
                textMessage.setMovementMethod(LinkMovementMethod.getInstance());
                textMessage.setTextSize(16);
                textMessage.setTypeface(Typeface.DEFAULT);
                warning.setVisibility(View.VISIBLE);
            } else if (dialogType.equalsIgnoreCase("Proceed")) {
                info.setVisibility(View.VISIBLE);
                confirmButtons.setVisibility(View.VISIBLE);
                cancelButton.setPadding(20, 30, 20, 30);
                proceedButton.setPadding(40, 30, 40, 30);
            } else if (dialogType.equalsIgnoreCase("ProceedExitLag")) {
                // ProceedExitLag shows the success animation with both buttons; the cancel button
                // is relabelled "OKAY" but still calls proceedOnCancel.
                success.setVisibility(View.VISIBLE);
                confirmButtons.setVisibility(View.VISIBLE);
                cancelButton.setText("OKAY");
                textMessage.setTextSize(16);
                textMessage.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                cancelButton.setPadding(20, 30, 20, 30);
                proceedButton.setPadding(40, 30, 40, 30);
            } else if (dialogType.equalsIgnoreCase("ProceedWithTrackComplaint")) {
                info.setVisibility(View.VISIBLE);
                confirmButtons.setVisibility(View.VISIBLE);
                // ProceedWithTrackComplaint likewise relabels cancel to "OKAY" while keeping its
                // proceedOnCancel action.
                cancelButton.setText("OKAY");
                cancelButton.setPadding(20, 30, 20, 30);
                proceedButton.setPadding(40, 30, 40, 30);
            } else if (dialogType.equalsIgnoreCase("OTP")) {
                info.setVisibility(View.VISIBLE);
                confirmButtons.setVisibility(View.VISIBLE);
                cancelButton.setPadding(20, 30, 20, 30);
                proceedButton.setPadding(40, 30, 40, 30);
                // OTP starts with the confirm button disabled and greyed by a drawable; nothing in
                // this class re-enables it, so outside code must do so through proceedButton.
                proceedButton.setEnabled(false);
                proceedButton.setBackgroundResource(R.drawable.btn_disabled_blue);
            } else if (dialogType.equals("InfoProfile")) {
                okayButton.setVisibility(View.VISIBLE);
                info.setVisibility(View.VISIBLE);
                // InfoProfile and update both enlarge the message to 16sp and add 13px horizontal
                // padding.
                textMessage.setTypeface(Typeface.DEFAULT);
                textMessage.setTextSize(16);
                textMessage.setPadding(13, 0, 13, 0);
                textMessage.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);

            } else if (dialogType.equalsIgnoreCase("update")) {
                // update shows its own animation with the single okay button.
                update.setVisibility(View.VISIBLE);
                okayButton.setVisibility(View.VISIBLE);
                textMessage.setTextSize(16);
                textMessage.setPadding(13, 0, 13, 0);
                textMessage.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            dialog.setContentView(customView);
            // Width is MATCH_PARENT here, so these dialogs span the screen, whereas
            // openDialogWithHtml wraps its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            // As in the HTML variant, only a back press or outside tap reaches this listener, and
            // it calls redirect.
            dialog.setOnCancelListener(dialog1 -> {
                Log.i("A", "CANCELLED");
                redirect();
            });
            dialog.create();
            try {
                // Same Activity cast and finishing check as above; failures are logged and sent to
                // Crashlytics rather than thrown.
                if (!((Activity) mContext).isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                Log.i("dialog", "ERROR IN SHOWING DIALOG" + e);
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
