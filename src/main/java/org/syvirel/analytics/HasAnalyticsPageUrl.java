/*
 * Contract for objects that report the page URL used for analytics tracking.
 */
package org.syvirel.analytics;

public interface HasAnalyticsPageUrl
{
	String getAnalyticsPageURL();
}
