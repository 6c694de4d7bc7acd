/*
 * Binds the dummy_breakdown_shimmer layout: a ConstraintLayout root with three row views. bind
 * resolves first_row, second_row and third_row in that order and throws on the first one that is
 * absent, naming its resource. The rows are typed as plain View, so any widget class is accepted
 * for them.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class DummyBreakdownShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so the layout may use any view class here without a ClassCastException.
   */
  @NonNull
  public final View firstRow;

  @NonNull
  public final View secondRow;

  @NonNull
  public final View thirdRow;

  private DummyBreakdownShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstRow, @NonNull View secondRow, @NonNull View thirdRow) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyBreakdownShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyBreakdownShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only, because attachToRoot is false. The addView
    // call below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_breakdown_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyBreakdownShimmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break jumps past the return to the throw, carrying the id of the lookup that failed.
    missingId: {
      id = R.id.first_row;
      View firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      View secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.third_row;
      // For example, if first_row and second_row exist but third_row does not, the block exits
      // here with id equal to R.id.third_row.
      View thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      return new DummyBreakdownShimmerBinding((ConstraintLayout) rootView, firstRow, secondRow,
          thirdRow);
    }
    // In that case the message is "Missing required view with ID: " followed by the full resource
    // name ending in id/third_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
