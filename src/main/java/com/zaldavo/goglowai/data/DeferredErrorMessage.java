/*
 * On invoke, passes the stored exception to a TemplateRepository helper for kind 0; for any other
 * kind, passes its message between two fixed text pieces to z.a.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class DeferredErrorMessage implements Function0 {
   public final int kind;
   public final Exception error;

   public DeferredErrorMessage(Exception error, int kind) {
      super();
      this.kind = kind;
      this.error = error;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return TemplateRepository.appVersionErrorMessage$lambda$0(this.error);
         default:
            // getMessage returns null for an exception created without a message, so z.a receives
            // null in that case.
            return androidx.compose.foundation.gestures.z.a("Failed to parse version control config: ", this.error.getMessage(), ", fallback to current value");
      }
   }
}
