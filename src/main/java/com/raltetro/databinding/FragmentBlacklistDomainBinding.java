/*
 * Gives typed access to the fragment_blacklist_domain layout: a ScrollView root holding
 * domain_name_field, main_layout, recycler_view2 and shimmer. bind resolves these four ids in that
 * order among the root's descendants and throws a NullPointerException naming the first one that
 * is absent. When all four are found, the private constructor stores them. Both inflate overloads
 * inflate the layout and pass the new root to bind.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentBlacklistDomainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText domainNameField;

  /**
   * Typed as LinearLayout, so the view under main_layout must be a LinearLayout or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private FragmentBlacklistDomainBinding(@NonNull ScrollView rootView,
      @NonNull EditText domainNameField, @NonNull LinearLayout mainLayout,
      @NonNull RecyclerView recyclerView2, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.domainNameField = domainNameField;
    this.mainLayout = mainLayout;
    this.recyclerView2 = recyclerView2;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlacklistDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlacklistDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blacklist_domain, parent, false);
    // Passing true with a null parent throws NullPointerException at addView. The add also happens
    // before bind, so a missing id fails after the view is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlacklistDomainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still names the lookup that
    // returned null.
    missingId: {
      id = R.id.domain_name_field;
      EditText domainNameField = ViewBindings.findChildViewById(rootView, id);
      if (domainNameField == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast requires the root to be a
      // ScrollView.
      return new FragmentBlacklistDomainBinding((ScrollView) rootView, domainNameField, mainLayout,
          recyclerView2, shimmer);
    }
    // The resource name has the package:id/entry form, which makes the message show the missing id
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
