/*
 * Holds one audio conference report row as final strings, plus one mutable flag. The flag is the
 * only state that can change after construction.
 */
package com.raltetro.models.More.ReportsInfo;

public class AudioconReport {

    private final String id;
    private final String phoneNo;
    private final String pin;
    private final String startTime;
    private final String endTime;
    private final String status;
    /**
     * Boxed Boolean: if setExpanded is passed null, getIsExpanded returns null rather than false.
     */
    private Boolean isExpanded;

    public AudioconReport(String id, String phoneNo, String pin, String startTime, String endTime, String status) {

        this.id = id;
        this.phoneNo = phoneNo;
        this.pin = pin;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;

        // Starts false, so getIsExpanded returns a non-null value until setExpanded is called.
        isExpanded = false;
    }

    public String getId() {
        return id;
    }

    public String getPhoneNo() {
        return phoneNo;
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

    public String getPin() {
        return pin;
    }

    public Boolean getIsExpanded() {
        return isExpanded;
    }

    public void setExpanded(Boolean expanded) {
        isExpanded = expanded;
    }

}
