/*
 * Pairs a group name with its list of user-manual files, both fixed at construction, so the same
 * list object is shared with whoever built it.
 */
package com.raltetro.models.Support;

import java.util.List;

/**
 * A named group of user-manual files. getFileDetails returns the list that was passed in.
 */
public class UserManualsModal {
    private final String name;
    private final List<FileDetailsModal> fileDetails;

    public UserManualsModal(String name, List<FileDetailsModal> fileDetails) {
        this.name = name;
        this.fileDetails = fileDetails;
    }

    public String getName() {
        return name;
    }

    public List<FileDetailsModal> getFileDetails() {
        return fileDetails;
    }
}
