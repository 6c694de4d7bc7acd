/*
 * Binds the notification_list layout, a description text, a logo image and a time text, to typed
 * fields on a ConstraintLayout root. Each inflate path ends in bind, which checks the three
 * children in order. It returns a binding only when all three exist, and otherwise throws naming
 * the first missing id.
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

public final class NotificationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView timeInfo;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private NotificationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView logo, @NonNull TextView timeInfo) {
    this.rootView = rootView;
    this.description = description;
    this.logo = logo;
    this.timeInfo = timeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree; the caller attaches it, for example a list adapter placing it
    // in a row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_list, parent, false);
    // Runs only when requested, and needs a non-null parent; otherwise the root stays detached and
    // is still returned through bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Trace: if the description and logo views exist but time_info does not, id ends as
    // R.id.time_info and the throw below names that entry.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.time_info;
      TextView timeInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }

      // The root is cast only here, after the three lookups, so a non-ConstraintLayout root with
      // all children present fails with ClassCastException rather than the missing-view error.
      return new NotificationListBinding((ConstraintLayout) rootView, description, logo, timeInfo);
    }
    // The message joins a fixed prefix with the resource name, so the exception text identifies
    // the layout entry by name, not by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
