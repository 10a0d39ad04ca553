/*
 * Stateless supplier that calls permissionDeniedMessage on every invoke and returns its result.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class CategoriesSupplier implements Function0 {
   @Override
   public final Object invoke() {
      return TemplateRepositoryGetAllCategoriesFromServerKt.permissionDeniedMessage();
   }
}
