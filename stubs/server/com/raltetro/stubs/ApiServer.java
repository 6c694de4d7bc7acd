/*
 * Stand-in for the app's API server. It listens on 127.0.0.1:18089, the host and port that the
 * app's URL strings (api_path_es, api_path_creatives, api_path_new, logs_api_path, ...) name, and
 * answers each endpoint by the last segment of the path (the app's endpoint strings are their own
 * names). Requests are form posts (Volley StringRequest) or, for the logs, a JSON body; replies are
 * {responsetype, message, data} in the shapes the app parses.
 *
 * Its data (stubs/data.json, read relative to the working directory) is kept in memory and changed
 * by the calls; every start() begins again from the file. login_api opens a session; the endpoints
 * registered as in-session answer "Invalid Credentials" unless the call carries the user id,
 * session id and token of an open session.
 */
package com.raltetro.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18089;
    static final String DATA_FILE = "stubs/data.json";
    static final String INVALID_CREDENTIALS = "Invalid Credentials";
    /** Where the running server is registered, so that a second class loader can stop it. */
    private static final String MBEAN_NAME = "com.raltetro.stubs:type=ApiServer";

    /** Log endpoints that are called before a session exists (or while it is being closed). */
    private static final String[] OPEN_LOGS = {"login_logs", "logout_logs", "forgot_password_api_logs", "forgot_userid_api_logs"};
    private static final String[] SESSION_LOGS = {"complaints_logs", "customer_shifting_logs", "feedback_logs",
            "network_optimization_logs", "notification_setting_logs", "password_change_logs", "profile_change_logs",
            "referrer_verification_logs", "request_telephone_logs", "safe_web_logs_api", "search_logs",
            "service_subs_logs", "ssid_name_change_logs", "support_logs", "ticket_closing_logs"};
    /** The id a support log gets back, by the log's action. */
    private static final Map<String, String> SUPPORT_LOG_IDS = Map.of(
            "INSERT_SUPPORT_OPENING_LOG", "supportOpeningLogId",
            "INSERT_SUPPORT_CATEGORY_LOG", "supportCategoryLogId",
            "INSERT_SUPPORT_TIER_LOG", "supportTierLogId",
            "INSERT_SOLUTION_LOG", "solutionLogId");

    /**
     * One endpoint: takes the call, returns the reply: a JSONObject, or, for the older API, a bare
     * JSONArray or a String (sent as a quoted JSON string); a Path sends that file as it is.
     */
    interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** A request: endpoint name, its fields (form fields or JSON body) and, in a session, the account. */
    static final class Call {
        final String name;
        final JSONObject fields;
        JSONObject account;

        Call(String name, JSONObject fields) {
            this.name = name;
            this.fields = fields;
        }

        String field(String key) {
            return fields.optString(key, "").trim();
        }
    }

    /** A reply that is not JSON: a web page or a file, with its content type. */
    static final class Page {
        final String type;
        final byte[] body;

        Page(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        static Page html(String html) {
            return new Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An endpoint that a web view or a download opens: takes the call, returns the page or file. */
    interface PageEndpoint {
        Page handle(Call call) throws Exception;
    }

    private static ApiServer running;

    private final Map<String, Endpoint> openEndpoints = new HashMap<>();
    private final Map<String, Endpoint> sessionEndpoints = new HashMap<>();
    private final Map<String, PageEndpoint> pageEndpoints = new HashMap<>();
    private HttpServer http;
    private JSONObject data;
    /** Open sessions by token: {userId, sessionId, deviceId}. */
    private final Map<String, JSONObject> sessions = new HashMap<>();
    /** Every log record received, by log endpoint name. */
    private final Map<String, JSONArray> logs = new HashMap<>();
    private int nextLogId;

    private ApiServer() {
        openEndpoints.put("app_updates", this::appUpdates);
        openEndpoints.put("login_api", this::login);
        openEndpoints.put("forgot_password_api", this::forgotPassword);
        openEndpoints.put("forgot_user_id", this::forgotUserId);
        sessionEndpoints.put("expire_token", this::expireToken);
        sessionEndpoints.put("landing_data", this::landingData);
        sessionEndpoints.put("player_id", this::playerId);
        sessionEndpoints.put("search_api", this::search);
        for (String name : OPEN_LOGS) {
            openEndpoints.put(name, this::saveLog);
        }
        for (String name : SESSION_LOGS) {
            sessionEndpoints.put(name, this::saveLog);
        }
        DashboardApi.register(this);
        ServicesApi.register(this);
        PhoneApi.register(this);
        BillingApi.register(this);
        SupportApi.register(this);
        ReportsApi.register(this);
        NetworkApi.register(this);
        ProfileApi.register(this);
        WidgetApi.register(this);
    }

    /** Adds an endpoint that needs no session. */
    void open(String name, Endpoint endpoint) {
        openEndpoints.put(name, endpoint);
    }

    /**
     * Adds an endpoint that answers only within an open session (call.account is its account), and
     * returns the one it replaces (an endpoint that two areas answer), or null.
     */
    Endpoint session(String name, Endpoint endpoint) {
        return sessionEndpoints.put(name, endpoint);
    }

    /**
     * Adds an endpoint that answers a page or a file instead of JSON (a web view's link or form
     * post, a download). It is found by the last segment of the path, or by the folder a file is
     * in (call.name is then the file's name); the query's fields join the form's. It checks the
     * session itself where it needs one.
     */
    void page(String name, PageEndpoint endpoint) {
        pageEndpoints.put(name, endpoint);
    }

    /**
     * Starts the server, or, when it already runs in this class loader, gives it a fresh copy of
     * the data (the logs are dropped too; open sessions stay, so a reply still on its way from an
     * earlier test does not end the next test's session). A server started by another class loader (a
     * second Robolectric sandbox) is stopped first, through the platform MBean server.
     */
    public static synchronized ApiServer start() {
        try {
            if (running != null) {
                running.load();
                return running;
            }
            MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName(MBEAN_NAME);
            if (mbeans.isRegistered(name)) {
                mbeans.invoke(name, "run", null, null);
            }
            ApiServer server = new ApiServer();
            server.load();
            server.http = bind();
            server.http.createContext("/", server::serve);
            server.http.start();
            mbeans.registerMBean(new StandardMBean((Runnable) server::stop, Runnable.class), name);
            running = server;
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot start the stand-in API server", e);
        }
    }

    /**
     * The port is fixed by the app's URL strings, so a second test run on this machine waits for
     * the first to end (at most four minutes).
     */
    private static HttpServer bind() throws IOException, InterruptedException {
        long deadline = System.currentTimeMillis() + 240_000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
            } catch (java.net.BindException busy) {
                if (System.currentTimeMillis() > deadline) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    public void stop() {
        synchronized (ApiServer.class) {
            if (http == null) {
                return;
            }
            http.stop(0);
            http = null;
            try {
                ManagementFactory.getPlatformMBeanServer().unregisterMBean(new ObjectName(MBEAN_NAME));
            } catch (Exception ignored) {
                // Already unregistered.
            }
            if (running == this) {
                running = null;
            }
        }
    }

    /** Closes every open session, as when they expire on the server. */
    public synchronized void dropSessions() {
        sessions.clear();
    }

    /** The live data, for a test that needs to change it (for example the app version info). */
    public synchronized JSONObject data() {
        return data;
    }

    /** The log records received on one log endpoint, oldest first. */
    public synchronized JSONArray logs(String endpoint) {
        return logs.computeIfAbsent(endpoint, k -> new JSONArray());
    }

    private synchronized void load() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        logs.clear();
        nextLogId = 1000;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String folder = path.substring(0, path.lastIndexOf('/') + 1).replaceAll(".*/([^/]*)/$", "$1");
            PageEndpoint pageEndpoint = pageEndpoints.getOrDefault(name, pageEndpoints.get(folder));
            if (pageEndpoint != null) {
                JSONObject fields = parseForm(body);
                JSONObject query = parseForm(exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery());
                for (java.util.Iterator<String> keys = query.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fields.put(key, query.get(key));
                }
                Page page;
                synchronized (this) {
                    page = pageEndpoint.handle(new Call(name, fields));
                }
                exchange.getResponseHeaders().set("Content-Type", page.type);
                exchange.sendResponseHeaders(200, page.body.length);
                exchange.getResponseBody().write(page.body);
                exchange.close();
                return;
            }
            JSONObject fields = type != null && type.contains("json") ? new JSONObject(body) : parseForm(body);
            reply = dispatch(new Call(name, fields));
            if (reply == null) {
                status = 404;
                reply = reply("error", "Unknown endpoint " + path, null);
            }
        } catch (Exception e) {
            status = 500;
            reply = new JSONObject();
            try {
                reply = reply("error", "Server error: " + e, null);
            } catch (JSONException ignored) {
                // The empty object is sent.
            }
        }
        byte[] bytes = reply instanceof java.nio.file.Path ? Files.readAllBytes((java.nio.file.Path) reply)
                : (reply instanceof String ? JSONObject.quote((String) reply) : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof java.nio.file.Path
                ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized Object dispatch(Call call) throws Exception {
        Endpoint endpoint = openEndpoints.get(call.name);
        if (endpoint != null) {
            return endpoint.handle(call);
        }
        endpoint = sessionEndpoints.get(call.name);
        if (endpoint == null) {
            return null;
        }
        call.account = sessionAccount(call.fields);
        if (call.account == null) {
            return reply("error", INVALID_CREDENTIALS, null);
        }
        return endpoint.handle(call);
    }

    private static JSONObject parseForm(String body) throws JSONException {
        JSONObject fields = new JSONObject();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The list under key (created empty when there is none). */
    static JSONArray list(JSONObject parent, String key) throws JSONException {
        if (parent.optJSONArray(key) == null) {
            parent.put(key, new JSONArray());
        }
        return parent.getJSONArray(key);
    }

    /** The position of value in values, compared as text, or -1. */
    static int indexOf(JSONArray values, String value) throws JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (values.get(i).toString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    static JSONObject reply(String responseType, String message, Object data) throws JSONException {
        JSONObject reply = new JSONObject().put("responsetype", responseType).put("message", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    // ---------------------------------------------------------------- accounts and sessions

    JSONObject account(String userId) throws JSONException {
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("userId").equalsIgnoreCase(userId.trim())) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    /** The account of the open session that the call's user id, session id and token name, or null. */
    JSONObject sessionAccount(JSONObject fields) throws JSONException {
        String userId = first(fields, "userid", "username", "userId", "USERID");
        String sessionId = first(fields, "sessionid", "sessionId");
        JSONObject session = sessions.get(fields.optString("token", "").trim());
        if (session == null || !session.getString("userId").equalsIgnoreCase(userId)
                || !session.getString("sessionId").equals(sessionId)) {
            return null;
        }
        return account(userId);
    }

    private static String first(JSONObject fields, String... keys) {
        for (String key : keys) {
            if (fields.has(key)) {
                return fields.optString(key, "").trim();
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- endpoints

    /** app_updates: compares currentAppVersion with the app's latest and minimum versions in the data. */
    private JSONObject appUpdates(Call call) throws JSONException {
        JSONArray apps = data.getJSONArray("appUpdates");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            if (app.getString("app").equals(call.field("app")) && app.getString("platform").equals(call.field("platform"))) {
                String current = call.field("currentAppVersion");
                String type = compareVersions(current, app.getString("minimumVersion")) < 0 ? "forced"
                        : compareVersions(current, app.getString("latestVersion")) < 0 ? "scheduled" : "none";
                String message = app.getString(type.equals("forced") ? "forcedMessage"
                        : type.equals("scheduled") ? "scheduledMessage" : "upToDateMessage");
                return reply("success", message, new JSONObject().put("updateType", type)
                        .put("latestVersion", app.getString("latestVersion")));
            }
        }
        return reply("error", "No version information for this app", null);
    }

    /** Compares dotted version numbers part by part ("1.10" is after "1.9"); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = versionPart(x, i) - versionPart(y, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** login_api: checks the user id (or email) and password, opens a session under the app's sessionid. */
    private JSONObject login(Call call) throws JSONException {
        String username = call.field("username");
        String sessionId = call.field("sessionid");
        JSONObject account = account(username);
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; account == null && i < accounts.length(); i++) {
            String email = accounts.getJSONObject(i).optString("email");
            if (!email.isEmpty() && email.equalsIgnoreCase(username)) {
                account = accounts.getJSONObject(i);
            }
        }
        if (account == null || !account.getString("password").equals(call.field("password"))) {
            return reply("error", "Incorrect User ID or password. Please try again.", null);
        }
        if (sessionId.isEmpty()) {
            return reply("error", "Session id is missing", null);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, new JSONObject().put("userId", account.getString("userId"))
                .put("sessionId", sessionId).put("deviceId", call.field("deviceid")));
        return reply("success", "Login successful", new JSONObject()
                .put("Userid", account.getString("userId"))
                .put("Token", token)
                .put("UserType", new JSONObject().put("TYPE", account.getString("userType")))
                .put("Data Trend", account.optBoolean("dataTrend")));
    }

    /** expire_token: closes the session; the app goes on to the login screen whatever the reply. */
    private JSONObject expireToken(Call call) throws JSONException {
        sessions.remove(call.field("token"));
        return reply("success", "Session expired", null);
    }

    /** landing_data: the positional array built from the session's account. */
    private JSONObject landingData(Call call) throws JSONException {
        return reply("success", "Landing data", LandingData.build(call.account,
                data.getJSONObject("serviceCatalogue"), data.getJSONArray("notificationCategories")));
    }

    /** player_id: SAVE_PLAYER_ID adds the push player id to the account, EXPIRE_PLAYER_ID removes it. */
    private JSONObject playerId(Call call) throws JSONException {
        String playerId = call.field("playerid");
        JSONArray ids = call.account.optJSONArray("playerIds");
        JSONArray kept = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (!ids.getString(i).equals(playerId)) {
                kept.put(ids.getString(i));
            }
        }
        switch (call.field("key")) {
            case "SAVE_PLAYER_ID":
                if (playerId.isEmpty()) {
                    return reply("error", "Player id is missing", null);
                }
                call.account.put("playerIds", kept.put(playerId));
                return reply("success", "Player id saved", null);
            case "EXPIRE_PLAYER_ID":
                call.account.put("playerIds", kept);
                return reply("success", "Player id expired", null);
            default:
                return reply("error", "Unknown key " + call.field("key"), null);
        }
    }

    /** forgot_password_api: a reset link goes to the email of the user id, when it has one. */
    private JSONObject forgotPassword(Call call) throws JSONException {
        JSONObject account = account(call.field("userid"));
        if (account == null) {
            return reply("error", "No account exists with this User ID.", null);
        }
        String email = account.optString("email");
        if (email.isEmpty()) {
            return reply("error", "No email address is registered with this User ID. Please contact customer support.", null);
        }
        return reply("success", "A password reset link has been sent to your registered email address " + mask(email) + ".", null);
    }

    /** forgot_user_id: the user ids registered with the email are sent to it. */
    private JSONObject forgotUserId(Call call) throws JSONException {
        String email = call.field("EMAIL");
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; !email.isEmpty() && i < accounts.length(); i++) {
            String registered = accounts.getJSONObject(i).optString("email");
            if (registered.equalsIgnoreCase(email)) {
                return reply("success", "Your User ID has been sent to " + registered + ".", null);
            }
        }
        return reply("error", "This email address is not registered with any account.", null);
    }

    private static String mask(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "*".repeat(at - 1) + email.substring(at);
    }

    /** search_api: GET_SEARCH_ITEMS gives the search catalogue of the data; ProfileApi answers the recent searches. */
    private JSONObject search(Call call) throws JSONException {
        if (call.field("action").equals("GET_SEARCH_ITEMS")) {
            return reply("success", "Search items", data.getJSONArray("searchItems"));
        }
        return ProfileApi.searchHistory(this, call);
    }

    /**
     * Every log endpoint: keeps the record and answers with the id the app reads back (loginId for a
     * successful login, searchId for a search, the support log ids by action). A search log that
     * carries its searchId updates that record.
     */
    private JSONObject saveLog(Call call) throws JSONException {
        JSONArray records = logs.computeIfAbsent(call.name, k -> new JSONArray());
        JSONObject reply = new JSONObject();
        if (call.name.equals("search_logs") && call.fields.has("searchId")) {
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                if (record.getString("id").equals(call.field("searchId"))) {
                    for (java.util.Iterator<String> keys = call.fields.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        record.put(key, call.fields.get(key));
                    }
                    return reply("success", "Log updated", reply.put("searchId", record.getString("id")));
                }
            }
        }
        String id = String.valueOf(nextLogId++);
        records.put(new JSONObject(call.fields.toString()).put("id", id).put("receivedAt", System.currentTimeMillis()));
        if (call.name.equals("login_logs") && call.field("apiResponse").equals("success")) {
            reply.put("loginId", id);
        } else if (call.name.equals("search_logs")) {
            reply.put("searchId", id);
        } else if (call.name.equals("support_logs") && SUPPORT_LOG_IDS.containsKey(call.field("action"))) {
            reply.put(SUPPORT_LOG_IDS.get(call.field("action")), id);
        }
        return reply("success", "Log saved", reply);
    }
}
