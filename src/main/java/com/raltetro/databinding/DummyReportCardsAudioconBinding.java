/*
 * Wraps an inflated LinearLayout tree and keeps direct references to its fifteen required
 * children: a heading and title, a price, a button row with two buttons, and the first, second and
 * seventh rows with a label and value each. Trees come in through bind, either from a caller or
 * from the inflate methods after they inflate the layout resource. bind checks every ID in
 * sequence and throws naming the first absent one. When every ID is found, it returns a holder
 * whose final fields all point into that one tree.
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

public final class DummyReportCardsAudioconBinding implements ViewBinding {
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
   * Only bind calls this, and only after every lookup succeeded, so no field is ever left null.
   */
  private DummyReportCardsAudioconBinding(@NonNull LinearLayout rootView, @NonNull View btnDelete,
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
   * Returns the same view handed to bind; for the inflate paths that is the newly inflated root,
   * whether or not it was attached.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyReportCardsAudioconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false; otherwise parent.addView is
   * called on null.
   */
  @NonNull
  public static DummyReportCardsAudioconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params suited to that
    // parent, and the manual addView below leaves the bound view as the inflated root itself.
    View root = inflater.inflate(R.layout.dummy_report_cards_audiocon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens first, so a missing child still leaves the inflated view added to parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static DummyReportCardsAudioconBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Leaving this block by break bypasses the return and goes to the throw, with id set to the ID
    // that was just not found.
    missingId: {
      id = R.id.btn_delete;
      // Each ID is searched beneath rootView in the listed order; if btn_view_more and price are
      // both missing, only btn_view_more is reported.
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

      // Runs only after all fifteen lookups succeed, so the cast of rootView comes after every
      // child check.
      return new DummyReportCardsAudioconBinding((LinearLayout) rootView, btnDelete, btnViewMore,
          buttonRow, firstRow, firstRowLabel, firstRowValue, mainHeading, mainTitle, price,
          secondRow, secondRowLabel, secondRowValue, seventhRow, seventhRowLabel, seventhRowValue);
    }
    // getResourceName gives the full package:type/entry form, which is more useful in the message
    // than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
