/*
 * Binds the payment options screen: a label, a RecyclerView and a ShimmerFrameLayout under a
 * LinearLayout root. Both inflate overloads inflate the layout and send its root through bind.
 * bind checks the three children in order and either returns an instance with every field set or
 * throws a NullPointerException naming the first missing view.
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

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentPaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final RecyclerView recyclerView3;

  /**
   * Found directly as a ShimmerFrameLayout rather than through a ViewStub, so it is in the
   * hierarchy as soon as the layout is inflated.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentPaymentOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paymentLabel, @NonNull RecyclerView recyclerView3,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.paymentLabel = paymentLabel;
    this.recyclerView3 = recyclerView3;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is added by hand so bind receives it
    // instead of the parent, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentOptionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error below can name it.
    int id;
    missingId: {
      // Order matters for the report: if payment_label exists but recycler_view3 does not, id is
      // left at R.id.recycler_view3 and the error names that ID even when shimmer_layout is also
      // missing.
      id = R.id.payment_label;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.recycler_view3;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentPaymentOptionsBinding((LinearLayout) rootView, paymentLabel, recyclerView3,
          shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
