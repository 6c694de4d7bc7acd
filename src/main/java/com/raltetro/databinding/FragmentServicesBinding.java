/*
 * Holds the views of the fragment_services layout: a LinearLayout root with an included secondary
 * tabs layout, a FrameLayout, two shimmer containers and a ViewPager2. inflate creates the tree,
 * and bind finds the five children by ID. It wraps the included layout in SecondaryTabsBinding and
 * throws a NullPointerException naming the first child missing.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, taken by cast in bind; it is the same object that rootView and getRoot()
   * return.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Binding for the included tabs layout rather than the raw view, so that layout's own children
   * are reached through it.
   */
  @NonNull
  public final SecondaryTabsBinding secondaryTabsLayout;

  @NonNull
  public final FrameLayout servicesFragment;

  @NonNull
  public final ShimmerFrameLayout shimmerServices;

  @NonNull
  public final ShimmerFrameLayout shimmerTabs;

  @NonNull
  public final ViewPager2 viewPagerSafeweb;

  private FragmentServicesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
      @NonNull SecondaryTabsBinding secondaryTabsLayout, @NonNull FrameLayout servicesFragment,
      @NonNull ShimmerFrameLayout shimmerServices, @NonNull ShimmerFrameLayout shimmerTabs,
      @NonNull ViewPager2 viewPagerSafeweb) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.secondaryTabsLayout = secondaryTabsLayout;
    this.servicesFragment = servicesFragment;
    this.shimmerServices = shimmerServices;
    this.shimmerTabs = shimmerTabs;
    this.viewPagerSafeweb = viewPagerSafeweb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. If attachToParent is true the root is added to parent afterwards, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // without reaching the missing-ID path.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.secondary_tabs_layout;
      View secondaryTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTabsLayout == null) {
        break missingId;
      }
      // Only reached after the null check; a failure in SecondaryTabsBinding.bind propagates out
      // and no FragmentServicesBinding is made.
      SecondaryTabsBinding binding_secondaryTabsLayout = SecondaryTabsBinding.bind(secondaryTabsLayout);

      id = R.id.services_fragment;
      FrameLayout servicesFragment = ViewBindings.findChildViewById(rootView, id);
      if (servicesFragment == null) {
        break missingId;
      }

      id = R.id.shimmer_services;
      ShimmerFrameLayout shimmerServices = ViewBindings.findChildViewById(rootView, id);
      if (shimmerServices == null) {
        break missingId;
      }

      id = R.id.shimmer_tabs;
      ShimmerFrameLayout shimmerTabs = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTabs == null) {
        break missingId;
      }

      id = R.id.view_pager_safeweb;
      ViewPager2 viewPagerSafeweb = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSafeweb == null) {
        break missingId;
      }

      // All five lookups succeeded; the root is cast again for the rootView field.
      return new FragmentServicesBinding((LinearLayout) rootView, mainLayout,
          binding_secondaryTabsLayout, servicesFragment, shimmerServices, shimmerTabs,
          viewPagerSafeweb);
    }
    // id was last set by the failing lookup. For example, it holds R.id.shimmer_tabs when only
    // that view is missing, since every lookup before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
