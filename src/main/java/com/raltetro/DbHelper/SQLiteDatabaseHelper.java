/*
 * Keeps one SQLite table of saved apps, keyed by package name, with the app name beside it.
 * saveApps rewrites the whole table, getSavedApps reads every row back and isAppSaved looks up one
 * package. Each method opens the database through SQLiteOpenHelper and closes it in a finally
 * block before returning.
 */
package com.raltetro.DbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.models.Setting.AppModal;

import java.util.ArrayList;

/**
 * Local store of the applications chosen on the WiFi strength screen. StrengthCheckerService
 * reads it to decide whether a weak signal should raise an alert for the app in the foreground.
 */
public class SQLiteDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "raltetro.db";
    /**
     * Raising this number runs onUpgrade, which drops the table and so discards the saved
     * selection.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_SAVED_APPS = "saved_apps";
    private static final String COLUMN_APP_NAME = "app_name";
    private static final String COLUMN_PACKAGE_NAME = "package_name";

    public SQLiteDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The package name is the primary key, so the table holds at most one row per package.
        db.execSQL("CREATE TABLE " + TABLE_SAVED_APPS + " ("
                + COLUMN_PACKAGE_NAME + " TEXT PRIMARY KEY, "
                + COLUMN_APP_NAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table rather than migrating it, so after any upgrade the table starts empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVED_APPS);
        onCreate(db);
    }

    /**
     * Replaces the saved selection with the given apps in one transaction, so apps left out of
     * the list are no longer saved. Returns false if anything failed, leaving the old selection.
     */
    public boolean saveApps(ArrayList<AppModal> apps) {
        SQLiteDatabase db = getWritableDatabase();
        // Started before the try block, so the endTransaction in finally always has a transaction
        // to end.
        db.beginTransaction();
        try {
            // Clearing the table first is what removes apps missing from the new list. If
            // setTransactionSuccessful is not reached, this delete is rolled back along with the
            // inserts.
            db.delete(TABLE_SAVED_APPS, null, null);
            for (AppModal app : apps) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_PACKAGE_NAME, app.getApplicationPackageName());
                values.put(COLUMN_APP_NAME, app.getApplicationName());
                // CONFLICT_REPLACE keeps a single row when the list holds the same package twice,
                // and the later entry wins.
                db.insertWithOnConflict(TABLE_SAVED_APPS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * The returned apps carry only name and package name, and are marked selected.
     */
    public ArrayList<AppModal> getSavedApps() {
        ArrayList<AppModal> apps = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query(TABLE_SAVED_APPS, new String[]{COLUMN_APP_NAME, COLUMN_PACKAGE_NAME},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                AppModal app = new AppModal();
                // Indexes follow the projection order: 0 is app_name and 1 is package_name.
                app.setApplicationName(cursor.getString(0));
                app.setApplicationPackageName(cursor.getString(1));
                // Any row in the table counts as a chosen app.
                app.setSelected(true);
                apps.add(app);
            }
        } finally {
            db.close();
        }
        return apps;
    }

    /**
     * Looks the app up by package name. Returns the saved entry, or null when it is not saved.
     */
    public AppModal isAppSaved(AppModal app) {
        AppModal saved = null;
        SQLiteDatabase db = getReadableDatabase();
        // Matches on package name only; the returned entry carries the stored app name, not the
        // argument's.
        try (Cursor cursor = db.query(TABLE_SAVED_APPS, new String[]{COLUMN_APP_NAME, COLUMN_PACKAGE_NAME},
                COLUMN_PACKAGE_NAME + " = ?", new String[]{app.getApplicationPackageName()},
                null, null, null)) {
            // moveToFirst is enough because the primary key allows at most one matching row.
            if (cursor.moveToFirst()) {
                saved = new AppModal();
                saved.setApplicationName(cursor.getString(0));
                saved.setApplicationPackageName(cursor.getString(1));
                saved.setSelected(true);
            }
        } finally {
            db.close();
        }
        return saved;
    }
}
