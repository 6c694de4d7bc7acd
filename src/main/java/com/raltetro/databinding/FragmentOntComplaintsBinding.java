/*
 * Gives typed access to the fragment_ont_complaints layout: a ScrollView root with a nested
 * add-record section, a description text and an icon. bind finds each required child by ID and
 * wraps the add_record_layout view in its own AddRecordBinding, so callers reach the section's
 * views through that nested holder. Any absent view stops bind with an exception naming its ID.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class FragmentOntComplaintsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding, not a raw view; bind builds it from the child found under add_record_layout.
   */
  @NonNull
  public final AddRecordBinding addRecordLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ontOffIcon;

  /**
   * Refers to the same ScrollView object as the root, not to a separate child.
   */
  @NonNull
  public final ScrollView scrl;

  private FragmentOntComplaintsBinding(@NonNull ScrollView rootView,
      @NonNull AddRecordBinding addRecordLayout, @NonNull TextView desc,
      @NonNull ImageView ontOffIcon, @NonNull ScrollView scrl) {
    this.rootView = rootView;
    this.addRecordLayout = addRecordLayout;
    this.desc = desc;
    this.ontOffIcon = ontOffIcon;
    this.scrl = scrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOntComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOntComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ont_complaints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOntComplaintsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_record_layout;
      // Taken as a plain View because only AddRecordBinding.bind needs its structure.
      View addRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (addRecordLayout == null) {
        break missingId;
      }
      // Any exception from AddRecordBinding.bind is not caught here and leaves this method
      // unchanged. That happens before id moves on to desc.
      AddRecordBinding binding_addRecordLayout = AddRecordBinding.bind(addRecordLayout);

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ont_off_icon;
      ImageView ontOffIcon = ViewBindings.findChildViewById(rootView, id);
      if (ontOffIcon == null) {
        break missingId;
      }

      // Uses the root itself rather than a lookup, so scrl and getRoot() return the same instance.
      ScrollView scrl = (ScrollView) rootView;

      return new FragmentOntComplaintsBinding((ScrollView) rootView, binding_addRecordLayout, desc,
          ontOffIcon, scrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
