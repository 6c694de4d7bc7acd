/*
 * Wraps the dummy_log_record_card layout, exposing only its LinearLayout root. inflate builds the
 * tree and passes it to bind, which rejects a null root and casts it.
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

public final class DummyLogRecordCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummyLogRecordCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyLogRecordCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyLogRecordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The view is added to parent only when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dummy_log_record_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyLogRecordCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class makes this cast throw ClassCastException.
    return new DummyLogRecordCardBinding((LinearLayout) rootView);
  }
}
