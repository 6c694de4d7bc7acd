/*
 * Record of one Wi-Fi setting entry holding the SSID name, SSID index and band, all as strings,
 * with record-generated accessors.
 */
package com.raltetro.models.More;

public record WifiSettingsModal(String ssidname, String ssidindex, String band) {
}
