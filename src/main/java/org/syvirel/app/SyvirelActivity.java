package org.syvirel.app;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import org.syvirel.analytics.HasAnalyticsPageUrl;

/**
 * Base of the app's screens. SyvirelActivityLifecycleCallbacks reports a page view with
 * getAnalyticsPageURL() each time a screen resumes; the toolbar's Up arrow acts like Back.
 */
public abstract class SyvirelActivity extends AppCompatActivity implements HasAnalyticsPageUrl {

    /**
     * Shows the dialog with its class name as tag.
     */
    public void showDialog(DialogFragment dialogFragment) {
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
    }

    /**
     * The page path reported to analytics, e.g. "/about"; null reports no page view.
     */
    @Override
    public String getAnalyticsPageURL() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
