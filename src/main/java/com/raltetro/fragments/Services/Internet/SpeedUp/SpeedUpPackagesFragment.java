/*
 * Shows a single-column list of speed-up plans for one tab and opens a detail screen when a plan
 * is picked. onCreate stores the tab title in packageType. onCreateView then reads the saved
 * service details JSON, keeps only plans whose plan_type matches that title ignoring case, and
 * gives them to the adapter. The adapter calls back into onItemClick, which packs the plan's
 * fields and the chosen sub-variant's price and duration into a Bundle and asks MainActivity to
 * show the detail fragment. The last clicked positions are kept in fields and given to the adapter
 * each time the view is built again.
 */
package com.raltetro.fragments.Services.Internet.SpeedUp;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.raltetro.Activities.MainActivity;
import com.raltetro.adapters.Services.SpeedUp.SpeedUpPackagesAdapter;
import com.raltetro.databinding.FragmentSpeedUpPackagesBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Services.SpeedUpModal;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeedUpPackagesFragment extends Fragment implements SpeedUpPackagesAdapter.ItemListener {
    private FragmentSpeedUpPackagesBinding binding;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private String tag = "SpeedUpPackages";
    private String packageType = "";
    private List<SpeedUpModal> speedUpList = new ArrayList<>();
    private JSONArray servicePlans;
    private Bundle data;
    private int selectedSubVariantPosition =0;
    private int selectedCardPosition =0;



    public SpeedUpPackagesFragment() {
        // Required empty public constructor
    }

    /**
     * The tab title is stored under "selectedTabTitle", which onCreate reads back as packageType,
     * the value plans are filtered by.
     */
    public static SpeedUpPackagesFragment newInstance(String selectedTabTitle) {
        SpeedUpPackagesFragment fragment = new SpeedUpPackagesFragment();
        Bundle args = new Bundle();

        args.putString("selectedTabTitle", selectedTabTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the key is absent, packageType becomes null; onResume checks for that case, and
            // the filter's equalsIgnoreCase then matches no plan.
            packageType = getArguments().getString("selectedTabTitle");

            Log.i("SpeedUp","PACKAGE TYPE IS "+packageType);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        try {
            // Inflate the layout for this fragment
            binding = FragmentSpeedUpPackagesBinding.inflate(inflater, container, false);


            // Parsing runs before initRecyclerView because the adapter is built from speedUpList
            // as it stands at that moment.
            parseDataAccordingToPlanType();
            initRecyclerView();
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();

    }

    private void initRecyclerView() {
        // A span count of 1 makes the grid lay out items as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),1);
        binding.packagesRecyclerView.setLayoutManager(gridLayoutManager);
        // Both positions start at 0 and, after a click, hold the last clicked values, so a view
        // built again starts from the previous selection.
        SpeedUpPackagesAdapter adapter = new SpeedUpPackagesAdapter(getContext(), packageType, speedUpList, this,selectedSubVariantPosition,selectedCardPosition);
        binding.packagesRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            if (packageType != null) {
                // Spaces are removed to form the screen name, so a title such as "Night Pack" is
                // logged as "NightPackSpeedUpFragment".
                FirebaseLogs.trackScreenView(getContext(),packageType.replace(" ", "") + "SpeedUpFragment", packageType.replace(" ", "") + "SpeedUpFragment");
            } else {
                Log.i("FRAGMENT", "packageType is null in onResume");
            }
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }


    @Override
    public void onItemClick(SpeedUpModal modal,int selectedSubVariantPosition,int selectedCardPosition) {
        Log.i(tag, "IN ON CLICK OF SUBSCRIBE");
        // Stored in fields so that a later initRecyclerView passes the same selection to the new
        // adapter.
        this.selectedCardPosition = selectedCardPosition;
        this.selectedSubVariantPosition = selectedSubVariantPosition;
        Bundle data = new Bundle();
        data.putString("packageType", packageType);
        data.putString("uploadSpeed", modal.uploadSpeed());
        data.putString("downloadSpeed", modal.downloadSpeed());
        data.putString("startTime", modal.startTime());
        data.putString("endTime", modal.endTime());
        data.putString("planValue", modal.planValue());
        data.putString("planName", modal.planName());
        data.putString("planType", modal.planType());
        data.putInt("selectedSubVariantPosition", selectedSubVariantPosition);
        data.putInt("selectedCardPosition", selectedCardPosition);
        //if sub variants exist take price and duration from the selected one
        //else use the plan's own price and duration
        if (modal.subVariants().length() > 0) {
            try {
                data.putString("price", modal.subVariants().getJSONObject(selectedSubVariantPosition).getString("price"));
                data.putString("duration", modal.subVariants().getJSONObject(selectedSubVariantPosition).getString("duration"));
            } catch (Exception e) {
                FirebaseLogs.recordException(e);
            }
        } else {
            data.putString("price", modal.price());
            data.putString("duration", modal.duration());
        }
        SpeedUpPackageDetailFragment speedUpPackageDetailFragment = new SpeedUpPackageDetailFragment();

        // getActivity returns null once the fragment is detached, so navigation is skipped in that
        // case.
        if (((MainActivity) getActivity()) != null) {
            ((MainActivity) getActivity()).replaceFragment(speedUpPackageDetailFragment,
                    "SpeedUpPackageDetailFragmentTag",
                    "SpeedUpPackagesFragment", true, true, data);
        }

    }

    private void parseDataAccordingToPlanType() {

        try {
        // Clearing first stops plans from being added twice when onCreateView runs again on the
        // same instance.
        speedUpList.clear();

            Log.i("SPEED_UP", "IN GET VALUE FROM ARGUMENTS SPEED UP");
            JSONObject plan = new JSONObject(PrefUtil.getSelectedServiceDetails());
            // service_plans is read as a string and then parsed into an array. Each element is one
            // plan object.
            servicePlans = new JSONArray(plan.getString("service_plans"));
            for (int i = 0; i < servicePlans.length(); i++) {

                JSONObject pln = servicePlans.getJSONObject(i);
                // Every key read below must be present; a missing one throws and ends the loop,
                // leaving only the plans added before it.
                if (pln.getString("plan_type").equalsIgnoreCase(packageType) ) {
                    speedUpList.add(new SpeedUpModal(pln.getString("plan_name"), pln.getString("plan_value"),
                            pln.getString("price"), pln.getString("duration"), pln.getString("plan_type"),
                            pln.getString("upload_bandwidth"), pln.getString("download_bandwidth"), pln.getString("start_time"),
                            pln.getString("end_time"),new JSONArray(pln.getString("sub_variants"))));
                }
            }


        }catch (Exception e) {

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Arguments are cleared only when the fragment is destroyed for good. During a
        // configuration change the recreated fragment still needs its tab title.
        if(getArguments() !=null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            getArguments().clear();

        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // The binding holds view references, so it is dropped once the view is gone while the
            // fragment itself may stay alive.
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
