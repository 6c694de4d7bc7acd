/*
 * Binds the dummy_session_report layout: a ShimmerFrameLayout root holding three text views for
 * total bandwidth, downlink and uplink. inflate builds the view and passes it to bind, which finds
 * the three children in that order and creates the binding only if all are present. A missing
 * child stops the search and raises an exception naming its resource.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class DummySessionReportBinding implements ViewBinding {
  /**
   * Kept as the exact ShimmerFrameLayout passed to bind, so callers get it from getRoot without
   * casting.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView totalBandwidth;

  @NonNull
  public final TextView totalDownlink;

  @NonNull
  public final TextView totalUplink;

  /**
   * Private so that the only way in is bind, which guarantees all three text views were found.
   */
  private DummySessionReportBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView totalBandwidth, @NonNull TextView totalDownlink,
      @NonNull TextView totalUplink) {
    this.rootView = rootView;
    this.totalBandwidth = totalBandwidth;
    this.totalDownlink = totalDownlink;
    this.totalUplink = totalUplink;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummySessionReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummySessionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by hand only when attachToParent is true, so
    // bind always sees the layout root, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dummy_session_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummySessionReportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // If total_downlink is absent, the first lookup succeeds, the second breaks out here with id
    // set to R.id.total_downlink, and total_uplink is never looked up.
    missingId: {
      id = R.id.total_bandwidth;
      // The generic lookup casts to TextView at this assignment, so a view with this id that is
      // not a TextView throws ClassCastException rather than returning null.
      TextView totalBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (totalBandwidth == null) {
        break missingId;
      }

      id = R.id.total_downlink;
      TextView totalDownlink = ViewBindings.findChildViewById(rootView, id);
      if (totalDownlink == null) {
        break missingId;
      }

      id = R.id.total_uplink;
      TextView totalUplink = ViewBindings.findChildViewById(rootView, id);
      if (totalUplink == null) {
        break missingId;
      }

      return new DummySessionReportBinding((ShimmerFrameLayout) rootView, totalBandwidth,
          totalDownlink, totalUplink);
    }
    // Converts the id of the first failed lookup into its resource name for the message, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
