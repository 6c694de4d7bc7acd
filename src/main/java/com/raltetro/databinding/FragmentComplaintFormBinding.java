/*
 * Holds typed references to the views of the fragment_complaint_form layout, whose root is a
 * ScrollView. bind looks up eight children by id in a fixed order and stores the root itself as
 * scrollView. If a child is missing, it throws with the name of the first missing id. The inflate
 * methods feed a freshly inflated root into bind, while bind can also be called directly on a view
 * that already exists.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raltetro.R;

public final class FragmentComplaintFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText commentsInput;

  @NonNull
  public final TextInputLayout commentsLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameContainer;

  @NonNull
  public final TextInputLayout numberContainer;

  @NonNull
  public final TextInputEditText numberInput;

  /**
   * The same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton submitTicketButton;

  /**
   * Private, so instances come only from bind after all eight lookups and the root cast have
   * succeeded.
   */
  private FragmentComplaintFormBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText commentsInput, @NonNull TextInputLayout commentsLayout,
      @NonNull TextView label, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameContainer, @NonNull TextInputLayout numberContainer,
      @NonNull TextInputEditText numberInput, @NonNull ScrollView scrollView,
      @NonNull MaterialButton submitTicketButton) {
    this.rootView = rootView;
    this.commentsInput = commentsInput;
    this.commentsLayout = commentsLayout;
    this.label = label;
    this.name = name;
    this.nameContainer = nameContainer;
    this.numberContainer = numberContainer;
    this.numberInput = numberInput;
    this.scrollView = scrollView;
    this.submitTicketButton = submitTicketButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplaintFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplaintFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here. When requested, addView attaches the root instead, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_complaint_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplaintFormBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id below.
    int id;
    // id is assigned before each lookup so that, after a break, it names the missing view. Only
    // the first miss in this order is ever reported.
    missingId: {
      id = R.id.comments_input;
      TextInputEditText commentsInput = ViewBindings.findChildViewById(rootView, id);
      if (commentsInput == null) {
        break missingId;
      }

      id = R.id.comments_layout;
      TextInputLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_container;
      TextInputLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.number_container;
      TextInputLayout numberContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberContainer == null) {
        break missingId;
      }

      id = R.id.number_input;
      TextInputEditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      // The cast sits between the number_input and submit_ticket_button lookups, so a root of the
      // wrong type throws ClassCastException before submit_ticket_button is checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.submit_ticket_button;
      MaterialButton submitTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (submitTicketButton == null) {
        break missingId;
      }

      // The rootView and scrollView arguments are the same object.
      return new FragmentComplaintFormBinding((ScrollView) rootView, commentsInput, commentsLayout,
          label, name, nameContainer, numberContainer, numberInput, scrollView, submitTicketButton);
    }
    // For example, if only submit_ticket_button is missing, all earlier lookups and the cast pass,
    // id holds R.id.submit_ticket_button, and the message ends with id/submit_ticket_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
