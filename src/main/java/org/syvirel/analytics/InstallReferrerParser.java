/*
 * Extracts campaign tracking parameters from an install referrer query string and keeps only the
 * allowed keys.
 */
package org.syvirel.analytics;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Parses the relevant bits of the install referrer link.
 */
public final class InstallReferrerParser
{
	private static final String[] ALLOWED_KEYS = new String[]{
			"utm_campaign",
			"utm_content",
			"utm_term",
			"utm_medium",
			"utm_source",
			"gclid"
	};


	private InstallReferrerParser()
	{
	}


	public static Map<String, String> convertReferrerToQueryMap( @Nullable String referrer )
	{
		// Null yields an immutable empty map, while any other input yields a new mutable HashMap.
		if ( referrer == null )
		{
			return Collections.emptyMap();
		}

		// The referrer is parsed as the query of a placeholder https URL so HttpUrl splits and
		// percent-decodes it; the scheme and host exist only to satisfy the builder. For example,
		// "utm_source=news&x=1&utm_term=a%20b" gives utm_source=news and utm_term=a b.
		final HttpUrl url = new HttpUrl.Builder()
				.scheme( "https" )
				.host( "ignored" )
				.encodedQuery( referrer )
				.build();

		final Map<String, String> result = new HashMap<>();

		for ( String allowedKey : ALLOWED_KEYS )
		{
			// For a repeated key, queryParameter returns the first value.
			final String value = url.queryParameter( allowedKey );
			if ( value != null )
			{
				result.put( allowedKey, value );
			}
		}

		return result;
	}
}
