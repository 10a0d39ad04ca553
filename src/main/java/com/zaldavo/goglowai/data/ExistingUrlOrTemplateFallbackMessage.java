/*
 * Serializable payload with two meanings chosen by kind: a String for kind 0, passed to the
 * existing-URL log text, and an Exception for any other kind, passed to the template
 * fetch-fallback message.
 */
package com.zaldavo.goglowai.data;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class ExistingUrlOrTemplateFallbackMessage implements Function0 {
   public final Serializable payload;
   public final int kind;

   public ExistingUrlOrTemplateFallbackMessage(int kind, Serializable payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ImageUploadManager$uploadImage$2$5.getExistingUrlLogMessage((String)this.payload);
         // Unmatched kinds, negatives included, go here and need an Exception payload.
         default:
            return TemplateRepository$getAllTemplatesFromServerWithNewUpdateFlag$2.fetchFailedFallbackMessage((Exception)this.payload);
      }
   }
}
