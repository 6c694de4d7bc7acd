/*
 * Binds the dummy_report_cards_internet_history layout to typed fields. Its LinearLayout root
 * holds a heading block with a title and a price, plus three label/value rows. Either inflate
 * method creates the tree and hands its root to bind, or a caller passes an existing root to bind
 * directly. bind finds each view by id under that root and calls the private constructor only
 * after all are found, so every public field is non-null on a returned binding.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class DummyReportCardsInternetHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView firstRowLabel;

  @NonNull
  public final TextView firstRowValue;

  /**
   * Looked up as a RelativeLayout; a view of another class under main_heading makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout mainHeading;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView secondRowLabel;

  @NonNull
  public final TextView secondRowValue;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView thirdRowLabel;

  @NonNull
  public final TextView thirdRowValue;

  /**
   * Reached only from bind, after all twelve lookups have succeeded, so it just stores the
   * references.
   */
  private DummyReportCardsInternetHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstRow, @NonNull TextView firstRowLabel,
      @NonNull TextView firstRowValue, @NonNull RelativeLayout mainHeading,
      @NonNull TextView mainTitle, @NonNull TextView price, @NonNull LinearLayout secondRow,
      @NonNull TextView secondRowLabel, @NonNull TextView secondRowValue,
      @NonNull LinearLayout thirdRow, @NonNull TextView thirdRowLabel,
      @NonNull TextView thirdRowValue) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.firstRowLabel = firstRowLabel;
    this.firstRowValue = firstRowValue;
    this.mainHeading = mainHeading;
    this.mainTitle = mainTitle;
    this.price = price;
    this.secondRow = secondRow;
    this.secondRowLabel = secondRowLabel;
    this.secondRowValue = secondRowValue;
    this.thirdRow = thirdRow;
    this.thirdRowLabel = thirdRowLabel;
    this.thirdRowValue = thirdRowValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyReportCardsInternetHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyReportCardsInternetHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when the caller asks to attach. This keeps the returned
    // view as the layout root, which bind must receive, while the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.dummy_report_cards_internet_history, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyReportCardsInternetHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Leaving this block by break, rather than by the return at its end, is the only way to reach
    // the error lines after it.
    missingId: {
      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.first_row_label;
      TextView firstRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstRowLabel == null) {
        break missingId;
      }

      id = R.id.first_row_value;
      TextView firstRowValue = ViewBindings.findChildViewById(rootView, id);
      if (firstRowValue == null) {
        break missingId;
      }

      id = R.id.main_heading;
      RelativeLayout mainHeading = ViewBindings.findChildViewById(rootView, id);
      if (mainHeading == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // Example: if main_title is found but price is absent, id holds R.id.price when the break
      // runs. The message then ends with a name of the form package:id/price.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.second_row_label;
      TextView secondRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondRowLabel == null) {
        break missingId;
      }

      id = R.id.second_row_value;
      TextView secondRowValue = ViewBindings.findChildViewById(rootView, id);
      if (secondRowValue == null) {
        break missingId;
      }

      id = R.id.third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.third_row_label;
      TextView thirdRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowLabel == null) {
        break missingId;
      }

      id = R.id.third_row_value;
      TextView thirdRowValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowValue == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; bind throws ClassCastException if it was given a root of
      // another class.
      return new DummyReportCardsInternetHistoryBinding((LinearLayout) rootView, firstRow,
          firstRowLabel, firstRowValue, mainHeading, mainTitle, price, secondRow, secondRowLabel,
          secondRowValue, thirdRow, thirdRowLabel, thirdRowValue);
    }
    // getResourceName gives the package:type/entry form of the failed id, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
