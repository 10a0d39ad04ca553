/*
 * Stateless function whose invoke forwards to
 * TemplateRepositoryGetAllBannersFromServerKt.cancelledMessage and returns its result.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class DeferredBannerLoad implements Function0 {
   public DeferredBannerLoad() {
      super();
   }

   @Override
   public final Object invoke() {
      return TemplateRepositoryGetAllBannersFromServerKt.cancelledMessage();
   }
}
