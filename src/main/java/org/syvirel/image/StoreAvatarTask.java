/*
 * Loads a picture from a URI in the background, center-crops it to an AVATAR_SIZE square and
 * writes it as JPEG to the target file. The old target is deleted first, so afterwards the file
 * exists only if the new picture was written. onPostExecute uses that on the main thread to decide
 * whether to notify the listener. Non-bitmap drawables are refused with a toast posted to the main
 * looper, and load or write failures delete any partial file.
 */
package org.syvirel.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.syvirel.base.R;
import org.syvirel.util.IOUtils;
import org.syvirel.util.Logger;

public class StoreAvatarTask extends AsyncTask<Void, Void, Void> {
    private final Logger log = Logger.get(getClass());

    private final Context context;
    private final Uri source;
    private final File target;
    private AvatarChangedListener listener;

    public StoreAvatarTask(Context activity, Uri source, File target, @Nullable AvatarChangedListener
            listener) {
        this.context = activity;
        this.source = source;
        this.target = target;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Deleting first makes target.isFile() in onPostExecute a true success signal; otherwise
        // an older avatar would be reported as new after a failure.
        deleteFile(target);

        try {
            // Blocks this background thread until Glide delivers the drawable. Skipping the disk
            // cache decodes the source anew on each run.
            GlideDrawable drawable = Glide
                    .with(context)
                    .load(source)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(CoreAvatarUtils.AVATAR_SIZE, CoreAvatarUtils.AVATAR_SIZE)
                    .get();
            // Other drawable types, such as animated GIFs, have no single bitmap, so they are
            // refused and the target stays deleted.
            if (!(drawable instanceof GlideBitmapDrawable)) {
                log.w("user tried to select a wrong drawable (probably a GIF)");

                // Toasters need to be on the UI-Thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.avatar_wrong_filetype,
                                Toast.LENGTH_LONG).show();
                    }
                });
                return null;
            }
            GlideBitmapDrawable bmdrawable = (GlideBitmapDrawable) drawable;
            Bitmap bitmap = bmdrawable.getBitmap();
            log.d("onboarding avatar has %sx%s", bitmap.getWidth(), bitmap.getHeight());

            // The stream is closed before the file is measured, so the logged length covers all
            // written bytes.
            FileOutputStream fileOutputStream = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, CoreAvatarUtils.AVATAR_QUALITY, fileOutputStream);
            IOUtils.close(fileOutputStream);

            // Size in kilobytes for logging; for example, 153600 bytes gives 150.0.
            double kbs = target.length() / 1024.0;
            log.v("onboarding avatar has %s kB", kbs);
        }
        catch (InterruptedException | ExecutionException | IOException e) {
            // Partial output is removed so that onPostExecute finds no file and makes no callback.
            log.w(e, "unable to save avatar, deleting unfinished file.");
            deleteFile(target);
        }

        return null;
    }

    private void deleteFile(File targetUri) {
        boolean deleted = targetUri.delete();
        log.d("avatar file deleted: %s", deleted);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The listener is called only when a file exists, so refusals and failures produce no
        // callback at all.
        if (listener != null && target.isFile()) {
            listener.onNewAvatarStoreFinished(target);
        }
    }
}
