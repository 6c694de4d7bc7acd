/*
 * Gives typed access to the subsribed_pacakges_layout views: a CardView root with a Guideline and
 * two TextViews for plan name and service type. Both inflate overloads end in bind, which checks
 * the three children in the order guideline, plan_name, service_type and builds the binding only
 * when all are present.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class SubsribedPacakgesLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView serviceType;

  private SubsribedPacakgesLayoutBinding(@NonNull CardView rootView, @NonNull Guideline guideline,
      @NonNull TextView planName, @NonNull TextView serviceType) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.planName = planName;
    this.serviceType = serviceType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsribedPacakgesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsribedPacakgesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps addView under the explicit branch below, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.subsribed_pacakges_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsribedPacakgesLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are absent the exception names the
      // earliest one: with plan_name and service_type both missing, id is R.id.plan_name at the
      // break.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.service_type;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      // The root must be a CardView; any other type makes this cast throw ClassCastException
      // rather than the missing-view exception.
      return new SubsribedPacakgesLayoutBinding((CardView) rootView, guideline, planName,
          serviceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
