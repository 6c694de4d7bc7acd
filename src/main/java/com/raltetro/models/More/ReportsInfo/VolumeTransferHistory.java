/*
 * Holds one volume transfer row: the source, target, opening and closing balances, received and
 * transferred amounts, and the date-time, all as final strings. An isExpanded flag starts false
 * and is the only state that setExpanded can change afterwards.
 */
package com.raltetro.models.More.ReportsInfo;

public class VolumeTransferHistory {

    private final String transferFrom;
    private final String transferTo;
    private final String openingBalance;
    private final String closingBalance;
    private final String received;
    private final String transferred;
    private final String dateTime;
    /**
     * Boxed Boolean, so passing null to setExpanded makes getIsExpanded return null rather than
     * false.
     */
    private Boolean isExpanded;

    /**
     * closingBalance comes before received and transferred here, although the getters place it
     * after them; every argument is a String, so a misordered call still compiles.
     */
    public VolumeTransferHistory(String transferFrom, String transferTo, String openingBalance,
                                 String closingBalance, String received, String transferred, String dateTime) {

        this.transferFrom = transferFrom;
        this.transferTo = transferTo;
        this.openingBalance = openingBalance;
        this.closingBalance = closingBalance;
        this.received = received;
        this.transferred = transferred;
        this.dateTime = dateTime;
        // Set to false so a new row starts with a non-null expanded state.
        isExpanded = false;
    }

    public String getTransferFrom() {
        return transferFrom;
    }

    public String getTransferTo() {
        return transferTo;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getReceived() {
        return received;
    }

    public String getTransferred() {
        return transferred;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public String getDateTime() {
        return dateTime;
    }

    public Boolean getIsExpanded() {
        return isExpanded;
    }

    public void setExpanded(Boolean expanded) {
        isExpanded = expanded;
    }

}
