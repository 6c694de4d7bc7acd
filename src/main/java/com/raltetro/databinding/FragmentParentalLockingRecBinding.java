/*
 * Binds the recurring parental-lock schedule layout: a label, a date field, start and end time
 * fields and a MultiSpinner for days, under a ScrollView root that is also exposed as scrl. bind
 * checks the five child views in order and throws at the first one missing.
 * FragmentParentalLockingBinding calls this bind on its included copy of the layout, so a missing
 * view here also aborts binding of that outer screen.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.raltetro.R;
import com.ixrerix.widget.MultiSpinner;

public final class FragmentParentalLockingRecBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView chooseDayOrDate;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final MultiSpinner daySpinner;

  @NonNull
  public final MaterialTextView recEndTime;

  @NonNull
  public final MaterialTextView recStartTime;

  /**
   * Alias of the root: bind casts the root into this field, so it always equals getRoot().
   */
  @NonNull
  public final ScrollView scrl;

  private FragmentParentalLockingRecBinding(@NonNull ScrollView rootView,
      @NonNull TextView chooseDayOrDate, @NonNull MaterialTextView date,
      @NonNull MultiSpinner daySpinner, @NonNull MaterialTextView recEndTime,
      @NonNull MaterialTextView recStartTime, @NonNull ScrollView scrl) {
    this.rootView = rootView;
    this.chooseDayOrDate = chooseDayOrDate;
    this.date = date;
    this.daySpinner = daySpinner;
    this.recEndTime = recEndTime;
    this.recStartTime = recStartTime;
    this.scrl = scrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalLockingRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentalLockingRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater returns the layout root for bind; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parental_locking_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalLockingRecBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error below can name it.
    int id;
    missingId: {
      // Checked in this order: if both date and rec_end_time were absent, only date would be
      // reported, because its lookup comes first.
      id = R.id.choose_day_or_date;
      TextView chooseDayOrDate = ViewBindings.findChildViewById(rootView, id);
      if (chooseDayOrDate == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day_spinner;
      MultiSpinner daySpinner = ViewBindings.findChildViewById(rootView, id);
      if (daySpinner == null) {
        break missingId;
      }

      id = R.id.rec_end_time;
      MaterialTextView recEndTime = ViewBindings.findChildViewById(rootView, id);
      if (recEndTime == null) {
        break missingId;
      }

      id = R.id.rec_start_time;
      MaterialTextView recStartTime = ViewBindings.findChildViewById(rootView, id);
      if (recStartTime == null) {
        break missingId;
      }

      // Taken from the root without a lookup; the cast throws ClassCastException if the root of
      // the included layout is not a ScrollView.
      ScrollView scrl = (ScrollView) rootView;

      return new FragmentParentalLockingRecBinding((ScrollView) rootView, chooseDayOrDate, date,
          daySpinner, recEndTime, recStartTime, scrl);
    }
    // For a missing day spinner the message ends with "id/day_spinner", since getResourceName
    // returns the package-qualified name of the ID held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
