/*
 * Binds the dummy_orange_button layout, whose LinearLayout root is also exposed as the field
 * firstRowValue. inflate builds the tree and passes its root to bind, which does no child lookups.
 * bind only null-checks and casts the root, then passes it to the constructor twice.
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

public final class DummyOrangeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstRowValue;

  private DummyOrangeButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstRowValue) {
    this.rootView = rootView;
    this.firstRowValue = firstRowValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyOrangeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyOrangeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dummy_orange_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyOrangeButtonBinding bind(@NonNull View rootView) {
    // Rejects a null view with the message "rootView", since @NonNull is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Taken straight from the root rather than found by id, because the code binds this role to
    // the root view itself. The cast throws a ClassCastException if the root is not a
    // LinearLayout.
    LinearLayout firstRowValue = (LinearLayout) rootView;

    return new DummyOrangeButtonBinding((LinearLayout) rootView, firstRowValue);
  }
}
