/*
 * Typed access to the fragment_service_detail layout, whose root is a NestedScrollView. inflate
 * builds the tree, and bind finds fourteen children by ID in a fixed order: text and image views,
 * the activate button and its shimmer, a ConstraintLayout, two ViewStubs and an included terms
 * layout wrapped in its own binding. The scroll view field is the root itself. The first child not
 * found ends bind with a NullPointerException naming it, so a returned binding always has every
 * field set.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentServiceDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShimmerFrameLayout activateButtonShimmer;

  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView infoText;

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
   * Holds the ViewStub as it was at bind time. Once a stub inflates it leaves the hierarchy, so
   * this field keeps pointing at the stub, not at what replaced it.
   */
  @NonNull
  public final ViewStub planSelectionViewStub;

  /**
   * Same object as rootView. bind casts the root instead of searching, since findChildViewById
   * looks only at descendants.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView serviceLogoSmall;

  /**
   * Binding for the included terms layout, built from the view found under terms_layout.
   */
  @NonNull
  public final TermsLayoutBinding termsLayout;

  /**
   * Also a stub reference. Because bind has to find it by ID, binding a tree in which this stub
   * has already been inflated fails with the missing-ID exception.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * Private; bind is the only caller, after each argument has passed its null check.
   */
  private FragmentServiceDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ShimmerFrameLayout activateButtonShimmer, @NonNull MaterialButton btnActivate,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView infoText,
      @NonNull TextView noMobileOfferNumbers, @NonNull TextView packageDescription,
      @NonNull TextView packageDescriptionAdditionalForNayatv, @NonNull ImageView packageImage,
      @NonNull TextView packageName, @NonNull TextView packagePrice,
      @NonNull ViewStub planSelectionViewStub, @NonNull NestedScrollView scrollView,
      @NonNull ImageView serviceLogoSmall, @NonNull TermsLayoutBinding termsLayout,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.activateButtonShimmer = activateButtonShimmer;
    this.btnActivate = btnActivate;
    this.constraintLayout = constraintLayout;
    this.infoText = infoText;
    this.noMobileOfferNumbers = noMobileOfferNumbers;
    this.packageDescription = packageDescription;
    this.packageDescriptionAdditionalForNayatv = packageDescriptionAdditionalForNayatv;
    this.packageImage = packageImage;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
    this.planSelectionViewStub = planSelectionViewStub;
    this.scrollView = scrollView;
    this.serviceLogoSmall = serviceLogoSmall;
    this.termsLayout = termsLayout;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for layout params here; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_service_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup leave by a single break, with id already set to
    // the ID it was searching for.
    missingId: {
      id = R.id.activate_button_shimmer;
      ShimmerFrameLayout activateButtonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (activateButtonShimmer == null) {
        break missingId;
      }

      id = R.id.btn_activate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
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

      id = R.id.plan_selection_view_stub;
      ViewStub planSelectionViewStub = ViewBindings.findChildViewById(rootView, id);
      if (planSelectionViewStub == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root itself, but a root of another
      // type throws ClassCastException at this point.
      NestedScrollView scrollView = (NestedScrollView) rootView;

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
      // The nested bind runs only after the null check, and anything it throws passes straight out
      // of this method.
      TermsLayoutBinding binding_termsLayout = TermsLayoutBinding.bind(termsLayout);

      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The root appears twice: once as rootView and once as scrollView.
      return new FragmentServiceDetailBinding((NestedScrollView) rootView, activateButtonShimmer,
          btnActivate, constraintLayout, infoText, noMobileOfferNumbers, packageDescription,
          packageDescriptionAdditionalForNayatv, packageImage, packageName, packagePrice,
          planSelectionViewStub, scrollView, serviceLogoSmall, binding_termsLayout, viewStub);
    }
    // For example, if only view_stub is missing, all thirteen earlier lookups succeed and this
    // line names view_stub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
