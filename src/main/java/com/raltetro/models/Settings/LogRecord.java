/*
 * Holds one logged event as fixed strings (time, platform, device type and name, description,
 * location and logo) plus an expanded flag. The flag starts false and is the only field that can
 * change after construction.
 */
package com.raltetro.models.Settings;

public class LogRecord extends ListItem
{
    private Boolean isExpanded = false;
    private final String time, description, platform, deviceType, deviceName, location, logo;

    /**
     * Argument order differs from field order: description comes fifth, after deviceName, so
     * positional callers must follow this signature exactly.
     */
    public LogRecord(String time, String platform, String deviceType, String deviceName, String description, String location, String logo)
    {
        this.time = time;
        this.platform = platform;
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.description = description;
        this.location = location;
        this.logo = logo;
    }

    public String getDescription()
    {
        return description;
    }

    public String getTime()
    {
        return time;
    }

    public String getPlatform()
    {
        return platform;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public String getLocation()
    {
        return location;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setExpanded(Boolean expanded) {
        isExpanded = expanded;
    }

    public Boolean getExpanded() {
        return isExpanded;
    }
}
