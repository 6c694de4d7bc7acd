/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the reports screens.
 */
package com.raltetro.stubs;

final class ReportsApi {

    private ReportsApi() {
    }

    static void register(ApiServer server) {
    }
}
