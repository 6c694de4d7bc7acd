/*
 * Carries one bill's net amount, due date and payment status to the code that reads the getters.
 * Nothing is parsed or checked.
 */
package com.raltetro.models.Billing;

/**
 * Immutable bill payment summary, all values kept as the strings given.
 */
public class Payment {
    private final String netPayable;
    private final String dueDate;
    private final String paymentStatus;

    /**
     * Any argument may be null; it is stored and later returned as is.
     */
    public Payment(String netPayable, String dueDate, String paymentStatus) {
        this.netPayable = netPayable;
        this.dueDate = dueDate;
        this.paymentStatus = paymentStatus;
    }

    public String getNetPayable() {
        return netPayable;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }
}
