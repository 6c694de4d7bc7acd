/*
 * Gives typed access to the label_value_row layout: a ConstraintLayout root, also exposed as
 * labelValueRow, holding two image buttons, label and value texts, a nested RecyclerView and an
 * expand icon. bind resolves six children by id and takes the row from the root by cast. Any
 * missing child stops binding with a NullPointerException naming it. The inflate overloads only
 * build the tree and call bind.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class LabelValueRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * infoBtn and infoBtn1 are separate views with ids info_btn and info_btn1. Both are required, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final ImageButton infoBtn;

  @NonNull
  public final ImageButton infoBtn1;

  @NonNull
  public final TextView label;

  /**
   * The same object as rootView, taken by cast because findChildViewById searches only
   * descendants.
   */
  @NonNull
  public final ConstraintLayout labelValueRow;

  /**
   * A list inside the row. It is required like the other children, so a layout that drops it
   * cannot be bound.
   */
  @NonNull
  public final RecyclerView subBreakdownRecyclerView;

  @NonNull
  public final TextView value;

  @NonNull
  public final ImageView vectorExpandable;

  private LabelValueRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton infoBtn,
      @NonNull ImageButton infoBtn1, @NonNull TextView label,
      @NonNull ConstraintLayout labelValueRow,
      @NonNull RecyclerView subBreakdownRecyclerView, @NonNull TextView value,
      @NonNull ImageView vectorExpandable) {
    this.rootView = rootView;
    this.infoBtn = infoBtn;
    this.infoBtn1 = infoBtn1;
    this.label = label;
    this.labelValueRow = labelValueRow;
    this.subBreakdownRecyclerView = subBreakdownRecyclerView;
    this.value = value;
    this.vectorExpandable = vectorExpandable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelValueRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelValueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.label_value_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelValueRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The checks run in field order, and id names the lookup that failed. If info_btn and
    // info_btn1 exist but label does not, the third break reports R.id.label.
    missingId: {
      id = R.id.info_btn;
      ImageButton infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.info_btn1;
      ImageButton infoBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn1 == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id. If it fails, the result is
      // ClassCastException, not the missing-view error, and the checks that follow still report
      // their own ids.
      ConstraintLayout labelValueRow = (ConstraintLayout) rootView;

      id = R.id.sub_breakdown_recycler_view;
      RecyclerView subBreakdownRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subBreakdownRecyclerView == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.vector_expandable;
      ImageView vectorExpandable = ViewBindings.findChildViewById(rootView, id);
      if (vectorExpandable == null) {
        break missingId;
      }

      // Every lookup passed, and the repeated cast cannot fail because the same object was already
      // cast above.
      return new LabelValueRowBinding((ConstraintLayout) rootView, infoBtn, infoBtn1, label,
          labelValueRow, subBreakdownRecyclerView, value, vectorExpandable);
    }
    // The id's package:type/entry name is put into the message so the missing view can be told
    // apart by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
