/*
 * Exposes the customer volume usage layout, a CardView root holding plan, consumed, carry-forward
 * and remaining volume text views with their labels and a barrier, as typed final fields. Both
 * inflate methods inflate the layout and hand the root to bind, so bind is the single path that
 * builds an instance. bind looks up each child by id in a fixed order and either returns the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class FragmentCustomerVolumeUsageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView carryForwardLabel;

  @NonNull
  public final TextView carryForwardVol;

  @NonNull
  public final TextView consumedLabel;

  @NonNull
  public final TextView consumedVol;

  @NonNull
  public final TextView planGbsLabel;

  @NonNull
  public final TextView planVol;

  /**
   * This is the root itself, not a separate child: bind casts the root view into this field, so
   * rangeSelector and getRoot() return the same CardView.
   */
  @NonNull
  public final CardView rangeSelector;

  @NonNull
  public final TextView remainingGbsLabel;

  @NonNull
  public final TextView remainingVol;

  private FragmentCustomerVolumeUsageBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull TextView carryForwardLabel, @NonNull TextView carryForwardVol,
      @NonNull TextView consumedLabel, @NonNull TextView consumedVol,
      @NonNull TextView planGbsLabel, @NonNull TextView planVol, @NonNull CardView rangeSelector,
      @NonNull TextView remainingGbsLabel, @NonNull TextView remainingVol) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.carryForwardLabel = carryForwardLabel;
    this.carryForwardVol = carryForwardVol;
    this.consumedLabel = consumedLabel;
    this.consumedVol = consumedVol;
    this.planGbsLabel = planGbsLabel;
    this.planVol = planVol;
    this.rangeSelector = rangeSelector;
    this.remainingGbsLabel = remainingGbsLabel;
    this.remainingVol = remainingVol;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerVolumeUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached, so the caller must add getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false, so the parent only supplies layout parameters;
   * the view is then added by hand. If attachToParent is true, parent must be non-null, because
   * addView is called on it directly.
   */
  @NonNull
  public static FragmentCustomerVolumeUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_volume_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView from this layout. findChildViewById searches the root's
   * descendants but not the root itself, and it returns null when the root is not a ViewGroup, so
   * such a root is reported as missing barrier. A ViewGroup of another type passes the lookups and
   * then fails the cast with a ClassCastException.
   */
  @NonNull
  public static FragmentCustomerVolumeUsageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // The order of the checks decides which id is reported. For example, if both barrier and
      // remaining_vol are absent, only barrier is named.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.carry_forward_label;
      TextView carryForwardLabel = ViewBindings.findChildViewById(rootView, id);
      if (carryForwardLabel == null) {
        break missingId;
      }

      id = R.id.carry_forward_vol;
      TextView carryForwardVol = ViewBindings.findChildViewById(rootView, id);
      if (carryForwardVol == null) {
        break missingId;
      }

      id = R.id.consumed_label;
      TextView consumedLabel = ViewBindings.findChildViewById(rootView, id);
      if (consumedLabel == null) {
        break missingId;
      }

      id = R.id.consumed_vol;
      TextView consumedVol = ViewBindings.findChildViewById(rootView, id);
      if (consumedVol == null) {
        break missingId;
      }

      id = R.id.plan_gbs_label;
      TextView planGbsLabel = ViewBindings.findChildViewById(rootView, id);
      if (planGbsLabel == null) {
        break missingId;
      }

      id = R.id.plan_vol;
      TextView planVol = ViewBindings.findChildViewById(rootView, id);
      if (planVol == null) {
        break missingId;
      }

      // There is no lookup here, because findChildViewById would never return the root. The root
      // is cast directly, so this step cannot take the missing-view branch.
      CardView rangeSelector = (CardView) rootView;

      id = R.id.remaining_gbs_label;
      TextView remainingGbsLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingGbsLabel == null) {
        break missingId;
      }

      id = R.id.remaining_vol;
      TextView remainingVol = ViewBindings.findChildViewById(rootView, id);
      if (remainingVol == null) {
        break missingId;
      }

      return new FragmentCustomerVolumeUsageBinding((CardView) rootView, barrier,
          carryForwardLabel, carryForwardVol, consumedLabel, consumedVol, planGbsLabel, planVol,
          rangeSelector, remainingGbsLabel, remainingVol);
    }
    // getResourceName gives the full name, such as "com.raltetro:id/barrier", so the message
    // names the exact id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
