/*
 * Binds the speed-up screen layout, whose root is a ScrollView, to typed references for a
 * disclaimer text, a selection text, a poster image, a TabLayout and a ViewPager2. Either inflate
 * overload builds the view tree from R.layout.fragment_speed_up and passes it to bind. bind looks
 * up the five children by id and constructs the binding only if all of them exist; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.R;

public final class FragmentSpeedUpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final TextView selectionText;

  @NonNull
  public final ImageView speedUpPoster;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSpeedUpBinding(@NonNull ScrollView rootView, @NonNull TextView disclaimerText,
      @NonNull TextView selectionText, @NonNull ImageView speedUpPoster,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.disclaimerText = disclaimerText;
    this.selectionText = selectionText;
    this.speedUpPoster = speedUpPoster;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. When attachToParent is true, parent
    // must be non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_speed_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing id is ever
    // reported, even when several views are absent.
    missingId: {
      id = R.id.disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.selection_text;
      TextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      id = R.id.speed_up_poster;
      ImageView speedUpPoster = ViewBindings.findChildViewById(rootView, id);
      if (speedUpPoster == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The result is cast to TabLayout on assignment, so a view with this id but of another class
      // throws ClassCastException rather than reaching the missing-id path.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ScrollView; getRoot later returns this same
      // object.
      return new FragmentSpeedUpBinding((ScrollView) rootView, disclaimerText, selectionText,
          speedUpPoster, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
