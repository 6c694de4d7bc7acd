/*
 * Binds dummy_tabs_billing, a layout whose root is a Material TabLayout and whose tabs are not
 * bound individually. inflate creates the view and passes it to bind, which null-checks the root
 * and casts it to TabLayout.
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

public final class DummyTabsBillingBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  private DummyTabsBillingBinding(@NonNull TabLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyTabsBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyTabsBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the TabLayout itself, not parent, goes to bind; attachToParent set to
    // true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.dummy_tabs_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyTabsBillingBinding bind(@NonNull View rootView) {
    // Only the root is checked, since no child lookups follow; a root that is not a TabLayout
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyTabsBillingBinding((TabLayout) rootView);
  }
}
