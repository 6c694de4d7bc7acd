/*
 * Gives typed access to the children of the fragment_exit_lag layout, whose root is a ScrollView
 * holding a ConstraintLayout, a LinearLayout, text views, an image, a TabLayout and a ViewPager2.
 * The inflate overloads inflate the layout and hand its root to bind. bind finds fifteen required
 * children by id in a fixed order and builds the binding only when all of them are present.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raltetro.R;

public final class FragmentExitLagBinding implements ViewBinding {
  /**
   * This is the only reference to the root, and callers reach it through getRoot. Unlike the
   * device info binding, this class has no public field that also points to the root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout activePlanCard;

  @NonNull
  public final TextView activePlanLabel;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView planLabel;

  @NonNull
  public final TextView planType;

  @NonNull
  public final TextView planValue;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView remainingDays;

  @NonNull
  public final LinearLayout remainingDaysContainer;

  @NonNull
  public final TextView remainingDaysLabel;

  @NonNull
  public final TextView selectionText;

  @NonNull
  public final TextView subscriptionDateLabel;

  @NonNull
  public final TextView subscriptionDateValue;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this constructor, and the parameter order must match its call. Ten of the
   * parameters are TextViews, so swapping two of them would compile without error but would bind
   * the wrong text.
   */
  private FragmentExitLagBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout activePlanCard, @NonNull TextView activePlanLabel,
      @NonNull TextView description, @NonNull TextView planLabel, @NonNull TextView planType,
      @NonNull TextView planValue, @NonNull ImageView poster, @NonNull TextView remainingDays,
      @NonNull LinearLayout remainingDaysContainer, @NonNull TextView remainingDaysLabel,
      @NonNull TextView selectionText, @NonNull TextView subscriptionDateLabel,
      @NonNull TextView subscriptionDateValue, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.activePlanCard = activePlanCard;
    this.activePlanLabel = activePlanLabel;
    this.description = description;
    this.planLabel = planLabel;
    this.planType = planType;
    this.planValue = planValue;
    this.poster = poster;
    this.remainingDays = remainingDays;
    this.remainingDaysContainer = remainingDaysContainer;
    this.remainingDaysLabel = remainingDaysLabel;
    this.selectionText = selectionText;
    this.subscriptionDateLabel = subscriptionDateLabel;
    this.subscriptionDateValue = subscriptionDateValue;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitLagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitLagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout parameters for the root here. The view is attached only
    // through the explicit addView below, so bind always receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_exit_lag, parent, false);
    // A true flag requires a non-null parent, because the parent is dereferenced on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * In this binding, the root is cast to ScrollView only when the binding is constructed, after
   * all fifteen lookups have succeeded. A root of another type whose children are all present
   * therefore fails with a ClassCastException at that point, not with a NullPointerException.
   */
  @NonNull
  public static FragmentExitLagBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id kept for the error below.
    int id;
    // The block's last statement returns, so the lines after it run only when a break has left id
    // holding the id that failed.
    missingId: {
      // The check order sets which id is reported when several are absent. If poster and
      // tab_layout are both missing, poster is checked earlier, so it is named in the message.
      id = R.id.active_plan_card;
      ConstraintLayout activePlanCard = ViewBindings.findChildViewById(rootView, id);
      if (activePlanCard == null) {
        break missingId;
      }

      id = R.id.active_plan_label;
      TextView activePlanLabel = ViewBindings.findChildViewById(rootView, id);
      if (activePlanLabel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.plan_label;
      TextView planLabel = ViewBindings.findChildViewById(rootView, id);
      if (planLabel == null) {
        break missingId;
      }

      id = R.id.plan_type;
      TextView planType = ViewBindings.findChildViewById(rootView, id);
      if (planType == null) {
        break missingId;
      }

      id = R.id.plan_value;
      TextView planValue = ViewBindings.findChildViewById(rootView, id);
      if (planValue == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.remaining_days;
      TextView remainingDays = ViewBindings.findChildViewById(rootView, id);
      if (remainingDays == null) {
        break missingId;
      }

      id = R.id.remaining_days_container;
      LinearLayout remainingDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (remainingDaysContainer == null) {
        break missingId;
      }

      id = R.id.remaining_days_label;
      TextView remainingDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingDaysLabel == null) {
        break missingId;
      }

      id = R.id.selection_text;
      TextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      id = R.id.subscription_date_label;
      TextView subscriptionDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDateLabel == null) {
        break missingId;
      }

      id = R.id.subscription_date_value;
      TextView subscriptionDateValue = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDateValue == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast is the only type check on the root in this method, and it throws a
      // ClassCastException if the layout's root is not a ScrollView.
      return new FragmentExitLagBinding((ScrollView) rootView, activePlanCard, activePlanLabel,
          description, planLabel, planType, planValue, poster, remainingDays, remainingDaysContainer,
          remainingDaysLabel, selectionText, subscriptionDateLabel, subscriptionDateValue, tabLayout,
          viewPager);
    }
    // The numeric id is turned into its resource name, so the message identifies the view by its
    // declared id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
