/*
 * Wraps the dummy_notification_card layout, exposing only its LinearLayout root. inflate creates
 * the tree and passes it to bind, which null-checks the root and casts it.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltetro.R;

public final class DummyNotificationCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummyNotificationCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyNotificationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyNotificationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only provides layout parameters. It is added below
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dummy_notification_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyNotificationCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root class other than LinearLayout makes this cast throw ClassCastException.
    return new DummyNotificationCardBinding((LinearLayout) rootView);
  }
}
