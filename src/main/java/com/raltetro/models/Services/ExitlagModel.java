/*
 * Holds one plan's name, value, pricing strings, label, type, description, discount and tax, all
 * fixed at construction. The two constructors share the same first ten parameters. Only the longer
 * one also sets subscription date and remaining days; otherwise these stay null, and there are no
 * setters to fill them later. Prices are kept as strings with no numeric parsing.
 */
package com.raltetro.models.Services;

public class ExitlagModel {
    private final String planName;
    private final String planValue;
    private final String price;
    private final String perMonthPrice;
    private final String totalPrice;
    private final String planType;
    private final String description;
    private final String priceLabel;
    private final String discount;
    private final String tax;
    /**
     * Not final because the shorter constructor leaves it unset, and getSubscriptionDate then
     * returns null; remainingDays behaves the same way.
     */
    private String subscriptionDate;
    private String remainingDays;

    /**
     * Parameter order differs from field order: priceLabel comes before planType and description.
     * Callers must follow this list, not the field list.
     */
    public ExitlagModel(String planName, String planValue, String price, String perMonthPrice, String totalPrice, String priceLabel, String planType, String description, String discount, String tax) {
        this.planName = planName;
        this.planValue = planValue;
        this.price = price;
        this.perMonthPrice = perMonthPrice;
        this.totalPrice = totalPrice;
        this.planType = planType;
        this.description = description;
        this.priceLabel = priceLabel;
        this.discount = discount;
        this.tax = tax;
    }

    /**
     * Takes the same ten leading arguments as the shorter constructor, in the same order, plus
     * subscriptionDate and remainingDays at the end.
     */
    public ExitlagModel(String planName, String planValue, String price, String perMonthPrice, String totalPrice, String priceLabel, String planType, String description, String discount, String tax, String subscriptionDate, String remainingDays) {
        this.planName = planName;
        this.planValue = planValue;
        this.price = price;
        this.perMonthPrice = perMonthPrice;
        this.totalPrice = totalPrice;
        this.planType = planType;
        this.description = description;
        this.priceLabel = priceLabel;
        this.discount = discount;
        this.tax = tax;
        this.subscriptionDate = subscriptionDate;
        this.remainingDays = remainingDays;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanValue() {
        return planValue;
    }

    public String getPrice() {
        return price;
    }

    public String getPlanType() {
        return planType;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTax() {
        return tax;
    }

    public String getRemainingDays() {
        return remainingDays;
    }

    public String getSubscriptionDate() {
        return subscriptionDate;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPerMonthPrice() {
        return perMonthPrice;
    }
}
