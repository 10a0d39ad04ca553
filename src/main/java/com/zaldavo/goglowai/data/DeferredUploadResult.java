/*
 * Stateless; invoke calls ImageUploadManager$uploadImage$2.invokeSuspend$lambda$0 and returns its
 * result, so every invocation repeats the call.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class DeferredUploadResult implements Function0 {
   public DeferredUploadResult() {
      super();
   }

   @Override
   public final Object invoke() {
      return ImageUploadManager$uploadImage$2.invokeSuspend$lambda$0();
   }
}
