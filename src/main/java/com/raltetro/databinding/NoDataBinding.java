/*
 * Binds the no_data layout, an image and a text inside a ConstraintLayout root, to typed fields.
 * The inflate methods create the tree and delegate to bind. bind looks up both children by id,
 * reuses the cast root as noDataContainer, and throws with the missing id's resource name when
 * either child is absent.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class NoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noData;

  /**
   * The same object as rootView; bind assigns the one cast root to both.
   */
  @NonNull
  public final ConstraintLayout noDataContainer;

  @NonNull
  public final TextView noDataText;

  private NoDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noData,
      @NonNull ConstraintLayout noDataContainer, @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.noData = noData;
    this.noDataContainer = noDataContainer;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved, and the view is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookup order sets which id is reported: if both children are missing, the block exits at
    // no_data and no_data_text is never checked.
    missingId: {
      id = R.id.no_data;
      ImageView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before no_data_text is looked up.
      ConstraintLayout noDataContainer = (ConstraintLayout) rootView;

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      return new NoDataBinding((ConstraintLayout) rootView, noData, noDataContainer, noDataText);
    }
    // Reached only through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
