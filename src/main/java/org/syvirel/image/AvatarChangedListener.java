/*
 * Callbacks reporting that a new avatar file was stored or that the current one was removed.
 */
package org.syvirel.image;

import android.support.annotation.NonNull;

import java.io.File;

public interface AvatarChangedListener {
    void onNewAvatarStoreFinished(@NonNull File file);
    void onCurrentAvatarDeleteFinished();
}
