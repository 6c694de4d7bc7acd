/*
 * Maps the speed_up_cards layout, a card view root holding a material button and four text views,
 * to typed fields for callers. inflate turns the resource into a view tree and passes it to bind.
 * bind searches the five children in a fixed order and builds the binding only when all are
 * present. A missing child halts the search and is reported by resource name in a
 * NullPointerException, so later children are never checked.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

/** A view binding class for the layout `R.layout.speed_up_cards`. */
public final class SpeedUpCardsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packagePrice;

  @NonNull
  public final TextView upload;

  private SpeedUpCardsBinding(@NonNull CardView rootView, @NonNull MaterialButton btnActivate,
      @NonNull TextView download, @NonNull TextView packageName, @NonNull TextView packagePrice,
      @NonNull TextView upload) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.download = download;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
    this.upload = upload;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes cannot be turned into layout params.
   */
  @NonNull
  public static SpeedUpCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedUpCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the view is returned unattached but with layout params derived
    // from parent. With true, it is added to parent, which then must not be null.
    View root = inflater.inflate(R.layout.speed_up_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedUpCardsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      // The button is checked first, so if it and upload are both missing the message names
      // btn_activate.
      id = R.id.btn_activate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_price;
      TextView packagePrice = ViewBindings.findChildViewById(rootView, id);
      if (packagePrice == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the inflated root has another
      // type.
      return new SpeedUpCardsBinding((CardView) rootView, btnActivate, download, packageName,
          packagePrice, upload);
    }
    // The message reads, for example, "Missing required view with ID: com.raltetro:id/upload".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
