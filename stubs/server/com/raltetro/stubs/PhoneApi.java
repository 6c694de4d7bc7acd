/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the phone screens.
 */
package com.raltetro.stubs;

final class PhoneApi {

    private PhoneApi() {
    }

    static void register(ApiServer server) {
    }
}
