/*
 * Loads the user's notification history for the last 30 days and shows it grouped by date.
 * onCreateView adjusts the host activity's chrome, builds the endpoint URL, shows a shimmer
 * placeholder, computes the date window and then posts a form request through Volley. The success
 * callback flattens the server's date groups into one list, with each Header followed by its
 * ContentItems, and initView hands that list to the adapter. getAPIs and intializeTime must run
 * before getNotificationData, because the request needs the URL and getParams reads startDate and
 * endDate. onDestroyView cancels the tagged request and releases the binding, and onDestroy stops
 * the queue.
 */
package com.raltetro.fragments.Notification;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.adapters.Settings.NotificationListingAdapter;
import com.raltetro.databinding.FragmentNotificationHistoryBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Settings.ContentItem;
import com.raltetro.models.Settings.Header;
import com.raltetro.models.Settings.ListItem;
import com.raltetro.utils.PrefUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationListing extends Fragment {

    /**
     * Set in onCreateView and nulled in onDestroyView. The response callbacks write to it, so they
     * depend on the tagged request being cancelled before the view goes away.
     */
    private FragmentNotificationHistoryBinding binding;
    /**
     * Created lazily on the first request, reused by later ones, and stopped and cleared in
     * onDestroy.
     */
    private RequestQueue requestQueue;
    private String tag = "NotificationList";
    /**
     * Empty until getAPIs fills it, so getAPIs has to run before a request is built.
     */
    private String notificationListingAPI = "";
    /**
     * startDate and endDate hold the 30-day window in "dd-MMM-yyyy HH:mm:ss" with US month names,
     * and are upper-cased when sent.
     */
    private String startDate;
    private String endDate;
    /**
     * Flat list that mixes Header rows and ContentItem rows in display order. It is replaced with
     * a new list on each successful response.
     */
    private ArrayList<ListItem> arrayList;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public NotificationListing() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment NotificationListing.
     */
    public static NotificationListing newInstance(String param1, String param2) {
        // The two values are stored under the ARG keys, but no code in this class reads them back.
        NotificationListing fragment = new NotificationListing();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentNotificationHistoryBinding.inflate(inflater, container, false);
        // A single try covers the whole setup sequence, so an exception in any step skips the
        // steps after it and is reported to Firebase. The inflated view is still returned.
        try{

            initializations();
            getAPIs();
            showShimmer();
            intializeTime();
            getNotificationData();

        }catch (Exception e){
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    private void initializations(){
        // The host chrome is changed only while attached: the activity's shimmer, the WhatsApp
        // button and the notification icon are hidden, and the header title is fixed.
        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).hideShimmer();

            ((MainActivity) getActivity()).hideWhatsapp();
            ((MainActivity) getActivity()).changeBackgroundColor(R.color.whiteToDarkBlue);
            ((MainActivity) getActivity()).adjustHeader("Notification History", false, R.color.black_to_white);
            ((MainActivity) getActivity()).enableNotificationVisibility("", false);
        }
    }

    private void showShimmer(){
        if(binding.shimmerLayout != null){
            binding.shimmerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideShimmer(){
        if(binding.shimmerLayout != null){
            binding.shimmerLayout.setVisibility(View.GONE);
        }
    }

    private void getAPIs(){
        // The full URL is the shared base path resource followed by the endpoint resource.
        notificationListingAPI = getString(R.string.api_path_es) + getString(R.string.notification_listing_api);
    }

    private void getNotificationData(){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, notificationListingAPI, response -> {

            try {
                Log.i(tag, "GET NOTIFICATION RESPONSE "+response);
                JSONObject responseJSONObj = new JSONObject(response);

                Log.i(tag, responseJSONObj.toString());

                // The match is case-insensitive, and any other value goes to the message-based
                // branch below.
                if(responseJSONObj.getString("responsetype").equalsIgnoreCase("success")){
                    hideShimmer();
                    JSONArray getDataJSONArray = responseJSONObj.getJSONArray("data");
                    // A fresh list is created so that a repeated response does not append to the
                    // old rows.
                    arrayList = new ArrayList<>();

                    // An empty data array shows the placeholder text instead, and initView is not
                    // called, so no adapter is attached.
                    if(getDataJSONArray.length() == 0){
                        binding.noDataExists.setVisibility(View.VISIBLE);
                        binding.noDataText.setText("No data exists!");
                        binding.logsRecyclerView.setVisibility(View.GONE);
                    }else{
                        // Flattening example: [{date:A, data:[x,y]}, {date:B, data:[z]}] becomes
                        // [Header A, x, y, Header B, z], which is five rows.
                        for(int i = 0; i<getDataJSONArray.length(); i++){
                            Header header = new Header();
                            header.setDate(getDataJSONArray.getJSONObject(i).getString("date"));

                            arrayList.add(header);

                            JSONArray getListDataJSONArray = getDataJSONArray.getJSONObject(i).getJSONArray("data");

                            for(int j= 0; j<getListDataJSONArray.length();j++){
                                JSONObject getListObj = getListDataJSONArray.getJSONObject(j);

                                ContentItem obj = new ContentItem();
                                // The category, time and icon keys are read with getString, so one
                                // missing key throws, drops into the catch and discards the whole
                                // list. The notification text is optional.
                                obj.setCategory(getListObj.getString("NOTIFICATIONCATEGORY"));
                                obj.setTime(getListObj.getString("DATETIME"));
                                obj.setLogo(getListObj.getString("ICON_SVG"));

                                if(getListObj.has("NOTFICATIONTEXT")){
                                    obj.setNotificationText(getListObj.getString("NOTFICATIONTEXT"));
                                }

                                arrayList.add(obj);

                            }
                        }

                        initView();
                    }


                }else {
                    // An expired session shows a toast and hands off to TokenExpiration instead of
                    // showing an in-page message.
                    if (responseJSONObj.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                        CustomToast.showToast(getContext(), getString(R.string.session_expired), "error");
                        TokenExpiration expiration = new TokenExpiration(getContext());
                        expiration.expireToken(false);
                    }else{
                        binding.noDataExists.setVisibility(View.VISIBLE);
                        binding.noDataText.setText(responseJSONObj.getString("message"));
                        binding.logsRecyclerView.setVisibility(View.GONE);
                        hideShimmer();
                    }
                }
            } catch (Exception e) {
                // Malformed JSON or a missing key ends here and replaces the list with a generic
                // error message.
                hideShimmer();
                Log.i("get_numbers_list", e.toString());
                binding.noDataExists.setVisibility(View.VISIBLE);
                binding.noDataText.setText("Error encountered while getting data!");
                binding.logsRecyclerView.setVisibility(View.GONE);
                FirebaseLogs.recordException(e);
            }

        }, volleyError -> {
            // Network failures and timeouts show the same generic error message as parse failures.
            hideShimmer();
            Log.i("Volley_Response", "get_categories:" + volleyError);
            binding.noDataExists.setVisibility(View.VISIBLE);
            binding.noDataText.setText("Error encountered while getting data!");
            binding.logsRecyclerView.setVisibility(View.GONE);
            FirebaseLogs.recordException(volleyError);
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Volley calls this when it builds the POST body, so the values are read at send
                // time rather than at construction.
                Map<String, String> metaData = new HashMap<>();

                metaData.put("userid", PrefUtil.getUserID().trim());
                metaData.put("sessionid", PrefUtil.getSessionId().trim());
                metaData.put("token", PrefUtil.getToken().trim());
                metaData.put("platform", PrefUtil.getPlatform().trim());
                // Upper-casing changes only the month abbreviation, for example "Mar" becomes
                // "MAR".
                metaData.put("starttime", startDate.toUpperCase());
                metaData.put("endtime", endDate.toUpperCase());

                Log.i(tag, "tag:" + metaData);
                return metaData;
            }
        };
        // The timeout is 100000 ms with one retry, and the backoff multiplier of 1.0 keeps the
        // retry's timeout the same.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));

        // When the fragment is detached, the request is silently never sent.
        if (getContext() != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getContext());
            }
            // This tag is what onDestroyView uses to cancel the request.
            stringRequest.setTag("NotificationListingAPICall");
            requestQueue.add(stringRequest);
        }
    }

    private void intializeTime() {
        // The window ends at the current moment and starts exactly 30 days earlier.
        Calendar calendar = Calendar.getInstance();
        Date endDateObj = calendar.getTime();

        // Adding to DAY_OF_YEAR carries across month and year boundaries.
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        Date startDateObj = calendar.getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
        startDate = simpleDateFormat.format(startDateObj);
        endDate = simpleDateFormat.format(endDateObj);
    }

    private void initView(){

        Log.i(tag, "IN INIT VIEW"+arrayList.size());
        // A new layout manager and adapter are built on every call, over the current arrayList.
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext());
        NotificationListingAdapter listAdapter=new NotificationListingAdapter(arrayList);
        binding.logsRecyclerView.setVisibility(View.VISIBLE);
        binding.logsRecyclerView.setLayoutManager(linearLayoutManager);
        binding.logsRecyclerView.setAdapter(listAdapter);
        binding.logsRecyclerView.scrollToPosition(0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue is nulled after stopping so that any later request would build a new one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        if(this.getArguments() != null){
            this.getArguments().clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling by tag before nulling the binding stops Volley from delivering pending
        // callbacks that would touch the released views.
        try {
            super.onDestroyView();
            if(requestQueue != null){
                requestQueue.cancelAll("NotificationListingAPICall");
            }
            binding = null;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // A screen view is recorded on every resume, not just the first display.
            FirebaseLogs.trackScreenView(getContext(), "NotificationListingFragment", "NotificationListingFragment");
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
