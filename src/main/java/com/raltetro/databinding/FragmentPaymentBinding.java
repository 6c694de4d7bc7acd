/*
 * Binds the payment screen: a CoordinatorLayout root holding one RecyclerView. Because there is
 * only one required child, bind checks it directly instead of using a labeled block, and it
 * exposes the root a second time as coordinatorCont.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Alias of the root: bind casts the root into this field, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorCont;

  @NonNull
  public final RecyclerView recyclerView2;

  private FragmentPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorCont, @NonNull RecyclerView recyclerView2) {
    this.rootView = rootView;
    this.coordinatorCont = coordinatorCont;
    this.recyclerView2 = recyclerView2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; a true attachToParent adds it
    // by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a CoordinatorLayout fails with
    // ClassCastException before the RecyclerView is checked.
    CoordinatorLayout coordinatorCont = (CoordinatorLayout) rootView;

    int id = R.id.recycler_view2;
    RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
    // The only failure point for missing views; the message ends with "id/recycler_view2".
    if (recyclerView2 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentPaymentBinding((CoordinatorLayout) rootView, coordinatorCont, recyclerView2);
  }
}
