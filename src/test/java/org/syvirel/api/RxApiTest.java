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
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The paging state the chat reads from RxApi, and error answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxApiTest {

    private static final String MESSAGES = "http://localhost:8089/api/v2/offers/o1/matches/m1/messages.json";

    private RxApi rxApiAnswering(final int code, final String currentPage, final String totalPages) {
        RxApi rxApi = RxApi_Factory.newRxApi();
        RxApi_MembersInjector.injectGson(rxApi, new Gson());
        RxApi_MembersInjector.injectOkHttpClient(rxApi, new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response.Builder response = new Response.Builder()
                        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{\"messages\":[]}"));
                if (currentPage != null) response.header("X-Current-Page", currentPage);
                if (totalPages != null) response.header("X-Total-Pages", totalPages);
                return response.build();
            }
        }).build());
        return rxApi;
    }

    private static Request page(int page) {
        return new Request.Builder().url(MESSAGES + "?per_page=50&page=" + page).build();
    }

    @Test
    public void paginatedCallReadsThePagingHeaders() {
        RxApi.PaginatedResponse<SyvirelConversationMessage.CollectionParser> response = rxApiAnswering(200, "2", "3")
                .paginatedCall(page(2), SyvirelConversationMessage.CollectionParser.class).toBlocking().single();
        assertEquals(2, response.currentPage);
        assertEquals(3, response.totalPages);
        assertTrue(response.data.messages.isEmpty());
    }

    @Test
    public void withoutPagingHeadersTheRequestedPageIsTheLast() {
        RxApi.PaginatedResponse<SyvirelConversationMessage.CollectionParser> response = rxApiAnswering(200, null, null)
                .paginatedCall(page(4), SyvirelConversationMessage.CollectionParser.class).toBlocking().single();
        assertEquals(4, response.currentPage);
        assertEquals(4, response.totalPages);
    }

    @Test
    public void anErrorStatusFailsTheCall() {
        try {
            rxApiAnswering(404, null, null).syvirelCall(page(1), Void.class).toBlocking().single();
            fail("a 404 must not succeed");
        } catch (SyvirelAPIException expected) {
            // the error answer reaches the subscriber as an error
        }
    }
}
