/*
 * Binds the support screen layout, rooted in a NestedScrollView, to typed references for two
 * labels, two RecyclerViews, a LinearLayout and four included sections. inflate builds the tree
 * from R.layout.fragment_support, and bind looks up each view by id. For the included sections,
 * the found view is passed to that section's own binding class, and the result is stored in place
 * of the raw view. A binding is returned only when all nine lookups succeed; otherwise a
 * NullPointerException names the first missing id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView categoriesLabel;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  /**
   * Wraps an included layout; callers reach its views through this nested binding, not through
   * fields of this class.
   */
  @NonNull
  public final SupportCategoryShimmerBinding categoriesShimmerLayout;

  @NonNull
  public final SupportCardsLayoutBinding complaintHistoryCard;

  @NonNull
  public final IntimationLayoutBinding intimationLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView recentLabel;

  @NonNull
  public final RecyclerView recentRecyclerView;

  @NonNull
  public final RecentItemsShimmerBinding recentShimmerLayout;

  /**
   * Private; bind is the only caller, and the four nested bindings it passes are already built
   * from views found in this tree.
   */
  private FragmentSupportBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView categoriesLabel, @NonNull RecyclerView categoriesRecyclerView,
      @NonNull SupportCategoryShimmerBinding categoriesShimmerLayout,
      @NonNull SupportCardsLayoutBinding complaintHistoryCard,
      @NonNull IntimationLayoutBinding intimationLayout, @NonNull LinearLayout mainLayout,
      @NonNull TextView recentLabel, @NonNull RecyclerView recentRecyclerView,
      @NonNull RecentItemsShimmerBinding recentShimmerLayout) {
    this.rootView = rootView;
    this.categoriesLabel = categoriesLabel;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.categoriesShimmerLayout = categoriesShimmerLayout;
    this.complaintHistoryCard = complaintHistoryCard;
    this.intimationLayout = intimationLayout;
    this.mainLayout = mainLayout;
    this.recentLabel = recentLabel;
    this.recentRecyclerView = recentRecyclerView;
    this.recentShimmerLayout = recentShimmerLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order and stop at the first failure; any nested bindings built before
    // that point are discarded with it.
    missingId: {
      id = R.id.categories_label;
      TextView categoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLabel == null) {
        break missingId;
      }

      id = R.id.categories_recycler_view;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.categories_shimmer_layout;
      // Found as a plain View because only its presence is checked here; the nested bind on the
      // next step resolves its inner views.
      View categoriesShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesShimmerLayout == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found and before later ids are checked, so
      // an exception from it would surface ahead of a later missing view.
      SupportCategoryShimmerBinding binding_categoriesShimmerLayout = SupportCategoryShimmerBinding.bind(categoriesShimmerLayout);

      id = R.id.complaint_history_card;
      View complaintHistoryCard = ViewBindings.findChildViewById(rootView, id);
      if (complaintHistoryCard == null) {
        break missingId;
      }
      SupportCardsLayoutBinding binding_complaintHistoryCard = SupportCardsLayoutBinding.bind(complaintHistoryCard);

      id = R.id.intimation_layout;
      View intimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (intimationLayout == null) {
        break missingId;
      }
      IntimationLayoutBinding binding_intimationLayout = IntimationLayoutBinding.bind(intimationLayout);

      id = R.id.main_layout;
      // The result is cast to LinearLayout on assignment; a view with this id but of another class
      // throws ClassCastException instead of reaching the missing-id path.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recent_label;
      TextView recentLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentLabel == null) {
        break missingId;
      }

      id = R.id.recent_recycler_view;
      RecyclerView recentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentRecyclerView == null) {
        break missingId;
      }

      id = R.id.recent_shimmer_layout;
      View recentShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentShimmerLayout == null) {
        break missingId;
      }
      RecentItemsShimmerBinding binding_recentShimmerLayout = RecentItemsShimmerBinding.bind(recentShimmerLayout);

      // The root cast requires a NestedScrollView at the top of the layout, and getRoot returns
      // this same object.
      return new FragmentSupportBinding((NestedScrollView) rootView, categoriesLabel,
          categoriesRecyclerView, binding_categoriesShimmerLayout, binding_complaintHistoryCard,
          binding_intimationLayout, mainLayout, recentLabel, recentRecyclerView,
          binding_recentShimmerLayout);
    }
    // Reached only by a break; the resource name of the failed id becomes the suffix of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
