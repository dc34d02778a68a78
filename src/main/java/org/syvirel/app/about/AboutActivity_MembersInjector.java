/*
 * Assigns AboutActivity's buildInfo field from a Dagger Provider. injectMembers asks the provider
 * for a value on each call, and the static injectBuildInfo lets a caller set the field directly
 * from an instance it already holds.
 */
package org.syvirel.app.about;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.info.BuildInfo;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<BuildInfo> buildInfoProvider;

  public AboutActivity_MembersInjector(Provider<BuildInfo> buildInfoProvider) {  
    this.buildInfoProvider = buildInfoProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<BuildInfo> buildInfoProvider) {    
    return new AboutActivity_MembersInjector(buildInfoProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {    
    injectBuildInfo(instance, buildInfoProvider.get());
  }
  
  public static void injectBuildInfo(AboutActivity instance, BuildInfo buildInfo) {
    instance.buildInfo = buildInfo;
  }
}
