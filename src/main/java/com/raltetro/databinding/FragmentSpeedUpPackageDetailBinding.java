/*
 * Binds the speed-up package detail layout to typed references. inflate builds the tree from
 * R.layout.fragment_speed_up_package_detail, and bind finds twenty child views by id; the included
 * terms section is wrapped in its own binding instead of being stored as a raw view. The public
 * field scrl is not searched for but taken as the root itself, so scrl and getRoot return the same
 * NestedScrollView. A binding is returned only when every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class FragmentSpeedUpPackageDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView bodDatetime;

  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final TextView downloadValue;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView fromLabel;

  @NonNull
  public final RadioButton oneTime;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView radioGroupTitle;

  @NonNull
  public final RadioButton recursive;

  @NonNull
  public final TextView recursivePriceText;

  /**
   * This is the same object as rootView. bind takes it from the root by a cast rather than by
   * searching, so it can never be reported as missing.
   */
  @NonNull
  public final NestedScrollView scrl;

  @NonNull
  public final TextView speedLabel;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startTime;

  /**
   * Typed as the included layout's own binding, so the terms views are reached through this
   * field's members and not directly on this class.
   */
  @NonNull
  public final TermsConditionsOptimusBinding termsLayout;

  @NonNull
  public final TextView toLabel;

  @NonNull
  public final TextView uploadValue;

  /**
   * Private. The parameter order must match the argument order in bind, where rootView and scrl
   * both receive the same view.
   */
  private FragmentSpeedUpPackageDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bodDatetime, @NonNull MaterialButton btnActivate,
      @NonNull TextView downloadValue, @NonNull TextView endDate, @NonNull TextView endTime,
      @NonNull TextView fromLabel, @NonNull RadioButton oneTime, @NonNull TextView packageName,
      @NonNull TextView price, @NonNull TextView priceLabel, @NonNull RadioGroup radioGroup,
      @NonNull TextView radioGroupTitle, @NonNull RadioButton recursive,
      @NonNull TextView recursivePriceText, @NonNull NestedScrollView scrl,
      @NonNull TextView speedLabel, @NonNull TextView startDate, @NonNull TextView startTime,
      @NonNull TermsConditionsOptimusBinding termsLayout, @NonNull TextView toLabel,
      @NonNull TextView uploadValue) {
    this.rootView = rootView;
    this.bodDatetime = bodDatetime;
    this.btnActivate = btnActivate;
    this.downloadValue = downloadValue;
    this.endDate = endDate;
    this.endTime = endTime;
    this.fromLabel = fromLabel;
    this.oneTime = oneTime;
    this.packageName = packageName;
    this.price = price;
    this.priceLabel = priceLabel;
    this.radioGroup = radioGroup;
    this.radioGroupTitle = radioGroupTitle;
    this.recursive = recursive;
    this.recursivePriceText = recursivePriceText;
    this.scrl = scrl;
    this.speedLabel = speedLabel;
    this.startDate = startDate;
    this.startTime = startTime;
    this.termsLayout = termsLayout;
    this.toLabel = toLabel;
    this.uploadValue = uploadValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedUpPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedUpPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the inflated NestedScrollView. Any
    // attaching to the parent happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_speed_up_package_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedUpPackageDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A failure at any step ends at the throw below. Views found before that point are discarded,
    // never returned.
    missingId: {
      id = R.id.bod_datetime;
      TextView bodDatetime = ViewBindings.findChildViewById(rootView, id);
      if (bodDatetime == null) {
        break missingId;
      }

      id = R.id.btn_activate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.download_value;
      TextView downloadValue = ViewBindings.findChildViewById(rootView, id);
      if (downloadValue == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.from_label;
      TextView fromLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromLabel == null) {
        break missingId;
      }

      id = R.id.one_time;
      RadioButton oneTime = ViewBindings.findChildViewById(rootView, id);
      if (oneTime == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_group_title;
      TextView radioGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTitle == null) {
        break missingId;
      }

      id = R.id.recursive;
      RadioButton recursive = ViewBindings.findChildViewById(rootView, id);
      if (recursive == null) {
        break missingId;
      }

      id = R.id.recursive_price_text;
      TextView recursivePriceText = ViewBindings.findChildViewById(rootView, id);
      if (recursivePriceText == null) {
        break missingId;
      }

      // No id is assigned for this step, and the cast throws ClassCastException if the root is not
      // a NestedScrollView. Because it runs before the remaining lookups, a wrong root type is
      // reported this way even when later views are also missing.
      NestedScrollView scrl = (NestedScrollView) rootView;

      id = R.id.speed_label;
      TextView speedLabel = ViewBindings.findChildViewById(rootView, id);
      if (speedLabel == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      // Found as a plain View because only its presence is checked here; its children are resolved
      // by the nested binding.
      View termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }
      // The nested bind receives the included root and builds the terms binding from it. It runs
      // before to_label and upload_value are checked, so any exception it raises takes precedence
      // over those views being missing.
      TermsConditionsOptimusBinding binding_termsLayout = TermsConditionsOptimusBinding.bind(termsLayout);

      id = R.id.to_label;
      TextView toLabel = ViewBindings.findChildViewById(rootView, id);
      if (toLabel == null) {
        break missingId;
      }

      id = R.id.upload_value;
      TextView uploadValue = ViewBindings.findChildViewById(rootView, id);
      if (uploadValue == null) {
        break missingId;
      }

      // rootView is cast a second time here; scrl already holds the same NestedScrollView, so both
      // constructor slots receive one object.
      return new FragmentSpeedUpPackageDetailBinding((NestedScrollView) rootView, bodDatetime,
          btnActivate, downloadValue, endDate, endTime, fromLabel, oneTime, packageName, price,
          priceLabel, radioGroup, radioGroupTitle, recursive, recursivePriceText, scrl, speedLabel,
          startDate, startTime, binding_termsLayout, toLabel, uploadValue);
    }
    // Reached only by a break; id holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
