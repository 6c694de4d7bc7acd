/*
 * Immutable record of one bill: invoice and receipt numbers, invoice and payment amounts, payment
 * date and billing month, each kept as the string given.
 */
package com.raltetro.models.Billing;

public class BillHistory {
    private final String invoice_no;
    private final String receipt_no;
    private final String invoice_amount;
    private final String payment_date;
    private final String billing_month;
    private final String payment_amount;

    /**
     * The argument order differs from the field order: payment amount comes fourth, before payment
     * date and billing month, so callers must follow this order.
     */
    public BillHistory(String invoice_no, String receipt_no, String invoice_amount, String payment_amount,
                       String payment_date, String billing_month) {
        this.invoice_no = invoice_no;
        this.receipt_no = receipt_no;
        this.invoice_amount = invoice_amount;
        this.payment_date = payment_date;
        this.billing_month = billing_month;
        this.payment_amount = payment_amount;
    }

    public String getInvoiceNo() {
        return invoice_no;
    }

    public String getReceiptNo() {
        return receipt_no;
    }

    public String getInvoiceAmount() {
        return invoice_amount;
    }

    public String getPaymentDate() {
        return payment_date;
    }

    public String getBillingMonth() {
        return billing_month;
    }

    public String getPaymentAmount() {
        return payment_amount;
    }
}
