/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the network screens.
 */
package com.raltetro.stubs;

final class NetworkApi {

    private NetworkApi() {
    }

    static void register(ApiServer server) {
    }
}
