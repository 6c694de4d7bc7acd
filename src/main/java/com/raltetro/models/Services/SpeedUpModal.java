/*
 * Record describing a speed-up plan: its name, value, price, duration, type, upload and download
 * speeds, start and end times, and a JSON array of sub-variants.
 */
package com.raltetro.models.Services;

import org.json.JSONArray;

public record SpeedUpModal(String planName, String planValue, String price, String duration, String planType,
                           String uploadSpeed, String downloadSpeed, String startTime, String endTime,
                           JSONArray subVariants) {
}
