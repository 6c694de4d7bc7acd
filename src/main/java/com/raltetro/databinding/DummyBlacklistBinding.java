/*
 * Binds the dummy_blacklist layout, keeping only its LinearLayout root. inflate hands the new tree
 * to bind, which casts and stores the root, and getRoot returns that stored root.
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

public final class DummyBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummyBlacklistBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets a non-null parent set layout params. The manual attach below needs
    // parent to be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dummy_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyBlacklistBinding bind(@NonNull View rootView) {
    // Rejects null with NullPointerException("rootView"). The cast then requires the root to be a
    // LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyBlacklistBinding((LinearLayout) rootView);
  }
}
