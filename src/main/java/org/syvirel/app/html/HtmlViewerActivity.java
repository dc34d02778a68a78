package org.syvirel.app.html;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.info.BuildInfo;

/**
 * Shows the page of the extra "content_url" under the title of the extra "title"; the extra
 * "analytics_url" is the page reported to analytics.
 */
public class HtmlViewerActivity extends SyvirelActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT_URL = "content_url";
    public static final String EXTRA_ANALYTICS_URL = "analytics_url";

    @Inject
    BuildInfo buildInfo;
    @Inject
    LoadingOverlayHelper loadingOverlayHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Syvirel.getComponent().inject(this);

        setContentView(R.layout.html_viewer);
        ActivityUtil.setToolbar(this);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        loadingOverlayHelper.setView(findViewById(R.id.loading_progressbar));
        loadingOverlayHelper.setLoading(true);

        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The page is loaded with the app's user agent appended, as the API requests send it.
        settings.setUserAgentString(settings.getUserAgentString() + " " + buildInfo.getUserAgent());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingOverlayHelper.setLoading(false);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_CONTENT_URL));
    }

    @Override
    public String getAnalyticsPageURL() {
        return getIntent().getStringExtra(EXTRA_ANALYTICS_URL);
    }
}
