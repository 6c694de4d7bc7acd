/*
 * Mutable bean for an installed application. It holds a name, a package name, a loaded icon and a
 * selection flag, all set through setters after the no-argument constructor.
 */
package com.raltetro.models.Setting;

import android.graphics.drawable.Drawable;

/**
 * One installed application in the WiFi strength app list. Only the name and package name are
 * stored in the database; the icon and selected flag live only in memory.
 */
public class AppModal {
    private String applicationName;
    private String applicationPackageName;
    /**
     * Typed Drawable, so it can be set straight from a loaded icon and shown without further
     * loading.
     */
    private Drawable applicationIconURL;
    private boolean selected;

    /**
     * Every field starts null, and selected starts false, until a setter runs.
     */
    public AppModal() {
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationPackageName() {
        return applicationPackageName;
    }

    public void setApplicationPackageName(String applicationPackageName) {
        this.applicationPackageName = applicationPackageName;
    }

    /**
     * Despite the name, this holds the loaded icon itself, not a URL.
     */
    public Drawable getApplicationIconURL() {
        return applicationIconURL;
    }

    public void setApplicationIconURL(Drawable applicationIconURL) {
        this.applicationIconURL = applicationIconURL;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
