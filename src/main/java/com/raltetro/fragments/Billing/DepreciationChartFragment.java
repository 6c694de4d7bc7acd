/*
 * Shows a fixed depreciation chart layout under the "Billing" header. It records a screen view on
 * resume and clears its arguments on destroy. No data is loaded; all content comes from the
 * inflated layout.
 */
package com.raltetro.fragments.Billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;

public class DepreciationChartFragment extends Fragment {

    /**
     * Kept as a field only so onCreateView can return it.
     */
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_depreciation_chart, container, false);
        // The casts expect a MainActivity host. If any of these calls throws, the exception is
        // recorded and the inflated view is still returned.
        try {
            ((MainActivity)getActivity()).adjustHeader("Billing",
                    false, R.color.black_to_white);

            ((MainActivity)getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return view;
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            FirebaseLogs.trackScreenView(getContext(), "DepreciationChartFragment",
                    "DepreciationChartFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Any arguments bundle is cleared after the superclass call. Failures are recorded,
            // not rethrown.
            super.onDestroy();
            if (getArguments() != null) {
                getArguments().clear();
            }
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

}
