/*
 * Binds the fragment_connected_devices layout, a LinearLayout root holding a tab card, a
 * TabLayout, a device-cards container, two shimmer layouts and a ViewPager2. Both inflate
 * overloads pass the new tree to bind. bind looks up six children in order and builds the object
 * only when all of them exist; mainLayout is the root itself. Nothing here connects the tab layout
 * to the pager: they are only held side by side.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field refers
 * into the tree bind received.
 */
public final class FragmentConnectedDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardTabs;

  @NonNull
  public final TabLayout complaintsHistoryTabLayout;

  @NonNull
  public final LinearLayout devicesCards;

  /**
   * Refers to the same LinearLayout as rootView, taken from the root in bind instead of searched
   * for.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutComplaints;

  @NonNull
  public final ViewPager2 viewPagerComplaintsHistory;

  private FragmentConnectedDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardTabs, @NonNull TabLayout complaintsHistoryTabLayout,
      @NonNull LinearLayout devicesCards, @NonNull LinearLayout mainLayout,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ShimmerFrameLayout shimmerLayoutComplaints,
      @NonNull ViewPager2 viewPagerComplaintsHistory) {
    this.rootView = rootView;
    this.cardTabs = cardTabs;
    this.complaintsHistoryTabLayout = complaintsHistoryTabLayout;
    this.devicesCards = devicesCards;
    this.mainLayout = mainLayout;
    this.shimmerLayout = shimmerLayout;
    this.shimmerLayoutComplaints = shimmerLayoutComplaints;
    this.viewPagerComplaintsHistory = viewPagerComplaintsHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The returned root is detached and has no parent-derived layout
    // params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by the addView step below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_connected_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectedDevicesBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    // Lookups run top to bottom, and the first null skips the rest. With both shimmer layouts
    // missing, only shimmer_layout is reported.
    missingId: {
      id = R.id.card_tabs;
      CardView cardTabs = ViewBindings.findChildViewById(rootView, id);
      if (cardTabs == null) {
        break missingId;
      }

      id = R.id.complaints_history_tab_layout;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view error.
      TabLayout complaintsHistoryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (complaintsHistoryTabLayout == null) {
        break missingId;
      }

      id = R.id.devices_cards;
      LinearLayout devicesCards = ViewBindings.findChildViewById(rootView, id);
      if (devicesCards == null) {
        break missingId;
      }

      // This cast sits between lookups and does not touch id. A root that is not a LinearLayout
      // fails here with ClassCastException, before shimmer_layout is searched.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_layout_complaints;
      ShimmerFrameLayout shimmerLayoutComplaints = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutComplaints == null) {
        break missingId;
      }

      id = R.id.view_pager_complaints_history;
      ViewPager2 viewPagerComplaintsHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerComplaintsHistory == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as mainLayout.
      return new FragmentConnectedDevicesBinding((LinearLayout) rootView, cardTabs,
          complaintsHistoryTabLayout, devicesCards, mainLayout, shimmerLayout,
          shimmerLayoutComplaints, viewPagerComplaintsHistory);
    }
    // Turns the saved id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
