package com.raltetro.models.Services;

/**
 * Record of five plan strings, which include a service value and an alias.
 */
public record ExtraGBPlans(String planName, String planValue, String planPrice, String serviceValue, String planAlias) {

}
