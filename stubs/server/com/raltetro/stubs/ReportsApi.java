/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the reports screens.
 *
 * The rows live in the account's "reports" (stubs/data.json), where the subscribe screens' calls add
 * theirs: volumeTransfers in the reply's shape (TRANSUSERIDFROM, TRANSUSERIDTO, DATETIME,
 * OPENINGBALANCE, CLOSINGBAL, CREDIT, DEBIT); speedUps {ID, STATUS (CONFIRMED until it runs),
 * PACKAGE, PRICE, START, END, DOWNLOADMB, UPLOADMB, RECURRING}; mobileOffers {PHONENO,
 * ACTIVATION_DATE, EXPIRATION_DATE, STATUS, CALLS[]}; audiocon in the reply's shape;
 * parentalLocks {STATUS pending|done|Cancelled, RESCURSIVE YES|NO, STARTIME, ENDTIME, DATETIME, DAY,
 * NONRECURSIVEDATE}; sessions and calls in the reply's shape. The phone numbers are the account's
 * phone lines (pots_numbers_api, PhoneApi).
 */
package com.raltetro.stubs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ReportsApi {

    private static final double GB = 1073741824d;

    private ReportsApi() {
    }

    static void register(ApiServer server) {
        server.session("detail_session_report_api", ReportsApi::detailSessionReport);
        server.session("internet_usage_history_api", ReportsApi::internetUsageHistory);
        server.session("call_detail_record_api", ReportsApi::callDetailRecord);
        share(server, "volume_transfer", "calltype", ReportsApi::volumeTransfers, "GET_REPORT");
        share(server, "speed_up_api", "calltype", ReportsApi::speedUp, "SPEEDUPREPORT", "CANCEL_SESSION",
                "SPEEDUPCANCELLATION");
        share(server, "mobile_offer", "key", call -> mobileOffer(server, call), "GET_SUBSCRIBED_NUMBERS",
                "GET_MOBILE_OFFER_SUMMARY", "GET_MOBILE_OFFER_CDRS");
        share(server, "audiocon_api", "calltype", ReportsApi::audiocon, "GET_HISTORY", "CANCEL");
        share(server, "parental_locking_api", "calltype", ReportsApi::parentalLocking, "GET_REPORT", "CANCEL_SESSION");
    }

    /**
     * An endpoint that the subscribe screens also call: the report calls (field key is one of
     * calls) come here, the others go on to the endpoint registered before.
     */
    private static void share(ApiServer server, String name, String key, ApiServer.Endpoint reports, String... calls) {
        ApiServer.Endpoint[] other = new ApiServer.Endpoint[1];
        other[0] = server.session(name, call -> {
            if (Arrays.asList(calls).contains(call.field(key))) {
                return reports.handle(call);
            }
            return other[0] != null ? other[0].handle(call)
                    : ApiServer.reply("error", "Unknown " + key + " " + call.field(key), null);
        });
    }

    /** detail_session_report_api: the sessions that started between fromdate and todate (dd-MM-yyyy). */
    private static JSONObject detailSessionReport(ApiServer.Call call) throws JSONException {
        Date[] range = range(call.field("fromdate"), call.field("todate"));
        if (range == null) {
            return ApiServer.reply("error", "Invalid date range", null);
        }
        JSONArray rows = new JSONArray();
        JSONArray sessions = reports(call.account).optJSONArray("sessions");
        for (int i = 0; sessions != null && i < sessions.length(); i++) {
            if (within(sessions.getJSONObject(i).getString("ACCTSTARTTIME"), "yyyy-MM-dd", range)) {
                rows.put(sessions.getJSONObject(i));
            }
        }
        return ApiServer.reply("success", rows.length() + " sessions", rows);
    }

    /** internet_usage_history_api: uploads, downloads and totals in GB per day of the sessions in the range. */
    private static JSONObject internetUsageHistory(ApiServer.Call call) throws JSONException {
        Date[] range = range(call.field("fromDate"), call.field("toDate"));
        if (range == null) {
            return ApiServer.reply("error", "Invalid date range", null);
        }
        Map<String, long[]> days = new TreeMap<>();
        JSONArray sessions = reports(call.account).optJSONArray("sessions");
        for (int i = 0; sessions != null && i < sessions.length(); i++) {
            JSONObject session = sessions.getJSONObject(i);
            String start = session.getString("ACCTSTARTTIME");
            if (within(start, "yyyy-MM-dd", range)) {
                long[] day = days.computeIfAbsent(start.substring(0, 10), k -> new long[2]);
                day[0] += Long.parseLong(session.getString("ACCTINPUTOCTETS"));
                day[1] += Long.parseLong(session.getString("ACCTOUTPUTOCTETS"));
            }
        }
        if (days.isEmpty()) {
            return ApiServer.reply("error", "No data found", null);
        }
        JSONArray uploads = new JSONArray();
        JSONArray downloads = new JSONArray();
        JSONArray total = new JSONArray();
        JSONArray categories = new JSONArray();
        for (Map.Entry<String, long[]> day : days.entrySet()) {
            String[] ymd = day.getKey().split("-");
            categories.put(ymd[2] + "-" + ymd[1] + "-" + ymd[0]);
            uploads.put(gb(day.getValue()[0]));
            downloads.put(gb(day.getValue()[1]));
            total.put(gb(day.getValue()[0] + day.getValue()[1]));
        }
        return ApiServer.reply("success", "Internet usage history", new JSONObject().put("uploads", uploads)
                .put("downloads", downloads).put("total", total).put("catagories", categories));
    }

    /** call_detail_record_api: the calls of the account's numbers between fromdate and todate. */
    private static JSONObject callDetailRecord(ApiServer.Call call) throws JSONException {
        Date[] range = range(call.field("fromdate"), call.field("todate"));
        if (range == null) {
            return ApiServer.reply("error", "Invalid date range", null);
        }
        JSONArray rows = new JSONArray();
        JSONArray calls = reports(call.account).optJSONArray("calls");
        for (int i = 0; calls != null && i < calls.length(); i++) {
            if (within(calls.getJSONObject(i).getString("date"), "dd-MM-yyyy", range)) {
                rows.put(calls.getJSONObject(i));
            }
        }
        return ApiServer.reply("success", rows.length() + " calls", rows);
    }

    /** volume_transfer GET_REPORT: the volume the account sent and received. */
    private static JSONObject volumeTransfers(ApiServer.Call call) throws JSONException {
        return ApiServer.reply("success", "Volume transfer history", ApiServer.list(reports(call.account), "volumeTransfers"));
    }

    /**
     * speed_up_api: SPEEDUPREPORT lists the speed-up sessions, CANCEL_SESSION cancels one
     * confirmed session by its id, SPEEDUPCANCELLATION ends the recurring speed-up and cancels
     * its confirmed sessions.
     */
    private static JSONObject speedUp(ApiServer.Call call) throws JSONException {
        JSONArray sessions = ApiServer.list(reports(call.account), "speedUps");
        JSONObject speedUp = call.account.optJSONObject("speedUp");
        switch (call.field("calltype")) {
            case "SPEEDUPREPORT":
                JSONArray rows = new JSONArray();
                int planSpeed = Integer.parseInt(call.account.getJSONObject("plan").getString("speed").replaceAll("\\D", ""));
                for (int i = 0; i < sessions.length(); i++) {
                    JSONObject session = sessions.getJSONObject(i);
                    rows.put(new JSONObject().put("userid", call.account.getString("userId"))
                            .put("status", session.getString("STATUS"))
                            .put("amount", String.valueOf(session.get("PRICE")))
                            .put("title", session.getInt("DOWNLOADMB") + "MB")
                            .put("titleupload", session.getInt("UPLOADMB") + "MB")
                            .put("pooltimebandwidth", String.valueOf(session.getInt("DOWNLOADMB") - planSpeed))
                            .put("schedularstart", session.getString("START"))
                            .put("schedularend", session.getString("END"))
                            .put("recurrenceid", session.getString("ID")));
                }
                return ApiServer.reply("success", "Speed up history", rows);
            case "CANCEL_SESSION":
                for (int i = 0; i < sessions.length(); i++) {
                    JSONObject session = sessions.getJSONObject(i);
                    if (session.getString("ID").equals(call.field("id")) && session.getString("STATUS").equals("CONFIRMED")) {
                        session.put("STATUS", "CANCELLED");
                        return ApiServer.reply("success", "Your Speed Up session of " + session.getString("START")
                                + " has been cancelled.", null);
                    }
                }
                return ApiServer.reply("error", "No confirmed Speed Up session with this id.", null);
            default:
                if (speedUp == null || !speedUp.optBoolean("recurring")) {
                    return ApiServer.reply("error", "You have no recurring Speed Up to cancel.", null);
                }
                speedUp.put("recurring", false);
                for (int i = 0; i < sessions.length(); i++) {
                    JSONObject session = sessions.getJSONObject(i);
                    if (session.optBoolean("RECURRING") && session.getString("STATUS").equals("CONFIRMED")) {
                        session.put("STATUS", "CANCELLED");
                    }
                }
                return ApiServer.reply("success", "Your recurring Speed Up has been cancelled for all future months.", null);
        }
    }

    /**
     * mobile_offer: GET_SUBSCRIBED_NUMBERS lists the numbers with an offer; the summary and CDRS
     * give each offer of phoneno and the calls made on it (the minutes used are the calls' minutes,
     * the total those of the offer the line has now).
     */
    private static JSONObject mobileOffer(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONArray offers = ApiServer.list(reports(call.account), "mobileOffers");
        String key = call.field("key");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < offers.length(); i++) {
            JSONObject offer = offers.getJSONObject(i);
            String number = offer.getString("PHONENO");
            JSONArray calls = ApiServer.list(offer, "CALLS");
            if (key.equals("GET_SUBSCRIBED_NUMBERS")) {
                if (!rows.toString().contains("\"" + number + "\"")) {
                    rows.put(new JSONObject().put("PHONENO", number));
                }
            } else if (number.equals(call.field("phoneno")) && key.equals("GET_MOBILE_OFFER_SUMMARY")) {
                int used = 0;
                for (int c = 0; c < calls.length(); c++) {
                    used += calls.getJSONObject(c).getInt("DURATION");
                }
                int total = PhoneApi.offerMinutes(server, call.account, number);
                rows.put(new JSONObject().put("ACTIVATION_DATE", offer.getString("ACTIVATION_DATE"))
                        .put("EXPIRATION_DATE", offer.getString("EXPIRATION_DATE"))
                        .put("TOTALMINUTES", String.valueOf(total))
                        .put("REMAINING_MINUTES", String.valueOf(Math.max(0, total - used)))
                        .put("TOTAL_MINUTES_CONSUMED", String.valueOf(used))
                        .put("STATUS", offer.getString("STATUS")));
            } else if (number.equals(call.field("phoneno"))) {
                for (int c = 0; c < calls.length(); c++) {
                    JSONObject made = calls.getJSONObject(c);
                    rows.put(new JSONObject().put("CALLFROM", number).put("CALLTO", made.getString("CALLTO"))
                            .put("DATEOFCALL", made.getString("DATEOFCALL")).put("TIMEOFCALL", made.getString("TIMEOFCALL"))
                            .put("AMOUNT", made.getString("AMOUNT")).put("DURATION", made.getInt("DURATION") + " min"));
                }
            }
        }
        return ApiServer.reply("success", "Mobile offers", rows);
    }

    /** audiocon_api: GET_HISTORY lists the active (active=true) or past sessions; CANCEL cancels an active one by id. */
    private static JSONObject audiocon(ApiServer.Call call) throws JSONException {
        JSONArray sessions = ApiServer.list(reports(call.account), "audiocon");
        if (call.field("calltype").equals("GET_HISTORY")) {
            boolean active = call.field("active").equals("true");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < sessions.length(); i++) {
                if (sessions.getJSONObject(i).getString("STATUS").equalsIgnoreCase("active") == active) {
                    rows.put(sessions.getJSONObject(i));
                }
            }
            return ApiServer.reply("success", "Audiocon sessions", rows);
        }
        for (int i = 0; i < sessions.length(); i++) {
            JSONObject session = sessions.getJSONObject(i);
            if (session.getString("ID").equals(call.field("id")) && session.getString("STATUS").equalsIgnoreCase("active")) {
                session.put("STATUS", "Cancelled");
                return ApiServer.reply("success", "Your Audiocon session " + session.getString("ID") + " has been cancelled.", null);
            }
        }
        return ApiServer.reply("error", "No active Audiocon session with this id.", null);
    }

    /** parental_locking_api: GET_REPORT lists the locks; CANCEL_SESSION cancels the scheduled locks of a day. */
    private static JSONObject parentalLocking(ApiServer.Call call) throws JSONException {
        JSONArray locks = ApiServer.list(reports(call.account), "parentalLocks");
        if (call.field("calltype").equals("GET_REPORT")) {
            JSONArray rows = new JSONArray();
            for (int i = 0; i < locks.length(); i++) {
                rows.put(new JSONObject(locks.getJSONObject(i).toString()).put("USERID", call.account.getString("userId")));
            }
            return ApiServer.reply("success", "Parental locking report", rows);
        }
        boolean cancelled = false;
        for (int i = 0; i < locks.length(); i++) {
            JSONObject lock = locks.getJSONObject(i);
            if (lock.optString("DAY").equals(call.field("day")) && lock.getString("STATUS").equals("pending")) {
                lock.put("STATUS", "Cancelled");
                cancelled = true;
            }
        }
        return cancelled ? ApiServer.reply("success", "Parental locking of " + call.field("day") + " has been cancelled.", null)
                : ApiServer.reply("error", "No scheduled parental locking on " + call.field("day") + ".", null);
    }

    // ---------------------------------------------------------------- helpers

    /** The account's report data (created empty when it has none). */
    static JSONObject reports(JSONObject account) throws JSONException {
        if (account.optJSONObject("reports") == null) {
            account.put("reports", new JSONObject());
        }
        return account.getJSONObject("reports");
    }

    /** The two dd-MM-yyyy dates, or null when either does not parse or the end is before the start. */
    private static Date[] range(String from, String to) {
        try {
            Date start = date("dd-MM-yyyy", from);
            Date end = date("dd-MM-yyyy", to);
            return end.before(start) ? null : new Date[] {start, end};
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whether the date at the start of text (in pattern) falls within the range, both ends included. */
    private static boolean within(String text, String pattern, Date[] range) {
        try {
            Date day = date(pattern, text.substring(0, pattern.length()));
            return !day.before(range[0]) && !day.after(range[1]);
        } catch (ParseException | IndexOutOfBoundsException e) {
            return false;
        }
    }

    private static Date date(String pattern, String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        return format.parse(text);
    }

    private static double gb(long bytes) {
        return Math.round(bytes / GB * 100) / 100d;
    }
}
