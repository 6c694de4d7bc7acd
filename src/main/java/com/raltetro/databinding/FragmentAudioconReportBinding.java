/*
 * Binds fragment_audiocon_report, whose LinearLayout root holds a TabLayout and a ViewPager2. bind
 * takes the root itself as mainLayout, then resolves the two children by id. A missing child ends
 * binding with an exception that names its id. Only references are kept.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.R;

public final class FragmentAudioconReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as the private root, obtained by casting rather than by id.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentAudioconReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TabLayout tabLayout2,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.tabLayout2 = tabLayout2;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioconReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioconReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only through addView when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_audiocon_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioconReportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before id is first assigned. A non-LinearLayout root fails here with
      // ClassCastException, and every break below happens after id is set.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.tab_layout2;
      TabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout2 == null) {
        break missingId;
      }

      // tab_layout2 is checked first, so if both children are missing, the message names
      // tab_layout2.
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentAudioconReportBinding((LinearLayout) rootView, mainLayout, tabLayout2,
          viewPager2);
    }
    // For example, a layout with the TabLayout but no view_pager2 leaves id as R.id.view_pager2,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
