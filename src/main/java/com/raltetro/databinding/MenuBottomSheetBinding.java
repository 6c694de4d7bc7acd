/*
 * Binds the menu_bottom_sheet layout to thirty-three required child views under a ConstraintLayout
 * root: the views whose names end in Item are typed as plain View, and the rest are labels, icons,
 * an account status pair and eight divider lines. inflate builds the tree and passes it to bind,
 * which looks up each id in a fixed order and then hands every found view to the private
 * constructor. The argument list at bind's return has to match that constructor's parameter order.
 * A missing view ends the lookups at once and throws, so no field of a returned binding is ever
 * null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

/**
 * Wrapper generated for implementing view binding to menu_bottom_sheet.xml layout.
 *
 * <p>This is a generated method and should never be modified directly.</p>
 */
public final class MenuBottomSheetBinding implements ViewBinding {
  /**
   * Root ConstraintLayout, which bind takes by cast rather than by lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountStatusLabel;

  @NonNull
  public final TextView accountStatusValue;

  /**
   * Typed as View rather than a subclass, so without a cast only View members such as click
   * listeners and visibility can be used on it.
   */
  @NonNull
  public final View activityHistoryItem;

  @NonNull
  public final ImageView activityLogIcon;

  /**
   * First of eight divider views, each held in its own field and each required; a layout without
   * any one of them makes bind throw.
   */
  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final View dividerLine3;

  @NonNull
  public final View dividerLine4;

  @NonNull
  public final View dividerLine5;

  @NonNull
  public final View dividerLine6;

  @NonNull
  public final View dividerLine7;

  @NonNull
  public final View dividerLine8;

  @NonNull
  public final View feedbackItem;

  /**
   * An ImageView despite the Item suffix, unlike feedbackItem, which is a plain View; the two come
   * from separate ids, and both must exist.
   */
  @NonNull
  public final ImageView feedbackMenuItem;

  @NonNull
  public final ImageView installationStatusIcon;

  /**
   * One of seven plain View fields whose names end in Item, alongside activityHistoryItem,
   * feedbackItem, logoutItem, parentalLockingItem, profileItem, referralItem and settingsItem.
   */
  @NonNull
  public final View installationStatusItem;

  @NonNull
  public final TextView installationStatusLabel;

  @NonNull
  public final ImageView installationStatusNextIcon;

  @NonNull
  public final ImageView logoutIcon;

  @NonNull
  public final View logoutItem;

  @NonNull
  public final ImageView parentalLockedIcon;

  @NonNull
  public final TextView parentalLockedLabel;

  @NonNull
  public final ImageView parentalLockedNextIcon;

  /**
   * Named Locking, while its sibling icon and label fields are named Locked; each name matches its
   * own id in the layout.
   */
  @NonNull
  public final View parentalLockingItem;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final View profileItem;

  @NonNull
  public final TextView profileLabel;

  @NonNull
  public final View referralItem;

  @NonNull
  public final TextView referralLabel;

  @NonNull
  public final ImageView referralMenuIcon;

  @NonNull
  public final View settingsItem;

  @NonNull
  public final TextView settingsLabel;

  @NonNull
  public final ImageView settingsMenuIcon;

  /**
   * Takes thirty-four parameters: the root first, then the children in alphabetical field order;
   * bind passes them by position, and many share the type View, so a swap between two of those
   * would still compile but leave fields holding the wrong views.
   */
  private MenuBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountStatusLabel, @NonNull TextView accountStatusValue,
      @NonNull View activityHistoryItem, @NonNull ImageView activityLogIcon,
      @NonNull View dividerLine1, @NonNull View dividerLine2, @NonNull View dividerLine3,
      @NonNull View dividerLine4, @NonNull View dividerLine5, @NonNull View dividerLine6,
      @NonNull View dividerLine7, @NonNull View dividerLine8, @NonNull View feedbackItem,
      @NonNull ImageView feedbackMenuItem, @NonNull ImageView installationStatusIcon,
      @NonNull View installationStatusItem, @NonNull TextView installationStatusLabel,
      @NonNull ImageView installationStatusNextIcon, @NonNull ImageView logoutIcon,
      @NonNull View logoutItem, @NonNull ImageView parentalLockedIcon,
      @NonNull TextView parentalLockedLabel, @NonNull ImageView parentalLockedNextIcon,
      @NonNull View parentalLockingItem, @NonNull ImageView profileIcon, @NonNull View profileItem,
      @NonNull TextView profileLabel, @NonNull View referralItem, @NonNull TextView referralLabel,
      @NonNull ImageView referralMenuIcon, @NonNull View settingsItem,
      @NonNull TextView settingsLabel, @NonNull ImageView settingsMenuIcon) {
    this.rootView = rootView;
    this.accountStatusLabel = accountStatusLabel;
    this.accountStatusValue = accountStatusValue;
    this.activityHistoryItem = activityHistoryItem;
    this.activityLogIcon = activityLogIcon;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.dividerLine4 = dividerLine4;
    this.dividerLine5 = dividerLine5;
    this.dividerLine6 = dividerLine6;
    this.dividerLine7 = dividerLine7;
    this.dividerLine8 = dividerLine8;
    this.feedbackItem = feedbackItem;
    this.feedbackMenuItem = feedbackMenuItem;
    this.installationStatusIcon = installationStatusIcon;
    this.installationStatusItem = installationStatusItem;
    this.installationStatusLabel = installationStatusLabel;
    this.installationStatusNextIcon = installationStatusNextIcon;
    this.logoutIcon = logoutIcon;
    this.logoutItem = logoutItem;
    this.parentalLockedIcon = parentalLockedIcon;
    this.parentalLockedLabel = parentalLockedLabel;
    this.parentalLockedNextIcon = parentalLockedNextIcon;
    this.parentalLockingItem = parentalLockingItem;
    this.profileIcon = profileIcon;
    this.profileItem = profileItem;
    this.profileLabel = profileLabel;
    this.referralItem = referralItem;
    this.referralLabel = referralLabel;
    this.referralMenuIcon = referralMenuIcon;
    this.settingsItem = settingsItem;
    this.settingsLabel = settingsLabel;
    this.settingsMenuIcon = settingsMenuIcon;
  }

  /**
   * Returns the ConstraintLayout type, narrower than the View declared by ViewBinding, so callers
   * need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since the true branch calls addView on
    // it; the inflater itself is never asked to attach.
    View root = inflater.inflate(R.layout.menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: every failed lookup breaks to the code after it, with id still holding the
    // last id tried.
    missingId: {
      // Lookups run in alphabetical order of id; if both profile_icon and settings_label are
      // missing, id holds R.id.profile_icon at the break and settings_label is never searched.
      id = R.id.account_status_label;
      TextView accountStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusLabel == null) {
        break missingId;
      }

      id = R.id.account_status_value;
      TextView accountStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusValue == null) {
        break missingId;
      }

      id = R.id.activity_history_item;
      View activityHistoryItem = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryItem == null) {
        break missingId;
      }

      id = R.id.activity_log_icon;
      ImageView activityLogIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityLogIcon == null) {
        break missingId;
      }

      // Eight divider lookups follow, from divider_line1 to divider_line8; a layout with only the
      // first seven passes those seven and breaks at divider_line8.
      id = R.id.divider_line1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.divider_line2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.divider_line3;
      View dividerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine3 == null) {
        break missingId;
      }

      id = R.id.divider_line4;
      View dividerLine4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine4 == null) {
        break missingId;
      }

      id = R.id.divider_line5;
      View dividerLine5 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine5 == null) {
        break missingId;
      }

      id = R.id.divider_line6;
      View dividerLine6 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine6 == null) {
        break missingId;
      }

      id = R.id.divider_line7;
      View dividerLine7 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine7 == null) {
        break missingId;
      }

      id = R.id.divider_line8;
      View dividerLine8 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine8 == null) {
        break missingId;
      }

      // feedback_item and feedback_menu_item are separate ids, checked one after the other, so the
      // row and its image must both be present.
      id = R.id.feedback_item;
      View feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.feedback_menu_item;
      ImageView feedbackMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMenuItem == null) {
        break missingId;
      }

      // Four installation_status ids follow in alphabetical order: icon, item, label, next_icon; a
      // missing label is therefore reported only if icon and item were found.
      id = R.id.installation_status_icon;
      ImageView installationStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (installationStatusIcon == null) {
        break missingId;
      }

      id = R.id.installation_status_item;
      View installationStatusItem = ViewBindings.findChildViewById(rootView, id);
      if (installationStatusItem == null) {
        break missingId;
      }

      id = R.id.installation_status_label;
      TextView installationStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (installationStatusLabel == null) {
        break missingId;
      }

      id = R.id.installation_status_next_icon;
      ImageView installationStatusNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (installationStatusNextIcon == null) {
        break missingId;
      }

      id = R.id.logout_icon;
      ImageView logoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoutIcon == null) {
        break missingId;
      }

      id = R.id.logout_item;
      View logoutItem = ViewBindings.findChildViewById(rootView, id);
      if (logoutItem == null) {
        break missingId;
      }

      id = R.id.parental_locked_icon;
      ImageView parentalLockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockedIcon == null) {
        break missingId;
      }

      id = R.id.parental_locked_label;
      TextView parentalLockedLabel = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockedLabel == null) {
        break missingId;
      }

      id = R.id.parental_locked_next_icon;
      ImageView parentalLockedNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockedNextIcon == null) {
        break missingId;
      }

      // parental_locking_item sorts after the three parental_locked ids, so a missing
      // parental_locked_label is reported before a missing parental_locking_item.
      id = R.id.parental_locking_item;
      View parentalLockingItem = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockingItem == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profile_item;
      View profileItem = ViewBindings.findChildViewById(rootView, id);
      if (profileItem == null) {
        break missingId;
      }

      id = R.id.profile_label;
      TextView profileLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileLabel == null) {
        break missingId;
      }

      id = R.id.referral_item;
      View referralItem = ViewBindings.findChildViewById(rootView, id);
      if (referralItem == null) {
        break missingId;
      }

      id = R.id.referral_label;
      TextView referralLabel = ViewBindings.findChildViewById(rootView, id);
      if (referralLabel == null) {
        break missingId;
      }

      id = R.id.referral_menu_icon;
      ImageView referralMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (referralMenuIcon == null) {
        break missingId;
      }

      id = R.id.settings_item;
      View settingsItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsItem == null) {
        break missingId;
      }

      id = R.id.settings_label;
      TextView settingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsLabel == null) {
        break missingId;
      }

      id = R.id.settings_menu_icon;
      ImageView settingsMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuIcon == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups found a view; the root cast comes last, so a
      // root of the wrong type gets through every id check first and then throws
      // ClassCastException.
      return new MenuBottomSheetBinding((ConstraintLayout) rootView, accountStatusLabel,
          accountStatusValue, activityHistoryItem, activityLogIcon, dividerLine1, dividerLine2,
          dividerLine3, dividerLine4, dividerLine5, dividerLine6, dividerLine7, dividerLine8,
          feedbackItem, feedbackMenuItem, installationStatusIcon, installationStatusItem,
          installationStatusLabel, installationStatusNextIcon, logoutIcon, logoutItem,
          parentalLockedIcon, parentalLockedLabel, parentalLockedNextIcon, parentalLockingItem,
          profileIcon, profileItem, profileLabel, referralItem, referralLabel, referralMenuIcon,
          settingsItem, settingsLabel, settingsMenuIcon);
    }
    // Only reached through a break. For a layout lacking logout_item, the message reads "Missing
    // required view with ID: com.raltetro:id/logout_item".
    String missingId = rootView.getResources().getResourceName(id);
    // A broken layout is signalled by NullPointerException, and the resource name is carried in
    // its message for callers that catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
