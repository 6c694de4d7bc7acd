/*
 * Holds one connected device's details as strings, set once through a fourteen-argument
 * constructor and read back through getters. Only status and access mode can change afterwards,
 * through their setters. Nothing is parsed or validated, so any value, including null, is stored
 * and returned as given.
 */
package com.raltetro.models.NetworkManagement;

public class ConnectedDevices {

    private final String name;
    private final String access_point;
    private final String mac;
    private final String ip;
    /**
     * Not final, unlike most fields, because setStatus can replace it after construction.
     */
    private String status;
    private final String upload_traffic;
    private final String download_traffic;
    private final String uplink_negotiation_rate;
    private final String downlink_negotiation_rate;
    private final String lastOnlineTime;
    private final String deviceType;
    private final String onlineTime;
    private final String signalStrength;
    /**
     * Not final because setAccessMode can replace it later.
     */
    private String accessMode;

    /**
     * Every argument is a String taken by position, so swapping two (for example upload and
     * download traffic) still compiles. The order is name, access point, MAC, IP, status, upload,
     * download, uplink rate, downlink rate, last online time, device type, online time, signal
     * strength and access mode.
     */
    public ConnectedDevices(String name, String access_point, String mac, String ip, String status, String upload_traffic, String download_traffic, String uplink_negotiation_rate, String downlink_negotiation_rate, String lastOnlineTime, String deviceType, String onlineTime, String signalStrength, String accessMode) {
        this.name = name;
        this.access_point = access_point;
        this.mac = mac;
        this.ip = ip;
        this.status = status;
        this.upload_traffic = upload_traffic;
        this.download_traffic = download_traffic;
        this.uplink_negotiation_rate = uplink_negotiation_rate;
        this.downlink_negotiation_rate = downlink_negotiation_rate;
        this.lastOnlineTime = lastOnlineTime;
        this.deviceType = deviceType;
        this.onlineTime = onlineTime;
        this.signalStrength = signalStrength;
        this.accessMode = accessMode;
    }

    public String getName() {
        return name;
    }

    /**
     * The getter name is camel case while the field keeps underscores; the traffic and rate
     * getters follow the same pattern.
     */
    public String getAccessPoint() {
        return access_point;
    }

    public String getMac() {
        return mac;
    }

    public String getStatus() {
        return status;
    }

    public String getIp() {
        return ip;
    }

    public String getUploadTraffic() {
        return upload_traffic;
    }

    public String getDownloadTraffic() {
        return download_traffic;
    }

    public String getUplinkNegotiationRate() {
        return uplink_negotiation_rate;
    }

    public String getDownlinkNegotiationRate() {
        return downlink_negotiation_rate;
    }

    public String getLastOnlineTime() {
        return lastOnlineTime;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public void setAccessMode(String accessMode){
        this.accessMode = accessMode;
    }

    public String getAccessMode() {
        return accessMode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
