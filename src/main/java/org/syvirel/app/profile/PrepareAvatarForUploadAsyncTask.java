/*
 * Prepares a chosen avatar for upload off the main thread. doInBackground turns the optional path
 * into a File and passes it, with the context and profile, to
 * CoreAvatarUtils.setAvatarForUploadToProfile. onPostExecute then runs on the main thread and only
 * tells the listener that the work finished, with no result or progress.
 */
package org.syvirel.app.profile;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.image.CoreAvatarUtils;

public class PrepareAvatarForUploadAsyncTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private SyvirelUserProfile profile;
    private String newAvatarFileAbsolutePath;
    private OnAvatarUploadPreparedListener listener;

    public interface OnAvatarUploadPreparedListener {
        void onPrepareAvatarForUploadFinished();
    }

    public PrepareAvatarForUploadAsyncTask(Context context, SyvirelUserProfile profile, String newAvatarFileAbsolutePath,
                                           OnAvatarUploadPreparedListener listener) {
        this.context = context;
        this.profile = profile;
        this.newAvatarFileAbsolutePath = newAvatarFileAbsolutePath;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // A null path becomes a null File, because new File(null) would throw a
        // NullPointerException.
        File newAvatarFile = newAvatarFileAbsolutePath != null ? new File(newAvatarFileAbsolutePath) :
                                null;

        CoreAvatarUtils.setAvatarForUploadToProfile(context, profile, newAvatarFile);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // The listener is optional, and when it is null the task ends silently.
        if(listener != null) {
            listener.onPrepareAvatarForUploadFinished();
        }
    }
}
