/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the dashboard screens.
 *
 * auto_plan_assignment_new (CHECK_USER_ELIGIBILITY) and the referral prompt (get_referral_api,
 * verify_referral_api). The referral API reports an expired session as {error:"Invalid
 * Credentials"}, so it checks the session here. The optimize card's smart_wifi_api is NetworkApi's.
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
}
