/*
 * Sends report requests as form-encoded POSTs through Volley and turns the JSON replies into typed
 * model lists or raw JSON kept on the instance. getReportsData picks the endpoint by report name.
 * On a success reply with a non-empty array, it either fills one of four typed lists or stores the
 * array as is; an object reply is stored separately. Callers read the results through the getters,
 * and completion is signalled through two hook methods that do nothing here and are meant to be
 * overridden. Requests share one lazily created queue and carry the instance tag, which is what
 * cancelAPICalls cancels by.
 */
package com.raltetro.apiCalls;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.ReportsInfo.AudioconReport;
import com.raltetro.models.More.ReportsInfo.MobileOfferCDR;
import com.raltetro.models.More.ReportsInfo.MobileOfferSummary;
import com.raltetro.models.More.ReportsInfo.VolumeTransferHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ReportsService {
    private final Context context;
    private final String tag;
    /**
     * Created on the first queued request and reused afterwards, so every call made through this
     * instance goes through one queue.
     */
    private RequestQueue requestQueue;
    /**
     * Each typed list is only cleared and refilled by its parser, never reassigned, so the getters
     * always return the same list object and earlier references see the new contents.
     */
    private final List<AudioconReport> audioConReportData = new ArrayList<>();
    private final List<VolumeTransferHistory> volumeTransferReportData = new ArrayList<>();
    private final List<MobileOfferCDR> mobileOfferCDRData = new ArrayList<>();
    private final List<MobileOfferSummary> mobileOfferSummaryData = new ArrayList<>();
    /**
     * Set only for report names without a dedicated parser and only when the array is non-empty;
     * otherwise it keeps its previous value, null at first.
     */
    private JSONArray data;
    /**
     * Set when the reply's data is a JSON object; null until the first such reply.
     */
    private JSONObject jsonData;

    public ReportsService(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public List<AudioconReport> getAudioconData() {
        return audioConReportData;
    }
    public List<VolumeTransferHistory> getVolumeTransferData() {
        return volumeTransferReportData;
    }

    public List<MobileOfferCDR> getMobileOfferCDRData() {
        return mobileOfferCDRData;
    }

    public List<MobileOfferSummary> getMobileOfferSummaryData() {
        return mobileOfferSummaryData;
    }

    public JSONArray getDataArray() {
        return data;
    }
    public JSONObject getJSONData(){
        return jsonData;
    }

    /**
     * Builds the URL from the shared API base path plus the report's endpoint, comparing names
     * case-sensitively. The three MobileOffer names share one endpoint path, and any unlisted name
     * yields an empty string.
     */
    private String getURL(String reports) {
        return reports.equals("Audiocon") ? context.getString(R.string.api_path_es) + context.getString(R.string.audiocon_api) :
               reports.equals("VolumeTransfer") ? context.getString(R.string.api_path_es) + context.getString(R.string.volume_transfer) :
               reports.equals("CallDetailHistory")? context.getString(R.string.api_path_es) + context.getString(R.string.call_detail_record_api) :
               reports.equals("MobileOfferCdr")? context.getString(R.string.api_path_es) + context.getString(R.string.mobile_offer) :
               reports.equals("MobileOfferSummary")? context.getString(R.string.api_path_es) + context.getString(R.string.mobile_offer) :
               reports.equals("MobileOfferNumbers")? context.getString(R.string.api_path_es) + context.getString(R.string.mobile_offer) :
               reports.equals("DetailSessionReport")? context.getString(R.string.api_path_es) + context.getString(R.string.detail_session_report_api) :
               reports.equals("InternetUsage")?context.getString(R.string.api_path_es) + context.getString(R.string.internet_usage_history_api) :
               "";
    }

    /**
     * Posts params to the endpoint for requestTag and handles the reply in Volley's response
     * callback. The reply counts as a success only when responsetype equals "success" in any
     * letter case. An empty array reports "No data found" as a Warning, while malformed replies
     * and network failures report "Error loading data" as an Error.
     */
    public void getReportsData(String requestTag, Map<String, String> params) {
        String url = getURL(requestTag);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        // Only parameter names are logged; values carry session credentials
                        Log.i("REPORTS params", "API RESPONSE IS " + (params != null ? params.keySet() : null));
                        Log.i("REPORTS HERE", "API RESPONSE IS " + response);
                        // The reply must parse as a JSON object; any other text throws and lands
                        // in the catch below.
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                            if (jsonObject.get("data") != null) {
                                // Re-parses the text of data to learn its JSON type. For example,
                                // [{"ID":"1"}] yields a JSONArray and {"total":"5"} a JSONObject;
                                // any other value type matches neither branch, and no hook is
                                // called.
                                Object json = new JSONTokener(jsonObject.getString("data")).nextValue();
                                if (json instanceof JSONArray) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray.length() > 0) {
                                        // Audiocon and VolumeTransfer are matched ignoring case,
                                        // the MobileOffer names exactly; every other name, such as
                                        // InternetUsage, keeps the raw array in data.
                                        if (requestTag.equalsIgnoreCase("Audiocon")) {
                                            parseAudioconData(jsonArray);
                                        } else if(requestTag.equalsIgnoreCase("VolumeTransfer")){
                                            parseVolumeTransferData(jsonArray);
                                        }
                                        else if(requestTag.equals("MobileOfferCdr")){
                                            parseMobileOfferCDRData(jsonArray);
                                        }
                                        else if(requestTag.equals("MobileOfferSummary")){
                                            parseMobileOfferSummaryData(jsonArray);
                                        }
                                        else {
                                            data = jsonArray;
                                        }
                                        // Runs after parsing, so the hook already sees the
                                        // refreshed list.
                                        onSuccessProceed(jsonObject.getString("message"));
                                    } else {
                                        onErrorProceed("No data found", "Warning");
                                    }
                                }
                                else if (json instanceof JSONObject){
                                    jsonData = jsonObject.getJSONObject("data");
                                    onSuccessProceed(jsonObject.getString("message"));
                                }
                            } else {
                                onErrorProceed(jsonObject.getString("message"), "Warning");
                            }
                        } else {
                            // An "Invalid Credentials" reply shows the session-expired toast and
                            // expires the token instead of calling onErrorProceed.
                            if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(context, context.getString(R.string.session_expired), "error");
                                TokenExpiration tokenExpiration = new TokenExpiration(context);
                                tokenExpiration.expireToken(false);
                            } else {
                                onErrorProceed(jsonObject.getString("message"), "Warning");
                            }
                        }
                    } catch (Exception e) {
                        // Also reached when a key such as responsetype or message is missing, or
                        // when a hook itself throws; the exception goes to Firebase.
                        Log.i("ReportsService", "EXCEPTION IS" + e.getMessage());
                        onErrorProceed("Error loading data", "Error");
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
                // Covers network failures, HTTP error statuses and a timeout after the retry.
                onErrorProceed("Error loading data", "Error");
                    FirebaseLogs.recordException(error);
                }) {
            @Override
            protected Map<String, String> getParams() {
                // The caller's map is read when Volley builds the request body, so it is sent as
                // it stands at that moment.
                return params;
            }
        };

        // 100000 ms timeout, one retry, backoff multiplier 1: the retry waits 100000 + 100000 × 1
        // = 200000 ms, so a failing call can take about 300 seconds before the error hook runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1));
        // With a null context nothing is queued, and neither hook ever runs.
        if (context != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            stringRequest.setTag(tag);
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Creates one MobileOfferCDR per element. getString throws on a missing key, and because the
     * try wraps each element, only that element is skipped while the rest are kept.
     */
    private void parseMobileOfferCDRData(JSONArray response) {
        mobileOfferCDRData.clear();
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                String callFrom = jsonObject.getString("CALLFROM");
                String callTo = jsonObject.getString("CALLTO");
                String dateOfCall = jsonObject.getString("DATEOFCALL");
                String timeOfCall = jsonObject.getString("TIMEOFCALL");
                String amount = jsonObject.getString("AMOUNT");
                String duration = jsonObject.getString("DURATION");

                mobileOfferCDRData.add(new MobileOfferCDR(callFrom, callTo, dateOfCall, timeOfCall, amount, duration));
            } catch (Exception e) {
                Log.i("ReportsService", "EXCEPTION IS" + e.getMessage());
            }
        }
    }

    /**
     * Uses the same per-element skipping. The constructor takes the balances, credit and debit
     * before the date-time, unlike the order the keys are read.
     */
    private void parseVolumeTransferData(JSONArray response) {
        volumeTransferReportData.clear();
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                String transferredFrom = jsonObject.getString("TRANSUSERIDFROM");
                String transferredTo = jsonObject.getString("TRANSUSERIDTO");
                String dateTime = jsonObject.getString("DATETIME");
                String openingBal = jsonObject.getString("OPENINGBALANCE");
                String closingBal = jsonObject.getString("CLOSINGBAL");
                String credit = jsonObject.getString("CREDIT");
                String debit = jsonObject.getString("DEBIT");

                volumeTransferReportData.add(new VolumeTransferHistory(transferredFrom,transferredTo,openingBal,closingBal,credit,debit,dateTime));
            } catch (Exception e) {
                Log.i("ReportsService", "EXCEPTION IS" + e.getMessage());
            }
        }
    }

    /**
     * Uses the same per-element skipping; the constructor receives the PIN right after the phone
     * number, and the status last.
     */
    private void parseAudioconData(JSONArray response) {
        audioConReportData.clear();
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                String id = jsonObject.getString("ID");
                String phoneno = jsonObject.getString("PHONENO");
                String status = jsonObject.getString("STATUS");
                String startDate = jsonObject.getString("START_DATETIME");
                String endDate = jsonObject.getString("END_DATETIME");
                String pin = jsonObject.getString("PIN");

                audioConReportData.add(new AudioconReport(id, phoneno, pin, startDate, endDate, status));
            } catch (Exception e) {
                Log.i("ReportsService", "EXCEPTION IS" + e.getMessage());
            }
        }
    }

    /**
     * Like the CDR list, this one is cleared first, so it holds only the latest response.
     */
    private void parseMobileOfferSummaryData(JSONArray response) {
        mobileOfferSummaryData.clear();
        // An element missing any of the six keys is skipped, so the list can be shorter than the
        // array.
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                String activationDate = jsonObject.getString("ACTIVATION_DATE");
                String expirationDate = jsonObject.getString("EXPIRATION_DATE");
                String totalMinutes = jsonObject.getString("TOTALMINUTES");
                String remainingMinutes = jsonObject.getString("REMAINING_MINUTES");
                String totalMinutesConsumed = jsonObject.getString("TOTAL_MINUTES_CONSUMED");
                String status = jsonObject.getString("STATUS");

                mobileOfferSummaryData.add(new MobileOfferSummary(activationDate, expirationDate, totalMinutes, remainingMinutes, totalMinutesConsumed,status));
            } catch (Exception e) {
                Log.i("ReportsService", "EXCEPTION IS" + e.getMessage());
            }
        }
    }

    /**
     * Does nothing before the first request is queued. Cancelled requests call neither listener,
     * so neither hook runs for them.
     */
    public void cancelAPICalls() {
        if (requestQueue != null)
            requestQueue.cancelAll(tag);
    }

    /**
     * Does nothing here; an override receives the server message once the parsed result has been
     * stored.
     */
    public void onSuccessProceed(String message) {
    }

    /**
     * Does nothing here; an override receives the message and a type of "Warning" or "Error" when
     * a reply fails or holds no data.
     */
    public void onErrorProceed(String message, String type) {
    }

}
