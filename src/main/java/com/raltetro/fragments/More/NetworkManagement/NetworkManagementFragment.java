/*
 * Shows the network management menu as a two-column grid of cards, built in onCreateView and
 * handed to ReportsAdapter, which calls onItemClick when a card is tapped. "Connected Devices" and
 * "Optimize Wifi" appear only when PrefUtil reports eligibility, while "Wifi Settings" is always
 * shown. A tap is routed by the card's label to a new detail fragment that MainActivity swaps in,
 * with this fragment's name passed as the origin. The binding is valid only between onCreateView
 * and onDestroyView.
 */
package com.raltetro.fragments.More.NetworkManagement;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.more.ReportsInfo.ReportsAdapter;
import com.raltetro.databinding.FragmentReportsInfoBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.More.NetworkManagement.ConnectedDevices.ConnectedDevicesFragment;
import com.raltetro.fragments.More.NetworkManagement.Optimization.OptimizeDetailsFragment;
import com.raltetro.fragments.More.NetworkManagement.WifiSettings.WifiSettingsFragment;
import com.raltetro.models.More.ReportsInfo.Reports;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class NetworkManagementFragment extends Fragment implements ReportsAdapter.ItemListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public int  number_of_cards;
    private String mParam1;
    private String mParam2;
    private FragmentReportsInfoBinding binding;
    /**
     * Kept across view recreation, which is why onCreateView clears it before refilling it.
     */
    private List<Reports> dashboard_services_data = new ArrayList<>();

    public NetworkManagementFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NetworkManagementFragment.
     */
    public static NetworkManagementFragment newInstance(String param1, String param2) {
        NetworkManagementFragment fragment = new NetworkManagementFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentReportsInfoBinding.inflate(inflater,container,false);
        // Setup errors are recorded and the root view is still returned, possibly with an empty
        // grid.
        try{
            Log.i("NETWORK","IN NETWORK MANAGEMENT FRAGMENT");

            initializations();
            dashboard_services_data.clear();
            // Eligible users get three cards, in two rows of two columns with the last row half
            // full. Others get only Wifi Settings.
            if(PrefUtil.getNetworkManagementEligibility()) {
                dashboard_services_data.add(new Reports(R.drawable.ic_connected_devices, "Connected Devices"));
                dashboard_services_data.add(new Reports(R.drawable.ic_quick_diagnosis, "Optimize Wifi"));
            }

            dashboard_services_data.add(new Reports(R.drawable.wifi_settings, "Wifi Settings"));

            initDashboardServicesView();

        }catch(Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initDashboardServicesView() {
        // Called after the list is filled, so the adapter is built with the final set of cards.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerView3.setLayoutManager(gridLayoutManager);
        ReportsAdapter dashboardRecyclerAdapter = new ReportsAdapter(dashboard_services_data, this);
        binding.recyclerView3.setAdapter(dashboardRecyclerAdapter);
    }

    @Override
    public void onItemClick(Reports reports) {
        // Matching is by label text, so these strings must stay identical to the ones added in
        // onCreateView; an unmatched label does nothing.
        if(reports.reportName().equals("Connected Devices")){
            ConnectedDevicesFragment connectedDevicesFragment = new ConnectedDevicesFragment();
            if((MainActivity)getActivity() != null)
                ((MainActivity)getActivity()).replaceFragment(connectedDevicesFragment, "ConnectedDevicesFragmentTag","NetworkManagementFragment",false,true,null);
        }
        else if(reports.reportName().equals("Optimize Wifi")) {
            // Only this route passes arguments, telling the optimization screen to begin with
            // status "start". It also passes true rather than false as replaceFragment's fourth
            // argument.
            Bundle bundle = new Bundle();
            bundle.putString("statusOfOptimization", "start");
            OptimizeDetailsFragment optimizeDetailsFragment = new OptimizeDetailsFragment();
            if((MainActivity)getActivity() != null)
                ((MainActivity) getActivity()).replaceFragment(optimizeDetailsFragment, "OptimizeDetailsFragmentTag", "NetworkManagementFragment", true, true, bundle);
        }
        else if(reports.reportName().equals("Wifi Settings")){
            WifiSettingsFragment wifiSettingsFragment = new WifiSettingsFragment();
            if((MainActivity)getActivity() != null)
                ((MainActivity)getActivity()).replaceFragment(wifiSettingsFragment, "WifiSettingsFragmentTag","NetworkManagementFragment",false,true,null);
        }

    }

    @Override
    public void onResume() {
        try{
            super.onResume();
            // Reports the screen view each time the fragment resumes; a failure is recorded
            // instead of thrown.
            FirebaseLogs.trackScreenView(getContext(),"NetworkManagementFragment","NetworkManagementFragment");
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }
    private void initializations(){
        // Sets MainActivity's header and background and hides its shimmer; skipped when the
        // fragment is detached.
        if((MainActivity)getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("More", false, R.color.black_to_white);
            ((MainActivity)getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) getActivity()).hideShimmer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getArguments() != null)
            getArguments().clear();
    }

    @Override
    public void onDestroyView() {
        try{
            super.onDestroyView();
            // Dropping the binding releases the view hierarchy, while the card list field is kept
            // for the next view.
            binding = null;
        }catch(Exception e) {
            FirebaseLogs.recordException(e);
        }

    }
}
