/*
 * Binds the date_range_popup layout: a LinearLayout root with a title, start and end date text
 * inputs and a button. inflate builds the tree and calls bind, which finds the four children by id
 * and also exposes the root itself as dateRangePopup. bind returns only when every child exists;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.raltetro.R;

public final class DateRangePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGenerateBillHistory;

  @NonNull
  public final TextView cardTitle;

  /**
   * The same object as rootView and getRoot; bind assigns the cast root here instead of searching
   * the children.
   */
  @NonNull
  public final LinearLayout dateRangePopup;

  @NonNull
  public final TextInputEditText inputEndDate;

  @NonNull
  public final TextInputEditText inputStartDate;

  private DateRangePopupBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGenerateBillHistory, @NonNull TextView cardTitle,
      @NonNull LinearLayout dateRangePopup, @NonNull TextInputEditText inputEndDate,
      @NonNull TextInputEditText inputStartDate) {
    this.rootView = rootView;
    this.btnGenerateBillHistory = btnGenerateBillHistory;
    this.cardTitle = cardTitle;
    this.dateRangePopup = dateRangePopup;
    this.inputEndDate = inputEndDate;
    this.inputStartDate = inputStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateRangePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateRangePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToParent is passed as false; parent only
    // affects the root's layout params.
    View root = inflater.inflate(R.layout.date_range_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateRangePopupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in field order, so a missing button is reported before a missing card_title.
      id = R.id.btn_generate_bill_history;
      MaterialButton btnGenerateBillHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateBillHistory == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // No lookup and no null check; this cast throws ClassCastException if the root is not a
      // LinearLayout, and id is untouched because the next step reassigns it.
      LinearLayout dateRangePopup = (LinearLayout) rootView;

      id = R.id.input_end_date;
      TextInputEditText inputEndDate = ViewBindings.findChildViewById(rootView, id);
      if (inputEndDate == null) {
        break missingId;
      }

      id = R.id.input_start_date;
      TextInputEditText inputStartDate = ViewBindings.findChildViewById(rootView, id);
      if (inputStartDate == null) {
        break missingId;
      }

      return new DateRangePopupBinding((LinearLayout) rootView, btnGenerateBillHistory, cardTitle,
          dateRangePopup, inputEndDate, inputStartDate);
    }
    // id still holds the failed lookup, since every break comes after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
