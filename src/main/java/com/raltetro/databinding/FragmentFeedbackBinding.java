/*
 * Binds the fragment_feedback layout, exposing its ScrollView root, a submit button, three
 * EditText fields and a Spinner. Either inflate overload passes the root to bind. bind checks the
 * five IDs in declaration order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmitFeedback;

  @NonNull
  public final EditText contactNumber;

  @NonNull
  public final EditText feedbackComments;

  @NonNull
  public final EditText fullName;

  @NonNull
  public final Spinner serviceTypeSpinner;

  /**
   * Called only by bind after all five lookups succeed, so no field is ever null.
   */
  private FragmentFeedbackBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSubmitFeedback, @NonNull EditText contactNumber,
      @NonNull EditText feedbackComments, @NonNull EditText fullName,
      @NonNull Spinner serviceTypeSpinner) {
    this.rootView = rootView;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.contactNumber = contactNumber;
    this.feedbackComments = feedbackComments;
    this.fullName = fullName;
    this.serviceTypeSpinner = serviceTypeSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Adding the view is done separately so that root is
    // always the ScrollView itself.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block skips the constructor call, leaving id set to the view that was
    // missing.
    missingId: {
      id = R.id.btn_submit_feedback;
      MaterialButton btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.contact_number;
      EditText contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.feedback_comments;
      EditText feedbackComments = ViewBindings.findChildViewById(rootView, id);
      if (feedbackComments == null) {
        break missingId;
      }

      id = R.id.full_name;
      EditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.service_type_spinner;
      Spinner serviceTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeSpinner == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ScrollView.
      return new FragmentFeedbackBinding((ScrollView) rootView, btnSubmitFeedback, contactNumber,
          feedbackComments, fullName, serviceTypeSpinner);
    }
    // Suppose btn_submit_feedback, contact_number and feedback_comments are all found but
    // full_name is not. Then the thrown message carries the resource name for full_name, and
    // service_type_spinner is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
