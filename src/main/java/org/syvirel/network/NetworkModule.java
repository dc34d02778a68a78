/*
 * Dagger module that supplies one shared HTTP stack: a 16 MiB disk cache in the app's cache
 * directory, an OkHttpClient built on that cache with header, error and reauthorization
 * interceptors, and a SyvirelApi bound to that client and to the environment saved in preferences.
 * Each provider is marked @Singleton, so callers share one cache, one client and one API object.
 */
package org.syvirel.network;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.syvirel.api.SyvirelApi;
import org.syvirel.base.task.LoggingInterceptor;
import org.syvirel.info.BuildInfo;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;

@dagger.Module
public class NetworkModule {

    /**
     * 16 * 1024 * 1024 = 16,777,216 bytes, the size limit handed to OkHttp's disk cache.
     */
    private static final long CACHE_SIZE = 16 * 1024 * 1024; // 16 MiB

    /**
     * Marker header that a request sets to ask ReauthorizeInterceptor for a bearer token. Only its
     * presence counts, not its value, and it is stripped before the request is sent.
     */
    public static final String HEADER_NEEDS_SYVIREL_AUTH = "X-Needs-Syvirel-Auth";

    public static final String HEADER_AUTHORIZATION = "Authorization";

    public static final String HEADER_AUTH_BEARER = "Bearer ";

    private final Logger log = Logger.get(getClass());

    @Provides
    @Singleton
    public Cache provideCache(final Context context) {
        final File cacheDirectory = new File(context.getCacheDir(), "okhttp");
        // A failed mkdirs is only logged. The Cache is still built on that path, so startup goes
        // on even without the directory.
        if (!cacheDirectory.isDirectory() && !cacheDirectory.mkdirs()) {
            log.e("fatal: cache directory %s could not be created", cacheDirectory);
        }
        return new Cache(cacheDirectory, CACHE_SIZE);
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(BuildInfo buildInfo, Cache cache, LoggingInterceptor loggingInterceptor, ReauthorizeInterceptor reauthorizeInterceptor, SyvirelExceptionInterceptor syvirelExceptionInterceptor) {
        // Application interceptors run in the order they are added, so SyvirelExceptionInterceptor
        // wraps ReauthorizeInterceptor and only sees a response after any token refresh and retry.
        // A 401 that survives the retry becomes an IOException there. The logging interceptor is a
        // network interceptor, so it logs each request actually sent, including retries.
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(new UserAgentInterceptor(buildInfo.getUserAgent()))
                .addInterceptor(new AcceptLanguageHeaderInterceptor())
                .addInterceptor(syvirelExceptionInterceptor)
                .addInterceptor(reauthorizeInterceptor)
                .addNetworkInterceptor(loggingInterceptor)
                .build();
    }

    @Provides
    @Singleton
    public SyvirelApi provideSyvirelApi(final OkHttpClient okHttpClient, final SyvirelSharedPreferences preferences, final Gson gson) {
        // The environment is read from preferences once, when this singleton is first created.
        return new SyvirelApi(okHttpClient, preferences, gson, preferences.getEnvironment().toConfig());
    }
}
