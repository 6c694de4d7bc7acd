/*
 * Holds string fields for a support item (tier option and title, icon, data, shortcut label, issue
 * flag, type and three key fields) plus a last-tier flag and a settable position. The four
 * constructors fill different subsets. Fields a constructor skips stay null, except position,
 * which starts as an empty string.
 */
package com.raltetro.models.Support;

public class SupportItemsModel {
    /**
     * Package-private, so classes in this package can read or write these fields directly,
     * bypassing the getters.
     */
    String tierOption, itemIcon, data ,shortcutLabel ,tierTitle, type, position="", issueFlag, keyType, keySubType , key;
    Boolean isLastTier;

    /**
     * Sets only tierOption; getTierOption and getPosition return values, while every other getter
     * returns null.
     */
    public SupportItemsModel (String tierOption)
    {
        this.tierOption = tierOption;
    }

    public SupportItemsModel (String tierOption, String shortcutLabel, String data, String issueFlag, String type,String key, String keyType, String keySubType,Boolean isLastTier, String tierTitle)
    {
        this.data = data;
        this.tierOption = tierOption;
        this.shortcutLabel = shortcutLabel;
        this.issueFlag = issueFlag;
        this.isLastTier = isLastTier;
        this.type = type;
        this.keyType = keyType;
        this.keySubType = keySubType;
        this.tierTitle = tierTitle;
        this.key = key;
    }

    /**
     * Same as the ten-argument constructor without shortcutLabel, which stays null.
     */
    public SupportItemsModel (String tierOption, String data, String issueFlag, String type,String key, String keyType, String keySubType,Boolean isLastTier, String tierTitle)
    {
        this.data = data;
        this.tierOption = tierOption;
        this.issueFlag = issueFlag;
        this.isLastTier = isLastTier;
        this.type = type;
        this.tierTitle = tierTitle;
        this.keyType = keyType;
        this.keySubType = keySubType;
        this.key = key;
    }

    /**
     * Sets option, icon and data only; isLastTier stays null, so unboxing getLastTier would throw
     * a NullPointerException.
     */
    public SupportItemsModel (String tierOption,String itemIcon, String data)
    {
        this.tierOption = tierOption;
        this.itemIcon = itemIcon;
        this.data = data;
    }

    public String getItemIcon() { return itemIcon; }

    public Boolean getLastTier() { return isLastTier; }

    public String getIssueFlag() {
        return issueFlag;
    }

    public String getData() {
        return data;}

    public String getType() {
        return type;
    }

    public String getPosition() {
        return position;}

    public void setPosition(String position) {
        this.position = position;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getKeySubType() {
        return keySubType;
    }

    public String getKey() {
        return key;
    }

    public String getTierOption() {
        return tierOption;
    }

    public String getTierTitle() {
        return tierTitle;
    }

    public String getShortcutLabel() {
        return shortcutLabel;}
}
