/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the profile,
 * settings, activity history, notification history, search history, installation status and
 * feedback screens. Each works on the session's account in stubs/data.json: its contacts and the
 * OTP that adding one needs, its password, its promotion settings, its notifications, its recent
 * searches, its installation steps and its feedback. The activity history is read from the log
 * records the app itself has sent to the server.
 */
package com.raltetro.stubs;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProfileApi {

    /** The app's installation step keys, in order (the fourth is spelt as the app reads it). */
    private static final String[] STEPS = {"FIRST_STEP", "SECOND_STEP", "THIRD_STEP", "FORTH_STEP", "FIFTH_STEP", "SIXTH_STEP"};
    private static final String[] STEP_NAMES = {"Installation Received", "Fiber Connectivity Survey",
            "External Fiber Deployment", "Fiber Jointing", "Ready for Installation", "Installation Completed"};
    /** Contacts per list (billing or technical, email or phone). */
    private static final int MAX_CONTACTS = 3;
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter NOTIFICATION_TIME = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd-MMM-yyyy HH:mm:ss").toFormatter(Locale.US);
    private static final DateTimeFormatter NOTIFICATION_DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    private static final DateTimeFormatter LOG_RANGE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter LOG_DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    private static final DateTimeFormatter LOG_TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final Random RANDOM = new Random();

    private ProfileApi() {
    }

    static void register(ApiServer server) {
        server.session("contact_details_api", ProfileApi::contactDetails);
        server.session("change_account_password_api", ProfileApi::changePassword);
        server.session("notification_settings_api", ProfileApi::notificationSettings);
        server.session("promotional_intimation_settings", ProfileApi::promotions);
        server.open("activity_logs_api", call -> activityLogs(server, call));
        server.session("notification_listing_api", ProfileApi::notificationListing);
        server.session("installation_tracking_api", ProfileApi::installationTracking);
        server.session("feedback_api", ProfileApi::feedback);
    }

    // ---------------------------------------------------------------- contacts

    /**
     * contact_details_api: GET_DETAILS lists the account's emails and contact numbers by kind and
     * list; GET_OTP sends a code for a new email or number; ADD_EMAIL and ADD_CONTACT add it, with
     * that code, to the billing list, the technical list or both; DELETE_EMAIL and DELETE_CONTACT
     * remove the entry of that type (never the first of a list).
     */
    private static JSONObject contactDetails(ApiServer.Call call) throws JSONException {
        JSONObject contacts = call.account.getJSONObject("contacts");
        switch (call.field("calltype")) {
            case "GET_DETAILS": {
                JSONArray data = new JSONArray();
                for (String kind : new String[]{"Email", "Contact"}) {
                    JSONArray lists = new JSONArray();
                    for (String list : new String[]{"Billing", "Technical"}) {
                        lists.put(new JSONObject().put("subtype", list).put("data", contacts.getJSONObject(kind).getJSONArray(list)));
                    }
                    data.put(new JSONObject().put("type", kind).put("data", lists));
                }
                return ApiServer.reply("success", "Contact details", data);
            }
            case "GET_OTP": {
                String key = call.field("key");
                String value = call.field(key.equals("Email") ? "email" : "mobile");
                if (!key.equals("Email") && !key.equals("Mobile") || value.isEmpty()) {
                    return ApiServer.reply("error", "An email address or mobile number is required.", null);
                }
                String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1_000_000));
                call.account.put("pendingOtp", new JSONObject().put("key", key).put("value", value).put("code", code));
                return ApiServer.reply("success", "An OTP has been sent to " + value + ".", null);
            }
            case "ADD_EMAIL":
            case "ADD_CONTACT":
                return addContact(call, contacts);
            case "DELETE_EMAIL":
            case "DELETE_CONTACT":
                return deleteContact(call, contacts);
            default:
                return ApiServer.reply("error", "Unknown call type " + call.field("calltype"), null);
        }
    }

    private static JSONObject addContact(ApiServer.Call call, JSONObject contacts) throws JSONException {
        boolean email = call.field("calltype").equals("ADD_EMAIL");
        String value = call.field("value");
        JSONObject otp = call.account.optJSONObject("pendingOtp");
        if (otp == null || !otp.getString("key").equals(email ? "Email" : "Mobile")
                || !otp.getString("value").equals(value) || !otp.getString("code").equals(call.field("otp"))) {
            return ApiServer.reply("error", "Invalid OTP. Please try again.", null);
        }
        String keys = call.field("keys");
        List<String> lists = new ArrayList<>();
        if (keys.equals("Both")) {
            lists.add("Billing");
            lists.add("Technical");
        } else if (keys.equals("Billing") || keys.equals("Technical")) {
            lists.add(keys);
        } else {
            return ApiServer.reply("error", "Unknown contact list " + keys, null);
        }
        JSONObject kind = contacts.getJSONObject(email ? "Email" : "Contact");
        for (String list : lists) {
            JSONArray rows = kind.getJSONArray(list);
            if (rows.length() >= MAX_CONTACTS) {
                return ApiServer.reply("error", "The " + list.toLowerCase() + " list already has " + MAX_CONTACTS + " entries.", null);
            }
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getString(email ? "EmailAddress" : "ContactNumber").equalsIgnoreCase(value)) {
                    return ApiServer.reply("error", value + " is already in the " + list.toLowerCase() + " list.", null);
                }
            }
        }
        for (String list : lists) {
            JSONArray rows = kind.getJSONArray(list);
            String prefix = (list.equals("Billing") ? "BILLING_" : "IT_") + (email ? "EMAIL_" : "CONTACT_");
            String typeKey = email ? "EmailType" : "ContactType";
            int next = 1;
            for (int i = 0; i < rows.length(); i++) {
                String type = rows.getJSONObject(i).getString(typeKey);
                next = Math.max(next, Integer.parseInt(type.substring(type.lastIndexOf('_') + 1)) + 1);
            }
            JSONObject row = email ? new JSONObject().put("EmailAddress", value)
                    : new JSONObject().put("ContactNumber", value).put("ContactName", call.field("personname"));
            rows.put(row.put(typeKey, prefix + next));
        }
        call.account.remove("pendingOtp");
        return ApiServer.reply("success", (email ? "Email address " : "Contact number ") + value + " has been added.", null);
    }

    private static JSONObject deleteContact(ApiServer.Call call, JSONObject contacts) throws JSONException {
        boolean email = call.field("calltype").equals("DELETE_EMAIL");
        String type = call.field("type");
        JSONObject kind = contacts.getJSONObject(email ? "Email" : "Contact");
        for (String list : new String[]{"Billing", "Technical"}) {
            JSONArray rows = kind.getJSONArray(list);
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getString(email ? "EmailType" : "ContactType").equals(type)) {
                    if (i == 0) {
                        return ApiServer.reply("error", "The primary " + list.toLowerCase() + " entry cannot be removed.", null);
                    }
                    rows.remove(i);
                    return ApiServer.reply("success", (email ? "Email address" : "Contact number") + " has been removed.", null);
                }
            }
        }
        return ApiServer.reply("error", "No such " + (email ? "email address." : "contact number."), null);
    }

    // ---------------------------------------------------------------- password and settings

    /** change_account_password_api: the old password must be the account's; the new one replaces it. */
    private static JSONObject changePassword(ApiServer.Call call) throws JSONException {
        String newPassword = call.fields.optString("value", "");
        if (!call.account.getString("password").equals(call.fields.optString("oldpass", ""))) {
            return ApiServer.reply("error", "Old password is incorrect.", null);
        }
        if (!newPassword.matches("^(?=.*[A-Za-z])(?=.*\\d).{8,20}$")) {
            return ApiServer.reply("error", "New password must be 8-20 characters long and contain at least one letter and one number.", null);
        }
        if (newPassword.equals(call.account.getString("password"))) {
            return ApiServer.reply("error", "New password must be different from the old password.", null);
        }
        call.account.put("password", newPassword);
        return ApiServer.reply("success", "Password changed", null);
    }

    /** notification_settings_api: turns the account's promotional push notifications on or off. */
    private static JSONObject notificationSettings(ApiServer.Call call) throws JSONException {
        String check = call.field("check");
        if (!call.field("notificationtype").equals("PROMOTION") || !check.equals("enable") && !check.equals("disable")) {
            return ApiServer.reply("error", "Unknown notification setting", null);
        }
        call.account.getJSONObject("notificationSettings").put("PROMOTION", check);
        return ApiServer.reply("success", "Promotional notifications " + check + "d", null);
    }

    /**
     * promotional_intimation_settings: lists the account's email addresses (GET_EMAILS_DETAILS) or
     * contact numbers (GET_NUMBERS_DETAILS) with whether each gets promotions, and subscribes or
     * unsubscribes one of them.
     */
    private static JSONObject promotions(ApiServer.Call call) throws JSONException {
        String callType = call.field("calltype");
        boolean email = callType.contains("EMAIL");
        List<String> own = ownAddresses(call.account, email);
        JSONArray optOuts = call.account.getJSONObject("promotionOptOuts").getJSONArray(email ? "emails" : "numbers");
        switch (callType) {
            case "GET_EMAILS_DETAILS":
            case "GET_NUMBERS_DETAILS": {
                JSONArray data = new JSONArray();
                for (String address : own) {
                    data.put(new JSONObject().put(email ? "EMAILADDRESS" : "CONTACTNO", address)
                            .put("ISSUBSCRIBED", String.valueOf(ApiServer.indexOf(optOuts, address) < 0)));
                }
                return ApiServer.reply("success", data.length() + " entries", data);
            }
            case "SUBSCRIBE_EMAIL":
            case "UNSUBSCRIBE_EMAIL":
            case "SUBSCRIBE_SMS":
            case "UNSUBSCRIBE_SMS": {
                String address = call.field(email ? "email" : "cellno");
                if (!own.contains(address)) {
                    return ApiServer.reply("error", address + " is not registered with your account.", null);
                }
                int at = ApiServer.indexOf(optOuts, address);
                if (callType.startsWith("UN") && at < 0) {
                    optOuts.put(address);
                } else if (!callType.startsWith("UN") && at >= 0) {
                    optOuts.remove(at);
                }
                return ApiServer.reply("success", address + (callType.startsWith("UN") ? " unsubscribed from" : " subscribed to")
                        + " promotions", null);
            }
            default:
                return ApiServer.reply("error", "Unknown call type " + callType, null);
        }
    }

    /** The account's distinct email addresses or contact numbers, billing list first. */
    private static List<String> ownAddresses(JSONObject account, boolean email) throws JSONException {
        JSONObject kind = account.getJSONObject("contacts").getJSONObject(email ? "Email" : "Contact");
        List<String> own = new ArrayList<>();
        for (String list : new String[]{"Billing", "Technical"}) {
            JSONArray rows = kind.getJSONArray(list);
            for (int i = 0; i < rows.length(); i++) {
                String address = rows.getJSONObject(i).getString(email ? "EmailAddress" : "ContactNumber");
                if (!own.contains(address)) {
                    own.add(address);
                }
            }
        }
        return own;
    }

    // ---------------------------------------------------------------- activity history

    /**
     * activity_logs_api: getCategories names the categories of activity; getLogs gives the log
     * records the account's app sent in those categories between startDate and endDate, by day,
     * newest first. It reports an expired session as {error}, and answers {status, message, data}.
     */
    private static JSONObject activityLogs(ApiServer server, ApiServer.Call call) throws JSONException {
        call.account = server.sessionAccount(call.fields);
        if (call.account == null) {
            return new JSONObject().put("error", ApiServer.INVALID_CREDENTIALS);
        }
        JSONObject categories = server.data().getJSONObject("activityLogCategories");
        if (call.field("action").equals("getCategories")) {
            return status("success", "Categories", new JSONArray(names(categories)));
        }
        if (!call.field("action").equals("getLogs")) {
            return status("error", "Unknown action " + call.field("action"), null);
        }
        LocalDateTime start;
        LocalDateTime end;
        try {
            start = LocalDateTime.parse(call.field("startDate"), LOG_RANGE);
            end = LocalDateTime.parse(call.field("endDate"), LOG_RANGE);
        } catch (DateTimeParseException e) {
            return status("error", "Invalid date range", null);
        }
        if (end.isBefore(start)) {
            return status("error", "Start date should be before end date.", null);
        }
        if (start.plusMonths(3).isBefore(end)) {
            return status("error", "Date interval should be of 3 months.", null);
        }
        List<JSONObject> entries = new ArrayList<>();
        for (String category : call.field("category").split(",")) {
            JSONObject endpoints = categories.optJSONObject(category.trim());
            for (String endpoint : endpoints == null ? new ArrayList<String>() : names(endpoints)) {
                JSONArray records = server.logs(endpoint);
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.getJSONObject(i);
                    LocalDateTime at = LocalDateTime.ofInstant(Instant.ofEpochMilli(record.getLong("receivedAt")), ZONE)
                            .truncatedTo(ChronoUnit.SECONDS);
                    if (record.optString("userId").equalsIgnoreCase(call.account.getString("userId"))
                            && !at.isBefore(start) && !at.isAfter(end)) {
                        entries.add(logEntry(record, endpoints.getString(endpoint), at));
                    }
                }
            }
        }
        if (entries.isEmpty()) {
            return status("error", "No data exists", null);
        }
        entries.sort((a, b) -> Long.compare(b.optLong("at"), a.optLong("at")));
        JSONArray days = new JSONArray();
        JSONObject day = null;
        for (JSONObject entry : entries) {
            String date = LOG_DAY.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(entry.getLong("at")), ZONE));
            if (day == null || !day.getString("date").equals(date)) {
                day = new JSONObject().put("date", date).put("data", new JSONArray());
                days.put(day);
            }
            entry.remove("at");
            day.getJSONArray("data").put(entry);
        }
        return status("success", entries.size() + " activities", days);
    }

    /** One activity from a log record: what was done (its action, and whether it failed), when and where from. */
    private static JSONObject logEntry(JSONObject record, String label, LocalDateTime at) throws JSONException {
        String description = label + (record.optString("action").isEmpty() ? "" : ": " + record.getString("action"))
                + ("failure".equalsIgnoreCase(record.optString("apiResponse")) ? " (failed)" : "");
        return new JSONObject().put("at", record.getLong("receivedAt"))
                .put("timeToDisplay", LOG_TIME.format(at))
                .put("platform", record.optString("platform").endsWith("Android") ? "Android app" : record.optString("platform"))
                .put("deviceType", "Phone")
                .put("deviceName", record.optString("deviceName"))
                .put("description", description)
                .put("location", "")
                .put("logo", "");
    }

    private static List<String> names(JSONObject object) {
        List<String> names = new ArrayList<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            names.add(keys.next());
        }
        return names;
    }

    private static JSONObject status(String status, String message, Object data) throws JSONException {
        JSONObject reply = new JSONObject().put("status", status).put("message", message);
        return data == null ? reply : reply.put("data", data);
    }

    // ---------------------------------------------------------------- notifications

    /** notification_listing_api: the account's notifications between starttime and endtime, by day, newest first. */
    private static JSONObject notificationListing(ApiServer.Call call) throws JSONException {
        LocalDateTime start;
        LocalDateTime end;
        try {
            start = LocalDateTime.parse(call.field("starttime"), NOTIFICATION_TIME);
            end = LocalDateTime.parse(call.field("endtime"), NOTIFICATION_TIME);
        } catch (DateTimeParseException e) {
            return ApiServer.reply("error", "Invalid time range", null);
        }
        List<JSONObject> found = new ArrayList<>();
        JSONArray notifications = call.account.getJSONArray("notifications");
        for (int i = 0; i < notifications.length(); i++) {
            JSONObject notification = notifications.getJSONObject(i);
            LocalDateTime at = LocalDateTime.parse(notification.getString("DATETIME"), NOTIFICATION_TIME);
            if (!at.isBefore(start) && !at.isAfter(end)) {
                found.add(notification);
            }
        }
        found.sort((a, b) -> LocalDateTime.parse(b.optString("DATETIME"), NOTIFICATION_TIME)
                .compareTo(LocalDateTime.parse(a.optString("DATETIME"), NOTIFICATION_TIME)));
        JSONArray days = new JSONArray();
        JSONObject day = null;
        for (JSONObject notification : found) {
            String date = NOTIFICATION_DAY.format(LocalDateTime.parse(notification.getString("DATETIME"), NOTIFICATION_TIME));
            if (day == null || !day.getString("date").equals(date)) {
                day = new JSONObject().put("date", date).put("data", new JSONArray());
                days.put(day);
            }
            day.getJSONArray("data").put(notification);
        }
        return ApiServer.reply("success", found.size() + " notifications", days);
    }

    // ---------------------------------------------------------------- search history

    /**
     * search_api, the recent-search actions (ApiServer answers GET_SEARCH_ITEMS):
     * GET_RECENT_SEARCH_HISTORY takes in the results the account opened from search (the search
     * logs' matchedResult) and gives the recent ones as catalogue items, newest first;
     * REMOVE_FROM_RECENT_SEARCH_HISTORY drops the searchedItem.
     */
    static JSONObject searchHistory(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONArray recent = call.account.getJSONArray("recentSearches");
        switch (call.field("action")) {
            case "GET_RECENT_SEARCH_HISTORY": {
                JSONArray taken = call.account.getJSONArray("searchLogsTaken");
                JSONArray logs = server.logs("search_logs");
                for (int i = 0; i < logs.length(); i++) {
                    JSONObject log = logs.getJSONObject(i);
                    if (log.optString("userId").equalsIgnoreCase(call.account.getString("userId"))
                            && log.has("matchedResult") && ApiServer.indexOf(taken, log.getString("id")) < 0) {
                        String slug = new JSONObject(log.getString("matchedResult")).getString("module_slug");
                        JSONArray moved = new JSONArray().put(slug);
                        for (int r = 0; r < recent.length(); r++) {
                            if (!recent.getString(r).equals(slug)) {
                                moved.put(recent.getString(r));
                            }
                        }
                        call.account.put("recentSearches", recent = moved);
                        taken.put(log.getString("id"));
                    }
                }
                JSONArray items = server.data().getJSONArray("searchItems");
                JSONArray data = new JSONArray();
                for (int r = 0; r < recent.length() && data.length() < 5; r++) {
                    for (int i = 0; i < items.length(); i++) {
                        if (items.getJSONObject(i).getString("module_slug").equals(recent.getString(r))) {
                            data.put(items.getJSONObject(i));
                        }
                    }
                }
                return ApiServer.reply("success", "Recent searches", data);
            }
            case "REMOVE_FROM_RECENT_SEARCH_HISTORY": {
                int at = ApiServer.indexOf(recent, new JSONObject(call.field("searchedItem")).optString("module_slug"));
                if (at < 0) {
                    return ApiServer.reply("error", "Not in recent searches", null);
                }
                recent.remove(at);
                return ApiServer.reply("success", "Removed from recent searches", null);
            }
            default:
                return ApiServer.reply("error", "Unknown action " + call.field("action"), null);
        }
    }

    // ---------------------------------------------------------------- installation and feedback

    /**
     * installation_tracking_api: GET_DETAILS gives each of the six steps as {DONE_DATE} once done
     * (else null), and ACTIVE_STEP, what the installation is at now.
     */
    private static JSONObject installationTracking(ApiServer.Call call) throws JSONException {
        if (!call.field("action").equals("GET_DETAILS")) {
            return ApiServer.reply("error", "Unknown action " + call.field("action"), null);
        }
        JSONObject steps = call.account.getJSONObject("installation").optJSONObject("steps");
        if (steps == null) {
            return ApiServer.reply("error", "No installation is tracked for this account.", null);
        }
        JSONObject data = new JSONObject();
        String active = "Your connection is installed and active.";
        for (int i = STEPS.length - 1; i >= 0; i--) {
            if (steps.has(STEPS[i])) {
                data.put(STEPS[i], new JSONObject().put("DONE_DATE", steps.getString(STEPS[i])));
            } else {
                data.put(STEPS[i], JSONObject.NULL);
                active = "In progress: " + STEP_NAMES[i];
            }
        }
        return ApiServer.reply("success", "Installation details", data.put("ACTIVE_STEP", active));
    }

    /** feedback_api: keeps the feedback on the account under a new id. */
    private static JSONObject feedback(ApiServer.Call call) throws JSONException {
        String[] fields = {"feedbackName", "feedbackContact", "feedbackComments", "feedbackRegarding"};
        for (String field : fields) {
            if (call.field(field).isEmpty()) {
                return ApiServer.reply("error", "Please fill in all the fields.", null);
            }
        }
        JSONArray all = call.account.getJSONArray("feedback");
        String id = "FB-" + (7001 + all.length());
        all.put(new JSONObject().put("ID", id).put("NAME", call.field("feedbackName"))
                .put("CONTACT", call.field("feedbackContact")).put("COMMENTS", call.field("feedbackComments"))
                .put("REGARDING", call.field("feedbackRegarding"))
                .put("DATE", NOTIFICATION_TIME.format(LocalDateTime.now(ZONE))));
        return ApiServer.reply("success", "Thank you for your feedback (" + id + ").", null);
    }
}
