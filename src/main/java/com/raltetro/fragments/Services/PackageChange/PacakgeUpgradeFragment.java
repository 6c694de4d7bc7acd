/*
 * Loads the plans a user can move to and lists them in a one-column grid, both plans above and
 * plans below the current one. When the view is created it shows a shimmer placeholder and starts
 * a chain of three POST requests, each started from the previous one's response: used volume
 * (CHECK_USED_VOL), then upgrade plans (GET_USER_UPGRADE_PLANS), then downgrade plans
 * (GET_USER_DOWNGRADE_PLANS). The last response builds PackageUpgrade items from both plan arrays
 * and binds them to the adapter. The carry-forward and additional-usage values from the first call
 * are held in fields and passed to the adapter and to the detail screen. A tapped plan opens
 * PackageChangeDetailFragment with its data in a Bundle, and destroying the view cancels every
 * request still tagged for this screen.
 */
package com.raltetro.fragments.Services.PackageChange;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Services.PackageUpgradeAdapter;
import com.raltetro.databinding.FragmentPacakgeUpgradeBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Services.PackageUpgrade;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the adapter's ItemListener, so row taps come back to onItemClick.
 */
public class PacakgeUpgradeFragment extends Fragment implements PackageUpgradeAdapter.ItemListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private FragmentPacakgeUpgradeBinding binding;
    private View view;
    /**
     * Holds upgrade plans first and downgrade plans after them, as filled by getDowngradePackages;
     * stays null until that request succeeds.
     */
    public PackageUpgrade[] packages_array;
    /**
     * The same list instance is handed to the adapter, so initData refills it in place instead of
     * replacing it.
     */
    private List<PackageUpgrade> packagesData = new ArrayList<>();
    public String payment_status,net_payable,due_date;
    /**
     * Created on first use by whichever request runs first, then shared by all three;
     * onDestroyView stops it and sets it back to null.
     */
    private RequestQueue requestQueue;
    /**
     * Single endpoint for all three requests, which differ only in the "key" form field; set by
     * getAPIs before any request is built.
     */
    public String autoPlanAssignmentAPINew;
    public int number_of_cards;
    /**
     * Both values are set only when CHECK_USED_VOL succeeds, so they stay null if that call fails
     * and are passed on as null.
     */
    private String carryForward ;
    private String additionalVolumeUsage;

    public PacakgeUpgradeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments Bundle so they survive the fragment being recreated
     * from its arguments.
     */
    public static PacakgeUpgradeFragment newInstance(String param1, String param2) {
        PacakgeUpgradeFragment fragment = new PacakgeUpgradeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Copies the two argument strings into fields when arguments were supplied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates the binding and starts the loading chain; the view is returned even if a setup step
     * throws, because the exception is only recorded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("package_fragment", "fgetwithin_package_upgrade_fragment");
        // Inflate the layout for this fragment
        binding = FragmentPacakgeUpgradeBinding.inflate(inflater,container,false);
        // getAPIs must run before checkUsedVolume, or the first request would be built with a null
        // URL.
        try {
            adjustHeader();
            getAPIs();
            showShimmer();
            // checkUsedVolume only builds the request and adds it to the queue, and the response
            // arrives later through Volley's callbacks; the thread itself does no network work.
            new Thread(() ->{
                checkUsedVolume();
            }).start();
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    /**
     * Builds the layout manager and adapter on the calling thread, then attaches them to the
     * RecyclerView on the UI thread, and hides the shimmer.
     */
    private void initView() {
        try {
            GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 1);
            // Receives packagesData for both list arguments along with the carry-forward and
            // additional-usage values, which may be null.
            PackageUpgradeAdapter packageUpgradeAdapter = new PackageUpgradeAdapter(packagesData, this,packagesData,carryForward,additionalVolumeUsage);
            if (getActivity() != null) {
                // Nothing is attached if the fragment is no longer attached to an activity.
                getActivity().runOnUiThread(() -> {
                    try {
                        binding.recyclerView.setLayoutManager(linearLayoutManager);
                        binding.recyclerView.setAdapter(packageUpgradeAdapter);
                    } catch (Exception e) {
                        FirebaseLogs.recordException(e);
                    }
                });
            }
            // Runs even when the activity is gone, so the placeholder is hidden on every
            // successful load.
            hideShimmer();
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Precondition: packages_array must be set, or reading its length throws; only
     * getDowngradePackages calls this, after filling the array.
     */
    private void initData() {
        Log.i("within_init_data", "within_init_data:"+ packages_array.length );
            packagesData.clear();
            // Clearing first keeps a second load from appending duplicate plans to the list the
            // adapter shows.
            packagesData.addAll(Arrays.asList(packages_array));
       Log.i("packages_data", "packages_data_array:"+packagesData);
    }

    /**
     * Second request in the chain, called from checkUsedVolume on every outcome except an
     * invalid-credentials response.
     */
    public void getUpgradePackages() {
        Log.i("get_packages", "within get_packages");
        StringRequest postRequest = new StringRequest(Request.Method.POST, autoPlanAssignmentAPINew,
                response -> {
                    // response
                    try {
                        Log.i("get_pacakges_response", response);
                        JSONObject jsonObject = new JSONObject(response);
                        // On success the upgrade plan array is not shown yet; it is passed to
                        // getDowngradePackages so both lists can be merged into one array.
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                            getDowngradePackages(jsonObject.getJSONArray("data"));

                        } else if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                            CustomToast.showToast(getContext(),getString(R.string.session_expired),"error");
                            TokenExpiration tokenExpiration  = new TokenExpiration(getContext());
                            tokenExpiration.expireToken(false);
                        } else {
                            hideShimmer();
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showSnackBar(getContext(), jsonObject.getString("message"), "error");
                            }
                        }
                    } catch (Exception e) {
                        hideShimmer();
                        Log.i("get_packages_API", e.toString());
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(), "Error in Loading Packages", "error");
                        }
                        FirebaseLogs.recordException(e);
                    }
                },
                error -> {
                    // error
                    hideShimmer();
                    // Network or server errors from Volley land here; the snackbar text matches
                    // the one used for parse failures.
                    Log.i("Volley_Response", "error" + error);
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Error in Loading Packages", "error");
                    }
                    FirebaseLogs.recordException(error);
                }
        ) {

            // Volley reads these as form fields for the POST body; each value is trimmed and read
            // from PrefUtil when the body is built.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("key", "GET_USER_UPGRADE_PLANS");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };
        // 100000 ms timeout with Volley's default retry count and backoff multiplier, the same
        // setup used by the other two requests.
        int socketTimeout = 100000;// 100 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        // When the fragment has no context, the request is dropped without running either
        // callback, so the shimmer stays visible.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // The shared tag lets onDestroyView cancel all three request types with a single
            // cancelAll call.
            postRequest.setTag("PACKAGE_UPGRADE");
            requestQueue.add(postRequest);
        }
    }


    /**
     * First request in the chain. It fetches carry-forward and additional-usage values, and every
     * outcome except invalid credentials moves on to getUpgradePackages, so the plan list still
     * loads when this data is missing.
     */
    public void checkUsedVolume() {
        Log.i("get_used_volume", "within get_used_volume");
        StringRequest postRequest = new StringRequest(Request.Method.POST, autoPlanAssignmentAPINew,
                response -> {
                    // response
                    try {
                        Log.i("get_plans_response", response);
                        JSONObject jsonObject = new JSONObject(response);
                        // Expects "data" to be an object with string fields "CF" and "AU"; if
                        // either is missing, control goes to the catch block, which still loads
                        // the plans.
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                            JSONObject data =jsonObject.getJSONObject("data");
                            // Assigned before getUpgradePackages is called, so the adapter built
                            // later in the chain sees these values.
                            carryForward = data.getString("CF");
                            additionalVolumeUsage=data.getString("AU");
                            Log.i("H","Carry Forward :"+carryForward+" Additional Volume: "+ additionalVolumeUsage);
                            getUpgradePackages();
                        } else if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                            CustomToast.showToast(getContext(),getString(R.string.session_expired),"error");
                            TokenExpiration tokenExpiration  = new TokenExpiration(getContext());
                            tokenExpiration.expireToken(false);
                        } else {
                            getUpgradePackages();
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showSnackBar(getContext(), jsonObject.getString("message"), "error");
                            }
                        }
                    } catch (Exception e) {
                        // Plans are still fetched after a parse failure; carryForward and
                        // additionalVolumeUsage keep whatever was assigned before the exception.
                        getUpgradePackages();
                        Log.i("get_packages_API", e.toString());
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(), "Error in Loading Carry Forward Data", "error");
                        }
                        FirebaseLogs.recordException(e);
                    }
                },
                error -> {
                    // error
                    getUpgradePackages();
                    // On a network error the chain also continues to the upgrade plans, with only
                    // a snackbar about the carry-forward data.
                    Log.i("Volley_Response", "error" + error);
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Error in Loading Carry Forward Data", "error");
                    }
                    FirebaseLogs.recordException(error);
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("key", "CHECK_USED_VOL");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };

        int socketTimeout = 100000;// 100 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            postRequest.setTag("PACKAGE_UPGRADE");
            requestQueue.add(postRequest);
        }

    }

    /**
     * Final request in the chain: takes the upgrade plans from the previous response, fetches the
     * downgrade plans, and merges both into packages_array before showing them.
     */
    public void getDowngradePackages(JSONArray upgrade_plans) {
        Log.i("get_downgrade_packages", "within get_downgrade_packages");
        StringRequest postRequest = new StringRequest(Request.Method.POST, autoPlanAssignmentAPINew,
                response -> {
                    // response
                    try {
                        Log.i("get_plans_response", response);
                        JSONObject jsonObject = new JSONObject(response);
                        // upgrade_plans is captured from the enclosing call, so both arrays are
                        // available when this callback runs.
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                                JSONArray downgrade_packages= jsonObject.getJSONArray("data");
                            Log.i("down_packages_array", "downgrade_packages_array:"+downgrade_packages);
                            // Sized for both lists: with 3 upgrade and 2 downgrade plans the array
                            // has length 5, upgrades at 0–2 and downgrades at 3–4.
                            packages_array = new PackageUpgrade[upgrade_plans.length()+ downgrade_packages.length()];
                            // Each entry needs PLANNAME, MRC and PLANTYPE; a missing key throws
                            // and moves to the catch below, so nothing is shown.
                            for(int i=0;i<upgrade_plans.length();i++){

                                JSONObject jsonObject1 = upgrade_plans.getJSONObject(i);
                                String planName = jsonObject1.getString("PLANNAME");
                                String price = jsonObject1.getString("MRC");
                                String plantype = jsonObject1.getString("PLANTYPE");
                                // Speed is taken as the last space-separated word before the first
                                // "Mbps". For "Fiber 100 20Mbps", array[0] is "Fiber 100 20" and
                                // the speed is "20".
                                String[] array = planName.split("Mbps");
                                String[] array1 = array[0].split(" ");
                                String speed = "";
                                String volume = "";
                                int planSize = array1.length;
                                // Plan types other than UNLIMITED and NORMAL keep an empty speed
                                // and volume, so both labels become " Mbps".
                                if (jsonObject1.getString("PLANTYPE").equals("UNLIMITED")) {
                                    speed = array1[planSize - 1];
                                    volume = "Unlimited";
                                } else if (jsonObject1.getString("PLANTYPE").equals("NORMAL")) {
                                    speed = array1[planSize - 1];
                                    String planVolume = planName.split(" ")[1];
                                    volume = planVolume + " GB";
                                }
                                Log.i("PACAKGE UPGRADE","PACKAGE DETAILS "+speed+" VOLUME IS "+volume);
                                // Removes one trailing "M": for a name like "Plan 50 10M" with no
                                // "Mbps", the split leaves the whole name, the last word is "10M",
                                // and this turns it into "10".
                                if (speed.endsWith("M")) {
                                    Log.i("PACKAGE", "FOR CHECKING " +array1[planSize - 1]);
                                    speed = speed.substring(0, speed.length() - 1);
                                }
                                // The same value is used for upload and download, each as the
                                // speed followed by " Mbps".
                                packages_array[i] = new PackageUpgrade(planName,speed,volume,price,plantype,speed+" Mbps",speed+" Mbps");
                            }
                            Log.i("upgrade_plans", "upgrade_plans:"+packages_array);
                            // Same parsing as the upgrade loop, but results are written after the
                            // upgrade entries, at offset upgrade_plans.length().
                            for(int j=0;j< downgrade_packages.length();j++){

                                JSONObject jsonObject2 = downgrade_packages.getJSONObject(j);
                                Log.i("down_packages_array", "downgrade_packages_array_elements:" + jsonObject2);
                                String planName = jsonObject2.getString("PLANNAME");
                                String price = jsonObject2.getString("MRC");
                                String planType= jsonObject2.getString("PLANTYPE");
                                String[] arr=planName.split("Mbps");
                                String[] array3=arr[0].split(" ");
                                String speed="";
                                String volume="";
                                int planSize=array3.length;
                                if (jsonObject2.getString("PLANTYPE").equals("UNLIMITED")) {
                                    speed = array3[planSize - 1];
                                    volume = "Unlimited";
                                } else if (jsonObject2.getString("PLANTYPE").equals("NORMAL")) {
                                    speed = array3[planSize - 1];
                                    String planVolume = planName.split(" ")[1];
                                    volume = planVolume + " GB";
                                }
                                if (jsonObject2.getString("PLANTYPE").equals("UNLIMITED")) {
                                    speed = array3[planSize - 1];
                                    volume = "Unlimited";
                                } else if (jsonObject2.getString("PLANTYPE").equals("NORMAL")) {
                                    speed = array3[planSize - 1];
                                    String planVolume = planName.split(" ")[1];
                                    volume = planVolume + " GB";
                                }
                                if (speed.endsWith("M")) {
                                    Log.i("PACKAGE", "FOR CHECKING " +array3[planSize - 1]);
                                    speed = speed.substring(0, speed.length() - 1);

                                }
                                Log.i("PACAKGE UPGRADE","PACKAGE DETAILS "+speed+" VOLUME IS "+volume);
                                // Offset write: with 3 upgrade plans, downgrade j=0 goes to index
                                // 3.
                                packages_array[upgrade_plans.length()+j] = new PackageUpgrade(planName,speed,volume,price,planType,speed+" Mbps",speed+" Mbps");
                            }
                            Log.i("packages_array", "final_packages_array_length:"+packages_array.length);
                            Log.i("packages_array", "final_packages_array:"+packages_array);
                            // Skips filling the list and building the adapter when the view is
                            // gone; packages_array is still kept.
                            if (getView() != null) {
                                initData();
                                initView();
                            }

                            // Also runs when getView() is null; initView hides the shimmer as
                            // well, so hiding it twice has no further effect.
                            hideShimmer();
                        } else if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                            CustomToast.showToast(getContext(),getString(R.string.session_expired),"error");
                            TokenExpiration tokenExpiration  = new TokenExpiration(getContext());
                            tokenExpiration.expireToken(false);
                        } else {
                            hideShimmer();
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showSnackBar(getContext(), jsonObject.getString("message"), "error");
                            }
                        }
                    } catch (Exception e) {
                        hideShimmer();
                        Log.i("get_packages_API", e.toString());
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showSnackBar(getContext(), "Error in Loading Packages", "error");
                        }
                        FirebaseLogs.recordException(e);
                    }
                },
                error -> {
                    // error
                    hideShimmer();
                    Log.i("Volley_Response", "error" + error);
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showSnackBar(getContext(), "Error in Loading Packages", "error");
                    }
                    FirebaseLogs.recordException(error);
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("key", "GET_USER_DOWNGRADE_PLANS");
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                return params;
            }
        };

        int socketTimeout = 100000;// 100 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            postRequest.setTag("PACKAGE_UPGRADE");
            requestQueue.add(postRequest);
        }
    }




    /**
     * Sends the tapped plan's fields, plus the carry-forward and additional-usage values, to
     * PackageChangeDetailFragment through a Bundle, and asks MainActivity to swap it in.
     */
    @Override
    public void onItemClick(PackageUpgrade item) {
        Log.i("selected_package_name", "selected_plan_name:"+item.getPlanName());
        FirebaseLogs.trackEvent(getContext(),"view_package_details");
        PackageChangeDetailFragment packageChangeDetailFragment= new PackageChangeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("package_name",item.getPlanName());
        bundle.putString("package_volume",item.getPlanVolume());
        bundle.putString("package_speed",item.getPlanSpeed());
        bundle.putString("package_price",item.getPlanPrice());
        bundle.putString("package_type",item.getPlanType());
        // carry_forward and additional_usage_cost hold null when the CHECK_USED_VOL request did
        // not succeed.
        bundle.putString("carry_forward",carryForward);
        bundle.putString("upload",item.getUpload());
        bundle.putString("download",item.getDownload());
        bundle.putString("additional_usage_cost",additionalVolumeUsage);
        // Casting null gives null, so this only checks that the fragment is attached before it is
        // cast and used.
        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).replaceFragment(packageChangeDetailFragment, "PackageChangeDetailFragmentTag", "PackageUpgradeFragment", true, true, bundle);
        }
    }

    /**
     * Logs a screen view each time the fragment resumes, not only when it is first created.
     */
    @Override
    public void onResume() {
        super.onResume();
        FirebaseLogs.trackScreenView(getContext(),"PackageUpgradeFragment","PackageUpgradeFragment");
    }

    /**
     * Posts to the UI thread so callers on any thread can show the placeholder; any exception,
     * including one after binding is cleared, is only recorded.
     */
    private void showShimmer () {
        try{
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    Log.i("PACKAGE_CHANGE", "IN SHOW SHIMMER PACKAGE");
                    try {
                        // The binding field is read when the posted task runs, which may come
                        // after onDestroyView has set it to null; the resulting exception is
                        // caught.
                        if (binding.shimmer != null) {
                            binding.shimmer.setVisibility(View.VISIBLE);
                            binding.shimmer.startShimmer();
                        }
                    } catch (Exception e) {
                        FirebaseLogs.recordException(e);
                    }
                });
            }
        }catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Mirror of showShimmer: stops the animation and removes the placeholder from layout, and can
     * be called from any request callback.
     */
    private void hideShimmer() {
        try{
            if (getActivity() != null){
                getActivity().runOnUiThread(()->{
                    try {
                        if (binding.shimmer != null) {
                            binding.shimmer.stopShimmer();
                            binding.shimmer.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        FirebaseLogs.recordException(e);
                    }
                });
            }
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }

    /**
     * Clears the arguments Bundle when the fragment is destroyed, so mParam1 and mParam2 would be
     * empty if read from it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getArguments() != null){
            getArguments().clear();
        }
    }

    /**
     * Passes the header text and colors to the hosting MainActivity; does nothing when the
     * fragment is not attached.
     */
    private void adjustHeader() {
        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).adjustHeader("Service Request", false, R.color.black_to_white);
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
        }
    }

    /**
     * Joins two string resources into the single URL used by all three requests; getString
     * requires the fragment to be attached.
     */
    private void getAPIs(){
        autoPlanAssignmentAPINew = getString(R.string.node_path)+getString(R.string.auto_plan_assignment_new);
    }

    /**
     * Ends network work for this view: pending tagged requests are cancelled so their callbacks
     * are not delivered, then the queue and binding are released.
     */
    @Override
    public void onDestroyView() {
        try{
            super.onDestroyView();
           Log.i("PACKAGE","IS ON DESTROY VIEW CALLED");
            if(requestQueue != null){
                // Cancels by the tag shared by all three requests, so whatever point the chain has
                // reached, it stops there.
                requestQueue.cancelAll("PACKAGE_UPGRADE");
                // Stops the queue's worker threads; setting the field to null next makes any later
                // request create a new queue.
                requestQueue.stop();
                requestQueue = null;
            }
            // Releases the view binding; code that later reads binding, such as a queued shimmer
            // task, throws, and that exception is caught.
            binding = null;
        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
    }
}
