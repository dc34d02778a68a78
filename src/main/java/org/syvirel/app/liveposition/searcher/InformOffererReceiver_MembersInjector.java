/*
 * Fills the two injected fields of an InformOffererReceiver from two providers. The providers are
 * captured once by the constructor or create. Every injectMembers call asks each provider for a
 * value and assigns it through the static inject method for that field.
 */
package org.syvirel.app.liveposition.searcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.liveposition.LivePositionAnalytics;

/**
 * Sets the injected fields of InformOffererReceiver directly, so they must stay non-private and in this package.
 */
public final class InformOffererReceiver_MembersInjector implements MembersInjector<InformOffererReceiver> {
  private final Provider<ReactionToOffererHasArrived> reactionToOffererHasArrivedProvider;
  private final Provider<LivePositionAnalytics> livePositionAnalyticsProvider;

  public InformOffererReceiver_MembersInjector(
      Provider<ReactionToOffererHasArrived> reactionToOffererHasArrivedProvider,
      Provider<LivePositionAnalytics> livePositionAnalyticsProvider) {
    this.reactionToOffererHasArrivedProvider = reactionToOffererHasArrivedProvider;
    this.livePositionAnalyticsProvider = livePositionAnalyticsProvider;
  }

  public static MembersInjector<InformOffererReceiver> create(
      Provider<ReactionToOffererHasArrived> reactionToOffererHasArrivedProvider,
      Provider<LivePositionAnalytics> livePositionAnalyticsProvider) {
    return new InformOffererReceiver_MembersInjector(
        reactionToOffererHasArrivedProvider, livePositionAnalyticsProvider);
  }

  /**
   * ReactionToOffererHasArrived is set before LivePositionAnalytics, and each get() happens at
   * this call, not at construction.
   */
  @Override
  public void injectMembers(InformOffererReceiver instance) {
    injectReactionToOffererHasArrived(instance, reactionToOffererHasArrivedProvider.get());
    injectLivePositionAnalytics(instance, livePositionAnalyticsProvider.get());
  }

  /**
   * The static setters assign one field each, with no null check, and can be used on their own.
   */
  public static void injectReactionToOffererHasArrived(InformOffererReceiver instance, ReactionToOffererHasArrived reactionToOffererHasArrived) {
    instance.reactionToOffererHasArrived = reactionToOffererHasArrived;
  }

  public static void injectLivePositionAnalytics(InformOffererReceiver instance, LivePositionAnalytics livePositionAnalytics) {
    instance.livePositionAnalytics = livePositionAnalytics;
  }
}
