package org.syvirel.network;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks for answers (texts, error messages) in the device's language, read on every request.
 */
public class AcceptLanguageHeaderInterceptor implements Interceptor {

    private static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header(HEADER_ACCEPT_LANGUAGE, Locale.getDefault().toLanguageTag())
                .build());
    }
}
