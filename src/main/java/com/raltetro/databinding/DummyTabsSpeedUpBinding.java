/*
 * Binds dummy_tabs_speed_up, whose root is a Material TabLayout with no child views bound. inflate
 * produces the view and hands it to bind, which null-checks it and casts it to TabLayout for
 * getRoot.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.R;

public final class DummyTabsSpeedUpBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  private DummyTabsSpeedUpBinding(@NonNull TabLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyTabsSpeedUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyTabsSpeedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the TabLayout rather than parent; the manual
    // addView runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dummy_tabs_speed_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyTabsSpeedUpBinding bind(@NonNull View rootView) {
    // No children are resolved, so a non-null root is sufficient; a root of any other type throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyTabsSpeedUpBinding((TabLayout) rootView);
  }
}
