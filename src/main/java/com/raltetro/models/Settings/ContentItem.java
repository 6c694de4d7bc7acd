/*
 * Mutable row model for one notification in the mixed list. It is filled through setters and read
 * through the getters for time, logo and text.
 */
package com.raltetro.models.Settings;

/**
 * One notification row under a Header in the notification history. All values are kept as the
 * server sent them; logo is an SVG icon URL.
 */
public class ContentItem extends ListItem {
    private String category;
    private String time;
    private String logo;
    private String notificationText;

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * time is returned exactly as set; nothing here parses or formats it.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }
}
