/*
 * Gives typed access to the views of the fragment_user_manuals_revamped layout: a list of manuals,
 * a ShimmerFrameLayout and two LinearLayouts with shimmer IDs. The inflate overloads create the
 * tree, and bind resolves the four children by ID in field order, throwing for the first one
 * absent. getRoot returns the top LinearLayout.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentUserManualsRevampedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView manuals;

  /**
   * Typed as the app's ShimmerFrameLayout class, so the view with this ID must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayoutFiles;

  @NonNull
  public final LinearLayout shimmerPdfLayout;

  @NonNull
  public final LinearLayout shimmerVideoLayout;

  private FragmentUserManualsRevampedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView manuals, @NonNull ShimmerFrameLayout shimmerLayoutFiles,
      @NonNull LinearLayout shimmerPdfLayout, @NonNull LinearLayout shimmerVideoLayout) {
    this.rootView = rootView;
    this.manuals = manuals;
    this.shimmerLayoutFiles = shimmerLayoutFiles;
    this.shimmerPdfLayout = shimmerPdfLayout;
    this.shimmerVideoLayout = shimmerVideoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserManualsRevampedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserManualsRevampedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; bind below needs the inflated layout root,
    // so any attaching is left to addView.
    View root = inflater.inflate(R.layout.fragment_user_manuals_revamped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserManualsRevampedBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order manuals, shimmer_layout_files, shimmer_pdf_layout,
    // shimmer_video_layout. If both the pdf and video layouts are absent, id stops at
    // R.id.shimmer_pdf_layout and only that name is reported.
    missingId: {
      id = R.id.manuals;
      RecyclerView manuals = ViewBindings.findChildViewById(rootView, id);
      if (manuals == null) {
        break missingId;
      }

      id = R.id.shimmer_layout_files;
      ShimmerFrameLayout shimmerLayoutFiles = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutFiles == null) {
        break missingId;
      }

      id = R.id.shimmer_pdf_layout;
      LinearLayout shimmerPdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPdfLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_video_layout;
      LinearLayout shimmerVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideoLayout == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new FragmentUserManualsRevampedBinding((LinearLayout) rootView, manuals,
          shimmerLayoutFiles, shimmerPdfLayout, shimmerVideoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
