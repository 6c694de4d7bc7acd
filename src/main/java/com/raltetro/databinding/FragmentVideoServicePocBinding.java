/*
 * Binds the seven required views of the fragment_video_service_poc layout, a ConstraintLayout root
 * holding text input fields and a button, to final typed fields. inflate builds the tree and
 * passes its root to bind. bind checks each id in order and either calls the private constructor
 * or throws, naming the first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raltetro.R;

/**
 * Has no included layouts, so every field is a plain view found directly under the root by its own
 * id.
 */
public final class FragmentVideoServicePocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameContainer;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final TextInputLayout numberContainer;

  /**
   * Stores the eight arguments, the root plus seven views, as given. bind is its only caller.
   */
  private FragmentVideoServicePocBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull TextView label, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameContainer, @NonNull MaterialButton nextButton,
      @NonNull TextInputEditText number, @NonNull TextInputLayout numberContainer) {
    this.rootView = rootView;
    this.desc = desc;
    this.label = label;
    this.name = name;
    this.nameContainer = nameContainer;
    this.nextButton = nextButton;
    this.number = number;
    this.numberContainer = numberContainer;
  }

  /**
   * Covariant override that returns ConstraintLayout instead of the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoServicePocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater gets parent only for layout
   * params, and attaching happens in the explicit addView call.
   */
  @NonNull
  public static FragmentVideoServicePocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_service_poc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, since the final constructor call casts it.
   */
  @NonNull
  public static FragmentVideoServicePocBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If desc and label are found but name is not, the block is left with id equal to R.id.name,
    // and the exception below reports that id.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.name;
      // name and name_container are separate ids, and bind requires both; the same holds for
      // number and number_container.
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_container;
      TextInputLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_container;
      TextInputLayout numberContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberContainer == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new FragmentVideoServicePocBinding((ConstraintLayout) rootView, desc, label, name,
          nameContainer, nextButton, number, numberContainer);
    }
    // Resolves the failed id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
