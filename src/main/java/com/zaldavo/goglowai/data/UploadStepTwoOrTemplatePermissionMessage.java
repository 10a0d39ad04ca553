/*
 * Payload-free deferred message selected by kind: 0 returns the upload step-two log text, and any
 * other value returns the template permission-denied message.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class UploadStepTwoOrTemplatePermissionMessage implements Function0 {
   public final int kind;

   public UploadStepTwoOrTemplatePermissionMessage(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ImageUploadManager$uploadImage$2$5.getStepTwoLogMessage();
         // Negative and unexpected kinds all fall through to this branch.
         default:
            return TemplateRepository$getAllTemplatesFromServerWithNewUpdateFlag$2.permissionDeniedMessage();
      }
   }
}
