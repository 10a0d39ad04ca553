package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.MainActivity;
import com.zaldavo.goglowai.data.upload.CreditChecker;
import com.zaldavo.goglowai.ui.screens.PhotoDanceScreenKt;

import kotlin.jvm.functions.Function0;

public final class StaticResultSupplier implements Function0 {
   public final int kind;

   public StaticResultSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Kinds 0, 1 and 2 each delegate elsewhere; every other value, including negatives, returns
      // the fixed screen-capture string.
      switch (this.kind) {
         case 0:
            return PopupDisplayManager.describeHistoryCleared();
         case 1:
            return CreditChecker.getNoCreditNeededMessage();
         case 2:
            return PhotoDanceScreenKt.noOpAction();
         default:
            MainActivity.MainActivityCompanion companion = MainActivity.Companion;
            return "ScreenCapture callback registered";
      }
   }
}
