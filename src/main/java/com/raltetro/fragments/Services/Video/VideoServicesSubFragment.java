/*
 * Shows one video package read from stored preference JSON, asks how many boxes or TV connections
 * the user wants, and collects optional cabling details, then passes these on as request
 * parameters to the next fragment. When the view is built, it reads the package, fills the header
 * and poster, and applies the cabling switch state to the dependent rows. It then posts a Volley
 * request that asks the server how many boxes are already assigned; the response reveals the
 * question rows, sets per-package input rules and may open a dialog. The fields package_value,
 * planName and boxesType drive labels and branches throughout, so getDataFromIntent has to run
 * before everything else. onDestroyView nulls the binding and cancels the tagged request.
 */
package com.raltetro.fragments.Services.Video;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.databinding.FragmentBasicCableBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Services.ServicesRequestFragment;
import com.raltetro.utils.PrefUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoServicesSubFragment extends Fragment {
    /**
     * Valid only between onCreateView and onDestroyView, which sets it to null; callbacks that
     * touch it rely on the tagged request being cancelled at that point.
     */
    private FragmentBasicCableBinding binding;
    /**
     * Read from the fragment arguments in onCreate.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Filled from the stored service details JSON in getDataFromIntent.
     */
    private String package_name, package_logo, package_description, service_plans;
    /**
     * Created on the first request and reused afterwards; requests carry a tag so onDestroyView
     * can cancel them.
     */
    private RequestQueue requestQueue;
    /**
     * The first three are set only from the server response and stay null until a matching key
     * arrives, which is why getData wraps two of them in Boolean.TRUE.equals; String.valueOf turns
     * a null internetAvailed into "null". isAlreadyAvailed comes from the stored JSON.
     */
    Boolean RFOntRequired, cableTvRequired, internetAvailed, isAlreadyAvailed;
    /**
     * planName is the plan_value of the first service plan; package_value is the package
     * identifier that every branch compares case-insensitively.
     */
    private String planName = "", package_value = "";
    private String selectedPlanPrice = "";
    private String comments;
    /**
     * These start as empty arrays, so if parsing fails, getData still sends "[]" as terms and the
     * plan lookup fails predictably on an empty array.
     */
    private JSONArray termsArray = new JSONArray();
    private JSONArray service_plans_array = new JSONArray();
    /**
     * Plural noun used in labels, either "boxes" or "TV connections", chosen in initializations.
     */
    private String boxesType = "";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Copied from the arguments; when true, onViewStateRestored resets the inputs.
     */
    private Boolean refreshData = false;

    /**
     * Stores both strings in the argument bundle so they survive fragment recreation.
     */
    public static VideoServicesSubFragment newInstance(String param1, String param2) {
        VideoServicesSubFragment fragment = new VideoServicesSubFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without a bundle.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = FragmentBasicCableBinding.inflate(inflater, container, false);
        // Any exception during setup is recorded, and the partly configured root view is still
        // returned.
        try {
            // Must run first: initializations, the request parameters and the package branches all
            // read the fields this fills.
            getDataFromIntent();
            initializations();
            adjustView();

            // Asynchronous; the question rows stay hidden behind the shimmer until the response is
            // handled.
            getCurrentPlanInfo();

            setUpInfoWorking();


            // Each toggle shows or hides the ladder, ducting and cable length rows.
            binding.cablingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                adjustView();
            });

            binding.nextButton.setOnClickListener(v -> {

                // Boxes must be non-zero; a cable length is demanded only while cabling is
                // switched on.
                if (checkIfNumberIsZeroOrEmpty(binding.boxesInput.getText().toString().trim())) {
                    CustomDialog.showDialog(getContext(), "warning",
                            "Please select number of required " + boxesType, "Okay", null, null, null, false);
                } else if (binding.cablingSwitch.isChecked() && checkIfNumberIsZeroOrEmpty(binding.cableLengthInput.getText().toString().trim())) {
                    CustomDialog.showDialog(getContext(), "warning",
                            "Please mention cable length.", "Okay", null, null, null, false);
                } else {
                    ((MainActivity) getActivity()).replaceFragment(new VideoServicePOCFragment(), "VideoServicesPOCFragment", null, true, true, getData());
                }

            });

            // Empty text counts as 0, so "" becomes "1"; any increase re-enables the minus icon.
            binding.plusIcon.setOnClickListener(v -> {
                String stringNum = binding.boxesInput.getText().toString().trim();
                if (checkIfNumberIsZeroOrEmpty(stringNum)) {
                    stringNum = "0";
                }
                int num = Integer.parseInt(stringNum);
                num = num + 1;
                binding.boxesInput.setText(String.valueOf(num));
                binding.minusIcon.setImageResource(R.drawable.minus_icon);
            });

            // Never goes below zero; for example "1" becomes "0", and the icon switches to its
            // disabled image.
            binding.minusIcon.setOnClickListener(v -> {
                String stringNum = binding.boxesInput.getText().toString().trim();
                if (checkIfNumberIsZeroOrEmpty(stringNum)) {
                    stringNum = "0";
                }
                int num = Integer.parseInt(stringNum);

                if (num != 0) {
                    num = num - 1;
                    binding.boxesInput.setText(String.valueOf(num));

                    // Re-reads the text just set to decide whether the floor has been reached.
                    if (Integer.parseInt(binding.boxesInput.getText().toString()) == 0) {
                        binding.minusIcon.setImageResource(R.drawable.minus_disabled_icon);
                    }
                }
            });

            // Keeps the minus icon in step with typed text as well as button presses; only the
            // exact text "0" selects the disabled image.
            binding.boxesInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Compares text, not value, so "00" leaves the enabled icon.
                    if (s.toString().equalsIgnoreCase("0")) {
                        binding.minusIcon.setImageResource(R.drawable.minus_disabled_icon);
                    } else {
                        binding.minusIcon.setImageResource(R.drawable.minus_icon);
                    }
                }
            });

            // Touching the cable length field schedules a scroll to the bottom after 300 ms so the
            // field comes into view; returning false lets the touch still reach the field.
            binding.cableLengthInput.setOnTouchListener((v, event) -> {

                binding.scrollView.postDelayed(() -> {
                    Log.i("BASIC", "SCROLL RAN");
                    binding.scrollView.smoothScrollTo(0, binding.scrollView.getBottom());
                }, 300);
                return false;
            });


        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }


        return binding.getRoot();
    }

    /**
     * Runs after saved view state is restored, so these resets override restored input values
     * whenever refreshData is set.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (refreshData) {
            Log.i("BASICCABLE", "REFRESH DATA");
            // The two packages that start with one box get "1"; all others get "0".
            if (package_value.equalsIgnoreCase("ATV BOX 4K SEI") || package_value.equalsIgnoreCase("JOYBOX")) {
                binding.boxesInput.setText("1");
            } else {
                binding.boxesInput.setText("0");
            }
            binding.cablingSwitch.setChecked(false);
            binding.ductingSwitch.setChecked(false);
            binding.cableLengthInput.setText("");
        }
    }

    private void initializations() {

        // The header, background and status bar calls assume the host is MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Video Services", true, R.color.black);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).changeStatusBarColor(R.color.light_blue_background_color);
            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).hideShimmer();
        }

        // Price comes from the first plan, or stays empty if plan parsing failed.
        binding.price.setText(selectedPlanPrice);
        Log.i("BASIC", "SERVICE NAME IS " + package_name);
        binding.serviceName.setText(package_name);
        Glide.with(getContext())
                .load(package_logo)
                .into(binding.serviceIcon);
        binding.description.setText(package_description);

        // Chooses the poster and the noun per package; only ATV BOX 4K SEI hides the price label.
        if (package_value.equalsIgnoreCase("JOYBOX")) {
            binding.poster.setImageResource(R.drawable.joybox_poster);
            boxesType = "boxes";
        } else if (package_value.equalsIgnoreCase("ATV BOX 4K SEI")) {
            binding.poster.setImageResource(R.drawable.nayabox_mob_png);
            boxesType = "boxes";
            binding.priceLabel.setVisibility(View.GONE);
        } else if (package_value.equalsIgnoreCase("DIGITAL-BOX-HD")) {
            binding.poster.setImageResource(R.drawable.digital_box_poster);
            boxesType = "boxes";
        } else {
            binding.poster.setImageResource(R.drawable.basic_cable_tv);
            boxesType = "TV connections";
        }

        // For example, this gives "Number of boxes availed: " for the box packages.
        binding.availedBoxesLabel.setText("Number of " + boxesType + " availed: ");
    }

    /**
     * Reads the PrefUtil JSON string, not an intent; a missing key throws, is recorded, and leaves
     * later fields at their defaults.
     */
    private void getDataFromIntent() {
        try {
            JSONObject data = new JSONObject(PrefUtil.getSelectedServiceDetails());
            package_name = data.getString("package_name");
            Log.i("BASIC", "SERVICE NAME IS " + package_name);
            package_value = data.getString("package_value");
            Log.i("BASIC", "SERVICE VALUE IS " + package_value);
            package_logo = data.getString("package_logo");
            package_description = data.getString("package_description");
            isAlreadyAvailed = data.getBoolean("already_availed");
            service_plans = data.getString("service_plans");
            // A malformed service_plans value is recorded without stopping, so the terms are still
            // read; the plans array then stays empty.
            try {
                service_plans_array = new JSONArray(service_plans);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            try {
                termsArray = new JSONArray(data.getString("package_terms_conditions"));

            } catch (Exception e) {
                Log.i("SERVICES", "EXCEPTION HERE IS " + e);
                FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getUserID());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // The first plan is taken as the plan. On an empty array this throws, so the lines
            // below, including refreshData, are skipped.
            JSONObject servicePlansObject = service_plans_array.getJSONObject(0);

            // Get plan name
            planName = servicePlansObject.getString("plan_value");
            selectedPlanPrice = servicePlansObject.getString("price");
            // If the arguments are null, this throws and the outer catch records it.
            refreshData = getArguments().getBoolean("refreshData");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * When cabling is on, reveals rows three to five and swaps the second container to a
     * square-cornered background so it joins the rows below, then scrolls down after 300 ms to
     * show them.
     */
    private void adjustView() {
        if (binding.cablingSwitch.isChecked()) {
            binding.dividerLine2.setVisibility(View.VISIBLE);
            binding.thirdQuestionContainer.setVisibility(View.VISIBLE);
            binding.thirdQuestion.setVisibility(View.VISIBLE);
            binding.ladderSwitch.setVisibility(View.VISIBLE);
            binding.dividerLine3.setVisibility(View.VISIBLE);
            binding.fourthQuestionContainer.setVisibility(View.VISIBLE);
            binding.fourthQuestion.setVisibility(View.VISIBLE);
            binding.ductingSwitch.setVisibility(View.VISIBLE);
            binding.dividerLine4.setVisibility(View.VISIBLE);
            binding.fifthQuestionContainer.setVisibility(View.VISIBLE);
            binding.fifthQuestion.setVisibility(View.VISIBLE);
            binding.cableLengthInput.setVisibility(View.VISIBLE);
            binding.secondQuestionContainer.setBackgroundResource(R.drawable.no_corners_background);
            binding.scrollView.postDelayed(() -> {
                binding.scrollView.smoothScrollTo(0, binding.scrollView.getBottom());
            }, 300);
        } else {
            binding.dividerLine2.setVisibility(View.GONE);
            binding.thirdQuestionContainer.setVisibility(View.GONE);
            binding.thirdQuestion.setVisibility(View.GONE);
            binding.ladderSwitch.setVisibility(View.GONE);
            binding.dividerLine3.setVisibility(View.GONE);
            binding.fourthQuestionContainer.setVisibility(View.GONE);
            binding.fourthQuestion.setVisibility(View.GONE);
            binding.ductingSwitch.setVisibility(View.GONE);
            binding.dividerLine4.setVisibility(View.GONE);
            binding.fifthQuestionContainer.setVisibility(View.GONE);
            binding.fifthQuestion.setVisibility(View.GONE);
            binding.cableLengthInput.setVisibility(View.GONE);
            // Clearing the length on hide means a value typed earlier is not kept once cabling is
            // switched off.
            binding.cableLengthInput.setText("");
            // Restores rounded bottom corners now that the second row is the last visible one.
            binding.secondQuestionContainer.setBackgroundResource(R.drawable.bottom_corners_background);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        if (getArguments() != null) {
            // Removing the flag means that when the view is rebuilt from the back stack,
            // getDataFromIntent reads false and the inputs are not reset again.
            getArguments().remove("refreshData");
        }

        // Cancelling by tag stops a late response from reaching callbacks that use the now-null
        // binding.
        if (requestQueue != null) {
            //CancelRequest
            requestQueue.cancelAll("VideoServicesSubFragmentAPICall");
        }
    }

    /**
     * Builds the parameters for the next screen. Switches map to "R" when on and "N" when off;
     * rfontrequired is sent for BASIC-CABLE-TV and DIGITAL-BOX-HD, and cabletvrequired only for
     * DIGITAL-BOX-HD.
     */
    private Bundle getData() {

        Bundle bundle = new Bundle();
        Map<String, String> paramsFinal = new HashMap<>();
        paramsFinal.put("userid", PrefUtil.getUserID().trim());
        paramsFinal.put("service", package_value);
        paramsFinal.put("planname", planName);

        paramsFinal.put("cabling", binding.cablingSwitch.isChecked() ? "R" : "N");
        paramsFinal.put("cabduct", binding.ductingSwitch.isChecked() ? "R" : "N");
        paramsFinal.put("ladder", binding.ladderSwitch.isChecked() ? "R" : "N");

        if (package_value.equalsIgnoreCase("BASIC-CABLE-TV") || package_value.equalsIgnoreCase("DIGITAL-BOX-HD")) {
            paramsFinal.put("rfontrequired", String.valueOf(Boolean.TRUE.equals(RFOntRequired)));
        }
        if (package_value.equalsIgnoreCase("DIGITAL-BOX-HD")) {
            paramsFinal.put("cabletvrequired", String.valueOf(Boolean.TRUE.equals(cableTvRequired)));
        }
        if (binding.cablingSwitch.isChecked()) {
            // Parsing and re-stringifying normalises the input, so "007" is sent as "7".
            paramsFinal.put("cablingsize", String.valueOf(Integer.parseInt(binding.cableLengthInput.getText().toString())));
        } else {
            paramsFinal.put("cablingsize", "");
        }
        paramsFinal.put("sessionid", PrefUtil.getSessionId().trim());
        paramsFinal.put("token", PrefUtil.getToken().trim());
        paramsFinal.put("platform", "RalteTro Android");
        // The cast is needed because putSerializable takes a Serializable and HashMap implements
        // it.
        bundle.putSerializable("apiParams", (Serializable) paramsFinal);
        bundle.putString("terms", termsArray.toString());
        // newBoxesQuantity is normalised the same way; oldBoxesQuantity is the raw label text,
        // which is either the server count or "NA".
        bundle.putString("newBoxesQuantity", String.valueOf(Integer.parseInt(binding.boxesInput.getText().toString())));
        bundle.putString("oldBoxesQuantity", binding.boxesNum.getText().toString());
        bundle.putBoolean("refreshData", refreshData);
        bundle.putString("internetAvailed", String.valueOf(internetAvailed));

        Log.i("checkprp", "getData: " + bundle);
        return bundle;
    }

    /**
     * Shows the server's comments with Proceed and Cancel options; the supplied callback replaces
     * this screen with ServicesRequestFragment. If comments is missing, getString throws, the
     * exception is recorded and no dialog appears.
     */
    private void dialogOpen(JSONObject jsonObject) {
        try {
            CustomDialog.showDialog(getContext(),
                    "success",
                    jsonObject.getString("comments"),
                    "Proceed",
                    "Cancel",
                    null,
                    () -> {
                        ServicesRequestFragment firstFragment = new ServicesRequestFragment();
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).replaceFragment(firstFragment, "ServicesRequestFragmentTag", "CustomerShiftingForm", false, false, null);
                        }

                    },
                    false

            );
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

    }

    /**
     * Asks the server for the user's current boxes for this package and plan. The response decides
     * how the questions are worded and whether a blocking dialog appears.
     */
    private void getCurrentPlanInfo() {
        StringRequest servicesRequest = new StringRequest(
                Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.video_services_api),
                response -> {
                    try {
                        Log.i("smart_data_API", "API RESPONSE IS " + response);
                        JSONObject responseObject = new JSONObject(response);
                        // For example, BoxesAssigned "2" is shown as the count and passed on as 2,
                        // which selects the "additional" wording.
                        if (responseObject.getString("responsetype").equalsIgnoreCase("success")) {
                            JSONObject data = responseObject.getJSONObject("data");
                            binding.boxesNumShimmer.setVisibility(View.GONE);
                            binding.boxesNum.setText(data.getString("BoxesAssigned"));
                            handlePlanInfoSuccessCase(Integer.parseInt(data.getString("BoxesAssigned")));

                            // Branches by package. ATV BOX 4K SEI only shows an info dialog when
                            // internet is not availed, while the other three may open dialogOpen.
                            // Boolean.valueOf gives true only for "true", ignoring case.
                            if (package_value.equalsIgnoreCase("ATV BOX 4K SEI")) {
                                if (data.has("InternetAvailed")) {
                                    // "InternetAvailed" key exists
                                    internetAvailed = Boolean.valueOf(data.getString("InternetAvailed"));
                                    if (!internetAvailed) {
                                        CustomDialog.showDialog(
                                                getContext(),
                                                "info",
                                                data.getString("comments"),
                                                "Okay",
                                                null,
                                                null,
                                                null,
                                                false

                                        );
                                    }
                                }
                            }
                            // Only logs when RFOntRequired is absent, so RFOntRequired stays null,
                            // and getData then sends "false".
                            if (package_value.equalsIgnoreCase("BASIC-CABLE-TV")) {
                                if (data.has("RFOntRequired")) {
                                    // "RFOntRequired" key exists
                                    RFOntRequired = Boolean.valueOf(data.getString("RFOntRequired"));
                                    if (RFOntRequired) {
                                        dialogOpen(data);
                                    }
                                } else {
                                    Log.i("RFOntRequired", "Key 'RFOntRequired' does not exist in the response");
                                }
                            }
                            if (package_value.equalsIgnoreCase("JOYBOX")) {
                                if (data.has("InternetAvailed")) {
                                    // "InternetAvailed" key exists
                                    internetAvailed = Boolean.valueOf(data.getString("InternetAvailed"));
                                    if (!internetAvailed) {
                                        dialogOpen(data);
                                    }
                                }
                            }
                            // RFOntRequired is read here without a has check, so if it is absent,
                            // getString throws, and the catch below records it and shows the error
                            // dialog.
                            if (package_value.equalsIgnoreCase("DIGITAL-BOX-HD")) {
                                RFOntRequired = Boolean.valueOf(data.getString("RFOntRequired"));
                                if (data.has("CableTvRequired")) {
                                    // "CableTvRequired" key exists
                                    cableTvRequired = Boolean.valueOf(data.getString("CableTvRequired"));
                                } else {
                                    // A missing CableTvRequired counts as false, so only
                                    // RFOntRequired can then trigger the dialog.
                                    cableTvRequired = false;
                                }
                                if (RFOntRequired || cableTvRequired) {
                                    dialogOpen(data);
                                }
                            }
                        } else if (responseObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                            CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                            TokenExpiration tokenExpiration = new TokenExpiration(getContext());
                            tokenExpiration.expireToken(false);
                        } else {
                            handlePlanInfoErrorCase();
                        }
                    } catch (Exception e) {
                        FirebaseLogs.recordException(e);
                        handlePlanInfoErrorCase();
                    }
                },
                error -> {

                    FirebaseLogs.recordException(error);

                    handlePlanInfoErrorCase();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("action", "checkUser");
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("service", package_value);
                params.put("planname", planName);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");
                Log.i("paramp", "getParamsp: " + params.keySet());
                return params;
            }
        };
        // 8 second timeout per attempt, with Volley's default retry count and backoff multiplier.
        servicesRequest.setRetryPolicy(new DefaultRetryPolicy(
                8000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        servicesRequest.setTag("VideoServicesSubFragmentAPICall");
        // If the fragment is not attached, no request is sent, and the shimmer stays up.
        if (getContext() != null) {

            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            requestQueue.add(servicesRequest);
        }
    }

    /**
     * Hides the shimmers and shows "NA", but leaves the question rows and the next button hidden,
     * so the flow cannot go on from here.
     */
    private void handlePlanInfoErrorCase() {
        CustomDialog.showDialog(getContext(), "warning", "Error while getting connection details", "Okay", null, null, null, false);
        binding.questionsShimmer.setVisibility(View.GONE);
        binding.boxesNumShimmer.setVisibility(View.GONE);
        binding.boxesNum.setText("NA");
    }

    /**
     * Multiplies by the display density; for example, 20 dp at density 2.0 gives 40 px.
     */
    public static float convertDpToPixels(Context context, float dp) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return dp * scale;
    }

    /**
     * Locks the box count at one: hides plus and minus, disables typing and adds a 20 dp end
     * margin to the input.
     */
    private void questionOneInputSetting() {
        binding.minusIcon.setVisibility(View.GONE);
        binding.plusIcon.setVisibility(View.GONE);
        binding.boxesInput.setText("1");
        binding.boxesInput.setEnabled(false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.boxesInput.getLayoutParams();
        layoutParams.setMarginEnd((int) convertDpToPixels(getContext(), 20));
        binding.boxesInput.setLayoutParams(layoutParams);
    }

    /**
     * Reveals the first two questions and the next button, then words the first question by
     * planNum and package. The three box packages get a count fixed at one.
     */
    private void handlePlanInfoSuccessCase(int planNum) {
        binding.questionsShimmer.setVisibility(View.GONE);
        binding.firstQuestionContainer.setVisibility(View.VISIBLE);
        binding.firstQuestion.setVisibility(View.VISIBLE);
        binding.boxesInput.setVisibility(View.VISIBLE);
        binding.plusIcon.setVisibility(View.VISIBLE);
        binding.minusIcon.setVisibility(View.VISIBLE);
        binding.dividerLine1.setVisibility(View.VISIBLE);
        binding.secondQuestionContainer.setVisibility(View.VISIBLE);
        binding.secondQuestion.setVisibility(View.VISIBLE);
        binding.cablingSwitch.setVisibility(View.VISIBLE);
        binding.nextButton.setVisibility(View.VISIBLE);

        // Boxes already assigned
        if (planNum > 0) {
            if (package_value.equalsIgnoreCase("ATV BOX 4K SEI") || package_value.equalsIgnoreCase("JOYBOX") ||
                    package_value.equalsIgnoreCase("DIGITAL-BOX-HD")) {
                binding.firstQuestion.setText("No. of additional " + boxesType);
                questionOneInputSetting();
            } else {
                binding.firstQuestion.setText("No. of additional " + boxesType + " required");
            }
        } else {
            if (package_value.equalsIgnoreCase("ATV BOX 4K SEI") || package_value.equalsIgnoreCase("JOYBOX") ||
                    package_value.equalsIgnoreCase("DIGITAL-BOX-HD")) {
                binding.firstQuestion.setText("No. of " + boxesType);
                questionOneInputSetting();
            } else {
                binding.firstQuestion.setText("No. of " + boxesType + " required");
            }
        }

        // For the three box packages, the second question is about ethernet cabling.
        if (package_value.equalsIgnoreCase("ATV BOX 4K SEI") || package_value.equalsIgnoreCase("JOYBOX") ||
                package_value.equalsIgnoreCase("DIGITAL-BOX-HD")) {
            binding.secondQuestion.setText("Do you need ethernet cabling?");
        }
    }

    /**
     * Each listener treats an ACTION_UP as a tap on the right-hand drawable when the raw X lies at
     * or past the view's screen left plus width minus total right padding. For example, left 100,
     * width 500 and padding 60 accept X of 540 or more. Returning true consumes every touch on
     * these labels.
     */
    private void setUpInfoWorking() {
        binding.thirdQuestion.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                int[] location = new int[2];
                binding.thirdQuestion.getLocationOnScreen(location);
                if (event.getRawX() >= (location[0] + binding.thirdQuestion.getWidth() - binding.thirdQuestion.getTotalPaddingRight())) {
                    Log.i("BASIC", "RIGHT DRAWABLE CLICKED");
                    openInfoDialog("Is ladder required for cabling?",
                            "If the cabling required is 6-7 feet high.");
                }
            }

            return true;
        });

        binding.fourthQuestion.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                int[] location = new int[2];
                binding.fourthQuestion.getLocationOnScreen(location);
                if (event.getRawX() >= (location[0] + binding.fourthQuestion.getWidth() - binding.fourthQuestion.getTotalPaddingRight())) {
                    Log.i("BASIC", "RIGHT DRAWABLE CLICKED");
                    openInfoDialog("Do you need Ducting?",
                            "To protect, organize, and hide cables.");
                }
            }

            return true;
        });

        // Only ATV BOX 4K SEI and DIGITAL-BOX-HD get a tinted info icon, 5 dp of padding, and a
        // tap dialog on the second question.
        if (package_value.equalsIgnoreCase("ATV BOX 4K SEI") || package_value.equalsIgnoreCase("DIGITAL-BOX-HD")) {
            Log.i("heymadam", "setUpInfoWorking: ");
            binding.secondQuestion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info_filled, 0);
            binding.secondQuestion.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.brown_orange)));
            int drawablePadding = (int) convertDpToPixels(getContext(), 5);
            binding.secondQuestion.setCompoundDrawablePadding(drawablePadding);

            binding.secondQuestion.setOnTouchListener((v, event) -> {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int[] location = new int[2];
                    binding.secondQuestion.getLocationOnScreen(location);
                    if (event.getRawX() >= (location[0] + binding.secondQuestion.getWidth() - binding.secondQuestion.getTotalPaddingRight())) {
                        Log.i("BASIC", "RIGHT DRAWABLE CLICKED");
                        openInfoDialog("Do you need ethernet cabling?",
                                "Recommended for optimal performance.");
                    }
                }

                return true;
            });
        }

    }

    /**
     * Null or empty counts as zero; otherwise the value is parsed, so "0" and "00" give true and
     * "3" gives false.
     */
    private Boolean checkIfNumberIsZeroOrEmpty(String numberString) {
        if (numberString == null) {
            return true;
        }
        if (numberString.equalsIgnoreCase("")) {
            return true;
        }
        return Integer.parseInt(numberString) == 0;
    }

    /**
     * Joins line1, a newline, a '\0' character and line2. Bold covers line1, and gray runs from
     * the end of line1 to the end of the text. The loop enlarges the single character after each
     * newline by 1.5 times, which here is the '\0'; stopping at length - 1 keeps i + 2 within
     * bounds. For "Do you need Ducting?" (20 chars), bold covers 0–20 and the size span 21–22.
     */
    private void openInfoDialog(String line1, String line2) {
        String messageText = line1 + "\n\0" + line2;
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        SpannableString spannableString = new SpannableString(messageText);
        spannableString.setSpan(boldSpan, 0, line1.length(), 0); // Apply bold style to the range of line1

        // Apply different text color to line2
        int color = ContextCompat.getColor(getContext(), R.color.gray25);
        spannableString.setSpan(new ForegroundColorSpan(color), line1.length(), messageText.length(), 0);

        for (int i = 0; i < messageText.length() - 1; i++) {
            if (messageText.charAt(i) == '\n') {
                spannableString.setSpan(new RelativeSizeSpan(1.5f), i+1, i + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // Adjust text size for the character after '\n'
            }
        }
        CustomDialog.showDialog(getContext(), "info", spannableString, "Okay", null, null, null, false);
    }
}
