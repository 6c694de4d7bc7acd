/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the phone screens
 * (telephone lines, mobile offers, code barring), of the video services and of customer shifting.
 * They work on the account's "phone", "video" and "shifting" data and on the data's
 * "serviceCatalogue", "videoPricing" and "shiftingCities".
 */
package com.raltetro.stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

final class PhoneApi {

    /** The barring options of the code barring screen, by action. */
    private static final List<String> BARRINGS = Arrays.asList("BLOCKNCPID", "BLOCKIDO", "BLOCKAO", "DISCB");
    private static final List<String> LOCATIONS = Arrays.asList("Shop", "Office", "Building", "Apartment", "Plot", "Villa", "House");

    private PhoneApi() {
    }

    static void register(ApiServer server) {
        server.session("pots_numbers_api", PhoneApi::potsNumbers);
        server.session("check_eligibility_new", PhoneApi::telephoneLines);
        server.session("mobile_offer", call -> mobileOffer(server, call));
        server.session("code_barring_api", PhoneApi::codeBarring);
        server.session("customer_shifting_api_new", call -> customerShifting(server, call));
        server.session("customer_shifting_cities", call -> shiftingCities(server, call));
        server.session("video_services_api", call -> videoServices(server, call));
    }

    // ---------------------------------------------------------------- telephone lines

    /** pots_numbers_api: the account's telephone numbers as [{PHONENO}]. */
    private static JSONObject potsNumbers(ApiServer.Call call) throws JSONException {
        if (!call.field("servicetype").equals("POTS")) {
            return ApiServer.reply("error", "Unknown service type " + call.field("servicetype"), null);
        }
        JSONArray lines = lines(call.account);
        JSONArray numbers = new JSONArray();
        for (int i = 0; i < lines.length(); i++) {
            numbers.put(new JSONObject().put("PHONENO", lines.getJSONObject(i).getString("number")));
        }
        return ApiServer.reply("success", numbers.length() + " telephone number(s)", numbers);
    }

    /**
     * check_eligibility_new: CHECKFEASIBILITY gives the lines left, the lines taken (in use or
     * requested) and the old numbers that can be reactivated; ASSIGNNUMBERS files a request for new
     * lines or for reactivating old numbers.
     */
    private static JSONObject telephoneLines(ApiServer.Call call) throws JSONException {
        JSONObject phone = call.account.optJSONObject("phone");
        if (phone == null) {
            return ApiServer.reply("error", "Telephone lines are not available on this connection.", null);
        }
        int taken = linesTaken(phone);
        int remaining = Math.max(0, phone.getInt("maxLines") - taken);
        JSONArray oldNumbers = phone.getJSONArray("oldNumbers");
        switch (call.field("calltype")) {
            case "CHECKFEASIBILITY":
                return ApiServer.reply("success", "Telephone lines are available", new JSONObject()
                        .put("REMAINING", String.valueOf(remaining))
                        .put("LINESAVAILED", String.valueOf(taken))
                        .put("OLDNO", oldNumbers.length() == 0 ? "" : oldNumbers.toString()));
            case "ASSIGNNUMBERS":
                return assignNumbers(call, phone, remaining, oldNumbers);
            default:
                return ApiServer.reply("error", "Unknown call type " + call.field("calltype"), null);
        }
    }

    private static JSONObject assignNumbers(ApiServer.Call call, JSONObject phone, int remaining, JSONArray oldNumbers)
            throws JSONException {
        int lines;
        try {
            lines = Integer.parseInt(call.field("phone_lines"));
        } catch (NumberFormatException e) {
            return ApiServer.reply("error", "Please select the number of lines.", null);
        }
        if (lines < 1 || lines > remaining) {
            return ApiServer.reply("error", remaining == 0 ? "You have no telephone lines left to request."
                    : "You can request at most " + remaining + " more line(s).", null);
        }
        String numbersText = call.field("phone_number");
        List<String> numbers = numbersText.isEmpty() ? List.of() : Arrays.asList(numbersText.split("\\s*,\\s*"));
        for (String number : numbers) {
            if (ApiServer.indexOf(oldNumbers, number) < 0) {
                return ApiServer.reply("error", number + " is not one of your old numbers.", null);
            }
            if (numbers.indexOf(number) != numbers.lastIndexOf(number)) {
                return ApiServer.reply("error", number + " is listed more than once.", null);
            }
        }
        if (!numbers.isEmpty() && numbers.size() != lines) {
            return ApiServer.reply("error", "The number of lines (" + lines + ") does not match the "
                    + numbers.size() + " number(s) to reactivate.", null);
        }
        boolean cabling = call.field("cabling").equals("R");
        if (cabling && !call.field("cabling_size").matches("\\d+(\\.\\d+)?")) {
            return ApiServer.reply("error", "Please enter a valid cable size.", null);
        }
        JSONArray requests = phone.getJSONArray("requests");
        String id = "TR-" + (5001 + requests.length());
        requests.put(new JSONObject().put("id", id)
                .put("type", numbers.isEmpty() ? "Activation" : "Reactivation")
                .put("lines", lines)
                .put("numbers", new JSONArray(numbers))
                .put("teamVisit", call.field("team_visit"))
                .put("cablingSize", cabling ? call.field("cabling_size") : "")
                .put("cablingFloor", call.field("cabling_floor"))
                .put("pocNumber", call.field("poc_num"))
                .put("status", "Pending"));
        for (String number : numbers) {
            oldNumbers.remove(ApiServer.indexOf(oldNumbers, number));
        }
        return ApiServer.reply("success", "Your request for " + lines + " telephone line(s) has been received. Request ID: "
                + id + ".", null);
    }

    /** Lines in use plus lines in requests that are still pending. */
    private static int linesTaken(JSONObject phone) throws JSONException {
        int taken = phone.getJSONArray("lines").length();
        JSONArray requests = phone.getJSONArray("requests");
        for (int i = 0; i < requests.length(); i++) {
            if (requests.getJSONObject(i).getString("status").equals("Pending")) {
                taken += requests.getJSONObject(i).getInt("lines");
            }
        }
        return taken;
    }

    // ---------------------------------------------------------------- mobile offers and code barring

    /**
     * mobile_offer: GET_SUBSCRIBED_OFFERS gives [{APARTY, OFFER_NAME}] for the numbers with an offer;
     * SUBSCRIBE_OFFER puts an offer of the catalogue's MOBILE_OFFER plans on one of the numbers,
     * replacing the one it had.
     */
    private static JSONObject mobileOffer(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONArray lines = lines(call.account);
        switch (call.field("key")) {
            case "GET_SUBSCRIBED_OFFERS": {
                JSONArray offers = new JSONArray();
                for (int i = 0; i < lines.length(); i++) {
                    JSONObject line = lines.getJSONObject(i);
                    if (!line.optString("offer").isEmpty()) {
                        offers.put(new JSONObject().put("APARTY", line.getString("number")).put("OFFER_NAME", line.getString("offer")));
                    }
                }
                return ApiServer.reply("success", offers.length() + " subscribed offer(s)", offers);
            }
            case "SUBSCRIBE_OFFER": {
                JSONObject line = line(lines, call.field("phoneno"));
                if (line == null) {
                    return ApiServer.reply("error", "This number does not belong to your account.", null);
                }
                JSONObject plan = plan(server, "PHONE_SERVICES", "MOBILE_OFFER", call.field("offername"));
                if (plan == null) {
                    return ApiServer.reply("error", "Unknown mobile offer " + call.field("offername") + ".", null);
                }
                if (plan.getString("plan_value").equals(line.optString("offer"))) {
                    return ApiServer.reply("error", plan.getString("plan_name") + " is already subscribed on "
                            + line.getString("number") + ".", null);
                }
                String previous = line.optString("offer");
                line.put("offer", plan.getString("plan_value"));
                return ApiServer.reply("success", (previous.isEmpty() ? "You have subscribed " : "You have changed to ")
                        + plan.getString("plan_name") + " on " + line.getString("number") + ".", null);
            }
            default:
                return ApiServer.reply("error", "Unknown key " + call.field("key"), null);
        }
    }

    /**
     * code_barring_api: BLOCKNCPID, BLOCKIDO and BLOCKAO bar calls on one of the numbers, DISCB
     * lifts the barring, CHNGCBCOD sets the four-digit barring code (cbc).
     */
    private static JSONObject codeBarring(ApiServer.Call call) throws JSONException {
        JSONObject line = line(lines(call.account), call.field("phoneno"));
        if (line == null) {
            return ApiServer.reply("error", "This number does not belong to your account.", null);
        }
        String action = call.field("action");
        String number = line.getString("number");
        if (action.equals("CHNGCBCOD")) {
            if (!call.field("cbc").matches("\\d{4}")) {
                return ApiServer.reply("error", "The barring code must be four digits.", null);
            }
            line.put("barringCode", call.field("cbc"));
            return ApiServer.reply("success", "The barring code of " + number + " has been changed.", null);
        }
        if (!BARRINGS.contains(action)) {
            return ApiServer.reply("error", "Unknown action " + action, null);
        }
        String barring = action.equals("DISCB") ? "NONE" : action;
        if (barring.equals(line.optString("barring", "NONE"))) {
            return ApiServer.reply("error", action.equals("DISCB") ? "No barring is applied on " + number + "."
                    : "This barring is already applied on " + number + ".", null);
        }
        line.put("barring", barring);
        return ApiServer.reply("success", action.equals("DISCB") ? "Barring has been removed from " + number + "."
                : "Barring has been applied on " + number + ".", null);
    }

    private static JSONArray lines(JSONObject account) throws JSONException {
        JSONObject phone = account.optJSONObject("phone");
        return phone == null ? new JSONArray() : phone.getJSONArray("lines");
    }

    private static JSONObject line(JSONArray lines, String number) throws JSONException {
        for (int i = 0; i < lines.length(); i++) {
            if (lines.getJSONObject(i).getString("number").equals(number)) {
                return lines.getJSONObject(i);
            }
        }
        return null;
    }

    /** The minutes of the mobile offer that the line number has now, 0 without one. */
    static int offerMinutes(ApiServer server, JSONObject account, String number) throws JSONException {
        JSONObject line = line(lines(account), number);
        JSONObject plan = line == null ? null : plan(server, "PHONE_SERVICES", "MOBILE_OFFER", line.optString("offer"));
        return plan == null ? 0 : plan.getInt("minutes");
    }

    /** The plan with plan_value of the catalogue's service on the list, or null. */
    private static JSONObject plan(ApiServer server, String list, String service, String planValue) throws JSONException {
        JSONArray services = server.data().getJSONObject("serviceCatalogue").getJSONArray(list);
        for (int i = 0; i < services.length(); i++) {
            if (services.getJSONObject(i).getString("service_value").equals(service)) {
                JSONArray plans = services.getJSONObject(i).getJSONArray("service_plans");
                for (int j = 0; j < plans.length(); j++) {
                    if (plans.getJSONObject(j).getString("plan_value").equals(planValue)) {
                        return plans.getJSONObject(j);
                    }
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- customer shifting

    /** customer_shifting_cities (getCitiesData): the cities that shifting serves, as [{city_value}]. */
    private static JSONObject shiftingCities(ApiServer server, ApiServer.Call call) throws JSONException {
        if (!call.field("action").equals("getCitiesData")) {
            return ApiServer.reply("error", "Unknown action " + call.field("action"), null);
        }
        JSONArray cities = server.data().getJSONArray("shiftingCities");
        JSONArray out = new JSONArray();
        for (int i = 0; i < cities.length(); i++) {
            out.put(new JSONObject().put("city_value", cities.getJSONObject(i).getString("city_value")));
        }
        return ApiServer.reply("success", out.length() + " cities", out);
    }

    /**
     * customer_shifting_api_new: getSurveyStatus succeeds while a shifting request waits for its
     * survey; CustomerAddress, getAreaList and getSubAreaList give the current address and the
     * areas; submitShifting files a request to move the connection.
     */
    private static JSONObject customerShifting(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONArray requests = call.account.getJSONObject("shifting").getJSONArray("requests");
        switch (call.field("calltype")) {
            case "getSurveyStatus":
                for (int i = 0; i < requests.length(); i++) {
                    if (requests.getJSONObject(i).getString("status").equals("Survey Open")) {
                        return ApiServer.reply("success", "A survey is open for shifting request "
                                + requests.getJSONObject(i).getString("id") + ".", null);
                    }
                }
                return ApiServer.reply("error", "No survey is open.", null);
            case "CustomerAddress":
                return ApiServer.reply("success", "Address", new JSONObject().put("FULL_ADDRESS", call.account.optString("address")));
            case "getAreaList": {
                JSONObject city = city(server, call.field("city"));
                if (city == null) {
                    return ApiServer.reply("error", "Shifting is not available in " + call.field("city") + ".", null);
                }
                JSONArray areas = new JSONArray();
                for (int i = 0; i < city.getJSONArray("areas").length(); i++) {
                    areas.put(new JSONObject().put("AREA_NAME", city.getJSONArray("areas").getJSONObject(i).getString("AREA_NAME")));
                }
                return ApiServer.reply("success", areas.length() + " areas", areas);
            }
            case "getSubAreaList": {
                JSONObject area = area(city(server, call.field("city")), call.field("area"));
                if (area == null) {
                    return ApiServer.reply("error", "No sub areas for " + call.field("area") + ".", null);
                }
                return ApiServer.reply("success", "Sub areas", new JSONArray().put(area));
            }
            case "submitShifting":
                return submitShifting(server, call, requests);
            default:
                return ApiServer.reply("error", "Unknown call type " + call.field("calltype"), null);
        }
    }

    private static JSONObject submitShifting(ApiServer server, ApiServer.Call call, JSONArray requests) throws JSONException {
        for (int i = 0; i < requests.length(); i++) {
            if (requests.getJSONObject(i).getString("status").equals("Survey Open")) {
                return ApiServer.reply("error", "A shifting request is already in progress.", null);
            }
        }
        JSONObject area = area(city(server, call.field("city")), call.field("area"));
        if (area == null || !hasSubArea(area, call.field("subarea"))) {
            return ApiServer.reply("error", "Please select a city, area and sub area that we serve.", null);
        }
        if (!LOCATIONS.contains(call.field("location")) || call.field("houseno").isEmpty()) {
            return ApiServer.reply("error", "Please enter the complete new address.", null);
        }
        String id = "SH-" + (7001 + requests.length());
        requests.put(new JSONObject().put("id", id)
                .put("city", call.field("city")).put("area", call.field("area")).put("subarea", call.field("subarea"))
                .put("location", call.field("location")).put("houseno", call.field("houseno"))
                .put("street", call.field("street")).put("fulladdress", call.field("fulladdress"))
                .put("status", "Survey Open"));
        return ApiServer.reply("success", "Your shifting request " + id + " has been received. Our team will visit the new address for a survey.", null);
    }

    private static JSONObject city(ApiServer server, String name) throws JSONException {
        JSONArray cities = server.data().getJSONArray("shiftingCities");
        for (int i = 0; i < cities.length(); i++) {
            if (cities.getJSONObject(i).getString("city_value").equals(name)) {
                return cities.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject area(JSONObject city, String name) throws JSONException {
        for (int i = 0; city != null && i < city.getJSONArray("areas").length(); i++) {
            if (city.getJSONArray("areas").getJSONObject(i).getString("AREA_NAME").equals(name)) {
                return city.getJSONArray("areas").getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean hasSubArea(JSONObject area, String name) throws JSONException {
        for (int i = 0; i < area.getJSONArray("subareas").length(); i++) {
            if (area.getJSONArray("subareas").getJSONObject(i).getString("SUBAREA_NAME").equals(name)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- video services

    /**
     * video_services_api: checkUser gives the boxes (TV connections) the account has for a service;
     * getBill prices new boxes from the data's videoPricing; assignService files the request and
     * the account then holds the new total.
     */
    private static JSONObject videoServices(ApiServer server, ApiServer.Call call) throws JSONException {
        String service = call.field("service");
        JSONObject pricing = server.data().getJSONObject("videoPricing").optJSONObject(service);
        if (pricing == null) {
            return ApiServer.reply("error", service + " is not offered on this connection.", null);
        }
        JSONObject video = call.account.getJSONObject("video");
        JSONObject boxes = video.getJSONObject("boxes");
        boolean internet = hasInternet(call.account);
        switch (call.field("action")) {
            case "checkUser": {
                JSONObject data = new JSONObject().put("BoxesAssigned", String.valueOf(boxes.optInt(service)));
                if (service.equals("BASIC-CABLE-TV")) {
                    boolean rfOnt = !video.optBoolean("rfOntReady");
                    data.put("RFOntRequired", String.valueOf(rfOnt));
                    if (rfOnt) {
                        data.put("comments", "Cable TV needs an RF ONT. Our team will replace your ONT when the connection is installed.");
                    }
                } else {
                    data.put("InternetAvailed", String.valueOf(internet));
                    if (!internet) {
                        data.put("comments", "Joybox streams over the internet. An internet connection will be added with it.");
                    }
                }
                return ApiServer.reply("success", "Connection details", data);
            }
            case "getBill": {
                int quantity = quantity(call.field("quantity"));
                if (quantity < 1) {
                    return ApiServer.reply("error", "Please select the number of boxes.", null);
                }
                if (service.equals("BASIC-CABLE-TV")) {
                    return ApiServer.reply("success", "Bill", bill(null, pricing, quantity));
                }
                return ApiServer.reply("success", "Bill", new JSONArray()
                        .put(bill("Full Payment", pricing, quantity)).put(bill("Installment", pricing, quantity)));
            }
            case "assignService": {
                int total = quantity(call.field("quantity"));
                int added = total - boxes.optInt(service);
                if (added < 1) {
                    return ApiServer.reply("error", "Please select the number of boxes.", null);
                }
                if (!call.field("pocNumber").matches("03\\d{9}") || call.field("pocName").isEmpty()) {
                    return ApiServer.reply("error", "Please give a contact person and number.", null);
                }
                JSONArray requests = video.getJSONArray("requests");
                String id = "TV-" + (3001 + requests.length());
                requests.put(new JSONObject().put("id", id).put("service", service).put("planname", call.field("planname"))
                        .put("quantity", added).put("cabling", call.field("cabling")).put("cablingsize", call.field("cablingsize"))
                        .put("cabduct", call.field("cabduct")).put("ladder", call.field("ladder"))
                        .put("installments", call.field("hardwareoninstallment").equals("true"))
                        .put("pocName", call.field("pocName")).put("pocNumber", call.field("pocNumber")));
                boxes.put(service, total);
                return ApiServer.reply("success", "Your request " + id + " for " + added + " more " + (service.equals("BASIC-CABLE-TV")
                        ? "TV connection(s)" : "box(es)") + " has been received.", null);
            }
            default:
                return ApiServer.reply("error", "Unknown action " + call.field("action"), null);
        }
    }

    /**
     * One bill: {grand_total, breakdown[{item, amount}]}, with billType when given. The monthly
     * cable charge, or the box price paid at once or over the installments, plus the installation
     * charge per box.
     */
    private static JSONObject bill(String billType, JSONObject pricing, int quantity) throws JSONException {
        JSONArray breakdown = new JSONArray();
        int total;
        if (billType == null) {
            int monthly = pricing.getInt("monthly") * quantity;
            breakdown.put(row("Monthly charges (" + quantity + " x Rs. " + pricing.getInt("monthly") + ")", monthly));
            total = monthly;
        } else if (billType.equals("Full Payment")) {
            int price = pricing.getInt("box") * quantity;
            breakdown.put(row("Box price (" + quantity + " x Rs. " + pricing.getInt("box") + ")", price));
            total = price;
        } else {
            int months = pricing.getInt("installments");
            int monthly = (pricing.getInt("box") + pricing.getInt("installmentMarkup")) / months * quantity;
            breakdown.put(row("First installment (1 of " + months + ")", monthly)
                    .put("comments", "The remaining installments are added to your next bills."));
            total = monthly;
        }
        int installation = pricing.getInt("installation") * quantity;
        breakdown.put(row("Installation", installation));
        total += installation;
        JSONObject bill = new JSONObject().put("grand_total", "Rs. " + total).put("breakdown", breakdown);
        return billType == null ? bill : bill.put("billType", billType);
    }

    private static JSONObject row(String item, int amount) throws JSONException {
        return new JSONObject().put("item", item).put("amount", "Rs. " + amount);
    }

    private static int quantity(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean hasInternet(JSONObject account) throws JSONException {
        JSONArray services = account.optJSONArray("services");
        for (int i = 0; services != null && i < services.length(); i++) {
            if (services.getJSONObject(i).getString("SERVICETYPE").equals("INTERNET")) {
                return true;
            }
        }
        return false;
    }
}
