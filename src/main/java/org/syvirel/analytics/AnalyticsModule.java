/*
 * Builds the analytics objects as singletons: a GoogleAnalytics instance when Google Play Services
 * can be used, and a Tracker configured from it. When Play Services are unavailable, both
 * providers return null. That null flows into Analytics, which then records nothing. Debug builds
 * send to the test property and log verbosely.
 */
package org.syvirel.analytics;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GoogleApiAvailability;

import dagger.Provides;

import java.util.Locale;

import javax.inject.Singleton;

import org.syvirel.base.R;
import org.syvirel.info.BuildInfo;
import org.syvirel.util.Logger;

@dagger.Module
public class AnalyticsModule
{

	public static final String ANALYTICS_ID_PROD = "YOUR_ANALYTICS_ID_PROD";
	public static final String ANALYTICS_ID_TEST = "YOUR_ANALYTICS_ID_TEST";

	private static final Logger LOG = Logger.get( AnalyticsModule.class );


	@Provides
	@Singleton
	@Nullable
	public GoogleAnalytics provideGoogleAnalytics( Context context, BuildInfo buildInfo )
	{
		final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		final int result = apiAvailability.isGooglePlayServicesAvailable( context );

		// Any result other than success (0) means Play Services cannot be used, so analytics is
		// turned off instead of failing later.
		if ( result != 0 )
		{
			LOG.w( "Google Play Services not ready: " + apiAvailability.getErrorString( result ) );
			return null;
		}

		final GoogleAnalytics analytics = GoogleAnalytics.getInstance( context );
		// Analytics log level: 0 (verbose) for debug builds, 3 (errors only) otherwise
		analytics.getLogger().setLogLevel( buildInfo.isDebug() ? 0 : 3 );
		analytics.setLocalDispatchPeriod( 10 );
		return analytics;
	}


	@Provides
	@Singleton
	@Nullable
	public Tracker provideTracker( Context context, BuildInfo buildInfo, @Nullable GoogleAnalytics analytics )
	{
		// provideGoogleAnalytics may return null, and in that case the tracker is null too.
		if ( analytics == null )
		{
			return null;
		}

		final Tracker tracker = analytics.newTracker( buildInfo.isDebug() ? ANALYTICS_ID_TEST : ANALYTICS_ID_PROD );
		// The tracker sends anonymized IPs over a secure transport and tags hits with the app
		// name, build version and device language.
		tracker.setAnonymizeIp( true );
		tracker.setUseSecure( true );
		tracker.setAppId( context.getString( R.string.app_name ) );
		tracker.setAppVersion( buildInfo.getBuildVersion() );
		tracker.setLanguage( Locale.getDefault().getLanguage() );
		tracker.enableAdvertisingIdCollection( true );

		return tracker;
	}
}
