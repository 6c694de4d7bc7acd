/*
 * Lists the user's subscribed packages from landing data cached in preferences. onCreateView
 * parses that JSON array and takes its element at index 3 as the list of services. Each entry
 * becomes a SubscribedPackages of service type and plan name. initData then copies them into
 * paymentData, and initView binds that list to a one-column RecyclerView. When the cache is
 * missing or empty, or yields no services, no adapter is set.
 */
package com.raltetro.fragments.Profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.adapters.Services.SubscribedPackagesAdapter;
import com.raltetro.databinding.FragmentSubscribedPackagesBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.SubscribedPackages;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribedPackagesFragment extends Fragment {

    private FragmentSubscribedPackagesBinding binding;
    public String payment_status;
    public String due_date;
    public String net_payable;
    public int number_of_cards;

    private List<SubscribedPackages> paymentData = new ArrayList<>();
    public SubscribedPackages payment_array[];

    public SubscribedPackagesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSubscribedPackagesBinding.inflate(inflater, container, false);
        try{
            if((MainActivity) getActivity() !=null) {
                ((MainActivity) getActivity()).adjustHeader("Profile", false, R.color.black_to_white);
                ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            }

            String landingData = PrefUtil.getLandingData();
            // A cache with fewer than four elements, a non-array at index 3 or an entry without
            // PLANNAME or SERVICETYPE throws JSONException. The exception is recorded and the list
            // is left without an adapter.
            if (landingData!=null && !landingData.isEmpty()) {
                try {
                    JSONArray landing_data = new JSONArray(landingData);
                    JSONArray services_array = landing_data.getJSONArray(3);
                    Log.i("services_array", "services_array" + services_array);
                    if (services_array.length() > 0) {
                        payment_array = new SubscribedPackages[services_array.length()];
                        for (int i = 0; i < services_array.length(); i++) {
                            JSONObject object = services_array.getJSONObject(i);
                            // Underscores become spaces for display, so "BASIC_PLAN" becomes
                            // "BASIC PLAN". The constructor takes the service type first, then the
                            // plan name.
                            String plan_name = object.getString("PLANNAME").replaceAll("_", " ");
                            String service_type = object.getString("SERVICETYPE").replaceAll("_", " ");
                            payment_array[i] = new SubscribedPackages(service_type, plan_name);

                        }
                        // initData must follow the loop because it copies payment_array, and
                        // initView must follow initData because it hands paymentData to the
                        // adapter.
                        initData();
                        initView();
                    }
                } catch (JSONException e) {
                    FirebaseLogs.recordException(e);
                }
            }
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    private void initView() {
        // A span count of 1 lays the packages out in a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),1);
        binding.recyclerView2.setLayoutManager(gridLayoutManager);
        SubscribedPackagesAdapter subscribedPackagesAdapter = new SubscribedPackagesAdapter(paymentData);
        binding.recyclerView2.setAdapter(subscribedPackagesAdapter);
    }

    private void initData() {
        // paymentData is a field of the fragment, so clearing it first stops entries from an
        // earlier view from being listed twice when the view is created again.
        paymentData.clear();
        paymentData.addAll(Arrays.asList(payment_array));
    }


    @Override
    public void onResume() {
        super.onResume();
        FirebaseLogs.trackScreenView(getContext(),"SubscribedPackagesFragment","SubscribedPackagesFragment");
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
        try{
            super.onDestroyView();
            binding = null;
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }
}
