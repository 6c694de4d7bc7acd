/*
 * Wraps three form-encoded POST calls to the billing backend: bill history, a single invoice, and
 * autobonus activation. The calls share one Volley queue, created from the context on the first
 * request and tagged with the caller's tag, so cancelAPICalls drops all of them together. Each
 * call sends the user id, session id, token and platform from PrefUtil and treats only a
 * responsetype of success as success; a message of Invalid Credentials ends the session instead.
 * Results leave only through the hook methods at the end, which do nothing here, so a caller
 * receives them only by overriding those hooks.
 */
package com.raltetro.apiCalls;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.Logs;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Billing.BillHistory;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillingService {
    Context context;
    /**
     * Created on the first request and reused by later ones; it stays null until then, so
     * cancelAPICalls before any call does nothing.
     */
    RequestQueue requestQueue;
    String tag;
    /**
     * Shared between getBillingHistory and its response listener: cleared when a request is built,
     * filled while parsing, then handed by reference to getBillingData.
     */
    private final List<BillHistory> paymentData = new ArrayList<>();

    public BillingService(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    /**
     * Cancels pending requests carrying this instance's tag; Volley delivers neither the response
     * nor the error listener of a cancelled request, so no hook fires for it.
     */
    public void cancelAPICalls() {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
    /**
     * Posts the date range and parses the reply into BillHistory rows. Rows go to getBillingData.
     * A boolean data value, a non-success type or any parse failure goes to onErrorProceed, and
     * Invalid Credentials expires the token.
     */
    public void getBillingHistory(final String fromDate, final String toDate){
        String requestUrl = context.getString(R.string.api_path_es) + context.getString(R.string.bill_history_api);
        // Cleared when the request is built, not when the reply arrives, so the list is empty from
        // here until parsing fills it.
        paymentData.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                response -> {
                    try {
                        Log.i("bill_history_response", response);
                        JSONObject jsonObject = new JSONObject(response);
                        // Only a responsetype of success continues; a missing key throws and is
                        // reported through the catch below.
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {


                            JSONObject object = new JSONObject(response);
                            Log.i("Billing", "Response of bill history is "+ object);

                            // A data value that is a Boolean carries no bills; the else branch
                            // reports the server message as a warning and returns before
                            // getBillingData is reached.
                            if (object.has("data")&&!(object.get("data") instanceof Boolean)){
                                // "detail" is a single object for one bill, an array otherwise
                                Object checkObject = object.getJSONObject("data").get("detail");
                                if(checkObject instanceof JSONObject){
                                    JSONObject detailObject=object.getJSONObject("data").getJSONObject("detail");
                                    String ntlNo = detailObject.getString("RECIEPTNO");
                                    String invoiceAmount = detailObject.getString("INVOICEAMOUNT");
                                    String invoiceDate = detailObject.getString("ISSUEDATE");
                                    String invoiceNo = detailObject.getString("INVOICENO");
                                    String monthDate = detailObject.getString("ISSUEDATE");
                                    String paymentStatus = "";
                                    if (detailObject.has("PAYMENT")) {
                                        paymentStatus=detailObject.getString("PAYMENT");
                                    }
                                    // Turns the issue date into a month label: for a value shaped
                                    // like 05-MAR-24, characters 3 to 5 give MAR and 7 to 8 give
                                    // 24, producing MAR 2024. A date of one character or less
                                    // becomes a single space; a length from two to eight makes
                                    // substring throw, which the catch below reports as a load
                                    // error.
                                    if(monthDate.length() > 1) {
                                        String month = monthDate.substring(3, 6);
                                        String year = monthDate.substring(7, 9);
                                        monthDate = month + " " + "20" + year;
                                    } else {
                                        monthDate = " ";
                                    }
                                    // ISSUEDATE is stored twice: raw as the invoice date and
                                    // reshaped as the month label.
                                    paymentData.add(new BillHistory(invoiceNo, ntlNo, invoiceAmount, paymentStatus, invoiceDate, monthDate));
                                }else{
                                    JSONArray detailArray=object.getJSONObject("data").getJSONArray("detail");
                                    // Same extraction as the single-object branch, once per array
                                    // entry; one malformed entry stops the loop in the catch, so
                                    // getBillingData is not called at all.
                                    for(int i=0;i<detailArray.length();i++){
                                        JSONObject detailObject=detailArray.getJSONObject(i);
                                        String ntlNo = detailObject.getString("RECIEPTNO");
                                        String invoiceAmount = detailObject.getString("INVOICEAMOUNT");
                                        String invoiceDate = detailObject.getString("ISSUEDATE");
                                        String invoiceNo = detailObject.getString("INVOICENO");
                                        String monthDate = detailObject.getString("ISSUEDATE");
                                        String paymentStatus = "";
                                        if (detailObject.has("PAYMENT")) {
                                            paymentStatus=detailObject.getString("PAYMENT");
                                        }
                                        if(monthDate.length() > 1) {
                                            String month = monthDate.substring(3, 6);
                                            String year = monthDate.substring(7, 9);
                                            monthDate = month + " " + "20" + year;
                                        } else {
                                            monthDate = " ";
                                        }
                                        paymentData.add(new BillHistory(invoiceNo, ntlNo, invoiceAmount, paymentStatus, invoiceDate, monthDate));
                                    }
                                }
                            } else {
                                Log.i(tag, "getBillingHistory: i am boolean");
                                onErrorProceed(jsonObject.getString("message"), "warning");
                                return;
                            }
                            // Reached for both shapes of detail; it passes the shared list itself,
                            // which the next getBillingHistory call clears.
                            getBillingData(paymentData);

                        } else if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                            // Checked only after a non-success type: shows the session-expired
                            // toast and hands off to TokenExpiration, and no error hook runs.
                            CustomToast.showToast(context, context.getString(R.string.session_expired), "error");
                            new TokenExpiration(context).expireToken(false);
                        } else {
                            onErrorProceed(jsonObject.getString("message"), "warning");
                        }

                    } catch (Exception e) {
                        Log.i("BillingServixe","EXCEPTION IS" + e.getMessage());
                        FirebaseLogs.recordException(e);
                        onErrorProceed("Error loading Billing History", "warning");
                    }

                }, error -> {
                    // Network failures and timeouts land here and are reported with mode error,
                    // while server-side refusals above use warning.
                    Log.i("Volley Response", "error" + error);
                    FirebaseLogs.recordException(error);
                    onErrorProceed("Error loading Billing History", "error");
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", PrefUtil.getUserID().trim());
                params.put("fromdate", fromDate);
                params.put("todate", toDate);
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", PrefUtil.getPlatform().trim());
                Log.i("billing_history_params", "billing_history_params: fromdate=" + fromDate + ", todate=" + toDate);
                return params;
            }
        };

        // 100000 ms timeout, one retry, backoff multiplier 1.0: Volley grows the timeout by itself
        // times the multiplier, so the retry waits 200000 ms and a silent server takes about
        // 300000 ms to reach the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                1, 1.0f));
        // The tag set here is what lets cancelAPICalls find this request.
        if (context != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            stringRequest.setTag(tag);
            requestQueue.add(stringRequest);
        }

    }

    /**
     * Requests one invoice by number. When data holds a PATH, the path goes to getInvoiceData and
     * then the server message goes to onSuccessProceed, in that order. A success without PATH, a
     * server refusal or a parse error goes to onErrorProceed.
     */
    public void getCurrentBill(final String invoiceNumber) {
            try {
                String requestUrl = context.getString(R.string.api_path_es) + context.getString(R.string.get_invoice_api);
                StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                        response -> {
                            try {
                                Log.i("current_bill_response",response);
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                                        // data must be an object here; if it is missing or of
                                        // another type, getJSONObject throws and the catch reports
                                        // Bill Generation Failed.
                                        if (jsonObject.getJSONObject("data").has("PATH")) {
                                            String invoicePath = jsonObject.getJSONObject("data").getString("PATH");
                                            Log.d("invoice_path_log", invoicePath);
                                            getInvoiceData(invoicePath);
                                            onSuccessProceed(jsonObject.getString("message"));
                                        } else {
                                            onErrorProceed("Invoice Generation Failed", "warning");
                                        }
                                } else if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                    CustomToast.showToast(context, context.getString(R.string.session_expired), "error");
                                    new TokenExpiration(context).expireToken(false);
                                } else {
                                    onErrorProceed(jsonObject.getString("message"), "warning");
                                }


                            } catch (Exception e) {
                                Log.i("invoice_error",e.toString());
                                FirebaseLogs.recordException(e);
                                onErrorProceed("Bill Generation Failed", "warning");
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("Volley_Response", "error" + error);
                        FirebaseLogs.recordException(error);
                        onErrorProceed("Bill Generation Failed", "error");
                    }
                }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        String invoiceNo = invoiceNumber;
                        params.put("invoiceno", invoiceNo);
                        params.put("username", PrefUtil.getUserID().trim());
                        params.put("sessionid", PrefUtil.getSessionId().trim());
                        params.put("token", PrefUtil.getToken().trim());
                        params.put("platform", PrefUtil.getPlatform().trim());
                        // Sends a fixed version value of v2 alongside the invoice number and
                        // session fields.
                        params.put("version","v2");
                        return params;
                    }
                };

                // Same timeout and single retry as getBillingHistory, so a retry waits 200000 ms.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                        1, 1.0f));
                if (context != null) {
                    if (requestQueue == null) {
                        requestQueue = Volley.newRequestQueue(context);
                    }
                    stringRequest.setTag(tag);
                    requestQueue.add(stringRequest);
                }
        }catch (Exception e){

        }
    }

    /**
     * Activates autobonus for the current user. Every outcome, including exceptions and network
     * errors, writes a service log through saveLogs before any hook runs. The first saveLogs
     * argument is success in all of them; the second tells success from failure.
     */
    public void activateAutobonus() {
        String requestUrl = context.getString(R.string.api_path_es) + context.getString(R.string.auto_bonus_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                response -> {
                    try {
                        Log.i("autobonus_response", response);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                            saveLogs("success", "success", jsonObject.getString("message"));

                            onSuccessProceed(jsonObject.getString("message"));
                        } else if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                            CustomToast.showToast(context, context.getString(R.string.session_expired), "error");
                            saveLogs("success", "failure", jsonObject.getString("message"));

                            new TokenExpiration(context).expireToken(false);
                        } else {
                            saveLogs("success", "failure", jsonObject.getString("message"));

                            onErrorProceed(jsonObject.getString("message"), "warning");
                        }

                    } catch (Exception e) {
                        Log.i("BillingServixe","EXCEPTION IS" + e.getMessage());
                        // The exception text becomes the logged response message.
                        saveLogs("success", "failure", e.toString());

                        FirebaseLogs.recordException(e);
                        onErrorProceed("Autobonus Activation Failed", "error");
                    }

                }, error -> {
                    Log.i("Volley_Response", "error" + error);
        FirebaseLogs.recordException(error);
        saveLogs("success", "failure", error.toString());

        onErrorProceed("Autobonus Activation Failed", "error");
    }) {
        @Override
        protected Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("username", PrefUtil.getUserID().trim());
            params.put("sessionid", PrefUtil.getSessionId().trim());
            params.put("token", PrefUtil.getToken().trim());
            params.put("platform", PrefUtil.getPlatform().trim());
            return params;
        }
    };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
        1, 1.0f));
        if (context != null) {
        if (requestQueue == null) {
        requestQueue = Volley.newRequestQueue(context);
        }
        stringRequest.setTag(tag);
        requestQueue.add(stringRequest);
        }
    }

    /**
     * Builds one log record with a fixed service and plan name of Autobonus and the given
     * statuses. It hands the record to Logs with the logs base path plus the subscription-logs
     * path. Any failure is only written to Logcat, so logging never changes which hook the caller
     * receives.
     */
    private void saveLogs(String apiCallStatus, String apiResponseStatus, String apiResponseMessage) {
        try {
            String logsApiPath = context.getString(R.string.logs_api_path) + context.getString(R.string.service_subs_logs);
            JSONObject data = new JSONObject();
            Logs logs = new Logs(context);
            data.put("servicename", "Autobonus");
            data.put("planname", "Autobonus");
            data.put("apiResult", apiCallStatus);
            data.put("apiResponse", apiResponseStatus);
            data.put("apiResponseMessage", apiResponseMessage);
            logs.saveLogs(data, logsApiPath);

        } catch (Exception e) {
            Log.i("BillingServixe","EXCEPTION IS" + e.getMessage());
        }

    }

    /**
     * Receives the parsed bill rows; does nothing unless overridden.
     */
    public void getBillingData(List<BillHistory> paymentData){

    }
    /**
     * Not called in this class; getCurrentBill uses the single-argument overload.
     */
    public void getInvoiceData(String imageUrl, String dateoftime){

    }

    /**
     * Called by getCurrentBill with the invoice PATH from the response.
     */
    public void getInvoiceData(String dateoftime){

    }
    /**
     * Receives mode warning for server refusals or parse errors and mode error for failed network
     * calls; does nothing unless overridden.
     */
    public void onErrorProceed(String message,String mode){

    }

    /**
     * Called with the server message after an invoice path is found or autobonus succeeds; does
     * nothing unless overridden.
     */
    public void onSuccessProceed(String message){

    }


}
