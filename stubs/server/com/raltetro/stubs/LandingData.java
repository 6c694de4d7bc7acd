/*
 * Part of the stand-in for the app's API server (see ApiServer). Builds the positional landing-data
 * array that landing_data answers, from one account of stubs/data.json. Each position holds what
 * the app's readers of PrefUtil.getLandingData() take from it; positions nothing reads stay null.
 */
package com.raltetro.stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LandingData {

    private LandingData() {
    }

    static JSONArray build(JSONObject account, JSONObject catalogue, JSONArray notificationCategories) throws JSONException {
        JSONObject plan = obj(account, "plan");
        JSONObject installation = obj(account, "installation");
        JSONObject network = obj(account, "network");
        JSONObject ont = obj(account, "ont");
        JSONObject reports = obj(account, "reports");
        JSONArray services = arr(account, "services");
        JSONArray bills = arr(account, "bills");
        JSONArray payments = arr(account, "payments");

        JSONArray packages = new JSONArray();
        String internetPlan = "";
        for (int i = 0; i < services.length(); i++) {
            JSONObject service = services.getJSONObject(i);
            packages.put(new JSONObject().put("PLANNAME", service.getString("PLANNAME"))
                    .put("SERVICETYPE", service.getString("SERVICETYPE")));
            if (service.getString("SERVICETYPE").equals("INTERNET")) {
                internetPlan = service.getString("PLANNAME");
            }
        }

        // The current bill is the last one; what was paid against it decides the payment status.
        JSONObject bill = bills.length() > 0 ? bills.getJSONObject(bills.length() - 1) : null;
        int billAmount = bill == null ? 0 : bill.getInt("AMOUNT");
        // A payment may have a decimal part (paisas); the amounts below keep it.
        java.math.BigDecimal paid = java.math.BigDecimal.ZERO;
        boolean anyPayment = false;
        for (int i = 0; bill != null && i < payments.length(); i++) {
            if (payments.getJSONObject(i).getString("INVOICENO").equals(bill.getString("INVOICENO"))) {
                paid = paid.add(new java.math.BigDecimal(payments.getJSONObject(i).getString("AMOUNT")));
                anyPayment = true;
            }
        }
        JSONObject lastPayment = payments.length() > 0 ? payments.getJSONObject(payments.length() - 1) : null;

        int volume = plan.optInt("volumeGB");
        int carryForward = plan.optInt("carryForwardGB");
        int consumed = plan.optInt("consumedGB");

        Object[] positions = new Object[43];
        positions[2] = account.optString("address");
        positions[3] = packages;
        positions[4] = lastPayment == null ? null : new JSONObject()
                .put("RECIEPTNO", lastPayment.getString("RECIEPTNO"))
                .put("PAYMENTDATE", lastPayment.getString("PAYMENTDATE"));
        positions[5] = new JSONObject()
                .put("GAMOUNT", String.valueOf(billAmount))
                .put("VALIDUPTO", bill == null ? "" : bill.getString("VALIDUPTO"))
                .put("INVOICENO", bill == null ? "" : bill.getString("INVOICENO"));
        positions[6] = new JSONArray().put(internetPlan).put(String.valueOf(volume)).put(plan.optString("speed"));
        positions[7] = String.valueOf(carryForward);
        positions[8] = String.valueOf(Math.max(0, volume + carryForward - consumed));
        positions[9] = String.valueOf(consumed);
        positions[10] = account.optString("ntl");
        positions[15] = account.optString("city");
        positions[16] = installation.optString("status");
        positions[19] = flag("isFUPUnlimtted", plan.optBoolean("fupUnlimited") ? "FUPUnlimtted" : "No");
        positions[20] = account.optString("billingStatus");
        positions[21] = flag("isRecursiveBOD", obj(account, "speedUp").optBoolean("recurring") ? "Yes" : "No");
        positions[22] = flag("VOLUME_TRANSFER_HISTORY", arr(reports, "volumeTransfers").length() > 0);
        positions[23] = flag("BOD_HISTORY", arr(reports, "speedUps").length() > 0);
        positions[24] = flag("MOBILE_OFFER_HISTORY", arr(reports, "mobileOffers").length() > 0);
        positions[25] = flag("INTERNET_USAGE_BALANCE", !internetPlan.isEmpty());
        positions[26] = flag("CALLDETAILHISTORY", hasService(services, "PHONE"));
        positions[27] = flag("PAYMENTSTATUS", anyPayment ? "PAID" : "PENDING");
        positions[28] = arr(account, "installments").length() > 0 ? amountsAsText(arr(account, "installments")) : null;
        positions[29] = flag("AUDIOCONHISTORY", arr(reports, "audiocon").length() > 0);
        positions[30] = new JSONObject().put("DISPLAY_TRACKER", installation.optBoolean("displayTracker"))
                .put("CUSTOMER_TYPE", installation.optString("customerType"));
        positions[31] = new JSONObject().put("INSTALLATION STATUS", installation.optString("status"))
                .put("INSTALLATION TYPE", installation.optString("type"));
        positions[32] = new JSONObject().put("ACTIVITY STATUS", network.optBoolean("activity"))
                .put("OUTAGE STATUS", network.optBoolean("outage"));
        positions[33] = flag("HOSTELPROMO", account.optBoolean("hostelPromo"));
        // A part or an over payment of the current bill is shown as a billing history entry.
        java.math.BigDecimal over = paid.subtract(java.math.BigDecimal.valueOf(billAmount));
        positions[34] = flag("BILLING_HISTORY", anyPayment && over.signum() != 0
                ? new JSONArray().put(new JSONObject()
                        .put("AMOUNTOVERPAID", over.max(java.math.BigDecimal.ZERO).toPlainString())
                        .put("REMAININGAMOUNT", over.negate().max(java.math.BigDecimal.ZERO).toPlainString()))
                : null);
        positions[35] = flag("PARKED_BILLING_HISTORY", arr(account, "parkedCharges").length() > 0
                ? amountsAsText(arr(account, "parkedCharges")) : null);
        positions[36] = flag("CUSTOMERNAME", account.optString("customerName"));
        positions[37] = new JSONObject().put("SERIALNUMBER", ont.optString("serialNumber"))
                .put("DEVICETYPE", ont.optString("deviceType"));
        positions[38] = flag("ONT_TYPE", ont.optString("ontType"));
        positions[39] = flag("SECOND_PORT_ACTIVATION", ont.optBoolean("secondPortActivation"));
        positions[40] = flag("PROMOTIONAL_FLAG", obj(account, "notificationSettings").optString("PROMOTION", "enable"));
        positions[41] = flag("PROMO_NAME", account.optString("promoName"));
        // The service lists of the Services tabs and the categories that count as new notifications.
        positions[42] = ServicesApi.forAccount(account, new JSONObject(catalogue.toString())).put("NOTIFICATION_CATEGORIES", notificationCategories);

        JSONArray landing = new JSONArray();
        for (Object value : positions) {
            landing.put(value == null ? JSONObject.NULL : value);
        }
        return landing;
    }

    private static JSONObject flag(String key, Object value) throws JSONException {
        return new JSONObject().put(key, value == null ? JSONObject.NULL : value);
    }

    /** The app reads amounts with getString and parses them, so numbers go out as text. */
    private static JSONArray amountsAsText(JSONArray rows) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject copy = new JSONObject();
            for (java.util.Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                String key = keys.next();
                copy.put(key, String.valueOf(row.get(key)));
            }
            out.put(copy);
        }
        return out;
    }

    private static boolean hasService(JSONArray services, String type) throws JSONException {
        for (int i = 0; i < services.length(); i++) {
            if (services.getJSONObject(i).getString("SERVICETYPE").equals(type)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject obj(JSONObject parent, String key) {
        JSONObject value = parent.optJSONObject(key);
        return value == null ? new JSONObject() : value;
    }

    private static JSONArray arr(JSONObject parent, String key) {
        JSONArray value = parent.optJSONArray(key);
        return value == null ? new JSONArray() : value;
    }
}
