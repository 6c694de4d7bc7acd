/*
 * Shows the bill for a video service request, lets the user accept terms, and submits the request.
 * Three sources of data are involved: the fragment arguments (the "apiParams" map, box counts,
 * contact details and a JSON terms string), a "getBill" POST that fills the breakdown lists, and
 * an "assignService" POST. onCreateView reads the package and box counts first, then builds the
 * terms list and starts the bill request. The bill callback later creates the adapter and sets the
 * default Full Payment mode. The payment chips switch between two prebuilt breakdown lists. Both
 * POSTs share one lazily created queue and one tag, so onDestroyView can cancel them together.
 */
package com.raltetro.fragments.Services.Video;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomDialog;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Loader;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Services.LabelValueAdapter;
import com.raltetro.adapters.Services.TermsConditionsAdapter;
import com.raltetro.databinding.FragmentVideoVasBillDetailsBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.Services.ServicesRequestFragment;
import com.raltetro.models.Services.LabelValueModal;
import com.raltetro.models.Services.TermsConditionsModal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the terms adapter's click listener so that tapping a term collapses the list.
 */
public class FragmentVideoVasBillDetails extends Fragment implements TermsConditionsAdapter.ItemListener {
    private LabelValueAdapter adapter;
    /**
     * packageValue is the "service" entry of apiParams, and the value BASIC-CABLE-TV selects the
     * single-bill layout. The two grand totals are kept as server strings so a chip change can
     * swap the total text without another request.
     */
    private String packageValue, oldBoxes, newBoxes, grandTotalInstallments, grandTotalOneTime, billingType;
    private FragmentVideoVasBillDetailsBinding binding;
    private Loader loader;
    private RequestQueue requestQueue;
    /**
     * Stays null until the bill response or a chip selection sets it, and is sent and logged as
     * its String.valueOf form.
     */
    private Boolean hardwareOnInstallment;

    private List<TermsConditionsModal> termsModal = new ArrayList<>();
    private JSONArray termsArray = new JSONArray();
    /**
     * One list per payment mode: the Full Payment rows (also used for BASIC-CABLE-TV) and the
     * Installment rows. The adapter is fed whichever list the selected chip names.
     */
    private List<LabelValueModal> billBreakdownList = new ArrayList<>();
    private List<LabelValueModal> billBreakdownListInstallment = new ArrayList<>();




    /**
     * Reads both box counts as strings. They are parsed only later in getBoxesCombineQuantity.
     */
    private void getBoxesData() {
        Bundle args = getArguments();

        Log.i("BILL_DETAILS", "DATA IN HERE IS " + args);

        oldBoxes = args.getString("oldBoxesQuantity");
        newBoxes = args.getString("newBoxesQuantity");
    }

    public FragmentVideoVasBillDetails() {
        // Required empty public constructor
    }

    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String availInternet;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each setup step below reads the arguments and the binding, so one caught exception stops
        // all later steps, including the click listeners.
        binding = FragmentVideoVasBillDetailsBinding.inflate(inflater, container, false);
        try {
            loader = new Loader(getContext());
            // Must run before the bill request, because the bill callback, adjustView and onResume
            // all compare packageValue.
            getPackageValue();

            getBoxesData();
            termsConditionsWorking();
            getBillingBreakdown();

            binding.launchComplaintButton.setOnClickListener(view -> {

                // The checkbox card gates submission only while it is shown. The two checkboxes
                // mirror each other, so either one being checked is enough.
                if (binding.checkBoxCard.getVisibility() == View.VISIBLE) {
                    if (!binding.termsConditionsCheckbox.isChecked() && !binding.termsConditionsCheckboxLess.isChecked()) {
                        CustomDialog.showDialog(getContext(), "warning", "Please accept Terms and Conditions.", "Okay", null, null, null, false);
                    } else {
                        submitRequest();
                    }
                } else {
                    submitRequest();
                }

            });

            binding.paymentTypeSelection.setOnCheckedStateChangeListener(new ChipGroup.OnCheckedStateChangeListener() {
                @Override
                public void onCheckedChanged(@NonNull ChipGroup group, @NonNull List<Integer> checkedIds) {
                    // Uses only the first checked id. The chip label text, not its id, decides the
                    // mode: "One Time" means full payment and any other label means installment.
                    Chip selectedChip = binding.paymentTypeSelection.findViewById(checkedIds.get(0));
                    if (selectedChip.getText().equals("One Time")) {
                        // Swaps in the full-payment rows and recomputes the sub-list flag, which
                        // also resets the total label padding.
                        adapter.updateData(billBreakdownList,checkSubList(billBreakdownList));
                        Log.i("checkSubList1", "onCheckedChanged: " + checkSubList(billBreakdownList));
                        binding.totalValue.setText(grandTotalOneTime);
                        Log.i("checkhere1", "onCheckedChanged: ");
                        // These two fields are what submitRequest sends and what saveLogs records
                        // for the chosen mode.
                        hardwareOnInstallment = false;
                        billingType="Full Payment";
                    } else {
                        if (adapter != null) {
                            adapter.updateData(billBreakdownListInstallment,checkSubList(billBreakdownListInstallment));
                        } else {
                            Log.i("FragmentVideoVasBillDetails", "Adapter is null when trying to update data.");
                        }
                        binding.totalValue.setText(grandTotalInstallments);
                        hardwareOnInstallment = true;
                        billingType="Installment";
                    }
                }
            });

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    /**
     * The "apiParams" map is the request body shared by both POSTs; its "service" entry picks the
     * layout and the request fields.
     */
    private void getPackageValue() {
        Bundle args = getArguments();

        Log.i("BILL_DETAILS", "DATA IS " + args);

        Map<String, String> apiParams = (HashMap) args.getSerializable("apiParams");
        packageValue = apiParams.get("service");
    }

    /**
     * BASIC-CABLE-TV has a single bill, so the payment option label and the chips are hidden.
     * Every other package shows them so the user can choose between one-time and installment.
     */
    private void adjustView() {
        if (packageValue.equalsIgnoreCase("BASIC-CABLE-TV")) {
            binding.paymentOptionLabel.setVisibility(View.GONE);
            binding.paymentTypeSelection.setVisibility(View.GONE);
        } else {
            binding.paymentOptionLabel.setVisibility(View.VISIBLE);
            binding.paymentTypeSelection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loader before queuing the request. Every response, parse-error and network-error
     * branch below hides it again.
     */
    private void submitRequest() {
        loader.show();
        StringRequest request = new StringRequest(Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.video_services_api),
                response -> {

                    try {
                        Log.i("videoservices_API", "API RESPONSE IS " + response);
                        JSONObject responseObject = new JSONObject(response);

                        // Only a responsetype of "success" (any case) counts as success; anything
                        // else goes to the failure branch with the server message.
                        if (responseObject.getString("responsetype").equalsIgnoreCase("success")) {
                            loader.hide();

                            saveLogs("success", "success", responseObject.getString("message"));

                            // The next screen opens only when the user confirms the dialog, and
                            // only if the fragment is still attached to an activity.
                            CustomDialog.showDialog(getContext(), "success", responseObject.getString("message"), "Okay", null, () -> {
                                ServicesRequestFragment servicesRequestFragment = new ServicesRequestFragment();
                                if (getActivity() != null)
                                    ((MainActivity) getActivity()).replaceFragment(servicesRequestFragment, "ServicesRequestFragmentTag", "CustomerShiftingForm", false, true, null);
                            }, null, false);

                        } else {
                            loader.hide();
                            saveLogs("success", "failure", responseObject.getString("message"));
                            // The exact message "Invalid Credentials" (any case) is treated as an
                            // expired session. It shows a toast and expires the token instead of
                            // showing the warning dialog.
                            if (responseObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(getContext(),"Sesson expired!","error");
                                TokenExpiration obj = new TokenExpiration(getContext());
                                obj.expireToken(false);
                            } else {
                                CustomDialog.showDialog(getContext(), "warning", responseObject.getString("message"), "Okay", null, null, null, false);
                            }
                        }
                    } catch (Exception e) {
                        // A reply that is not JSON or lacks a key lands here. It is logged with
                        // apiResult "success", because the network call itself returned.
                        loader.hide();
                        FirebaseLogs.recordException(e);
                        CustomDialog.showDialog(getContext(), "error", "Service Subscription Failed", "Okay", null, null, null, false);
                        saveLogs("success", "failure", e.getMessage());
                    }
                },
                error -> {
                    loader.hide();
                    CustomDialog.showDialog(getContext(), "warning", "Service Subscription Failed", "Okay", null, null, null, false);
                    saveLogs("failure", "failure", error.getMessage());
                    FirebaseLogs.recordException(error);
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = (HashMap) getArguments().getSerializable("apiParams");
                params.put("action", "assignService");
                // Sends the combined count: with 2 old and 3 new boxes the value is "5".
                params.put("quantity", getBoxesCombineQuantity());
                params.put("pocName", getArguments().getString("pocName"));
                params.put("pocNumber", getArguments().getString("pocNumber"));
                // The installment flag is sent only for packages that show payment options.
                if (!packageValue.equalsIgnoreCase("BASIC-CABLE-TV")) {
                    params.put("hardwareoninstallment", String.valueOf(hardwareOnInstallment));
                }
                if (packageValue.equalsIgnoreCase("JOYBOX")) {
                    // availInternet is the opposite of the internetAvailed argument: "true" (any
                    // case) sends "false", and any other value sends "true".
                    if (getArguments().getString("internetAvailed").equalsIgnoreCase("true")){
                        params.put("availInternet", "false");
                    } else {
                        params.put("availInternet", "true");

                    }
                }

                Log.i("API", "API CALL PARAMS ARE " + params.keySet());

                return params;
            }


        };

        // Timeout of 8000 ms, one retry, and a backoff multiplier of 1.0, so the retry keeps the
        // same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));

        // onDestroyView cancels by this tag, so both POSTs must use the same string.
        request.setTag("BillingDetailsAPICallTag");
        // With no context the request is dropped silently and the loader stays shown.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            requestQueue.add(request);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Checking the One Time chip fires the chip listener, which selects the full-payment
            // rows and mode. BASIC-CABLE-TV has no chips, so the step is skipped.
            if (!packageValue.equalsIgnoreCase("BASIC-CABLE-TV")) {
                Chip oneTimeLabel = binding.oneTimeLabel.findViewById(R.id.one_time_label);
                oneTimeLabel.setChecked(true);
            }
        } catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Cancelling the tagged requests after binding is nulled stops Volley from delivering
            // callbacks that would touch the cleared binding.
            if (adapter != null) {  // Ensure the adapter is not null
                adapter.clearData(); // Clear the data when fragment is destroyed
            }
            binding = null;
            if (requestQueue != null) {
                requestQueue.cancelAll("BillingDetailsAPICallTag");
            }
        } catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Sets the shown total and refills the list in place, so an adapter already holding this list
     * object sees the new rows.
     */
    private void handleBillingBreakdown(String grandTotal, JSONArray response, List<LabelValueModal> breakdownList) {
        binding.totalValue.setText(grandTotal);

        breakdownList.clear();

        addBreakdownItems(response, breakdownList);
    }

    private void getBillingBreakdown() {
        StringRequest request = new StringRequest(Request.Method.POST, getString(R.string.api_path_es) + getString(R.string.video_services_api),
                response -> {

                    try {

                        Log.i("smart_data_API", "API RESPONSE IS " + response);
                        JSONObject responseObject = new JSONObject(response);

                        if (responseObject.getString("responsetype").equalsIgnoreCase("success")) {
                            // The shape of "data" depends on the package: a single object for
                            // BASIC-CABLE-TV, and an array of per-payment-type bills otherwise.
                            Object dataObject = responseObject.get("data");
                            if (packageValue.equalsIgnoreCase("BASIC-CABLE-TV")) {

                                String grand_total = ((JSONObject) dataObject).getString("grand_total");
                                binding.totalValue.setText(grand_total);


                                JSONArray breakdown = ((JSONObject) dataObject).getJSONArray("breakdown");
                                handleBillingBreakdown(grand_total, breakdown, billBreakdownList);

                            } else {

                                // Each array entry is matched by billType (any case). Entries with
                                // other types are ignored, and a repeated type overwrites the
                                // earlier total and list.
                                for (int i = 0; i < ((JSONArray) dataObject).length(); i++) {
                                    JSONObject object = ((JSONArray) dataObject).getJSONObject(i);

                                    String billType = object.getString("billType");
                                    if (billType.equalsIgnoreCase("Full Payment")) {
                                        grandTotalOneTime = object.getString("grand_total");
                                        JSONArray breakdown = object.getJSONArray("breakdown");
                                        handleBillingBreakdown(grandTotalOneTime, breakdown, billBreakdownList);
                                    } else if (billType.equalsIgnoreCase("Installment")) {
                                        // The installment total is only stored, not shown; it
                                        // appears when the installment chip is chosen. The default
                                        // view stays on the full-payment total.
                                        grandTotalInstallments = object.getString("grand_total");
                                        JSONArray breakdown = object.getJSONArray("breakdown");
                                        billBreakdownListInstallment.clear();
                                        addBreakdownItems(breakdown, billBreakdownListInstallment);
                                    }

                                }
                            }


                            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext());
                            binding.breakdownRecyclerView.setLayoutManager(horizontalLayoutManager);
                            Log.i("VIDEO_VAS", "LIST SIZE IS " + billBreakdownList.size());

                            // The adapter always starts on the full-payment list. The last
                            // argument and the two colour ids are passed through to
                            // LabelValueAdapter as they are.
                            adapter = new LabelValueAdapter(getContext(),
                                    billBreakdownList,
                                    checkSubList(billBreakdownList),
                                    R.color.billing_breakdown_gray1,
                                    R.color.black,
                                    true
                            );


                            binding.breakdownShimmer.setVisibility(View.GONE);
                            // After the shimmer is hidden, the divider is re-anchored below the
                            // real list so it does not attach to the gone placeholder.
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.dividerLine.getLayoutParams();
                            params.topToBottom = binding.breakdownRecyclerView.getId();
                            binding.dividerLine.setLayoutParams(params);
                            // These defaults match the full-payment list now shown and stand until
                            // a chip changes them.
                            hardwareOnInstallment=false;
                            billingType="Full Payment";
                            binding.breakdownRecyclerView.setAdapter(adapter);
                            // Runs last so the payment chips appear only after a successful bill
                            // load.
                            adjustView();
                        } else {
                            handleErrorCase();
                        }
                    } catch (Exception e) {
                        FirebaseLogs.recordException(e);
                        handleErrorCase();
                    }
                },
                error -> {
                    FirebaseLogs.recordException(error);
                    handleErrorCase();
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Copies the argument map so the removals below do not touch the map that
                // submitRequest and saveLogs read later.
                Map<String, String> previousParams = (HashMap) getArguments().getSerializable("apiParams");
                Map<String, String> params = new HashMap<>(previousParams);
                params.put("action", "getBill");
                // The bill is priced on the new boxes only, while submission sends old plus new.
                params.put("quantity", newBoxes);

                // Cabling fields are not sent with the bill request
                params.remove("cabling");
                params.remove("cablingsize");
                params.remove("cabduct");
                params.remove("ladder");
                // Logs the keys of the original map, so the removed cabling keys still appear in
                // this log line.
                Log.i("VIDEO_VAS", "BILLING BREAKDOWN PARAMS ARE " + previousParams.keySet());

                return params;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        request.setTag("BillingDetailsAPICallTag");
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            requestQueue.add(request);
        }
    }

    /**
     * Returns true as soon as any row has a non-empty sub-list and gives the total label a 45 px
     * left inset. Before that, each row checked resets the inset to 0. For example, [no sub-list,
     * sub-list] sets 0 and then 45 and returns true. An empty list returns false and leaves the
     * padding unchanged.
     */
    private Boolean  checkSubList(List<LabelValueModal> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getSubList().isEmpty()) {
                binding.totalLabel.setPadding(45, 0, 0, 50);
                return true;
            }
            binding.totalLabel.setPadding(0, 0, 0, 50);

        }
        return false;
    }

    // Method to add multiple breakdown items to a list
    private void addBreakdownItems(JSONArray breakdown, List<LabelValueModal> list) {
        // A failure reading one array entry stops the loop, so later entries are not added, but
        // rows already added stay.
        try {
            for (int i = 0; i < breakdown.length(); i++) {
                JSONObject item = breakdown.getJSONObject(i);
                addBreakdownItem(item, list);
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    // Helper method to add a single item and its nested breakdowns to a list
    private void addBreakdownItem(JSONObject item, List<LabelValueModal> list) {
        try {
            // "item" and "amount" are required: if either is missing, getString throws, the catch
            // below records it, and this row is skipped. Its siblings are still added.
            String label = item.getString("item");
            String value = item.getString("amount");
            String comments = item.optString("comments", "");  // Handle missing comments

            // Initialize subList and handle nested breakdown items if present
            List<LabelValueModal> subList = new ArrayList<>();
            boolean isLast = false;  // Default value for "isLast"

            if (item.has("breakdown") && item.getJSONArray("breakdown").length() > 0) {
                JSONArray nestedBreakdown = item.getJSONArray("breakdown");
                Log.i("coming here", "addBreakdownItem: ");
                for (int j = 0; j < nestedBreakdown.length(); j++) {
                    JSONObject nestedItem = nestedBreakdown.getJSONObject(j);
                    // A bad nested row is skipped inside its own recursive call, so the parent row
                    // is still added with the rows that did parse.
                    addBreakdownItem(nestedItem, subList); // Recursively add nested items to subList
                }
            }

            // Special handling for "Monthly Installment" item
            if (label.equalsIgnoreCase("Monthly Installment")) {
                isLast = true;
            }

            // Create a LabelValueModal for the current item
            LabelValueModal breakdownItem = new LabelValueModal(label, value, comments, subList, isLast);

            // Add the current breakdown item to the main list
            list.add(breakdownItem);

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Replaces the whole screen with the no-data message and hides the submit button, so no
     * request can be sent without a bill.
     */
    private void handleErrorCase() {
        binding.breakdownShimmer.setVisibility(View.GONE);
        binding.noDataLayout.noDataText.setText("Error while getting bill breakdown.");
        binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.GONE);
        binding.launchComplaintButton.setVisibility(View.GONE);
    }

    private void termsConditionsWorking() {


        try {
            Bundle args = getArguments();
            String terms = args.getString("terms");

            // The terms argument is a JSON array of strings. If it fails to parse, the catch skips
            // the collapse, list setup and click listeners below.
            termsArray = new JSONArray(terms);
            // Starts collapsed, which shows the short checkbox.
            termsVisibility(false);
            initData();
            initView();

            binding.checkBoxCard.setOnClickListener(view -> {
                // Tapping the card toggles between the collapsed and expanded states.
                termsVisibility(binding.termsRecyclerView.getVisibility() == View.GONE);
            });

            binding.termsRecyclerView.setOnClickListener(view -> {
                termsVisibility(false);
            });

            // Each checkbox mirrors the other. CompoundButton notifies only when the checked state
            // actually changes, so the mirrored call does not bounce back forever.
            binding.termsConditionsCheckboxLess.setOnCheckedChangeListener((compoundButton, b) -> binding.termsConditionsCheckbox.setChecked(b));

            binding.termsConditionsCheckbox.setOnCheckedChangeListener((compoundButton, b) -> binding.termsConditionsCheckboxLess.setChecked(b));

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Expanded shows the list and the full checkbox, with a bold heading and an up arrow.
     * Collapsed shows the short checkbox, with a plain heading and a down arrow. Each branch
     * copies the checked state from the checkbox being hidden into the one being shown.
     */
    private void termsVisibility(Boolean isVisible) {
        if (isVisible) {
            binding.termsConditionsCheckboxLess.setVisibility(View.GONE);
            binding.termsRecyclerView.setVisibility(View.VISIBLE);
            binding.termsConditionsCheckbox.setVisibility(View.VISIBLE);
            binding.termsConditionsCheckbox.setChecked(binding.termsConditionsCheckboxLess.isChecked());

            binding.termsConditionsHeading.setTypeface(Typeface.DEFAULT_BOLD);
            binding.termsConditionsHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        } else {
            binding.termsConditionsCheckboxLess.setVisibility(View.VISIBLE);
            binding.termsConditionsCheckboxLess.setChecked(binding.termsConditionsCheckbox.isChecked());

            binding.termsRecyclerView.setVisibility(View.GONE);
            binding.termsConditionsCheckbox.setVisibility(View.GONE);

            binding.termsConditionsHeading.setTypeface(Typeface.DEFAULT);
            binding.termsConditionsHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
    }

    private void initData() {
        termsModal.clear();
        // Numbers each term from its array index, so the terms read "1.", "2.", and so on. An
        // entry that fails to read is skipped, but the numbering still counts it.
        for (int i = 0; i < termsArray.length(); i++) {
            String text = (i + 1) + ".";
            try {
                termsModal.add(new TermsConditionsModal(text, termsArray.getString(i)));
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
            }
        }
    }

    private void initView() {
        Log.i("SPPED_UP", "SIZE OF TERMS IS " + termsModal.size());
        // A single-column grid, so each term fills one row.
        GridLayoutManager mManager = new GridLayoutManager(getContext(), 1);
        binding.termsRecyclerView.setLayoutManager(mManager);
        TermsConditionsAdapter termsConditionsAdapter = new TermsConditionsAdapter(termsModal, this);
        binding.termsRecyclerView.setAdapter(termsConditionsAdapter);
    }

    /**
     * Both counts must be integer strings: "2" and "3" give "5". A null or non-numeric count makes
     * parseInt throw.
     */
    private String getBoxesCombineQuantity() {
        return String.valueOf(Integer.parseInt(oldBoxes) + Integer.parseInt(newBoxes));
    }

    @Override
    public void onItemClick() {
        Log.i("VIDEO", "ON ITEM CLICK ");
        termsVisibility(false);
    }


    /**
     * Builds one JSON record of the submit outcome and sends it through Logs to the service
     * subscription log endpoint. Any failure while building it is only recorded, so logging never
     * affects the submit flow.
     */
    private void saveLogs(String apiResult, String apiResponse, String message) {
        try {
            Bundle args = getArguments();

            Log.i("BILL_DETAILS", "DATA IS " + args);

            JSONObject currentApiLogsObject = new JSONObject();
            Logs obj = new Logs(getContext());

            currentApiLogsObject.put("apiResult", apiResult);
            currentApiLogsObject.put("apiResponse", apiResponse);
            currentApiLogsObject.put("apiResponseMessage", message);

            args = getArguments();
            Log.i("BILL_DETAILS", "DATA IS " + args);

            Map<String, String> apiParams = (HashMap) args.getSerializable("apiParams");

            currentApiLogsObject.put("servicename", apiParams.get("service"));
            currentApiLogsObject.put("planname", apiParams.get("planname"));
            currentApiLogsObject.put("cablingRequired", apiParams.get("cabling"));
            // cablingsize and cabletvrequired are added only when present. The other apiParams
            // fields are always written, and JSONObject.put drops a key whose value is null.
            if (apiParams.containsKey("cablingsize")) {
                currentApiLogsObject.put("cablingSize", apiParams.get("cablingsize"));
            }
            currentApiLogsObject.put("cabductingRequired", apiParams.get("cabduct"));
            currentApiLogsObject.put("ladderRequired", apiParams.get("ladder"));

            // Records the total and its two parts, so 2 existing and 3 additional boxes log
            // totalQuantity "5".
            currentApiLogsObject.put("totalQuantity", getBoxesCombineQuantity());
            currentApiLogsObject.put("additionalQuantity", newBoxes);
            currentApiLogsObject.put("existingQuantity", oldBoxes);

            if (apiParams.containsKey("cabletvrequired")) {

                currentApiLogsObject.put("cabletvrequired", apiParams.get("cabletvrequired"));
            }
            currentApiLogsObject.put("pocName", getArguments().getString("pocName"));
            currentApiLogsObject.put("pocNumber", getArguments().getString("pocNumber"));

            currentApiLogsObject.put("internetAvailed", getArguments().getString("internetAvailed"));

            currentApiLogsObject.put("hardwareoninstallment", String.valueOf(hardwareOnInstallment));
            // Before the bill loads, both the installment flag and billingType are null and are
            // logged as the string "null".
            currentApiLogsObject.put("billingType", String.valueOf(billingType));


            obj.saveLogs(currentApiLogsObject, getString(R.string.logs_api_path) + getString(R.string.service_subs_logs));

            Log.i("Logs Object", "saveLogs: " + currentApiLogsObject);
        } catch (Exception e) {

            FirebaseLogs.recordException(e);
        }
    }
}
