/*
 * Captures a document key at construction and, each time invoke runs, passes it to
 * UserDocumentService$observeUserDocument$1.invokeSuspend$lambda$2, returning that result.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class DeferredUserDocumentFetch implements Function0 {
   public final String documentKey;

   public DeferredUserDocumentFetch(String documentKey) {
      super();
      this.documentKey = documentKey;
   }

   @Override
   public final Object invoke() {
      return UserDocumentService$observeUserDocument$1.invokeSuspend$lambda$2(this.documentKey);
   }
}
