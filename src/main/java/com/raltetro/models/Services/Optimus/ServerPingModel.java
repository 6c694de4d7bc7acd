/*
 * Pairs a server label with its response text for display. Both values are fixed at construction.
 */
package com.raltetro.models.Services.Optimus;

/**
 * Immutable row of the server ping list: the server address as label and the response time
 * (for example "35ms") as value.
 */
public class ServerPingModel {
    private final String label;
    private final String value;

    /**
     * value is kept as text, so comparing response times needs parsing first.
     */
    public ServerPingModel(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
