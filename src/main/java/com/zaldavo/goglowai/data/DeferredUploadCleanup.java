/*
 * Stateless function object whose invoke delegates to
 * ImageUploadManager$uploadImage$2$5.invokeSuspend$lambda$0 and returns that value.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class DeferredUploadCleanup implements Function0 {
   public DeferredUploadCleanup() {
      super();
   }

   @Override
   public final Object invoke() {
      return ImageUploadManager$uploadImage$2$5.invokeSuspend$lambda$0();
   }
}
