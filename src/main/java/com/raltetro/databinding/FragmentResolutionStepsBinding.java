/*
 * Binds the resolution steps layout, a ConstraintLayout whose ten required children include text
 * labels, a scrolling area, a feedback row with yes and no controls, and two further action views.
 * inflate builds the tree from R.layout.fragment_resolution_steps and passes it to bind. bind
 * resolves each id in turn and either returns an instance holding every view or throws a
 * NullPointerException for the first id it cannot find.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class FragmentResolutionStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptor;

  @NonNull
  public final LinearLayout feedbackCards;

  @NonNull
  public final TextView feedbackLabel;

  @NonNull
  public final TextView htmlText;

  /**
   * noButton, yesButton and whatsappButton are typed as TextView, not as a button class; only
   * submitTicketButton is a MaterialButton, so MaterialButton methods are available on that one
   * field alone.
   */
  @NonNull
  public final TextView noButton;

  @NonNull
  public final TextView overview;

  /**
   * scrollView is a child found by id, not the root; the root here is the ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton submitTicketButton;

  @NonNull
  public final TextView whatsappButton;

  @NonNull
  public final TextView yesButton;

  private FragmentResolutionStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptor, @NonNull LinearLayout feedbackCards,
      @NonNull TextView feedbackLabel, @NonNull TextView htmlText, @NonNull TextView noButton,
      @NonNull TextView overview, @NonNull ScrollView scrollView,
      @NonNull MaterialButton submitTicketButton, @NonNull TextView whatsappButton,
      @NonNull TextView yesButton) {
    this.rootView = rootView;
    this.descriptor = descriptor;
    this.feedbackCards = feedbackCards;
    this.feedbackLabel = feedbackLabel;
    this.htmlText = htmlText;
    this.noButton = noButton;
    this.overview = overview;
    this.scrollView = scrollView;
    this.submitTicketButton = submitTicketButton;
    this.whatsappButton = whatsappButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResolutionStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root itself, then adds it
   * to parent only on request; parent must be non-null in that case.
   */
  @NonNull
  public static FragmentResolutionStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_resolution_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order follows the field order, so with both html_text and overview missing, the
   * message names html_text, the earlier check.
   */
  @NonNull
  public static FragmentResolutionStepsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptor;
      // Each lookup searches below rootView and yields null when nothing matches; a view of the
      // wrong type under the id fails at this assignment with ClassCastException instead.
      TextView descriptor = ViewBindings.findChildViewById(rootView, id);
      if (descriptor == null) {
        break missingId;
      }

      id = R.id.feedback_cards;
      LinearLayout feedbackCards = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCards == null) {
        break missingId;
      }

      id = R.id.feedback_label;
      TextView feedbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLabel == null) {
        break missingId;
      }

      id = R.id.html_text;
      TextView htmlText = ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
        break missingId;
      }

      id = R.id.no_button;
      TextView noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.overview;
      TextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_ticket_button;
      MaterialButton submitTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (submitTicketButton == null) {
        break missingId;
      }

      id = R.id.whatsapp_button;
      TextView whatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappButton == null) {
        break missingId;
      }

      id = R.id.yes_button;
      TextView yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all ten lookups succeed, so any other root
      // type throws ClassCastException at this point.
      return new FragmentResolutionStepsBinding((ConstraintLayout) rootView, descriptor,
          feedbackCards, feedbackLabel, htmlText, noButton, overview, scrollView, submitTicketButton,
          whatsappButton, yesButton);
    }
    // getResourceName gives the full form, e.g. "com.raltetro:id/yes_button", for the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
