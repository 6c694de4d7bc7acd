/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the services screens.
 */
package com.raltetro.stubs;

final class ServicesApi {

    private ServicesApi() {
    }

    static void register(ApiServer server) {
    }
}
