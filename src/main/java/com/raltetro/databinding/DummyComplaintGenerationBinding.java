/*
 * Wraps the dummy_complaint_generation layout, whose root is a ShimmerFrameLayout, and exposes
 * sixteen descendant views typed as plain View, plus the root a second time as categoriesShimmer.
 * The inflate overloads inflate the layout and call bind. bind looks up each child by id in a
 * fixed order and builds the instance only when all are present. Otherwise it throws with the
 * resource name of the first id not found.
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

public final class DummyComplaintGenerationBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View bottomBar;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than from a
   * lookup, so any call on either reference acts on one view.
   */
  @NonNull
  public final ShimmerFrameLayout categoriesShimmer;

  @NonNull
  public final View fifth;

  @NonNull
  public final View first;

  @NonNull
  public final View firstS;

  @NonNull
  public final View fourth;

  @NonNull
  public final View fourthS;

  @NonNull
  public final View second;

  @NonNull
  public final View secondS;

  @NonNull
  public final View seventh;

  @NonNull
  public final View shortcutLabel;

  @NonNull
  public final View sixth;

  @NonNull
  public final View supportLabel;

  @NonNull
  public final View third;

  @NonNull
  public final View thirdLabel;

  @NonNull
  public final View thirdS;

  @NonNull
  public final View topBar;

  private DummyComplaintGenerationBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View bottomBar, @NonNull ShimmerFrameLayout categoriesShimmer, @NonNull View fifth,
      @NonNull View first, @NonNull View firstS, @NonNull View fourth, @NonNull View fourthS,
      @NonNull View second, @NonNull View secondS, @NonNull View seventh,
      @NonNull View shortcutLabel, @NonNull View sixth, @NonNull View supportLabel,
      @NonNull View third, @NonNull View thirdLabel, @NonNull View thirdS, @NonNull View topBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.categoriesShimmer = categoriesShimmer;
    this.fifth = fifth;
    this.first = first;
    this.firstS = firstS;
    this.fourth = fourth;
    this.fourthS = fourthS;
    this.second = second;
    this.secondS = secondS;
    this.seventh = seventh;
    this.shortcutLabel = shortcutLabel;
    this.sixth = sixth;
    this.supportLabel = supportLabel;
    this.third = third;
    this.thirdLabel = thirdLabel;
    this.thirdS = thirdS;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyComplaintGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyComplaintGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps a non-null parent for layout params only; the addView below attaches,
    // which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_complaint_generation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyComplaintGenerationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view; for example, if bottom_bar and fifth are found but
    // first is absent, id holds R.id.first, the ten views after it are never searched, and the
    // exception names first.
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // No lookup happens here: categoriesShimmer is the root itself, so this step cannot take the
      // missing-view path and leaves id unchanged, though a root of another type throws
      // ClassCastException at this cast.
      ShimmerFrameLayout categoriesShimmer = (ShimmerFrameLayout) rootView;

      id = R.id.fifth;
      View fifth = ViewBindings.findChildViewById(rootView, id);
      if (fifth == null) {
        break missingId;
      }

      id = R.id.first;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.first_s;
      View firstS = ViewBindings.findChildViewById(rootView, id);
      if (firstS == null) {
        break missingId;
      }

      id = R.id.fourth;
      View fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      id = R.id.fourth_s;
      View fourthS = ViewBindings.findChildViewById(rootView, id);
      if (fourthS == null) {
        break missingId;
      }

      id = R.id.second;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.second_s;
      View secondS = ViewBindings.findChildViewById(rootView, id);
      if (secondS == null) {
        break missingId;
      }

      id = R.id.seventh;
      View seventh = ViewBindings.findChildViewById(rootView, id);
      if (seventh == null) {
        break missingId;
      }

      id = R.id.shortcut_label;
      View shortcutLabel = ViewBindings.findChildViewById(rootView, id);
      if (shortcutLabel == null) {
        break missingId;
      }

      id = R.id.sixth;
      View sixth = ViewBindings.findChildViewById(rootView, id);
      if (sixth == null) {
        break missingId;
      }

      id = R.id.support_label;
      View supportLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportLabel == null) {
        break missingId;
      }

      id = R.id.third;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.third_label;
      View thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.third_s;
      View thirdS = ViewBindings.findChildViewById(rootView, id);
      if (thirdS == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object already held in categoriesShimmer, so
      // the first two constructor arguments that hold it refer to one view.
      return new DummyComplaintGenerationBinding((ShimmerFrameLayout) rootView, bottomBar,
          categoriesShimmer, fifth, first, firstS, fourth, fourthS, second, secondS, seventh,
          shortcutLabel, sixth, supportLabel, third, thirdLabel, thirdS, topBar);
    }
    // getResourceName turns the integer id recorded by the last attempted lookup into its resource
    // entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
