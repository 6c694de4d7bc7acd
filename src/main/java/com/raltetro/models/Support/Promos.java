/*
 * Record pairing a promo and its type with a textual isSubscribed value.
 */
package com.raltetro.models.Support;

public record Promos(String promo, String isSubscribed, String type) { }
