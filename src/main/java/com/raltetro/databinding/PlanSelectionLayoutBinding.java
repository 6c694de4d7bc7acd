/*
 * Binds the plan_selection_layout view tree, a LinearLayout root holding a shimmer view and a
 * RecyclerView. inflate builds the tree from the layout and passes its root to bind. bind resolves
 * the two children by id and fails fast with the missing id's resource name if either is absent.
 * The planCards field is not a child but the root itself, so it and getRoot() return the same
 * object.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class PlanSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout mobileOfferMinutesShimmer;

  @NonNull
  public final LinearLayout planCards;

  @NonNull
  public final RecyclerView recyclerView3;

  private PlanSelectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout mobileOfferMinutesShimmer, @NonNull LinearLayout planCards,
      @NonNull RecyclerView recyclerView3) {
    this.rootView = rootView;
    this.mobileOfferMinutesShimmer = mobileOfferMinutesShimmer;
    this.planCards = planCards;
    this.recyclerView3 = recyclerView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plan_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanSelectionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mobile_offer_minutes_shimmer;
      ShimmerFrameLayout mobileOfferMinutesShimmer = ViewBindings.findChildViewById(rootView, id);
      if (mobileOfferMinutesShimmer == null) {
        break missingId;
      }

      // planCards needs no lookup or null check because it is rootView itself; a root of another
      // type throws ClassCastException here instead of reaching the missing-id path.
      LinearLayout planCards = (LinearLayout) rootView;

      // id is reassigned before this lookup so that a null result reports recycler_view3, not the
      // shimmer id checked earlier.
      id = R.id.recycler_view3;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      return new PlanSelectionLayoutBinding((LinearLayout) rootView,
          mobileOfferMinutesShimmer, planCards, recyclerView3);
    }
    // Reached only through a break; id then holds the last id tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
