package com.raltetro.Classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;

import com.raltetro.R;
import com.raltetro.adapters.Services.TermsConditionsAdapter;
import com.raltetro.databinding.TermsConditionsOptimusBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Services.TermsConditionsModal;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * State is static, so every binding shares one terms list and one availed flag and the latest call
 * wins. The adapter holds this same list instance.
 */
public class TermsConditions {

    private static ArrayList<TermsConditionsModal> termsModal = new ArrayList<>();
    private static boolean subscriptionAvailed;

    public static void termsConditionsWorking(Context context, TermsConditionsOptimusBinding termsConditionsOptimusBinding, JSONArray termsArrayFromJSON,Boolean subAvail) {
        // Set the subscription availed status
        subscriptionAvailed = subAvail;
        Log.i("hey", "termsConditionsWorking: "+subAvail);
        // subscriptionAvailed is set before termsVisibility runs because that method reads it to
        // hide both checkboxes.
        try {
            // Initialize terms visibility to hidden
            termsVisibility(termsConditionsOptimusBinding, false);

            // Initialize the data for terms
            initData(termsArrayFromJSON);

            // Initialize the data into the recycler view inside the expanded layout
            initView(context, termsConditionsOptimusBinding);

            // Set click listeners to toggle visibility of terms
            termsConditionsOptimusBinding.constraintLayout.setOnClickListener(view -> termsVisibility(termsConditionsOptimusBinding, termsConditionsOptimusBinding.termsRecyclerView.getVisibility() == View.GONE));

            // Collapse terms when clicking on the recycler view
            termsConditionsOptimusBinding.termsRecyclerView.setOnClickListener(view -> termsVisibility(termsConditionsOptimusBinding, false));

            // Sync the state of the collapsed and expanded checkboxes
            termsConditionsOptimusBinding.termsConditionsCheckboxLess.setOnCheckedChangeListener(((compoundButton, b) -> termsConditionsOptimusBinding.termsConditionsCheckbox.setChecked(b)));
            // The two checkboxes mirror each other. setChecked with an unchanged value does not
            // notify listeners, so the pair does not loop.
            termsConditionsOptimusBinding.termsConditionsCheckbox.setOnCheckedChangeListener(((compoundButton, b) -> termsConditionsOptimusBinding.termsConditionsCheckboxLess.setChecked(b)));
        } catch (Exception ex) {
            logException(ex);
        }

    }

    // Method to handle the visibility of terms and the checkbox states
    public static void termsVisibility(TermsConditionsOptimusBinding termsConditionsOptimusBinding, Boolean visibility) {
        // true expands the terms and false collapses them. Each branch copies the checked state
        // from the checkbox being hidden to the one being shown.
        try {
            if (visibility) {
                // Expand terms and release the heading's bottom constraint
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(termsConditionsOptimusBinding.constraintLayout);
                // The heading's bottom is unpinned while expanded and pinned to the parent bottom
                // while collapsed.
                constraintSet.clear(termsConditionsOptimusBinding.termsConditionsHeading.getId(), ConstraintSet.BOTTOM);
                constraintSet.applyTo(termsConditionsOptimusBinding.constraintLayout);

                // Update visibility of checkboxes and recycler view
                termsConditionsOptimusBinding.termsConditionsCheckboxLess.setVisibility(View.GONE);
                termsConditionsOptimusBinding.termsRecyclerView.setVisibility(View.VISIBLE);
                termsConditionsOptimusBinding.termsConditionsCheckbox.setVisibility(View.VISIBLE);
                termsConditionsOptimusBinding.termsConditionsCheckbox.setChecked(termsConditionsOptimusBinding.termsConditionsCheckboxLess.isChecked());

                // Set bold heading and up arrow drawable
                termsConditionsOptimusBinding.termsConditionsHeading.setTypeface(Typeface.DEFAULT_BOLD);
                termsConditionsOptimusBinding.termsConditionsHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            } else {
                // Collapse terms and reset constraints
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(termsConditionsOptimusBinding.constraintLayout);
                constraintSet.connect(termsConditionsOptimusBinding.termsConditionsHeading.getId(), ConstraintSet.BOTTOM, termsConditionsOptimusBinding.constraintLayout.getId(), ConstraintSet.BOTTOM, 0);
                constraintSet.applyTo(termsConditionsOptimusBinding.constraintLayout);

                // Update visibility of checkboxes and recycler view
                termsConditionsOptimusBinding.termsConditionsCheckboxLess.setVisibility(View.VISIBLE);
                termsConditionsOptimusBinding.termsConditionsCheckboxLess.setChecked(termsConditionsOptimusBinding.termsConditionsCheckbox.isChecked());
                termsConditionsOptimusBinding.termsRecyclerView.setVisibility(View.GONE);
                termsConditionsOptimusBinding.termsConditionsCheckbox.setVisibility(View.GONE);

                // Set regular heading and down arrow drawable
                termsConditionsOptimusBinding.termsConditionsHeading.setTypeface(Typeface.DEFAULT);
                termsConditionsOptimusBinding.termsConditionsHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            }

            // Hide checkboxes if subscription is already availed
            if (subscriptionAvailed) {
                // Runs after either branch, so it overrides the checkbox visibility set above.
                termsConditionsOptimusBinding.termsConditionsCheckbox.setVisibility(View.GONE);
                termsConditionsOptimusBinding.termsConditionsCheckboxLess.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            logException(ex);
        }

    }

    // Method to initialize the data for terms from the JSON array
    private static void initData(JSONArray ServiceTermsArrayFromJSON) {
        // Terms are numbered from 1: index 0 becomes "1.". An element that fails is skipped, but
        // its number is not reused.
        try {
            Log.i("TermsData", "TermsModal size: " + ServiceTermsArrayFromJSON.toString());

            // Clear old data
            termsModal.clear();

            // Add numbered terms into the termsModal list
            for (int index = 0; index < ServiceTermsArrayFromJSON.length(); index++) {
                String termNumber = (index + 1) + ".";
                try {
                    termsModal.add(new TermsConditionsModal(termNumber, ServiceTermsArrayFromJSON.getString(index)));
                } catch(Exception ex){
                    logException(ex);
                }
            }
        } catch(Exception ex){
            logException(ex);
        }
    }

    // Method to initialize the recyclerview for terms
    private static void initView(Context context, TermsConditionsOptimusBinding termsConditionsOptimusBinding) {
        try {
            Log.i("SPPED_UP", "SIZE OF TERMS IS " + termsModal.size());

            // Set up the GridLayoutManager with 1 column
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
            // A span count of 1 makes the grid a single-column list.
            termsConditionsOptimusBinding.termsRecyclerView.setLayoutManager(gridLayoutManager);

            // Set up the TermsConditionsAdapter with data and a callback to collapse the terms
            TermsConditionsAdapter adapter = new TermsConditionsAdapter(termsModal, () -> {
                // A tap inside the list collapses the terms.
                termsVisibility(termsConditionsOptimusBinding, false);
            });

            termsConditionsOptimusBinding.termsRecyclerView.setAdapter(adapter);
            Log.i("TermsData", "RecyclerView adapter set.");

        } catch (Exception ex) {
            logException(ex);
        }
    }

    private static void logException(Exception ex){
        FirebaseLogs.recordException(ex);
    }

}
