/*
 * Wraps the dummy_complaint_tracker layout, whose root is a ConstraintLayout, and exposes five
 * descendant views typed as plain View. The inflate overloads inflate the layout and then call
 * bind, which can also take a root that is already inflated. bind looks up each view in turn and
 * builds the instance only if all five are present. Otherwise it throws with the name of the first
 * id not found.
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

public final class DummyComplaintTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dummyLabel;

  @NonNull
  public final View dummyLabel1;

  @NonNull
  public final View dummyLabel2;

  @NonNull
  public final View dummyLabel3;

  @NonNull
  public final View dummyLabel4;

  private DummyComplaintTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dummyLabel, @NonNull View dummyLabel1, @NonNull View dummyLabel2,
      @NonNull View dummyLabel3, @NonNull View dummyLabel4) {
    this.rootView = rootView;
    this.dummyLabel = dummyLabel;
    this.dummyLabel1 = dummyLabel1;
    this.dummyLabel2 = dummyLabel2;
    this.dummyLabel3 = dummyLabel3;
    this.dummyLabel4 = dummyLabel4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyComplaintTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyComplaintTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent provide layout params without attaching; addView below
    // does that, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_complaint_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyComplaintTrackerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run from dummy_label through dummy_label_4 and stop at the first miss; for example,
    // if dummy_label and dummy_label_1 are found but dummy_label_2 is absent, id holds that id and
    // the last two labels are never searched.
    missingId: {
      id = R.id.dummy_label;
      View dummyLabel = ViewBindings.findChildViewById(rootView, id);
      if (dummyLabel == null) {
        break missingId;
      }

      id = R.id.dummy_label_1;
      View dummyLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (dummyLabel1 == null) {
        break missingId;
      }

      id = R.id.dummy_label_2;
      View dummyLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (dummyLabel2 == null) {
        break missingId;
      }

      id = R.id.dummy_label_3;
      View dummyLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (dummyLabel3 == null) {
        break missingId;
      }

      id = R.id.dummy_label_4;
      View dummyLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (dummyLabel4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // though all five lookups passed.
      return new DummyComplaintTrackerBinding((ConstraintLayout) rootView, dummyLabel, dummyLabel1,
          dummyLabel2, dummyLabel3, dummyLabel4);
    }
    // id still holds the id of the lookup that returned null, and getResourceName converts it to
    // its resource entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
