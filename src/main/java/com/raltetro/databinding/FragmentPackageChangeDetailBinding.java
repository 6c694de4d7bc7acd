/*
 * Holds direct references to every view of the package change detail screen, so callers can fill
 * in package name, price, volume, carry-forward and upload/download figures and wire the activate
 * button without repeated lookups. Either inflate overload inflates the layout and passes its root
 * to bind, or a caller can run bind on a root it already inflated. bind resolves each required
 * view in a fixed order and either returns a fully populated instance or throws at the first view
 * it cannot find, so no instance ever holds a null field. The included terms section is exposed as
 * its own nested binding.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class FragmentPackageChangeDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the incoming view to ScrollView only after every child
   * lookup has passed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addUsageLabel;

  @NonNull
  public final TextView additionalUsage;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final TextView carryForwardLabel;

  @NonNull
  public final TextView carryForwardText;

  @NonNull
  public final TextView carryForwardValue;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadLabel;

  @NonNull
  public final TextView downloadValue;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgEx;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packagePrice;

  @NonNull
  public final TextView packageVolLabel;

  @NonNull
  public final TextView packageVolume;

  /**
   * A ViewStub placeholder rather than an inflated view; once the stub is inflated it is replaced
   * in the hierarchy, so this reference then no longer points at a displayed view.
   */
  @NonNull
  public final ViewStub shimmerLayout;

  /**
   * The included terms section is wrapped in its own binding, so its inner views are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final TermsLayoutBinding termsLayout;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final TextView uploadLabel;

  @NonNull
  public final TextView uploadValue;

  /**
   * Private so that instances come only from bind, which passes in views it has already checked
   * for null.
   */
  private FragmentPackageChangeDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView addUsageLabel, @NonNull TextView additionalUsage, @NonNull Barrier barrier,
      @NonNull MaterialButton btnActivate, @NonNull TextView carryForwardLabel,
      @NonNull TextView carryForwardText, @NonNull TextView carryForwardValue,
      @NonNull ImageView downloadIcon, @NonNull TextView downloadLabel,
      @NonNull TextView downloadValue, @NonNull Guideline guideline, @NonNull ImageView imgEx,
      @NonNull TextView packageName, @NonNull TextView packagePrice,
      @NonNull TextView packageVolLabel, @NonNull TextView packageVolume,
      @NonNull ViewStub shimmerLayout, @NonNull TermsLayoutBinding termsLayout,
      @NonNull ImageView uploadIcon, @NonNull TextView uploadLabel, @NonNull TextView uploadValue) {
    this.rootView = rootView;
    this.addUsageLabel = addUsageLabel;
    this.additionalUsage = additionalUsage;
    this.barrier = barrier;
    this.btnActivate = btnActivate;
    this.carryForwardLabel = carryForwardLabel;
    this.carryForwardText = carryForwardText;
    this.carryForwardValue = carryForwardValue;
    this.downloadIcon = downloadIcon;
    this.downloadLabel = downloadLabel;
    this.downloadValue = downloadValue;
    this.guideline = guideline;
    this.imgEx = imgEx;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
    this.packageVolLabel = packageVolLabel;
    this.packageVolume = packageVolume;
    this.shimmerLayout = shimmerLayout;
    this.termsLayout = termsLayout;
    this.uploadIcon = uploadIcon;
    this.uploadLabel = uploadLabel;
    this.uploadValue = uploadValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageChangeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentPackageChangeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below; with true the inflater would
    // return the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_package_change_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageChangeDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error below can name it.
    int id;
    // id always holds the last ID tried, so a null lookup leaves it naming the missing view: if
    // add_usage_label is found but additional_usage is not, id equals R.id.additional_usage when
    // control reaches the error below.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this sequence is reported.
      id = R.id.add_usage_label;
      TextView addUsageLabel = ViewBindings.findChildViewById(rootView, id);
      if (addUsageLabel == null) {
        break missingId;
      }

      id = R.id.additional_usage;
      TextView additionalUsage = ViewBindings.findChildViewById(rootView, id);
      if (additionalUsage == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_activate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.carry_forward_label;
      TextView carryForwardLabel = ViewBindings.findChildViewById(rootView, id);
      if (carryForwardLabel == null) {
        break missingId;
      }

      id = R.id.carry_forward_text;
      TextView carryForwardText = ViewBindings.findChildViewById(rootView, id);
      if (carryForwardText == null) {
        break missingId;
      }

      id = R.id.carry_forward_value;
      TextView carryForwardValue = ViewBindings.findChildViewById(rootView, id);
      if (carryForwardValue == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_label;
      TextView downloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadLabel == null) {
        break missingId;
      }

      id = R.id.download_value;
      TextView downloadValue = ViewBindings.findChildViewById(rootView, id);
      if (downloadValue == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_ex;
      ImageView imgEx = ViewBindings.findChildViewById(rootView, id);
      if (imgEx == null) {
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

      id = R.id.package_vol_label;
      TextView packageVolLabel = ViewBindings.findChildViewById(rootView, id);
      if (packageVolLabel == null) {
        break missingId;
      }

      id = R.id.package_volume;
      TextView packageVolume = ViewBindings.findChildViewById(rootView, id);
      if (packageVolume == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ViewStub shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      View termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }
      // The terms view is found as a plain View and wrapped at once, so the nested binding is
      // built before the upload views are checked.
      TermsLayoutBinding binding_termsLayout = TermsLayoutBinding.bind(termsLayout);

      id = R.id.upload_icon;
      ImageView uploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.upload_label;
      TextView uploadLabel = ViewBindings.findChildViewById(rootView, id);
      if (uploadLabel == null) {
        break missingId;
      }

      id = R.id.upload_value;
      TextView uploadValue = ViewBindings.findChildViewById(rootView, id);
      if (uploadValue == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentPackageChangeDetailBinding((ScrollView) rootView, addUsageLabel,
          additionalUsage, barrier, btnActivate, carryForwardLabel, carryForwardText,
          carryForwardValue, downloadIcon, downloadLabel, downloadValue, guideline, imgEx,
          packageName, packagePrice, packageVolLabel, packageVolume, shimmerLayout,
          binding_termsLayout, uploadIcon, uploadLabel, uploadValue);
    }
    // getResourceName gives the full package:type/entry name, so a missing upload_value is
    // reported with a name ending in "id/upload_value".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, which keeps the @NonNull promise on
    // every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
