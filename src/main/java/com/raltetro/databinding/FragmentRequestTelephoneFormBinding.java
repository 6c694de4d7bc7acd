/*
 * Binds the telephone request form layout, a ScrollView holding thirty required child views. These
 * are two action buttons, two removable chips with their labels and close icons, four divider
 * rows, two text inputs, three Spinners plus one MultiSpinner, two switches and a set of question
 * cards. inflate creates the tree from R.layout.fragment_request_telephone_form and passes it to
 * bind. bind checks each id in a fixed order and either builds the instance through the private
 * constructor or throws a NullPointerException naming the first absent id. The instance holds only
 * these view references and no other state.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.raltetro.R;
import com.ixrerix.widget.MultiSpinner;

public final class FragmentRequestTelephoneFormBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, typed as ScrollView so callers need
   * no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView cancelChip1;

  @NonNull
  public final ImageView cancelChip2;

  @NonNull
  public final TextView cardBtnText9;

  @NonNull
  public final TextView chip1Text;

  @NonNull
  public final TextView chip2Text;

  /**
   * chipNumber1 and chipNumber2 are LinearLayout containers, and the chips field holds a further
   * LinearLayout under its own id; the binding does not record which of them contains which.
   */
  @NonNull
  public final LinearLayout chipNumber1;

  @NonNull
  public final LinearLayout chipNumber2;

  @NonNull
  public final LinearLayout chips;

  @NonNull
  public final LinearLayout dividerLine;

  @NonNull
  public final LinearLayout dividerLine1;

  @NonNull
  public final LinearLayout dividerLine2;

  @NonNull
  public final LinearLayout dividerLine3;

  /**
   * inputCableSize and phoneInput are handed out as the live EditText widgets, so reading their
   * text gives whatever the user has entered at the time of the read.
   */
  @NonNull
  public final EditText inputCableSize;

  @NonNull
  public final Spinner linesSpinner;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final LinearLayout questionCard1;

  @NonNull
  public final LinearLayout questionCard2;

  @NonNull
  public final LinearLayout questionCard3;

  @NonNull
  public final LinearLayout questionCard4;

  @NonNull
  public final LinearLayout questionCard5;

  @NonNull
  public final LinearLayout questionCardReactivation1;

  @NonNull
  public final LinearLayout questionCardReactivation2;

  @NonNull
  public final Spinner reactivation1Spinner;

  /**
   * Unlike its neighbours, reactivation2Spinner is a MultiSpinner from com.ixrerix.widget rather
   * than android.widget.Spinner, so code that handles the spinners alike must account for its
   * different type.
   */
  @NonNull
  public final MultiSpinner reactivation2Spinner;

  @NonNull
  public final Spinner reactivation2Spinner2;

  /**
   * simpleSwitch and simpleSwitch1 are MaterialSwitch widgets; their resource ids keep the
   * camelCase form of the field names, unlike the underscored ids used elsewhere in this layout.
   */
  @NonNull
  public final MaterialSwitch simpleSwitch;

  @NonNull
  public final MaterialSwitch simpleSwitch1;

  /**
   * The constructor is private, so instances come only from bind, which ensures all thirty views
   * were found before any field is set.
   */
  private FragmentRequestTelephoneFormBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSubmit,
      @NonNull LinearLayout buttonsLayout, @NonNull ImageView cancelChip1,
      @NonNull ImageView cancelChip2, @NonNull TextView cardBtnText9, @NonNull TextView chip1Text,
      @NonNull TextView chip2Text, @NonNull LinearLayout chipNumber1,
      @NonNull LinearLayout chipNumber2, @NonNull LinearLayout chips,
      @NonNull LinearLayout dividerLine, @NonNull LinearLayout dividerLine1,
      @NonNull LinearLayout dividerLine2, @NonNull LinearLayout dividerLine3,
      @NonNull EditText inputCableSize, @NonNull Spinner linesSpinner, @NonNull EditText phoneInput,
      @NonNull LinearLayout questionCard1, @NonNull LinearLayout questionCard2,
      @NonNull LinearLayout questionCard3, @NonNull LinearLayout questionCard4,
      @NonNull LinearLayout questionCard5, @NonNull LinearLayout questionCardReactivation1,
      @NonNull LinearLayout questionCardReactivation2, @NonNull Spinner reactivation1Spinner,
      @NonNull MultiSpinner reactivation2Spinner, @NonNull Spinner reactivation2Spinner2,
      @NonNull MaterialSwitch simpleSwitch, @NonNull MaterialSwitch simpleSwitch1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.buttonsLayout = buttonsLayout;
    this.cancelChip1 = cancelChip1;
    this.cancelChip2 = cancelChip2;
    this.cardBtnText9 = cardBtnText9;
    this.chip1Text = chip1Text;
    this.chip2Text = chip2Text;
    this.chipNumber1 = chipNumber1;
    this.chipNumber2 = chipNumber2;
    this.chips = chips;
    this.dividerLine = dividerLine;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.inputCableSize = inputCableSize;
    this.linesSpinner = linesSpinner;
    this.phoneInput = phoneInput;
    this.questionCard1 = questionCard1;
    this.questionCard2 = questionCard2;
    this.questionCard3 = questionCard3;
    this.questionCard4 = questionCard4;
    this.questionCard5 = questionCard5;
    this.questionCardReactivation1 = questionCardReactivation1;
    this.questionCardReactivation2 = questionCardReactivation2;
    this.reactivation1Spinner = reactivation1Spinner;
    this.reactivation2Spinner = reactivation2Spinner;
    this.reactivation2Spinner2 = reactivation2Spinner2;
    this.simpleSwitch = simpleSwitch;
    this.simpleSwitch1 = simpleSwitch1;
  }

  /**
   * Returns the same ScrollView that bind received, narrowed from View by the covariant override.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent, so LayoutInflater does not apply the layout_ attributes
   * declared on the root element.
   */
  @NonNull
  public static FragmentRequestTelephoneFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestTelephoneFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attachment happens in the next step instead; with
    // true, LayoutInflater would return the parent rather than the inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_request_telephone_form, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the thirty required ids in a fixed order, and the first null stops the walk, so when
   * several views are missing only the earliest in this sequence is reported.
   */
  @NonNull
  public static FragmentRequestTelephoneFormBinding bind(@NonNull View rootView) {
    // id is assigned before every break, which both satisfies definite assignment for the code
    // after the block and identifies the failing view.
    int id;
    // The labeled block gives every lookup one shared failure exit: breaking out skips the
    // constructor call and falls through to the exception.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches below rootView and returns null when nothing matches; the
      // result is cast to the declared type at this assignment.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_chip1;
      ImageView cancelChip1 = ViewBindings.findChildViewById(rootView, id);
      if (cancelChip1 == null) {
        break missingId;
      }

      id = R.id.cancel_chip2;
      ImageView cancelChip2 = ViewBindings.findChildViewById(rootView, id);
      if (cancelChip2 == null) {
        break missingId;
      }

      id = R.id.card_btn_text9;
      TextView cardBtnText9 = ViewBindings.findChildViewById(rootView, id);
      if (cardBtnText9 == null) {
        break missingId;
      }

      id = R.id.chip1_text;
      TextView chip1Text = ViewBindings.findChildViewById(rootView, id);
      if (chip1Text == null) {
        break missingId;
      }

      id = R.id.chip2_text;
      TextView chip2Text = ViewBindings.findChildViewById(rootView, id);
      if (chip2Text == null) {
        break missingId;
      }

      id = R.id.chip_number1;
      LinearLayout chipNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (chipNumber1 == null) {
        break missingId;
      }

      id = R.id.chip_number2;
      LinearLayout chipNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (chipNumber2 == null) {
        break missingId;
      }

      // The chips container is checked after both chip rows, so a layout lacking all three reports
      // chip_number1.
      id = R.id.chips;
      LinearLayout chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.divider_line;
      LinearLayout dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.divider_line1;
      LinearLayout dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.divider_line2;
      LinearLayout dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.divider_line3;
      LinearLayout dividerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine3 == null) {
        break missingId;
      }

      // linesSpinner is checked between the two inputs, so with both inputs missing the error
      // names input_cable_size.
      id = R.id.input_cable_size;
      EditText inputCableSize = ViewBindings.findChildViewById(rootView, id);
      if (inputCableSize == null) {
        break missingId;
      }

      id = R.id.lines_spinner;
      Spinner linesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (linesSpinner == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.question_card1;
      LinearLayout questionCard1 = ViewBindings.findChildViewById(rootView, id);
      if (questionCard1 == null) {
        break missingId;
      }

      id = R.id.question_card2;
      LinearLayout questionCard2 = ViewBindings.findChildViewById(rootView, id);
      if (questionCard2 == null) {
        break missingId;
      }

      id = R.id.question_card3;
      LinearLayout questionCard3 = ViewBindings.findChildViewById(rootView, id);
      if (questionCard3 == null) {
        break missingId;
      }

      id = R.id.question_card4;
      LinearLayout questionCard4 = ViewBindings.findChildViewById(rootView, id);
      if (questionCard4 == null) {
        break missingId;
      }

      id = R.id.question_card5;
      LinearLayout questionCard5 = ViewBindings.findChildViewById(rootView, id);
      if (questionCard5 == null) {
        break missingId;
      }

      // The reactivation card ids put an underscore before the digit, as in
      // question_card_reactivation_1, unlike question_card1 to question_card5, while the field
      // names drop that underscore.
      id = R.id.question_card_reactivation_1;
      LinearLayout questionCardReactivation1 = ViewBindings.findChildViewById(rootView, id);
      if (questionCardReactivation1 == null) {
        break missingId;
      }

      id = R.id.question_card_reactivation_2;
      LinearLayout questionCardReactivation2 = ViewBindings.findChildViewById(rootView, id);
      if (questionCardReactivation2 == null) {
        break missingId;
      }

      id = R.id.reactivation1_spinner;
      Spinner reactivation1Spinner = ViewBindings.findChildViewById(rootView, id);
      if (reactivation1Spinner == null) {
        break missingId;
      }

      id = R.id.reactivation2_spinner;
      // The generic lookup infers MultiSpinner here, so a plain Spinner under
      // reactivation2_spinner would pass the null check but fail the cast with ClassCastException.
      MultiSpinner reactivation2Spinner = ViewBindings.findChildViewById(rootView, id);
      if (reactivation2Spinner == null) {
        break missingId;
      }

      id = R.id.reactivation2_spinner2;
      Spinner reactivation2Spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (reactivation2Spinner2 == null) {
        break missingId;
      }

      id = R.id.simpleSwitch;
      MaterialSwitch simpleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (simpleSwitch == null) {
        break missingId;
      }

      // simpleSwitch1 is the last lookup, so reaching the constructor means all thirty checks
      // passed.
      id = R.id.simpleSwitch1;
      MaterialSwitch simpleSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (simpleSwitch1 == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after every child is found, so a root of another
      // type shows up as ClassCastException only when the layout is otherwise complete.
      return new FragmentRequestTelephoneFormBinding((ScrollView) rootView, btnCancel, btnSubmit,
          buttonsLayout, cancelChip1, cancelChip2, cardBtnText9, chip1Text, chip2Text, chipNumber1,
          chipNumber2, chips, dividerLine, dividerLine1, dividerLine2, dividerLine3, inputCableSize,
          linesSpinner, phoneInput, questionCard1, questionCard2, questionCard3, questionCard4,
          questionCard5, questionCardReactivation1, questionCardReactivation2, reactivation1Spinner,
          reactivation2Spinner, reactivation2Spinner2, simpleSwitch, simpleSwitch1);
    }
    // For example, a layout lacking phone_input fails with "Missing required view with ID:
    // com.raltetro:id/phone_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
