/*
 * Deferred log text: invoke picks one of two formatters by kind and passes the stored exception to
 * it, so no text is built until a caller invokes it.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class BannerCacheFailureOrUsageErrorMessage implements Function0 {
   public final Exception error;
   public final int kind;

   public BannerCacheFailureOrUsageErrorMessage(Exception error, int kind) {
      this.kind = kind;
      this.error = error;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return TemplateRepositoryGetAllBannersFromServerKt.pureCacheFailureMessage(this.error);
         // Any kind other than 0, negatives included, reaches the usage-error formatter.
         default:
            return ImageUploadManager.describeUpdateUsageError(this.error);
      }
   }
}
