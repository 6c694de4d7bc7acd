/*
 * Connects an inflated LinearLayout tree to fifteen final fields, one per required child: the
 * heading and title, price, a button row with delete and view-more controls, and three rows with a
 * label and value each. The inflate methods inflate the layout resource, optionally add it to a
 * parent, and then pass it to bind. bind resolves the IDs one after another and builds the holder
 * only if all are found. Otherwise it throws for the earliest missing one.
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

public final class DummyReportCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final LinearLayout mainHeading;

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
  public final LinearLayout seventhRow;

  @NonNull
  public final TextView seventhRowLabel;

  @NonNull
  public final TextView seventhRowValue;

  /**
   * Private, so instances exist only after bind has confirmed every child, which keeps all fields
   * non-null.
   */
  private DummyReportCardsBinding(@NonNull LinearLayout rootView, @NonNull View btnDelete,
      @NonNull ImageView btnViewMore, @NonNull RelativeLayout buttonRow,
      @NonNull LinearLayout firstRow, @NonNull TextView firstRowLabel,
      @NonNull TextView firstRowValue, @NonNull LinearLayout mainHeading,
      @NonNull TextView mainTitle, @NonNull TextView price, @NonNull LinearLayout secondRow,
      @NonNull TextView secondRowLabel, @NonNull TextView secondRowValue,
      @NonNull LinearLayout seventhRow, @NonNull TextView seventhRowLabel,
      @NonNull TextView seventhRowValue) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnViewMore = btnViewMore;
    this.buttonRow = buttonRow;
    this.firstRow = firstRow;
    this.firstRowLabel = firstRowLabel;
    this.firstRowValue = firstRowValue;
    this.mainHeading = mainHeading;
    this.mainTitle = mainTitle;
    this.price = price;
    this.secondRow = secondRow;
    this.secondRowLabel = secondRowLabel;
    this.secondRowValue = secondRowValue;
    this.seventhRow = seventhRow;
    this.seventhRowLabel = seventhRowLabel;
    this.seventhRowValue = seventhRowValue;
  }

  /**
   * Gives back exactly the view bind was given, which for inflate is the fresh root regardless of
   * attachment.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the tree detached with no parent, so the root's XML layout attributes are not applied
   * against any container.
   */
  @NonNull
  public static DummyReportCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView.
   */
  @NonNull
  public static DummyReportCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach, so it returns the
    // inflated root; the optional attach is done afterwards by hand.
    View root = inflater.inflate(R.layout.dummy_report_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because any attach already happened, a failure in bind leaves the new view inside parent.
    return bind(root);
  }

  @NonNull
  public static DummyReportCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any break exits past the return to the throw, and id then holds the ID whose lookup returned
    // null.
    missingId: {
      id = R.id.btn_delete;
      // Lookups scan below rootView in the order written. When first_row and seventh_row are both
      // absent, the message names only first_row.
      View btnDelete = ViewBindings.findChildViewById(rootView, R.id.btn_delete);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_view_more;
      ImageView btnViewMore = ViewBindings.findChildViewById(rootView, R.id.btn_view_more);
      if (btnViewMore == null) {
        break missingId;
      }

      id = R.id.button_row;
      RelativeLayout buttonRow = ViewBindings.findChildViewById(rootView, R.id.button_row);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, R.id.first_row);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.first_row_label;
      TextView firstRowLabel = ViewBindings.findChildViewById(rootView, R.id.first_row_label);
      if (firstRowLabel == null) {
        break missingId;
      }

      id = R.id.first_row_value;
      TextView firstRowValue = ViewBindings.findChildViewById(rootView, R.id.first_row_value);
      if (firstRowValue == null) {
        break missingId;
      }

      id = R.id.main_heading;
      LinearLayout mainHeading = ViewBindings.findChildViewById(rootView, R.id.main_heading);
      if (mainHeading == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, R.id.main_title);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, R.id.second_row);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.second_row_label;
      TextView secondRowLabel = ViewBindings.findChildViewById(rootView, R.id.second_row_label);
      if (secondRowLabel == null) {
        break missingId;
      }

      id = R.id.second_row_value;
      TextView secondRowValue = ViewBindings.findChildViewById(rootView, R.id.second_row_value);
      if (secondRowValue == null) {
        break missingId;
      }

      id = R.id.seventh_row;
      LinearLayout seventhRow = ViewBindings.findChildViewById(rootView, R.id.seventh_row);
      if (seventhRow == null) {
        break missingId;
      }

      id = R.id.seventh_row_label;
      TextView seventhRowLabel = ViewBindings.findChildViewById(rootView, R.id.seventh_row_label);
      if (seventhRowLabel == null) {
        break missingId;
      }

      id = R.id.seventh_row_value;
      TextView seventhRowValue = ViewBindings.findChildViewById(rootView, R.id.seventh_row_value);
      if (seventhRowValue == null) {
        break missingId;
      }

      // Reached only once all fifteen children were found; rootView is cast only at this point,
      // after the child checks.
      return new DummyReportCardsBinding((LinearLayout) rootView, btnDelete, btnViewMore,
          buttonRow, firstRow, firstRowLabel, firstRowValue, mainHeading, mainTitle, price,
          secondRow, secondRowLabel, secondRowValue, seventhRow, seventhRowLabel, seventhRowValue);
    }
    // The numeric ID is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes through both inflate methods to the caller without
    // being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
