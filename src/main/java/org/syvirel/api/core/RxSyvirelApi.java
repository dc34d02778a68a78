/*
 * Deprecated base for API classes that build OkHttp requests by hand. It appends formatted paths
 * to the helper's endpoint and starts each request from the helper's authenticated or
 * unauthenticated builder. Subclasses also receive the injected RxApi.
 */
package org.syvirel.api.core;

import javax.inject.Inject;

import okhttp3.Request;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;

@Deprecated
public abstract class RxSyvirelApi {
  /**
   * Both fields are only set by RxSyvirelApi_MembersInjector. This class has no constructor that
   * injects itself.
   */
  @Inject protected ApiHelper apiHelper;
  @Inject protected RxApi rxApi;

  protected String endpoint() {
    return apiHelper.endpoint();
  }

  protected Request.Builder auth(String url) {
    return apiHelper.auth().url(url);
  }

  /**
   * For example, authFormat("/items/%d", 7) targets endpoint() followed by /items/7. The format
   * uses the default locale.
   */
  protected Request.Builder authFormat(String format, Object... args) {
    return auth(endpoint() + String.format(format, args));
  }

  protected Request.Builder noAuth(String url) {
    return apiHelper.noAuth().url(url);
  }

  protected Request.Builder noAuthFormat(String format, Object... args) {
    return noAuth(endpoint() + String.format(format, args));
  }
}
