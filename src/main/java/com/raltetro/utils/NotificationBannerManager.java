/*
 * Process-wide singleton holding a fixed table of banner texts keyed by fragment tag, plus an
 * in-memory clicked flag per tag. The constructor runs reset, so every table tag starts unclicked;
 * flags are never persisted and last only as long as the instance. Only getInstance is
 * synchronized; the flag map itself is a plain HashMap.
 */
package com.raltetro.utils;

import java.util.HashMap;
import java.util.Map;

public class NotificationBannerManager {
    private static NotificationBannerManager instance;
    private final Map<String, Boolean> flags = new HashMap<>();

    private static final Map<String, String> BANNER_MESSAGES = new HashMap<>();

    static {
        BANNER_MESSAGES.put("DashboardFragmentTag", "Turn ON notifications to stay updated.");
        BANNER_MESSAGES.put("BillingFragmentTag", "Enable notifications to get bill reminders on time.");
        BANNER_MESSAGES.put("ServicesRequestFragmentTag", "Never miss new offers. Tap to turn ON notifications.");
        BANNER_MESSAGES.put("SupportFragmentTag", "Want to receive alerts when your ONT goes offline or red?");
        BANNER_MESSAGES.put("MoreFragmentTag", "Turn ON notifications for Wi-Fi updates.");
        BANNER_MESSAGES.put("ProfileFragmentTag", "Enable notifications to track changes in your profile.");
        BANNER_MESSAGES.put("ComplaintsHistoryFragmentTag", "Enable notifications to receive Complaint Status updates.");
    }

    private NotificationBannerManager() {
        reset(); // Initialize flags from BANNER_MESSAGES
    }

    public static synchronized NotificationBannerManager getInstance() {
        if (instance == null) {
            instance = new NotificationBannerManager();
        }
        return instance;
    }

    public boolean isClicked(String tag) {
        // Unknown tags read as not clicked; comparing against Boolean.TRUE yields false, not an
        // exception, if a null were ever mapped.
        return Boolean.TRUE.equals(flags.getOrDefault(tag, false));
    }

    public void markClicked(String tag) {
        // A tag absent from the table is added as well, after which isValidTag returns true for it
        // until reset.
        flags.put(tag, true);
    }

    public void reset() {
        flags.clear();
        for (String tag : BANNER_MESSAGES.keySet()) {
            flags.put(tag, false);
        }
    }

    public String getBannerMessage(String tag) {
        // Unknown tags give "" rather than null.
        return BANNER_MESSAGES.getOrDefault(tag, "");
    }

    public boolean isValidTag(String tag) {
        return flags.containsKey(tag);
    }
}
