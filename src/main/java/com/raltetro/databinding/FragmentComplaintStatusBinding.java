/*
 * Inflates the fragment_complaint_status layout, or takes a tree that is already inflated, and
 * holds final references to its NestedScrollView root and twenty child views, so callers read
 * fields instead of searching the tree. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id in a fixed order and then calls the private constructor. An
 * object is returned only when every lookup succeeds; otherwise bind throws with the resource name
 * of the first id it could not find.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
public final class FragmentComplaintStatusBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot with its NestedScrollView
   * type rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView additionalMessage;

  @NonNull
  public final TextView complaintSubType;

  @NonNull
  public final TextView complaintType;

  @NonNull
  public final LinearProgressIndicator complaintsProgressBar;

  @NonNull
  public final TextView completedTag;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView pocDetails;

  @NonNull
  public final TextView pocLabel;

  @NonNull
  public final LottieAnimationView progressAnim;

  @NonNull
  public final TextView progressPercentage;

  @NonNull
  public final ShimmerFrameLayout progressShimmer;

  @NonNull
  public final ShimmerFrameLayout progressTextShimmer;

  @NonNull
  public final TextView readMoreButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ShimmerFrameLayout shimmerCard;

  @NonNull
  public final TextView ticketId;

  @NonNull
  public final TextView ticketLabel;

  /**
   * Stores the root and each looked-up view as given. bind passes them only after every lookup has
   * returned non-null, which is why no parameter is checked here.
   */
  private FragmentComplaintStatusBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView additionalMessage, @NonNull TextView complaintSubType,
      @NonNull TextView complaintType, @NonNull LinearProgressIndicator complaintsProgressBar,
      @NonNull TextView completedTag, @NonNull TextView description, @NonNull TextView errorText,
      @NonNull TextView pocDetails, @NonNull TextView pocLabel,
      @NonNull LottieAnimationView progressAnim, @NonNull TextView progressPercentage,
      @NonNull ShimmerFrameLayout progressShimmer,
      @NonNull ShimmerFrameLayout progressTextShimmer, @NonNull TextView readMoreButton,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton refreshButton,
      @NonNull ShimmerFrameLayout shimmer, @NonNull ShimmerFrameLayout shimmerCard,
      @NonNull TextView ticketId, @NonNull TextView ticketLabel) {
    this.rootView = rootView;
    this.additionalMessage = additionalMessage;
    this.complaintSubType = complaintSubType;
    this.complaintType = complaintType;
    this.complaintsProgressBar = complaintsProgressBar;
    this.completedTag = completedTag;
    this.description = description;
    this.errorText = errorText;
    this.pocDetails = pocDetails;
    this.pocLabel = pocLabel;
    this.progressAnim = progressAnim;
    this.progressPercentage = progressPercentage;
    this.progressShimmer = progressShimmer;
    this.progressTextShimmer = progressTextShimmer;
    this.readMoreButton = readMoreButton;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.shimmer = shimmer;
    this.shimmerCard = shimmerCard;
    this.ticketId = ticketId;
    this.ticketLabel = ticketLabel;
  }

  /**
   * Meets the ViewBinding contract with a narrowed return type. This is the same object bind
   * received and cast, so repeated calls return one instance.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. The root therefore gets
   * no layout params from a parent and stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentComplaintStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static FragmentComplaintStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater never attaches by itself and returns the
    // layout's own root rather than the parent. A given parent only supplies the root's layout
    // params, and attaching is done by the step below.
    View root = inflater.inflate(R.layout.fragment_complaint_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree whose root is a NestedScrollView containing all twenty ids. The order of the
   * lookups below decides which id is reported when several are absent.
   */
  @NonNull
  public static FragmentComplaintStatusBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    // id is reassigned before every lookup, so on any break it still holds the id that failed.
    // Example: if complaint_type is missing, the first two lookups succeed, id equals
    // R.id.complaint_type at the break, and that name is reported.
    missingId: {
      id = R.id.additional_message;
      // findChildViewById searches the children of rootView and returns null, not an exception,
      // when no view has the id. That null is what routes each check to the error path.
      TextView additionalMessage = ViewBindings.findChildViewById(rootView, id);
      if (additionalMessage == null) {
        break missingId;
      }

      id = R.id.complaint_sub_type;
      // The found view is cast to the declared type on assignment. An id that is present but
      // belongs to a different widget class therefore fails with ClassCastException instead of the
      // missing-view error.
      TextView complaintSubType = ViewBindings.findChildViewById(rootView, id);
      if (complaintSubType == null) {
        break missingId;
      }

      id = R.id.complaint_type;
      TextView complaintType = ViewBindings.findChildViewById(rootView, id);
      if (complaintType == null) {
        break missingId;
      }

      id = R.id.complaintsProgressBar;
      LinearProgressIndicator complaintsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (complaintsProgressBar == null) {
        break missingId;
      }

      id = R.id.completed_tag;
      TextView completedTag = ViewBindings.findChildViewById(rootView, id);
      if (completedTag == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.poc_details;
      TextView pocDetails = ViewBindings.findChildViewById(rootView, id);
      if (pocDetails == null) {
        break missingId;
      }

      id = R.id.poc_label;
      TextView pocLabel = ViewBindings.findChildViewById(rootView, id);
      if (pocLabel == null) {
        break missingId;
      }

      id = R.id.progress_anim;
      LottieAnimationView progressAnim = ViewBindings.findChildViewById(rootView, id);
      if (progressAnim == null) {
        break missingId;
      }

      id = R.id.progress_percentage;
      TextView progressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentage == null) {
        break missingId;
      }

      id = R.id.progress_shimmer;
      ShimmerFrameLayout progressShimmer = ViewBindings.findChildViewById(rootView, id);
      if (progressShimmer == null) {
        break missingId;
      }

      id = R.id.progress_text_shimmer;
      ShimmerFrameLayout progressTextShimmer = ViewBindings.findChildViewById(rootView, id);
      if (progressTextShimmer == null) {
        break missingId;
      }

      id = R.id.read_more_button;
      TextView readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.shimmer_card;
      ShimmerFrameLayout shimmerCard = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCard == null) {
        break missingId;
      }

      id = R.id.ticket_id;
      TextView ticketId = ViewBindings.findChildViewById(rootView, id);
      if (ticketId == null) {
        break missingId;
      }

      id = R.id.ticket_label;
      TextView ticketLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast throws ClassCastException if the
      // layout's root is not a NestedScrollView.
      return new FragmentComplaintStatusBinding((NestedScrollView) rootView, additionalMessage,
          complaintSubType, complaintType, complaintsProgressBar, completedTag, description,
          errorText, pocDetails, pocLabel, progressAnim, progressPercentage, progressShimmer,
          progressTextShimmer, readMoreButton, recyclerView, refreshButton, shimmer, shimmerCard,
          ticketId, ticketLabel);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial object, so a binding that is returned always has every
    // field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
