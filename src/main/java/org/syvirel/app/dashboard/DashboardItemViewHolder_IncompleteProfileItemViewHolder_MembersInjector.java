/*
 * Supplies the analytics field of IncompleteProfileItemViewHolder: the injector keeps a Provider,
 * and each injectMembers call takes one value from it and writes it into the holder's
 * package-private field through the static injectAnalytics.
 */
package org.syvirel.app.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;

public final class DashboardItemViewHolder_IncompleteProfileItemViewHolder_MembersInjector implements MembersInjector<DashboardItemViewHolder.IncompleteProfileItemViewHolder> {
	private final Provider<Analytics> analyticsProvider;

	public DashboardItemViewHolder_IncompleteProfileItemViewHolder_MembersInjector(
			Provider<Analytics> analyticsProvider) {
		this.analyticsProvider = analyticsProvider;
	}

	public static MembersInjector<DashboardItemViewHolder.IncompleteProfileItemViewHolder> create(
			Provider<Analytics> analyticsProvider) {
		return new DashboardItemViewHolder_IncompleteProfileItemViewHolder_MembersInjector(analyticsProvider);
	}

	@Override
	public void injectMembers(DashboardItemViewHolder.IncompleteProfileItemViewHolder instance) {
		// get() runs once per injection, so whether holders share one Analytics depends on the
		// provider.
		injectAnalytics(instance, analyticsProvider.get());
	}

	public static void injectAnalytics(DashboardItemViewHolder.IncompleteProfileItemViewHolder instance, Analytics analytics) {
		instance.analytics = analytics;
	}
}
