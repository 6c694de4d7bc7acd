/*
 * Binds a layout whose root is itself the RecyclerView, so no child lookups are needed and
 * recyclerView3 and getRoot refer to the same object.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raltetro.R;

public final class FragmentReportsInfoBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView3;

  private FragmentReportsInfoBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView3) {
    this.rootView = rootView;
    this.recyclerView3 = recyclerView3;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reports_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsInfoBinding bind(@NonNull View rootView) {
    // With no ids to search, there is no labeled missing-id block; a null root is rejected
    // directly with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException, since this cast is the only
    // type check on the inflated view.
    RecyclerView recyclerView3 = (RecyclerView) rootView;

    return new FragmentReportsInfoBinding((RecyclerView) rootView, recyclerView3);
  }
}
