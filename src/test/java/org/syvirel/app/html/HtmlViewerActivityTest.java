/*
 * Creates a single search-only ride from Berlin Hbf to Hamburg by running the creation task
 * directly. It reads the new search's id from the user's own searches on the server and opens the
 * ride detail for that id. The test clicks the first alternative shown and follows the started
 * intent into the HTML viewer. There it checks that the title and the web view's loaded URL match
 * the intent extras, and that the URL asks for the webview layout.
 */
package org.syvirel.app.html;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.syvirel.app.R;
import org.syvirel.app.ride.CreateMultipleRidesTask;
import org.syvirel.app.ride.RideTestSupport;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.util.SyvirelTypedRideId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An alternative to a ride opens in the web viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlViewerActivityTest {

    @Test
    public void alternativeOpensInTheWebViewer() throws Exception {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "password", "Anna", "Example");
        // run() is called directly, so the ride exists on the server before the detail screen
        // loads.
        new CreateMultipleRidesTask(CreateRideInfo.builder()
                .singular()
                .rideType(CreateRideInfo.RideType.search_only)
                .start(RideTestSupport.berlinHbf())
                .destination(RideTestSupport.hamburg())
                .departureDate(RideTestSupport.inDays(1, 8))
                .build()).run();
        // The first entry of the user's own searches is taken as the ride just created.
        String id = RideTestSupport.ownRides("searches").get(0).getAsJsonObject().get("id").getAsString();

        RideDetailActivity detail = Robolectric.buildActivity(RideDetailActivity.class,
                RideDetailActivity.createIntent(RuntimeEnvironment.getApplication(), SyvirelTypedRideId.fromSearchId(id))).setup().get();
        // Alternatives load asynchronously, so the click waits until the view exists.
        AppTestSupport.waitUntil("an alternative", () -> detail.findViewById(R.id.ride_detail_item_alternative_root) != null);
        detail.findViewById(R.id.ride_detail_item_alternative_root).performClick();

        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(HtmlViewerActivity.class.getName(), intent.getComponent().getClassName());
        HtmlViewerActivity viewer = Robolectric.buildActivity(HtmlViewerActivity.class, intent).setup().get();
        // The viewer's title comes from the "title" extra.
        assertEquals(intent.getStringExtra("title"), String.valueOf(viewer.getTitle()));
        String loaded = shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(intent.getStringExtra("content_url"), loaded);
        // The URL ends with "&layout=webview", so the parameter is appended after a query string
        // that already exists.
        assertTrue(loaded.endsWith("&layout=webview"));
    }
}
