/*
 * Gives typed access to the views of filter_bottom_sheet_layout, whose root is a ConstraintLayout.
 * inflate creates the root and delegates to bind. bind resolves 22 children by id in field order,
 * takes the root itself as consLayout, and passes 24 references, the root included, to the private
 * constructor. A missing id stops binding with an exception that names it, so a returned binding
 * has every field set. The object keeps only view references, with no listeners or other state.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class FilterBottomSheetLayoutBinding implements ViewBinding {
  /**
   * The root view, also exposed as consLayout; both refer to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final ImageView arrowDownDate;

  @NonNull
  public final ImageView arrowDownSort;

  @NonNull
  public final ImageView arrowDownStatus;

  @NonNull
  public final LinearLayout categoriesAllLayout;

  /**
   * Set by casting the root in bind, not by an id lookup, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout consLayout;

  /**
   * Declared as plain View, so any widget carrying date_clickable_layout satisfies the lookup;
   * callers that need a subtype must cast it themselves. The same holds for the other View-typed
   * fields.
   */
  @NonNull
  public final View dateClickableLayout;

  @NonNull
  public final TextView dateText;

  /**
   * A TextView here, while FilterBottomSheetBinding types its end_date as EditText. The two
   * bindings read different layouts that happen to reuse the same id names.
   */
  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView filtersText;

  @NonNull
  public final TextView fromStart;

  @NonNull
  public final View grayLine;

  @NonNull
  public final RecyclerView referralSortRecyclerView;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View sortClickableLayout;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final View statusClickableLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView toEnd;

  /**
   * Private; reached only from bind, after all 22 lookups have succeeded.
   */
  private FilterBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull ImageView arrowDownDate,
      @NonNull ImageView arrowDownSort, @NonNull ImageView arrowDownStatus,
      @NonNull LinearLayout categoriesAllLayout, @NonNull ConstraintLayout consLayout,
      @NonNull View dateClickableLayout, @NonNull TextView dateText, @NonNull TextView endDate,
      @NonNull TextView filtersText, @NonNull TextView fromStart, @NonNull View grayLine,
      @NonNull RecyclerView referralSortRecyclerView, @NonNull TextView resetButton,
      @NonNull View separator, @NonNull View separator1, @NonNull View separator2,
      @NonNull View sortClickableLayout, @NonNull TextView sortText, @NonNull TextView startDate,
      @NonNull View statusClickableLayout, @NonNull TextView statusText, @NonNull TextView toEnd) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.arrowDownDate = arrowDownDate;
    this.arrowDownSort = arrowDownSort;
    this.arrowDownStatus = arrowDownStatus;
    this.categoriesAllLayout = categoriesAllLayout;
    this.consLayout = consLayout;
    this.dateClickableLayout = dateClickableLayout;
    this.dateText = dateText;
    this.endDate = endDate;
    this.filtersText = filtersText;
    this.fromStart = fromStart;
    this.grayLine = grayLine;
    this.referralSortRecyclerView = referralSortRecyclerView;
    this.resetButton = resetButton;
    this.separator = separator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.sortClickableLayout = sortClickableLayout;
    this.sortText = sortText;
    this.startDate = startDate;
    this.statusClickableLayout = statusClickableLayout;
    this.statusText = statusText;
    this.toEnd = toEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it with
   * addView.
   */
  @NonNull
  public static FilterBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attaching is done, if at all, by the
    // addView below.
    View root = inflater.inflate(R.layout.filter_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails in one of two ways. A missing id raises NullPointerException with the id's resource
   * name. A view found under an id but of another class fails the checked cast at its assignment
   * with ClassCastException instead.
   */
  @NonNull
  public static FilterBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the same order as the fields, and the first null breaks out with id still
    // holding that lookup's id.
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.arrow_down_date;
      ImageView arrowDownDate = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownDate == null) {
        break missingId;
      }

      id = R.id.arrow_down_sort;
      ImageView arrowDownSort = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownSort == null) {
        break missingId;
      }

      id = R.id.arrow_down_status;
      ImageView arrowDownStatus = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownStatus == null) {
        break missingId;
      }

      id = R.id.categories_all_layout;
      LinearLayout categoriesAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesAllLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only among the
      // root's children.
      ConstraintLayout consLayout = (ConstraintLayout) rootView;

      id = R.id.date_clickable_layout;
      View dateClickableLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateClickableLayout == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // end_date is checked before start_date, so if both are missing, only end_date is reported.
      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.filters_text;
      TextView filtersText = ViewBindings.findChildViewById(rootView, id);
      if (filtersText == null) {
        break missingId;
      }

      id = R.id.from_start;
      TextView fromStart = ViewBindings.findChildViewById(rootView, id);
      if (fromStart == null) {
        break missingId;
      }

      id = R.id.gray_line;
      View grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.referral_sort_recycler_view;
      RecyclerView referralSortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (referralSortRecyclerView == null) {
        break missingId;
      }

      id = R.id.reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.sort_clickable_layout;
      View sortClickableLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortClickableLayout == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.status_clickable_layout;
      View statusClickableLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusClickableLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.to_end;
      TextView toEnd = ViewBindings.findChildViewById(rootView, id);
      if (toEnd == null) {
        break missingId;
      }

      return new FilterBottomSheetLayoutBinding((ConstraintLayout) rootView, applyButton,
          arrowDownDate, arrowDownSort, arrowDownStatus, categoriesAllLayout, consLayout,
          dateClickableLayout, dateText, endDate, filtersText, fromStart, grayLine,
          referralSortRecyclerView, resetButton, separator, separator1, separator2,
          sortClickableLayout, sortText, startDate, statusClickableLayout, statusText, toEnd);
    }
    // For example, if every view up to sort_text resolves but start_date does not, id is
    // R.id.start_date, and the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
