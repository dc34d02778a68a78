package org.syvirel.base.task;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.util.Logger;

/**
 * Logs each request that goes over the network with its status and duration. Bodies and headers
 * (which carry tokens) are not logged.
 */
public class LoggingInterceptor implements Interceptor {

    private static final Logger LOG = Logger.get(LoggingInterceptor.class);

    @Inject
    public LoggingInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        final long start = System.nanoTime();
        LOG.d("--> %s %s", request.method(), request.url());
        final Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LOG.w(e, "<-- failed %s %s", request.method(), request.url());
            throw e;
        }
        LOG.d("<-- %d %s %s (%d ms)", response.code(), request.method(), request.url(),
                (System.nanoTime() - start) / 1000000);
        return response;
    }
}
