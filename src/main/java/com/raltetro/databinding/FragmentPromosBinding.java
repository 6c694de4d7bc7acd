/*
 * Binds the promos fragment layout. inflate builds the view tree from R.layout.fragment_promos,
 * optionally attaches it to a parent, and passes it to bind. bind looks up the tab strip and the
 * pager by id and stores them, with the root, in a final instance. The root also serves as
 * mainLayout, so both fields hold the same RelativeLayout. bind fails fast with a
 * NullPointerException naming the first required id it cannot find.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.R;

public final class FragmentPromosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TabLayout promosTabLayout;

  @NonNull
  public final ViewPager2 viewPagerPromos;

  private FragmentPromosBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull TabLayout promosTabLayout,
      @NonNull ViewPager2 viewPagerPromos) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.promosTabLayout = promosTabLayout;
    this.viewPagerPromos = viewPagerPromos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added to the parent afterwards, so the
    // returned view is always the layout root; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_promos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-id message.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.promos_tab_layout;
      TabLayout promosTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (promosTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_promos;
      ViewPager2 viewPagerPromos = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPromos == null) {
        break missingId;
      }

      return new FragmentPromosBinding((RelativeLayout) rootView, mainLayout, promosTabLayout,
          viewPagerPromos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
