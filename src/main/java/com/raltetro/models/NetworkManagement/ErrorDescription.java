/*
 * Wraps a single error description string, set once and read through getDesc.
 */
package com.raltetro.models.NetworkManagement;

public class ErrorDescription {
    private final String desc;

    public ErrorDescription(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
