/*
 * Dagger factory that creates a VoiceRecognitionUtil and sets its context field through the
 * members injector, taking a fresh context from the provider on each get() call.
 */
package org.syvirel.app.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceRecognitionUtil_Factory implements Factory<VoiceRecognitionUtil> {
  private final Provider<Context> contextProvider;

  public VoiceRecognitionUtil_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public VoiceRecognitionUtil get() {  
    VoiceRecognitionUtil instance = new VoiceRecognitionUtil();
    VoiceRecognitionUtil_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static VoiceRecognitionUtil_Factory create(Provider<Context> contextProvider) {  
    return new VoiceRecognitionUtil_Factory(contextProvider);
  }

  /**
   * Returns an instance whose context field stays unset until injected.
   */
  public static VoiceRecognitionUtil newVoiceRecognitionUtil() {  
    return new VoiceRecognitionUtil();
  }
}
