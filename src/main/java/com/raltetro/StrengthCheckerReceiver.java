/*
 * Declares a broadcast receiver whose onReceive override has an empty body.
 */
package com.raltetro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StrengthCheckerReceiver extends BroadcastReceiver {
    private String currentApp;


    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
