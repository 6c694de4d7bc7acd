/*
 * Wraps the dummy_nayatv layout and exposes only its LinearLayout root. inflate builds the tree
 * and passes it to bind, which checks the root for null and casts it.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltetro.R;

public final class DummyNayatvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummyNayatvBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyNayatvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyNayatvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater leaves the view detached, so parent only shapes layout parameters. Attaching
    // needs attachToParent true and a non-null parent.
    View root = inflater.inflate(R.layout.dummy_nayatv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyNayatvBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new DummyNayatvBinding((LinearLayout) rootView);
  }
}
