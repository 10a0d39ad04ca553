/*
 * Stateless function whose invoke calls ImageUploadManager$uploadImage$2$5.invokeSuspend$lambda$1
 * and returns the result.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class DeferredImageUploadReset implements Function0 {
   public DeferredImageUploadReset() {
      super();
   }

   @Override
   public final Object invoke() {
      return ImageUploadManager$uploadImage$2$5.invokeSuspend$lambda$1();
   }
}
