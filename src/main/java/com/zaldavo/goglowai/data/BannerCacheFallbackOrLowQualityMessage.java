/*
 * Lazily builds one of two messages: kind 0 formats a banner list, and any other kind formats a
 * byte array, both taken from the single payload field.
 */
package com.zaldavo.goglowai.data;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class BannerCacheFallbackOrLowQualityMessage implements Function0 {
   public final Object payload;
   public final int kind;

   public BannerCacheFallbackOrLowQualityMessage(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return TemplateRepository$getAllBannersFromServer$2.cacheFallbackMessage((List)this.payload);
         // The payload must match the branch (a List for 0, a byte[] otherwise), or the cast
         // throws ClassCastException.
         default:
            return ImageUploadManager.describeLowQualityResult((byte[])this.payload);
      }
   }
}
