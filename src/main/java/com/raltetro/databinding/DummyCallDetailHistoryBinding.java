/*
 * Binds the dummy_call_detail_history layout: a LinearLayout root that must contain a CardView
 * with id range_selector. inflate builds the tree, and bind finds that card and wraps both views.
 * If the card is absent, bind throws an exception carrying the card id's resource name.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class DummyCallDetailHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always non-null on a constructed binding, because bind throws rather than build one without
   * it.
   */
  @NonNull
  public final CardView rangeSelector;

  private DummyCallDetailHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CardView rangeSelector) {
    this.rootView = rootView;
    this.rangeSelector = rangeSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyCallDetailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyCallDetailHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is manual, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dummy_call_detail_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyCallDetailHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The id is recorded before the lookup so the throw below can name it.
      id = R.id.range_selector;
      // Yields null when no descendant has this id. A descendant that is not a CardView causes
      // ClassCastException on assignment.
      CardView rangeSelector = ViewBindings.findChildViewById(rootView, id);
      if (rangeSelector == null) {
        break missingId;
      }

      return new DummyCallDetailHistoryBinding((LinearLayout) rootView, rangeSelector);
    }
    // For example, with the card missing, the message is "Missing required view with ID: " plus
    // the full resource name ending in id/range_selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
