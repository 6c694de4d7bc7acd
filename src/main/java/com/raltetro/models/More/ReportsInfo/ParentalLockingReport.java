/*
 * Holds one parental locking schedule row as final strings: user, schedule type, start and end
 * times, status, day, request time and week day. An isExpanded flag starts false and is the only
 * field that setExpanded can change later.
 */
package com.raltetro.models.More.ReportsInfo;

public class ParentalLockingReport {

    private final String userId;
    private final String scheduleType;
    private final String startTime;
    private final String endTime;
    private final String status;
    /**
     * Both day and weekDay are stored, each filled from its own constructor argument; neither is
     * derived from the other.
     */
    private final String day;
    private final String requestedOn;
    private final String weekDay;

    /**
     * Boxed Boolean, so setExpanded(null) makes getIsExpanded return null.
     */
    private Boolean isExpanded;

    /**
     * Arguments run status, day, requestedOn, weekDay after the times. The getters list weekDay
     * before requestedOn, and all arguments are strings, so a misordered call still compiles.
     */
    public ParentalLockingReport(String userId, String scheduleType, String startTime, String endTime,
                                 String status, String day, String requestedOn, String weekDay) {

        this.userId = userId;
        this.scheduleType = scheduleType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.day = day;
        this.requestedOn = requestedOn;
        this.weekDay = weekDay;

        // Starts false so the flag is non-null until it is explicitly set.
        isExpanded = false;
    }

    public String getUserId() {
        return userId;
    }

    public String getScheduleType() {
        return scheduleType;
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

    public String getDay() {
        return day;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public String getRequestedOn() {
        return requestedOn;
    }

    public Boolean getIsExpanded() {
        return isExpanded;
    }

    public void setExpanded(Boolean expanded) {
        isExpanded = expanded;
    }

}
