/*
 * Binds the support_category_shimmer layout: a ShimmerFrameLayout root, reused as
 * categoriesShimmer, that must contain seven child views with the ids first through seventh. bind
 * looks the children up one at a time and stops at the first absent one; inflate just builds the
 * tree and forwards it. The children are kept as plain View, so callers get no type-specific
 * methods from these fields.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class SupportCategoryShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout categoriesShimmer;

  @NonNull
  public final View fifth;

  @NonNull
  public final View first;

  @NonNull
  public final View fourth;

  @NonNull
  public final View second;

  @NonNull
  public final View seventh;

  @NonNull
  public final View sixth;

  @NonNull
  public final View third;

  private SupportCategoryShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout categoriesShimmer, @NonNull View fifth, @NonNull View first,
      @NonNull View fourth, @NonNull View second, @NonNull View seventh, @NonNull View sixth,
      @NonNull View third) {
    this.rootView = rootView;
    this.categoriesShimmer = categoriesShimmer;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
    this.seventh = seventh;
    this.sixth = sixth;
    this.third = third;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportCategoryShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportCategoryShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, if any, only supplies layout params, and addView below runs
    // only on request.
    View root = inflater.inflate(R.layout.support_category_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportCategoryShimmerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Casting the root first means a root of another type fails with ClassCastException before
      // any child is checked.
      ShimmerFrameLayout categoriesShimmer = (ShimmerFrameLayout) rootView;

      // Children are checked in the order fifth, first, fourth, second, seventh, sixth, third,
      // matching the field order rather than the numbering; so if first and fifth are both
      // missing, the exception names fifth.
      id = R.id.fifth;
      // Typed as View, this lookup accepts any widget kind that carries the id.
      View fifth = ViewBindings.findChildViewById(rootView, id);
      if (fifth == null) {
        break missingId;
      }

      id = R.id.first;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.fourth;
      View fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      id = R.id.second;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.seventh;
      View seventh = ViewBindings.findChildViewById(rootView, id);
      if (seventh == null) {
        break missingId;
      }

      id = R.id.sixth;
      View sixth = ViewBindings.findChildViewById(rootView, id);
      if (sixth == null) {
        break missingId;
      }

      id = R.id.third;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView behind getRoot and once as the
      // public categoriesShimmer field.
      return new SupportCategoryShimmerBinding((ShimmerFrameLayout) rootView, categoriesShimmer,
          fifth, first, fourth, second, seventh, sixth, third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
