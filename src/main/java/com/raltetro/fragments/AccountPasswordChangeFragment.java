/*
 * Screen for changing the account password. The inflating method builds the form, retitles the
 * host activity's user id label and wires a submit button plus an eye-icon toggle on each of the
 * three password fields. On submit the inputs are checked in order: empty fields first, then
 * whether new and confirmation match, then strength. Any failure is logged remotely through
 * LoginLogger and the handler stops. Otherwise a non-cancelable progress dialog is shown and a
 * PasswordChangeRequest carrying a success and an error listener is queued. The pDialog field
 * links the submit handler to hidePDialog, and the three public showHide methods repeat the inline
 * toggle logic for the view binding.
 */
package com.raltetro.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import b.m.a.e_2;
import b.v.v;

import com.raltetro.MainActivity;
import com.raltetro.R;
import com.raltetro.app.MyApplication;

import common.api.LoginLogger;
import common.api.password.PasswordChangeErrorListener;
import common.api.password.PasswordChangeRequest;
import common.api.password.PasswordChangeSuccessListener;
import common.api.session.SessionPrefs;
import common.shared.helpers.util.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPasswordChangeFragment extends e_2
{
    public EditText confirmPasswordInput;
    public EditText newPasswordInput;
    public EditText oldPasswordInput;
    /**
     * Set by the submit handler and cleared by hidePDialog; null before the first valid submit and
     * after hidePDialog has dismissed it.
     */
    public ProgressDialog pDialog;
    /**
     * Created once per fragment instance and refilled on each failed submit. Because put replaces
     * the value under an existing key, repeated failures overwrite the same six entries rather
     * than adding new ones.
     */
    public JSONObject logParams = new JSONObject();

    @Override
    public void b(final Bundle bundle) {
        super.b(bundle);
        if (this.h != null) {
            this.h.getString("param1");
            this.h.getString("param2");
        }
    }

    // Removes the progress dialog from the screen when it is showing.
    public void hidePDialog() {
        // A dialog that exists but is no longer showing is left in the field; the submit handler
        // then replaces it with a new one, because its check also accepts a dialog that is not
        // showing.
        if (this.pDialog != null) {
            if (this.pDialog.isShowing()) {
                this.pDialog.dismiss();
                this.pDialog = null;
            }
        }
    }


    /**
     * Inflates the form without attaching it to the container, then sets up the fields and
     * listeners. The host returned by e() is cast to MainActivity to reach its user id label, so
     * this fragment only works inside that activity. The label is set to "Profile" and its
     * compound drawables are cleared.
     */
    @Override
    public View a(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View rootView;
        rootView = layoutInflater.inflate(R.layout.fragment_change_account_password, viewGroup, false);
        ((MainActivity)this.e()).getUserId().setText((CharSequence)"Profile");
        ((MainActivity)this.e()).getUserId().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The three inputs are kept in fields because the submit handler, the touch listeners and
        // the public showHide methods all read them later.
        final  Button button = (Button)rootView.findViewById(R.id.btn_change_password);
        this.oldPasswordInput =  (EditText) rootView.findViewById(R.id.input_old_password);
        this.newPasswordInput =  (EditText) rootView.findViewById(R.id.input_new_password);
        this.confirmPasswordInput = (EditText)rootView.findViewById(R.id.input_confirm_password);

        // Submit handler: it reads all three fields, validates them, and then either logs the
        // failure and returns or shows the dialog and queues the request.
        button.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public void onClick(final View view) {
                // Made on every click but used only on the failure path below.
                final LoginLogger loginLogger = new LoginLogger(AccountPasswordChangeFragment.this.j());
                // Tracked on every tap before any validation, so attempts that fail are counted
                // too.
                MyApplication.getInstance().trackEvent("Password","Account Password Change Request","Account Password Change Request");
                final String oldPassword = AccountPasswordChangeFragment.this.oldPasswordInput.getText().toString();
                final String newPassword = AccountPasswordChangeFragment.this.newPasswordInput.getText().toString();
                // Only the confirmation is trimmed, so a new password with leading or trailing
                // spaces fails the match check below. For example, typing "Abcdefg1 " in both
                // fields compares "Abcdefg1 " with "Abcdefg1".
                final String confirmPassword = AccountPasswordChangeFragment.this.confirmPasswordInput.getText().toString().trim();
                // The pattern holds only lookaheads anchored at the start, so find succeeds when
                // the whole string has a lowercase letter, an uppercase letter, a digit and at
                // least 8 characters. "Abcdefg1" passes, "abcdefg1" fails for lack of an uppercase
                // letter, and "Abc1" fails on length.
                final Pattern pattern = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.{8,})");
                final Matcher matcher = pattern.matcher(newPassword);
                // Each empty check below sets or clears its own field error independently, so
                // every empty field is flagged in one pass instead of stopping at the first.
                boolean valid = true;

                if (oldPassword.isEmpty()) {
                    AccountPasswordChangeFragment.this.oldPasswordInput.setError("Please Enter Old Password");
                    valid = false;
                }else {
                    AccountPasswordChangeFragment.this.oldPasswordInput.setError(null);
                }
                if (newPassword.isEmpty()) {
                    AccountPasswordChangeFragment.this.newPasswordInput.setError("Please Enter New Password");
                    valid = false;
                }
                else {
                    AccountPasswordChangeFragment.this.newPasswordInput.setError(null);
                }
                if (confirmPassword.isEmpty()) {
                    AccountPasswordChangeFragment.this.confirmPasswordInput.setError("Please Confirm Password");
                    valid = false;
                }
                else {
                    AccountPasswordChangeFragment.this.confirmPasswordInput.setError(null);
                }
                // The match and strength checks run only when all three fields are filled. The
                // mismatch branch takes precedence, so a mismatched pair never shows the strength
                // message even when the new password is also weak.
                if (!newPassword.isEmpty() && !confirmPassword.isEmpty() && !oldPassword.isEmpty() && !newPassword.equals(confirmPassword)) {
                    Toast.makeText((Context)AccountPasswordChangeFragment.this.j(), (CharSequence)"New Password and Confirm Password does not match.", Toast.LENGTH_LONG).show();
                    valid = false;
                }
                else if (!newPassword.isEmpty() && !confirmPassword.isEmpty() && !oldPassword.isEmpty() && !matcher.find()) {
                    Toast.makeText((Context)AccountPasswordChangeFragment.this.j(), (CharSequence)"The password must be of minimum 8 characters with aleast one uppercase, one lowercase, and one numeric characters.", Toast.LENGTH_LONG).show();
                    valid = false;
                }

                // Every failure posts the same apiResponseMessage whichever check failed. The
                // handler then returns before any dialog or request is created.
                if (!valid) {
                    try{
                        AccountPasswordChangeFragment.this.logParams.put("userId",SessionPrefs.getUserId());
                        AccountPasswordChangeFragment.this.logParams.put("type","Account");
                        AccountPasswordChangeFragment.this.logParams.put("apiResult","failure");
                        AccountPasswordChangeFragment.this.logParams.put("apiResponse","failure");
                        AccountPasswordChangeFragment.this.logParams.put("apiResponseMessage","Please enter the required fields");
                        AccountPasswordChangeFragment.this.logParams.put("platform","SelfCare Android");
                        loginLogger.postLog(AccountPasswordChangeFragment.this.logParams,"https://mware.example/jmc/cportal_test.php?function=insertPasswordChangeLogs");
                    }catch (JSONException e){
                        // A JSON error is only logged locally; the handler still returns on the
                        // next line.
                        LogUtil.logException(e,e);
                    }
                    return;
                }
                AccountPasswordChangeFragment.this.oldPasswordInput.getText().toString();
                AccountPasswordChangeFragment.this.newPasswordInput.getText().toString();
                AccountPasswordChangeFragment.this.confirmPasswordInput.getText().toString();
                // A new dialog is made only when none is on screen, so an existing visible dialog
                // is reused instead of a second one being stacked. It cannot be cancelled by the
                // user, so it stays until something dismisses it, such as hidePDialog.
                if (AccountPasswordChangeFragment.this.pDialog == null || !AccountPasswordChangeFragment.this.pDialog.isShowing()) {
                    AccountPasswordChangeFragment.this.pDialog = new ProgressDialog(AccountPasswordChangeFragment.this.j());
                    AccountPasswordChangeFragment.this.pDialog.setCancelable(false);
                    AccountPasswordChangeFragment.this.pDialog.setMessage("Please Wait");
                    AccountPasswordChangeFragment.this.pDialog.show();
                }
                // A second logger, shared by the success and error listeners; each listener also
                // receives this fragment.
                final LoginLogger requestLogger = new LoginLogger(AccountPasswordChangeFragment.this.j());
                // In the request's arguments the new password comes before the old one.
                final PasswordChangeRequest request = new PasswordChangeRequest(AccountPasswordChangeFragment.this, 1, "https://myapp.example:81/CustomerPortal/changeAccountPassword_Auth.php", new PasswordChangeSuccessListener(AccountPasswordChangeFragment.this, requestLogger), new PasswordChangeErrorListener(AccountPasswordChangeFragment.this, requestLogger), newPassword, oldPassword);
                request.n_2 = new d.a.b.e_2(100000, 1, 1.0f);
                // Hands the request to the object v.c returns for the host context; nothing in
                // this handler waits for the result.
                v.c(AccountPasswordChangeFragment.this.j()).a(request);
            }
        });

        // Eye-icon toggle for the old password. It acts only on ACTION_UP and only when the raw X
        // position is at or past the threshold LogUtil.rightDrawableStart computes from the right
        // drawable and the field's right edge. Any other touch returns false, so the field keeps
        // its own touch handling.
        this.oldPasswordInput.setOnTouchListener((View.OnTouchListener)new View.OnTouchListener() {
            public boolean onTouch(final View v, final MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    final float rawX = motionEvent.getRawX();
                    final int right = AccountPasswordChangeFragment.this.oldPasswordInput.getRight();
                    // Index 2 of the compound drawables array (left, top, right, bottom) is the
                    // right one. The field needs a right drawable set, because getConstantState is
                    // called on it below.
                    final Drawable drawable = AccountPasswordChangeFragment.this.oldPasswordInput.getCompoundDrawables()[2];

                    if (rawX >= LogUtil.rightDrawableStart(drawable, right)) {
                        final Drawable[] compoundDrawables = AccountPasswordChangeFragment.this.oldPasswordInput.getCompoundDrawables();
                        final Drawable showPasswordDrawable = AccountPasswordChangeFragment.this.q().getDrawable(R.drawable.ic_show_password);

                        // The displayed icon records the visibility state, so no separate flag is
                        // kept. If the show icon is present the text is currently masked, so this
                        // branch reveals it and switches to the hide icon; the else branch does
                        // the reverse.
                        if (compoundDrawables[2].getConstantState().equals(showPasswordDrawable.getConstantState())) {
                            MyApplication.getInstance().trackEvent("Password","Show Password","Show Password");
                            AccountPasswordChangeFragment.this.oldPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_password, 0);
                            AccountPasswordChangeFragment.this.oldPasswordInput.setTransformationMethod((TransformationMethod)HideReturnsTransformationMethod.getInstance());
                        }
                        else {
                            MyApplication.getInstance().trackEvent("Password","Hide Password","Hide Password");
                            AccountPasswordChangeFragment.this.oldPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                            AccountPasswordChangeFragment.this.oldPasswordInput.setTransformationMethod((TransformationMethod)PasswordTransformationMethod.getInstance());
                        }
                        // Consuming the up event keeps the tap on the icon from reaching the
                        // field's own touch handling.
                        return true;
                    }
                }
                return false;
            }
        });
        // Same toggle for the new password, except that View Password is tracked on every touch
        // event this listener receives, including down and move, before the action check.
        this.newPasswordInput.setOnTouchListener((View.OnTouchListener)new View.OnTouchListener() {
            public boolean onTouch(final View v, final MotionEvent motionEvent) {

                MyApplication.getInstance().trackEvent("Password","View Password","View Password");

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    final float rawX = motionEvent.getRawX();
                    final int right = AccountPasswordChangeFragment.this.newPasswordInput.getRight();
                    final Drawable drawable = AccountPasswordChangeFragment.this.newPasswordInput.getCompoundDrawables()[2];

                    if (rawX >= LogUtil.rightDrawableStart(drawable, right)) {
                        final Drawable[] compoundDrawables = AccountPasswordChangeFragment.this.newPasswordInput.getCompoundDrawables();
                        final Drawable showPasswordDrawable = AccountPasswordChangeFragment.this.q().getDrawable(R.drawable.ic_show_password);

                        if (compoundDrawables[2].getConstantState().equals(showPasswordDrawable.getConstantState())) {
                            MyApplication.getInstance().trackEvent("Password","Show Password","Show Password");
                            AccountPasswordChangeFragment.this.newPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_password, 0);
                            AccountPasswordChangeFragment.this.newPasswordInput.setTransformationMethod((TransformationMethod)HideReturnsTransformationMethod.getInstance());
                        }
                        else {
                            MyApplication.getInstance().trackEvent("Password","Hide Password","Hide Password");
                            AccountPasswordChangeFragment.this.newPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                            AccountPasswordChangeFragment.this.newPasswordInput.setTransformationMethod((TransformationMethod)PasswordTransformationMethod.getInstance());
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // Same toggle for the confirmation field, also tracking View Password on every touch event
        // before the action check.
        this.confirmPasswordInput.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(final View v, final MotionEvent motionEvent) {
                MyApplication.getInstance().trackEvent("Password","View Password","View Password");
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    final float rawX = motionEvent.getRawX();
                    final int right = AccountPasswordChangeFragment.this.confirmPasswordInput.getRight();
                    final Drawable drawable = AccountPasswordChangeFragment.this.confirmPasswordInput.getCompoundDrawables()[2];
                    if (rawX >= LogUtil.rightDrawableStart(drawable, right)) {
                        final Drawable[] compoundDrawables = AccountPasswordChangeFragment.this.confirmPasswordInput.getCompoundDrawables();
                        final Drawable showPasswordDrawable = AccountPasswordChangeFragment.this.q().getDrawable(R.drawable.ic_show_password);

                        if (compoundDrawables[2].getConstantState().equals(showPasswordDrawable.getConstantState())) {
                            MyApplication.getInstance().trackEvent("Password","Show Password","Show Password");
                            AccountPasswordChangeFragment.this.confirmPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_password, 0);
                            AccountPasswordChangeFragment.this.confirmPasswordInput.setTransformationMethod((TransformationMethod)HideReturnsTransformationMethod.getInstance());
                        }
                        else {
                            MyApplication.getInstance().trackEvent("Password","Hide Password","Hide Password");
                            AccountPasswordChangeFragment.this.confirmPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                            AccountPasswordChangeFragment.this.confirmPasswordInput.setTransformationMethod((TransformationMethod)PasswordTransformationMethod.getInstance());
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // Returned unattached, as requested from inflate; the caller is responsible for adding it
        // to the container.
        return rootView;
    }


    /**
     * Public copy of the confirmation field's toggle, called from the view binding. It writes a
     * Logcat line on every call but, unlike the inline listener, tracks no View Password event.
     */
    public boolean showHideConfirmPassword(final MotionEvent motionEvent) {
        Log.i("show_hide_pass","show_hide_pass");
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            final float rawX = motionEvent.getRawX();
            final int right = this.confirmPasswordInput.getRight();
            final Drawable drawable = this.confirmPasswordInput.getCompoundDrawables()[2];
            // Same hit test as the inline listeners: only a release at or right of the computed
            // threshold toggles.
            if (rawX >= LogUtil.rightDrawableStart(drawable, right)) {
                final Drawable[] compoundDrawables = this.confirmPasswordInput.getCompoundDrawables();
                final Drawable showPasswordDrawable = this.q().getDrawable(R.drawable.ic_show_password);

                // Seeing the show icon means the text is masked, so this branch reveals it and
                // switches to the hide icon.
                if (compoundDrawables[2].getConstantState().equals(showPasswordDrawable.getConstantState())) {
                    MyApplication.getInstance().trackEvent("Password","Show Password","Show Password");
                    this.confirmPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_password, 0);
                    this.confirmPasswordInput.setTransformationMethod((TransformationMethod)HideReturnsTransformationMethod.getInstance());
                }
                else {
                    MyApplication.getInstance().trackEvent("Password","Hide Password","Hide Password");
                    this.confirmPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                    this.confirmPasswordInput.setTransformationMethod((TransformationMethod)PasswordTransformationMethod.getInstance());
                }
                // True consumes the tap on the icon; any other touch falls through to false below.
                return true;
            }
        }
        return false;
    }

    /**
     * Public copy of the new password field's toggle, called from the view binding. Like the
     * confirmation version, it tracks no View Password event.
     */
    public boolean showHideNewPassword(final MotionEvent motionEvent) {
        Log.i("show_hide_pass","show_hide_pass");
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            final float rawX = motionEvent.getRawX();
            final int right = this.newPasswordInput.getRight();
            final Drawable drawable = this.newPasswordInput.getCompoundDrawables()[2];
            if (rawX >= LogUtil.rightDrawableStart(drawable, right)) {
                final Drawable[] compoundDrawables = this.newPasswordInput.getCompoundDrawables();
                final Drawable showPasswordDrawable = this.q().getDrawable(R.drawable.ic_show_password);

                // Icon comparison decides the direction: the show icon leads to revealing the
                // text, any other drawable leads to masking it again.
                if (compoundDrawables[2].getConstantState().equals(showPasswordDrawable.getConstantState())) {
                    MyApplication.getInstance().trackEvent("Password","Show Password","Show Password");
                    this.newPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_password, 0);
                    this.newPasswordInput.setTransformationMethod((TransformationMethod)HideReturnsTransformationMethod.getInstance());
                }
                else {
                    MyApplication.getInstance().trackEvent("Password","Hide Password","Hide Password");
                    this.newPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                    this.newPasswordInput.setTransformationMethod((TransformationMethod)PasswordTransformationMethod.getInstance());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Public copy of the old password field's toggle. Unlike its inline counterpart, it tracks
     * View Password on every call, before the action check.
     */
    public boolean showHideOldPassword(final MotionEvent motionEvent) {
        Log.i("show_hide_pass","show_hide_pass");
        MyApplication.getInstance().trackEvent("Password","View Password","View Password");
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            final float rawX = motionEvent.getRawX();
            final int right = this.oldPasswordInput.getRight();
            final Drawable drawable = this.oldPasswordInput.getCompoundDrawables()[2];
            if (rawX >= LogUtil.rightDrawableStart(drawable, right)) {
                final Drawable[] compoundDrawables = this.oldPasswordInput.getCompoundDrawables();
                final Drawable showPasswordDrawable = this.q().getDrawable(R.drawable.ic_show_password);

                // A visible show icon means the text is masked, so the text is revealed and the
                // hide icon put in its place.
                if (compoundDrawables[2].getConstantState().equals(showPasswordDrawable.getConstantState())) {
                    MyApplication.getInstance().trackEvent("Password","Show Password","Show Password");
                    this.oldPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_password, 0);
                    this.oldPasswordInput.setTransformationMethod((TransformationMethod)HideReturnsTransformationMethod.getInstance());
                }
                else {
                    MyApplication.getInstance().trackEvent("Password","Hide Password","Hide Password");
                    this.oldPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                    this.oldPasswordInput.setTransformationMethod((TransformationMethod)PasswordTransformationMethod.getInstance());
                }
                return true;
            }
        }
        return false;
    }
}
