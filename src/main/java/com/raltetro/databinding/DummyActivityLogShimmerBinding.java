/*
 * Binds the dummy_activity_log_shimmer layout: a LinearLayout root that must contain a TextView
 * with id date. inflate creates the view tree and hands it to bind, which looks up the date view,
 * builds the binding only if it is found, and otherwise throws with the missing id's resource
 * name.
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

import com.raltetro.R;

public final class DummyActivityLogShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the descendant found under R.id.date, and it is never null once a binding exists.
   */
  @NonNull
  public final TextView date;

  private DummyActivityLogShimmerBinding(@NonNull LinearLayout rootView, @NonNull TextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyActivityLogShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyActivityLogShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent contributes layout params only. When
    // attachToParent is true, the parent is required, because addView is called on it.
    View root = inflater.inflate(R.layout.dummy_activity_log_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyActivityLogShimmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this labelled block with break skips the return and lands at the throw, with id
    // still holding the id that failed to resolve.
    missingId: {
      id = R.id.date;
      // findChildViewById returns null when no descendant carries the id. If the found view is not
      // a TextView, the assignment fails with ClassCastException.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      return new DummyActivityLogShimmerBinding((LinearLayout) rootView, date);
    }
    // For example, when date is absent, id is R.id.date, and the message becomes "Missing required
    // view with ID: " followed by the full resource name ending in id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
