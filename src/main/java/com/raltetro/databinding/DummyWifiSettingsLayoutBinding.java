/*
 * Wraps the dummy_wifi_settings_layout view, whose root is a LinearLayout, and binds no child
 * views. inflate passes the new view to bind, which throws NullPointerException for null and casts
 * the view to LinearLayout, so any other root type throws ClassCastException.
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

public final class DummyWifiSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummyWifiSettingsLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyWifiSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyWifiSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below; parent here only supplies layout params, and true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.dummy_wifi_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyWifiSettingsLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyWifiSettingsLayoutBinding((LinearLayout) rootView);
  }
}
