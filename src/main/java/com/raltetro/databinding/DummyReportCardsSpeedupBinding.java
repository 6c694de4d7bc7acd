/*
 * Binds the dummy_report_cards_speedup layout to typed fields. The LinearLayout root holds a
 * delete view, a view-more image, a button row, a heading with a title and a price, and
 * label/value rows for the first, second and seventh rows. Both inflate methods create the tree
 * and hand its root to bind, which can also take a root inflated elsewhere. bind resolves every
 * view before calling the private constructor, so a returned binding has no null fields.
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

public final class DummyReportCardsSpeedupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class placed under btn_delete satisfies bind.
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

  /**
   * Found as a RelativeLayout; a view of another class under main_heading makes bind throw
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
  public final LinearLayout seventhRow;

  @NonNull
  public final TextView seventhRowLabel;

  @NonNull
  public final TextView seventhRowValue;

  /**
   * Called only from bind once all fifteen lookups have succeeded, so it performs no checks of its
   * own.
   */
  private DummyReportCardsSpeedupBinding(@NonNull LinearLayout rootView, @NonNull View btnDelete,
      @NonNull ImageView btnViewMore, @NonNull RelativeLayout buttonRow,
      @NonNull LinearLayout firstRow, @NonNull TextView firstRowLabel,
      @NonNull TextView firstRowValue, @NonNull RelativeLayout mainHeading,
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

  @NonNull
  public static DummyReportCardsSpeedupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the root then receives no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyReportCardsSpeedupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call whatever the caller asked. This way inflate returns the layout
    // root for bind instead of the parent, while the parent can still supply layout params.
    View root = inflater.inflate(R.layout.dummy_report_cards_speedup, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly, before bind
    // checks the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyReportCardsSpeedupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Any break from this block skips the remaining lookups and the return, leaving id set to the
    // lookup that failed.
    missingId: {
      // Order matters for the message: if btn_delete and seventh_row_value are both absent, the
      // search stops here and only btn_delete is named.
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

      // The seventh row is looked up right after the second, so a missing seventh_row is reported
      // only once every earlier id has been found.
      id = R.id.seventh_row;
      LinearLayout seventhRow = ViewBindings.findChildViewById(rootView, id);
      if (seventhRow == null) {
        break missingId;
      }

      id = R.id.seventh_row_label;
      TextView seventhRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhRowLabel == null) {
        break missingId;
      }

      id = R.id.seventh_row_value;
      TextView seventhRowValue = ViewBindings.findChildViewById(rootView, id);
      if (seventhRowValue == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DummyReportCardsSpeedupBinding((LinearLayout) rootView, btnDelete, btnViewMore,
          buttonRow, firstRow, firstRowLabel, firstRowValue, mainHeading, mainTitle, price,
          secondRow, secondRowLabel, secondRowValue, seventhRow, seventhRowLabel, seventhRowValue);
    }
    // Converts the numeric id into a name of the form package:id/price, so the exception text
    // identifies the absent view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
