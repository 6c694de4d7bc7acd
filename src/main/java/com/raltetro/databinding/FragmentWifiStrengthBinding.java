/*
 * Gives typed access to the nine required views of the fragment_wifi_strength layout. The inflate
 * overloads create the tree and delegate to bind. bind resolves every child by id in a fixed order
 * and stops at the first one that is absent, reporting its resource name in a
 * NullPointerException. The resulting instance keeps the LinearLayout root for getRoot, and its
 * fields are final, so one object stays tied to the tree it was bound from.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

public final class FragmentWifiStrengthBinding implements ViewBinding {
  /**
   * The root must really be a LinearLayout, because bind casts it without a check.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike most ids here, this one is camelCase in the layout (R.id.appCompatEditTextSearchApps),
   * so a rename in the XML must keep both in step.
   */
  @NonNull
  public final EditText appCompatEditTextSearchApps;

  @NonNull
  public final CardView batteryUsageCard;

  @NonNull
  public final MaterialButton buttonSelect;

  /**
   * buttonShimmer and shimmerLayout share the same type but are separate views with distinct ids;
   * swapping their ids in the layout would swap the fields with no error.
   */
  @NonNull
  public final ShimmerFrameLayout buttonShimmer;

  @NonNull
  public final TextView note;

  @NonNull
  public final RecyclerView recyclerViewApps;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView wifiStrengthBatteryDrainMessage;

  @NonNull
  public final MaterialSwitch wifiStrengthSwitch;

  private FragmentWifiStrengthBinding(@NonNull LinearLayout rootView,
      @NonNull EditText appCompatEditTextSearchApps, @NonNull CardView batteryUsageCard,
      @NonNull MaterialButton buttonSelect, @NonNull ShimmerFrameLayout buttonShimmer,
      @NonNull TextView note, @NonNull RecyclerView recyclerViewApps,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView wifiStrengthBatteryDrainMessage,
      @NonNull MaterialSwitch wifiStrengthSwitch) {
    this.rootView = rootView;
    this.appCompatEditTextSearchApps = appCompatEditTextSearchApps;
    this.batteryUsageCard = batteryUsageCard;
    this.buttonSelect = buttonSelect;
    this.buttonShimmer = buttonShimmer;
    this.note = note;
    this.recyclerViewApps = recyclerViewApps;
    this.shimmerLayout = shimmerLayout;
    this.wifiStrengthBatteryDrainMessage = wifiStrengthBatteryDrainMessage;
    this.wifiStrengthSwitch = wifiStrengthSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container, so sizes are only applied
    // once the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the manual addView below does that. A null parent
    // combined with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_wifi_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiStrengthBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each break leaves id at the lookup that failed. If only wifiStrengthSwitch were absent, the
    // first eight lookups would pass and the message would name R.id.wifiStrengthSwitch.
    missingId: {
      id = R.id.appCompatEditTextSearchApps;
      // The search covers descendants of rootView only. It yields null if rootView is not a
      // ViewGroup, which sends control to the error below.
      EditText appCompatEditTextSearchApps = ViewBindings.findChildViewById(rootView, id);
      if (appCompatEditTextSearchApps == null) {
        break missingId;
      }

      id = R.id.battery_usage_card;
      CardView batteryUsageCard = ViewBindings.findChildViewById(rootView, id);
      if (batteryUsageCard == null) {
        break missingId;
      }

      id = R.id.buttonSelect;
      MaterialButton buttonSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelect == null) {
        break missingId;
      }

      id = R.id.button_shimmer;
      ShimmerFrameLayout buttonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (buttonShimmer == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.recyclerViewApps;
      RecyclerView recyclerViewApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApps == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.wifi_strength_battery_drain_message;
      TextView wifiStrengthBatteryDrainMessage = ViewBindings.findChildViewById(rootView, id);
      if (wifiStrengthBatteryDrainMessage == null) {
        break missingId;
      }

      id = R.id.wifiStrengthSwitch;
      MaterialSwitch wifiStrengthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiStrengthSwitch == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The LinearLayout cast is the last step that
      // can still throw, as ClassCastException.
      return new FragmentWifiStrengthBinding((LinearLayout) rootView, appCompatEditTextSearchApps,
          batteryUsageCard, buttonSelect, buttonShimmer, note, recyclerViewApps, shimmerLayout,
          wifiStrengthBatteryDrainMessage, wifiStrengthSwitch);
    }
    // The numeric id is turned into its package:type/entry name so a missing view is identified by
    // its name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
