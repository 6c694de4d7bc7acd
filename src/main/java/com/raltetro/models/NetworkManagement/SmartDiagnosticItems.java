/*
 * Holds one diagnostic category's logo, name and status. status is updated in place through
 * setStatus, while logo and name stay fixed.
 */
package com.raltetro.models.NetworkManagement;

/**
 * One smart-diagnostic category on the dashboard. Only status changes after construction; its
 * values are "undiagnosed", "identified" and "resolved".
 */
public class SmartDiagnosticItems {
    private final String logo;
    private final String name;
    private String status;

    public SmartDiagnosticItems(String logo, String name, String status) {
        this.logo = logo;
        this.name = name;
        this.status = status;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string, including null; nothing here limits it to the three documented values.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
