/*
 * Shows one billing card with either an overpaid or a remaining amount, taken from cached landing
 * data. onCreateView parses the cached JSON array and reads flags from entries 35 and 34. It then
 * parses the two amounts of the first billing-history record and sets the card's title and value.
 * Overpaid wins when both amounts are positive, and the card text is left untouched when neither
 * is. Any failure shows an error snackbar and records the exception. The view binding lives from
 * onCreateView until onDestroyView.
 */
package com.raltetro.fragments.Billing;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.databinding.FragmentOverpaidAmountBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import org.json.JSONArray;

public class OverpaidAmountFragment extends Fragment {

    /**
     * Boxed flags that start false; showParkedAmount only decides whether the title is built as
     * two-line HTML or as plain text.
     */
    private Boolean showParkedAmount = false, showExtraAmount = false;

    private FragmentOverpaidAmountBinding binding;
    /**
     * Only amount_remaining has an initializer, but as fields both start at 0, so a missing
     * history leaves both at zero and no amount is written.
     */
    private double amount_overpaid,amount_remaining = 0;
    private JSONArray amounts_array;
    private CoordinatorLayout coordinatorLayout;
    private View anchorView;

    public OverpaidAmountFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated before the try block so that every exception path still returns a valid root
        // view.
        binding = FragmentOverpaidAmountBinding.inflate(inflater, container, false);
        try {
            initializations();

            String data = PrefUtil.getLandingData();

            JSONArray landing_array = null;

                landing_array = new JSONArray(data);
            // isNull is true both for an absent key and for JSON null, and the flag becomes true
            // only for an array value, so a string or object leaves it false.
            if (!landing_array.getJSONObject(35).isNull("PARKED_BILLING_HISTORY")) {
                showParkedAmount = landing_array.getJSONObject(35).get("PARKED_BILLING_HISTORY") instanceof JSONArray;
            }

            if (!landing_array.getJSONObject(34).isNull("BILLING_HISTORY")) {

                if (landing_array.getJSONObject(34).get("BILLING_HISTORY") instanceof JSONArray) {
                    showExtraAmount = true;

                    amounts_array = landing_array.getJSONObject(34).getJSONArray("BILLING_HISTORY");
                    // Only the first history entry is read. Both values go through
                    // Double.parseDouble, so a non-numeric string throws and reaches the
                    // error snackbar below.
                    amount_overpaid = Double.parseDouble(amounts_array.getJSONObject(0).getString("AMOUNTOVERPAID"));
                    amount_remaining = Double.parseDouble(amounts_array.getJSONObject(0).getString("REMAININGAMOUNT"));

                } else {
                    showExtraAmount = false;
                }
            }

            // With both flags set, the title uses a line break. For example, overpaid 0 and
            // remaining 150.5 give "REMAINING<br>AMOUNT" and "Rs. 150.5".
            if(showParkedAmount && showExtraAmount){
                String text = "";

                if(amount_overpaid>0){
                    text = "OVERPAID <br>AMOUNT";

                    binding.cardValue.setText("Rs. " + amount_overpaid);
                }
                else if(amount_remaining>0){
                    text = "REMAINING <br>AMOUNT";

                    binding.cardValue.setText("Rs. " + amount_remaining);
                }

                // The flag-taking fromHtml overload exists only from API 24 (N), so older devices
                // use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.cardTitle.setText(Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY));

                } else {
                    binding.cardTitle.setText(Html.fromHtml(text));
                }

            }

            else if(!showParkedAmount && showExtraAmount){
                if(amount_overpaid>0){
                   binding.cardTitle.setText("OVERPAID AMOUNT");
                    binding.cardValue.setText("Rs. " + amount_overpaid);
                    Log.i("amount_overpaid:","amount_overpaid:" + amount_overpaid);
                }
                else if(amount_remaining>0){
                    binding.cardTitle.setText("REMAINING AMOUNT");
                    binding.cardValue.setText("Rs. " + amount_remaining);
                    Log.i("amount_remaining:","amount_remaining:" + amount_remaining);
                }
            }

            // Runs whatever the flags are and writes last, so the card ends with a single-line
            // title and the raw JSON string rather than the parsed double; for example, "1200.00"
            // shows as "Rs. 1200.00", not "Rs. 1200.0".
            if(amount_overpaid>0){
               binding.cardTitle.setText("OVERPAID AMOUNT");
               binding.cardValue.setText("Rs. " + String.valueOf(amounts_array.getJSONObject(0).getString("AMOUNTOVERPAID")));

            }
            else if(amount_remaining>0){
                binding.cardTitle.setText("REMAINING AMOUNT");
                binding.cardValue.setText("Rs. " + String.valueOf(amounts_array.getJSONObject(0).getString("REMAININGAMOUNT")));
            }


        } catch (Exception e) {
            // A missing entry 34 or 35, malformed JSON, or a non-numeric amount all end here. The
            // snackbar only appears while the fragment is attached to a MainActivity.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showSnackBar(getContext(), R.string.billing_data_error_msg, "error");
            }
            FirebaseLogs.recordException(e);
        }


        return binding.getRoot();
    }
    /**
     * Picks up the host's coordinator layout and nav menu; skipped when the fragment is not
     * attached to an activity.
     */
    private void initializations() {
        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
            anchorView = ((MainActivity) getActivity()).getNavMenu();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getArguments() != null) {
            getArguments().clear();
        }
    }
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Releases the binding once the view hierarchy is destroyed, so any later use of
            // binding in this fragment throws instead of touching dead views.
            binding = null;

        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }


    }
}
