/*
 * Holds an optional GoogleApiClient that is supplied later through init, so the wrapper can be
 * injected before the client exists.
 */
package org.syvirel.app.location;

import android.support.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;

import javax.inject.Inject;
import javax.inject.Provider;

public class GoogleApiClientWrapper {

  @Nullable private GoogleApiClient client;

  @Inject
  public GoogleApiClientWrapper() {

  }

  public void init(Provider<GoogleApiClient> clientProvider) {
    client = clientProvider.get();
  }

  @Nullable
  public GoogleApiClient get() {
    return client;
  }

  public boolean isConnected() {
    // Returns false until init has supplied a client.
    return client != null && client.isConnected();
  }
}
