/*
 * Holds typed references to the views of the report_cards layout: a CardView with a title, a
 * price, a delete button, a view-more image, eight label/value rows each paired with a Barrier,
 * and one Guideline. Calls flow from inflate to bind. inflate builds the view tree from
 * R.layout.report_cards and optionally adds it to a parent. bind finds each required child by id
 * and passes all of them to the private constructor. bind either returns a binding whose fields
 * are all non-null or throws, so callers never get a partial binding.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

/**
 * Implements ViewBinding so getRoot returns the CardView at the top of the layout; instances come
 * only from bind, because the constructor is private.
 */
public final class ReportCardsBinding implements ViewBinding {
  /**
   * Same object as card; returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final ImageView btnViewMore;

  @NonNull
  public final CardView card;

  /**
   * Fields are in alphabetical order of name, not row order, so the eightRow fields come before
   * the firstRow ones; bind and the constructor follow this same order.
   */
  @NonNull
  public final Barrier eightRowBarrier;

  @NonNull
  public final TextView eightRowLabel;

  @NonNull
  public final TextView eightRowValue;

  @NonNull
  public final Barrier fifthRowBarrier;

  @NonNull
  public final TextView fifthRowLabel;

  @NonNull
  public final TextView fifthRowValue;

  @NonNull
  public final Barrier firstRowBarrier;

  @NonNull
  public final TextView firstRowLabel;

  @NonNull
  public final TextView firstRowValue;

  @NonNull
  public final Barrier fourthRowBarrier;

  @NonNull
  public final TextView fourthRowLabel;

  @NonNull
  public final TextView fourthRowValue;

  /**
   * Guideline and the Barriers are found by id like the visible views and are just as required: if
   * any of them is absent from the layout, bind throws.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final Barrier secondRowBarrier;

  @NonNull
  public final TextView secondRowLabel;

  @NonNull
  public final TextView secondRowValue;

  @NonNull
  public final Barrier seventhRowBarrier;

  @NonNull
  public final TextView seventhRowLabel;

  @NonNull
  public final TextView seventhRowValue;

  @NonNull
  public final Barrier sixthRowBarrier;

  @NonNull
  public final TextView sixthRowLabel;

  @NonNull
  public final TextView sixthRowValue;

  @NonNull
  public final Barrier thirdRowBarrier;

  @NonNull
  public final TextView thirdRowLabel;

  @NonNull
  public final TextView thirdRowValue;

  /**
   * Takes 31 arguments, the root plus one per public field, in field order; many share the type
   * TextView, so when adding a view, keep its position identical here and in the call at the end
   * of bind, since a swap would still compile.
   */
  private ReportCardsBinding(@NonNull CardView rootView, @NonNull MaterialButton btnDelete,
      @NonNull ImageView btnViewMore, @NonNull CardView card,
      @NonNull Barrier eightRowBarrier, @NonNull TextView eightRowLabel,
      @NonNull TextView eightRowValue, @NonNull Barrier fifthRowBarrier,
      @NonNull TextView fifthRowLabel, @NonNull TextView fifthRowValue,
      @NonNull Barrier firstRowBarrier, @NonNull TextView firstRowLabel,
      @NonNull TextView firstRowValue, @NonNull Barrier fourthRowBarrier,
      @NonNull TextView fourthRowLabel, @NonNull TextView fourthRowValue,
      @NonNull Guideline guideline, @NonNull TextView mainTitle, @NonNull TextView price,
      @NonNull Barrier secondRowBarrier, @NonNull TextView secondRowLabel,
      @NonNull TextView secondRowValue, @NonNull Barrier seventhRowBarrier,
      @NonNull TextView seventhRowLabel, @NonNull TextView seventhRowValue,
      @NonNull Barrier sixthRowBarrier, @NonNull TextView sixthRowLabel,
      @NonNull TextView sixthRowValue, @NonNull Barrier thirdRowBarrier,
      @NonNull TextView thirdRowLabel, @NonNull TextView thirdRowValue) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnViewMore = btnViewMore;
    this.card = card;
    this.eightRowBarrier = eightRowBarrier;
    this.eightRowLabel = eightRowLabel;
    this.eightRowValue = eightRowValue;
    this.fifthRowBarrier = fifthRowBarrier;
    this.fifthRowLabel = fifthRowLabel;
    this.fifthRowValue = fifthRowValue;
    this.firstRowBarrier = firstRowBarrier;
    this.firstRowLabel = firstRowLabel;
    this.firstRowValue = firstRowValue;
    this.fourthRowBarrier = fourthRowBarrier;
    this.fourthRowLabel = fourthRowLabel;
    this.fourthRowValue = fourthRowValue;
    this.guideline = guideline;
    this.mainTitle = mainTitle;
    this.price = price;
    this.secondRowBarrier = secondRowBarrier;
    this.secondRowLabel = secondRowLabel;
    this.secondRowValue = secondRowValue;
    this.seventhRowBarrier = seventhRowBarrier;
    this.seventhRowLabel = seventhRowLabel;
    this.seventhRowValue = seventhRowValue;
    this.sixthRowBarrier = sixthRowBarrier;
    this.sixthRowLabel = sixthRowLabel;
    this.sixthRowValue = sixthRowValue;
    this.thirdRowBarrier = thirdRowBarrier;
    this.thirdRowLabel = thirdRowLabel;
    this.thirdRowValue = thirdRowValue;
  }

  /**
   * Returns the top-level CardView, which is the same instance as card.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_*
   * attributes are ignored until the caller adds it somewhere with its own params.
   */
  @NonNull
  public static ReportCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create LayoutParams suited to
    // parent without adding the view; the explicit addView below then handles attaching, so one
    // path serves both cases.
    View root = inflater.inflate(R.layout.report_cards, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the id lookups, so an inflated layout that lacks a required id makes this call
    // throw.
    return bind(root);
  }

  /**
   * Maps an existing view tree onto the fields; rootView must itself be a CardView or the cast
   * below throws ClassCastException, and every required id must be found among its descendants.
   */
  @NonNull
  public static ReportCardsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the exception; only the return leaves the block normally.
    missingId: {
      // Lookups run in field order and stop at the first miss, so id ends up holding that miss.
      // For example, if btn_delete exists but btn_view_more does not, the break comes right after
      // the second lookup, id equals R.id.btn_view_more, and no later id is searched.
      id = R.id.btn_delete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_view_more;
      ImageView btnViewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMore == null) {
        break missingId;
      }

      // The card is the root itself rather than a child, so it needs no lookup or null check; the
      // cast throws if the root is not a CardView.
      CardView card = (CardView) rootView;

      id = R.id.eight_row_barrier;
      Barrier eightRowBarrier = ViewBindings.findChildViewById(rootView, id);
      if (eightRowBarrier == null) {
        break missingId;
      }

      id = R.id.eight_row_label;
      TextView eightRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (eightRowLabel == null) {
        break missingId;
      }

      id = R.id.eight_row_value;
      TextView eightRowValue = ViewBindings.findChildViewById(rootView, id);
      if (eightRowValue == null) {
        break missingId;
      }

      id = R.id.fifth_row_barrier;
      Barrier fifthRowBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fifthRowBarrier == null) {
        break missingId;
      }

      id = R.id.fifth_row_label;
      TextView fifthRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthRowLabel == null) {
        break missingId;
      }

      id = R.id.fifth_row_value;
      TextView fifthRowValue = ViewBindings.findChildViewById(rootView, id);
      if (fifthRowValue == null) {
        break missingId;
      }

      id = R.id.first_row_barrier;
      Barrier firstRowBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstRowBarrier == null) {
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

      id = R.id.fourth_row_barrier;
      Barrier fourthRowBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowBarrier == null) {
        break missingId;
      }

      id = R.id.fourth_row_label;
      TextView fourthRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowLabel == null) {
        break missingId;
      }

      id = R.id.fourth_row_value;
      TextView fourthRowValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowValue == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.second_row_barrier;
      Barrier secondRowBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondRowBarrier == null) {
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

      id = R.id.seventh_row_barrier;
      Barrier seventhRowBarrier = ViewBindings.findChildViewById(rootView, id);
      if (seventhRowBarrier == null) {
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

      id = R.id.sixth_row_barrier;
      Barrier sixthRowBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sixthRowBarrier == null) {
        break missingId;
      }

      id = R.id.sixth_row_label;
      TextView sixthRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthRowLabel == null) {
        break missingId;
      }

      id = R.id.sixth_row_value;
      TextView sixthRowValue = ViewBindings.findChildViewById(rootView, id);
      if (sixthRowValue == null) {
        break missingId;
      }

      id = R.id.third_row_barrier;
      Barrier thirdRowBarrier = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowBarrier == null) {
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

      // The root is cast again for the rootView parameter, so getRoot and card both refer to the
      // same object.
      return new ReportCardsBinding((CardView) rootView, btnDelete, btnViewMore, card,
          eightRowBarrier, eightRowLabel, eightRowValue, fifthRowBarrier, fifthRowLabel,
          fifthRowValue, firstRowBarrier, firstRowLabel, firstRowValue, fourthRowBarrier,
          fourthRowLabel, fourthRowValue, guideline, mainTitle, price, secondRowBarrier,
          secondRowLabel, secondRowValue, seventhRowBarrier, seventhRowLabel, seventhRowValue,
          sixthRowBarrier, sixthRowLabel, sixthRowValue, thirdRowBarrier, thirdRowLabel,
          thirdRowValue);
    }
    // Turns the numeric id back into its package:type/entry resource name so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path: a missing required view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
