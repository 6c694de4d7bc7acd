/*
 * Binds fragment_autobonus, a CardView root holding a MaterialButton and a TextView. inflate
 * creates the root and calls bind. bind finds the two children by id and builds the binding, or
 * throws, naming the first missing id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raltetro.R;

public final class FragmentAutobonusBinding implements ViewBinding {
  /**
   * Returned by getRoot. The layout's root must be a CardView, or the cast in bind fails.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnActivateAutobonus;

  @NonNull
  public final TextView cardTitle;

  private FragmentAutobonusBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnActivateAutobonus, @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.btnActivateAutobonus = btnActivateAutobonus;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutobonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutobonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment happens through addView and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_autobonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutobonusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_activate_autobonus;
      MaterialButton btnActivateAutobonus = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateAutobonus == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Reached only when both children were found, so every field of the result is non-null.
      return new FragmentAutobonusBinding((CardView) rootView, btnActivateAutobonus, cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
