/*
 * Binds the fragment_search layout: a LinearLayout root holding an EditText, a MaterialCardView,
 * three RecyclerViews, two labels and three included shimmer layouts. inflate creates the tree,
 * and bind collects ten children by ID, wrapping each included layout in its own binding class. A
 * missing child stops bind at that point with a NullPointerException naming its resource, and a
 * failure inside a nested bind call propagates out unchanged.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.raltetro.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included history shimmer view rather than holding it directly, giving access to that
   * layout's own children. quickSearchShimmer and searchShimmerLayout work the same way.
   */
  @NonNull
  public final HistoryShimmerLayoutBinding historyShimmerLayout;

  @NonNull
  public final TextView quickSearchLabel;

  @NonNull
  public final RecyclerView quickSearchRecyclerView;

  @NonNull
  public final QuickSearchShimmerLayoutBinding quickSearchShimmer;

  @NonNull
  public final MaterialCardView searchContainer;

  @NonNull
  public final TextView searchHistoryLabel;

  @NonNull
  public final RecyclerView searchHistoryRecyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final SearchShimmerLayoutBinding searchShimmerLayout;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull HistoryShimmerLayoutBinding historyShimmerLayout,
      @NonNull TextView quickSearchLabel, @NonNull RecyclerView quickSearchRecyclerView,
      @NonNull QuickSearchShimmerLayoutBinding quickSearchShimmer,
      @NonNull MaterialCardView searchContainer, @NonNull TextView searchHistoryLabel,
      @NonNull RecyclerView searchHistoryRecyclerView, @NonNull EditText searchInput,
      @NonNull RecyclerView searchRecyclerView,
      @NonNull SearchShimmerLayoutBinding searchShimmerLayout) {
    this.rootView = rootView;
    this.historyShimmerLayout = historyShimmerLayout;
    this.quickSearchLabel = quickSearchLabel;
    this.quickSearchRecyclerView = quickSearchRecyclerView;
    this.quickSearchShimmer = quickSearchShimmer;
    this.searchContainer = searchContainer;
    this.searchHistoryLabel = searchHistoryLabel;
    this.searchHistoryRecyclerView = searchHistoryRecyclerView;
    this.searchInput = searchInput;
    this.searchRecyclerView = searchRecyclerView;
    this.searchShimmerLayout = searchShimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container applies the root's layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params. The root is attached by the explicit
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each one records its ID first, so the exception names the
    // earliest missing view. For example, if only search_input is missing, the seven earlier
    // lookups succeed and id is left at R.id.search_input.
    missingId: {
      id = R.id.history_shimmer_layout;
      View historyShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyShimmerLayout == null) {
        break missingId;
      }
      // The found view is handed to HistoryShimmerLayoutBinding.bind; anything that call throws
      // leaves this method without a binding.
      HistoryShimmerLayoutBinding binding_historyShimmerLayout = HistoryShimmerLayoutBinding.bind(historyShimmerLayout);

      id = R.id.quick_search_label;
      TextView quickSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchLabel == null) {
        break missingId;
      }

      id = R.id.quick_search_recycler_view;
      RecyclerView quickSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.quick_search_shimmer;
      View quickSearchShimmer = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchShimmer == null) {
        break missingId;
      }
      // Wrapped the same way; the null check above runs first, so the nested bind never receives
      // null.
      QuickSearchShimmerLayoutBinding binding_quickSearchShimmer = QuickSearchShimmerLayoutBinding.bind(quickSearchShimmer);

      id = R.id.search_container;
      MaterialCardView searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_history_label;
      TextView searchHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLabel == null) {
        break missingId;
      }

      id = R.id.search_history_recycler_view;
      RecyclerView searchHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_shimmer_layout;
      View searchShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchShimmerLayout == null) {
        break missingId;
      }
      SearchShimmerLayoutBinding binding_searchShimmerLayout = SearchShimmerLayoutBinding.bind(searchShimmerLayout);

      // The root is cast to LinearLayout here, so a root of any other type fails with
      // ClassCastException even after all lookups succeed.
      return new FragmentSearchBinding((LinearLayout) rootView, binding_historyShimmerLayout,
          quickSearchLabel, quickSearchRecyclerView, binding_quickSearchShimmer, searchContainer,
          searchHistoryLabel, searchHistoryRecyclerView, searchInput, searchRecyclerView,
          binding_searchShimmerLayout);
    }
    // Reached only via break; getResourceName turns the stored numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
