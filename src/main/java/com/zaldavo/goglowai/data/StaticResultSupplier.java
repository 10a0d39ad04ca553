package com.zaldavo.goglowai.data;

import kotlin.Unit;
import com.zaldavo.goglowai.MainActivity;

import kotlin.jvm.functions.Function0;

public final class StaticResultSupplier implements Function0 {
   public final int kind;

   public StaticResultSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Kind 0 delegates elsewhere, 1 gives the no-credit-needed text, 2 does nothing; every other
      // value, including negatives, returns the fixed screen-capture string.
      switch (this.kind) {
         case 0:
            return PopupDisplayManager.describeHistoryCleared();
         case 1:
            return "\u4efb\u52a1\u65e0\u9700\u79ef\u5206\uff0c\u8df3\u8fc7\u68c0\u67e5";
         case 2:
            return Unit.INSTANCE;
         default:
            MainActivity.Companion companion = MainActivity.Companion;
            return "ScreenCapture callback registered";
      }
   }
}
