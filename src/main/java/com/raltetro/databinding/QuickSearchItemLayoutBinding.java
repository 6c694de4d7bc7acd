/*
 * Binds quick_search_item_layout, a LinearLayout item with an icon and a text label. inflate
 * builds the tree and hands its root to bind. bind takes itemCard directly from the root and looks
 * up the icon and text by id; a missing one ends in a NullPointerException carrying its resource
 * name. itemCard and getRoot() refer to the same LinearLayout.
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

public final class QuickSearchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCard;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemText;

  private QuickSearchItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCard, @NonNull ImageView itemIcon, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemCard = itemCard;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_search_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSearchItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // itemCard is the root view itself, so it needs no lookup and can never be missing; the cast
      // fails with ClassCastException if the layout root is not a LinearLayout.
      LinearLayout itemCard = (LinearLayout) rootView;

      // From here on id is set before each lookup, so on a miss the code after the block reports
      // the right view.
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new QuickSearchItemLayoutBinding((LinearLayout) rootView, itemCard, itemIcon, itemText);
    }
    // Converts the failing id to its resource name; a missing text view gives a message ending in
    // a name of the form package:id/item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
