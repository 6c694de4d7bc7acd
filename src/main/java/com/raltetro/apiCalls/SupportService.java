/*
 * Backs the support features with three Volley POSTs: complaint history, a prerequisite check that
 * reports which support action is available, and a lookup of open ONT tickets. Complaint history
 * is cached through PrefUtil, split into active and closed entries, and flattened into one list
 * with section headers, which getData returns. The prerequisite check copies the first offered
 * action into package-private fields and passes them to the seven-argument onSuccessProceed. The
 * open-ticket lookup answers only through openFragment. The hooks do nothing here and are meant to
 * be overridden, and the first two calls share one lazily created, tagged queue.
 */
package com.raltetro.apiCalls;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raltetro.Classes.CustomToast;
import com.raltetro.Classes.TokenExpiration;
import com.raltetro.R;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.More.ReportsInfo.ComplaintsHistory;
import com.raltetro.models.Settings.Header;
import com.raltetro.models.Settings.ListItem;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SupportService {
    private Context context;
    private String tag;
    private RequestQueue requestQueue;
    /**
     * complaintsData holds the flattened result; activeComplaints and closedComplaints are scratch
     * lists cleared at the start of every parse.
     */
    private List<ListItem> complaintsData = new ArrayList<>();
    private List<ListItem> activeComplaints = new ArrayList<>();
    private List<ListItem> closedComplaints = new ArrayList<>();
    private JSONArray data;
    private JSONObject jsonData;
    /**
     * These fields are filled by parseTicketPreRequisiteData and passed out through the
     * seven-argument onSuccessProceed. They keep earlier values when a reply has no element with
     * status "1".
     */
    String message;
    String action;
    String actionToDisplay;
    String faultType;
    String subFaultType;
    String alarmId;
    String complaintId;

    public SupportService(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }


    /**
     * Does nothing here; an override learns of a failure, with type "Warning" or "Error".
     */
    public void onErrorProceed(String message, String type) {

    }

    /**
     * Despite the parameter name, it receives the server message after complaint history has been
     * cached and parsed.
     */
    public void onSuccessProceed(String type) {

    }

    /**
     * Receives the action chosen by the prerequisite check, including the display label mapped
     * from it.
     */
    public void onSuccessProceed(String message, String action, String faultType, String subFaultType, String alarmId, String actionToDisplay, String complaintId) {

    }

    /**
     * Receives the screen tag to open and its arguments, or a null bundle when no open ticket was
     * returned or the lookup failed.
     */
    public void openFragment(String tag, Bundle bundle) {

    }

    /**
     * Returns the live flattened list, headers included; the next parse changes its contents.
     */
    public List<ListItem> getData() {
        return complaintsData;
    }

    /**
     * On success the raw data array is saved through PrefUtil before parsing, so the cache holds
     * the server's text even if parsing then fails.
     */
    public void getComplaintsData(Map<String, String> params) {
        String url = context.getString(R.string.api_path_es) + context.getString(R.string.complaint_history_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                            if (jsonObject.get("data") != null) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                PrefUtil.setComplaintsData(jsonArray.toString());
                                parseComplaintsData(jsonArray);
                                onSuccessProceed(jsonObject.getString("message"));
                            } else {
                                onErrorProceed(jsonObject.getString("message"), "Warning");
                            }
                        } else {
                            // As in the other calls, an expired session shows a toast and expires
                            // the token without calling onErrorProceed.
                            if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(context, context.getString(R.string.session_expired), "error");
                                TokenExpiration tokenExpiration = new TokenExpiration(context);
                                tokenExpiration.expireToken(false);
                            } else {
                                onErrorProceed(jsonObject.getString("message"), "Warning");
                            }
                        }
                    } catch (Exception e) {
                        onErrorProceed("Error loading data", "Error");
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
            onErrorProceed("Error loading data", "Error");
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        // Uses the same 100000 ms timeout and single retry as the other requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1));
        // With a null context nothing is queued, and no hook is called.
        if (context != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            stringRequest.setTag(tag);
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Cancels pending history and prerequisite requests; cancelled requests call neither listener,
     * so no hook fires.
     */
    public void cancelAPICalls() {
        if (requestQueue != null)
            requestQueue.cancelAll(tag);
    }


    /**
     * Lays the entries out as an Active header, the active complaints, a Closed header, then the
     * closed complaints. For example, two open and one closed complaint give five entries, and
     * with no closed complaint the Closed header is left out. One try covers the whole loop, so a
     * bad element stops the parse, leaves the lists partly filled and reports a Warning.
     */
    private void parseComplaintsData(JSONArray response) {
        try {
            complaintsData.clear();
            activeComplaints.clear();
            closedComplaints.clear();
            String complaintStatus;
            for (int i = 0; i < response.length(); i++) {
                // A complaint is Closed only when CLOSE_TIME is present and is not the text
                // "null". org.json returns "null" for a JSON null, so a null close time still
                // counts as Active.
                if (response.getJSONObject(i).has("CLOSE_TIME")) {
                    if (response.getJSONObject(i).getString("CLOSE_TIME") != null) {
                        if (response.getJSONObject(i).getString("CLOSE_TIME").equals("null")) {
                            complaintStatus = "Active";
                        } else {
                            complaintStatus = "Closed";
                        }
                    } else {
                        complaintStatus = "Active";
                    }
                } else {
                    complaintStatus = "Active";
                }
                JSONObject jsonObject = response.getJSONObject(i);
                // These locals shadow the fields of the same names, so parsing history never
                // changes the prerequisite values.
                String faultType = "";
                String subFaultType = "";
                String ticketCreationDate = "";
                String complaintId = "";
                String pocName = "";
                String pocContact = "";
                String description = "";
                // FAULTTYPE, SUBFAULTTYPE, TT_CREATION_TIME and ID are taken as given.
                // DESCRIPTION, POCNAME and POCCONTACT below turn a "null" text into an empty
                // string, and missing keys stay empty.
                if (jsonObject.has("FAULTTYPE")) {
                    if (jsonObject.getString("FAULTTYPE") != null) {
                        faultType = jsonObject.getString("FAULTTYPE");
                    }
                }
                if (jsonObject.has("SUBFAULTTYPE")) {
                    if (jsonObject.getString("SUBFAULTTYPE") != null) {
                        subFaultType = jsonObject.getString("SUBFAULTTYPE");
                    }
                }
                if (jsonObject.has("TT_CREATION_TIME")) {
                    if (jsonObject.getString("TT_CREATION_TIME") != null) {
                        ticketCreationDate = jsonObject.getString("TT_CREATION_TIME");
                    }
                }
                if (jsonObject.has("ID")) {
                    if (jsonObject.getString("ID") != null) {
                        complaintId = jsonObject.getString("ID");
                    }
                }
                if (jsonObject.has("DESCRIPTION")) {
                    if (jsonObject.getString("DESCRIPTION") != null && !jsonObject.getString("DESCRIPTION").equalsIgnoreCase("null")) {
                        description = jsonObject.getString("DESCRIPTION");
                    }
                }
                if (jsonObject.has("POCNAME")) {
                    if (jsonObject.getString("POCNAME") != null && !jsonObject.getString("POCNAME").equalsIgnoreCase("null")) {
                        pocName = jsonObject.getString("POCNAME");
                    }
                }
                if (jsonObject.has("POCCONTACT")) {
                    if (jsonObject.getString("POCCONTACT") != null && !jsonObject.getString("POCCONTACT").equalsIgnoreCase("null")) {
                        pocContact = jsonObject.getString("POCCONTACT");
                    }
                }
                if (complaintStatus.equalsIgnoreCase("Active"))
                    activeComplaints.add(new ComplaintsHistory(complaintId, faultType, subFaultType, ticketCreationDate, description, pocName, pocContact, complaintStatus));
                else
                    closedComplaints.add(new ComplaintsHistory(complaintId, faultType, subFaultType, ticketCreationDate, description, pocName, pocContact, complaintStatus));
            }
            // Headers are added only for non-empty groups, so an empty reply leaves complaintsData
            // empty.
            if (activeComplaints.size() != 0) {
                Header header = new Header();
                header.setDate("Active");
                complaintsData.add(header);
            }
            complaintsData.addAll(activeComplaints);
            if (closedComplaints.size() != 0) {
                Header header = new Header();
                header.setDate("Closed");
                complaintsData.add(header);
            }
            complaintsData.addAll(closedComplaints);
        } catch (Exception e) {
            onErrorProceed("Error loading data", "Warning");
            FirebaseLogs.recordException(e);
        }
    }


    /**
     * Sends only the stored session values and hands the parsed action to the seven-argument
     * onSuccessProceed.
     */
    public void getTicketPrerequisiteChecks() {
        String url = context.getString(R.string.api_path_es) + context.getString(R.string.support_prerequisite_api);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                            if (jsonObject.get("data") != null) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                parseTicketPreRequisiteData(jsonArray);
                                // Passes the fields just parsed, or their earlier values (null at
                                // first) if no element had status "1".
                                onSuccessProceed(message, action, faultType, subFaultType, alarmId, actionToDisplay, complaintId);
                            } else {
                                onErrorProceed(jsonObject.getString("message"), "Warning");
                            }
                        } else {
                            if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(context, context.getString(R.string.session_expired), "error");
                                TokenExpiration tokenExpiration = new TokenExpiration(context);
                                tokenExpiration.expireToken(false);
                            } else {
                                onErrorProceed(jsonObject.getString("message"), "Warning");
                            }
                        }
                    } catch (Exception e) {
                        onErrorProceed("Error loading data", "Error");
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
            onErrorProceed("Error loading data", "Error");
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Built when Volley asks for the request body, from the session values PrefUtil
                // holds at that moment.
                Map<String, String> params = new HashMap<>();
                params.put("userId", PrefUtil.getUserID().trim());
                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1));
        if (context != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            stringRequest.setTag(tag);
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Takes the first element whose status is exactly "1", copies its message and action, maps the
     * action to a label and stops. For example, VIEW_COMPLAINT_STATUS sets "Track Complaint",
     * while an unlisted action leaves actionToDisplay unchanged. optString gives an empty string
     * for a missing key, but a missing message or action throws and ends the scan.
     */
    private void parseTicketPreRequisiteData(JSONArray response) {
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.getJSONObject(i);
                if (jsonObject.getString("status").equals("1")) {
                    message = jsonObject.getString("message");
                    action = jsonObject.getString("action");
                    if (action.equals("LAUNCH_TT")) {
                        actionToDisplay = "Launch Complaint";
                    } else if (action.equals("AVAIL_AUTOBONUS")) {
                        actionToDisplay = "Activate Autobonus";
                    } else if (action.equals("VIEW_COMPLAINT_STATUS")) {
                        actionToDisplay = "Track Complaint";
                    }
                    faultType = jsonObject.optString("faultType");
                    subFaultType = jsonObject.optString("subFaultType");
                    alarmId = jsonObject.optString("alarmId");
                    complaintId = jsonObject.optString("ticketId");
                    break;
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * On success, the first returned ticket's number, fault type and sub-type go into a bundle for
     * ComplaintStatusFragmentTag. Any other reply, parse error or network failure opens
     * OntComplaintTag with no bundle, apart from an expired session. A success with an empty data
     * array throws at index 0, so it also opens OntComplaintTag.
     */
    public void checkIfOpenTicketExists(String subFaultType) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                context.getString(R.string.api_path_es) + context.getString(R.string.support_ticket_api),
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("responsetype").equalsIgnoreCase("success")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("complaintId", jsonObject.getJSONArray("data").getJSONObject(0).getString("TTNUMBER"));
                            bundle.putString("type", jsonObject.getJSONArray("data").getJSONObject(0).getString("FAULTTYPE"));
                            bundle.putString("subType", jsonObject.getJSONArray("data").getJSONObject(0).getString("SUBFAULTTYPE"));
                            bundle.putString("requiredAction", "getComplaintsData");
                            openFragment("ComplaintStatusFragmentTag", bundle);
                        } else {
                            if (jsonObject.getString("message").equalsIgnoreCase("Invalid Credentials")) {
                                CustomToast.showToast(context, context.getString(R.string.session_expired), "error");
                                TokenExpiration tokenExpiration = new TokenExpiration(context);
                                tokenExpiration.expireToken(false);
                                // Returning here keeps OntComplaintTag from opening after the
                                // session has been expired.
                                return;
                            }
                            openFragment("OntComplaintTag", null);
                        }
                    } catch (Exception e) {
                        openFragment("OntComplaintTag", null);
                        FirebaseLogs.recordException(e);
                    }
                }, error -> {
            openFragment("OntComplaintTag", null);
            FirebaseLogs.recordException(error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", PrefUtil.getUserID().trim());
                params.put("calltype", "GET_OPEN_TTS");
                // The fault type is fixed to ONT; subFaultType is the method argument, captured by
                // this anonymous request.
                params.put("faulttype", "ONT");
                params.put("subfaulttype", subFaultType);

                params.put("sessionid", PrefUtil.getSessionId().trim());
                params.put("token", PrefUtil.getToken().trim());
                params.put("platform", "RalteTro Android");

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1));
        // Uses a fresh untagged queue, so cancelAPICalls cannot cancel this request. The queue
        // is stopped once the request has finished, so its threads do not pile up.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestFinishedListener(request -> queue.stop());
        queue.add(stringRequest);
    }

}
