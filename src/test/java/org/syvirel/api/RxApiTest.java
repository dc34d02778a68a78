/*
 * Exercises RxApi with an OkHttp client whose interceptor answers each request itself, with a
 * chosen status, the body {"messages":[]} and no headers, so no connection is made. One test
 * checks the paging fields of a page that carries no paging headers. The other checks that an
 * error status surfaces as an exception from the blocking call.
 */
package org.syvirel.api;

import android.app.Application;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.syvirel.base.data.SyvirelConversationMessage;
import org.syvirel.exception.SyvirelAPIException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * RxApi's branches the chat does not take against the stand-in, which always sends the paging
 * headers: a page without them, and an error answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxApiTest {

    /**
     * Only the URL's shape matters; the interceptor replies before any connection to this host.
     */
    private static final String MESSAGES = "http://localhost:8089/api/v2/offers/o1/matches/m1/messages.json";

    private RxApi rxApiAnswering(final int code) {
        RxApi rxApi = RxApi_Factory.newRxApi();
        RxApi_MembersInjector.injectGson(rxApi, new Gson());
        // The interceptor never calls chain.proceed, so the built response, including its code, is
        // exactly what RxApi receives.
        RxApi_MembersInjector.injectOkHttpClient(rxApi, new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return new Response.Builder()
                        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{\"messages\":[]}"))
                        .build();
            }
        }).build());
        return rxApi;
    }

    private static Request page(int page) {
        return new Request.Builder().url(MESSAGES + "?per_page=50&page=" + page).build();
    }

    @Test
    public void withoutPagingHeadersTheRequestedPageIsTheLast() {
        // Requests page 4; with no paging headers the response reports page 4 of 4.
        RxApi.PaginatedResponse<SyvirelConversationMessage.CollectionParser> response = rxApiAnswering(200)
                .paginatedCall(page(4), SyvirelConversationMessage.CollectionParser.class).toBlocking().single();
        assertEquals(4, response.currentPage);
        assertEquals(4, response.totalPages);
    }

    @Test
    public void anErrorStatusFailsTheCall() {
        try {
            // The 404 reaches toBlocking().single() as a thrown SyvirelAPIException; if the call
            // returns normally, fail is reached.
            rxApiAnswering(404).syvirelCall(page(1), Void.class).toBlocking().single();
            fail("a 404 must not succeed");
        } catch (SyvirelAPIException expected) {
            // the error answer reaches the subscriber as an error
        }
    }
}
