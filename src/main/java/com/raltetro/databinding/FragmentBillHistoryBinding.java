/*
 * Gives typed access to the four widgets of the fragment_bill_history layout, whose root must be a
 * ScrollView. Inflating always goes through bind, which looks up btn_enter_date, recent_bills,
 * recycler_view2 and shimmer in that order. bind throws a NullPointerException naming the first id
 * it cannot find; otherwise the private constructor stores the views, and getRoot returns the
 * ScrollView.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentBillHistoryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnEnterDate;

  @NonNull
  public final TextView recentBills;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private FragmentBillHistoryBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnEnterDate, @NonNull TextView recentBills,
      @NonNull RecyclerView recyclerView2, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.btnEnterDate = btnEnterDate;
    this.recentBills = recentBills;
    this.recyclerView2 = recyclerView2;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated ScrollView that bind needs. When
    // attaching is requested, it is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bill_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that after a break the message names that id. If
      // only shimmer is missing, the first three lookups pass and id is left as R.id.shimmer.
      id = R.id.btn_enter_date;
      MaterialButton btnEnterDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterDate == null) {
        break missingId;
      }

      id = R.id.recent_bills;
      TextView recentBills = ViewBindings.findChildViewById(rootView, id);
      if (recentBills == null) {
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

      // Casting to ScrollView throws ClassCastException if the root is another type, even when all
      // four children exist.
      return new FragmentBillHistoryBinding((ScrollView) rootView, btnEnterDate, recentBills,
          recyclerView2, shimmer);
    }
    // getResourceName yields the package:id/entry form, so the thrown message carries the readable
    // name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
