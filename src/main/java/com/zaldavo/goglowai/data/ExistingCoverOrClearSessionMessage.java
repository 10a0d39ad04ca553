/*
 * Builds one of two messages on invoke. Kind 0 expects ImageUploadManager.ExistingFileInfo as the
 * payload, and any other kind expects a String session value.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class ExistingCoverOrClearSessionMessage implements Function0 {
   public final Object payload;
   public final int kind;

   public ExistingCoverOrClearSessionMessage(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return UploadVideoWithCoverKt.existingWithCoverMessage((ImageUploadManager.ExistingFileInfo)this.payload);
         // Default covers all kinds but 0, including negatives.
         default:
            return UploadSessionManager.clearSessionMessage((String)this.payload);
      }
   }
}
