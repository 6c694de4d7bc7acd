/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the profile screens.
 */
package com.raltetro.stubs;

final class ProfileApi {

    private ProfileApi() {
    }

    static void register(ApiServer server) {
    }
}
