/*
 * Immutable description of one payment option: its display name, logo reference and URL, each
 * stored exactly as passed to the constructor.
 */
package com.raltetro.models.Billing;

public class PaymentOptions {
    private final String paymentOptionName;
    private final String paymentOptionLogo;
    private final String paymentOptionUrl;

    public PaymentOptions(String paymentOptionName, String paymentOptionLogo, String paymentOptionUrl) {
        this.paymentOptionName = paymentOptionName;
        this.paymentOptionLogo = paymentOptionLogo;
        this.paymentOptionUrl = paymentOptionUrl;
    }

    public String getPaymentOptionName() {
        return paymentOptionName;
    }

    public String getPaymentOptionLogo() {
        return paymentOptionLogo;
    }

    public String getPaymentOptionUrl() {
        return paymentOptionUrl;
    }
}
