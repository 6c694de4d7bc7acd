/*
 * Gives typed access to the views of the fragment_support_categories layout. Either inflate
 * overload builds the view tree and hands it to bind, which finds each required child by ID and
 * stops at the first absent one. When every child is found, it returns an instance whose getRoot
 * is the top LinearLayout.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class FragmentSupportCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final TextView descriptor;

  /**
   * Holds the result of IntimationLayoutBinding.bind applied to the child with ID
   * intimation_layout, so that included layout's views are reached through this field.
   */
  @NonNull
  public final IntimationLayoutBinding intimationLayout;

  @NonNull
  public final TextView overview;

  private FragmentSupportCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull TextView descriptor,
      @NonNull IntimationLayoutBinding intimationLayout, @NonNull TextView overview) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.descriptor = descriptor;
    this.intimationLayout = intimationLayout;
    this.overview = overview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is done by addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before testing, so a break leaves id at the first absent view;
    // a layout lacking only the descriptor view exits with id equal to R.id.descriptor.
    missingId: {
      id = R.id.categories_recycler_view;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.descriptor;
      TextView descriptor = ViewBindings.findChildViewById(rootView, id);
      if (descriptor == null) {
        break missingId;
      }

      id = R.id.intimation_layout;
      View intimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (intimationLayout == null) {
        break missingId;
      }
      IntimationLayoutBinding binding_intimationLayout = IntimationLayoutBinding.bind(intimationLayout);

      id = R.id.overview;
      TextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      return new FragmentSupportCategoriesBinding((LinearLayout) rootView, categoriesRecyclerView,
          descriptor, binding_intimationLayout, overview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
