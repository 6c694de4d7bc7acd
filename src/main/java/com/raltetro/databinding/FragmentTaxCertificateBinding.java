/*
 * Gives typed access to the views of the fragment_tax_certificate layout: a generate button, a
 * title, two date inputs and three spinners. The inflate overloads create the tree from that
 * layout and pass it to bind. bind resolves all seven children by ID in a fixed order and either
 * returns a filled instance or throws for the first one absent. getRoot returns the ScrollView at
 * the top of the tree.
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

public final class FragmentTaxCertificateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerateTaxCertificate;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final Spinner endDateSpinner;

  @NonNull
  public final EditText inputEndDate;

  @NonNull
  public final EditText inputStartDate;

  @NonNull
  public final Spinner serviceTypeSpinner;

  @NonNull
  public final Spinner startDateSpinner;

  private FragmentTaxCertificateBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerateTaxCertificate, @NonNull TextView cardTitle,
      @NonNull Spinner endDateSpinner, @NonNull EditText inputEndDate,
      @NonNull EditText inputStartDate, @NonNull Spinner serviceTypeSpinner,
      @NonNull Spinner startDateSpinner) {
    this.rootView = rootView;
    this.btnGenerateTaxCertificate = btnGenerateTaxCertificate;
    this.cardTitle = cardTitle;
    this.endDateSpinner = endDateSpinner;
    this.inputEndDate = inputEndDate;
    this.inputStartDate = inputStartDate;
    this.serviceTypeSpinner = serviceTypeSpinner;
    this.startDateSpinner = startDateSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the returned root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call so the returned view is the new layout
    // root for bind, not the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.fragment_tax_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxCertificateBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out with id still holding the ID just tried, and
    // the code after the block turns that ID into the error message.
    missingId: {
      id = R.id.btn_generate_tax_certificate;
      MaterialButton btnGenerateTaxCertificate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateTaxCertificate == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.end_date_spinner;
      Spinner endDateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (endDateSpinner == null) {
        break missingId;
      }

      id = R.id.input_end_date;
      EditText inputEndDate = ViewBindings.findChildViewById(rootView, id);
      if (inputEndDate == null) {
        break missingId;
      }

      id = R.id.input_start_date;
      EditText inputStartDate = ViewBindings.findChildViewById(rootView, id);
      if (inputStartDate == null) {
        break missingId;
      }

      id = R.id.service_type_spinner;
      Spinner serviceTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeSpinner == null) {
        break missingId;
      }

      id = R.id.start_date_spinner;
      Spinner startDateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (startDateSpinner == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout's root to be a
      // ScrollView.
      return new FragmentTaxCertificateBinding((ScrollView) rootView, btnGenerateTaxCertificate,
          cardTitle, endDateSpinner, inputEndDate, inputStartDate, serviceTypeSpinner,
          startDateSpinner);
    }
    // Gives the full resource name of the absent view's ID, for example that of
    // R.id.input_end_date when the button, title and end spinner were found but that input was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
