/*
 * Binds the dummy_report_cards_mobile_offer_summary layout to typed fields. The root is a
 * LinearLayout containing a delete view, a view-more image, a button row and three rows of label
 * and value texts. The inflate methods only create the view tree, optionally add it to a parent,
 * and delegate to bind. bind locates each required view under the root and builds the binding
 * through the private constructor only when none is missing, so callers can use every field
 * without null checks.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class DummyReportCardsMobileOfferSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so the widget under btn_delete can be of any View class without breaking
   * bind.
   */
  @NonNull
  public final View btnDelete;

  @NonNull
  public final ImageView btnViewMore;

  @NonNull
  public final RelativeLayout buttonRow;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView firstRowLabel;

  @NonNull
  public final TextView firstRowValue;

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
   * Stores references only; all validation happens beforehand in bind, its one caller.
   */
  private DummyReportCardsMobileOfferSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull View btnDelete, @NonNull ImageView btnViewMore, @NonNull RelativeLayout buttonRow,
      @NonNull LinearLayout firstRow, @NonNull TextView firstRowLabel,
      @NonNull TextView firstRowValue, @NonNull LinearLayout secondRow,
      @NonNull TextView secondRowLabel, @NonNull TextView secondRowValue,
      @NonNull LinearLayout thirdRow, @NonNull TextView thirdRowLabel,
      @NonNull TextView thirdRowValue) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnViewMore = btnViewMore;
    this.buttonRow = buttonRow;
    this.firstRow = firstRow;
    this.firstRowLabel = firstRowLabel;
    this.firstRowValue = firstRowValue;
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
  public static DummyReportCardsMobileOfferSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyReportCardsMobileOfferSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the parent create layout params for the root,
    // yet inflate still returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.dummy_report_cards_mobile_offer_summary, parent, false);
    // When true, the parent must be non-null because addView is called on it. The root is attached
    // before bind runs its checks.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyReportCardsMobileOfferSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call, with id still
    // set to the view that was not found.
    missingId: {
      // Because lookups stop at the first failure, a layout lacking both btn_delete and second_row
      // reports only btn_delete.
      id = R.id.btn_delete;
      View btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_view_more;
      ImageView btnViewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMore == null) {
        break missingId;
      }

      id = R.id.button_row;
      RelativeLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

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

      // The cast requires the root passed to bind to be a LinearLayout, otherwise
      // ClassCastException is thrown here.
      return new DummyReportCardsMobileOfferSummaryBinding((LinearLayout) rootView, btnDelete,
          btnViewMore, buttonRow, firstRow, firstRowLabel, firstRowValue, secondRow,
          secondRowLabel, secondRowValue, thirdRow, thirdRowLabel, thirdRowValue);
    }
    // Resolves the failed id to a readable name, for example package:id/third_row_value when that
    // lookup broke out, and builds the message from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
