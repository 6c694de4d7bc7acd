/*
 * Marks the start of a group in a mixed list of ListItem rows, carrying one title string in date.
 */
package com.raltetro.models.Settings;

/**
 * A section title row in the mixed lists (a date in the notification and activity logs, "Active",
 * "Closed" or "See More" in the complaint history).
 */
public class Header extends ListItem {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
