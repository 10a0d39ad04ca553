/*
 * Lazy text holder. Kind 0 formats an ImageUploadManager.ExistingFileInfo, and any other kind
 * formats a Set of expired entries; both use the one payload field.
 */
package com.zaldavo.goglowai.data;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class ExistingFileOrExpiredCleanupMessage implements Function0 {
   public final Object payload;
   public final int kind;

   public ExistingFileOrExpiredCleanupMessage(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return UploadVideoWithCoverKt.existingFileMessage((ImageUploadManager.ExistingFileInfo)this.payload);
         // The Set is read when invoke runs, so changes made to it after construction show up in
         // the message.
         default:
            return UploadSessionManager.expiredCleanupMessage((Set)this.payload);
      }
   }
}
