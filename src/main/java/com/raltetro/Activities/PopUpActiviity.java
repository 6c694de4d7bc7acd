/*
 * Shows a confirmation dialog over the home-screen widget and updates the widget's layout to match
 * the user's answer, then removes itself from the task list. When no optimize actions are stored,
 * the widget message is shown with a single "Okay" button, and both callbacks reset the widget to
 * its start state. Otherwise the user is warned about a possible disconnection, and only "Proceed"
 * has a callback, which switches the widget to its loading state. Each callback saves the status
 * through PrefUtil, pushes the new layout and broadcasts an update to OptimizeWidget.
 */
package com.raltetro.Activities;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RemoteViews;

import com.raltetro.Classes.CustomDialog;
import com.raltetro.OptimizeWidget;
import com.raltetro.R;
import com.raltetro.utils.PrefUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class PopUpActiviity extends Activity {
    private Handler handler;

    private Runnable runnable;
    RemoteViews views;

    JSONObject logs_data = new JSONObject();

    private String wifiBandType;
    private ArrayList<String> optimizeActions;
    private int retriesOptimize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pop_up);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // A fresh RemoteViews from widget_layout holds only the visibility changes set in a
        // callback, so each push sets all five panels explicitly.
        views = new RemoteViews(getPackageName(), R.layout.widget_layout);
        // A stored action string that is blank or only whitespace counts as empty, so the
        // informational path is taken instead of the confirmation.
        if (PrefUtil.getOptimizeActions().trim().equalsIgnoreCase("")) {
            // Both callbacks passed here have the same body, so either way of closing the dialog
            // resets the widget.
            CustomDialog.showDialog(this, "warning", PrefUtil.getMessageOfWidget(), "Okay", null, () -> {
                Log.i("WIDGET", "ON PROCEED CLICKED");
                PrefUtil.setStatusOfOptimization("start");
                PrefUtil.setToOptimize(false);
                views.setViewVisibility(R.id.loader, View.GONE);
                views.setViewVisibility(R.id.loader_text, View.GONE);
                views.setViewVisibility(R.id.start_layout, View.VISIBLE);
                views.setViewVisibility(R.id.diagnosed_layout, View.GONE);
                views.setViewVisibility(R.id.fixed_layout, View.GONE);
                try {
                    // The widget first gets the dummy layout and then views; the finally block
                    // makes sure the real layout, the broadcast and finishing the task still
                    // happen if the first update throws.
                    appWidgetManager.updateAppWidget(new ComponentName(this, OptimizeWidget.class), new RemoteViews(getPackageName(), R.layout.widget_dummy_layout));
                } finally {
                    appWidgetManager.updateAppWidget(new ComponentName(this, OptimizeWidget.class), views);
                    Intent alarmIntent = new Intent(this, OptimizeWidget.class);
                    alarmIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    // The broadcast carries the IDs of every placed OptimizeWidget instance, so
                    // each one is asked to refresh, not only the one that opened this screen.
                    alarmIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(this.getApplication()).getAppWidgetIds(new ComponentName(this.getApplication(), OptimizeWidget.class)));
                    this.sendBroadcast(alarmIntent);
                    finishAndRemoveTask();

                }
            }, () -> {
                Log.i("WIDGET", "ON PROCEED CLICKED");
                PrefUtil.setStatusOfOptimization("start");
                PrefUtil.setToOptimize(false);
                views.setViewVisibility(R.id.loader, View.GONE);
                views.setViewVisibility(R.id.loader_text, View.GONE);
                views.setViewVisibility(R.id.start_layout, View.VISIBLE);
                views.setViewVisibility(R.id.diagnosed_layout, View.GONE);
                views.setViewVisibility(R.id.fixed_layout, View.GONE);
                try {
                    appWidgetManager.updateAppWidget(new ComponentName(this, OptimizeWidget.class), new RemoteViews(getPackageName(), R.layout.widget_dummy_layout));
                } finally {
                    appWidgetManager.updateAppWidget(new ComponentName(this, OptimizeWidget.class), views);
                    Intent alarmIntent = new Intent(this, OptimizeWidget.class);
                    alarmIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    alarmIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(this.getApplication()).getAppWidgetIds(new ComponentName(this.getApplication(), OptimizeWidget.class)));
                    this.sendBroadcast(alarmIntent);
                    finishAndRemoveTask();
                }
            }, false);
        } else {
            // The negative button has no callback here, so "Cancel" leaves the stored status and
            // the widget unchanged.
            CustomDialog.showDialog(this, "warning", "Your internet might get disconnected. Do you wish to proceed?", "Proceed", "Cancel", () -> {
                Log.i("WIDGET", "ON PROCEED CLICKED");
                // setToOptimize(true) together with the "loading" status is the state the widget
                // reads to start optimizing, while the loader panels are shown.
                PrefUtil.setToOptimize(true);
                PrefUtil.setStatusOfOptimization("loading");
                views.setViewVisibility(R.id.start_layout, View.GONE);
                views.setViewVisibility(R.id.diagnosed_layout, View.GONE);
                views.setViewVisibility(R.id.fixed_layout, View.GONE);
                views.setViewVisibility(R.id.loader, View.VISIBLE);
                views.setViewVisibility(R.id.loader_text, View.VISIBLE);
                try {
                    appWidgetManager.updateAppWidget(new ComponentName(this, OptimizeWidget.class), new RemoteViews(getPackageName(), R.layout.widget_dummy_layout));
                } finally {
                    appWidgetManager.updateAppWidget(new ComponentName(this, OptimizeWidget.class), views);
                    Intent alarmIntent = new Intent(this, OptimizeWidget.class);
                    alarmIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    alarmIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(this.getApplication()).getAppWidgetIds(new ComponentName(this.getApplication(), OptimizeWidget.class)));
                    this.sendBroadcast(alarmIntent);
                    finishAndRemoveTask();

                }
            }, null, false);
        }

        Log.i("h", "After update in pop up");

    }
}
