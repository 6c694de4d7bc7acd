/*
 * Binds the speed_up_packages_card layout, whose root is a material card view, to thirteen
 * looked-up children plus the root itself. inflate builds the view tree, and bind searches the
 * children one by one in the order they appear below. The first missing child ends the search and
 * is named in a NullPointerException. The root is exposed twice, through getRoot and as
 * speedUpCard. Nested views such as selectionCard1 and selectionCard2 are found by ID anywhere
 * beneath the root, so the fields do not tell how deep each child sits.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.raltetro.R;

/** A view binding class for the layout `R.layout.speed_up_packages_card`. */
public final class SpeedUpPackagesCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton btnSubscribe;

  /**
   * A child view group found by ID. The views inside it are still looked up from the root, not
   * from this group.
   */
  @NonNull
  public final ConstraintLayout cardBody;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packageNameUnit;

  @NonNull
  public final MaterialCardView selectionCard1;

  @NonNull
  public final MaterialCardView selectionCard2;

  @NonNull
  public final ImageView selectionIcon1;

  @NonNull
  public final ImageView selectionIcon2;

  @NonNull
  public final TextView selectionLabel1;

  @NonNull
  public final TextView selectionLabel2;

  @NonNull
  public final TextView selectionText;

  @NonNull
  public final TextView selectionValue1;

  @NonNull
  public final TextView selectionValue2;

  /**
   * Same object as rootView, cast from the root rather than looked up.
   */
  @NonNull
  public final MaterialCardView speedUpCard;

  /**
   * Takes views that are already resolved. bind is the only caller, so no field is null when the
   * binding is constructed.
   */
  private SpeedUpPackagesCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton btnSubscribe, @NonNull ConstraintLayout cardBody,
      @NonNull TextView packageName, @NonNull TextView packageNameUnit,
      @NonNull MaterialCardView selectionCard1, @NonNull MaterialCardView selectionCard2,
      @NonNull ImageView selectionIcon1, @NonNull ImageView selectionIcon2,
      @NonNull TextView selectionLabel1, @NonNull TextView selectionLabel2,
      @NonNull TextView selectionText, @NonNull TextView selectionValue1,
      @NonNull TextView selectionValue2, @NonNull MaterialCardView speedUpCard) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.cardBody = cardBody;
    this.packageName = packageName;
    this.packageNameUnit = packageNameUnit;
    this.selectionCard1 = selectionCard1;
    this.selectionCard2 = selectionCard2;
    this.selectionIcon1 = selectionIcon1;
    this.selectionIcon2 = selectionIcon2;
    this.selectionLabel1 = selectionLabel1;
    this.selectionLabel2 = selectionLabel2;
    this.selectionText = selectionText;
    this.selectionValue1 = selectionValue1;
    this.selectionValue2 = selectionValue2;
    this.speedUpCard = speedUpCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedUpPackagesCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the card with no parent, so it is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedUpPackagesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params at this point. It gets the view via addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.speed_up_packages_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedUpPackagesCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btn_subscribe;
      // The result type comes from this assignment, so a view of another class under this ID fails
      // here with ClassCastException.
      AppCompatButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.card_body;
      ConstraintLayout cardBody = ViewBindings.findChildViewById(rootView, id);
      if (cardBody == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_name_unit;
      TextView packageNameUnit = ViewBindings.findChildViewById(rootView, id);
      if (packageNameUnit == null) {
        break missingId;
      }

      // Example: if selection_card1 is missing, the search stops here with id set to
      // selection_card1. None of the later selection children are looked up, even if some are also
      // missing.
      id = R.id.selection_card1;
      MaterialCardView selectionCard1 = ViewBindings.findChildViewById(rootView, id);
      if (selectionCard1 == null) {
        break missingId;
      }

      id = R.id.selection_card2;
      MaterialCardView selectionCard2 = ViewBindings.findChildViewById(rootView, id);
      if (selectionCard2 == null) {
        break missingId;
      }

      id = R.id.selection_icon1;
      ImageView selectionIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (selectionIcon1 == null) {
        break missingId;
      }

      id = R.id.selection_icon2;
      ImageView selectionIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (selectionIcon2 == null) {
        break missingId;
      }

      id = R.id.selection_label1;
      TextView selectionLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (selectionLabel1 == null) {
        break missingId;
      }

      id = R.id.selection_label2;
      TextView selectionLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (selectionLabel2 == null) {
        break missingId;
      }

      id = R.id.selection_text;
      TextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      id = R.id.selection_value1;
      TextView selectionValue1 = ViewBindings.findChildViewById(rootView, id);
      if (selectionValue1 == null) {
        break missingId;
      }

      id = R.id.selection_value2;
      TextView selectionValue2 = ViewBindings.findChildViewById(rootView, id);
      if (selectionValue2 == null) {
        break missingId;
      }

      // This cast runs only after all thirteen lookups succeed. A root that is not a
      // MaterialCardView then throws ClassCastException instead of the missing-view error.
      MaterialCardView speedUpCard = (MaterialCardView) rootView;

      // rootView and speedUpCard receive the same object, so either field gives the card.
      return new SpeedUpPackagesCardBinding((MaterialCardView) rootView, btnSubscribe, cardBody,
          packageName, packageNameUnit, selectionCard1, selectionCard2, selectionIcon1,
          selectionIcon2, selectionLabel1, selectionLabel2, selectionText, selectionValue1,
          selectionValue2, speedUpCard);
    }
    // The message reads, for example, "Missing required view with ID:
    // com.raltetro:id/selection_value2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
