/*
 * Holds typed references to six child views of the fragment_change_wifi_password layout, whose
 * root is a ScrollView. The inflate methods build the root, and bind looks up each child by id in
 * a fixed order. bind constructs the holder only when all six exist and otherwise throws with the
 * name of the first missing id. shimmer and shimmerPage are two separate ShimmerFrameLayout
 * children found under different ids.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentChangeWifiPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout noDataExists;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ShimmerFrameLayout shimmerPage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind and each field refers to a view already found under
   * the root.
   */
  private FragmentChangeWifiPasswordBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout noDataExists, @NonNull TextView noDataText,
      @NonNull ShimmerFrameLayout shimmer, @NonNull ShimmerFrameLayout shimmerPage,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.noDataExists = noDataExists;
    this.noDataText = noDataText;
    this.shimmer = shimmer;
    this.shimmerPage = shimmerPage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment false. If attachment is requested, it happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_wifi_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeWifiPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id below.
    int id;
    // The order of lookups decides which id is reported when several views are missing, starting
    // with no_data_exists.
    missingId: {
      id = R.id.no_data_exists;
      LinearLayout noDataExists = ViewBindings.findChildViewById(rootView, id);
      if (noDataExists == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.shimmer_page;
      ShimmerFrameLayout shimmerPage = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout's root has another type, and
      // it runs only after all six lookups have succeeded.
      return new FragmentChangeWifiPasswordBinding((ScrollView) rootView, noDataExists, noDataText,
          shimmer, shimmerPage, tabLayout, viewPager);
    }
    // For example, a missing view_pager leaves id at R.id.view_pager, so the message ends with the
    // resource name id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
