/*
 * Wraps an optional analytics Tracker so callers can record screen views and events without
 * checking whether analytics is available. A null tracker turns every call into a no-op. Any
 * exception from the tracker is logged as a warning instead of being thrown. The shorter
 * trackEvent overloads pass null for the label and value they lack.
 */
package org.syvirel.analytics;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

import org.syvirel.util.Logger;

public class Analytics
{

	private final Logger log = Logger.get( getClass() );

	@Nullable
	private final Tracker tracker;


	@Inject
	public Analytics( @Nullable Tracker tracker )
	{
		this.tracker = tracker;
	}


	public void trackPageView( String screenName )
	{
		// A null or empty screen name is dropped without sending anything.
		if ( tracker == null || TextUtils.isEmpty( screenName ) )
		{
			return;
		}

		log.d( "tracking page view " + screenName );

		try
		{
			tracker.setScreenName( screenName );
			tracker.send( new HitBuilders.ScreenViewBuilder().build() );
		}
		catch ( Exception e )
		{
			log.w( e, "url tracking failed" );
		}
	}


	public void trackEvent( String category, String action )
	{
		trackEvent( category, action, null );
	}


	public void trackEvent( String category, String action, String label )
	{
		trackEvent( category, action, label, null );
	}


	public void trackEvent( String category, String action, @Nullable String label, @Nullable Long value )
	{
		if ( tracker == null )
		{
			return;
		}

		log.d( "tracking event %s, %s, %s, %d", category, action, label, value );

		try
		{
			// The tracker keeps its screen name for later hits, so it is cleared here to stop the
			// event from inheriting the screen of the last page view.
			tracker.setScreenName( null );
			final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
					.setCategory( category )
					.setAction( action )
					.setLabel( label );

			if ( value != null )
			{
				builder.setValue( value );
			}

			tracker.send( builder.build() );
		}
		catch ( Exception e )
		{
			log.w( e, "event tracking failed" );
		}
	}
}
