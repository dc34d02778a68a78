/*
 * Sets the PredictionListLoader field on an AutoCompleteAdapterFilter: injectMembers gets one
 * loader from the provider, and the static setter assigns it.
 */
package org.syvirel.app.location.autocomplete;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoCompleteAdapterFilter_MembersInjector implements MembersInjector<AutoCompleteAdapterFilter> {
  private final Provider<PredictionListLoader> predictionListLoaderProvider;

  public AutoCompleteAdapterFilter_MembersInjector(Provider<PredictionListLoader> predictionListLoaderProvider) {
    this.predictionListLoaderProvider = predictionListLoaderProvider;
  }

  public static MembersInjector<AutoCompleteAdapterFilter> create(Provider<PredictionListLoader> predictionListLoaderProvider) {
    return new AutoCompleteAdapterFilter_MembersInjector(predictionListLoaderProvider);
  }

  @Override
  public void injectMembers(AutoCompleteAdapterFilter instance) {
    // Each call asks the provider again, so whether filters share a loader depends on how the
    // provider is bound.
    injectPredictionListLoader(instance, predictionListLoaderProvider.get());
  }

  public static void injectPredictionListLoader(AutoCompleteAdapterFilter instance, PredictionListLoader predictionListLoader) {
    // This assignment needs the field to be visible within the package, so the field can't be
    // private.
    instance.predictionListLoader = predictionListLoader;
  }
}
