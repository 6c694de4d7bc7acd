/*
 * Inflates or wraps the fragment_exitlag_package_detail layout and exposes its NestedScrollView
 * root plus twenty-five descendant views as typed final fields, so callers do not repeat lookups.
 * Both inflate overloads end in bind, and bind is the only code that calls the private
 * constructor. bind resolves each ID in the order the fields are declared and builds the object
 * only after every view is found. Otherwise it throws a NullPointerException naming the first ID
 * that could not be found. Because the fields are final and set once, a binding keeps pointing at
 * the views it found at bind time.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.raltetro.R;

public final class FragmentExitlagPackageDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the root is reachable only with its concrete
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton addEmailButton;

  @NonNull
  public final TextView addEmailLabel;

  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final CardView checkBoxCard;

  /**
   * Typed ConstraintLayout here, while FragmentInstallationStatusBinding binds the same
   * details_card ID name as a CardView, so each binding's type reflects only its own layout.
   */
  @NonNull
  public final ConstraintLayout detailsCard;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextInputLayout emailDropdown;

  @NonNull
  public final TextView emailIntimation;

  @NonNull
  public final TextView planLabel;

  @NonNull
  public final TextView planValue;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final MaterialAutoCompleteTextView searchableArea;

  /**
   * Bound as the ViewStub object itself. After the stub is inflated, it is replaced in the
   * hierarchy, and this field keeps referring to the detached stub rather than to the inflated
   * content.
   */
  @NonNull
  public final ViewStub shimmerLayout;

  @NonNull
  public final TextView subscriptionLabel;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView taxValue;

  @NonNull
  public final CheckBox termsConditionsCheckbox;

  @NonNull
  public final CheckBox termsConditionsCheckboxLess;

  @NonNull
  public final TextView termsConditionsHeading;

  @NonNull
  public final RecyclerView termsRecyclerView;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView trialAvailed;

  private FragmentExitlagPackageDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton addEmailButton, @NonNull TextView addEmailLabel,
      @NonNull MaterialButton btnActivate, @NonNull CardView checkBoxCard,
      @NonNull ConstraintLayout detailsCard, @NonNull View dividerLine,
      @NonNull TextInputLayout emailDropdown, @NonNull TextView emailIntimation,
      @NonNull TextView planLabel, @NonNull TextView planValue, @NonNull ImageView poster,
      @NonNull TextView priceLabel, @NonNull TextView priceValue,
      @NonNull MaterialAutoCompleteTextView searchableArea, @NonNull ViewStub shimmerLayout,
      @NonNull TextView subscriptionLabel, @NonNull TextView taxLabel, @NonNull TextView taxValue,
      @NonNull CheckBox termsConditionsCheckbox, @NonNull CheckBox termsConditionsCheckboxLess,
      @NonNull TextView termsConditionsHeading, @NonNull RecyclerView termsRecyclerView,
      @NonNull TextView totalLabel, @NonNull TextView totalValue, @NonNull TextView trialAvailed) {
    this.rootView = rootView;
    this.addEmailButton = addEmailButton;
    this.addEmailLabel = addEmailLabel;
    this.btnActivate = btnActivate;
    this.checkBoxCard = checkBoxCard;
    this.detailsCard = detailsCard;
    this.dividerLine = dividerLine;
    this.emailDropdown = emailDropdown;
    this.emailIntimation = emailIntimation;
    this.planLabel = planLabel;
    this.planValue = planValue;
    this.poster = poster;
    this.priceLabel = priceLabel;
    this.priceValue = priceValue;
    this.searchableArea = searchableArea;
    this.shimmerLayout = shimmerLayout;
    this.subscriptionLabel = subscriptionLabel;
    this.taxLabel = taxLabel;
    this.taxValue = taxValue;
    this.termsConditionsCheckbox = termsConditionsCheckbox;
    this.termsConditionsCheckboxLess = termsConditionsCheckboxLess;
    this.termsConditionsHeading = termsConditionsHeading;
    this.termsRecyclerView = termsRecyclerView;
    this.totalLabel = totalLabel;
    this.totalValue = totalValue;
    this.trialAvailed = trialAvailed;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers can use scroll-view
   * methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's own
   * layout_* attributes are not turned into LayoutParams at this point.
   */
  @NonNull
  public static FragmentExitlagPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitlagPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that suit the
    // parent while still returning the inflated root. Attaching here would make inflate return the
    // parent instead, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_exitlag_package_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitlagPackageDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw below. The throw then reports whichever ID was last assigned.
    missingId: {
      // Each ID is stored in id before its lookup so that, after a break, id still names the view
      // that was not found.
      id = R.id.add_email_button;
      // The search runs over the hierarchy below rootView. A view that exists but under a
      // different ID, or outside this root, still yields null here.
      MaterialButton addEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (addEmailButton == null) {
        break missingId;
      }

      id = R.id.add_email_label;
      TextView addEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (addEmailLabel == null) {
        break missingId;
      }

      id = R.id.btn_activate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.check_box_card;
      CardView checkBoxCard = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCard == null) {
        break missingId;
      }

      id = R.id.details_card;
      ConstraintLayout detailsCard = ViewBindings.findChildViewById(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.email_dropdown;
      TextInputLayout emailDropdown = ViewBindings.findChildViewById(rootView, id);
      if (emailDropdown == null) {
        break missingId;
      }

      id = R.id.email_intimation;
      TextView emailIntimation = ViewBindings.findChildViewById(rootView, id);
      if (emailIntimation == null) {
        break missingId;
      }

      id = R.id.plan_label;
      TextView planLabel = ViewBindings.findChildViewById(rootView, id);
      if (planLabel == null) {
        break missingId;
      }

      id = R.id.plan_value;
      TextView planValue = ViewBindings.findChildViewById(rootView, id);
      if (planValue == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.searchable_area;
      MaterialAutoCompleteTextView searchableArea = ViewBindings.findChildViewById(rootView, id);
      if (searchableArea == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ViewStub shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.subscription_label;
      TextView subscriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLabel == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.tax_value;
      TextView taxValue = ViewBindings.findChildViewById(rootView, id);
      if (taxValue == null) {
        break missingId;
      }

      id = R.id.terms_conditions_checkbox;
      CheckBox termsConditionsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_conditions_checkbox_less;
      CheckBox termsConditionsCheckboxLess = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsCheckboxLess == null) {
        break missingId;
      }

      id = R.id.terms_conditions_heading;
      TextView termsConditionsHeading = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsHeading == null) {
        break missingId;
      }

      id = R.id.terms_recycler_view;
      RecyclerView termsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (termsRecyclerView == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.trial_availed;
      TextView trialAvailed = ViewBindings.findChildViewById(rootView, id);
      if (trialAvailed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a NestedScrollView,
      // for example a view from a different layout.
      return new FragmentExitlagPackageDetailBinding((NestedScrollView) rootView, addEmailButton,
          addEmailLabel, btnActivate, checkBoxCard, detailsCard, dividerLine, emailDropdown,
          emailIntimation, planLabel, planValue, poster, priceLabel, priceValue, searchableArea,
          shimmerLayout, subscriptionLabel, taxLabel, taxValue, termsConditionsCheckbox,
          termsConditionsCheckboxLess, termsConditionsHeading, termsRecyclerView, totalLabel,
          totalValue, trialAvailed);
    }
    // Suppose add_email_button is found but add_email_label is not. Then id still holds
    // R.id.add_email_label, and the message gives that resource's full name in the form
    // package:id/add_email_label. Only the first missing view is reported, even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used rather than returning null, so a layout that lacks any
    // required view fails at bind time instead of later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
