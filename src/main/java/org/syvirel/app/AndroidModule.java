/*
 * Dagger module that turns an injected Context into Android system-service objects.
 */
package org.syvirel.app;

import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;

import dagger.Module;
import dagger.Provides;

@Module
public class AndroidModule {

	@Provides
	public LocationManager provideLocationManager(Context context) {
			// getSystemService returns Object, hence the cast; it may return null, which the
			// generated factories reject.
			return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	@Provides
	public NotificationManager provideNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Provides
	public NotificationManagerCompat provideNotificationManagerCompat(Context context) {
		// The compat wrapper is built from the context, not fetched through getSystemService.
		return NotificationManagerCompat.from(context);
	}

	@Provides
	public TelephonyManager provideTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
