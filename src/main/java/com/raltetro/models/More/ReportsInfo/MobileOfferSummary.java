/*
 * Holds one mobile offer summary row: activation and expiry dates, minute counts and status as
 * final strings. It also holds a mutable expanded flag that starts false and is changed only
 * through setExpanded.
 */
package com.raltetro.models.More.ReportsInfo;

public class MobileOfferSummary {

    private final String activationDate;
    private final String expirationDate;
    /**
     * The minute counts are separate strings; nothing here checks that remaining plus consumed
     * equals the total.
     */
    private final String totalMinutes;
    private final String remainingMinutes;
    private final String consumedMinutes;
    private final String status;

    /**
     * Boxed Boolean: setExpanded(null) makes getIsExpanded return null instead of false.
     */
    private Boolean isExpanded;

    public MobileOfferSummary(String activationDate, String expirationDate, String totalMinutes,
                              String remainingMinutes, String consumedMinutes, String status) {

        this.activationDate = activationDate;
        this.expirationDate = expirationDate;
        this.totalMinutes = totalMinutes;
        this.remainingMinutes = remainingMinutes;
        this.consumedMinutes = consumedMinutes;
        this.status = status;


        // Initialised to false so a new row reports a non-null expanded state.
        isExpanded = false;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getTotalMinutes() {
        return totalMinutes;
    }

    public String getRemainingMinutes() {
        return remainingMinutes;
    }

    public String getConsumedMinutes() {
        return consumedMinutes;
    }

    public String getStatus() {
        return status;
    }


    public Boolean getIsExpanded() {
        return isExpanded;
    }

    public void setExpanded(Boolean expanded) {
        isExpanded = expanded;
    }

}
