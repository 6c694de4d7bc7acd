/*
 * Binds a LinearLayout-rooted tree to twelve typed fields: a heading container with a title and
 * price, and three rows, each holding a label and a value, with no button views. The inflate
 * methods inflate the layout resource, optionally attach it, and call bind. bind looks up each
 * required child in turn and returns a holder only when every child is present. Otherwise it
 * throws naming the first missing ID.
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

public final class DummyReportCardsCdrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView firstRowLabel;

  @NonNull
  public final TextView firstRowValue;

  /**
   * Typed as a RelativeLayout here, so the main_heading element in this layout must be a
   * RelativeLayout or bind throws ClassCastException.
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
   * Called only by bind after every lookup succeeded, so all fields are non-null.
   */
  private DummyReportCardsCdrBinding(@NonNull LinearLayout rootView,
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

  /**
   * Returns the view bind received, which for the inflate paths is the newly inflated root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyReportCardsCdrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added with parent.addView.
   */
  @NonNull
  public static DummyReportCardsCdrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root parent-specific layout params, and the
    // inflater then returns the root itself for binding.
    View root = inflater.inflate(R.layout.dummy_report_cards_cdr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw after any attach, so the inflated view can already sit in
    // parent.
    return bind(root);
  }

  @NonNull
  public static DummyReportCardsCdrBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break leaves the block past the return and reaches the throw, with id naming the failed
    // lookup.
    missingId: {
      id = R.id.first_row;
      // IDs are resolved under rootView in this order; if main_title and third_row are both
      // missing, only main_title is named.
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
      RelativeLayout mainHeading = ViewBindings.findChildViewById(rootView, R.id.main_heading);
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

      id = R.id.third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, R.id.third_row);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.third_row_label;
      TextView thirdRowLabel = ViewBindings.findChildViewById(rootView, R.id.third_row_label);
      if (thirdRowLabel == null) {
        break missingId;
      }

      id = R.id.third_row_value;
      TextView thirdRowValue = ViewBindings.findChildViewById(rootView, R.id.third_row_value);
      if (thirdRowValue == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view; the root cast comes after those
      // checks.
      return new DummyReportCardsCdrBinding((LinearLayout) rootView, firstRow, firstRowLabel,
          firstRowValue, mainHeading, mainTitle, price, secondRow, secondRowLabel, secondRowValue,
          thirdRow, thirdRowLabel, thirdRowValue);
    }
    // Turns the integer ID into its package:type/entry resource name, so the message shows a
    // readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
