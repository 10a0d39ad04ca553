/*
 * Chooses by kind between two deferred static calls that share one stored argument, and returns
 * whatever the chosen call returns.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class DeferredImageSourceUpload implements Function0 {
   public final int kind;
   public final Object source;

   public DeferredImageSourceUpload(Object source, int kind) {
      super();
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      // Kind 0 requires source to be an ImageSource and any other kind requires an Exception, or
      // the cast throws ClassCastException.
      switch (this.kind) {
         case 0:
            return ImageUploadManager$uploadImage$2.invokeSuspend$lambda$2((ImageSource)this.source);
         default:
            return TemplateRepository$getAllTemplatesFromServerWithNewUpdateFlag$2.buildCacheErrorMessage$lambda$2((Exception)this.source);
      }
   }
}
