/*
 * Immutable call detail record for a mobile offer: the caller, callee, call date, call time,
 * amount and duration, all kept as strings with nothing parsed or validated.
 */
package com.raltetro.models.More.ReportsInfo;

public class MobileOfferCDR {

    private final String callFrom;
    private final String callTo;
    private final String callDate;
    private final String callTime;
    private final String amount;
    private final String duration;

    /**
     * Date and time are separate arguments, and amount comes before duration; every argument is a
     * String, so a wrong order still compiles.
     */
    public MobileOfferCDR(String callFrom, String callTo, String callDate, String callTime, String amount, String duration) {
        this.callFrom = callFrom;
        this.callTo = callTo;
        this.callDate = callDate;
        this.callTime = callTime;
        this.amount = amount;
        this.duration = duration;
    }


    public String getCallFrom() {
        return callFrom;
    }

    public String getCallTo() {
        return callTo;
    }


    public String getCallDate() {
        return callDate;
    }

    public String getCallTime() {
        return callTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getDuration() {
        return duration;
    }
}
