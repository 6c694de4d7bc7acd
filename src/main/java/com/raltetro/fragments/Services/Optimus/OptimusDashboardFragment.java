/*
 * Dashboard fragment for a server-pool service. Creating the view fires two GET requests for
 * Western and Eastern latency data, and a POST that looks up the user's current pool. The
 * asynchronous responses fill shared arrays and fields. Those arrays are read later by the ping
 * dialog. The pool response also updates the server label and posts a notification. Tapping the
 * image posts a pool choice, and the ping button opens a dialog that switches between the two
 * regions' IPs and response times.
 */
package com.raltetro.fragments.Services.Optimus;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Activities.LoginActivity;
import com.raltetro.Activities.MainActivity;
import com.raltetro.R;
import com.raltetro.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptimusDashboardFragment extends Fragment
{
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Button pingbutton;
    ImageView imagepic;
    /**
     * Pool sent by setPool when the image is tapped; nothing in this class reassigns it.
     */
    private String pool = "E_GAMERS";
    /**
     * Set-pool endpoint, built in onCreate from string resources; URL1 is the get-pool endpoint.
     */
    String URL;
    String URL1;
    TextView textview,servertext,latentext,optimizedtext;
    private String mParam1;
    private String mParam2;
    private RequestQueue requestQueue;
    /**
     * Pool name shown in servertext and in the notification; getPool resets it to E_GAMERS before
     * each request, so a failed parse shows that default.
     */
    private String poolname;
    private ProgressDialog progressDialog;
    SharedPreferences.Editor editor;

    /**
     * Filled asynchronously by getLatencyData. arr and arr1 hold Eastern IPs and response times,
     * arr2 and arr3 the Western ones. Each pair is index-aligned, so arr[i] goes with arr1[i], and
     * each array is null until its response arrives.
     */
    String[] arr, arr1, arr2, arr3;
    /**
     * Last IP and response time parsed by getLatencyData, overwritten on every row.
     */
    public String value1,value2;

    public OptimusDashboardFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values in the arguments Bundle so they survive recreation; onCreate copies them
     * into mParam1 and mParam2.
     */
    public static OptimusDashboardFragment newInstance(String param1, String param2) 
    {
        OptimusDashboardFragment fragment = new OptimusDashboardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resources are only available once the fragment is attached
        URL = getString(R.string.api_path)+getString(R.string.set_pool_api);
        URL1 = getString(R.string.api_path)+getString(R.string.get_pool_api);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Needs a MainActivity host because the header is set through a cast to it; also starts both
     * latency requests and the pool lookup each time the view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.optimus_dashboard, container, false);
        ((MainActivity)getActivity()).adjustHeader("Service Request", true, R.color.black);
        pingbutton=view.findViewById(R.id.ping);
        imagepic=view.findViewById(R.id.imageView1);
        latentext=view.findViewById(R.id.latenn);
        servertext = view.findViewById(R.id.server);
        optimizedtext = view.findViewById(R.id.optimize);

        // Both requests run concurrently and may complete in either order; until Eastern data with
        // at least three rows has arrived, the ping button does nothing.
        getLatencyData("Western");
        getLatencyData("Eastern");

        pingbutton.setOnClickListener(h -> {
            // The dialog has three rows, so fewer than three Eastern entries (say a two-element
            // response) means no dialog rather than an out-of-range index.
            if (arr == null || arr1 == null || arr.length < 3 || arr1.length < 3) return;
            final Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.optimus_ping_dialog);
            TextView op=dialog.findViewById(R.id.optimizee);
            op.setText("Eastern Ping(ms)");
            TextView ip1=dialog.findViewById(R.id.ip1);
            ip1.setText(arr[0]);
            TextView ip2=dialog.findViewById(R.id.ip2);
            ip2.setText(arr[1]);
            TextView ip3=dialog.findViewById(R.id.ip3);
            ip3.setText(arr[2]);
            TextView ping1=dialog.findViewById(R.id.ping1);
            ping1.setText(arr1[0]);
            TextView ping2=dialog.findViewById(R.id.ping2);
            ping2.setText(arr1[1]);
            TextView ping3=dialog.findViewById(R.id.ping3);
            ping3.setText(arr1[2]);

            //here is the Button for East
            Button E = dialog.findViewById(R.id.btn_1);
            //here is the Button for West
            Button W = dialog.findViewById(R.id.btn_2);
             // Switches the same three rows to Western data, ignoring the tap until Western data
             // with at least three entries has arrived.
             W.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (arr2 == null || arr3 == null || arr2.length < 3 || arr3.length < 3) return;
                     TextView op=dialog.findViewById(R.id.optimizee);
                     op.setText("Western Ping(ms)");
                     TextView ip1=dialog.findViewById(R.id.ip1);
                     ip1.setText(arr2[0]);
                     TextView ip2=dialog.findViewById(R.id.ip2);
                     ip2.setText(arr2[1]);
                     TextView ip3=dialog.findViewById(R.id.ip3);
                     ip3.setText(arr2[2]);
                     TextView ping1=dialog.findViewById(R.id.ping1);
                     ping1.setText(arr3[0]);
                     TextView ping2=dialog.findViewById(R.id.ping2);
                     ping2.setText(arr3[1]);
                     TextView ping3=dialog.findViewById(R.id.ping3);
                     ping3.setText(arr3[2]);

                 }
             });
            // Restores the Eastern data and hides the layout's fourth row; it relies on the arrays
            // the ping-button check already accepted when the dialog opened.
            E.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView op=dialog.findViewById(R.id.optimizee);
                    op.setText("Eastern Ping(ms)");
                    TextView ip1=dialog.findViewById(R.id.ip1);
                    ip1.setText(arr[0]);
                    TextView ip2=dialog.findViewById(R.id.ip2);
                    ip2.setText(arr[1]);
                    TextView ip3=dialog.findViewById(R.id.ip3);
                    ip3.setText(arr[2]);
                    TextView ip4=dialog.findViewById(R.id.ip4);
                    ip4.setVisibility(View.INVISIBLE);
                    TextView ping1=dialog.findViewById(R.id.ping1);
                    ping1.setText(arr1[0]);
                    TextView ping2=dialog.findViewById(R.id.ping2);
                    ping2.setText(arr1[1]);
                    TextView ping3=dialog.findViewById(R.id.ping3);
                    ping3.setText(arr1[2]);
                    TextView ping4=dialog.findViewById(R.id.ping4);
                    ping4.setVisibility(View.INVISIBLE);

                }
            });
            dialog.show();
        });

        // Each tap posts the fixed pool to the set-pool endpoint.
        imagepic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            setPool(pool);
            }

                public void functionCallingExample()
                     {

                     }


        });


        getPool();


        return view;
    }


    /**
     * The URL is api_path + region + latency_api, so the region string becomes part of the path.
     * Expects a JSON array of objects with IP and RESPONSETIME. "Western" fills arr2/arr3 and any
     * other region string fills arr/arr1.
     */
    public void getLatencyData(String region){
        String url = getString(R.string.api_path)+region+getString(R.string.latency_api);
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, url, response -> {
                    try
                    {
                        // Store the IPs and response times of the requested region
                        JSONArray jsonArray = new JSONArray(response);
                        if (region.equals("Western")){
                            // Arrays are sized to the response, e.g. a five-element array gives
                            // length 5, of which the dialog reads only indexes 0 to 2; optString
                            // yields an empty string for a missing key.
                            arr2=new String[jsonArray.length()];
                            arr3=new String[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                value1 = object.optString("IP");
                                arr2[i]=value1;
                                value2 = object.optString("RESPONSETIME");
                                arr3[i]=value2;

                            }
                        }else{
                            arr=new String[jsonArray.length()];
                            arr1=new String[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                value1 = object.optString("IP");
                                arr[i]=value1;
                                value2 = object.optString("RESPONSETIME");
                                arr1[i]=value2;

                            }
                        }
                    }
                    catch (JSONException e)
                    {
                    }
                }
                ,
                error -> {
                    // Checked because the fragment may be detached by the time the response
                    // arrives.
                    if (getContext() != null) Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                });
        // 120000 ms timeout, one retry, backoff multiplier 1; Volley grows the timeout by timeout
        // × multiplier, so the retry waits up to 240000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1));
        if (getContext() != null) {
            // Each call builds its own queue and the field keeps only the latest, so the second
            // region's call replaces the first's reference.
            requestQueue = Volley.newRequestQueue(getContext());
            requestQueue.add(stringRequest);

        }
    }


    /**
     * Posts the user ID and shows the pool name returned. Then posts a notification whose two
     * actions open LoginActivity with a Pool extra of E_GAMERS or W_GAMERS.
     */
    public void getPool()
    {
        poolname = "E_GAMERS";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL1, response -> {
            Log.i("get_pool_response", "get_pool_response:" + response);
            // A body of "0" after trimming leaves the label and notification untouched.
            if (response.trim().equals("0"))
            {


            }
            else
            {
                try
                {

                    // Only the first element's POOLNAME is used; an empty array or missing key
                    // throws JSONException and leaves E_GAMERS.
                    JSONArray jsonArray = new JSONArray(response.trim());
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    poolname = jsonObject.getString("POOLNAME");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Log.i("get_pool_error", "get_pool_error:" + e);
                }
                System.out.println("item = " + poolname);
                poolname.equals("E_GAMERS");
                servertext.setText(poolname);
                if (getContext() == null) return;
                NotificationManager notificationManager = (NotificationManager)getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from API 26; creating one with an id that already exists
                // leaves a single channel, so repeating this per response adds none.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("YOUR_CHANNEL_ID", "YOUR_CHANNEL_NAME", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setDescription("YOUR_NOTIFICATION_CHANNEL_DISCRIPTION");
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                Intent intentt = new Intent(getContext(), LoginActivity.class);
                intentt.putExtra("Pool", "E_GAMERS");
                // Both intents target the same activity and differ only in extras, which
                // PendingIntent matching ignores. Request codes 0 and 1 keep them as two separate
                // PendingIntents, and FLAG_UPDATE_CURRENT refreshes their extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(getContext(),0,intentt,PendingIntent.FLAG_UPDATE_CURRENT);
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("Pool", "W_GAMERS");
                PendingIntent pendingIntent1 = PendingIntent.getActivity(getContext(),1,intent,PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), "YOUR_CHANNEL_ID")
                        .setSmallIcon(R.drawable.ic_optimus_notification_icon)
                        .setContentTitle("Online Gaming Optimization")
                        .setContentText("Selected Server:  " + poolname)
                        .setAutoCancel(true)
                        .addAction(android.R.drawable.ic_menu_compass, "Eastern", pendingIntent)
                        .addAction(android.R.drawable.ic_menu_compass, "Western", pendingIntent1);
                // Ongoing keeps the notification from being swiped away, and alert-once stops
                // later updates from sounding again; id 1 means every getPool response replaces
                // the same notification.
                builder.setOngoing(true);
                builder.setOnlyAlertOnce(true);
                notificationManager.notify(1, builder.build());

            }
    }, e -> { if (getContext() != null) Toast.makeText(getContext(), "Volley error " + e, Toast.LENGTH_LONG).show(); })
        {
        // Volley sends these as a form-encoded POST body, here under the uppercase key USERID.
        @Override
                protected Map<String, String> getParams() throws AuthFailureError
        {
        Map<String, String> params = new HashMap<>();
        params.put("USERID", PrefUtil.getUserID());
        return params;
    }

};
        // Same policy as getLatencyData: 120000 ms, then one retry of up to 240000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                120000,
                1,
                1));
        if (getContext() != null)
        {
        RequestQueue queue = Volley.newRequestQueue(getContext());
        queue.add(stringRequest);
    }

}

    /**
     * Posts userid and poolname (lowercase keys) to the set-pool endpoint; on success it toasts
     * "<item> has been Optimized." and makes the image visible.
     */
    public  void setPool(String item)
    {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, response ->  {
            // The response can arrive after the fragment detaches, and the Toast needs a non-null
            // context.
            if (getContext() == null) return;
            Toast.makeText(getContext(), item+" has been Optimized.", Toast.LENGTH_LONG).show();

            imagepic.setVisibility(View.VISIBLE);



        }, error -> {  if (getContext() != null) Toast.makeText(getContext(), "Some error occurred -> " + error, Toast.LENGTH_LONG).show();})
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID());
                params.put("poolname", item);

                return params;
            }

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                120000,
                1,
                1));
        if (getContext() != null)
        {
            RequestQueue queue = Volley.newRequestQueue(getContext());
            queue.add(stringRequest);
        }

    }

}
