package com.raltetro.fragments.Services;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.DateParsing.DateFormatParsing;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.Reviews;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Services.ExtraGBPlansAdapter;
import com.raltetro.adapters.Services.MobileOfferSubscriptionAdapter;
import com.raltetro.adapters.Services.TermsConditionsAdapter;
import com.raltetro.apiCalls.LandingDataService;
import com.raltetro.databinding.AudioconDateSelectionLayoutBinding;
import com.raltetro.databinding.ChangeCodeBarringDialogBinding;
import com.raltetro.databinding.FragmentCodeBarringBinding;
import com.raltetro.databinding.FragmentParentalLockingBinding;
import com.raltetro.databinding.FragmentServiceDetailBinding;
import com.raltetro.databinding.MobileOfferNumberSelectionLayoutBinding;
import com.raltetro.databinding.PlanSelectionLayoutBinding;
import com.raltetro.databinding.VolumeTransferLayoutBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Services.OtherServices.customershifting.CustomerShiftingForm;
import com.raltetro.fragments.Services.Phone.RequestTelephoneForm;
import com.raltetro.models.Services.ExtraGBPlans;
import com.raltetro.models.Services.MobileOfferNumbers;
import com.raltetro.models.Services.TermsConditionsModal;
import com.raltetro.utils.PrefUtil;
import com.ixrerix.widget.MultiSpinner;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Objects;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as listener for the terms adapter, the plan-grid adapter, the number-card adapter and the
 * time picker, so those widgets report back into the shared selection fields below. onItemClick is
 * overloaded: the no-argument form comes from the terms adapter and the ExtraGBPlans form from the
 * plan adapter.
 */
public class ServicesDetailsFragment extends Fragment implements TermsConditionsAdapter.ItemListener, ExtraGBPlansAdapter.ItemListener, MobileOfferSubscriptionAdapter.MobileOfferItemListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Bindings for the optional forms. Each stays null until its ViewStub is inflated by
     * adjustView or by the plan-grid builder, and onDestroyView resets all of them to null.
     */
    private FragmentCodeBarringBinding codeBarringBinding;
    private FragmentParentalLockingBinding parentalLockingBinding;
    private FragmentServiceDetailBinding binding;
    private VolumeTransferLayoutBinding volumeTransferLayoutBinding;
    private PlanSelectionLayoutBinding planSelectionLayoutBinding;
    private MobileOfferNumberSelectionLayoutBinding mobileOfferNumberSelectionLayoutBinding;
    private AudioconDateSelectionLayoutBinding audioconDateSelectionLayoutBinding;
    /**
     * Progress overlay shown before each submit request and hidden again in that request's
     * response and error handlers.
     */
    private Loader loader;
    /**
     * Passed into each ExtraGBPlans built by the plan-grid builder. Only the service whose plans
     * carry a planAlias key replaces it, so plans of every other service are built with "NA".
     */
    private String planAlias = "NA";
    /**
     * Read from already_availed. adjustView disables the activate button when it is true, and the
     * plan fetch for the plan-alias service resets it to false as soon as any plan arrives.
     */
    private Boolean isAlreadyAvailed;
    /**
     * Created lazily by the first request that finds a context. It is then reused, so every
     * request shares one queue and onDestroyView can cancel them all by tag.
     */
    private RequestQueue requestQueue;
    //MobileOffer
    public MobileOfferNumbers[] mobile_offer_array;
    /**
     * Plans shown in the plan grid. initPlansData copies it into plans_data, which is the list the
     * adapter actually holds.
     */
    public ExtraGBPlans[] plans_array;
    /**
     * Plan objects with plan_name, plan_value, price and, for the plan-alias service, planAlias.
     * It is parsed from the stored service_plans text, or replaced by the plan fetch when the
     * plan-alias service is opened from search.
     */
    public JSONArray service_plans_array;
    /**
     * Display fields copied from the stored service JSON. package_name is also the suffix of the
     * analytics event logged on each button tap.
     */
    private String package_name;
    private String package_logo;
    private String package_description;
    /**
     * Phone number the next code-barring or mobile-offer request targets. It is set by the
     * spinner, by the first number card, or by onNumberSelection, and stays empty until one of
     * them runs.
     */
    private String selectedPhoneNumber = "";
    /**
     * Offer name the chosen number already has. The value "NA" lets subscribeMobileOffer send at
     * once without the upgrade warning.
     */
    private String alreadySubscribedMobileOfferPlan = "";
    /**
     * Phone numbers for the mobile-offer cards. After changeViewOfMobileOfferNoNumbers it holds a
     * single empty string, which parseMobileOfferNumbers reads as having no numbers.
     */
    public String[] mobileOfferNumbersArray;
    /**
     * Shared array. It first holds phone numbers for the code-barring spinner. The plan-grid
     * builder and both mobile-offer plan filters later overwrite it with plan_value strings, one
     * slot per plan.
     */
    public String[] numbers_array;
    /**
     * Action code sent with code-barring requests. applyBarring sets it from the checked option,
     * and the change-code popup sets its own code before sending.
     */
    private String selectedAction = "";
    /**
     * package_value of the service on screen; almost every branch in this class switches on it.
     * onItemClick overwrites it with the service value stored in the tapped plan.
     */
    private String serviceValue = "";
    /**
     * Current plan choice. It is set to the first plan when a grid is built, changed by
     * onItemClick or onNumberSelection, and read by the button handler. A price of "0" is shown as
     * the free label.
     */
    private String selectedPlanName = "";
    private String selectedPlanValue = "";
    private String selectedPlanPrice = "";
    /**
     * Tab title from the stored JSON, used to build the header text.
     */
    private String tabOpened;
    /**
     * Line counts kept as strings. adjustView compares them with "0", "1" and "2". They come from
     * the stored JSON, or from the eligibility response when the screen is opened from search.
     */
    private String linesAvailed;
    private String remainingLines;
    /**
     * Set true by the stored flag or by the survey check. adjustView then shows the open-survey
     * message and disables the shifting button.
     */
    private Boolean isSurveyOpen = false;
    /**
     * A Boolean object, so null can mean not yet known. Only Boolean.TRUE lets a mobile-offer tap
     * hand over to the telephone request screen.
     */
    private Boolean requestTelephoneEligibility;
    /**
     * Earlier numbers as text. adjustView treats anything other than "" or "null" as a
     * reactivation case.
     */
    private String oldPhoneNumbers;
    /**
     * View the next picker result is written to. Each dialog method stores the field it was opened
     * from, because onTimeSet receives no view.
     */
    private MaterialTextView clicked_edit_text;
    /**
     * Date part chosen in a date picker. updateEndTime puts it in front of the time for every
     * service except parental locking.
     */
    private String picked_date;
    private final List<MobileOfferNumbers> mobile_offer_data = new ArrayList<>();
    private final List<ExtraGBPlans> plans_data = new ArrayList<>();
    /**
     * Chosen recurring days. Each entry is the day name wrapped in double quote characters, so
     * List.toString yields the bracketed, quoted form sent as dayrecusrsive.
     */
    private final List<String> selectedDaysList = new ArrayList<>();
    /**
     * Index order matches the boolean array from the day spinner: position 0 is MONDAY, 4 is
     * FRIDAY and 6 is SUNDAY.
     */
    private final String[] days_array = new String[]{"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"};
    /**
     * Numbered rows for the terms adapter, rebuilt from termsArray by initData.
     */
    private final List<TermsConditionsModal> termsModal = new ArrayList<>();
    /**
     * Starts as an empty array, so the terms card is hidden when the stored terms are missing or
     * fail to parse.
     */
    private JSONArray termsArray = new JSONArray();
    /**
     * Null until parseMobileOfferNumbers runs; after that it is true when there is no usable phone
     * number.
     */
    private Boolean noNumbers;
    /**
     * Where the screen was opened from. "Search" makes onCreateView fetch data before building the
     * form. An empty string is used when the key is absent.
     */
    private String source;
    /**
     * Overloaded. For parental locking it holds the mode, "One Time" or "Recursive". Otherwise it
     * holds the plan name or value last sent, which saveLogs records as planname.
     */
    private String planValue = "";
    /**
     * serviceValue, copied by adjustView for single-plan services and sent by the UNLIMITED_BUNDLE
     * branch.
     */
    private String serviceType = "";
    private boolean isParentalLockingInflated = false;
    /**
     * Server-format start and end of the date-range booking. The getParams of the booking request
     * fills them.
     */
    String formattedStartDate;
    String formattedEndDate;
    /**
     * Asked for an app review after successful subscriptions.
     */
    private Reviews reviews_obj;


    /**
     * Order matters. The stored JSON must be read before any view is filled, and
     * servicesSubscription runs last inside the same try. An exception in any earlier step
     * therefore leaves the activate button without a click handler. The root view is returned even
     * then, since exceptions are only recorded.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = FragmentServiceDetailBinding.inflate(inflater, container, false);
        try {
            initializations();
            getDataFromPreviousFragment();
            changeTextOfHeaderAndBackButton();
            adjustBasicView();
            // When the screen is opened from search, some values the form needs are not read from
            // the stored JSON. These services fetch them first and call adjustView from the
            // response handler; every other value, and every non-search source, builds the form at
            // once.
            if (source.equalsIgnoreCase("Search")) {
                switch (serviceValue) {
                    case "PHONE_REQUEST":
                        // The eligibility request sets the line counts and old numbers, then
                        // builds the view only on success.
                        checkEligibilityForPOTS();
                        break;
                    case "MOBILE_OFFER":
                    case "CODE_BARRING":
                        // Both services use the account's phone numbers: code barring fills its
                        // spinner with them and mobile offer its number cards.
                        getNumberPots();
                        break;
                    case "NAYATV":
                        // Replaces service_plans_array with the fetched plans before building the
                        // view.
                        checkForNayaTV();
                        break;
                    case "CUSTOMER_SHIFTING":
                        // The activate area shows a shimmer until the survey response calls
                        // adjustView, which stops it.
                        startActivateButtonShimmer();
                        getSurveyStatus();
                        break;
                    default:
                        adjustView();
                        break;
                }
            } else adjustView();
            servicesSubscription();
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
            if (parentalLockingBinding != null) {
                // Runs on every resume, including the first one after onCreateView has already
                // inflated the form. It returns the form to One Time with no days chosen.
                resetParentalLockingUI(); // Ensure UI stays in sync
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }


    private void initializations() {
        // Loader and Reviews need the context, so this must run after the fragment is attached.
        loader = new Loader(getContext());
        reviews_obj = new Reviews(getContext(), getActivity());

        // Visible by default; adjustBasicView hides it again when the service has no terms.
        binding.termsLayout.checkBoxCard.setVisibility(View.VISIBLE);
        binding.infoText.setVisibility(View.GONE);
    }

    /**
     * Reads the service JSON saved in PrefUtil. A missing required key makes getString or
     * getBoolean throw, which ends the reading at that key: fields after it keep their defaults,
     * and source may stay null.
     */
    private void getDataFromPreviousFragment() {
        //get data from the previous fragment
        try {
            // Text that is not a JSON object throws here and skips every field below.
            JSONObject serviceDetailsObj = new JSONObject(PrefUtil.getSelectedServiceDetails());
            Log.i("check_here", "getDataFromPreviousFragment: " + serviceDetailsObj);
            package_name = serviceDetailsObj.getString("package_name");
            serviceValue = serviceDetailsObj.getString("package_value");
            package_logo = serviceDetailsObj.getString("package_logo");
            package_description = serviceDetailsObj.getString("package_description");
            isAlreadyAvailed = serviceDetailsObj.getBoolean("already_availed");

            // source is optional. The empty default keeps the later comparisons with "Search" from
            // failing.
            if (serviceDetailsObj.has("source")) {
                source = serviceDetailsObj.getString("source");
            } else {
                source = "";
            }
            // Line counts and old numbers are stored only for these two services when not opened
            // from search. From search they come from the eligibility request instead. All four
            // keys are required in this case.
            if ((serviceValue.equals("PHONE_REQUEST") || serviceValue.equals("MOBILE_OFFER")) && !source.equalsIgnoreCase("Search")) {
                requestTelephoneEligibility = serviceDetailsObj.getBoolean("requestTelephoneEligibility");
                remainingLines = serviceDetailsObj.getString("remainingLinesPhone");
                linesAvailed = serviceDetailsObj.getString("linesAvailed");
                oldPhoneNumbers = serviceDetailsObj.getString("oldNumbers");
            }
            // The same numbers go into both arrays, one slot per number: one feeds the
            // mobile-offer cards, the other the code-barring spinner.
            if (serviceDetailsObj.has("numbersArray")) {
                JSONArray mobileOfferNumberJSONArr = serviceDetailsObj.getJSONArray("numbersArray");
                mobileOfferNumbersArray = new String[mobileOfferNumberJSONArr.length()];
                numbers_array = new String[mobileOfferNumberJSONArr.length()];
                for (int i = 0; i < mobileOfferNumberJSONArr.length(); i++) {
                    mobileOfferNumbersArray[i] = mobileOfferNumberJSONArr.getString(i);
                    numbers_array[i] = mobileOfferNumberJSONArr.getString(i);

                }
            }
            tabOpened = serviceDetailsObj.getString("opened_tab");
            // service_plans is a JSON array stored as text, so it is parsed separately below.
            String service_plans = serviceDetailsObj.getString("service_plans");
            // The stored survey flag is read only when not opened from search. From search,
            // getSurveyStatus sets it.
            if (serviceValue.equals("CUSTOMER_SHIFTING") && !source.equalsIgnoreCase("Search")) {
                isSurveyOpen = serviceDetailsObj.getBoolean("surveyOpenStatus");
            }
            // Each parse has its own catch, so bad plans or terms leave the other fields set. On
            // failure service_plans_array stays null and termsArray stays empty.
            try {
                service_plans_array = new JSONArray(service_plans);
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
            }

            try {
                termsArray = new JSONArray(serviceDetailsObj.getString("package_terms_conditions"));
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Casts the host to MainActivity. The header is the tab title with " Services" appended,
     * except for the "Other Services" tab. For example, a tab titled Internet gives "Internet
     * Services".
     */
    public void changeTextOfHeaderAndBackButton() {
        if (getActivity() != null) {
            if (tabOpened != null) {
                if (tabOpened.equalsIgnoreCase("Other Services"))
                    ((MainActivity) getActivity()).adjustHeader(tabOpened, true, R.color.black_to_white);
                else
                    ((MainActivity) getActivity()).adjustHeader(tabOpened + " Services", true, R.color.black_to_white);
            }
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).hideShimmer();
        }
    }

    /**
     * Fills the parts every service shares, and resets the message, the button text and the extra
     * description, so adjustView starts from a known state.
     */
    private void adjustBasicView() {
        binding.noMobileOfferNumbers.setVisibility(View.GONE);
        binding.packageDescription.setVisibility(View.VISIBLE);
        binding.btnActivate.setText(R.string.activate_now_text);
        binding.packageName.setText(package_name);
        binding.packageDescriptionAdditionalForNayatv.setVisibility(View.GONE);
        // Inter-word justification exists only from API 29, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.packageDescription.setJustificationMode(android.text.Layout.JUSTIFICATION_MODE_INTER_WORD);
            binding.packageDescriptionAdditionalForNayatv.setJustificationMode(android.text.Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        binding.packageDescription.setText(package_description);
        // The logo from the stored JSON is loaded into the header image; adjustView may later
        // replace it with a poster.
        Glide.with(getContext()).load(package_logo).into(binding.packageImage);
        // With no terms the card is hidden, and the button handler then skips the acceptance
        // check.
        if (termsArray.length() == 0) {
            binding.termsLayout.checkBoxCard.setVisibility(View.GONE);
        }
        termsConditionsWorking();
    }

    /**
     * Starts collapsed and wires the card to toggle. The two checkboxes are kept in step through
     * their change listeners.
     */
    private void termsConditionsWorking() {
        termsVisibility(false);
        initData();
        initView();
        // A tap on the card expands the list when it is hidden and collapses it otherwise.
        binding.termsLayout.checkBoxCard.setOnClickListener(v -> termsVisibility(binding.termsLayout.termsRecyclerView.getVisibility() == View.GONE));
        // A tap on the list area also collapses it.
        binding.termsLayout.termsRecyclerView.setOnClickListener(v -> termsVisibility(false));
        // Mirroring does not loop. setChecked calls the listener only when the state changes, so
        // the second setChecked finds the box already in that state and stops there.
        binding.termsLayout.termsConditionsCheckboxLess.setOnCheckedChangeListener((compoundButton, b) -> binding.termsLayout.termsConditionsCheckbox.setChecked(b));

        binding.termsLayout.termsConditionsCheckbox.setOnCheckedChangeListener((compoundButton, b) -> binding.termsLayout.termsConditionsCheckboxLess.setChecked(b));

    }

    /**
     * true expands: the terms list and the full checkbox are shown. false collapses to the short
     * checkbox. Each side copies the other box's state before it appears, so acceptance is kept
     * across toggles.
     */
    private void termsVisibility(final Boolean value) {
        if (value) {
            binding.termsLayout.termsConditionsCheckboxLess.setVisibility(View.GONE);
            binding.termsLayout.termsRecyclerView.setVisibility(View.VISIBLE);
            binding.termsLayout.termsConditionsCheckbox.setVisibility(View.VISIBLE);
            binding.termsLayout.termsConditionsCheckbox.setChecked(binding.termsLayout.termsConditionsCheckboxLess.isChecked());
            // A bold heading and an up arrow mark the expanded state; collapsing restores the
            // normal face and a down arrow.
            binding.termsLayout.termsConditionsHeading.setTypeface(Typeface.DEFAULT_BOLD);
            binding.termsLayout.termsConditionsHeading
                    .setCompoundDrawablesWithIntrinsicBounds(0,
                            0, R.drawable.ic_arrow_up, 0);
        } else {
            binding.termsLayout.termsConditionsCheckboxLess.setVisibility(View.VISIBLE);
            binding.termsLayout.termsConditionsCheckboxLess.setChecked(binding.termsLayout.termsConditionsCheckbox.isChecked());
            binding.termsLayout.termsRecyclerView.setVisibility(View.GONE);
            binding.termsLayout.termsConditionsCheckbox.setVisibility(View.GONE);
            binding.termsLayout.termsConditionsHeading.setTypeface(Typeface.DEFAULT);
            binding.termsLayout.termsConditionsHeading
                    .setCompoundDrawablesWithIntrinsicBounds(0,
                            0, R.drawable.ic_arrow_down, 0);
        }
    }

    /**
     * Numbers each term from its position; for example, the third entry is labelled "3.". Clearing
     * first keeps repeated calls from duplicating rows.
     */
    private void initData() {
        termsModal.clear();
        for (int i = 0; i < termsArray.length(); i++) {
            String index = (i + 1) + ".";
            try {
                termsModal.add(new TermsConditionsModal(index, termsArray.getString(i)));
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
            }
        }
    }

    /**
     * A one-span grid lays the terms out as a single column.
     */
    private void initView() {
        GridLayoutManager mLayoutManager =
                new GridLayoutManager(getContext(), 1);
        binding.termsLayout.termsRecyclerView.setLayoutManager(mLayoutManager);
        TermsConditionsAdapter mAdapter =
                new TermsConditionsAdapter(termsModal, this);
        binding.termsLayout.termsRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A tap on a term row collapses the list.
     */
    @Override
    public void onItemClick() {
        termsVisibility(false);
    }

    /**
     * Stops the placeholder animation over the button area once the form is ready.
     */
    private void stopActivateButtonShimmer() {
        binding.activateButtonShimmer.stopShimmer();
        binding.activateButtonShimmer.hideShimmer();
    }

    /**
     * Builds the service-specific part of the screen. It inflates ViewStubs, and a ViewStub can be
     * inflated only once, so this must not run twice for a stub-based service. It is called from
     * onCreateView, or from a single response handler when the screen is opened from search.
     */
    private void adjustView() {
        try {
            binding.packagePrice.setVisibility(View.VISIBLE);
            stopActivateButtonShimmer();
            // Already-availed services get a disabled button with its visibility left as it is;
            // otherwise the button is enabled and shown.
            if (isAlreadyAvailed) {
                binding.btnActivate.setEnabled(false);
            } else {
                binding.btnActivate.setEnabled(true);
                binding.btnActivate.setVisibility(View.VISIBLE);
            }
            // Exactly one plan, for a service outside these three plan-grid values, fixes the plan
            // here. The price label and the single-plan fallback in the button handler then need
            // no selection. Services with more plans keep selectedPlanPrice empty until a grid
            // sets it.
            if (service_plans_array.length() == 1 && !serviceValue.equalsIgnoreCase("KASPERSKY TOTAL SECURITY") && !serviceValue.equalsIgnoreCase("EXTRA_GBS") && !serviceValue.equalsIgnoreCase("MOBILE_OFFER")) {
                try {
                    // Reads the only plan: plan_value becomes planValue, and price becomes the
                    // price shown on the label.
                    JSONObject serviceObj = service_plans_array.getJSONObject(0);
                    serviceType = serviceValue;
                    planValue = serviceObj.getString("plan_value");
                    selectedPlanPrice = serviceObj.getString("price");
                } catch (Exception e) {
                    FirebaseLogs.recordException(e);
                }
            }
            // A price of "0" shows the free text; any other price shows "Rs. " plus the price, so
            // "299" gives "Rs. 299".
            if (!selectedPlanPrice.trim().equals("0")) binding.packagePrice.setText("Rs. " + selectedPlanPrice);
            else {
                binding.packagePrice.setText(R.string.free_text);
            }

            // Telephone request has three layouts: no lines left, reactivation of earlier numbers,
            // or a plain request. Each one moves the button area below the last text it shows.
            if (serviceValue.equals("PHONE_REQUEST")) {
                // remainingLines and linesAvailed must be set before this point, which is why
                // opening from search waits for the eligibility response.
                if (remainingLines.equals("0")) {
                    // Only the counts "1" and "2" set a message text. Other values show whatever
                    // text the view already holds.
                    if (linesAvailed.equals("1")) {
                        binding.noMobileOfferNumbers.setText(R.string.request_telephone_limit1);
                    } else if (linesAvailed.equals("2")) {
                        binding.noMobileOfferNumbers.setText(R.string.request_telephone_limit2);
                    }
                    binding.noMobileOfferNumbers.setVisibility(View.VISIBLE);
                    binding.btnActivate.setEnabled(false);
                    // Clone, connect and apply moves the top of the button area to the bottom of
                    // the message, with an 80 px margin. ConstraintSet.connect takes its margin in
                    // pixels.
                    ConstraintSet set = new ConstraintSet();
                    set.clone(binding.constraintLayout);
                    set.connect(binding.activateButtonShimmer.getId(), ConstraintSet.TOP, binding.noMobileOfferNumbers.getId(), ConstraintSet.BOTTOM, 80);
                    set.applyTo(binding.constraintLayout);
                } else if (!oldPhoneNumbers.isEmpty() && !oldPhoneNumbers.equalsIgnoreCase("null")) {
                    // Reactivation uses a fixed price of 50 and adds a second message in infoText,
                    // so the button area is anchored below infoText instead.
                    selectedPlanPrice = "50";
                    binding.packagePrice.setText("Rs. " + selectedPlanPrice);
                    binding.noMobileOfferNumbers.setText(getString(R.string.request_telephone_reactivation1));
                    binding.noMobileOfferNumbers.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    binding.noMobileOfferNumbers.setVisibility(View.VISIBLE);
                    binding.btnActivate.setEnabled(true);
                    binding.infoText.setText(getString(R.string.request_telephone_reactivation2));
                    binding.infoText.setVisibility(View.VISIBLE);

                    ConstraintSet set = new ConstraintSet();
                    set.clone(binding.constraintLayout);
                    set.connect(binding.activateButtonShimmer.getId(), ConstraintSet.TOP, binding.infoText.getId(), ConstraintSet.BOTTOM, 80);
                    set.applyTo(binding.constraintLayout);

                    // The header shows a reactivation poster. The service logo moves to the small
                    // image beside a padded, smaller name.
                    Glide.with(getContext()).load(R.drawable.reactivation_poster).into(binding.packageImage);
                    binding.serviceLogoSmall.setVisibility(View.VISIBLE);
                    binding.packageName.setPadding(13, 0, 0, 0);
                    Glide.with(getContext()).load(package_logo).into(binding.serviceLogoSmall);
                    binding.packageName.setTextSize(18);

                } else {
                    // Plain request: the button area goes right under the description.
                    ConstraintSet set = new ConstraintSet();
                    set.clone(binding.constraintLayout);
                    set.connect(binding.activateButtonShimmer.getId(), ConstraintSet.TOP, binding.packageDescription.getId(), ConstraintSet.BOTTOM, 80);
                    set.applyTo(binding.constraintLayout);
                }
                // Whichever layout was chosen, the button reads as a request and the price is
                // hidden.
                binding.btnActivate.setText(R.string.request_now_text);
                binding.packagePrice.setVisibility(View.GONE);

            } else if (serviceValue.equals("CODE_BARRING")) {
                binding.viewStub.setLayoutResource(R.layout.fragment_code_barring);
                // The inflate listener runs inside inflate(), so codeBarringBinding is bound and
                // initialised before inflate returns.
                binding.viewStub.setOnInflateListener((viewStub, view) -> {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(binding.constraintLayout);
                    // getInflatedId is the id given to the inflated layout, so the button area can
                    // be anchored under the new form.
                    set.connect(binding.activateButtonShimmer.getId(), ConstraintSet.TOP, binding.viewStub.getInflatedId(), ConstraintSet.BOTTOM, 80);
                    set.applyTo(binding.constraintLayout);
                    codeBarringBinding = FragmentCodeBarringBinding.bind(view);
                    initialisationsForCodeBarring();
                });
                binding.viewStub.inflate();
            }
            //In parental locking section of SERVICES
            else if (serviceValue.equals("PARENTAL_LOCKING")) {
                try {
                    binding.packagePrice.setVisibility(View.GONE);
                    // The button is enabled here even if already_availed disabled it above.
                    binding.btnActivate.setEnabled(true);

                    // Set layout to Parental Locking layout
                    binding.viewStub.setLayoutResource(R.layout.fragment_parental_locking);
                    binding.viewStub.setOnInflateListener((stub, inflatedView) -> {

                        // Adjust layout constraints
                        ConstraintSet set = new ConstraintSet();
                        set.clone(binding.constraintLayout);
                        // The terms block is anchored below the inflated locking form.
                        set.connect(binding.termsLayout.getRoot().getId(),
                                ConstraintSet.TOP, binding.viewStub.getInflatedId(),
                                ConstraintSet.BOTTOM, 80);
                        set.applyTo(binding.constraintLayout);

                        // Bind the inflated view
                        parentalLockingBinding = FragmentParentalLockingBinding.bind(inflatedView);

                        // Initialize radio buttons
                        parentalLockingBinding.oneTime.setChecked(true);
                        parentalLockingBinding.oneTime.setBackgroundResource(0);
                        parentalLockingBinding.recursive.setChecked(false);
                        parentalLockingBinding.recursive.setBackgroundResource(0);

                        // Set default UI for One Time
                        adjustViewForNonRecursiveLocking();
                        // Called after the mode is set, because initDatePickersForLocking fills
                        // the date only when planValue is "One Time".
                        initDatePickersForLocking();

                        // Time picker setup
                        parentalLockingBinding.parentalLockingRecLayout.recStartTime.setOnClickListener(v -> showTimeDialog(parentalLockingBinding.parentalLockingRecLayout.recStartTime));
                        parentalLockingBinding.parentalLockingRecLayout.recStartTime.setOnClickListener(v -> showTimeDialog(parentalLockingBinding.parentalLockingRecLayout.recStartTime));
                        // Each time field opens the same picker. onTimeSet writes into whichever
                        // field was tapped, through clicked_edit_text.
                        parentalLockingBinding.parentalLockingRecLayout.recEndTime.setOnClickListener(v -> showTimeDialog(parentalLockingBinding.parentalLockingRecLayout.recEndTime));
                        parentalLockingBinding.parentalLockingRecLayout.recEndTime.setOnClickListener(v -> showTimeDialog(parentalLockingBinding.parentalLockingRecLayout.recEndTime));

                        // Date picker setup
                        parentalLockingBinding.parentalLockingRecLayout.date.setOnClickListener(v -> showDateDialog(parentalLockingBinding.parentalLockingRecLayout.date));
                        // The date field opens a date picker limited to today or later.
                        parentalLockingBinding.parentalLockingRecLayout.date.setOnClickListener(v -> showDateDialog(parentalLockingBinding.parentalLockingRecLayout.date));

                        // Set up listeners for radio buttons
                        parentalLockingBinding.oneTime.setOnClickListener(v -> {
                            parentalLockingBinding.oneTime.setChecked(true);
                            parentalLockingBinding.oneTime.setBackgroundResource(0);

                            parentalLockingBinding.recursive.setChecked(false);
                            parentalLockingBinding.recursive.setBackgroundResource(0);

                            adjustViewForNonRecursiveLocking();
                            // Switching mode refills the default times, replacing any times
                            // already picked. In One Time mode it also resets the date to today.
                            initDatePickersForLocking();
                        });

                        parentalLockingBinding.recursive.setOnClickListener(v -> {
                            parentalLockingBinding.oneTime.setChecked(false);
                            parentalLockingBinding.oneTime.setBackgroundResource(0);

                            parentalLockingBinding.recursive.setChecked(true);
                            parentalLockingBinding.recursive.setBackgroundResource(0);

                            // Recursive mode shows the day spinner, preselecting MONDAY when no
                            // day is chosen yet.
                            adjustViewForRecursiveLocking();
                            initDatePickersForLocking();
                        });
                    });

                    // Inflate the layout
                    binding.viewStub.inflate();
                } catch (Exception e) {
                    FirebaseLogs.recordException(e);
                }
            }

            //In volume transfer section of SERVICES
            else if (serviceValue.equals("VOLUME_TRANSFER")) {
                // The transfer form has no price. validateVolumeTransferFields and the transfer
                // request read its two fields.
                binding.packagePrice.setVisibility(View.GONE);
                binding.btnActivate.setText(R.string.transfer_text);
                binding.viewStub.setLayoutResource(R.layout.volume_transfer_layout);
                binding.viewStub.setOnInflateListener((viewStub, view) -> {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(binding.constraintLayout);
                    // Terms are anchored below the transfer form.
                    set.connect(binding.termsLayout.getRoot().getId(), ConstraintSet.TOP, binding.viewStub.getInflatedId(), ConstraintSet.BOTTOM, 80);
                    set.applyTo(binding.constraintLayout);
                    volumeTransferLayoutBinding = VolumeTransferLayoutBinding.bind(view);
                });
                binding.viewStub.inflate();
            }

            //In extra gbs section of SERVICES
            else if (serviceValue.equals("EXTRA_GBS")) {
                // These four values share the plan grid built by the plan-grid builder; only its
                // anchoring and column counts differ between them.
                extraGBsAndKasperskyDataPopulation();
            } else if (serviceValue.equals("MOBILE_OFFER")) {
                extraGBsAndKasperskyDataPopulation();
            } else if (serviceValue.equals("NAYATV")) {
                extraGBsAndKasperskyDataPopulation();
            } else if (serviceValue.equals("KASPERSKY TOTAL SECURITY")) {
                extraGBsAndKasperskyDataPopulation();
            } else if (serviceValue.equalsIgnoreCase("CUSTOMER_SHIFTING")) {
                // The shifting request itself is a form on another screen. Here the button is only
                // disabled when a survey is already open.
                binding.packagePrice.setVisibility(View.GONE);
                binding.btnActivate.setText(R.string.request_shifting_text);
                if (isSurveyOpen) {
                    binding.noMobileOfferNumbers.setText(getString(R.string.survey_open_msg));
                    binding.noMobileOfferNumbers.setVisibility(View.VISIBLE);
                    binding.btnActivate.setEnabled(false);
                }
            }
            //In Audiocon section of SERVICES
            else if (serviceValue.equals("AUDIOCON")) {
                // Date-range booking form with a start and an end date-time field.
                binding.viewStub.setLayoutResource(R.layout.audiocon_date_selection_layout);
                binding.viewStub.setOnInflateListener((viewStub, view) -> {
                    // Bound first, because the defaults below are written into its fields.
                    audioconDateSelectionLayoutBinding = AudioconDateSelectionLayoutBinding.bind(view);
                    ConstraintSet set = new ConstraintSet();
                    set.clone(binding.constraintLayout);
                    set.connect(binding.termsLayout.getRoot().getId(), ConstraintSet.TOP, binding.viewStub.getInflatedId(), ConstraintSet.BOTTOM, 80);
                    set.applyTo(binding.constraintLayout);
                    // This is the same pattern the booking request's getParams parses, so the
                    // default texts can be sent unchanged.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US);
                    Calendar calendar = Calendar.getInstance();
                    // Defaults to the next half-hour slot. Before minute 30 the start moves to :30
                    // of this hour; otherwise it moves to :00 of the next hour. For example, 10:10
                    // gives a 10:30 AM start and 10:45 gives 11:00 AM.
                    if (calendar.get(Calendar.MINUTE) < 30) {
                        calendar.set(Calendar.MINUTE, 30);
                    } else {
                        // Adding an hour also rolls the date, so at 11:45 PM the start falls on
                        // the next day.
                        calendar.add(Calendar.HOUR_OF_DAY, 1);
                        calendar.set(Calendar.MINUTE, 0);
                    }
                    String defaultStartValue = formatter.format(calendar.getTime());
                    audioconDateSelectionLayoutBinding.audioconDatetime.setText(defaultStartValue);
                    // The end is the start plus 30 minutes on the same Calendar, so 10:30 AM gives
                    // an 11:00 AM end.
                    calendar.add(Calendar.MINUTE, 30);
                    String defaultEndValue = formatter.format(calendar.getTime());
                    audioconDateSelectionLayoutBinding.audioconDatetimeEnd.setText(defaultEndValue);
                    // Field taps are wired only after the default texts are filled.
                    dateTimePickersOnTouchListeners();
                });
                binding.viewStub.inflate();
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }

    /**
     * Returns the form to One Time with no days chosen. It changes planValue but not the time or
     * date fields, which keep their text.
     */
    private void resetParentalLockingUI() {
        if (parentalLockingBinding != null) {
            Log.i("init", "resetParentalLockingUI: coming ");
            // Reset radio buttons to "One Time"
            parentalLockingBinding.oneTime.setChecked(true);
            parentalLockingBinding.recursive.setChecked(false);
            parentalLockingBinding.oneTime.setBackgroundResource(0);
            parentalLockingBinding.recursive.setBackgroundResource(0);

            // Clear any selected recursive days to prevent issues
            selectedDaysList.clear();

            // Adjust views to reflect non-recursive mode
            adjustViewForNonRecursiveLocking();
        }
    }

    /**
     * Fills the number spinner when numbers are known, selects the first barring option, and wires
     * the four options so exactly one is checked and outlined at a time. applyBarring later maps
     * the checked one to an action code.
     */
    public void initialisationsForCodeBarring() {
        if (numbers_array != null) {
            initSpinnerForCodeBarring(numbers_array);
        }
        codeBarringBinding.option1.setChecked(true);
        codeBarringBinding.option2.setChecked(false);
        codeBarringBinding.option3.setChecked(false);
        codeBarringBinding.option4.setChecked(false);
        codeBarringBinding.option1.setBackgroundResource(R.drawable.orange_border_radio);
        codeBarringBinding.option2.setBackgroundResource(0);
        codeBarringBinding.option3.setBackgroundResource(0);
        codeBarringBinding.option4.setBackgroundResource(0);
        // Each listener writes all four states, so a tap on any option unchecks and removes the
        // outline from the other three.
        codeBarringBinding.option1.setOnClickListener(v -> {
            codeBarringBinding.option1.setChecked(true);
            codeBarringBinding.option2.setChecked(false);
            codeBarringBinding.option3.setChecked(false);
            codeBarringBinding.option4.setChecked(false);
            codeBarringBinding.option1.setBackgroundResource(R.drawable.orange_border_radio);
            codeBarringBinding.option2.setBackgroundResource(0);
            codeBarringBinding.option3.setBackgroundResource(0);
            codeBarringBinding.option4.setBackgroundResource(0);
        });
        codeBarringBinding.option2.setOnClickListener(v -> {
            codeBarringBinding.option1.setChecked(false);
            codeBarringBinding.option2.setChecked(true);
            codeBarringBinding.option3.setChecked(false);
            codeBarringBinding.option4.setChecked(false);
            codeBarringBinding.option2.setBackgroundResource(R.drawable.orange_border_radio);
            codeBarringBinding.option1.setBackgroundResource(0);
            codeBarringBinding.option3.setBackgroundResource(0);
            codeBarringBinding.option4.setBackgroundResource(0);
        });
        codeBarringBinding.option3.setOnClickListener(v -> {
            codeBarringBinding.option1.setChecked(false);
            codeBarringBinding.option2.setChecked(false);
            codeBarringBinding.option3.setChecked(true);
            codeBarringBinding.option4.setChecked(false);
            codeBarringBinding.option3.setBackgroundResource(R.drawable.orange_border_radio);
            codeBarringBinding.option2.setBackgroundResource(0);
            codeBarringBinding.option1.setBackgroundResource(0);
            codeBarringBinding.option4.setBackgroundResource(0);
        });
        codeBarringBinding.option4.setOnClickListener(v -> {
            codeBarringBinding.option1.setChecked(false);
            codeBarringBinding.option2.setChecked(false);
            codeBarringBinding.option3.setChecked(false);
            codeBarringBinding.option4.setChecked(true);
            codeBarringBinding.option4.setBackgroundResource(R.drawable.orange_border_radio);
            codeBarringBinding.option2.setBackgroundResource(0);
            codeBarringBinding.option3.setBackgroundResource(0);
            codeBarringBinding.option1.setBackgroundResource(0);
        });
        // Opens the change-code dialog for the number now held in selectedPhoneNumber.
        codeBarringBinding.changeCodeButton.setOnClickListener(v -> createPopup());
    }

    /**
     * The parameter shadows the field, so the listener indexes the array passed in. A Spinner
     * reports its initial position once laid out, which sets selectedPhoneNumber to the first
     * number without any tap. With a null array no adapter is set, so no selection is ever
     * reported.
     */
    public void initSpinnerForCodeBarring(String[] numbers_array) {
        if (numbers_array != null) {
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(getActivity(), R.layout.spinner_dropdown_item, numbers_array);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_checked);
            codeBarringBinding.telephoneSpinner.setAdapter(adapter);
        }
        codeBarringBinding.telephoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                Log.v("item", (String) parent.getItemAtPosition(position));
                selectedPhoneNumber = numbers_array[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
    }

    /**
     * Dialog for changing the barring code. The local binding shadows the fragment's field, so
     * inside this method binding means the dialog's views, not the screen's.
     */
    private void createPopup() {
        // A plain Dialog, full width, wrapped height and centred.
        Dialog dialog = new Dialog(getContext());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        ChangeCodeBarringDialogBinding binding = ChangeCodeBarringDialogBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        // The label names the number currently selected in the spinner.
        binding.changeCodeLabel.setText("Enter new code for " + selectedPhoneNumber);
        binding.code.requestFocus();
        dialog.show();
        binding.code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears the error once exactly four characters are typed. Other lengths are left
                // to the OK check.
                if (binding.code.getText().length() == 4) {
                    binding.code.setError(null);

                }
            }
        });
        binding.cancelButton.setOnClickListener(v -> dialog.dismiss());
        binding.okayButton.setOnClickListener(v -> {
            // The change-code action is set before validation. It is also the action saveLogs
            // records for this request.
            selectedAction = "CHNGCBCOD";

            // Anything but exactly four characters keeps the dialog open with an error; "123" and
            // "12345" are both rejected.
            if (binding.code.getText().toString().length() != 4) {
                binding.code.setError("Please enter a four digit code");
                return;
            } else {
                // The dialog closes before the request, so the result appears in a separate
                // CustomDialog.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // The loader stays up until the response or error handler hides it.
                loader.show();
                // Response handling repeated in the other requests of this class. responsetype
                // "success" shows the server message. The message "Invalid Credentials" shows the
                // session toast, expires the token and returns. Any other message becomes a
                // warning. A parse failure or a Volley error shows an error dialog.
                StringRequest stringReq = new StringRequest(
                        Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.code_barring_api), response -> {

                    try {
                        loader.hide();
                        Log.i("RESPONSE", "RES code baring" + response);
                        JSONObject jsonobject = new JSONObject(response);
                        if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {
                            CustomDialog.showDialog(getContext(), "success", jsonobject.getString("message").trim(), "Okay", null, null, null, false);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            binding.code.setText("");
                            // saveLogs' first argument is "success" whenever a response arrived,
                            // even a rejected one, and "failure" only for Volley errors. The
                            // second argument carries the server's outcome.
                            saveLogs("success", jsonobject.getString("responsetype").trim(), jsonobject.getString("message").trim());
                        } else {
                            if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                saveLogs("success", "failure", jsonobject.getString("message"));
                                // Returning here skips the warning dialog and the failure log
                                // below.
                                new TokenExpiration(getContext()).expireToken(false);
                                return;
                            }
                            CustomDialog.showDialog(getContext(), "warning", jsonobject.getString("message"), "Okay", null, null, null, false);
                            binding.code.setText("");
                            saveLogs("success", "failure", jsonobject.getString("message"));
                        }

                    } catch (Exception e) {
                        loader.hide();
                        FirebaseLogs.recordException(e);
                        CustomDialog.showDialog(getContext(), "error", getString(R.string.request_telephone_error7), "Okay", null, null, null, false);
                        binding.code.setText("");
                        saveLogs("success", "failure", e.toString());
                    }
                }, error -> {
                    CustomDialog.showDialog(getContext(), "error", getString(R.string.request_telephone_error7), "Okay", null, null, null, false);
                    loader.hide();
                    FirebaseLogs.recordException(error);
                    binding.code.setText("");
                    saveLogs("failure", "failure", error.toString());
                }) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        // Credential values are trimmed; the phone number is sent as held.
                        params.put("userid", PrefUtil.getUserID().trim());
                        params.put("action", selectedAction);
                        params.put("phoneno", selectedPhoneNumber);
                        params.put("sessionid", PrefUtil.getSessionId().trim());
                        params.put("token", PrefUtil.getToken().trim());
                        params.put("platform", PrefUtil.getPlatform().trim());
                        params.put("cbc", binding.code.getText().toString().trim());
                        return params;
                    }
                };
                // 100-second initial timeout with Volley's default retry count and backoff
                // multiplier. The other requests here use the same policy, except the transfer and
                // booking calls, which allow longer.
                stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                // Without a context the request is not queued at all. The tag lets onDestroyView
                // cancel it.
                if (getContext() != null) {
                    if (requestQueue == null) {
                        requestQueue = Volley.newRequestQueue(getContext());
                    }
                    stringReq.setTag("ServicesDetailsFragmentAPICall");
                    requestQueue.add(stringReq);
                }
            }
        });
    }

    /**
     * planValue doubles as the mode flag that the button handler and saveLogs read.
     */
    public void adjustViewForNonRecursiveLocking() {
        planValue = "One Time";
        parentalLockingBinding.parentalLockingRecLayout.daySpinner.setVisibility(View.GONE);
        parentalLockingBinding.parentalLockingRecLayout.chooseDayOrDate.setText(R.string.choose_date_text);
        parentalLockingBinding.parentalLockingRecLayout.date.setVisibility(View.VISIBLE);
    }

    /**
     * Recursive mode replaces the date field with the day spinner.
     */
    public void adjustViewForRecursiveLocking() {
        planValue = "Recursive";
        parentalLockingBinding.parentalLockingRecLayout.date.setVisibility(View.GONE);
        parentalLockingBinding.parentalLockingRecLayout.daySpinner.setVisibility(View.VISIBLE);
        initializeDaysSpinner();
        parentalLockingBinding.parentalLockingRecLayout.chooseDayOrDate.setText(R.string.choose_day_text);
    }


    /**
     * Default times: the start is the next full hour unless the clock is already on one, and the
     * end is one hour later. For example, 10:15 gives 11:00 AM to 12:00 PM, and 10:00 gives 10:00
     * AM to 11:00 AM. In One Time mode the date field is first set to today.
     */
    public void initDatePickersForLocking() {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
            Calendar calendar = Calendar.getInstance();
            if (planValue.equalsIgnoreCase("One Time")) {
                SimpleDateFormat formatterOnlyDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                parentalLockingBinding.parentalLockingRecLayout.date.setText(formatterOnlyDate.format(calendar.getTime()));
            }
            // Any minute above 0 rounds up. Seconds are ignored, since the format shows only hours
            // and minutes.
            if (calendar.get(Calendar.MINUTE) > 0) {
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                calendar.set(Calendar.MINUTE, 0);
            }
            String defaultStartValue = formatter.format(calendar.getTime());
            parentalLockingBinding.parentalLockingRecLayout.recStartTime.setText(defaultStartValue);

            calendar.add(Calendar.HOUR_OF_DAY, 1);
            String defaultEndValue = formatter.format(calendar.getTime());
            parentalLockingBinding.parentalLockingRecLayout.recEndTime.setText(defaultEndValue);

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }

    /**
     * Binds the seven days to the multi-select spinner and restores the ticks from
     * selectedDaysList. Its entries are quoted, so each day name is quoted before the lookup. With
     * nothing chosen, MONDAY is ticked and stored, so a fresh recurring form starts with one day.
     */
    public void initializeDaysSpinner() {
        parentalLockingBinding.parentalLockingRecLayout.daySpinner.setVisibility(View.VISIBLE);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(getActivity(), R.layout.spinner_dropdown_item, days_array);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_checked);
        // The listener is passed along with the adapter, so later ticks flow into
        // onSelectedListener.
        parentalLockingBinding.parentalLockingRecLayout.daySpinner.setAdapter(adapter, false, onSelectedListener);
        boolean[] selected = new boolean[adapter.getCount()];
        if (selectedDaysList.isEmpty()) {
            selected[0] = true;
            selectedDaysList.add("\"" + days_array[0] + "\"");
        } else {
            for (int i = 0; i < days_array.length; i++) {
                if (selectedDaysList.contains("\"" + days_array[i] + "\"")) {
                    selected[i] = true;
                }
            }
        }
        for (String day : selectedDaysList) {
            Log.i("bugfix", "Selected day: " + day);
        }
        // Pushes the restored ticks to the spinner after its adapter is set.
        parentalLockingBinding.parentalLockingRecLayout.daySpinner.setSelected(selected);
    }

    /**
     * Time picker for the parental-locking fields. An interval of 59 minutes leaves 0 and 59 as
     * the only multiples within an hour, so picked times land on the hour or one minute before the
     * next hour.
     */
    private void showTimeDialog(MaterialTextView clicked_edit_text) {
        this.clicked_edit_text = clicked_edit_text;
        Calendar currentTime = Calendar.getInstance();
        // Opens at the current hour and minute. false selects 12-hour mode, matching the hh:mm a
        // text the fields hold.
        TimePickerDialog tpd = TimePickerDialog.newInstance(this, currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), false);
        tpd.setThemeDark(false);
        tpd.setTimeInterval(1, 59, 60);
        tpd.setOnCancelListener(dialog -> Log.d("TimePicker", "Dialog was cancelled"));
        tpd.show(getParentFragmentManager(), "Timepickerdialog");
    }

    /**
     * Date picker for the one-time lock. The callback writes dd-MM-yyyy into the field it was
     * opened from.
     */
    private void showDateDialog(MaterialTextView clicked_edit_text) {
        Calendar myCalendar = Calendar.getInstance();
        this.clicked_edit_text = clicked_edit_text;
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            sdf.format(myCalendar.getTime());
            // The assignment inside setText also stores the same text in picked_date.
            clicked_edit_text.setText(picked_date = sdf.format(myCalendar.getTime()));
        };
        DatePickerDialog dialog = new DatePickerDialog(getContext(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before now, so earlier days cannot be chosen.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    /**
     * Plan-grid builder used by four services. It inflates the plan stub, whose listener runs
     * during inflate and fills plans_array and numbers_array from service_plans_array. It then
     * preselects the first plan and sets the extra description for the plan-alias service. For
     * MOBILE_OFFER it also inflates the number stub.
     */
    public void extraGBsAndKasperskyDataPopulation() {
        try {

            // The layout is set before inflate; the listener below runs during the inflate call.
            binding.planSelectionViewStub.setLayoutResource(R.layout.plan_selection_layout);
            binding.planSelectionViewStub.setOnInflateListener((viewStub, view) -> {
                try {
                    // Anchoring differs by service. Mobile offer stacks the number form, the plans
                    // and then the terms, with 50 px gaps. The plan-alias service puts its extra
                    // description between plans and terms. The others put the terms right under
                    // the plans.
                    if (serviceValue.equals("MOBILE_OFFER")) {
                        ConstraintSet set = new ConstraintSet();
                        set.clone(binding.constraintLayout);
                        set.connect(binding.planSelectionViewStub.getInflatedId(), ConstraintSet.TOP, binding.viewStub.getInflatedId(), ConstraintSet.BOTTOM, 50);
                        set.connect(binding.termsLayout.getRoot().getId(), ConstraintSet.TOP,
                                binding.planSelectionViewStub.getInflatedId(), ConstraintSet.BOTTOM, 50);
                        set.applyTo(binding.constraintLayout);
                    } else if (serviceValue.equals("NAYATV")) {
                        ConstraintSet set = new ConstraintSet();
                        set.clone(binding.constraintLayout);
                        set.connect(binding.packageDescriptionAdditionalForNayatv.getId(), ConstraintSet.TOP, binding.planSelectionViewStub.getInflatedId(), ConstraintSet.BOTTOM, 80);
                        set.connect(binding.termsLayout.getRoot().getId(), ConstraintSet.TOP,
                                binding.packageDescriptionAdditionalForNayatv.getId(), ConstraintSet.BOTTOM, 80);
                        set.applyTo(binding.constraintLayout);
                    } else {
                        ConstraintSet set = new ConstraintSet();
                        set.clone(binding.constraintLayout);
                        set.connect(binding.termsLayout.getRoot().getId(), ConstraintSet.TOP, binding.planSelectionViewStub.getInflatedId(), ConstraintSet.BOTTOM, 80);
                        set.applyTo(binding.constraintLayout);
                    }

                    planSelectionLayoutBinding = PlanSelectionLayoutBinding.bind(view);
                    // Both arrays are sized to the plan count; numbers_array is reused here for
                    // plan values.
                    plans_array = new ExtraGBPlans[service_plans_array.length()];
                    numbers_array = new String[service_plans_array.length()];
                    for (int i = 0; i < service_plans_array.length(); i++) {
                        JSONObject jsonObject = service_plans_array.getJSONObject(i);
                        // Only the plan-alias service reads planAlias. A missing key throws, and
                        // the catch leaves the grid unbuilt.
                        if (serviceValue.equalsIgnoreCase("NAYATV")) {
                            planAlias = jsonObject.getString("planAlias");
                        }
                        numbers_array[i] = jsonObject.getString("plan_value");
                        // Each plan becomes an ExtraGBPlans holding name, value, price, the
                        // service value and the alias.
                        plans_array[i] = new ExtraGBPlans(jsonObject.getString("plan_name"), jsonObject.getString("plan_value"), jsonObject.getString("price"), serviceValue, planAlias);
                    }
                    // Grid data is copied before the grid is created.
                    initPlansData();
                    // Column counts by case, in order: 3 and 4 for the first two cases, and for
                    // the third case 2 when several plans exist, else 1. MOBILE_OFFER gets no grid
                    // here; its grid is built after the subscribed offers load.
                    switch (serviceValue) {
                        case "KASPERSKY TOTAL SECURITY":
                            initPlansView(3);
                            break;
                        case "EXTRA_GBS":
                            initPlansView(4);
                            break;
                        case "NAYATV":
                            // If we have more than 1 option, create grid view
                            if (plans_data.size() > 1) {
                                initPlansView(2);
                            } else {
                                initPlansView(1);
                            }
                            break;
                    }
                } catch (Exception e) {
                    FirebaseLogs.recordException(e);
                }
            });
            // After this call the plan binding exists, which the mobile-offer code below relies
            // on.
            binding.planSelectionViewStub.inflate();
            Log.i("SERVICE_DETAIL", "DATA HERE IS " + service_plans_array);
            // The first plan is the default choice, so the button can submit without a tap on the
            // grid.
            if (service_plans_array.length() > 0) {
                selectedPlanValue = service_plans_array.getJSONObject(0).getString("plan_value");
                selectedPlanName = service_plans_array.getJSONObject(0).getString("plan_name");
                selectedPlanPrice = service_plans_array.getJSONObject(0).getString("price");
            } else {
                Log.i("SERVICES", "Service plans array is empty");
            }

            // The extra description follows the default plan's name; onItemClick changes it as
            // other plans are tapped.
            if (serviceValue.equalsIgnoreCase("NAYATV")) {
                Log.i("SERVICES", "IN NAYATV CHECK" + selectedPlanName);
                binding.packageDescriptionAdditionalForNayatv.setVisibility(View.VISIBLE);
                if (selectedPlanName.equalsIgnoreCase("Nayatv Premium")) {
                    binding.packageDescriptionAdditionalForNayatv.setText(R.string.nayatv_desc_premium);
                } else if (selectedPlanName.equalsIgnoreCase("Nayatv Plus")) {
                    binding.packageDescriptionAdditionalForNayatv.setText(R.string.nayatv_desc_plus);
                } else if (selectedPlanName.equalsIgnoreCase("VOD")) {
                    binding.packageDescriptionAdditionalForNayatv.setText(R.string.nayatv_desc_vod);
                } else if (selectedPlanName.equalsIgnoreCase("LIVE_STREAMING")) {
                    binding.packageDescriptionAdditionalForNayatv.setText(R.string.nayatv_desc_live);
                }
            } else if (serviceValue.equals("MOBILE_OFFER")) {
                // The number stub is inflated after the plan stub because showMobileOfferShimmer
                // touches planSelectionLayoutBinding, which exists only once the plan stub is
                // bound.
                binding.viewStub.setLayoutResource(R.layout.mobile_offer_number_selection_layout);
                binding.viewStub.setOnInflateListener((viewStub, view) -> {
                    try {
                        mobileOfferNumberSelectionLayoutBinding = MobileOfferNumberSelectionLayoutBinding.bind(view);
                        mobileOfferNumberSelectionLayoutBinding.chooseMobileOfferMinutes.setVisibility(View.VISIBLE);
                        // The placeholders stay until the subscribed offers arrive or the
                        // no-number layout hides them.
                        showMobileOfferShimmer();
                        mobileOfferNumberSelectionLayoutBinding.mobileOfferNoCards.setVisibility(View.VISIBLE);
                        // With no plans, getJSONObject(0) throws here, and the catch stops before
                        // any numbers are parsed.
                        selectedPlanPrice = service_plans_array.getJSONObject(0).getString("price");
                        parseMobileOfferNumbers();
                    } catch (Exception e) {
                        FirebaseLogs.recordException(e);
                    }
                });
                binding.viewStub.inflate();
            }
            // Same price rule as in adjustView: "0" shows the free label, any other value shows
            // "Rs. " plus the price.
            if (!selectedPlanPrice.trim().equals("0")) {
                binding.packagePrice.setText("Rs. " + selectedPlanPrice);
            } else {
                binding.packagePrice.setText(R.string.free_label);
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }

    /**
     * Replaces the adapter's list contents with plans_array. Clearing first lets the grid be
     * rebuilt after filtering.
     */
    private void initPlansData() {
        plans_data.clear();
        Collections.addAll(plans_data, plans_array);
    }

    /**
     * A new adapter over plans_data is set on each call, laid out in span_count columns.
     * GridLayoutManager rejects counts below 1.
     */
    private void initPlansView(final int span_count) {
        GridLayoutManager mLayoutManager =
                new GridLayoutManager(getContext(), span_count);
        planSelectionLayoutBinding.recyclerView3.setLayoutManager(mLayoutManager);
        ExtraGBPlansAdapter mAdapter =
                new ExtraGBPlansAdapter(plans_data, this);
        planSelectionLayoutBinding.recyclerView3.setAdapter(mAdapter);
    }

    /**
     * Placeholders for both the number cards and the plan area while the subscribed offers load.
     */
    private void showMobileOfferShimmer() {
        mobileOfferNumberSelectionLayoutBinding.mobileOfferNoShimmer.setVisibility(View.VISIBLE);
        planSelectionLayoutBinding.mobileOfferMinutesShimmer.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses between the no-number layout and the number cards. It runs when the number stub
     * inflates, after a successful eligibility response, and after a successful mobile-offer
     * subscription. Each time numbers exist it fetches the subscribed offers again.
     */
    public void parseMobileOfferNumbers() {
        mobileOfferNumberSelectionLayoutBinding.mobileOfferNoCards.setVisibility(View.VISIBLE);
        noNumbers = true;
        // A usable list needs at least one entry whose first item is not empty. The single empty
        // entry left by changeViewOfMobileOfferNoNumbers fails this test.
        if (mobileOfferNumbersArray != null && mobileOfferNumbersArray.length != 0 && !Objects.equals(mobileOfferNumbersArray[0], "")) {
            noNumbers = false;
        }
        if (noNumbers) {
            changeViewOfMobileOfferNoNumbers();
            // The terms card is hidden, so the button handler skips the acceptance check for this
            // layout.
            binding.termsLayout.checkBoxCard.setVisibility(View.GONE);
            mobileOfferNumberSelectionLayoutBinding.mobileOfferNoCards.setVisibility(View.GONE);
            binding.packageDescription.setPadding(0, 0, 0, 0);
            // requestTelephoneEligibility is a Boolean read from the stored JSON or from
            // checkEligibilityForPOTS; while that request is pending it is null and counts as not
            // eligible. The button ends enabled in both branches. With no numbers and no
            // eligibility, a tap does nothing in the click handler.
            if (Boolean.TRUE.equals(requestTelephoneEligibility)) {
                binding.noMobileOfferNumbers.setText(R.string.you_don_t_have_any_telephone_line_you_can_initiate_the_request_for_telephone_label);
                binding.btnActivate.setEnabled(true);
                binding.btnActivate.setText(R.string.proceed_text);
                ConstraintSet set = new ConstraintSet();
                set.clone(binding.constraintLayout);
                set.connect(binding.activateButtonShimmer.getId(), ConstraintSet.TOP, binding.noMobileOfferNumbers.getId(), ConstraintSet.BOTTOM, 80);
                set.applyTo(binding.constraintLayout);
            } else {
                binding.noMobileOfferNumbers.setText(R.string.you_don_t_have_any_telephone_line_text);
                binding.btnActivate.setEnabled(true);
            }
        } else {
            // Numbers exist: the first one is preselected, and the cards wait for the subscribed
            // offers before the grid is drawn.
            binding.noMobileOfferNumbers.setVisibility(View.GONE);
            binding.btnActivate.setEnabled(true);
            try {
                // One card per number, in the order received.
                mobile_offer_array = new MobileOfferNumbers[mobileOfferNumbersArray.length];
                selectedPhoneNumber = mobileOfferNumbersArray[0];
                for (int i = 0; i < mobileOfferNumbersArray.length; i++) {
                    mobile_offer_array[i] = new MobileOfferNumbers(mobileOfferNumbersArray[i]);
                }
                initMobileOfferData();
                // The number grid and the plan list are both drawn from this response.
                getMobileOfferSubscribedPlans();
            } catch (Exception e) {
                // Any failure here falls back to the no-number layout with an error message and
                // dialog.
                binding.noMobileOfferNumbers.setText(R.string.error_getting_numbers_for_mobile_offer_text);
                changeViewOfMobileOfferNoNumbers();
                CustomDialog.showDialog(getContext(), "error", "Error getting numbers for mobile offer.", "Okay", null, null, null, false);
                FirebaseLogs.recordException(e);
            }
        }
    }

    /**
     * Marks the screen as having no numbers. The array becomes one empty string, so later checks
     * see no numbers. The button is disabled, and the plan chooser and both shimmers are hidden.
     */
    private void changeViewOfMobileOfferNoNumbers() {
        mobileOfferNumbersArray = new String[1];
        mobileOfferNumbersArray[0] = "";
        binding.btnActivate.setEnabled(false);
        binding.noMobileOfferNumbers.setVisibility(View.VISIBLE);
        mobileOfferNumberSelectionLayoutBinding.chooseMobileOfferMinutes.setVisibility(View.GONE);
        hideMobileOfferShimmer();
    }

    /**
     * Hides both placeholders shown by showMobileOfferShimmer.
     */
    private void hideMobileOfferShimmer() {
        mobileOfferNumberSelectionLayoutBinding.mobileOfferNoShimmer.setVisibility(View.GONE);
        planSelectionLayoutBinding.mobileOfferMinutesShimmer.setVisibility(View.GONE);
    }

    /**
     * Starts the placeholder animation over the button area; adjustView stops it.
     */
    private void startActivateButtonShimmer() {
        binding.activateButtonShimmer.showShimmer(true);
    }

    /**
     * Survey check for customer shifting opened from search. responsetype "success" means a survey
     * is open; every other outcome except session expiry counts as closed. Each of those paths
     * calls adjustView, which also stops the button shimmer; session expiry returns without
     * building the view.
     */
    private void getSurveyStatus() {
        StringRequest stringReq = new StringRequest(
                Request.Method.POST, getString(R.string.node_path) + getString(R.string.customer_shifting_api_new), response -> {
            try {
                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {
                    isSurveyOpen = true;
                    adjustView();
                } else {
                    if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    isSurveyOpen = false;
                    adjustView();
                }
            } catch (Exception e) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showSnackBar(getContext(), "Error getting survey status", "error");
                }
                isSurveyOpen = false;
                adjustView();
                Log.i("history_error", e.toString());
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            isSurveyOpen = false;
            adjustView();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Error getting survey status", "error");
            }
            Log.i("Volley Response", "error 3" + error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("calltype", "getSurveyStatus");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };
        stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringReq.setTag("ServicesDetailsFragmentAPICall");
            requestQueue.add(stringReq);
        }

    }

    /**
     * Plan fetch for the plan-alias service opened from search. Each plan's PLANNAME, SERVICETYPE,
     * AMOUNT and PLAN_ALIAS become plan_name, plan_value, price and planAlias, the keys the
     * plan-grid builder reads, and adjustView then builds the grid. On any failure adjustView is
     * not called, so the form stays unbuilt.
     */
    public void checkForNayaTV() {
        StringRequest stringReq = new StringRequest(
                Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.nayatv_api), response -> {
            try {

                Log.i("naya_tv_check", response);
                Log.i("here", "checkForNayaTV: " + response);
                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {

                    JSONArray plans = jsonobject.getJSONObject("data").getJSONArray("plans");

                    // Starts a new array, so the stored plans are replaced rather than merged.
                    service_plans_array = new JSONArray();
                    for (int i = 0; i < plans.length(); i++) {
                        JSONObject obj = new JSONObject();
                        obj.put("plan_name", plans.getJSONObject(i).getString("PLANNAME"));
                        obj.put("plan_value", plans.getJSONObject(i).getString("SERVICETYPE"));
                        obj.put("price", plans.getJSONObject(i).getString("AMOUNT"));
                        obj.put("planAlias", plans.getJSONObject(i).getString("PLAN_ALIAS"));
                        service_plans_array.put(obj);
                        // Fetched plans are offered as available. With an empty list the stored
                        // flag is kept.
                        isAlreadyAvailed = false;

                    }
                    adjustView();
                } else {
                    // A session error expires the token; any other rejection is not reported to
                    // the user.
                    if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        new TokenExpiration(getContext()).expireToken(false);
                    }
                }
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
            }
        }, error -> FirebaseLogs.recordException(error)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("call_type", "GET_SERVICE_PLANS");
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };
        stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringReq.setTag("ServicesDetailsFragmentAPICall");
            requestQueue.add(stringReq);
        }
    }


    /**
     * On success it fills the line counts and earlier numbers that the telephone-request and
     * mobile-offer views need, then builds the view, or for MOBILE_OFFER refreshes the number
     * section. Every failure sets eligibility to false
     * without calling adjustView.
     */
    public void checkEligibilityForPOTS() {

        StringRequest stringReq = new StringRequest(
                Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.check_eligibility_new), response -> {

            try {
                Log.i("RESPONSE POTS", "RES Pots services details" + response);
                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {
                    requestTelephoneEligibility = true;
                    JSONObject dataObj = jsonobject.getJSONObject("data");
                    // Values are trimmed because adjustView compares them exactly with "0", "1",
                    // "2" and "null".
                    remainingLines = dataObj.getString("REMAINING").trim();
                    linesAvailed = dataObj.getString("LINESAVAILED").trim();
                    oldPhoneNumbers = dataObj.getString("OLDNO").trim();
                    // For MOBILE_OFFER the view is already built, so only the number section is
                    // refreshed; its ViewStubs cannot be inflated again.
                    if (serviceValue.equals("MOBILE_OFFER")) {
                        parseMobileOfferNumbers();
                    } else {
                        adjustView();
                    }
                } else {
                    if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    requestTelephoneEligibility = false;
                }

            } catch (Exception e) {
                requestTelephoneEligibility = false;
                FirebaseLogs.recordException(e);
            }
        }, error -> {
            requestTelephoneEligibility = false;
            FirebaseLogs.recordException(error);
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("calltype", "CHECKFEASIBILITY");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };


        stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringReq.setTag("ServicesDetailsFragmentAPICall");
            requestQueue.add(stringReq);
        }
    }

    /**
     * Both number arrays are filled with PHONENO values. When no numbers come back for
     * MOBILE_OFFER, eligibility is also fetched; adjustView runs right away here and the number
     * section is refreshed if that eligibility request succeeds.
     */
    public void getNumberPots() {
        StringRequest stringReq = new StringRequest(
                Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.pots_numbers_api), response -> {

            try {
                Log.i("get_pots", "get_pots_response in services details: " + response);
                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {

                    JSONArray dataArray = jsonobject.getJSONArray("data");
                    // An empty list keeps the arrays as they were, so numbers from the stored
                    // JSON, if any, still feed the form.
                    if (dataArray.length() > 0) {
                        // Each entry's PHONENO fills the same slot in both arrays, so two entries
                        // give two numbers.
                        mobileOfferNumbersArray = new String[dataArray.length()];
                        numbers_array = new String[dataArray.length()];
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jObj = dataArray.getJSONObject(i);
                            mobileOfferNumbersArray[i] = jObj.getString("PHONENO");
                            numbers_array[i] = jObj.getString("PHONENO");
                        }
                    } else {
                        //No number found
                        if (serviceValue.equals("MOBILE_OFFER")) {
                            checkEligibilityForPOTS();
                        }
                    }
                    // Runs after the arrays are filled, since the code-barring spinner and the
                    // number cards read them while their stubs inflate.
                    adjustView();
                } else {
                    if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    // A rejected request shows a snack bar and leaves the form unbuilt.
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Error getting mobile numbers", "error");
                    }
                }


            } catch (Exception e) {
                // Parse errors show the same snack bar and also leave the form unbuilt.
                Log.i("history_error", e.toString());
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showSnackBar(getContext(), "Error getting mobile numbers", "error");
                }
                FirebaseLogs.recordException(e);
            }

        }, error -> {
            Log.i("Volley Response", "error 2" + error);
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Error getting mobile numbers", "error");
            }


        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("servicetype", "POTS");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };
        stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringReq.setTag("ServicesDetailsFragmentAPICall");
            requestQueue.add(stringReq);
        }
    }

    /**
     * The card adapter holds mobile_offer_data, so the list is refilled in place rather than
     * replaced.
     */
    private void initMobileOfferData() {
        mobile_offer_data.clear();
        mobile_offer_data.addAll(Arrays.asList(mobile_offer_array));
    }

    /**
     * Loads the offers each number already has. Each returned APARTY is matched case-insensitively
     * to a card, and its OFFER_NAME is stored there; unmatched entries are ignored. The first
     * card's offer then drives the default plan list, which leaves out the plan equal to that
     * offer. For example, plans A, B and C with A subscribed leave B and C, and B is preselected.
     */
    public void getMobileOfferSubscribedPlans() {
        StringRequest stringReq = new StringRequest(
                Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.mobile_offer), response -> {

            try {
                Log.i("checking", "getMobileOfferSubscribedPlans: " + response);
                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {

                    JSONArray data_array = jsonobject.getJSONArray("data");
                    try {
                        for (int j = 0; j < data_array.length(); j++) {
                            JSONObject obj = data_array.getJSONObject(j);
                            for (int i = 0; i < mobile_offer_data.size(); i++) {
                                String number = mobile_offer_data.get(i).getNumber();
                                if (obj.getString("APARTY").equalsIgnoreCase(number)) {
                                    mobile_offer_data.get(i).setSubscribedOffer(obj.getString("OFFER_NAME"));
                                    // Stops at the first card with that number, so a duplicated
                                    // number gets the offer only on its first card.
                                    break;
                                }
                            }
                        }

                        // The first card is the preselected number, so its offer is the one the
                        // upgrade warning checks.
                        alreadySubscribedMobileOfferPlan = mobile_offer_data.get(0).getSubscribedOffer();
                        List<ExtraGBPlans> planList = new ArrayList<>();

                        for (int i = 0; i < service_plans_array.length(); i++) {
                            JSONObject jsonObject = service_plans_array.getJSONObject(i);
                            numbers_array[i] = jsonObject.getString("plan_value");
                            // The comparison ignores case, so a plan value that differs from the
                            // offer name only in case is also left out.
                            if (!mobile_offer_data.get(0).getSubscribedOffer().equalsIgnoreCase(jsonObject.getString("plan_value"))) {
                                planList.add(new ExtraGBPlans(
                                        jsonObject.getString("plan_name"),
                                        jsonObject.getString("plan_value"),
                                        jsonObject.getString("price"),
                                        serviceValue,
                                        "NA"
                                ));
                            }
                        }

                        if (!planList.isEmpty()) {
                            ExtraGBPlans firstPlan = planList.get(0); // Get the first item
                            selectedPlanName = firstPlan.planName();
                            selectedPlanValue = firstPlan.planValue();
                            selectedPlanPrice = firstPlan.planPrice();
                            // Safe to access planName here
                            binding.packagePrice.setText(getString(R.string.rs_label) + selectedPlanPrice);
                        } else {
                            Log.i("Warning", "No plans available for selection.");
                            // The message is set before changeViewOfMobileOfferNoNumbers makes the
                            // message view visible.
                            binding.noMobileOfferNumbers.setText("No plans available for selection.");
                            changeViewOfMobileOfferNoNumbers();
                        }

                        mobileOfferNumberSelectionLayoutBinding.chooseMobileOfferMinutes.setVisibility(View.VISIBLE);
                        plans_array = planList.toArray(new ExtraGBPlans[0]);
                        Log.i("checkkk", "onNumberSelection: " + plans_array[0]);
                        // Cards are drawn first, then the plan grid with one column per remaining
                        // plan; two plans give two columns.
                        initMobileOfferView();
                        initPlansData();
                        initPlansView(plans_array.length);

                    } catch (Exception e) {
                        binding.noMobileOfferNumbers.setText(R.string.error_getting_numbers_for_mobile_offer_text);
                        changeViewOfMobileOfferNoNumbers();
                        CustomDialog.showDialog(getContext(), "error", "Error getting numbers for mobile offer.", "Okay", null, null, null, false);
                        FirebaseLogs.recordException(e);
                    }

                } else {
                    if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    binding.noMobileOfferNumbers.setText(R.string.error_getting_numbers_for_mobile_offer_text);
                    changeViewOfMobileOfferNoNumbers();
                    CustomDialog.showDialog(getContext(), "warning", "Error getting numbers for mobile offer.", "Okay", null, null, null, false);
                }

            } catch (Exception e) {
                binding.noMobileOfferNumbers.setText(R.string.error_getting_numbers_for_mobile_offer_text);
                changeViewOfMobileOfferNoNumbers();
                CustomDialog.showDialog(getContext(), "error", "Error getting numbers for mobile offer.", "Okay", null, null, null, false);
                FirebaseLogs.recordException(e);
            }

        }, error -> {
            // Volley errors fall back the same way as rejected responses: error message, no-number
            // layout and dialog.
            binding.noMobileOfferNumbers.setText(R.string.error_getting_numbers_for_mobile_offer_text);
            changeViewOfMobileOfferNoNumbers();
            CustomDialog.showDialog(getContext(), "error", "Error getting numbers for mobile offer.", "Okay", null, null, null, false);
            FirebaseLogs.recordException(error);
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                // GET_SUBSCRIBED_OFFERS selects the read call on the same endpoint that
                // SUBSCRIBE_OFFER uses for subscribing.
                params.put("key", "GET_SUBSCRIBED_OFFERS");
                return params;
            }
        };
        stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringReq.setTag("ServicesDetailsFragmentAPICall");
            requestQueue.add(stringReq);
        }
    }

    /**
     * Two-column grid of number cards; taps come back through onNumberSelection.
     */
    private void initMobileOfferView() {
        hideMobileOfferShimmer();
        GridLayoutManager mLayoutManager =
                new GridLayoutManager(getContext(), 2);
        mobileOfferNumberSelectionLayoutBinding.mobileOfferNumbers.setLayoutManager(mLayoutManager);
        MobileOfferSubscriptionAdapter mAdapter =
                new MobileOfferSubscriptionAdapter(mobile_offer_data, this);
        mobileOfferNumberSelectionLayoutBinding.mobileOfferNumbers.setAdapter(mAdapter);
    }

    /**
     * Both booking fields open the combined date-then-time picker.
     */
    private void dateTimePickersOnTouchListeners() {
        audioconDateSelectionLayoutBinding.audioconDatetime.setOnClickListener(v -> showDateTimeDialogForAudiocon(audioconDateSelectionLayoutBinding.audioconDatetime));
        audioconDateSelectionLayoutBinding.audioconDatetime.setOnClickListener(v -> showDateTimeDialogForAudiocon(audioconDateSelectionLayoutBinding.audioconDatetime));
        audioconDateSelectionLayoutBinding.audioconDatetimeEnd.setOnClickListener(v -> showDateTimeDialogForAudiocon(audioconDateSelectionLayoutBinding.audioconDatetimeEnd));
        audioconDateSelectionLayoutBinding.audioconDatetimeEnd.setOnClickListener(v -> showDateTimeDialogForAudiocon(audioconDateSelectionLayoutBinding.audioconDatetimeEnd));

    }

    /**
     * Single click handler for all services. It first requires the terms to be accepted when the
     * terms card is visible, then branches on serviceValue. A value that matches no branch and has
     * anything other than exactly one plan does nothing.
     */
    private void servicesSubscription() {
        binding.btnActivate.setOnClickListener(v -> {
            // An analytics event is logged on every tap, before any validation.
            FirebaseLogs.trackEvent(getContext(), "subscribe_" + package_name);
            // The two checkboxes mirror each other, so either one being checked counts as
            // acceptance.
            if ((binding.termsLayout.checkBoxCard.getVisibility() == View.VISIBLE && !binding.termsLayout.termsConditionsCheckbox.isChecked() && !binding.termsLayout.termsConditionsCheckboxLess.isChecked())) {
                binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
                CustomDialog.showDialog(getContext(), "warning", getString(R.string.accept_terms_msg), "Okay", null, null, null, false);
                return;
            }
            if (serviceValue.equals("MOBILE_OFFER")) {
                // No numbers but eligible: the stored service details are rewritten as
                // PHONE_REQUEST from the phone-services list, and a new instance of this fragment
                // is opened. The new instance reads them back in getDataFromPreviousFragment.
                if (noNumbers && Boolean.TRUE.equals(requestTelephoneEligibility)) {
                    Fragment serv_details = new ServicesDetailsFragment();
                    try {
                        // PrefUtil.getPhoneServices holds a JSON array of services. The
                        // PHONE_REQUEST entry supplies the new name, value, logo, description,
                        // terms and plans.
                        JSONArray serv_arr = new JSONArray(PrefUtil.getPhoneServices());
                        for (int i = 0; i < serv_arr.length(); i++) {
                            JSONObject service_data = serv_arr.getJSONObject(i);
                            if (service_data.getString("service_value").equalsIgnoreCase("PHONE_REQUEST")) {
                                JSONObject selected_service_details = new JSONObject(PrefUtil.getSelectedServiceDetails());
                                selected_service_details.remove("package_name");
                                selected_service_details.put("package_name", service_data.getString("service_name"));
                                selected_service_details.remove("package_value");
                                selected_service_details.put("package_value", service_data.getString("service_value"));
                                selected_service_details.remove("package_logo");
                                selected_service_details.put("package_logo", service_data.getString("service_logo_android"));
                                selected_service_details.remove("package_description");
                                selected_service_details.put("package_description", service_data.getString("service_description"));
                                selected_service_details.remove("package_terms_conditions");
                                selected_service_details.put("package_terms_conditions", service_data.getString("service_terms_conditions_array"));
                                selected_service_details.remove("service_plans");
                                selected_service_details.put("service_plans", service_data.getJSONArray("service_plans").toString());
                                // The new screen treats the telephone request as not yet availed.
                                selected_service_details.remove("already_availed");
                                selected_service_details.put("already_availed", false);
                                // Line counts and old numbers are added only when absent, keeping
                                // any values already stored.
                                if (!selected_service_details.has("remainingLinesPhone"))
                                    selected_service_details.put("remainingLinesPhone", remainingLines);
                                if (!selected_service_details.has("linesAvailed"))
                                    selected_service_details.put("linesAvailed", linesAvailed);
                                if (!selected_service_details.has("oldNumbers"))
                                    selected_service_details.put("oldNumbers", oldPhoneNumbers);

                                // Saved before replaceFragment, because the new instance reads
                                // PrefUtil in its onCreateView.
                                PrefUtil.setSelectedServiceDetails(selected_service_details.toString());

                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).replaceFragment(serv_details, "RequestTelephoneFromMobileOfferTag", "ServicesFragment", false, true, null);
                                }
                                // Stops at the first PHONE_REQUEST entry.
                                break;
                            }
                        }

                    } catch (Exception e) {
                        FirebaseLogs.recordException(e);
                    }
                } else {
                    if (!noNumbers) {
                        // subscribeMobileOffer still checks the number and the plan before
                        // sending.
                        subscribeMobileOffer(selectedPhoneNumber, selectedPlanValue);
                    }
                }
            } else if (serviceValue.contains("UNLIMITED_BUNDLE")) {
                subscribeService(serviceType, planValue);
            } else if (serviceValue.trim().equals("EXTRA_GBS")) {
                // An empty name or value counts as no plan chosen.
                if (selectedPlanName.isEmpty() || Objects.equals(selectedPlanValue, "")) {
                    binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Please Select a Plan", "warning");
                    }
                    // A missing plan is logged as a failed attempt.
                    saveLogs("failure", "failure", "Please Select Plan");
                } else {
                    //Call Extra Gbs API from here
                    subscribeExtraGBs(selectedPlanValue);
                }
            } else if (serviceValue.equals("VOLUME_TRANSFER")) {
                if (validateVolumeTransferFields()) {
                    // The confirmation names the volume and the recipient; its callback validates
                    // the fields again inside subscribeVolumeTransfer before sending.
                    CustomDialog.showDialog(getContext(), "warning", "Are you sure you want to transfer " + volumeTransferLayoutBinding.volumeToBeTransfer.getText().toString() + " GB Volume to " + volumeTransferLayoutBinding.recipientUserid.getText().toString() + "?", "Transfer", "Cancel", this::subscribeVolumeTransfer, null, false);
                }
            } else if (serviceValue.equals("KASPERSKY TOTAL SECURITY")) {
                if (selectedPlanName.isEmpty() || selectedPlanValue.isEmpty()) {
                    binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Please Select a Plan", "warning");
                    }
                } else {
                    // Sends this fixed service type with the chosen plan value.
                    subscribeService("KASPERSKY TOTAL SECURITY", selectedPlanValue);
                }
            } else if (serviceValue.equals("AUDIOCON")) {
                // Only emptiness is checked here; the texts are parsed when the booking request
                // builds its parameters.
                if (audioconDateSelectionLayoutBinding.audioconDatetime.getText().toString().isEmpty() || audioconDateSelectionLayoutBinding.audioconDatetime.getText().toString().isEmpty()) {
                    binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Please Select Start Date and Time", "warning");
                    }
                    saveLogs("failure", "failure", "Please Select Start Date and Time");
                } else if (audioconDateSelectionLayoutBinding.audioconDatetimeEnd.getText().toString().isEmpty() || audioconDateSelectionLayoutBinding.audioconDatetimeEnd.getText().toString().isEmpty()) {
                    binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Please Select End Date and Time", "warning");
                    }
                    saveLogs("failure", "failure", "Please Select End Date and Time");
                } else {
                    subscribeAudiocon();
                }
            } else if (serviceValue.equalsIgnoreCase("NAYATV")) {
                // Two plan names go to the ASSIGN_PLAN request, with the plan value as service
                // type and no activate flag. Every other plan of this service uses the
                // Plan_Assignment request.
                if (selectedPlanName.equalsIgnoreCase("Nayatv Premium") || selectedPlanName.equalsIgnoreCase("Nayatv Plus")) {
                    //call plan assignment api
                    subscribeNayaTVPlusOrPremium(selectedPlanValue, selectedPlanName, false);
                } else {
                    //calling assign plan api
                    subscribeLiveTVOrVOD(selectedPlanValue, selectedPlanName);
                }
            } else if (serviceValue.equals("PARENTAL_LOCKING")) {
                // planValue holds the mode set by the radio buttons.
                if (planValue.equalsIgnoreCase("Recursive")) {
                    subscribeLockingRecursive();
                } else {
                    subscribeLockingOneTime();
                }
            } else if (serviceValue.equals("CUSTOMER_SHIFTING")) {
                redirectToShiftingForm();
            } else if (serviceValue.equalsIgnoreCase("PHONE_REQUEST")) {
                redirectToRequestTelephoneForm();
            } else if (serviceValue.equalsIgnoreCase("CODE_BARRING")) {
                applyBarring();
            } else if (service_plans_array.length() == 1) {
                String servicetype = "", planname = "";
                try {
                    JSONObject serviceObj = service_plans_array.getJSONObject(0);
                    servicetype = serviceValue;
                    planname = serviceObj.getString("plan_value");
                } catch (JSONException e) {
                    FirebaseLogs.recordException(e);

                }
                subscribeService(servicetype, planname);
            }
        });
    }

    /**
     * Validates start time, end time and date, converts both times to 24-hour form, and sends a
     * non-recursive lock for that one date.
     */
    private void subscribeLockingOneTime() {
        // Each check rejects both empty and whitespace-only text.
        if (parentalLockingBinding.parentalLockingRecLayout.recStartTime.getText().toString().isEmpty() || parentalLockingBinding.parentalLockingRecLayout.recStartTime.getText().toString().trim().isEmpty()) {
            binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Please Select Start Date and Time", "warning");
            }
            saveLogs("failure", "failure", "Please select Start Time");
        } else if (parentalLockingBinding.parentalLockingRecLayout.recEndTime.getText().toString().isEmpty() || parentalLockingBinding.parentalLockingRecLayout.recEndTime.getText().toString().trim().isEmpty()) {
            binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Please Select End Date and Time", "warning");
            }
            saveLogs("failure", "failure", "Please select End Time");
        } else if (parentalLockingBinding.parentalLockingRecLayout.date.getText().toString().isEmpty() || parentalLockingBinding.parentalLockingRecLayout.date.getText().toString().trim().isEmpty()) {
            binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Please Select End Date and Time", "warning");
            }
            saveLogs("failure", "failure", "Please select Date");
        } else {
            // Start and end are converted separately; only an end of 12:00 AM is moved to 23:59.
            String start_time = formatTimeForParentalLocking(parentalLockingBinding.parentalLockingRecLayout.recStartTime.getText().toString().trim(), "start");
            String end_time = formatTimeForParentalLocking(parentalLockingBinding.parentalLockingRecLayout.recEndTime.getText().toString().trim(), "end");
            // formatTimeForParentalLocking returns an empty string when parsing fails, which stops
            // the request here.
            if (start_time.trim().equalsIgnoreCase("") || end_time.trim().equalsIgnoreCase("")) {
                binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showSnackBar(getContext(), "Request could not be completed.", "warning");
                }
                saveLogs("failure", "failure", "Error while parsing time");
            } else {
                loader.show();
                StringRequest stringReq = new StringRequest(
                        Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.parental_locking_api), response -> {

                    try {

                        loader.hide();
                        Log.i("subscribe_locking", "subscribe_locking_nonrec_response:" + response);

                        JSONObject jsonobject = new JSONObject(response);
                        // Landing data is refreshed for any parsed response, before the outcome is
                        // checked.
                        new LandingDataService(getContext()).retrieveLandingData();

                        if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {

                            CustomDialog.showDialog(getContext(), "success", jsonobject.getString("message"), "Okay", null, null, null, false);
                            saveLogs("success", "success", jsonobject.getString("message"));
                        } else {
                            if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                saveLogs("success", "failure", jsonobject.getString("message"));
                                new TokenExpiration(getContext()).expireToken(false);
                                return;
                            }
                            CustomDialog.showDialog(getContext(), "warning", jsonobject.getString("message"), "Okay", null, null, null, false);
                            saveLogs("success", "failure", jsonobject.getString("message"));
                        }

                    } catch (Exception e) {
                        loader.hide();
                        CustomDialog.showDialog(getContext(), "warning", "You failed to subscribe Parental Locking", "Okay", null, null, null, false);
                        FirebaseLogs.recordException(e);
                        saveLogs("success", "failure", e.toString());

                    }
                }, error -> {
                    loader.hide();
                    CustomDialog.showDialog(getContext(), "error", "You failed to subscribe Parental Locking", "Okay", null, null, null, false);
                    FirebaseLogs.recordException(error);
                    saveLogs("failure", "failure", error.toString());
                }) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        String selectedDate = parentalLockingBinding.parentalLockingRecLayout.date.getText().toString().trim();
                        params.put("userid", PrefUtil.getUserID().trim());
                        // DateFormatParsing converts the dd-MM-yyyy text from the date picker. The
                        // same value is sent as both ends of the range.
                        String fromDate = DateFormatParsing.convertDateFormat(selectedDate);
                        String toDate = DateFormatParsing.convertDateFormat(selectedDate);
                        params.put("fromdate", fromDate);
                        params.put("todate", toDate);
                        params.put("starttimenonrecusrsive", start_time);
                        params.put("endtimenonrecusrsive", end_time);
                        // lockingtypes and the non-recursive time keys tell the endpoint which
                        // mode is meant.
                        params.put("lockingtypes", "nonrecursive");
                        params.put("sessionid", PrefUtil.getSessionId().trim());
                        params.put("token", PrefUtil.getToken().trim());
                        params.put("platform", PrefUtil.getPlatform().trim());
                        params.put("calltype", "SUBSCRIBE");
                        return params;
                    }
                };


                stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                if (getContext() != null) {
                    if (requestQueue == null) {
                        requestQueue = Volley.newRequestQueue(getContext());
                    }
                    stringReq.setTag("ServicesDetailsFragmentAPICall");
                    requestQueue.add(stringReq);
                }
            }
        }
    }

    /**
     * Joins the entries with commas and strips every double quote, turning the quoted day list
     * into plain text. Entries for MONDAY and FRIDAY give "MONDAY,FRIDAY"; an empty list gives an
     * empty string.
     */
    private String convertListToString(final List<String> list) {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // The first element starts the text, and each later one is preceded by a comma.
            if (i == 0) value = new StringBuilder(list.get(i));
            else {
                value.append(",");
                value.append(list.get(i));
            }
        }
        return new StringBuilder(value.toString().replaceAll("\"", "")).toString();
    }

    /**
     * Recurring lock: the same time checks and conversion as the one-time lock, but it sends the
     * chosen days instead of a date.
     */
    private void subscribeLockingRecursive() {
        // Only emptiness is checked here. Whitespace-only times are trimmed to empty, fail to
        // parse, and are rejected by the parsing check below.
        if (parentalLockingBinding.parentalLockingRecLayout.recStartTime.getText().toString().isEmpty() || parentalLockingBinding.parentalLockingRecLayout.recStartTime.getText().toString().isEmpty()) {
            binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Please Select Start Time", "warning");
            }
            saveLogs("failure", "failure", "Please select Start Date and Time");
        } else if (parentalLockingBinding.parentalLockingRecLayout.recEndTime.getText().toString().isEmpty() || parentalLockingBinding.parentalLockingRecLayout.recEndTime.getText().toString().isEmpty()) {
            binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Please Select End Time", "warning");
            }
            saveLogs("failure", "failure", "Please select End Date and Time");

        } else {
            String start_time = formatTimeForParentalLocking(parentalLockingBinding.parentalLockingRecLayout.recStartTime.getText().toString().trim(), "start");
            String end_time = formatTimeForParentalLocking(parentalLockingBinding.parentalLockingRecLayout.recEndTime.getText().toString().trim(), "end");
            if (start_time.trim().equalsIgnoreCase("") || end_time.trim().equalsIgnoreCase("")) {
                binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showSnackBar(getContext(), "Request could not be completed", "warning");
                }
                saveLogs("failure", "failure", "Error while parsing time");
            } else {

                loader.show();
                StringRequest stringReq = new StringRequest(
                        Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.parental_locking_api), response -> {


                    try {
                        loader.hide();

                        Log.i("subscribe_locking", "subscribe_locking_rec_response:" + response);

                        JSONObject jsonobject = new JSONObject(response);
                        // As in the one-time lock, landing data is refreshed before the result is
                        // checked.
                        new LandingDataService(getContext()).retrieveLandingData();
                        if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {

                            CustomDialog.showDialog(getContext(), "success", jsonobject.getString("message"), "Okay", null, null, null, false);
                            saveLogs("success", "success", jsonobject.getString("message"));
                        } else {

                            if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                                saveLogs("success", "failure", jsonobject.getString("message"));
                                new TokenExpiration(getContext()).expireToken(false);
                                return;
                            }
                            CustomDialog.showDialog(getContext(), "warning", jsonobject.getString("message"), "Okay", null, null, null, false);
                            saveLogs("success", "failure", jsonobject.getString("message"));
                        }

                    } catch (Exception e) {
                        loader.hide();
                        CustomDialog.showDialog(getContext(), "error", "You failed to subscribe Parental Locking", "Okay", null, null, null, false);
                        FirebaseLogs.recordException(e);
                        saveLogs("success", "failure", e.toString());
                    }
                }, error -> {
                    loader.hide();
                    CustomDialog.showDialog(getContext(), "error", "You failed to subscribe Parental Locking", "Okay", null, null, null, false);
                    FirebaseLogs.recordException(error);
                    saveLogs("failure", "failure", error.toString());
                }) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("userid", PrefUtil.getUserID().trim());
                        // List.toString of the quoted entries gives text like ["MONDAY",
                        // "FRIDAY"]; with no day chosen it sends [].
                        params.put("dayrecusrsive", selectedDaysList.toString());
                        params.put("starttimerecusrsive", start_time);
                        params.put("endtimerecusrsive", end_time);
                        params.put("lockingtypes", "recursive");
                        params.put("sessionid", PrefUtil.getSessionId().trim());
                        params.put("token", PrefUtil.getToken().trim());
                        params.put("platform", PrefUtil.getPlatform().trim());
                        params.put("calltype", "SUBSCRIBE");
                        return params;
                    }
                };


                stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                if (getContext() != null) {
                    if (requestQueue == null) {
                        requestQueue = Volley.newRequestQueue(getContext());
                    }
                    stringReq.setTag("ServicesDetailsFragmentAPICall");
                    requestQueue.add(stringReq);
                }
            }
        }
    }


    /**
     * Two-step picker for the booking fields. After a date from today on is chosen, a time picker
     * opens with this fragment as its listener. onTimeSet then writes picked_date, a space and the
     * time into the stored field. The result follows dd-MMM-yyyy hh:mm a, the pattern the booking
     * request parses.
     */
    private void showDateTimeDialogForAudiocon(MaterialTextView clicked_edit_text) {
        Calendar myCalendar = Calendar.getInstance();
        this.clicked_edit_text = clicked_edit_text;
        // Passed to the time picker in the lambda below as its listener.
        ServicesDetailsFragment fragment = this;
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The month is the short English name, so a day in March is written with Mar in the
            // middle.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            sdf.format(myCalendar.getTime());
            picked_date = sdf.format(myCalendar.getTime());
            Calendar currentTime = Calendar.getInstance();
            TimePickerDialog tpd = TimePickerDialog.newInstance(fragment, currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), false);
            tpd.setThemeDark(false);
            // A 30-minute step limits minutes to 00 and 30, matching the default slots.
            tpd.setTimeInterval(1, 30, 60);
            tpd.setOnCancelListener(dialog -> Log.d("TimePicker", "Dialog was cancelled"));
            tpd.show(getParentFragmentManager(), "Timepickerdialog");
        };
        DatePickerDialog dialog = new DatePickerDialog(getContext(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before now, so past days cannot be chosen.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();

    }


    /**
     * Generic subscription used by single-plan services, UNLIMITED_BUNDLE and one plan-grid
     * service. planValue is set first so the logs name the plan. Every outcome unchecks both terms
     * boxes, so another tap needs acceptance again.
     */
    public void subscribeService(String servicetype, String planname) {
        planValue = planname;
        loader.show();
        StringRequest stringReq = new StringRequest(
                Request.Method.POST, getString(R.string.node_path) + getString(R.string.one_click_service_sub_new), response -> {
            //response handled
            try {
                loader.hide();
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                Log.i("oneclick", "subscribeService: " + response);

                JSONObject jsonobject = new JSONObject(response);
                // Landing data is refreshed for any parsed response, before the outcome is
                // checked.
                new LandingDataService(getContext()).retrieveLandingData();
                if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {
                    CustomDialog.showDialog(getContext(), "success", jsonobject.getString("message"), "Okay", null, null, null, false);
                    saveLogs("success", "success", jsonobject.getString("message"));
                    // A review is requested only after a successful subscription.
                    reviews_obj.requestReviews();
                } else {

                    if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        saveLogs("success", "failure", jsonobject.getString("message"));
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    CustomDialog.showDialog(getContext(), "warning", jsonobject.getString("message"), "Okay", null, null, null, false);
                    saveLogs("success", "failure", jsonobject.getString("message"));
                }
            } catch (Exception e) {
                loader.hide();
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);

                CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
                FirebaseLogs.recordException(e);
                saveLogs("success", "failure", e.toString());

            }
        }, error -> {
            loader.hide();
            binding.termsLayout.termsConditionsCheckbox.setChecked(false);
            binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
            CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
            FirebaseLogs.recordException(error);
            saveLogs("failure", "failure", error.toString());
            Log.i("isse", "subscribeService: issue occured here");
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("servicetype", servicetype);
                params.put("planname", planname);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };
        stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringReq.setTag("ServicesDetailsFragmentAPICall");
            requestQueue.add(stringReq);
        }
    }

    /**
     * Validates, then sends. The phone number must be set and a plan chosen. If the current offer
     * is "NA" the request goes out at once; any other value first shows the upgrade warning and
     * sends only from its callback.
     */
    public void subscribeMobileOffer(String phone_number, String plan_value) {
        planValue = plan_value;
        if (selectedPhoneNumber.isEmpty()) {
            binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Please select number.", "warning");
            }
        } else if (selectedPlanName.equalsIgnoreCase("") || selectedPlanValue.equalsIgnoreCase("")) {
            binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "Please select plan.", "warning");
            }
        } else {

            if (alreadySubscribedMobileOfferPlan.equalsIgnoreCase("NA")) {
                subscribeMobileOfferAPICall(phone_number, plan_value);
            } else {
                // The callback logs the analytics event and sends the request only if the user
                // proceeds.
                CustomDialog.showDialog(getContext(), "warning", "If you opt to upgrade/downgrade mobile offer then your previous plan will automatically be unsubscribed and your unconsumed minutes will be automatically added to your new desired plan and you will be charged for both plan in same month.", "Proceed", "Cancel", () -> {
                    FirebaseLogs.trackEvent(getContext(), "subscribe_mobile_offer");
                    subscribeMobileOfferAPICall(phone_number, plan_value);
                }, null, false);

            }
        }
    }

    /**
     * Subscribes the chosen number to the chosen offer. On success, parseMobileOfferNumbers
     * fetches the subscribed offers again, so the cards and the plan grid show the new state.
     */
    private void subscribeMobileOfferAPICall(String phone_number, String plan_value) {
        loader.show();
        StringRequest stringReq = new StringRequest(
                Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.mobile_offer), response -> {
            //response handled
            try {
                loader.hide();
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                Log.i("subscribe_service", "subscribe_mobile_offer_response:" + response);

                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {
                    parseMobileOfferNumbers();
                    new LandingDataService(getContext()).retrieveLandingData();
                    CustomDialog.showDialog(getContext(), "success", jsonobject.getString("message"), "Okay", null, null, null, false);
                    saveMobileOfferLogs("success", "success", jsonobject.getString("message"));
                    reviews_obj.requestReviews();
                } else {
                    if (jsonobject.getString("message").trim().equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        saveMobileOfferLogs("success", "failure", jsonobject.getString("message").trim());
                        // Session expiry is logged through both log methods. Other outcomes go
                        // only through saveMobileOfferLogs, which adds the number.
                        saveLogs("success", "failure", jsonobject.getString("message").trim());
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    CustomDialog.showDialog(getContext(), "warning", jsonobject.getString("message"), "Okay", null, null, null, false);
                    saveMobileOfferLogs("success", "failure", jsonobject.getString("message"));
                }

            } catch (Exception e) {

                loader.hide();
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);

                CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
                FirebaseLogs.recordException(e);
                saveMobileOfferLogs("success", "failure", e.toString());

            }
        }, error -> {
            loader.hide();
            binding.termsLayout.termsConditionsCheckbox.setChecked(false);
            binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
            CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
            FirebaseLogs.recordException(error);
            saveMobileOfferLogs("failure", "failure", error.toString());

        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("key", "SUBSCRIBE_OFFER");
                params.put("servicetype", "POTS");
                params.put("offername", plan_value);
                params.put("phoneno", phone_number);
                params.put("operator", PrefUtil.getUserID().trim());
                return params;
            }
        };
        stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringReq.setTag("ServicesDetailsFragmentAPICall");
            requestQueue.add(stringReq);
        }
    }


    /**
     * Runs from the confirmation dialog and validates the fields again before sending. The info
     * snack bar warns that the transfer may take minutes.
     */
    public void subscribeVolumeTransfer() {
        Log.i("subscribe_service", "within_subscribe_volume_transfer");
        if (!validateVolumeTransferFields()) {
            saveLogs("failure", "failure", "Please fill required fields");
        } else {
            loader.show();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), "This may take a few minutes.", "info");
            }
            StringRequest stringReq = new StringRequest(
                    Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.volume_transfer), response -> {

                try {
                    loader.hide();
                    Log.i("subscribe_service", "volume_transfer_subscription_response:" + response);

                    JSONObject jsonobject = new JSONObject(response);
                    // Landing data is refreshed for any parsed response.
                    new LandingDataService(getContext()).retrieveLandingData();
                    if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {
                        saveLogs("success", "success", jsonobject.getString("message").trim());

                        CustomDialog.showDialog(getContext(), "success", jsonobject.getString("message"), "Okay", null, null, null, false);
                        reviews_obj.requestReviews();

                    } else {

                        if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                            CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                            saveLogs("success", "failure", jsonobject.getString("message"));
                            new TokenExpiration(getContext()).expireToken(false);
                            return;
                        }
                        CustomDialog.showDialog(getContext(), "warning", jsonobject.getString("message"), "Okay", null, null, null, false);
                        saveLogs("success", "failure", jsonobject.getString("message"));
                    }

                } catch (Exception e) {
                    loader.hide();
                    CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
                    FirebaseLogs.recordException(e);
                    saveLogs("success", "failure", e.toString());
                }

            }, error -> {
                loader.hide();
                CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
                FirebaseLogs.recordException(error);
                saveLogs("failure", "failure", error.toString());
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("userid", PrefUtil.getUserID().trim());
                    // The recipient id is sent as typed; its pattern already rules out spaces.
                    params.put("useridto", volumeTransferLayoutBinding.recipientUserid.getText().toString());
                    params.put("volume", volumeTransferLayoutBinding.volumeToBeTransfer.getText().toString());
                    params.put("sessionid", PrefUtil.getSessionId().trim());
                    params.put("token", PrefUtil.getToken().trim());
                    params.put("platform", PrefUtil.getPlatform().trim());
                    params.put("calltype", "TRANSFER_VOLUME");
                    return params;
                }
            };
            // 240-second initial timeout for this slower call.
            stringReq.setRetryPolicy(new DefaultRetryPolicy(240000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            if (getContext() != null) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(getContext());
                }
                stringReq.setTag("ServicesDetailsFragmentAPICall");
                requestQueue.add(stringReq);
            }

        }
    }

    /**
     * Checks both fields and sets an error on each bad one, so both errors can show at once. The
     * recipient must start with a lowercase letter or hyphen, followed by 5 to 25 lowercase
     * letters, digits or hyphens, 6 to 26 characters in all. "ab12cd" passes; "ab1" and "Ab12cd"
     * fail.
     */
    public boolean validateVolumeTransferFields() {
        boolean result = true;
        // The recipient is checked untrimmed, so leading or trailing spaces fail the pattern.
        String recipient_id = volumeTransferLayoutBinding.recipientUserid.getText().toString();
        String volume = volumeTransferLayoutBinding.volumeToBeTransfer.getText().toString().trim();
        if (recipient_id.isEmpty()) {
            result = false;
            volumeTransferLayoutBinding.recipientUserid.setError("Please enter Recipient ID");
        } else {
            if (!recipient_id.matches("^[a-z-][a-z0-9-]{5,25}$")) {
                result = false;
                volumeTransferLayoutBinding.recipientUserid.setError("Invalid Recipient ID");
            } else {
                result = true;
                volumeTransferLayoutBinding.recipientUserid.setError(null);
            }
        }
        // Volume must be a positive whole number. "5" passes; "0" and "-5" fail the positive
        // check, and "2.5" fails the digit check.
        if (volume.isEmpty()) {
            result = false;
            volumeTransferLayoutBinding.volumeToBeTransfer.setError("Please enter Volume");
        } else {
            double parsedVolume;
            try {
                parsedVolume = Double.parseDouble(volume);
            } catch (NumberFormatException e) {
                // NaN compares false with 0, so text that does not parse skips the positive check
                // and is rejected by the digit check; "abc" gets the integer error.
                parsedVolume = Double.NaN;
            }
            if (parsedVolume <= 0) {
                result = false;
                volumeTransferLayoutBinding.volumeToBeTransfer.setError("Volume must be greater than 0");
            } else {
                if (!TextUtils.isDigitsOnly(volume)) {
                    result = false;
                    volumeTransferLayoutBinding.volumeToBeTransfer.setError("Volume must be an integer value");
                } else {
                    // Valid volume keeps the recipient check's result
                    volumeTransferLayoutBinding.volumeToBeTransfer.setError(null);

                }
            }
        }
        return result;
    }


    /**
     * Converts picker text from 12-hour to 24-hour form. "01:30 PM" gives "13:30", and "12:00 AM"
     * as a start gives "00:00". An end of 12:00 AM is sent as 23:59, the last minute of the day,
     * instead of 00:00. A parse failure returns an empty string for the caller to reject.
     */
    private String formatTimeForParentalLocking(String time_provided, String received_tb) {
        String formatted_time = "";
        try {
            Log.i("SERVICES", "TIME RECEIVED IS " + time_provided);
            if (received_tb.equalsIgnoreCase("end") && time_provided.equalsIgnoreCase("12:00 AM")) {
                time_provided = "11:59 PM";
            }
            // Both formats use Locale.US, so the AM/PM text parses whatever the device language
            // is.
            SimpleDateFormat f1 = new SimpleDateFormat("hh:mm a", Locale.US);
            Date d = f1.parse(time_provided);
            SimpleDateFormat f2 = new SimpleDateFormat("HH:mm", Locale.US);
            formatted_time = f2.format(d); // "12:18"
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return formatted_time;
    }

    /**
     * Books the date-range service with the two field texts and a whole-hour time zone offset.
     */
    public void subscribeAudiocon() {
        Log.i("subscribe_service", "within_subscribe_audiocon");
        loader.show();
        // Uses the device's default zone at the current instant, so a daylight-saving offset is
        // included.
        TimeZone tz = TimeZone.getDefault();
        // The offset in milliseconds is divided by 3,600,000 with integer division, dropping any
        // fraction. For example, +05:30 is 19,800,000 ms and gives "5", and -03:30 gives "-3".
        String utc_val = Long.toString(tz.getOffset(new Date().getTime()) / (60 * 60 * 1000));
        Log.i("Time zone", "=" + utc_val);
        StringRequest stringReq = new StringRequest(
                Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.audiocon_api), response -> {

            try {
                Log.i("subscribe_service", " audiocon_subscription_response:" + response);
                loader.hide();
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {

                    CustomDialog.showDialog(getContext(), "success", jsonobject.getString("message"), "Okay", null, null, null, false);
                    saveLogs("success", "success", jsonobject.getString("message").trim());
                    reviews_obj.requestReviews();

                } else {

                    if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        saveLogs("success", "failure", jsonobject.getString("message"));
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    CustomDialog.showDialog(getContext(), "warning", jsonobject.getString("message"), "Okay", null, null, null, false);
                    saveLogs("success", "failure", jsonobject.getString("message"));
                }

            } catch (Exception e) {

                loader.hide();
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
                FirebaseLogs.recordException(e);
                saveLogs("success", "failure", e.toString());

            }
        }, error -> {
            loader.hide();
            binding.termsLayout.termsConditionsCheckbox.setChecked(false);
            binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
            CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
            FirebaseLogs.recordException(error);
            saveLogs("failure", "failure", error.toString());
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                try {
                    // Converts both field texts to the server pattern; a start of 02:30 PM becomes
                    // 14:30:00 after the same date part. If parsing fails, the previous field
                    // values are sent, which are null before the first success.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US);
                    SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
                    Date date1 = sdf.parse(audioconDateSelectionLayoutBinding.audioconDatetime.getText().toString());
                    formattedStartDate = sdf2.format(date1);

                    Date date2 = sdf.parse(audioconDateSelectionLayoutBinding.audioconDatetimeEnd.getText().toString());
                    formattedEndDate = sdf2.format(date2);

                } catch (Exception e) {
                    Log.i("ex", "getParams: " + e);
                }
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("startdate", formattedStartDate);
                params.put("enddate", formattedEndDate);
                params.put("timezone", utc_val);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("calltype", "SUBSCRIBE");
                return params;
            }
        };
        // 200-second initial timeout for this call.
        stringReq.setRetryPolicy(new DefaultRetryPolicy(200000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringReq.setTag("ServicesDetailsFragmentAPICall");
            requestQueue.add(stringReq);
        }
    }


    /**
     * Builds a success message with the number and pin in italics. Html.fromHtml with
     * FROM_HTML_MODE_LEGACY needs API 24; older devices use the one-argument form.
     */
    private void displayAudioconDetailsPopup(String number, String pin) {
        String message = "To join your Audio Conferencing Room, please dial <i> " + number + "</i> and enter <i> " + pin + "</i> followed by #";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CustomDialog.showDialog(getContext(), "success", Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY), "Okay", null, null, null, false);
        } else {
            CustomDialog.showDialog(getContext(), "success", Html.fromHtml(message), "Okay", null, null, null, false);
        }
    }


    /**
     * Assigns one of the two named plans of the plan-alias service through the ASSIGN_PLAN call.
     * servicetype carries the plan value and planname the plan name, as the button handler passes
     * them.
     */
    public void subscribeNayaTVPlusOrPremium(String servicetype, String planname, Boolean key) {
        planValue = planname;
        loader.show();
        StringRequest stringReq = new StringRequest(
                Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.nayatv_api), response -> {
            try {

                loader.hide();
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                Log.i("subscribe_service", "subscribe_service_response:" + response);

                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {
                    CustomDialog.showDialog(getContext(), "success", jsonobject.getString("message"), "Okay", null, null, null, false);
                    saveLogs("success", "success", jsonobject.getString("message"));
                    reviews_obj.requestReviews();
                } else {
                    if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        saveLogs("success", "failure", jsonobject.getString("message"));
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    CustomDialog.showDialog(getContext(), "warning", jsonobject.getString("message"), "Okay", null, null, null, false);
                    saveLogs("success", "failure", jsonobject.getString("message"));
                }

            } catch (Exception e) {
                loader.hide();
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);

                CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
                FirebaseLogs.recordException(e);
                saveLogs("success", "failure", e.toString());

            }
        }, error -> {
            loader.hide();
            binding.termsLayout.termsConditionsCheckbox.setChecked(false);
            binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);

            CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
            FirebaseLogs.recordException(error);
            saveLogs("failure", "failure", error.toString());

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("call_type", "ASSIGN_PLAN");
                params.put("service_type", servicetype);
                params.put("plan_name", planname);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                // true adds activate=1; the one call in this class passes false.
                if (key) {
                    params.put("activate", "1");
                }
                return params;
            }
        };
        stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringReq.setTag("ServicesDetailsFragmentAPICall");
            requestQueue.add(stringReq);
        }

    }

    /**
     * Opens the shifting form; no request is sent from here.
     */
    private void redirectToShiftingForm() {
        Fragment shiftingForm = new CustomerShiftingForm();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).replaceFragment(shiftingForm, "CustomerShiftingFormTag", "ServicesDetailsFragment", false, true, null);
        }
    }

    /**
     * Stores the line counts and old numbers with the service details, adding only absent keys,
     * and then opens the telephone request form.
     */
    private void redirectToRequestTelephoneForm() {
        try {
            Fragment requestTelephoneFomr = new RequestTelephoneForm();
            JSONObject selected_service_details = new JSONObject(PrefUtil.getSelectedServiceDetails());
            if (!selected_service_details.has("remainingLinesPhone"))
                selected_service_details.put("remainingLinesPhone", remainingLines);
            if (!selected_service_details.has("linesAvailed"))
                selected_service_details.put("linesAvailed", linesAvailed);
            if (!selected_service_details.has("oldNumbers"))
                selected_service_details.put("oldNumbers", oldPhoneNumbers);
            PrefUtil.setSelectedServiceDetails(selected_service_details.toString());
            if (getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(requestTelephoneFomr, "RequestTelephoneFormTag", "ServicesDetailsFragment", false, true, null);
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Maps the checked option to its action code; if none is checked, the previous selectedAction
     * is sent. The number is the one picked in the spinner.
     */
    private void applyBarring() {
        loader.show();
        if (codeBarringBinding.option1.isChecked()) {
            selectedAction = "BLOCKNCPID";
        } else if (codeBarringBinding.option2.isChecked()) {
            selectedAction = "BLOCKIDO";
        } else if (codeBarringBinding.option3.isChecked()) {
            selectedAction = "BLOCKAO";
        } else if (codeBarringBinding.option4.isChecked()) {
            selectedAction = "DISCB";
        }

        StringRequest stringReq = new StringRequest(
                Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.code_barring_api), response -> {

            try {
                loader.hide();
                Log.i("RESPONSE code baring", "RES" + response);
                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {
                    CustomDialog.showDialog(getContext(), "success", jsonobject.getString("message").trim(), "Okay", null, null, null, false);
                    saveLogs("success", jsonobject.getString("responsetype").trim(), jsonobject.getString("message").trim());
                } else {

                    if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        saveLogs("success", "failure", jsonobject.getString("message"));
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    CustomDialog.showDialog(getContext(), "warning", jsonobject.getString("message"), "Okay", null, null, null, false);
                    saveLogs("success", "failure", jsonobject.getString("message"));
                }

            } catch (Exception e) {
                loader.hide();
                CustomDialog.showDialog(getContext(), "error", getString(R.string.request_telephone_error7), "Okay", null, null, null, false);
                FirebaseLogs.recordException(e);
                saveLogs("success", "failure", e.toString());

            }
        }, error -> {
            CustomDialog.showDialog(getContext(), "error", getString(R.string.request_telephone_error7), "Okay", null, null, null, false);
            loader.hide();
            FirebaseLogs.recordException(error);
            saveLogs("failure", "failure", error.toString());
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                Log.i("action", "action is " + selectedAction);
                params.put("action", selectedAction);
                params.put("phoneno", selectedPhoneNumber);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };
        stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringReq.setTag("ServicesDetailsFragmentAPICall");
            requestQueue.add(stringReq);
        }
    }

    /**
     * Plan_Assignment request for the plan-alias service's other plans. It sends the plan value as
     * servicetype and a fixed reason.
     */
    public void subscribeLiveTVOrVOD(String servicetype, String planname) {
        planValue = planname;
        Log.i("subscribe_service", "within subscribe_service");

        loader.show();
        StringRequest stringReq = new StringRequest(
                Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.one_click_service_sub_naya_tv), response -> {
            //response handled
            try {

                loader.hide();
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                Log.i("subscribe_service", "subscribe_service_response:" + response);

                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {
                    CustomDialog.showDialog(getContext(), "success", jsonobject.getString("message"), "Okay", null, null, null, false);
                    saveLogs("success", "success", jsonobject.getString("message"));
                    reviews_obj.requestReviews();
                } else {
                    if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        saveLogs("success", "failure", jsonobject.getString("message"));
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    CustomDialog.showDialog(getContext(), "warning", jsonobject.getString("message"), "Okay", null, null, null, false);
                    saveLogs("success", "failure", jsonobject.getString("message"));
                }

            } catch (Exception e) {
                loader.hide();
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);

                CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
                FirebaseLogs.recordException(e);
                saveLogs("success", "failure", e.toString());
            }
        }, error -> {
            loader.hide();
            binding.termsLayout.termsConditionsCheckbox.setChecked(false);
            binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
            CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
            FirebaseLogs.recordException(error);
            saveLogs("failure", "failure", error.toString());
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("action", "Plan_Assignment");
                params.put("servicetype", servicetype);
                params.put("planname", planname);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                params.put("reason", "N/A");
                return params;
            }
        };
        stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringReq.setTag("ServicesDetailsFragmentAPICall");
            requestQueue.add(stringReq);
        }

    }

    /**
     * Returns true only for text that parses as a JSON object: "{}" passes, while "[1]" and an
     * empty string fail.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            return false;
        }
        return true;
    }

    /**
     * Extra data purchase. planValue is set first so the logs name the plan.
     */
    public void subscribeExtraGBs(String planname) {
        planValue = planname;
        Log.i("subscribe_service", "within_subscribe_extra_gbs");
        loader.show();
        String url = getString(R.string.api_path_es) + getString(R.string.extra_gbs);
        StringRequest stringReq = new StringRequest(
                Request.Method.POST, url, response -> {

            try {
                loader.hide();
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                Log.i("subscribe_service", "extra_gbs_subscription_response:" + response);

                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject.getString("responsetype").equalsIgnoreCase("success")) {
                    // Unlike the generic subscription, landing data is refreshed here only on
                    // success.
                    new LandingDataService(getContext()).retrieveLandingData();
                    // The callback given to the success dialog opens ServicesRequestFragment.
                    CustomDialog.showDialog(getContext(), "success", jsonobject.getString("message"), "Okay", null, () -> {
                        Fragment fragment = new ServicesRequestFragment();
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).replaceFragment(fragment, "ServicesRequestFragmentTag", "CustomerShiftingForm", false, true, null);
                        }
                    }, null, false);
                    saveLogs("success", "success", jsonobject.getString("message"));
                    reviews_obj.requestReviews();
                } else {
                    if (jsonobject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        saveLogs("success", "failure", jsonobject.getString("message"));
                        new TokenExpiration(getContext()).expireToken(false);
                        return;
                    }
                    CustomDialog.showDialog(getContext(), "warning", jsonobject.getString("message"), "Okay", null, null, null, false);
                    saveLogs("success", "failure", jsonobject.getString("message"));
                }

            } catch (Exception e) {
                loader.hide();
                binding.termsLayout.termsConditionsCheckbox.setChecked(false);
                binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
                CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
                FirebaseLogs.recordException(e);
                saveLogs("success", "failure", e.toString());

            }
        }, error -> {
            loader.hide();
            binding.termsLayout.termsConditionsCheckbox.setChecked(false);
            binding.termsLayout.termsConditionsCheckboxLess.setChecked(false);
            CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
            FirebaseLogs.recordException(error);
            saveLogs("failure", "failure", error.toString());

        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("extragbs", planname);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };
        stringReq.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            stringReq.setTag("ServicesDetailsFragmentAPICall");
            requestQueue.add(stringReq);
        }
    }


    /**
     * Callback from the day spinner with one flag per entry of days_array. It rebuilds
     * selectedDaysList with quoted names and shows the plain names joined by commas; flags at
     * indices 0 and 4 give MONDAY,FRIDAY.
     */
    private final MultiSpinner.MultiSpinnerListener onSelectedListener = (selected) -> {
        StringBuilder builder = new StringBuilder();
        // Cleared first so unticked days drop out.
        selectedDaysList.clear();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                if (!selectedDaysList.contains(days_array[i])) {
                    selectedDaysList.add("\"" + days_array[i] + "\"");
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(days_array[i]);
                }
            }
        }
        // The spinner shows plain names while the list keeps the quoted ones.
        parentalLockingBinding.parentalLockingRecLayout.daySpinner.setText(builder.toString());
    };

    /**
     * Plan tapped in the grid. The choice, the price label and, for the plan-alias service, the
     * extra description all follow it. serviceValue is replaced by the value stored in the plan,
     * which the plan builders set from serviceValue.
     */
    @Override
    public void onItemClick(ExtraGBPlans extra_gb_plan) {
        selectedPlanName = extra_gb_plan.planName();
        selectedPlanValue = extra_gb_plan.planValue();
        selectedPlanPrice = extra_gb_plan.planPrice();
        serviceValue = extra_gb_plan.serviceValue();
        Log.i("h", "SELECTED PLAN NAME" + selectedPlanName + " " + selectedPlanValue + " " + selectedPlanPrice + " " + package_name);
        if (serviceValue.equalsIgnoreCase("NAYATV")) {
            if (selectedPlanName.equalsIgnoreCase("Nayatv Premium")) {

                binding.packageDescriptionAdditionalForNayatv.setText(R.string.nayatv_desc_premium);
            } else if (selectedPlanName.equalsIgnoreCase("Nayatv Plus")) {

                binding.packageDescriptionAdditionalForNayatv.setText(R.string.nayatv_desc_plus);
            } else if (selectedPlanName.equalsIgnoreCase("VOD")) {

                binding.packageDescriptionAdditionalForNayatv.setText(R.string.nayatv_desc_vod);
            } else if (selectedPlanName.equalsIgnoreCase("LIVE_STREAMING")) {

                binding.packageDescriptionAdditionalForNayatv.setText(R.string.nayatv_desc_live);
            }
        }
        if (!selectedPlanPrice.trim().equals("0")) {
            binding.packagePrice.setText("Rs. " + selectedPlanPrice);
        } else {
            binding.packagePrice.setText(R.string.free_text);
        }
    }

    /**
     * Number card tapped. The plan list is rebuilt without that number's current offer, and the
     * first remaining plan is preselected. With none left the selection is cleared, so the button
     * handler reports no plan. The grid then gets one column, because GridLayoutManager rejects a
     * span of 0.
     */
    @Override
    public void onNumberSelection(MobileOfferNumbers mobileOfferNumber) {
        Log.i("selected_number", "selected_number_of_mobile_offer: " + mobileOfferNumber.getNumber());
        // Both the selection and the current offer follow the tapped card, so the upgrade warning
        // checks this number's offer.
        selectedPhoneNumber = mobileOfferNumber.getNumber();
        alreadySubscribedMobileOfferPlan = mobileOfferNumber.getSubscribedOffer();
        List<ExtraGBPlans> planList = new ArrayList<>();

        try {
            for (int i = 0; i < service_plans_array.length(); i++) {
                JSONObject jsonObject = service_plans_array.getJSONObject(i);
                // numbers_array is reused for plan values. It has one slot per plan from the
                // plan-grid builder.
                numbers_array[i] = jsonObject.getString("plan_value");
                Log.i("h", "SUBSCRIBED OFFER " + mobileOfferNumber.getSubscribedOffer() + " PLAN VALUE " + jsonObject.getString("plan_value"));
                if (!mobileOfferNumber.getSubscribedOffer().equalsIgnoreCase(jsonObject.getString("plan_value"))) {
                    Log.i("h", "IN HERE " + mobileOfferNumber.getNumber() + " SUBSCRIBED OFFER " + mobileOfferNumber.getSubscribedOffer() + " PLAN VALUE " + jsonObject.getString("plan_value"));
                    planList.add(new ExtraGBPlans(
                            jsonObject.getString("plan_name"),
                            jsonObject.getString("plan_value"),
                            jsonObject.getString("price"),
                            serviceValue,
                            "NA"
                    ));
                }
            }

            if (!planList.isEmpty()) {
                ExtraGBPlans firstPlan = planList.get(0); // Get the first item
                selectedPlanName = firstPlan.planName();
                selectedPlanValue = firstPlan.planValue();
                selectedPlanPrice = firstPlan.planPrice();
                binding.packagePrice.setText("Rs. " + selectedPlanPrice);
            } else {
                Log.i("Warning", "No plans available for selection.");
                selectedPlanName = "";
                selectedPlanValue = "";
                binding.packagePrice.setText("No Plans Available");
            }

            plans_array = planList.toArray(new ExtraGBPlans[0]);
            Log.i("checkkk", "onNumberSelection: " + plans_array);
            initPlansData();
            initPlansView(Math.max(plans_array.length, 1));

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    //TIME PICKER LISTENER
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Writes the picked time to whichever field opened the picker; the seconds value is not
        // used.
        updateEndTime(hourOfDay, minute);
    }

    //METHOD WHICH SETS THE TEXT FIELDS
    private void updateEndTime(int hours, int mins) {
        // Converts 24-hour input to 12-hour text. Hour 0 gives 12 AM, 1 to 11 stay AM, 12 is PM,
        // and 13 to 23 drop 12 as PM. For example, 0:05 gives "12:05 AM" and 13:30 gives "01:30
        // PM".
        String timeSet = "PM";
        if (hours > 12) {
            hours -= 12;
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12) timeSet = "PM";
        else timeSet = "AM";

        String minutes = pad(mins);
        String hour = pad(hours);
        String aTime = hour + ":" + minutes + " " + timeSet;

        // Parental-locking fields hold only the time. Booking fields get picked_date in front,
        // forming the pattern the booking request parses.
        if (clicked_edit_text != null) {
            if (serviceValue.equalsIgnoreCase("PARENTAL_LOCKING"))
                clicked_edit_text.setText(aTime);
            else clicked_edit_text.setText(picked_date + " " + aTime);
        }

    }

    private static String pad(int c) {
        // Pads to two digits: 5 gives "05", while 12 stays "12".
        if (c >= 10) return String.valueOf(c);
        else return "0" + String.valueOf(c);
    }

    /**
     * Mobile-offer log with the fixed service name POTS and the target number.
     */
    private void saveMobileOfferLogs(String
                                             apiResult, String apiResponse, String apiResponseMessage) {
        try {
            JSONObject dataJSON = new JSONObject();
            dataJSON.put("servicename", "POTS");
            dataJSON.put("planname", planValue);
            dataJSON.put("number", selectedPhoneNumber);
            dataJSON.put("apiResult", apiResult);
            dataJSON.put("apiResponse", apiResponse);
            dataJSON.put("apiResponseMessage", apiResponseMessage);
            // Posts to the same logs endpoint that saveLogs uses.
            new Logs(getContext()).saveLogs(dataJSON, getString(R.string.logs_api_path) + getString(R.string.service_subs_logs));
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }


    /**
     * Sends one log record per attempt with service, plan and outcome, plus fields for some
     * services. These are: action and number for code barring, the two booking texts, the transfer
     * volume and recipient, or the times with a date or with the days for the two locking modes.
     * The locking branch is chosen by planValue, so it must still hold the mode when this runs.
     */
    private void saveLogs(String apiResult, String
            apiResponse, String apiResponseMessage) {
        try {
            JSONObject dataJSON = new JSONObject();
            dataJSON.put("servicename", serviceValue);
            dataJSON.put("planname", planValue);
            dataJSON.put("apiResult", apiResult);
            dataJSON.put("apiResponse", apiResponse);
            dataJSON.put("apiResponseMessage", apiResponseMessage);
            if (serviceValue.equalsIgnoreCase("CODE_BARRING")) {
                dataJSON.put("action", selectedAction);
                dataJSON.put("number", selectedPhoneNumber);
            } else if (serviceValue.equalsIgnoreCase("AUDIOCON")) {
                dataJSON.put("startDateTime", audioconDateSelectionLayoutBinding.audioconDatetime.getText().toString());
                dataJSON.put("endDateTime", audioconDateSelectionLayoutBinding.audioconDatetimeEnd.getText().toString());
            } else if (serviceValue.equalsIgnoreCase("VOLUME_TRANSFER")) {
                dataJSON.put("volume", volumeTransferLayoutBinding.volumeToBeTransfer.getText().toString());
                dataJSON.put("recepientId", volumeTransferLayoutBinding.recipientUserid.getText().toString());
            } else if (serviceValue.equalsIgnoreCase("PARENTAL_LOCKING") && planValue.equalsIgnoreCase("One Time")) {
                // One-time logs put the chosen date in front of each time; recurring logs send the
                // times alone, plus the days as plain text.
                dataJSON.put("startDateTime", parentalLockingBinding.parentalLockingRecLayout.date.getText().toString().trim() + " " + parentalLockingBinding.parentalLockingRecLayout.recStartTime.getText().toString().trim());
                dataJSON.put("endDateTime", parentalLockingBinding.parentalLockingRecLayout.date.getText().toString().trim() + " " + parentalLockingBinding.parentalLockingRecLayout.recEndTime.getText().toString().trim());
            } else if (serviceValue.equalsIgnoreCase("PARENTAL_LOCKING") && planValue.equalsIgnoreCase("Recursive")) {
                dataJSON.put("startDateTime", parentalLockingBinding.parentalLockingRecLayout.recStartTime.getText().toString());
                dataJSON.put("endDateTime", parentalLockingBinding.parentalLockingRecLayout.recEndTime.getText().toString());
                dataJSON.put("days", convertListToString(selectedDaysList));

            }
            new Logs(getContext()).saveLogs(dataJSON, getString(R.string.logs_api_path) + getString(R.string.service_subs_logs));
        } catch (
                JSONException e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroyView() {

        try {
            // super runs first. Cancelling by tag then stops the delivery of pending responses,
            // whose handlers use the bindings.
            super.onDestroyView();
            if (requestQueue != null) {
                requestQueue.cancelAll("ServicesDetailsFragmentAPICall");
            }


            // Nulling the bindings releases the view tree. Code running after this point must not
            // touch them.
            binding = null;
            codeBarringBinding = null;
            parentalLockingBinding = null;
            volumeTransferLayoutBinding = null;
            planSelectionLayoutBinding = null;
            mobileOfferNumberSelectionLayoutBinding = null;
            audioconDateSelectionLayoutBinding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
