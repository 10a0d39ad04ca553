/*
 * Stateless function object: each invoke calls
 * PhotoRepository$startBatchUpdate$1.invokeSuspend$lambda$1 and returns its result.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class DeferredBatchStart implements Function0 {
   public DeferredBatchStart() {
      super();
   }

   @Override
   public final Object invoke() {
      return PhotoRepository$startBatchUpdate$1.invokeSuspend$lambda$1();
   }
}
