/*
 * Immutable, text-only record of one installment item: its name, its amount and its remaining
 * installment count, all kept as strings.
 */
package com.raltetro.models.Installation;

public class InstallmentHistory {

    private final String remaining_installments, amount, item_name;

    /**
     * Arguments go in the order item name, amount, remaining installments, which differs from the
     * field declaration order.
     */
    public InstallmentHistory(String item_name, String amount, String remaining_installments) {

        this.item_name = item_name;
        this.amount = amount;
        this.remaining_installments = remaining_installments;
    }

    public String getRemainingInstallments() {
        return remaining_installments;
    }

    public String getInstallmentAmount() {
        return amount;
    }

    public String getItemName() {
        return item_name;
    }

}
