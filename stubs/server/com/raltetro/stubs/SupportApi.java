/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the support screens.
 */
package com.raltetro.stubs;

final class SupportApi {

    private SupportApi() {
    }

    static void register(ApiServer server) {
    }
}
