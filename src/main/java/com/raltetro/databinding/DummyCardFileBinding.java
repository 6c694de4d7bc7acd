/*
 * Binds the dummy_card_file layout: a CardView root with a category label, a LinearLayout row and
 * a toggle image. bind looks up the three children in order, builds the binding only when all are
 * present, and otherwise throws with the first missing id's resource name.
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

public final class DummyCardFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final LinearLayout firstLine;

  @NonNull
  public final ImageView toggleButton;

  private DummyCardFileBinding(@NonNull CardView rootView, @NonNull TextView categoryName,
      @NonNull LinearLayout firstLine, @NonNull ImageView toggleButton) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.firstLine = firstLine;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyCardFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyCardFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent affects layout params only. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dummy_card_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyCardFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break skips construction and reaches the throw, with id set to the
    // view that was not found.
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // A view with this id that is not a LinearLayout fails with ClassCastException on
      // assignment, not with the missing-view exception.
      id = R.id.firstLine;
      LinearLayout firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      // For example, if only toggle_button is absent, the first two lookups succeed and the break
      // fires here with id equal to R.id.toggle_button.
      ImageView toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      return new DummyCardFileBinding((CardView) rootView, categoryName, firstLine, toggleButton);
    }
    // In that case the message is "Missing required view with ID: " followed by the full resource
    // name ending in id/toggle_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
