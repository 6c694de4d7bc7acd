/*
 * Wraps the dummy_audiocon layout, a ShimmerFrameLayout root with no child fields. Both inflate
 * overloads end in bind, which casts and stores the root for getRoot to return.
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

public final class DummyAudioconBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private DummyAudioconBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyAudioconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyAudioconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means a non-null parent only supplies layout params. The explicit addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_audiocon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyAudioconBinding bind(@NonNull View rootView) {
    // The null check throws with the message rootView. The later cast throws ClassCastException
    // unless the root is a ShimmerFrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DummyAudioconBinding((ShimmerFrameLayout) rootView);
  }
}
