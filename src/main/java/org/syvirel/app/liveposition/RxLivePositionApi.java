/*
 * Fetches the current position of a ride offer as an RxJava Observable. The request is built with
 * the inherited authFormat helper and sent through rxApi. The response is parsed into an
 * ItemParser wrapper, and the mapper unwraps it to the position it holds.
 */
package org.syvirel.app.liveposition;

import javax.inject.Inject;

import okhttp3.Request;

import org.syvirel.api.core.RxSyvirelApi;
import org.syvirel.base.data.SyvirelGeoPos;

import rx.Observable;
import rx.functions.Func1;

public class RxLivePositionApi extends RxSyvirelApi {
    /**
     * Unwraps the parsed response to its position field, so subscribers receive SyvirelGeoPos
     * rather than the parser type.
     */
    private static class SyvirelGeoPosItemMapper implements Func1<SyvirelGeoPos.ItemParser, SyvirelGeoPos> {
        @Override
        public SyvirelGeoPos call(SyvirelGeoPos.ItemParser itemParser) {
            return itemParser.position;
        }
    }

    @Inject
    public RxLivePositionApi() {
    }

    public Observable<SyvirelGeoPos> get(String rideOfferId) {
        // The offer id fills the %s in the path, so id "42" requests
        // /user/offers/42/current_position.json.
        Request request = authFormat("/user/offers/%s/current_position.json", rideOfferId).build();
        return rxApi.syvirelCall(request, SyvirelGeoPos.ItemParser.class)
                .map(new SyvirelGeoPosItemMapper());
    }

    public Observable<SyvirelGeoPos> getContinuoslyUntilFinished(String rideOfferId) {
        // Currently performs a single request
        return get(rideOfferId);
    }
}
