/*
 * Opens the dashboard as a logged-in user and picks the about item in the navigation drawer. It
 * then starts AboutActivity with the captured intent and inspects the HTML its WebView loaded.
 */
package org.syvirel.app.about;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.testing.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "About" in the drawer shows the about text with the app's version filled in. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsTheAboutTextWithTheVersion() {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.menu_item_about, 0);
        // The drawer action only records the start; the activity is then built by hand from that
        // intent, so its extras carry over.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        // The shadow keeps the last loadDataWithBaseURL call, so this is the page text the
        // activity handed to the WebView.
        String html = shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("About Syvirel"));
        // Both placeholders must be gone, and html is passed as the message so a failure prints
        // the page.
        assertFalse(html, html.contains("%version%") || html.contains("%android_version%"));
        assertTrue(html, html.contains("release"));
    }
}
