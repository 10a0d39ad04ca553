/*
 * Holds a kind and one Serializable payload, and runs one of two static calls with that payload
 * only when invoke is called, returning that call's result.
 */
package com.zaldavo.goglowai.data;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class DeferredBannerGroupError implements Function0 {
   public final int kind;
   public final Serializable payload;

   public DeferredBannerGroupError(int kind, Serializable payload) {
      super();
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      // Kind 0 needs an Exception payload and any other kind needs a String, or the cast throws
      // ClassCastException.
      switch (this.kind) {
         case 0:
            return TemplateRepository$getAllBannerGroupsFromServer$2.invokeSuspend$lambda$5((Exception)this.payload);
         default:
            return ImageUploadManager.describeUsageMissingFile$lambda$0((String)this.payload);
      }
   }
}
