/*
 * Gives typed access to the views of the fragment_technical_complaints layout: a ticket button, a
 * text view, two text inputs, a spinner and the scroll container. Inflation builds the tree, and
 * bind collects the children by ID, throwing for the first one missing. Unlike the other fields,
 * scrl is not looked up but is the root view itself.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class FragmentTechnicalComplaintsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerateTicket;

  @NonNull
  public final TextView btnTest;

  @NonNull
  public final EditText complaintComments;

  @NonNull
  public final EditText contactNumber;

  /**
   * Same object as the one returned by getRoot, since bind assigns the cast root to both.
   */
  @NonNull
  public final ScrollView scrl;

  @NonNull
  public final Spinner serviceTypeSpinner;

  private FragmentTechnicalComplaintsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerateTicket, @NonNull TextView btnTest,
      @NonNull EditText complaintComments, @NonNull EditText contactNumber, @NonNull ScrollView scrl,
      @NonNull Spinner serviceTypeSpinner) {
    this.rootView = rootView;
    this.btnGenerateTicket = btnGenerateTicket;
    this.btnTest = btnTest;
    this.complaintComments = complaintComments;
    this.contactNumber = contactNumber;
    this.scrl = scrl;
    this.serviceTypeSpinner = serviceTypeSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechnicalComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechnicalComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout root, which bind expects;
    // a requested attach happens afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_technical_complaints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechnicalComplaintsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_generate_ticket;
      MaterialButton btnGenerateTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateTicket == null) {
        break missingId;
      }

      id = R.id.btn_test;
      TextView btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.complaint_comments;
      EditText complaintComments = ViewBindings.findChildViewById(rootView, id);
      if (complaintComments == null) {
        break missingId;
      }

      id = R.id.contact_number;
      EditText contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root serves as this field, so a later missing
      // spinner still reports R.id.service_type_spinner. A root that is not a ScrollView fails on
      // this cast with ClassCastException.
      ScrollView scrl = (ScrollView) rootView;

      id = R.id.service_type_spinner;
      Spinner serviceTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeSpinner == null) {
        break missingId;
      }

      return new FragmentTechnicalComplaintsBinding((ScrollView) rootView, btnGenerateTicket,
          btnTest, complaintComments, contactNumber, scrl, serviceTypeSpinner);
    }
    // Only reached through a break; id then names the first view, in lookup order, that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
