/*
 * Pairs a fixed number with a subscribed offer, which starts as "NA" until setSubscribedOffer
 * replaces it.
 */
package com.raltetro.models.Services;

public class MobileOfferNumbers {
    private final String number;
    /**
     * The "NA" default means this reads as null only if null is set explicitly.
     */
    private String subscribedOffer = "NA";

    public MobileOfferNumbers(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public String getSubscribedOffer() {
        return subscribedOffer;
    }

    public void setSubscribedOffer(String subscribedOffer) {
        this.subscribedOffer = subscribedOffer;
    }
}
