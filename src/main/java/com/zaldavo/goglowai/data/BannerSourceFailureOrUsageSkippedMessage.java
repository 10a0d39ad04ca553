/*
 * Serializable payload with a two-way switch: kind 0 formats it as an Exception, and any other
 * kind formats it as a String. The constructor takes kind before payload.
 */
package com.zaldavo.goglowai.data;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class BannerSourceFailureOrUsageSkippedMessage implements Function0 {
   public final Serializable payload;
   public final int kind;

   public BannerSourceFailureOrUsageSkippedMessage(int kind, Serializable payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return TemplateRepositoryGetAllBannersFromServerKt.defaultSourceFailureMessage((Exception)this.payload);
         // Any nonzero kind, negatives included, falls through here and casts the payload to
         // String.
         default:
            return ImageUploadManager.describeUsageSkipped((String)this.payload);
      }
   }
}
