/*
 * Registers, verifies and removes this device's record on the server through Rx observables.
 * create and validate serialize the device with the server-side Gson and send it through the
 * authenticated request builder, then map the parsed reply to its device. delete reads the stored
 * access token itself and adds it as a Bearer header. All three issue their call through the
 * inherited rxApi, which must be injected before any of them runs.
 */
package org.syvirel.api.device;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import javax.inject.Inject;

import okhttp3.Request;

import org.syvirel.api.core.OkHttpTask;
import org.syvirel.api.core.RxSyvirelApi;
import org.syvirel.base.data.SyvirelDeviceInfo;
import org.syvirel.base.data.SyvirelToken;
import org.syvirel.base.data.gson.GsonToServer;
import org.syvirel.preferences.SyvirelSharedPreferences;

import rx.Observable;
import rx.functions.Func1;

@Deprecated
public class RxDeviceApi extends RxSyvirelApi {

    private final GsonToServer gsonToServer;
    /**
     * Read only by delete, to get the stored access token.
     */
    private final SyvirelSharedPreferences preferences;

    @Inject
    public RxDeviceApi(GsonToServer gsonToServer, SyvirelSharedPreferences preferences) {
        this.gsonToServer = gsonToServer;
        this.preferences = preferences;
    }

    /**
     * The response is parsed as the "device" envelope, and DeviceInfoItemMapper unwraps it to the
     * inner SyvirelDeviceInfo.
     */
    public Observable<SyvirelDeviceInfo> create(SyvirelDeviceInfo deviceInfo) {
        Request request = authFormat("/user/devices.json")
                .post(OkHttpTask.jsonBody(serialize(deviceInfo)))
                .build();
        return rxApi.syvirelCall(request, SyvirelDeviceInfo.ItemParser.class)
                .map(new DeviceInfoItemMapper());
    }

    /**
     * Follows the same flow as create, but is sent as PUT to the verify path, and its reply goes
     * through the same mapper.
     */
    public Observable<SyvirelDeviceInfo> validate(SyvirelDeviceInfo deviceInfo) {
        Request request = authFormat("/user/devices/verify.json")
                .put(OkHttpTask.jsonBody(serialize(deviceInfo)))
                .build();
        return rxApi.syvirelCall(request, SyvirelDeviceInfo.ItemParser.class)
                .map(new DeviceInfoItemMapper());
    }

    public Observable<Void> delete(@NonNull String deviceId) {
        // The token is read again on each call, so a token refreshed in preferences between calls
        // is picked up.
        final SyvirelToken myToken = this.preferences.getToken();
        if (myToken != null && myToken.isAccessTokenValid()) {
            final String token = myToken.getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                // Uri.encode escapes the id before it is put into the path, so an id such as a/b
                // becomes a%2Fb and stays a single path segment.
                Request request = noAuthFormat("/user/devices/%s.json", Uri.encode(deviceId))
                        .addHeader("Authorization", "Bearer " + token)
                        .delete()
                        .build();
                return rxApi.syvirelCall(request, Void.class);
            }
        }
        // Reached when there is no token, when it is no longer valid, or when its access string is
        // null or empty; the error goes to the subscriber instead of being thrown here.
        return Observable.error(new RuntimeException("no valid access token"));
    }

    private String serialize(SyvirelDeviceInfo deviceInfo) {
        return SyvirelDeviceInfo.ItemParser.serialize(gsonToServer.gson(), deviceInfo);
    }

    private static class DeviceInfoItemMapper implements Func1<SyvirelDeviceInfo.ItemParser, SyvirelDeviceInfo> {
        @Override public SyvirelDeviceInfo call(SyvirelDeviceInfo.ItemParser itemParser) {
            return itemParser.device;
        }
    }
}
