/*
 * Deferred message with a Serializable payload. Kind 0 treats it as a String for the
 * upload-completed log, and any other kind treats it as a Template for the hidden-template
 * message.
 */
package com.zaldavo.goglowai.data;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class UploadCompletedOrHiddenTemplateMessage implements Function0 {
   public final Serializable payload;
   public final int kind;

   public UploadCompletedOrHiddenTemplateMessage(int kind, Serializable payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ImageUploadManager$uploadImage$2$5.getCompletedLogMessage((String)this.payload);
         // Every nonzero kind casts the payload to Template, so a String payload here throws
         // ClassCastException.
         default:
            return TemplateRepository$getTemplateById$2.getHiddenTemplateMessage((Template)this.payload);
      }
   }
}
