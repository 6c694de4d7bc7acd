/*
 * Wraps the dummy_mobile_offer_history layout and exposes only its root. inflate creates the tree
 * and forwards it to bind, which null-checks the root and casts it to ShimmerFrameLayout.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class DummyMobileOfferHistoryBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyMobileOfferHistoryBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyMobileOfferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyMobileOfferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters. addView below attaches the
    // view only on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dummy_mobile_offer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyMobileOfferHistoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout root is any other class, this cast throws ClassCastException.
    return new DummyMobileOfferHistoryBinding((ShimmerFrameLayout) rootView);
  }
}
