/*
 * Wraps the views of the fragment_optimus layout in one object, so callers reach each widget
 * through a typed final field instead of repeated id lookups. The inflate methods build the view
 * tree from that layout and pass its root to bind. bind looks up every required child by id in a
 * fixed order, binds the two included sub-layouts through their own binding classes, and only then
 * calls the private constructor. If a required view is absent, bind throws a NullPointerException
 * naming the first missing id, so a partly filled binding is never returned. Every field is
 * assigned once in the constructor and cannot change afterward.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

/**
 * Holds references only and does no inflating itself; because the constructor is private,
 * instances come only through inflate or bind.
 */
public final class FragmentOptimusBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to satisfy ViewBinding; bind casts the view it
   * received to ConstraintLayout only at the very end, after all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout breakdownShimmer;

  @NonNull
  public final Button checkBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView desiredServerText;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final Chip easternServer;

  @NonNull
  public final TextView enterIp;

  @NonNull
  public final TextView findIpQuestion;

  @NonNull
  public final Button freeSpeedUp;

  @NonNull
  public final TextInputEditText ip;

  @NonNull
  public final TextInputLayout ipContainer;

  /**
   * A nested binding rather than a view: bind finds the included layout's root by id and hands it
   * to DummyOptimusBinding.bind, so the widgets of that layout are reached through this object.
   */
  @NonNull
  public final DummyOptimusBinding optimusShimmer;

  @NonNull
  public final TextView originDescription;

  @NonNull
  public final TextView pingCheckerHeading;

  @NonNull
  public final TextView pingHeading;

  @NonNull
  public final ShapeableImageView poster;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView rsLabel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView serverIpHeading;

  @NonNull
  public final RecyclerView serverPingRecyclerView;

  @NonNull
  public final ChipGroup serverTypeSelection;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final Button subscribeBtn;

  /**
   * Like optimusShimmer, this holds the binding built by TermsConditionsOptimusBinding.bind from
   * the included view found under terms_conditions, not the raw view itself.
   */
  @NonNull
  public final TermsConditionsOptimusBinding termsConditions;

  @NonNull
  public final Chip westernServer;

  @NonNull
  public final View whiteBgSection;

  /**
   * Called only from bind, after every lookup has succeeded; the parameters follow the field
   * order, and two of them are already nested bindings rather than raw views.
   */
  private FragmentOptimusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout breakdownShimmer, @NonNull Button checkBtn,
      @NonNull TextView description, @NonNull TextView desiredServerText,
      @NonNull View dividerLine1, @NonNull View dividerLine2, @NonNull Chip easternServer,
      @NonNull TextView enterIp, @NonNull TextView findIpQuestion, @NonNull Button freeSpeedUp,
      @NonNull TextInputEditText ip, @NonNull TextInputLayout ipContainer,
      @NonNull DummyOptimusBinding optimusShimmer, @NonNull TextView originDescription,
      @NonNull TextView pingCheckerHeading, @NonNull TextView pingHeading,
      @NonNull ShapeableImageView poster, @NonNull TextView price, @NonNull TextView priceLabel,
      @NonNull TextView rsLabel, @NonNull NestedScrollView scrollView,
      @NonNull TextView serverIpHeading, @NonNull RecyclerView serverPingRecyclerView,
      @NonNull ChipGroup serverTypeSelection, @NonNull ImageView serviceIcon,
      @NonNull TextView serviceName, @NonNull Button subscribeBtn,
      @NonNull TermsConditionsOptimusBinding termsConditions, @NonNull Chip westernServer,
      @NonNull View whiteBgSection) {
    this.rootView = rootView;
    this.breakdownShimmer = breakdownShimmer;
    this.checkBtn = checkBtn;
    this.description = description;
    this.desiredServerText = desiredServerText;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.easternServer = easternServer;
    this.enterIp = enterIp;
    this.findIpQuestion = findIpQuestion;
    this.freeSpeedUp = freeSpeedUp;
    this.ip = ip;
    this.ipContainer = ipContainer;
    this.optimusShimmer = optimusShimmer;
    this.originDescription = originDescription;
    this.pingCheckerHeading = pingCheckerHeading;
    this.pingHeading = pingHeading;
    this.poster = poster;
    this.price = price;
    this.priceLabel = priceLabel;
    this.rsLabel = rsLabel;
    this.scrollView = scrollView;
    this.serverIpHeading = serverIpHeading;
    this.serverPingRecyclerView = serverPingRecyclerView;
    this.serverTypeSelection = serverTypeSelection;
    this.serviceIcon = serviceIcon;
    this.serviceName = serviceName;
    this.subscribeBtn = subscribeBtn;
    this.termsConditions = termsConditions;
    this.westernServer = westernServer;
    this.whiteBgSection = whiteBgSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, so it is the top of the inflated tree and the object a
    // caller attaches or hands back as the fragment's view.
    return rootView;
  }

  @NonNull
  public static FragmentOptimusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to resolve
    // against and the root is attached nowhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptimusBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the parent only supplies layout
    // parameters and bind still receives the layout's own root rather than the parent, which the
    // inflater would return if asked to attach.
    View root = inflater.inflate(R.layout.fragment_optimus, parent, false);
    // parent must be non-null whenever attachToParent is true; with a null parent, the addView
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptimusBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block is left either by returning a complete binding or by a break, so the code
    // after the block runs only on failure, with id holding the id that was not found.
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are missing, the
      // reported id is the earliest one; with both check_btn and price gone, the error names
      // check_btn.
      id = R.id.breakdown_shimmer;
      // findChildViewById is generic, so the declared variable type fixes the cast; a view with
      // this id but an unrelated class fails here with ClassCastException rather than returning
      // null.
      ShimmerFrameLayout breakdownShimmer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownShimmer == null) {
        break missingId;
      }

      id = R.id.check_btn;
      Button checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.desired_server_text;
      TextView desiredServerText = ViewBindings.findChildViewById(rootView, id);
      if (desiredServerText == null) {
        break missingId;
      }

      id = R.id.divider_line1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.divider_line2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.eastern_server;
      Chip easternServer = ViewBindings.findChildViewById(rootView, id);
      if (easternServer == null) {
        break missingId;
      }

      id = R.id.enter_ip;
      TextView enterIp = ViewBindings.findChildViewById(rootView, id);
      if (enterIp == null) {
        break missingId;
      }

      id = R.id.find_ip_question;
      TextView findIpQuestion = ViewBindings.findChildViewById(rootView, id);
      if (findIpQuestion == null) {
        break missingId;
      }

      id = R.id.free_speed_up;
      Button freeSpeedUp = ViewBindings.findChildViewById(rootView, id);
      if (freeSpeedUp == null) {
        break missingId;
      }

      id = R.id.ip;
      TextInputEditText ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.ip_container;
      TextInputLayout ipContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipContainer == null) {
        break missingId;
      }

      id = R.id.optimus_shimmer;
      // Fetched as a plain View because it is the root of an included layout; its own children are
      // resolved by the nested bind call below.
      View optimusShimmer = ViewBindings.findChildViewById(rootView, id);
      if (optimusShimmer == null) {
        break missingId;
      }
      // Runs before the later lookups, so the included layout is bound even if an id further down
      // later turns out to be missing and the whole call throws.
      DummyOptimusBinding binding_optimusShimmer = DummyOptimusBinding.bind(optimusShimmer);

      id = R.id.origin_description;
      TextView originDescription = ViewBindings.findChildViewById(rootView, id);
      if (originDescription == null) {
        break missingId;
      }

      id = R.id.ping_checker_heading;
      TextView pingCheckerHeading = ViewBindings.findChildViewById(rootView, id);
      if (pingCheckerHeading == null) {
        break missingId;
      }

      id = R.id.ping_heading;
      TextView pingHeading = ViewBindings.findChildViewById(rootView, id);
      if (pingHeading == null) {
        break missingId;
      }

      id = R.id.poster;
      ShapeableImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.rs_label;
      TextView rsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rsLabel == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.server_ip_heading;
      TextView serverIpHeading = ViewBindings.findChildViewById(rootView, id);
      if (serverIpHeading == null) {
        break missingId;
      }

      id = R.id.server_ping_recycler_view;
      RecyclerView serverPingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serverPingRecyclerView == null) {
        break missingId;
      }

      id = R.id.server_type_selection;
      ChipGroup serverTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (serverTypeSelection == null) {
        break missingId;
      }

      id = R.id.service_icon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      Button subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      View termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }
      // Same pattern as optimusShimmer: the included view is passed on to its own binding class,
      // and that binding, not the view, goes to the constructor.
      TermsConditionsOptimusBinding binding_termsConditions = TermsConditionsOptimusBinding.bind(termsConditions);

      id = R.id.western_server;
      Chip westernServer = ViewBindings.findChildViewById(rootView, id);
      if (westernServer == null) {
        break missingId;
      }

      id = R.id.white_bg_section;
      View whiteBgSection = ViewBindings.findChildViewById(rootView, id);
      if (whiteBgSection == null) {
        break missingId;
      }

      // Reached only when all thirty lookups found a view; the cast assumes the layout's root is a
      // ConstraintLayout, and a different root type throws ClassCastException here.
      return new FragmentOptimusBinding((ConstraintLayout) rootView, breakdownShimmer, checkBtn,
          description, desiredServerText, dividerLine1, dividerLine2, easternServer, enterIp,
          findIpQuestion, freeSpeedUp, ip, ipContainer, binding_optimusShimmer, originDescription,
          pingCheckerHeading, pingHeading, poster, price, priceLabel, rsLabel, scrollView,
          serverIpHeading, serverPingRecyclerView, serverTypeSelection, serviceIcon, serviceName,
          subscribeBtn, binding_termsConditions, westernServer, whiteBgSection);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/check_btn,
    // so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise made by bind and by both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
