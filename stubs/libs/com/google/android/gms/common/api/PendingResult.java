// Stand-in for Google Play services' PendingResult: a result computed by the stand-in on demand.
// await() computes it on the calling thread (a worker thread in the app); setResultCallback()
// computes it and hands it to the callback on the main looper, as an answer from the service would.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class PendingResult<R extends Result> {

    public interface Producer<R> {
        R produce();
    }

    private final Producer<R> producer;
    private R result;

    public PendingResult(@NonNull Producer<R> producer) {
        this.producer = producer;
    }

    public static <R extends Result> PendingResult<R> of(final R result) {
        return new PendingResult<>(new Producer<R>() {
            @Override
            public R produce() {
                return result;
            }
        });
    }

    @NonNull
    public synchronized R await() {
        if (result == null) {
            result = producer.produce();
        }
        return result;
    }

    /** The stand-in answers from local data, so it never runs into the time limit. */
    @NonNull
    public R await(long time, @NonNull TimeUnit unit) {
        return await();
    }

    public void setResultCallback(@NonNull final ResultCallback<? super R> callback) {
        final R value = await();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(value);
            }
        });
    }
}
