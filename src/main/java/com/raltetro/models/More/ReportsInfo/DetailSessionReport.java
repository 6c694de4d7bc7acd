/*
 * Holds one detailed session report row as final strings for the start and stop times, the time
 * used, uplink, downlink and total bandwidth. An isExpanded flag starts false and can be changed
 * later through setExpanded; it is the only mutable state.
 */
package com.raltetro.models.More.ReportsInfo;

public class DetailSessionReport {

    private final String startTime;
    private final String stopTime;
    private final String uplink;
    private final String downlink;
    private final String timeUtilized;
    private final String totalBandwidth;
    /**
     * Boxed Boolean, so passing null to setExpanded makes getIsExpanded return null.
     */
    private Boolean isExpanded;

    /**
     * Argument order is start, stop, time utilized, then uplink, downlink, total. This differs
     * from the field order, and because every argument is a String the compiler cannot catch a
     * swap.
     */
    public DetailSessionReport(String startTime, String stopTime, String timeUtilized,
                               String uplink, String downlink, String totalBandwidth) {

        this.startTime = startTime;
        this.stopTime = stopTime;
        this.timeUtilized = timeUtilized;
        this.uplink = uplink;
        this.downlink = downlink;
        this.totalBandwidth = totalBandwidth;

        // Starts false so getIsExpanded is non-null until it is explicitly set.
        isExpanded = false;

    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getUplink() {
        return uplink;
    }

    public String getDownlink() {
        return downlink;
    }

    public String getTimeUtilized() {
        return timeUtilized;
    }

    public String getTotalBandwidth() {
        return totalBandwidth;
    }

    public void setExpanded(Boolean expanded) {
        isExpanded = expanded;
    }

    public Boolean getIsExpanded() {
        return isExpanded;
    }
}
