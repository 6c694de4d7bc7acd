/*
 * Shows the customer's data volume figures by parsing the cached landing summary, a JSON array
 * read from PrefUtil, when the view is created and writing four of its entries into the layout
 * with a " GB" suffix. A parse failure is logged and recorded through FirebaseLogs, and the
 * inflated view is still returned, keeping whatever labels were set before the failure. The
 * binding is valid only between onCreateView and onDestroyView, which sets it back to null.
 */
package com.raltetro.fragments.More.ReportsInfo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.databinding.FragmentCustomerVolumeUsageBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class CustomerVolumeUsageFragment extends Fragment {
    private FragmentCustomerVolumeUsageBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root view itself.
        binding = FragmentCustomerVolumeUsageBinding.inflate(inflater, container, false);
        try{
            // Runs before parsing, so the header and background are set even when the landing data
            // turns out to be unusable.
            initializations();
            String landingData= PrefUtil.getLandingData();
            try {
                // Entries are read by position: 7, 8 and 9 hold the carry-forward, remaining and
                // consumed volumes as strings, and a missing index or wrong type throws
                // JSONException.
                JSONArray landingSummary = new JSONArray(landingData);
                String volCarryForward = landingSummary.getString(7);
                String volRemaining = landingSummary.getString(8);
                String volConsumed = landingSummary.getString(9);
                Log.i("landing_data", "landing_data:" + landingSummary);
                for(int i=0;i<landingSummary.getJSONArray(3).length();i++){
                    if(landingSummary.getJSONArray(3).getJSONObject(i).getString("SERVICETYPE").equals("INTERNET")){
                        break;
                    }
                }


                    // The plan volume is the second element of the nested array at index 6, not a
                    // top-level entry.
                    String carry_forward_volume = landingSummary.getJSONArray(6).getString(1);

                Log.i("carryForwardVolume","carryForward:"+volCarryForward);
                binding.planVol.setText(carry_forward_volume+" GB");
                binding.consumedVol.setText(volConsumed + " GB");
                binding.carryForwardVol.setText(volCarryForward + " GB");
                binding.remainingVol.setText(volRemaining + " GB");



            } catch (JSONException eee) {
                Log.i("CustomerVolumeUsageFragment","EXCEPTION IS"+eee.getMessage());
                FirebaseLogs.recordException(eee);
            }
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseLogs.trackScreenView(getContext(),"CustomerVolumeUsageFragment","CustomerVolumeUsageFragment");
    }

    private void initializations(){
        if(getActivity()!=null){
            ((MainActivity)getActivity()).adjustHeader("Volume Usage", true, R.color.black_to_white);
            ((MainActivity)getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity)getActivity()).hideShimmer();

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
            // Dropping the binding here lets the view hierarchy be released while the fragment
            // instance lives on.
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
