/*
 * Binds the mobile_offer_number_selection_layout layout under a LinearLayout root to a TextView, a
 * shimmer container of the app's own ShimmerFrameLayout class, and a RecyclerView, each found by
 * id. mobileOfferNoCards is not looked up: bind reuses the root for it, so mobileOfferNoCards and
 * getRoot() are the same LinearLayout. inflate hands its tree to bind, which returns a complete
 * binding or throws for the first missing id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

/**
 * Wrapper generated for implementing view binding to mobile_offer_number_selection_layout.xml layout.
 *
 * <p>This is a generated method and should never be modified directly.</p>
 */
public final class MobileOfferNumberSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseMobileOfferMinutes;

  @NonNull
  public final LinearLayout mobileOfferNoCards;

  /**
   * Declared as the app's ShimmerFrameLayout, so the view with this id must be of that class, or
   * the generic result of findChildViewById fails to assign with ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout mobileOfferNoShimmer;

  @NonNull
  public final RecyclerView mobileOfferNumbers;

  private MobileOfferNumberSelectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseMobileOfferMinutes, @NonNull LinearLayout mobileOfferNoCards,
      @NonNull ShimmerFrameLayout mobileOfferNoShimmer, @NonNull RecyclerView mobileOfferNumbers) {
    this.rootView = rootView;
    this.chooseMobileOfferMinutes = chooseMobileOfferMinutes;
    this.mobileOfferNoCards = mobileOfferNoCards;
    this.mobileOfferNoShimmer = mobileOfferNoShimmer;
    this.mobileOfferNumbers = mobileOfferNumbers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileOfferNumberSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileOfferNumberSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView below does it, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.mobile_offer_number_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileOfferNumberSelectionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as choose_mobile_offer_minutes, mobile_offer_no_shimmer, then
    // mobile_offer_numbers, and the first one that is absent is the id reported.
    missingId: {
      id = R.id.choose_mobile_offer_minutes;
      TextView chooseMobileOfferMinutes = ViewBindings.findChildViewById(rootView, id);
      if (chooseMobileOfferMinutes == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a LinearLayout throws
      // ClassCastException after the first TextView is found and before the shimmer is searched;
      // id is left unchanged by this step.
      LinearLayout mobileOfferNoCards = (LinearLayout) rootView;

      id = R.id.mobile_offer_no_shimmer;
      ShimmerFrameLayout mobileOfferNoShimmer = ViewBindings.findChildViewById(rootView, id);
      if (mobileOfferNoShimmer == null) {
        break missingId;
      }

      // Example: if the shimmer is present but mobile_offer_numbers is absent, id is
      // R.id.mobile_offer_numbers at the break, and the message names that id.
      id = R.id.mobile_offer_numbers;
      RecyclerView mobileOfferNumbers = ViewBindings.findChildViewById(rootView, id);
      if (mobileOfferNumbers == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mobileOfferNoCards, both taken from
      // the same cast object.
      return new MobileOfferNumberSelectionLayoutBinding((LinearLayout) rootView,
          chooseMobileOfferMinutes, mobileOfferNoCards, mobileOfferNoShimmer, mobileOfferNumbers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
