/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the support screens.
 */
package com.raltetro.stubs;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SupportApi {

    /** The files the manuals link to (served as they are, outside a session, as a download is). */
    static final String FILES_DIR = "stubs/files";
    private static final String DATE_TIME = "dd-MMM-yyyy HH:mm:ss";

    private SupportApi() {
    }

    static void register(ApiServer server) {
        server.session("support_data_api", call -> supportData(server, call));
        server.session("support_prerequisite_api", SupportApi::prerequisites);
        server.session("support_ticket_api", SupportApi::ticket);
        server.open("complaint_history_api", older(server, SupportApi::history));
        server.session("complaint_tracking_api", SupportApi::tracking);
        server.session("user_manuals_api", call -> manuals(server, call));
        server.open("tickets_api", older(server, SupportApi::olderTicket));
        server.open("email_addresses_api", older(server, call -> promotions(call, "emails", "EMAIL")));
        server.open("sms_api", older(server, call -> promotions(call, "numbers", "NUMBER")));
        server.open("sub_email_api", older(server, call -> promotion(call, "emails", call.field("email"), false)));
        server.open("un_sub_email_api", older(server, call -> promotion(call, "emails", call.field("email"), true)));
        server.open("sub_sms_api", older(server, call -> promotion(call, "numbers", call.field("cellNo"), false)));
        server.open("un_sub_sms_api", older(server, call -> promotion(call, "numbers", call.field("cellNo"), true)));
        java.io.File[] files = Paths.get(FILES_DIR).toFile().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            Path file = files[i].toPath();
            server.open(files[i].getName(), call -> file);
        }
    }

    /**
     * An in-session endpoint that the older screens also call: without an open session it answers
     * as they read it, {"error":"Invalid Credentials"} (the current screens' calls, which send a
     * type, get the usual reply).
     */
    private static ApiServer.Endpoint older(ApiServer server, ApiServer.Endpoint endpoint) {
        return call -> {
            call.account = server.sessionAccount(call.fields);
            if (call.account != null) {
                return endpoint.handle(call);
            }
            return call.fields.has("type") ? ApiServer.reply("error", ApiServer.INVALID_CREDENTIALS, null)
                    : new JSONObject().put("error", ApiServer.INVALID_CREDENTIALS);
        };
    }

    // ---------------------------------------------------------------- support home

    /** support_data_api: the categories and shortcut tiles of the services the account has. */
    private static JSONObject supportData(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONObject catalogue = server.data().getJSONObject("supportCatalogue");
        List<String> services = new ArrayList<>();
        JSONArray accountServices = call.account.getJSONArray("services");
        for (int i = 0; i < accountServices.length(); i++) {
            services.add(accountServices.getJSONObject(i).getString("SERVICETYPE"));
        }
        JSONObject data = new JSONObject()
                .put("services_data", ofServices(catalogue.getJSONArray("services_data"), services))
                .put("shortcut_tiles", ofServices(catalogue.getJSONArray("shortcut_tiles"), services));
        return ApiServer.reply("success", "Support data", data);
    }

    private static JSONArray ofServices(JSONArray items, List<String> services) throws JSONException {
        JSONArray kept = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            if (services.contains(item.remove("service").toString())) {
                kept.put(item);
            }
        }
        return kept;
    }

    /**
     * support_prerequisite_api: one row per live ONT alarm (launch a complaint, or track the open
     * one), and one for a connection locked for non-payment (activate autobonus).
     */
    private static JSONObject prerequisites(ApiServer.Call call) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray alarms = call.account.optJSONArray("alarms");
        for (int i = 0; alarms != null && i < alarms.length(); i++) {
            JSONObject alarm = alarms.getJSONObject(i);
            JSONObject open = openTicket(call.account, alarm.getString("faultType"), alarm.getString("subFaultType"));
            JSONObject row = new JSONObject().put("status", "1")
                    .put("faultType", alarm.getString("faultType"))
                    .put("subFaultType", alarm.getString("subFaultType"))
                    .put("alarmId", alarm.getString("alarmId"));
            if (open == null) {
                row.put("message", alarm.getString("message")).put("action", "LAUNCH_TT");
            } else {
                row.put("message", "Your complaint " + open.getString("ID") + " about this is being worked on.")
                        .put("action", "VIEW_COMPLAINT_STATUS").put("ticketId", open.getString("ID"));
            }
            rows.put(row);
        }
        if (call.account.getString("billingStatus").toLowerCase(Locale.US).contains("lock")) {
            rows.put(new JSONObject().put("status", "1").put("action", "AVAIL_AUTOBONUS")
                    .put("message", "Your connection is locked for non-payment. Activate autobonus to use it until you pay."));
        }
        return ApiServer.reply("success", "Prerequisite checks", rows);
    }

    // ---------------------------------------------------------------- tickets

    /** support_ticket_api: by calltype, open tickets, a new complaint, a solution's feedback, closing. */
    private static JSONObject ticket(ApiServer.Call call) throws JSONException {
        JSONObject account = call.account;
        switch (call.field("calltype")) {
            case "GET_OPEN_TTS": {
                JSONObject open = openTicket(account, call.field("faulttype"), call.field("subfaulttype"));
                if (open == null) {
                    return ApiServer.reply("error", "No open ticket", null);
                }
                return ApiServer.reply("success", "Open ticket", new JSONArray().put(new JSONObject()
                        .put("TTNUMBER", open.getString("ID")).put("FAULTTYPE", open.getString("FAULTTYPE"))
                        .put("SUBFAULTTYPE", open.getString("SUBFAULTTYPE"))));
            }
            case "LAUNCH_TT":
                if (call.field("action").equals("maintainLog")) {
                    return feedback(call);
                }
                return launch(call);
            case "LAUNCH_ONT_TT":
                return launchOnt(call);
            case "CLOSE_TT": {
                JSONObject complaint = complaint(account, call.field("ticketid"));
                if (complaint == null || !complaint.isNull("CLOSE_TIME")) {
                    return ApiServer.reply("error", "No open complaint " + call.field("ticketid") + " was found.", null);
                }
                complaint.put("CLOSE_TIME", now());
                return ApiServer.reply("success", "Your complaint " + complaint.getString("ID") + " has been closed.", null);
            }
            default:
                return ApiServer.reply("error", "Unknown calltype " + call.field("calltype"), null);
        }
    }

    /** LAUNCH_TT: the complaint form; one open ticket per fault. */
    private static JSONObject launch(ApiServer.Call call) throws JSONException {
        String faultType = call.field("faulttype");
        String subFaultType = call.field("subfaulttype");
        if (faultType.isEmpty() || subFaultType.isEmpty()) {
            return ApiServer.reply("error", "The fault type is missing.", null);
        }
        if (call.field("pocname").isEmpty() || !call.field("poccontact").matches("03\\d{9}")) {
            return ApiServer.reply("error", "A contact name and a valid mobile number are required.", null);
        }
        if (call.field("comments").isEmpty()) {
            return ApiServer.reply("error", "Please describe the problem.", null);
        }
        JSONObject open = openTicket(call.account, faultType, subFaultType);
        if (open != null) {
            return ApiServer.reply("error", "Ticket already launched", new JSONObject().put("TTID", open.getString("ID")));
        }
        JSONObject complaint = newComplaint(call.account, faultType, subFaultType, call.field("comments"),
                call.field("pocname"), call.field("poccontact"));
        return ApiServer.reply("success", "Your complaint has been launched. Ticket # <b>" + complaint.getString("ID")
                + "</b>", new JSONObject().put("TTID", complaint.getString("ID")));
    }

    /** LAUNCH_ONT_TT: a complaint about an ONT alarm. */
    private static JSONObject launchOnt(ApiServer.Call call) throws JSONException {
        String subFaultType = call.field("subfaulttype");
        if (!subFaultType.equals("OFF") && !subFaultType.equals("RED")) {
            return ApiServer.reply("error", "Unknown ONT fault " + subFaultType, null);
        }
        String contact = call.field("contactnumber").replace(" ", "");
        if (call.field("pocname").isEmpty() || (contact.length() != 10 && contact.length() != 11)) {
            return ApiServer.reply("error", "A contact name and number are required.", null);
        }
        JSONObject open = openTicket(call.account, "ONT", subFaultType);
        if (open != null) {
            return ApiServer.reply("error", "You already have an open ticket.", new JSONObject().put("TTNUMBER", open.getString("ID")));
        }
        JSONObject complaint = newComplaint(call.account, "ONT", subFaultType, call.field("pdesc"),
                call.field("pocname"), contact);
        complaint.put("ALARMID", call.field("alarmid"));
        return ApiServer.reply("success", "Your complaint " + complaint.getString("ID") + " has been launched.",
                new JSONObject().put("TTNUMBER", complaint.getString("ID")));
    }

    /** LAUNCH_TT with action maintainLog: whether a solution helped, kept with the account. */
    private static JSONObject feedback(ApiServer.Call call) throws JSONException {
        String response = call.field("response");
        if (!response.equals("yes") && !response.equals("no")) {
            return ApiServer.reply("error", "The response must be yes or no.", null);
        }
        boolean info = call.fields.has("infotype");
        JSONObject record = new JSONObject().put("service", call.field("service")).put("response", response)
                .put("kind", info ? "info" : "fault")
                .put("type", call.field(info ? "infotype" : "faulttype"))
                .put("subType", call.field(info ? "infosubtype" : "subfaulttype"))
                .put("time", now());
        JSONArray feedback = call.account.optJSONArray("supportFeedback");
        if (feedback == null) {
            feedback = new JSONArray();
            call.account.put("supportFeedback", feedback);
        }
        feedback.put(record);
        return ApiServer.reply("success", "Thank you for your feedback.", null);
    }

    private static JSONObject newComplaint(JSONObject account, String faultType, String subFaultType, String description,
                                           String pocName, String pocContact) throws JSONException {
        JSONArray complaints = complaints(account);
        long last = 5500000;
        for (int i = 0; i < complaints.length(); i++) {
            last = Math.max(last, Long.parseLong(complaints.getJSONObject(i).getString("ID").replaceAll("\\D", "")));
        }
        String created = now();
        JSONObject complaint = new JSONObject().put("ID", "TT-" + (last + 1)).put("FAULTTYPE", faultType)
                .put("SUBFAULTTYPE", subFaultType).put("DESCRIPTION", description).put("TT_CREATION_TIME", created)
                .put("CLOSE_TIME", JSONObject.NULL).put("POCNAME", pocName).put("POCCONTACT", pocContact)
                .put("TRACKING", new JSONObject().put("STAGE", 1).put("STATUS", "Done").put("ADDITIONAL_TEXT", "")
                        .put("STAGES", new JSONArray().put(new JSONObject().put("DATETIME", created)
                                .put("COMMENTS", "Ticket launched from the app"))));
        complaints.put(complaint);
        return complaint;
    }

    private static JSONArray complaints(JSONObject account) throws JSONException {
        if (!account.has("complaints")) {
            account.put("complaints", new JSONArray());
        }
        return account.getJSONArray("complaints");
    }

    private static JSONObject complaint(JSONObject account, String id) throws JSONException {
        JSONArray complaints = complaints(account);
        for (int i = 0; i < complaints.length(); i++) {
            if (complaints.getJSONObject(i).getString("ID").equalsIgnoreCase(id)) {
                return complaints.getJSONObject(i);
            }
        }
        return null;
    }

    /** The open complaint of this fault and sub-fault, or null. */
    private static JSONObject openTicket(JSONObject account, String faultType, String subFaultType) throws JSONException {
        JSONArray complaints = complaints(account);
        for (int i = 0; i < complaints.length(); i++) {
            JSONObject complaint = complaints.getJSONObject(i);
            if (complaint.isNull("CLOSE_TIME") && complaint.getString("FAULTTYPE").equalsIgnoreCase(faultType)
                    && complaint.getString("SUBFAULTTYPE").equalsIgnoreCase(subFaultType)) {
                return complaint;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date());
    }

    // ---------------------------------------------------------------- history and tracking

    /**
     * complaint_history_api: type ALL, or CUSTOM with fromDate and toDate (dd-MMM-yyyy); newest
     * first. The older screens send no type and read the bare list.
     */
    private static Object history(ApiServer.Call call) throws JSONException, ParseException {
        if (!call.fields.has("type")) {
            ApiServer.Call all = new ApiServer.Call(call.name, new JSONObject(call.fields.toString()).put("type", "ALL"));
            all.account = call.account;
            return ((JSONObject) history(all)).getJSONArray("data");
        }
        SimpleDateFormat day = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        SimpleDateFormat created = new SimpleDateFormat(DATE_TIME, Locale.US);
        Date from = null;
        Date to = null;
        if (call.field("type").equals("CUSTOM")) {
            try {
                from = day.parse(call.field("fromDate"));
                to = new Date(day.parse(call.field("toDate")).getTime() + 24L * 3600 * 1000);
            } catch (ParseException e) {
                return ApiServer.reply("error", "The dates must be like 01-Jan-2026.", null);
            }
        } else if (!call.field("type").equals("ALL")) {
            return ApiServer.reply("error", "Unknown type " + call.field("type"), null);
        }
        List<JSONObject> kept = new ArrayList<>();
        JSONArray complaints = complaints(call.account);
        for (int i = 0; i < complaints.length(); i++) {
            JSONObject complaint = complaints.getJSONObject(i);
            Date at = created.parse(complaint.getString("TT_CREATION_TIME"));
            if (from == null || (!at.before(from) && at.before(to))) {
                JSONObject row = new JSONObject(complaint.toString());
                row.remove("TRACKING");
                row.remove("ALARMID");
                kept.add(row);
            }
        }
        kept.sort((a, b) -> {
            try {
                return created.parse(b.getString("TT_CREATION_TIME")).compareTo(created.parse(a.getString("TT_CREATION_TIME")));
            } catch (Exception e) {
                return 0;
            }
        });
        return ApiServer.reply("success", kept.isEmpty() ? "No complaints" : "Complaints", new JSONArray(kept));
    }

    /** complaint_tracking_api: GET_TICKETS, the five-stage tracking of each open complaint. */
    private static JSONObject tracking(ApiServer.Call call) throws JSONException {
        if (!call.field("action").equals("GET_TICKETS")) {
            return ApiServer.reply("error", "Unknown action " + call.field("action"), null);
        }
        JSONArray tickets = new JSONArray();
        JSONArray complaints = complaints(call.account);
        for (int i = 0; i < complaints.length(); i++) {
            JSONObject complaint = complaints.getJSONObject(i);
            if (!complaint.isNull("CLOSE_TIME")) {
                continue;
            }
            JSONObject tracking = complaint.getJSONObject("TRACKING");
            JSONObject ticket = new JSONObject().put("TICKET", complaint.getString("ID"))
                    .put("STAGE", String.valueOf(tracking.getInt("STAGE"))).put("STATUS", tracking.getString("STATUS"))
                    .put("ADDITIONAL_TEXT", tracking.getString("ADDITIONAL_TEXT"));
            JSONArray stages = tracking.getJSONArray("STAGES");
            for (int s = 0; s < 5; s++) {
                JSONObject stage = s < stages.length() ? stages.getJSONObject(s)
                        : new JSONObject().put("DATETIME", "").put("COMMENTS", JSONObject.NULL);
                ticket.put("STAGE_" + (s + 1), stage);
            }
            tickets.put(ticket);
        }
        return ApiServer.reply("success", tickets.length() == 0 ? "You have no open complaints." : "Tickets", tickets);
    }

    // ---------------------------------------------------------------- older screens

    /**
     * tickets_api (the older complaint tabs): one ticket of a type a day; the reply is a plain
     * (quoted) text.
     */
    private static Object olderTicket(ApiServer.Call call) throws JSONException, ParseException {
        String type = call.field("issueType");
        if (type.isEmpty() || call.field("contactNumber").isEmpty() || call.field("pdesc").isEmpty()) {
            return "Ticket can not be generated";
        }
        SimpleDateFormat created = new SimpleDateFormat(DATE_TIME, Locale.US);
        JSONArray complaints = complaints(call.account);
        for (int i = 0; i < complaints.length(); i++) {
            JSONObject complaint = complaints.getJSONObject(i);
            if (complaint.getString("FAULTTYPE").equalsIgnoreCase(type) && System.currentTimeMillis()
                    - created.parse(complaint.getString("TT_CREATION_TIME")).getTime() < 24L * 3600 * 1000) {
                return "You cannot generate ticket of " + type + " twice within 24Hrs";
            }
        }
        newComplaint(call.account, type.toUpperCase(Locale.US), "None", call.field("pdesc"),
                call.account.getString("customerName"), call.field("contactNumber"));
        return "Ticket has been generated";
    }

    /** email_addresses_api, sms_api: the account's addresses or numbers; VALUE "1" when opted out. */
    private static Object promotions(ApiServer.Call call, String kind, String key) throws JSONException {
        JSONArray entries = call.account.getJSONObject("promotions").getJSONArray(kind);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            rows.put(new JSONObject().put(key, entry.getString("address")).put("VALUE", entry.getBoolean("optedOut") ? "1" : "0"));
        }
        return rows;
    }

    /** sub_/un_sub_ email and sms: the address or number takes promotions again, or no more. */
    private static Object promotion(ApiServer.Call call, String kind, String address, boolean optOut) throws JSONException {
        JSONArray entries = call.account.getJSONObject("promotions").getJSONArray(kind);
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (entry.getString("address").equalsIgnoreCase(address)) {
                entry.put("optedOut", optOut);
                return address + (optOut ? " has been un-subscribed successfully" : " has been Subscribed successfully");
            }
        }
        return address + " is not registered with your account";
    }

    // ---------------------------------------------------------------- user manuals

    /**
     * user_manuals_api: data[0] the PDF manuals by group, data[1] the videos, of the services the
     * account has.
     */
    private static JSONObject manuals(ApiServer server, ApiServer.Call call) throws JSONException {
        List<String> services = new ArrayList<>();
        JSONArray accountServices = call.account.getJSONArray("services");
        for (int i = 0; i < accountServices.length(); i++) {
            services.add(accountServices.getJSONObject(i).getString("SERVICETYPE"));
        }
        JSONArray pdfGroups = new JSONArray();
        JSONArray videos = new JSONArray();
        JSONArray manuals = server.data().getJSONArray("userManuals");
        for (int i = 0; i < manuals.length(); i++) {
            JSONObject group = manuals.getJSONObject(i);
            if (!services.contains(group.getString("service"))) {
                continue;
            }
            JSONArray pdfs = new JSONArray();
            JSONArray files = group.getJSONArray("files");
            for (int j = 0; j < files.length(); j++) {
                JSONObject file = files.getJSONObject(j);
                if (file.getString("file_url").endsWith(".pdf")) {
                    pdfs.put(file);
                } else {
                    videos.put(file);
                }
            }
            if (pdfs.length() > 0) {
                pdfGroups.put(new JSONObject().put("name", group.getString("name")).put("manuals", pdfs));
            }
        }
        return ApiServer.reply("success", "User manuals", new JSONArray()
                .put(new JSONObject().put("type", "Manuals").put("data", pdfGroups))
                .put(new JSONObject().put("type", "Videos").put("data", videos)));
    }
}
