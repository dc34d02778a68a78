/*
 * Injects a Context into an existing VoiceRecognitionUtil by assigning its field directly.
 * injectMembers reads the stored provider, while the static injectContext takes the value as given
 * and is shared with the factory.
 */
package org.syvirel.app.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceRecognitionUtil_MembersInjector implements MembersInjector<VoiceRecognitionUtil> {
  private final Provider<Context> contextProvider;

  public VoiceRecognitionUtil_MembersInjector(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<VoiceRecognitionUtil> create(Provider<Context> contextProvider) {  
    return new VoiceRecognitionUtil_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(VoiceRecognitionUtil instance) {  
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(VoiceRecognitionUtil instance, Context context) {  
    instance.context = context;
  }
}
