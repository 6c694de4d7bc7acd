/*
 * Binds the password_guidelines_layout, a LinearLayout holding one guideline text, to typed
 * fields. The inflate methods create the tree and pass it to bind. bind finds guideline1 and
 * reuses the cast root as passwordGuidelines, throwing with the id's resource name when guideline1
 * is absent.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class PasswordGuidelinesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guideline1;

  /**
   * The same object as rootView; bind assigns the one cast LinearLayout to both.
   */
  @NonNull
  public final LinearLayout passwordGuidelines;

  private PasswordGuidelinesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guideline1, @NonNull LinearLayout passwordGuidelines) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.passwordGuidelines = passwordGuidelines;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordGuidelinesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the view is not attached and its root layout_ attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordGuidelinesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only by the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.password_guidelines_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordGuidelinesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // guideline1 is the only lookup, so any throw below always names that id.
    missingId: {
      id = R.id.guideline1;
      TextView guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after guideline1 is
      // found.
      LinearLayout passwordGuidelines = (LinearLayout) rootView;

      return new PasswordGuidelinesLayoutBinding((LinearLayout) rootView, guideline1,
          passwordGuidelines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
