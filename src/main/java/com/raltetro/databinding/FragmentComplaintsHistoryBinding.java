/*
 * Binds the fragment_complaints_history layout, whose root is a ConstraintLayout, to a recycler
 * view, a shimmer layout and the root itself. Both inflate overloads end in bind. bind looks up
 * the two children by id and only then builds the object through the private constructor; a
 * missing child aborts with the name of its id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentComplaintsHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView complaintsRecyclerView;

  @NonNull
  public final ShimmerFrameLayout complaintsShimmer;

  /**
   * Same object as rootView. bind takes it from the root rather than by lookup, so it can never be
   * the missing view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  private FragmentComplaintsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView complaintsRecyclerView,
      @NonNull ShimmerFrameLayout complaintsShimmer, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.complaintsRecyclerView = complaintsRecyclerView;
    this.complaintsShimmer = complaintsShimmer;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplaintsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplaintsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params. Attaching happens below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_complaints_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplaintsHistoryBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    // id follows each lookup, so a break leaves the failing id behind. If complaints_recycler_view
    // is absent, complaints_shimmer is never searched and the error names the recycler view.
    missingId: {
      id = R.id.complaints_recycler_view;
      RecyclerView complaintsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (complaintsRecyclerView == null) {
        break missingId;
      }

      id = R.id.complaints_shimmer;
      ShimmerFrameLayout complaintsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (complaintsShimmer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, before the
      // constructor runs.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new FragmentComplaintsHistoryBinding((ConstraintLayout) rootView,
          complaintsRecyclerView, complaintsShimmer, mainLayout);
    }
    // Turns the saved id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
