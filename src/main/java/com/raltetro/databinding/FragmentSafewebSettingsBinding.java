/*
 * Gives typed access to the views of the fragment_safeweb_settings layout. inflate builds that
 * layout and passes its root to bind. bind finds each required child by ID and stores it in a new
 * instance. If any child is absent, bind throws a NullPointerException naming the first missing
 * ID, so callers get either every field set or no binding.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentSafewebSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnUpdateFilters;

  /**
   * Same object as rootView. bind casts the root to FrameLayout instead of searching for it,
   * because findChildViewById only looks below the view it is given.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private FragmentSafewebSettingsBinding(
      @NonNull FrameLayout rootView,
      @NonNull MaterialButton btnUpdateFilters,
      @NonNull FrameLayout container,
      @NonNull LinearLayout mainLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.btnUpdateFilters = btnUpdateFilters;
    this.container = container;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafewebSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafewebSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. Attaching happens below, and
    // passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_safeweb_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafewebSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the first ID
    // that was not found; later views are not checked.
    missingId: {
      id = R.id.btn_update_filters;
      MaterialButton btnUpdateFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateFilters == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      return new FragmentSafewebSettingsBinding((FrameLayout) rootView, btnUpdateFilters, container,
          mainLayout, recyclerView, shimmer);
    }
    // Only reached by a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
