/*
 * Wraps the dummy_complaint_card layout, whose root is a CardView, and exposes three TextViews
 * found beneath it. The inflate overloads inflate the layout and then call bind, which can also
 * take a root that is already inflated. bind finds every view first and only then builds the
 * instance, so each field is non-null.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class DummyComplaintCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView complaintsDateValue;

  @NonNull
  public final TextView complaintsDescriptionValue;

  @NonNull
  public final TextView installmentQuantity;

  private DummyComplaintCardBinding(@NonNull CardView rootView,
      @NonNull TextView complaintsDateValue, @NonNull TextView complaintsDescriptionValue,
      @NonNull TextView installmentQuantity) {
    this.rootView = rootView;
    this.complaintsDateValue = complaintsDateValue;
    this.complaintsDescriptionValue = complaintsDescriptionValue;
    this.installmentQuantity = installmentQuantity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyComplaintCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyComplaintCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching; attaching
    // happens only through addView below, which needs parent non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dummy_complaint_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyComplaintCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in the fixed order below and stop at the first view not found; for example,
    // if complaints_date_value is found but complaints_description_value is absent, id holds that
    // second id, installment_quantity is never searched, and the exception names the missing
    // entry.
    missingId: {
      id = R.id.complaints_date_value;
      TextView complaintsDateValue = ViewBindings.findChildViewById(rootView, id);
      if (complaintsDateValue == null) {
        break missingId;
      }

      id = R.id.complaints_description_value;
      TextView complaintsDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (complaintsDescriptionValue == null) {
        break missingId;
      }

      id = R.id.installment_quantity;
      TextView installmentQuantity = ViewBindings.findChildViewById(rootView, id);
      if (installmentQuantity == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException after every
      // lookup has already passed.
      return new DummyComplaintCardBinding((CardView) rootView, complaintsDateValue,
          complaintsDescriptionValue, installmentQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
