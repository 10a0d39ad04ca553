/*
 * Dagger factory for NewTemplateManager: it stores a Context provider and, on every get call,
 * resolves it and constructs a new manager through newInstance.
 */
package com.zaldavo.goglowai.data;

import android.content.Context;


import javax.inject.Provider;

public final class NewTemplateManager_Factory implements dagger.internal.Provider {
   private final dagger.internal.Provider<Context> contextProvider;

   public NewTemplateManager_Factory(dagger.internal.Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   /**
    * Overload for a plain Provider, which is passed through Providers.asDaggerProvider before storage.
    */
   public static NewTemplateManager_Factory create(Provider<Context> contextProvider) {
      return new NewTemplateManager_Factory(dagger.internal.Providers.asDaggerProvider(contextProvider));
   }

   public static NewTemplateManager newInstance(Context context) {
      return new NewTemplateManager(context);
   }

   /**
    * Keeps the dagger provider as given, with no wrapping.
    */
   public static NewTemplateManager_Factory create(dagger.internal.Provider<Context> contextProvider) {
      return new NewTemplateManager_Factory(contextProvider);
   }

   @Override
   public NewTemplateManager get() {
      // The Context is fetched on each call, so the manager receives whatever the provider returns
      // at that moment.
      return newInstance(this.contextProvider.get());
   }
}
