/*
 * Holds typed references to the views of the fragment_code_barring layout, whose root is a
 * RelativeLayout. bind looks up nine children by id in a fixed order and throws with the name of
 * the first one missing. The codeBarringFragment field is the root itself rather than a child, so
 * getRoot and that field return the same view. The four RadioButton fields and the RadioGroup are
 * found separately, and bind does not check how the buttons sit relative to that group.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class FragmentCodeBarringBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCodeChange;

  @NonNull
  public final TextView cardBtnText;

  @NonNull
  public final TextView changeCodeButton;

  /**
   * The same object as rootView, set by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout codeBarringFragment;

  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioButton option4;

  @NonNull
  public final RadioGroup optionsOfCodeBarring;

  @NonNull
  public final Spinner telephoneSpinner;

  /**
   * Private, so instances come only from bind once every child has been found.
   */
  private FragmentCodeBarringBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCodeChange, @NonNull TextView cardBtnText,
      @NonNull TextView changeCodeButton, @NonNull RelativeLayout codeBarringFragment,
      @NonNull RadioButton option1, @NonNull RadioButton option2, @NonNull RadioButton option3,
      @NonNull RadioButton option4, @NonNull RadioGroup optionsOfCodeBarring,
      @NonNull Spinner telephoneSpinner) {
    this.rootView = rootView;
    this.btnCodeChange = btnCodeChange;
    this.cardBtnText = cardBtnText;
    this.changeCodeButton = changeCodeButton;
    this.codeBarringFragment = codeBarringFragment;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.optionsOfCodeBarring = optionsOfCodeBarring;
    this.telephoneSpinner = telephoneSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeBarringBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeBarringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, addView does it, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_code_barring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeBarringBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id below.
    int id;
    // id is set before each lookup, so after any break it names the view that was not found.
    // Checks stop at the first miss.
    missingId: {
      id = R.id.btn_code_change;
      LinearLayout btnCodeChange = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeChange == null) {
        break missingId;
      }

      id = R.id.card_btn_text;
      TextView cardBtnText = ViewBindings.findChildViewById(rootView, id);
      if (cardBtnText == null) {
        break missingId;
      }

      id = R.id.change_code_button;
      TextView changeCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeCodeButton == null) {
        break missingId;
      }

      // Taken from the root by casting because findChildViewById does not match the root view. The
      // cast throws ClassCastException if the root is not a RelativeLayout, and it runs before any
      // of the option lookups.
      RelativeLayout codeBarringFragment = (RelativeLayout) rootView;

      id = R.id.option1;
      RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      RadioButton option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      RadioButton option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.options_of_code_barring;
      RadioGroup optionsOfCodeBarring = ViewBindings.findChildViewById(rootView, id);
      if (optionsOfCodeBarring == null) {
        break missingId;
      }

      id = R.id.telephone_spinner;
      Spinner telephoneSpinner = ViewBindings.findChildViewById(rootView, id);
      if (telephoneSpinner == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and codeBarringFragment are the same
      // object.
      return new FragmentCodeBarringBinding((RelativeLayout) rootView, btnCodeChange, cardBtnText,
          changeCodeButton, codeBarringFragment, option1, option2, option3, option4,
          optionsOfCodeBarring, telephoneSpinner);
    }
    // For example, with option3 absent but option1 and option2 present, id holds R.id.option3, and
    // the message ends with its resource name id/option3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
