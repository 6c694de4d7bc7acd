/*
 * Gives typed access to the header_section layout, a ConstraintLayout that holds three icons and a
 * user id text. bind takes the root itself as headerSection and then finds the four children by
 * id, stopping at the first that is absent with a NullPointerException naming it. The inflate
 * overloads only build the tree and call bind. The root and headerSection always refer to the same
 * view object.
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

public final class HeaderSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. findChildViewById never matches the root itself, so bind takes it
   * by casting rather than by id.
   */
  @NonNull
  public final ConstraintLayout headerSection;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView userId;

  private HeaderSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerSection, @NonNull ImageView moreIcon,
      @NonNull ImageView notificationIcon, @NonNull ImageView searchIcon,
      @NonNull TextView userId) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.moreIcon = moreIcon;
    this.notificationIcon = notificationIcon;
    this.searchIcon = searchIcon;
    this.userId = userId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is done by hand, a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.header_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSectionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast runs before id is first set, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error. No break can be reached before
      // id is assigned.
      ConstraintLayout headerSection = (ConstraintLayout) rootView;

      // From here each failed lookup breaks out with id on that view. For example, if more_icon is
      // present but notification_icon is missing, notification_icon is reported.
      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // The second cast repeats the one above on the same object, so it cannot fail once that one
      // succeeded.
      return new HeaderSectionBinding((ConstraintLayout) rootView, headerSection, moreIcon,
          notificationIcon, searchIcon, userId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
