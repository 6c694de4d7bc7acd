/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the dashboard screens.
 */
package com.raltetro.stubs;

final class DashboardApi {

    private DashboardApi() {
    }

    static void register(ApiServer server) {
    }
}
