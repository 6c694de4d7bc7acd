/*
 * Binds the subscribed-packages layout, whose root is itself the only referenced view: a
 * RecyclerView exposed both through getRoot and as recyclerView2. inflate builds it from
 * R.layout.fragment_subscribed_packages, and bind wraps it without searching for any children.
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

public final class FragmentSubscribedPackagesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView2;

  private FragmentSubscribedPackagesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView2) {
    this.rootView = rootView;
    this.recyclerView2 = recyclerView2;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribedPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribedPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscribed_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribedPackagesBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only case reported
    // as a NullPointerException, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Taken from the root by a cast, so recyclerView2 and getRoot return the same object; a root
    // of another class throws ClassCastException.
    RecyclerView recyclerView2 = (RecyclerView) rootView;

    return new FragmentSubscribedPackagesBinding((RecyclerView) rootView, recyclerView2);
  }
}
