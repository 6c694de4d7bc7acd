/*
 * Inflates or binds the dummy_tracker layout and exposes five ImageView children, dummyLabel
 * through dummyLabel4, next to a ShimmerFrameLayout root. Both inflate overloads end in bind,
 * which looks up every child by id and either builds the holder or throws. A holder that does get
 * built therefore never has a null field.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class DummyTrackerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView dummyLabel;

  @NonNull
  public final ImageView dummyLabel1;

  @NonNull
  public final ImageView dummyLabel2;

  @NonNull
  public final ImageView dummyLabel3;

  @NonNull
  public final ImageView dummyLabel4;

  private DummyTrackerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ImageView dummyLabel,
      @NonNull ImageView dummyLabel1, @NonNull ImageView dummyLabel2,
      @NonNull ImageView dummyLabel3, @NonNull ImageView dummyLabel4) {
    this.rootView = rootView;
    this.dummyLabel = dummyLabel;
    this.dummyLabel1 = dummyLabel1;
    this.dummyLabel2 = dummyLabel2;
    this.dummyLabel3 = dummyLabel3;
    this.dummyLabel4 = dummyLabel4;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; the view is attached afterward, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dummy_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyTrackerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order written, and each break skips the constructor call, so the code
    // after the block sees the id of the view that failed: if dummy_label and dummy_label_1 exist
    // but dummy_label_2 does not, id is R.id.dummy_label_2.
    missingId: {
      id = R.id.dummy_label;
      ImageView dummyLabel = ViewBindings.findChildViewById(rootView, id);
      if (dummyLabel == null) {
        break missingId;
      }

      id = R.id.dummy_label_1;
      ImageView dummyLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (dummyLabel1 == null) {
        break missingId;
      }

      id = R.id.dummy_label_2;
      ImageView dummyLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (dummyLabel2 == null) {
        break missingId;
      }

      id = R.id.dummy_label_3;
      ImageView dummyLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (dummyLabel3 == null) {
        break missingId;
      }

      id = R.id.dummy_label_4;
      ImageView dummyLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (dummyLabel4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ShimmerFrameLayout, even when all
      // five children were found.
      return new DummyTrackerBinding((ShimmerFrameLayout) rootView, dummyLabel, dummyLabel1,
          dummyLabel2, dummyLabel3, dummyLabel4);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message ends with something like id/dummy_label_2 rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
