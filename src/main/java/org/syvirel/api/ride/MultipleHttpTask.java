/*
 * Base class for tasks that send several authenticated GET requests, one per weekly date range,
 * run them in parallel on OkHttp and wait for all of them. enqueue submits the task itself to
 * OkHttp's dispatcher executor. The subclass's run can build the requests with createRequests and
 * collect them with getMultiple, which blocks until every call has ended. getMultiple returns
 * parsed items and errors together. apiHelper, gson and okHttpClient are injected and used by all
 * of these steps.
 */
package org.syvirel.api.ride;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.core.SyvirelTask;
import org.syvirel.api.core.UrlHelpers;
import org.syvirel.exception.SyvirelAPIException;
import org.syvirel.util.Logger;
import org.joda.time.LocalDate;

public abstract class MultipleHttpTask<T> extends SyvirelTask implements Runnable {

    private static final Logger LOG = Logger.get(MultipleHttpTask.class);

    @Inject
    ApiHelper apiHelper;
    @Inject
    Gson gson;
    @Inject
    OkHttpClient okHttpClient;


    /**
     * Splits the period beginning at the start date into weeks and builds an
     * authenticated request for each week.
     *
     * @param start Start date.
     * @param nweeks Number of weeks.
     * @param pathSpec URL path.
     * @return One request per week.
     */
    protected List<Request> createRequests(LocalDate start, int nweeks, String pathSpec) {
        final List<DateRange> ranges = DateRange.splitIntoWeeks(start, nweeks);
        final List<Request> requests = new ArrayList<>();
        for (DateRange range : ranges) {
            // Each range narrows the same API path with a depart filter from range.start to
            // range.end, so the requests differ only in that filter.
            HttpUrl url = UrlHelpers.addDepartFilter(getApiUrlBuilder(pathSpec), range.start, range.end).build();
            // Every request starts from apiHelper.auth(), so all of them carry the same
            // authentication.
            requests.add(apiHelper.auth().url(url).build());
        }
        return requests;
    }

    protected HttpUrl.Builder getApiUrlBuilder(final String path) {
        // The path is appended to the endpoint string as is, so any separator between them has to
        // be part of one of the two strings.
        HttpUrl base = HttpUrl.parse(apiHelper.endpoint() + path);
        return base.newBuilder();
    }

    protected Result getMultiple(List<Request> requests, final Class<T> clazz) {

        // Both lists are synchronized because OkHttp callbacks add to them from its own threads.
        final List<Exception> errors = Collections.synchronizedList(new ArrayList<Exception>());
        final List<T> result = Collections
                .synchronizedList(new ArrayList<T>());

        try {

            // There is one count per request. An empty request list gives a zero count, so await
            // returns at once with two empty lists.
            final CountDownLatch latch = new CountDownLatch(requests.size());
            for (Request request : requests) {
                okHttpClient
                        .newCall(request)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                errors.add(e);
                                latch.countDown();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                try {
                                    if (!response.isSuccessful()) {
                                        // A non-success status becomes an exception and is
                                        // recorded like a parse failure, so one bad week does not
                                        // stop the others.
                                        throw SyvirelAPIException.from(response);
                                    }
                                    T item = gson.fromJson(response.body().charStream(), clazz);
                                    // Items are added in the order responses arrive, not in
                                    // request order, so result index i need not match request i.
                                    result.add(item);
                                } catch (Exception e) {
                                    errors.add(e);
                                } finally {
                                    // The latch is counted down on every path, so await never
                                    // waits for a call that has already ended.
                                    latch.countDown();
                                    response.close();
                                }
                            }
                        });
            }

            latch.await();

        } catch (InterruptedException e) {
            // When interrupted, the lists hold whatever had finished so far, plus the
            // InterruptedException.
            LOG.e(e, "interrupted");
            errors.add(e);
        }

        return new Result(result, errors);
    }

    /**
     * Holds successes and failures together. For example, three weeks with one timeout give two
     * items and one error, and hasErrors is true.
     */
    public class Result {
        public final List<T> result;
        public final List<Exception> errors;

        public Result(final List<T> result, final List<Exception> errors) {
            this.result = result;
            this.errors = errors;
        }

        public boolean hasErrors() {
            return !errors.isEmpty();
        }
    }

    @Override
    public void enqueue() {
        // submit this as runnable for executing it inside the ok http thread pool
        okHttpClient.dispatcher().executorService().submit(this);
    }
}
