/*
 * On invoke, sends its one stored object to one of two static helpers chosen by kind and returns
 * that helper's result.
 */
package com.zaldavo.goglowai.data;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class DeferredTemplateListUpdate implements Function0 {
   public final int kind;
   public final Object payload;

   public DeferredTemplateListUpdate(Object payload, int kind) {
      super();
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      // The payload must be an Exception for kind 0 and a List for any other kind.
      switch (this.kind) {
         case 0:
            return ImageUploadManager$uploadImage$2.invokeSuspend$lambda$5((Exception)this.payload);
         default:
            return TemplateRepository$getAllTemplatesFromServerWithNewUpdateFlag$2.serverTemplateCountMessage$lambda$0((List)this.payload);
      }
   }
}
