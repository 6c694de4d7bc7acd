/*
 * Gives typed access to the detailed tax certificate layout, a RelativeLayout root with one
 * WebView child. inflate delegates to bind, which resolves that single id and either returns the
 * binding or throws a NullPointerException naming it.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class FragmentDetailedTaxCertificateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This WebView is the only child the binding exposes. Any other views in the layout are
   * reachable only through getRoot().
   */
  @NonNull
  public final WebView webView;

  private FragmentDetailedTaxCertificateBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailedTaxCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout parameters only. When attachToParent is true, parent must be non-null
   * for addView.
   */
  @NonNull
  public static FragmentDetailedTaxCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detailed_tax_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailedTaxCertificateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // This is the only id, so whenever the break is taken the message names webView.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast follows the WebView lookup, so a root of another ViewGroup type that contains a
      // webView child fails here with a ClassCastException.
      return new FragmentDetailedTaxCertificateBinding((RelativeLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
