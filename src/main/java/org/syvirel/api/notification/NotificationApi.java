/*
 * Fetches the user's notifications and marks them as read over plain OkHttp, using ApiHelper for
 * the endpoint and the authorized request builder. fetchNotifications runs its call synchronously
 * on the calling thread and decodes the {"notifications": [...]} body with the injected Gson.
 * markAsRead only builds its call and leaves running it to the caller.
 */
package org.syvirel.api.notification;

import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.core.OkHttpTask;
import org.syvirel.base.data.SyvirelNotification;
import org.syvirel.util.time.Iso8601Utils;

public class NotificationApi {

    private final ApiHelper apiHelper;
    private final OkHttpClient okHttpClient;
    private final Gson gson;

    @Inject
    public NotificationApi(ApiHelper apiHelper, OkHttpClient okHttpClient, Gson gson) {
        this.apiHelper = apiHelper;
        this.okHttpClient = okHttpClient;
        this.gson = gson;
    }

    /**
     * When since is given it is sent as an ISO 8601 query value; addQueryParameter percent-encodes
     * it, so no manual escaping is needed. Network and read errors surface as IOException.
     */
    public List<SyvirelNotification> fetchNotifications(@Nullable Date since) throws IOException {
        HttpUrl.Builder builder = HttpUrl.parse(apiHelper.endpoint() + "/user/notifications.json").newBuilder();
        if (since != null) {
            builder.addQueryParameter("since", Iso8601Utils.dateToISO8601Full(since));
        }
        Request request = apiHelper.auth().url(builder.build()).build();
        // execute() blocks until the response arrives, so on Android this cannot run on the main
        // thread.
        Response response = okHttpClient.newCall(request).execute();
        try {
            NotificationsWrapper wrapper = gson.fromJson(response.body().string(), NotificationsWrapper.class);
            return wrapper.notifications;
        } finally {
            // Closing in finally releases the connection even when reading or parsing the body
            // throws.
            response.close();
        }
    }

    /**
     * Returns the Call without running it; the caller must execute or enqueue it. The PUT sends an
     * empty string as its JSON body.
     */
    public Call markAsRead() {
        Request request = apiHelper.auth().url(apiHelper.endpoint() + "/user/notifications/read.json")
                .put(OkHttpTask.jsonBody("")).build();
        return okHttpClient.newCall(request);
    }

    private static class NotificationsWrapper {
        public List<SyvirelNotification> notifications;
    }
}
