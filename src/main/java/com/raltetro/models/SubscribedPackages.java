/*
 * Immutable pair of a service type and plan name describing one subscribed package, kept as given.
 */
package com.raltetro.models;

public class SubscribedPackages {
    private final String serviceType;
    private final String planName;

    public SubscribedPackages(String serviceType, String planName) {
        this.serviceType = serviceType;
        this.planName = planName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getPlanName() {
        return planName;
    }
}
