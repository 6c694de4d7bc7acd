/*
 * Shows call records for one of the user's subscribed numbers. On view creation it starts the
 * selection shimmer and requests the subscribed numbers. It fills the spinner with each entry's
 * PHONENO and then requests records at once, using the first number when none has been picked. The
 * generate button re-runs the records request for the current spinner choice. Each records request
 * disables the button until its success or error callback re-enables it. selectedPhoneNumber is
 * shared by the spinner listener, the button handler and the request builder, and both services
 * are cancelled when the view is torn down.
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
import com.raltetro.adapters.more.ReportsInfo.MobileOffer.MobileOfferCdrAdapter;
import com.raltetro.apiCalls.ReportsService;
import com.raltetro.databinding.FragmentMobileOfferCdrBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.ReportsInfo.MobileOfferCDR;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MobileOfferCdrFragment extends Fragment {

    private FragmentMobileOfferCdrBinding binding;
    private CoordinatorLayout coordinatorLayout;
    private View anchorView;
    private ReportsService service;
    private ReportsService getNumbersService;
    /**
     * An empty string means no number has been chosen yet. The button handler and
     * getMobileOfferCdr then replace it with the first loaded number, and the spinner listener
     * overwrites it on each selection.
     */
    private String selectedPhoneNumber = "";
    public MobileOfferCDR[] payment_array;
    public int number_of_cards;
    /**
     * Filled from the subscribed-numbers response in the same order as the spinner items, so a
     * spinner position indexes straight into it.
     */
    private String[] numbers_array;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated outside the try so that getRoot still returns a view even if the setup below
        // throws; any exception is only recorded.
        binding = FragmentMobileOfferCdrBinding.inflate(inflater, container, false);

        try {
            initializations();
            getSubscribedNumbers();

            // Each click logs the event and then sends a fresh records request for the chosen
            // number. getMobileOfferCdr itself switches on the shimmer and disables the button.
            binding.btnGenerateHistory.setOnClickListener(view -> {
                FirebaseLogs.trackEvent(getContext(), "generate_mobile_offer_cdr");
                if (selectedPhoneNumber.equals(""))
                    selectedPhoneNumber = numbers_array[0];

                getMobileOfferCdr();
            });
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }

        return binding.getRoot();
    }

    /**
     * Called from both callbacks of the records request. It ends the loading state and sets a new
     * adapter over the given list, so an empty list clears rows shown by an earlier request.
     */
    private void initView(List<MobileOfferCDR> paymentData) {
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.btnGenerateHistory.setEnabled(true);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView2.setLayoutManager(gridLayoutManager);
        MobileOfferCdrAdapter adapter = new MobileOfferCdrAdapter(paymentData);
        binding.recyclerView2.setAdapter(adapter);
    }

    /**
     * The parameter shadows the field, so the listener below captures this array. When called from
     * the numbers callback it is the same object as the field.
     */
    public void initSpinner(String[] numbers_array) {
        Log.i("init_spinner", "within_init_spinner");
        binding.selectionShimmer.stopShimmer();
        binding.selectionShimmer.hideShimmer();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown_item, numbers_array);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_checked);
        binding.mobileNumbersSpinner.setAdapter(adapter);
        binding.mobileNumbersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                Log.v("item", (String) parentView.getItemAtPosition(position));
                // The adapter was built from this same array, so the position maps directly. For
                // example, position 2 selects the third PHONENO from the response.
                selectedPhoneNumber = numbers_array[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     * Builds an anonymous ReportsService whose callbacks drive the UI, then sends the request only
     * after the callbacks are defined.
     */
    public void getSubscribedNumbers() {
        getNumbersService = new ReportsService(getContext(), "CDRNumbersAPICall") {

            @Override
            public void onSuccessProceed(String apiResponse) {
                // The base handling runs before the data array is read below.
                super.onSuccessProceed(apiResponse);
                try {
                    // The array is sized to the number of response entries, and the loop copies
                    // each PHONENO in order. A missing key throws a JSONException that is caught
                    // below, so the spinner is not filled and no records request is made.
                    numbers_array = new String[getNumbersService.getDataArray().length()];
                    for (int i = 0; i < getNumbersService.getDataArray().length(); i++) {
                        JSONObject jsonObject = getNumbersService.getDataArray().getJSONObject(i);
                        numbers_array[i] = jsonObject.getString("PHONENO");
                    }
                    initSpinner(numbers_array);
                    // Chained after the spinner setup so that the first report loads without a
                    // click. On the first load selectedPhoneNumber is still empty, so the first
                    // number is used.
                    getMobileOfferCdr();
                } catch (Exception ex) {
                    Log.i("MobileOfferCDR", "EXCEPTION IS" + ex.getMessage());
                    FirebaseLogs.recordException(ex);
                }
            }

            @Override
            public void onErrorProceed(String errorMessage, String errorResponse) {
                super.onErrorProceed(errorMessage, errorResponse);
                // On failure the selection shimmer is hidden and the no-data panel shows the
                // server message. "No data found", matched without regard to case, gets the
                // no-data image; any other message gets the error image.
                binding.selectionShimmer.hideShimmer();

                binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
                binding.noDataLayout.noDataText.setText(errorMessage);
                if(errorMessage.equalsIgnoreCase("No data found")) {
                    binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder_blue);
                } else {
                    binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);
                }
            }

        };
        Map<String, String> params = new HashMap<>();
        // These are the session values common to both requests. "key" picks the report and
        // servicetype is fixed to POTS.
        params.put("userid", PrefUtil.getUserID().trim());
        params.put("sessionid", PrefUtil.getSessionId().trim());
        params.put("token", PrefUtil.getToken().trim());
        params.put("platform", PrefUtil.getPlatform().trim());
        params.put("key", "GET_SUBSCRIBED_NUMBERS");
        params.put("servicetype", "POTS");

        getNumbersService.getReportsData("MobileOfferNumbers", params);

    }

    /**
     * Puts the screen into the loading state before the request. The button stays disabled until
     * one of the callbacks below re-enables it.
     */
    public void getMobileOfferCdr() {
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmer();
        binding.btnGenerateHistory.setEnabled(false);
        binding.noDataLayout.noDataContainer.setVisibility(View.GONE);
        // Falls back to the first subscribed number when the spinner has not reported a selection
        // yet.
        if (selectedPhoneNumber.equals("")) {
            selectedPhoneNumber = numbers_array[0];
        }
        service = new ReportsService(getContext(), "MobileOfferCDRFragment") {

            @Override
            public void onSuccessProceed(String apiResponse) {
                super.onSuccessProceed(apiResponse);
                initView(service.getMobileOfferCDRData());
            }

            @Override
            public void onErrorProceed(String errorMessage, String errorResponse) {
                super.onErrorProceed(errorMessage, errorResponse);
                // The error path first calls initView with an empty list, which clears any earlier
                // rows, and then shows the no-data panel with the message and a matching image.
                payment_array = new MobileOfferCDR[0];

                List<MobileOfferCDR> payment_data = new ArrayList<>();
                initView(payment_data);

                binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
                if(errorMessage.equalsIgnoreCase("No data found")) {
                    binding.noDataLayout.noData.setImageResource(R.drawable.no_data_placeholder_blue);
                } else {
                    binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);

                }
                binding.noDataLayout.noDataText.setText(errorMessage);
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.btnGenerateHistory.setEnabled(true);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("userid", PrefUtil.getUserID());
        params.put("sessionid", PrefUtil.getSessionId().trim());
        params.put("token", PrefUtil.getToken().trim());
        params.put("platform", PrefUtil.getPlatform().trim());
        params.put("key", "GET_MOBILE_OFFER_CDRS");
        params.put("servicetype", "POTS");
        // The records returned depend on this value, which is taken at the moment the request is
        // built.
        params.put("phoneno", selectedPhoneNumber);

        service.getReportsData("MobileOfferCdr", params);

    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseLogs.trackScreenView(getContext(), "MobileOfferCdrFragment", "MobileOfferCdrFragment");
    }


    /**
     * Header and background are set only while attached to an activity, and the cast requires that
     * activity to be a MainActivity. The button stays disabled until the first records result
     * arrives.
     */
    private void initializations() {
        if (((MainActivity) getActivity()) != null) {
            coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
            anchorView = ((MainActivity) getActivity()).getNavMenu();
            ((MainActivity) getActivity()).adjustHeader("Mobile Offer Detail", true, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
        binding.selectionShimmer.startShimmer();
        binding.btnGenerateHistory.setEnabled(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the argument bundle when the fragment itself is destroyed, not just its view.
        if (this.getArguments() != null)
            this.getArguments().clear();
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Pending calls are cancelled before binding is set to null, because both services'
            // callbacks dereference binding.
            if(service != null)
                service.cancelAPICalls();
            if(getNumbersService != null)
                getNumbersService.cancelAPICalls();
            binding = null;
        } catch (Exception ex) {
            FirebaseLogs.recordException(ex);
        }
    }



}
