/*
 * Holds an exception and a kind and builds the text only when invoked. Kind 0 yields the category
 * cache-fallback error, and any other kind yields the existence-check error.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class CategoryCacheErrorOrExistenceCheckMessage implements Function0 {
   public final Exception error;
   public final int kind;

   public CategoryCacheErrorOrExistenceCheckMessage(Exception error, int kind) {
      this.kind = kind;
      this.error = error;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return TemplateRepositoryGetAllCategoriesFromServerKt.cacheFallbackErrorMessage(this.error);
         // Reached by every kind except 0.
         default:
            return ImageUploadManager.describeExistenceCheckError(this.error);
      }
   }
}
