/*
 * Pairs a fixed category name and number with a selection flag that setIsSelected can toggle.
 */
package com.raltetro.models.Support;

public class SafeWebCategories {

    private final String categoryName, categoryNumber ;
    /**
     * Boxed Boolean: isCategorySelected returns whatever was stored, including null, so callers
     * that unbox it must expect that.
     */
    private Boolean isSelected;
    public SafeWebCategories(String categoryName, String categoryNumber,Boolean isSelected){
        this.categoryName = categoryName;
        this.categoryNumber = categoryNumber;
        this.isSelected = isSelected;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryNumber() {
        return categoryNumber;
    }

    public Boolean isCategorySelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
