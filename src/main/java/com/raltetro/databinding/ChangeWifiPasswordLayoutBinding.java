/*
 * Gives typed access to the Wi-Fi password change form's views. Both inflate overloads end in
 * bind, which looks up nine children by id under the root and reuses the root itself as
 * passwordChangeLayout. The instance is built only when every lookup succeeds, so no field is ever
 * null. A layout missing any of the ids fails in bind with a NullPointerException naming the first
 * missing one in field order.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.R;

/**
 * Holds the change_wifi_password_layout views: the password and confirm password fields with their
 * cards and show/hide icons, the mismatch error text, and a switch with its label.
 * passwordChangeLayout is the root itself.
 */
public final class ChangeWifiPasswordLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as passwordChangeLayout, so getRoot() == passwordChangeLayout holds for
   * every instance built by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bothSwitchLabelPassword;

  @NonNull
  public final MaterialSwitch bothSwitchPassword;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final MaterialCardView confirmPasswordCard;

  @NonNull
  public final TextView confirmPasswordErrorText;

  @NonNull
  public final ImageView confirmPasswordToggleIcon;

  @NonNull
  public final EditText password;

  @NonNull
  public final MaterialCardView passwordCard;

  @NonNull
  public final LinearLayout passwordChangeLayout;

  @NonNull
  public final ImageView passwordToggleIcon;

  /**
   * bind is the only caller, and it passes the root twice, once as rootView and once as
   * passwordChangeLayout.
   */
  private ChangeWifiPasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bothSwitchLabelPassword, @NonNull MaterialSwitch bothSwitchPassword,
      @NonNull EditText confirmPassword, @NonNull MaterialCardView confirmPasswordCard,
      @NonNull TextView confirmPasswordErrorText, @NonNull ImageView confirmPasswordToggleIcon,
      @NonNull EditText password, @NonNull MaterialCardView passwordCard,
      @NonNull LinearLayout passwordChangeLayout, @NonNull ImageView passwordToggleIcon) {
    this.rootView = rootView;
    this.bothSwitchLabelPassword = bothSwitchLabelPassword;
    this.bothSwitchPassword = bothSwitchPassword;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordCard = confirmPasswordCard;
    this.confirmPasswordErrorText = confirmPasswordErrorText;
    this.confirmPasswordToggleIcon = confirmPasswordToggleIcon;
    this.password = password;
    this.passwordCard = passwordCard;
    this.passwordChangeLayout = passwordChangeLayout;
    this.passwordToggleIcon = passwordToggleIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes are not applied, because the inflater has no
   * parent to build layout params from.
   */
  @NonNull
  public static ChangeWifiPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done after inflating so the returned binding wraps the inflated root.
   * attachToParent true with a null parent throws.
   */
  @NonNull
  public static ChangeWifiPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from its layout_
    // attributes without adding it; the single addView below then attaches that root.
    View root = inflater.inflate(R.layout.change_wifi_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine children are checked in field order. The first absent one ends the block, and its id
   * is named in the exception.
   */
  @NonNull
  public static ChangeWifiPasswordLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Example: if the layout lacks confirm_password_card, the block exits after three successful
    // lookups with id set to confirm_password_card, and the message ends with
    // id/confirm_password_card.
    missingId: {
      id = R.id.both_switch_label_password;
      TextView bothSwitchLabelPassword = ViewBindings.findChildViewById(rootView, id);
      if (bothSwitchLabelPassword == null) {
        break missingId;
      }

      id = R.id.both_switch_password;
      MaterialSwitch bothSwitchPassword = ViewBindings.findChildViewById(rootView, id);
      if (bothSwitchPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_card;
      MaterialCardView confirmPasswordCard = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordCard == null) {
        break missingId;
      }

      id = R.id.confirm_password_error_text;
      TextView confirmPasswordErrorText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordErrorText == null) {
        break missingId;
      }

      id = R.id.confirm_password_toggle_icon;
      ImageView confirmPasswordToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordToggleIcon == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_card;
      MaterialCardView passwordCard = ViewBindings.findChildViewById(rootView, id);
      if (passwordCard == null) {
        break missingId;
      }

      // passwordChangeLayout is the root itself, so it is cast rather than looked up. The include
      // that embeds this layout replaces the root's id, so no lookup by id could find it.
      LinearLayout passwordChangeLayout = (LinearLayout) rootView;

      // This lookup runs after the root cast above. If the root is not a LinearLayout, a
      // ClassCastException is thrown before password_toggle_icon is ever checked.
      id = R.id.password_toggle_icon;
      ImageView passwordToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggleIcon == null) {
        break missingId;
      }

      // The (LinearLayout) cast here repeats the one above and cannot fail at this point, since
      // the same object was already cast.
      return new ChangeWifiPasswordLayoutBinding((LinearLayout) rootView, bothSwitchLabelPassword,
          bothSwitchPassword, confirmPassword, confirmPasswordCard, confirmPasswordErrorText,
          confirmPasswordToggleIcon, password, passwordCard, passwordChangeLayout,
          passwordToggleIcon);
    }
    // id still holds the value set just before the failed lookup. The root cast never changes id,
    // so the message never names the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
