/*
 * Holds typed references to the views of the fragment_personal_info layout, so callers can reach
 * them without repeated lookups. Callers get an instance in one of two ways: an inflate method
 * builds the view tree and passes its root to bind, or bind is called directly on an existing
 * tree. bind looks up each required view by ID below the root and binds the two included
 * sub-layouts through AddRecordBinding and OtpScreenBinding. It then hands everything to the
 * private constructor. Because every field is final, an instance stays tied to the one tree it was
 * bound to.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

/**
 * Every field is assigned once in the constructor. The referenced views themselves remain mutable
 * and belong to the layout's view tree, so changes made through these fields show up in that tree.
 */
public final class FragmentPersonalInfoBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value returned by getRoot(). It is the same object as
   * scrollView, because bind casts the root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView addBillingEmailButton;

  @NonNull
  public final ImageView addBillingPhoneButton;

  @NonNull
  public final ImageView addItEmailButton;

  @NonNull
  public final ImageView addItPhoneButton;

  /**
   * Binding for an included layout, built by AddRecordBinding.bind on the container view found
   * under add_record_container_layout. Views inside that layout are reached through this nested
   * object, not through fields of this class.
   */
  @NonNull
  public final AddRecordBinding addRecordContainerLayout;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressLabel;

  /**
   * ConstraintLayout barrier, which positions other views against the farthest edge of a set of
   * referenced views. It draws nothing itself.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextView billingContact;

  @NonNull
  public final View billingContactDivider;

  @NonNull
  public final TextView billingContactLabel;

  @NonNull
  public final TextView billingPhoneLabel;

  @NonNull
  public final TextView contactNoLabel;

  /**
   * ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references in the layout.
   */
  @NonNull
  public final Group customerDetailsGroup;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final View dividerLine3;

  @NonNull
  public final View dividerLine4;

  @NonNull
  public final View dividerLine5;

  @NonNull
  public final View dividerLine6;

  @NonNull
  public final View dividerLine7;

  @NonNull
  public final TextView emailBillingLabel;

  @NonNull
  public final RecyclerView emailBillingRecyclerView;

  @NonNull
  public final ImageView emailInfoButton;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final RecyclerView emailTechnicalRecyclerView;

  @NonNull
  public final MaterialButton emailUsButton;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView ntlNo;

  @NonNull
  public final TextView ntlnoLabel;

  /**
   * Binding for a second included layout, built by OtpScreenBinding.bind on the view found under
   * otp_container_layout.
   */
  @NonNull
  public final OtpScreenBinding otpContainerLayout;

  @NonNull
  public final RecyclerView phoneBillingRecyclerView;

  @NonNull
  public final ImageView phoneInfoButton;

  @NonNull
  public final TextView phoneNos;

  @NonNull
  public final RecyclerView phoneTechnicalRecyclerView;

  /**
   * Same instance as rootView, obtained by casting the root in bind rather than by an ID lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerBillingContact;

  @NonNull
  public final ShimmerFrameLayout shimmerBillingEmail;

  @NonNull
  public final ShimmerFrameLayout shimmerTechnicalContact;

  @NonNull
  public final ShimmerFrameLayout shimmerTechnicalEmail;

  @NonNull
  public final TextView subscribedPhoneNoLabel;

  @NonNull
  public final TextView technicalContact;

  @NonNull
  public final TextView technicalContactLabel;

  @NonNull
  public final TextView technicalEmailLabel;

  @NonNull
  public final TextView technicalPhoneLabel;

  @NonNull
  public final TextView userIdLabel;

  @NonNull
  public final ImageView userProfilePic;

  @NonNull
  public final TextView userid;

  @NonNull
  public final TextView username;

  @NonNull
  public final MaterialButton whatsappButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor only copies references and does no lookup or validation of its own.
   */
  private FragmentPersonalInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView addBillingEmailButton, @NonNull ImageView addBillingPhoneButton,
      @NonNull ImageView addItEmailButton, @NonNull ImageView addItPhoneButton,
      @NonNull AddRecordBinding addRecordContainerLayout, @NonNull TextView address,
      @NonNull TextView addressLabel, @NonNull Barrier barrier1, @NonNull Barrier barrier2,
      @NonNull TextView billingContact, @NonNull View billingContactDivider,
      @NonNull TextView billingContactLabel, @NonNull TextView billingPhoneLabel,
      @NonNull TextView contactNoLabel, @NonNull Group customerDetailsGroup,
      @NonNull View dividerLine1, @NonNull View dividerLine2, @NonNull View dividerLine3,
      @NonNull View dividerLine4, @NonNull View dividerLine5, @NonNull View dividerLine6,
      @NonNull View dividerLine7, @NonNull TextView emailBillingLabel,
      @NonNull RecyclerView emailBillingRecyclerView, @NonNull ImageView emailInfoButton,
      @NonNull TextView emailLabel, @NonNull RecyclerView emailTechnicalRecyclerView,
      @NonNull MaterialButton emailUsButton, @NonNull TextView nameLabel, @NonNull TextView ntlNo,
      @NonNull TextView ntlnoLabel, @NonNull OtpScreenBinding otpContainerLayout,
      @NonNull RecyclerView phoneBillingRecyclerView, @NonNull ImageView phoneInfoButton,
      @NonNull TextView phoneNos, @NonNull RecyclerView phoneTechnicalRecyclerView,
      @NonNull NestedScrollView scrollView, @NonNull ShimmerFrameLayout shimmerBillingContact,
      @NonNull ShimmerFrameLayout shimmerBillingEmail,
      @NonNull ShimmerFrameLayout shimmerTechnicalContact,
      @NonNull ShimmerFrameLayout shimmerTechnicalEmail, @NonNull TextView subscribedPhoneNoLabel,
      @NonNull TextView technicalContact, @NonNull TextView technicalContactLabel,
      @NonNull TextView technicalEmailLabel, @NonNull TextView technicalPhoneLabel,
      @NonNull TextView userIdLabel, @NonNull ImageView userProfilePic, @NonNull TextView userid,
      @NonNull TextView username, @NonNull MaterialButton whatsappButton) {
    this.rootView = rootView;
    this.addBillingEmailButton = addBillingEmailButton;
    this.addBillingPhoneButton = addBillingPhoneButton;
    this.addItEmailButton = addItEmailButton;
    this.addItPhoneButton = addItPhoneButton;
    this.addRecordContainerLayout = addRecordContainerLayout;
    this.address = address;
    this.addressLabel = addressLabel;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.billingContact = billingContact;
    this.billingContactDivider = billingContactDivider;
    this.billingContactLabel = billingContactLabel;
    this.billingPhoneLabel = billingPhoneLabel;
    this.contactNoLabel = contactNoLabel;
    this.customerDetailsGroup = customerDetailsGroup;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.dividerLine4 = dividerLine4;
    this.dividerLine5 = dividerLine5;
    this.dividerLine6 = dividerLine6;
    this.dividerLine7 = dividerLine7;
    this.emailBillingLabel = emailBillingLabel;
    this.emailBillingRecyclerView = emailBillingRecyclerView;
    this.emailInfoButton = emailInfoButton;
    this.emailLabel = emailLabel;
    this.emailTechnicalRecyclerView = emailTechnicalRecyclerView;
    this.emailUsButton = emailUsButton;
    this.nameLabel = nameLabel;
    this.ntlNo = ntlNo;
    this.ntlnoLabel = ntlnoLabel;
    this.otpContainerLayout = otpContainerLayout;
    this.phoneBillingRecyclerView = phoneBillingRecyclerView;
    this.phoneInfoButton = phoneInfoButton;
    this.phoneNos = phoneNos;
    this.phoneTechnicalRecyclerView = phoneTechnicalRecyclerView;
    this.scrollView = scrollView;
    this.shimmerBillingContact = shimmerBillingContact;
    this.shimmerBillingEmail = shimmerBillingEmail;
    this.shimmerTechnicalContact = shimmerTechnicalContact;
    this.shimmerTechnicalEmail = shimmerTechnicalEmail;
    this.subscribedPhoneNoLabel = subscribedPhoneNoLabel;
    this.technicalContact = technicalContact;
    this.technicalContactLabel = technicalContactLabel;
    this.technicalEmailLabel = technicalEmailLabel;
    this.technicalPhoneLabel = technicalPhoneLabel;
    this.userIdLabel = userIdLabel;
    this.userProfilePic = userProfilePic;
    this.userid = userid;
    this.username = username;
    this.whatsappButton = whatsappButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type for the root. The
    // false flag keeps the inflater from attaching the root itself.
    View root = inflater.inflate(R.layout.fragment_personal_info, parent, false);
    // Attachment is done here rather than by the inflater. With true, inflate would return the
    // parent instead of the layout root, and bind needs the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was absent.
    int id;
    // Labeled block: break missingId skips the return and jumps to the error path after the block,
    // so no flag or nested ifs are needed.
    missingId: {
      id = R.id.add_billing_email_button;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has this ID.
      ImageView addBillingEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (addBillingEmailButton == null) {
        break missingId;
      }

      id = R.id.add_billing_phone_button;
      ImageView addBillingPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (addBillingPhoneButton == null) {
        break missingId;
      }

      id = R.id.add_it_email_button;
      ImageView addItEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (addItEmailButton == null) {
        break missingId;
      }

      id = R.id.add_it_phone_button;
      ImageView addItPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (addItPhoneButton == null) {
        break missingId;
      }

      id = R.id.add_record_container_layout;
      View addRecordContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addRecordContainerLayout == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind. If that layout lacks one of its views, the
      // exception is thrown here and the lookups that follow are never reached.
      AddRecordBinding binding_addRecordContainerLayout = AddRecordBinding.bind(addRecordContainerLayout);

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_label;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.billing_contact;
      TextView billingContact = ViewBindings.findChildViewById(rootView, id);
      if (billingContact == null) {
        break missingId;
      }

      id = R.id.billing_contact_divider;
      View billingContactDivider = ViewBindings.findChildViewById(rootView, id);
      if (billingContactDivider == null) {
        break missingId;
      }

      id = R.id.billing_contact_label;
      TextView billingContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingContactLabel == null) {
        break missingId;
      }

      id = R.id.billing_phone_label;
      TextView billingPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingPhoneLabel == null) {
        break missingId;
      }

      id = R.id.contact_no_label;
      TextView contactNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactNoLabel == null) {
        break missingId;
      }

      id = R.id.customer_details_group;
      Group customerDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailsGroup == null) {
        break missingId;
      }

      id = R.id.divider_line1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.divider_line2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.divider_line3;
      View dividerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine3 == null) {
        break missingId;
      }

      id = R.id.divider_line4;
      View dividerLine4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine4 == null) {
        break missingId;
      }

      id = R.id.divider_line5;
      View dividerLine5 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine5 == null) {
        break missingId;
      }

      id = R.id.divider_line6;
      View dividerLine6 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine6 == null) {
        break missingId;
      }

      id = R.id.divider_line7;
      View dividerLine7 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine7 == null) {
        break missingId;
      }

      id = R.id.email_billing_label;
      TextView emailBillingLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailBillingLabel == null) {
        break missingId;
      }

      id = R.id.email_billing_recycler_view;
      RecyclerView emailBillingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emailBillingRecyclerView == null) {
        break missingId;
      }

      id = R.id.email_info_button;
      ImageView emailInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (emailInfoButton == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_technical_recycler_view;
      RecyclerView emailTechnicalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emailTechnicalRecyclerView == null) {
        break missingId;
      }

      id = R.id.email_us_button;
      MaterialButton emailUsButton = ViewBindings.findChildViewById(rootView, id);
      if (emailUsButton == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.ntl_no;
      TextView ntlNo = ViewBindings.findChildViewById(rootView, id);
      if (ntlNo == null) {
        break missingId;
      }

      id = R.id.ntlno_label;
      TextView ntlnoLabel = ViewBindings.findChildViewById(rootView, id);
      if (ntlnoLabel == null) {
        break missingId;
      }

      id = R.id.otp_container_layout;
      View otpContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpContainerLayout == null) {
        break missingId;
      }
      // As with the add-record container, any failure inside OtpScreenBinding.bind propagates from
      // this line and stops the remaining lookups.
      OtpScreenBinding binding_otpContainerLayout = OtpScreenBinding.bind(otpContainerLayout);

      id = R.id.phone_billing_recycler_view;
      RecyclerView phoneBillingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (phoneBillingRecyclerView == null) {
        break missingId;
      }

      id = R.id.phone_info_button;
      ImageView phoneInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfoButton == null) {
        break missingId;
      }

      id = R.id.phone_nos;
      TextView phoneNos = ViewBindings.findChildViewById(rootView, id);
      if (phoneNos == null) {
        break missingId;
      }

      id = R.id.phone_technical_recycler_view;
      RecyclerView phoneTechnicalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTechnicalRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If it is not a NestedScrollView, this throws
      // ClassCastException even though every lookup above succeeded.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.shimmer_billing_contact;
      ShimmerFrameLayout shimmerBillingContact = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBillingContact == null) {
        break missingId;
      }

      id = R.id.shimmer_billing_email;
      ShimmerFrameLayout shimmerBillingEmail = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBillingEmail == null) {
        break missingId;
      }

      id = R.id.shimmer_technical_contact;
      ShimmerFrameLayout shimmerTechnicalContact = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTechnicalContact == null) {
        break missingId;
      }

      id = R.id.shimmer_technical_email;
      ShimmerFrameLayout shimmerTechnicalEmail = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTechnicalEmail == null) {
        break missingId;
      }

      id = R.id.subscribed_phone_no_label;
      TextView subscribedPhoneNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscribedPhoneNoLabel == null) {
        break missingId;
      }

      id = R.id.technical_contact;
      TextView technicalContact = ViewBindings.findChildViewById(rootView, id);
      if (technicalContact == null) {
        break missingId;
      }

      id = R.id.technical_contact_label;
      TextView technicalContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (technicalContactLabel == null) {
        break missingId;
      }

      id = R.id.technical_email_label;
      TextView technicalEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (technicalEmailLabel == null) {
        break missingId;
      }

      id = R.id.technical_phone_label;
      TextView technicalPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (technicalPhoneLabel == null) {
        break missingId;
      }

      id = R.id.user_id_label;
      TextView userIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (userIdLabel == null) {
        break missingId;
      }

      id = R.id.user_profile_pic;
      ImageView userProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePic == null) {
        break missingId;
      }

      id = R.id.userid;
      TextView userid = ViewBindings.findChildViewById(rootView, id);
      if (userid == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.whatsapp_button;
      MaterialButton whatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all constructor arguments are non-null. The
      // root is cast again for the rootView parameter, giving the same object as scrollView.
      return new FragmentPersonalInfoBinding((NestedScrollView) rootView, addBillingEmailButton,
          addBillingPhoneButton, addItEmailButton, addItPhoneButton, binding_addRecordContainerLayout,
          address, addressLabel, barrier1, barrier2, billingContact, billingContactDivider,
          billingContactLabel, billingPhoneLabel, contactNoLabel, customerDetailsGroup, dividerLine1,
          dividerLine2, dividerLine3, dividerLine4, dividerLine5, dividerLine6, dividerLine7,
          emailBillingLabel, emailBillingRecyclerView, emailInfoButton, emailLabel,
          emailTechnicalRecyclerView, emailUsButton, nameLabel, ntlNo, ntlnoLabel,
          binding_otpContainerLayout, phoneBillingRecyclerView, phoneInfoButton, phoneNos,
          phoneTechnicalRecyclerView, scrollView, shimmerBillingContact, shimmerBillingEmail,
          shimmerTechnicalContact, shimmerTechnicalEmail, subscribedPhoneNoLabel, technicalContact,
          technicalContactLabel, technicalEmailLabel, technicalPhoneLabel, userIdLabel, userProfilePic,
          userid, username, whatsappButton);
    }
    // Example: if the view with ID address is absent, id still equals R.id.address.
    // getResourceName then returns a name of the form package:id/address, and the message ends
    // with that name. getResourceName itself throws Resources.NotFoundException for an ID unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so code that wants to catch a layout
    // mismatch here must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
