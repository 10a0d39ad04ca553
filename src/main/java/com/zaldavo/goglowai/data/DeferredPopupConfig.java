/*
 * On invoke, forwards its Serializable payload to one of two static calls chosen by kind and
 * returns that call's result.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.firestore.FirebaseFirestoreException;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class DeferredPopupConfig implements Function0 {
   public final int kind;
   public final Serializable payload;

   public DeferredPopupConfig(int kind, Serializable payload) {
      super();
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      // Kind 0 expects a PopupConfig and every other kind expects a FirebaseFirestoreException; a
      // payload of any other type makes the cast throw ClassCastException.
      switch (this.kind) {
         case 0:
            PopupConfig config = (PopupConfig)this.payload;
            return TemplateRepository$getActivePopupConfigs$2.filterIndexed$lambda$0(config);
         default:
            return ImageUploadManager.describeSaveInfoError$lambda$0((FirebaseFirestoreException)this.payload);
      }
   }
}
