/*
 * Record holding one domain name, with generated equals, hashCode and accessor.
 */
package com.raltetro.models.Services;

public record BlacklistDomain(String domainName) {
}
