/*
 * Describes an app screen as an activity class plus an extras bundle, and turns that pair into an
 * explicit Intent for a given context.
 */
package org.syvirel.app.deeplinking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A complete description how data flow to app deeplink.
 */
public class DeepLink {

    final Class<? extends Activity> activityClass;
    final Bundle                    extras;

    public DeepLink(final Class<? extends Activity> activityClass, final Bundle extras) {

        this.activityClass = activityClass;
        this.extras = extras;
    }

    public DeepLink(final Class<? extends Activity> activityClass) {

        // Starts with an empty bundle, so intents built from this link carry no extras.
        this(activityClass, new Bundle());
    }

    public Intent createIntent(Context context) {

        Intent intent = new Intent(context, activityClass);
        // The bundle's entries are copied into the intent, so later changes to extras do not alter
        // an intent already created.
        intent.putExtras(extras);

        return intent;
    }
}
