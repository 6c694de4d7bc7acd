/*
 * Binds the otp_screen layout, a CardView with a PinView, two texts and an included
 * confirmation-buttons section, to typed fields. The inflate methods create the tree and delegate
 * to bind. bind first finds the included section and wraps it in its own binding, then checks the
 * remaining children and aliases the root as otpLayout. It throws naming the first missing id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.raltetro.R;

public final class OtpScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Stores the nested binding for the included section rather than the raw view, so callers reach
   * its views through this field.
   */
  @NonNull
  public final ConfirmationButtonsBinding confirmationButtons;

  /**
   * PinView comes from the com.chaos.view library; the view under otp must be of that type or bind
   * throws ClassCastException.
   */
  @NonNull
  public final PinView otp;

  @NonNull
  public final CardView otpLayout;

  @NonNull
  public final TextView otpMessage;

  @NonNull
  public final TextView resendOtp;

  private OtpScreenBinding(@NonNull CardView rootView,
      @NonNull ConfirmationButtonsBinding confirmationButtons, @NonNull PinView otp,
      @NonNull CardView otpLayout, @NonNull TextView otpMessage, @NonNull TextView resendOtp) {
    this.rootView = rootView;
    this.confirmationButtons = confirmationButtons;
    this.otp = otp;
    this.otpLayout = otpLayout;
    this.otpMessage = otpMessage;
    this.resendOtp = resendOtp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the parent's layout params apply without adding the view; parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.otp_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.confirmation_buttons;
      // Taken as a plain View because only its id is checked here; its children are bound by
      // ConfirmationButtonsBinding.bind on the next line.
      View confirmationButtons = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButtons == null) {
        break missingId;
      }
      // Runs before the otp lookup, so the included section is bound before otp, otp_message and
      // resend_otp are checked.
      ConfirmationButtonsBinding binding_confirmationButtons = ConfirmationButtonsBinding.bind(confirmationButtons);

      id = R.id.otp;
      PinView otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      // The cast root also fills otpLayout, so a root that is not a CardView throws
      // ClassCastException before otp_message is looked up.
      CardView otpLayout = (CardView) rootView;

      id = R.id.otp_message;
      TextView otpMessage = ViewBindings.findChildViewById(rootView, id);
      if (otpMessage == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      TextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      return new OtpScreenBinding((CardView) rootView, binding_confirmationButtons, otp, otpLayout,
          otpMessage, resendOtp);
    }
    // Only a break reaches this point, so id holds the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
