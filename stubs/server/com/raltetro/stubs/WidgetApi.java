/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the widget screens.
 */
package com.raltetro.stubs;

final class WidgetApi {

    private WidgetApi() {
    }

    static void register(ApiServer server) {
    }
}
