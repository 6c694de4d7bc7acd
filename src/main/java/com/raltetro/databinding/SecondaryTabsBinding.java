/*
 * Wraps an inflated tab layout whose root is itself the only bound view, so the binding holds one
 * object under two fields. The inflate overloads create the view from the layout resource and pass
 * it to bind, which checks for null and casts.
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

/** A view binding class for the layout `R.layout.secondary_tabs`. */
public final class SecondaryTabsBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  /**
   * Same object as rootView, because the layout's root is the tab layout.
   */
  @NonNull
  public final TabLayout safewebTabLayout;

  private SecondaryTabsBinding(@NonNull TabLayout rootView,
      @NonNull TabLayout safewebTabLayout) {
    this.rootView = rootView;
    this.safewebTabLayout = safewebTabLayout;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. Attaching happens
    // below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.secondary_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryTabsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TabLayout safewebTabLayout = (TabLayout) rootView;

    return new SecondaryTabsBinding((TabLayout) rootView, safewebTabLayout);
  }
}
