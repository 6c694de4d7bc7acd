/*
 * Binds the safe_web_dummy_boxes layout, a LinearLayout root holding a category-name TextView and
 * a CheckBox, cb. inflate builds the tree, adds it to parent only when attachToParent is true,
 * then calls bind. bind looks up category_name first and cb second. The first missing one ends the
 * labelled block and is named in the NullPointerException, so if both are absent only
 * category_name is reported.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class SafeWebDummyBoxesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final CheckBox cb;

  private SafeWebDummyBoxesBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryName,
      @NonNull CheckBox cb) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.cb = cb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeWebDummyBoxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeWebDummyBoxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the LayoutParams; a null parent with attachToParent set to
    // true fails at addView.
    View root = inflater.inflate(R.layout.safe_web_dummy_boxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeWebDummyBoxesBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children are found, so a root of another type
      // throws ClassCastException rather than the missing-view exception.
      return new SafeWebDummyBoxesBinding((LinearLayout) rootView, categoryName, cb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
