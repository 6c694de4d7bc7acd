/*
 * Binds the datausage_section layout: a CardView root holding three text views, an image and a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind resolves the five
 * children by id in order and returns a binding only when all of them exist; otherwise it throws a
 * NullPointerException with the name of the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class DatausageSectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardBtnText;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardValue;

  /**
   * Only the container is bound; any views inside it have to be reached through this LinearLayout,
   * because they have no fields of their own.
   */
  @NonNull
  public final LinearLayout serviceShortcuts;

  private DatausageSectionBinding(@NonNull CardView rootView, @NonNull TextView cardBtnText,
      @NonNull ImageView cardImage, @NonNull TextView cardTitle, @NonNull TextView cardValue,
      @NonNull LinearLayout serviceShortcuts) {
    this.rootView = rootView;
    this.cardBtnText = cardBtnText;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
    this.cardValue = cardValue;
    this.serviceShortcuts = serviceShortcuts;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DatausageSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatausageSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the CardView root itself, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.datausage_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatausageSectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.card_btn_text;
      // Lookups run in field order, so card_btn_text is reported first if it is missing together
      // with others.
      TextView cardBtnText = ViewBindings.findChildViewById(rootView, id);
      if (cardBtnText == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_value;
      TextView cardValue = ViewBindings.findChildViewById(rootView, id);
      if (cardValue == null) {
        break missingId;
      }

      id = R.id.service_shortcuts;
      LinearLayout serviceShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (serviceShortcuts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, and that happens only
      // after all five lookups have passed.
      return new DatausageSectionBinding((CardView) rootView, cardBtnText, cardImage, cardTitle,
          cardValue, serviceShortcuts);
    }
    // id holds the lookup that failed, for example card_value when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
