/*
 * Binds the mobile_offer_minute_cards_dummy layout, a CardView root holding one required TextView
 * with id plans. inflate creates the tree and passes it to bind, which looks up plans and either
 * returns the binding or throws with the resource name of the missing id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

/**
 * Wrapper generated for implementing view binding to mobile_offer_minute_cards_dummy.xml layout.
 *
 * <p>This is a generated method and should never be modified directly.</p>
 */
public final class MobileOfferMinuteCardsDummyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView plans;

  /**
   * Keeps the root and the single child exactly as bind found them; plans is a view under
   * rootView, not the root itself.
   */
  private MobileOfferMinuteCardsDummyBinding(@NonNull CardView rootView, @NonNull TextView plans) {
    this.rootView = rootView;
    this.plans = plans;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileOfferMinuteCardsDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileOfferMinuteCardsDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false whatever the caller asks; attachToParent only chooses whether addView runs
    // below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.mobile_offer_minute_cards_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileOfferMinuteCardsDummyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the break can only come from plans, so whenever the throw runs, id equals
    // R.id.plans.
    missingId: {
      id = R.id.plans;
      TextView plans = ViewBindings.findChildViewById(rootView, id);
      if (plans == null) {
        break missingId;
      }

      // The cast to CardView runs only after plans is found, so a wrong root type shows as
      // ClassCastException, not as a missing-view message.
      return new MobileOfferMinuteCardsDummyBinding((CardView) rootView, plans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
