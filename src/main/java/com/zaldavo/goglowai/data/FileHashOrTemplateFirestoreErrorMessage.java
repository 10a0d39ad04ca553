/*
 * Defers one of two messages until invoke. Kind 0 casts the payload to a String hash for the
 * upload log, and any other kind casts it to a FirebaseFirestoreException for the template fetch
 * error.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.firestore.FirebaseFirestoreException;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class FileHashOrTemplateFirestoreErrorMessage implements Function0 {
   public final Serializable payload;
   public final int kind;

   public FileHashOrTemplateFirestoreErrorMessage(int kind, Serializable payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ImageUploadManager$uploadImage$2$5.getFileHashLogMessage((String)this.payload);
         // Any nonzero kind reaches this cast, so a String payload here would throw
         // ClassCastException.
         default:
            return TemplateRepository$getAllTemplatesFromServerWithNewUpdateFlag$2.firestoreErrorMessage((FirebaseFirestoreException)this.payload);
      }
   }
}
