/*
 * Binds the fragment_installation_status layout to a FrameLayout root and eighteen descendant
 * views. These include text fields with their enclosing LinearLayouts, a ProgressBar, a
 * RecyclerView, a refresh ImageButton, an inner ScrollView and a ShimmerFrameLayout from the app's
 * own Shimmer package. The inflate overloads delegate to bind, which looks up each ID in field
 * order. bind constructs the binding only when all are present and otherwise throws a
 * NullPointerException naming the first missing ID. The fields are final, so one binding always
 * refers to the views found at bind time.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentInstallationStatusBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, and the ScrollView is a separate descendant exposed as scrollView.
   * Scrolling calls therefore belong on that field, not on getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView additionalMessage;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final TextView complaintProgressText;

  @NonNull
  public final TextView complaintType;

  @NonNull
  public final ProgressBar complaintsProgressBar;

  @NonNull
  public final CardView detailsCard;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView pocContact;

  /**
   * Both the text view and its surrounding LinearLayout are bound, so a caller can change the
   * whole row's visibility independently of its text.
   */
  @NonNull
  public final LinearLayout pocContactLayout;

  @NonNull
  public final TextView pocName;

  @NonNull
  public final LinearLayout pocNameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as the app's own ShimmerFrameLayout class, so this lookup requires the layout to declare
   * that class under R.id.shimmer.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayout statusTracker;

  @NonNull
  public final TextView ticket;

  @NonNull
  public final LinearLayout ticketIdLayout;

  /**
   * Only bind calls this, after every lookup has returned a view, so all nineteen references are
   * non-null.
   */
  private FragmentInstallationStatusBinding(@NonNull FrameLayout rootView,
      @NonNull TextView additionalMessage, @NonNull MaterialButton btnSkip,
      @NonNull TextView complaintProgressText, @NonNull TextView complaintType,
      @NonNull ProgressBar complaintsProgressBar, @NonNull CardView detailsCard,
      @NonNull TextView errorText, @NonNull TextView pocContact,
      @NonNull LinearLayout pocContactLayout, @NonNull TextView pocName,
      @NonNull LinearLayout pocNameLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton refreshButton, @NonNull ScrollView scrollView,
      @NonNull ShimmerFrameLayout shimmer, @NonNull LinearLayout statusTracker,
      @NonNull TextView ticket, @NonNull LinearLayout ticketIdLayout) {
    this.rootView = rootView;
    this.additionalMessage = additionalMessage;
    this.btnSkip = btnSkip;
    this.complaintProgressText = complaintProgressText;
    this.complaintType = complaintType;
    this.complaintsProgressBar = complaintsProgressBar;
    this.detailsCard = detailsCard;
    this.errorText = errorText;
    this.pocContact = pocContact;
    this.pocContactLayout = pocContactLayout;
    this.pocName = pocName;
    this.pocNameLayout = pocNameLayout;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.scrollView = scrollView;
    this.shimmer = shimmer;
    this.statusTracker = statusTracker;
    this.ticket = ticket;
    this.ticketIdLayout = ticketIdLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is handled below so that bind always
    // receives the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_installation_status, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallationStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks to the code after this block. id still holds that view's ID, so the
    // error names it.
    missingId: {
      id = R.id.additional_message;
      TextView additionalMessage = ViewBindings.findChildViewById(rootView, id);
      if (additionalMessage == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.complaint_progress_text;
      TextView complaintProgressText = ViewBindings.findChildViewById(rootView, id);
      if (complaintProgressText == null) {
        break missingId;
      }

      id = R.id.complaint_type;
      TextView complaintType = ViewBindings.findChildViewById(rootView, id);
      if (complaintType == null) {
        break missingId;
      }

      // The ID names complaintsProgressBar and scrollView use a different spelling style from the
      // rest. They must match the layout exactly, or the lookup returns null and bind throws.
      id = R.id.complaintsProgressBar;
      ProgressBar complaintsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (complaintsProgressBar == null) {
        break missingId;
      }

      id = R.id.details_card;
      CardView detailsCard = ViewBindings.findChildViewById(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.poc_contact;
      TextView pocContact = ViewBindings.findChildViewById(rootView, id);
      if (pocContact == null) {
        break missingId;
      }

      id = R.id.poc_contact_layout;
      LinearLayout pocContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (pocContactLayout == null) {
        break missingId;
      }

      id = R.id.poc_name;
      TextView pocName = ViewBindings.findChildViewById(rootView, id);
      if (pocName == null) {
        break missingId;
      }

      id = R.id.poc_name_layout;
      LinearLayout pocNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (pocNameLayout == null) {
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

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.status_tracker;
      LinearLayout statusTracker = ViewBindings.findChildViewById(rootView, id);
      if (statusTracker == null) {
        break missingId;
      }

      id = R.id.ticket;
      TextView ticket = ViewBindings.findChildViewById(rootView, id);
      if (ticket == null) {
        break missingId;
      }

      id = R.id.ticket_id_layout;
      LinearLayout ticketIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketIdLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a root that is not a FrameLayout.
      return new FragmentInstallationStatusBinding((FrameLayout) rootView, additionalMessage,
          btnSkip, complaintProgressText, complaintType, complaintsProgressBar, detailsCard,
          errorText, pocContact, pocContactLayout, pocName, pocNameLayout, recyclerView,
          refreshButton, scrollView, shimmer, statusTracker, ticket, ticketIdLayout);
    }
    // Suppose every view up to scrollView is present but shimmer is absent. Then id equals
    // R.id.shimmer and the message ends with id/shimmer. status_tracker, ticket and
    // ticket_id_layout are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
