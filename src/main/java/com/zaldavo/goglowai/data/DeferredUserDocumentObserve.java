/*
 * Holds one document key and forwards it on every invoke to
 * UserDocumentService$observeUserDocument$1.invokeSuspend$lambda$3, returning whatever that helper
 * returns.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class DeferredUserDocumentObserve implements Function0 {
   public final String documentKey;

   public DeferredUserDocumentObserve(String documentKey) {
      super();
      this.documentKey = documentKey;
   }

   @Override
   public final Object invoke() {
      return UserDocumentService$observeUserDocument$1.invokeSuspend$lambda$3(this.documentKey);
   }
}
