/*
 * Carries one profile contact or e-mail entry together with the key and the delete action a
 * request needs to remove it.
 */
package com.raltetro.models.Profile;

/**
 * Immutable e-mail or contact entry on the profile screen. key is the server's type of the
 * entry and action the request key used to delete it ("DELETE_EMAIL" or "DELETE_CONTACT").
 */
public class UserRecordModal {
    private final String value;
    private final String key;
    private final String action;

    /**
     * No argument is checked; null values are stored and returned unchanged.
     */
    public UserRecordModal(String value, String key, String action) {
        this.value = value;
        this.key = key;
        this.action = action;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getAction() {
        return action;
    }
}
