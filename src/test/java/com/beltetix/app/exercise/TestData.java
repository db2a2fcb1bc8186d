/*
 * Warms DataContext with a test_count query so both database files exist, then edits one through a
 * separate short-lived connection.
 */
package com.beltetix.app.exercise;

import android.database.sqlite.SQLiteDatabase;

import com.beltetix.kmf.android.data.context.DataContext;

import org.robolectric.RuntimeEnvironment;

/** Runs a statement on one of the app's databases, after DataContext has created them. */
public class TestData {
    public static void sql(String database, String statement) {
        // The result is ignored; only the database setup matters here.
        DataContext.getContext().doBexById("test_count", "");
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(database, 0, null);
        db.execSQL(statement);
        db.close();
    }
}
