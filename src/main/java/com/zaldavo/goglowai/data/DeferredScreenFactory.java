/*
 * Maps a kind number to one of four no-argument static calls, runs that call on invoke and returns
 * its result unchanged.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.screens.AccountScreenKt;
import com.zaldavo.goglowai.ui.screens.HairstyleStudioScreenKt;
import com.zaldavo.goglowai.ui.screens.PaywallScreenKt;

import kotlin.jvm.functions.Function0;

public final class DeferredScreenFactory implements Function0 {
   public final int kind;

   public DeferredScreenFactory(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Kinds 0, 1 and 2 each have their own case; kind 3, any negative kind and any larger value
      // all reach the PaywallScreenKt call.
      switch (this.kind) {
         case 0:
            return PhotoUploadService.makeupStartMessage$lambda$0();
         case 1:
            return AccountScreenKt.accountAction$lambda$0();
         case 2:
            return HairstyleStudioScreenKt.hairstyleAction$lambda$0();
         default:
            return PaywallScreenKt.priceCompareAcceptedLabel$lambda$0();
      }
   }
}
