/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the billing screens.
 */
package com.raltetro.stubs;

final class BillingApi {

    private BillingApi() {
    }

    static void register(ApiServer server) {
    }
}
