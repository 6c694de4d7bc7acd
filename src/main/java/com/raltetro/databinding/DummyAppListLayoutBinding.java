/*
 * Binds the dummy_app_list_layout card: a CardView root holding a checkbox, an icon and a name
 * label. bind resolves the three children one after another and stops at the first one that is
 * missing, turning its id into the exception message. The appCard field is the root itself, so
 * appCard and getRoot() return the same object.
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

public final class DummyAppListLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, not to a separate child.
   */
  @NonNull
  public final CardView appCard;

  @NonNull
  public final CheckBox checkBoxIsAppSelected;

  @NonNull
  public final ImageView imageViewAppIcon;

  @NonNull
  public final TextView textViewAppName;

  private DummyAppListLayoutBinding(@NonNull CardView rootView, @NonNull CardView appCard,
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
  public static DummyAppListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyAppListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params, since attachToRoot is false. Attaching is done
    // manually, and a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.dummy_app_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyAppListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root carries the appCard id itself, so the root is cast rather than searched for. A
      // root that is not a CardView throws ClassCastException here.
      CardView appCard = (CardView) rootView;

      // Lookups run in order (checkbox, icon, name), and id is reassigned before each one so that
      // a break reports exactly the view that failed.
      id = R.id.checkBoxIsAppSelected;
      CheckBox checkBoxIsAppSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIsAppSelected == null) {
        break missingId;
      }

      id = R.id.imageViewAppIcon;
      // For example, if the checkbox resolves but the icon does not, the break leaves id equal to
      // R.id.imageViewAppIcon, and the name lookup is never attempted.
      ImageView imageViewAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppIcon == null) {
        break missingId;
      }

      id = R.id.textViewAppName;
      TextView textViewAppName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppName == null) {
        break missingId;
      }

      return new DummyAppListLayoutBinding((CardView) rootView, appCard, checkBoxIsAppSelected,
          imageViewAppIcon, textViewAppName);
    }
    // Continuing that example, the message reads "Missing required view with ID: " plus the full
    // resource name ending in id/imageViewAppIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
