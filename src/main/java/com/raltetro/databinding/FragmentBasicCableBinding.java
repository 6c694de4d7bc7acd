/*
 * Gives typed access to the widgets of the fragment_basic_cable layout, either by inflating that
 * layout or by binding a view tree that is already inflated. Both inflate overloads end in bind.
 * bind looks up each required child id in alphabetical id order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. When every lookup succeeds, bind passes
 * the found views to the private constructor, which only stores them in final fields. Callers hand
 * getRoot to the framework as the fragment's view and read the public fields to reach individual
 * widgets.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.raltetro.Classes.Shimmer.ShimmerFrameLayout;
import com.raltetro.R;

/**
 * Objects of this class come only from bind, because the constructor is private, so every field
 * below is non-null once an instance exists and never changes afterwards.
 */
public final class FragmentBasicCableBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to ConstraintLayout; it stays private and
   * is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availedBoxesLabel;

  @NonNull
  public final TextInputEditText boxesInput;

  @NonNull
  public final TextView boxesNum;

  @NonNull
  public final ShimmerFrameLayout boxesNumShimmer;

  @NonNull
  public final TextInputEditText cableLengthInput;

  @NonNull
  public final MaterialSwitch cablingSwitch;

  @NonNull
  public final TextView description;

  /**
   * The four divider lines and the five question containers are held only as plain View, so a
   * caller needs a cast to use anything beyond the View methods on them.
   */
  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final View dividerLine3;

  @NonNull
  public final View dividerLine4;

  @NonNull
  public final MaterialSwitch ductingSwitch;

  @NonNull
  public final TextView fifthQuestion;

  @NonNull
  public final View fifthQuestionContainer;

  @NonNull
  public final TextView firstQuestion;

  @NonNull
  public final View firstQuestionContainer;

  @NonNull
  public final TextView fourthQuestion;

  @NonNull
  public final View fourthQuestionContainer;

  @NonNull
  public final MaterialSwitch ladderSwitch;

  @NonNull
  public final ImageButton minusIcon;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ImageButton plusIcon;

  @NonNull
  public final ShapeableImageView poster;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final ShimmerFrameLayout questionsShimmer;

  @NonNull
  public final TextView rsLabel;

  /**
   * Found by id like the other fields, so it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView secondQuestion;

  @NonNull
  public final View secondQuestionContainer;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView thirdQuestion;

  @NonNull
  public final View thirdQuestionContainer;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind. Many of them share the
   * TextView or View type, so swapping two of them at the call site would still compile but wire a
   * widget to the wrong field.
   */
  private FragmentBasicCableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availedBoxesLabel, @NonNull TextInputEditText boxesInput,
      @NonNull TextView boxesNum, @NonNull ShimmerFrameLayout boxesNumShimmer,
      @NonNull TextInputEditText cableLengthInput, @NonNull MaterialSwitch cablingSwitch,
      @NonNull TextView description, @NonNull View dividerLine1, @NonNull View dividerLine2,
      @NonNull View dividerLine3, @NonNull View dividerLine4, @NonNull MaterialSwitch ductingSwitch,
      @NonNull TextView fifthQuestion, @NonNull View fifthQuestionContainer,
      @NonNull TextView firstQuestion, @NonNull View firstQuestionContainer,
      @NonNull TextView fourthQuestion, @NonNull View fourthQuestionContainer,
      @NonNull MaterialSwitch ladderSwitch, @NonNull ImageButton minusIcon,
      @NonNull MaterialButton nextButton, @NonNull ImageButton plusIcon,
      @NonNull ShapeableImageView poster, @NonNull TextView price, @NonNull TextView priceLabel,
      @NonNull ShimmerFrameLayout questionsShimmer, @NonNull TextView rsLabel,
      @NonNull ScrollView scrollView, @NonNull TextView secondQuestion,
      @NonNull View secondQuestionContainer, @NonNull ImageView serviceIcon,
      @NonNull TextView serviceName, @NonNull TextView thirdQuestion,
      @NonNull View thirdQuestionContainer) {
    // Assignments only, with no checks: the @NonNull promise rests on bind having rejected every
    // null before calling here.
    this.rootView = rootView;
    this.availedBoxesLabel = availedBoxesLabel;
    this.boxesInput = boxesInput;
    this.boxesNum = boxesNum;
    this.boxesNumShimmer = boxesNumShimmer;
    this.cableLengthInput = cableLengthInput;
    this.cablingSwitch = cablingSwitch;
    this.description = description;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.dividerLine4 = dividerLine4;
    this.ductingSwitch = ductingSwitch;
    this.fifthQuestion = fifthQuestion;
    this.fifthQuestionContainer = fifthQuestionContainer;
    this.firstQuestion = firstQuestion;
    this.firstQuestionContainer = firstQuestionContainer;
    this.fourthQuestion = fourthQuestion;
    this.fourthQuestionContainer = fourthQuestionContainer;
    this.ladderSwitch = ladderSwitch;
    this.minusIcon = minusIcon;
    this.nextButton = nextButton;
    this.plusIcon = plusIcon;
    this.poster = poster;
    this.price = price;
    this.priceLabel = priceLabel;
    this.questionsShimmer = questionsShimmer;
    this.rsLabel = rsLabel;
    this.scrollView = scrollView;
    this.secondQuestion = secondQuestion;
    this.secondQuestionContainer = secondQuestionContainer;
    this.serviceIcon = serviceIcon;
    this.serviceName = serviceName;
    this.thirdQuestion = thirdQuestion;
    this.thirdQuestionContainer = thirdQuestionContainer;
  }

  /**
   * Returns the stored root on every call, typed as ConstraintLayout rather than the plain View
   * that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicCableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout parameters for the
    // root's layout attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent makes parent.addView throw a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentBasicCableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater still uses parent to build the root's layout
    // parameters, but it returns the inflated root itself, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.fragment_basic_cable, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws for a missing id, the view is
      // already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a ConstraintLayout and whose descendants carry all
   * thirty-four ids; it inflates nothing itself. Children are searched below rootView, so
   * rootView's own id is never matched.
   */
  @NonNull
  public static FragmentBasicCableBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that failed. For
    // example, if the first six views are found but description is not, id ends as
    // R.id.description.
    int id;
    // The code after this labeled block runs only when a lookup returned null and broke out of it;
    // the success path returns from inside the block.
    missingId: {
      id = R.id.availed_boxes_label;
      // The found view is cast to the variable's type on assignment, so a view of the wrong class
      // under this id raises ClassCastException here rather than being treated as missing.
      TextView availedBoxesLabel = ViewBindings.findChildViewById(rootView, id);
      if (availedBoxesLabel == null) {
        break missingId;
      }

      id = R.id.boxes_input;
      TextInputEditText boxesInput = ViewBindings.findChildViewById(rootView, id);
      if (boxesInput == null) {
        break missingId;
      }

      id = R.id.boxes_num;
      TextView boxesNum = ViewBindings.findChildViewById(rootView, id);
      if (boxesNum == null) {
        break missingId;
      }

      id = R.id.boxes_num_shimmer;
      ShimmerFrameLayout boxesNumShimmer = ViewBindings.findChildViewById(rootView, id);
      if (boxesNumShimmer == null) {
        break missingId;
      }

      id = R.id.cable_length_input;
      TextInputEditText cableLengthInput = ViewBindings.findChildViewById(rootView, id);
      if (cableLengthInput == null) {
        break missingId;
      }

      id = R.id.cabling_switch;
      MaterialSwitch cablingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cablingSwitch == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.divider_line3;
      View dividerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine3 == null) {
        break missingId;
      }

      id = R.id.divider_line4;
      View dividerLine4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine4 == null) {
        break missingId;
      }

      id = R.id.ducting_switch;
      MaterialSwitch ductingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ductingSwitch == null) {
        break missingId;
      }

      id = R.id.fifth_question;
      TextView fifthQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fifthQuestion == null) {
        break missingId;
      }

      id = R.id.fifth_question_container;
      View fifthQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fifthQuestionContainer == null) {
        break missingId;
      }

      id = R.id.first_question;
      TextView firstQuestion = ViewBindings.findChildViewById(rootView, id);
      if (firstQuestion == null) {
        break missingId;
      }

      id = R.id.first_question_container;
      View firstQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstQuestionContainer == null) {
        break missingId;
      }

      id = R.id.fourth_question;
      TextView fourthQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fourthQuestion == null) {
        break missingId;
      }

      id = R.id.fourth_question_container;
      View fourthQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthQuestionContainer == null) {
        break missingId;
      }

      id = R.id.ladder_switch;
      MaterialSwitch ladderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ladderSwitch == null) {
        break missingId;
      }

      id = R.id.minus_icon;
      ImageButton minusIcon = ViewBindings.findChildViewById(rootView, id);
      if (minusIcon == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.plus_icon;
      ImageButton plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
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

      id = R.id.questions_shimmer;
      ShimmerFrameLayout questionsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (questionsShimmer == null) {
        break missingId;
      }

      id = R.id.rs_label;
      TextView rsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rsLabel == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.second_question;
      TextView secondQuestion = ViewBindings.findChildViewById(rootView, id);
      if (secondQuestion == null) {
        break missingId;
      }

      id = R.id.second_question_container;
      View secondQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondQuestionContainer == null) {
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

      id = R.id.third_question;
      TextView thirdQuestion = ViewBindings.findChildViewById(rootView, id);
      if (thirdQuestion == null) {
        break missingId;
      }

      id = R.id.third_question_container;
      View thirdQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdQuestionContainer == null) {
        break missingId;
      }

      // The cast assumes the passed root is a ConstraintLayout; any other root type throws
      // ClassCastException even though every child was found.
      return new FragmentBasicCableBinding((ConstraintLayout) rootView, availedBoxesLabel,
          boxesInput, boxesNum, boxesNumShimmer, cableLengthInput, cablingSwitch, description,
          dividerLine1, dividerLine2, dividerLine3, dividerLine4, ductingSwitch, fifthQuestion,
          fifthQuestionContainer, firstQuestion, firstQuestionContainer, fourthQuestion,
          fourthQuestionContainer, ladderSwitch, minusIcon, nextButton, plusIcon, poster, price,
          priceLabel, questionsShimmer, rsLabel, scrollView, secondQuestion,
          secondQuestionContainer, serviceIcon, serviceName, thirdQuestion,
          thirdQuestionContainer);
    }
    // Turns the failing id into its full resource name, of the form package:id/entry, so the
    // message shows which id was missing; in the description case above it ends in id/description.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
