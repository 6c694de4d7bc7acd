/*
 * Binds the fragment_secondary_tab layout, whose LinearLayout root holds a TabLayout and a
 * ViewPager2. inflate builds the tree, and bind looks up the two children by ID, throwing a
 * NullPointerException that names the first one absent.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.R;

public final class FragmentSecondaryTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, cast in bind rather than found by ID, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentSecondaryTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TabLayout tabLayout2,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.tabLayout2 = tabLayout2;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondaryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondaryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attachment is left to the addView call
    // below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_secondary_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondaryTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException and
      // no missing-ID message is produced.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.tab_layout2;
      TabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout2 == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentSecondaryTabBinding((LinearLayout) rootView, mainLayout, tabLayout2,
          viewPager2);
    }
    // id still holds whichever of tab_layout2 or view_pager2 was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
