/*
 * Dagger module that supplies a single app-wide writable SQLite database, bound under the
 * CACHE_DATABASE name and opened through the cache open helper.
 */
package org.syvirel.persistence;

import android.database.sqlite.SQLiteDatabase;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class PersistenceModule {

    public static final String CACHE_DATABASE = "cacheDatabase";

    @Provides
    @Singleton
    @Named(CACHE_DATABASE) 
    public SQLiteDatabase provideCacheDatabase(SyvirelCacheDatabaseOpenHelper dbHelper)  {
        // On first use getWritableDatabase may create or upgrade the file, which runs the helper's
        // onCreate or onUpgrade.
        return dbHelper.getWritableDatabase();
    }
}
