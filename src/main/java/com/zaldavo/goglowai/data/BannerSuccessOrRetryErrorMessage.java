/*
 * Lazy message holder: invoke formats a successful banner fetch from a List when kind is 0, and a
 * retry error from an Exception for every other kind.
 */
package com.zaldavo.goglowai.data;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class BannerSuccessOrRetryErrorMessage implements Function0 {
   public final Object payload;
   public final int kind;

   public BannerSuccessOrRetryErrorMessage(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return TemplateRepository$getAllBannersFromServer$2.successFetchMessage((List)this.payload);
         // The cast happens inside invoke, so a wrong payload type fails only when the text is
         // requested.
         default:
            return ImageUploadManager.describeRetryError((Exception)this.payload);
      }
   }
}
