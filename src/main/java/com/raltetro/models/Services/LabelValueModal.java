/*
 * Holds a label and value pair with a comment, a list of the same type and a Boolean flag, so
 * entries can nest into a tree.
 */
package com.raltetro.models.Services;

import java.util.List;

public class LabelValueModal {
    private String label;
    private String value;
    private String comment;
    /**
     * The list reference is stored as passed, so later changes made through that reference show up
     * in getSubList.
     */
    private List<LabelValueModal> subList;
    private Boolean showMonthlyInstallment;

    public LabelValueModal(String label, String value, String comment, List<LabelValueModal> subList, Boolean showMonthlyInstallment) {
        this.label = label;
        this.value = value;
        this.comment = comment;
        this.subList = subList;
        this.showMonthlyInstallment = showMonthlyInstallment;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the comment field, despite the getter's name.
     */
    public String getShowInfo() {
        return comment;
    }

    public List<LabelValueModal> getSubList() {
        return subList;
    }

    /**
     * Returns a boxed Boolean, so this can be null if null was passed in.
     */
    public Boolean getShowMonthlyInstallment() {
        return showMonthlyInstallment;
    }
}
