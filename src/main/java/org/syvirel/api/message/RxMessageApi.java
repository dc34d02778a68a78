/*
 * Builds authorized OkHttp requests for one match's conversation and runs them through the
 * inherited rxApi, returning Observables. Each method picks the offer or search URL family from
 * matchId.isRideOffer() and fills the two path slots with the ride id and then the match id. get
 * pages through messages, and getSince fetches messages after an optional date. send posts one
 * message and unwraps the reply, and markMessagesAsRead sends an empty PUT. gsonToServer must be
 * injected before send is used, since it supplies the Gson for the request body.
 */
package org.syvirel.api.message;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.Date;

import javax.inject.Inject;

import okhttp3.Request;

import org.syvirel.api.RxApi;
import org.syvirel.api.core.OkHttpTask;
import org.syvirel.api.core.RxSyvirelApi;
import org.syvirel.base.data.SyvirelConversationMessage;
import org.syvirel.base.data.gson.GsonToServer;
import org.syvirel.util.SyvirelMatchId;
import org.syvirel.util.time.Iso8601Utils;

import rx.Observable;
import rx.functions.Func1;

public class RxMessageApi extends RxSyvirelApi {

    /**
     * Each prefix has two %s slots, filled in order by the ride id and then the match id.
     */
    private static final String PREFIX_OFFER = "/offers/%s/matches/%s/";
    private static final String PREFIX_SEARCH = "/searches/%s/matches/%s/";
    private static final String URL_OFFER_MATCH = PREFIX_OFFER + "messages.json";
    private static final String URL_OFFER_MATCH_MESSAGES_READ = PREFIX_OFFER + "messages/read.json";
    private static final String URL_SEARCH_MATCH = PREFIX_SEARCH + "messages.json";
    private static final String URL_SEARCH_MATCH_MESSAGES_READ = PREFIX_SEARCH + "messages/read.json";


    /**
     * Page size used by the two-argument get.
     */
    private static final int ITEMS_PER_PAGE = 50;

    @Inject
    GsonToServer gsonToServer;

    @Inject
    public RxMessageApi() {
    }

    /**
     * Uses 50 items per page; xpage is passed through unchanged.
     */
    public Observable<RxApi.PaginatedResponse<SyvirelConversationMessage.CollectionParser>> get(SyvirelMatchId matchId, int xpage) {
        return get(matchId, ITEMS_PER_PAGE, xpage);
    }

    public Observable<RxApi.PaginatedResponse<SyvirelConversationMessage.CollectionParser>> get(SyvirelMatchId matchId, int xPerPage, int xpage) {
        String url = matchId.isRideOffer() ? URL_OFFER_MATCH : URL_SEARCH_MATCH;
        // The template now has four %s slots, matched in order by ride id, match id, per-page and
        // page; with the defaults, page 2 ends in ?per_page=50&page=2.
        url += "?per_page=%s&page=%s";
        Request request = authFormat(url, matchId.getRideId(), matchId.getMatchId(), xPerPage, xpage).build();
        // paginatedCall parses the body with CollectionParser and wraps the result as a
        // PaginatedResponse.
        return rxApi.paginatedCall(request, SyvirelConversationMessage.CollectionParser.class);
    }

    public Observable<SyvirelConversationMessage.CollectionParser> getSince(SyvirelMatchId matchId, @Nullable Date since) {
        // The trailing %s takes the whole query string, or nothing at all.
        String url = (matchId.isRideOffer() ? URL_OFFER_MATCH : URL_SEARCH_MATCH) + "%s";
        // A null date gives an empty offset, so the request carries no query and asks for the
        // unfiltered list. Otherwise the ISO 8601 timestamp goes through Uri.encode, so characters
        // such as ':' and '+' are escaped in the query value.
        String offset = since == null ? "" : "?since=" + Uri.encode(Iso8601Utils.dateToISO8601Full(since));
        Request request = authFormat(url, matchId.getRideId(), matchId.getMatchId(), offset).build();
        return rxApi.syvirelCall(request, SyvirelConversationMessage.CollectionParser.class);
    }

    /**
     * Posts one message and emits the message returned in the response.
     */
    public Observable<SyvirelConversationMessage> send(SyvirelMatchId matchId, SyvirelConversationMessage message) {
        String url = matchId.isRideOffer() ? URL_OFFER_MATCH : URL_SEARCH_MATCH;
        // The body is serialized through ItemParser with gsonToServer's Gson, not the Gson the
        // response is read with.
        Request request = authFormat(url, matchId.getRideId(), matchId.getMatchId())
                .post(OkHttpTask.jsonBody(SyvirelConversationMessage.ItemParser.serialize(gsonToServer.gson(), message)))
                .build();
        // The reply is parsed as an ItemParser and mapped to its inner message.
        return rxApi.syvirelCall(request, SyvirelConversationMessage.ItemParser.class).map(new MessageItemMapper());
    }

    public Observable<Void> markMessagesAsRead(SyvirelMatchId matchId) {
        String url = matchId.isRideOffer() ? URL_OFFER_MATCH_MESSAGES_READ : URL_SEARCH_MATCH_MESSAGES_READ;
        // An empty string is sent as the JSON body because the PUT carries no data; only the ids
        // in the path select the conversation.
        Request request = authFormat(url, matchId.getRideId(), matchId.getMatchId()).put(OkHttpTask.jsonBody("")).build();
        // Parsed as Void, so for the caller only success or failure of the call matters.
        return rxApi.syvirelCall(request, Void.class);
    }

    /**
     * Returns the parser's message field as it is.
     */
    private class MessageItemMapper implements Func1<SyvirelConversationMessage.ItemParser, SyvirelConversationMessage> {
        @Override
        @SuppressWarnings("ConstantConditions")
        public SyvirelConversationMessage call(SyvirelConversationMessage.ItemParser itemParser) {
            return itemParser.message;
        }
    }

}
