/*
 * Holds six strings that describe one optimization property: its name, state, description, an
 * action with its parameter, and a logo value. All six are fixed in the constructor and read back
 * through matching getters, with no checks for null or format.
 */
package com.raltetro.models.NetworkManagement;

public class NetworkOptimizationDetails {
    private final String propName;
    private final String state;
    private final String description;
    private final String action;
    private final String actionParam;
    private final String propLogo;

    /**
     * The arguments are positional Strings in field order, so swapping action and actionParam
     * compiles without error.
     */
    public NetworkOptimizationDetails(String propName, String state, String description, String action, String actionParam, String propLogo) {
        this.propName = propName;
        this.state = state;
        this.description = description;
        this.action = action;
        this.actionParam = actionParam;
        this.propLogo = propLogo;
    }

    public String getPropName() {
        return propName;
    }

    public String getState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

    public String getAction() {
        return action;
    }

    public String getActionParam() {
        return actionParam;
    }

    public String getPropLogo() {
        return propLogo;
    }
}
