/*
 * Binds the extragb_cards_dummy layout, a CardView root with a single plans TextView, into a
 * holder. Inflation passes through bind, which looks up plans and only then casts and wraps the
 * root.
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

public final class ExtragbCardsDummyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView plans;

  private ExtragbCardsDummyBinding(@NonNull CardView rootView, @NonNull TextView plans) {
    this.rootView = rootView;
    this.plans = plans;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtragbCardsDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtragbCardsDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params here; the view is attached below when attachToParent is
    // true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.extragb_cards_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtragbCardsDummyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Only one lookup sits in this block, so a failure always reports R.id.plans; a root that is
    // not a CardView instead throws ClassCastException at the constructor call.
    missingId: {
      id = R.id.plans;
      TextView plans = ViewBindings.findChildViewById(rootView, id);
      if (plans == null) {
        break missingId;
      }

      return new ExtragbCardsDummyBinding((CardView) rootView, plans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
