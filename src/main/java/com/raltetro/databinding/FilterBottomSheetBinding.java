/*
 * Binds the views of the filter_bottom_sheet layout to typed final fields, so callers do not need
 * repeated findViewById calls. Either inflate overload creates the layout and hands its root to
 * bind, which looks up each required child by id in a fixed order and passes them all to the
 * private constructor. bind can also be called directly on a view that was inflated elsewhere. The
 * instance holds only view references and no other state, and a layout missing any required id
 * fails inside bind rather than later, when a field is used.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class FilterBottomSheetBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind makes relLayout the very same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout categoriesSelectionLayout;

  @NonNull
  public final LinearLayout categorySelection;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final LinearLayout dateSelection;

  @NonNull
  public final LinearLayout dateSelectionLayout;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText endDate;

  @NonNull
  public final TextView filtersText;

  /**
   * Not found by id: bind sets it to the root view itself, so this field and getRoot return one
   * view.
   */
  @NonNull
  public final LinearLayout relLayout;

  @NonNull
  public final TextView selectedCategories;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final EditText startDate;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FilterBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout categoriesSelectionLayout, @NonNull LinearLayout categorySelection,
      @NonNull TextView clearButton, @NonNull LinearLayout dateSelection,
      @NonNull LinearLayout dateSelectionLayout, @NonNull View divider2, @NonNull EditText endDate,
      @NonNull TextView filtersText, @NonNull LinearLayout relLayout,
      @NonNull TextView selectedCategories, @NonNull TextView selectedDate,
      @NonNull EditText startDate) {
    this.rootView = rootView;
    this.back = back;
    this.categoriesSelectionLayout = categoriesSelectionLayout;
    this.categorySelection = categorySelection;
    this.clearButton = clearButton;
    this.dateSelection = dateSelection;
    this.dateSelectionLayout = dateSelectionLayout;
    this.divider2 = divider2;
    this.endDate = endDate;
    this.filtersText = filtersText;
    this.relLayout = relLayout;
    this.selectedCategories = selectedCategories;
    this.selectedDate = selectedDate;
    this.startDate = startDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static FilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added to it
   * with addView.
   */
  @NonNull
  public static FilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the inflater still use parent to
    // build layout params, while attaching only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.filter_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view. It throws if a required child is missing, and a
   * non-LinearLayout root fails the cast at the relLayout step.
   */
  @NonNull
  public static FilterBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each successful lookup falls through to the return. A break skips the return and leaves id
    // holding the failed lookup's id, so the code after the block can report it.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.categories_selection_layout;
      LinearLayout categoriesSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesSelectionLayout == null) {
        break missingId;
      }

      id = R.id.category_selection;
      LinearLayout categorySelection = ViewBindings.findChildViewById(rootView, id);
      if (categorySelection == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.date_selection;
      LinearLayout dateSelection = ViewBindings.findChildViewById(rootView, id);
      if (dateSelection == null) {
        break missingId;
      }

      id = R.id.date_selection_layout;
      LinearLayout dateSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectionLayout == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.end_date;
      EditText endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.filters_text;
      TextView filtersText = ViewBindings.findChildViewById(rootView, id);
      if (filtersText == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and not the root itself, so the root view
      // is taken by a cast instead of a lookup.
      LinearLayout relLayout = (LinearLayout) rootView;

      id = R.id.selected_categories;
      TextView selectedCategories = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategories == null) {
        break missingId;
      }

      id = R.id.selected_date;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.start_date;
      EditText startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      return new FilterBottomSheetBinding((LinearLayout) rootView, back, categoriesSelectionLayout,
          categorySelection, clearButton, dateSelection, dateSelectionLayout, divider2, endDate,
          filtersText, relLayout, selectedCategories, selectedDate, startDate);
    }
    // For example, if back and both category layouts resolve but clear_button does not, id still
    // holds R.id.clear_button, and the message names that entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
