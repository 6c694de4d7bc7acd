/*
 * Builds and shows one alert dialog from a bound layout: an animation chosen by message type, the
 * message, an okay button and an optional cancel button. Each button closes the dialog before
 * calling its listener. Only one dialog is tracked, in a static field. Each show call first
 * dismisses the current one and then replaces the reference, and dismissDialog acts on whatever is
 * current. showDialogWithHTML follows the same steps but renders the message as HTML at a fixed
 * text size and returns nothing. Errors are logged, never thrown to the caller.
 */
package com.raltetro.Classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.raltetro.R;
import com.raltetro.databinding.CustomDialogBinding;
import com.raltetro.firebase.FirebaseLogs;

import java.util.Objects;

public class CustomDialog {

    /**
     * Shared by every caller and every show method. It holds the last dialog built, and with it
     * that dialog's context, until the next show call replaces it.
     */
    static Dialog dialog;

    /**
     * Only the lowercase and capitalised spellings match; for example "WARNING" or "alert" falls
     * through to the info animation. A null type throws NullPointerException from the string
     * switch.
     */
    public static int getAnimationResourceId(String message_type) {

        int animationResId = R.raw.info;
        switch (message_type) {
            case "success":
            case "Success":
                animationResId = R.raw.approved;
                break;
            case "Info":
            case "info":
                // "info" keeps the default set above.
                break;
            case "Warning":
            case "warning":
                animationResId = R.raw.exclamation;
                break;
            case "error":
            case "Error":
                animationResId = R.raw.cross;
                break;
        }
        return animationResId;
    }

    // Listener interfaces
    public interface OkayButtonClickListener {
        void onOkayClicked();
    }

    public interface CancelButtonClickListener {
        void onCancelClicked();
    }

    /**
     * Returns the static field rather than a local. With a null context the result is the previous
     * dialog, or null if none was ever built. If building fails after the field is assigned, the
     * result is the partly built dialog.
     */
    public static Dialog showDialog(Context context, String messageType, CharSequence message, String okayButtonText, String cancelButtonText, @Nullable OkayButtonClickListener okayButtonListener, @Nullable CancelButtonClickListener cancelButtonListener, boolean cancelable) {
        if (context != null) {
            try {
                // Dismissing first keeps a single dialog on screen, since the field is overwritten
                // next and the old dialog could no longer be reached through this class.
                dismissDialog();
                dialog = new Dialog(context);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);

                CustomDialogBinding binding = CustomDialogBinding.inflate(LayoutInflater.from(context));
                dialog.setContentView(binding.getRoot());
                // A transparent window background means only the inflated layout's own background
                // is drawn, not the default dialog frame.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                binding.animationView.setAnimation(getAnimationResourceId(messageType));

                binding.messageTextview.setText(message);
                binding.okayButton.setText(okayButtonText);

                // Only null hides the cancel button; an empty string still shows it with no text.
                if (cancelButtonText != null) {
                    binding.cancelButton.setText(cancelButtonText);
                    binding.cancelButton.setVisibility(View.VISIBLE);
                    binding.cancelButton.setOnClickListener(view -> {
                        // Dismissing before the listener runs matters here. If the listener opens
                        // a new dialog through this class, the static field already points to the
                        // new one, and dismissing afterwards would close it.
                        dialog.dismiss();
                        if (cancelButtonListener != null) {
                            cancelButtonListener.onCancelClicked();
                        }
                    });
                } else {
                    binding.cancelButton.setVisibility(View.GONE);
                }

                binding.okayButton.setOnClickListener(view -> {
                    dialog.dismiss();
                    if (okayButtonListener != null) {
                        okayButtonListener.onOkayClicked();
                    }
                });

                // With cancelable false, back presses and outside taps do nothing, so only the
                // buttons close the dialog.
                dialog.setCancelable(cancelable); // Set dialog cancel ability based on the variable
                dialog.setCanceledOnTouchOutside(cancelable); // Set dialog cancellation on outside touch based on the variable
                try {
                    // The cast needs an Activity. Any other Context throws ClassCastException,
                    // which the catch below records, so the dialog is built but never shown. A
                    // finishing Activity is skipped so no window is added during teardown.
                    if (!((Activity) context).isFinishing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    Log.i("dialog", "ERROR IN SHOWING DIALOG" + e);
                    FirebaseLogs.recordException(e);
                }
            } catch (Exception e) {
                // Handle exceptions here
                Log.e("CustomDialog", "An error occurred: " + e.getMessage(), e);
            }
        }
        return dialog;
    }

    /**
     * Unlike showDialog, this returns nothing. Callers needing the dialog must go through
     * dismissDialog or the shared field.
     */
    public static void showDialogWithHTML(Context context, String messageType, CharSequence message, String okayButtonText, String cancelButtonText, @Nullable OkayButtonClickListener okayButtonListener, @Nullable CancelButtonClickListener cancelButtonListener, boolean cancelable) {
        if (context != null) {
            try {
                dismissDialog();
                dialog = new Dialog(context);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);

                CustomDialogBinding binding = CustomDialogBinding.inflate(LayoutInflater.from(context));
                dialog.setContentView(binding.getRoot());
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                binding.animationView.setAnimation(getAnimationResourceId(messageType));

                // A null message throws here on toString(). The outer catch logs it, and nothing
                // is shown.
                binding.messageTextview.setText(formatMessage(message.toString()));
                // This fixed 14sp size overrides whatever size the layout gives the message view.
                binding.messageTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                binding.okayButton.setText(okayButtonText);

                if (cancelButtonText != null) {
                    binding.cancelButton.setText(cancelButtonText);
                    binding.cancelButton.setVisibility(View.VISIBLE);
                    binding.cancelButton.setOnClickListener(view -> {
                        dialog.dismiss();
                        if (cancelButtonListener != null) {
                            cancelButtonListener.onCancelClicked();
                        }
                    });
                } else {
                    binding.cancelButton.setVisibility(View.GONE);
                }

                binding.okayButton.setOnClickListener(view -> {
                    dialog.dismiss();
                    if (okayButtonListener != null) {
                        okayButtonListener.onOkayClicked();
                    }
                });

                dialog.setCancelable(cancelable); // Set dialog cancel ability based on the variable
                dialog.setCanceledOnTouchOutside(cancelable); // Set dialog cancellation on outside touch based on the variable
                try {
                    if (!((Activity) context).isFinishing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    Log.i("dialog", "ERROR IN SHOWING DIALOG" + e);
                    FirebaseLogs.recordException(e);
                }
            } catch (Exception e) {
                // Handle exceptions here
                Log.e("CustomDialog", "An error occurred: " + e.getMessage(), e);
            }
        }
    }

    private static CharSequence formatMessage(String message) {
        // Raw newlines are turned into <br> first because HTML parsing collapses them into spaces.
        // For example, "Line one\nLine two" then renders as two lines.
        message = message.replace("\n", "<br>");
        return HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }


    // Method to dismiss the currently shown dialog
    public static void dismissDialog() {
        try {
            // Does nothing when no dialog was built or it is already hidden. Failures are recorded
            // in FirebaseLogs instead of being thrown.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

}
