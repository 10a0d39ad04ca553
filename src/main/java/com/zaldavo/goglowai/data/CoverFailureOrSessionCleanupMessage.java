/*
 * Defers formatting until invoke. Kind 0 formats a cover-upload failure from an Exception, and any
 * other kind formats an expired-session cleanup note from a String.
 */
package com.zaldavo.goglowai.data;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class CoverFailureOrSessionCleanupMessage implements Function0 {
   public final Serializable payload;
   public final int kind;

   public CoverFailureOrSessionCleanupMessage(int kind, Serializable payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return UploadVideoWithCoverKt.uploadFailureMessage((Exception)this.payload);
         // Every kind except 0 uses this branch, so the payload must be a String.
         default:
            return UploadSessionManager.expiredSessionCleanupMessage((String)this.payload);
      }
   }
}
