/*
 * Shows the user's volume transfer history as a single-column list fetched through ReportsService.
 * onCreateView starts a shimmer placeholder and fires the request. The success callback fills the
 * list, and the error callback swaps in an error panel with the returned message; both stop the
 * shimmer. The service object is kept in a field so the success callback can read its parsed rows
 * and onDestroyView can cancel its calls.
 */
package com.raltetro.fragments.More.ReportsInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.more.ReportsInfo.VolumeTransferHistoryAdapter;
import com.raltetro.apiCalls.ReportsService;
import com.raltetro.databinding.FragmentReportsBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.ReportsInfo.VolumeTransferHistory;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolumeTransferHistoryFragment extends Fragment {

    private FragmentReportsBinding binding;
    public VolumeTransferHistory[] payment_array;
    private ReportsService apiService;

    public VolumeTransferHistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated before the try, so the return below has a root view even if the header or
        // request steps throw.
        binding = FragmentReportsBinding.inflate(inflater, container, false);

        try {

            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).adjustHeader("Volume History", true, R.color.black_to_white);
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            }

            // Started before the request so the placeholder shows while waiting; both callbacks
            // hide it.
            startAnimShimmer();
            getVolumeTransferHistory();

        }catch (Exception exception){
            FirebaseLogs.recordException(exception);
        }
        return binding.getRoot();
    }

    private void initView(List<VolumeTransferHistory> mReportsData) {

        // Stops the placeholder before the adapter is set, so the rows are not drawn under it.
        hideAnimShimmer();

        // One column, so each transfer record takes a full-width row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 1);
        binding.reportCards.setLayoutManager(layoutManager);

        VolumeTransferHistoryAdapter adapter = new VolumeTransferHistoryAdapter(mReportsData);
        binding.reportCards.setAdapter(adapter);

    }

    private void startAnimShimmer(){

        try {

            // The null check lets these helpers be called after onDestroyView without touching a
            // released view.
            if(binding != null){
                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.shimmerLayout.startShimmer();
            }

        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }

    }

    private void hideAnimShimmer(){

        try {

            if(binding != null){
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
            }

        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }

    }

    public void getVolumeTransferHistory() {

        // Hides any error panel left from an earlier failure before the new request starts.
        binding.noDataLayout.noDataContainer.setVisibility(View.GONE);

        // Assigned to the field before getReportsData is called, because onSuccessProceed reads
        // the parsed rows back through apiService.
        apiService = new ReportsService(getContext(), "VolumeTransferHistoryAPICall") {
            @Override
            public void onSuccessProceed(String response_desc) {
                super.onSuccessProceed(response_desc);
                // The rows come from the service instance through getVolumeTransferData, not from
                // response_desc.
                initView(apiService.getVolumeTransferData());
            }

            @Override
            public void onErrorProceed(String response_desc, String parsedJson) {
                super.onErrorProceed(response_desc,parsedJson);
                hideAnimShimmer();
                // The error image and response_desc take the list's place, and the same text is
                // repeated in a snackbar while the fragment is still attached.
                binding.noDataLayout.noDataContainer.setVisibility(View.VISIBLE);
                binding.noDataLayout.noData.setImageResource(R.drawable.error_placeholder_blue);
                binding.noDataLayout.noDataText.setText(response_desc);
                if ((MainActivity) VolumeTransferHistoryFragment.this.getActivity() != null) {
                    ((MainActivity) VolumeTransferHistoryFragment.this.getActivity()).showSnackBar(VolumeTransferHistoryFragment.this.getContext(), response_desc, "error");
                }
            }
        };

        Map<String, String> reportsMap = new HashMap<String, String>();

        // Each session value is trimmed of surrounding whitespace before sending; calltype
        // GET_REPORT together with the "VolumeTransfer" key passed below selects this report.
        reportsMap.put("userid", PrefUtil.getUserID().trim());
        reportsMap.put("sessionid", PrefUtil.getSessionId().trim());
        reportsMap.put("token", PrefUtil.getToken().trim());
        reportsMap.put("platform", PrefUtil.getPlatform().trim());
        reportsMap.put("calltype", "GET_REPORT");
        apiService.getReportsData("VolumeTransfer",reportsMap);

    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseLogs.trackScreenView(getContext(),"VolumeTransferHistoryFragment","VolumeTransferHistoryFragment");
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
            //Cancelling API Calls
            if(apiService != null){
                // Cancelled before binding is set to null, since both callbacks write to binding.
                apiService.cancelAPICalls();
            }
            binding = null;
        } catch (Exception exception) {
            FirebaseLogs.recordException(exception);
        }
    }

}
