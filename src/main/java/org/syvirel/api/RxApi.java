package org.syvirel.api;

import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.exception.SyvirelAPIException;
import org.syvirel.util.IOUtils;
import org.syvirel.util.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs backend requests as Observables. Each subscription executes the request anew on the
 * subscribing thread.
 */
public class RxApi {

    private static final Logger LOG = Logger.get(RxApi.class);

    /**
     * Response headers with the paging state of a paginated list.
     */
    private static final String HEADER_CURRENT_PAGE = "X-Current-Page";
    private static final String HEADER_TOTAL_PAGES = "X-Total-Pages";

    private static final String PARAM_PAGE = "page";

    private static final long POLLING_INTERVAL_MILLIS = 10 * 1000;

    @Inject
    OkHttpClient okHttpClient;

    @Inject
    Gson gson;

    @Inject
    public RxApi() {
    }

    /**
     * Emits the body parsed as clazz (null for Void or an empty body) and completes. A status
     * outside 2xx is an error.
     */
    public <T> Observable<T> syvirelCall(final Request request, final Class<T> clazz) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return parse(execute(request), clazz);
            }
        });
    }

    /**
     * Like syvirelCall, with the paging state from the X-Current-Page and X-Total-Pages headers.
     * Without them the requested page (query parameter "page", else 1) counts as the last one.
     */
    public <T> Observable<PaginatedResponse<T>> paginatedCall(final Request request, final Class<T> clazz) {
        return Observable.fromCallable(new Callable<PaginatedResponse<T>>() {
            @Override
            public PaginatedResponse<T> call() throws Exception {
                final Response response = execute(request);
                final int currentPage = parseInt(response.header(HEADER_CURRENT_PAGE),
                        parseInt(request.url().queryParameter(PARAM_PAGE), 1));
                final int totalPages = parseInt(response.header(HEADER_TOTAL_PAGES), currentPage);
                return new PaginatedResponse<>(parse(response, clazz), currentPage, totalPages);
            }
        });
    }

    /**
     * Emits the raw successful response; the subscriber must close it.
     */
    public Observable<Response> okhttp(final Request request) {
        return Observable.fromCallable(new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                return execute(request);
            }
        });
    }

    /**
     * Repeats the call every 10 seconds, starting at once, until unsubscribed. Failed calls are
     * logged and skipped, so the Observable never errors.
     */
    public <T> Observable<T> pollingSyvirelCall(final Request request, final Class<T> clazz) {
        return poll(syvirelCall(request, clazz));
    }

    /**
     * Like pollingSyvirelCall, each call giving up after timeoutMillis.
     */
    public <T> Observable<T> infinitePollingSyvirelCall(final Request request, final Class<T> clazz, final long timeoutMillis) {
        return poll(syvirelCall(request, clazz).timeout(timeoutMillis, TimeUnit.MILLISECONDS));
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public <T> Observable.Transformer<T, T> ioMain() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unsubscribes and returns null, for "subscription = cancel(subscription)".
     */
    @Nullable
    public static Subscription cancel(@Nullable Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        return null;
    }

    /**
     * True while the subscription has neither terminated nor been cancelled.
     */
    public static boolean isLoading(@Nullable Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }

    public static <T> Action1<Throwable> logError(final Logger log) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                log.e(throwable, "request failed");
            }
        };
    }

    private <T> Observable<T> poll(final Observable<T> call) {
        return Observable.interval(0, POLLING_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, Schedulers.io())
                .onBackpressureDrop()
                .concatMap(new Func1<Long, Observable<T>>() {
                    @Override
                    public Observable<T> call(Long tick) {
                        return call.onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
                            @Override
                            public Observable<T> call(Throwable throwable) {
                                LOG.w(throwable, "polling call failed, trying again later");
                                return Observable.empty();
                            }
                        });
                    }
                });
    }

    private Response execute(Request request) throws IOException {
        final Response response = okHttpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            try {
                throw SyvirelAPIException.from(response);
            } finally {
                IOUtils.close(response);
            }
        }
        return response;
    }

    /**
     * Reads and closes the body.
     */
    @Nullable
    private <T> T parse(Response response, Class<T> clazz) throws IOException {
        try {
            if (clazz == Void.class) {
                return null;
            }
            return gson.fromJson(response.body().string(), clazz);
        } finally {
            IOUtils.close(response);
        }
    }

    private static int parseInt(@Nullable String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * One page of a list with the paging state of the server, which it sends in the response
     * headers X-Current-Page and X-Total-Pages (pages count from 1).
     */
    public static class PaginatedResponse<T> {
        public final T data;
        public final int currentPage;
        public final int totalPages;

        public PaginatedResponse(T data, int currentPage, int totalPages) {
            this.data = data;
            this.currentPage = currentPage;
            this.totalPages = totalPages;
        }
    }
}
