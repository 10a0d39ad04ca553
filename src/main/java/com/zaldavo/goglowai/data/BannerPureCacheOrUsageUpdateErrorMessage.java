/*
 * Defers building a message until invoke, which picks the branch by kind. Kind 0 treats the
 * payload as a banner List, and every other kind treats it as a FirebaseFirestoreException.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class BannerPureCacheOrUsageUpdateErrorMessage implements Function0 {
   public final Object payload;
   public final int kind;

   public BannerPureCacheOrUsageUpdateErrorMessage(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return TemplateRepository$getAllBannersFromServer$2.pureCacheMessage((List)this.payload);
         // Negative or unexpected kinds land here too, so the payload must then be a
         // FirebaseFirestoreException or the cast fails.
         default:
            return ImageUploadManager.describeUsageUpdateError((FirebaseFirestoreException)this.payload);
      }
   }
}
