/*
 * Holds one BOD history row. The bandwidth, times, status, extra bandwidth, amount and recurrence
 * id are all final strings that are passed through unparsed. An isExpanded flag starts false and
 * is the only value that setExpanded can change afterwards.
 */
package com.raltetro.models.More.ReportsInfo;

public class BODHistory {

    private final String bandwidth;
    private final String startTime;
    private final String endTime;
    private final String status;

    private final String extraBandwidth, amount, recurrenceId;

    /**
     * Boxed Boolean, so setExpanded(null) makes getIsExpanded return null rather than false.
     */
    private Boolean isExpanded;

    /**
     * The four base fields come first and extraBandwidth, amount and recurrenceId come last; all
     * are strings, so swapped arguments compile without error.
     */
    public BODHistory(String bandwidth, String startTime, String endTime, String status,
                      String extraBandwidth, String amount, String recurrenceId) {

        this.bandwidth = bandwidth;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.extraBandwidth = extraBandwidth;
        this.amount = amount;
        this.recurrenceId = recurrenceId;

        // Starts false so a freshly built row reports a non-null expanded state.
        isExpanded = false;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public String getExtraBandwidth() {
        return extraBandwidth;
    }

    public String getAmount() {
        return amount;
    }

    public String getRecurrenceId() {
        return recurrenceId;
    }

    public Boolean getIsExpanded() {
        return isExpanded;
    }

    public void setExpanded(Boolean expanded) {
        isExpanded = expanded;
    }

}
