/*
 * Binds the reports_info_cards layout, a CardView root that holds a service image and a service
 * name. inflate builds the tree from R.layout.reports_info_cards, adds it to parent only when
 * asked, and hands the root to bind. bind resolves the two children by id and throws, naming the
 * first one it cannot find. reportsCard is the root itself, so it and getRoot return the same
 * CardView.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class ReportsInfoCardsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView reportsCard;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final TextView serviceName;

  private ReportsInfoCardsBinding(@NonNull CardView rootView, @NonNull CardView reportsCard,
      @NonNull ImageView serviceImage, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.reportsCard = reportsCard;
    this.serviceImage = serviceImage;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsInfoCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsInfoCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so LayoutParams can be built; attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reports_info_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsInfoCardsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is cast rather than looked up, so it needs no null check; a root that is not a
      // CardView throws ClassCastException before any id is searched.
      CardView reportsCard = (CardView) rootView;

      id = R.id.service_image;
      ImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      return new ReportsInfoCardsBinding((CardView) rootView, reportsCard, serviceImage,
          serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
