/*
 * Works out a readable device name and stores it with PrefUtil.setDeviceName. getDeviceData
 * downloads a public supported-devices HTML page with Volley and parses it on a new background
 * thread. It looks for the table row whose model column equals Build.MODEL and, on a match, stores
 * the brand and marketing name tagged with the build model. On a network error, parse error or no
 * match, it stores the manufacturer-and-model name from getDeviceName instead. The value is stored
 * asynchronously, some time after getDeviceData returns.
 */
package com.raltetro.Classes;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import java.util.Calendar;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

// calling the api for device name if needed
public class DeviceName {
    /**
     * Used only to create the request queue. With a null context no request is sent, and no name
     * is stored at all.
     */
    Context context;

    public DeviceName(Context activity) {
        this.context = activity;
    }

    public void getDeviceData() {
        Log.i("LOGS", "IN GET DEVICE DATA");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://storage.googleapis.com/play_public/supported_devices.html",
                response -> {
                    Log.i("RESPONSE", "GET CITIES RESPONSE ");
                    // Volley delivers the response on the main thread, so parsing the large page
                    // is moved to its own thread.
                    new Thread(() -> parseHtml(response)).start();
                },
                error -> {
                    Log.i("LOGS", "IN ERROR CASE");
                    FirebaseLogs.recordException(error);
                    PrefUtil.setDeviceName(getDeviceName());
                });
        // A 100000 ms initial timeout, with the default retry count and backoff multiplier.
        int socketTimeOut = 100000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeOut, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        if (context != null) {
            // A new request queue is created on every call.
            RequestQueue stringQueue = Volley.newRequestQueue(context);
            stringQueue.add(stringRequest);
        }
        Log.i("LOGS", "IN GET DEVICE DATA END");
    }

    private void parseHtml(String html) {
        Log.i("CURRENT_TIME_BEFORE", "IN PARSE HTML " + Calendar.getInstance().getTimeInMillis());
        try {
            Document doc = Jsoup.parse(html);

            // Select the first <tbody> in the document (index 0)
            Elements tbodyElements = doc.select("tbody");
            // get(0) throws when the page has no tbody. The catch below then stores the fallback
            // name.
            Element targetTbody = tbodyElements.get(0);

            // Select all <tr> inside the selected <tbody>
            Elements rows = targetTbody.select("tr");
            boolean found = false;
            // Loop through each <tr>
            for (Element row : rows) {
                // Select all <td> inside the <tr>
                Elements cells = row.select("td");

                // If there are no <td> elements in this <tr>, skip to the next <tr>
                if (cells.isEmpty()) {
                    continue;
                }

                // Extract the brand, marketing name and model cells
                String firstTd = cells.get(0).text();  // Brand
                String secondTd = cells.get(1).text(); // Marketing Name
                // A row with fewer than four cells throws on get(3). That exception ends the whole
                // scan and stores the fallback name instead of skipping the row.
                String thirdTd = cells.get(3).text();  // Model

                // Check if the model matches the build model
                if (thirdTd.equals(Build.MODEL)) {
                    String result = "";
                    // The brand is prepended only when the marketing name does not already contain
                    // it, ignoring case. For example, brand "Acme", name "Phone X" and model "AX1"
                    // give "Acme Phone X_buildModel:AX1". Name "Acme Phone X" gives the same
                    // result without repeating the brand.
                    if (!secondTd.toLowerCase().contains(firstTd.toLowerCase())) {
                        result = firstTd + " " + secondTd + "_buildModel:" + Build.MODEL;
                    } else {
                        result = secondTd + "_buildModel:" + Build.MODEL;
                    }
                    PrefUtil.setDeviceName(result);
                    Log.d("row:", "DEVICE NAME FOUND: " + result);
                    found = true;
                    // The first matching row wins; later rows with the same model are not read.
                    break;
                }
            }
            // Fall back to the build name when the model is not listed
            if (!found) {
                PrefUtil.setDeviceName(getDeviceName());
            }
            Log.i("CURRENT_TIME_AFTER", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        } catch (Exception e) {
            Log.i("DEVICE_NAME", "EXCEPTION HERE " + e);
            PrefUtil.setDeviceName(getDeviceName());
        }
    }

    public String getDeviceName() {
        Log.i("LOGS", "IN GET DEVICE NAME");
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive. For example, manufacturer "acme" with model "AX1"
        // gives "Acme AX1", while model "acme AX1" gives "Acme AX1" from the model alone.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character. Null or empty input gives "", and a string already
     * starting in upper case is returned unchanged.
     */
    private String capitalize(String s) {
        if (s == null) {
            return "";
        }
        int length = s.length();
        if (length == 0) {
            return "";
        }
        char firstChar = s.charAt(0);
        if (Character.isUpperCase(firstChar)) {
            return s;
        } else {
            return Character.toUpperCase(firstChar) + s.substring(1);
        }
    }
}
