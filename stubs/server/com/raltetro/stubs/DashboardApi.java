/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the dashboard screens.
 *
 * auto_plan_assignment_new (CHECK_USER_ELIGIBILITY), the referral prompt (get_referral_api,
 * verify_referral_api) and the smart-wifi router calls of the optimize card (smart_wifi_api:
 * GET_ONT_MAC, GET_DIAGNOSTIC_ITEMS, START_DIAGNOSIS, OPTIMIZE_NETWORK). The referral and smart-wifi
 * APIs report an expired session as {error:"Invalid Credentials"}, so they check the session here.
 */
package com.raltetro.stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DashboardApi {

    private DashboardApi() {
    }

    static void register(ApiServer server) {
        server.session("auto_plan_assignment_new", DashboardApi::autoPlanAssignment);
        server.open("get_referral_api", call -> referral(server, call));
        server.open("verify_referral_api", call -> verifyReferral(server, call));
        server.open("smart_wifi_api", call -> smartWifi(server, call));
    }

    /** The reply of an API that reports an expired session by an error key. */
    private static JSONObject expired() throws JSONException {
        return new JSONObject().put("status", "error").put("message", ApiServer.INVALID_CREDENTIALS)
                .put("error", ApiServer.INVALID_CREDENTIALS);
    }

    /**
     * A reply whose body is a JSON string, not an object: the referral API answers some calls with
     * plain text.
     */
    private static final class TextReply extends JSONObject {
        private final String text;

        TextReply(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return JSONObject.quote(text);
        }
    }

    // ---------------------------------------------------------------- package upgrade eligibility

    /**
     * auto_plan_assignment_new, key CHECK_USER_ELIGIBILITY: an account with an internet package
     * whose billing is not locked may change its package. isEligible is the text "true"/"false".
     */
    private static JSONObject autoPlanAssignment(ApiServer.Call call) throws JSONException {
        if (!call.field("key").equals("CHECK_USER_ELIGIBILITY")) {
            return ApiServer.reply("error", "Unknown key " + call.field("key"), null);
        }
        boolean internet = false;
        JSONArray services = call.account.optJSONArray("services");
        for (int i = 0; services != null && i < services.length(); i++) {
            internet |= services.getJSONObject(i).getString("SERVICETYPE").equals("INTERNET");
        }
        boolean locked = call.account.optString("billingStatus").contains("Lock");
        boolean eligible = internet && !locked;
        String message = eligible ? "You can change your package."
                : !internet ? "There is no internet package on this account."
                : "Your account is locked. Please clear the pending bill to change your package.";
        return ApiServer.reply("success", message, new JSONObject().put("isEligible", String.valueOf(eligible)));
    }

    // ---------------------------------------------------------------- referral

    /** get_referral_api: the pending referral of the account as {Referid, Name}, else "no referral". */
    private static JSONObject referral(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONObject account = server.sessionAccount(call.fields);
        if (account == null) {
            return new JSONObject().put("error", ApiServer.INVALID_CREDENTIALS);
        }
        JSONObject referral = account.optJSONObject("referral");
        if (referral == null || !referral.optString("status").equals("pending")) {
            return new JSONObject().put("Referid", "no referral");
        }
        return new JSONObject().put("Referid", referral.getString("Referid")).put("Name", referral.getString("Name"));
    }

    /**
     * verify_referral_api: key "verify" or "refute" settles the pending referral whose id the call
     * names; the answer is plain text.
     */
    private static JSONObject verifyReferral(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONObject account = server.sessionAccount(call.fields);
        if (account == null) {
            return new JSONObject().put("error", ApiServer.INVALID_CREDENTIALS);
        }
        JSONObject referral = account.optJSONObject("referral");
        if (referral == null || !referral.optString("status").equals("pending")) {
            return new TextReply("there is no pending reference.");
        }
        if (!referral.getString("Referid").equals(call.field("reference"))) {
            return new TextReply("reference does not match.");
        }
        switch (call.field("key")) {
            case "verify":
                referral.put("status", "verified");
                return new TextReply("reference is verified.");
            case "refute":
                referral.put("status", "refuted");
                return new TextReply("reference is refuted.");
            default:
                return new TextReply("unknown key " + call.field("key") + ".");
        }
    }

    // ---------------------------------------------------------------- smart wifi (the router)

    /** smart_wifi_api, by action; replies are {status, message, data}. */
    private static JSONObject smartWifi(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONObject account = server.sessionAccount(call.fields);
        if (account == null) {
            return expired();
        }
        JSONObject ont = account.optJSONObject("ont");
        String action = call.field("action");
        if (action.equals("GET_ONT_MAC")) {
            if (ont == null || !ont.optString("serialNumber").equals(call.field("serialNumber"))) {
                return wifiReply("error", "No router is registered with this serial number.", null);
            }
            return wifiReply("success", "Router found", new JSONObject().put("gatewayMac", ont.getString("gatewayMac")));
        }
        JSONObject router = account.optJSONObject("router");
        if (ont == null || router == null || !ont.optString("gatewayMac").equalsIgnoreCase(call.field("gatewayMac"))) {
            return wifiReply("error", "The router of this account could not be reached.", null);
        }
        JSONArray items = server.data().getJSONArray("diagnosticItems");
        switch (action) {
            case "GET_DIAGNOSTIC_ITEMS":
                JSONArray list = new JSONArray();
                for (int i = 0; i < items.length(); i++) {
                    list.put(new JSONObject().put("category", items.getJSONObject(i).getString("category"))
                            .put("image-android", items.getJSONObject(i).getString("image-android")));
                }
                return wifiReply("success", "Diagnostic items", new JSONObject().put("diagnostic-items-data", list));
            case "START_DIAGNOSIS":
                return wifiReply("success", "Diagnosis complete", diagnose(router, items));
            case "OPTIMIZE_NETWORK":
                return optimize(router, call.field("optimizationType"), call.field("wifiBandType"));
            default:
                return wifiReply("error", "Unknown action " + action, null);
        }
    }

    private static JSONObject wifiReply(String status, String message, JSONObject data) throws JSONException {
        JSONObject reply = new JSONObject().put("status", status).put("message", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    /**
     * Checks the router against each diagnostic item: a switched-off band (reported as
     * disabled-wifi-info), a band with high interference, and a router up for more than 30 days.
     */
    private static JSONObject diagnose(JSONObject router, JSONArray items) throws JSONException {
        JSONArray radios = router.getJSONArray("radios");
        JSONObject data = new JSONObject();
        JSONArray results = new JSONArray();
        int toFix = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONArray problems = new JSONArray();
            for (int r = 0; r < radios.length(); r++) {
                JSONObject radio = radios.getJSONObject(r);
                boolean off = !radio.getBoolean("enabled");
                if (item.getString("check").equals("BANDS") && off) {
                    problems.put(item.getString("problem").replace("{band}", radio.getString("radio-type")));
                    if (!data.has("disabled-wifi-info")) {
                        data.put("disabled-wifi-info", new JSONObject().put("action-type", item.getString("action-type"))
                                .put("radio-type", radio.getString("radio-type"))
                                .put("ssid-index", radio.getString("ssid-index")));
                    }
                } else if (item.getString("check").equals("INTERFERENCE") && !off
                        && radio.getString("interference").equals("High")) {
                    problems.put(item.getString("problem").replace("{band}", radio.getString("radio-type")));
                }
            }
            if (item.getString("check").equals("UPTIME") && router.getInt("uptimeDays") > 30) {
                problems.put(item.getString("problem").replace("{days}", String.valueOf(router.getInt("uptimeDays"))));
            }
            boolean normal = problems.length() == 0;
            toFix += normal ? 0 : 1;
            results.put(new JSONObject().put("category", item.getString("category"))
                    .put("image-android", item.getString("image-android"))
                    .put("diagnosis-result", normal ? "Normal" : "Abnormal")
                    .put("description", problems.toString())
                    .put("action-text", normal ? "null" : item.getString("action-text"))
                    .put("action-type", normal ? "null" : item.getString("action-type")));
        }
        return data.put("diagnostic-items-info", results).put("items-to-be-fixed", String.valueOf(toFix));
    }

    /** OPTIMIZE_NETWORK: carries out one fix on the router's state. */
    private static JSONObject optimize(JSONObject router, String type, String band) throws JSONException {
        JSONArray radios = router.getJSONArray("radios");
        switch (type) {
            case "ENABLE_WIFI":
                for (int r = 0; r < radios.length(); r++) {
                    if (radios.getJSONObject(r).getString("radio-type").equals(band)) {
                        radios.getJSONObject(r).put("enabled", true);
                        return wifiReply("success", "The " + band + " Wi-Fi band is switched on.", null);
                    }
                }
                return wifiReply("error", "The router has no " + band + " band.", null);
            case "CHANGE_CHANNEL":
                for (int r = 0; r < radios.length(); r++) {
                    radios.getJSONObject(r).put("interference", "Low");
                }
                return wifiReply("success", "The Wi-Fi channels are changed to the clearest ones.", null);
            case "REBOOT_ONT":
                router.put("uptimeDays", 0);
                return wifiReply("success", "The router is restarted.", null);
            default:
                return wifiReply("error", "Unknown optimization " + type, null);
        }
    }
}
