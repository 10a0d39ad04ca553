/*
 * Lazy message holder. Kind 0 casts the payload to a String for the upload-success log, and any
 * other kind casts it to an Exception for the banner lookup error text.
 */
package com.zaldavo.goglowai.data;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class UploadSuccessOrBannerLookupErrorMessage implements Function0 {
   public final Serializable payload;
   public final int kind;

   public UploadSuccessOrBannerLookupErrorMessage(int kind, Serializable payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ImageUploadManager$uploadImage$2$5.getUploadSuccessLogMessage((String)this.payload);
         // Reached by all kinds except 0.
         default:
            return TemplateRepository$getBannersByIds$2.buildBannerLookupErrorMessage((Exception)this.payload);
      }
   }
}
