/*
 * Binds the log_records layout: inflate builds the view tree, and bind looks up seven required
 * children by id, in a fixed order, and stores them with the root in final fields. card is not
 * looked up, because bind reuses the root ConstraintLayout for it, so card and getRoot() return
 * the same object. If any child is absent, bind stops at the first missing id and throws, so a
 * finished binding never holds a null view.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

/**
 * Wrapper generated for implementing view binding to log_records.xml layout.
 *
 * <p>This is a generated method and should never be modified directly.</p>
 */
public final class LogRecordsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, and the same instance as the public card field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView deviceInfo;

  @NonNull
  public final ImageView expandCard;

  @NonNull
  public final TextView locationInfo;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView platform;

  @NonNull
  public final TextView timeInfo;

  private LogRecordsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout card,
      @NonNull TextView description, @NonNull TextView deviceInfo, @NonNull ImageView expandCard,
      @NonNull TextView locationInfo, @NonNull ImageView logo, @NonNull TextView platform,
      @NonNull TextView timeInfo) {
    this.rootView = rootView;
    this.card = card;
    this.description = description;
    this.deviceInfo = deviceInfo;
    this.expandCard = expandCard;
    this.locationInfo = locationInfo;
    this.logo = logo;
    this.platform = platform;
    this.timeInfo = timeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because the addView call below does
    // the attaching; parent must then be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.log_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogRecordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried, and
    // the code after the block turns that id into the error message.
    missingId: {
      // No lookup for card; the root is cast and reused, so a root that is not a ConstraintLayout
      // throws ClassCastException before any child is searched.
      ConstraintLayout card = (ConstraintLayout) rootView;

      id = R.id.description;
      // findChildViewById returns null when no view under rootView has the id, and each null test
      // that follows relies on that to take the break.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.device_info;
      TextView deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.expand_card;
      ImageView expandCard = ViewBindings.findChildViewById(rootView, id);
      if (expandCard == null) {
        break missingId;
      }

      id = R.id.location_info;
      TextView locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }

      // Example: if description through location_info are found but logo is missing, id equals
      // R.id.logo at the break, the four views already found are dropped, and platform and
      // time_info are never searched.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.platform;
      TextView platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.time_info;
      TextView timeInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }

      return new LogRecordsBinding((ConstraintLayout) rootView, card, description, deviceInfo,
          expandCard, locationInfo, logo, platform, timeInfo);
    }
    // The name is looked up from id, so the message shows the package-qualified resource name
    // instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
