/*
 * Fills the analytics field of NothingFoundItemViewHolder. create wraps a Provider<Analytics>,
 * injectMembers takes a fresh value from it on each call, and the static injectAnalytics assigns
 * the package-private field directly, which can also be done alone.
 */
package org.syvirel.app.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;

public final class DashboardItemViewHolder_NothingFoundItemViewHolder_MembersInjector implements MembersInjector<DashboardItemViewHolder.NothingFoundItemViewHolder> {
	private final Provider<Analytics> analyticsProvider;

	public DashboardItemViewHolder_NothingFoundItemViewHolder_MembersInjector(
			Provider<Analytics> analyticsProvider) {
		this.analyticsProvider = analyticsProvider;
	}

	public static MembersInjector<DashboardItemViewHolder.NothingFoundItemViewHolder> create(
			Provider<Analytics> analyticsProvider) {
		return new DashboardItemViewHolder_NothingFoundItemViewHolder_MembersInjector(analyticsProvider);
	}

	@Override
	public void injectMembers(DashboardItemViewHolder.NothingFoundItemViewHolder instance) {
		injectAnalytics(instance, analyticsProvider.get());
	}

	public static void injectAnalytics(DashboardItemViewHolder.NothingFoundItemViewHolder instance, Analytics analytics) {
		instance.analytics = analytics;
	}
}
