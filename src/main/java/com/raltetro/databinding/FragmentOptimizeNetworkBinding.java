/*
 * Gives typed access to the fragment_optimize_network layout, a scrolling screen with a start
 * button, progress counters, a loading animation, a shimmer placeholder, a list of network
 * properties and a Wi-Fi-disabled group. inflate builds the view tree and passes its root to bind.
 * bind looks each view up in alphabetical order of its field and keeps the resource ID of the
 * current lookup. When one is absent, it turns that ID into a readable resource name for the
 * exception. When all are found, the private constructor stores them in public final fields.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

/**
 * Binds fragment_optimize_network, whose NestedScrollView root must contain all sixteen listed views.
 * bind fails on the first one absent.
 */
public final class FragmentOptimizeNetworkBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind obtains it by casting, since a child-view search does not
   * return the root itself.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, so the layout can use any view class for this element and for bottomSpace
   * without the lookup failing on type.
   */
  @NonNull
  public final View blueCard;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TextView checkAgainText;

  @NonNull
  public final MaterialButton enableWifiButton;

  @NonNull
  public final TextView itemsHandledCount;

  @NonNull
  public final TextView itemsToHandleText;

  /**
   * LottieAnimationView comes from the Lottie library; the layout must declare that class or a
   * subclass of it for the typed lookup to succeed.
   */
  @NonNull
  public final LottieAnimationView loaderAnim;

  @NonNull
  public final RecyclerView networkProps;

  @NonNull
  public final TextView quickDiagnosisLabel;

  @NonNull
  public final ShimmerFrameLayout shimmerItems;

  @NonNull
  public final ImageView startOptimizeButton;

  @NonNull
  public final TextView startText;

  @NonNull
  public final ImageView whiteButton;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references.
   * Changing its visibility shows or hides those views together, for example the Wi-Fi-disabled
   * image and text.
   */
  @NonNull
  public final Group wifiDisabledGroup;

  @NonNull
  public final ImageView wifiDisabledImg;

  @NonNull
  public final TextView wifiDisabledText;

  /**
   * Private, so bind is the only way to create an instance. Each argument is stored without a null
   * check, which is safe only because bind rejects any missing view first.
   */
  private FragmentOptimizeNetworkBinding(@NonNull NestedScrollView rootView, @NonNull View blueCard,
      @NonNull View bottomSpace, @NonNull TextView checkAgainText,
      @NonNull MaterialButton enableWifiButton, @NonNull TextView itemsHandledCount,
      @NonNull TextView itemsToHandleText, @NonNull LottieAnimationView loaderAnim,
      @NonNull RecyclerView networkProps, @NonNull TextView quickDiagnosisLabel,
      @NonNull ShimmerFrameLayout shimmerItems, @NonNull ImageView startOptimizeButton,
      @NonNull TextView startText, @NonNull ImageView whiteButton,
      @NonNull Group wifiDisabledGroup, @NonNull ImageView wifiDisabledImg,
      @NonNull TextView wifiDisabledText) {
    this.rootView = rootView;
    this.blueCard = blueCard;
    this.bottomSpace = bottomSpace;
    this.checkAgainText = checkAgainText;
    this.enableWifiButton = enableWifiButton;
    this.itemsHandledCount = itemsHandledCount;
    this.itemsToHandleText = itemsToHandleText;
    this.loaderAnim = loaderAnim;
    this.networkProps = networkProps;
    this.quickDiagnosisLabel = quickDiagnosisLabel;
    this.shimmerItems = shimmerItems;
    this.startOptimizeButton = startOptimizeButton;
    this.startText = startText;
    this.whiteButton = whiteButton;
    this.wifiDisabledGroup = wifiDisabledGroup;
    this.wifiDisabledImg = wifiDisabledImg;
    this.wifiDisabledText = wifiDisabledText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptimizeNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptimizeNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root instead of the parent, and the parent still
    // supplies layout params. The root is attached by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_optimize_network, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptimizeNetworkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup. Each break skips the
    // constructor call and lands on the throw with id still set to the failing ID.
    missingId: {
      id = R.id.blue_card;
      View blueCard = ViewBindings.findChildViewById(rootView, id);
      if (blueCard == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.check_again_text;
      TextView checkAgainText = ViewBindings.findChildViewById(rootView, id);
      if (checkAgainText == null) {
        break missingId;
      }

      id = R.id.enable_wifi_button;
      // The result is cast to MaterialButton at this assignment. A plain Button in the layout
      // would throw ClassCastException, not the missing-view error.
      MaterialButton enableWifiButton = ViewBindings.findChildViewById(rootView, id);
      if (enableWifiButton == null) {
        break missingId;
      }

      id = R.id.items_handled_count;
      TextView itemsHandledCount = ViewBindings.findChildViewById(rootView, id);
      if (itemsHandledCount == null) {
        break missingId;
      }

      id = R.id.items_to_handle_text;
      TextView itemsToHandleText = ViewBindings.findChildViewById(rootView, id);
      if (itemsToHandleText == null) {
        break missingId;
      }

      id = R.id.loader_anim;
      LottieAnimationView loaderAnim = ViewBindings.findChildViewById(rootView, id);
      if (loaderAnim == null) {
        break missingId;
      }

      id = R.id.network_props;
      RecyclerView networkProps = ViewBindings.findChildViewById(rootView, id);
      if (networkProps == null) {
        break missingId;
      }

      id = R.id.quick_diagnosis_label;
      TextView quickDiagnosisLabel = ViewBindings.findChildViewById(rootView, id);
      if (quickDiagnosisLabel == null) {
        break missingId;
      }

      id = R.id.shimmer_items;
      // ShimmerFrameLayout here is the class from com.raltetro.Classes.Shimmer, so the layout
      // must declare that exact class or a subclass of it.
      ShimmerFrameLayout shimmerItems = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItems == null) {
        break missingId;
      }

      id = R.id.start_optimize_button;
      ImageView startOptimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (startOptimizeButton == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.white_button;
      ImageView whiteButton = ViewBindings.findChildViewById(rootView, id);
      if (whiteButton == null) {
        break missingId;
      }

      id = R.id.wifi_disabled_group;
      // Group lives in the ConstraintLayout library, so this lookup only succeeds if the layout
      // declares that helper with this ID.
      Group wifiDisabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (wifiDisabledGroup == null) {
        break missingId;
      }

      id = R.id.wifi_disabled_img;
      ImageView wifiDisabledImg = ViewBindings.findChildViewById(rootView, id);
      if (wifiDisabledImg == null) {
        break missingId;
      }

      id = R.id.wifi_disabled_text;
      TextView wifiDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (wifiDisabledText == null) {
        break missingId;
      }

      // The root cast fails if the layout's top-level view is not a NestedScrollView.
      return new FragmentOptimizeNetworkBinding((NestedScrollView) rootView, blueCard, bottomSpace,
          checkAgainText, enableWifiButton, itemsHandledCount, itemsToHandleText, loaderAnim,
          networkProps, quickDiagnosisLabel, shimmerItems, startOptimizeButton, startText,
          whiteButton, wifiDisabledGroup, wifiDisabledImg, wifiDisabledText);
    }
    // getResourceName maps the numeric ID back to its package:type/name form so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
