/*
 * Complaint ticket row stored as strings and declared as a ListItem subtype. The second
 * constructor maps a Boolean onto the type text, and isActive reads that text back, so the two
 * agree for rows built either way.
 */
package com.raltetro.models.More.ReportsInfo;

import com.raltetro.models.Settings.ListItem;

public class ComplaintsHistory extends ListItem {

    /**
     * These fields are not final, but no method in this class writes them after construction.
     */
    private String tt_id;
    private String main_type;
    private String sub_type;
    private String date;
    private String description;
    private String pocName;
    private String pocContact;
    private String type;

    public ComplaintsHistory(String tt_id, String main_type, String sub_type, String date,
                             String description, String pocName, String pocContact, String type) {
        this.tt_id = tt_id;
        this.main_type = main_type;
        this.sub_type = sub_type;
        this.date = date;
        this.description = description;
        this.pocName = pocName;
        this.pocContact = pocContact;
        this.type = type;
    }

    /**
     * Form used by the complaint tabs: active is stored as type "Active" or "Closed".
     */
    public ComplaintsHistory(String tt_id, String main_type, String sub_type, String date,
                             String description, String pocName, String pocContact, Boolean active) {
        // true becomes "Active" and false becomes "Closed". A null Boolean throws
        // NullPointerException when it is unboxed for the conditional.
        this(tt_id, main_type, sub_type, date, description, pocName, pocContact, active ? "Active" : "Closed");
    }


    /**
     * Returns tt_id; the getter name does not match the field name.
     */
    public String getId() {
        return tt_id;
    }

    public String getMainType() {
        return main_type;
    }

    public String getSubType() {
        return sub_type;
    }

    public String getDate() {
        return date;
    }

    public String getComplaintDescription() {
        return description;
    }

    public String getPocName() {
        return pocName;
    }

    public String getPocContact() {
        return pocContact;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        // Compares with the literal on the left, ignoring case, so a null type gives false instead
        // of throwing. For example, "ACTIVE" counts as active, while "Closed" or any other text
        // does not.
        return "Active".equalsIgnoreCase(type);
    }

}
