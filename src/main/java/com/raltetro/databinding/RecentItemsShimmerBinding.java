/*
 * Binds recent_items_shimmer, a ShimmerFrameLayout holding four plain View children with ids
 * first, second, third and fourth. inflate builds the tree and passes its root to bind. bind looks
 * up the four children by id, takes recentItemsShimmer from the root itself, and throws with the
 * resource name of the first child it cannot find.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class RecentItemsShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View first;

  @NonNull
  public final View fourth;

  /**
   * Not a child: bind stores the root here, so this field and getRoot() are the same
   * ShimmerFrameLayout.
   */
  @NonNull
  public final ShimmerFrameLayout recentItemsShimmer;

  @NonNull
  public final View second;

  @NonNull
  public final View third;

  private RecentItemsShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View first,
      @NonNull View fourth, @NonNull ShimmerFrameLayout recentItemsShimmer, @NonNull View second,
      @NonNull View third) {
    this.rootView = rootView;
    this.first = first;
    this.fourth = fourth;
    this.recentItemsShimmer = recentItemsShimmer;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentItemsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentItemsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_items_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentItemsShimmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order first, fourth, second, third, so if second and fourth are both
      // missing the message names fourth, because it is checked earlier.
      id = R.id.first;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.fourth;
      View fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      // The root is cast between lookups; a wrong root type throws ClassCastException here, after
      // first and fourth were already found.
      ShimmerFrameLayout recentItemsShimmer = (ShimmerFrameLayout) rootView;

      id = R.id.second;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      return new RecentItemsShimmerBinding((ShimmerFrameLayout) rootView, first, fourth,
          recentItemsShimmer, second, third);
    }
    // id holds the id of the lookup that broke out of the block, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
