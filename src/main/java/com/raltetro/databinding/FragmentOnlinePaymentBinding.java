/*
 * Gives typed access to the fragment_online_payment layout: a ConstraintLayout root holding one
 * AdvancedWebView with ID webview. inflate builds the tree and passes its root to bind, which
 * finds the web view and wraps both in an immutable holder, or throws naming the missing ID.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

import im.delight.android.webview.AdvancedWebView;

public final class FragmentOnlinePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdvancedWebView webview;

  private FragmentOnlinePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvancedWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root, and the parent only supplies
    // layout params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_online_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlinePaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview;
      // AdvancedWebView comes from the im.delight library. The layout must declare that class or a
      // subclass of it, or the typed assignment throws ClassCastException.
      AdvancedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a top-level view that is not a ConstraintLayout
      // fails here.
      return new FragmentOnlinePaymentBinding((ConstraintLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
