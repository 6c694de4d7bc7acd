/*
 * Gives typed access to the views of the fragment_wifi_setting_details layout so callers do not
 * repeat id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each required child by id, wraps the two nested layouts in their own binding objects
 * and builds one instance whose fields never change. If any child is missing, binding stops with a
 * NullPointerException that names that id. getRoot hands back the LinearLayout the tree hangs
 * from.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.raltetro.R;

public final class FragmentWifiSettingDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnChangePassword;

  @NonNull
  public final MaterialButton btnProceed;

  @NonNull
  public final LinearLayout confirmationButtons;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView ontName;

  @NonNull
  public final MaterialCardView ontNameCard;

  @NonNull
  public final TextView ssidNameLabel;

  /**
   * Binding for the child found under wifi_name_layout. Its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ChangeWifiNameLayoutBinding wifiNameLayout;

  /**
   * Same pattern as wifiNameLayout, for the child found under wifi_password_layout.
   */
  @NonNull
  public final ChangeWifiPasswordLayoutBinding wifiPasswordLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null for
   * the life of the object.
   */
  private FragmentWifiSettingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnChangePassword,
      @NonNull MaterialButton btnProceed, @NonNull LinearLayout confirmationButtons,
      @NonNull TextView infoText, @NonNull TextView ontName, @NonNull MaterialCardView ontNameCard,
      @NonNull TextView ssidNameLabel, @NonNull ChangeWifiNameLayoutBinding wifiNameLayout,
      @NonNull ChangeWifiPasswordLayoutBinding wifiPasswordLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChangePassword = btnChangePassword;
    this.btnProceed = btnProceed;
    this.confirmationButtons = confirmationButtons;
    this.infoText = infoText;
    this.ontName = ontName;
    this.ontNameCard = ontNameCard;
    this.ssidNameLabel = ssidNameLabel;
    this.wifiNameLayout = wifiNameLayout;
    this.wifiPasswordLayout = wifiPasswordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiSettingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiSettingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be computed; attaching is done by hand
    // below. Calling with attachToParent true and a null parent therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_wifi_setting_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiSettingDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in a fixed order and id always holds the one last tried, so the first absent
    // view is the one reported. For example, if btn_cancel exists but btn_change_password does
    // not, the second break leaves id at R.id.btn_change_password.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches only the descendants of rootView, not rootView itself. It
      // returns null when rootView is not a ViewGroup or when no descendant has the id.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_password;
      MaterialButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.confirmation_buttons;
      LinearLayout confirmationButtons = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButtons == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.ont_name;
      TextView ontName = ViewBindings.findChildViewById(rootView, id);
      if (ontName == null) {
        break missingId;
      }

      id = R.id.ont_name_card;
      MaterialCardView ontNameCard = ViewBindings.findChildViewById(rootView, id);
      if (ontNameCard == null) {
        break missingId;
      }

      id = R.id.ssid_name_label;
      TextView ssidNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ssidNameLabel == null) {
        break missingId;
      }

      id = R.id.wifi_name_layout;
      View wifiNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so its own checks run
      // before wifi_password_layout is looked up.
      ChangeWifiNameLayoutBinding binding_wifiNameLayout = ChangeWifiNameLayoutBinding.bind(wifiNameLayout);

      id = R.id.wifi_password_layout;
      View wifiPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordLayout == null) {
        break missingId;
      }
      ChangeWifiPasswordLayoutBinding binding_wifiPasswordLayout = ChangeWifiPasswordLayoutBinding.bind(wifiPasswordLayout);

      // All ten lookups have succeeded at this point, so the only step left that can fail is the
      // cast of the root.
      return new FragmentWifiSettingDetailsBinding((LinearLayout) rootView, btnCancel,
          btnChangePassword, btnProceed, confirmationButtons, infoText, ontName, ontNameCard,
          ssidNameLabel, binding_wifiNameLayout, binding_wifiPasswordLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
