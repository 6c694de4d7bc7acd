/*
 * Binds the wifi_setting_tabs layout, whose root view is itself a TabLayout, so the binding needs
 * no child lookups. inflate hands the root to bind, which casts it and stores it twice, as
 * rootView and as tabLayout.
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

public final class WifiSettingTabsBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  private WifiSettingTabsBinding(@NonNull TabLayout rootView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSettingTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSettingTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_setting_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSettingTabsBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is what rejects a null root, with the message
    // rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and tabLayout are one object; a root of any other type throws ClassCastException
    // here.
    TabLayout tabLayout = (TabLayout) rootView;

    return new WifiSettingTabsBinding((TabLayout) rootView, tabLayout);
  }
}
