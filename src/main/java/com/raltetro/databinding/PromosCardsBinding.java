/*
 * Binds the promos_cards layout, a ConstraintLayout containing a MaterialSwitch and its TextView
 * label. inflate creates the view tree and always delegates to bind. bind finds both children by
 * id and builds the binding, or throws naming the first child it could not find. The switch and
 * label are exposed as public final fields set once in the constructor.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.R;

public final class PromosCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialSwitch enableSwitch;

  @NonNull
  public final TextView switchLabel;

  private PromosCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialSwitch enableSwitch, @NonNull TextView switchLabel) {
    this.rootView = rootView;
    this.enableSwitch = enableSwitch;
    this.switchLabel = switchLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromosCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromosCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given; the
    // parent only supplies layout params. Attaching is left to addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.promos_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromosCardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // enable_switch is checked before switch_label, so when both are missing the exception names
      // enable_switch.
      id = R.id.enable_switch;
      MaterialSwitch enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.switch_label;
      TextView switchLabel = ViewBindings.findChildViewById(rootView, id);
      if (switchLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new PromosCardsBinding((ConstraintLayout) rootView, enableSwitch, switchLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
