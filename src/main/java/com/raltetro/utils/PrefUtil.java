/*
 * Typed static accessors over the app's default SharedPreferences file, one string key constant
 * per stored value. Each public getter or setter delegates to one of three private put/get
 * overload pairs for boolean, String or int, and these fetch the preferences through getPrefs
 * using MyApplication's context, so that context must exist before any call. Writes go through
 * apply, so a later read in the same process sees the new value at once while the disk write
 * finishes in the background. List-like strings default to "[]", most other strings to "", and
 * clearAll drops every key at once.
 */
package com.raltetro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.raltetro.app.MyApplication;

public class PrefUtil {

    /**
     * Each key string equals its constant name; changing a string would make its getter miss
     * values already saved under the old key and return the default instead.
     */
    private static final String APP_VERSION = "APP_VERSION";
    private static final String ANDROID_ID = "ANDROID_ID";
    /**
     * Unlike the other constants this is a value, not a key; getPlatform returns it directly and
     * it is never written to preferences.
     */
    private static final String PLATFORM = "RalteTro Android";
    private static final String IS_LOGGED_IN = "IS_LOGGED_IN";
    private static final String TOUCH_ID = "TOUCH_ID";
    private static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    private static final String SERIAL_NUMBER = "SERIAL_NUMBER";
    private static final String MESSAGE_OF_WIDGET = "MESSAGE_OF_WIDGET";
    private static final String USER_CITY = "USER_CITY";
    private static final String NETWORK_MANAGEMENT_ELIGIBILITY = "NETWORK_MANAGEMENT_ELIGIBILITY";
    private static final String PUSH_NOTIFICATIONS = "PUSH_NOTIFICATIONS";
    private static final String WIFI_NOTIFICATIONS = "WIFI_NOTIFICATIONS";
    private static final String NOTIFICATION_CATEGORIES = "NOTIFICATION_CATEGORIES";
    private static final String NEW_NOTIFICATION_COUNT = "NEW_NOTIFICATION_COUNT";
    private static final String SEARCH_DATA = "SEARCH_DATA";
    private static final String DEVICE_NAME = "DEVICE_NAME";
    private static final String LANDING_DATA = "LANDING_DATA";
    private static final String NTL_NO = "NTL_NO";
    private static final String SELECTED_SERVICE_DETAILS = "SELECTED_SERVICE_DETAILS";
    private static final String WIFI_SETTINGS_DATA = "WIFI_SETTINGS_DATA";
    private static final String POC_NAME = "POC_NAME";
    private static final String POC_CONTACT = "POC_CONTACT";
    private static final String SUPPORT_DATA = "SUPPORT_DATA";
    private static final String COMPLAINTS_DATA = "COMPLAINTS_DATA";
    private static final String STATUS_OF_OPTIMIZATION = "STATUS_OF_OPTIMIZATION";
    private static final String STATUS_OF_OPTIMIZATION_DASHBOARD = "STATUS_OF_OPTIMIZATION_DASHBOARD";
    private static final String OPTIMIZE_PROCEED = "OPTIMIZE_PROCEED";
    private static final String OPTIMIZE_ACTIONS = "OPTIMIZE_ACTIONS";
    private static final String SMART_DIAGNOSTIC_ITEMS = "SMART_DIAGNOSTIC_ITEMS";
    private static final String PLAYER_ID = "PLAYER_ID";
    private static final String CONNECTED_DEVICES_DATA = "CONNECTED_DEVICES_DATA";
    private static final String GATE_WAY_MAC = "GATE_WAY_MAC";
    private static final String LOGIN_ID = "LOGIN_ID";
    private static final String USER_ID = "USER_ID";
    private static final String SESSION_ID = "SESSION_ID";
    private static final String TOKEN = "TOKEN";
    private static final String USER_TYPE = "USER_TYPE";
    private static final String EXPIRE_SESSION = "EXPIRE_SESSION";
    private static final String FUP_UNLIMITED = "FUP_UNLIMITED";
    private static final String PACKAGE_CHANGE_ELIGIBILITY = "PACKAGE_CHANGE_ELIGIBILITY";
    private static final String UNLIMITED_BUNDLE_SERVICE = "UNLIMITED_BUNDLE_SERVICE";
    private static final String UNLIMITED_BUNDLE_PLAN = "UNLIMITED_BUNDLE_PLAN";
    private static final String BACKUP_USER_ID = "BACKUP_USER_ID";
    private static final String INTERNET_SERVICES = "INTERNET_SERVICES";
    private static final String BACKUP_INTERNET_SERVICES = "BACKUP_INTERNET_SERVICES";
    private static final String PHONE_SERVICES = "PHONE_SERVICES";
    private static final String BACKUP_PHONE_SERVICES = "BACKUP_PHONE_SERVICES";
    private static final String VIDEO_SERVICES = "VIDEO_SERVICES";
    private static final String BACKUP_VIDEO_SERVICES = "BACKUP_VIDEO_SERVICES";
    private static final String OTHER_SERVICES = "OTHER_SERVICES";
    private static final String BACKUP_OTHER_SERVICES = "BACKUP_OTHER_SERVICES";
    private static final String RECOMMENDED_SERVICES = "RECOMMENDED_SERVICES";
    private static final String BACKUP_RECOMMENDED_SERVICES = "BACKUP_RECOMMENDED_SERVICES";
    private static final String INTERNET_PLAN = "INTERNET_PLAN";
    private static final String INTERNET_PLAN_BANDWIDTH = "INTERNET_PLAN_BANDWIDTH";
    private static final String USER_MAIN_TYPE = "USER_MAIN_TYPE";
    private static final String ACTIVE_TAB_CONNECTED_DEVICES = "ACTIVE_TAB_CONNECTED_DEVICES";
    private static final String ACTIVE_TAB_INTERNET = "ACTIVE_TAB_INTERNET";
    private static final String NOTIFICATION_PERMISSION = "NOTIFICATION_PERMISSION";

    /**
     * All state lives in SharedPreferences and every member is static, so instances carry nothing.
     */
    public PrefUtil() {
    }

    /**
     * Returns -1 when nothing is stored, so an unset value differs from any non-negative tab
     * index; the connected-devices tab below defaults to 0 instead.
     */
    public static int getActiveTabInternet() {
        return get(ACTIVE_TAB_INTERNET, -1);
    }

    public static void setActiveTabConnectedDevices(int tab) {
        put(ACTIVE_TAB_CONNECTED_DEVICES, tab);
    }

    public static int getActiveTabConnectedDevices() {
        return get(ACTIVE_TAB_CONNECTED_DEVICES, 0);
    }

    /**
     * Contact and name use separate keys; each reads "" until its own setter runs, and neither
     * setter touches the other.
     */
    public static String getPocContact() {
        return get(POC_CONTACT, "");
    }

    public static void setPocContact(String data) {
        put(POC_CONTACT, data);
    }

    public static String getPocName() {
        return get(POC_NAME, "");
    }

    public static void setPocName(String data) {
        put(POC_NAME, data);
    }

    public static String getPlatform() {
        return PLATFORM;
    }

    public static void setSerialNumber(String data) {
        put(SERIAL_NUMBER, data);
    }

    public static String getSerialNumber() {
        return get(SERIAL_NUMBER, "");
    }

    /**
     * Separate key from STATUS_OF_OPTIMIZATION, so writing the dashboard status leaves the other
     * status unchanged.
     */
    public static void setStatusOfOptimizationDashboard(String status) {
        put(STATUS_OF_OPTIMIZATION_DASHBOARD, status);
    }

    public static String getStatusOfOptimizationDashboard() {
        // Reads "start" until a status is stored, and again after clearAll.
        return get(STATUS_OF_OPTIMIZATION_DASHBOARD, "start");
    }

    /**
     * Kept as one opaque string that defaults to "", unlike the complaints cache below, whose
     * default is "[]".
     */
    public static void setSupportData(String data) {
        put(SUPPORT_DATA, data);
    }

    public static String getSupportData() {
        return get(SUPPORT_DATA, "");
    }

    public static void setComplaintsData(String data) {
        put(COMPLAINTS_DATA, data);
    }

    /**
     * The cached complaints list as a JSON array string, as the complaint history last returned
     * it; "[]" before that.
     */
    public static String getComplaintsData() {
        return get(COMPLAINTS_DATA, "[]");
    }

    public static void setStatusOfOptimization(String status) {
        put(STATUS_OF_OPTIMIZATION, status);
    }

    /**
     * Shares the "start" default with the dashboard status but is read and written independently
     * of it.
     */
    public static String getStatusOfOptimization() {
        return get(STATUS_OF_OPTIMIZATION, "start");
    }

    public static void setMessageOfWidget(String message) {
        put(MESSAGE_OF_WIDGET, message);
    }

    public static String getMessageOfWidget() {
        return get(MESSAGE_OF_WIDGET, "");
    }

    /**
     * Opaque string; "" when never set.
     */
    public static void setOptimizeActions(String actions) {
        put(OPTIMIZE_ACTIONS, actions);
    }

    public static String getOptimizeActions() {
        return get(OPTIMIZE_ACTIONS, "");
    }

    /**
     * The Boolean argument unboxes into put(String, boolean), so passing null throws
     * NullPointerException; the same holds for every Boolean setter in this class.
     */
    public static void setToOptimize(Boolean data) {
        put(OPTIMIZE_PROCEED, data);
    }

    /**
     * False until set, so proceeding needs an explicit setToOptimize(true).
     */
    public static Boolean getToOptimize() {
        return get(OPTIMIZE_PROCEED, false);
    }

    public static void setUserID(String data) {
        put(USER_ID, data);
    }

    public static String getUserID() {
        return get(USER_ID, "");
    }

    /**
     * The backup ID is its own key; nothing here copies USER_ID into it or restores from it, so
     * callers must do both writes themselves.
     */
    public static void setBackupUserID(String data) {
        put(BACKUP_USER_ID, data);
    }

    public static String getBackupUserID() {
        return get(BACKUP_USER_ID, "");
    }

    /**
     * Each service category has a main key and a BACKUP_ key, both defaulting to "[]", the text of
     * an empty array, so a parser sees no entries rather than empty text. Every setter writes only
     * its own key.
     */
    public static void setInternetServices(String data) {
        put(INTERNET_SERVICES, data);
    }

    public static String getInternetServices() {
        return get(INTERNET_SERVICES, "[]");
    }

    public static void setBackupInternetServices(String data) {
        put(BACKUP_INTERNET_SERVICES, data);
    }

    public static String getBackupInternetServices() {
        return get(BACKUP_INTERNET_SERVICES, "[]");
    }

    public static void setPhoneServices(String data) {
        put(PHONE_SERVICES, data);
    }

    public static String getPhoneServices() {
        return get(PHONE_SERVICES, "[]");
    }

    public static void setBackupPhoneServices(String data) {
        put(BACKUP_PHONE_SERVICES, data);
    }

    public static String getBackupPhoneServices() {
        return get(BACKUP_PHONE_SERVICES, "[]");
    }

    public static void setVideoServices(String data) {
        put(VIDEO_SERVICES, data);
    }

    public static String getVideoServices() {
        return get(VIDEO_SERVICES, "[]");
    }

    public static void setBackupVideoServices(String data) {
        put(BACKUP_VIDEO_SERVICES, data);
    }

    public static String getBackupVideoServices() {
        return get(BACKUP_VIDEO_SERVICES, "[]");
    }

    public static void setOtherServices(String data) {
        put(OTHER_SERVICES, data);
    }

    public static String getOtherServices() {
        return get(OTHER_SERVICES, "[]");
    }

    /**
     * Like the other backup setters, this leaves the main OTHER_SERVICES value untouched.
     */
    public static void setBackupOtherServices(String data) {
        put(BACKUP_OTHER_SERVICES, data);
    }

    public static String getBackupOtherServices() {
        return get(BACKUP_OTHER_SERVICES, "[]");
    }

    public static void setRecommendedServices(String data) {
        put(RECOMMENDED_SERVICES, data);
    }

    public static String getRecommendedServices() {
        return get(RECOMMENDED_SERVICES, "[]");
    }

    public static void setBackupRecommendedServices(String data) {
        put(BACKUP_RECOMMENDED_SERVICES, data);
    }

    public static String getBackupRecommendedServices() {
        return get(BACKUP_RECOMMENDED_SERVICES, "[]");
    }

    /**
     * Defaults to "[]" like the service lists, not "".
     */
    public static void setWifiSettingsData(String data) {
        put(WIFI_SETTINGS_DATA, data);
    }

    public static String getWifiSettingsData() {
        return get(WIFI_SETTINGS_DATA, "[]");
    }

    public static void setSelectedServiceDetails(String data) {
        put(SELECTED_SERVICE_DETAILS, data);
    }

    /**
     * Also defaults to "[]", the same as the list keys, rather than "".
     */
    public static String getSelectedServiceDetails() {
        return get(SELECTED_SERVICE_DETAILS, "[]");
    }

    public static void setNtlNo(String data) {
        put(NTL_NO, data);
    }

    public static String getNtlNo() {
        return get(NTL_NO, "");
    }

    public static void setLandingData(String data) {
        put(LANDING_DATA, data);
    }

    /**
     * Defaults to "", not "[]", so a caller parsing it must handle empty text separately.
     */
    public static String getLandingData() {
        return get(LANDING_DATA, "");
    }

    public static void setSearchData(String data) {
        put(SEARCH_DATA, data);
    }

    /**
     * Defaults to "[]" when no search data has been stored.
     */
    public static String getSearchData() {
        return get(SEARCH_DATA, "[]");
    }

    public static void setDeviceName(String data) {
        put(DEVICE_NAME, data);
    }

    public static String getDeviceName() {
        return get(DEVICE_NAME, "");
    }

    public static void setUserCity(String userCity) {
        put(USER_CITY, userCity);
    }

    public static String getUserCity() {
        return get(USER_CITY, "");
    }

    public static void setUserType(String data) {
        put(USER_TYPE, data);
    }

    /**
     * User type and main user type sit under separate keys, so setting one never changes the
     * other.
     */
    public static String getUserType() {
        return get(USER_TYPE, "");
    }

    public static void setUserMainType(String data) {
        put(USER_MAIN_TYPE, data);
    }

    public static String getUserMainType() {
        return get(USER_MAIN_TYPE, "");
    }

    public static void setAppVersion(String data) {
        put(APP_VERSION, data);
    }

    public static String getAppVersion() {
        return get(APP_VERSION, "");
    }

    public static void setAndroidId(String androidId) {
        put(ANDROID_ID, androidId);
    }

    /**
     * Returns only the stored copy; this class never reads the identifier from the system, so it
     * is "" until setAndroidId runs.
     */
    public static String getAndroidId() {
        return get(ANDROID_ID, "");
    }

    public static void setSmartDiagnosticItems(String smartDiagnosticItems) {
        put(SMART_DIAGNOSTIC_ITEMS, smartDiagnosticItems);
    }

    public static String getSmartDiagnosticItems() {
        return get(SMART_DIAGNOSTIC_ITEMS, "");
    }

    /**
     * The argument, named subscriberId, is stored under PLAYER_ID and read back by getPlayerId.
     */
    public static void setPlayerId(String subscriberId) {
        put(PLAYER_ID, subscriberId);
    }

    public static String getPlayerId() {
        return get(PLAYER_ID, "");
    }

    /**
     * Stored as an int; reading this key through a boolean or String getter would make
     * SharedPreferences throw ClassCastException.
     */
    public static void setNewNotificationCount(int count) {
        put(NEW_NOTIFICATION_COUNT, count);
    }

    /**
     * 0 when never set, for example right after clearAll.
     */
    public static int getNewNotificationCount() {
        return get(NEW_NOTIFICATION_COUNT, 0);
    }

    public static void setNotificationCategories(String data) {
        put(NOTIFICATION_CATEGORIES, data);
    }

    /**
     * Defaults to "[]" when no categories have been stored.
     */
    public static String getNotificationCategories() {
        return get(NOTIFICATION_CATEGORIES, "[]");
    }

    public static void setConnectedDevicesData(String data) {
        put(CONNECTED_DEVICES_DATA, data);
    }

    /**
     * Defaults to "[]" when no device list has been stored.
     */
    public static String getConnectedDevicesData() {
        return get(CONNECTED_DEVICES_DATA, "[]");
    }

    public static void setGateWayMac(String gateway) {
        put(GATE_WAY_MAC, gateway);
    }

    /**
     * "" until a gateway MAC is stored.
     */
    public static String getGateWayMac() {
        return get(GATE_WAY_MAC, "");
    }

    public static void setLoginId(String login) {
        put(LOGIN_ID, login);
    }

    public static String getLoginId() {
        return get(LOGIN_ID, "");
    }

    public static void setInternetPlan(String internetPlan) {
        put(INTERNET_PLAN, internetPlan);
    }

    public static void setUnlimitedBundlePlan(String unlimitedBundlePlan) {
        put(UNLIMITED_BUNDLE_PLAN, unlimitedBundlePlan);
    }

    public static String getUnlimitedBundlePlan() {
        return get(UNLIMITED_BUNDLE_PLAN, "");
    }

    public static void setUnlimitedBundleService(String unlimitedBundleService) {
        put(UNLIMITED_BUNDLE_SERVICE, unlimitedBundleService);
    }

    public static String getUnlimitedBundleService() {
        return get(UNLIMITED_BUNDLE_SERVICE, "");
    }

    /**
     * The login flag; isLoggedIn reads false until this stores true, and false again after
     * clearAll.
     */
    public static void setLoggedIn(Boolean isLoggedIn) {
        put(IS_LOGGED_IN, isLoggedIn);
    }

    public static Boolean isLoggedIn() {
        return get(IS_LOGGED_IN, false);
    }

    public static void setSessionId(String sessionId) {
        put(SESSION_ID, sessionId);
    }

    public static String getSessionId() {
        return get(SESSION_ID, "");
    }

    /**
     * The argument, named uuid, is stored under TOKEN and returned by getToken.
     */
    public static void setToken(String uuid) {
        put(TOKEN, uuid);
    }

    public static String getToken() {
        return get(TOKEN, "");
    }

    public static void setPackageChangeEligibility(Boolean eligible) {
        put(PACKAGE_CHANGE_ELIGIBILITY, eligible);
    }

    public static void setInternetPlanBandwidth(String bandwidth) {
        put(INTERNET_PLAN_BANDWIDTH, bandwidth);
    }

    public static void enableTouchId(Boolean isTouchIdEnable) {
        put(TOUCH_ID, isTouchIdEnable);
    }

    /**
     * False until enableTouchId(true) is stored.
     */
    public static Boolean touchIdEnabled() {
        return get(TOUCH_ID, false);
    }

    public static void setFirstLaunch(Boolean isFirstLaunch) {
        put(FIRST_LAUNCH, isFirstLaunch);
    }

    /**
     * True when absent, so a fresh install, or any state after clearAll, reads as a first launch
     * until setFirstLaunch(false) is stored.
     */
    public static Boolean isFirstLaunch() {
        return get(FIRST_LAUNCH, true);
    }

    public static void setNetworkManagementEligibility(Boolean eligible) {
        put(NETWORK_MANAGEMENT_ELIGIBILITY, eligible);
    }

    public static Boolean getNetworkManagementEligibility() {
        return get(NETWORK_MANAGEMENT_ELIGIBILITY, false);
    }

    public static void enablePushNotifications(Boolean isPNnable) {
        put(PUSH_NOTIFICATIONS, isPNnable);
    }

    /**
     * Defaults to true, so push notifications count as enabled until turned off, whereas Wi-Fi
     * notifications below count as disabled until turned on.
     */
    public static Boolean isPushNotificationEnabled() {
        return get(PUSH_NOTIFICATIONS, true);
    }

    public static void enableWifiNotifications(Boolean isPNnable) {
        put(WIFI_NOTIFICATIONS, isPNnable);
    }

    public static Boolean isWifiNotificationEnabled() {
        return get(WIFI_NOTIFICATIONS, false);
    }

    public static void setFupUnlimited(Boolean fupUnlimited) {
        put(FUP_UNLIMITED, fupUnlimited);
    }

    public static void setExpireSession(Boolean isSessionExpire) {
        put(EXPIRE_SESSION, isSessionExpire);
    }

    /**
     * An absent flag reads as expired; after clearAll a session counts as expired while isLoggedIn
     * returns false.
     */
    public static Boolean isExpireSession() {
        return get(EXPIRE_SESSION, true);
    }

    /**
     * Looks up the default preferences file for the application context on every call instead of
     * holding a reference; all keys here share that one file with any other code that writes to
     * it.
     */
    public static SharedPreferences getPrefs() {
        Context context = MyApplication.getAppContext();
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The private overloads are chosen by static argument type: a Boolean argument unboxes to this
     * boolean version, an int goes to the int version.
     */
    private static void put(String key, boolean data) {
        // apply updates the in-memory copy at once and writes to disk asynchronously, so a get
        // right after sees the value even though the file write may not have finished.
        getPrefs().edit().putBoolean(key, data).apply();
    }

    private static void put(String key, String data) {
        getPrefs().edit().putString(key, data).apply();
    }

    private static void put(String key, int data) {
        getPrefs().edit().putInt(key, data).apply();
    }

    /**
     * The default comes back only when the key is absent; a key holding a different type makes
     * SharedPreferences throw ClassCastException instead.
     */
    private static boolean get(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    private static String get(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    private static int get(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

/**
 * Records whether the notification permission prompt has been shown;
 * hasShownNotificationPermissionPrompt reads false until this stores true.
 */
public static void setHasShownNotificationPermissionPrompt(boolean shown) {
    put(NOTIFICATION_PERMISSION, shown);
}

    public static boolean hasShownNotificationPermissionPrompt() {
        return get(NOTIFICATION_PERMISSION, false);
    }

    /**
     * Removes every key in the default preferences file, including login, token and session values
     * and any keys other code stored there. Afterwards each getter returns its default, for
     * example isFirstLaunch true, isExpireSession true and getComplaintsData "[]".
     */
    public static void clearAll() {
        getPrefs().edit().clear().apply();
    }

}
