/*
 * Record pairing an int report image id with a report name, with record-generated accessors,
 * equals and hashCode.
 */
package com.raltetro.models.More.ReportsInfo;

public record Reports(int reportImage, String reportName) {
}
