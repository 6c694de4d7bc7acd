/*
 * Binds the settings layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_settings and hands it to bind, which looks up twelve child views by id and
 * stores them in the final fields of a new binding. The root is a MaterialCardView, which getRoot
 * returns. bind produces a binding only when every required view is found; otherwise it throws a
 * NullPointerException naming the first missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose covariant return type gives callers the
   * card as a MaterialCardView rather than a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final MaterialSwitch fingerPrintSwitch;

  @NonNull
  public final ConstraintLayout notificationCard;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationLabel;

  @NonNull
  public final ImageView notificationNextButton;

  @NonNull
  public final TextView notificationSubLabel;

  @NonNull
  public final ConstraintLayout touchIdContainer;

  @NonNull
  public final ImageView touchIdIcon;

  @NonNull
  public final TextView touchIdLabel;

  @NonNull
  public final TextView touchIdSubLabel;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree;
   * the constructor just stores the references and does no lookup of its own.
   */
  private FragmentSettingsBinding(@NonNull MaterialCardView rootView, @NonNull View dividerLine,
      @NonNull View dividerLine1, @NonNull MaterialSwitch fingerPrintSwitch,
      @NonNull ConstraintLayout notificationCard, @NonNull ImageView notificationIcon,
      @NonNull TextView notificationLabel, @NonNull ImageView notificationNextButton,
      @NonNull TextView notificationSubLabel, @NonNull ConstraintLayout touchIdContainer,
      @NonNull ImageView touchIdIcon, @NonNull TextView touchIdLabel,
      @NonNull TextView touchIdSubLabel) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.dividerLine1 = dividerLine1;
    this.fingerPrintSwitch = fingerPrintSwitch;
    this.notificationCard = notificationCard;
    this.notificationIcon = notificationIcon;
    this.notificationLabel = notificationLabel;
    this.notificationNextButton = notificationNextButton;
    this.notificationSubLabel = notificationSubLabel;
    this.touchIdContainer = touchIdContainer;
    this.touchIdIcon = touchIdIcon;
    this.touchIdLabel = touchIdLabel;
    this.touchIdSubLabel = touchIdSubLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that a given parent only supplies layout params; attaching
   * is then done by addView, which means bind always receives the layout's own root and not the
   * parent. When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the error path
    // below, so only a complete set of views ever reaches the constructor.
    missingId: {
      id = R.id.divider_line;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the break reports the right view. For example, if
      // divider_line exists but divider_line_1 does not, id equals R.id.divider_line_1 at the
      // break and that name is reported.
      id = R.id.divider_line_1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.fingerPrintSwitch;
      // The generic result is cast to MaterialSwitch on assignment, so a view with this id but of
      // another class throws ClassCastException instead of reaching the missing-id path.
      MaterialSwitch fingerPrintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintSwitch == null) {
        break missingId;
      }

      id = R.id.notification_card;
      ConstraintLayout notificationCard = ViewBindings.findChildViewById(rootView, id);
      if (notificationCard == null) {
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

      id = R.id.touch_id_container;
      ConstraintLayout touchIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (touchIdContainer == null) {
        break missingId;
      }

      id = R.id.touch_id_icon;
      ImageView touchIdIcon = ViewBindings.findChildViewById(rootView, id);
      if (touchIdIcon == null) {
        break missingId;
      }

      id = R.id.touch_id_label;
      TextView touchIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (touchIdLabel == null) {
        break missingId;
      }

      id = R.id.touch_id_sub_label;
      TextView touchIdSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (touchIdSubLabel == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((MaterialCardView) rootView, dividerLine, dividerLine1,
          fingerPrintSwitch, notificationCard, notificationIcon, notificationLabel,
          notificationNextButton, notificationSubLabel, touchIdContainer, touchIdIcon,
          touchIdLabel, touchIdSubLabel);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers need no try block;
    // the message ends with the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
