/*
 * Binds a layout whose root is a LinearLayout to fifteen typed fields, one per required child
 * view, so callers reach the heading, price, button row and first, second and seventh label-value
 * rows without doing their own lookups. Either inflate method builds the tree from the layout
 * resource and hands it to bind, or a caller passes an existing tree to bind directly. bind looks
 * up each child by ID in a fixed order. It either builds the holder from all of them or throws for
 * the first one it cannot find, and the holder's references never change afterwards.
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

public final class DummyReportCardsActiveBinding implements ViewBinding {
  /**
   * Holds the view that bind received, exposed only through getRoot; bind casts it, so the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view type under btn_delete is accepted and callers get only
   * View methods unless they cast.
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
   * Private, so every instance comes from bind after all lookups succeed, which is what lets each
   * field be non-null.
   */
  private DummyReportCardsActiveBinding(@NonNull LinearLayout rootView, @NonNull View btnDelete,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the tree stays detached.
   */
  @NonNull
  public static DummyReportCardsActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because the new root is added with
   * parent.addView.
   */
  @NonNull
  public static DummyReportCardsActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but not attaching lets it build layout params from that
    // parent. Attaching by hand below keeps the bound view the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dummy_report_cards_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown with the new
    // view already inside parent.
    return bind(root);
  }

  @NonNull
  public static DummyReportCardsActiveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips the return and lands on the throw below, with id still
    // naming the lookup that failed.
    missingId: {
      id = R.id.btn_delete;
      // Children are searched below rootView in this order, and only the first missing one is
      // reported; with both price and second_row absent, the message names price.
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

      // Reached only when all fifteen lookups returned non-null. The root is cast here, after the
      // child checks, so a missing child is reported before any cast fails.
      return new DummyReportCardsActiveBinding((LinearLayout) rootView, btnDelete, btnViewMore,
          buttonRow, firstRow, firstRowLabel, firstRowValue, mainHeading, mainTitle, price,
          secondRow, secondRowLabel, secondRowValue, seventhRow, seventhRowLabel, seventhRowValue);
    }
    // Turns the numeric ID into its resource name, for example com.raltetro:id/btn_delete, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate method declares it, and it propagates
    // straight out of them to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
