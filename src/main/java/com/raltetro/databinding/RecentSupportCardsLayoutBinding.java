/*
 * Binds recent_support_cards_layout, a MaterialCardView holding one TextView for the item name.
 * inflate creates the tree and delegates to bind. bind uses the root itself as card and looks up
 * item_name by id, throwing with that id's resource name when it is absent.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.raltetro.R;

public final class RecentSupportCardsLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as getRoot(); no lookup is made for it.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView itemName;

  private RecentSupportCardsLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.card = card;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSupportCardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSupportCardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the card itself rather than the parent. Attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recent_support_cards_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSupportCardsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a MaterialCardView; because card is
      // never looked up by id, only item_name can lead to the missing-id exception.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new RecentSupportCardsLayoutBinding((MaterialCardView) rootView, card, itemName);
    }
    // Always names item_name here, since it is the only lookup that can break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
