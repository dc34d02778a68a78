/*
 * SQLite open helper for the "cache" database at schema version 7. Creating a fresh database adds
 * no tables. Upgrading from any version below 7 drops four fixed tables. clear only writes a log
 * line.
 */
package org.syvirel.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import javax.inject.Inject;

import org.syvirel.util.Logger;

public class SyvirelCacheDatabaseOpenHelper extends SQLiteOpenHelper {

    public final static String DB_NAME = "cache";
    private final Logger log = Logger.get(this.getClass());
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored and new versions
     * the next time the database is opened.
     */
    private static final int DB_VERSION = 7;

    @Inject
    public SyvirelCacheDatabaseOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        log.d("upgrading DB from %s to %s", oldVersion, newVersion);

        // For example, a database at version 3 takes this branch and loses all four tables. IF
        // EXISTS keeps a drop from failing when that table was never created.
        if (oldVersion < 7) {
            db.execSQL("DROP TABLE IF EXISTS 'vehicle_own'");
            db.execSQL("DROP TABLE IF EXISTS 'ride_offer_own'");
            db.execSQL("DROP TABLE IF EXISTS 'ride_search_own'");
            db.execSQL("DROP TABLE IF EXISTS 'ride_suggestion'");
        }
    }

    public void clear() {
        log.d("clearing DB");
    }
}
