/*
 * Describes one service: its name, service value, descriptions, image, terms, a JSON array of
 * plans, whether it was already availed, email registration details and a manual link. Three
 * constructors fill progressively fewer fields. Any field a constructor omits stays null, and
 * there are no setters, so the caller's choice of constructor decides which fields are filled.
 * Getters return fields exactly as stored, including the plans array reference itself.
 */
package com.raltetro.models.Services;

import org.json.JSONArray;

public class ServicesModal {

    private String name;
    private String serviceValue;
    private String description;
    private String detailedDescription;
    private String image;
    /**
     * The org.json array is kept as the same reference that was passed in, and getServicePlans
     * returns that reference.
     */
    private JSONArray plansArray;
    private String termsConditions;
    private Boolean alreadyAvailed;
    private Boolean emailAlreadyRegistered;
    private String registeredEmail;
    private String manualLink;

    /**
     * Full form. Note that termsConditions comes before image in the parameters, although among
     * the fields it follows plansArray.
     */
    public ServicesModal(String name, String serviceValue, String description, String detailedDescription, String termsConditions, String image, JSONArray plansArray, Boolean alreadyAvailed, Boolean emailAlreadyRegistered, String registeredEmail, String manualLink) {
        this.name = name;
        this.serviceValue = serviceValue;
        this.description = description;
        this.detailedDescription = detailedDescription;
        this.image = image;
        this.plansArray = plansArray;
        this.termsConditions = termsConditions;
        this.alreadyAvailed = alreadyAvailed;
        this.emailAlreadyRegistered = emailAlreadyRegistered;
        this.registeredEmail = registeredEmail;
        this.manualLink = manualLink;
    }

    /**
     * Same as the full form except that manualLink is left out and stays null.
     */
    public ServicesModal(String name, String serviceValue, String description, String detailedDescription, String termsConditions, String image, JSONArray plansArray, Boolean alreadyAvailed, Boolean emailAlreadyRegistered, String registeredEmail) {
        this.name = name;
        this.serviceValue = serviceValue;
        this.description = description;
        this.detailedDescription = detailedDescription;
        this.image = image;
        this.plansArray = plansArray;
        this.termsConditions = termsConditions;
        this.alreadyAvailed = alreadyAvailed;
        this.emailAlreadyRegistered = emailAlreadyRegistered;
        this.registeredEmail = registeredEmail;
    }

    /**
     * Leaves out detailedDescription, emailAlreadyRegistered, registeredEmail and manualLink. Its
     * leading Strings are name, serviceValue, description and termsConditions, so a caller
     * switching from a longer form must drop the fourth argument, not the fifth.
     */
    public ServicesModal(String name, String serviceValue, String description, String termsConditions, String image, JSONArray plansArray, Boolean alreadyAvailed) {
        this.name = name;
        this.serviceValue = serviceValue;
        this.description = description;
        this.image = image;
        this.plansArray = plansArray;
        this.termsConditions = termsConditions;
        this.alreadyAvailed = alreadyAvailed;
    }

    public String getServiceName() {
        return name;
    }

    public String getServiceValue() {
        return serviceValue;
    }

    public String getServiceImage() {
        return image;
    }

    public JSONArray getServicePlans() {
        return plansArray;
    }

    public String getServiceDescription() {
        return description;
    }

    public String getTermsConditions() {
        return termsConditions;
    }

    /**
     * Returns the boxed Boolean. It is null when null was passed in, and unboxing it in a
     * condition would then throw NullPointerException.
     */
    public Boolean isAvailed() {
        return alreadyAvailed;
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }

    /**
     * Null when the object was built with the seven-argument constructor.
     */
    public Boolean getEmailAlreadyRegistered() {
        return emailAlreadyRegistered;
    }

    public String getRegisteredEmail() {
        return registeredEmail;
    }

    public String getManualLink() {
        return manualLink;
    }
}
