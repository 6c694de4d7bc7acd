/*
 * Shows the total parked amount on a card and opens the parked history list when the details
 * button is tapped. onCreateView inflates the layout, looks up its views, then sums AMOUNT over
 * the PARKED_BILLING_HISTORY array in landing entry 35. Entry 34 only decides whether the title is
 * split over two lines. A JSON error shows a snackbar, while any other exception is only recorded.
 */
package com.raltetro.fragments.Billing;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class ParkedAmountFragment extends Fragment {

    private TextView cardTitle, cardValue;
    private View view;
    private Button btn_details;
    /**
     * Boxed flags that start false; showExtraAmount only affects the title format.
     */
    private Boolean showParkedAmount = false, showExtraAmount = false;
    private JSONArray parkedEntries;
    private CoordinatorLayout coordinatorLayout;
    private View anchorView;

    public String tag = "PARKED_AMOUNT";
    public String due_date;

    public ParkedAmountFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must be inflated before initializations runs, because that method looks up
        // child views on this field.
        view = inflater.inflate(R.layout.fragment_parked_amount, container, false);

        try {
            initializations();


            try {
                String data = PrefUtil.getLandingData();

                JSONArray landing_array = null;

                    landing_array = new JSONArray(data);
                if (!landing_array.getJSONObject(35).isNull("PARKED_BILLING_HISTORY")) {

                    if (landing_array.getJSONObject(35).get("PARKED_BILLING_HISTORY") instanceof JSONArray) {
                        showParkedAmount = true;

                        parkedEntries = landing_array.getJSONObject(35).getJSONArray("PARKED_BILLING_HISTORY");
                        double parked_amount = 0;

                        // Each AMOUNT is parsed and added; for example, "100" and "50.5" give "Rs.
                        // 150.5", and an empty array gives "Rs. 0.0". A non-numeric amount throws
                        // NumberFormatException, which skips the inner handler and also skips
                        // attaching the button listener.
                        for (int i = 0; i < parkedEntries.length(); i++) {
                            parked_amount = parked_amount + Double.parseDouble(parkedEntries.getJSONObject(i).getString("AMOUNT"));
                        }
                        cardValue.setText("Rs. " + parked_amount);

                    } else {

                        showParkedAmount = false;
                    }
                }

                if (!landing_array.getJSONObject(34).isNull("BILLING_HISTORY")) {

                    if (landing_array.getJSONObject(34).get("BILLING_HISTORY") instanceof JSONArray) {
                        showExtraAmount = true;
                    } else {
                        showExtraAmount = false;
                    }

                }

                // When the parked flag is false, neither branch runs and the title keeps its
                // layout text.
                if(showParkedAmount && showExtraAmount){
                    String text = "PARKED <br>AMOUNT";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cardTitle.setText(Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY));

                    } else {
                        cardTitle.setText(Html.fromHtml(text));
                    }

                }
                else if(showParkedAmount && !showExtraAmount){
                    cardTitle.setText("PARKED AMOUNT");
                }




            } catch (JSONException e) {
                // After a JSON error the code continues, so the details button is still wired
                // below.
                if((MainActivity) getActivity() != null){
                    ((MainActivity) getActivity()).showSnackBar(getContext(), R.string.billing_data_error_msg, "error");
                }
                FirebaseLogs.recordException(e);
            }




            // The lambda's parameter shadows the view field. The tap swaps in a new
            // ParkedHistoryFragment under the tag "ParkedHistoryFragmentTag".
            btn_details.setOnClickListener(view -> {
                ParkedHistoryFragment parkedHistoryFragment = new ParkedHistoryFragment();


                if ((MainActivity) getActivity() != null) {
                    ((MainActivity) getActivity()).replaceFragment(parkedHistoryFragment, "ParkedHistoryFragmentTag", "MonthlyBillFragment", false, true, null);
                }
            });
        } catch (Exception e) {
            FirebaseLogs.recordException(e);

        }


        return view;

    }


    private void initializations() {

        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            coordinatorLayout = ((MainActivity) getActivity()).getCoordinatorLayout();
            anchorView = ((MainActivity) getActivity()).getNavMenu();
        }
        // These lookups use the view field, so they depend on onCreateView having assigned it
        // first.
        btn_details = view.findViewById(R.id.btn_view_details);
        cardTitle = view.findViewById(R.id.card_title);
        cardValue = view.findViewById(R.id.card_value);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getArguments() != null) {
            getArguments().clear();
        }
    }
}
