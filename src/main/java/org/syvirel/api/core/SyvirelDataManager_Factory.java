/*
 * Dagger factory: create returns one shared, stateless factory, and each get constructs a new,
 * empty SyvirelDataManager.
 */
package org.syvirel.api.core;

import dagger.internal.Factory;

public final class SyvirelDataManager_Factory implements Factory<SyvirelDataManager> {
  private static final SyvirelDataManager_Factory INSTANCE = new SyvirelDataManager_Factory();

  @Override
  public SyvirelDataManager get() {
    return new SyvirelDataManager();
  }

  public static SyvirelDataManager_Factory create() {
    return INSTANCE;
  }
}
