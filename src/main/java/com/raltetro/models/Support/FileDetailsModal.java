/*
 * Holds one user-manual file's name, URL and group index, each set once in the constructor; only
 * the name and URL have getters.
 */
package com.raltetro.models.Support;

/**
 * Immutable user-manual file (PDF or video). groupIndex is the index of the manuals group the
 * file was listed under.
 */
public class FileDetailsModal {
    private final String name;
    private final String url;
    private final int groupIndex;

    public FileDetailsModal(String name, String url, int groupIndex) {
        this.name = name;
        this.url = url;
        this.groupIndex = groupIndex;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
