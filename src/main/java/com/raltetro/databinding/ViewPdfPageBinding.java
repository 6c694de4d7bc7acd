/*
 * Binds the view_pdf_page layout, whose root is a FrameLayout, to typed references to its
 * ImageView and SubsamplingScaleImageView children. Callers either use one of the two inflate
 * methods, which both end in bind, or call bind on a root they already hold. The fields are set
 * once in the private constructor and never change.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.PDFViewer.subscaleview.SubsamplingScaleImageView;
import com.raltetro.R;

public final class ViewPdfPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SubsamplingScaleImageView subsamplingImageView;

  private ViewPdfPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull SubsamplingScaleImageView subsamplingImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.subsamplingImageView = subsamplingImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPdfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated view, not the parent, is returned and handed
    // to bind.
    View root = inflater.inflate(R.layout.view_pdf_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPdfPageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error below.
    int id;
    // imageView is checked before subsamplingImageView, so if both are missing only imageView's id
    // reaches the error.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subsamplingImageView;
      SubsamplingScaleImageView subsamplingImageView = ViewBindings.findChildViewById(rootView, id);
      if (subsamplingImageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout and throws ClassCastException otherwise.
      return new ViewPdfPageBinding((FrameLayout) rootView, imageView, subsamplingImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
