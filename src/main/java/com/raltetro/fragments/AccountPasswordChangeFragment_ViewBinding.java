/*
 * Attaches a touch handler to each of the three password inputs of the change-password fragment.
 * Each handler forwards the event to the matching showHide method and returns that method's
 * result, so a touch is consumed only when the method reports a release on the eye icon.
 */
package com.raltetro.fragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;

import c.b.a_2;

import com.raltetro.R;

public class AccountPasswordChangeFragment_ViewBinding implements Unbinder
{
    @SuppressLint({"ClickableViewAccessibility"})
    public AccountPasswordChangeFragment_ViewBinding(final AccountPasswordChangeFragment accountPasswordChangeFragment, final View view) {
        // A view holds a single touch listener, so for each input only whichever of this listener
        // and the one set in the fragment's inflating method is attached later will run.
        a_2.a(view, R.id.input_old_password, "method 'showHideOldPassword'").setOnTouchListener ((View.OnTouchListener) new View.OnTouchListener() {
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                return accountPasswordChangeFragment.showHideOldPassword(motionEvent);
            }
        });
        a_2.a(view, R.id.input_new_password,"method 'showHideNewPassword'").setOnTouchListener ((View.OnTouchListener)new View.OnTouchListener() {
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                return accountPasswordChangeFragment.showHideNewPassword(motionEvent);
            }
        });
        a_2.a(view, R.id.input_confirm_password,"method 'showHideConfirmPassword'").setOnTouchListener ((View.OnTouchListener)new View.OnTouchListener() {
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                return accountPasswordChangeFragment.showHideConfirmPassword(motionEvent);
            }
        });
    }

    /**
     * Empty, so the three touch listeners stay attached after unbind.
     */
    @Override
    public void unbind() {
    }
}
