/*
 * Binds the fragment_customer_shifting_form layout: a NestedScrollView root holding address text
 * fields with their TextInputLayout containers, four TextInputLayouts named menu to menu3, four
 * AutoCompleteTextViews and an included confirmation-buttons block. Both inflate overloads end in
 * bind. bind looks up each child by id in order, wraps the included block in its own
 * ConfirmationButtonsBinding, and calls the private constructor only after every step succeeds.
 * scrl is the root itself, so that field and getRoot return the same object.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raltetro.R;

/**
 * Instances exist only through bind, since the constructor is private, and all fields are final
 * references into one inflated tree.
 */
public final class FragmentCustomerShiftingFormBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding rather than a plain View. bind builds it from the included view found under
   * confirmation_buttons_layout.
   */
  @NonNull
  public final ConfirmationButtonsBinding confirmationButtonsLayout;

  @NonNull
  public final EditText currentAddress;

  @NonNull
  public final TextInputLayout currentAddressContainer;

  @NonNull
  public final EditText fullAddress;

  @NonNull
  public final TextInputLayout fullAddressContainer;

  /**
   * Typed as TextInputEditText, while currentAddress, fullAddress and streetNo are plain EditText.
   * Each assignment in bind casts to exactly these declared types.
   */
  @NonNull
  public final TextInputEditText houseNo;

  @NonNull
  public final TextInputLayout houseNoContainer;

  @NonNull
  public final TextInputLayout menu;

  @NonNull
  public final TextInputLayout menu1;

  @NonNull
  public final TextInputLayout menu2;

  @NonNull
  public final TextInputLayout menu3;

  /**
   * The same NestedScrollView as rootView. bind takes it from the root, so it has no id of its own
   * that could go missing.
   */
  @NonNull
  public final NestedScrollView scrl;

  @NonNull
  public final AutoCompleteTextView searchableArea;

  @NonNull
  public final AutoCompleteTextView searchableCity;

  @NonNull
  public final AutoCompleteTextView searchableLocation;

  @NonNull
  public final AutoCompleteTextView searchableSubArea;

  @NonNull
  public final EditText streetNo;

  @NonNull
  public final TextInputLayout streetNoContainer;

  /**
   * Stores each argument as given. bind calls this only after every lookup and the nested bind
   * have succeeded.
   */
  private FragmentCustomerShiftingFormBinding(@NonNull NestedScrollView rootView,
      @NonNull ConfirmationButtonsBinding confirmationButtonsLayout,
      @NonNull EditText currentAddress, @NonNull TextInputLayout currentAddressContainer,
      @NonNull EditText fullAddress, @NonNull TextInputLayout fullAddressContainer,
      @NonNull TextInputEditText houseNo, @NonNull TextInputLayout houseNoContainer,
      @NonNull TextInputLayout menu, @NonNull TextInputLayout menu1, @NonNull TextInputLayout menu2,
      @NonNull TextInputLayout menu3, @NonNull NestedScrollView scrl,
      @NonNull AutoCompleteTextView searchableArea, @NonNull AutoCompleteTextView searchableCity,
      @NonNull AutoCompleteTextView searchableLocation,
      @NonNull AutoCompleteTextView searchableSubArea, @NonNull EditText streetNo,
      @NonNull TextInputLayout streetNoContainer) {
    this.rootView = rootView;
    this.confirmationButtonsLayout = confirmationButtonsLayout;
    this.currentAddress = currentAddress;
    this.currentAddressContainer = currentAddressContainer;
    this.fullAddress = fullAddress;
    this.fullAddressContainer = fullAddressContainer;
    this.houseNo = houseNo;
    this.houseNoContainer = houseNoContainer;
    this.menu = menu;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.scrl = scrl;
    this.searchableArea = searchableArea;
    this.searchableCity = searchableCity;
    this.searchableLocation = searchableLocation;
    this.searchableSubArea = searchableSubArea;
    this.streetNo = streetNo;
    this.streetNoContainer = streetNoContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerShiftingFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller gets a detached root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerShiftingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout's own root. When
    // attachToParent is true, parent must be non-null for the addView step below.
    View root = inflater.inflate(R.layout.fragment_customer_shifting_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerShiftingFormBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // The included block is checked first, so its absence is reported ahead of any other missing
      // id.
      id = R.id.confirmation_buttons_layout;
      // Kept as a plain View because it is only passed to ConfirmationButtonsBinding.bind next
      // rather than stored directly.
      View confirmationButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButtonsLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws surfaces ahead of a
      // missing-id error for current_address or any later id.
      ConfirmationButtonsBinding binding_confirmationButtonsLayout = ConfirmationButtonsBinding.bind(confirmationButtonsLayout);

      id = R.id.current_address;
      EditText currentAddress = ViewBindings.findChildViewById(rootView, id);
      if (currentAddress == null) {
        break missingId;
      }

      id = R.id.current_address_container;
      TextInputLayout currentAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentAddressContainer == null) {
        break missingId;
      }

      id = R.id.full_address;
      EditText fullAddress = ViewBindings.findChildViewById(rootView, id);
      if (fullAddress == null) {
        break missingId;
      }

      id = R.id.full_address_container;
      TextInputLayout fullAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressContainer == null) {
        break missingId;
      }

      id = R.id.house_no;
      TextInputEditText houseNo = ViewBindings.findChildViewById(rootView, id);
      if (houseNo == null) {
        break missingId;
      }

      id = R.id.house_no_container;
      TextInputLayout houseNoContainer = ViewBindings.findChildViewById(rootView, id);
      if (houseNoContainer == null) {
        break missingId;
      }

      id = R.id.menu;
      TextInputLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menu1;
      TextInputLayout menu1 = ViewBindings.findChildViewById(rootView, id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu2;
      TextInputLayout menu2 = ViewBindings.findChildViewById(rootView, id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu3;
      TextInputLayout menu3 = ViewBindings.findChildViewById(rootView, id);
      if (menu3 == null) {
        break missingId;
      }

      // Cast of the root between lookups, leaving id untouched. A root of another type fails with
      // ClassCastException before searchable_area is looked up.
      NestedScrollView scrl = (NestedScrollView) rootView;

      // Example: with only searchable_city missing, searchable_area is found, id becomes
      // R.id.searchable_city, and the break reports that name, so the later lookups never run.
      id = R.id.searchable_area;
      AutoCompleteTextView searchableArea = ViewBindings.findChildViewById(rootView, id);
      if (searchableArea == null) {
        break missingId;
      }

      id = R.id.searchable_city;
      AutoCompleteTextView searchableCity = ViewBindings.findChildViewById(rootView, id);
      if (searchableCity == null) {
        break missingId;
      }

      id = R.id.searchable_location;
      AutoCompleteTextView searchableLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchableLocation == null) {
        break missingId;
      }

      id = R.id.searchable_sub_area;
      AutoCompleteTextView searchableSubArea = ViewBindings.findChildViewById(rootView, id);
      if (searchableSubArea == null) {
        break missingId;
      }

      id = R.id.street_no;
      EditText streetNo = ViewBindings.findChildViewById(rootView, id);
      if (streetNo == null) {
        break missingId;
      }

      id = R.id.street_no_container;
      TextInputLayout streetNoContainer = ViewBindings.findChildViewById(rootView, id);
      if (streetNoContainer == null) {
        break missingId;
      }

      // Reached only when all lookups and the nested bind succeeded. rootView is passed twice,
      // once as the root and once as scrl.
      return new FragmentCustomerShiftingFormBinding((NestedScrollView) rootView,
          binding_confirmationButtonsLayout, currentAddress, currentAddressContainer, fullAddress,
          fullAddressContainer, houseNo, houseNoContainer, menu, menu1, menu2, menu3, scrl,
          searchableArea, searchableCity, searchableLocation, searchableSubArea, streetNo,
          streetNoContainer);
    }
    // Turns the id saved at the failing lookup into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
