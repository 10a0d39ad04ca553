/*
 * Deferred message for two unrelated cases sharing one Serializable payload. Kind 0 expects a
 * FirebaseFirestoreException, and any other kind expects a String file reference. Neither cast is
 * checked until invoke runs.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.firestore.FirebaseFirestoreException;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class CategoryFirestoreErrorOrFileMissingMessage implements Function0 {
   public final Serializable payload;
   public final int kind;

   public CategoryFirestoreErrorOrFileMissingMessage(int kind, Serializable payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return TemplateRepositoryGetAllCategoriesFromServerKt.firestoreErrorMessage((FirebaseFirestoreException)this.payload);
         // Nonzero kinds, negatives included, all take this String branch; a non-String payload
         // throws ClassCastException here.
         default:
            return ImageUploadManager.describeFileMissing((String)this.payload);
      }
   }
}
