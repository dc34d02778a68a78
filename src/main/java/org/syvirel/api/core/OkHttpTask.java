/*
 * Base for tasks that run one OkHttp request and turn its body into T with Gson. A subclass
 * supplies getUrl and may override buildRequest. The same request builds the CallId (method plus
 * URL) and drives both asynchronous enqueue and synchronous execute. Both paths go through
 * handleExecute, which throws UnauthorizedException on 401, parses bodies for 200, 201, 204 and
 * 304, and turns any other code into an IOException. On the asynchronous path the task finishes,
 * leaving SyvirelDataManager's registry, before the response is handled.
 */
package org.syvirel.api.core;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.syvirel.api.ApiHelper;
import org.syvirel.base.data.SyvirelBase;
import org.syvirel.exception.SyvirelAPIException;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;

public abstract class OkHttpTask<T> extends SyvirelTask implements Callback {
    protected static final int HTTP_UNAUTHORIZED = 401;
    private static final Logger LOG = Logger.get(OkHttpTask.class);
    /**
     * The only codes parsed as success; every other code except 401 becomes an IOException.
     */
    private static final List<Integer> ACCEPTABLE_HTTP_CODES = Arrays.asList(200, 201, 204, 304);
    /**
     * Target type for parse, fixed per task at construction so generic types such as List<X> keep
     * their element type.
     */
    private final Type type;
    @Inject protected Gson gson;
    @Inject protected OkHttpClient okHttpClient;
    @Inject SyvirelSharedPreferences preferences;
    @Inject ApiHelper apiHelper;

    protected OkHttpTask(Type type) {
        this.type = type;
    }

    /**
     * Builds the full request only to derive its key. For example, a GET of URL u gives "GET:"
     * followed by u. buildRequest must yield the same method and URL on each call, or deleteCall
     * cannot find the registered task.
     */
    @Override public CallId getCallId() {
        final Request request = buildRequest();
        return new CallId(request.method() + ":" + request.url());
    }

    /**
     * The task is its own callback, so onResponse or onFailure below runs on an OkHttp dispatcher
     * thread.
     */
    @Override public void enqueue() {
        okHttpClient.newCall(buildRequest()).enqueue(this);
    }

    /**
     * The environment is read on every call, so switching it in preferences affects the next
     * request that is built.
     */
    protected String getServerEndpoint() {
        return preferences.getEnvironment().serverUrl + "/api/v2";
    }

    /**
     * path is concatenated as raw text and should begin with a slash. HttpUrl.parse returns null
     * for an unparsable result, and newBuilder then throws NullPointerException.
     */
    protected HttpUrl.Builder getApiUrlBuilder(String path) {
        return HttpUrl.parse(getServerEndpoint() + path).newBuilder();
    }

    /**
     * Default is an unauthenticated GET, since Request.Builder uses GET when no method is set.
     */
    protected Request buildRequest() {
        return new Request.Builder().url(getUrl()).build();
    }

    protected Request.Builder buildAuthRequest() {
        return apiHelper.auth().url(getUrl());
    }

    /**
     * create selects POST, otherwise PUT; both send json as an application/json body.
     */
    protected Request buildAuthCreateOrUpdate(String json, boolean create) {
        final Request.Builder builder = buildAuthRequest();
        if (create)
            return builder.post(jsonBody(json)).build();
        else
            return builder.put(jsonBody(json)).build();
    }

    protected abstract String getUrl();

    /**
     * Gson returns null for an empty body, for example from a 204 response.
     */
    protected T parse(String body) {
        return gson.fromJson(body, type);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // Finishing first removes the task from the registry even if parsing or the subclass
            // hook throws.
            finish();
            onResponse(response, handleExecute(response));
        }
        catch (UnauthorizedException e) {
            // Rethrown instead of passed to onFailure, so a 401 is neither logged here nor
            // finishes the task a second time.
            throw e;
        }
        catch (IOException e) {
            // Other errors, including rejected status codes, are logged by onFailure, which calls
            // finish again.
            onFailure(call, e);
        }
    }

    /**
     * override for custom response processing
     */
    protected void onResponse(Response response, T body) throws IOException {}

    public T execute() throws IOException {
        return handleExecute(okHttpClient.newCall(buildRequest()).execute());
    }

    /**
     * The body is always closed: explicitly on 401, otherwise in the finally block, including when
     * parse throws.
     */
    protected T handleExecute(Response response) throws IOException {
        final int code = response.code();
        if (code == HTTP_UNAUTHORIZED) {
            // A 401 is thrown before the body is read.
            //noinspection ConstantConditions
            response.body().close();
            throw new UnauthorizedException();
        }
        else {
            try {
                //noinspection ConstantConditions
                final String body = response.body().string();
                // For example, a 404 or a 202 goes to the else branch with the body text and code.
                if (ACCEPTABLE_HTTP_CODES.contains(code)) {
                    return parse(body);
                } else {
                    // Only the message survives. The SyvirelAPIException itself is not kept as the
                    // cause.
                    throw new IOException(new SyvirelAPIException(body, code).getLocalizedMessage());
                }
            } finally {
                //noinspection ConstantConditions
                response.body().close();
            }
        }
    }

    @Override public void onFailure(Call call, IOException e) {
        LOG.e(e, "request failed: %s", call.request());
        finish();
    }

    /**
     * Because the MediaType has no charset, RequestBody.create encodes the string as UTF-8 and
     * adds that charset.
     */
    public static RequestBody jsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * True when the object has no full ident yet; this matches the create flag of
     * buildAuthCreateOrUpdate.
     */
    protected static boolean needsCreation(SyvirelBase base) {
        return base.getFullIdent() == null;
    }
}
