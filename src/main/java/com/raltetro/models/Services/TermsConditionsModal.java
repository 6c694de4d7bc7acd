/*
 * Record pairing a number string with the text of one term.
 */
package com.raltetro.models.Services;

public record TermsConditionsModal(String number, String term) {

}
