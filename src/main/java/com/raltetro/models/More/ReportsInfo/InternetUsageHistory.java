/*
 * Immutable row of one day's internet usage: the date, downloads, uploads and total, all kept as
 * strings exactly as given.
 */
package com.raltetro.models.More.ReportsInfo;

public class InternetUsageHistory {

    private final String date;
    private final String downloads;
    private final String uploads;
    /**
     * Stored as passed in; nothing here computes it from downloads and uploads or checks it
     * against them.
     */
    private final String total;

    public InternetUsageHistory(String date, String downloads, String uploads, String total) {
        this.date = date;
        this.downloads = downloads;
        this.uploads = uploads;
        this.total = total;
    }

    public String getDate() {
        return date;
    }

    public String getDownloads() {
        return downloads;
    }

    public String getUploads() {
        return uploads;
    }

    public String getTotal() {
        return total;
    }

}
