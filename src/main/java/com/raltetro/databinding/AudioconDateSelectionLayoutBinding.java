/*
 * Wraps the audiocon_date_selection_layout, a LinearLayout holding a start and an end date-time
 * text view, in one object of typed references. The inflate overloads end in bind, which finds
 * both children by id, the start one first, and fails naming the first one missing.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.raltetro.R;

public final class AudioconDateSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView audioconDatetime;

  @NonNull
  public final MaterialTextView audioconDatetimeEnd;

  private AudioconDateSelectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView audioconDatetime, @NonNull MaterialTextView audioconDatetimeEnd) {
    this.rootView = rootView;
    this.audioconDatetime = audioconDatetime;
    this.audioconDatetimeEnd = audioconDatetimeEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioconDateSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioconDateSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. addView attaches the root, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.audiocon_date_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioconDateSelectionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.audiocon_datetime;
      MaterialTextView audioconDatetime = ViewBindings.findChildViewById(rootView, id);
      if (audioconDatetime == null) {
        break missingId;
      }

      id = R.id.audiocon_datetime_end;
      MaterialTextView audioconDatetimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (audioconDatetimeEnd == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a missing child is reported before a root of
      // the wrong type. A root that is not a ViewGroup gets null from the first lookup and so
      // fails with the missing-view error.
      return new AudioconDateSelectionLayoutBinding((LinearLayout) rootView, audioconDatetime,
          audioconDatetimeEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
