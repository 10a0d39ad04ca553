package com.zaldavo.goglowai.data;

import android.content.Context;

import g8.d_2;
import g8.e_2;

import javax.inject.Provider;

public final class NewTemplateManager_Factory implements d_2 {
   private final d_2<Context> contextProvider;

   public NewTemplateManager_Factory(d_2<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   /**
    * Overload for a plain Provider, which is passed through e_2.a before storage.
    */
   public static NewTemplateManager_Factory create(Provider<Context> contextProvider) {
      return new NewTemplateManager_Factory(e_2.a(contextProvider));
   }

   public static NewTemplateManager newInstance(Context context) {
      return new NewTemplateManager(context);
   }

   public static NewTemplateManager_Factory create(d_2<Context> contextProvider) {
      return new NewTemplateManager_Factory(contextProvider);
   }

   @Override
   public NewTemplateManager get() {
      // Nothing is cached here: each get constructs a new NewTemplateManager.
      return newInstance(this.contextProvider.get());
   }
}
