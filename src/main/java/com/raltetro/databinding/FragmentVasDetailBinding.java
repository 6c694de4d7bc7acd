/*
 * Binds the views of the fragment_vas_detail layout to typed fields, so callers can reach them
 * without repeated id lookups. Instances come from inflate or bind. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up every required id in a fixed
 * order and hands the results to the private constructor. Three entries are included layouts, kept
 * as their own binding objects rather than plain views. Every field is final, so an instance
 * points at the same view objects for its whole life.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

/**
 * Holds one reference for each required view under a RelativeLayout root. Since the constructor is
 * private, instances come only through bind, which both inflate overloads end in.
 */
public final class FragmentVasDetailBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, and read through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of three ShimmerFrameLayout fields, along with mobileOfferMinutesShimmer and
   * mobileOfferNoShimmer. Each is looked up by its own id, and all three must exist.
   */
  @NonNull
  public final ShimmerFrameLayout activateButtonShimmer;

  @NonNull
  public final AppCompatButton alreadyAvailed;

  @NonNull
  public final EditText audioconDatetime;

  @NonNull
  public final EditText audioconDatetimeEnd;

  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final TextView chooseMobileOfferMinutes;

  /**
   * Holds the binding object built from the included view with id code_barring_layout, not the
   * view itself. Views inside that include are reached through this object.
   */
  @NonNull
  public final FragmentCodeBarringBinding codeBarringLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ShimmerFrameLayout mobileOfferMinutesShimmer;

  @NonNull
  public final LinearLayout mobileOfferNoCards;

  @NonNull
  public final ShimmerFrameLayout mobileOfferNoShimmer;

  /**
   * One of two independent RecyclerView fields, the other being recyclerView3. This binding only
   * finds them and sets no adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView mobileOfferNumbers;

  @NonNull
  public final TextView noMobileOfferNumbers;

  @NonNull
  public final TextView packageDescription;

  @NonNull
  public final TextView packageDescriptionAdditionalForNayatv;

  @NonNull
  public final ImageView packageImage;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packagePrice;

  /**
   * Binding object for the included view with id parental_locking_layout, built by that class's
   * own bind.
   */
  @NonNull
  public final FragmentParentalLockingBinding parentalLockingLayout;

  @NonNull
  public final LinearLayout planCards;

  @NonNull
  public final EditText recipientUserid;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final NestedScrollView scrl;

  @NonNull
  public final ImageView serviceLogoSmall;

  /**
   * Binding object for the included view with id terms_layout; its views are reached through it.
   */
  @NonNull
  public final TermsLayoutBinding termsLayout;

  @NonNull
  public final EditText volumeToBeTransfer;

  /**
   * Only stores the arguments, since every lookup and null check has already happened in bind, its
   * only caller. The parameter order must match the argument order of the call at the end of bind,
   * because many parameters share a type and a swap would still compile.
   */
  private FragmentVasDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ShimmerFrameLayout activateButtonShimmer, @NonNull AppCompatButton alreadyAvailed,
      @NonNull EditText audioconDatetime, @NonNull EditText audioconDatetimeEnd,
      @NonNull MaterialButton btnActivate, @NonNull TextView chooseMobileOfferMinutes,
      @NonNull FragmentCodeBarringBinding codeBarringLayout, @NonNull TextView infoText,
      @NonNull ShimmerFrameLayout mobileOfferMinutesShimmer,
      @NonNull LinearLayout mobileOfferNoCards, @NonNull ShimmerFrameLayout mobileOfferNoShimmer,
      @NonNull RecyclerView mobileOfferNumbers, @NonNull TextView noMobileOfferNumbers,
      @NonNull TextView packageDescription,
      @NonNull TextView packageDescriptionAdditionalForNayatv, @NonNull ImageView packageImage,
      @NonNull TextView packageName, @NonNull TextView packagePrice,
      @NonNull FragmentParentalLockingBinding parentalLockingLayout, @NonNull LinearLayout planCards,
      @NonNull EditText recipientUserid, @NonNull RecyclerView recyclerView3,
      @NonNull NestedScrollView scrl, @NonNull ImageView serviceLogoSmall,
      @NonNull TermsLayoutBinding termsLayout, @NonNull EditText volumeToBeTransfer) {
    this.rootView = rootView;
    this.activateButtonShimmer = activateButtonShimmer;
    this.alreadyAvailed = alreadyAvailed;
    this.audioconDatetime = audioconDatetime;
    this.audioconDatetimeEnd = audioconDatetimeEnd;
    this.btnActivate = btnActivate;
    this.chooseMobileOfferMinutes = chooseMobileOfferMinutes;
    this.codeBarringLayout = codeBarringLayout;
    this.infoText = infoText;
    this.mobileOfferMinutesShimmer = mobileOfferMinutesShimmer;
    this.mobileOfferNoCards = mobileOfferNoCards;
    this.mobileOfferNoShimmer = mobileOfferNoShimmer;
    this.mobileOfferNumbers = mobileOfferNumbers;
    this.noMobileOfferNumbers = noMobileOfferNumbers;
    this.packageDescription = packageDescription;
    this.packageDescriptionAdditionalForNayatv = packageDescriptionAdditionalForNayatv;
    this.packageImage = packageImage;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
    this.parentalLockingLayout = parentalLockingLayout;
    this.planCards = planCards;
    this.recipientUserid = recipientUserid;
    this.recyclerView3 = recyclerView3;
    this.scrl = scrl;
    this.serviceLogoSmall = serviceLogoSmall;
    this.termsLayout = termsLayout;
    this.volumeToBeTransfer = volumeToBeTransfer;
  }

  /**
   * Returns the root typed as RelativeLayout. ViewBinding declares getRoot with a View return, and
   * Java allows this narrower covariant override.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root stands alone until
   * a caller places it in a container.
   */
  @NonNull
  public static FragmentVasDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentVasDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. With a non-null parent, LayoutInflater still uses it to
    // create layout params for the root, and any attaching is done by the explicit addView below
    // instead.
    View root = inflater.inflate(R.layout.fragment_vas_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception comes
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order and stops at the first miss. When all are found, it
   * returns a binding over rootView, which must be a RelativeLayout, or the cast in the final
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentVasDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // For example, if activate_button_shimmer is found and already_availed is not, the break
    // leaves id equal to R.id.already_availed.
    missingId: {
      id = R.id.activate_button_shimmer;
      // findChildViewById searches the views beneath rootView and returns null when none has this
      // id. Its generic return is cast to the declared type, so a view of another class under this
      // id fails with ClassCastException.
      ShimmerFrameLayout activateButtonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (activateButtonShimmer == null) {
        break missingId;
      }

      id = R.id.already_availed;
      AppCompatButton alreadyAvailed = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAvailed == null) {
        break missingId;
      }

      id = R.id.audiocon_datetime;
      EditText audioconDatetime = ViewBindings.findChildViewById(rootView, id);
      if (audioconDatetime == null) {
        break missingId;
      }

      id = R.id.audiocon_datetime_end;
      EditText audioconDatetimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (audioconDatetimeEnd == null) {
        break missingId;
      }

      id = R.id.btn_activate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.choose_mobile_offer_minutes;
      TextView chooseMobileOfferMinutes = ViewBindings.findChildViewById(rootView, id);
      if (chooseMobileOfferMinutes == null) {
        break missingId;
      }

      id = R.id.code_barring_layout;
      // Included layouts are first found as plain View, and only a non-null result is handed on.
      View codeBarringLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeBarringLayout == null) {
        break missingId;
      }
      // Wrapped by FragmentCodeBarringBinding.bind immediately, before any later id is checked, so
      // this nested binding exists before parental_locking_layout or terms_layout are searched.
      FragmentCodeBarringBinding binding_codeBarringLayout = FragmentCodeBarringBinding.bind(codeBarringLayout);

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.mobile_offer_minutes_shimmer;
      ShimmerFrameLayout mobileOfferMinutesShimmer = ViewBindings.findChildViewById(rootView, id);
      if (mobileOfferMinutesShimmer == null) {
        break missingId;
      }

      id = R.id.mobile_offer_no_cards;
      LinearLayout mobileOfferNoCards = ViewBindings.findChildViewById(rootView, id);
      if (mobileOfferNoCards == null) {
        break missingId;
      }

      id = R.id.mobile_offer_no_shimmer;
      ShimmerFrameLayout mobileOfferNoShimmer = ViewBindings.findChildViewById(rootView, id);
      if (mobileOfferNoShimmer == null) {
        break missingId;
      }

      id = R.id.mobile_offer_numbers;
      RecyclerView mobileOfferNumbers = ViewBindings.findChildViewById(rootView, id);
      if (mobileOfferNumbers == null) {
        break missingId;
      }

      id = R.id.no_mobile_offer_numbers;
      TextView noMobileOfferNumbers = ViewBindings.findChildViewById(rootView, id);
      if (noMobileOfferNumbers == null) {
        break missingId;
      }

      id = R.id.package_description;
      TextView packageDescription = ViewBindings.findChildViewById(rootView, id);
      if (packageDescription == null) {
        break missingId;
      }

      id = R.id.package_description_additional_for_nayatv;
      TextView packageDescriptionAdditionalForNayatv = ViewBindings.findChildViewById(rootView, id);
      if (packageDescriptionAdditionalForNayatv == null) {
        break missingId;
      }

      id = R.id.package_image;
      ImageView packageImage = ViewBindings.findChildViewById(rootView, id);
      if (packageImage == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_price;
      TextView packagePrice = ViewBindings.findChildViewById(rootView, id);
      if (packagePrice == null) {
        break missingId;
      }

      id = R.id.parental_locking_layout;
      View parentalLockingLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockingLayout == null) {
        break missingId;
      }
      // Same pattern as the code-barring include: the found view is wrapped by its own binding
      // class before the next lookup.
      FragmentParentalLockingBinding binding_parentalLockingLayout = FragmentParentalLockingBinding.bind(parentalLockingLayout);

      id = R.id.plan_cards;
      LinearLayout planCards = ViewBindings.findChildViewById(rootView, id);
      if (planCards == null) {
        break missingId;
      }

      id = R.id.recipient_userid;
      EditText recipientUserid = ViewBindings.findChildViewById(rootView, id);
      if (recipientUserid == null) {
        break missingId;
      }

      id = R.id.recycler_view3;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.scrl;
      NestedScrollView scrl = ViewBindings.findChildViewById(rootView, id);
      if (scrl == null) {
        break missingId;
      }

      id = R.id.service_logo_small;
      ImageView serviceLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (serviceLogoSmall == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      View termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }
      // Last of the three includes, wrapped by TermsLayoutBinding.bind. Only volume_to_be_transfer
      // is checked after it.
      TermsLayoutBinding binding_termsLayout = TermsLayoutBinding.bind(termsLayout);

      id = R.id.volume_to_be_transfer;
      EditText volumeToBeTransfer = ViewBindings.findChildViewById(rootView, id);
      if (volumeToBeTransfer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments follow the constructor's parameter
      // order, with the three includes passed as their binding objects.
      return new FragmentVasDetailBinding((RelativeLayout) rootView, activateButtonShimmer,
          alreadyAvailed, audioconDatetime, audioconDatetimeEnd, btnActivate,
          chooseMobileOfferMinutes, binding_codeBarringLayout, infoText, mobileOfferMinutesShimmer,
          mobileOfferNoCards, mobileOfferNoShimmer, mobileOfferNumbers, noMobileOfferNumbers,
          packageDescription, packageDescriptionAdditionalForNayatv, packageImage, packageName,
          packagePrice, binding_parentalLockingLayout, planCards, recipientUserid, recyclerView3,
          scrl, serviceLogoSmall, binding_termsLayout, volumeToBeTransfer);
    }
    // getResourceName turns the failed id into its full resource name in package:type/entry form,
    // so the message for the earlier example would end in id/already_availed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout lacking any required id fails here rather than
    // yielding a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
