/*
 * Binds the speed-up packages list layout: a LinearLayout root holding a disclaimer TextView and a
 * RecyclerView for the packages. inflate builds the tree from R.layout.fragment_speed_up_packages,
 * and bind finds both children by id. If either is missing, bind throws a NullPointerException
 * naming the first absent id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class FragmentSpeedUpPackagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final RecyclerView packagesRecyclerView;

  private FragmentSpeedUpPackagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disclaimer, @NonNull RecyclerView packagesRecyclerView) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.packagesRecyclerView = packagesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedUpPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedUpPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always gets the inflated LinearLayout. Adding it to the
    // parent is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_speed_up_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedUpPackagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // disclaimer is checked before packages_recycler_view, so when both are absent the message
    // names disclaimer.
    missingId: {
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.packages_recycler_view;
      RecyclerView packagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (packagesRecyclerView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown after both lookups have succeeded.
      return new FragmentSpeedUpPackagesBinding((LinearLayout) rootView, disclaimer,
          packagesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
