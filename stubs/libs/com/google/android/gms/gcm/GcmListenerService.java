// Stand-in for Google Cloud Messaging's GcmListenerService: a service that receives a delivered push
// message as an Intent (action com.google.android.c2dm.intent.RECEIVE, the message's data as
// extras, the sender in the extra "from") and hands it to onMessageReceived(from, data) on a worker
// thread, one message after the other; the service stops itself when no message is left.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GcmListenerService extends Service {

    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String EXTRA_FROM = "from";

    private static final String TAG = "GcmListenerService";

    private ExecutorService worker;
    private int pending;
    private int lastStartId;

    @Override
    public void onCreate() {
        super.onCreate();
        worker = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        synchronized (this) {
            pending++;
            lastStartId = startId;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handle(intent);
                } catch (RuntimeException e) {
                    Log.e(TAG, "message handling failed", e);
                } finally {
                    synchronized (GcmListenerService.this) {
                        if (--pending == 0) {
                            stopSelf(lastStartId);
                        }
                    }
                }
            }
        });
        return START_NOT_STICKY;
    }

    private void handle(Intent intent) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            Log.w(TAG, "not a message: " + intent);
            return;
        }
        final Bundle data = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
        final String from = data.getString(EXTRA_FROM);
        data.remove(EXTRA_FROM);
        onMessageReceived(from, data);
    }

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
