/*
 * Binds the fragment_installment_history layout, exposing a ScrollView root, two LinearLayouts, a
 * TextView, a RecyclerView and a ShimmerFrameLayout. Both inflate overloads go through bind. bind
 * checks the five IDs in order and throws a NullPointerException naming the first missing one, so
 * a returned binding always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentInstallmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout complaintCards;

  @NonNull
  public final LinearLayout promosCards;

  @NonNull
  public final TextView recentBills;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * The same shimmer_layout ID name is a ViewStub in FragmentExitlagPackageDetailBinding and a
   * ShimmerFrameLayout here. Each binding only checks the type its own layout declares.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Reached solely from bind once all five views are found.
   */
  private FragmentInstallmentHistoryBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout complaintCards, @NonNull LinearLayout promosCards,
      @NonNull TextView recentBills, @NonNull RecyclerView recyclerView2,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.complaintCards = complaintCards;
    this.promosCards = promosCards;
    this.recentBills = recentBills;
    this.recyclerView2 = recyclerView2;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so that bind can cast the returned root to
    // ScrollView. Attachment to parent happens explicitly when requested.
    View root = inflater.inflate(R.layout.fragment_installment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallmentHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break here skips construction, and id is left holding the ID of the view that was not
    // found.
    missingId: {
      id = R.id.complaint_cards;
      LinearLayout complaintCards = ViewBindings.findChildViewById(rootView, id);
      if (complaintCards == null) {
        break missingId;
      }

      id = R.id.promos_cards;
      LinearLayout promosCards = ViewBindings.findChildViewById(rootView, id);
      if (promosCards == null) {
        break missingId;
      }

      id = R.id.recent_bills;
      TextView recentBills = ViewBindings.findChildViewById(rootView, id);
      if (recentBills == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw ClassCastException.
      return new FragmentInstallmentHistoryBinding((ScrollView) rootView, complaintCards,
          promosCards, recentBills, recyclerView2, shimmerLayout);
    }
    // Suppose complaint_cards, promos_cards and recent_bills are found but recycler_view2 is not.
    // Then the message names recycler_view2, and shimmer_layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
