/*
 * Keeps one Serializable argument and, on invoke, passes it to a
 * UserDocumentService$observeUserDocument$1 helper for kind 0 or to a PhotoUploadService helper
 * for any other kind.
 */
package com.zaldavo.goglowai.data;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class DeferredSerializableCall implements Function0 {
   public final int kind;
   public final Serializable arg;

   public DeferredSerializableCall(int kind, Serializable arg) {
      super();
      this.kind = kind;
      this.arg = arg;
   }

   @Override
   public final Object invoke() {
      // Kind 0 needs a String argument; other kinds need an Exception.
      switch (this.kind) {
         case 0:
            return UserDocumentService$observeUserDocument$1.listenFailedMessage$lambda$0((String)this.arg);
         default:
            return PhotoUploadService.describeUploadFailure$lambda$0((Exception)this.arg);
      }
   }
}
