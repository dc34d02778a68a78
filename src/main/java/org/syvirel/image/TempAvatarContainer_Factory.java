/*
 * Supplies TempAvatarContainer for injection through one shared, stateless factory; each get call
 * builds a new container.
 */
package org.syvirel.image;

import dagger.internal.Factory;

public final class TempAvatarContainer_Factory
    implements Factory<TempAvatarContainer> {

  private static final TempAvatarContainer_Factory INSTANCE =
      new TempAvatarContainer_Factory();

  @Override
  public TempAvatarContainer get() {
    return new TempAvatarContainer();
  }

  public static TempAvatarContainer_Factory create() {
    return INSTANCE;
  }
}
