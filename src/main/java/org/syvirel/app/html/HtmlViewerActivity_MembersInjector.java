/*
 * Fills the two injected fields of HtmlViewerActivity, the build information and the loading
 * overlay helper, each from its own provider. injectMembers asks each provider once per call, in
 * that order, and passes the value to a static setter that assigns the field directly. For that
 * reason the fields must stay non-private and in this package. Either setter can also be called
 * alone to set one field.
 */
package org.syvirel.app.html;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.info.BuildInfo;

public final class HtmlViewerActivity_MembersInjector implements MembersInjector<HtmlViewerActivity> {
  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  public HtmlViewerActivity_MembersInjector(
      Provider<BuildInfo> buildInfoProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
  }

  public static MembersInjector<HtmlViewerActivity> create(
      Provider<BuildInfo> buildInfoProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    return new HtmlViewerActivity_MembersInjector(buildInfoProvider, loadingOverlayHelperProvider);
  }

  @Override
  public void injectMembers(HtmlViewerActivity instance) {
    // The activity uses both fields right after its inject call in onCreate, so both must be set
    // here before that method goes on.
    injectBuildInfo(instance, buildInfoProvider.get());
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
  }

  public static void injectBuildInfo(HtmlViewerActivity instance, BuildInfo buildInfo) {
    instance.buildInfo = buildInfo;
  }

  public static void injectLoadingOverlayHelper(
      HtmlViewerActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }
}
