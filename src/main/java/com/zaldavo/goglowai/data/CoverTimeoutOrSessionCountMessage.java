/*
 * Lazy message holder whose payload type depends on kind: a TimeoutCancellationException for 0,
 * and an UploadSessionManager instance for any other value.
 */
package com.zaldavo.goglowai.data;

import kotlinx.coroutines.TimeoutCancellationException;

import kotlin.jvm.functions.Function0;

public final class CoverTimeoutOrSessionCountMessage implements Function0 {
   public final Object payload;
   public final int kind;

   public CoverTimeoutOrSessionCountMessage(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return UploadVideoWithCoverKt.uploadTimeoutMessage((TimeoutCancellationException)this.payload);
         // Here the payload is a whole UploadSessionManager, so the count is read when invoke
         // runs, not when this object was created.
         default:
            return UploadSessionManager.savedSessionCountMessage((UploadSessionManager)this.payload);
      }
   }
}
