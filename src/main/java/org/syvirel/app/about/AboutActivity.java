/*
 * Shows an about page: the raw HTML resource is read into a string, its %version%, %build_type%
 * and %android_version% placeholders are filled with HTML-escaped values, and the result is loaded
 * into a WebView. Links tapped in that page are not followed inside the WebView. They are handed
 * to whatever app handles an ACTION_VIEW intent for the URL. buildInfo is read while the page is
 * built, so onCreate injects before calling loadHtmlIntoWebview.
 */
package org.syvirel.app.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.info.BuildInfo;
import org.syvirel.util.IOUtils;
import org.syvirel.util.Logger;

public class AboutActivity extends SyvirelActivity {

    private final Logger log = Logger.get(getClass());

    @Inject
    BuildInfo buildInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Syvirel.getComponent().inject(this);

        setContentView(R.layout.about);
        ActivityUtil.setToolbar(this);

        loadHtmlIntoWebview();
    }

    private void loadHtmlIntoWebview() {
        String html = IOUtils.readRawResourceToString(getResources(), R.raw.about);

        // Each value is HTML-escaped so a character such as < or & cannot change the page markup,
        // and replace swaps every occurrence of a placeholder, not just the first.
        html = html.replace("%version%", TextUtils.htmlEncode(buildInfo.getBuildVersion()));
        html = html.replace("%build_type%", TextUtils.htmlEncode("release"));
        html = html.replace("%android_version%", TextUtils.htmlEncode(Build.VERSION.RELEASE));

        WebView webView = (WebView) findViewById(R.id.webview);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        webView.setWebViewClient(webViewClient);
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                log.e(e, "unable to handle url %s", url);
            }

            // Returning true tells the WebView the URL was handled, so the page never navigates
            // itself, even when no app could open the link.
            return true;
        }
    };

    @Override
    public String getAnalyticsPageURL() {
        return "/about";
    }
}
