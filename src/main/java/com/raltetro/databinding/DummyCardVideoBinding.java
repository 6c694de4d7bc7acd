/*
 * Wraps the dummy_card_video layout, whose root is a CardView, and exposes three of its descendant
 * views as final fields. Both inflate overloads end in bind, which can also be handed a root that
 * is already inflated. bind resolves every view before building an instance, so a binding never
 * holds a null field.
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

public final class DummyCardVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final LinearLayout firstLine;

  @NonNull
  public final ImageView toggleButton;

  private DummyCardVideoBinding(@NonNull CardView rootView, @NonNull TextView categoryName,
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
  public static DummyCardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params for the root, while
    // attaching is left to the flag below; parent must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.dummy_card_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyCardVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the throw,
    // with id holding the first failed lookup; for example, if category_name is found but
    // firstLine is not, the message names firstLine.
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.firstLine;
      LinearLayout firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      ImageView toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a CardView; any other type throws
      // ClassCastException, but only after all three lookups succeed.
      return new DummyCardVideoBinding((CardView) rootView, categoryName, firstLine, toggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
