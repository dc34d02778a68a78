/*
 * Turns every response whose status lies outside 200 to 399 into a thrown IOException, closing the
 * response first. Hosts of known Syvirel environments get a message from SyvirelAPIException.from;
 * other hosts get a generic message with the code and request.
 */
package org.syvirel.network;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.api.SyvirelEnvironment;
import org.syvirel.exception.SyvirelAPIException;
import org.syvirel.util.IOUtils;

/**
 * Interceptor that inspects errors and translates them to a SyvirelAPIException or similar if desired.
 */
public class SyvirelExceptionInterceptor implements Interceptor {

    @Inject
    public SyvirelExceptionInterceptor() {
    }

    /**
     * Hosts of all environments. Errors from these hosts are built by SyvirelAPIException; any other
     * host gets a generic message.
     */
    private final List<String> hosts = SyvirelEnvironment.getAllHosts();


    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        final Response response = chain.proceed(request);
        // 3xx codes such as 304 pass, so conditional cache responses reach the caller. Example: a
        // 404 fails this check and is thrown.
        if (isAcceptableHttpCode(response.code())) {
            return response;
        }
        IOException ioException;
        if (isSyvirelHost(request)) {
            ioException = getSyvirelException(response);
        } else {
            ioException = getRegularException(response);
        }
        // Closed only after the exception is built, since building it uses the response.
        IOUtils.close(response);
        throw ioException;
    }

    /**
     * Wraps the API error in a plain IOException carrying only its localized message, because
     * intercept may throw only IOException.
     */
    private IOException getSyvirelException(final Response response) throws IOException {
        final SyvirelAPIException e = SyvirelAPIException.from(response);
        return new IOException(e.getLocalizedMessage());
    }

    private IOException getRegularException(Response response) {
        final String messageTemplate = "unacceptable http code %s for regular request %s";
        String errorMessage = String.format(messageTemplate, response.code(), response.request());
        return new IOException(errorMessage);
    }

    /**
     * Exact host match against the list; subdomains and any other hosts count as regular.
     */
    private boolean isSyvirelHost(final Request request) {
        return hosts.contains(request.url().host());
    }

    /**
     * Accepts 200 through 399; 199 and 400 are both rejected.
     */
    private static boolean isAcceptableHttpCode(final int code) {
        return code >= 200 && code < 400;
    }
}
