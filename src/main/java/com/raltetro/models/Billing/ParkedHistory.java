/*
 * Immutable pair of an item name and its amount, both kept as strings.
 */
package com.raltetro.models.Billing;

public class ParkedHistory {
    private final String item_name;
    private final String amount;

    public ParkedHistory(String item_name, String amount) {
        this.item_name = item_name;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getItemName() {
        return item_name;
    }
}
