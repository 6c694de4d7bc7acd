/*
 * Binds the parental locking report screen, which holds a RecyclerView and a ShimmerFrameLayout
 * under a LinearLayout root. Both inflate overloads feed the inflated root into bind, which checks
 * the two views in order and throws at the first one missing.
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

public final class FragmentParentalLockingReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * Unlike the package change detail screen, this shimmer view is a ShimmerFrameLayout found
   * directly rather than a ViewStub, so it exists as soon as the layout is inflated.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentParentalLockingReportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView2, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.recyclerView2 = recyclerView2;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalLockingReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentalLockingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind receives the layout root and not the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parental_locking_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalLockingReportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error below can name it.
    int id;
    missingId: {
      // If the RecyclerView is present but the shimmer view is missing, id is left at
      // R.id.shimmer_layout and the error names that ID.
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

      // The root is cast only after both lookups pass; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new FragmentParentalLockingReportBinding((LinearLayout) rootView, recyclerView2,
          shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
