/*
 * On invoke, passes the stored String to a TaskRepository$observeTask$1 helper for kind 0 or to an
 * ImageUploadManager helper for any other kind. Both helpers accept the String directly, so no
 * cast is needed.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class DeferredStringLookup implements Function0 {
   public final int kind;
   public final String arg;

   public DeferredStringLookup(String arg, int kind) {
      super();
      this.kind = kind;
      this.arg = arg;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return TaskRepository$observeTask$1.describeTask$lambda$0(this.arg);
         default:
            return ImageUploadManager.describeUploadFailureMessage$lambda$0(this.arg);
      }
   }
}
