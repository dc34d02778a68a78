/*
 * Holds one avatar data URI in memory for a limited time. Each non-null store replaces the value
 * and restarts a 30-second timer on the main looper, after which the value is cleared. Reads
 * decode it to bytes and give null once it is cleared.
 */
package org.syvirel.image;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.syvirel.util.Logger;
import org.syvirel.util.time.Duration;

@Singleton
public class TempAvatarContainer {
    private final Logger log = Logger.get(getClass());
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable clearUserAvatarRunner = new Runnable() {
        @Override
        public void run() {
            log.d("cleared user avatar");
            userAvatarDataUri = null;
        }
    };

    private String userAvatarDataUri;

    @Inject
    public TempAvatarContainer() {
    }

    @Nullable
    public byte[] getUserAvatar() {
        return CoreAvatarUtils.getFromJpegDataUri(this.userAvatarDataUri);
    }

    public void setUserAvatarDataUri(String userAvatarDataUri) {
        // Null is ignored, so it neither clears the stored value nor restarts the timer.
        if (userAvatarDataUri != null) {
            log.d("stored user avatar");
            this.userAvatarDataUri = userAvatarDataUri;
            enqueueClearRunner(clearUserAvatarRunner);
        }
    }

    private void enqueueClearRunner(Runnable runnable) {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, Duration.seconds(30));
    }
}
