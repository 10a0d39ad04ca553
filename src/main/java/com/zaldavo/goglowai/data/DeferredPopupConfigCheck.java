/*
 * Stores one Serializable payload and, on invoke, hands it to a TemplateRepository popup-config
 * helper for kind 0 or to an ImageUploadManager helper for any other kind.
 */
package com.zaldavo.goglowai.data;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class DeferredPopupConfigCheck implements Function0 {
   public final int kind;
   public final Serializable payload;

   public DeferredPopupConfigCheck(int kind, Serializable payload) {
      super();
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      // The kind 0 payload must be a PopupConfig; other kinds must carry an Exception.
      switch (this.kind) {
         case 0:
            PopupConfig config = (PopupConfig)this.payload;
            return TemplateRepository$getActivePopupConfigs$2.mapOrNull$lambda$0$lambda$1(config);
         default:
            return ImageUploadManager.describeUploadException$lambda$0((Exception)this.payload);
      }
   }
}
