/*
 * Gives typed, final references to the views of the fragment_manuals layout, rooted in a
 * RelativeLayout. The inflate methods inflate that layout and hand the root to bind, which can
 * also take a root inflated elsewhere. bind looks up six child views in alphabetical order of
 * their IDs and calls the private constructor only when all are present. Otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentManualsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout counter;

  @NonNull
  public final TextView currentPage;

  @NonNull
  public final LinearLayout downloadButton;

  @NonNull
  public final LinearLayout remotePdfRoot;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView totalPages;

  private FragmentManualsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout counter,
      @NonNull TextView currentPage, @NonNull LinearLayout downloadButton,
      @NonNull LinearLayout remotePdfRoot, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView totalPages) {
    this.rootView = rootView;
    this.counter = counter;
    this.currentPage = currentPage;
    this.downloadButton = downloadButton;
    this.remotePdfRoot = remotePdfRoot;
    this.shimmerLayout = shimmerLayout;
    this.totalPages = totalPages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout passed to bind, narrowed from the View type that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static FragmentManualsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent shape the root's layout params; the
    // attach, if any, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manuals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Example: if only total_pages is missing, all five earlier lookups succeed and the exception
    // message names total_pages.
    missingId: {
      id = R.id.counter;
      LinearLayout counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.current_page;
      TextView currentPage = ViewBindings.findChildViewById(rootView, id);
      if (currentPage == null) {
        break missingId;
      }

      id = R.id.download_button;
      LinearLayout downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.remote_pdf_root;
      LinearLayout remotePdfRoot = ViewBindings.findChildViewById(rootView, id);
      if (remotePdfRoot == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.total_pages;
      TextView totalPages = ViewBindings.findChildViewById(rootView, id);
      if (totalPages == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a RelativeLayout, even after all six
      // children were found.
      return new FragmentManualsBinding((RelativeLayout) rootView, counter, currentPage,
          downloadButton, remotePdfRoot, shimmerLayout, totalPages);
    }
    // id holds the last ID tried, which after a break is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
