/*
 * Exposes the sort_radio_layout views, two text views and a radio button under a constraint layout
 * root, as final fields. Either inflate overload builds the tree and calls bind, which locates
 * each child by ID in the order asc, desc, radio_btn. The binding is built only when every lookup
 * succeeds. Otherwise the first missing child's resource name is thrown in a NullPointerException.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

/** A view binding class for the layout `R.layout.sort_radio_layout`. */
public final class SortRadioLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView asc;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RadioButton radioBtn;

  private SortRadioLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView asc,
      @NonNull TextView desc, @NonNull RadioButton radioBtn) {
    this.rootView = rootView;
    this.asc = asc;
    this.desc = desc;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortRadioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortRadioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view, while parent still supplies layout params.
    // Attaching follows only when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.sort_radio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortRadioLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.asc;
      // Returns null when no view beneath the root carries this ID.
      TextView asc = ViewBindings.findChildViewById(rootView, id);
      if (asc == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      // findChildViewById is generic, so the result is typed by this assignment. A child of
      // another class under this ID fails here with ClassCastException.
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      return new SortRadioLayoutBinding((ConstraintLayout) rootView, asc, desc, radioBtn);
    }
    // The message reads, for example, "Missing required view with ID: com.raltetro:id/radio_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
