/*
 * Checks and clears the loading and error states of LiveData sources, each holding a RemoteData or
 * null.
 */
package org.syvirel.app.util;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import org.syvirel.api.RemoteData;

public class LiveRemoteDataUtil {

    /**
     * Returns true as soon as any source is loading; no sources, or only null values, give false.
     */
    public static boolean isLoading(LiveData<?>... sources) {
        for (LiveData<?> source : sources) {
            // A value that is not a RemoteData makes this cast throw ClassCastException.
            final RemoteData<?> data = (RemoteData<?>) source.getValue();
            if (data != null && data.isLoading()) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasError(LiveData<?>... sources) {
        for (LiveData<?> source : sources) {
            final RemoteData<?> data = (RemoteData<?>) source.getValue();
            if (data != null && data.isError()) {
                return true;
            }
        }

        return false;
    }

    public static void clearError(MutableLiveData<?> source) {
        final RemoteData<?> data = (RemoteData<?>) source.getValue();
        if (data != null && data.isError()) {
            // postValue sets the null on the main thread later, so getValue can still return the
            // error right after this call.
            source.postValue(null);
        }
    }
}
