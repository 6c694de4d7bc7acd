/*
 * Gives typed access to the views of the fragment_notification_history layout: inflate builds the
 * view tree and passes its root to bind, which finds five required child views by resource ID and
 * wraps them with the root in an immutable holder. Both inflate overloads end in bind, so they
 * fail in the same way when the layout lacks a view.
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

public final class FragmentNotificationHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView logsRecyclerView;

  @NonNull
  public final LinearLayout noDataExists;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentNotificationHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView date, @NonNull RecyclerView logsRecyclerView,
      @NonNull LinearLayout noDataExists, @NonNull TextView noDataText,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.date = date;
    this.logsRecyclerView = logsRecyclerView;
    this.noDataExists = noDataExists;
    this.noDataText = noDataText;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, because
    // with true LayoutInflater returns the parent instead. The parent still supplies layout
    // params, and the root is attached by hand below. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_notification_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its resource ID in id. When a lookup returns null, the break leaves
    // this labeled block with id naming exactly that view, and no later lookups run.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.logsRecyclerView;
      RecyclerView logsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (logsRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_exists;
      LinearLayout noDataExists = ViewBindings.findChildViewById(rootView, id);
      if (noDataExists == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level view is not a LinearLayout.
      return new FragmentNotificationHistoryBinding((LinearLayout) rootView, date, logsRecyclerView,
          noDataExists, noDataText, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its full resource name, e.g. "com.raltetro:id/date".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
