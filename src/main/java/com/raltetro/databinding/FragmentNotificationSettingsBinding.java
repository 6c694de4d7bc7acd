/*
 * Gives typed access to the fragment_notification_settings layout, whose root is a
 * MaterialCardView holding app, email and SMS rows, each with icon, label and sub-label views.
 * inflate builds the view tree and hands its root to bind. bind looks up twenty required child
 * views in a fixed order, stops at the first one missing, and otherwise passes them all to the
 * private constructor. The result is an immutable holder: each field is public final and is set
 * once, and the root is reached only through getRoot.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.R;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The three row containers must each be a ConstraintLayout in the layout, or the typed lookup in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout appContainer;

  /**
   * Declared as plain View, so the layout may use any view class for either divider. bind maps
   * resource IDs divider_line and divider_line_1 to dividerLine and dividerLine1.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final ImageView emailExpandButton;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView emailLabel;

  /**
   * This binding sets no adapter or layout manager on either RecyclerView. It only hands out the
   * view instances found by bind.
   */
  @NonNull
  public final RecyclerView emailRecyclerView;

  @NonNull
  public final TextView emailSubLabel;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationLabel;

  @NonNull
  public final ImageView notificationNextButton;

  @NonNull
  public final TextView notificationSubLabel;

  /**
   * The binding does not read or change the switch's checked state, so the switch starts as the
   * layout declares it.
   */
  @NonNull
  public final MaterialSwitch pushNotificationSwitch;

  @NonNull
  public final ConstraintLayout smsContainer;

  @NonNull
  public final ImageView smsExpandButton;

  @NonNull
  public final ImageView smsIcon;

  @NonNull
  public final TextView smsLabel;

  @NonNull
  public final RecyclerView smsRecyclerView;

  @NonNull
  public final TextView smsSubLabel;

  /**
   * Private, so instances come only from bind. It stores each view unchanged and makes no checks
   * of its own; it relies on bind's null tests.
   */
  private FragmentNotificationSettingsBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout appContainer, @NonNull View dividerLine,
      @NonNull View dividerLine1, @NonNull ConstraintLayout emailContainer,
      @NonNull ImageView emailExpandButton, @NonNull ImageView emailIcon,
      @NonNull TextView emailLabel, @NonNull RecyclerView emailRecyclerView,
      @NonNull TextView emailSubLabel, @NonNull ImageView notificationIcon,
      @NonNull TextView notificationLabel, @NonNull ImageView notificationNextButton,
      @NonNull TextView notificationSubLabel, @NonNull MaterialSwitch pushNotificationSwitch,
      @NonNull ConstraintLayout smsContainer, @NonNull ImageView smsExpandButton,
      @NonNull ImageView smsIcon, @NonNull TextView smsLabel,
      @NonNull RecyclerView smsRecyclerView, @NonNull TextView smsSubLabel) {
    this.rootView = rootView;
    this.appContainer = appContainer;
    this.dividerLine = dividerLine;
    this.dividerLine1 = dividerLine1;
    this.emailContainer = emailContainer;
    this.emailExpandButton = emailExpandButton;
    this.emailIcon = emailIcon;
    this.emailLabel = emailLabel;
    this.emailRecyclerView = emailRecyclerView;
    this.emailSubLabel = emailSubLabel;
    this.notificationIcon = notificationIcon;
    this.notificationLabel = notificationLabel;
    this.notificationNextButton = notificationNextButton;
    this.notificationSubLabel = notificationSubLabel;
    this.pushNotificationSwitch = pushNotificationSwitch;
    this.smsContainer = smsContainer;
    this.smsExpandButton = smsExpandButton;
    this.smsIcon = smsIcon;
    this.smsLabel = smsLabel;
    this.smsRecyclerView = smsRecyclerView;
    this.smsSubLabel = smsSubLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // the parent only supplies layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so at the first null result the break jumps to the
    // throw with id still holding the ID that failed.
    missingId: {
      id = R.id.app_container;
      // findChildViewById is generic, so its result is cast to the declared local type here. A
      // view of the wrong class raises ClassCastException instead of the missing-view error.
      ConstraintLayout appContainer = ViewBindings.findChildViewById(rootView, id);
      if (appContainer == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The resource name divider_line_1 and the field dividerLine1 differ in form. Renaming
      // either side must keep them paired in this lookup.
      id = R.id.divider_line_1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.email_container;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_expand_button;
      ImageView emailExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (emailExpandButton == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_recycler_view;
      RecyclerView emailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emailRecyclerView == null) {
        break missingId;
      }

      id = R.id.email_sub_label;
      TextView emailSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailSubLabel == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_label;
      TextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = R.id.notification_next_button;
      ImageView notificationNextButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationNextButton == null) {
        break missingId;
      }

      id = R.id.notification_sub_label;
      TextView notificationSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubLabel == null) {
        break missingId;
      }

      id = R.id.push_notification_switch;
      // MaterialSwitch comes from the Material Components library; the layout must declare that
      // class or a subclass of it.
      MaterialSwitch pushNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.sms_container;
      ConstraintLayout smsContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsContainer == null) {
        break missingId;
      }

      id = R.id.sms_expand_button;
      ImageView smsExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (smsExpandButton == null) {
        break missingId;
      }

      id = R.id.sms_icon;
      ImageView smsIcon = ViewBindings.findChildViewById(rootView, id);
      if (smsIcon == null) {
        break missingId;
      }

      id = R.id.sms_label;
      TextView smsLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsLabel == null) {
        break missingId;
      }

      id = R.id.sms_recycler_view;
      RecyclerView smsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sms_sub_label;
      TextView smsSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsSubLabel == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order exactly. Many parameters
      // share a type, such as ImageView or TextView, so a swap would still compile but would put
      // views in the wrong fields.
      return new FragmentNotificationSettingsBinding((MaterialCardView) rootView, appContainer,
          dividerLine, dividerLine1, emailContainer, emailExpandButton, emailIcon, emailLabel,
          emailRecyclerView, emailSubLabel, notificationIcon, notificationLabel,
          notificationNextButton, notificationSubLabel, pushNotificationSwitch, smsContainer,
          smsExpandButton, smsIcon, smsLabel, smsRecyclerView, smsSubLabel);
    }
    // Reached only after a break. getResourceName turns the stored numeric ID back into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
