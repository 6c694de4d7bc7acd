/*
 * Binds the dummy_notification_listing layout: a ShimmerFrameLayout root plus one required
 * TextView child, date. inflate builds the tree and hands it to bind, which finds the child by id
 * and creates the binding only if it exists; otherwise bind throws with the resource name of the
 * missing id. Fields are final and set once, so the binding stays tied to the tree it came from.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class DummyNotificationListingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView date;

  private DummyNotificationListingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyNotificationListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyNotificationListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters. The view joins parent only
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dummy_notification_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyNotificationListingBinding bind(@NonNull View rootView) {
    // id holds the required child that could not be found, for the error message.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, skipping
    // construction. With only one child, id can only ever be R.id.date when that path runs.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Reached only when date was found. Casting the root throws ClassCastException if the layout
      // root is not a ShimmerFrameLayout.
      return new DummyNotificationListingBinding((ShimmerFrameLayout) rootView, date);
    }
    // The numeric id is turned into its full resource name, so the exception message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
