/*
 * Builds a two-column grid of report cards under the "More" header and opens the matching report
 * screen when a card is tapped. onCreateView fills a shared list with two fixed cards. It then
 * adds optional cards whose on/off flags are read from the landing data cached in PrefUtil, and
 * hands the list to ReportsAdapter with this fragment as its click listener. onItemClick maps a
 * tapped card back to a screen by comparing its name with the strings used when the cards were
 * created, so both places must change together.
 */
package com.raltetro.fragments.More.ReportsInfo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.more.ReportsInfo.ReportsAdapter;
import com.raltetro.databinding.FragmentReportsInfoBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.fragments.More.ReportsInfo.Audiocon.AudioconReportFragment;
import com.raltetro.fragments.More.ReportsInfo.MobileOffer.MobileOfferDetailFragment;
import com.raltetro.fragments.More.ReportsInfo.ParentalLocking.ParentalLockingReportFragment;
import com.raltetro.fragments.More.ReportsInfo.SpeedUp.SpeedUpHistoryFragment;
import com.raltetro.models.More.ReportsInfo.Reports;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReportsInfoFragment extends Fragment implements ReportsAdapter.ItemListener {

    private FragmentReportsInfoBinding binding;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView3;
    public Reports[] dashboard_services_array;
    /**
     * Kept as a field and reused each time the view is created, which is why onCreateView clears
     * it first; ReportsAdapter receives this same list instance.
     */
    private List<Reports> dashboard_services_data = new ArrayList<>();
    public int number_of_cards;

    public ReportsInfoFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the two strings in the argument bundle under ARG_PARAM1 and ARG_PARAM2; the empty
     * public constructor stays so the framework can recreate the fragment.
     */
    public static ReportsInfoFragment newInstance(String param1, String param2) {
        ReportsInfoFragment fragment = new ReportsInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header, background and shimmer calls run only while the fragment is attached, since
        // getActivity() returns null otherwise.
        if((MainActivity) getActivity()!=null){
            ((MainActivity)getActivity()).adjustHeader("More",false,R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) getActivity()).hideShimmer();
        }
        binding = FragmentReportsInfoBinding.inflate(inflater, container, false);

        try {
            // Without this clear, a second onCreateView on the same fragment instance would append
            // every card again and show duplicates.
            dashboard_services_data.clear();

            // These two cards are added unconditionally, so the grid is never empty even when the
            // flag data cannot be read.
            dashboard_services_data.add(new Reports(R.drawable.ic_customer_volume_usage,"Customer Volume Usage"));
            dashboard_services_data.add(new Reports(R.drawable.ic_detail_session_report,"Detail Session Report"));

            // Expected to be a JSON array string whose objects at fixed indices each carry one
            // boolean flag.
            String dashboard_cards = PrefUtil.getLandingData();

            Log.i("reports_flags", "reports_flags:" + dashboard_cards);

            try {
                // Feature flags sit at fixed positions in the landing data array
                JSONArray jArrayDashboardCards = new JSONArray(dashboard_cards);
                // getJSONObject and getBoolean throw JSONException when the index is past the end
                // of the array, the element is not an object, or the key is missing or cannot be
                // read as a boolean, and the first such failure skips every later check. Example:
                // if BOD_HISTORY at index 23 is true and the flags at 22, 24, 25, 26 and 29 are
                // false, the grid shows Customer Volume Usage, Detail Session Report, Speed Up
                // History and Parental Locking Report, which is four cards in two rows.
                if (jArrayDashboardCards.getJSONObject(22).getBoolean("VOLUME_TRANSFER_HISTORY")) {
                    dashboard_services_data.add(new Reports(R.drawable.ic_volume_transfer_history,"Volume Transfer History"));
                }
                if (jArrayDashboardCards.getJSONObject(23).getBoolean("BOD_HISTORY")) {
                    dashboard_services_data.add(new Reports(R.drawable.ic_bod_history,"Speed Up History"));
                }
                if (jArrayDashboardCards.getJSONObject(24).getBoolean("MOBILE_OFFER_HISTORY")) {
                    dashboard_services_data.add(new Reports(R.drawable.ic_mobile_offer_detail,"Mobile Offer Detail"));
                }
                if (jArrayDashboardCards.getJSONObject(25).getBoolean("INTERNET_USAGE_BALANCE")) {
                    dashboard_services_data.add(new Reports(R.drawable.ic_internet_usage_history,"Internet Usage History"));
                }
                if (jArrayDashboardCards.getJSONObject(26).getBoolean("CALLDETAILHISTORY")) {
                    dashboard_services_data.add(new Reports(R.drawable.ic_cdr_history,"Call Detail Record"));
                }
                if (jArrayDashboardCards.getJSONObject(29).getBoolean("AUDIOCONHISTORY")) {
                    dashboard_services_data.add(new Reports(R.drawable.ic_audiocon_report,"Audiocon Report"));
                }
                // Sits inside the try, so this card appears only when all six flag lookups above
                // succeeded.
                dashboard_services_data.add(new Reports(R.drawable.ic_parental_locking,"Parental Locking Report"));

            }catch(JSONException ex){
                // Cards added before the failure are kept, and the grid is still built below.
                Log.i("JSON_EXCEPTION","JSON_EXCEPTION:"+ex);
                FirebaseLogs.recordException(ex);
            }
            initDashboardServicesView();

        }catch (Exception exception){
            // Any failure other than JSONException lands here and skips initDashboardServicesView,
            // so the grid is left without an adapter.
            FirebaseLogs.recordException(exception);
        }
        return binding.getRoot();
    }

    /**
     * With two columns, five cards lay out as three rows and the last row holds one card.
     */
    private void initDashboardServicesView(){

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerView3.setLayoutManager(layoutManager);

        // Passing this makes onItemClick the handler for every card tap.
        ReportsAdapter adapter = new ReportsAdapter(dashboard_services_data, this);
        binding.recyclerView3 .setAdapter(adapter);

    }

    /**
     * Chooses the destination by exact string equality on reportName(), so a card whose name
     * matches none of the branches does nothing. Each branch builds a fresh report fragment and
     * asks MainActivity to replace the current screen. It passes a per-report tag,
     * "ReportsInfoFragment", the same two flags and null. Nothing happens while the fragment is
     * detached.
     */
    @Override
    public void onItemClick(Reports data) {

        if(data.reportName().equals("Volume Transfer History"))
        {
            VolumeTransferHistoryFragment mfragment = new VolumeTransferHistoryFragment();
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(mfragment, "VolumeTransferHistoryFragmentTag", "ReportsInfoFragment", false, true, null);
            }
        }
        else if(data.reportName().equals("Speed Up History"))
        {
            SpeedUpHistoryFragment mfragment = new SpeedUpHistoryFragment();
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(mfragment, "BodHistoryFragmentTag", "ReportsInfoFragment", false, true, null);
            }
        }
        else if (data.reportName().equals("Internet Usage History"))
        {
            InternetUsageHistoryFragment mfragment = new InternetUsageHistoryFragment();
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(mfragment, "InternetUsageHistoryFragmentTag", "ReportsInfoFragment", false, true, null);
            }
        }
        else if(data.reportName().equals("Detail Session Report"))
        {
            DetailSessionReportFragment mfragment = new DetailSessionReportFragment();
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(mfragment, "DetailSessionReportFragmentTag", "ReportsInfoFragment", false, true, null);
            }
        }
        else if(data.reportName().equals("Mobile Offer Detail"))
        {
            MobileOfferDetailFragment mfragment = new MobileOfferDetailFragment();
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(mfragment, "MobileOfferDetailFragmentTag", "ReportsInfoFragment", false, true, null);
            }
        }
        else if (data.reportName().equals("Parental Locking Report"))
        {
            ParentalLockingReportFragment mfragment = new ParentalLockingReportFragment();
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(mfragment, "ParentalLockingReportFragmentTag", "ReportsInfoFragment", false, true, null);
            }
        }
        else if (data.reportName().equals("Call Detail Record"))
        {
            CallDetailRecordFragment mfragment = new CallDetailRecordFragment();
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(mfragment,"CallDetailRecordFragmentTag","ReportsInfoFragment", false, true,null);
            }
        }
        else if (data.reportName().equals("Customer Volume Usage"))
        {
            CustomerVolumeUsageFragment mfragment = new CustomerVolumeUsageFragment();
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(mfragment,"CustomerVolumeUsageFragmentTag","ReportsInfoFragment", false, true,null);
            }
        }
        else if (data.reportName().equals("Audiocon Report"))
        {
            AudioconReportFragment mfragment = new AudioconReportFragment();
            if ((MainActivity) getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(mfragment,"AudioconReportFragmentTag","ReportsInfoFragment", false, true,null);
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Called on every resume, so each return to this screen is reported again.
        FirebaseLogs.trackScreenView(getContext(),"ReportsInfoFragment","ReportsInfoFragment");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a fragment given arguments, as newInstance does, has a bundle to clear; one made
        // with the empty constructor has none.
        if (getArguments() != null) {
            getArguments().clear();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // The binding is dropped once the view is destroyed and must not be used again until
            // onCreateView runs.
            binding=null;
        } catch (Exception exception) {
            FirebaseLogs.recordException(exception);
        }
    }
}
