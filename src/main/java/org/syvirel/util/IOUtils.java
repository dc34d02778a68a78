/*
 * Small stream helpers: readFully drains any InputStream into a byte array, and the two public
 * readers use it for a raw resource (decoded as UTF-8) and for a file. Each reader closes its
 * stream in a finally block through close. That method ignores null and logs close failures
 * instead of throwing, so a close error never replaces the read result or the read error.
 */
package org.syvirel.util;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class IOUtils {

    private static final Logger LOG = Logger.get(IOUtils.class);
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private IOUtils() {}

    /**
     * Closes quietly: null is ignored and an IOException on close is only logged.
     */
    public static void close(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        }
        catch (IOException e) {
            LOG.w(e, "closing %s failed", closeable);
        }
    }

    /**
     * Reads a raw resource as UTF-8 text. A read error is thrown as Resources.NotFoundException.
     */
    public static String readRawResourceToString(Resources resources, @RawRes int resId) {
        // Opened before the try so the finally block always has a stream to close; a missing id
        // throws from here, before any closing is needed.
        final InputStream in = resources.openRawResource(resId);
        try {
            return new String(readFully(in), UTF_8);
        }
        catch (IOException e) {
            final Resources.NotFoundException notFound =
                    new Resources.NotFoundException("unable to read raw resource " + resId);
            notFound.initCause(e);
            throw notFound;
        }
        finally {
            close(in);
        }
    }

    /**
     * Returns the file's content, or null when the file is null or can not be read.
     */
    @Nullable
    public static byte[] readToBytes(@Nullable File file) {
        if (file == null) {
            return null;
        }
        // Stays null when the FileInputStream constructor throws (FileNotFoundException is an
        // IOException), and close then ignores it.
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // An empty file gives a zero-length array, not null; null means no file or a failed
            // read.
            return readFully(in);
        }
        catch (IOException e) {
            LOG.w(e, "unable to read %s", file);
            return null;
        }
        finally {
            close(in);
        }
    }

    private static byte[] readFully(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at end of stream, and each pass copies just the count read, so a
        // 20000-byte file arrives in chunks of at most 8192 bytes.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
