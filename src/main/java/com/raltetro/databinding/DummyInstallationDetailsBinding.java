/*
 * Wraps the dummy_installation_details layout and exposes only its root. inflate builds the tree
 * and forwards it to bind, which rejects a null root and casts it to ShimmerFrameLayout.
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

public final class DummyInstallationDetailsBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyInstallationDetailsBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyInstallationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyInstallationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here. The view joins parent through addView only when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dummy_installation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyInstallationDetailsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout root is another class, this cast throws ClassCastException.
    return new DummyInstallationDetailsBinding((ShimmerFrameLayout) rootView);
  }
}
