/*
 * Shows a mobile offer summary for one of the user's subscribed numbers. It follows the same flow
 * as the CDR screen: it loads the subscribed numbers into the spinner, requests the summary for
 * the first number at once, and lets the generate button re-request for the current choice. Unlike
 * that screen, the records shimmer is started by initSpinner and by the button handler, not by the
 * request method. The button handler also hides the list, and initView shows it again. Both
 * services are cancelled before binding is cleared on view teardown.
 */
package com.raltetro.fragments.More.ReportsInfo.MobileOffer;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.more.ReportsInfo.MobileOffer.MobileOfferSummaryAdapter;
import com.raltetro.apiCalls.ReportsService;
import com.raltetro.databinding.FragmentMobileOfferSummaryBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.ReportsInfo.MobileOfferSummary;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MobileOfferSummaryFragment extends Fragment {

    private FragmentMobileOfferSummaryBinding binding;
    private CoordinatorLayout coordinatorLayout;
    private View anchorView;
    private ReportsService reportsService;
    private ReportsService getNumbersService;
    /**
     * An empty string means no number has been chosen. The spinner listener sets this value, and
     * the button handler and getMobileOfferSummary fall back to numbers_array[0] while it is still
     * empty.
     */
    private String selectedPhoneNumber = "";
    public MobileOfferSummary[] payment_array;
    /**
     * Kept as a single list instance that initData refills in place.
     */
    private List<MobileOfferSummary> paymentData = new ArrayList<>();
    private String[] numbers_array;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated outside the try so that the root view is still returned if setup throws.
        binding = FragmentMobileOfferSummaryBinding.inflate(inflater, container, false);
        try {
            initializations();

            getSubscribedNumbers();

            // The handler disables the button, starts the shimmer and hides both the list and the
            // no-data panel before requesting. initView or the error callback later restores the
            // button and the shimmer.
            binding.btnGenerateHistory.setOnClickListener(view -> {
                Log.i("h", "Generate History Clicked");

                binding.btnGenerateHistory.setEnabled(false);

                FirebaseLogs.trackEvent(getContext(), "generate_mobile_offer_summary");

                if (selectedPhoneNumber == "")
                    selectedPhoneNumber = numbers_array[0];

                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.shimmerLayout.startShimmer();
                binding.recyclerView2.setVisibility(View.GONE);
                binding.noDataLayout.noDataContainer.setVisibility(View.GONE);


                getMobileOfferSummary();
            });

        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }

        return binding.getRoot();
    }

    private void initView(List<MobileOfferSummary> paymentData) {
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.recyclerView2.setVisibility(View.VISIBLE);
        binding.btnGenerateHistory.setEnabled(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView2.setLayoutManager(gridLayoutManager);
        MobileOfferSummaryAdapter adapter = new MobileOfferSummaryAdapter(paymentData);
        binding.recyclerView2.setAdapter(adapter);
    }

    /**
     * Replaces the list's contents with the elements of payment_array in array order.
     */
    private void initData() {
        paymentData.clear();
        paymentData.addAll(Arrays.asList(payment_array));
    }

    /**
     * The parameter shadows the field and is the array the listener captures. The records shimmer
     * is started here because the numbers callback requests the summary straight after this call.
     */
    public void initSpinner(String[] numbers_array) {
        binding.selectionShimmer.stopShimmer();
        binding.selectionShimmer.hideShimmer();

        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmer();
        Log.i("init_spinner", "within_init_spinner");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown_item, numbers_array);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_checked);
        binding.mobileNumbersSpinner.setAdapter(adapter);
        binding.mobileNumbersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                Log.v("item", (String) parentView.getItemAtPosition(position));
                // Positions match because the adapter was built from this same array. For example,
                // position 0 selects the first PHONENO.
                selectedPhoneNumber = numbers_array[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    public void getSubscribedNumbers() {

        // Hides any panel left by an earlier error before fetching the numbers.
        binding.noDataLayout.noDataContainer.setVisibility(View.GONE);

        getNumbersService = new ReportsService(getContext(), "SummaryNumbersAPICall") {
            @Override
            public void onSuccessProceed(String apiResponse) {
                super.onSuccessProceed(apiResponse);
                try {
                    // Copies each entry's PHONENO in response order. A missing key throws, which
                    // is caught below, and then neither the spinner nor the summary request runs.
                    numbers_array = new String[getNumbersService.getDataArray().length()];
                    for (int i = 0; i < getNumbersService.getDataArray().length(); i++) {
                        JSONObject jsonObject = getNumbersService.getDataArray().getJSONObject(i);
                        numbers_array[i] = jsonObject.getString("PHONENO");
                    }
                    initSpinner(numbers_array);
                    getMobileOfferSummary();
                } catch (Exception ex) {
                    Log.i("MobileOfferSummary", "EXCEPTION IS" + ex.getMessage());
                    FirebaseLogs.recordException(ex);
                }
            }

            @Override
            public void onErrorProceed(String errorMessage, String errorResponse) {
                super.onErrorProceed(errorMessage, errorResponse);

                binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
                binding.noDataLayout.noDataText.setText(errorMessage);

                // "No data found", matched without regard to case, gets the no-data image; any
                // other message gets the error image.
                if (errorMessage.equalsIgnoreCase("No data found")) {
                    binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder_blue);
                } else {
                    binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);
                }
                // The selection shimmer is hidden here so the spinner area stops loading on
                // failure.
                binding.selectionShimmer.hideShimmer();
            }

        };
        Map<String, String> params = new HashMap<>();
        params.put("userid", PrefUtil.getUserID().trim());
        params.put("sessionid", PrefUtil.getSessionId().trim());
        params.put("token", PrefUtil.getToken().trim());
        params.put("platform", PrefUtil.getPlatform().trim());
        params.put("key", "GET_SUBSCRIBED_NUMBERS");
        params.put("servicetype", "POTS");

        getNumbersService.getReportsData("MobileOfferNumbers", params);

    }

    /**
     * Only disables the button; the shimmer was already started by initSpinner or by the button
     * handler.
     */
    public void getMobileOfferSummary() {
        binding.btnGenerateHistory.setEnabled(false);

        if (selectedPhoneNumber.isEmpty()) {
            selectedPhoneNumber = numbers_array[0];
        }

        reportsService = new ReportsService(getContext(), "MobileOfferSummaryAPICall") {

            @Override
            public void onSuccessProceed(String apiResponse) {
                super.onSuccessProceed(apiResponse);
                // Passes the parsed summary list from this service into a fresh adapter.
                initView(reportsService.getMobileOfferSummaryData());
            }

            @Override
            public void onErrorProceed(String errorMessage, String errorResponse) {
                super.onErrorProceed(errorMessage, errorResponse);

                // The error path leaves the list's visibility as it was. After a button click the
                // list stays hidden, so only the no-data panel shows.
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.btnGenerateHistory.setEnabled(true);
                binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
                binding.noDataLayout.noDataText.setText(errorMessage);
                if (errorMessage.equalsIgnoreCase("No data found")) {
                    binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder_blue);
                } else {
                    binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("userid", PrefUtil.getUserID().trim());
        params.put("sessionid", PrefUtil.getSessionId().trim());
        params.put("token", PrefUtil.getToken().trim());
        params.put("platform", PrefUtil.getPlatform().trim());
        params.put("key", "GET_MOBILE_OFFER_SUMMARY");
        params.put("servicetype", "POTS");
        // The summary returned depends on this value, which is read when the request is built.
        params.put("phoneno", selectedPhoneNumber);

        reportsService.getReportsData("MobileOfferSummary", params);

    }


    @Override
    public void onResume() {
        super.onResume();
        FirebaseLogs.trackScreenView(getContext(), "MobileOfferSummaryFragment", "MobileOfferSummaryFragment");
    }


    /**
     * The cast requires the host activity to be a MainActivity. The selection shimmer runs until
     * initSpinner or the numbers error callback stops it.
     */
    private void initializations() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Mobile Offer Detail", true, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
            anchorView = ((MainActivity) getActivity()).getNavMenu();
        }
        binding.selectionShimmer.startShimmer();
        binding.btnGenerateHistory.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the argument bundle when the fragment itself is destroyed.
        if (this.getArguments() != null)
            this.getArguments().clear();
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Pending calls are cancelled before binding is nulled, since both services' callbacks
            // dereference binding.
            if (reportsService != null)
                reportsService.cancelAPICalls();
            if (getNumbersService != null)
                getNumbersService.cancelAPICalls();
            binding = null;
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
    }


}
