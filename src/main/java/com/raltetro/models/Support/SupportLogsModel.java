/*
 * Immutable record pairing a logs label string with its value string.
 */
package com.raltetro.models.Support;

public final record SupportLogsModel(String logsLabel, String logsValue) { }
