/*
 * A one-method callback contract through which a caller hands over a PIN string.
 */
package com.raltetro.Interfaces;

public interface Data {
    void passData(String pin);
}
