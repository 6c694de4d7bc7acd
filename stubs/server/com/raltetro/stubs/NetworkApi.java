/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the network screens.
 *
 * The router (the ONT) is kept in the account's data: "ont" (serial number, gateway MAC),
 * "devices" (what the router sees connected), "wifi" (one entry per band: SSID, password, radio
 * type, whether it is on) and "diagnosis" (the faults each check of the top-level
 * "diagnosticItems" finds now; an empty list is a normal check).
 *
 * smart_wifi_api answers {status, message, data}, and an expired session as {error: "Invalid
 * Credentials"}, which is what its callers check; wifi_settings_api is an "es" API
 * ({responsetype, message, data}).
 */
package com.raltetro.stubs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NetworkApi {

    /** The SSIDINDEX the app sends to change both bands at once. */
    private static final String BOTH_BANDS = "2";

    private NetworkApi() {
    }

    static void register(ApiServer server) {
        server.open("smart_wifi_api", call -> smartWifi(server, call));
        server.session("wifi_settings_api", NetworkApi::wifiSettings);
    }

    private static JSONObject status(String status, String message, Object data) throws JSONException {
        JSONObject reply = new JSONObject().put("status", status).put("message", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    // ---------------------------------------------------------------- smart_wifi_api

    /** smart_wifi_api: the router's actions, by the call's action. */
    private static JSONObject smartWifi(ApiServer server, ApiServer.Call call) throws JSONException {
        call.account = server.sessionAccount(call.fields);
        if (call.account == null) {
            return new JSONObject().put("error", ApiServer.INVALID_CREDENTIALS);
        }
        JSONObject ont = call.account.optJSONObject("ont");
        if (ont == null || ont.optString("serialNumber").isEmpty()) {
            return status("error", "No ONT is registered with this account.", null);
        }
        String action = call.field("action");
        if (action.equals("GET_ONT_MAC")) {
            if (!ont.getString("serialNumber").equalsIgnoreCase(call.field("serialNumber"))) {
                return status("error", "No ONT found with this serial number.", null);
            }
            return status("success", "Gateway found", new JSONObject().put("gatewayMac", ont.getString("gatewayMac")));
        }
        if (!ont.getString("gatewayMac").equalsIgnoreCase(call.field("gatewayMac"))) {
            return status("error", "This gateway is not registered with your account.", null);
        }
        switch (action) {
            case "GET_CONNECTED_DEVICES":
                return status("success", "Connected devices",
                        new JSONObject().put("devices-data", call.account.optJSONArray("devices")));
            case "CHANGE_DEVICE_ACCESS_RIGHTS":
                return changeAccess(call);
            case "GET_DIAGNOSTIC_ITEMS":
                return diagnosticItems(server);
            case "START_DIAGNOSIS":
                return diagnose(server, call.account);
            case "OPTIMIZE_NETWORK":
                return optimize(server, call);
            default:
                return status("error", "Unknown action " + action, null);
        }
    }

    /**
     * CHANGE_DEVICE_ACCESS_RIGHTS: BLACKLIST blocks the device (the router drops it, so it goes
     * offline), WHITELIST lets it connect again.
     */
    private static JSONObject changeAccess(ApiServer.Call call) throws JSONException {
        String mode = call.field("accessMode");
        if (!mode.equals("BLACKLIST") && !mode.equals("WHITELIST")) {
            return status("error", "Unknown access mode " + mode, null);
        }
        JSONObject device = find(call.account.optJSONArray("devices"), "mac", call.field("deviceMac"));
        if (device == null) {
            return status("error", "This device is not known to your router.", null);
        }
        String name = device.getString("device-name").isEmpty() ? device.getString("mac") : device.getString("device-name");
        boolean block = mode.equals("BLACKLIST");
        if (device.getString("access-mode").equals(mode + "ED")) {
            return status("error", name + " is already " + (block ? "blocked." : "allowed."), null);
        }
        device.put("access-mode", mode + "ED");
        if (block && device.getString("state").equalsIgnoreCase("Online")) {
            device.put("state", "Offline")
                    .put("last-online-time", new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date()))
                    .put("online-duration", "0")
                    .put("signal-strength", "")
                    .put("up-link-negotiation-rate", "")
                    .put("down-link-negotiation-rate", "");
        }
        return status("success", name + (block ? " has been blocked." : " has been unblocked."), null);
    }

    /** GET_DIAGNOSTIC_ITEMS: the checks a diagnosis runs. */
    private static JSONObject diagnosticItems(ApiServer server) throws JSONException {
        JSONArray catalogue = server.data().getJSONArray("diagnosticItems");
        JSONArray items = new JSONArray();
        for (int i = 0; i < catalogue.length(); i++) {
            items.put(new JSONObject().put("category", catalogue.getJSONObject(i).getString("category"))
                    .put("image-android", catalogue.getJSONObject(i).getString("image-android")));
        }
        return status("success", "Diagnostic items", new JSONObject().put("diagnostic-items-data", items));
    }

    /**
     * START_DIAGNOSIS: each check's result from the account's faults; a band that is off is
     * reported in disabled-wifi-info (the first one) and counts as an item to fix.
     */
    private static JSONObject diagnose(ApiServer server, JSONObject account) throws JSONException {
        JSONArray catalogue = server.data().getJSONArray("diagnosticItems");
        JSONObject faults = account.optJSONObject("diagnosis");
        JSONArray info = new JSONArray();
        int toFix = 0;
        for (int i = 0; i < catalogue.length(); i++) {
            JSONObject check = catalogue.getJSONObject(i);
            JSONArray found = faults == null ? null : faults.optJSONArray(check.getString("category"));
            JSONObject item = new JSONObject().put("category", check.getString("category"))
                    .put("image-android", check.getString("image-android"));
            if (found == null || found.length() == 0) {
                item.put("diagnosis-result", "Normal").put("description", "null").put("action-text", "null")
                        .put("action-type", "null").put("description-for-widget", "");
            } else {
                toFix++;
                item.put("diagnosis-result", "Abnormal").put("description", found.toString())
                        .put("action-text", check.getString("action-text")).put("action-type", check.getString("action-type"))
                        .put("description-for-widget", check.getString("category") + ": " + found.getString(0));
            }
            info.put(item);
        }
        JSONObject data = new JSONObject();
        JSONArray bands = account.optJSONArray("wifi");
        for (int i = 0; bands != null && i < bands.length(); i++) {
            JSONObject band = bands.getJSONObject(i);
            if (!band.optBoolean("ENABLED", true)) {
                toFix++;
                data.put("disabled-wifi-info", new JSONObject().put("action-type", "ENABLE_WIFI")
                        .put("ssid-index", band.getString("SSIDINDEX")).put("radio-type", band.getString("RADIOTYPE")));
                break;
            }
        }
        return status("success", "Diagnosis complete", data.put("items-to-be-fixed", String.valueOf(toFix))
                .put("diagnostic-items-info", info));
    }

    /**
     * OPTIMIZE_NETWORK: ENABLE_WIFI turns on the band of wifiBandType; any other optimizationType
     * is the fix of one check, which clears that check's faults.
     */
    private static JSONObject optimize(ApiServer server, ApiServer.Call call) throws JSONException {
        String type = call.field("optimizationType");
        if (type.equals("ENABLE_WIFI")) {
            JSONObject band = find(call.account.optJSONArray("wifi"), "RADIOTYPE", call.field("wifiBandType"));
            if (band == null) {
                return status("error", "No " + call.field("wifiBandType") + " band on this router.", null);
            }
            if (band.optBoolean("ENABLED", true)) {
                return status("error", "The " + band.getString("BAND") + " band is already on.", null);
            }
            band.put("ENABLED", true);
            return status("success", "The " + band.getString("BAND") + " band has been turned on.", null);
        }
        JSONObject check = find(server.data().getJSONArray("diagnosticItems"), "action-type", type);
        if (check == null) {
            return status("error", "Unknown optimization " + type, null);
        }
        JSONObject faults = call.account.optJSONObject("diagnosis");
        String category = check.getString("category");
        if (faults == null || faults.optJSONArray(category) == null || faults.getJSONArray(category).length() == 0) {
            return status("error", category + " needs no optimization.", null);
        }
        faults.put(category, new JSONArray());
        return status("success", category + " has been optimized.", null);
    }

    // ---------------------------------------------------------------- wifi_settings_api

    /**
     * wifi_settings_api: VIEW_SSID lists the bands; CHANGE_SSID and CHANGE_PASSWORD set the name or
     * password of the band with SSIDINDEX, or of every band for SSIDINDEX "2".
     */
    private static JSONObject wifiSettings(ApiServer.Call call) throws JSONException {
        JSONArray bands = call.account.optJSONArray("wifi");
        if (bands == null) {
            bands = new JSONArray();
        }
        String key = call.field("KEY");
        if (key.equals("VIEW_SSID")) {
            JSONArray data = new JSONArray();
            for (int i = 0; i < bands.length(); i++) {
                JSONObject band = bands.getJSONObject(i);
                data.put(new JSONObject().put("SSIDNAME", band.getString("SSIDNAME"))
                        .put("SSIDINDEX", band.getString("SSIDINDEX")).put("BAND", band.getString("BAND")));
            }
            return ApiServer.reply("success", "Wifi settings", data);
        }
        String field;
        String value;
        if (key.equals("CHANGE_SSID")) {
            field = "SSIDNAME";
            value = call.field("SSIDNAME");
            if (value.isEmpty() || value.length() > 32 || value.contains("&")) {
                return ApiServer.reply("error", "The SSID name must be 1 to 32 characters without \"&\".", null);
            }
        } else if (key.equals("CHANGE_PASSWORD")) {
            field = "PASSWORD";
            value = call.field("PASSWORD");
            if (value.length() < 8 || value.length() > 16 || value.contains("&")) {
                return ApiServer.reply("error", "The Wi-Fi password must be 8 to 16 characters without \"&\".", null);
            }
        } else {
            return ApiServer.reply("error", "Unknown key " + key, null);
        }
        String index = call.field("SSIDINDEX");
        JSONObject band = find(bands, "SSIDINDEX", index);
        if (band == null && !index.equals(BOTH_BANDS)) {
            return ApiServer.reply("error", "No Wi-Fi band with index " + index + ".", null);
        }
        for (int i = 0; i < bands.length(); i++) {
            if (band == null || bands.getJSONObject(i) == band) {
                bands.getJSONObject(i).put(field, value);
            }
        }
        return ApiServer.reply("success", field.equals("SSIDNAME") ? "Your Wi-Fi name has been changed to " + value + "."
                : "Your Wi-Fi password has been changed.", null);
    }

    /** The entry of list whose key equals value (ignoring case), or null. */
    private static JSONObject find(JSONArray list, String key, String value) throws JSONException {
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.getJSONObject(i).optString(key).equalsIgnoreCase(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }
}
