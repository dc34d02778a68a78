/*
 * Moves user data from a serialized file in the app's files directory into the shared preferences.
 * migrateIfNeeded checks that the file exists and reads it with Java object deserialization. It
 * then hands the profile, token and login count to the preferences and deletes the file, so later
 * calls find nothing to do. A missing, unreadable or null-holding file still leads to a migration,
 * using a fresh SyvirelUserData.
 */
package org.syvirel.app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.inject.Inject;

import org.syvirel.base.data.SyvirelUserData;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.IOUtils;
import org.syvirel.util.Logger;

/**
 * Migrate the old file-based user preferences to the shared preferences of this new app.
 *
 */
public class UserDataMigrator {

    private final Logger log = Logger.get(getClass());

    private static final String USERDATA_FILE = "userdata.dat";

    private final Context context;
    private final SyvirelSharedPreferences preferences;

    @Inject
    public UserDataMigrator(Context context, SyvirelSharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Closing the object stream also closes the given stream, but only on success; if reading
     * throws, the caller must close its input stream.
     */
    static SyvirelUserData deserializeUserData(InputStream is) throws IOException, ClassNotFoundException {
        ObjectInputStream ois = new ObjectInputStream(is);
        SyvirelUserData userData = (SyvirelUserData) ois.readObject();
        IOUtils.close(ois);

        return userData;
    }

    /**
     * Returns an empty SyvirelUserData when the file is missing, unreadable or holds null; an
     * unreadable file is deleted.
     */
    private SyvirelUserData deserializeUserData() {
        InputStream is;

        try {
            is = new FileInputStream(getUserDataFile());
        } catch (FileNotFoundException e) {
            log.i("No serialized userdata available for deserialization");
            return new SyvirelUserData();
        }

        SyvirelUserData userData;

        try {
            // A null result falls out of the try and is replaced by an empty SyvirelUserData; the
            // static reader has already closed the stream.
            userData = deserializeUserData(is);

            log.d("Userdata deserialized from " + USERDATA_FILE);

            if (userData != null) {
                return userData;
            }
        } catch (IOException | ClassNotFoundException e) {
            IOUtils.close(is);
            log.e(e, "Deserialization of the userdata failed!");

            // When we get here we have and exception. In that case we delete the serialized
            // file since it is not usable anymore
            log.d("Deleting serialized userdata file " + USERDATA_FILE + " due to previous exception");
            context.deleteFile(USERDATA_FILE);
        }

        return new SyvirelUserData();
    }

    private File getUserDataFile() {
        File filesDir = context.getFilesDir();

        // Creates the directory when it is absent. A failed creation throws, and the exception
        // propagates out of deserializeUserData and migrateIfNeeded.
        if (!filesDir.isDirectory() && !filesDir.mkdirs()) {
            throw new RuntimeException("unable to create files dir - there's nothing we can do");
        }

        return new File(filesDir, USERDATA_FILE);
    }

    public void migrateIfNeeded() {
        if (isMigrationRequired()) {
            log.d("migrating user data");

            SyvirelUserData userData = deserializeUserData();
            // Preferences are written before the file is deleted, so if this call throws, the file
            // stays and the next call retries the migration.
            preferences.setMigrationData(userData.getProfile(), userData.getToken(), userData.getNumberOfLogins());
            deleteUserDataFileOrThrow();
        }
    }

    private void deleteUserDataFileOrThrow() {
        boolean success = context.deleteFile(USERDATA_FILE);

        // A failed delete is tolerated when the file is already gone, for example after
        // deserializeUserData has removed an unreadable file.
        if (!success && new File(context.getFilesDir(), USERDATA_FILE).exists()) {
            throw new IllegalStateException("critical: could not delete userdata file");
        }
    }

    private boolean isMigrationRequired() {
        File filesDir = context.getFilesDir();

        // Unlike getUserDataFile, this never creates the directory; a missing directory just means
        // there is nothing to migrate.
        return filesDir.isDirectory() && new File(filesDir, USERDATA_FILE).isFile();
    }
}
