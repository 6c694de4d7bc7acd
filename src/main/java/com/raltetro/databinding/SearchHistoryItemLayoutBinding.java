/*
 * Binds the search_history_item_layout layout, a LinearLayout root holding a delete icon and an
 * item text. inflate builds the tree and optionally attaches it to parent before bind resolves the
 * children. bind checks delete_icon, then item_text, and throws naming the first one that is
 * absent. itemCard is the root itself, so it and getRoot are the same LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class SearchHistoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout itemCard;

  @NonNull
  public final TextView itemText;

  private SearchHistoryItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull LinearLayout itemCard, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.itemCard = itemCard;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the LayoutParams; the addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_history_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, between the two lookups: a root that is not a
      // LinearLayout throws ClassCastException after delete_icon is found but before item_text is
      // searched.
      LinearLayout itemCard = (LinearLayout) rootView;

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new SearchHistoryItemLayoutBinding((LinearLayout) rootView, deleteIcon, itemCard,
          itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
