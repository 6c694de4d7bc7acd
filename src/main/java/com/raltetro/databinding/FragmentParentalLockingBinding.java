/*
 * Binds the parental locking screen: a RadioGroup holding two radio buttons, oneTime and
 * recursive, plus an included section bound through FragmentParentalLockingRecBinding. bind
 * resolves the radio views, reuses the root LinearLayout for the parentalLockingFragment field,
 * and wraps the included section in its nested binding; both inflate overloads route the inflated
 * root through the same bind. A missing required view, here or inside the included section, stops
 * binding with a NullPointerException naming it.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class FragmentParentalLockingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton oneTime;

  @NonNull
  public final RadioGroup optionsOfParentalLocking;

  /**
   * The same object as the root: bind stores the root here by casting, so this field and getRoot()
   * always refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout parentalLockingFragment;

  /**
   * Nested binding for the included schedule layout; it is built during this class's bind, so its
   * children are resolved eagerly.
   */
  @NonNull
  public final FragmentParentalLockingRecBinding parentalLockingRecLayout;

  @NonNull
  public final RadioButton recursive;

  private FragmentParentalLockingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton oneTime, @NonNull RadioGroup optionsOfParentalLocking,
      @NonNull LinearLayout parentalLockingFragment,
      @NonNull FragmentParentalLockingRecBinding parentalLockingRecLayout,
      @NonNull RadioButton recursive) {
    this.rootView = rootView;
    this.oneTime = oneTime;
    this.optionsOfParentalLocking = optionsOfParentalLocking;
    this.parentalLockingFragment = parentalLockingFragment;
    this.parentalLockingRecLayout = parentalLockingRecLayout;
    this.recursive = recursive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalLockingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentalLockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by hand so that bind gets the
    // layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parental_locking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalLockingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error below can name it.
    int id;
    missingId: {
      id = R.id.one_time;
      RadioButton oneTime = ViewBindings.findChildViewById(rootView, id);
      if (oneTime == null) {
        break missingId;
      }

      id = R.id.options_of_parental_locking;
      RadioGroup optionsOfParentalLocking = ViewBindings.findChildViewById(rootView, id);
      if (optionsOfParentalLocking == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this field can never trigger the missing-view
      // error.
      LinearLayout parentalLockingFragment = (LinearLayout) rootView;

      id = R.id.parental_locking_rec_layout;
      View parentalLockingRecLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockingRecLayout == null) {
        break missingId;
      }
      // The included layout's children are checked by FragmentParentalLockingRecBinding.bind; if
      // one is missing, that call throws and names the inner ID instead of this class doing so.
      FragmentParentalLockingRecBinding binding_parentalLockingRecLayout = FragmentParentalLockingRecBinding.bind(parentalLockingRecLayout);

      id = R.id.recursive;
      RadioButton recursive = ViewBindings.findChildViewById(rootView, id);
      if (recursive == null) {
        break missingId;
      }

      return new FragmentParentalLockingBinding((LinearLayout) rootView, oneTime,
          optionsOfParentalLocking, parentalLockingFragment, binding_parentalLockingRecLayout,
          recursive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
