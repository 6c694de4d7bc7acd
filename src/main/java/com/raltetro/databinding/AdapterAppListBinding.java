/*
 * Wraps the adapter_app_list card, with its selection checkbox, app icon and app name, in one
 * object of typed view references. Both inflate overloads end in bind, which looks up each child
 * by id in a fixed order and fails on the first one that is missing.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class AdapterAppListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind stores the root under both names.
   */
  @NonNull
  public final CardView appCard;

  @NonNull
  public final CheckBox checkBoxIsAppSelected;

  @NonNull
  public final ImageView imageViewAppIcon;

  @NonNull
  public final TextView textViewAppName;

  private AdapterAppListBinding(@NonNull CardView rootView, @NonNull CardView appCard,
      @NonNull CheckBox checkBoxIsAppSelected, @NonNull ImageView imageViewAppIcon,
      @NonNull TextView textViewAppName) {
    this.rootView = rootView;
    this.appCard = appCard;
    this.checkBoxIsAppSelected = checkBoxIsAppSelected;
    this.imageViewAppIcon = imageViewAppIcon;
    this.textViewAppName = textViewAppName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and addView does the attaching, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAppListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView throws
      // ClassCastException instead of the missing-view error.
      CardView appCard = (CardView) rootView;

      id = R.id.checkBoxIsAppSelected;
      CheckBox checkBoxIsAppSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIsAppSelected == null) {
        break missingId;
      }

      id = R.id.imageViewAppIcon;
      ImageView imageViewAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppIcon == null) {
        break missingId;
      }

      id = R.id.textViewAppName;
      TextView textViewAppName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppName == null) {
        break missingId;
      }

      return new AdapterAppListBinding((CardView) rootView, appCard, checkBoxIsAppSelected,
          imageViewAppIcon, textViewAppName);
    }
    // Only the first missing child is named: if the icon and the name are both absent, the message
    // ends in id/imageViewAppIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
