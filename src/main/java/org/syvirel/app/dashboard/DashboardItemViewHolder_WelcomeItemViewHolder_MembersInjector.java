/*
 * Assigns WelcomeItemViewHolder's analytics field: create wraps a Provider<Analytics>,
 * injectMembers pulls one value from it per call, and injectAnalytics writes that value into the
 * field, which is why the field is package-private.
 */
package org.syvirel.app.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;

public final class DashboardItemViewHolder_WelcomeItemViewHolder_MembersInjector implements MembersInjector<DashboardItemViewHolder.WelcomeItemViewHolder> {
	private final Provider<Analytics> analyticsProvider;

	public DashboardItemViewHolder_WelcomeItemViewHolder_MembersInjector(
			Provider<Analytics> analyticsProvider) {
		this.analyticsProvider = analyticsProvider;
	}

	public static MembersInjector<DashboardItemViewHolder.WelcomeItemViewHolder> create(
			Provider<Analytics> analyticsProvider) {
		return new DashboardItemViewHolder_WelcomeItemViewHolder_MembersInjector(analyticsProvider);
	}

	@Override
	public void injectMembers(DashboardItemViewHolder.WelcomeItemViewHolder instance) {
		injectAnalytics(instance, analyticsProvider.get());
	}

	public static void injectAnalytics(DashboardItemViewHolder.WelcomeItemViewHolder instance, Analytics analytics) {
		instance.analytics = analytics;
	}
}
