/*
 * Binds the manuals_section layout, whose root is a CardView, to five required children found by
 * id: a category name TextView, a files RecyclerView, a firstLine LinearLayout, and a toggle box
 * with its image button. inflate creates the tree and hands it to bind, which checks the ids in
 * order and either returns a fully filled binding or throws for the first id that is absent.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

/**
 * Wrapper generated for implementing view binding to manuals_section.xml layout.
 *
 * <p>This is a generated method and should never be modified directly.</p>
 */
public final class ManualsSectionBinding implements ViewBinding {
  /**
   * Root CardView; bind obtains it by casting, not by lookup.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final RecyclerView files;

  @NonNull
  public final LinearLayout firstLine;

  @NonNull
  public final RelativeLayout toggleBox;

  @NonNull
  public final ImageView toggleButton;

  private ManualsSectionBinding(@NonNull CardView rootView, @NonNull TextView categoryName,
      @NonNull RecyclerView files, @NonNull LinearLayout firstLine,
      @NonNull RelativeLayout toggleBox, @NonNull ImageView toggleButton) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.files = files;
    this.firstLine = firstLine;
    this.toggleBox = toggleBox;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null and only shapes the layout params; with true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.manuals_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualsSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup so that after a break it names the view that was not found;
    // the order of the checks therefore decides which id is reported when several views are
    // missing.
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.files;
      RecyclerView files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      // Example: a layout with category_name and files but no firstLine breaks here with id set to
      // R.id.firstLine, and toggle_box and toggle_button are never searched.
      id = R.id.firstLine;
      LinearLayout firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.toggle_box;
      RelativeLayout toggleBox = ViewBindings.findChildViewById(rootView, id);
      if (toggleBox == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      ImageView toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The cast to CardView runs only after all five lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException rather than as a missing-view message.
      return new ManualsSectionBinding((CardView) rootView, categoryName, files, firstLine,
          toggleBox, toggleButton);
    }
    // For example, a layout without toggle_button yields a message ending in its resource name,
    // such as com.raltetro:id/toggle_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
