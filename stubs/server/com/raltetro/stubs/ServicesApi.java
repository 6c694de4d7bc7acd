/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the services screens
 * (package change, value-added services, speed-up, safe web, ExitLag, Optimus). A subscribed service
 * is added to the account's services, so the landing data lists it as availed.
 */
package com.raltetro.stubs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ServicesApi {

    /** The recipient rule the app checks before a volume transfer. */
    private static final Pattern USER_ID = Pattern.compile("^[a-z-][a-z0-9-]{5,25}$");

    private ServicesApi() {
    }

    static void register(ApiServer server) {
        // The dashboard asks the same endpoint for the package change eligibility; that answer stays.
        ApiServer.Endpoint eligibility = server.session("auto_plan_assignment_new", call -> packageChange(server, call));
        if (eligibility != null) {
            server.session("auto_plan_assignment_new", call -> call.field("key").equals("CHECK_USER_ELIGIBILITY")
                    ? eligibility.handle(call) : packageChange(server, call));
        }
        server.session("auto_plan_unassign_new", ServicesApi::unassign);
        server.session("one_click_service_sub_new", call -> oneClick(server, call));
        server.session("extra_gbs", call -> extraGbs(server, call));
        server.session("volume_transfer", call -> volumeTransfer(server, call));
        server.session("parental_locking_api", ServicesApi::parentalLocking);
        server.session("audiocon_api", ServicesApi::audiocon);
        server.session("speed_up_api", call -> speedUp(server, call));
        server.session("safe_web_api", call -> safeWeb(server, call));
        server.session("exitlag_api", call -> exitlag(server, call));
        server.session("get_eastern_latency_data_api", call -> latency(server, "eastern"));
        server.session("get_western_latency_data_api", call -> latency(server, "western"));
        server.session("eastern_ping_response_api", call -> ping(server, "eastern", call));
        server.session("western_ping_response_api", call -> ping(server, "western", call));
        // The gaming dashboard calls the older API (api_path): the region's latency list by a GET,
        // and the pool by the user id alone, with no session.
        server.open("Easternlatency_api", call -> server.data().getJSONObject("optimusServers").getJSONArray("eastern"));
        server.open("Westernlatency_api", call -> server.data().getJSONObject("optimusServers").getJSONArray("western"));
        server.open("get_pool_api", call -> pool(server, call, ServicesApi::getPool, ServicesApi::oldGetPool));
        server.open("set_pool_api", call -> pool(server, call, ServicesApi::setPool, ServicesApi::oldSetPool));
        // Naya TV: the plans on offer, and their assignment (Plus and Premium through nayatv_api, the others one-click).
        server.session("nayatv_api", call -> nayaTv(server, call));
        server.session("one_click_service_sub_naya_tv", call -> call.field("action").equals("Plan_Assignment")
                ? assignNayaTv(server, call, call.field("servicetype"), call.field("planname"))
                : ApiServer.reply("error", "Unknown action " + call.field("action"), null));
    }

    // ---------------------------------------------------------------- package change

    /**
     * auto_plan_assignment_new: CHECK_USER_ELIGIBILITY (an internet package and billing not locked),
     * CHECK_USED_VOL (carry forward CF and additional usage AU, as text), GET_USER_UPGRADE_PLANS and
     * GET_USER_DOWNGRADE_PLANS (the plans of data.internetPlans dearer or cheaper than the current one),
     * ASSIGN_PLAN (the account's internet package becomes planname).
     */
    private static JSONObject packageChange(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONObject plan = call.account.getJSONObject("plan");
        JSONObject internet = service(call.account, "INTERNET");
        JSONArray plans = server.data().getJSONArray("internetPlans");
        JSONObject current = internet == null ? null : find(plans, "PLANNAME", internet.getString("PLANNAME"));
        switch (call.field("key")) {
            case "CHECK_USER_ELIGIBILITY": {
                boolean eligible = internet != null && !call.account.optString("billingStatus").contains("Lock");
                return ApiServer.reply("success", eligible ? "You can change your package."
                        : "You cannot change your package.", new JSONObject().put("isEligible", String.valueOf(eligible)));
            }
            case "CHECK_USED_VOL": {
                int over = plan.optInt("consumedGB") - plan.optInt("volumeGB") - plan.optInt("carryForwardGB");
                return ApiServer.reply("success", "Used volume", new JSONObject()
                        .put("CF", String.valueOf(plan.optInt("carryForwardGB")))
                        .put("AU", String.valueOf(Math.max(0, over) * plan.optInt("additionalGBPrice"))));
            }
            case "GET_USER_UPGRADE_PLANS":
            case "GET_USER_DOWNGRADE_PLANS": {
                if (current == null) {
                    return ApiServer.reply("error", "No internet package on this account", null);
                }
                boolean up = call.field("key").equals("GET_USER_UPGRADE_PLANS");
                JSONArray list = new JSONArray();
                for (int i = 0; i < plans.length(); i++) {
                    JSONObject p = plans.getJSONObject(i);
                    int diff = p.getInt("MRC") - current.getInt("MRC");
                    if (up ? diff > 0 : diff < 0) {
                        list.put(new JSONObject().put("PLANNAME", p.getString("PLANNAME"))
                                .put("MRC", String.valueOf(p.getInt("MRC"))).put("PLANTYPE", p.getString("PLANTYPE")));
                    }
                }
                return ApiServer.reply("success", up ? "Upgrade plans" : "Downgrade plans", list);
            }
            case "ASSIGN_PLAN": {
                JSONObject chosen = find(plans, "PLANNAME", call.field("planname"));
                if (chosen == null || internet == null) {
                    return ApiServer.reply("error", "This package is not available for your connection.", null);
                }
                if (chosen == current) {
                    return ApiServer.reply("error", "This package is already assigned to you.", null);
                }
                internet.put("PLANNAME", chosen.getString("PLANNAME"));
                plan.put("speed", chosen.getString("speed")).put("volumeGB", chosen.getInt("volumeGB"))
                        .put("fupUnlimited", chosen.getString("PLANTYPE").equals("UNLIMITED"));
                return ApiServer.reply("success", "Your package has been changed to " + chosen.getString("PLANNAME") + ".", null);
            }
            default:
                return ApiServer.reply("error", "Unknown key " + call.field("key"), null);
        }
    }

    /** auto_plan_unassign_new: removes the service servicetype with plan planname from the account. */
    private static JSONObject unassign(ApiServer.Call call) throws JSONException {
        JSONObject service = service(call.account, call.field("servicetype"));
        if (service == null || !service.getString("PLANNAME").equals(call.field("planname"))) {
            return ApiServer.reply("error", "This service is not subscribed.", null);
        }
        remove(call.account.getJSONArray("services"), service);
        return ApiServer.reply("success", "Service removed.", null);
    }

    // ---------------------------------------------------------------- value-added services

    /** one_click_service_sub_new: subscribes servicetype with the catalogue plan planname. */
    private static JSONObject oneClick(ApiServer server, ApiServer.Call call) throws JSONException {
        String type = call.field("servicetype");
        JSONObject plan = catalogPlan(server, type, call.field("planname"));
        if (plan == null) {
            return ApiServer.reply("error", "This plan is not available.", null);
        }
        if (service(call.account, type) != null) {
            return ApiServer.reply("error", "You have already subscribed to this service.", null);
        }
        subscribe(call.account, type, plan.getString("plan_value"));
        return ApiServer.reply("success", "You have successfully subscribed to " + plan.getString("plan_name") + ".", null);
    }

    /** extra_gbs: adds the volume of the Extra GBs plan extragbs to this month's package. */
    private static JSONObject extraGbs(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONObject plan = catalogPlan(server, "EXTRA_GBS", call.field("extragbs"));
        if (plan == null) {
            return ApiServer.reply("error", "This plan is not available.", null);
        }
        JSONObject account = call.account.getJSONObject("plan");
        account.put("volumeGB", account.optInt("volumeGB") + Integer.parseInt(plan.getString("plan_name").replaceAll("\\D", "")));
        JSONObject service = service(call.account, "EXTRA_GBS");
        if (service == null) {
            subscribe(call.account, "EXTRA_GBS", plan.getString("plan_value"));
        } else {
            service.put("PLANNAME", plan.getString("plan_value"));
        }
        return ApiServer.reply("success", plan.getString("plan_name") + " have been added to your package.", null);
    }

    /**
     * volume_transfer, TRANSFER_VOLUME: moves volume GB of the remaining volume to the account useridto,
     * and records it in both accounts' volume transfer history.
     */
    private static JSONObject volumeTransfer(ApiServer server, ApiServer.Call call) throws JSONException {
        if (!call.field("calltype").equals("TRANSFER_VOLUME")) {
            return ApiServer.reply("error", "Unknown calltype " + call.field("calltype"), null);
        }
        String to = call.field("useridto");
        JSONObject recipient = USER_ID.matcher(to).matches() ? server.account(to) : null;
        if (recipient == null || recipient == call.account || recipient.optJSONObject("plan") == null) {
            return ApiServer.reply("error", "Recipient ID is not valid.", null);
        }
        int volume;
        try {
            volume = Integer.parseInt(call.field("volume"));
        } catch (NumberFormatException e) {
            return ApiServer.reply("error", "Volume must be an integer value", null);
        }
        JSONObject plan = call.account.getJSONObject("plan");
        int remaining = plan.optInt("volumeGB") + plan.optInt("carryForwardGB") - plan.optInt("consumedGB");
        if (volume <= 0 || volume > remaining) {
            return ApiServer.reply("error", "You can transfer at most " + Math.max(0, remaining) + " GB.", null);
        }
        JSONObject target = recipient.getJSONObject("plan");
        int targetRemaining = target.optInt("volumeGB") + target.optInt("carryForwardGB") - target.optInt("consumedGB");
        plan.put("volumeGB", plan.optInt("volumeGB") - volume);
        target.put("volumeGB", target.optInt("volumeGB") + volume);
        String now = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US).format(new Date());
        JSONObject record = new JSONObject().put("TRANSUSERIDFROM", call.account.getString("userId"))
                .put("TRANSUSERIDTO", recipient.getString("userId")).put("DATETIME", now);
        ApiServer.list(ReportsApi.reports(call.account), "volumeTransfers").put(new JSONObject(record.toString())
                .put("OPENINGBALANCE", String.valueOf(remaining)).put("CLOSINGBAL", String.valueOf(remaining - volume))
                .put("CREDIT", "0").put("DEBIT", String.valueOf(volume)));
        ApiServer.list(ReportsApi.reports(recipient), "volumeTransfers").put(new JSONObject(record.toString())
                .put("OPENINGBALANCE", String.valueOf(targetRemaining)).put("CLOSINGBAL", String.valueOf(targetRemaining + volume))
                .put("CREDIT", String.valueOf(volume)).put("DEBIT", "0"));
        return ApiServer.reply("success", volume + " GB have been transferred to " + recipient.getString("userId") + ".", null);
    }

    /**
     * parental_locking_api, SUBSCRIBE: a one-time lock (fromdate, todate "yyyy-MM-dd", the start and end
     * times) or a recurring one (dayrecusrsive, a list of day names), kept in the parental locking report
     * (DAY as "Monday", NONRECURSIVEDATE as "dd-MM-yyyy").
     */
    private static JSONObject parentalLocking(ApiServer.Call call) throws Exception {
        if (!call.field("calltype").equals("SUBSCRIBE")) {
            return ApiServer.reply("error", "Unknown calltype " + call.field("calltype"), null);
        }
        JSONArray locks = ApiServer.list(ReportsApi.reports(call.account), "parentalLocks");
        String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
        if (call.field("lockingtypes").equals("recursive")) {
            JSONArray days = new JSONArray(call.field("dayrecusrsive").isEmpty() ? "[]" : call.field("dayrecusrsive"));
            if (days.length() == 0 || call.field("starttimerecusrsive").isEmpty() || call.field("endtimerecusrsive").isEmpty()) {
                return ApiServer.reply("error", "Please select the days and the start and end times.", null);
            }
            for (int i = 0; i < days.length(); i++) {
                locks.put(new JSONObject().put("STATUS", "pending").put("RESCURSIVE", "YES")
                        .put("STARTIME", call.field("starttimerecusrsive")).put("ENDTIME", call.field("endtimerecusrsive"))
                        .put("DATETIME", now).put("DAY", days.getString(i).charAt(0) + days.getString(i).substring(1).toLowerCase(Locale.US)));
            }
        } else {
            if (call.field("fromdate").isEmpty() || call.field("starttimenonrecusrsive").isEmpty()
                    || call.field("endtimenonrecusrsive").isEmpty()) {
                return ApiServer.reply("error", "Please select the date and the start and end times.", null);
            }
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(call.field("fromdate"));
            locks.put(new JSONObject().put("STATUS", "pending").put("RESCURSIVE", "NO")
                    .put("STARTIME", call.field("starttimenonrecusrsive")).put("ENDTIME", call.field("endtimenonrecusrsive"))
                    .put("DATETIME", now).put("DAY", new SimpleDateFormat("EEEE", Locale.US).format(date))
                    .put("NONRECURSIVEDATE", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date)));
        }
        if (service(call.account, "PARENTAL_LOCKING") == null) {
            subscribe(call.account, "PARENTAL_LOCKING", "PARENTAL_LOCKING");
        }
        return ApiServer.reply("success", "Parental locking has been scheduled.", null);
    }

    /**
     * audiocon_api, SUBSCRIBE: books a conference call from startdate to enddate ("dd-MMM-yyyy HH:mm:ss")
     * on the account's first telephone number, kept in the Audiocon report.
     */
    private static JSONObject audiocon(ApiServer.Call call) throws Exception {
        if (!call.field("calltype").equals("SUBSCRIBE")) {
            return ApiServer.reply("error", "Unknown calltype " + call.field("calltype"), null);
        }
        SimpleDateFormat in = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
        Date start = in.parse(call.field("startdate"));
        Date end = in.parse(call.field("enddate"));
        if (!end.after(start)) {
            return ApiServer.reply("error", "The end time must be after the start time.", null);
        }
        JSONArray lines = call.account.has("phone") ? call.account.getJSONObject("phone").getJSONArray("lines") : new JSONArray();
        if (lines.length() == 0) {
            return ApiServer.reply("error", "Audio conferences need a telephone line on your connection.", null);
        }
        JSONArray booked = ApiServer.list(ReportsApi.reports(call.account), "audiocon");
        SimpleDateFormat out = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
        String pin = String.format(Locale.US, "%04d", (booked.length() * 7919 + 1234) % 10000);
        booked.put(new JSONObject().put("ID", "AC-" + (5200 + booked.length()))
                .put("PHONENO", lines.getJSONObject(0).getString("number")).put("STATUS", "Active")
                .put("START_DATETIME", out.format(start)).put("END_DATETIME", out.format(end)).put("PIN", pin));
        return ApiServer.reply("success", "Your conference call is booked. Dial " + lines.getJSONObject(0).getString("number")
                + " and enter PIN " + pin + " followed by #.", null);
    }

    /**
     * speed_up_api: SPEEDUPDAY, SPEEDUPNIGHT, SPEEDUPWEEK and FREESPEEDUPSESSION book a speed-up of
     * the plan bandwidth from starttime ("dd-MMM-yyyy hh:mm a") for duration hours in the speed-up
     * history (ReportsApi lists and cancels it there); days 30 is a month of nights, repeat 1 renews it.
     */
    private static JSONObject speedUp(ApiServer server, ApiServer.Call call) throws Exception {
        String type = call.field("calltype");
        if (!type.matches("SPEEDUPDAY|SPEEDUPNIGHT|SPEEDUPWEEK|FREESPEEDUPSESSION")) {
            return ApiServer.reply("error", "Unknown calltype " + type, null);
        }
        JSONObject plan = null;
        JSONArray bod = catalogue(server, "BOD");
        for (int i = 0; bod != null && i < bod.length() && plan == null; i++) {
            if (bod.getJSONObject(i).getString("plan_value").equals(call.field("bandwidth"))) {
                plan = bod.getJSONObject(i);
            }
        }
        boolean free = type.equals("FREESPEEDUPSESSION");
        if (plan == null && !(free && service(call.account, "OPTIMUS") != null)) {
            return ApiServer.reply("error", "This speed-up package is not available.", null);
        }
        Date start;
        try {
            start = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US).parse(call.field("starttime"));
        } catch (java.text.ParseException e) {
            return ApiServer.reply("error", "Please select a valid start date and time.", null);
        }
        if (start.getTime() < System.currentTimeMillis() - 3_600_000L) {
            return ApiServer.reply("error", "The start time has already passed.", null);
        }
        int hours = call.field("duration").matches("\\d+") ? Integer.parseInt(call.field("duration")) : 0;
        if (hours <= 0) {
            return ApiServer.reply("error", "Please select a valid speed-up duration.", null);
        }
        // A monthly night plan (days 30) is priced by its monthly variant; it runs every night to the month's end.
        boolean monthly = call.field("days").equals("30");
        int price = free ? 0 : Integer.parseInt(plan.getString("price"));
        JSONArray variants = plan == null ? new JSONArray() : new JSONArray(plan.optString("sub_variants", "[]"));
        for (int i = 0; monthly && i < variants.length(); i++) {
            if (variants.getJSONObject(i).optString("duration").equals("One Month")) {
                price = Integer.parseInt(variants.getJSONObject(i).getString("price"));
            }
        }
        JSONArray sessions = ApiServer.list(ReportsApi.reports(call.account), "speedUps");
        String speed = (plan == null ? catalogPlan(server, "OPTIMUS", "OPTIMUS") : plan).optString("download_bandwidth");
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sessions.put(new JSONObject().put("PACKAGE", plan == null ? "Free Speed Up" : plan.getString("plan_name"))
                .put("DAY", new SimpleDateFormat("EEEE", Locale.US).format(start))
                .put("ACTIVATIONDATE", new SimpleDateFormat("dd-MMM-yy", Locale.US).format(start))
                .put("PRICE", price)
                .put("ID", String.valueOf(7100 + sessions.length())).put("STATUS", "CONFIRMED")
                .put("START", at.format(start))
                .put("END", at.format(new Date(start.getTime() + hours * 3_600_000L)))
                .put("DOWNLOADMB", speed.isEmpty() ? 0 : Integer.parseInt(speed))
                .put("UPLOADMB", (plan == null ? catalogPlan(server, "OPTIMUS", "OPTIMUS") : plan).optInt("upload_bandwidth", 10))
                .put("RECURRING", call.field("repeat").equals("1")));
        if (call.field("repeat").equals("1")) {
            call.account.put("speedUp", new JSONObject().put("recurring", true));
        }
        return ApiServer.reply("success", "Your " + (plan == null ? "free speed-up session" : plan.getString("plan_name"))
                + " is booked from " + call.field("starttime") + (monthly ? " every night this month." : "."), null);
    }

    // ---------------------------------------------------------------- safe web

    /**
     * safe_web_api: the account's filter categories and blacklist and whitelist domains (account
     * safeWeb); the category names are data.safeWebCategories. Errors carry MESSAGE as well.
     */
    private static JSONObject safeWeb(ApiServer server, ApiServer.Call call) throws JSONException {
        if (service(call.account, "SAFEWEB") == null) {
            return safeWebError("Safe Web is not subscribed.");
        }
        if (call.account.optJSONObject("safeWeb") == null) {
            call.account.put("safeWeb", new JSONObject());
        }
        JSONObject safeWeb = call.account.getJSONObject("safeWeb");
        JSONObject names = server.data().getJSONObject("safeWebCategories");
        String action = call.field("action");
        switch (action) {
            case "GETSINGLEUSERCATEGORIES":
                return ApiServer.reply("success", "Categories", null).put("CATEGORIES", ApiServer.list(safeWeb, "categories"));
            case "GETCATEGORIES":
                return ApiServer.reply("success", "Categories", null).put("categories", names);
            case "ADDUSERCATEGORIES":
            case "DELETEUSERCATEGORIES": {
                JSONArray ids = new JSONArray(call.field("categories").isEmpty() ? "[]" : call.field("categories"));
                for (int i = 0; i < ids.length(); i++) {
                    if (!names.has(ids.getString(i))) {
                        return safeWebError("Unknown category " + ids.getString(i));
                    }
                }
                JSONArray kept = new JSONArray();
                if (action.equals("ADDUSERCATEGORIES")) {
                    // The selection sent replaces the filters.
                    for (int i = 0; i < ids.length(); i++) {
                        kept.put(ids.getString(i));
                    }
                } else {
                    JSONArray old = ApiServer.list(safeWeb, "categories");
                    for (int i = 0; i < old.length(); i++) {
                        if (ApiServer.indexOf(ids, old.getString(i)) < 0) {
                            kept.put(old.getString(i));
                        }
                    }
                }
                safeWeb.put("categories", kept);
                return ApiServer.reply("success", "Filters updated successfully.", null);
            }
            case "GETSINGLEUSER":
                return ApiServer.reply("success", "User details", null).put("USERDETAILS", new JSONObject()
                        .put("blacklist", ApiServer.list(safeWeb, "blacklist")).put("whitelist", ApiServer.list(safeWeb, "whitelist")));
            case "BLACKLISTDOMAIN":
            case "WHITELISTDOMAIN":
            case "REMOVEBLACKLISTDOMAIN":
            case "REMOVEWHITELISTDOMAIN": {
                String key = action.contains("BLACK") ? "blacklist" : "whitelist";
                String other = key.equals("blacklist") ? "whitelist" : "blacklist";
                JSONArray domains = new JSONArray(call.field("domains").isEmpty() ? "[]" : call.field("domains"));
                JSONArray current = ApiServer.list(safeWeb, key);
                for (int i = 0; i < domains.length(); i++) {
                    String domain = domains.getString(i).toLowerCase(Locale.US).replaceFirst("^https?://", "");
                    if (action.startsWith("REMOVE")) {
                        if (ApiServer.indexOf(current, domain) < 0) {
                            return safeWebError(domain + " is not in your " + key + ".");
                        }
                        remove(current, domain);
                    } else if (ApiServer.indexOf(current, domain) >= 0) {
                        return safeWebError(domain + " is already in your " + key + ".");
                    } else if (ApiServer.indexOf(ApiServer.list(safeWeb, other), domain) >= 0) {
                        return safeWebError(domain + " is in your " + other + ". Remove it from there first.");
                    } else {
                        current.put(domain);
                    }
                }
                return ApiServer.reply("success", action.startsWith("REMOVE") ? "Domain removed from your " + key + "."
                        : "Domain added to your " + key + ".", null);
            }
            default:
                return safeWebError("Unknown action " + action);
        }
    }

    private static JSONObject safeWebError(String message) throws JSONException {
        return ApiServer.reply("error", message, null).put("MESSAGE", message);
    }

    // ---------------------------------------------------------------- ExitLag

    /**
     * exitlag_api: ACTIVATE_TRIAL (once per account) or ASSIGN_PLAN of the EXITLAG plan plan_name,
     * registered to email; the account keeps the plan and the email (account exitlag).
     */
    private static JSONObject exitlag(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONObject plan = catalogPlan(server, "EXITLAG", call.field("plan_name"));
        String type = call.field("call_type");
        if (plan == null || !type.matches("ACTIVATE_TRIAL|ASSIGN_PLAN")) {
            return ApiServer.reply("error", "This plan is not available.", null);
        }
        String email = call.field("email");
        if (!contactEmail(call.account, email)) {
            return ApiServer.reply("error", "Please select an email address registered on your account.", null);
        }
        JSONObject exitlag = call.account.optJSONObject("exitlag");
        if (exitlag == null) {
            exitlag = new JSONObject();
            call.account.put("exitlag", exitlag);
        }
        if (type.equals("ACTIVATE_TRIAL") && exitlag.optBoolean("trialAvailed")) {
            return ApiServer.reply("error", "You have already availed the free trial.", null);
        }
        if (plan.getString("plan_value").equals(exitlag.optString("plan"))) {
            return ApiServer.reply("error", "This plan is already active.", null);
        }
        exitlag.put("plan", plan.getString("plan_value")).put("email", email)
                .put("subscriptionDate", new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date()));
        if (type.equals("ACTIVATE_TRIAL")) {
            exitlag.put("trialAvailed", true);
        }
        JSONObject service = service(call.account, "EXITLAG");
        if (service == null) {
            subscribe(call.account, "EXITLAG", plan.getString("plan_value"));
        } else {
            service.put("PLANNAME", plan.getString("plan_value"));
        }
        return ApiServer.reply("success", "ExitLag " + plan.getString("plan_name") + " is active. Sign in to the ExitLag app with "
                + email + ".", null);
    }

    /** Whether email is one of the account's billing or technical contact emails (contact_details_api). */
    private static boolean contactEmail(JSONObject account, String email) throws JSONException {
        JSONObject emails = account.getJSONObject("contacts").getJSONObject("Email");
        for (String list : new String[]{"Billing", "Technical"}) {
            if (!email.isEmpty() && find(emails.getJSONArray(list), "EmailAddress", email) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The service lists of the landing data as this account sees them: the internet services only
     * with an internet service; the recommended ones, which the catalogue names by service value, as
     * the entries of the other lists; the ExitLag plan it holds is its current plan (with the
     * subscription date and the days left), and its email is the registered one.
     */
    static JSONObject forAccount(JSONObject account, JSONObject catalogue) throws JSONException {
        if (service(account, "INTERNET") == null) {
            catalogue.put("INTERNET_SERVICES", new JSONArray());
        }
        JSONArray names = catalogue.getJSONArray("RECOMMENDED_SERVICES");
        JSONArray recommended = new JSONArray();
        for (int i = 0; i < names.length(); i++) {
            for (String tab : new String[]{"INTERNET_SERVICES", "PHONE_SERVICES", "VIDEO_SERVICES", "OTHER_SERVICES"}) {
                JSONObject entry = find(catalogue.getJSONArray(tab), "service_value", names.getString(i));
                if (entry != null) {
                    recommended.put(entry);
                }
            }
        }
        catalogue.put("RECOMMENDED_SERVICES", recommended);
        JSONObject exitlag = account.optJSONObject("exitlag");
        for (java.util.Iterator<String> tabs = catalogue.keys(); exitlag != null && tabs.hasNext(); ) {
            JSONArray entries = catalogue.optJSONArray(tabs.next());
            for (int i = 0; entries != null && i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                JSONObject plan = entry.getString("service_value").equals("EXITLAG")
                        ? find(entry.getJSONArray("service_plans"), "plan_value", exitlag.optString("plan")) : null;
                if (plan != null) {
                    SimpleDateFormat day = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                    long since = System.currentTimeMillis() - day.parse(exitlag.getString("subscriptionDate"), new java.text.ParsePosition(0)).getTime();
                    int length = plan.getString("plan_type").equals("Trial") ? 3 : plan.getString("plan_type").equals("Quarterly") ? 90 : 30;
                    plan.put("is_current_plan", "true").put("subscription_date", exitlag.getString("subscriptionDate"))
                            .put("remaining_days", String.valueOf(Math.max(0, length - since / 86_400_000L)));
                    entry.put("email_already_registered", "true").put("email", exitlag.getString("email"));
                }
            }
        }
        return catalogue;
    }

    // ---------------------------------------------------------------- Optimus

    /** get_*_latency_data_api: the gaming servers of the region (data.optimusServers) with their ping. */
    private static JSONObject latency(ApiServer server, String region) throws JSONException {
        return ApiServer.reply("success", "Servers", server.data().getJSONObject("optimusServers").getJSONArray(region));
    }

    /** *_ping_response_api: the ping to IP from the region's gaming network, when it is one of its servers. */
    private static JSONObject ping(ApiServer server, String region, ApiServer.Call call) throws JSONException {
        JSONObject found = find(server.data().getJSONObject("optimusServers").getJSONArray(region), "IP", call.field("IP"));
        if (found == null || found.isNull("RESPONSETIME")) {
            return ApiServer.reply("error", "Host " + call.field("IP") + " did not answer.", null);
        }
        return ApiServer.reply("success", "Ping", String.valueOf(Math.round(found.getDouble("RESPONSETIME"))));
    }

    /**
     * get_pool_api and set_pool_api answer both APIs: a call with a token is the newer one and needs
     * its session; the older one names the account by USERID (get) or userid (set).
     */
    private static Object pool(ApiServer server, ApiServer.Call call, ApiServer.Endpoint newer, ApiServer.Endpoint older)
            throws Exception {
        if (call.fields.has("token")) {
            call.account = server.sessionAccount(call.fields);
            return call.account == null ? ApiServer.reply("error", ApiServer.INVALID_CREDENTIALS, null) : newer.handle(call);
        }
        call.account = server.account(call.field(call.fields.has("USERID") ? "USERID" : "userid"));
        return older.handle(call);
    }

    /** get_pool_api, older API: a bare array [{USERNAME, POOLNAME}], or 0 for a user without Optimus. */
    private static Object oldGetPool(ApiServer.Call call) throws JSONException {
        if (call.account == null || service(call.account, "OPTIMUS") == null) {
            return 0;
        }
        return ((JSONObject) getPool(call)).getJSONArray("data");
    }

    /** set_pool_api, older API: routes the account of userid through poolname. */
    private static Object oldSetPool(ApiServer.Call call) throws JSONException {
        return call.account == null ? ApiServer.reply("error", "Unknown user.", null) : setPool(call);
    }

    /** get_pool_api: the gaming pool the account is routed through. */
    private static JSONObject getPool(ApiServer.Call call) throws JSONException {
        if (service(call.account, "OPTIMUS") == null) {
            return ApiServer.reply("error", "Optimus is not subscribed.", null);
        }
        return ApiServer.reply("success", "Pool", new JSONArray().put(new JSONObject()
                .put("USERNAME", call.account.getString("userId"))
                .put("POOLNAME", call.account.optString("optimusPool", "E_GAMERS"))));
    }

    /** set_pool_api: routes the account through the pool poolname (E_GAMERS or W_GAMERS). */
    private static JSONObject setPool(ApiServer.Call call) throws JSONException {
        String pool = call.field("poolname");
        if (service(call.account, "OPTIMUS") == null) {
            return ApiServer.reply("error", "Optimus is not subscribed.", null);
        }
        if (!pool.matches("E_GAMERS|W_GAMERS")) {
            return ApiServer.reply("error", "Unknown pool " + pool, null);
        }
        call.account.put("optimusPool", pool);
        return ApiServer.reply("success", "Your connection is optimised for the "
                + (pool.equals("E_GAMERS") ? "eastern" : "western") + " servers.", null);
    }

    // ---------------------------------------------------------------- helpers

    /** The catalogue entries (any tab but the recommended one, which names them) of the service value. */
    private static JSONArray catalogue(ApiServer server, String value) throws JSONException {
        JSONObject catalogue = server.data().getJSONObject("serviceCatalogue");
        for (java.util.Iterator<String> tabs = catalogue.keys(); tabs.hasNext(); ) {
            String tab = tabs.next();
            JSONArray entries = tab.equals("RECOMMENDED_SERVICES") ? null : catalogue.optJSONArray(tab);
            for (int i = 0; entries != null && i < entries.length(); i++) {
                if (entries.getJSONObject(i).getString("service_value").equals(value)) {
                    return entries.getJSONObject(i).getJSONArray("service_plans");
                }
            }
        }
        return null;
    }

    private static JSONObject catalogPlan(ApiServer server, String value, String planValue) throws JSONException {
        JSONArray plans = catalogue(server, value);
        return plans == null ? null : find(plans, "plan_value", planValue);
    }

    private static JSONObject service(JSONObject account, String type) throws JSONException {
        return find(account.getJSONArray("services"), "SERVICETYPE", type);
    }

    private static void subscribe(JSONObject account, String type, String plan) throws JSONException {
        account.getJSONArray("services").put(new JSONObject().put("SERVICETYPE", type).put("PLANNAME", plan));
    }

    private static JSONObject find(JSONArray rows, String key, String value) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(key).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private static void remove(JSONArray values, Object value) throws JSONException {
        for (int i = values.length() - 1; i >= 0; i--) {
            if (values.get(i).equals(value) || values.get(i).toString().equals(value.toString())) {
                values.remove(i);
            }
        }
    }

    // ---------------------------------------------------------------- Naya TV

    /**
     * nayatv_api: GET_SERVICE_PLANS lists the plans of data.nayaTvPlans that the account does not have,
     * as data.plans; ASSIGN_PLAN assigns the plan plan_name of service_type.
     */
    private static JSONObject nayaTv(ApiServer server, ApiServer.Call call) throws JSONException {
        switch (call.field("call_type")) {
            case "GET_SERVICE_PLANS": {
                JSONArray plans = server.data().getJSONArray("nayaTvPlans");
                JSONArray offered = new JSONArray();
                for (int i = 0; i < plans.length(); i++) {
                    if (!hasNayaTvPlan(call.account, plans.getJSONObject(i))) {
                        offered.put(plans.getJSONObject(i));
                    }
                }
                return ApiServer.reply("success", "Naya TV plans", new JSONObject().put("plans", offered));
            }
            case "ASSIGN_PLAN":
                return assignNayaTv(server, call, call.field("service_type"), call.field("plan_name"));
            default:
                return ApiServer.reply("error", "Unknown call_type " + call.field("call_type"), null);
        }
    }

    /**
     * Assigns the Naya TV plan planname of service type to the account: it replaces the account's plan of
     * that service type (Plus and Premium share one), or is added to its services.
     */
    private static JSONObject assignNayaTv(ApiServer server, ApiServer.Call call, String type, String planName)
            throws JSONException {
        JSONObject plan = null;
        JSONArray plans = server.data().getJSONArray("nayaTvPlans");
        for (int i = 0; i < plans.length(); i++) {
            JSONObject p = plans.getJSONObject(i);
            if (p.getString("SERVICETYPE").equals(type) && p.getString("PLANNAME").equals(planName)) {
                plan = p;
            }
        }
        if (plan == null) {
            return ApiServer.reply("error", "This Naya TV plan is not available.", null);
        }
        if (hasNayaTvPlan(call.account, plan)) {
            return ApiServer.reply("error", plan.getString("PLAN_ALIAS") + " is already on your account.", null);
        }
        JSONObject service = service(call.account, type);
        if (service == null) {
            subscribe(call.account, type, planName);
        } else {
            service.put("PLANNAME", planName);
        }
        return ApiServer.reply("success", plan.getString("PLAN_ALIAS") + " has been added to your account.", null);
    }

    private static boolean hasNayaTvPlan(JSONObject account, JSONObject plan) throws JSONException {
        JSONObject service = service(account, plan.getString("SERVICETYPE"));
        return service != null && service.getString("PLANNAME").equals(plan.getString("PLANNAME"));
    }
}
