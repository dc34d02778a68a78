/*
 * OkHttp callback for calls whose result is not needed: a failure is only logged with its request,
 * and a response is closed unread so its connection is released.
 */
package org.syvirel.api.core;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.syvirel.util.IOUtils;
import org.syvirel.util.Logger;

/**
 * log in case of error
 */
public class DummyCallback implements Callback {
    private final Logger log = Logger.get(getClass());

    @Override public void onFailure(Call call, IOException e) {
        log.e(e, "request failed: %s", call.request());
    }

    @Override public void onResponse(Call call, Response response) throws IOException {
        IOUtils.close(response);
    }
}
